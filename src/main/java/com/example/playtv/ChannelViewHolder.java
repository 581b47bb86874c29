package com.example.playtv;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row of one channel from channel_row_item; ChannelAdapter assigns the fields after construction.
 */
public final class ChannelViewHolder extends RecyclerView.ViewHolder {
    /**
     * Both fields stay null until set; the constructor looks no view up.
     */
    public ImageView iconView;
    public TextView titleView;

    public ChannelViewHolder(View itemView) {
        super(itemView);
    }
}
