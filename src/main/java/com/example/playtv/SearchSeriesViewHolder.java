/*
 * Finds the icon and title views of a search result row and installs a ClickDispatcher built with
 * mode 6 on the whole row.
 */
package com.example.playtv;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class SearchSeriesViewHolder extends RecyclerView.ViewHolder {
    public final ImageView iconView;
    public final TextView titleView;
    public final SearchAdapterSeries adapter;

    public SearchSeriesViewHolder(SearchAdapterSeries adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.iconView = itemView.findViewById(R.id.channel_icon);
        this.titleView = itemView.findViewById(R.id.channel_title);

        // Click listener
        itemView.setOnClickListener(new ClickDispatcher(this, 6));

        // Both flags are set so the row can take focus from D-pad keys and also while the device
        // is in touch mode.
        itemView.setFocusable(true);
        itemView.setFocusableInTouchMode(true);
    }
}
