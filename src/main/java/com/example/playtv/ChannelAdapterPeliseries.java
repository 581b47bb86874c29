package com.example.playtv;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Keep;

import java.util.List;

/**
 * Horizontal row of movie or series items; a click reports the row position through listener kind
 * 0.
 */
@Keep
public class ChannelAdapterPeliseries extends h0.A_2 {

    private Context context;
    private List<ChannelItem> channelList;
    private ChannelPeliseriesListener onChannelClickListener;

    public ChannelAdapterPeliseries(Context cntxt, List<ChannelItem> list, ChannelPeliseriesListener channelAdapterPeliseriesListener) {
        this.context = cntxt;
        this.channelList = list;
        this.onChannelClickListener = channelAdapterPeliseriesListener;
    }

    public static ChannelPeliseriesListener getOnChannelClickListener(ChannelAdapterPeliseries channelAdapterPeliseries) {
        return channelAdapterPeliseries.onChannelClickListener;
    }

    @Override
    public int getItemCount() {
        // Throws if constructed with a null list.
        return this.channelList.size();
    }

    @Override
    public void onBindViewHolder(h0.a0_2 viewHolder, int i) {
        onBindViewHolder((ChannelPeliseriesViewHolder) viewHolder, i);
    }

    public void onBindViewHolder(ChannelPeliseriesViewHolder holder, int i) {
        ChannelItem channelItem = this.channelList.get(i);
        holder.getClass();
        holder.titleView.setText(channelItem.getName());
        ((com.bumptech.glide.k_2) com.bumptech.glide.b_2.d(holder.adapter.context).k(channelItem.getIcono()).i(R.drawable.series_placeholder)).w(holder.iconView);
        // Kind 0 marks a movie item, compared with kind 1 in ChannelAdapterSeries.
        holder.a.setOnClickListener(new ChannelRowClickListener(holder, i, 0));
    }

    @Override
    public ChannelPeliseriesViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.channel_row_item_peliseries, viewGroup, false);
        return new ChannelPeliseriesViewHolder(this, inflate);
    }
}
