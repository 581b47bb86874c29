/*
 * Plays one video full screen with ExoPlayer, taking the URL and two titles from the launching
 * Intent. onCreate builds things in a fixed order: the views first, then a track selector that
 * caps video size and prefers Spanish text, then the Intent data, then touch handling, and finally
 * playVideo, which builds the player around that selector and starts playback. A title overlay
 * appears at start and whenever the playback controls become visible, and hides itself after three
 * seconds through a shared Handler. A settings button opens a dialog that lists the video tracks
 * by height and forces the chosen one.
 */
package com.example.playtv;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.upstream.DefaultDataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;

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

import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;

@Keep
public class PlayerActivitySeries extends AppCompatActivity {

    /**
     * Set in initializeViews; configurePlayerView, setupGestureDetector and playVideo all
     * dereference it, so they must run after that method.
     */
    private PlayerView playerView;
    /**
     * Null until playVideo succeeds and again after onDestroy; onPause, onResume and
     * setupPlayerListeners check for null because an empty URL leaves it unbuilt.
     */
    private ExoPlayer player;
    private TextView textSeriesTitle, textEpisodeTitle;
    private String videoUrl;
    private View overlayInfo;
    private ImageButton btnSettings;
    /**
     * Created in setupPlayer and handed to the ExoPlayer builder, so the quality dialog changes
     * the parameters of the same selector the running player uses.
     */
    private DefaultTrackSelector trackSelector;

    private static final long OVERLAY_TIMEOUT_MS = 3000; // 3 segundos para ocultar

    /**
     * Posts the delayed hide of the overlay; the no-argument constructor binds it to the looper of
     * the thread creating the activity, so the hide runs on that thread.
     */
    private Handler overlayHandler = new Handler();

    private GestureDetector gestureDetector;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window flags are set before super.onCreate and setContentView so the first layout is
        // already full screen; keeping the screen on stops it sleeping during playback.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player_series);

        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        // Order matters: setupPlayer needs playerView from initializeViews, and playVideo needs
        // videoUrl from getIntentData and trackSelector from setupPlayer, which it passes to the
        // player builder.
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

        if (btnSettings != null) {
            btnSettings.setOnClickListener(this::onSettingsClick);
        }

        // Shows the titles right away; the hide is scheduled OVERLAY_TIMEOUT_MS later.
        showOverlayInfo();
    }

    /**
     * Does nothing until both selector and player exist. When no track info is mapped yet, or no
     * renderer is of video type, the dialog still opens but holds only the cancel button.
     */
    private void showTrackSelectionDialog() {
        if (trackSelector == null || player == null) return;

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.select_video_quality));

        MappingTrackSelector.MappedTrackInfo mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();
        if (mappedTrackInfo != null) {
            int videoRendererIndex = -1;
            // Takes the first renderer whose type is video; any later video renderer is not
            // considered.
            for (int i = 0; i < mappedTrackInfo.getRendererCount(); i++) {
                if (mappedTrackInfo.getRendererType(i) == C.TRACK_TYPE_VIDEO) { // renderer de video
                    videoRendererIndex = i;
                    break;
                }
            }

            if (videoRendererIndex >= 0) {
                // Copied into a new local because videoRendererIndex is reassigned in the loop,
                // and a lambda can only capture an effectively final variable.
                int rendererIndex = videoRendererIndex;
                TrackGroupArray trackGroups = mappedTrackInfo.getTrackGroups(videoRendererIndex);
                if (trackGroups.length > 0) {
                    // Only group 0 is listed, which is why the override below uses group index 0
                    // and the clicked position as the track index.
                    TrackGroup group = trackGroups.get(0); // obtenemos el TrackGroup
                    String[] items = new String[group.length]; // número de tracks en el grupo

                    for (int i = 0; i < items.length; i++) {
                        // Each label is the track's height followed by "p", so 720 becomes
                        // "720p".
                        items[i] = group.getFormat(i).height + "p";
                    }

                    // which is the clicked position in items, and items[i] was built from track i
                    // of group 0, so tapping the third entry overrides with track 2.
                    builder.setItems(items, (dialog, which) -> {
                        // The current parameters are read under the selector's lock, the same
                        // way setupPlayer reads them.
                        DefaultTrackSelector.Parameters currentParams = trackSelector.getParameters();
                        DefaultTrackSelector.Parameters.Builder paramsBuilder = currentParams.buildUpon();

                        // The same cap as in setupPlayer, so a track of 1280x720 or larger is
                        // above it.
                        paramsBuilder.setMaxVideoSize(1279, 719); // limitar ancho y alto

                        // Forzar selección de un track específico
                        paramsBuilder.setSelectionOverride(rendererIndex, trackGroups, new DefaultTrackSelector.SelectionOverride(0, which));

                        // Setting new parameters makes the selector select tracks again for the
                        // current player.
                        trackSelector.setParameters(paramsBuilder);
                    });
                }
            }
        }

        // Cancel with a null listener just dismisses the dialog.
        builder.setNegativeButton(android.R.string.cancel, null);
        builder.create().show();
    }



    private void onSettingsClick(View v) {
        showTrackSelectionDialog();
    }



    private void setupGestureDetector() {
        // Touches on the player view go to this detector, which drives a PlayerGestureListener
        // bound to this activity.
        gestureDetector = new GestureDetector(this, new PlayerGestureListener(this, 1));

        playerView.setOnTouchListener((v, event) -> {
            gestureDetector.onTouchEvent(event);
            // Returning true consumes every touch, so the view's own onTouchEvent does not run and
            // all touch handling goes through the gesture detector.
            return true;
        });
    }

    private void getIntentData() {
        // A missing extra yields null, which playVideo treats like an empty URL.
        videoUrl = getIntent().getStringExtra("url");
        String seriesName = getIntent().getStringExtra("seriesTitle");
        String episodeName = getIntent().getStringExtra("episodeTitle");

        // An empty or missing title leaves whatever text the layout already holds.
        if (!TextUtils.isEmpty(seriesName)) textSeriesTitle.setText(seriesName);
        if (!TextUtils.isEmpty(episodeName)) textEpisodeTitle.setText(episodeName);
    }

    /**
     * Only prepares the selector and the view; the player itself is built later in playVideo.
     */
    private void setupPlayer() {
        // 1. Inicializar trackSelector
        trackSelector = new DefaultTrackSelector(this);
        DefaultTrackSelector.Parameters parameters = trackSelector.getParameters();
        DefaultTrackSelector.Parameters.Builder builder = parameters.buildUpon();
        // Caps automatic selection at 1279x719, so tracks of 1280x720 and above exceed the
        // constraint.
        builder.setMaxVideoSize(1279, 719);
        // Text tracks tagged Spanish are preferred when the stream offers text tracks.
        builder.setPreferredTextLanguages("spa");
        trackSelector.setParameters(builder);
        configurePlayerView();
    }

    private void configurePlayerView() {
        // Configurar la vista del reproductor
        playerView.setControllerShowTimeoutMs(3000); // 3s para ocultar controles
        // Only one media item is ever set; next and previous are hidden while rewind and fast
        // forward stay.
        playerView.setShowNextButton(false);
        playerView.setShowPreviousButton(false);
        playerView.setShowRewindButton(true);
        playerView.setShowFastForwardButton(true);

        // Los controles no se ocultan al tocar
        playerView.setControllerHideOnTouch(false);
    }

    private void setupPlayerListeners() {
        // Called from playVideo after the player is built; before that there is nothing to attach
        // to.
        if (player == null) return;

        // PlayerEventListener receives the player's events together with this activity.
        player.addListener(new PlayerEventListener(this, 1)); // Listener general

        // Each time the controls appear, the overlay shows again and its three-second hide timer
        // restarts.
        playerView.setControllerVisibilityListener(visibility -> {
            if (visibility == View.VISIBLE) {
                showOverlayInfo();
            }
        });
    }

    private void playVideo() {
        // Null or empty URL: a toast is shown and no player is built, so player stays null.
        if (TextUtils.isEmpty(videoUrl)) {
            Toast.makeText(this, "No se ha recibido URL del video", Toast.LENGTH_SHORT).show();
            return;
        }
        // Any earlier player is released first so its resources are freed before a new one takes
        // the view.
        if (player != null) {
            player.release();
            player = null;
        }
        // DefaultDataSource reads local schemes such as file, asset and content itself and sends
        // other URIs, such as http and https, through the HTTP factory.
        DefaultHttpDataSource.Factory httpDataSourceFactory = new DefaultHttpDataSource.Factory();
        DefaultDataSource.Factory dataSourceFactory =
                new DefaultDataSource.Factory(this, httpDataSourceFactory);

        DefaultMediaSourceFactory mediaSourceFactory = new DefaultMediaSourceFactory(dataSourceFactory);

        ExoPlayer.Builder builder = new ExoPlayer.Builder(this);
        builder.setTrackSelector(trackSelector);
        builder.setMediaSourceFactory(mediaSourceFactory);

        player = builder.build();
        // Passing true lets the player manage audio focus for this movie-type media.
        player.setAudioAttributes(new AudioAttributes.Builder().setContentType(C.AUDIO_CONTENT_TYPE_MOVIE).setUsage(C.USAGE_MEDIA).build(), true);
        playerView.setPlayer(player);
        // Listeners are attached after setPlayer and before prepare, so events from preparing are
        // not missed.
        setupPlayerListeners();

        MediaItem mediaItem = buildMediaItem(videoUrl);
        // prepare starts loading and play sets playWhenReady, so playback begins as soon as enough
        // is buffered.
        player.setMediaItem(mediaItem);
        player.prepare();
        player.play();
    }

    /**
     * Uri.parse does not validate the string; a malformed URL fails only when the player tries to
     * load it.
     */
    private MediaItem buildMediaItem(String url) {
        Uri uri = Uri.parse(url);
        String mediaId = "";
        return new MediaItem.Builder()
                .setMediaId(mediaId)
                .setUri(uri)
                .build();
    }

    /**
     * removeCallbacksAndMessages(null) cancels any pending hide before posting a new one, so a
     * show at 0 ms and another at 2000 ms hide the overlay at 5000 ms rather than at 3000 ms.
     */
    private void showOverlayInfo() {
        if (overlayInfo != null) {
            overlayInfo.setVisibility(View.VISIBLE);
            overlayHandler.removeCallbacksAndMessages(null);
            overlayHandler.postDelayed(this::hideOverlayInfo, OVERLAY_TIMEOUT_MS);
        }
    }

    /**
     * GONE makes the overlay take no layout space while hidden.
     */
    private void hideOverlayInfo() {
        if (overlayInfo != null) {
            overlayInfo.setVisibility(View.GONE);
        }
    }

    private void updateProgressVisibility() {
    }

    @Override
    public void onDestroy() {
        // Releasing the player frees its decoders and network use; removing the handler's messages
        // keeps a pending hide from running after the activity is destroyed.
        super.onDestroy();
        if (player != null) {
            player.release();
            player = null;
        }
        overlayHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the activity directly and returns true so the event is not passed on.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();   // simplemente cierra la actividad
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing here and playing in onResume ties playback to the activity being in the
        // foreground; both skip when no player was built.
        if (player != null) {
            player.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (player != null) {
            player.play();
        }
    }

    /**
     * Static bridges for the listeners that cannot call the private methods directly.
     */
    public static void onProgressUpdate(PlayerActivitySeries activity) {
        activity.updateProgressVisibility();
    }

    /**
     * Exposes the private view to outside listeners.
     */
    public static PlayerView getPlayerView(PlayerActivitySeries activity) {
        return activity.playerView;
    }

    public static void showInfoOverlay(PlayerActivitySeries activity) {
        activity.showOverlayInfo();
    }

    /**
     * Takes the same path as a tap on the settings button, opening the quality dialog.
     */
    public static void onSettingsClick(PlayerActivitySeries activity, View view) {
        activity.onSettingsClick(view);
    }

    /**
     * Controller visibility: the title overlay shows again whenever the controls appear.
     */
    public static void onControllerVisibilityChange(PlayerActivitySeries activity, int visibility) {
        // Only VISIBLE triggers the overlay; any other visibility value is ignored.
        if (visibility == View.VISIBLE) {
            activity.showOverlayInfo();
        }
    }
}
