package com.example.playtv;

import androidx.annotation.Keep;

/**
 * Clase que representa una serie en los resultados de búsqueda.
 *
 * Contiene la información necesaria para:
 * - Identificar de qué categoría y serie se trata
 * - Mostrar el nombre y el ícono de la serie en la interfaz
 *
 * Esta clase es utilizada por SearchAdapterSeries para mostrar los resultados
 * y por el diálogo de búsqueda para manejar las selecciones del usuario.
 */
@Keep
public class SearchItemSerie {

    /**
     * Índice de la categoría en la lista original
     */
    public int categoryIndex;

    /**
     * Índice de la serie dentro de su categoría
     */
    public int serieIndex;

    /**
     * Nombre de la serie para mostrar en los resultados de búsqueda
     */
    public String serieName;

    /**
     * URL del ícono de la serie, cargado con Glide
     */
    public String serieIcon;

    /**
     * Constructor del elemento de búsqueda.
     *
     * @param categoryIndex Índice de la categoría en la lista original
     * @param serieIndex  Índice de la serie dentro de la categoría
     * @param serieName   nombre de la serie para mostrar
     * @param serieIcon   URL del ícono de la serie
     */
    public SearchItemSerie(int categoryIndex, int serieIndex, String serieName, String serieIcon) {
        // No range check is made. The indices are positions in categoriaList and its series at
        // search time and may point elsewhere if those lists change later.
        this.categoryIndex = categoryIndex;
        this.serieIndex = serieIndex;
        this.serieName = serieName;
        this.serieIcon = serieIcon;
    }
}
