package com.example.playtv;

import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Handles remote keys on a category row: OK toggles expansion, and DOWN moves into the expanded
 * nested list.
 */
public final class CategoryKeyListener implements View.OnKeyListener {
    public final CategoryAdapter adapter;
    public final CategoryViewHolder holder;

    public CategoryKeyListener(CategoryAdapter categoryAdapter, CategoryViewHolder categoryViewHolder) {
        this.adapter = categoryAdapter;
        this.holder = categoryViewHolder;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        // 0 is KeyEvent.ACTION_DOWN, so each press acts once and the release is ignored.
        if (event.getAction() == KeyEvent.ACTION_DOWN) { // If the key is pressed (not released)
            int adapterPosition = this.holder.getAdapterPosition();
            if (adapterPosition != RecyclerView.NO_POSITION) {
                CategoryItem category = CategoryAdapter.getCategoryList(this.adapter).get(adapterPosition);
                // Verify whether the following key is the "OK" button on the TV
                if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_CENTER) { // KEYCODE_ENTER (66) or KEYCODE_DPAD_CENTER (23)
                    // Toggle the expand state of the category
                    boolean isCurrentlyExpanded = category.isExpanded();
                    category.setExpanded(!isCurrentlyExpanded);
                    // If the category is now expanded, focus moves to the nested RecyclerView
                    if (!isCurrentlyExpanded) {
                        this.adapter.notifyItemChanged(adapterPosition);
                        // Posted so focus moves only after notifyItemChanged has rebound and laid
                        // out the nested list.
                        this.holder.recyclerView.post(new Runnable() {
                            @Override
                            public final void run() {
                                holder.recyclerView.requestFocus();
                            }
                        });
                        return true; // Key consumed
                    } else {
                        this.adapter.notifyItemChanged(adapterPosition);
                        return true; // Key consumed
                    }
                } // We check if the user presses D-PAD DOWN to navigate inside the RecyclerView
                else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) { // KEYCODE_DPAD_DOWN (20)
                    if (category.isExpanded()) {
                        // If the category is expanded and the nested RecyclerView has elements
                        int count = this.holder.recyclerView.getChildCount();
                        if (count > 0) {
                            View firstChild = this.holder.recyclerView.getChildAt(0);
                            if (firstChild != null) {
                                firstChild.requestFocus();
                                return true; // Key consumed
                            }
                        }
                    }
                }
            }
        }
        return false; // Key not consumed
    }
}
