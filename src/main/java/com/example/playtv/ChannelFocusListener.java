package com.example.playtv;

import android.view.View;

/**
 * Gaining focus sets the selected background, and the background is cleared again when
 * focus leaves it. The int argument is ignored.
 */
public final class ChannelFocusListener implements View.OnFocusChangeListener {
    public final ChannelAdapter adapter;

    public ChannelFocusListener(ChannelAdapter channelAdapter, int position) {
        this.adapter = channelAdapter;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            view.setBackgroundResource(R.drawable.bg_channel_item_selected);
            // Only checks that a listener exists; it is never called.
            if (ChannelAdapter.getFocusChangeListener(adapter) != null) {
                ChannelAdapter.getFocusChangeListener(adapter).getClass();
            }
        } else {
            view.setBackgroundResource(0);
        }
    }
}
