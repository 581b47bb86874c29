package com.example.playtv;

import androidx.annotation.Keep;

import java.util.Collections;
import java.util.List;

@Keep
public class Categoria {
    /**
     * May be null until set; callers such as CategoryAdapterSeries call isEmpty() on it without
     * checking, so getSeries() returns an empty list for null.
     */
    private List<Serie> series;
    private String nombre;

    public Categoria() {
    }

    public String getNombre() {
        return nombre;
    }

    public List<Serie> getSeries() {
        return series == null ? Collections.emptyList() : series;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public void setSeries(List<Serie> series) {
        this.series = series;
    }
}
