package com.example.playtv;

/**
 * Passes a picked item of Pelis, from a row or from the search dialog, on to the screen as its
 * category and item indices.
 */
public final class PelisListener implements ChannelActionListener, SelectionListener {
    public final Pelis pelis;

    public PelisListener(Pelis pelis) {
        this.pelis = pelis;
    }

    /**
     * The row path and the search path hand Pelis the same pair: category index first, then item
     * index.
     */
    public void onRecyclerItemClickBridge(int selectedCategoryIndex, int currentIndex) {
        Pelis.onRecyclerItemClickBridge(this.pelis, selectedCategoryIndex, currentIndex);
    }

    public void onSearchItemSelectedBridge(int selectedCategoryIndex, int currentIndex) {
        Pelis.onSearchItemSelectedBridge(this.pelis, selectedCategoryIndex, currentIndex);
    }
}
