/*
 * Shows each Temporada as a row inflated from item_temporada, filling its title from getNombre.
 * Each row gets a ClickDispatcher built with the holder, the bound position and mode 9. The
 * adapter keeps the list it is given and reads it on every bind and count.
 */
package com.example.playtv;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

@Keep
public class TemporadaAdapter extends RecyclerView.Adapter<TemporadaViewHolder> {
    private List<Temporada> temporadaList;
    private TemporadaClickListener onTemporadaClickListener;

    public TemporadaAdapter(List<Temporada> temporadaList, TemporadaClickListener listener) {
        this.temporadaList = temporadaList;
    }

    @NonNull
    @Override
    public TemporadaViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_temporada, parent, false);
        return new TemporadaViewHolder(this, view);
    }

    @Override
    public void onBindViewHolder(@NonNull TemporadaViewHolder holder, int position) {
        // The list is held by reference, so adding or removing seasons in it needs a matching
        // notify call before the next layout, or get can go out of bounds.
        Temporada temporada = temporadaList.get(position);
        holder.titleText.setText(temporada.getNombre());
        // A new listener is made on every bind and captures the bind-time position, so a row moved
        // without being rebound keeps its old index.
        holder.itemView.setOnClickListener(new ClickDispatcher(holder, position, 9));
    }

    @Override
    public int getItemCount() { return temporadaList.size(); }
}
