/*
 * Shows the framed picture that SetFrameActivityfffffffffff left in its static savedBitmap, and
 * surrounds it with ads. loadAds must run first in onCreate, because the home button, back key and
 * onDestroy all read the ad fields it creates. Leaving by the home button or the back key goes
 * through an interstitial waterfall: the AdMob ad, then the Facebook ad, then the Appnext ad. The
 * first one that is loaded is shown, and its close callback opens NEWS_StartActivity. If none is
 * loaded, the start screen opens at once. The banner and native slots each try AdMob first and
 * load the Facebook ad only when AdMob reports a load failure.
 */
package com.briledor.breakingnewsphotoframe.NewsPhotoFrame;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.appnext.ads.interstitial.Interstitial;
import com.appnext.ads.interstitial.InterstitialConfig;
import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdOpened;
import com.bumptech.glide.Glide;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.briledor.breakingnewsphotoframe.Activity.NEWS_StartActivity;
import com.briledor.breakingnewsphotoframe.R;

import java.util.ArrayList;
import java.util.List;

public class SaveImageActivityfffffffffff extends AppCompatActivity {
    /**
     * Finishes this screen without an ad, unlike the home button and the system back key.
     */
    public ImageView backButton;
    public ImageView saveImageButton;
    public ImageView homeButton;
    /**
     * Inflated ad_unitmain row that renderNativeAd adds into nativeAdLayout and registers with the
     * Facebook native ad.
     */
    public LinearLayout nativeAdView;
    public NativeAdLayout nativeAdLayout;

    /**
     * First choice in the exit waterfall; it is created anew in every onCreate by loadAds.
     */
    public com.google.android.gms.ads.InterstitialAd adMobInterstitial;
    public String logTag = "tag";
    /**
     * Second choice in the exit waterfall; it is destroyed in onDestroy.
     */
    public InterstitialAd facebookInterstitial;
    /**
     * Facebook native ad that is created in loadAds but loaded only after the AdMob native request
     * fails; its listener renders it only if the callback's ad is this same object.
     */
    public NativeAd nativeAd;
    /**
     * Third and last choice in the exit waterfall.
     */
    public Interstitial appnextInterstitial;
    public LinearLayout bannerContainer;


    @Override
    public void onBackPressed() {
        // Only the first loaded interstitial is shown, and navigation then waits for that ad's
        // close callback in loadAds. super.onBackPressed is never called, so back never simply
        // returns to the previous screen.
        if (adMobInterstitial.isLoaded()) {
            adMobInterstitial.show();
        } else if (facebookInterstitial.isAdLoaded()) {
            facebookInterstitial.show();

        } else if (appnextInterstitial.isAdLoaded()) {
            appnextInterstitial.showAd();
        } else {
            // No ad is ready, so the start screen opens now; finish keeps this screen from staying
            // under it.
            startActivity(new Intent(this, NEWS_StartActivity.class));
            finish();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_save_image);
        // Ads load before the click listeners are attached, so the interstitial fields are already
        // set when a click arrives.
        loadAds();

        this.saveImageButton = findViewById(R.id.get_save_image);
        this.backButton = findViewById(R.id.back_activity);
        this.homeButton = findViewById(R.id.home);

        // Writes the package name under key "status" in the private "demo_user" preferences;
        // commit writes synchronously on the main thread.
        getSharedPreferences("demo_user", 0).edit().putString("status", getPackageName()).commit();


        // The ImageView field named saveImageButton only displays the framed bitmap handed over
        // through SetFrameActivityfffffffffff's static field; it has no click listener.
        Glide.with(this).load(SetFrameActivityfffffffffff.savedBitmap).into(this.saveImageButton);

        onAfterAds();

        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                SaveImageActivityfffffffffff.this.finish();
            }
        });
        this.homeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Same order as onBackPressed: only the first loaded interstitial is shown, and
                // its close callback opens the start screen.
                if (adMobInterstitial.isLoaded()) {
                    adMobInterstitial.show();
                } else if (facebookInterstitial.isAdLoaded()) {
                    facebookInterstitial.show();

                } else if (appnextInterstitial.isAdLoaded()) {
                    appnextInterstitial.showAd();
                } else {
                    Intent intent = new Intent(SaveImageActivityfffffffffff.this, NEWS_StartActivity.class);
                    SaveImageActivityfffffffffff.this.startActivity(intent);
                    SaveImageActivityfffffffffff.this.finish();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // The Facebook interstitial and native ad are destroyed before the activity goes away, so
        // their listeners stop calling into this activity.
        facebookInterstitial.destroy();
        nativeAd.destroy();
        super.onDestroy();
    }

    public final void onAfterAds() {

    }

    public final void loadAds() {

        // The AdMob SDK is initialized with the shared app id before any AdMob ad object is built.
        MobileAds.initialize(this, NEWS_StartActivity.googleAppId);
        this.adMobInterstitial = new com.google.android.gms.ads.InterstitialAd(this);
        this.adMobInterstitial.setAdUnitId(NEWS_StartActivity.googleInterstitialLow5);
        this.adMobInterstitial.loadAd(new AdRequest.Builder().build());
        this.adMobInterstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {

                // A fresh request is queued before leaving, then the start screen opens and finish
                // removes this screen, as in the no-ad path.
                SaveImageActivityfffffffffff.this.adMobInterstitial.loadAd(new AdRequest.Builder().build());
                Intent intent = new Intent(SaveImageActivityfffffffffff.this, NEWS_StartActivity.class);
                SaveImageActivityfffffffffff.this.startActivity(intent);
                SaveImageActivityfffffffffff.this.finish();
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
        // Initializes the Audience Network SDK before the Facebook interstitial and native ad are
        // created.
        AudienceNetworkAds.initialize(this);
        this.facebookInterstitial = new InterstitialAd(this, NEWS_StartActivity.facebookInterstitialId);

        this.facebookInterstitial.loadAd();
        this.facebookInterstitial.setAdListener(new InterstitialAdListener() {
            @Override
            public void onAdClicked(Ad ad) {

                Log.d(SaveImageActivityfffffffffff.this.logTag, "Interstitial ad clicked!");
            }

            @Override
            public void onAdLoaded(Ad ad) {

                Log.d(SaveImageActivityfffffffffff.this.logTag, "Interstitial ad is loaded and ready to be displayed!");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e(SaveImageActivityfffffffffff.this.logTag, "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

                // Same exit sequence as the AdMob close callback: reload, open the start screen,
                // finish.
                SaveImageActivityfffffffffff.this.facebookInterstitial.loadAd();
                Intent intent = new Intent(SaveImageActivityfffffffffff.this, NEWS_StartActivity.class);
                SaveImageActivityfffffffffff.this.startActivity(intent);
                SaveImageActivityfffffffffff.this.finish();
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {

                Log.e(SaveImageActivityfffffffffff.this.logTag, "Interstitial ad displayed.");
            }

            @Override
            public void onLoggingImpression(Ad ad) {

                Log.d(SaveImageActivityfffffffffff.this.logTag, "Interstitial ad impression logged!");
            }
        });
        this.facebookInterstitial.loadAd();
        InterstitialConfig interstitialConfig = new InterstitialConfig();
        // The Appnext ad can be dismissed with back, uses the managed creative type and follows
        // the device orientation.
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

                // Closing the Appnext ad ends in the same navigation as the other two
                // interstitials.
                SaveImageActivityfffffffffff.this.appnextInterstitial.loadAd();
                Intent intent = new Intent(SaveImageActivityfffffffffff.this, NEWS_StartActivity.class);
                SaveImageActivityfffffffffff.this.startActivity(intent);
                SaveImageActivityfffffffffff.this.finish();
            }
        });
        this.appnextInterstitial.setOnAdErrorCallback(new OnAdError() {
            @Override
            public void adError(String str) {
                // A failed Appnext load starts another load right away, so every error leads to a
                // new request.
                SaveImageActivityfffffffffff.this.appnextInterstitial.loadAd();
            }
        });
        this.bannerContainer = findViewById(R.id.banner_container);
        // AdMob smart banner, the first choice for bannerContainer.
        AdView adView = new AdView(this);
        adView.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
        adView.setAdUnitId(NEWS_StartActivity.googleBannerId);
        adView.loadAd(new AdRequest.Builder().build());
        // Final because the AdMob listener below captures it; it is built up front but loaded only
        // on AdMob failure.
        final com.facebook.ads.AdView adView2 = new com.facebook.ads.AdView(this, NEWS_StartActivity.facebookBannerId, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        // Falls back to the Facebook banner when the AdMob banner fails to load.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

                // The AdMob banner is added to the container only once it has loaded, so the
                // container stays empty until then; a reload replaces whatever banner is there.
                SaveImageActivityfffffffffff.this.bannerContainer.removeAllViews();
                SaveImageActivityfffffffffff.this.bannerContainer.addView(adView);
            }

            @Override
            public void onAdFailedToLoad(int i) {

                // The Facebook banner is added right after loadAd is called, before it has
                // finished loading.
                adView2.loadAd();
                // The Facebook banner takes the place of whatever is in the container.
                SaveImageActivityfffffffffff.this.bannerContainer.removeAllViews();
                SaveImageActivityfffffffffff.this.bannerContainer.addView(adView2);
            }

        });
        this.nativeAd = new NativeAd(this, NEWS_StartActivity.facebookNativeId);
        this.nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onAdLoaded(Ad ad) {

                // Renders only when the loaded ad is the one still held in the field, ignoring
                // callbacks for any other instance.
                if (SaveImageActivityfffffffffff.this.nativeAd != null && SaveImageActivityfffffffffff.this.nativeAd == ad) {
                    SaveImageActivityfffffffffff.this.renderNativeAd(SaveImageActivityfffffffffff.this.nativeAd);
                }
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }
        });
        // AdMob native request whose ad fills fl_adplaceholder with the ad_unified_small layout.
        AdLoader.Builder adLoaderBuilder = new AdLoader.Builder(this, NEWS_StartActivity.googleNativeId);
        adLoaderBuilder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {

                FrameLayout frameLayout = (FrameLayout) SaveImageActivityfffffffffff.this.findViewById(R.id.fl_adplaceholder);
                // Inflated with no parent; the view gets its layout params when the frame adds it.
                UnifiedNativeAdView unifiedNativeAdView = (UnifiedNativeAdView) SaveImageActivityfffffffffff.this.getLayoutInflater().inflate(R.layout.ad_unified_small, null);
                SaveImageActivityfffffffffff.this.populateNativeAdView(unifiedNativeAd, unifiedNativeAdView);
                // Clearing first means a later ad replaces the earlier one instead of stacking
                // under it.
                frameLayout.removeAllViews();
                frameLayout.addView(unifiedNativeAdView);
            }
        });
        VideoOptions.Builder videoOptionsBuilder = new VideoOptions.Builder();
        // Video creatives in the native ad start muted.
        videoOptionsBuilder.setStartMuted(true);
        VideoOptions videoOptions = videoOptionsBuilder.build();
        NativeAdOptions.Builder builder = new NativeAdOptions.Builder();
        builder.setVideoOptions(videoOptions);
        adLoaderBuilder.withNativeAdOptions(builder.build());
        // Falls back to the Facebook native ad when the AdMob native ad fails to load.
        adLoaderBuilder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {

                SaveImageActivityfffffffffff.this.nativeAd.loadAd();
            }
        });
        // One native request is sent; the Facebook native ad is the only follow-up, and only on
        // failure.
        adLoaderBuilder.build().loadAd(new AdRequest.Builder().build());
    }

    /**
     * Binds each asset view of the ad_unified_small layout by id, then fills it from the ad. The
     * headline is always set. Body, call to action, price, store, stars and advertiser become
     * INVISIBLE when the asset is null, so their space stays. The icon becomes GONE when null, so
     * its space collapses. setNativeAd is called after all asset views are assigned, and the video
     * lifecycle callback only defers to the default behaviour.
     */
    public final void populateNativeAdView(UnifiedNativeAd unifiedNativeAd, UnifiedNativeAdView unifiedNativeAdView) {

        unifiedNativeAdView.setMediaView((MediaView) unifiedNativeAdView.findViewById(R.id.ad_media));
        unifiedNativeAdView.setHeadlineView(unifiedNativeAdView.findViewById(R.id.ad_headline));
        unifiedNativeAdView.setBodyView(unifiedNativeAdView.findViewById(R.id.ad_body));
        unifiedNativeAdView.setCallToActionView(unifiedNativeAdView.findViewById(R.id.ad_call_to_action));
        unifiedNativeAdView.setIconView(unifiedNativeAdView.findViewById(R.id.ad_app_icon));
        unifiedNativeAdView.setPriceView(unifiedNativeAdView.findViewById(R.id.ad_price));
        unifiedNativeAdView.setStarRatingView(unifiedNativeAdView.findViewById(R.id.ad_stars));
        unifiedNativeAdView.setStoreView(unifiedNativeAdView.findViewById(R.id.ad_store));
        unifiedNativeAdView.setAdvertiserView(unifiedNativeAdView.findViewById(R.id.ad_advertiser));
        ((TextView) unifiedNativeAdView.getHeadlineView()).setText(unifiedNativeAd.getHeadline());
        if (unifiedNativeAd.getBody() == null) {
            unifiedNativeAdView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            unifiedNativeAdView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) unifiedNativeAdView.getBodyView()).setText(unifiedNativeAd.getBody());
        }
        if (unifiedNativeAd.getCallToAction() == null) {
            unifiedNativeAdView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            unifiedNativeAdView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) unifiedNativeAdView.getCallToActionView()).setText(unifiedNativeAd.getCallToAction());
        }
        if (unifiedNativeAd.getIcon() == null) {
            unifiedNativeAdView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) unifiedNativeAdView.getIconView()).setImageDrawable(unifiedNativeAd.getIcon().getDrawable());
            unifiedNativeAdView.getIconView().setVisibility(View.VISIBLE);
        }
        if (unifiedNativeAd.getPrice() == null) {
            unifiedNativeAdView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            unifiedNativeAdView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) unifiedNativeAdView.getPriceView()).setText(unifiedNativeAd.getPrice());
        }
        if (unifiedNativeAd.getStore() == null) {
            unifiedNativeAdView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            unifiedNativeAdView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) unifiedNativeAdView.getStoreView()).setText(unifiedNativeAd.getStore());
        }
        if (unifiedNativeAd.getStarRating() == null) {
            unifiedNativeAdView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) unifiedNativeAdView.getStarRatingView()).setRating(unifiedNativeAd.getStarRating().floatValue());
            unifiedNativeAdView.getStarRatingView().setVisibility(View.VISIBLE);
        }
        if (unifiedNativeAd.getAdvertiser() == null) {
            unifiedNativeAdView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) unifiedNativeAdView.getAdvertiserView()).setText(unifiedNativeAd.getAdvertiser());
            unifiedNativeAdView.getAdvertiserView().setVisibility(View.VISIBLE);
        }
        // Hands the ad to the view after every asset view is assigned, so the SDK can link those
        // views to the ad.
        unifiedNativeAdView.setNativeAd(unifiedNativeAd);
        VideoController videoController = unifiedNativeAd.getVideoController();
        // The callback is attached only when the ad carries video.
        if (videoController.hasVideoContent()) {
            videoController.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {

                @Override
                public void onVideoEnd() {

                    super.onVideoEnd();
                }
            });
        }
    }

    /**
     * Lays out a loaded Facebook native ad. It unregisters any earlier view binding and inflates
     * ad_unitmain without attaching it, then adds it to native_ad_container1. The ad-choices slot
     * is cleared before the AdOptionsView goes in at index 0, so it holds one options view. It
     * then fills the title, body, social context and sponsored label, and shows the call-to-action
     * button only when hasCallToAction is true. Last, it registers the view, with media and icon
     * views passed separately and only the title and button in the clickable list.
     */
    public final void renderNativeAd(NativeAd nativeAd) {

        nativeAd.unregisterView();
        this.nativeAdLayout = (NativeAdLayout) findViewById(R.id.native_ad_container1);
        this.nativeAdView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.ad_unitmain, this.nativeAdLayout, false);
        // Added without clearing the container first, so each call appends another ad row.
        this.nativeAdLayout.addView(this.nativeAdView);
        LinearLayout adChoicesContainer = (LinearLayout) findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeAd, this.nativeAdLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);
        AdIconView adIconView = (AdIconView) this.nativeAdView.findViewById(R.id.native_ad_icon);
        TextView textView = (TextView) this.nativeAdView.findViewById(R.id.native_ad_title);
        com.facebook.ads.MediaView mediaView = (com.facebook.ads.MediaView) this.nativeAdView.findViewById(R.id.native_ad_media);
        TextView textView2 = (TextView) this.nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView textView3 = (TextView) this.nativeAdView.findViewById(R.id.native_ad_body);
        TextView textView4 = (TextView) this.nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        Button button = (Button) this.nativeAdView.findViewById(R.id.native_ad_call_to_action);
        textView.setText(nativeAd.getAdvertiserName());
        textView3.setText(nativeAd.getAdBodyText());
        textView2.setText(nativeAd.getAdSocialContext());
        button.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        button.setText(nativeAd.getAdCallToAction());
        textView4.setText(nativeAd.getSponsoredTranslation());
        // Only the advertiser title and the call-to-action button respond to taps.
        List<View> arrayList = new ArrayList<>();
        arrayList.add(textView);
        arrayList.add(button);
        nativeAd.registerViewForInteraction(this.nativeAdView, mediaView, adIconView, arrayList);
    }
}
