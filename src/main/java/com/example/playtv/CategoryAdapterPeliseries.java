/*
 * Shows CategoryItem rows as titled horizontal carousels of ChannelItem posters. Row 0 gets the
 * first-row header background and shows the selector, refresh and search buttons, while every
 * other row gets the other background with those buttons hidden. Each carousel is a
 * ChannelAdapterPeliseries over a copy of the row's samples. A tapped poster reports its row and
 * position through onCategoryClickListener, which is cast to PelisListener. After row 0 is bound
 * with at least one poster, focus is posted onto that first poster.
 */
package com.example.playtv;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Keep;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

@Keep
public class CategoryAdapterPeliseries extends RecyclerView.Adapter {

    private Context context;
    private ArrayList<CategoryItem> categoryList;
    /**
     * Receives poster clicks; bind casts it to PelisListener on each click, so a listener of any
     * other type throws ClassCastException when a poster is tapped.
     */
    private ChannelActionListener onCategoryClickListener;
    /**
     * Read in the shown code only through getToolbarActionListener.
     */
    private PeliseriesActionListener toolbarActionListener;

    public CategoryAdapterPeliseries(Context cntxt, ArrayList<CategoryItem> arrayList, ChannelActionListener onCategoryClickListener, PeliseriesActionListener peliseriesActionListener) {
        this.context = cntxt;
        this.categoryList = arrayList;
        this.onCategoryClickListener = onCategoryClickListener;
        this.toolbarActionListener = peliseriesActionListener;
    }

    public static Context getContext(CategoryAdapterPeliseries categoryAdapterPeliseries) {
        return categoryAdapterPeliseries.context;
    }

    public static ChannelActionListener getOnCategoryClickListener(CategoryAdapterPeliseries categoryAdapterPeliseries) {
        return categoryAdapterPeliseries.onCategoryClickListener;
    }

    public static PeliseriesActionListener getToolbarActionListener(CategoryAdapterPeliseries categoryAdapterPeliseries) {
        return categoryAdapterPeliseries.toolbarActionListener;
    }

    @Override
    public int getItemCount() {
        // No null check here, unlike CategoryAdapter; the list must be set when the adapter is
        // built.
        return this.categoryList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        onBindViewHolder((PeliseriesViewHolder) viewHolder, i);
    }

    public void onBindViewHolder(final PeliseriesViewHolder peliseriesViewHolder, final int i) {
        final CategoryItem categoryItem = (CategoryItem) this.categoryList.get(i);
        // The getClass() result is discarded; the call throws NullPointerException if the holder
        // is null.
        peliseriesViewHolder.getClass();
        peliseriesViewHolder.titleText.setText(categoryItem.getName());

        View imageButton = peliseriesViewHolder.selectorButton;
        View imageButton2 = peliseriesViewHolder.refreshButton;
        View imageButton3 = peliseriesViewHolder.searchButton;
        View linearLayout = peliseriesViewHolder.headerView;

        // 0 is View.VISIBLE and 8 is View.GONE. Both branches set every button because holders are
        // recycled between rows; e.g. i = 0 shows the three buttons, i = 3 hides them.
        if (i == 0) {
            linearLayout.setBackgroundResource(R.drawable.header_row_first);
            // Each button is null-checked before use, but headerView is not and must exist in the
            // layout.
            if (imageButton3 != null) {
                imageButton3.setVisibility(0);
            }
            if (imageButton2 != null) {
                imageButton2.setVisibility(0);
            }
            if (imageButton != null) {
                imageButton.setVisibility(0);
            }
        } else {
            linearLayout.setBackgroundResource(R.drawable.header_row_other);
            if (imageButton3 != null) {
                imageButton3.setVisibility(8);
            }
            if (imageButton2 != null) {
                imageButton2.setVisibility(8);
            }
            if (imageButton != null) {
                imageButton.setVisibility(8);
            }
        }

        // Read through the holder's adapter, which is this adapter for holders made by
        // onCreateViewHolder.
        Context context = peliseriesViewHolder.adapter.context;
        // Horizontal and not reversed, so position 0 sits at the start edge.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        RecyclerView recyclerView = peliseriesViewHolder.moviesList;
        recyclerView.setLayoutManager(linearLayoutManager);
        // The samples are copied, so the child adapter does not change when the category's list is
        // later modified; a null samples list reads as empty.
        ArrayList arrayList = new ArrayList(categoryItem.getSamples());

        // The lambda captures the row index i from this bind; e.g. tapping poster 2 in row 1 calls
        // onRecyclerItemClickBridge(1, 2).
        ChannelAdapterPeliseries channelAdapterPeliseries = new ChannelAdapterPeliseries(context, arrayList, position -> ((PelisListener) peliseriesViewHolder.adapter.onCategoryClickListener).onRecyclerItemClickBridge(i, position));
        recyclerView.setAdapter(channelAdapterPeliseries);

        // The request is posted so it runs after the carousel lays out; findViewByPosition returns
        // null before then, and that case is skipped.
        if (i == 0 && !arrayList.isEmpty()) {
            recyclerView.post(() -> { View first = linearLayoutManager.findViewByPosition(0); if (first != null) first.requestFocus(); });
        }
    }

    @Override
    public PeliseriesViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.category_row_item_peliseries, viewGroup, false);
        // The holder keeps this adapter so bind can reach its context and click listener.
        return new PeliseriesViewHolder(this, inflate);
    }
}
