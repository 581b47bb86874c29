/*
 * Exercises the catalogue player screen under Robolectric, started the way the movie list starts
 * it: the whole catalogue as JSON plus the selected category and item indexes. A CatalogServer
 * serves the HLS playlists, so tests can read the headers the player sent, open the quality dialog
 * once tracks are known, and wait for the playback error toast. Other tests cover item changes by
 * remote keys and swipes, a catalogue with an empty category, a live playlist and a ClearKey item.
 * The static helpers player, override and touch are shared with the other player tests.
 */
package com.example.playtv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import catalog.CatalogServer;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PlayerActivity2Test {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    private CatalogServer server;

    @Before
    public void setUp() throws Exception {
        server = CatalogServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Pelis.startPlayerActivity's intent for item (category, index) of the served catalog. */
    private ActivityController<PlayerActivity2> start(int category, int index) throws Exception {
        // The catalogue is read from the working tree and its ${BASE} placeholder replaced with
        // this server's address, so item URLs reach the local server.
        String json = Files.readString(Paths.get("stubs/catalog/peliseries.json")).replace("${BASE}", server.baseUrl());
        List<CategoryItem> categories = new Gson().fromJson(json, new TypeToken<List<CategoryItem>>() {}.getType());
        // Decoding and re-encoding passes the catalogue through the CategoryItem model before it
        // goes into the extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayerActivity2.class)
                .putExtra("allCategoriesJson", new Gson().toJson(categories))
                .putExtra("selectedCategoryIndex", category).putExtra("currentIndex", index);
        return Robolectric.buildActivity(PlayerActivity2.class, intent).setup();
    }

    /**
     * The view must be a PlayerView; returns whatever player the activity attached to it.
     */
    static ExoPlayer player(View playerView) {
        return (ExoPlayer) ((PlayerView) playerView).getPlayer();
    }

    /** The player's override for the video renderer (0), or null. */
    static DefaultTrackSelector.SelectionOverride override(ExoPlayer player) {
        // getCurrentMappedTrackInfo is null until tracks have been selected, so callers wait for
        // non-empty tracks before calling this.
        DefaultTrackSelector selector = (DefaultTrackSelector) player.getTrackSelector();
        return selector.getParameters().getSelectionOverride(0, selector.getCurrentMappedTrackInfo().getTrackGroups(0));
    }

    /** Like TestSupport.waitFor, but the fake clock runs too: ExoPlayer's load retries follow it. */
    static void touch(View view, float fromY, float toY) {
        // Sends down, move and up events 20 ms apart at x = 300. Equal fromY and toY make a tap,
        // 800 to 200 is a swipe up, and 200 to 800 is a swipe down.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 300, (fromY + toY) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 300, toY, 0));
    }

    /**
     * Joins the shown category and item names with a slash, e.g. Estrenos/Camino de Arena.
     */
    private static String names(PlayerActivity2 activity) {
        return ((TextView) activity.findViewById(R.id.textCategoryName)).getText() + "/"
                + ((TextView) activity.findViewById(R.id.textChannelName)).getText();
    }

    @Test
    public void playsPickedItemWithHeadersOverlayControlsQualityDialogAndError() throws Exception {
        // Category 0, item 3 is Camino de Arena in Estrenos, a plain HLS item without DRM.
        ActivityController<PlayerActivity2> controller = start(0, 3);
        PlayerActivity2 activity = controller.get();
        PlayerView playerView = activity.findViewById(R.id.playerView);
        ExoPlayer player = player(playerView);
        MediaItem.LocalConfiguration item = player.getCurrentMediaItem().localConfiguration;
        assertEquals(server.baseUrl() + "/hls/master.m3u8", item.uri.toString());
        assertNull(item.drmConfiguration);
        assertEquals("Estrenos/Camino de Arena", names(activity));
        View overlay = activity.findViewById(R.id.channelInfoOverlay);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        // The info overlay hides after 3000 ms of main-looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals(View.GONE, overlay.getVisibility());

        // Once tracks exist the master playlist has been fetched, so the User-Agent and X-Token
        // sent with that request can be checked.
        TestSupport.waitFor(() -> !player.getCurrentTracks().isEmpty());
        assertEquals(List.of("PlayTV-Prueba/1.0"), server.lastHeaders("/hls/master.m3u8").get("User-Agent"));
        assertEquals(List.of("prueba123"), server.lastHeaders("/hls/master.m3u8").get("X-Token"));
        activity.findViewById(R.id.exoSettings).performClick();
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // The dialog has one entry per video height with no adaptive entry; choosing position 1
        // overrides the video renderer with track 1.
        assertEquals(2, list.getCount());
        assertEquals("360p", list.getItemAtPosition(0));
        assertEquals("720p", list.getItemAtPosition(1));
        shadowOf(list).performItemClick(1);
        assertEquals(1, override(player).tracks[0]);

        // A tap toggles the controller from whatever state it was in, and a second tap restores
        // that state.
        boolean shown = playerView.isControllerVisible();
        touch(playerView, 400, 400);
        assertEquals(!shown, playerView.isControllerVisible());
        touch(playerView, 400, 400);
        assertEquals(shown, playerView.isControllerVisible());

        // waitWithClock also advances Robolectric's clock, so the player's load retries can run
        // out and the error toast appears; the time bar stays visible for these ended playlists.
        TestSupport.waitWithClock(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error de reproducción: "));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.exoProgress).getVisibility());
        // Pausing clears playWhenReady and resuming sets it again.
        controller.pause();
        assertFalse(player.getPlayWhenReady());
        controller.resume();
        assertTrue(player.getPlayWhenReady());
    }

    @Test
    public void keysAndFlingsChangeItemWrappingAcrossCategoriesAndQuickPressesAreIgnored() throws Exception {
        // Starts on Comedia, item 2, in the last category. DPAD_DOWN wraps from there into
        // Estrenos and swaps in a new player instance.
        PlayerActivity2 activity = start(2, 2).get();
        View playerView = activity.findViewById(R.id.playerView);
        ExoPlayer first = player(playerView);
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
        assertEquals("Estrenos/El Faro del Norte", names(activity));
        assertNotSame(first, player(playerView));
        // A second press straight after the first is ignored by the throttle.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
        assertEquals("Estrenos/El Faro del Norte", names(activity));

        Thread.sleep(500); // the throttle reads the wall clock
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP));
        assertEquals("Comedia/Vacaciones de Lujo", names(activity));
        Thread.sleep(500);
        // After each pause, a swipe up acts like DPAD_DOWN and a swipe down like DPAD_UP.
        touch(playerView, 800, 200);
        assertEquals("Estrenos/El Faro del Norte", names(activity));
        Thread.sleep(500);
        touch(playerView, 200, 800);
        assertEquals("Comedia/Vacaciones de Lujo", names(activity));
    }

    @Test
    public void categoryWithoutItemsDoesNotCrashItemChanges() {
        // No index extras are given, and the second category has no samples key; after moving down
        // the shown names stay Uno/A.
        String json = "[{\"name\": \"Uno\", \"samples\": [{\"name\": \"A\", \"url\": \"" + server.baseUrl()
                + "/hls/master.m3u8\"}]}, {\"name\": \"Vacía\"}]";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayerActivity2.class)
                .putExtra("allCategoriesJson", json);
        PlayerActivity2 activity = Robolectric.buildActivity(PlayerActivity2.class, intent).setup().get();
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
        assertEquals("Uno/A", names(activity));
    }

    @Test
    public void timeBarIsHiddenForLiveStreams() throws Exception {
        // The default server is replaced by one that serves edited copies of the catalogue and
        // playlists from the temporary folder.
        server.stop();
        Path dir = tmp.getRoot().toPath();
        for (String name : new String[] {"peliseries.json", "hls/master.m3u8", "hls/360.m3u8", "hls/720.m3u8"}) {
            Files.createDirectories(dir.resolve(name).getParent());
            // Removing #EXT-X-ENDLIST turns each HLS playlist into a live one.
            Files.writeString(dir.resolve(name), Files.readString(Paths.get("stubs/catalog", name)).replace("#EXT-X-ENDLIST", ""));
        }
        server = CatalogServer.start(dir, 0);
        PlayerActivity2 activity = start(0, 0).get();
        // The time bar is checked only after playback has reported its error, so the player has
        // already dealt with the playlists.
        TestSupport.waitWithClock(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(View.GONE, activity.findViewById(R.id.exoProgress).getVisibility());
    }

    @Test
    public void clearKeyItemGetsItsLicenceUrlAsDrmConfiguration() throws Exception {
        // Item 2 of Estrenos is a ClearKey item whose licence URL must reach the DRM
        // configuration.
        PlayerActivity2 activity = start(0, 2).get();
        MediaItem.DrmConfiguration drm = player(activity.findViewById(R.id.playerView))
                .getCurrentMediaItem().localConfiguration.drmConfiguration;
        assertEquals(C.CLEARKEY_UUID, drm.scheme);
        assertEquals(server.baseUrl() + "/drm/clearkey.json", drm.licenseUri.toString());
    }
}
