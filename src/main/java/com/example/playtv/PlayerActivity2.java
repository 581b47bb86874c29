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
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.Keep;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import s1.f0_2;
import s1.g0_2;

@Keep
public class PlayerActivity2 extends f.l_2 {
    /**
     * Key presses closer together than this many milliseconds are ignored by changeChannel.
     */
    private static final long CHANNEL_CHANGE_DELAY = 500; // 500ms para evitar cambios muy rápidos
    private static final long OVERLAY_TIMEOUT_MS = 3000; // 3 segundos para ocultar overlays
    private PlayerView playerView;
    private TextView textCategoryName, textChannelName;
    private ArrayList<CategoryItem> categoryList = new ArrayList<>();
    private int currentCategoryIndex = 0;
    private int currentChannelIndex = 0;
    private View channelInfoOverlay;
    private Handler channelInfoHandler = new Handler();
    private P0.t_2 player;
    private N1.q_2 trackSelector;
    private View timeBar;
    private ImageButton btnSettings;
    private GestureDetector gestureDetector;
    private long lastChannelChangeTime = 0;

    private i0_2 buildMediaItem(String url, String drmUrl, String tipo, Map<String, String> headers) {
        P0.W_2 mediaItemBuilder = new P0.W_2();
        P0.Z_2 drmConfigBuilder = new P0.Z_2();
        List streamKeys = Collections.emptyList();
        w2.W_2 subtitles = w2.W_2.n;
        e0_2 liveConfiguration = e0_2.l;
        Uri mediaUri = Uri.parse(url);

        boolean hasDrm = !TextUtils.isEmpty(drmUrl);
        // Unlike PlayerActivity, only CLEARKEY gets a DRM configuration here; any other type with
        // a license URL plays without DRM.
        if (hasDrm && "CLEARKEY".equalsIgnoreCase(tipo)) {
            P0.Z_2 drmBuilder = new P0.Z_2(P0.h_2.c);
            drmBuilder.b = drmUrl == null ? null : Uri.parse(drmUrl);
            if (headers != null && !headers.isEmpty()) {
                drmBuilder.c = w2.b0_2.a(headers);
            }
            drmConfigBuilder = new P0.a0_2(drmBuilder).a();
        }

        UUID drmSchemeUuid = drmConfigBuilder.a;
        Q1.a_2.m(drmConfigBuilder.b == null || drmSchemeUuid != null);
        d0_2 localConfiguration = (mediaUri != null) ? new d0_2(mediaUri, null, (drmSchemeUuid != null) ? new P0.a0_2(drmConfigBuilder) : null, null, streamKeys, null, subtitles, null) : null;
        return new i0_2("", new P0.Y_2(mediaItemBuilder), localConfiguration, new c0_2(-9223372036854775807L, -9223372036854775807L, -9223372036854775807L, -3.4028235E38f, -3.4028235E38f), k0_2.R, liveConfiguration);
    }

    private void changeChannel(boolean next) {
        // Evitar cambios muy rápidos
        long currentTime = System.currentTimeMillis();
        // System.currentTimeMillis is wall-clock time, so a backward clock change can block
        // channel changes until the clock passes lastChannelChangeTime plus the delay.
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

    private void getIntentData() {
        String categoriesJson = getIntent().getStringExtra("allCategoriesJson");
        // The indices are used as given and not checked against the list; playCurrentChannel
        // returns without playing if the channel index is out of range.
        currentCategoryIndex = getIntent().getIntExtra("selectedCategoryIndex", 0);
        currentChannelIndex = getIntent().getIntExtra("currentIndex", 0);
        parseAllCategories(categoriesJson);
    }

    private void hideChannelInfo() {
        if (channelInfoOverlay != null) {
            channelInfoOverlay.setVisibility(View.GONE);
        }
    }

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

    private void nextChannel() {
        if (categoryList.isEmpty()) return;

        currentChannelIndex++;

        // Si excede el número de canales, avanza a la siguiente categoría
        int channelsInCategory = categoryList.get(currentCategoryIndex).getSamples().size();
        // Past the last channel, playback wraps to channel 0 of the next category, and after the
        // last category it returns to the first one.
        if (currentChannelIndex >= channelsInCategory) {
            currentCategoryIndex = (currentCategoryIndex + 1) % categoryList.size();
            currentChannelIndex = 0;
        }

        playCurrentChannel();
    }

    private void parseAllCategories(String categoriesJson) {
        if (!TextUtils.isEmpty(categoriesJson)) {
            Type typeCategories = new TypeToken<ArrayList<CategoryItem>>() {
            }.getType();
            ArrayList<CategoryItem> categories = new Gson().fromJson(categoriesJson, typeCategories);
            // Gson returns null for the JSON literal null; in that case the existing list is kept.
            if (categories != null) {
                categoryList.clear();
                categoryList.addAll(categories);
            }
        }
    }

    private void playCurrentChannel() {
        if (categoryList.isEmpty()) return;

        CategoryItem category = categoryList.get(currentCategoryIndex);
        ArrayList<ChannelItem> channels = new ArrayList<>(category.getSamples());

        // Out-of-range indices are silently ignored and the current player keeps running.
        if (currentChannelIndex < 0 || currentChannelIndex >= channels.size()) return;

        ChannelItem channel = channels.get(currentChannelIndex);

        // Actualizar UI
        textCategoryName.setText(category.getName());
        textChannelName.setText(channel.getName());
        showChannelInfo();

        // Liberar player anterior
        if (player != null) {
            ((P0.I_2) player).H();
            player = null;
        }

        // Preparar datos del canal
        String url = channel.getUrl();
        String drmUrl = channel.getDrm_license_uri();
        String tipo = channel.getType();
        Map<String, String> headers = channel.getHeaders();
        if (headers == null) headers = new HashMap<>();

        // Crear MediaSourceFactory
        s1.l_2 mediaSourceFactory;
        if ("CLEARKEY".equalsIgnoreCase(tipo)) {
            P1.w_2 httpDataSourceFactory = new P1.w_2();
            // If there is no User-Agent header, the string "ExoPlayer" is sent instead of the
            // browser-style value used in PlayerActivity.
            String userAgent = headers.containsKey("User-Agent") ? headers.get("User-Agent") : "ExoPlayer";
            httpDataSourceFactory.k = userAgent;

            Map<String, String> otherHeaders = new HashMap<>(headers);
            otherHeaders.remove("User-Agent");
            httpDataSourceFactory.b(otherHeaders);
            mediaSourceFactory = new s1.l_2(new A.p_2(this,httpDataSourceFactory));
        } else {
            ConditionalHttpDataSourceFactory conditionalHttpDataSourceFactory = new ConditionalHttpDataSourceFactory(headers);
            mediaSourceFactory = new s1.l_2(new A.p_2(this,conditionalHttpDataSourceFactory));
        }

        // Crear player
        P0.s_2 builder = new P0.s_2(this);
        builder.c(trackSelector);
        builder.b(mediaSourceFactory);

        player = builder.a();

        // Atributos de audio
        R0.e_2 audioAttributes = new R0.e_2(3, 0, 1, 1, 0);
        ((P0.I_2) player).L(audioAttributes);

        playerView.setPlayer(player);

        // Listeners para el player
        setupPlayerListeners();

        // Preparar y reproducir
        i0_2 mediaItem = buildMediaItem(url, drmUrl, tipo, headers);
        ((P0.d_2) player).k(mediaItem);
        ((P0.I_2) player).G();
        ((P0.d_2) player).f();
    }

    private void previousChannel() {
        if (categoryList.isEmpty()) return;

        currentChannelIndex--;

        // Going back from channel 0 moves to the last channel of the previous category, wrapping
        // from the first category to the last.
        if (currentChannelIndex < 0) {
            currentCategoryIndex--;
            if (currentCategoryIndex < 0) {
                currentCategoryIndex = categoryList.size() - 1;
            }
            int channelsInCategory = categoryList.get(currentCategoryIndex).getSamples().size();
            // If that category has no channels, the index becomes -1, and playCurrentChannel then
            // returns without changing anything.
            currentChannelIndex = channelsInCategory - 1;
        }

        playCurrentChannel();
    }

    private void setupGestureDetector() {
        gestureDetector = new GestureDetector(this, new PlayerGestureListener(this, 0));

        playerView.setOnTouchListener((v, event) -> {
            gestureDetector.onTouchEvent(event);
            // Returning true consumes every touch, so the player view's own tap handling never
            // gets the event.
            return true;
        });
    }

    private void setupPlayer() {
        trackSelector = new N1.q_2(this);
        N1.j_2 params;
        // The current parameters are read under the selector's lock, and changes are made to a
        // copy through the builder.
        synchronized (trackSelector.d) {
            params = trackSelector.h;
        }
        N1.i_2 builder = new N1.i_2(params);
        // These limits cap video at 1279 by 719, so 720p and larger tracks are not picked
        // automatically; the dialog handler sets the same caps again.
        builder.a = 1279;
        builder.b = 719;
        builder.s = N1.x_2.b(new String[]{"spa"}); // español
        trackSelector.l(new N1.j_2(builder));

        // Configurar opciones específicas del PlayerView
        configurePlayerView();
    }

    private void setupPlayerListeners() {
        if (player == null) return;

        PlayerEventListener playerListener = new PlayerEventListener(this, 0);
        P0.I_2 exoPlayer = (P0.I_2) player; // Conversión explícita
        exoPlayer.u.a(playerListener);

        // Listener para cuando los controles cambian de visibilidad
        playerView.setControllerVisibilityListener(visibility -> {
            if (visibility == View.VISIBLE) {
                showChannelInfo();
            }
        });
    }

    private void showChannelInfo() {
        if (channelInfoOverlay != null) {
            channelInfoOverlay.setVisibility(View.VISIBLE);
            // Removing pending callbacks restarts the timer, so the overlay hides
            // OVERLAY_TIMEOUT_MS after the last call and not after the first.
            channelInfoHandler.removeCallbacksAndMessages(null);
            channelInfoHandler.postDelayed(this::hideChannelInfo, OVERLAY_TIMEOUT_MS);
        }
    }

    private void showTrackSelectionDialog() {
        if (trackSelector == null || player == null) return;

        f.h_2 builder = new f.h_2(this);
        builder.setTitle(getString(R.string.track_selection_title));

        N1.u_2 mappedTrackInfo = trackSelector.c;
        if (mappedTrackInfo != null) {
            // Buscar el primer renderer de video
            int videoRendererIndex = -1;
            for (int i = 0; i < mappedTrackInfo.a; i++) {
                // Renderer type 2 marks a video renderer; the first one found supplies the quality
                // list.
                if (((int[]) mappedTrackInfo.b)[i] == 2) {
                    videoRendererIndex = i;
                    break;
                }
            }

            // Mostrar opciones para el track de video (calidades)
            if (videoRendererIndex >= 0) {
                g0_2 trackGroups = ((g0_2[]) mappedTrackInfo.d)[videoRendererIndex];
                if (trackGroups.j > 0) {
                    // Only the first track group is listed; each entry shows that format's field A
                    // with "p" added.
                    f0_2 trackGroup = trackGroups.a(0);
                    String[] options = new String[trackGroup.j];
                    for (int j = 0; j < trackGroup.j; j++) {
                        options[j] = trackGroup.m[j].A + "p";
                    }

                    final int rendererIndex = videoRendererIndex;
                    builder.a.k = options;
                    builder.a.m = (dialog, which) -> {
                        N1.j_2 params;
                        synchronized (trackSelector.d) {
                            params = trackSelector.h;
                        }
                        N1.i_2 paramsBuilder = new N1.i_2(params);
                        paramsBuilder.a = 1279;
                        paramsBuilder.b = 719;
                        // The choice forces the track at the chosen position in group 0 for the
                        // video renderer.
                        paramsBuilder.e(rendererIndex, trackGroups, new N1.k_2(0, 0, new int[]{which}));
                        trackSelector.k(new N1.j_2(paramsBuilder));
                    };
                }
            }
        }

        builder.setNegativeButton(android.R.string.cancel, null);
        builder.create().show();
    }

    private void updateProgressVisibility() {
        if (timeBar != null && player != null) {
            // Playback counts as live, and the time bar is hidden, when the player reports live
            // content or when the duration is unknown or not positive.
            boolean isLive = ((P0.d_2) player).c() || ((P0.I_2) player).y() <= 0 || ((P0.I_2) player).y() == -9223372036854775807L;
            timeBar.setVisibility(isLive ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window flags are set before super.onCreate and setContentView so the first layout is
        // already fullscreen.
        getWindow().setFlags(
                android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,
                android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
        getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player2);
        if (getSupportActionBar() != null) getSupportActionBar().f();
        initializeViews();
        // The track selector must exist before playCurrentChannel builds the player, and the views
        // before the gesture listener is attached.
        setupPlayer();
        getIntentData();
        setupGestureDetector();
        playCurrentChannel();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (player != null) {
            ((P0.I_2) player).H();
            player = null;
        }
        // Pending overlay callbacks are removed so none runs after the activity is destroyed.
        channelInfoHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // On a remote, up goes to the previous channel and down to the next one, both
            // throttled by changeChannel.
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
            P0.I_2 exoPlayer = (P0.I_2) player;
            exoPlayer.T();
            // The stopped player is moved to the default position of the current item, so resume
            // starts live streams again near the live edge.
            exoPlayer.Q(exoPlayer.J.d(exoPlayer.A(), false), false, 1);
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
