/*
 * Plays one stream passed in the launching intent full screen with ExoPlayer. onCreate reads the
 * stream URL, the stream type, a license URL and a JSON map of headers from the intent extras. It
 * closes the screen when the URL is empty. For the CLEARKEY and WIDEVINE types it builds a
 * DefaultHttpDataSource.Factory from the headers, plus a DRM configuration when a license URL is
 * given. Any other type gets a ConditionalHttpDataSourceFactory with the same headers. The player
 * lives in a public field: onPause pauses it, onResume plays it again and onDestroy releases it.
 */
package com.example.playtv;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DefaultDataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;

import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class PlayerActivity extends AppCompatActivity {

    public PlayerView playerView;
    public ExoPlayer player;
    /**
     * Created in onCreate before the player is built and passed to the player builder, so it is
     * the selector the running player uses.
     */
    public DefaultTrackSelector trackSelector;

    /**
     * Keeps the screen on and hides the status bar, the action bar and the navigation bar in
     * sticky immersive mode. It runs from onCreate before setContentView and again from onResume,
     * so the bars are hidden again when the activity returns to the front.
     */
    public final void setupFullscreen() {
        getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(
                android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,
                android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
        if (getSupportActionBar() != null) getSupportActionBar().hide();
        getWindow().getDecorView().setSystemUiVisibility(
                android.view.View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | android.view.View.SYSTEM_UI_FLAG_FULLSCREEN
                        | android.view.View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | android.view.View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | android.view.View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | android.view.View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        );
        // On devices that report the leanback feature, switches to the platform's fullscreen
        // no-title theme. A theme only applies to views inflated after it is set, so the call from
        // onCreate, which comes before setContentView, is the one that shapes the layout.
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
        // The settings button is handled by ClickDispatcher, which is given this activity and the
        // value 2.
        findViewById(R.id.btnSettings).setOnClickListener(new ClickDispatcher(this, 2));
        Intent intent = getIntent();
        // Extras read by key: CHANNEL_URL is required, while CHANNEL_TYPE, CHANNEL_DRM and
        // CHANNEL_HEADERS_JSON may be absent.
        String url = intent.getStringExtra("CHANNEL_URL");
        String type = intent.getStringExtra("CHANNEL_TYPE");
        String drmUrl = intent
                .getStringExtra("CHANNEL_DRM");

        // RECIBIR HEADERS JSON
        String headersJson =
                intent.getStringExtra("CHANNEL_HEADERS_JSON");

        // Starts empty and stays empty when the JSON extra is missing or fails to parse. For
        // example, {"User-Agent":"A","Referer":"B"} gives a map with two entries.
        Map<String, String> headers =
                new HashMap<>();

        if (!TextUtils.isEmpty(headersJson)) {
            try {
                java.lang.reflect.Type headersType =
                        new TypeToken<Map<String, String>>() {}.getType();
                // Gson can return null for the JSON literal null, which would make the later
                // headers.isEmpty() calls throw, so null falls back to the empty map.
                headers = new Gson().fromJson(headersJson, headersType);
                if (headers == null) headers = new HashMap<>();
            } catch (Exception e) {
                // A parse error is only printed, and playback goes on with the empty map.
                e.printStackTrace(); // O usa un logger
            }
        }

        // VALIDAR URL
        if (TextUtils.isEmpty(url)) {
            // The URL check runs before any player exists, so onPause and onDestroy find player
            // null and skip it.
            finish();
            return;
        }
        // MEDIA ITEM
        MediaItem.Builder mediaItemBuilder =
                new MediaItem.Builder();
        MediaItem.DrmConfiguration drmConfiguration =
                null;

        // URI DEL STREAM
        Uri mediaUri = Uri.parse(url);
        trackSelector = new DefaultTrackSelector(this);
        DefaultDataSource.Factory dataSourceFactory;
        // WIDEVINE / CLEARKEY
        if ("CLEARKEY".equalsIgnoreCase(type) || "WIDEVINE".equalsIgnoreCase(type)) {
            DefaultHttpDataSource.Factory httpDataSourceFactory = new DefaultHttpDataSource.Factory();

            // USER AGENT
            if (!headers.isEmpty()){
                // The User-Agent entry becomes the user agent, and every other entry is sent as a
                // default request header. For example, {User-Agent: A, Referer: B} sends user
                // agent A and the header Referer: B on each request.
                httpDataSourceFactory.setUserAgent(headers.get("User-Agent"));
                // APLICAR HEADERS AL HTTP
                Map<String, String> otherHeaders = new HashMap<>(headers);
                otherHeaders.remove("User-Agent");
                httpDataSourceFactory.setDefaultRequestProperties(otherHeaders);
            }else{
                // With no headers at all, a fixed browser-style user agent is sent instead.
                httpDataSourceFactory.setUserAgent("Mozilla/5.0");
            }

            // Without a license URL, drmConfiguration stays null and the item plays with no DRM,
            // even for a DRM type.
            if (!TextUtils.isEmpty(drmUrl)) {

                UUID drmScheme;

                if ("CLEARKEY".equalsIgnoreCase(type)) {
                    drmScheme = C.CLEARKEY_UUID;
                } else {
                    drmScheme = C.WIDEVINE_UUID;
                }

                MediaItem.DrmConfiguration.Builder drmBuilder =
                        new MediaItem.DrmConfiguration.Builder(drmScheme);

                drmBuilder.setLicenseUri(drmUrl);

                if (!headers.isEmpty() ) {
                    // License requests get every header, including User-Agent.
                    drmBuilder.setLicenseRequestHeaders(headers);
                }

                drmConfiguration = drmBuilder.build();
            }

            // DATA SOURCE FACTORY CON HEADERS
            dataSourceFactory =new DefaultDataSource.Factory(PlayerActivity.this,httpDataSourceFactory);
        } else {
            // DATA SOURCE FACTORY CON HEADERS
            ConditionalHttpDataSourceFactory conditionalHttpDataSourceFactory = new ConditionalHttpDataSourceFactory(headers);
            dataSourceFactory =new DefaultDataSource.Factory(PlayerActivity.this,conditionalHttpDataSourceFactory) ;
        }

        // ATRIBUTOS DE AUDIO
        AudioAttributes audioAttributes =
                new AudioAttributes.Builder().setContentType(C.AUDIO_CONTENT_TYPE_MOVIE)
                        .setUsage(C.USAGE_MEDIA).build();

        // CREAR REPRODUCTOR
        ExoPlayer.Builder builder = new ExoPlayer.Builder(this);
        // Every request made for the media item goes through the data source factory chosen above,
        // so the headers apply to manifests and segments alike.
        builder.setMediaSourceFactory(new DefaultMediaSourceFactory(dataSourceFactory));
        builder.setTrackSelector(trackSelector);
        player = builder.build();

        // Passing true lets the player request and give up audio focus itself.
        player.setAudioAttributes(audioAttributes, true);
        // The hardware volume keys then adjust the media stream, even while nothing is playing.
        setVolumeControlStream(
                AudioManager.STREAM_MUSIC
        );
        playerView.setPlayer(player);

        // CONFIGURACION DRM
        // Uri.parse never returns null here because url was checked as non-empty, so
        // the URI and DRM configuration are always set.
        if (mediaUri != null) {
            // Passing a null DrmConfiguration leaves the item without DRM.
            mediaItemBuilder.setUri(mediaUri).setDrmConfiguration(drmConfiguration);
        }

        // MEDIA ITEM FINAL
        MediaItem mediaItem =
                mediaItemBuilder.build();
        // REPRODUCIR
        player.setMediaItem(mediaItem);
        // play() after prepare() only sets the play request; playback starts once the media is
        // ready.
        player.prepare();
        player.play();
    }

    @Override
    public final void onDestroy() {

        super.onDestroy();

        if (player != null) {
            // Setting the field to null after release keeps onPause and onResume from calling a
            // released player.
            player.release();
            player = null;
        }
    }

    @Override
    public final void onPause() {

        super.onPause();

        if (player != null) {

            // On pause, playback pauses at the current position; onResume plays it again.
            player.pause();
        }
    }

    @Override
    public final void onResume() {

        super.onResume();
        // Reapplies the immersive flags when the activity comes back to the front.
        setupFullscreen();
        if (player != null) {
            player.play();
        }
    }
}
