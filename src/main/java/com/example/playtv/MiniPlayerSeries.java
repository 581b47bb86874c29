package com.example.playtv;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Keep;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the seasons of one series as tabs and the chapters of the selected season as a list; the
 * series arrives as JSON in the "serieJson" extra.
 */
@Keep
public class MiniPlayerSeries extends f.l_2 {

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
            getSupportActionBar().f();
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
        ((com.bumptech.glide.k_2) com.bumptech.glide.b_2.a(this)
                .n
                .c(this)
                .k(serie.getLogoHorizontal())
                .i(R.drawable.placeholder_category))
                .w(imgBackground);

        // 3. Obtener la lista de temporadas
        temporadas = serie.getTemporadas() != null ? serie.getTemporadas() : new ArrayList<>();

        // 4. Configurar el RecyclerView de Episodios
        rvEpisodes.setLayoutManager(new LinearLayoutManager(1));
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
        tabLayoutSeasons.f();

        for (int i = 0; i < temporadas.size(); i++) {
            String nombreTemporada = temporadas.get(i).getNombre();

            // Se crea una nueva pestaña
            r2.f_2 tab = tabLayoutSeasons.e();

            // Asignamos el contentDescription y el texto
            if (TextUtils.isEmpty(null)) {
                if (!TextUtils.isEmpty(nombreTemporada)) {
                    tab.e.setContentDescription(nombreTemporada);
                }
            }
            tab.a = nombreTemporada;

            r2.h_2 tabView = tab.e;
            if (tabView != null) {
                tabView.d();
            }

            // Inserción manual de la pestaña en la lista interna del TabLayout
            ArrayList<r2.f_2> tabs = tabLayoutSeasons.k;

            // True only for the first tab added, which is then selected right after it is
            // attached.
            boolean attachToLayout = tabs.isEmpty();

            // Tabs are always appended, so the loop that reindexes later tabs finds none to
            // update.
            int position = tabs.size();

            // A tab created by another TabLayout cannot be inserted here.
            if (tab.d != tabLayoutSeasons) {
                throw new IllegalArgumentException("Tab belongs to a different TabLayout.");
            }
            tab.b = position;

            // Reindexar las pestañas posteriores a la insertada
            tabs.add(position, tab);
            int count = tabs.size();
            int newSelectedIndex = -1;
            for (int j = position + 1; j < count; j++) {
                if (tabs.get(j).b == tabLayoutSeasons.j) {
                    newSelectedIndex = j;
                }
                tabs.get(j).b = j;
            }
            // No tab follows the inserted one, so the selected index is left at -1 here.
            tabLayoutSeasons.j = newSelectedIndex;

            // Añadir la vista TabView al contenedor lineal de TabLayout
            r2.h_2 TabView = tab.e;
            TabView.setSelected(false);
            TabView.setActivated(false);

            int tabIndex = tab.b;

            // Parámetros de layout para el ítem de la pestaña
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);

            // In one of the two layout modes, when the other flag is 0, tabs share the width
            // equally through weight 1 and width 0; otherwise each tab wraps its content.
            if (tabLayoutSeasons.K == 1 && tabLayoutSeasons.H == 0) {
                lp.width = 0;
                lp.weight = 1;
            } else {
                lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                lp.weight = 0;
            }

            // tabIndex matches the tab's position in the list, so the views stay in the same order
            // as the tabs.
            tabLayoutSeasons.m.addView(TabView, tabIndex, lp);

            // Seleccionar la primera pestaña añadida
            if (attachToLayout) {
                TabLayout parent = tab.d;
                if (parent != null) {
                    parent.g(tab);
                } else {
                    throw new IllegalArgumentException("Tab not attached to a TabLayout");
                }
            }
        }

        // Registrar el listener de selección de pestaña
        MiniPlayerSeriesListener listener = new MiniPlayerSeriesListener(this);
        // A new listener instance is created on each call, so this check only avoids adding the
        // same instance twice.
        if (!tabLayoutSeasons.T.contains(listener)) {
            tabLayoutSeasons.T.add(listener);
        }

        // Seleccionar la primera pestaña por defecto
        if (tabLayoutSeasons.getTabCount() > 0) {
            r2.f_2 firstTab = null;
            // Repeats the outer count check; with zero seasons no tab is selected.
            if (tabLayoutSeasons.getTabCount() > 0) {
                firstTab = tabLayoutSeasons.k.get(0);
            }
            if (firstTab != null) {
                TabLayout parent = firstTab.d;
                if (parent != null) {
                    parent.g(firstTab);
                } else {
                    throw new IllegalArgumentException("Tab not attached to a TabLayout");
                }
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
