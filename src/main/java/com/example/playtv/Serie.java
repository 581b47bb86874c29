/*
 * Holds one series for Gson: string fields for text and image references, two int counts and a
 * list of Temporada. Gson uses the field names as JSON keys, as Series does when it sends a Serie
 * to the mini player, so renaming a field changes the key. @Keep stops the shrinker from renaming
 * or removing the class and its members.
 */
package com.example.playtv;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class Serie {
    private String nombre;
    private String descripcion;
    private String iconPng;
    private String icono;
    private String logoHorizontal;
    private String genero;
    /**
     * The year is a String, so it is kept exactly as written rather than as a number.
     */
    private String anio;
    /**
     * When Gson builds a Serie from JSON that lacks this key, the int stays 0, so 0 cannot be told
     * apart from a missing value.
     */
    private int tmdb_id;
    private int total_seasons;
    /**
     * Left unset by the JSON, this stays null, so callers must check before iterating.
     */
    private List<Temporada> temporadas;

    public String getNombre() { return nombre; }
    public String getDescripcion() { return descripcion; }
    public String getIconPng() { return iconPng; }
    public String getIcono() { return icono; }
    public String getLogoHorizontal() { return logoHorizontal; }
    public String getGenero() { return genero; }
    public String getAnio() { return anio; }
    public int getTmdb_id() { return tmdb_id; }
    public int getTotal_seasons() { return total_seasons; }
    public List<Temporada> getTemporadas() { return temporadas; }
// Setters
    public void setNombre(String nombre) { this.nombre = nombre; }
    public void setDescripcion(String descripcion) { this.descripcion = descripcion; }
    public void setIconPng(String iconPng) { this.iconPng = iconPng; }
    public void setIcono(String icono) { this.icono = icono; }
    public void setLogoHorizontal(String logoHorizontal) { this.logoHorizontal = logoHorizontal; }
    public void setGenero(String genero) { this.genero = genero; }
    public void setAnio(String anio) { this.anio = anio; }
    public void setTmdb_id(int tmdb_id) { this.tmdb_id = tmdb_id; }
    public void setTotal_seasons(int total_seasons) { this.total_seasons = total_seasons; }
    public void setTemporadas(List<Temporada> temporadas) { this.temporadas = temporadas; }
}
