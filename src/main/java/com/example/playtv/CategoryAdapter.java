/*
 * Shows a vertical list of CategoryItem rows, each with a title, an indicator image and a nested
 * vertical list of its ChannelItem entries backed by a new ChannelAdapter. The item's expanded
 * flag decides whether the nested list is visible and whether the indicator is turned 180 degrees.
 * Focus, click and key events on each row go to CategoryFocusListener,
 * ChannelOrCategoryClickListener and CategoryKeyListener, each built with this adapter and the
 * holder. The static accessors give such helpers the private list and focus callback, which stays
 * null until setOnCategoryFocusChangeListener is called.
 */
package com.example.playtv;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

@Keep
public class CategoryAdapter extends RecyclerView.Adapter {
    private List<CategoryItem> categoryList;
    private Context context;
    private CategoryFocusCallback focusChangeListener;

    public CategoryAdapter(Context context, List<CategoryItem> list) {
        this.context = context;
        this.categoryList = list;
    }

    /**
     * Static accessor so helper listeners can read the rows this adapter binds; it returns the
     * live field, not a copy.
     */
    public static List<CategoryItem> getCategoryList(CategoryAdapter categoryAdapter) {
        return categoryAdapter.categoryList;
    }

    public static CategoryFocusCallback getFocusChangeListener(CategoryAdapter categoryAdapter) {
        return categoryAdapter.focusChangeListener;
    }

    @Override 
    public int getItemCount() {
        List<CategoryItem> list = this.categoryList;
        // A null list counts as zero rows, so RecyclerView never asks onBindViewHolder to index
        // into it.
        return list == null ? 0 : list.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // RecyclerView calls this raw overload; the cast holds because onCreateViewHolder only
        // returns CategoryViewHolder.
        onBindViewHolder((CategoryViewHolder) viewHolder, i);
    }

    public void setOnCategoryFocusChangeListener(CategoryFocusCallback categoryFocusCallback) {
        this.focusChangeListener = categoryFocusCallback;
    }

    public void onBindViewHolder(CategoryViewHolder categoryViewHolder, int i) {
        CategoryItem categoryItem = this.categoryList.get(i);
        categoryViewHolder.titleView.setText(categoryItem.getName());
        // Vertical by default; a new layout manager and adapter are made on every bind,
        // so child scroll state does not survive rebinding.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        categoryViewHolder.recyclerView.setLayoutManager(linearLayoutManager);
        ChannelAdapter channelAdapter = new ChannelAdapter(context, categoryItem.getSamples());
        categoryViewHolder.recyclerView.setAdapter(channelAdapter);
        // Each child adapter gets its own DelegatingCallback built with the code 22; this
        // adapter's focusChangeListener is not passed down to it.
        channelAdapter.setOnChannelFocusChangeListener(new DelegatingCallback(22));
        // Both branches set visibility and rotation because a recycled holder may still carry the
        // other state; e.g. an expanded item shows its list with the indicator at 180, a collapsed
        // one hides it with GONE and rotation 0.
        if (categoryItem.isExpanded()) {
            categoryViewHolder.recyclerView.setVisibility(View.VISIBLE);
            categoryViewHolder.imageView.setRotation(180.0f);
        } else {
            categoryViewHolder.recyclerView.setVisibility(View.GONE);
            categoryViewHolder.imageView.setRotation(0.0f);
        }
        // New listeners are built on every bind and replace the ones left from the holder's
        // previous item.
        categoryViewHolder.rowView.setOnFocusChangeListener(new CategoryFocusListener(this, categoryViewHolder));
        // The click listener gets the holder with code 0 here, whereas ChannelAdapter passes a
        // ChannelItem with code 1.
        categoryViewHolder.rowView.setOnClickListener(new ChannelOrCategoryClickListener(this,categoryViewHolder,0));

        categoryViewHolder.rowView.setOnKeyListener(new CategoryKeyListener(this, categoryViewHolder));
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.category_row_item, viewGroup, false);
        CategoryViewHolder categoryViewHolder = new CategoryViewHolder(inflate);

        // Vincular las vistas correctamente
        categoryViewHolder.imageView = (ImageView) inflate.findViewById(R.id.category_row_indicator);
        categoryViewHolder.titleView = (TextView) inflate.findViewById(R.id.category_title_view);
        categoryViewHolder.recyclerView = (RecyclerView) inflate.findViewById(R.id.child_recycler_view);
        categoryViewHolder.rowView = inflate.findViewById(R.id.category_row_view);

        return categoryViewHolder;
    }
}
