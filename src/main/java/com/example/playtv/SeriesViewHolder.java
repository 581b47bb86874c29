package com.example.playtv;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class SeriesViewHolder extends RecyclerView.ViewHolder {
    public final RecyclerView seriesList;
    public final CategoryAdapterSeries adapter;
    public final View headerView;
    public final ImageButton searchButton;
    public final ImageButton refreshButton;
    public final ImageButton selectorButton;
    public final TextView titleText;

    /**
     * Constructor del SeriesViewHolder.
     *
     * @param adapter  referencia al adaptador padre para acceder al listener
     * @param itemView vista del ítem de categoría que contiene la lista de series
     */
    public SeriesViewHolder(CategoryAdapterSeries adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        titleText = itemView.findViewById(R.id.category_title);
        seriesList = itemView.findViewById(R.id.movies_recycler_view);
        headerView = itemView.findViewById(R.id.category_header);
        searchButton = itemView.findViewById(R.id.search_button);
        refreshButton = itemView.findViewById(R.id.refresh_button);
        selectorButton = itemView.findViewById(R.id.selector_button);
        // Configurar listeners para los botones de control
        if (searchButton != null) {
            searchButton.setOnClickListener(new SeriesControlsClickListener(this, 0));
        }

        if (refreshButton != null) {
            refreshButton.setOnClickListener(new SeriesControlsClickListener(this, 1));
        }

        if (selectorButton != null) {
            selectorButton.setOnClickListener(new SeriesControlsClickListener(this, 2));
        }

    }
}
