package com.example.playtv;

/**
 * An item of a ChannelAdapterPeliseries row was clicked.
 */
public interface ChannelPeliseriesListener {
    /**
     * position is the one the item was bound at, as ChannelRowClickListener passes it.
     */
    void onItemClick(int position);
}
