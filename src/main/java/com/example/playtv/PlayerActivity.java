package com.example.playtv;

import P0.c0_2;
import P0.d0_2;
import P0.e0_2;
import P0.i0_2;
import P0.k0_2;

import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageButton;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class PlayerActivity extends f.l_2 {

    public PlayerView playerView;
    public P0.I_2 player;
    public N1.q_2 trackSelector;

    public final void setupFullscreen() {
        getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(
                android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,
                android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
        if (getSupportActionBar() != null) getSupportActionBar().f();
        getWindow().getDecorView().setSystemUiVisibility(
                android.view.View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | android.view.View.SYSTEM_UI_FLAG_FULLSCREEN
                        | android.view.View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | android.view.View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | android.view.View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | android.view.View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        );
        if (getPackageManager().hasSystemFeature("android.software.leanback")) {
            setTheme(android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupFullscreen();
        setContentView(R.layout.activity_player);
        playerView = findViewById(R.id.playerView);
        ((ImageButton) findViewById(R.id.exoClose))
                .setOnClickListener(v -> finish());
        Intent intent = getIntent();
        String url = intent.getStringExtra("CHANNEL_URL");
        String type = intent.getStringExtra("CHANNEL_TYPE");
        String drmUrl = intent
                .getStringExtra("CHANNEL_DRM");

        // RECIBIR HEADERS JSON
        String headersJson =
                intent.getStringExtra("CHANNEL_HEADERS_JSON");

        Map<String, String> headers =
                new HashMap<>();

        // A missing or empty JSON leaves headers as an empty map; malformed JSON is logged and
        // also leaves the empty map, so playback still starts without custom headers.
        if (!TextUtils.isEmpty(headersJson)) {
            try {
                java.lang.reflect.Type type2 =
                        new TypeToken<Map<String, String>>() {}.getType();
                // Gson can return null for the JSON literal null, which would make the later
                // headers.isEmpty() calls throw.
                headers = new Gson().fromJson(headersJson, type2);
            } catch (Exception e) {
                e.printStackTrace(); // O usa un logger
            }
        }

        // VALIDAR URL
        if (TextUtils.isEmpty(url)) {
            // Without a URL there is nothing to play, so the activity closes before any player is
            // created.
            finish();
            return;
        }
        // MEDIA ITEM
        P0.W_2 mediaItemBuilder =
                new P0.W_2();
        P0.Z_2 drmConfigBuilder =
                new P0.Z_2();

        List streamKeys =
                Collections.emptyList();

        w2.W_2 subtitles =
                w2.W_2.n;

        e0_2 liveConfiguration =
                e0_2.l;

        // URI DEL STREAM
        Uri mediaUri = Uri.parse(url);
        trackSelector = new N1.q_2(this);
        A.p_2 dataSourceFactory;
        // WIDEVINE / CLEARKEY
        if ("CLEARKEY".equalsIgnoreCase(type) || "WIDEVINE".equalsIgnoreCase(type)) {
            P1.w_2 httpDataSourceFactory = new P1.w_2();

            // USER AGENT
            if (!headers.isEmpty()){
                // The User-Agent value comes from the header map; every other header is copied and
                // sent with each HTTP request, with User-Agent removed so it is not set twice.
                httpDataSourceFactory.k=(String) G0.p_2.j(headers);
                // APLICAR HEADERS AL HTTP
                Map<String, String> otherHeaders = new HashMap<>(headers);
                otherHeaders.remove("User-Agent");
                httpDataSourceFactory.b(otherHeaders);
            }else{
                // With no headers at all, a fixed browser-style User-Agent is sent instead.
                httpDataSourceFactory.k="Mozilla/5.0";
            }

            // DRM is configured only when a license URL is given; a CLEARKEY or WIDEVINE type
            // without one plays through the same HTTP factory with no DRM.
            if (!TextUtils.isEmpty(drmUrl)) {

                UUID drmScheme;

                if ("CLEARKEY".equalsIgnoreCase(type)) {
                    drmScheme = P0.h_2.c;
                } else {
                    drmScheme = P0.h_2.d;
                }

                P0.Z_2 drmBuilder =
                        new P0.Z_2(drmScheme);

                drmBuilder.b = drmUrl == null ? null : Uri.parse(drmUrl);

                if (!headers.isEmpty() ) {
                    // The same header map is sent with license requests as with media requests.
                    drmBuilder.c=w2.b0_2.a(headers);
                }

                drmConfigBuilder = new P0.a0_2(drmBuilder).a();
            }

            // DATA SOURCE FACTORY CON HEADERS
            dataSourceFactory =new A.p_2(PlayerActivity.this,httpDataSourceFactory);
        } else {
            // DATA SOURCE FACTORY CON HEADERS
            ConditionalHttpDataSourceFactory conditionalHttpDataSourceFactory = new ConditionalHttpDataSourceFactory(headers);
            dataSourceFactory =new A.p_2(PlayerActivity.this,conditionalHttpDataSourceFactory) ;
        }

        // ATRIBUTOS DE AUDIO
        R0.e_2 audioAttributes =
                new R0.e_2(
                        3,
                        0,
                        1,
                        1,
                        0
                );

        // CREAR REPRODUCTOR
        P0.s_2 builder = new P0.s_2(this);
        builder.b(new s1.l_2(dataSourceFactory));
        builder.c(trackSelector);
        player = builder.a();

        player.L(audioAttributes);
        setVolumeControlStream(
                AudioManager.STREAM_MUSIC
        );
        playerView.setPlayer(player);

        UUID drmSchemeUuid =
                drmConfigBuilder.a;

        // A license URI requires a DRM scheme UUID; when no DRM was set up, both are null and the
        // check passes.
        Q1.a_2.m(
                drmConfigBuilder.b == null
                        || drmSchemeUuid != null
        );

        // CONFIGURACION DRM
        d0_2 localConfiguration =
                null;

        // Uri.parse never returns null here because url was checked as non-empty, so
        // localConfiguration is always built.
        if (mediaUri != null) {

            localConfiguration = new d0_2(
                    mediaUri,
                    null,
                    drmSchemeUuid != null
                            ? new P0.a0_2(drmConfigBuilder)
                            : null,
                    null,
                    streamKeys,
                    null,
                    subtitles,
                    null
            );
        }

        // MEDIA ITEM FINAL
        i0_2 embeddedItem =
                new i0_2(
                        "",
                        new P0.Y_2(mediaItemBuilder),
                        localConfiguration,
                        new c0_2(-9223372036854775807L,-9223372036854775807L,
                        -9223372036854775807L,-3.4028235E38F,-3.4028235E38F),
                        k0_2.R,
                        liveConfiguration
                );
        // REPRODUCIR
        player.k(embeddedItem);
        // Prepare comes after setting the media item, and play comes after prepare.
        player.G();
        player.f();
    }

    @Override
    public final void onDestroy() {

        super.onDestroy();

        // The player is released here and the field cleared, so onPause and onResume skip it after
        // destroy.
        if (player != null) {
            player.H();
            player = null;
        }
    }

    @Override
    public final void onPause() {

        super.onPause();

        if (player != null) {

            // On pause, playback stops and the player seeks to the default position of the current
            // item, so on resume a live stream starts again near the live edge instead of at the
            // old position.
            player.T();

            int index = player.A();

            player.Q(
                    player.J.d(index, false),
                    false,
                    1
            );
        }
    }

    @Override
    public final void onResume() {

        super.onResume();
        // Immersive flags can be cleared while the activity is in the background, so they are set
        // again on every resume.
        setupFullscreen();
        if (player != null) {
            player.f();
        }
    }
}
