package com.example.playtv;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Click on an item of a row: kind 0 tells the ChannelAdapterPeliseries row's listener and any other
 * value the ChannelAdapterSeries row's, with the position the item was bound at.
 */
public final class ChannelRowClickListener implements View.OnClickListener {
    public final RecyclerView.ViewHolder holder;
    public final int position;
    public final int kind;

    /**
     * The position is fixed when the listener is made at bind time; a list changed without a
     * rebind reports the old one.
     */
    public ChannelRowClickListener(RecyclerView.ViewHolder holder, int position, int kind) {
        this.holder = holder;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // The holder must match the kind: 0 needs a ChannelPeliseriesViewHolder, any other value a
        // ChannelSeriesViewHolder, or the cast throws.
        switch (this.kind) {
            case 0:
                ChannelAdapterPeliseries.getOnChannelClickListener(((ChannelPeliseriesViewHolder) this.holder).adapter).onItemClick(this.position);
                break;
            default:
                ChannelAdapterSeries.getOnSerieClickListener(((ChannelSeriesViewHolder) this.holder).adapter).onItemClick(this.position);
                break;
        }
    }
}
