/*
 * Tests the channel player screen under Robolectric, started with the channel extras: name, URL,
 * type, DRM licence URL and optional headers as JSON. Against a CatalogServer it checks that the
 * headers reach the playlist request and the licence request configuration. It also checks that
 * the quality dialog puts an adaptive entry before the heights, and how the DRM type picks the
 * scheme. Further tests cover the default User-Agent when the headers decode to null, and that a
 * missing URL closes the screen.
 */
package com.example.playtv;

import static com.example.playtv.PlayerActivity2Test.override;
import static com.example.playtv.PlayerActivity2Test.player;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.gson.Gson;

import catalog.CatalogServer;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PlayerActivityTest {
    /**
     * Sent as CHANNEL_HEADERS_JSON; the same pairs must show up on the master playlist request
     * and, for DRM channels, as the licence request headers.
     */
    private static final Map<String, String> HEADERS = Map.of("User-Agent", "PlayTV-Prueba/1.0", "X-Token", "prueba123");
    private CatalogServer server;

    @Before
    public void setUp() throws Exception {
        server = CatalogServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** ChannelOrCategoryClickListener's intent for a channel. */
    private PlayerActivity start(String url, String type, String drm, Map<String, String> headers) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayerActivity.class)
                .putExtra("CHANNEL_NAME", "Canal").putExtra("CHANNEL_URL", url)
                .putExtra("CHANNEL_TYPE", type).putExtra("CHANNEL_DRM", drm);
        if (headers != null) intent.putExtra("CHANNEL_HEADERS_JSON", new Gson().toJson(headers));
        return Robolectric.buildActivity(PlayerActivity.class, intent).setup().get();
    }

    /**
     * Each call opens a new dialog and returns the list of the latest one.
     */
    private static ListView openQualityDialog(PlayerActivity activity) {
        activity.findViewById(R.id.btnSettings).performClick();
        return ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
    }

    @Test
    public void playsChannelWithHeadersQualityDialogAndClose() {
        PlayerActivity activity = start(server.baseUrl() + "/hls/master.m3u8", "HLS", null, HEADERS);
        ExoPlayer player = player(activity.playerView);
        MediaItem.LocalConfiguration item = player.getCurrentMediaItem().localConfiguration;
        assertEquals(server.baseUrl() + "/hls/master.m3u8", item.uri.toString());
        assertNull(item.drmConfiguration);
        TestSupport.waitFor(() -> !player.getCurrentTracks().isEmpty());
        assertEquals(List.of("PlayTV-Prueba/1.0"), server.lastHeaders("/hls/master.m3u8").get("User-Agent"));
        assertEquals(List.of("prueba123"), server.lastHeaders("/hls/master.m3u8").get("X-Token"));

        ListView list = openQualityDialog(activity);
        // Position 0 is the adaptive entry, so each height sits one place later than its track:
        // 720p is at position 2 but is track 1. Choosing position 0 removes the override again.
        assertEquals(3, list.getCount());
        assertEquals("Adaptativo (Automático)", list.getItemAtPosition(0));
        assertEquals("360p", list.getItemAtPosition(1));
        assertEquals("720p", list.getItemAtPosition(2));
        shadowOf(list).performItemClick(2);
        assertEquals(1, override(player).tracks[0]);
        shadowOf(openQualityDialog(activity)).performItemClick(0);
        assertNull(override(player));

        // The close button finishes the activity.
        activity.findViewById(R.id.exoClose).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void drmTypesGiveTheirSchemeAndLicenceUrlWithTheHeaders() {
        String licence = server.baseUrl() + "/drm/clearkey.json";
        // Type CLEARKEY maps to the ClearKey scheme with the given licence URL, and the channel
        // headers double as licence request headers.
        PlayerActivity activity = start(server.baseUrl() + "/hls/master.m3u8", "CLEARKEY", licence, HEADERS);
        MediaItem.DrmConfiguration drm = player(activity.playerView).getCurrentMediaItem().localConfiguration.drmConfiguration;
        assertEquals(C.CLEARKEY_UUID, drm.scheme);
        assertEquals(licence, drm.licenseUri.toString());
        assertEquals(HEADERS, drm.licenseRequestHeaders);
        TestSupport.waitFor(() -> server.lastHeaders("/hls/master.m3u8") != null);
        assertEquals(List.of("PlayTV-Prueba/1.0"), server.lastHeaders("/hls/master.m3u8").get("User-Agent"));
        assertEquals(List.of("prueba123"), server.lastHeaders("/hls/master.m3u8").get("X-Token"));

        // A second activity with type WIDEVINE and no headers gets the Widevine scheme.
        activity = start(server.baseUrl() + "/hls/master.m3u8", "WIDEVINE", server.baseUrl() + "/drm/widevine", null);
        drm = player(activity.playerView).getCurrentMediaItem().localConfiguration.drmConfiguration;
        assertEquals(C.WIDEVINE_UUID, drm.scheme);
        assertEquals(server.baseUrl() + "/drm/widevine", drm.licenseUri.toString());
    }

    @Test
    public void headersJsonNullPlaysWithTheDefaultUserAgent() {
        // CHANNEL_HEADERS_JSON holds the JSON literal null and no DRM URL is set; the playlist
        // request then carries the User-Agent Mozilla/5.0.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayerActivity.class)
                .putExtra("CHANNEL_URL", server.baseUrl() + "/hls/master.m3u8")
                .putExtra("CHANNEL_TYPE", "CLEARKEY").putExtra("CHANNEL_HEADERS_JSON", "null");
        Robolectric.buildActivity(PlayerActivity.class, intent).setup();
        TestSupport.waitFor(() -> server.lastHeaders("/hls/master.m3u8") != null);
        assertEquals(List.of("Mozilla/5.0"), server.lastHeaders("/hls/master.m3u8").get("User-Agent"));
    }

    @Test
    public void noUrlClosesTheScreen() {
        // Without a URL the activity finishes during setup and never creates a player.
        PlayerActivity activity = start(null, "HLS", null, null);
        assertTrue(activity.isFinishing());
        assertNull(activity.player);
    }
}
