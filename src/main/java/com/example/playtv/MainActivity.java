package com.example.playtv;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.annotation.Keep;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Live channels: JsonLoaderRunnable downloads the categories off the UI thread and calls back
 * renderCategories() and renderChannelSquares(); categoryList holds the list or the error text.
 */
@Keep
public class MainActivity extends AppCompatActivity {

    /**
     * Public, so the loader can fill the list before it calls renderCategories().
     */
    public List<CategoryItem> categories = new ArrayList<>();
    public LinearLayout categoryList;
    private CategoryAdapter categoryAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        categoryList = findViewById(R.id.categoryList);

        // The download runs off the UI thread; both render methods touch views and must run on the
        // UI thread.
        new Thread(new JsonLoaderRunnable(this)).start();
    }

    public void renderCategories() {
        // Drops whatever was shown before, such as an earlier list or an error text.
        categoryList.removeAllViews();
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Without change animations a changed row is rebound in its own holder, which the key and
        // click listeners keep and move focus into.
        recyclerView.setItemAnimator(null);
        categoryAdapter = new CategoryAdapter(this, categories);
        recyclerView.setAdapter(categoryAdapter);
        categoryList.addView(recyclerView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
    }

    public void renderChannelSquares(CategoryItem category) {
        // The flag is read when the row is bound again by the next line.
        category.setExpanded(true);
        // category must be an element of categories; its row is found with indexOf.
        categoryAdapter.notifyItemChanged(categories.indexOf(category));
    }
}
