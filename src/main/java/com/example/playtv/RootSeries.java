package com.example.playtv;

import androidx.annotation.Keep;

import java.util.List;

/**
 * Root object of the series JSON; its categories are null when the JSON has no "categorias".
 */
@Keep
public class RootSeries {
    private List<Categoria> categorias;

    /**
     * Returns the stored list itself, which may be null; callers must check.
     */
    public List<Categoria> getCategorias() { return categorias; }
}
