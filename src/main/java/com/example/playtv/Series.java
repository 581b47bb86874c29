/*
 * On create, the activity hides the action bar and sends the user to LoginActivity when
 * FirebaseAuth has no current user. It then downloads a JSON document, parses it with Gson into
 * categories, and shows them in a vertical list through CategoryAdapterSeries. The download runs
 * on a single-thread executor, and its result is posted back through a main-looper Handler, so
 * parsing, list changes and view updates all happen on the UI thread. categoriaList is shared by
 * reference with the adapter and the search dialog, so it is cleared and refilled in place.
 * Clicking a series serializes that Serie to JSON and starts MiniPlayerSeries. Search opens a
 * lazily created dialog, and refresh repeats the load.
 */
package com.example.playtv;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@Keep
public class Series extends AppCompatActivity implements SeriesActionListener {

    /**
     * The address comes from the playtv.series.url system property when set, otherwise from the
     * built-in default.
     */
    private final String JSON_URL = System.getProperty("playtv.series.url", "https://github.com/sample-owner/sample-repo/raw/refs/heads/main/series.json");

    private RecyclerView recyclerView;
    private View progressBar;
    private CategoryAdapterSeries categoryAdapterSeries;
    /**
     * This one list object is handed to the adapter and the search dialog, so loads refill it in
     * place instead of assigning a new list.
     */
    private List<Categoria> categoriaList = new ArrayList<>();

    private ExecutorService executorService;
    private Handler mainHandler;

    // Firebase Authentication
    private FirebaseAuth mAuth;
    private SearchDialogSeries searchDialogSeries;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_series);

        // Set up the action bar
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        // Inicializar FirebaseAuth
        mAuth = FirebaseAuth.getInstance();

        // Verificar si el usuario está autenticado
        checkAuthentication();

        // A single thread runs downloads one at a time, so a refresh started during a load queues
        // behind it.
        executorService = Executors.newSingleThreadExecutor();
        // Bound to the main looper, this handler carries download results back to the UI thread,
        // where views and Toasts are touched.
        mainHandler = new Handler(Looper.getMainLooper());

        recyclerView = findViewById(R.id.episodiosRecyclerView);
        progressBar = findViewById(R.id.progressBar);

        // The adapter is created here, before loadJsonData, because parseJson notifies it when the
        // result arrives.
        setupRecyclerView();
        loadJsonData();
    }

    private void checkAuthentication() {
        FirebaseUser currentUser = mAuth.getCurrentUser();
        if (currentUser == null) {
            // Si no hay usuario autenticado, redirigir al login
            startActivity(new Intent(this, LoginActivity.class));
            // finish only marks the activity to close; onCreate still runs the lines after
            // checkAuthentication.
            finish();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (executorService != null) {
            // shutdown stops queued work from being accepted anew; a download already running is
            // allowed to complete.
            executorService.shutdown();
        }
        // Dismissing a showing dialog before the activity's window goes away avoids Android's
        // leaked window error.
        if (searchDialogSeries != null && searchDialogSeries.isShowing()) {
            searchDialogSeries.dismiss();
        }
    }

    private void loadJsonData() {
        showLoading(true);
        executorService.execute(() -> {
            String jsonResult = loadJsonFromUrl(JSON_URL);
            // jsonResult is null on any failure, and onJsonLoaded turns that into a Toast.
            mainHandler.post(() -> onJsonLoaded(jsonResult));
        });
    }

    private void onJsonLoaded(String jsonString) {
        if (jsonString != null) {
            parseJson(jsonString);
        } else {
            Toast.makeText(Series.this, "Error al cargar datos", Toast.LENGTH_SHORT).show();
        }
        // This runs on success and failure alike, so the list always comes back into view.
        showLoading(false);
    }

    private String loadJsonFromUrl(String urlString) {
        HttpURLConnection urlConnection = null;
        BufferedReader reader = null;
        StringBuilder result = new StringBuilder();

        try {
            URL url = new URL(urlString);
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setRequestMethod("GET");
            // Each limit is 15000 ms, that is 15 seconds, for connecting and for each read.
            urlConnection.setConnectTimeout(15000);
            urlConnection.setReadTimeout(15000);
            urlConnection.connect();

            // Any other status, for example 404 or 500, skips the body and ends with null.
            if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                InputStream inputStream = urlConnection.getInputStream();
                // With no charset given, the reader uses the platform default, which on Android is
                // UTF-8.
                reader = new BufferedReader(new InputStreamReader(inputStream));
                String line;
                while ((line = reader.readLine()) != null) {
                    // readLine strips line breaks, so one is added back; a body of lines a and b
                    // becomes "a\nb\n".
                    result.append(line).append("\n");
                }
                return result.toString();
            }
        } catch (IOException e) {
            // MalformedURLException is an IOException too, so a bad address also yields null.
            e.printStackTrace();
        } finally {
            // The finally block also runs after the return above, so the connection is closed on
            // success as well.
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    private void parseJson(String jsonString) {
        try {
            Gson gson = new Gson();
            RootSeries rootObject = gson.fromJson(jsonString, RootSeries.class);
            // Gson gives null for an empty body, and a root without the categories key gives a
            // null list; both land in the Toast branch.
            if (rootObject != null && rootObject.getCategorias() != null) {
                // clear runs only after parsing succeeded, so a bad response leaves the old
                // categories on screen.
                categoriaList.clear();
                categoriaList.addAll(rootObject.getCategorias());
                categoryAdapterSeries.notifyDataSetChanged();
            } else {
                Toast.makeText(this, "No se encontraron categorías en el JSON", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // This covers JsonSyntaxException and any other runtime error from parsing; the list
            // keeps its previous content.
            e.printStackTrace();
            Toast.makeText(this, "Error al procesar JSON", Toast.LENGTH_SHORT).show();
        }
    }

    private void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The method reference hands both click indexes to onItemClick, and the activity itself is
        // passed as its SeriesActionListener.
        categoryAdapterSeries = new CategoryAdapterSeries(this, categoriaList, this::onItemClick, this);
        recyclerView.setAdapter(categoryAdapterSeries);
    }

    private void onItemClick(int categoryPos, int seriePos) {
        startMiniPlayerActivity(categoryPos, seriePos);
    }

    private void showLoading(boolean isLoading) {
        // The progress bar and the list are shown one at a time; loading hides the list with GONE.
        progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(isLoading ? View.GONE : View.VISIBLE);
    }

    private void startMiniPlayerActivity(int categoryIndex, int serieIndex) {
        // Out-of-range indexes return quietly: with 3 categories, index 3 or -1 opens nothing.
        if (categoryIndex < 0 || categoryIndex >= categoriaList.size()) return;
        Categoria categoria = categoriaList.get(categoryIndex);
        if (serieIndex < 0 || serieIndex >= categoria.getSeries().size()) return;
        Serie serie = categoria.getSeries().get(serieIndex);
        // Envía el JSON de la serie completa
        String serieJson = new Gson().toJson(serie);
        Intent intent = new Intent(this, MiniPlayerSeries.class);
        intent.putExtra("serieJson", serieJson);
        startActivity(intent);
    }

    /**
     * Static bridge so the search result click can open the mini player.
     */
    public static void openMiniPlayer(Series series, int categoryIndex, int serieIndex) {
        series.startMiniPlayerActivity(categoryIndex, serieIndex);
    }

    public static SearchDialogSeries getSearchDialog(Series series) {
        // This stays null until onSearchClick runs for the first time.
        return series.searchDialogSeries;
    }

    @Override
    public void onSearchClick() {
        // The dialog is built once and reused, and it is given the same categoriaList object that
        // loads refill.
        if (searchDialogSeries == null) {
            searchDialogSeries = new SearchDialogSeries(this, categoriaList, new DelegatingCallback(this, 1));
        }
        searchDialogSeries.show();
    }

    @Override
    public void onRefreshClick() {
        // The reload runs through the same executor and shows the progress bar again until the new
        // result is posted.
        loadJsonData();
    }
}
