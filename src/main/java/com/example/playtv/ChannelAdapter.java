package com.example.playtv;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Keep;

import java.util.List;

/**
 * Channel list shown inside an expanded CategoryAdapter row.
 */
@Keep
public class ChannelAdapter extends h0.A_2 {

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

    public static ChannelFocusCallback getFocusChangeListener(ChannelAdapter channelAdapter) {
        return channelAdapter.focusChangeListener;
    }

    @Override
    public int getItemCount() {
        List<ChannelItem> list = this.channelList;
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    @Override
    public void onBindViewHolder(h0.a0_2 viewHolder, int i) {
        onBindViewHolder((ChannelViewHolder) viewHolder, i);
    }

    public void setOnChannelFocusChangeListener(ChannelFocusCallback channelFocusChangeCallback) {
        this.focusChangeListener = channelFocusChangeCallback;
    }

    public void onBindViewHolder(ChannelViewHolder holder, int i) {
        ChannelItem channelItem = this.channelList.get(i);
        holder.titleView.setText(channelItem.getName());
        ((com.bumptech.glide.k_2) com.bumptech.glide.b_2.d(context).k(channelItem.getIcono()).i(R.mipmap.ic_launcher_round)).w(holder.iconView);
        View view = holder.a;
        // Focus in touch mode lets remote or keyboard navigation land on each row.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        // The listener captures the bound position, which goes stale if items move without a
        // rebind.
        view.setOnFocusChangeListener(new ChannelFocusListener(this, i));
        view.setOnClickListener(new ChannelOrCategoryClickListener( this, channelItem, 1 ));
    }

    @Override
    public ChannelViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.channel_row_item, viewGroup, false);
        ChannelViewHolder holder = new ChannelViewHolder(inflate);

        // Vinculación de vistas: Usa el método `findViewById` desde el layout `inflate`.
        holder.iconView = (ImageView) inflate.findViewById(R.id.channel_icon_view);
        holder.titleView = (TextView) inflate.findViewById(R.id.channel_title_view);

        return holder;
    }
}
