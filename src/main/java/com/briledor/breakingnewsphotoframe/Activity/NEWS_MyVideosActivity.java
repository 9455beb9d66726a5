/*
 * Lists the saved .mp4 and .3gp videos in a fixed "My Video/Created" folder on external storage as
 * a two-column staggered grid, and opens a tapped video in the preview screen, usually behind an
 * interstitial ad. onCreate binds the views and starts loading banner and interstitial ads from
 * AdMob, Facebook and Appnext. onResume rescans the folder each time the screen returns, so newly
 * made videos appear. A tap stores the preview intent in videoIntent; whichever interstitial is
 * shown starts that intent from its close callback after requesting its next ad, and if none is
 * loaded the intent starts at once.
 */
package com.briledor.breakingnewsphotoframe.Activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import app.adapters.VideoAdapter;
import app.video.maker.model.VideoItem;
import com.videomaker.app.util.FileComparators;

import com.appnext.ads.interstitial.Interstitial;
import com.appnext.ads.interstitial.InterstitialConfig;
import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdOpened;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdView;
import com.briledor.breakingnewsphotoframe.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class NEWS_MyVideosActivity extends AppCompatActivity implements VideoAdapter.VideoClickListener {

    /**
     * Static handle to the live activity, set in onCreate and cleared in onDestroy only while it
     * still points to this object; loadVideos and setupVideoList pass it where an Activity
     * argument is expected.
     */
    public static NEWS_MyVideosActivity instance;
    public ProgressBar progressBar;
    public TextView startButton;
    public ImageView backButton;
    public StaggeredGridLayoutManager gridLayoutManager;
    public RecyclerView videoList;
    public SwipeRefreshLayout refreshLayout;
    public LinearLayout emptyLayout, bannerContainer;
    public VideoAdapter adapter;
    /**
     * loadVideos clears and refills this same list object and returns it, so the field and the
     * adapter built over it refer to one list.
     */
    public ArrayList<VideoItem> videos = new ArrayList<VideoItem>();
    public MediaMetadataRetriever retriever;
    /**
     * Preview intent for the most recently tapped item; the ad close callbacks read it, so
     * onItemClick must set it before any interstitial is shown.
     */
    public Intent videoIntent;
    public InterstitialAd facebookInterstitial;
    public Interstitial appnextInterstitial;
    public com.google.android.gms.ads.InterstitialAd admobInterstitial;

    /**
     * These static accessors let the anonymous ad listeners in initAds reach the activity's
     * fields.
     */
    public static com.google.android.gms.ads.InterstitialAd getAdmobInterstitial(NEWS_MyVideosActivity activity) {
        return activity.admobInterstitial;
    }

    public static Intent getVideoIntent(NEWS_MyVideosActivity activity) {
        return activity.videoIntent;
    }

    public static InterstitialAd getFacebookInterstitial(NEWS_MyVideosActivity activity) {
        return activity.facebookInterstitial;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_videos);
        // Set before onResume runs, because loadVideos and setupVideoList, called from onResume,
        // pass this static field on.
        NEWS_MyVideosActivity.instance = this;
        Bundle eventParam = new Bundle();
        eventParam.putString("screen_name", "My Videos Screen");
        eventParam.putString("full_text", "User's creations list screen opened");
        initAds();
        videoList = (RecyclerView) findViewById(R.id.rv_video_list);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_video_list);
        progressBar = (ProgressBar) findViewById(R.id.progress_video_list);
        startButton = (TextView) findViewById(R.id.btn_start_creating);
        backButton = (ImageView) findViewById(R.id.ib_back);
        emptyLayout = (LinearLayout) findViewById(R.id.layout_start_creating);
        // Pull-to-refresh is switched off; the list is rebuilt in onResume instead.
        refreshLayout.setEnabled(false);

        backButton.setOnClickListener(view -> NEWS_MyVideosActivity.this.onBackPressed());
        // Replaces this screen with the main screen, and finish removes it from the back stack, so
        // back does not return to the empty list.
        startButton.setOnClickListener(view -> {
            startActivity(new Intent(NEWS_MyVideosActivity.this, NEWS_MainActivity.class));
            finish();
        });
    }

    @Override
    public void onDestroy() {
        if (facebookInterstitial != null) facebookInterstitial.destroy();
        // A newer instance that has already stored itself in the static field is left in place.
        if (instance == this) instance = null;
        super.onDestroy();


    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onResume() {
        super.onResume();
        // Rescans the folder on every resume, for example after coming back from the preview
        // screen, so files added or removed meanwhile are reflected.
        videos = loadVideos();
        // With at least one video the grid is built and the empty-state layout hidden; with zero
        // the start-creating layout is shown. The progress bar is hidden in both branches.
        if (videos.size() > 0) {
            setupVideoList();
            progressBar.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.GONE);
        } else {
            progressBar.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds <external storage>/My Video/Created/, making each level with a single mkdir when it
     * is missing, and returns the path with a trailing separator. The activity argument is not
     * read, and the mkdir results are ignored; loadVideos checks again and calls mkdirs.
     */
    public final String getCreatedFolderPath(Activity activity) {
        String directoryPath = Environment.getExternalStorageDirectory()
                .toString() + File.separator + "My Video";
        File directory = new File(directoryPath);
        if (!directory.exists()) {
            directory.mkdir();
        }
        File mediaStorageDir = new File(directory, "Created");
        if (!mediaStorageDir.exists()) {
            mediaStorageDir.mkdir();
        }
        return mediaStorageDir.getAbsolutePath() + File.separator;
    }

    public void setupVideoList() {
        // Two spans with orientation 1, which is StaggeredGridLayoutManager.VERTICAL, so the grid
        // has two columns and scrolls vertically.
        gridLayoutManager = new StaggeredGridLayoutManager(2, 1);
        videoList.setLayoutManager(gridLayoutManager);
        // A new adapter is created on each call, so every resume that finds videos replaces the
        // previous adapter with one over the freshly loaded list.
        adapter = new VideoAdapter(videos, instance, this);
        videoList.setAdapter(adapter);
    }

    @Override
    public void onItemClick(int position, VideoItem videoItem) {
        // The preview screen gets the file through the "filePath" extra. The intent is stored
        // rather than started here, because an ad's close callback may start it later.
        videoIntent = new Intent(NEWS_MyVideosActivity.this, NEWS_VideoPreviewActivity.class);
        videoIntent.putExtra("filePath", videoItem.getPath());

        // Ads are tried in a fixed order: AdMob, then Facebook, then Appnext, and at most one is
        // shown per tap. Example: AdMob is not loaded and Facebook is, so the Facebook ad shows
        // and its onInterstitialDismissed starts videoIntent. When none is loaded, the preview
        // starts directly.
        if (admobInterstitial.isLoaded()) {
            admobInterstitial.show();
        } else if (facebookInterstitial.isAdLoaded()) {
            facebookInterstitial.show();
        } else if (appnextInterstitial.isAdLoaded()) {
            appnextInterstitial.showAd();
        } else {
            startActivity(videoIntent);
        }


    }

    public ArrayList<VideoItem> loadVideos() {
        // Cleared first so that repeated resumes do not duplicate entries.
        videos.clear();
        File directory = new File(getCreatedFolderPath(instance));

        if (!directory.exists()) {
            directory.mkdirs();
        }
        // listFiles returns null when the directory cannot be listed, which leaves the list empty.
        File[] files = directory.listFiles();
        if (files != null) {
            // List order follows FileComparators.FILE_COMPARATOR, not the order the file system
            // returns.
            Arrays.sort(files, FileComparators.FILE_COMPARATOR);
        }
        if (files != null && files.length > 0) {
            for (File f : files) {
                if (f != null && f.getAbsolutePath() != null && !f.getAbsolutePath().isEmpty()) {
                    try {
                        // Only names ending in lowercase .mp4 or .3gp are taken; for example,
                        // clip.MP4 is skipped.
                        if (f.getName().endsWith(".mp4") || f.getName().endsWith(".3gp")) {
                            // A new retriever is made per file; the previous file's one is released
                            // here and the last one after the loop.
                            if (retriever != null) retriever.release();
                            retriever = new MediaMetadataRetriever();
                            // setDataSource must come before extractMetadata. If a height or width
                            // is missing, Integer.valueOf throws on null; the catch below then
                            // drops that file and the loop goes on with the next one.
                            retriever.setDataSource(f.getAbsolutePath());
                            String height = retriever
                                    .extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                            String width = retriever
                                    .extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                            // The constructor receives the name, the absolute path, the height and
                            // then the width, in that order.
                            videos.add(new VideoItem(f.getName(), f.getAbsolutePath(), Integer.valueOf(height), Integer.valueOf(width)));
                        }
                    } catch (Exception e) {
                    }
                }
            }
            // Releases the retriever that belongs to the last video file processed.
            if (retriever != null) {
                try {
                    retriever.release();
                } catch (java.io.IOException e) {
                }
            }
        }
        return videos;
    }

    private void initAds() {
        // All app and ad unit ids used here are read from static fields of NEWS_StartActivity.
        MobileAds.initialize(this, NEWS_StartActivity.googleAppId);


        bannerContainer = (LinearLayout) findViewById(R.id.banner_container1);
        final AdView adView = new AdView(this);
        adView.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
        adView.setAdUnitId(NEWS_StartActivity.googleBannerId);

        // Built up front, but loaded and shown only when the AdMob banner fails to load.
        final com.facebook.ads.AdView facebookBanner = new com.facebook.ads.AdView(this, NEWS_StartActivity.facebookBannerId, AdSize.BANNER_HEIGHT_50);

        AdRequest AdRequest = new AdRequest.Builder().build();
        adView.loadAd(AdRequest);

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // The banner is attached only after it loads, so a failed load leaves no empty
                // AdMob view; a reload replaces whatever banner is there.
                bannerContainer.removeAllViews();
                bannerContainer.addView(adView);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Fallback: the Facebook banner replaces the container's contents at once, before
                // its own load has finished.
                facebookBanner.loadAd();
                bannerContainer.removeAllViews();
                bannerContainer.addView(facebookBanner);
            }
        });

        // The AdMob interstitial starts loading at creation so that it can be ready by the first
        // tap.
        admobInterstitial = new com.google.android.gms.ads.InterstitialAd(this);
        admobInterstitial.setAdUnitId(NEWS_StartActivity.googleInterstitialLow2);
        AdRequest adRequest = new AdRequest.Builder().build();
        admobInterstitial.loadAd(adRequest);
        admobInterstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Requests the next ad before opening the preview, so a later tap after returning
                // can show an ad again.
                getAdmobInterstitial(NEWS_MyVideosActivity.this).loadAd(new AdRequest.Builder().build());
                startActivity(getVideoIntent(NEWS_MyVideosActivity.this));
            }
        });

        // Only the dismissal callback below does anything; the load, error and other callbacks are
        // left empty.
        facebookInterstitial = new InterstitialAd(this, NEWS_StartActivity.facebookInterstitialId);
        facebookInterstitial.loadAd();
        facebookInterstitial.setAdListener(new InterstitialAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // The same order as AdMob: request a new ad, then open the tapped video.
                getFacebookInterstitial(NEWS_MyVideosActivity.this).loadAd();
                startActivity(getVideoIntent(NEWS_MyVideosActivity.this));
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });

        // backButtonCanClose lets the back key dismiss the Appnext ad.
        InterstitialConfig config = new InterstitialConfig();
        config.backButtonCanClose = true;
        config.creativeType = "managed";
        config.orientation = "automatic";

        appnextInterstitial = new Interstitial(this, NEWS_StartActivity.appnextId, config);
        appnextInterstitial.loadAd();

        // Set the callback for when the ad is opened
        appnextInterstitial.setOnAdOpenedCallback(new OnAdOpened() {
            @Override
            public void adOpened() {
            }
        });

        // Set the callback for when the user clicks the ad
        appnextInterstitial.setOnAdClickedCallback(new OnAdClicked() {
            @Override
            public void adClicked() {
            }
        });

        // Set the callback for when the user closes the ad
        appnextInterstitial.setOnAdClosedCallback(new OnAdClosed() {
            @Override
            public void onAdClosed() {
                // Requests a new ad, then opens the preview, matching the other two networks.
                appnextInterstitial.loadAd();
                startActivity(getVideoIntent(NEWS_MyVideosActivity.this));
            }
        });

        // Set the callback if an error occurs
        appnextInterstitial.setOnAdErrorCallback(new OnAdError() {
            @Override
            public void adError(String error) {
                // An Appnext error immediately requests another ad; this callback does not start
                // the preview.
                appnextInterstitial.loadAd();
            }
        });
    }
}
