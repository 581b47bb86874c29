package com.example.playtv;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Keep;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Adaptador para mostrar los resultados de búsqueda en el RecyclerView.
 * Convierte los datos (SearchItemSerie) en vistas visuales para el usuario.
 *
 * Funcionalidades:
 * - Gestiona la lista de resultados de búsqueda
 * - Crea y vincula las vistas de cada elemento
 * - Guarda el listener que maneja la selección de elementos
 * - Se actualiza cuando cambian los resultados de búsqueda
 */

@Keep
public class SearchAdapterSeries extends RecyclerView.Adapter<SearchSeriesViewHolder> {

    private List<SearchItemSerie> searchResults;       // Lista de resultados a mostrar
    private Context context;                      // Contexto para acceder a recursos
    private PlayerCallback listener;  // Componente que maneja cuando el usuario selecciona un resultado

    /**
     * Constructor que inicializa el adaptador con el contexto y listener necesarios
     */
    public SearchAdapterSeries(Context ctx, PlayerCallback l) {
        this.context = ctx; // Inicializar el contexto
        this.searchResults = new ArrayList<>(); // Inicializar la lista de resultados
        this.listener = l; // Inicializar el listener para manejar selecciones
    }

    public static PlayerCallback getOnItemClickListener(SearchAdapterSeries adapter) {
        return adapter.listener;
    }

    public static List<SearchItemSerie> getItems(SearchAdapterSeries adapter) {
        return adapter.searchResults;
    }

    @Override
    public SearchSeriesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflar el layout del ítem de búsqueda
        View view = LayoutInflater.from(context).inflate(R.layout.item_channel_search, parent, false);
        return new SearchSeriesViewHolder(this, view); // Devolver el ViewHolder con la vista inflada
    }

    @Override
    public void onBindViewHolder(SearchSeriesViewHolder holder, int position) {
        // position is always below searchResults.size(), because getItemCount returns that size.
        SearchItemSerie serie = searchResults.get(position);
        holder.titleView.setText(serie.serieName);
        Glide.with(holder.adapter.context)
                .load(serie.serieIcon)
                .placeholder(R.drawable.logo_pantalla_inicial)
                .into(holder.iconView);
    }

    @Override
    public int getItemCount() {
        return searchResults.size(); // Retorna el tamaño de la lista de resultados
    }


    /**
     * Actualiza la lista de resultados mostrados
     */
    public void updateResults(List<SearchItemSerie> newResults) {
        // Refrescar la lista de resultados
        searchResults.clear();
        // Element references are copied into the adapter's own list, so later changes to
        // newResults do not change what is shown. A null argument throws after the list was
        // cleared.
        searchResults.addAll(newResults);

        // This is a whole-list refresh with no diffing, so every visible row is rebound.
        notifyDataSetChanged();
    }
}
