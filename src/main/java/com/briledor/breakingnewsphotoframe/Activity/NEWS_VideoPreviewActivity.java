/*
 * Plays a finished video file in a looping player and lets the user share it or go home, with ads
 * around those actions. onCreate sets up the ads and reads the item and file path from the intent.
 * onStart builds a fresh player for that path, onResume and onPause toggle playback, and onStop
 * releases it. handleClick dispatches taps by view id: share targets send the file through a
 * FileProvider URI, and going home first tries each interstitial in turn. A shown interstitial's
 * close callback reloads that ad and does the navigation to the main screen.
 */
package com.briledor.breakingnewsphotoframe.Activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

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
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.gms.ads.AdView;
import com.briledor.breakingnewsphotoframe.R;
import com.google.gson.Gson;

import app.video.maker.model.VideoItem2;

import java.io.File;

public class NEWS_VideoPreviewActivity extends AppCompatActivity {
    /**
     * The three interstitials are all created in setupAds and are tried in this order by the home
     * button.
     */
    public com.google.android.gms.ads.InterstitialAd adMobInterstitial;
    public InterstitialAd interstitialFb;
    public Interstitial appnextInterstitial;
    public SimpleExoPlayer player;
    public VideoItem2 videoItem;
    public PlayerView playerView;
    public ProgressBar progressBar;
    public LinearLayout adLayout;
    /**
     * Local path of the video, used both as the player's media URI and as the File shared through
     * FileProvider; a bare path with no scheme is read by the default data source as a local file.
     */
    public String filePath = "";

    /**
     * Static accessors the anonymous ad listeners use to reach the interstitial fields of the
     * given activity.
     */
    public static com.google.android.gms.ads.InterstitialAd getAdMobInterstitial(NEWS_VideoPreviewActivity newsVideoPreviewActivity) {
        return newsVideoPreviewActivity.adMobInterstitial;
    }

    public static InterstitialAd getInterstitialFb(NEWS_VideoPreviewActivity newsVideoPreviewActivity) {
        return newsVideoPreviewActivity.interstitialFb;
    }

    /**
     * Reports whether the given package is installed; each targeted share checks this before
     * starting its chooser.
     */
    public final boolean isPackageInstalled(String str) {
        try {
            // Only the NameNotFoundException matters, the returned info is ignored.
            getPackageManager().getPackageInfo(str, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException unused) {
            return false;
        }
    }

    public void handleClick(View view) {
        Intent intent;
        // Must match the authority of the FileProvider declared for this app, or getUriForFile
        // throws.
        String authority = getPackageName() + ".provider";
        String message;
        // Each targeted share sets message first; only paths that break out of the switch reach
        // the toast at the end, while successful starts and the other cases return.
        switch (view.getId()) {
            case R.id.ib_back:
                onBackPressed();
                return;
            case R.id.ib_back_home:
                // Showing an ad returns at once and navigation then happens in that ad's close or
                // dismiss callback from setupAds; only when none of the three has loaded does the
                // tap go straight to the main screen. For example, AdMob not loaded and the
                // Facebook ad loaded shows the Facebook ad, and dismissing it opens the main
                // screen.
                if (this.adMobInterstitial.isLoaded()) {
                    this.adMobInterstitial.show();
                    return;
                } else if (this.interstitialFb.isAdLoaded()) {
                    this.interstitialFb.show();
                    return;
                } else if (this.appnextInterstitial.isAdLoaded()) {
                    this.appnextInterstitial.showAd();
                    return;
                } else {
                    Intent homeIntent = new Intent(this, NEWS_MainActivity.class);
                    // The two flags return to the existing main screen and drop this one.
                    homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    homeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(homeIntent);
                    finish();
                    return;
                }
            case R.id.iv_fb:
                intent = new Intent("android.intent.action.SEND");
                intent.setType("video/*");
                // The URI names the file through the provider instead of a file path, so the
                // receiving app reads it using the grant flag added below.
                intent.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(this, authority, new File(this.filePath).getAbsoluteFile()));
                // The promo text goes in EXTRA_TITLE for this share and the next, and in
                // EXTRA_TEXT for the general and last targeted shares.
                intent.putExtra("android.intent.extra.TITLE", "I’ve use this Application. Download on Google Play..\n\nhttps://play.google.com/store/apps/details?id=" + getPackageName());
                // setPackage limits the chooser to activities of that one app.
                intent.setPackage("com.facebook.katana");
                // This lets the receiving app open the content URI.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                message = "Please Install Facebook";
                // A missing package, or a start that throws ActivityNotFoundException, falls
                // through to break and the toast with message.
                if (isPackageInstalled("com.facebook.katana")) {
                    try {
                        startActivity(Intent.createChooser(intent, "Share images..."));
                        return;
                    } catch (ActivityNotFoundException unused) {
                    }
                }
                break;
            case R.id.iv_insta:
                intent = new Intent("android.intent.action.SEND");
                intent.setType("video/*");
                intent.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(this, authority, new File(this.filePath).getAbsoluteFile()));
                intent.putExtra("android.intent.extra.TITLE", "I’ve use this Application. Download on Google Play..\n\nhttps://play.google.com/store/apps/details?id=" + getPackageName());
                // Same flow as the Facebook case, aimed at another app's package with its own
                // install message.
                intent.setPackage("com.instagram.android");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                message = "Please Install Instagram";
                if (isPackageInstalled("com.instagram.android")) {
                    try {
                        startActivity(Intent.createChooser(intent, "Share images..."));
                        return;
                    } catch (ActivityNotFoundException unused2) {
                    }
                }
                break;
            case R.id.iv_share:
                try {
                    Intent shareIntent = new Intent("android.intent.action.SEND");
                    shareIntent.setType("video/*");
                    shareIntent.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(this, authority, new File(this.filePath).getAbsoluteFile()));
                    shareIntent.putExtra("android.intent.extra.TEXT", "I’ve use this Application. Download on Google Play..\n\nhttps://play.google.com/store/apps/details?id=" + getPackageName());
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(Intent.createChooser(shareIntent, "Share Your Image!"));
                    return;
                } catch (Exception unused3) {
                    return;
                }
            case R.id.iv_wa:
                intent = new Intent("android.intent.action.SEND");
                intent.setType("video/*");
                intent.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(this, authority, new File(this.filePath).getAbsoluteFile()));
                intent.putExtra("android.intent.extra.TEXT", "I’ve use this Application. Download on Google Play..\n\nhttps://play.google.com/store/apps/details?id=" + getPackageName());
                intent.setPackage("com.whatsapp");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                message = "Please Install WhatsApp";
                if (isPackageInstalled("com.whatsapp")) {
                    try {
                        startActivity(Intent.createChooser(intent, "Share images..."));
                        return;
                    } catch (ActivityNotFoundException unused4) {
                    }
                }
                break;
            default:
                return;
        }
        // Reached when the target app is missing or could not handle the share
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    public final void preparePlayer() {
        // Builds a new player on each call and attaches it to the view; onStart calls it every
        // time the screen starts, pairing with the release in onStop.
        this.player = ExoPlayerFactory.newSimpleInstance(this, new DefaultTrackSelector(new AdaptiveTrackSelection.Factory(new DefaultBandwidthMeter())));
        this.playerView.setPlayer(this.player);
        // ExtractorMediaSource reads the file at filePath directly; the two nulls leave out the
        // event handler and listener.
        ExtractorMediaSource mediaSource = new ExtractorMediaSource(Uri.parse(this.filePath), new DefaultDataSourceFactory(this, Util.getUserAgent(this, "MyVideoMakerApplication")), new DefaultExtractorsFactory(), null, null);
        this.player.prepare(mediaSource);
        // Playback starts as soon as the source is ready and loops the single item endlessly, with
        // the controller starting hidden.
        this.player.setPlayWhenReady(true);
        this.player.setRepeatMode(Player.REPEAT_MODE_ALL);
        this.playerView.hideController();
        this.player.addListener(new Player.EventListener() {
            @Override
            public void onSeekProcessed() {
            }

            @Override
            public void onPositionDiscontinuity(int i) {
                // The position, timeline and is-playing overrides just defer to the interface
                // defaults; only state changes below have a visible effect.
                Player.EventListener.super.onPositionDiscontinuity(i);
            }

            @Override
            public void onPlayerError(ExoPlaybackException error) {
            }

            @Override
            public void onTimelineChanged(Timeline timeline, int i) {
                Player.EventListener.super.onTimelineChanged(timeline, i);
            }

            @Override
            public void onTimelineChanged(Timeline timeline, Object obj, int i) {
            }

            @Override
            public void onPlaybackParametersChanged(PlaybackParameters parameters) {
            }

            @Override
            public void onTracksChanged(TrackGroupArray trackGroupArray, TrackSelectionArray selections) {
            }

            @Override
            public void onLoadingChanged(boolean flag) {
            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                // The progress bar shows only while buffering; every other state hides it with
                // INVISIBLE, which keeps its layout space.
                if (playbackState == Player.STATE_BUFFERING) {
                    NEWS_VideoPreviewActivity.this.progressBar.setVisibility(View.VISIBLE);
                } else {
                    NEWS_VideoPreviewActivity.this.progressBar.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onRepeatModeChanged(int i) {
            }

            @Override
            public void onShuffleModeEnabledChanged(boolean flag) {
            }

            @Override
            public void onPlaybackSuppressionReasonChanged(int i) {
            }

            @Override
            public void onIsPlayingChanged(boolean flag) {
                Player.EventListener.super.onIsPlayingChanged(flag);
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_video_preview);
        setupAds();
        this.playerView = (PlayerView) findViewById(R.id.exo_player_video_detail);
        this.progressBar = (ProgressBar) findViewById(R.id.progressBar_exoplayer);
        Bundle bundle2 = new Bundle();
        bundle2.putString("screen_name", "Video Preview Screen");
        bundle2.putString("full_text", "Preview user's created video and share screen opened");
        // Item and path come from the extras video_object (JSON) and filePath; onStart repeats the
        // read if the item is still null.
        if (getIntent().getExtras() != null) {
            this.videoItem = new Gson().fromJson(getIntent().getStringExtra("video_object"), VideoItem2.class);
            this.filePath = getIntent().getStringExtra("filePath");
            getIntent().getStringExtra("fileName");
        }
    }

    @Override
    public void onDestroy() {
        // Releases the Facebook interstitial before the activity goes away.
        InterstitialAd interstitialAd = this.interstitialFb;
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        this.player.release();
    }

    @Override
    public void onPause() {
        super.onPause();
        // pausePlayer and resumePlayer act on the player made in onStart, which runs before
        // onResume.
        pausePlayer();
    }

    @Override
    public void onResume() {
        super.onResume();
        resumePlayer();
    }

    @Override
    public void onStart() {
        super.onStart();
        // If the item was not read in onCreate, the intent is read here so preparePlayer has a
        // path; preparePlayer then runs on every start.
        if (this.videoItem == null) {
            this.videoItem = new Gson().fromJson(getIntent().getStringExtra("video_object"), VideoItem2.class);
            this.filePath = getIntent().getStringExtra("filePath");
            getIntent().getStringExtra("fileName");
        }
        preparePlayer();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Releasing here frees the player while the screen is hidden; the next onStart builds a
        // new one.
        this.player.release();
    }

    public void pausePlayer() {
        // Clearing play-when-ready pauses without losing the position; resumePlayer sets it back.
        this.player.setPlayWhenReady(false);
        this.player.getPlaybackState();
    }

    public final void resumePlayer() {
        this.player.setPlayWhenReady(true);
        this.player.getPlaybackState();
    }

    public final void setupAds() {
        // The AdMob banner is tried first; the Facebook banner is created here but only loaded if
        // AdMob fails.
        this.adLayout = (LinearLayout) findViewById(R.id.banner_container9);
        final AdView adView = new AdView(this);
        adView.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
        // Ad unit ids are read from static fields of NEWS_StartActivity.
        adView.setAdUnitId(NEWS_StartActivity.googleBannerId);
        adView.loadAd(new AdRequest.Builder().build());
        final com.facebook.ads.AdView adView2 = new com.facebook.ads.AdView(this, NEWS_StartActivity.facebookBannerId, AdSize.BANNER_HEIGHT_50);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // The AdMob banner is attached only after it loads, leaving the container empty
                // until then; a reload replaces whatever banner is there.
                NEWS_VideoPreviewActivity.this.adLayout.removeAllViews();
                NEWS_VideoPreviewActivity.this.adLayout.addView(adView);
            }

            // Falls back to the Facebook banner
            @Override
            public void onAdFailedToLoad(int i) {
                // Each failed AdMob load puts the Facebook banner in place of what is there.
                adView2.loadAd();
                NEWS_VideoPreviewActivity.this.adLayout.removeAllViews();
                NEWS_VideoPreviewActivity.this.adLayout.addView(adView2);
            }
        });
        // Each interstitial is loaded here so it can be ready by the time the home button is
        // tapped.
        this.adMobInterstitial = new com.google.android.gms.ads.InterstitialAd(this);
        this.adMobInterstitial.setAdUnitId(NEWS_StartActivity.googleInterstitialLow5);
        this.adMobInterstitial.loadAd(new AdRequest.Builder().build());
        this.adMobInterstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // After closing, the ad is loaded again and the main screen is brought back with
                // this preview finished, completing the home action that showed the ad.
                NEWS_VideoPreviewActivity.getAdMobInterstitial(NEWS_VideoPreviewActivity.this).loadAd(new AdRequest.Builder().build());
                Intent intent = new Intent(NEWS_VideoPreviewActivity.this, NEWS_MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                NEWS_VideoPreviewActivity.this.startActivity(intent);
                NEWS_VideoPreviewActivity.this.finish();
            }
        });
        this.interstitialFb = new InterstitialAd(this, NEWS_StartActivity.facebookInterstitialId);
        this.interstitialFb.loadAd();
        this.interstitialFb.setAdListener(new InterstitialAdListener() {
            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Same reload-then-navigate as the AdMob close handler.
                NEWS_VideoPreviewActivity.getInterstitialFb(NEWS_VideoPreviewActivity.this).loadAd();
                Intent intent = new Intent(NEWS_VideoPreviewActivity.this, NEWS_MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                NEWS_VideoPreviewActivity.this.startActivity(intent);
                NEWS_VideoPreviewActivity.this.finish();
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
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
                // Reload and navigate home, as for the other two interstitials.
                NEWS_VideoPreviewActivity.this.appnextInterstitial.loadAd();
                Intent intent = new Intent(NEWS_VideoPreviewActivity.this, NEWS_MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                NEWS_VideoPreviewActivity.this.startActivity(intent);
                NEWS_VideoPreviewActivity.this.finish();
            }
        });
        this.appnextInterstitial.setOnAdErrorCallback(new OnAdError() {
            @Override
            public void adError(String str) {
                // An error only triggers a reload; nothing navigates here, and a later home tap
                // checks isAdLoaded again.
                NEWS_VideoPreviewActivity.this.appnextInterstitial.loadAd();
            }
        });
    }
}
