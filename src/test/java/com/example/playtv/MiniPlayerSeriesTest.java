/*
 * Checks the series detail screen under Robolectric against a local CatalogServer that is started
 * before and stopped after each test. One test builds the screen from the first series of the
 * served catalogue, passed as JSON in the intent. It then walks the season tabs, the chapter list
 * and a chapter click that starts the series player. The other test starts the screen with no
 * series extra and expects it to finish.
 */
package com.example.playtv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import catalog.CatalogServer;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MiniPlayerSeriesTest {
    private CatalogServer server;

    @Before
    public void setUp() throws Exception {
        server = CatalogServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void seasonTabsListChaptersAndChapterOpensPlayer() throws Exception {
        // The ${BASE} placeholder in the catalogue file is replaced with this run's server
        // address, so the URLs in the series point at the local server.
        String json = Files.readString(Paths.get("stubs", "catalog", "series.json")).replace("${BASE}", server.baseUrl());
        Serie serie = new Gson().fromJson(json, RootSeries.class).getCategorias().get(0).getSeries().get(0);
        Intent intent = new Intent().putExtra("serieJson", new Gson().toJson(serie));
        MiniPlayerSeries activity = Robolectric.buildActivity(MiniPlayerSeries.class, intent).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tabLayoutSeasons);
        RecyclerView chapters = activity.findViewById(R.id.rvEpisodes);
        // Waits until the screen has requested its background image from the server.
        TestSupport.waitFor(() -> server.requests().contains("GET /fondo.png"));

        assertEquals(2, tabs.getTabCount());
        assertEquals("Temporada 2", tabs.getTabAt(1).getText().toString());
        assertEquals(0, tabs.getSelectedTabPosition());
        assertEquals(3, chapters.getAdapter().getItemCount());

        tabs.getTabAt(1).select();
        // After switching to the second season the adapter holds its 2 chapters. The wait also
        // needs both rows laid out as children, because getChildAt reads them next.
        TestSupport.waitFor(() -> chapters.getAdapter().getItemCount() == 2 && chapters.getChildCount() == 2);
        assertEquals("Capítulo 2", ((TextView) chapters.getChildAt(1)).getText().toString());
        chapters.getChildAt(1).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayerActivitySeries.class.getName(), next.getComponent().getClassName());
        // The URL handed on is that of the second chapter of the second season, index 1 in both
        // lists.
        assertEquals(serie.getTemporadas().get(1).getCapitulos().get(1).getUrl(), next.getStringExtra("url"));
    }

    @Test
    public void withoutSerieJsonTheScreenCloses() {
        assertTrue(Robolectric.buildActivity(MiniPlayerSeries.class).setup().get().isFinishing());
    }
}
