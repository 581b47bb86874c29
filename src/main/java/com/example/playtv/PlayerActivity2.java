/*
 * Plays channels from a list of categories full screen and lets the user step between them.
 * onCreate reads the categories as JSON from the intent, along with a starting category index and
 * channel index. playCurrentChannel then builds a new ExoPlayer for the channel at those indexes,
 * and every player shares one track selector that caps video at 1279x719. D-pad up and down, and
 * the static bridges the listener classes call, move the indexes through changeChannel. It ignores
 * a change that comes less than 500 ms after the last accepted one, and it wraps past the end of a
 * category into the next or previous category. A channel info overlay is shown on each change and
 * whenever the controls appear, and a shared Handler hides it after 3 seconds.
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
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;

@Keep
public class PlayerActivity2 extends AppCompatActivity {
    /**
     * The minimum gap in milliseconds between two accepted channel changes.
     */
    private static final long CHANNEL_CHANGE_DELAY = 500; // 500ms para evitar cambios muy rápidos
    /**
     * Used both as the controller's auto-hide timeout and as the delay before the channel info
     * overlay is hidden.
     */
    private static final long OVERLAY_TIMEOUT_MS = 3000; // 3 segundos para ocultar overlays
    private PlayerView playerView;
    private TextView textCategoryName, textChannelName;
    /**
     * Filled once by parseAllCategories. While it is empty, navigation and playback return early
     * and nothing plays.
     */
    private ArrayList<CategoryItem> categoryList = new ArrayList<>();
    /**
     * Together with currentChannelIndex, this picks
     * categoryList.get(category).getSamples().get(channel) for playback.
     */
    private int currentCategoryIndex = 0;
    private int currentChannelIndex = 0;
    private View channelInfoOverlay;
    /**
     * Built with the looper of the thread that creates the activity, the main thread, so
     * hideChannelInfo runs on the UI thread.
     */
    private Handler channelInfoHandler = new Handler();
    private ExoPlayer player;
    private DefaultTrackSelector trackSelector;
    private View timeBar;
    private ImageButton btnSettings;
    private GestureDetector gestureDetector;
    /**
     * Starts at 0, so the first change is always accepted.
     */
    private long lastChannelChangeTime = 0;

    /**
     * A DRM configuration is attached only when the license URL is non-empty and the type is
     * CLEARKEY, with the headers as license request headers. Every other case yields an item that
     * carries only the URI.
     */
    private MediaItem buildMediaItem(String url, String drmUrl, String tipo, Map<String, String> headers) {
        MediaItem.Builder mediaItemBuilder = new MediaItem.Builder();
        MediaItem.DrmConfiguration drmConfiguration = null;
        Uri mediaUri = Uri.parse(url);

        boolean hasDrm = !TextUtils.isEmpty(drmUrl);
        if (hasDrm && "CLEARKEY".equalsIgnoreCase(tipo)) {
            MediaItem.DrmConfiguration.Builder drmBuilder = new MediaItem.DrmConfiguration.Builder(C.CLEARKEY_UUID);
            drmBuilder.setLicenseUri(drmUrl);
            if (headers != null && !headers.isEmpty()) {
                drmBuilder.setLicenseRequestHeaders(headers);
            }
            drmConfiguration = drmBuilder.build();
        }

        return mediaItemBuilder.setUri(mediaUri).setDrmConfiguration(drmConfiguration).build();
    }

    /**
     * Only accepted changes update the timestamp. For example, with changes at 1000 ms, 1300 ms
     * and 1600 ms, the second is dropped because 300 is less than 500, and the third is accepted
     * because 600 ms have passed since 1000.
     */
    private void changeChannel(boolean next) {
        // Evitar cambios muy rápidos
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastChannelChangeTime < CHANNEL_CHANGE_DELAY) {
            return;
        }
        lastChannelChangeTime = currentTime;

        if (next) {
            nextChannel();
        } else {
            previousChannel();
        }
    }

    /**
     * Fast forward and rewind stay available, and next and previous are hidden, because channel
     * changes go through keys and gestures instead.
     */
    private void configurePlayerView() {
        // Configurar tiempo de ocultamiento automático
        playerView.setControllerShowTimeoutMs((int) OVERLAY_TIMEOUT_MS);

        // Configurar botones específicos (opcional)
        playerView.setShowNextButton(false); // Deshabilitar botón siguiente
        playerView.setShowPreviousButton(false); // Deshabilitar botón anterior

        // Mantener botones de rebobinar/avanzar rápido
        playerView.setShowRewindButton(true);
        playerView.setShowFastForwardButton(true);

        // No ocultar los controles al tocar
        playerView.setControllerHideOnTouch(false);
    }

    /**
     * Must run before playCurrentChannel. Both indexes default to 0 and are not checked here
     * against the parsed list.
     */
    private void getIntentData() {
        String categoriesJson = getIntent().getStringExtra("allCategoriesJson");
        currentCategoryIndex = getIntent().getIntExtra("selectedCategoryIndex", 0);
        currentChannelIndex = getIntent().getIntExtra("currentIndex", 0);
        parseAllCategories(categoriesJson);
    }

    private void hideChannelInfo() {
        if (channelInfoOverlay != null) {
            channelInfoOverlay.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the overlay and starts its 3-second hide timer before any channel name has been set.
     * Must run before setupPlayer, which configures playerView.
     */
    private void initializeViews() {
        playerView = findViewById(R.id.playerView);
        textCategoryName = findViewById(R.id.textCategoryName);
        textChannelName = findViewById(R.id.textChannelName);
        btnSettings = findViewById(R.id.exoSettings);
        timeBar = findViewById(R.id.exoProgress);
        channelInfoOverlay = findViewById(R.id.channelInfoOverlay);

        if (btnSettings != null) {
            btnSettings.setOnClickListener(v -> showTrackSelectionDialog());
        }

        // Mostrar información del canal inicial
        showChannelInfo();
    }

    /**
     * For example, with 3 channels in the current category, index 2 becomes 3, which is not below
     * 3. The category then moves to (c + 1) % size, so category 3 of 4 wraps to 0, and the channel
     * resets to 0. If that category is empty, playCurrentChannel returns and the old channel keeps
     * playing.
     */
    private void nextChannel() {
        if (categoryList.isEmpty()) return;

        currentChannelIndex++;

        // Si excede el número de canales, avanza a la siguiente categoría
        int channelsInCategory = categoryList.get(currentCategoryIndex).getSamples().size();
        if (currentChannelIndex >= channelsInCategory) {
            currentCategoryIndex = (currentCategoryIndex + 1) % categoryList.size();
            currentChannelIndex = 0;
        }

        playCurrentChannel();
    }

    /**
     * The list is replaced only when Gson returns a non-null list. The JSON literal null, or an
     * empty extra, leaves it unchanged.
     */
    private void parseAllCategories(String categoriesJson) {
        if (!TextUtils.isEmpty(categoriesJson)) {
            Type typeCategories = new TypeToken<ArrayList<CategoryItem>>() {
            }.getType();
            ArrayList<CategoryItem> categories = new Gson().fromJson(categoriesJson, typeCategories);
            if (categories != null) {
                categoryList.clear();
                categoryList.addAll(categories);
            }
        }
    }

    /**
     * The channel index is checked before the old player is released, so an out-of-range index
     * leaves the current channel playing. Otherwise it updates the labels, shows the overlay and
     * replaces the player with a new one built for this channel.
     */
    private void playCurrentChannel() {
        if (categoryList.isEmpty()) return;

        CategoryItem category = categoryList.get(currentCategoryIndex);
        ArrayList<ChannelItem> channels = new ArrayList<>(category.getSamples());

        if (currentChannelIndex < 0 || currentChannelIndex >= channels.size()) return;

        ChannelItem channel = channels.get(currentChannelIndex);

        // Actualizar UI
        textCategoryName.setText(category.getName());
        textChannelName.setText(channel.getName());
        showChannelInfo();

        // Liberar player anterior
        if (player != null) {
            player.release();
            player = null;
        }

        // Preparar datos del canal
        String url = channel.getUrl();
        String drmUrl = channel.getDrm_license_uri();
        String tipo = channel.getType();
        Map<String, String> headers = channel.getHeaders();
        // A null map becomes an empty one, so containsKey, the copy and buildMediaItem can use it
        // without null checks.
        if (headers == null) headers = new HashMap<>();

        // Crear MediaSourceFactory
        DefaultMediaSourceFactory mediaSourceFactory;
        // For CLEARKEY, the user agent is the User-Agent entry if present, otherwise ExoPlayer,
        // and the remaining entries become default request headers. For example, {Referer: B}
        // sends user agent ExoPlayer and the header Referer: B.
        if ("CLEARKEY".equalsIgnoreCase(tipo)) {
            DefaultHttpDataSource.Factory httpDataSourceFactory = new DefaultHttpDataSource.Factory();
            String userAgent = headers.containsKey("User-Agent") ? headers.get("User-Agent") : "ExoPlayer";
            httpDataSourceFactory.setUserAgent(userAgent);

            Map<String, String> otherHeaders = new HashMap<>(headers);
            otherHeaders.remove("User-Agent");
            httpDataSourceFactory.setDefaultRequestProperties(otherHeaders);
            mediaSourceFactory = new DefaultMediaSourceFactory(new DefaultDataSource.Factory(this,httpDataSourceFactory));
        } else {
            // Any other type, including a null one, hands the full headers map to
            // ConditionalHttpDataSourceFactory.
            ConditionalHttpDataSourceFactory conditionalHttpDataSourceFactory = new ConditionalHttpDataSourceFactory(headers);
            mediaSourceFactory = new DefaultMediaSourceFactory(new DefaultDataSource.Factory(this,conditionalHttpDataSourceFactory));
        }

        // Crear player
        ExoPlayer.Builder builder = new ExoPlayer.Builder(this);
        // Every new player reuses the one selector, so the size cap, the text language and any
        // override chosen in the dialog stay in its parameters from channel to channel.
        builder.setTrackSelector(trackSelector);
        builder.setMediaSourceFactory(mediaSourceFactory);

        player = builder.build();

        // Atributos de audio
        AudioAttributes audioAttributes = new AudioAttributes.Builder().setContentType(C.AUDIO_CONTENT_TYPE_MOVIE).setUsage(C.USAGE_MEDIA).build();
        // Passing true lets the player manage audio focus itself.
        player.setAudioAttributes(audioAttributes, true);

        playerView.setPlayer(player);

        // Listeners para el player
        setupPlayerListeners();

        // Preparar y reproducir
        MediaItem mediaItem = buildMediaItem(url, drmUrl, tipo, headers);
        player.setMediaItem(mediaItem);
        player.prepare();
        player.play();
    }

    /**
     * For example, channel 0 in category 0 with 4 categories moves to category 3 and that
     * category's last channel. If that category is empty, the index becomes -1 and
     * playCurrentChannel returns without switching.
     */
    private void previousChannel() {
        if (categoryList.isEmpty()) return;

        currentChannelIndex--;

        if (currentChannelIndex < 0) {
            currentCategoryIndex--;
            if (currentCategoryIndex < 0) {
                currentCategoryIndex = categoryList.size() - 1;
            }
            int channelsInCategory = categoryList.get(currentCategoryIndex).getSamples().size();
            currentChannelIndex = channelsInCategory - 1;
        }

        playCurrentChannel();
    }

    /**
     * The touch listener passes every event to the detector and returns true, so the player view's
     * own touch handling never receives them. Taps and swipes on the video are handled only by
     * PlayerGestureListener, which is given this activity and 0.
     */
    private void setupGestureDetector() {
        gestureDetector = new GestureDetector(this, new PlayerGestureListener(this, 0));

        playerView.setOnTouchListener((v, event) -> {
            gestureDetector.onTouchEvent(event);
            return true;
        });
    }

    /**
     * Must run before playCurrentChannel, which hands trackSelector to each player builder.
     */
    private void setupPlayer() {
        trackSelector = new DefaultTrackSelector(this);
        DefaultTrackSelector.Parameters params = trackSelector.getParameters();
        DefaultTrackSelector.Parameters.Builder builder = params.buildUpon();
        // The cap is inclusive per dimension, so 1280x720 and 1920x1080 tracks are excluded and
        // 854x480 is allowed.
        builder.setMaxVideoSize(1279, 719);
        // A three-letter language code that makes Spanish subtitles preferred when a stream offers
        // them.
        builder.setPreferredTextLanguages("spa"); // español
        trackSelector.setParameters(builder);

        // Configurar opciones específicas del PlayerView
        configurePlayerView();
    }

    private void setupPlayerListeners() {
        if (player == null) return;

        // PlayerEventListener is given this activity and 0, and it is attached to the current
        // player only.
        PlayerEventListener playerListener = new PlayerEventListener(this, 0);
        player.addListener(playerListener);

        // Listener para cuando los controles cambian de visibilidad
        playerView.setControllerVisibilityListener(visibility -> {
            if (visibility == View.VISIBLE) {
                showChannelInfo();
            }
        });
    }

    /**
     * Clearing pending callbacks restarts the hide timer on each call. For example, calls at 0 s
     * and 2 s hide the overlay at 5 s, not at 3 s.
     */
    private void showChannelInfo() {
        if (channelInfoOverlay != null) {
            channelInfoOverlay.setVisibility(View.VISIBLE);
            channelInfoHandler.removeCallbacksAndMessages(null);
            channelInfoHandler.postDelayed(this::hideChannelInfo, OVERLAY_TIMEOUT_MS);
        }
    }

    /**
     * Without mapped track info or a video renderer, the dialog shows only its title and the
     * Cancel button.
     */
    private void showTrackSelectionDialog() {
        if (trackSelector == null || player == null) return;

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.track_selection_title));

        MappingTrackSelector.MappedTrackInfo mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();
        if (mappedTrackInfo != null) {
            // Buscar el primer renderer de video
            int videoRendererIndex = -1;
            // Picks the first renderer whose type is video.
            for (int i = 0; i < mappedTrackInfo.getRendererCount(); i++) {
                if (mappedTrackInfo.getRendererType(i) == C.TRACK_TYPE_VIDEO) {
                    videoRendererIndex = i;
                    break;
                }
            }

            // Mostrar opciones para el track de video (calidades)
            if (videoRendererIndex >= 0) {
                TrackGroupArray trackGroups = mappedTrackInfo.getTrackGroups(videoRendererIndex);
                if (trackGroups.length > 0) {
                    // Only the first track group is listed; each entry shows that format's height
                    // with "p" added.
                    TrackGroup trackGroup = trackGroups.get(0);
                    String[] options = new String[trackGroup.length];
                    for (int j = 0; j < trackGroup.length; j++) {
                        options[j] = trackGroup.getFormat(j).height + "p";
                    }

                    // A final copy so the click lambda can capture it.
                    final int rendererIndex = videoRendererIndex;
                    builder.setItems(options, (dialog, which) -> {
                        DefaultTrackSelector.Parameters params = trackSelector.getParameters();
                        DefaultTrackSelector.Parameters.Builder paramsBuilder = params.buildUpon();
                        // The size cap is set again before the override is applied. For example,
                        // with options 360p and 720p, tapping the second applies
                        // SelectionOverride(0, 1) to the video renderer's groups.
                        paramsBuilder.setMaxVideoSize(1279, 719);
                        paramsBuilder.setSelectionOverride(rendererIndex, trackGroups, new DefaultTrackSelector.SelectionOverride(0, which));
                        trackSelector.setParameters(paramsBuilder);
                    });
                }
            }
        }

        builder.setNegativeButton(android.R.string.cancel, null);
        builder.create().show();
    }

    /**
     * The time bar is hidden when the item is live or its duration is unset or not positive, so it
     * shows only for items of known length. It is reached through onProgressUpdate.
     */
    private void updateProgressVisibility() {
        if (timeBar != null && player != null) {
            boolean isLive = player.isCurrentMediaItemLive() || player.getDuration() <= 0 || player.getDuration() == C.TIME_UNSET;
            timeBar.setVisibility(isLive ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Window flags are set before setContentView. initializeViews must come before setupPlayer,
     * which uses playerView. setupPlayer and getIntentData must come before playCurrentChannel,
     * which needs the selector and the parsed indexes.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        getWindow().setFlags(
                android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,
                android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
        getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player2);
        if (getSupportActionBar() != null) getSupportActionBar().hide();
        initializeViews();
        setupPlayer();
        getIntentData();
        setupGestureDetector();
        playCurrentChannel();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (player != null) {
            player.release();
            player = null;
        }
        // Drops a pending hide so hideChannelInfo does not run after the activity is destroyed.
        channelInfoHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Up steps to the previous channel and down to the next, both through the 500 ms gate.
            // Back closes the player.
            case KeyEvent.KEYCODE_DPAD_UP:
                changeChannel(false);
                return true;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                changeChannel(true);
                return true;
            case KeyEvent.KEYCODE_BACK:
                finish();
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (player != null) {
            // The player pauses at its current position, and onResume plays it again.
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
    public static void onProgressUpdate(PlayerActivity2 activity) {
        activity.updateProgressVisibility();
    }

    public static PlayerView getPlayerView(PlayerActivity2 activity) {
        // Gives listener classes access to the private view.
        return activity.playerView;
    }

    public static void showInfoOverlay(PlayerActivity2 activity) {
        activity.showChannelInfo();
    }

    public static void onSettingsClick(PlayerActivity2 activity, View view) {
        activity.showTrackSelectionDialog();
    }

    public static void handleChannelChange(PlayerActivity2 activity, boolean next) {
        // Gesture-driven changes pass through the same 500 ms gate as the D-pad keys.
        activity.changeChannel(next);
    }

    /**
     * Controller visibility: the channel info shows again whenever the controls appear.
     */
    public static void onControllerVisibilityChange(PlayerActivity2 activity, int visibility) {
        if (visibility == View.VISIBLE) {
            activity.showChannelInfo();
        }
    }
}
