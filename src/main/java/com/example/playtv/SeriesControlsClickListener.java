/*
 * Routes a series header button click by the mode given at construction. Mode 0 calls the toolbar
 * action listener's onSearchClick, 1 its onRefreshClick, and any other value starts
 * SelectorActivity from the adapter's context with no extras. The adapter comes from the holder on
 * each click. With no toolbar listener set, modes 0 and 1 do nothing.
 */
package com.example.playtv;

import android.content.Intent;
import android.view.View;

public final class SeriesControlsClickListener implements View.OnClickListener {
    public final SeriesViewHolder holder;
    public final int mode;

    public SeriesControlsClickListener(SeriesViewHolder holder, int i) {
        this.mode = i;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                CategoryAdapterSeries adapter = this.holder.adapter;
                if (CategoryAdapterSeries.getToolbarActionListener(adapter) != null) {
                    CategoryAdapterSeries.getToolbarActionListener(adapter).onSearchClick();
                }
                break;
            case 1:
                CategoryAdapterSeries adapter2 = this.holder.adapter;
                if (CategoryAdapterSeries.getToolbarActionListener(adapter2) != null) {
                    CategoryAdapterSeries.getToolbarActionListener(adapter2).onRefreshClick();
                }
                break;
            // SeriesViewHolder passes 2 for the selector button, and any value besides 0 and 1
            // reaches this branch.
            default:
                SeriesViewHolder viewHolder = this.holder;
                Intent intent = new Intent(CategoryAdapterSeries.getContext(viewHolder.adapter), SelectorActivity.class);
                CategoryAdapterSeries.getContext(viewHolder.adapter).startActivity(intent);
                break;
        }
    }
}
