/*
 * Looks up a category row's title, list, header and three header buttons by id once, in the
 * constructor. It wires the search, refresh and selector buttons to
 * PeliseriesControlsClickListener with modes 0, 1 and 2. Each button is optional: findViewById
 * returns null when the layout lacks that id, and that button then gets no listener. The stored
 * adapter lets those listeners reach its toolbar action listener and context.
 */
package com.example.playtv;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class PeliseriesViewHolder extends RecyclerView.ViewHolder {
    public final RecyclerView moviesList;
    public final CategoryAdapterPeliseries adapter;
    public final View headerView;
    public final ImageButton searchButton;
    public final ImageButton refreshButton;
    public final ImageButton selectorButton;
    public final TextView titleText;

    public PeliseriesViewHolder(CategoryAdapterPeliseries adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        titleText = itemView.findViewById(R.id.category_title);
        moviesList = itemView.findViewById(R.id.movies_recycler_view);
        headerView = itemView.findViewById(R.id.category_header);
        searchButton = itemView.findViewById(R.id.search_button);
        refreshButton = itemView.findViewById(R.id.refresh_button);
        selectorButton = itemView.findViewById(R.id.selector_button);
        // Configurar listeners para los botones de control
        if (searchButton != null) {
            // These mode numbers must match the switch in PeliseriesControlsClickListener: 0
            // search, 1 refresh, any other the selector screen.
            searchButton.setOnClickListener(new PeliseriesControlsClickListener(this, 0));
        }
        if (refreshButton != null) {
            refreshButton.setOnClickListener(new PeliseriesControlsClickListener(this, 1));
        }
        if (selectorButton != null) {
            selectorButton.setOnClickListener(new PeliseriesControlsClickListener(this, 2));
        }
    }
}
