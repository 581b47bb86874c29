/*
 * Tests the series player screen under Robolectric, started with only a url extra, as the series
 * page passes it. With a URL served by CatalogServer, it checks the media item, the timed overlay,
 * the quality dialog, a tap on the controller and the playback error toast. Without a URL it
 * expects a toast and no player.
 */
package com.example.playtv;

import static com.example.playtv.PlayerActivity2Test.override;
import static com.example.playtv.PlayerActivity2Test.player;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;

import catalog.CatalogServer;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PlayerActivitySeriesTest {
    private CatalogServer server;

    @Before
    public void setUp() throws Exception {
        server = CatalogServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** MiniPlayerSeries.abrirPlayer's intent. */
    private static PlayerActivitySeries start(String url) {
        // The url extra may be null, which the second test relies on.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayerActivitySeries.class).putExtra("url", url);
        return Robolectric.buildActivity(PlayerActivitySeries.class, intent).setup().get();
    }

    @Test
    public void playsUrlWithOverlayControlsQualityDialogAndError() {
        PlayerActivitySeries activity = start(server.baseUrl() + "/hls/master.m3u8");
        PlayerView playerView = activity.findViewById(R.id.player_view);
        ExoPlayer player = player(playerView);
        assertEquals(server.baseUrl() + "/hls/master.m3u8", player.getCurrentMediaItem().localConfiguration.uri.toString());
        View overlay = activity.findViewById(R.id.overlayInfo);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        // The overlay hides after 3000 ms of main-looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals(View.GONE, overlay.getVisibility());

        // The dialog is opened only once tracks are known. It lists 360p and 720p with no adaptive
        // entry, and position 0 overrides the video renderer with track 0.
        TestSupport.waitFor(() -> !player.getCurrentTracks().isEmpty());
        activity.findViewById(R.id.btnSettings).performClick();
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals(2, list.getCount());
        assertEquals("360p", list.getItemAtPosition(0));
        assertEquals("720p", list.getItemAtPosition(1));
        shadowOf(list).performItemClick(0);
        assertEquals(0, override(player).tracks[0]);

        boolean shown = playerView.isControllerVisible();
        PlayerActivity2Test.touch(playerView, 400, 400);
        assertEquals(!shown, playerView.isControllerVisible());
        // waitWithClock advances Robolectric's clock, so the player's retries can run out until it
        // reports its error.
        TestSupport.waitWithClock(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error de reproducción: "));
    }

    @Test
    public void noUrlShowsToastAndPlaysNothing() {
        // Without a URL the screen only shows a toast.
        PlayerActivitySeries activity = start(null);
        assertEquals("No se ha recibido URL del video", ShadowToast.getTextOfLatestToast());
        // No player is attached to the view when the URL is missing.
        assertNull(player(activity.findViewById(R.id.player_view)));
    }
}
