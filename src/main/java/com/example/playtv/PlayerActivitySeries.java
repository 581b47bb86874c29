package com.example.playtv;

import P0.c0_2;
import P0.d0_2;
import P0.e0_2;
import P0.i0_2;
import P0.k0_2;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.exoplayer2.ui.PlayerView;

import java.util.Collections;
import java.util.List;

import s1.f0_2;
import s1.g0_2;

/**
 * Full-screen episode player. It reads the video url and the series and episode titles from the
 * launching Intent, and shows a title overlay that hides itself after OVERLAY_TIMEOUT_MS.
 */
@Keep
public class PlayerActivitySeries extends AppCompatActivity {

    private PlayerView playerView;
    private P0.t_2 player;
    private TextView textSeriesTitle, textEpisodeTitle;
    private String videoUrl;
    private View overlayInfo;
    private ImageButton btnSettings;
    private N1.q_2 trackSelector;

    private static final long OVERLAY_TIMEOUT_MS = 3000; // 3 segundos para ocultar

    /**
     * The handler is created on the thread that builds the activity, so the delayed
     * hideOverlayInfo runs on that same thread.
     */
    private Handler overlayHandler = new Handler();

    private GestureDetector gestureDetector;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // These flags are set before the layout is inflated, and they keep the screen awake for
        // the whole time the activity is shown.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);

        if (getSupportActionBar() != null) {
            getSupportActionBar().f();
        }

        // The order matters. configurePlayerView inside setupPlayer needs playerView from
        // initializeViews. playVideo needs videoUrl from getIntentData and trackSelector from
        // setupPlayer.
        initializeViews();
        setupPlayer();
        getIntentData();
        setupGestureDetector();
        playVideo();

    }

    private void initializeViews() {
        playerView = findViewById(R.id.player_view);
        textSeriesTitle = findViewById(R.id.textSeriesTitle);
        textEpisodeTitle = findViewById(R.id.textEpisodeTitle);
        btnSettings = findViewById(R.id.btnSettings);
        overlayInfo = findViewById(R.id.overlayInfo);

        // btnSettings may be absent from the layout, in which case no quality dialog can be
        // opened.
        if (btnSettings != null) {
            btnSettings.setOnClickListener(this::onSettingsClick);
        }

        // The overlay is visible at start and hides OVERLAY_TIMEOUT_MS (3000 ms) later unless it
        // is shown again.
        showOverlayInfo();
    }

    /**
     * Does nothing while trackSelector or player is null. Only the first track group of the first
     * renderer whose type entry is 2 is listed. Without mapped info or such a group, the dialog
     * shows only Cancel.
     */
    private void showTrackSelectionDialog() {
        if (trackSelector == null || player == null) return;

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.select_video_quality));

        N1.u_2 mappedTrackInfo = trackSelector.c;
        if (mappedTrackInfo != null) {
            int videoRendererIndex = -1;
            for (int i = 0; i < mappedTrackInfo.a; i++) {
                if (((int[]) mappedTrackInfo.b)[i] == 2) { // renderer de video
                    videoRendererIndex = i;
                    break;
                }
            }

            if (videoRendererIndex >= 0) {
                int rendererIndex = videoRendererIndex;
                g0_2 trackGroups = ((g0_2[]) mappedTrackInfo.d)[videoRendererIndex];
                if (trackGroups.j > 0) {
                    f0_2 group = trackGroups.a(0); // obtenemos el TrackGroup
                    String[] items = new String[group.j]; // número de tracks en el grupo

                    for (int i = 0; i < items.length; i++) {
                        // Each label is the track's A value followed by "p", so 720 becomes
                        // "720p".
                        items[i] = group.m[i].A + "p";
                    }

                    // which is the tapped row, and it equals the track index inside group 0. The
                    // limits 1279 and 719 are written again, as in setupPlayer, so they survive
                    // the override.
                    builder.setItems(items, (dialog, which) -> {
                        N1.j_2 currentParams;
                        // The current parameters are read under the selector's d lock, the same
                        // way setupPlayer reads them.
                        synchronized (trackSelector.d) {
                            currentParams = trackSelector.h;
                        }
                        N1.i_2 override = new N1.i_2(currentParams);

                        override.a = 1279; // limitar ancho
                        override.b = 719;  // limitar alto

                        // Forzar selección de un track específico
                        override.e(rendererIndex, trackGroups, new N1.k_2(0, 0, new int[]{which}));

                        trackSelector.k(new N1.j_2(override));
                    });
                }
            }
        }

        builder.setNegativeButton(android.R.string.cancel, null);
        builder.create().show();
    }



    private void onSettingsClick(View v) {
        showTrackSelectionDialog();
    }



    private void setupGestureDetector() {
        // The touch listener always returns true, so every touch on playerView is consumed and
        // goes only to gestureDetector.
        gestureDetector = new GestureDetector(this, new PlayerGestureListener(this, 1));

        playerView.setOnTouchListener((v, event) -> {
            gestureDetector.onTouchEvent(event);
            return true;
        });
    }

    /**
     * Missing or empty titles leave the layout's default text. A missing url is reported later by
     * playVideo.
     */
    private void getIntentData() {
        videoUrl = getIntent().getStringExtra("url");
        String seriesName = getIntent().getStringExtra("seriesTitle");
        String episodeName = getIntent().getStringExtra("episodeTitle");

        if (!TextUtils.isEmpty(seriesName)) textSeriesTitle.setText(seriesName);
        if (!TextUtils.isEmpty(episodeName)) textEpisodeTitle.setText(episodeName);
    }

    /**
     * The selector is created once here and reused by every playVideo call and by the quality
     * dialog.
     */
    private void setupPlayer() {
        // 1. Inicializar trackSelector
        trackSelector = new N1.q_2(this);
        N1.j_2 parameters;
        synchronized (trackSelector.d) {
            parameters = trackSelector.h;
        }
        N1.i_2 builder = new N1.i_2(parameters);
        builder.a = 1279;
        builder.b = 719;
        builder.s = N1.x_2.b(new String[]{"spa"});
        trackSelector.l(new N1.j_2(builder));
        configurePlayerView();
    }

    private void configurePlayerView() {
        // Configurar la vista del reproductor
        playerView.setControllerShowTimeoutMs(3000); // 3s para ocultar controles
        playerView.setShowNextButton(false);
        playerView.setShowPreviousButton(false);
        playerView.setShowRewindButton(true);
        playerView.setShowFastForwardButton(true);

        // Los controles no se ocultan al tocar
        playerView.setControllerHideOnTouch(false);
    }

    /**
     * Called from playVideo right after player is assigned, and skipped while it is null.
     */
    private void setupPlayerListeners() {
        if (player == null) return;

        ((P0.I_2) player).u.a(new PlayerEventListener(this, 1)); // Listener general

        // Whenever the controller appears, the title overlay is shown again and its hide timer
        // restarts.
        playerView.setControllerVisibilityListener(visibility -> {
            if (visibility == View.VISIBLE) {
                showOverlayInfo();
            }
        });
    }

    /**
     * With a null or empty url, a toast is shown and player stays null, so onPause, onResume and
     * onDestroy do nothing with it.
     */
    private void playVideo() {
        if (TextUtils.isEmpty(videoUrl)) {
            Toast.makeText(this, "No se ha recibido URL del video", Toast.LENGTH_SHORT).show();
            return;
        }
        // Any previous instance is released first, so only one player is held at a time.
        if (player != null) {
            ((P0.I_2) player).H();
            player = null;
        }
        P1.w_2 dataSourceFactory = new P1.w_2();
        A.p_2 mediaSourceFactory =
                new A.p_2(this, dataSourceFactory);

        s1.l_2 renderersFactory = new s1.l_2(mediaSourceFactory);

        P0.s_2 builder = new P0.s_2(this);
        builder.c(trackSelector);
        builder.b(renderersFactory);

        P0.I_2 exoPlayer = builder.a();
        player = exoPlayer;
        exoPlayer.L(new R0.e_2(3, 0, 1, 1, 0));
        playerView.setPlayer(player);
        setupPlayerListeners();

        i0_2 mediaItem = buildMediaItem(videoUrl);
        ((P0.d_2) player).k(mediaItem);
        ((P0.I_2) player).G();
        ((P0.d_2) player).f();
    }

    /**
     * Builds a media item for the single parsed uri, with no subtitles and an empty id string.
     * playVideo has already rejected an empty url.
     */
    private i0_2 buildMediaItem(String url) {
        P0.W_2 adsConfiguration = new P0.W_2();
        P0.Z_2 subtitleConfiguration = new P0.Z_2();
        List subtitles = Collections.emptyList();

        c0_2 liveConfiguration = new c0_2(-9223372036854775807L, -9223372036854775807L,
                -9223372036854775807L, -3.4028235E38F, -3.4028235E38F);
        w2.W_2 drmConfiguration = w2.W_2.n;
        e0_2 mediaMetadata = e0_2.l;
        Uri uri = Uri.parse(url);
        Q1.a_2.m(subtitleConfiguration.b == null || subtitleConfiguration.a != null);
        d0_2 localConfiguration;
        if (uri != null) {
            P0.a0_2 configuration;
            if (subtitleConfiguration.a != null) {
                configuration = new P0.a0_2(subtitleConfiguration);
            } else {
                configuration = null;
            }
            localConfiguration =
                    new d0_2(
                            uri, null, configuration, null, subtitles, null, drmConfiguration, null);
        } else {
            localConfiguration = null;
        }
        String str = "";
        return new i0_2(
                str,
                new P0.Y_2(adsConfiguration),
                localConfiguration,
                liveConfiguration,
                k0_2.R,
                mediaMetadata);
    }

    private void showOverlayInfo() {
        if (overlayInfo != null) {
            overlayInfo.setVisibility(View.VISIBLE);
            // Pending hides are cleared first, so repeated calls restart the 3000 ms timer instead
            // of stacking several hides.
            overlayHandler.removeCallbacksAndMessages(null);
            overlayHandler.postDelayed(this::hideOverlayInfo, OVERLAY_TIMEOUT_MS);
        }
    }

    private void hideOverlayInfo() {
        if (overlayInfo != null) {
            overlayInfo.setVisibility(View.GONE);
        }
    }

    private void updateProgressVisibility() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (player != null) {
            ((P0.I_2) player).H();
            player = null;
        }
        // Clears pending hides so hideOverlayInfo does not run after the activity is destroyed.
        overlayHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the activity directly; every other key goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();   // simplemente cierra la actividad
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Only acts when playVideo created a player; it may have returned early.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (player != null) {
            P0.I_2 exoPlayer = (P0.I_2) player;
            exoPlayer.T();
            int playbackState = exoPlayer.A();
            exoPlayer.Q(exoPlayer.J.d(playbackState, false), false, 1);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (player != null) {
            ((P0.d_2) player).f();
        }
    }
}
