/*
 * Binds ChannelItem posters in a carousel, each with a title and a Glide-loaded icon that uses the
 * series placeholder. Clicks go to ChannelRowClickListener with the holder, the position and code
 * 0. The click listener is given at construction and exposed through a static getter;
 * CategoryAdapterPeliseries supplies a lambda that adds its row index.
 */
package com.example.playtv;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Keep;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

@Keep
public class ChannelAdapterPeliseries extends RecyclerView.Adapter {

    private Context context;
    private List<ChannelItem> channelList;
    private ChannelPeliseriesListener onChannelClickListener;

    public ChannelAdapterPeliseries(Context cntxt, List<ChannelItem> list, ChannelPeliseriesListener channelAdapterPeliseriesListener) {
        this.context = cntxt;
        this.channelList = list;
        this.onChannelClickListener = channelAdapterPeliseriesListener;
    }

    /**
     * Exposes the listener to ChannelRowClickListener and similar helpers.
     */
    public static ChannelPeliseriesListener getOnChannelClickListener(ChannelAdapterPeliseries channelAdapterPeliseries) {
        return channelAdapterPeliseries.onChannelClickListener;
    }

    @Override
    public int getItemCount() {
        // The list must be non-null; CategoryAdapterPeliseries always passes a fresh copy.
        return this.channelList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        onBindViewHolder((ChannelPeliseriesViewHolder) viewHolder, i);
    }

    public void onBindViewHolder(ChannelPeliseriesViewHolder holder, int i) {
        ChannelItem channelItem = this.channelList.get(i);
        // The getClass() result is discarded; the call throws NullPointerException if the holder
        // is null.
        holder.getClass();
        holder.titleView.setText(channelItem.getName());
        Glide.with(holder.adapter.context).load(channelItem.getIcono()).placeholder(R.drawable.series_placeholder).into(holder.iconView);
        // Code 0 is used here, whereas ChannelAdapterSeries passes 1 to the same listener class.
        holder.itemView.setOnClickListener(new ChannelRowClickListener(holder, i, 0));
    }

    @Override
    public ChannelPeliseriesViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.channel_row_item_peliseries, viewGroup, false);
        // The holder keeps this adapter so bind can reach its context.
        return new ChannelPeliseriesViewHolder(this, inflate);
    }
}
