/*
 * Lets the user filter, by name and while typing, a list of configurations passed in the intent.
 * onCreate reads the "data" list and the "grid" layout choice. It sets up a one- or two-column
 * staggered layout with an empty-state view and gives the full list to SearchRecyclerAdapter. The
 * TextWatcher callbacks rebuild a filtered list on each change and toggle the clear icon and the
 * blur layer, and the clear icon restores the full list.
 */
package com.brivevia.membershipdemo.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.brivevia.membershipdemo.R;
import com.brivevia.membershipdemo.adapter.EmptyRecyclerView;
import com.brivevia.membershipdemo.adapter.SearchRecyclerAdapter;
import com.brivevia.membershipdemo.methods.Utility;
import com.brivevia.membershipdemo.pojo.Configuration;

import java.util.ArrayList;
import java.util.Objects;

public class SearchMainActivity extends AppCompatActivity implements View.OnClickListener, TextWatcher {

    private Toolbar toolbar;
    private EditText searchEditText;
    private ImageView crossIcon;
    private StaggeredGridLayoutManager staggeredGridLayoutManager;
    private ArrayList<Configuration> configurationArrayList;
    private boolean isGrid = false;
    private SearchRecyclerAdapter searchRecyclerAdapter;
    private EmptyRecyclerView searchRecyclerView;
    private View blurLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_main);
        toolbar = findViewById(R.id.search_toolbar);
        searchEditText = findViewById(R.id.search_edit_text);
        crossIcon = findViewById(R.id.cross_icon);
        blurLayout = findViewById(R.id.blur_layout);
        crossIcon.setVisibility(View.GONE);
        setSupportActionBar(toolbar);
        // requireNonNull fails fast if the toolbar did not become the support action bar.
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Must run before the layout manager and adapter are built, since both read isGrid and the
        // adapter takes configurationArrayList.
        getIntentData();
        searchRecyclerView = findViewById(R.id.search_recycler);
        if (isGrid) {
            staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        } else {
            staggeredGridLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        }
        searchRecyclerView.setLayoutManager(staggeredGridLayoutManager);
        View view = findViewById(R.id.nodatafound);
        // Registers the nodatafound view as the recycler's empty view.
        searchRecyclerView.setEmptyView(view);
        searchRecyclerAdapter = new SearchRecyclerAdapter(configurationArrayList, this, isGrid);
        searchRecyclerView.setAdapter(searchRecyclerAdapter);
        Utility.showblinkAnimation(searchEditText);
        searchEditText.addTextChangedListener(this);
        crossIcon.setOnClickListener(this);

    }

    private void getIntentData() {
        Intent intent = getIntent();
        String listOrGrid = intent.getStringExtra("grid");
        configurationArrayList = intent.getParcelableArrayListExtra("data");
        // Any value other than "list" (case ignored) means two columns. The "grid" extra must be
        // present, because equalsIgnoreCase is called on it directly.
        isGrid = !listOrGrid.equalsIgnoreCase("list");
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onClick(View v) {
        int buttonLayoutId = v.getId();
        if (buttonLayoutId == R.id.cross_icon) {
            // Clearing the text fires the watcher, which refilters with an empty query; the
            // adapter is then given the full list explicitly as well.
            searchEditText.getText().clear();
            Utility.hideKeyboard(SearchMainActivity.this);
            searchRecyclerAdapter.updateRecycler(configurationArrayList);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Runs before every edit, including a clear; afterTextChanged then sets the final state of
        // the icon.
        crossIcon.setVisibility(View.VISIBLE);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Case-insensitive substring match over the full list on every change, so "art" matches
        // "Modern Art". An empty query matches every name, because contains("") is true.
        ArrayList<Configuration> configurationList = new ArrayList<>();
        for (Configuration configuration : configurationArrayList) {
            if (configuration.getName().toUpperCase().contains(s.toString().toUpperCase())) {
                configurationList.add(configuration);
            }
        }
        blurLayout.setVisibility(View.GONE);
        searchRecyclerAdapter.updateRecycler(configurationList);
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after onTextChanged, so its choice wins: text shows the clear icon and hides the
        // blur layer, and empty text does the reverse.
        if (s.length() > 0) {
            crossIcon.setVisibility(View.VISIBLE);
            blurLayout.setVisibility(View.GONE);
        } else {
            crossIcon.setVisibility(View.GONE);
            blurLayout.setVisibility(View.VISIBLE);
        }
    }
}
