/*
 * Shows a movie and series catalog as a list of categories downloaded as JSON. onCreate sets up
 * components, sends users with no signed-in Firebase account to LoginActivity, builds the adapter
 * over categoryList and starts the load. The download runs on one background thread, and its
 * result is posted to the main looper, where Gson parses it into categoryList and the adapter is
 * refreshed. Picking an item, from the list or the search dialog, puts the whole catalog and the
 * chosen indices into an intent for PlayerActivity2.
 */
package com.example.playtv;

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
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@Keep
public class Pelis extends AppCompatActivity implements PeliseriesActionListener {

    /**
     * Read once per instance: the playtv.pelis.url system property overrides the address,
     * otherwise the built-in default is used.
     */
    private final String JSON_URL = System.getProperty("playtv.pelis.url", "https://catalog.example/files/peliseries.json");

    // Componentes principales
    private FirebaseAuth mAuth;

    private RecyclerView recyclerView;
    private CategoryAdapterPeliseries categoryAdapterPeliseries;
    private View progressBar;
    /**
     * Passed to the adapter and the search dialog; parseJson refills this same instance in place
     * instead of assigning a new list.
     */
    private ArrayList<CategoryItem> categoryList = new ArrayList<>();
    private SearchDialogPeliseries searchDialogPeliseries;

    // Componentes para hilos en segundo plano
    private ExecutorService executorService;
    /**
     * Bound to the main looper, because views and toasts must be touched on the main thread and
     * results come from the executor thread.
     */
    private Handler mainHandler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pelis);

        // Inicialización de componentes y UI
        initializeComponents();

        // Verificación de sesión
        checkAuthentication();

        // Preparación del Recycler
        setupRecyclerView();

        // Inicio de carga
        loadJsonData();
    }

    private void initializeComponents() {
        mAuth = FirebaseAuth.getInstance();

        // A single thread, so repeated refreshes queue and run one after another rather than
        // downloading in parallel.
        executorService = Executors.newSingleThreadExecutor();
        mainHandler = new Handler(Looper.getMainLooper());

        recyclerView = findViewById(R.id.categoryRecyclerViewPeliseries);
        progressBar = findViewById(R.id.progressBarPeliseries);

        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
    }

    private void checkAuthentication() {
        // finish only schedules the activity to close, so onCreate still goes on to set up the
        // list and start the download after this returns.
        if (mAuth.getCurrentUser() == null) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }
    }

    private void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The activity itself is passed as the last argument because it implements
        // PeliseriesActionListener with the search and refresh handlers.
        categoryAdapterPeliseries = new CategoryAdapterPeliseries(this, categoryList, new PelisListener(this), this);
        recyclerView.setAdapter(categoryAdapterPeliseries);
    }

    private void loadJsonData() {
        // The spinner is shown and the list hidden before the task is queued; the posted callback
        // reverses both whether the load worked or not.
        showLoading(true);

        executorService.execute(() -> {
            // Blocks on the network on the executor thread; null means the load failed.
            String jsonString = loadJsonFromUrl(JSON_URL);
            mainHandler.post(() -> {
                if (jsonString != null) {
                    parseJson(jsonString);
                } else {
                    Toast.makeText(Pelis.this,
                            "Error al cargar los datos",
                            Toast.LENGTH_SHORT).show();
                }
                showLoading(false);
            });
        });
    }

    /**
     * Returns the body only for HTTP 200; any other status, or an IOException such as a timeout,
     * gives null. Each line is rejoined with a newline, so the result ends in one, which Gson
     * ignores.
     */
    private String loadJsonFromUrl(String urlString) {
        StringBuilder json = new StringBuilder();
        HttpURLConnection urlConnection = null;
        BufferedReader reader = null;

        try {
            URL url = new URL(urlString);
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setRequestMethod("GET");
            // 15000 ms for connecting and 15000 ms for each read; going past either throws
            // SocketTimeoutException, an IOException, so the method returns null.
            urlConnection.setConnectTimeout(15000);
            urlConnection.setReadTimeout(15000);
            urlConnection.connect();

            int responseCode = urlConnection.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                InputStream in = urlConnection.getInputStream();
                // No charset is given, so the platform default is used, which is UTF-8 on Android.
                reader = new BufferedReader(new InputStreamReader(in));
                String line;
                while ((line = reader.readLine()) != null) {
                    json.append(line).append("\n");
                }
                // The finally block still runs after this return, disconnecting and closing the
                // reader.
                return json.toString();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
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
            // TypeToken keeps the generic element type, so Gson builds CategoryItem objects
            // instead of plain maps.
            Type categoryListType = new TypeToken<ArrayList<CategoryItem>>(){}.getType();
            ArrayList<CategoryItem> newCategories = new Gson().fromJson(jsonString, categoryListType);

            // Gson returns null for an empty body; the previous list is then kept as it is.
            if (newCategories != null) {
                categoryList.clear();
                categoryList.addAll(newCategories);
                categoryAdapterPeliseries.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this,
                    "Error al procesar los datos",
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The null checks let this run even if a view id was not found in the layout.
     */
    private void showLoading(boolean isLoading) {
        if (progressBar != null) {
            progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        }
        if (recyclerView != null) {
            recyclerView.setVisibility(isLoading ? View.GONE : View.VISIBLE);
        }
    }

    private void startPlayerActivity(int selectedCategoryIndex, int currentIndex) {
        Intent intent = new Intent(this, PlayerActivity2.class);

        // Pasamos las categorías y los índices al reproductor
        Gson gson = new Gson();
        // The two indices are only meaningful inside this serialized catalog:
        // selectedCategoryIndex picks a category and currentIndex an item in it.
        String categoriesJson = gson.toJson(categoryList);
        intent.putExtra("allCategoriesJson", categoriesJson);
        intent.putExtra("selectedCategoryIndex", selectedCategoryIndex);
        intent.putExtra("currentIndex", currentIndex);

        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (executorService != null) {
            // shutdown accepts no new tasks, but a download already running still finishes and
            // posts its result.
            executorService.shutdown();
        }

        if (searchDialogPeliseries != null && searchDialogPeliseries.isShowing()) {
            searchDialogPeliseries.dismiss();
        }
    }

    @Override
    public void onSearchClick() {
        // Built on the first search click and reused for every later one.
        if (searchDialogPeliseries == null) {
            searchDialogPeliseries = new SearchDialogPeliseries(this, categoryList, new PelisListener(this));
        }
        searchDialogPeliseries.show();
    }

    @Override
    public void onRefreshClick() {
        // Runs the full load again, hiding the list until the new data arrives.
        loadJsonData();
    }

    /**
     * These static methods call the matching private methods on the given instance, so code
     * outside the class can reach them.
     */
    public static void fetchJsonInBackground(Pelis pelis) {
        pelis.loadAndPostJson();
    }

    public static void onJsonLoadedBridge(Pelis pelis, String jsonString) {
        pelis.handleJsonLoaded(jsonString);
    }

    public static void onRecyclerItemClickBridge(Pelis pelis, int selectedCategoryIndex, int currentIndex) {
        pelis.onRecyclerItemClick(selectedCategoryIndex, currentIndex);
    }

    public static void onSearchItemSelectedBridge(Pelis pelis, int selectedCategoryIndex, int currentIndex) {
        pelis.onSearchItemSelected(selectedCategoryIndex, currentIndex);
    }

    private void loadAndPostJson() {
        String jsonString = loadJsonFromUrl(JSON_URL);
        // Must run off the main thread, because loadJsonFromUrl blocks on the network; the result
        // is then handed back to the main looper.
        mainHandler.post(() -> handleJsonLoaded(jsonString));
    }

    /**
     * Same steps as the posted callback in loadJsonData: parse on success, toast on null, and hide
     * the spinner in both cases.
     */
    private void handleJsonLoaded(String jsonString) {
        if (jsonString != null) {
            parseJson(jsonString);
        } else {
            Toast.makeText(this, "Error al cargar los datos", Toast.LENGTH_SHORT).show();
        }
        showLoading(false);
    }

    private void onRecyclerItemClick(int selectedCategoryIndex, int currentIndex) {
        startPlayerActivity(selectedCategoryIndex, currentIndex);
    }

    private void onSearchItemSelected(int selectedCategoryIndex, int currentIndex) {
        startPlayerActivity(selectedCategoryIndex, currentIndex);
        // Dismissing the dialog after launching means that returning from the player shows the
        // list, not the dialog.
        if (searchDialogPeliseries != null && searchDialogPeliseries.isShowing()) {
            searchDialogPeliseries.dismiss();
        }
    }
}
