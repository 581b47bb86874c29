/*
 * Holds the name and icon views of one PeliSeriesAdaptador card, found once in the item view by
 * id. It also keeps the adapter, so code that binds or clicks the card can reach it.
 */
package com.example.playtv;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Vertical card of PeliSeriesAdaptador: the item's name and icon.
 */
public final class PeliSeriesViewHolder extends RecyclerView.ViewHolder {
    public final PeliSeriesAdaptador adapter;
    public final TextView nameTextView;
    public final ImageView iconImageView;

    /**
     * The ids are the same channel_title and channel_icon ids that the channel row holders use.
     */
    public PeliSeriesViewHolder(PeliSeriesAdaptador adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.nameTextView = itemView.findViewById(R.id.channel_title);
        this.iconImageView = itemView.findViewById(R.id.channel_icon);
    }
}
