/*
 * Binds ChannelItem rows to a title and an icon loaded with Glide, using the launcher icon as the
 * placeholder. Each row is made focusable, including in touch mode. Focus changes go to
 * ChannelFocusListener with this adapter and the row position, and clicks go to
 * ChannelOrCategoryClickListener with the ChannelItem. The focus callback comes from
 * setOnChannelFocusChangeListener and is exposed to those helpers through the static getter.
 */
package com.example.playtv;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

@Keep
public class ChannelAdapter extends RecyclerView.Adapter {

    private Context context;
    private ChannelFocusCallback focusChangeListener;
    private List<ChannelItem> channelList;

    public ChannelAdapter(Context context, List<ChannelItem> channelItems) {
        this.context = context;
        this.channelList = channelItems;
    }

    public static Context getContext(ChannelAdapter channelAdapter) {
        return channelAdapter.context;
    }

    /**
     * Returns null until setOnChannelFocusChangeListener is called.
     */
    public static ChannelFocusCallback getFocusChangeListener(ChannelAdapter channelAdapter) {
        return channelAdapter.focusChangeListener;
    }

    @Override
    public int getItemCount() {
        List<ChannelItem> list = this.channelList;
        // A null list counts as zero rows; CategoryItem.getSamples already turns null into an
        // empty list.
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        onBindViewHolder((ChannelViewHolder) viewHolder, i);
    }

    public void setOnChannelFocusChangeListener(ChannelFocusCallback channelFocusChangeCallback) {
        this.focusChangeListener = channelFocusChangeCallback;
    }

    public void onBindViewHolder(ChannelViewHolder holder, int i) {
        ChannelItem channelItem = this.channelList.get(i);
        holder.titleView.setText(channelItem.getName());
        // The request is tied to the adapter's context, and the placeholder is shown until the
        // icon loads.
        Glide.with(context).load(channelItem.getIcono()).placeholder(R.mipmap.ic_launcher_round).into(holder.iconView);
        View view = holder.itemView;
        view.setFocusable(true);
        // Focusable in touch mode too, so the row can take focus and fire its focus listener
        // without a D-pad.
        view.setFocusableInTouchMode(true);
        // The position is captured at bind time; a later bind of this holder replaces the listener
        // with the new position.
        view.setOnFocusChangeListener(new ChannelFocusListener(this, i));
        view.setOnClickListener(new ChannelOrCategoryClickListener( this, channelItem, 1 ));
    }

    @Override
    public ChannelViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row itself.
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.channel_row_item, viewGroup, false);
        ChannelViewHolder holder = new ChannelViewHolder(inflate);

        // Vinculación de vistas: Usa el método `findViewById` desde el layout `inflate`.
        holder.iconView = (ImageView) inflate.findViewById(R.id.channel_icon_view);
        holder.titleView = (TextView) inflate.findViewById(R.id.channel_title_view);

        return holder;
    }
}
