/*
 * Serves two kinds of click target, picked by the mode int given at construction. Mode 0 treats
 * item as a CategoryViewHolder and flips the expanded flag of the category at that holder's
 * position in the adapter's list. It then rebinds that row and, when the row has just expanded,
 * moves focus into its nested list. Any other mode treats item as a ChannelItem and starts
 * PlayerActivity with its name, URL, type, getDrm_license_uri value and, when present, its headers
 * as JSON. The adapter must be a CategoryAdapter for mode 0 and a ChannelAdapter otherwise, or the
 * casts throw ClassCastException.
 */
package com.example.playtv;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.util.Map;

public final class ChannelOrCategoryClickListener implements View.OnClickListener {
    public final RecyclerView.Adapter<?> adapter;
    public final Object item;
    /**
     * The mode also fixes how item and adapter are cast in onClick, so the three constructor
     * arguments must be chosen together.
     */
    public final int mode;

    public ChannelOrCategoryClickListener(RecyclerView.Adapter<?> a, Object obj, int i) {
        this.mode = i;
        this.adapter = a;
        this.item = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                CategoryViewHolder categoryViewHolder = (CategoryViewHolder) this.item;
                int position = categoryViewHolder.getAdapterPosition();
                // NO_POSITION comes back while the holder has no bound adapter position, for
                // example during a pending layout pass, and the click is then ignored.
                if (position != RecyclerView.NO_POSITION) {
                    // The flag is read before it is flipped so the branch below knows the new
                    // state: false before means the row is now expanded.
                    boolean isCurrentlyExpanded = CategoryAdapter.getCategoryList((CategoryAdapter) this.adapter)
                            .get(position)
                            .isExpanded();
                    CategoryAdapter.getCategoryList((CategoryAdapter) this.adapter)
                            .get(position)
                            .setExpanded(!isCurrentlyExpanded);
                    // Focus is requested in a post so that this runs after the rebind lays out the
                    // nested list.
                    if (!isCurrentlyExpanded) {
                        ((CategoryAdapter) this.adapter).notifyItemChanged(position);
                        categoryViewHolder.recyclerView.post(new Runnable() {
                                    @Override
                                    public final void run() {
                                        categoryViewHolder.recyclerView.requestFocus();
                                    }
                                }
                        );
                    } else {
                        ((CategoryAdapter) this.adapter).notifyItemChanged(position);
                    }
                }
                break;
            default:
                ChannelItem channelItem = (ChannelItem) this.item;
                // A null map and an empty map both lead to no headers extra.
                Map<String, String> headers = channelItem.getHeaders();
                // An empty json means no headers, and then the extra is left off rather than
                // sent as empty JSON.
                String json = "";
                if (headers != null && !headers.isEmpty()) {
                    // For example, a map with one entry User-Agent to tv becomes the string
                    // {"User-Agent":"tv"}.
                    json = new Gson().toJson(headers);
                }
                ChannelAdapter channelAdapter = (ChannelAdapter) this.adapter;
                // No FLAG_ACTIVITY_NEW_TASK is set, so the adapter's context must be an Activity
                // context for startActivity to work.
                Intent intent = new Intent(ChannelAdapter.getContext(channelAdapter), PlayerActivity.class);
                intent.putExtra("CHANNEL_NAME", channelItem.getName());
                intent.putExtra("CHANNEL_URL", channelItem.getUrl());
                intent.putExtra("CHANNEL_TYPE", channelItem.getType());
                // Each of these four extras is put even when its value is null, and the player
                // then reads null for that key.
                intent.putExtra("CHANNEL_DRM", channelItem.getDrm_license_uri());
                if (!TextUtils.isEmpty(json)) {
                    intent.putExtra("CHANNEL_HEADERS_JSON", json);
                }
                ChannelAdapter.getContext(channelAdapter).startActivity(intent);
                break;
        }
    }
}
