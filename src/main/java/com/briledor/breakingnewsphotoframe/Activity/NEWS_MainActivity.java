/*
 * Shows a two-column staggered grid of video templates loaded from the server, and opens a player
 * screen for a tapped item, often behind an interstitial ad. Loading runs as two chained Volley
 * POSTs: fetchCategories fills categories and, on a parsed reply, calls fetchVideos, which fills
 * videos and rebuilds the adapter. Both requests read the shared sortBy field, which the filter
 * popup changes before restarting the chain. Both also drive the shared spinner, try-again and
 * touch-blocking state through showLoadFailed and setKeepScreenOn. A tap stores the player intent
 * in videoIntent and shows the first loaded of three interstitials, whose close callbacks start
 * that intent through the static instance.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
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
import com.facebook.ads.InterstitialAdListener;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.briledor.breakingnewsphotoframe.R;

import app.adapters.MixedAdapter;
import app.video.maker.model.CategoryItem;
import app.video.maker.model.VideoItem2;
import app.video.maker.util.DpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NEWS_MainActivity extends AppCompatActivity implements MixedAdapter.MixedClickListener
{
    /**
     * Current sort order: "popular" at start, or "random", "popular", "newest" or "oldest" once a
     * filter option is tapped. fetchCategories sends it in the form body and fetchVideos in the
     * query string.
     */
    public String sortBy = "popular";
    public StaggeredGridLayoutManager staggeredGridLayoutManager;
    public RecyclerView recyclerView;
    public TextView noDataText;
    public ProgressBar progressBar;
    /**
     * Cleared and rebuilt on every parsed category reply; the category button only acts while it
     * holds at least one item.
     */
    public ArrayList<CategoryItem> categories = new ArrayList<>();
    /**
     * Cleared and rebuilt on every parsed video reply, with null entries mixed in, so its indexes
     * are not template indexes. Its emptiness decides whether touches are blocked during a load.
     */
    public ArrayList<VideoItem2> videos = new ArrayList<>();
    public MixedAdapter adapter;
    public SwipeRefreshLayout swipeRefresh;
    public static NEWS_MainActivity instance;

    public com.google.android.gms.ads.InterstitialAd adMobInterstitial;
    public com.facebook.ads.InterstitialAd fbInterstitial;
    public Interstitial appnextInterstitial;

    /**
     * Set by onItemClick before any ad is shown, and read later by each interstitial's close
     * callback, so it must be assigned before show is called.
     */
    public Intent videoIntent;
    public PopupWindow filterPopup;

    public Toolbar toolbar;
    public LinearLayout categoryButton;
    public ImageView filterImage;
    public TextView tryAgainButton;
    public LinearLayout tryAgainLayout;

    public static String catTemplatesAction = "get_cat_templates";
    public static String templatesAction = "get_templates";

    @SuppressLint("WrongConstant")
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The static reference is used by the ad callbacks and the click handler to start screens;
        // onDestroy clears it.
        instance = this;

        // Ads start loading before any view lookup, so the first loads can complete while the list
        // is still fetching.
        setupAds();

        FloatingActionButton fab = findViewById(R.id.fab);
        LinearLayout parentLayout = findViewById(R.id.main_layout);

        progressBar = findViewById(R.id.progress_video_list);
        recyclerView = findViewById(R.id.rv_video_list);
        swipeRefresh = findViewById(R.id.swipe_video_list);
        noDataText = findViewById(R.id.text_no_data);

        RelativeLayout topLayout = findViewById(R.id.drawer_layout_home);

        FrameLayout statusBar = findViewById(R.id.status_bar);

        toolbar = findViewById(R.id.toolbar);
        ImageView backImage = findViewById(R.id.img_back);
        filterImage = findViewById(R.id.img_filter);
        ImageView searchImage = findViewById(R.id.img_search);

        categoryButton = findViewById(R.id.category_btn);
        ImageView categoryIcon = findViewById(R.id.category_icon);
        TextView categoryText = findViewById(R.id.text_category);
        ImageView arrowImage = findViewById(R.id.img_arrow);

        tryAgainButton = findViewById(R.id.btn_try_again);
        TextView connectionProblemText = findViewById(R.id.tv_connection_prob);

        tryAgainLayout = findViewById(R.id.layout_try_again);

        Bundle bundle = new Bundle();
        bundle.putString("screen_name", "Main Screen");
        bundle.putString("full_text", "All video list by sorting screen opened");

        // Offline at launch, no request is made and only the try-again panel appears; nothing
        // retries until that button is tapped while online.
        if (NetworkUtils.isOnline(this)) {
            fetchCategories(false, sortBy);
        } else {
            if (videos == null || videos.size() == 0) {
                tryAgainLayout.setVisibility(View.VISIBLE);
            }
        }

        swipeRefresh.setColorSchemeResources(R.color.colorPrimary);
        // A pull-to-refresh reloads both categories and videos with the swipe spinner instead of
        // the progress bar, and a failure then leaves no try-again panel.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                fetchCategories(true, sortBy);
            }
        });

        categoryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping before categories have loaded, or after a reply with an empty category
                // array, does nothing.
                if (categories != null && categories.size() > 0) {
                    Intent intent = new Intent(NEWS_MainActivity.this, NEWS_CategoryListActivity.class);
                    intent.putExtra("categoryList", categories);
                    startActivity(intent);
                }
            }
        });

        tryAgainButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When still offline the tap is ignored and the panel stays visible.
                if (NetworkUtils.isOnline(NEWS_MainActivity.this)) {
                    tryAgainLayout.setVisibility(View.GONE);
                    fetchCategories(false, sortBy);
                }
            }
        });
    }

    /**
     * Initializes the ads SDK and loads one interstitial from each of three networks. Each close
     * callback reloads its own ad and then starts videoIntent. Each failure callback only reloads,
     * so a failed network is skipped by onItemClick until a later load succeeds.
     */
    public final void setupAds()
    {
        MobileAds.initialize(this, NEWS_StartActivity.googleAppId);

        adMobInterstitial = new com.google.android.gms.ads.InterstitialAd(this);
        adMobInterstitial.setAdUnitId(NEWS_StartActivity.googleInterstitialLow2);
        adMobInterstitial.loadAd(new AdRequest.Builder().build());

        adMobInterstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Reloading before starting the player lets the next click find a ready ad.
                adMobInterstitial.loadAd(new AdRequest.Builder().build());
                instance.startActivity(videoIntent);
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                adMobInterstitial.loadAd(new AdRequest.Builder().build());
            }
        });

        // Same pattern as the first interstitial: dismissal reloads and opens the player, and an
        // error only reloads.
        fbInterstitial = new com.facebook.ads.InterstitialAd(this, NEWS_StartActivity.facebookInterstitialId);
        fbInterstitial.loadAd();
        fbInterstitial.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                fbInterstitial.loadAd();
                instance.startActivity(videoIntent);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                fbInterstitial.loadAd();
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
        interstitialConfig.backButtonCanClose = true;
        interstitialConfig.creativeType = "managed";
        interstitialConfig.orientation = "automatic";

        // The config makes the back button close the ad; its close callback below opens the player
        // just as the other two do.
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

        // Closing reloads the ad, then opens the pending player intent.
        appnextInterstitial.setOnAdClosedCallback(new OnAdClosed() {
            @Override
            public void onAdClosed() {
                appnextInterstitial.loadAd();
                instance.startActivity(videoIntent);

            }
        });

        // An error only reloads, leaving onItemClick to fall through to the direct start.
        appnextInterstitial.setOnAdErrorCallback(new OnAdError() {
            @Override
            public void adError(String s) {
                appnextInterstitial.loadAd();
            }
        });

    }

    /**
     * First step of the load chain. It shows a spinner, blocks touches when no videos are shown
     * yet, and posts sort_by to videoListUrl. Only the category list from the reply is kept before
     * fetchVideos is called. A network error ends the chain here and shows try-again for a
     * non-refresh load.
     */
    @SuppressLint("WrongConstant")
    public void fetchCategories(final boolean isRefreshing, final String sortBy)
    {
        // isRefreshing selects which spinner is used, and each exit path below stops that same
        // one.
        if (isRefreshing) {
            swipeRefresh.setRefreshing(true);
        } else {
            progressBar.setVisibility(View.VISIBLE);
        }

        // With videos already on screen the old grid stays usable during the reload; on first load
        // the window takes no touches until a reply arrives.
        if (videos != null && videos.size() > 0) {
            setKeepScreenOn(false);
        } else {
            setKeepScreenOn(true);
        }

        JsonObjectRequest catRequest = new JsonObjectRequest(Request.Method.POST, NEWS_StartActivity.videoListUrl, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {

                            // getJSONObject and getJSONArray throw JSONException for a missing
                            // key, which sends the whole reply to showLoadFailed.
                            JSONObject jObj = response.getJSONObject("data");

                            JSONArray templatesArray = jObj.getJSONArray("templates");
                            JSONArray categoryArray = jObj.getJSONArray("categories");
                            // Cleared only after both arrays are found, so a malformed reply keeps
                            // the previous categories.
                            categories.clear();

                            for (int i = 0; i < categoryArray.length(); i++)
                            {
                                JSONObject object = categoryArray.getJSONObject(i);

                                CategoryItem category = new CategoryItem();
                                category.id = Integer.parseInt(object.getString("id"));
                                category.name = object.getString("name") + "";
                                // sort order and image are read but not stored on the category
                                String categorySortBy = object.getString("sort_by") + "";
                                String categoryImage;
                                // Selects which image key is read, by whether adsStatus is exactly
                                // "1".
                                if(NEWS_StartActivity.adsStatus.equals("1"))
                                {
                                    categoryImage = object.getString("image_url") + "";
                                }
                                else
                                {
                                    categoryImage = object.getString("our_image_url") + "";
                                }

                                categories.add(category);
                            }

                            // Stops this request's spinner before fetchVideos starts its own, so
                            // the spinner briefly stops between the two requests.
                            if (isRefreshing) {
                                swipeRefresh.setRefreshing(false);
                            } else {
                                progressBar.setVisibility(View.GONE);
                            }

                            setKeepScreenOn(false);

                            // The video request starts only after the category response parses,
                            // and last, so its spinner and lock stay until the videos arrive. If
                            // either JSON array is missing, the catch ends the load as a failure.
                            fetchVideos(isRefreshing);

                        } catch (JSONException e) {
                            e.printStackTrace();
                            Log.e("fetchfail2", e.getMessage());
                            showLoadFailed(isRefreshing);
                        }
                    }
                }, new Response.ErrorListener() {
            // Network or HTTP failure: the spinner and touch block are always released, but
            // try-again is shown only for a non-refresh load.
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("Volley Fail 2: ",error.getMessage()+"");
                if (isRefreshing) {
                    swipeRefresh.setRefreshing(false);
                } else {
                    progressBar.setVisibility(View.GONE);
                }
                Log.e( "NEWS_MainActivity",  "onFailure Message : " + error.getMessage());

                if (!isRefreshing) {
                    tryAgainLayout.setVisibility(View.VISIBLE);
                }

                setKeepScreenOn(false);

            }
        }) {
            // Declares the body as form-encoded to match the key=value text written by getBody.
            @Override
            public Map<String, String> getHeaders()
            {
                Map<String, String> params = new HashMap<String, String>();
                params.put("Content-Type", "application/x-www-form-urlencoded");
                return params;
            }

            @Override
            public byte[] getBody()
            {
                // A JsonObjectRequest sends only its JSON body, which is null here, so the form
                // params are encoded into it here.
                return ("sort_by=" + sortBy).getBytes();
            }

            // Holds the same single sort_by pair that getBody writes.
            @Override
            public Map<String, String> getParams()
            {
                Map<String, String> params = new HashMap<String, String>();
                params.put("sort_by", sortBy);

                return params;
            }
        };

        // Each fetch builds a new request queue for this one request.
        Volley.newRequestQueue(this).add(catRequest);
    }

    /**
     * Second step of the chain, also started directly by nothing else shown here. It posts to
     * catVideoUrl and turns each template into a VideoItem2, choosing URL keys by adsStatus, then
     * rebuilds the grid. Failures end through the same spinner, try-again and touch rules as
     * fetchCategories.
     */
    @SuppressLint("WrongConstant")
    public void fetchVideos(final boolean isRefreshing) {
        if (isRefreshing) {
            swipeRefresh.setRefreshing(true);
        } else {
            progressBar.setVisibility(View.VISIBLE);
        }

        if (videos != null && videos.size() > 0) {
            setKeepScreenOn(false);
        } else {
            setKeepScreenOn(true);
        }

        // Hidden at the start so a previous "no data" message does not stay over a successful
        // reload.
        noDataText.setVisibility(View.GONE);

        // The query string is fixed at cat_id=2, with the order chosen in the filter popup.
        String catVideoUrl = NEWS_StartActivity.catVideoUrl + "?cat_id=2&" + "sort_by=" + sortBy;

        // The query string carries the parameters; the body is empty.
        JsonObjectRequest videoRequest = new JsonObjectRequest(Request.Method.POST, catVideoUrl, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.e("Responce", "onResponse: " +response);
                        try {
                            JSONObject mainObj = response.getJSONObject("data");
                            JSONArray videoArray = mainObj.getJSONArray("templates");
                            // Cleared only after data.templates is found, so a malformed reply
                            // leaves the old list in place.
                            videos.clear();
                            for (int i = 0; i < videoArray.length(); i++) {
                                JSONObject jObjVideo = videoArray.getJSONObject(i);

                                VideoItem2 videoObj = new VideoItem2();
                                videoObj.id = Integer.parseInt(jObjVideo.getString("id") + "");
                                Log.e("titleeeee", jObjVideo.getString("title") + "");
                                videoObj.title = jObjVideo.getString("title") + "";
                                videoObj.height = Integer.parseInt(jObjVideo.getString("height"));
                                videoObj.width = Integer.parseInt(jObjVideo.getString("width"));
                                videoObj.zip = jObjVideo.getString("zip") + "";
                                videoObj.isHot = Boolean.parseBoolean(jObjVideo.getString("is_hot"));
                                if(NEWS_StartActivity.adsStatus.equals("1"))
                                {
                                    videoObj.videoUrl = jObjVideo.getString("video_url") + "";
                                    videoObj.thumbUrl = jObjVideo.getString("thumb_url") + "";
                                    videoObj.zipUrl = jObjVideo.getString("zip_url") + "";
                                }
                                else
                                {
                                    videoObj.videoUrl = jObjVideo.getString("our_video_url") + "";
                                    videoObj.thumbUrl = jObjVideo.getString("our_thumb_url") + "";
                                    videoObj.zipUrl = jObjVideo.getString("our_zip_url") + "";
                                }

                                videoObj.isNew = Boolean.parseBoolean(jObjVideo.getString("is_new"));

                                // a null placeholder goes before every fourth item
                                if (i % 4 == 0 && i != 0) {
                                    // For nine templates, nulls go before indexes 4 and 8, giving
                                    // eleven entries: items 0 to 3, null, items 4 to 7, null, item
                                    // 8.
                                    videos.add(null);
                                }

                                videos.add(videoObj);
                            }

                            // An empty templates array leaves videos empty and shows noDataText
                            // instead of a grid.
                            if (videos != null && videos.size() > 0) {
                                setupRecyclerView();
                            } else {
                                noDataText.setVisibility(View.VISIBLE);
                            }

                            // Stops whichever spinner this load started, as chosen by
                            // isRefreshing.
                            if (isRefreshing) {
                                swipeRefresh.setRefreshing(false);
                            } else {
                                progressBar.setVisibility(View.GONE);
                            }

                            setKeepScreenOn(false);

                            // Rebuilds the grid even when videos is empty, which clears any grid
                            // from an earlier load.
                            setupRecyclerView();

                        } catch (JSONException e) {
                            e.printStackTrace();
                            Log.e("fetchfail3",e.getMessage());
                            showLoadFailed(isRefreshing);
                        }
                    }
                }, new Response.ErrorListener() {
            // Same failure handling as the category request.
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("Volley Fail 3: ",error.getMessage()+"");
                if (isRefreshing) {
                    swipeRefresh.setRefreshing(false);
                } else {
                    progressBar.setVisibility(View.GONE);
                }
                Log.e( "NEWS_MainActivity",  "onFailure Message : " + error.getMessage());

                if (!isRefreshing) {
                    tryAgainLayout.setVisibility(View.VISIBLE);
                }

                setKeepScreenOn(false);

            }
        });

        Volley.newRequestQueue(this).add(videoRequest);
    }

    // blocks touches on the window while true
    public void setKeepScreenOn(boolean isKeepScreenOn) {
        // Example: on first launch videos is empty, so fetchCategories passes true and the window
        // takes no touches until a success, parse failure or error path passes false.
        if (isKeepScreenOn) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }

    // A reply without the expected fields ends the load as a failed request does.
    public void showLoadFailed(boolean isRefreshing) {
        // A refresh failure only stops the swipe spinner and keeps the grid on screen; an initial
        // load also raises the try-again panel.
        if (isRefreshing) {
            swipeRefresh.setRefreshing(false);
        } else {
            progressBar.setVisibility(View.GONE);
            tryAgainLayout.setVisibility(View.VISIBLE);
        }
        setKeepScreenOn(false);
    }

    /**
     * Dispatches by view id.
     */
    public void handleClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.img_filter:
                initiatePopupWindow(filterImage);
                break;
            case R.id.img_search:
                // Search opens only when videos holds entries, and it receives the list with its
                // null placeholders.
                if (videos != null && videos.size() > 0)
                startActivity(new Intent(instance, NEWS_SearchActivity.class).putExtra("videoList", videos));
                break;
        }
    }

    /**
     * Builds a new popup on each call. Each of its four options stores a sort order in sortBy,
     * restarts the full load chain with the progress bar, and then dismisses the popup.
     */
    public final void initiatePopupWindow(View view) {
        try {
            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            View layout = inflater.inflate(R.layout.layout_filter_popup, null);

            LinearLayout randomLayout = layout.findViewById(R.id.layout_random);
            LinearLayout popularLayout = layout.findViewById(R.id.layout_popular);
            LinearLayout latestLayout = layout.findViewById(R.id.layout_latest);
            LinearLayout oldestLayout = layout.findViewById(R.id.layout_oldest);

            // The popup is focusable, so it receives key input such as back while open.
            filterPopup = new PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            filterPopup.setFocusable(true);
            filterPopup.setOutsideTouchable(false);
            // Anchored to the window's top right corner: 15dp in from the right edge and 20dp
            // below the toolbar's current height.
            filterPopup.showAtLocation(filterImage, Gravity.TOP | Gravity.RIGHT, DpUtils.dpToPx(15.0), toolbar.getHeight() + DpUtils.dpToPx(20.0));

            // Updating the field first matters because fetchVideos reads the field, not the
            // argument passed to fetchCategories.
            randomLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sortBy = "random";

                    fetchCategories(false, sortBy);

                    filterPopup.dismiss();
                }
            });

            popularLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sortBy = "popular";

                    fetchCategories(false, sortBy);

                    filterPopup.dismiss();
                }
            });

            latestLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sortBy = "newest";

                    fetchCategories(false, sortBy);

                    filterPopup.dismiss();
                }
            });

            oldestLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sortBy = "oldest";

                    fetchCategories(false, sortBy);

                    filterPopup.dismiss();
                }
            });

        } catch (Exception e) {
            // Any failure while building or showing the popup is only logged, and no filter is
            // applied.
            e.printStackTrace();
        }
    }

    /**
     * Builds a new layout manager and adapter on every call, so each reload starts the grid from
     * scratch.
     */
    public void setupRecyclerView()
    {
        if (videos != null) {
            // Two vertical columns.
            staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(staggeredGridLayoutManager);
            // The adapter gets the shared videos list itself, including its null entries, and this
            // activity as the click listener.
            adapter = new MixedAdapter(videos, instance, this);
            recyclerView.setAdapter(adapter);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Releases the Facebook interstitial.
        if (fbInterstitial != null) {
            fbInterstitial.destroy();
        }

        // Cleared only when it still points here, so a newer instance that set itself first keeps
        // its reference.
        if (instance == this) instance = null;
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onItemClick(int position, VideoItem2 video) {
        trackVideoView(String.valueOf(video.getId()));

        // Stored in a field so the ad close callbacks can start it later; the item travels as Gson
        // JSON under "video_object".
        videoIntent = new Intent(instance, NEWS_PlayVideoActivity.class);
        videoIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        videoIntent.putExtra("video_object", new Gson().toJson(video));

        // Ads are tried in a fixed order: the first loaded interstitial is shown, and its close
        // callback opens the player.
        if (adMobInterstitial.isLoaded()) {
            adMobInterstitial.show();
        } else if (fbInterstitial.isAdLoaded()) {
            fbInterstitial.show();
        } else if (appnextInterstitial.isAdLoaded()) {
            appnextInterstitial.showAd();
        } else {
            // With no ad ready, the player opens at once.
            instance.startActivity(videoIntent);
        }
    }

    public void trackVideoView(String id) {

    }
}
