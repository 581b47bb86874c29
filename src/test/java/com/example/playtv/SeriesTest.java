/*
 * Drives the series catalogue screen under Robolectric with a CatalogServer that serves copies of
 * series.json and icon.png from a temporary folder. Tests can rewrite or delete the catalogue
 * before pressing refresh. Each test runs with a newly registered user and starts once the second
 * row's first series is bound. The tests cover the rows and the series click that opens the series
 * page, the first-row header buttons with changed catalogues, the search dialog, and bad downloads
 * that show a toast and keep the old rows.
 */
package com.example.playtv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import catalog.CatalogServer;

import com.google.firebase.auth.FirebaseAuth;
import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SeriesTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private CatalogServer server;
    private Path json;
    private Series activity;

    @Before
    public void setUp() throws Exception {
        for (String name : new String[] {"series.json", "icon.png"}) {
            Files.copy(Paths.get("stubs", "catalog", name), folder.getRoot().toPath().resolve(name));
        }
        json = folder.getRoot().toPath().resolve("series.json");
        server = CatalogServer.start(folder.getRoot().toPath(), 0);
        // Signing out, then registering an address made unique with System.nanoTime, gives each
        // test a new account; tearDown signs out again.
        FirebaseAuth.getInstance().signOut();
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("s" + System.nanoTime() + "@t.es", "secreto");
        activity = Robolectric.buildActivity(Series.class).setup().get();
        TestSupport.waitFor(() -> item(1, 0) != null);
    }

    @After
    public void tearDown() {
        server.stop();
        FirebaseAuth.getInstance().signOut();
    }

    private RecyclerView rows() {
        return activity.findViewById(R.id.episodiosRecyclerView);
    }

    private SeriesViewHolder row(int i) {
        return (SeriesViewHolder) rows().findViewHolderForAdapterPosition(i);
    }

    /**
     * Returns null while either the row or the item has no view holder yet, so it can be polled in
     * waits.
     */
    private ChannelSeriesViewHolder item(int r, int i) {
        SeriesViewHolder row = row(r);
        return row == null ? null : (ChannelSeriesViewHolder) row.seriesList.findViewHolderForAdapterPosition(i);
    }

    /**
     * Checks that the next started screen is MiniPlayerSeries and returns the nombre of the series
     * decoded from its serieJson extra.
     */
    private String openedSerie() {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MiniPlayerSeries.class.getName(), next.getComponent().getClassName());
        return new Gson().fromJson(next.getStringExtra("serieJson"), Serie.class).getNombre();
    }

    @Test
    public void catalogShowsRowsWithIconsAndSeriesOpensItsPage() {
        assertEquals(2, rows().getAdapter().getItemCount());
        assertEquals("Drama", row(0).titleText.getText().toString());
        assertEquals("Los Herederos", item(0, 1).titleView.getText().toString());
        TestSupport.waitFor(() -> server.requests().contains("GET /icon.png"));

        // Clicking the second row's first series opens the page of that same series.
        item(1, 0).itemView.performClick();
        assertEquals(item(1, 0).titleView.getText().toString(), openedSerie());
    }

    @Test
    public void headerOfFirstRowRefreshesAndOpensSelector() throws Exception {
        assertEquals(View.VISIBLE, row(0).refreshButton.getVisibility());
        assertEquals(View.GONE, row(1).searchButton.getVisibility());

        // A category with an empty series list gives a single row titled Nueva.
        Files.writeString(json, "{\"categorias\":[{\"nombre\":\"Nueva\",\"series\":[]}]}");
        row(0).refreshButton.performClick();
        TestSupport.waitFor(() -> rows().getAdapter().getItemCount() == 1 && row(0) != null
                && "Nueva".equals(row(0).titleText.getText().toString()));
        // A category without a series key still shows, with an empty list.
        Files.writeString(json, "{\"categorias\":[{\"nombre\":\"Sin series\"}]}");
        row(0).refreshButton.performClick();
        TestSupport.waitFor(() -> row(0) != null && "Sin series".equals(row(0).titleText.getText().toString()));
        assertEquals(0, row(0).seriesList.getAdapter().getItemCount());

        row(0).selectorButton.performClick();
        assertEquals(SelectorActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void searchFiltersByTrimmedNameAndPickOpensSeriesClosingDialog() {
        row(0).searchButton.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        RecyclerView results = dialog.findViewById(R.id.search_results);
        ((EditText) dialog.findViewById(R.id.search_input)).setText("  heREDEros ");
        TestSupport.waitFor(() -> results.findViewHolderForAdapterPosition(0) != null);
        assertEquals(1, results.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.clear_button).getVisibility());

        results.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("Los Herederos", openedSerie());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void badCatalogsToastAndKeepRows() throws Exception {
        // Each case gives what the next refresh downloads and the toast expected: JSON without
        // categorias, text that is not JSON, and a null entry meaning the file is deleted.
        String[][] cases = {
            {"{\"otra\":[]}", "No se encontraron categorías en el JSON"},
            {"esto no es JSON", "Error al procesar JSON"},
            {null, "Error al cargar datos"},
        };
        for (String[] c : cases) {
            if (c[0] == null) {
                Files.delete(json);
            } else {
                Files.write(json, c[0].getBytes(StandardCharsets.UTF_8));
            }
            // Reset so that only this case's toast can end the wait.
            ShadowToast.reset();
            row(0).refreshButton.performClick();
            TestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
            // After each failure the old two rows, starting with Drama, must still be there.
            TestSupport.waitFor(() -> row(0) != null);
            assertEquals(2, rows().getAdapter().getItemCount());
            assertEquals("Drama", row(0).titleText.getText().toString());
        }
    }
}
