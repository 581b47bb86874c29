/*
 * Routes a header button click by the mode set at construction. Mode 0 asks the adapter's toolbar
 * action listener to search, 1 asks it to refresh, and any other value starts SelectorActivity
 * from the adapter's context. The adapter is read from the holder on each click, and a null
 * toolbar listener makes modes 0 and 1 do nothing.
 */
package com.example.playtv;

import android.content.Intent;
import android.view.View;

public final class PeliseriesControlsClickListener implements View.OnClickListener {
    public final PeliseriesViewHolder holder;
    public final int mode;

    public PeliseriesControlsClickListener(PeliseriesViewHolder holder, int i) {
        this.mode = i;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                CategoryAdapterPeliseries adapter = this.holder.adapter;
                if (CategoryAdapterPeliseries.getToolbarActionListener(adapter) != null) {
                    CategoryAdapterPeliseries.getToolbarActionListener(adapter).onSearchClick();
                }
                break;
            case 1:
                CategoryAdapterPeliseries adapter2 = this.holder.adapter;
                if (CategoryAdapterPeliseries.getToolbarActionListener(adapter2) != null) {
                    CategoryAdapterPeliseries.getToolbarActionListener(adapter2).onRefreshClick();
                }
                break;
            // PeliseriesViewHolder passes 2 for this branch, but any value other than 0 or 1 lands
            // here too.
            default:
                PeliseriesViewHolder viewHolder = this.holder;
                CategoryAdapterPeliseries adapter3 = viewHolder.adapter;
                // The intent carries no extras, so SelectorActivity gets nothing from this screen.
                Intent intent = new Intent(CategoryAdapterPeliseries.getContext(adapter3), SelectorActivity.class);
                CategoryAdapterPeliseries.getContext(adapter3).startActivity(intent);
                break;
        }
    }
}
