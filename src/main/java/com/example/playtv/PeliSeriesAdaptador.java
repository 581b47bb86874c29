/*
 * Binds a list of channel items to vertical cards in a RecyclerView. Each card shows the item's
 * name and its icon, which Glide loads with a placeholder. A click on a card goes to a
 * ClickDispatcher built from the holder, the bound position and 1.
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
public class PeliSeriesAdaptador extends RecyclerView.Adapter {

    private Context context;
    /**
     * Held by reference as passed in, so getItemCount and binding read the caller's list directly.
     */
    private List<ChannelItem> channelList;
    private ItemActionCallback onChannelClickListener;

    public PeliSeriesAdaptador(Context context, List<ChannelItem> channelList, ItemActionCallback listener) {
        this.context = context;
        this.channelList = channelList;
    }

    @Override
    public PeliSeriesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflamos el layout de la tarjeta
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_channel_vertical, parent, false);
        return new PeliSeriesViewHolder(this, inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The raw adapter type hands over a plain ViewHolder; the cast holds because
        // onCreateViewHolder only creates PeliSeriesViewHolder.
        onBindViewHolder((PeliSeriesViewHolder) holder, position);
    }

    public void onBindViewHolder(PeliSeriesViewHolder holder, int position) {
        ChannelItem element = channelList.get(position);
        holder.nameTextView.setText(element.getName());
        // The placeholder drawable is shown while the icon URL loads.
        Glide.with(holder.adapter.context)
                .load(element.getIcono())
                .placeholder(R.drawable.placeholder_category)
                .into(holder.iconImageView);
        // A new click listener is set on every bind, capturing this holder and the position it was
        // bound at.
        holder.itemView.setOnClickListener(new ClickDispatcher(holder, position, 1));
    }

    @Override
    public int getItemCount() {
        return channelList.size();
    }
}
