/*
 * Holds the icon and title views of one result cell plus its adapter, whose context
 * onBindViewHolder uses for Glide; a click on the whole cell goes to a ClickDispatcher.
 */
package com.example.playtv;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class SearchPeliseriesViewHolder extends RecyclerView.ViewHolder {
    /**
     * Public and final so binding and click handling can reach this cell's adapter.
     */
    public final SearchAdapterPeliseries adapter;
    public final ImageView iconView;
    public final TextView titleView;

    public SearchPeliseriesViewHolder(SearchAdapterPeliseries adapterPeliseries, View view) {
        super(view);
        this.adapter = adapterPeliseries;

        // Referencias a las vistas dentro del layout
        this.iconView = view.findViewById(R.id.channel_icon); // ImageView
        this.titleView = view.findViewById(R.id.channel_title); // TextView

        // Clic en el elemento
        view.setOnClickListener(new ClickDispatcher(this, 5));
    }
}
