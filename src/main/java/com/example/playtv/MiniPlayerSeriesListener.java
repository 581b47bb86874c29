package com.example.playtv;

import androidx.annotation.Keep;

import com.google.android.material.tabs.TabLayout;

/**
 * Season tabs of MiniPlayerSeries: a selected tab loads the chapters of the season at its
 * position.
 */
@Keep
public final class MiniPlayerSeriesListener implements TabLayout.OnTabSelectedListener {
    public final MiniPlayerSeries activity;

    public MiniPlayerSeriesListener(MiniPlayerSeries activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The tab position is used as the season index, so tabs must follow season order.
        MiniPlayerSeries.invokeLoadEpisodes(activity, tab.getPosition());
    }

    /**
     * Reselecting the current tab does nothing, so its chapters are not loaded again.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
