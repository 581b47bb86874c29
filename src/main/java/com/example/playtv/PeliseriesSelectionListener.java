package com.example.playtv;

/**
 * Interfaz para manejar la selección de elementos en el adaptador de búsqueda de peliseries.
 */
public interface PeliseriesSelectionListener {
    /**
     * SearchDialogPeliseries passes its onItemSelected here to receive the tapped result.
     */
    void onItemSelected(SearchItem item);
}
