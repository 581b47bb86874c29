/*
 * Acts only when a category row gains focus. It then fetches the adapter's focus callback through
 * a static accessor and, if one is set, reads the holder's adapter position. Losing focus does
 * nothing.
 */
package com.example.playtv;

import android.view.View;

public final class CategoryFocusListener implements View.OnFocusChangeListener {
    public final CategoryAdapter adapter;
    public final CategoryViewHolder holder;

    public CategoryFocusListener(CategoryAdapter categoryAdapter, CategoryViewHolder categoryViewHolder) {
        this.adapter = categoryAdapter;
        this.holder = categoryViewHolder;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            CategoryFocusCallback focusChangeListener = CategoryAdapter.getFocusChangeListener(this.adapter);
            if (focusChangeListener != null) {
                // Obtener la posición actual
                holder.getAdapterPosition();
            }
        }
    }
}
