package com.example.playtv;

/**
 * Listener para acciones del header de series.
 */
public interface SeriesActionListener {

    /**
     * Se ejecuta al hacer clic en el botón de búsqueda
     */
    void onSearchClick();

    /**
     * Se ejecuta al hacer clic en el botón de recarga
     */
    void onRefreshClick();

}
