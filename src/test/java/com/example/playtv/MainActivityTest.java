/*
 * Tests MainActivity under Robolectric, with a local CatalogServer serving the channel list. setUp
 * builds the activity and waits until its loader thread has put a RecyclerView into categoryList
 * and the second row is bound. The helpers list, row and key reach the category row holders and
 * send key presses to a focused row. The tests cover the loaded categories and the player intent
 * that a channel click starts, the error text for three bad sources, click toggling with focus,
 * and D-pad handling.
 */
package com.example.playtv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import catalog.CatalogServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private CatalogServer server;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        server = CatalogServer.start();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Checking for the RecyclerView alone is not enough, because its rows are bound only after
        // layout.
        TestSupport.waitFor(() -> activity.categoryList.getChildAt(0) instanceof RecyclerView
                && row(1) != null);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private RecyclerView list() {
        return (RecyclerView) activity.categoryList.getChildAt(0);
    }

    private CategoryViewHolder row(int i) {
        // Returns null for a position that is not laid out.
        return (CategoryViewHolder) list().findViewHolderForAdapterPosition(i);
    }

    private boolean key(int i, int keyCode) {
        // Focus is required first, because the row's key handling is only reached through dispatch
        // on that row.
        assertTrue(row(i).rowView.requestFocus());
        boolean used = row(i).rowView.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        TestSupport.waitFor(() -> true);
        return used;
    }

    @Test
    public void channelListLoadsAndChannelOpensPlayer() {
        // Row order follows the served JSON: Noticias first, then Deportes.
        assertEquals("Noticias", row(0).titleView.getText().toString());
        assertEquals("Deportes", row(1).titleView.getText().toString());
        RecyclerView channels = row(0).recyclerView;
        // The first category arrives already expanded and the second collapsed.
        assertEquals(View.VISIBLE, channels.getVisibility());
        assertEquals(View.GONE, row(1).recyclerView.getVisibility());
        assertEquals(2, channels.getChildCount());
        // The channel icon is fetched from the same server, so the request log shows the image
        // load.
        TestSupport.waitFor(() -> server.requests().contains("GET /icon.png"));

        View noticiasSur = channels.getChildAt(1);
        assertEquals("Noticias Sur",
                ((TextView) noticiasSur.findViewById(R.id.channel_title_view)).getText().toString());
        noticiasSur.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Noticias Sur", intent.getStringExtra("CHANNEL_NAME"));
        assertEquals(server.baseUrl() + "/hls/master.m3u8", intent.getStringExtra("CHANNEL_URL"));
        assertEquals("HLS", intent.getStringExtra("CHANNEL_TYPE"));
        // The DRM extra is present for this channel even when the other extras carry the stream
        // details.
        assertTrue(intent.hasExtra("CHANNEL_DRM"));
        assertTrue(intent.getStringExtra("CHANNEL_HEADERS_JSON").contains("\"X-Token\":\"prueba123\""));
        channels.getChildAt(0).performClick();
        // The first channel has no headers, so its intent carries no headers extra at all.
        assertFalse(shadowOf(activity).getNextStartedActivity().hasExtra("CHANNEL_HEADERS_JSON"));
    }

    private void load(String url) {
        // Each call starts a new loader thread on the same activity with this URL set in the
        // property.
        System.setProperty("playtv.channels.url", url);
        new Thread(new JsonLoaderRunnable(activity)).start();
    }

    @Test
    public void unreachableHostAddsErrorAndHttpErrorReplacesList() {
        // Port 1 refuses the connection, and the error text is added below the existing list as a
        // second child.
        load("http://127.0.0.1:1/channels.json");
        TestSupport.waitFor(() -> activity.categoryList.getChildCount() == 2);
        assertTrue(activity.categoryList.getChildAt(0) instanceof RecyclerView);
        assertEquals("Error de Conexión",
                ((TextView) activity.categoryList.getChildAt(1)).getText().toString());

        // An HTTP error reply leaves only the error text, with the list removed.
        load(server.baseUrl() + "/missing.json");
        TestSupport.waitFor(() -> activity.categoryList.getChildCount() == 1
                && activity.categoryList.getChildAt(0) instanceof TextView);
        assertEquals("Error de Conexión",
                ((TextView) activity.categoryList.getChildAt(0)).getText().toString());

        // A reply that is a playlist rather than channel JSON again adds the error text as a
        // second child.
        load(server.baseUrl() + "/hls/master.m3u8");
        TestSupport.waitFor(() -> activity.categoryList.getChildCount() == 2);
        assertEquals("Error de Conexión",
                ((TextView) activity.categoryList.getChildAt(1)).getText().toString());
    }

    @Test
    public void clickTogglesCategoryAndMovesFocusIntoItsChannels() {
        row(1).rowView.performClick();
        TestSupport.waitFor(() -> true);
        assertEquals(View.VISIBLE, row(1).recyclerView.getVisibility());
        // A rotation of 180 turns the arrow of an expanded row, and 0 resets it when collapsed.
        assertEquals(180f, row(1).imageView.getRotation(), 0f);
        assertEquals(3, row(1).recyclerView.getChildCount());
        // Expanding moves focus into the category's channels.
        assertTrue(row(1).recyclerView.hasFocus());

        row(1).rowView.performClick();
        TestSupport.waitFor(() -> true);
        assertEquals(View.GONE, row(1).recyclerView.getVisibility());
        assertEquals(0f, row(1).imageView.getRotation(), 0f);
    }

    @Test
    public void okKeyTogglesAndDownEntersOnlyAnExpandedCategory() {
        // Outside touch mode, focus and key handling behave as they do with a D-pad.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        // DOWN on a collapsed category is not consumed, so focus can move on to the next row.
        assertFalse(key(1, KeyEvent.KEYCODE_DPAD_DOWN));
        assertTrue(key(1, KeyEvent.KEYCODE_DPAD_CENTER));
        assertEquals(View.VISIBLE, row(1).recyclerView.getVisibility());
        assertTrue(row(1).recyclerView.hasFocus());
        assertTrue(key(1, KeyEvent.KEYCODE_ENTER));
        assertEquals(View.GONE, row(1).recyclerView.getVisibility());
        // Only the key-down event toggles; the matching key-up is not consumed.
        assertFalse(row(1).rowView.dispatchKeyEvent(
                new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER)));

        // On an expanded category, DOWN is consumed and focuses its first channel.
        assertTrue(key(0, KeyEvent.KEYCODE_DPAD_DOWN));
        View first = row(0).recyclerView.getChildAt(0);
        assertTrue(first.isFocused());
        View second = row(0).recyclerView.getChildAt(1);
        assertTrue(second.requestFocus());
        // An unfocused channel has no background, and the focused one shows
        // bg_channel_item_selected.
        assertNull(first.getBackground());
        assertEquals(R.drawable.bg_channel_item_selected, shadowOf(second.getBackground()).getCreatedFromResId());
    }
}
