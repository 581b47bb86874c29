/*
 * Drives the movie catalogue screen under Robolectric against a CatalogServer that serves a copy
 * of the catalogue from a temporary folder. A test can rewrite or delete that copy and then press
 * refresh. Before each test a new user is registered, and setup waits until the second row and its
 * third item are bound. The helpers read view holders, item titles, search results and the intent
 * sent to the player. The tests cover row layout and header buttons, refresh with new data, the
 * search dialog across all categories, and failed downloads that must leave the shown list in
 * place.
 */
package com.example.playtv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import catalog.CatalogServer;

import com.google.firebase.auth.FirebaseAuth;
import com.google.gson.Gson;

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

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PelisTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private CatalogServer server;
    /**
     * Path of the served catalogue copy; tests overwrite or delete it to change what the next
     * refresh downloads.
     */
    private Path json;
    private Pelis pelis;
    private RecyclerView rows;

    @Before
    public void signInAndLoad() throws Exception {
        // Signing out, then registering under an address made unique with System.nanoTime, gives
        // each test a new account that cannot collide with one made earlier.
        FirebaseAuth.getInstance().signOut();
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("pelis" + System.nanoTime() + "@t.es", "clave1");
        Path dir = tmp.getRoot().toPath();
        // Both files go into the served folder, so the server can answer the catalogue request and
        // the icon request.
        json = Files.copy(Paths.get("stubs/catalog/peliseries.json"), dir.resolve("peliseries.json"));
        Files.copy(Paths.get("stubs/catalog/icon.png"), dir.resolve("icon.png"));
        server = CatalogServer.start(dir, 0);
        pelis = Robolectric.setupActivity(Pelis.class);
        rows = pelis.findViewById(R.id.categoryRecyclerViewPeliseries);
        // row(1) is checked first so that item never dereferences an unbound row, since && stops
        // at the null.
        TestSupport.waitFor(() -> row(1) != null && item(1, 2) != null);
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Returns null while position i has no bound view holder, which the waits rely on.
     */
    private PeliseriesViewHolder row(int i) {
        return (PeliseriesViewHolder) rows.findViewHolderForAdapterPosition(i);
    }

    /**
     * Calls row(row) without a null check, so callers must know that row is bound; only a missing
     * item gives null.
     */
    private View item(int row, int i) {
        RecyclerView.ViewHolder holder = row(row).moviesList.findViewHolderForAdapterPosition(i);
        return holder == null ? null : holder.itemView;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Reads the next activity the screen started and checks that it is PlayerActivity2 with the
     * given category and item indexes. The whole catalogue travels as JSON, so all three
     * categories must decode and the named item must sit at those indexes.
     */
    private void assertPlayerOn(int category, int index, String name) {
        Intent intent = shadowOf(pelis).getNextStartedActivity();
        assertEquals(PlayerActivity2.class.getName(), intent.getComponent().getClassName());
        assertEquals(category, intent.getIntExtra("selectedCategoryIndex", -1));
        assertEquals(index, intent.getIntExtra("currentIndex", -1));
        CategoryItem[] all = new Gson().fromJson(intent.getStringExtra("allCategoriesJson"), CategoryItem[].class);
        assertEquals(3, all.length);
        assertEquals(name, all[category].getSamples().get(index).getName());
    }

    /**
     * Types the query and reads the adapter's items at once, with no wait, so filtering has to
     * happen on the text change itself. Each result is formatted as category:item followed by the
     * name, e.g. 1:2 Zona Roja.
     */
    private List<String> results(SearchDialogPeliseries dialog, String query) {
        ((EditText) dialog.findViewById(R.id.search_input)).setText(query);
        RecyclerView list = dialog.findViewById(R.id.search_results);
        List<String> names = new ArrayList<>();
        for (SearchItem item : SearchAdapterPeliseries.getItems((SearchAdapterPeliseries) list.getAdapter())) {
            names.add(item.categoryIndex + ":" + item.channelIndex + " " + item.channelName);
        }
        return names;
    }

    @Test
    public void catalogShowsRowsRefreshesAndOpensPlayerAndSelector() throws Exception {
        assertEquals(3, rows.getAdapter().getItemCount());
        assertEquals("Estrenos", row(0).titleText.getText().toString());
        assertEquals("Acción", row(1).titleText.getText().toString());
        assertEquals("Zona Roja", text(item(1, 2), R.id.channel_title));
        TestSupport.waitFor(() -> server.requests().contains("GET /icon.png"));
        // Only the first row's header shows the search, refresh and selector buttons and uses the
        // first-row background; later rows hide the buttons.
        assertEquals(View.VISIBLE, row(0).searchButton.getVisibility());
        assertEquals(View.VISIBLE, row(0).refreshButton.getVisibility());
        assertEquals(View.VISIBLE, row(0).selectorButton.getVisibility());
        assertEquals(View.GONE, row(1).searchButton.getVisibility());
        assertEquals(View.GONE, row(1).refreshButton.getVisibility());
        assertEquals(View.GONE, row(1).selectorButton.getVisibility());
        assertEquals(R.drawable.header_row_first, shadowOf(row(0).headerView.getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.header_row_other, shadowOf(row(1).headerView.getBackground()).getCreatedFromResId());

        item(1, 2).performClick();
        assertPlayerOn(1, 2, "Zona Roja");
        row(0).selectorButton.performClick();
        assertEquals(SelectorActivity.class.getName(),
                shadowOf(pelis).getNextStartedActivity().getComponent().getClassName());

        // The new catalogue has two categories, and the second has no samples key at all; it must
        // show as an empty row rather than fail.
        Files.writeString(json, "[{\"name\": \"Nuevos\", \"samples\": [{\"name\": \"Uno\", \"url\": \"u\"}]}, {\"name\": \"Vacía\"}]");
        row(0).refreshButton.performClick();
        TestSupport.waitFor(() -> rows.getAdapter().getItemCount() == 2 && row(1) != null
                && "Nuevos".equals(row(0).titleText.getText().toString()));
        assertEquals("Uno", text(row(0).moviesList.getChildAt(0), R.id.channel_title));
        assertEquals(0, row(1).moviesList.getAdapter().getItemCount());
        row(0).searchButton.performClick();
        // The search dialog opened after the refresh lists only the new data.
        assertEquals(Arrays.asList("0:0 Uno"), results((SearchDialogPeliseries) ShadowDialog.getLatestDialog(), ""));
    }

    @Test
    public void searchFiltersEveryCategoryClearsAndOpensThePick() {
        row(0).searchButton.performClick();
        SearchDialogPeliseries dialog = (SearchDialogPeliseries) ShadowDialog.getLatestDialog();
        View clear = dialog.findViewById(R.id.clear_button);
        // An empty query lists all 10 items of the three categories and keeps the clear button
        // hidden.
        assertEquals(10, results(dialog, "").size());
        assertEquals(View.GONE, clear.getVisibility());
        // Matching is a case-insensitive substring test without trimming. " DE " hits names where
        // de stands between spaces, while " zona" finds nothing because Zona Roja starts with Zona
        // and has no space before it.
        assertEquals(Arrays.asList("0:3 Camino de Arena", "1:1 Tormenta de Acero", "2:2 Vacaciones de Lujo"),
                results(dialog, " DE "));
        assertEquals(View.VISIBLE, clear.getVisibility());
        assertEquals(Arrays.asList(), results(dialog, " zona"));

        // Clearing empties the field, hides the button again and brings back all 10 items.
        clear.performClick();
        assertEquals("", ((EditText) dialog.findViewById(R.id.search_input)).getText().toString());
        assertEquals(View.GONE, clear.getVisibility());
        assertEquals(10, SearchAdapterPeliseries.getItems(
                (SearchAdapterPeliseries) ((RecyclerView) dialog.findViewById(R.id.search_results)).getAdapter()).size());

        assertEquals(Arrays.asList("1:2 Zona Roja"), results(dialog, "zona r"));
        RecyclerView list = dialog.findViewById(R.id.search_results);
        // The picked result needs a laid-out view holder before it can be clicked; picking it
        // opens the player and dismisses the dialog.
        TestSupport.waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertPlayerOn(1, 2, "Zona Roja");
        assertFalse(dialog.isShowing());
    }

    @Test
    public void failedDownloadsToastAndKeepTheList() throws Exception {
        // Three failures in a row: a missing file, a body that is not JSON, and then no server at
        // all.
        Files.delete(json);
        refreshUntilToast("Error al cargar los datos");
        Files.writeString(json, "<html>no es el catálogo</html>");
        refreshUntilToast("Error al procesar los datos");
        server.stop();
        refreshUntilToast("Error al cargar los datos");
    }

    private void refreshUntilToast(String toast) {
        // Resetting matters because the first and third failures show the same text, so a toast
        // left over from the earlier failure would end the wait early.
        ShadowToast.reset();
        row(0).refreshButton.performClick();
        TestSupport.waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
        // After each failure the spinner is gone, the list is visible, and the earlier three rows
        // and their items are still shown.
        assertEquals(View.GONE, pelis.findViewById(R.id.progressBarPeliseries).getVisibility());
        assertEquals(View.VISIBLE, rows.getVisibility());
        assertEquals(3, rows.getAdapter().getItemCount());
        assertEquals("Zona Roja", text(item(1, 2), R.id.channel_title));
    }
}
