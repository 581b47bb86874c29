package com.example.playtv;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.annotation.Keep;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen dialog that searches channel names across every category. It reports the chosen
 * item's category and channel indices.
 */
@Keep
public class SearchDialogPeliseries extends Dialog {
    private EditText searchInput;
    private RecyclerView searchResults;
    private SearchAdapterPeliseries searchAdapterPeliseries;
    private ImageButton clearButton;
    private ArrayList<CategoryItem> categoryList;
    private SelectionListener listener;

    /**
     * The list is kept by reference, not copied, so each search sees its current contents.
     */
    public SearchDialogPeliseries(Context ctx, ArrayList<CategoryItem> list, SelectionListener l) {
        super(ctx, R.style.FullScreenDialog);
        this.categoryList = list;
        this.listener = l;
    }

    /**
     * Nothing happens without a listener. The listener is cast to PelisListener, so any other
     * SelectionListener throws ClassCastException on selection.
     */
    private void onItemSelected(SearchItem item) {
        if (listener != null) {
            ((PelisListener) listener).onSearchItemSelectedBridge(item.categoryIndex, item.channelIndex);
            dismiss();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_search);

        // Inicializar las vistas usando findViewById
        searchInput = findViewById(R.id.search_input);
        searchResults = findViewById(R.id.search_results);
        clearButton = findViewById(R.id.clear_button);

        // Configurar RecyclerView para mostrar resultados en cuadrícula
        RecyclerView.LayoutManager lm = new GridLayoutManager(getContext(), 3);
        searchResults.setLayoutManager(lm);

        // Crear y configurar el adaptador
        searchAdapterPeliseries =
                new SearchAdapterPeliseries(getContext(), this::onItemSelected);
        searchResults.setAdapter(searchAdapterPeliseries);

        // Configurar el listener del campo de búsqueda
        searchInput.addTextChangedListener(new SearchTextWatcher(this, 0));

        // Configurar el botón de limpiar
        clearButton.setOnClickListener(this::onClearClicked);

        // Enfocar el campo de búsqueda cuando se abre el diálogo
        searchInput.requestFocus();

        // Configurar el teclado para que aparezca automáticamente
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        // Ejecutar búsqueda inicial (mostrar todos los elementos)
        runSearch("");
    }

    private void onClearClicked(View view) {
        searchInput.setText("");
    }

    /**
     * Case-insensitive substring match using default-locale lower-casing. The query is not
     * trimmed, so " sol" only matches names containing that leading space. An empty query lists
     * every channel.
     */
    private void runSearch(String query) {
        ArrayList<SearchItem> results = new ArrayList<>();

        String finalQuery = query.toLowerCase();
        for (int i = 0; i < categoryList.size(); i++) {

            CategoryItem category = categoryList.get(i);
            List<ChannelItem> samples = category.getSamples();
            for (int k = 0; k < samples.size(); k++) {
                ChannelItem channel = samples.get(k);

                // Si la búsqueda está vacía, incluir todos los elementos
                // Si no, filtrar por coincidencia en el nombre
                if (finalQuery.isEmpty() || channel.getName().toLowerCase().contains(finalQuery)) {
                    // i and k are positions in categoryList and getSamples(). Results keep
                    // category order and can be mapped back to the source item.
                    results.add(new SearchItem(i, k, channel.getName(), channel.getIcono()));
                }
            }
        }

        searchAdapterPeliseries.updateResults(results);
    }


    /**
     * The keyboard is hidden while the input still has a window token, before the dialog closes.
     */
    @Override
    public void onBackPressed() {
        // Ocultar el teclado antes de cerrar el diálogo
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && searchInput != null) {
            imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
        }
        super.onBackPressed();
    }

    /**
     * Static bridges for SearchTextWatcher and ClickDispatcher, which cannot call the private
     * members directly.
     */
    public static void onSearchTextChanged(SearchDialogPeliseries dialog, String text) {
        dialog.runSearch(text);
    }

    public static ImageButton getClearButton(SearchDialogPeliseries dialog) {
        return dialog.clearButton;
    }

    public static void handleViewClick(SearchDialogPeliseries dialog, View view) {
        dialog.onClearClicked(view);
    }
}
