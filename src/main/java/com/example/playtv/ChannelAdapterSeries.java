/*
 * Binds Serie posters in a carousel, each with its name and a Glide-loaded icon that uses the
 * series placeholder. Clicks go to ChannelRowClickListener with the holder, the position and code
 * 1. The click listener is given at construction and exposed through a static getter;
 * CategoryAdapterSeries supplies a lambda that adds its row index.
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
public class ChannelAdapterSeries extends RecyclerView.Adapter {

    private Context context;
    private List<Serie> serieList;
    private ChannelSeriesListener onSerieClickListener;

    public ChannelAdapterSeries(Context cntxt, List<Serie> list, ChannelSeriesListener channelAdapterSeriesListener) {
        this.context = cntxt;
        this.serieList = list;
        this.onSerieClickListener = channelAdapterSeriesListener;
    }

    public static ChannelSeriesListener getOnSerieClickListener(ChannelAdapterSeries channelAdapterSeries) {
        return channelAdapterSeries.onSerieClickListener;
    }

    @Override
    public int getItemCount() {
        // The list must be non-null; CategoryAdapterSeries passes Categoria.getSeries(), which
        // never returns null.
        return this.serieList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        onBindViewHolder((ChannelSeriesViewHolder) viewHolder, i);
    }

    public void onBindViewHolder(ChannelSeriesViewHolder holder, int i) {
        Serie serie = this.serieList.get(i);
        // The getClass() result is discarded; the call throws NullPointerException if the holder
        // is null.
        holder.getClass();
        holder.titleView.setText(serie.getNombre());
        Glide.with(holder.adapter.context).load(serie.getIcono()).placeholder(R.drawable.series_placeholder).into(holder.iconView);
        // Code 1 is used here, whereas ChannelAdapterPeliseries passes 0 to the same listener
        // class.
        holder.itemView.setOnClickListener(new ChannelRowClickListener(holder, i, 1));
    }

    @Override
    public ChannelSeriesViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Shares the row layout with ChannelAdapterPeliseries.
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.channel_row_item_peliseries, viewGroup, false);
        return new ChannelSeriesViewHolder(this, inflate);
    }
}
