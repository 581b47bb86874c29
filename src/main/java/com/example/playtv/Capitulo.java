package com.example.playtv;

import androidx.annotation.Keep;

/**
 * One chapter of a season: its name and the stream URL.
 */
@Keep
public class Capitulo {
    private String nombre;
    private String url;

    /**
     * Nothing in this class sets the fields; unfilled, both getters return null.
     */
    public String getNombre() { return nombre; }
    public String getUrl() { return url; }
}
