/*
 * Mixes video rows and native ad slots in one RecyclerView list, where a null entry in items marks
 * an ad slot and any other entry is a video row. Ad slots alternate providers by position: even
 * positions try a Facebook native ad, odd positions an AdMob unified ad, and each falls back to
 * the other provider once. A loaded AdMob ad is shown in the holder's adPlaceholder and a Facebook
 * ad in its adContainer; each path clears the other container so a slot shows one ad at a time.
 * Each holder keeps the ad object it loaded so that a later bind can destroy it. Video rows get a
 * thumbnail sized to the item's aspect ratio, and a tap is passed to the listener.
 */
package app.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.video.maker.model.VideoItem2;
import app.video.maker.util.DpUtils;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import com.bumptech.glide.Glide;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.briledor.breakingnewsphotoframe.Activity.NEWS_StartActivity;
import com.briledor.breakingnewsphotoframe.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MixedAdapter extends RecyclerView.Adapter {
    /**
     * Twelve tint values, picked in bindItem by position modulo the list size. Arrays.asList gives
     * a fixed-size list, so add and remove throw.
     */
    public static final List<Integer> colors = Arrays.asList(-16732441, -589767, -539392, -5563878, -4361542, -1012819, -566180, -40820, -11873182, -11724117, -7202133, -18611);
    /**
     * The most recently loaded unified ad of any slot; each slot keeps its own in unifiedAd.
     */
    public UnifiedNativeAd currentAd = null;
    public Context context;
    public ArrayList<VideoItem2> items;
    /**
     * May be null; video taps then do nothing.
     */
    public MixedClickListener listener;
    public String logTag = "Facebook logggg";

    public interface MixedClickListener {
        /**
         * Receives the adapter position at tap time together with the item at that position.
         */
        void onItemClick(int i, VideoItem2 videoItem2);
    }

    /**
     * The list is kept by reference, so the caller's later changes show once the adapter is
     * notified.
     */
    public MixedAdapter(ArrayList<VideoItem2> items, Context context, MixedClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // The count includes the null ad-slot entries.
        return this.items.size();
    }

    /**
     * Binds the AdMob ad to its view: every asset view is registered on the UnifiedNativeAdView
     * first, then filled or hidden, and setNativeAd is called last. The card behind the ad gets
     * the gradient background.
     */
    public void populateUnifiedAd(UnifiedNativeAd unifiedNativeAd, UnifiedNativeAdView unifiedNativeAdView, CardView cardView) {
        unifiedNativeAdView.setMediaView((MediaView) unifiedNativeAdView.findViewById(R.id.ad_media));
        cardView.setBackgroundResource(R.drawable.gradiant);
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
            // Missing body, call to action, rating and advertiser use INVISIBLE and keep their
            // space; missing icon, price and store use GONE and collapse.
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
            unifiedNativeAdView.getPriceView().setVisibility(View.GONE);
        } else {
            unifiedNativeAdView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) unifiedNativeAdView.getPriceView()).setText(unifiedNativeAd.getPrice());
        }
        if (unifiedNativeAd.getStore() == null) {
            unifiedNativeAdView.getStoreView().setVisibility(View.GONE);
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
        // setNativeAd comes after every asset view is registered, so the SDK knows all the views
        // it tracks for this ad.
        unifiedNativeAdView.setNativeAd(unifiedNativeAd);
        VideoController videoController = unifiedNativeAd.getVideoController();
        // Video callbacks are attached only when the ad carries video content. The end handler
        // only calls the default.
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
     * Renders a loaded Facebook ad into the slot's NativeAdLayout. unregisterView first drops any
     * earlier view binding of this ad before a fresh layout is registered.
     */
    public final void renderFacebookAd(NativeAd nativeAd, NativeAdLayout nativeAdLayout) {
        nativeAd.unregisterView();
        // Inflated with the container as parent but not attached, so the row's layout_ attributes
        // apply before addView.
        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(this.context).inflate(R.layout.ad_fbnative_recyler, nativeAdLayout, false);
        // A rebound slot may still hold its earlier ad layout, so it is replaced, not stacked.
        nativeAdLayout.removeAllViews();
        nativeAdLayout.addView(linearLayout);
        LinearLayout linearLayout2 = (LinearLayout) linearLayout.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this.context, nativeAd, nativeAdLayout);
        // The ad-choices container is emptied before the options view is added, so a re-render
        // does not stack a second one.
        linearLayout2.removeAllViews();
        linearLayout2.addView(adOptionsView, 0);
        AdIconView adIconView = (AdIconView) linearLayout.findViewById(R.id.native_ad_icon);
        TextView textView = (TextView) linearLayout.findViewById(R.id.native_ad_title);
        com.facebook.ads.MediaView mediaView = (com.facebook.ads.MediaView) linearLayout.findViewById(R.id.native_ad_media);
        TextView textView2 = (TextView) linearLayout.findViewById(R.id.native_ad_social_context);
        TextView textView3 = (TextView) linearLayout.findViewById(R.id.native_ad_body);
        TextView textView4 = (TextView) linearLayout.findViewById(R.id.native_ad_sponsored_label);
        Button button = (Button) linearLayout.findViewById(R.id.native_ad_call_to_action);
        textView.setText(nativeAd.getAdvertiserName());
        textView3.setText(nativeAd.getAdBodyText());
        textView2.setText(nativeAd.getAdSocialContext());
        // 4 and 0 are View.INVISIBLE and View.VISIBLE, so a missing call to action hides the
        // button but keeps its space.
        button.setVisibility(!nativeAd.hasCallToAction() ? 4 : 0);
        button.setText(nativeAd.getAdCallToAction());
        textView4.setText(nativeAd.getSponsoredTranslation());
        // Only the title and the button are passed as clickable views. The media and icon views go
        // to registerViewForInteraction as separate arguments.
        ArrayList arrayList = new ArrayList();
        arrayList.add(textView);
        arrayList.add(button);
        nativeAd.registerViewForInteraction(linearLayout, mediaView, adIconView, (List<View>) arrayList);
    }

    /**
     * Facebook attempt used as the fallback after an AdMob failure at an odd position. Its error
     * handler only logs, so no third attempt follows.
     */
    public final void loadFacebookAd(final MixedViewHolder mixedViewHolder, final int i) {
        final NativeAd nativeAd = new NativeAd(this.context, NEWS_StartActivity.facebookNativeId);
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                String TAG = MixedAdapter.this.logTag;
                Log.e(TAG, "Native ad finished downloading all assets.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                String TAG = MixedAdapter.this.logTag;
                Log.e(TAG, "Native ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.d(MixedAdapter.this.logTag, "Native ad is loaded and ready to be displayed!");
                NativeAd loadedAd = nativeAd;
                // Only a callback for the very ad created here, checked by identity, is rendered.
                if (loadedAd != null && loadedAd == ad) {
                    // The AdMob placeholder is emptied so it does not show beside the Facebook ad.
                    // renderFacebookAd clears adContainer itself.
                    mixedViewHolder.adPlaceholder.removeAllViews();
                    MixedAdapter.this.renderFacebookAd(nativeAd, mixedViewHolder.adContainer);
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.d(MixedAdapter.this.logTag, "Native ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.d(MixedAdapter.this.logTag, "Native ad impression logged!");
            }
        });
        nativeAd.loadAd();
    }

    /**
     * AdMob attempt used as the fallback after a Facebook failure at an even position. Its failure
     * listener is empty, so the chain stops here.
     */
    public final void loadAdMobAd(final MixedViewHolder mixedViewHolder, final int i) {
        final Context context = this.context;
        AdLoader.Builder adLoaderBuilder = new AdLoader.Builder(context, NEWS_StartActivity.googleNativeId);
        adLoaderBuilder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                // Only the ad this slot showed before is destroyed with destroy(); other slots keep
                // theirs.
                if (mixedViewHolder.unifiedAd != null) {
                    mixedViewHolder.unifiedAd.destroy();
                }
                mixedViewHolder.unifiedAd = unifiedNativeAd;
                // Overwritten by every slot's load, so it only tracks the latest AdMob ad across
                // all slots.
                MixedAdapter.this.currentAd = unifiedNativeAd;
                // Inflated with no parent, so the ad layout root's own layout_ attributes are not
                // applied when it is added to the FrameLayout.
                RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.ad, null);
                MixedAdapter.this.populateUnifiedAd(unifiedNativeAd, (UnifiedNativeAdView) relativeLayout.findViewById(R.id.unified), (CardView) relativeLayout.findViewById(R.id.card_bg));
                // Both containers are emptied before the new ad is added, so a slot that last
                // showed a Facebook ad, or an older AdMob ad, now shows only this one.
                mixedViewHolder.adContainer.removeAllViews();
                mixedViewHolder.adPlaceholder.removeAllViews();
                mixedViewHolder.adPlaceholder.addView(relativeLayout);
            }
        });
        NativeAdOptions.Builder nativeAdOptionsBuilder = new NativeAdOptions.Builder();
        VideoOptions.Builder videoOptionsBuilder = new VideoOptions.Builder();
        // Video assets in the ad start muted.
        videoOptionsBuilder.setStartMuted(true);
        nativeAdOptionsBuilder.setVideoOptions(videoOptionsBuilder.build());
        adLoaderBuilder.withNativeAdOptions(nativeAdOptionsBuilder.build());
        adLoaderBuilder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
            }
        });
        // The request is asynchronous: the listeners above fill the holder passed in whenever the
        // response arrives, after this method has returned.
        adLoaderBuilder.build().loadAd(new AdRequest.Builder().build());
    }

    // Even positions try Facebook first, odd positions AdMob; each falls back to the other on failure
    public final void loadAdAt(final MixedViewHolder mixedViewHolder, final int i) {
        // i is the adapter position, which also counts video rows: an ad at position 4 tries
        // Facebook first, and one at position 7 tries AdMob first.
        if (i % 2 == 0) {
            final NativeAd nativeAd = new NativeAd(this.context, NEWS_StartActivity.facebookNativeId);
            // The Facebook ad this slot loaded at an earlier bind is destroyed.
            if (mixedViewHolder.facebookAd != null) {
                mixedViewHolder.facebookAd.destroy();
            }
            // Kept on the holder so that the next bind of this slot can destroy it before loading
            // another.
            mixedViewHolder.facebookAd = nativeAd;
            nativeAd.setAdListener(new NativeAdListener() {
                @Override
                public void onMediaDownloaded(Ad ad) {
                    String TAG = MixedAdapter.this.logTag;
                    Log.e(TAG, "Native ad finished downloading all assets.");
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    String TAG = MixedAdapter.this.logTag;
                    Log.e(TAG, "Native ad failed to load: " + adError.getErrorMessage());
                    // On a Facebook failure, the same holder and position get one AdMob attempt,
                    // which has no further fallback.
                    MixedAdapter.this.loadAdMobAd(mixedViewHolder, i);
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    Log.d(MixedAdapter.this.logTag, "Native ad is loaded and ready to be displayed!");
                    NativeAd loadedAd = nativeAd;
                    // A callback for an ad other than the one created for this bind is ignored.
                    if (loadedAd != null && loadedAd == ad) {
                        mixedViewHolder.adPlaceholder.removeAllViews();
                        MixedAdapter.this.renderFacebookAd(nativeAd, mixedViewHolder.adContainer);
                    }
                }

                @Override
                public void onAdClicked(Ad ad) {
                    Log.d(MixedAdapter.this.logTag, "Native ad clicked!");
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    Log.d(MixedAdapter.this.logTag, "Native ad impression logged!");
                }
            });
            nativeAd.loadAd();
        } else {
            final Context context = this.context;
            AdLoader.Builder adLoaderBuilder = new AdLoader.Builder(context, NEWS_StartActivity.googleNativeId);
            adLoaderBuilder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                @Override
                public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                    if (mixedViewHolder.unifiedAd != null) {
                        mixedViewHolder.unifiedAd.destroy();
                    }
                    mixedViewHolder.unifiedAd = unifiedNativeAd;
                    MixedAdapter.this.currentAd = unifiedNativeAd;
                    RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.ad, null);
                    MixedAdapter.this.populateUnifiedAd(unifiedNativeAd, (UnifiedNativeAdView) relativeLayout.findViewById(R.id.unified), (CardView) relativeLayout.findViewById(R.id.card_bg));
                    // Same clearing as in loadAdMobAd: after this only the new AdMob layout is
                    // visible in the slot.
                    mixedViewHolder.adPlaceholder.removeAllViews();
                    mixedViewHolder.adContainer.removeAllViews();
                    mixedViewHolder.adPlaceholder.addView(relativeLayout);
                }
            });
            NativeAdOptions.Builder nativeAdOptionsBuilder = new NativeAdOptions.Builder();
            VideoOptions.Builder videoOptionsBuilder = new VideoOptions.Builder();
            videoOptionsBuilder.setStartMuted(true);
            nativeAdOptionsBuilder.setVideoOptions(videoOptionsBuilder.build());
            adLoaderBuilder.withNativeAdOptions(nativeAdOptionsBuilder.build());
            adLoaderBuilder.withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int i) {
                    // An AdMob failure gets one Facebook attempt through loadFacebookAd, whose
                    // error handler only logs.
                    MixedAdapter.this.loadFacebookAd(mixedViewHolder, i);
                }
            });
            adLoaderBuilder.build().loadAd(new AdRequest.Builder().build());
        }
        Log.e("ADS__Pos===", "===" + i);
    }

    /**
     * Dispatches on the holder's view type. The type comes from the same null test as
     * getItemViewType, so a type-1 holder always sees a non-null item.
     */
    public void bindItem(final MixedViewHolder mixedViewHolder, int i) {
        int viewType = mixedViewHolder.getItemViewType();
        if (viewType == 0) {
            // An ad slot starts a new ad request on every bind, including when a scrolled-off slot
            // comes back.
            loadAdAt(mixedViewHolder, i);
        } else if (viewType == 1) {
            VideoItem2 videoItem2 = this.items.get(i);
            mixedViewHolder.nameText.setText(videoItem2.getTitle());
            Log.e("video_urllll ", videoItem2.getVideoUrl());
            // For example, with a display width of 1080 px and dpToPx(8.0) returning 16,
            // thumbWidth is 540 − 16 = 524. The multiplication comes before the division, so the
            // integer result keeps precision until the last step.
            int thumbWidth = (Resources.getSystem().getDisplayMetrics().widthPixels / 2) - DpUtils.dpToPx(8.0);
            // The height uses a width reduced by a further 5 dp: for an 800×1200 item and
            // dpToPx(5.0) returning 10, it is 1200 × 514 / 800 = 771. A width of 0 throws
            // ArithmeticException.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(thumbWidth, videoItem2.getHeight() * (thumbWidth - DpUtils.dpToPx(5.0)) / videoItem2.getWidth());
            mixedViewHolder.thumb.setLayoutParams(layoutParams);
            // With the twelve colors, position 14 gives 14 % 12 = 2, the third tint.
            int colorIndex = i % colors.size();
            // Both branches hide both badges. Only new or hot items also get the position's tint
            // set on backIcon.
            if (videoItem2.isNew() || videoItem2.isHot()) {
                mixedViewHolder.backIcon.setVisibility(View.GONE);
                mixedViewHolder.newIcon.setVisibility(View.GONE);
                mixedViewHolder.backIcon.setColorFilter(colors.get(colorIndex));
            } else {
                mixedViewHolder.backIcon.setVisibility(View.GONE);
                mixedViewHolder.newIcon.setVisibility(View.GONE);
            }
            Glide.with(this.context).load(videoItem2.getThumbUrl()).into(mixedViewHolder.thumb);
            mixedViewHolder.card.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (MixedAdapter.this.listener != null) {
                        // The position is read at tap time, so the listener gets the row's current
                        // index and the item stored there now.
                        MixedAdapter.this.listener.onItemClick(mixedViewHolder.getAdapterPosition(), MixedAdapter.this.items.get(mixedViewHolder.getAdapterPosition()));
                    }
                }
            });
        }
    }

    // View type 0 is an ad slot, 1 is a video row
    @Override
    public int getItemViewType(int i) {
        // A null entry gives type 0 (ad slot). Any other entry gives type 1 (video row).
        return this.items.get(i) != null ? 1 : 0;
    }

    @Override
    public MixedViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view;
        // Type 0 inflates the ad slot layout, and type 1 inflates the video row layout.
        if (i == 0) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ad_view, viewGroup, false);
        } else if (i != 1) {
            return new MixedViewHolder(this, null);
        } else {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_layout_video_list, viewGroup, false);
            return new MixedViewHolder(this, view);
        }
        return new MixedViewHolder(this, view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because onCreateViewHolder only ever returns MixedViewHolder.
        bindItem((MixedViewHolder) viewHolder, i);
    }

    /**
     * One holder class serves both row types. findViewById returns null for views missing from the
     * inflated layout, so ad holders have null video fields and video holders have null ad
     * containers.
     */
    public class MixedViewHolder extends RecyclerView.ViewHolder {
        public FrameLayout adPlaceholder;
        public NativeAdLayout adContainer;
        public CardView card;
        public ImageView backIcon;
        public ImageView newIcon;
        public TextView nameText;
        public ImageView thumb;
        /**
         * The AdMob ad this slot shows, destroyed when the slot loads a replacement.
         */
        public UnifiedNativeAd unifiedAd;
        /**
         * The Facebook ad this slot last requested in loadAdAt, destroyed before the next request
         * there.
         */
        public NativeAd facebookAd;

        public MixedViewHolder(MixedAdapter mixedAdapter, View view) {
            super(view);
            this.card = (CardView) view.findViewById(R.id.cv_video_list);
            this.backIcon = (ImageView) view.findViewById(R.id.ivBackNewHot);
            this.newIcon = (ImageView) view.findViewById(R.id.ivNew);
            this.nameText = (TextView) view.findViewById(R.id.tv_video_name);
            this.thumb = (ImageView) view.findViewById(R.id.video_list_thumb);
            this.adPlaceholder = (FrameLayout) view.findViewById(R.id.fl_adplaceholder);
            this.adContainer = (NativeAdLayout) view.findViewById(R.id.native_ad_containers8);
        }
    }
}
