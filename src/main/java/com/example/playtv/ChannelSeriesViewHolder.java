package com.example.playtv;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One series of a row: its title and icon. It keeps the adapter so binding can reach the
 * adapter's context and listener.
 */
public final class ChannelSeriesViewHolder extends RecyclerView.ViewHolder {
    /**
     * ChannelRowClickListener, for any kind but 0, reaches the row's listener through this field.
     */
    public final ChannelAdapterSeries adapter;
    public final TextView titleView;
    public final ImageView iconView;

    /**
     * Both views are looked up once; each is null if the item layout lacks that id.
     */
    public ChannelSeriesViewHolder(ChannelAdapterSeries adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.titleView = itemView.findViewById(R.id.channel_title);
        this.iconView = itemView.findViewById(R.id.channel_icon);
    }
}
