/*
 * Shows the videos of one category in a two-column staggered grid, fetched from a server in a sort
 * order the user can change, and opens a player screen for a tapped video, sometimes after an
 * interstitial ad. onCreate reads the CategoryItem from the launching intent, sets up three
 * interstitials, then either starts loadVideos or shows the retry layout when offline. loadVideos
 * sends a request whose reply refills the shared videos list and rebuilds the adapter; the swipe,
 * retry button and filter popup all call it with the current sortBy. onItemClick stores
 * playVideoIntent before any ad is shown, so the ad-close callbacks set in initAds can start the
 * player with it.
 */
package com.briledor.breakingnewsphotoframe.Activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

import app.adapters.MixedAdapter;
import app.video.maker.model.CategoryItem;
import app.video.maker.model.VideoItem2;
import app.video.maker.util.DpUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.videomaker.app.network.NetworkUtils;

import com.appnext.ads.interstitial.Interstitial;
import com.appnext.ads.interstitial.InterstitialConfig;
import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdOpened;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.briledor.breakingnewsphotoframe.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the MixedAdapter click listener; the adapter hands the tapped VideoItem2 to onItemClick.
 */
public class NEWS_CategoryDataActivity extends AppCompatActivity implements MixedAdapter.MixedClickListener {

    public ImageView backButton;
    public TextView titleText;

    public RecyclerView recyclerView;
    public Toolbar toolbar;
    public ImageView filterButton;
    public PopupWindow filterPopup;
    public MixedAdapter adapter;
    public CategoryItem category;
    public StaggeredGridLayoutManager layoutManager;
    public ProgressBar progressBar;
    public TextView noDataText;
    public TextView tryAgainButton;
    public LinearLayout tryAgainLayout;
    public Intent playVideoIntent;

    public SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Sort key sent as sort_by; it starts as popular and the filter popup replaces it before
     * reloading, so swipe and retry reuse the last chosen order.
     */
    public String sortBy = "popular";

    /**
     * Backing list for the adapter, holding VideoItem2 entries plus the null separators inserted
     * while parsing.
     */
    public ArrayList<VideoItem2> videos = new ArrayList<>();

    /**
     * Static pointer to the live activity, used as a Context by the listeners and ad callbacks;
     * onDestroy clears it only while it still refers to this object.
     */
    public static NEWS_CategoryDataActivity instance;

    /**
     * All three interstitials are created and loaded in initAds during onCreate, before any tap
     * can reach onItemClick, which calls a method on each of them.
     */
    public com.google.android.gms.ads.InterstitialAd admobInterstitial;
    public InterstitialAd facebookInterstitial;
    public Interstitial appnextInterstitial;

    @SuppressLint("WrongConstant")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_data);
        instance = this;

        initAds();

        Bundle bundle = new Bundle();
        bundle.putString("screen_name", "Video list by Category Screen");
        bundle.putString("full_text", "List of videos filtered by category screen opened");

        if (getIntent() != null) {
            category = (CategoryItem) getIntent().getSerializableExtra("categoryObject");
        }

        backButton = findViewById(R.id.ib_back);
        FrameLayout status_bar = findViewById(R.id.status_bar);
        toolbar = findViewById(R.id.toolbar);
        titleText = findViewById(R.id.text_title);
        filterButton = findViewById(R.id.ib_filter);
        TextView tvConnectionProb = findViewById(R.id.tv_connection_prob);
        tryAgainButton = findViewById(R.id.btn_try_again);
        tryAgainLayout = findViewById(R.id.layout_try_again);
        progressBar = findViewById(R.id.progress_video_list);
        recyclerView = findViewById(R.id.rv_video_list);
        swipeRefreshLayout = findViewById(R.id.swipe_video_list);
        noDataText = findViewById(R.id.text_no_data);
        // Requires the launching intent to carry a CategoryItem under "categoryObject".
        titleText.setText(category.getName());
        // When online the first load shows the progress bar (isRefresh false); when offline the
        // retry layout is shown, since the list is still empty at this point.
        if (NetworkUtils.isOnline(instance)) {
            loadVideos(false, sortBy);
        } else {
            if (videos == null || videos.size() == 0) {
                tryAgainLayout.setVisibility(View.VISIBLE);
            }
        }

        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadVideos(true, sortBy);
            }
        });


        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        filterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initiatePopupWindow(filterButton);
            }
        });

        tryAgainButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View v) {
                // Retry does nothing while the device is still offline; once online it hides the
                // retry layout and loads with the progress bar.
                if (NetworkUtils.isOnline(instance)) {
                    tryAgainLayout.setVisibility(View.GONE);
                    loadVideos(false, sortBy);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Passing true makes the whole window ignore touches through FLAG_NOT_TOUCHABLE and false
     * restores them; loadVideos sets it while a load runs on an empty list and every response path
     * clears it.
     */
    public void setWindowFlag(boolean on) {
        if (on) {
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }

    }

    /**
     * isRefresh picks which indicator is shown and later hidden: the swipe spinner for
     * pull-to-refresh, the progress bar otherwise. Each call builds one request and a new queue
     * for it; Volley runs the listeners below on the main thread, and each of them (success, bad
     * JSON, network error) ends the indicator and restores touch.
     */
    @SuppressLint("WrongConstant")
    public void loadVideos(final boolean isRefresh, String sort_by) {
        Log.e("sort_byyy", sort_by);
        Log.e("cat_id", String.valueOf(category.getId()));
        if (isRefresh) {
            swipeRefreshLayout.setRefreshing(true);
        } else {
            progressBar.setVisibility(View.VISIBLE);
        }
        // Touch is blocked only when nothing is listed yet; with videos already on screen the user
        // can keep scrolling during the reload.
        if (videos != null && videos.size() > 0) {
            setWindowFlag(false);
        } else {
            setWindowFlag(true);
        }
        noDataText.setVisibility(View.GONE);
        // For example a category id of 7 with the default sort gives catVideoUrl followed by
        // ?cat_id=7&sort_by=popular.
        String urlString = NEWS_StartActivity.catVideoUrl +
                "?cat_id=" + String.valueOf(category.getId()) +
                "&sort_by=" + sort_by;
        // Method 1 is POST in Volley's Request.Method; the parameters travel in the query string
        // and the request body is null.
        JsonObjectRequest request = new JsonObjectRequest(1,
                urlString,
                null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.e("Responce", "onResponse: " + response);
                        try {
                            JSONObject dataObj = response.getJSONObject("data");
                            JSONArray videoArray = dataObj.getJSONArray("templates");
                            // The list is cleared only after data.templates has been found, so a
                            // reply missing those keys throws first and leaves the old videos in
                            // place.
                            videos.clear();
                            for (int i = 0; i < videoArray.length(); i++) {
                                JSONObject videoObject = videoArray.getJSONObject(i);
                                VideoItem2 video = new VideoItem2();
                                video.id = Integer.parseInt(videoObject.getString("id"));
                                Log.e("titleeeee", "" + videoObject.getString("title"));
                                video.title = videoObject.getString("title") + "";
                                video.height = Integer.parseInt(videoObject.getString("height"));
                                video.width = Integer.parseInt(videoObject.getString("width"));
                                video.zip = videoObject.getString("zip") + "";
                                // parseBoolean gives true only for the text true in any letter
                                // case; any other value, such as 1, gives false.
                                video.isHot = Boolean.parseBoolean(videoObject.getString("is_hot"));
                                // An adsStatus of 1 selects the video_url, thumb_url and zip_url
                                // fields; any other value selects the ones prefixed with our_.
                                if (NEWS_StartActivity.adsStatus.equals("1")) {
                                    video.videoUrl = videoObject.getString("video_url") + "";
                                    video.thumbUrl = videoObject.getString("thumb_url") + "";
                                    video.zipUrl = videoObject.getString("zip_url") + "";
                                } else {
                                    video.videoUrl = videoObject.getString("our_video_url") + "";
                                    video.thumbUrl = videoObject.getString("our_thumb_url") + "";
                                    video.zipUrl = videoObject.getString("our_zip_url") + "";
                                }

                                video.isNew = Boolean.parseBoolean(videoObject.getString("is_new"));

                                // With six templates the list becomes v0, v1, v2, v3, null, v4,
                                // v5: a null goes before indexes 4, 8, 12 and so on, and never
                                // before index 0.
                                if (i % 4 == 0) {
                                    if (i != 0) {
                                        videos.add(null); // null entry before every fourth item
                                    }
                                }

                                videos.add(video);
                            }
                            // A new layout manager and adapter are built on every successful
                            // load, an empty one included.
                            setupRecyclerView();
                            // The list is never null here, so this shows the no-data text exactly
                            // when templates was an empty array.
                            if (videos == null || videos.size() == 0) {
                                noDataText.setVisibility(View.VISIBLE);
                            }
                            if (isRefresh) {
                                swipeRefreshLayout.setRefreshing(false);
                            } else {
                                progressBar.setVisibility(View.GONE);
                            }
                            setWindowFlag(false);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Log.e("fetchfail3", e.getMessage());
                            // A reply without the expected fields ends the load as a failed
                            // request does.
                            if (isRefresh) {
                                swipeRefreshLayout.setRefreshing(false);
                            } else {
                                progressBar.setVisibility(View.GONE);
                                tryAgainLayout.setVisibility(View.VISIBLE);
                            }
                            setWindowFlag(false);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("Volley Fail 3: ", error.getMessage() + "");
                        if (isRefresh) {
                            swipeRefreshLayout.setRefreshing(false);
                        } else {
                            progressBar.setVisibility(View.GONE);
                        }
                        Log.e("NEWS_MainActivity", "onFailure Message : " + error.getMessage());
                        // After a failed refresh the current list stays visible without the retry
                        // layout; only a first load or a filter load shows it.
                        if (!isRefresh) {
                            tryAgainLayout.setVisibility(View.VISIBLE);
                        }
                        setWindowFlag(false);
                    }
                });

        // A fresh queue per call means overlapping loads, such as a filter tap during a refresh,
        // run independently, and whichever reply arrives last decides the list contents.
        Volley.newRequestQueue(NEWS_CategoryDataActivity.this).add(request);
    }

    /**
     * Builds a new focusable popup each time the filter button is tapped; each of the four rows
     * stores its sort key in sortBy, reloads with the progress bar and dismisses the popup.
     */
    public void initiatePopupWindow(View anchor) {
        try {
            LayoutInflater inflater = (LayoutInflater) instance
                    .getSystemService(LAYOUT_INFLATER_SERVICE);
            View layout = inflater.inflate(R.layout.layout_filter_popup, null);

            LinearLayout layoutRandom = layout.findViewById(R.id.layout_random);
            LinearLayout layoutPopular = layout.findViewById(R.id.layout_popular);
            LinearLayout layoutLatest = layout.findViewById(R.id.layout_latest);
            LinearLayout layoutOldest = layout.findViewById(R.id.layout_oldest);

            // Add content to the popup window
            filterPopup = new PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            filterPopup.setFocusable(true);
            filterPopup.setOutsideTouchable(false);
            // Placed at the window's top-right corner, 15dp in from the right edge and the toolbar
            // height plus 20dp down from the top; filterButton here supplies the window to show
            // in.
            filterPopup.showAtLocation(filterButton, Gravity.TOP | Gravity.RIGHT,
                    DpUtils.dpToPx(15.0),
                    toolbar.getHeight() + DpUtils.dpToPx(20.0));


            layoutRandom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sortBy = "random";
                    loadVideos(false, sortBy);
                    filterPopup.dismiss();
                }
            });
            layoutPopular.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sortBy = "popular";
                    loadVideos(false, sortBy);
                    filterPopup.dismiss();
                }
            });
            layoutLatest.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sortBy = "newest";
                    loadVideos(false, sortBy);
                    filterPopup.dismiss();
                }
            });
            layoutOldest.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sortBy = "oldest";
                    loadVideos(false, sortBy);
                    filterPopup.dismiss();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Called after each successful parse; the new adapter wraps the same videos list object that
     * loadVideos clears and refills.
     */
    public void setupRecyclerView() {
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new MixedAdapter(videos, instance, NEWS_CategoryDataActivity.this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    /**
     * The player intent carries the tapped video serialised by Gson as JSON under video_object. At
     * most one interstitial is shown, checked in the order admobInterstitial,
     * facebookInterstitial, appnextInterstitial; when one is shown, the player is started from
     * that ad's close callback in initAds rather than here, and only when none is loaded does it
     * start at once.
     */
    @Override
    public void onItemClick(int position, VideoItem2 video) {

        playVideoIntent = new Intent(instance, NEWS_PlayVideoActivity.class);
        playVideoIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        Gson gson = new Gson();
        String video_json = gson.toJson(video);
        playVideoIntent.putExtra("video_object", video_json);

        if (admobInterstitial.isLoaded()) {
            admobInterstitial.show();
        } else if (facebookInterstitial.isAdLoaded()) {
            facebookInterstitial.show();
        } else if (appnextInterstitial.isAdLoaded()) {
            appnextInterstitial.showAd();
        } else {
            instance.startActivity(playVideoIntent);
        }
    }

    @Override
    public void onDestroy() {
        // Of the three interstitials, only facebookInterstitial gets an explicit destroy call
        // here.
        if (facebookInterstitial != null) {
            facebookInterstitial.destroy();
        }
        // The check keeps a newer instance of this activity from losing the static pointer when an
        // older one is destroyed later.
        if (instance == this) instance = null;
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Creates the three interstitials with ids kept in static fields of NEWS_StartActivity and
     * starts loading each. All follow one pattern: on close they request a fresh ad and start
     * playVideoIntent, on a load failure they only request again, so a new ad is fetched after
     * every show or failure.
     */
    public final void initAds() {
        MobileAds.initialize(this, NEWS_StartActivity.googleAppId);
        admobInterstitial = new com.google.android.gms.ads.InterstitialAd(this);
        admobInterstitial.setAdUnitId(NEWS_StartActivity.googleInterstitialLow3);
        admobInterstitial.loadAd(new AdRequest.Builder().build());
        admobInterstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Loading again before starting the player lets another ad be fetched for the next
                // tap; playVideoIntent was set by onItemClick before show was called.
                admobInterstitial.loadAd(new AdRequest.Builder().build());
                instance.startActivity(playVideoIntent);
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                admobInterstitial.loadAd(new AdRequest.Builder().build());
            }
        });

        facebookInterstitial = new InterstitialAd(this, NEWS_StartActivity.facebookInterstitialId);
        facebookInterstitial.loadAd();
        facebookInterstitial.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                facebookInterstitial.loadAd();
                instance.startActivity(playVideoIntent);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                facebookInterstitial.loadAd();
            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });

        InterstitialConfig interstitialConfig = new InterstitialConfig();

        // Lets the back button close this ad; creative type and orientation are passed to the
        // Interstitial as plain strings.
        interstitialConfig.backButtonCanClose = true;
        interstitialConfig.creativeType = "managed";
        interstitialConfig.orientation = "automatic";

        appnextInterstitial = new Interstitial(this, NEWS_StartActivity.appnextId, interstitialConfig);
        appnextInterstitial.loadAd();
        appnextInterstitial.setOnAdOpenedCallback(new OnAdOpened() {
            @Override
            public void adOpened() {

            }
        });

        appnextInterstitial.setOnAdClickedCallback(new OnAdClicked() {
            @Override
            public void adClicked() {

            }
        });

        // The close callback starts the player, matching the other two ads, so a video tap still
        // opens the player whichever interstitial was shown.
        appnextInterstitial.setOnAdClosedCallback(new OnAdClosed() {
            @Override
            public void onAdClosed() {
                appnextInterstitial.loadAd();
                instance.startActivity(playVideoIntent);
            }
        });

        appnextInterstitial.setOnAdErrorCallback(new OnAdError() {
            @Override
            public void adError(String error) {
                appnextInterstitial.loadAd();
            }
        });

    }


}
