/*
 * Shows a searchable list of videos passed in by the caller and opens the player for the one
 * picked. onCreate reads the list from the intent, builds a SearchAdapter over it and wires the
 * listeners. Each edit of the search field toggles the trending label and passes the current text
 * to the adapter's filter. A click reported to onItemClick serializes the picked item to JSON and
 * starts the player screen with it, and the keyboard is hidden whenever the search field loses
 * focus.
 */
package com.briledor.breakingnewsphotoframe.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briledor.breakingnewsphotoframe.R;
import com.google.gson.Gson;

import app.adapters.SearchAdapter;
import app.video.maker.model.VideoItem2;

import java.util.ArrayList;

public class NEWS_SearchActivity extends AppCompatActivity implements SearchAdapter.SearchClickListener {
    public SearchAdapter adapter;
    public EditText etSearch;
    public ImageView ibBack;
    public RecyclerView recyclerVideos;
    public TextView tvTrending;
    /**
     * Starts empty so the adapter has a list even when the intent carries no extras.
     */
    public ArrayList<VideoItem2> videoList = new ArrayList<>();

    @Override
    public void onItemClick(int i, VideoItem2 video) {
        // The player screen receives the item as JSON under video_object, so both screens must
        // agree on that key and on VideoItem2's fields.
        onVideoSelected(String.valueOf(video.getId()));
        Intent intent = new Intent(this, NEWS_PlayVideoActivity.class);
        // An existing player instance in the task is reused and activities above it are closed.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("video_object", new Gson().toJson(video));
        startActivity(intent);
    }

    // Hook for the selected video's id; does nothing here.
    public void onVideoSelected(String videoId) {
    }

    /**
     * Hides the soft keyboard using the window token of whichever view has focus; with no focused
     * view it does nothing, and any failure is only printed.
     */
    public void hideKeyboard() {
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (getWindow().getCurrentFocus() != null) {
                inputMethodManager.hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_search);
        Bundle bundle2 = new Bundle();
        bundle2.putString("screen_name", "Search Screen");
        bundle2.putString("full_text", "Search video from all videos screen opened");
        this.etSearch = (EditText) findViewById(R.id.et_search);
        this.ibBack = (ImageView) findViewById(R.id.ib_back);
        this.recyclerVideos = (RecyclerView) findViewById(R.id.recycler_trending);
        this.tvTrending = (TextView) findViewById(R.id.text_trending);
        // Without extras the empty list from the field stays; with extras the list is taken from
        // the serializable extra videoList, and the adapter below is built over that list.
        if (getIntent().getExtras() != null) {
            this.videoList = (ArrayList) getIntent().getSerializableExtra("videoList");
        }
        this.recyclerVideos.setLayoutManager(new LinearLayoutManager(this));
        this.adapter = new SearchAdapter(this.videoList, this, this);
        this.recyclerVideos.setAdapter(this.adapter);
        // Listeners are attached only after the adapter exists, though the watcher still checks it
        // for null.
        setupListeners();
        this.ibBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NEWS_SearchActivity.this.onBackPressed();
            }
        });
    }

    public void setupListeners() {
        this.recyclerVideos.setLayoutManager(new LinearLayoutManager(this));
        this.etSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Losing focus, for example to another view, hides the keyboard.
                if (!hasFocus) {
                    NEWS_SearchActivity.this.hideKeyboard();
                }
            }
        });
        this.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // An empty query shows the trending label and any text hides it; the current text
                // then goes to the adapter's filter. For "ab" the label is GONE and filter("ab")
                // runs.
                if (NEWS_SearchActivity.this.etSearch.getText().toString().length() == 0) {
                    NEWS_SearchActivity.this.tvTrending.setVisibility(View.VISIBLE);
                } else {
                    NEWS_SearchActivity.this.tvTrending.setVisibility(View.GONE);
                }
                SearchAdapter videoAdapter = NEWS_SearchActivity.this.adapter;
                if (videoAdapter != null) {
                    videoAdapter.getFilter().filter(NEWS_SearchActivity.this.etSearch.getText().toString());
                }
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // The same label toggle and filter call also run here, so each edit reaches the
                // filter from both onTextChanged and afterTextChanged.
                if (NEWS_SearchActivity.this.etSearch.getText().toString().length() == 0) {
                    NEWS_SearchActivity.this.tvTrending.setVisibility(View.VISIBLE);
                } else {
                    NEWS_SearchActivity.this.tvTrending.setVisibility(View.GONE);
                }
                SearchAdapter videoAdapter = NEWS_SearchActivity.this.adapter;
                if (videoAdapter != null) {
                    videoAdapter.getFilter().filter(NEWS_SearchActivity.this.etSearch.getText().toString());
                }
            }
        });
    }
}
