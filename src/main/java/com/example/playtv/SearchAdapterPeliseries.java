/*
 * Shows search results as grid cells with a title and an icon loaded by Glide, each inflated from
 * item_channel_search. The adapter owns the result list and replaces it wholesale in
 * updateResults; the view holder's click handling reaches the listener and that same list through
 * the static bridges.
 */
package com.example.playtv;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Keep;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

@Keep
public class SearchAdapterPeliseries extends RecyclerView.Adapter<SearchPeliseriesViewHolder> {
    /**
     * Never null; filled only through updateResults.
     */
    private List<SearchItem> searchResults;
    private Context context;
    private PeliseriesSelectionListener listener;

    public SearchAdapterPeliseries(Context ctx, PeliseriesSelectionListener l) {
        this.context = ctx;
        this.searchResults = new ArrayList<>();
        this.listener = l;
    }

    @Override
    public SearchPeliseriesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // False because the RecyclerView attaches the cell to parent itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_channel_search, parent, false);
        return new SearchPeliseriesViewHolder(this, view);
    }

    @Override
    public void onBindViewHolder(SearchPeliseriesViewHolder holder, int position) {
        SearchItem item = searchResults.get(position);
        holder.titleView.setText(item.channelName);
        // The placeholder logo is shown until the icon loads.
        Glide.with(holder.adapter.context)
                .load(item.channelIcon)
                .placeholder(R.drawable.logo_pantalla_inicial)
                .into(holder.iconView);
        View itemView = holder.itemView;
        // Making every cell focusable lets key navigation move between results.
        itemView.setFocusable(true);
        itemView.setFocusableInTouchMode(true);
    }

    @Override
    public int getItemCount() {
        return searchResults.size();
    }

    /**
     * Entries are copied into the adapter's own list, so later changes to newResults do not show;
     * a null list throws after the old results were already cleared.
     */
    public void updateResults(List<SearchItem> newResults) {
        searchResults.clear();
        searchResults.addAll(newResults);
        notifyDataSetChanged();
    }

    /**
     * Static bridges for ClickDispatcher, which reads the private listener and results.
     */
    public static PeliseriesSelectionListener getOnItemClickListener(SearchAdapterPeliseries adapter) {
        return adapter.listener;
    }

    public static List<SearchItem> getItems(SearchAdapterPeliseries adapter) {
        // Returns the live list, so a position seen by a holder indexes into the current results.
        return adapter.searchResults;
    }
}
