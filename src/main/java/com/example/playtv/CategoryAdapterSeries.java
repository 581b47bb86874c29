/*
 * Shows Categoria rows as titled horizontal carousels of Serie posters, using the same row layout
 * as the movie adapter. Row 0 gets the first-row header background with the selector, refresh and
 * search buttons shown, and other rows get the other background with them hidden. Each carousel is
 * a ChannelAdapterSeries over the category's live series list, and a tapped poster calls
 * onSerieClickListener.onItemClick(row, position). After row 0 is bound with series, focus is
 * posted onto the carousel's first attached child.
 */
package com.example.playtv;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Keep;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

@Keep
public class CategoryAdapterSeries extends RecyclerView.Adapter {

    private Context context;
    private List<Categoria> categoriaList;
    /**
     * Receives poster clicks as onItemClick(row, position), read through the static getter inside
     * the click lambda.
     */
    private ContentCallback onSerieClickListener;
    /**
     * Read in the shown code only through getToolbarActionListener.
     */
    private SeriesActionListener toolbarActionListener;

    public CategoryAdapterSeries(Context cntxt, List<Categoria> list, ContentCallback onSerieClickListener, SeriesActionListener seriesActionListener) {
        this.context = cntxt;
        this.categoriaList = list;
        this.onSerieClickListener = onSerieClickListener;
        this.toolbarActionListener = seriesActionListener;
    }

    public static Context getContext(CategoryAdapterSeries categoryAdapterSeries) {
        return categoryAdapterSeries.context;
    }

    public static ContentCallback getOnSerieClickListener(CategoryAdapterSeries categoryAdapterSeries) {
        return categoryAdapterSeries.onSerieClickListener;
    }

    public static SeriesActionListener getToolbarActionListener(CategoryAdapterSeries categoryAdapterSeries) {
        return categoryAdapterSeries.toolbarActionListener;
    }

    @Override
    public int getItemCount() {
        // The list must be non-null; there is no null check here.
        return this.categoriaList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        onBindViewHolder((SeriesViewHolder) viewHolder, i);
    }

    public void onBindViewHolder(final SeriesViewHolder seriesViewHolder, final int i) {
        final Categoria categoria = (Categoria) this.categoriaList.get(i);
        // The getClass() result is discarded; the call throws NullPointerException if the holder
        // is null.
        seriesViewHolder.getClass();
        seriesViewHolder.titleText.setText(categoria.getNombre());

        final View imageButton = seriesViewHolder.selectorButton;
        View imageButton2 = seriesViewHolder.refreshButton;
        View imageButton3 = seriesViewHolder.searchButton;
        View linearLayout = seriesViewHolder.headerView;

        // 0 is View.VISIBLE and 8 is View.GONE; each button is reset on every bind because
        // recycled holders move between rows.
        if (i == 0) {
            linearLayout.setBackgroundResource(R.drawable.header_row_first);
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

        // Same as this.context for holders made by onCreateViewHolder.
        Context context = seriesViewHolder.adapter.context;
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        RecyclerView recyclerView = seriesViewHolder.seriesList;
        recyclerView.setLayoutManager(linearLayoutManager);
        
        // The series list is passed without copying, so changes to Categoria show through; a null
        // list reads as empty.
        ChannelAdapterSeries channelAdapterSeries = new ChannelAdapterSeries(context, categoria.getSeries(), position -> getOnSerieClickListener(seriesViewHolder.adapter).onItemClick(i, position));
        // The click lambda captures i from this bind; e.g. series 4 in row 2 calls onItemClick(2,
        // 4).
        recyclerView.setAdapter(channelAdapterSeries);

        // getChildAt(0) is the first attached child, which after a fresh layout is position 0; if
        // none is attached yet, nothing gets focus.
        if (i == 0 && !categoria.getSeries().isEmpty()) {
            recyclerView.post(() -> { View first = seriesViewHolder.seriesList.getChildAt(0); if (first != null) first.requestFocus(); });
        }
    }

    @Override
    public SeriesViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.category_row_item_peliseries, viewGroup, false);
        // Reuses the movie row layout, so SeriesViewHolder looks up the same view ids.
        return new SeriesViewHolder(this, inflate);
    }
}
