/*
 * Shows the category list passed in through the launching intent and opens a detail screen for a
 * tapped category, first showing whichever interstitial ad is ready. loadAds prepares three ad
 * providers; onItemClick stores the destination intent in categoryIntent before showing an ad, and
 * each provider's close callback reloads its ad and then starts that stored intent. The static
 * colorIndex carries the image rotation across launches, and the static instance points at the
 * live activity until onDestroy clears it and releases the Facebook ad.
 */
package com.briledor.breakingnewsphotoframe.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import app.adapters.CategoryAdapter;
import app.video.maker.model.CategoryItem;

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
import java.util.Arrays;
import java.util.List;

public class NEWS_CategoryListActivity extends AppCompatActivity implements CategoryAdapter.CategoryClickListener {

    public ImageView backButton;
    public RecyclerView recyclerView;
    public ArrayList<CategoryItem> categories = new ArrayList<>();
    /**
     * Static, so the rotation continues from where the previous launch of this screen stopped; it
     * always stays between 0 and categoryImages.size() - 1.
     */
    public static int colorIndex = 0;
    public LinearLayoutManager layoutManager;
    public static NEWS_CategoryListActivity instance;
    public CategoryAdapter adapter;
    /**
     * Assigned in onItemClick before any ad is shown, because the ad close callbacks read it to
     * finish navigation after the ad.
     */
    public Intent categoryIntent;

    /**
     * Six entries, so the rotation in onCreate wraps after index 5.
     */
    public static final List<Integer> categoryImages = Arrays.asList(
            R.drawable.latest_btn,
            R.drawable.romantic_btn,
            R.drawable.popular_btn,
            R.drawable.friendship_btn,
            R.drawable.birthday_btn,
            R.drawable.greeting_btn

    );


    // Interstitial ads

    public com.google.android.gms.ads.InterstitialAd adMobInterstitial; // google ad
    public InterstitialAd facebookInterstitial; // facebook ad
    public Interstitial appnextInterstitial; // appnext ad

    // load ads when activity starts
    public final void loadAds() {
        // Google ad
        MobileAds.initialize(this, NEWS_StartActivity.googleAppId); // initialize ads
        adMobInterstitial = new com.google.android.gms.ads.InterstitialAd(this);
        adMobInterstitial.setAdUnitId(NEWS_StartActivity.googleInterstitialLow);
        adMobInterstitial.loadAd(new AdRequest.Builder().build());
        // When the ad closes, a new one is requested first, so a later tap can show an ad again,
        // and then the pending category screen is started.
        adMobInterstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {

                adMobInterstitial.loadAd(new AdRequest.Builder().build());
                startActivity(categoryIntent);
            }
        });

        // Facebook Ads
        facebookInterstitial = new InterstitialAd(this, NEWS_StartActivity.facebookInterstitialId);
        facebookInterstitial.loadAd();
        facebookInterstitial.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Same pattern as AdMob: preload the next Facebook ad, then continue to the
                // category screen held in categoryIntent.
                facebookInterstitial.loadAd();
                startActivity(categoryIntent);
            }

            @Override
            public void onError(Ad ad, AdError adError) {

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


        // Appnext Ads
        InterstitialConfig interstitialConfig = new InterstitialConfig();
        // Lets the device back button dismiss the Appnext ad, which then runs the close callback
        // and navigates on.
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
        appnextInterstitial.setOnAdClosedCallback(new OnAdClosed() {
            @Override
            public void onAdClosed() {
                appnextInterstitial.loadAd();
                startActivity(categoryIntent);
            }
        });
        appnextInterstitial.setOnAdErrorCallback(new OnAdError() {
            @Override
            public void adError(String s) {
                // Only requests a fresh ad; it does not start categoryIntent, so navigation here
                // relies on the close callback.
                appnextInterstitial.loadAd();
            }
        });

    }

    @Override
    public void onItemClick(CategoryItem category) {
        categoryIntent = new Intent(this, NEWS_CategoryDataActivity.class)
                .putExtra("categoryObject", category);
        // Providers are tried in a fixed order (AdMob, Facebook, Appnext) and at most one ad is
        // shown; if none has loaded, the screen opens at once, otherwise it opens from that ad's
        // close callback.
        if (adMobInterstitial.isLoaded()) {
            adMobInterstitial.show();
        } else if (facebookInterstitial.isAdLoaded()) {
            facebookInterstitial.show();
        } else if (appnextInterstitial.isAdLoaded()) {
            appnextInterstitial.showAd();
        } else {
            startActivity(categoryIntent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_list);
        instance = this;

        // Must run before any tap, since onItemClick calls methods on all three ad objects without
        // null checks.
        loadAds(); // load Ads Method here

        Bundle params = new Bundle();
        params.putString("full_text", "List of categories screen opened");
        params.putString("screen_name", "Category List Screen");
        if (getIntent() != null) {
            // The cast result can be null when the extra is absent; the check before the loop
            // keeps that case from reaching the adapter.
            categories = (ArrayList<CategoryItem>) getIntent().getSerializableExtra("categoryList");
        }
        recyclerView = findViewById(R.id.rv_category_list);
        backButton = findViewById(R.id.ib_back);

        if (categories != null && categories.size() > 0) {
            // Each category gets the current index, which then advances and wraps. Example: with
            // colorIndex 4 and three categories, they get 4, 5 and 0, leaving colorIndex at 1 for
            // the next launch.
            for (int i = 0; i < categories.size(); i++) {
                categories.get(i).setColorIndex(colorIndex);
                if (colorIndex == categoryImages.size() - 1) {
                    colorIndex = 0;
                } else {
                    colorIndex = colorIndex + 1;
                }
            }
            // The layout manager and adapter are attached only for a non-empty list, so an empty
            // or missing list leaves the RecyclerView without an adapter.
            layoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(layoutManager);
            adapter = new CategoryAdapter(instance, categories, categoryImages, this);
            recyclerView.setAdapter(adapter);
        }

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }


    @Override
    public void onDestroy() {
        if (facebookInterstitial != null) {
            facebookInterstitial.destroy();
        }
        // Clears the static reference only when it still points to this activity, so a newer
        // instance that has already replaced it stays referenced.
        if (instance == this) instance = null;
        super.onDestroy();
    }
}
