/*
 * Shows a season's chapters in a RecyclerView. onCreateViewHolder inflates item_episode into an
 * EpisodeViewHolder, and onBindViewHolder writes the chapter name and sets a click that hands that
 * chapter's URL to the listener. The chapter list is the one piece of changing state: updateData
 * replaces it, and every row is then redrawn from the new list.
 */
package com.example.playtv;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Chapters of one season, one row each with its name; a click passes the chapter URL to the
 * listener.
 */
@Keep
public class EpisodeAdapter extends RecyclerView.Adapter<EpisodeAdapter.EpisodeViewHolder> {

    /**
     * A chapter was picked.
     */
    public interface OnEpisodeClickListener {
        void onEpisodeClick(String url);
    }

    /**
     * Not final, because updateData swaps in another season's list.
     */
    private List<Capitulo> capitulos;
    private final OnEpisodeClickListener listener;

    /**
     * The list is kept by reference, so a null list makes getItemCount throw.
     */
    public EpisodeAdapter(List<Capitulo> capitulos, OnEpisodeClickListener listener) {
        this.capitulos = capitulos;
        this.listener = listener;
    }

    /**
     * Shows another season's chapters in place of the current ones.
     */
    public void updateData(List<Capitulo> nuevos) {
        this.capitulos = nuevos;
        // With no item-level diff, every visible row is rebound from the new list.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public EpisodeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_episode, parent, false);
        return new EpisodeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull EpisodeViewHolder holder, int position) {
        // Capturing this Capitulo at bind time and setting a new listener on each bind means a
        // recycled row always opens the chapter it now shows.
        Capitulo capitulo = capitulos.get(position);
        holder.nameText.setText(capitulo.getNombre());
        holder.itemView.setOnClickListener(v -> listener.onEpisodeClick(capitulo.getUrl()));
    }

    @Override
    public int getItemCount() { return capitulos.size(); }

    /**
     * Holds the chapter name view.
     */
    public static final class EpisodeViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameText;

        public EpisodeViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.episodeName);
        }
    }
}
