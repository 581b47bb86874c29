package com.example.playtv;

/**
 * An item of a category row was clicked: the category index and the item index in that row.
 */
public interface ContentCallback {
    void onItemClick(int categoryIndex, int itemIndex);
}
