package com.example.playtv;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row of search results; both focus flags are set so D-pad and remote navigation can select it.
 */
public final class SearchSeriesViewHolder extends RecyclerView.ViewHolder {
    public final ImageView posterImage;
    public final TextView titleText;
    public final SearchAdapterSeries adapter;

    public SearchSeriesViewHolder(SearchAdapterSeries adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.posterImage = itemView.findViewById(R.id.poster_image);
        this.titleText = itemView.findViewById(R.id.title_text);

        // Click listener
        itemView.setOnClickListener(new ClickDispatcher(this, 6));

        itemView.setFocusable(true);
        itemView.setFocusableInTouchMode(true);
    }
}
