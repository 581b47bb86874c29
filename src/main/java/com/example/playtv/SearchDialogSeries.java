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
 * Full-screen dialog that searches series names across every category and reports the chosen
 * series through its listener.
 */
@Keep
public class SearchDialogSeries extends Dialog {

    /**
     * Lista de categorías con sus series, sobre la que se busca
     */
    private List<Categoria> categoriaList;

    /**
     * Campo de texto donde el usuario escribe lo que busca
     */
    private EditText searchInput;

    /**
     * Lista donde se muestran los resultados de búsqueda
     */
    private RecyclerView searchResults;

    /**
     * Adaptador que conecta los resultados con la vista del RecyclerView
     */
    private SearchAdapterSeries searchAdapter;

    /**
     * Botón para borrar el texto del campo de búsqueda
     */
    private ImageButton clearButton;

    /**
     * Listener para cuando el usuario selecciona un resultado
     */
    private DetailsCallback listener;

    /**
     * Constructor del buscador de series
     *
     * @param context Desde donde se abre (para teclado, colores, etc.)
     * @param lista   Lista con todas las categorías y sus series
     * @param listener     Se llama cuando el usuario selecciona algo
     **/
    public SearchDialogSeries(Context context, List<Categoria> lista, DetailsCallback listener) {
        // The list is kept by reference, not copied, so each search sees its current contents.
        super(context, R.style.FullScreenDialog);
        this.categoriaList = lista;
        this.listener = listener;
    }

    /**
     * Cuando el usuario presiona el botón X - Se llama al tocar el ícono de limpiar
     *
     * @param v El botón que fue presionado
     */
    private void onClearClicked(View v) {
        searchInput.setText("");
    }

    /**
     * Busca series según lo que el usuario escribió - Es donde se filtra la lista de series
     *
     * @param query Lo que escribió el usuario
     */
    private void runSearch(String query) {
        // Lista temporal para guardar los resultados que coincidan
        ArrayList<SearchItemSerie> results = new ArrayList<>();

        // Convertir a minúsculas para búsqueda sin importar mayúsculas/minúsculas
        String finalQuery = query.toLowerCase().trim();

        // Recorrer todas las categorías
        for (int i = 0; i < categoriaList.size(); i++) {
            // Obtener las series de esta categoría
            List<Serie> series = categoriaList.get(i).getSeries();
            if (series == null) continue; // saltar si no hay series

            // Recorrer todas las series de esta categoría
            for (int j = 0; j < series.size(); j++) {
                // Case-insensitive substring match on a trimmed, default-locale lower-cased query.
                // "  Dr " becomes "dr" and matches "Dr. House". A blank query keeps every series.
                // A null series name throws here.
                Serie serie = series.get(j);

                // Si la búsqueda está vacía o el nombre de la serie contiene lo buscado
                if (finalQuery.isEmpty() || serie.getNombre().toLowerCase().contains(finalQuery)) {
                    // Agregar esta serie a los resultados
                    results.add(new SearchItemSerie(i, j, serie.getNombre(), serie.getIcono()));
                }
            }
        }

        // Actualizar la vista con los nuevos resultados
        searchAdapter.updateResults(results);
    }

    /**
     * Static bridges for SearchTextWatcher and ClickDispatcher, which cannot reach the private
     * members.
     */
    public static void onSearchTextChanged(SearchDialogSeries dialog, String text) {
        dialog.runSearch(text);
    }

    public static ImageButton getClearButton(SearchDialogSeries dialog) {
        return dialog.clearButton;
    }

    public static void handleViewClick(SearchDialogSeries dialog, View view) {
        dialog.onClearClicked(view);
    }

    public static DetailsCallback getOnSerieSelectedListener(SearchDialogSeries dialog) {
        return dialog.listener;
    }

    /**
     * Cuando el usuario presiona el botón "Atrás"
     */
    @Override
    public void onBackPressed() {
        // Ocultar el teclado antes de cerrar
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden while the input still has a window token, before the dialog
        // closes.
        if (imm != null && searchInput != null) {
            imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
        }

        // Llamar al método original para cerrar el diálogo
        super.onBackPressed();
    }

    /**
     * Se ejecuta cuando el diálogo aparece por primera vez - Configura todo lo necesario
     *
     * @param savedInstanceState Datos guardados
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // PASO 1: Cargar el diseño del buscador
        setContentView(R.layout.dialog_search);

        // PASO 2: Encontrar todos los elementos del diseño
        searchInput = findViewById(R.id.search_input);        // Campo de texto
        searchResults = findViewById(R.id.search_results);    // Lista de resultados
        clearButton = findViewById(R.id.clear_button);        // Botón de limpiar

        // PASO 3: Configurar cómo se muestran los resultados en grilla
        RecyclerView.LayoutManager lm = new GridLayoutManager(getContext(), 3);
        searchResults.setLayoutManager(lm);

        // PASO 4: Crear el adaptador que conecta datos con diseño
        searchAdapter = new SearchAdapterSeries(getContext(), new DelegatingCallback(this, 0));
        // Grid of three columns. The initial runSearch("") fills it before the user types.
        searchResults.setAdapter(searchAdapter);

        // PASO 5: Escuchar cambios en el campo de búsqueda
        searchInput.addTextChangedListener(new SearchTextWatcher(this, 1));

        // PASO 6: Configurar botón de limpiar
        clearButton.setOnClickListener(this::onClearClicked);

        // PASO 7: Abrir el teclado automáticamente para escribir
        searchInput.requestFocus();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        // PASO 8: Mostrar todas las series al inicio (búsqueda vacía)
        runSearch("");
    }
}
