/*
 * Receives search and refresh requests; neither callback takes arguments or returns a value.
 */
package com.example.playtv;

public interface PeliseriesActionListener {
    void onSearchClick();
    void onRefreshClick();
}
