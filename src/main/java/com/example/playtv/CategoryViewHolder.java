/*
 * The constructor only hands the item view to the superclass, so all four view fields start null
 * until something assigns them.
 */
package com.example.playtv;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class CategoryViewHolder extends RecyclerView.ViewHolder {
    public ImageView imageView;
    public RecyclerView recyclerView;
    public View rowView;
    public TextView titleView;

    public CategoryViewHolder(View itemView) {
        super(itemView);
    }
}
