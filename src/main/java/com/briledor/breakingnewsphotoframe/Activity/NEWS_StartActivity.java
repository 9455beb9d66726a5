/*
 * Runs the start screen: it shows a blocking loading dialog, fetches ad unit IDs, a list of other
 * apps and media URL parts from a JSON endpoint, then sets up banner, interstitial and native ads
 * from AdMob, Facebook Audience Network and Appnext. When adsStatus is "90" it can first read that
 * endpoint's address from a Firebase Realtime Database node. Loaded values go into static fields,
 * so they persist for the process, and buildMediaUrls combines the fetched pieces into catVideoUrl
 * and videoListUrl. Control runs onCreate, then the optional fetchFirebaseConfig, loadAdConfig,
 * initAds and loadNativeAds, and initAds is reached whether the request succeeds or fails. Each of
 * the four menu buttons records a pendingScreen number and shows the first loaded interstitial;
 * the chosen screen opens when that ad closes, or at once if no ad is loaded.
 */
package com.briledor.breakingnewsphotoframe.Activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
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

import com.android.volley.Cache;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import com.appnext.ads.interstitial.Interstitial;
import com.appnext.ads.interstitial.InterstitialConfig;
import com.appnext.base.Appnext;
import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdOpened;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdSize;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.briledor.breakingnewsphotoframe.BaseApp;
import com.briledor.breakingnewsphotoframe.R;
import com.briledor.breakingnewsphotoframe.MoreApp.NEWS_MoreAppActivity;
import com.briledor.breakingnewsphotoframe.NewsPhotoFrame.SelectFrameActivityfffffffff;
import com.briledor.breakingnewsphotoframe.NewsPhotoFrame.ShowSaveImageActivity;

import common.data.moreapp.model.MoreAppItem;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds process-wide configuration in static fields and per-instance ad objects in instance
 * fields; the static values written by loadAdConfig are what initAds and buildMediaUrls read.
 */
public class NEWS_StartActivity extends AppCompatActivity {

    /**
     * Filled by loadAdConfig from the response's APPS array, one MoreAppItem per entry with name,
     * logo link and app link; being static, it stays filled after this activity ends.
     */
    public static List<MoreAppItem> moreApps = new ArrayList<MoreAppItem>();

    /**
     * Used only while building the initial adsUrl; onCreate then swaps the key parameter out of
     * that URL.
     */
    public static String appKey = "hello";
    /**
     * Ad configuration defaults; loadAdConfig overwrites each from the AD object of the response,
     * and because they are static, a later instance of this activity starts with the last loaded
     * values.
     */
    public static String googleAppId = "YOUR_ADMOB_APP_ID";
    public static String googleInterstitialLow = "YOUR_ADMOB_INTERSTITIAL_ID_1";
    public static String googleInterstitialLow2 = "YOUR_ADMOB_INTERSTITIAL_ID_2";
    public static String googleInterstitialLow3 = "YOUR_ADMOB_INTERSTITIAL_ID_3";
    public static String googleInterstitialLow4 = "YOUR_ADMOB_INTERSTITIAL_ID_4";
    public static String googleInterstitialLow5 = "YOUR_ADMOB_INTERSTITIAL_ID_5";
    public static String googleBannerId = "YOUR_ADMOB_BANNER_ID";
    /**
     * Has no default and stays null until a response supplies it; startappId below behaves the
     * same way.
     */
    public static String googleVideoId;
    public static String googleNativeId = "YOUR_ADMOB_NATIVE_ID";
    public static String facebookInterstitialId = "YOUR_FACEBOOK_INTERSTITIAL_ID";
    public static String facebookBannerId = "YOUR_FACEBOOK_BANNER_ID";
    public static String facebookNativeId = "YOUR_FACEBOOK_NATIVE_ID";
    public static String appnextId = "YOUR_APPNEXT_ID";
    public static String startappId;
    /**
     * Switch read in several places: "90" in onCreate adds the Firebase lookup, and "0" or "1"
     * pick the key set in loadAdConfig and the separator style in buildMediaUrls. It is static and
     * overwritten from ads_status, so a new instance sees whatever the last load stored.
     */
    public static String adsStatus = "1";
    /**
     * Set by buildMediaUrls or taken directly from the Firebase node, and null until one of those
     * runs; videoListUrl below works the same way.
     */
    public static String catVideoUrl;
    public static String videoListUrl;

    //Ad Mob
    public com.google.android.gms.ads.InterstitialAd adMobInterstitial;

    //Facebook
    public InterstitialAd facebookInterstitial;
    /**
     * Assigned in loadNativeAds and compared by identity in its load callback; onDestroy destroys
     * it.
     */
    public NativeAd facebookNativeAd;


    //appnext
    public Interstitial appnextInterstitial;

    /**
     * Non-cancelable, so it blocks the screen until one of the config callbacks dismisses it.
     */
    public Dialog loadingDialog;
    /**
     * Destination chosen by the last button press: 1 main, 2 my videos, 3 frame selection, 4 saved
     * images. The interstitial close callbacks read it to open that screen; while it is 0 they
     * open nothing.
     */
    public int pendingScreen = 0;

    /**
     * Substituted into adsUrl as the app_id query value in onCreate.
     */
    public String appIdValue = "8";
    /**
     * Initial request address; onCreate rewrites it before use, and fetchFirebaseConfig can
     * replace it entirely.
     */
    public String adsUrl = "https://www.frameapps.example/AppAPImyapp/MoreApp/get_ads_n_app.php?key=" + appKey;
    /**
     * Child path under the Firebase Realtime Database root that fetchFirebaseConfig reads.
     */
    public String remoteConfigKey = "NewsVideo";
    /**
     * Text that buildMediaUrls puts in place of "myapp" in the base URL; loadAdConfig may replace
     * it from the APPS entry whose app_id is 53.
     */
    public String apiPath = "/v3/";

    /**
     * Both set by showFacebookNativeAd: nativeAdContainer is the container found in the activity
     * layout, and adContainerView is the unit inflated into it.
     */
    public NativeAdLayout nativeAdContainer;
    public LinearLayout adContainerView;

    //Banner Ad
    public LinearLayout bannerContainer;


    /**
     * Starts the dialog and the config load; ads are not created here but in initAds, after a
     * config callback finishes.
     */
    @SuppressLint("ResourceType")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);

        Bundle bundle = new Bundle();
        bundle.putString("screen_name", "Start Screen");
        bundle.putString("full_text", "Start screen opened");


        // The three edits run in this order: remove the "myapp/" segment, remove "MoreApp", then
        // replace the "key=" + appKey parameter with "app_id=" + appIdValue, so a URL ending
        // "?key=hello" ends with "?app_id=8".
        adsUrl = adsUrl.replace("myapp/", "");
        adsUrl = adsUrl.replace("MoreApp", "");
        adsUrl = adsUrl.replace("key=" + appKey, "app_id=" + appIdValue);

        BaseApp.getInstance();

        loadingDialog = new Dialog(NEWS_StartActivity.this);
        loadingDialog.setContentView(R.layout.dialog_loading);
        loadingDialog.setCancelable(false);
        // A failure in show() is caught and ignored, so startup continues to the config load even
        // without a visible dialog.
        try {
            loadingDialog.show();
        } catch (Exception e) {
        }


        // With "90", both the Firebase read and the direct loadAdConfig below start; the Firebase
        // callback issues a second request, with the address it read, once the node arrives.
        if (adsStatus.equals("90")) {
            fetchFirebaseConfig();
        }
        loadAdConfig();


    }

    /**
     * Reads the remoteConfigKey node once. On success it replaces adsUrl, both media URLs and
     * adsStatus, then calls loadAdConfig again with the new address. String concatenation turns a
     * missing child into the text "null" rather than a Java null.
     */
    public final void fetchFirebaseConfig() {
        FirebaseDatabase mFirebaseRemoteConfig = FirebaseDatabase.getInstance();
        mFirebaseRemoteConfig.getReference(remoteConfigKey).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot configContainer) {
                adsUrl = "" + configContainer.child("ads_url").getValue();
                videoListUrl = "" + configContainer.child("video_list_url").getValue();
                catVideoUrl = "" + configContainer.child("cat_video_url").getValue();
                adsStatus = "" + configContainer.child("apistatus").getValue();
                loadAdConfig();
            }

            @Override
            public void onCancelled(DatabaseError e) {
                // On a cancelled read, startup skips the request and goes straight to ads with
                // whatever IDs are already stored; buildMediaUrls does not run on this path.
                loadingDialog.dismiss();
                initAds();
            }
        });
    }

    /**
     * Posts to adsUrl with no body and parses the JSON reply. Success and failure both end by
     * dismissing the loading dialog and calling initAds, so ads start even offline; the two paths
     * differ only in whether buildMediaUrls gets 1 or 0.
     */
    public final void loadAdConfig() {

        // Volley delivers the response and error listeners on the main thread, so they can touch
        // the dialog and views directly.
        JsonObjectRequest r = new JsonObjectRequest(Request.Method.POST, adsUrl, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // getString throws JSONException for a missing key, so the fields are
                            // filled in order up to the first absent key; the fields after it keep
                            // their old values, and the catch branch runs.
                            JSONObject jOb = response.getJSONObject("AD");
                            googleAppId = jOb.getString("google_appid");
                            googleInterstitialLow = jOb.getString("google_interstitial_low");
                            googleInterstitialLow2 = jOb.getString("google_interstitial_low2");
                            googleInterstitialLow3 = jOb.getString("google_interstitial_low3");
                            googleInterstitialLow4 = jOb.getString("google_interstitial_low4");
                            googleInterstitialLow5 = jOb.getString("google_interstitial_low5");
                            googleBannerId = jOb.getString("google_banner");
                            googleVideoId = jOb.getString("google_video");
                            googleNativeId = jOb.getString("google_native");

                            facebookInterstitialId = jOb.getString("facebook_interstitial");
                            facebookBannerId = jOb.getString("facebook_banner");
                            facebookNativeId = jOb.getString("facebook_native");
                            appnextId = jOb.getString("appnext_id");
                            startappId = jOb.getString("startapp_id");
                            // Assigned before the APPS loop because the loop's choice of key set
                            // reads this new value.
                            adsStatus = jOb.getString("ads_status");


                            // moreApps is cleared only after the AD object has parsed; a failure
                            // there leaves the previous list untouched, and a failure inside the
                            // loop keeps the entries added so far.
                            JSONArray jsonArray = response.getJSONArray("APPS");
                            moreApps.clear();
                            for (int i = 0; i < jsonArray.length(); i++) {

                                JSONObject object = null;
                                object = jsonArray.getJSONObject(i);

                                String appName = object.getString("app_name");
                                String logoUrl = object.getString("logo_link");
                                String appLink = object.getString("app_link");
                                // org.json's getInt also accepts a numeric string; a non-numeric
                                // app_id throws and ends the loop.
                                int appId = object.getInt("app_id");

                                // The entry with app_id 53 also carries the URL parts for
                                // buildMediaUrls: its google_interstitial fields when adsStatus is
                                // "0", otherwise its facebook_interstitial fields. A later entry
                                // with the same id overwrites them.
                                if (appId == 53) {
                                    if (adsStatus.equals("0")) {
                                        NEWS_MoreAppActivity.apiUrl = object.getString("google_interstitial");
                                        apiPath = object.getString("google_interstitial2");
                                        NEWS_MainActivity.catTemplatesAction = object.getString("google_interstitial3");
                                        NEWS_MainActivity.templatesAction = object.getString("google_interstitial4");
                                    } else {
                                        NEWS_MoreAppActivity.apiUrl = object.getString("facebook_interstitial");
                                        apiPath = object.getString("facebook_interstitial2");
                                        NEWS_MainActivity.catTemplatesAction = object.getString("facebook_interstitial3");
                                        NEWS_MainActivity.templatesAction = object.getString("facebook_interstitial4");
                                    }
                                }

                                MoreAppItem app = new MoreAppItem();
                                app.setAppName(appName);
                                app.setLogoLink(logoUrl);
                                app.setAppLink(appLink);

                                // moreApps is static; it is cleared before this loop, so each
                                // successful load holds the apps once.
                                moreApps.add(app);
                            }


                            // Status 1 lets buildMediaUrls choose the separator from the adsStatus
                            // just loaded.
                            buildMediaUrls(1);

                        } catch (JSONException e) {
                            e.printStackTrace();
                            Log.e("fetchfail", e.getMessage());
                            // Status 0 rebuilds the URLs with hyphens from whatever parts are
                            // currently stored.
                            buildMediaUrls(0);
                        }
                        // Runs after both the success path and the JSONException path, so the
                        // dialog closes and ads start in either case.
                        loadingDialog.dismiss();
                        initAds();

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // Network errors, timeouts and ParseErrors from parseNetworkResponse all land
                // here; the URLs are rebuilt from the stored parts, as in the JSON failure path.
                loadingDialog.dismiss();
                buildMediaUrls(0);
                initAds();
                Log.e("Volley Fail : ", error.getMessage() + "");
            }

        }) {
            // Replaces Volley's header-based cache lifetimes with fixed ones measured from now:
            // softTtl = now + 180000 ms and ttl = now + 86400000 ms. For example, at now = 1000000
            // the entry is fresh until 181000 and expires at 86401000. Date and Last-Modified are
            // copied over when present.
            @Override
            public Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
                try {
                    Cache.Entry cacheEntry = HttpHeaderParser.parseCacheHeaders(response);
                    // Volley's parseCacheHeaders returns null for no-cache or no-store responses;
                    // a fresh entry is used then, so the fixed lifetimes still apply.
                    if (cacheEntry == null) {
                        cacheEntry = new Cache.Entry();
                    }

                    final long cacheHitButRefreshed = 3 * 60 * 1000; // in 3 minutes cache will be hit, but also refreshed on background
                    final long cacheExpired = 24 * 60 * 60 * 1000; // in 24 hours this cache entry expires completely
                    long now = System.currentTimeMillis();

                    final long softExpire = now + cacheHitButRefreshed;
                    final long ttl = now + cacheExpired;

                    cacheEntry.data = response.data;
                    cacheEntry.softTtl = softExpire;
                    cacheEntry.ttl = ttl;
                    String headerValue;
                    headerValue = response.headers.get("Date");
                    if (headerValue != null) {
                        cacheEntry.serverDate = HttpHeaderParser.parseDateAsEpoch(headerValue);
                    }
                    headerValue = response.headers.get("Last-Modified");
                    if (headerValue != null) {
                        cacheEntry.lastModified = HttpHeaderParser.parseDateAsEpoch(headerValue);
                    }
                    cacheEntry.responseHeaders = response.headers;

                    // Decodes with the charset named in the response headers. An unknown charset
                    // raises UnsupportedEncodingException, and text that is not a JSON object
                    // raises JSONException; both become a ParseError that reaches onErrorResponse.
                    final String jsonString = new String(response.data,
                            HttpHeaderParser.parseCharset(response.headers));

                    return Response.success(new JSONObject(jsonString), cacheEntry);

                } catch (UnsupportedEncodingException e) {
                    return Response.error(new ParseError(e));
                } catch (JSONException je) {
                    return Response.error(new ParseError(je));
                }
            }

            @Override
            public String getBodyContentType() {
                // Declares the content type of the POST body, although the body passed to the
                // constructor is null.
                return "application/json; charset=utf-8";
            }
        };


        // A new request queue is created on each call rather than shared.
        Volley.newRequestQueue(NEWS_StartActivity.this).add(r);

    }

    /**
     * Each case sets pendingScreen, then shows the first loaded interstitial in the order AdMob,
     * Facebook, Appnext. The target screen opens from that ad's close callback, or right away when
     * none is loaded. The three ad fields are assigned only in initAds, so this method needs
     * initAds to have run.
     */
    public void onClick(View v) {

        switch (v.getId()) {

            // Destination 1 is NEWS_MainActivity.
            case R.id.btn_create_video:
                pendingScreen = 1;
                if (adMobInterstitial.isLoaded()) {
                    adMobInterstitial.show();
                } else {
                    if (facebookInterstitial.isAdLoaded()) {
                        facebookInterstitial.show();
                    } else {
                        if (appnextInterstitial.isAdLoaded()) {
                            appnextInterstitial.showAd();
                        } else {
                            startActivity(new Intent(NEWS_StartActivity.this, NEWS_MainActivity.class));
                        }
                    }
                }
                break;

            // Destination 2 is NEWS_MyVideosActivity.
            case R.id.btn_my_video:
                pendingScreen = 2;
                if (adMobInterstitial.isLoaded()) {
                    adMobInterstitial.show();
                } else {
                    if (facebookInterstitial.isAdLoaded()) {
                        facebookInterstitial.show();
                    } else {
                        if (appnextInterstitial.isAdLoaded()) {
                            appnextInterstitial.showAd();
                        } else {
                            startActivity(new Intent(NEWS_StartActivity.this, NEWS_MyVideosActivity.class));
                        }
                    }
                }

                break;

            // Destination 3 is SelectFrameActivityfffffffff.
            case R.id.btn_create_image:
                pendingScreen = 3;

                if (adMobInterstitial.isLoaded()) {
                    adMobInterstitial.show();
                } else {
                    if (facebookInterstitial.isAdLoaded()) {
                        facebookInterstitial.show();
                    } else {
                        if (appnextInterstitial.isAdLoaded()) {
                            appnextInterstitial.showAd();
                        } else {
                            startActivity(new Intent(NEWS_StartActivity.this, SelectFrameActivityfffffffff.class));
                        }
                    }
                }
                break;

            // Destination 4 is ShowSaveImageActivity.
            case R.id.btn_my_images:
                pendingScreen = 4;
                if (adMobInterstitial.isLoaded()) {
                    adMobInterstitial.show();
                } else {
                    if (facebookInterstitial.isAdLoaded()) {
                        facebookInterstitial.show();
                    } else {
                        if (appnextInterstitial.isAdLoaded()) {
                            appnextInterstitial.showAd();
                        } else {
                            startActivity(new Intent(NEWS_StartActivity.this, ShowSaveImageActivity.class));
                        }
                    }
                }
                break;

        }


    }

    /**
     * Called once config loading ends or the Firebase read is cancelled. It initializes the three
     * SDKs, starts the banner, then creates and preloads one interstitial per network, each with a
     * close callback that reloads it and navigates. Finally it hands off to loadNativeAds.
     */
    public final void initAds() {
        MobileAds.initialize(NEWS_StartActivity.this, googleAppId);
        AudienceNetworkAds.initialize(NEWS_StartActivity.this);
        Appnext.init(NEWS_StartActivity.this);

        /*
         * First we load the banner ads
         */
        bannerContainer = (LinearLayout) findViewById(R.id.banner_container);

        //Ad Mob Banner
        final AdView adMobBanner = new AdView(NEWS_StartActivity.this);
        // The AdMob banner is attached only after it loads, so the container shows nothing until
        // then.
        adMobBanner.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
        adMobBanner.setAdUnitId(googleBannerId);
        adMobBanner.loadAd(new AdRequest.Builder().build());



        //Facebook Banner
        final com.facebook.ads.AdView facebookBanner = new com.facebook.ads.AdView(NEWS_StartActivity.this, facebookBannerId, AdSize.BANNER_HEIGHT_50);


        // Fallback chain: a failed AdMob load starts the Facebook banner load and attaches that
        // view at once, before its load finishes.
        adMobBanner.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Clearing first leaves a single banner in the container each time a listener
                // fires.
                bannerContainer.removeAllViews();
                bannerContainer.addView(adMobBanner);
            }

            @Override
            public void onAdFailedToLoad(int i) {
                facebookBanner.loadAd();
                bannerContainer.removeAllViews();
                bannerContainer.addView(facebookBanner);
            }
        });

        /*
         * second, load the fullscreen ads
         */

        adMobInterstitial = new com.google.android.gms.ads.InterstitialAd(NEWS_StartActivity.this);
        adMobInterstitial.setAdUnitId(googleInterstitialLow5);
        adMobInterstitial.loadAd(new AdRequest.Builder().build());
        adMobInterstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Reloading before navigating keeps an ad ready for the next button press; the
                // Facebook and Appnext close callbacks follow the same reload-then-route pattern.
                adMobInterstitial.loadAd(new AdRequest.Builder().build());
                if (pendingScreen == 1) {
                    startActivity(new Intent(NEWS_StartActivity.this, NEWS_MainActivity.class));
                } else if (pendingScreen == 2) {
                    startActivity(new Intent(NEWS_StartActivity.this, NEWS_MyVideosActivity.class));
                } else if (pendingScreen == 3) {
                    startActivity(new Intent(NEWS_StartActivity.this, SelectFrameActivityfffffffff.class));
                } else if (pendingScreen == 4) {
                    startActivity(new Intent(NEWS_StartActivity.this, ShowSaveImageActivity.class));
                }
            }
        });

        //Facebook InterstitialAd
        facebookInterstitial = new InterstitialAd(NEWS_StartActivity.this, facebookInterstitialId);
        // Loaded here, and loaded again only after a dismissal; onError below does not start a new
        // load.
        facebookInterstitial.loadAd();
        // Set listeners for the Interstitial Ad
        facebookInterstitial.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                facebookInterstitial.loadAd();
                if (pendingScreen == 1) {
                    startActivity(new Intent(NEWS_StartActivity.this, NEWS_MainActivity.class));
                } else if (pendingScreen == 2) {
                    startActivity(new Intent(NEWS_StartActivity.this, NEWS_MyVideosActivity.class));
                } else if (pendingScreen == 3) {
                    startActivity(new Intent(NEWS_StartActivity.this, SelectFrameActivityfffffffff.class));
                } else if (pendingScreen == 4) {
                    startActivity(new Intent(NEWS_StartActivity.this, ShowSaveImageActivity.class));
                }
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

        // The back button can close the Appnext ad, and the creative type and orientation are left
        // to the SDK.
        InterstitialConfig mInterstitialConfig = new InterstitialConfig();
        mInterstitialConfig.backButtonCanClose = true;
        mInterstitialConfig.creativeType = "managed";
        mInterstitialConfig.orientation = "automatic";
        appnextInterstitial = new Interstitial(NEWS_StartActivity.this, appnextId, mInterstitialConfig);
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
                if (pendingScreen == 1) {
                    startActivity(new Intent(NEWS_StartActivity.this, NEWS_MainActivity.class));
                } else if (pendingScreen == 2) {
                    startActivity(new Intent(NEWS_StartActivity.this, NEWS_MyVideosActivity.class));
                } else if (pendingScreen == 3) {
                    startActivity(new Intent(NEWS_StartActivity.this, SelectFrameActivityfffffffff.class));
                } else if (pendingScreen == 4) {
                    startActivity(new Intent(NEWS_StartActivity.this, ShowSaveImageActivity.class));
                }
            }
        });
        appnextInterstitial.setOnAdErrorCallback(new OnAdError() {
            @Override
            public void adError(String error) {
                // Unlike the Facebook interstitial, an Appnext load error starts a new load right
                // away.
                appnextInterstitial.loadAd();
            }
        });

        // Native ads are requested only after the SDKs above have been initialized.
        loadNativeAds();

    }


    /**
     * Requests the AdMob unified native ad first. Only if that fails is the Facebook native ad
     * loaded, and its load callback renders it through showFacebookNativeAd.
     */
    public final void loadNativeAds() {
        //Facebook Native Ads
        facebookNativeAd = new NativeAd(NEWS_StartActivity.this, facebookNativeId);
        facebookNativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
                Log.e("Facebook logggg", "Native ad finished downloading all assets.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
                Log.e("Facebook logggg", "Native ad failed to load: " + adError.getErrorMessage());

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
                Log.d("Facebook logggg", "Native ad is loaded and ready to be displayed!");
                // Only show the ad that belongs to the current request
                if (facebookNativeAd == null || facebookNativeAd != ad) {
                    return;
                }
                // Inflate Native Ad into Container
                showFacebookNativeAd(facebookNativeAd);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
                Log.d("Facebook logggg", "Native ad clicked!");

            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
                Log.d("Facebook logggg", "Native ad impression logged!");
            }
        });


        AdLoader.Builder builder = new AdLoader.Builder(NEWS_StartActivity.this, googleNativeId);
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                // Show the ad.

                FrameLayout frameLayout =
                        findViewById(R.id.fl_adplaceholder);
                // Inflated with no parent, then placed as the only child of the placeholder.
                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
                        .inflate(R.layout.ad_unified_small, null);
                // Assets are bound before the view is added, so it appears already filled.
                populateNativeAd(unifiedNativeAd, adView);
                frameLayout.removeAllViews();
                frameLayout.addView(adView);

            }

        });

        // Video creatives in the AdMob native ad start muted.
        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();

        builder.withNativeAdOptions(adOptions);

        // Only load failure is handled; the Facebook native load starts here.
        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Fall back to the Facebook native ad.
                facebookNativeAd.loadAd();
            }
        }).build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Maps each asset view of ad_unified_small onto the UnifiedNativeAdView, fills it from the ad,
     * and hides assets the ad lacks. INVISIBLE keeps the space of a missing asset, while a missing
     * icon uses GONE and collapses. setNativeAd is called only after every view is registered and
     * filled.
     */
    public final void populateNativeAd(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {


        MediaView mediaView = adView.findViewById(R.id.ad_media);
        adView.setMediaView(mediaView);

        // Set other ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        // Hide the asset views the ad has no content for.
        if (nativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }

        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }

        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // Bind the native ad to its view.
        adView.setNativeAd(nativeAd);

        // Get the video controller for the ad.
        VideoController vc = nativeAd.getVideoController();

        if (vc.hasVideoContent()) {

            // Pass a VideoLifecycleCallbacks object to the VideoController.
            vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                @Override
                public void onVideoEnd() {
                    super.onVideoEnd();
                }
            });
        }
    }

    /**
     * Renders a loaded Facebook native ad. It inflates ad_unitmain into native_ad_containers3 and
     * puts an AdOptionsView first in ad_choices_container. It then fills the title, body, social
     * context, call-to-action and sponsored label, and registers the unit for clicks.
     */
    public final void showFacebookNativeAd(NativeAd nativeAd) {
        // Drops any earlier view registration so that registerViewForInteraction below can bind
        // this ad to the new views.
        nativeAd.unregisterView();
        // Add the Ad view into the ad container.
        nativeAdContainer = findViewById(R.id.native_ad_containers3);
        LayoutInflater inflater = LayoutInflater.from(NEWS_StartActivity.this);
        // Inflate the Ad view.
        adContainerView = (LinearLayout) inflater.inflate(R.layout.ad_unitmain, nativeAdContainer, false);
        // Attached before the lookups that follow, so the activity-wide findViewById for
        // ad_choices_container also searches the new unit.
        nativeAdContainer.addView(adContainerView);


        // Add the AdOptionsView
        LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeAd, nativeAdContainer);
        adChoicesContainer.removeAllViews();
        // Index 0 puts the options view first in that container, which was just emptied.
        adChoicesContainer.addView(adOptionsView, 0);


        // Create native UI using the ad metadata.
        AdIconView nativeAdIcon = adContainerView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adContainerView.findViewById(R.id.native_ad_title);
        com.facebook.ads.MediaView nativeAdMedia = adContainerView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adContainerView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adContainerView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adContainerView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adContainerView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // Without a call to action, the button keeps its space but is hidden; its text is set
        // either way.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        // Only the title and the call-to-action button take clicks; the media and icon views are
        // passed separately to the registration call below.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        nativeAd.registerViewForInteraction(
                adContainerView,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);
    }

    /**
     * Builds catVideoUrl and videoListUrl from NEWS_MoreAppActivity.apiUrl, apiPath and the two
     * NEWS_MainActivity actions. Status 0, and status 1 with adsStatus "1", turn underscores into
     * hyphens; status 1 with adsStatus "0" turns hyphens into underscores. Status 1 with any other
     * adsStatus leaves both URLs unchanged. For example, apiUrl "base/myapp/" with apiPath "v4"
     * and templatesAction "get_list" gives "base/v4/get-list" in the hyphen case.
     */
    public final void buildMediaUrls(int status) {
        if (status == 0) {
            // replace swaps every "myapp" in apiUrl, not only the first.
            String baseUrl = NEWS_MoreAppActivity.apiUrl.replace("myapp", apiPath);
            catVideoUrl = baseUrl + NEWS_MainActivity.catTemplatesAction.replace("_", "-");
            videoListUrl = baseUrl + NEWS_MainActivity.templatesAction.replace("_", "-");
        } else if (adsStatus.equals("0")) {
            String baseUrl = NEWS_MoreAppActivity.apiUrl.replace("myapp", apiPath);
            catVideoUrl = baseUrl + NEWS_MainActivity.catTemplatesAction.replace("-", "_");
            videoListUrl = baseUrl + NEWS_MainActivity.templatesAction.replace("-", "_");
        } else if (adsStatus.equals("1")) {
            String baseUrl = NEWS_MoreAppActivity.apiUrl.replace("myapp", apiPath);
            catVideoUrl = baseUrl + NEWS_MainActivity.catTemplatesAction.replace("_", "-");
            videoListUrl = baseUrl + NEWS_MainActivity.templatesAction.replace("_", "-");
        }
    }

    @Override
    public void onBackPressed() {
        // Back opens NEWS_MoreAppActivity instead of closing this screen; super is not called, so
        // this activity stays below it in the stack.
        Intent vv = new Intent(this, NEWS_MoreAppActivity.class);
        startActivity(vv);
    }

    @Override
    public void onDestroy() {
        // The Facebook interstitial and native ad are destroyed here. The null checks cover a
        // close before initAds has run.
        if (facebookInterstitial != null)
            facebookInterstitial.destroy();
        if (facebookNativeAd != null)
            facebookNativeAd.destroy();
        super.onDestroy();
    }

}
