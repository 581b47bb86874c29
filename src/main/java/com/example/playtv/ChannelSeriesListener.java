package com.example.playtv;

/**
 * A series of a ChannelAdapterSeries row was clicked.
 */
public interface ChannelSeriesListener {
    /**
     * position is the one the item was bound at, as ChannelRowClickListener passes it.
     */
    void onItemClick(int position);
}
