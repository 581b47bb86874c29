package com.example.playtv;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;

import androidx.annotation.Keep;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the seasons of one series as tabs and the chapters of the selected season as a list; the
 * series arrives as JSON in the "serieJson" extra.
 */
@Keep
public class MiniPlayerSeries extends AppCompatActivity {

    private ImageView imgBackground;
    private TabLayout tabLayoutSeasons;
    private RecyclerView rvEpisodes;
    private EpisodeAdapter episodeAdapter;
    private Serie serie;
    private List<Temporada> temporadas;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mini_player_series);

        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        imgBackground = findViewById(R.id.imgBackground);
        tabLayoutSeasons = findViewById(R.id.tabLayoutSeasons);
        rvEpisodes = findViewById(R.id.rvEpisodes);

        // 1. Extraer el objeto Serie desde el Intent
        String serieJson = getIntent().getStringExtra("serieJson");
        // A missing extra leaves serie null, which the next check handles.
        if (serieJson != null) {
            serie = new Gson().fromJson(serieJson, Serie.class);
        }

        // Without a series there is nothing to show, so the screen closes instead of failing later
        // on a null.
        if (serie == null) {
            Log.e("MiniPlayerSeries", "No se recibió la Serie");
            finish();
            return;
        }

        // 2. Cargar la imagen de fondo
        Glide.with(this)
                .load(serie.getLogoHorizontal())
                .placeholder(R.drawable.placeholder_category)
                .into(imgBackground);

        // 3. Obtener la lista de temporadas
        temporadas = serie.getTemporadas() != null ? serie.getTemporadas() : new ArrayList<>();

        // 4. Configurar el RecyclerView de Episodios
        rvEpisodes.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts empty; chapters are filled in only once a season is selected.
        episodeAdapter = new EpisodeAdapter(new ArrayList<>(), capituloUrl -> abrirPlayer(capituloUrl));
        rvEpisodes.setAdapter(episodeAdapter);

        // 5. Construir dinámicamente las pestañas de temporadas
        setupTabLayoutSeasons();

        // 6. Cargar los capítulos de la primera temporada por defecto (si existe)
        if (!temporadas.isEmpty()) {
            // Index 0 is the first season; with no seasons the list stays empty and no tab exists.
            cargarEpisodiosDeTemporada(0);
        }
    }

    private void setupTabLayoutSeasons() {
        // Clears existing tabs first so a repeated build does not duplicate seasons.
        tabLayoutSeasons.removeAllTabs();

        for (int i = 0; i < temporadas.size(); i++) {
            String nombreTemporada = temporadas.get(i).getNombre();

            // Se crea una nueva pestaña
            TabLayout.Tab tab = tabLayoutSeasons.newTab();

            // Asignamos el contentDescription y el texto
            tab.setText(nombreTemporada);

            // Añadir la vista TabView al contenedor lineal de TabLayout
            // A tab created by another TabLayout cannot be inserted here.
            // Seleccionar la primera pestaña añadida
            tabLayoutSeasons.addTab(tab);
        }

        // Registrar el listener de selección de pestaña
        MiniPlayerSeriesListener listener = new MiniPlayerSeriesListener(this);
        // A new listener instance is created on each call, so this check only avoids adding the
        // same instance twice.
        tabLayoutSeasons.addOnTabSelectedListener(listener);

        // Seleccionar la primera pestaña por defecto
        if (tabLayoutSeasons.getTabCount() > 0) {
            TabLayout.Tab firstTab = null;
            // Repeats the outer count check; with zero seasons no tab is selected.
            if (tabLayoutSeasons.getTabCount() > 0) {
                firstTab = tabLayoutSeasons.getTabAt(0);
            }
            if (firstTab != null) {
                firstTab.select();
            }
        }
    }

    /**
     * Static bridge so the tab listener can load a season without access to the private method.
     */
    public static void invokeLoadEpisodes(MiniPlayerSeries series, int index) {
        series.cargarEpisodiosDeTemporada(index);
    }

    private void cargarEpisodiosDeTemporada(int index) {
        // An index outside the season list is ignored and the current chapters stay shown.
        if (index >= 0 && index < temporadas.size()) {
            Temporada seleccionada = temporadas.get(index);
            List<Capitulo> capitulos = seleccionada.getCapitulos();
            episodeAdapter.updateData(capitulos);
            // Focus moves to the list only when it has items, so a remote can reach a chapter.
            if (!capitulos.isEmpty()) {
                rvEpisodes.requestFocus();
            }
        }
    }

    /**
     * Static bridge so code outside the class can open the player.
     */
    public static void invokeOpenPlayer(MiniPlayerSeries series, String url) {
        series.abrirPlayer(url);
    }

    private void abrirPlayer(String url) {
        Intent intent = new Intent(this, PlayerActivitySeries.class);
        intent.putExtra("url", url);
        startActivity(intent);
    }
}
