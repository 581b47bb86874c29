/*
 * Holds one season for Gson mapping: an int number, a name and a list of Capitulo, with plain
 * getters and setters. JSON keys must match the field names, and a missing list stays null.
 */
package com.example.playtv;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class Temporada {
    private int numero_temporada;
    private String nombre;
    private List<Capitulo> capitulos;

    public List<Capitulo> getCapitulos() { return capitulos; }
    public String getNombre() { return nombre; }
    public int getNumero_temporada() { return numero_temporada; }
    public void setCapitulos(List<Capitulo> capitulos) { this.capitulos = capitulos; }
    public void setNombre(String nombre) { this.nombre = nombre; }
    public void setNumero_temporada(int numero_temporada) { this.numero_temporada = numero_temporada; }
}
