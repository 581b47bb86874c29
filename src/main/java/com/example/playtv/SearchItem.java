package com.example.playtv;

import androidx.annotation.Keep;

/**
 * Clase que representa un elemento en los resultados de búsqueda.
 *
 * Contiene la información necesaria para:
 * - Identificar de qué categoría y elemento se trata
 * - Mostrar el nombre y el ícono en la interfaz
 *
 * Esta clase es utilizada por SearchAdapterPeliseries para mostrar los resultados
 * y por el diálogo de búsqueda para manejar las selecciones del usuario.
 */
@Keep
public class SearchItem {

    /**
     * Índice de la categoría en la lista original
     */
    public int categoryIndex;

    /**
     * Índice del elemento dentro de su categoría
     */
    public int channelIndex;

    /**
     * Nombre para mostrar en los resultados de búsqueda
     */
    public String channelName;

    /**
     * URL del ícono, cargado con Glide
     */
    public String channelIcon;

    /**
     * Constructor del elemento de búsqueda.
     *
     * @param categoryIndex Índice de la categoría en la lista original
     * @param channelIndex  Índice del elemento dentro de la categoría
     * @param channelName   nombre para mostrar
     * @param channelIcon   URL del ícono
     */
    public SearchItem(int categoryIndex, int channelIndex, String channelName, String channelIcon) {
        // No range check is made. The indices are positions in the searched list at search time
        // and may point elsewhere if that list changes afterwards.
        this.categoryIndex = categoryIndex;
        this.channelIndex = channelIndex;
        this.channelName = channelName;
        this.channelIcon = channelIcon;
    }
}
