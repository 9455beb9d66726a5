/*
 * Shows the frame backgrounds in a horizontal list through FrameAdapter and opens
 * SetFrameActivityfffffffffff with the chosen index in the "position" extra. onFrameSelected
 * stores the index in selectedPosition and then runs the same AdMob, Facebook, Appnext
 * interstitial waterfall as the save screen. The next screen is opened either directly, when no ad
 * is loaded, or from the close callback of whichever ad was shown; the callback reads
 * selectedPosition because the ad closes later. onCreate must call loadAds before
 * setupRecyclerView, and setupRecyclerView before the back listener, since each step reads fields
 * the earlier one set. This screen is never finished on selection, so returning from the frame
 * editor comes back here.
 */
package com.briledor.breakingnewsphotoframe.NewsPhotoFrame;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.appnext.ads.interstitial.Interstitial;
import com.appnext.ads.interstitial.InterstitialConfig;
import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdOpened;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.briledor.breakingnewsphotoframe.Activity.NEWS_StartActivity;
import com.briledor.breakingnewsphotoframe.R;
import com.briledor.frames.ui.adapter.FrameAdapter;

public class SelectFrameActivityfffffffff extends AppCompatActivity {

    public ImageView backButton;
    public String logTag = "tag";
    /**
     * Holds the last chosen index so the ad close callbacks, which run after the ad closes, can
     * pass it on.
     */
    public int selectedPosition;


    public InterstitialAd facebookInterstitial;
    public Interstitial appnextInterstitial;
    /**
     * 19 drawables with no bg_15, so positions are array indexes rather than file numbers:
     * position 14 is bg_16 and position 18 is bg_20.
     */
    public int[] frameDrawables = {R.drawable.bg_1, R.drawable.bg_2, R.drawable.bg_3, R.drawable.bg_4, R.drawable.bg_5, R.drawable.bg_6, R.drawable.bg_7, R.drawable.bg_8, R.drawable.bg_9, R.drawable.bg_10, R.drawable.bg_11, R.drawable.bg_12, R.drawable.bg_13, R.drawable.bg_14, R.drawable.bg_16, R.drawable.bg_17, R.drawable.bg_18, R.drawable.bg_19, R.drawable.bg_20};
    public RecyclerView recyclerView;
    public com.google.android.gms.ads.InterstitialAd adMobInterstitial;


    /**
     * Takes an index into frameDrawables and either opens the frame editor at once or defers that
     * to the shown ad's close callback.
     */
    public void onFrameSelected(int position) {
        // Stored before any ad is shown, because the close callbacks read it instead of the
        // parameter.
        selectedPosition = position;
        if (adMobInterstitial.isLoaded()) {
            adMobInterstitial.show();
        } else if (facebookInterstitial.isAdLoaded()) {
            facebookInterstitial.show();
        } else if (appnextInterstitial.isAdLoaded()) {
            appnextInterstitial.showAd();
        } else {
            Intent intent = new Intent(this, SetFrameActivityfffffffffff.class);
            intent.putExtra("position", position);
            startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView, so the title removal and the
        // fullscreen flag come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_select_frame);
        // Must run before setupRecyclerView so the interstitial fields exist before any frame can
        // be chosen.
        loadAds();
        setupRecyclerView();

        // backButton is only assigned inside setupRecyclerView, so this listener has to come after
        // that call.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });
    }

    @Override
    public void onDestroy() {
        facebookInterstitial.destroy();
        super.onDestroy();
    }

    public final void loadAds() {

        MobileAds.initialize(this, NEWS_StartActivity.googleAppId);

        this.adMobInterstitial = new com.google.android.gms.ads.InterstitialAd(this);
        // Uses the googleInterstitialLow unit, which differs from the save screen's
        // googleInterstitialLow5.
        this.adMobInterstitial.setAdUnitId(NEWS_StartActivity.googleInterstitialLow);
        this.adMobInterstitial.loadAd(new AdRequest.Builder().build());
        this.adMobInterstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {

                // Reloads so a later selection can show an ad again, then opens the editor without
                // finishing this screen.
                SelectFrameActivityfffffffff.this.adMobInterstitial.loadAd(new AdRequest.Builder().build());

                Intent intent = new Intent(SelectFrameActivityfffffffff.this, SetFrameActivityfffffffffff.class);
                intent.putExtra("position", SelectFrameActivityfffffffff.this.selectedPosition);
                SelectFrameActivityfffffffff.this.startActivity(intent);
            }

            @Override
            public void onAdFailedToLoad(int i) {

            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdClicked() {
            }
        });
        AudienceNetworkAds.initialize(this);
        this.facebookInterstitial = new InterstitialAd(this, NEWS_StartActivity.facebookInterstitialId);
        this.facebookInterstitial.loadAd();
        this.facebookInterstitial.setAdListener(new InterstitialAdListener() {
            @Override
            public void onAdClicked(Ad ad) {

                Log.d(SelectFrameActivityfffffffff.this.logTag, "Interstitial ad clicked!");
            }

            @Override
            public void onAdLoaded(Ad ad) {

                Log.d(SelectFrameActivityfffffffff.this.logTag, "Interstitial ad is loaded and ready to be displayed!");
            }

            @Override
            public void onError(Ad ad, AdError adError) {

                Log.e(SelectFrameActivityfffffffff.this.logTag, "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

                // Same pattern as the AdMob callback: request a new ad, then open the editor at
                // the stored position.
                SelectFrameActivityfffffffff.this.facebookInterstitial.loadAd();

                Intent intent = new Intent(SelectFrameActivityfffffffff.this, SetFrameActivityfffffffffff.class);
                intent.putExtra("position", SelectFrameActivityfffffffff.this.selectedPosition);
                SelectFrameActivityfffffffff.this.startActivity(intent);
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {

                Log.e(SelectFrameActivityfffffffff.this.logTag, "Interstitial ad displayed.");
            }

            @Override
            public void onLoggingImpression(Ad ad) {

                Log.d(SelectFrameActivityfffffffff.this.logTag, "Interstitial ad impression logged!");
            }
        });
        this.facebookInterstitial.loadAd();
        InterstitialConfig interstitialConfig = new InterstitialConfig();
        interstitialConfig.backButtonCanClose = true;
        interstitialConfig.creativeType = "managed";
        interstitialConfig.orientation = "automatic";
        this.appnextInterstitial = new Interstitial(this, NEWS_StartActivity.appnextId, interstitialConfig);
        this.appnextInterstitial.loadAd();
        this.appnextInterstitial.setOnAdOpenedCallback(new OnAdOpened() {
            @Override
            public void adOpened() {

            }
        });
        this.appnextInterstitial.setOnAdClickedCallback(new OnAdClicked() {
            @Override
            public void adClicked() {

            }
        });
        this.appnextInterstitial.setOnAdClosedCallback(new OnAdClosed() {
            @Override
            public void onAdClosed() {

                SelectFrameActivityfffffffff.this.appnextInterstitial.loadAd();
                Intent intent = new Intent(SelectFrameActivityfffffffff.this, SetFrameActivityfffffffffff.class);
                intent.putExtra("position", SelectFrameActivityfffffffff.this.selectedPosition);
                SelectFrameActivityfffffffff.this.startActivity(intent);
            }
        });
        this.appnextInterstitial.setOnAdErrorCallback(new OnAdError() {
            @Override
            public void adError(String str) {

                // Any Appnext error triggers an immediate new load.
                SelectFrameActivityfffffffff.this.appnextInterstitial.loadAd();
            }
        });
    }


    /**
     * Finds the list and the back button and binds frameDrawables through FrameAdapter.
     */
    public final void setupRecyclerView() {

        this.recyclerView = findViewById(R.id.recycle);
        this.backButton = findViewById(R.id.back);

        FrameAdapter frameAdapter = new FrameAdapter(this, this.frameDrawables);

        // Horizontal and not reversed, so index 0 sits at the start edge.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        this.recyclerView.setLayoutManager(linearLayoutManager);

        this.recyclerView.setAdapter(frameAdapter);
    }
}
