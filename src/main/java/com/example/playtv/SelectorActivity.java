/*
 * Start screen with two choices: tapping the movies layout opens Pelis and tapping the series
 * layout opens Series, each started on top of this activity. The movies layout takes focus once
 * the view is laid out, so key navigation starts there. The static bridges route the primary
 * button to movies and the secondary to series.
 */
package com.example.playtv;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Keep;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

@Keep
public class SelectorActivity extends AppCompatActivity {

    private LinearLayout layoutMovies, layoutSeries;


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selector);

        // The action bar is hidden only when the theme provides one.
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }

        layoutMovies = findViewById(R.id.linear_movies);
        layoutSeries = findViewById(R.id.linear_series);

        // Click listeners
        layoutMovies.setOnClickListener(this::openMovies);
        layoutSeries.setOnClickListener(this::openSeries);

        // Enfocar automáticamente el LinearLayout de Películas al iniciar
        layoutMovies.post(this::focusMoviesLayout);
    }

    // Abrir Películas
    private void openMovies(View v) {
        // Orientation is read on each tap; the Intent targets Pelis in landscape and in any other
        // orientation alike.
        int orientation = getResources().getConfiguration().orientation;
        Intent intent;

        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            intent = new Intent(SelectorActivity.this,
                    Pelis.class);
        } else {
            intent = new Intent(SelectorActivity.this,
                    Pelis.class);
        }

        // Starts without finishing this activity, so back returns here.
        startActivity(intent);
    }

    // Abrir Series
    private void openSeries(View v) {
        // Same orientation check; both branches build an Intent for Series.
        int orientation = getResources().getConfiguration().orientation;
        Intent intent;

        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            intent = new Intent(SelectorActivity.this,
                    Series.class);
        } else {
            intent = new Intent(SelectorActivity.this,
                    Series.class);
        }

        startActivity(intent);
    }

    // Hacer que el LinearLayout de Películas reciba el foco visual
    private void focusMoviesLayout() {
        // Run through post so the request happens after the layout is attached and measured, when
        // the view can take focus.
        layoutMovies.requestFocus();
    }

    /**
     * Static bridges for SelectorClickListener, which cannot call the private methods directly.
     */
    public static void onPrimaryButtonClick(SelectorActivity activity, View view) {
        // Primary maps to movies and secondary to series.
        activity.openMovies(view);
    }

    public static void onSecondaryButtonClick(SelectorActivity activity, View view) {
        activity.openSeries(view);
    }
}
