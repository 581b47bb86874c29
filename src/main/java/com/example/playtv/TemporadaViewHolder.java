/*
 * Keeps the season title view, found by id when the row is created, and the adapter that created
 * the holder, so row listeners can reach both.
 */
package com.example.playtv;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class TemporadaViewHolder extends RecyclerView.ViewHolder {
    public final TextView titleText;
    public final TemporadaAdapter adapter;

    public TemporadaViewHolder(TemporadaAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        titleText = itemView.findViewById(R.id.temporadaTitleText);
    }
}
