/*
 * Runs a photo-frame editor screen: the user places a camera or gallery photo under a chosen
 * frame, adds stickers, effects, brightness and text, and saves the composed layout as a JPEG that
 * is also entered in the MediaStore. On API 23 and up nothing is wired until write, read and
 * camera permissions are all granted; after that, setup loads three interstitial ads, binds the
 * views, sets the frame from the "position" extra and attaches the listeners. The sticker,
 * brightness and effect buttons try to show one interstitial in the fixed order Google Mobile Ads,
 * Facebook, Appnext before switching the tool panel. Saving does the same with saveAfterAd set to
 * 1, so a closed ad leads on to the save screen. The active sticker, active text view and main
 * layouts sit in static fields, and the touch and save handlers switch edit mode off through them.
 */
package com.briledor.breakingnewsphotoframe.NewsPhotoFrame;

import android.app.Activity;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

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
import com.photo.frame.editor.ImageEffects;
import com.photo.frame.editor.adapter.EffectAdapter;
import com.photo.frame.editor.adapter.StickerAdapter;
import com.photo.frame.editor.touch.listener.ImageTouchListener;
import com.briledor.breakingnewsphotoframe.Activity.NEWS_StartActivity;
import com.briledor.breakingnewsphotoframe.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Receives sticker taps from StickerAdapter through onStickerClick, which indexes stickerIds with
 * the tapped position.
 */
public class SetFrameActivityfffffffffff<view> extends AppCompatActivity implements StickerAdapter.OnStickerClickListener {
    /**
     * Frame images chosen by the "position" intent extra in setup. Position 0 picks the first
     * entry, and a position outside the 19 entries leaves the layout's own frame image in place.
     */
    public int[] backgroundIds = new int[] {R.drawable.bg_1, R.drawable.bg_2, R.drawable.bg_3, R.drawable.bg_4, R.drawable.bg_5, R.drawable.bg_6, R.drawable.bg_7, R.drawable.bg_8, R.drawable.bg_9, R.drawable.bg_10, R.drawable.bg_11, R.drawable.bg_12, R.drawable.bg_13, R.drawable.bg_14, R.drawable.bg_16, R.drawable.bg_17, R.drawable.bg_18, R.drawable.bg_19, R.drawable.bg_20};
    public ImageView brightnessIcon;
    public SeekBar brightnessSeek;


    /**
     * Last photo taken or picked, kept after onActivityResult has put it into selectedImage.
     */
    public Bitmap capturedBitmap;
    public ImageEffects effects = new ImageEffects();
    public ImageView effectButton;

    public ImageView frameView;
    public ImageView galleryButton;
    /**
     * Log tag that the Facebook ad listener reads through getLogTag.
     */
    public String logTag = "tag";

    /**
     * Set in onActivityResult: for the camera it is the newly written IMG_ file, and for the
     * gallery it is the file at the picked image's resolved path.
     */
    public File photoFile = null;
    public String photoPath = null;
    public RecyclerView stickerRecycler;
    public ImageView stickerButton;
    public ImageView selectedImage;
    public ImageView saveIcon;
    public ImageView textButton;

    /**
     * Bitmap of the whole full_screen layout from the last save click. It is static, so it
     * outlives this activity instance.
     */
    public static Bitmap savedBitmap;
    /**
     * The one sticker currently in edit mode. Background touches and the save click turn its edit
     * mode off through this reference.
     */
    public static StickerView activeSticker;
    /**
     * Read here only to switch its edit mode off before a capture and on a background touch.
     */
    public static CustomTextView activeTextView;
    public static FrameLayout textContainer;
    public static RelativeLayout recyclerLayout;
    public static RelativeLayout mainLayout ;

    /**
     * The three interstitials are created in loadAds and tried in this order wherever an ad may be
     * shown.
     */
    public com.google.android.gms.ads.InterstitialAd adMobInterstitial;
    public InterstitialAd facebookInterstitial;
    public Interstitial appnextInterstitial;
    /**
     * Sticker images. The same array is handed to StickerAdapter, so a position that the adapter
     * reports indexes this array.
     */
    public int[] stickerIds = new int[]{R.drawable.st1, R.drawable.st2, R.drawable.st3, R.drawable.st4, R.drawable.st5, R.drawable.st6, R.drawable.st7, R.drawable.st8, R.drawable.st9, R.drawable.st10, R.drawable.st11, R.drawable.st12, R.drawable.st13, R.drawable.st14, R.drawable.st15, R.drawable.st16, R.drawable.st17};

    /**
     * Passed as the "image" extra when an ad closes after a save.
     */
    public File imageFile;
    // 1 while an ad shown after saving is open, so the save screen follows when it closes
    public int saveAfterAd = 0;


    /**
     * True only when WRITE_EXTERNAL_STORAGE is granted; read and camera permissions are not
     * checked here.
     */
    public static boolean hasStoragePermission(Activity curActivity) {
        if (ContextCompat.checkSelfPermission(curActivity, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return false;
    }

    /**
     * When Android says a rationale should be shown, only a toast appears and no request is made.
     * Otherwise the permission is requested with code 2000. The caller does not wait for the
     * answer, so the save has to be started again once access is granted.
     */
    public static void requestStoragePermission(Activity curActivity) {
        if (ActivityCompat.shouldShowRequestPermissionRationale(curActivity, "android.permission.WRITE_EXTERNAL_STORAGE"))
            Toast.makeText(curActivity, "External Storage permission needed. Please allow in App Settings for additional functionality.", Toast.LENGTH_LONG).show();
        else {
            ActivityCompat.requestPermissions(curActivity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 2000);
        }
    }

    /**
     * Builds the MediaStore row for a saved JPEG, using raw column names. The bucket id is the
     * hash of the lowercased full file path, and the bucket display name is the lowercased file
     * name, for example "12345_framemaker.jpg". The size is read from disk, so the file must
     * already be written and closed.
     */
    public static ContentValues createImageValues(File curFile, String imgName, Activity curActivity) {
        long curTime = System.currentTimeMillis();
        ContentValues values = new ContentValues();
        values.put("title", curActivity.getString(R.string.app_name));
        values.put("_display_name", imgName);
        values.put("description", "Fb Page Galley Image - sample-studio.example | by framemaker");
        // The time is stored in milliseconds from System.currentTimeMillis.
        values.put("date_added", Long.valueOf(curTime));
        values.put("mime_type", "image/jpeg");
        values.put("orientation", Integer.valueOf(0));
        values.put("bucket_id", Integer.valueOf(curFile.toString().toLowerCase().hashCode()));
        values.put("bucket_display_name", curFile.getName().toLowerCase());
        values.put("_size", Long.valueOf(curFile.length()));
        return values;
    }

    /**
     * Renders a view into a new ARGB_8888 bitmap at its current laid-out size. The view must
     * already be measured, because a width or height of zero makes Bitmap.createBitmap throw.
     */
    public final Bitmap captureLayout(LinearLayout step2) {
        int step2Width = step2.getWidth();
        int step2Height = step2.getHeight();
        Bitmap step2BitMap = Bitmap.createBitmap(step2Width, step2Height, Bitmap.Config.ARGB_8888);
        Canvas step2Canvas = new Canvas(step2BitMap);
        Drawable step2BgDrawable = step2.getBackground();
        if (step2BgDrawable != null) {
            step2BgDrawable.draw(step2Canvas);
        } else {
            // -1 as an ARGB int is opaque white, used when the view has no background drawable.
            step2Canvas.drawColor(-1);
        }
        step2.draw(step2Canvas);
        return step2BitMap;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features have to be requested before setContentView, so these two calls stay
        // above it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_set_frame);
        // Below API 23 permissions are granted at install and setup runs at once. From API 23 on,
        // a single missing permission makes all three be requested with code 12, and setup then
        // waits for onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= 23 && (checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED || checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED || checkSelfPermission("android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED)) {
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA"}, 12);
            return;
        }
        setup();
    }

    /**
     * Creates and starts loading all three interstitials. Each close callback starts a new load
     * and, when saveAfterAd is 1, opens SaveImageActivityfffffffffff. Must run before any button
     * that shows an ad is used, since those buttons read these fields.
     */
    public final void loadAds() {
        AdRequest adRequest;
        // Admob ad

        MobileAds.initialize(this, NEWS_StartActivity.googleAppId);
        adMobInterstitial = new com.google.android.gms.ads.InterstitialAd(this);
        adMobInterstitial.setAdUnitId(NEWS_StartActivity.googleInterstitialLow2);
        adRequest = new AdRequest.Builder().build();
        adMobInterstitial.loadAd(adRequest);
        adMobInterstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdClosed() {
                // Loading again straight after a close keeps an ad ready for the next button tap.
                getAdMobInterstitial(SetFrameActivityfffffffffff.this).loadAd(new AdRequest.Builder().build());
                if (saveAfterAd == 1) {
                    Intent detailIntent = new Intent(SetFrameActivityfffffffffff.this, SaveImageActivityfffffffffff.class);
                    detailIntent.putExtra("image", imageFile);
                    SetFrameActivityfffffffffff.this.startActivity(detailIntent);

                }

            }

            @Override
            public void onAdFailedToLoad(int i) {
            }

            @Override
            public void onAdLeftApplication() {
            }
        });

        //Facebook Ad

        AudienceNetworkAds.initialize(this);
        facebookInterstitial = new InterstitialAd(this, NEWS_StartActivity.facebookInterstitialId);

        facebookInterstitial.loadAd();


        facebookInterstitial.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                Log.e(getLogTag(SetFrameActivityfffffffffff.this), "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                getFacebookInterstitial(SetFrameActivityfffffffffff.this).loadAd();
                if (saveAfterAd == 1) {
                    Intent detailIntent = new Intent(SetFrameActivityfffffffffff.this, SaveImageActivityfffffffffff.class);
                    detailIntent.putExtra("image", imageFile);
                    SetFrameActivityfffffffffff.this.startActivity(detailIntent);

                }
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e(getLogTag(SetFrameActivityfffffffffff.this), "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.d(getLogTag(SetFrameActivityfffffffffff.this), "Interstitial ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.d(getLogTag(SetFrameActivityfffffffffff.this), "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.d(getLogTag(SetFrameActivityfffffffffff.this), "Interstitial ad impression logged!");
            }


        });
        facebookInterstitial.loadAd();

        //App Next Ad


        InterstitialConfig interstitialConfig = new InterstitialConfig();
        // Lets the back button close the Appnext ad.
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
                if (saveAfterAd == 1) {
                    Intent detailIntent = new Intent(SetFrameActivityfffffffffff.this, SaveImageActivityfffffffffff.class);
                    detailIntent.putExtra("image", imageFile);
                    SetFrameActivityfffffffffff.this.startActivity(detailIntent);
                }
            }
        });

        // Every Appnext error starts a new load right away, with no count or delay between tries.
        appnextInterstitial.setOnAdErrorCallback(new OnAdError() {
            @Override
            public void adError(String error) {
                appnextInterstitial.loadAd();
            }
        });

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The grant results follow the order of the request array: write, read, camera.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED && grantResults[2] == PackageManager.PERMISSION_GRANTED) {
            setup();
            return;
        }
        // A denial asks again with the same request code 12 while Android can still ask, so the
        // editor is only set up once every permission is granted. A permanent denial closes it.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.WRITE_EXTERNAL_STORAGE") || ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.READ_EXTERNAL_STORAGE") || ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.CAMERA"))
            ActivityCompat.requestPermissions(this,  new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA"}, 12);
        else
            finish();

    }

    @Override
    public void onDestroy() {
        // The Facebook interstitial is destroyed so its listener stops calling into this activity.
        // It is only made once setup runs, so it is null when the permissions were refused.
        if (facebookInterstitial != null)
            facebookInterstitial.destroy();
        super.onDestroy();
    }

    /**
     * Looks up every view once. mainLayout, textContainer and recyclerLayout are static, so each
     * new instance overwrites them.
     */
    public final void bindViews() {
        frameView = (ImageView) findViewById(R.id.set_frame);
        stickerButton = (ImageView) findViewById(R.id.set_sticker);

        stickerRecycler = (RecyclerView) findViewById(R.id.rview_sticker);
        galleryButton = (ImageView) findViewById(R.id.gallery_access);
        selectedImage = (ImageView) findViewById(R.id.selected_image);
        textButton = (ImageView) findViewById(R.id.set_text);
        mainLayout = (RelativeLayout) findViewById(R.id.main);
        textContainer = (FrameLayout) findViewById(R.id.main_frame);
        effectButton = (ImageView) findViewById(R.id.effect);
        brightnessSeek = (SeekBar) findViewById(R.id.brightness);
        brightnessIcon = (ImageView) findViewById(R.id.img_bright);
        saveIcon = (ImageView) findViewById(R.id.img_save);
        recyclerLayout = (RelativeLayout) findViewById(R.id.recycler_layout);
    }

    /**
     * Runs only after the permissions are granted. loadAds comes first so the ad fields exist
     * before any listener below can read them, and bindViews comes before any use of the view
     * fields.
     */
    public final void setup() {

        StickerAdapter stickersAdapter;

        loadAds();
        bindViews();

        Bundle extras = getIntent().getExtras();
        // getInt returns 0 when the key is absent, which selects the first frame.
        int framePosition = extras.getInt("position");


        // Only the entry whose index equals the position sets the frame, so the loop sets it at
        // most once.
        for (int i = 0; i < backgroundIds.length; i++) {
            if (framePosition == i)
                frameView.setImageResource(backgroundIds[i]);
        }

        stickersAdapter = new StickerAdapter(this, stickerIds);
        final EffectAdapter effectAdapter = new EffectAdapter(this);

        // Orientation 0 is LinearLayoutManager.HORIZONTAL, giving a sideways strip shared by
        // stickers and effects.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, 0, false);
        stickerRecycler.setLayoutManager(layoutManager);

        stickerRecycler.setVisibility(View.GONE);

        stickerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reset to 0 so that closing an ad shown from a tool button does not open the save
                // screen.
                saveAfterAd = 0;

                if (getAdMobInterstitial(SetFrameActivityfffffffffff.this).isLoaded())
                    getAdMobInterstitial(SetFrameActivityfffffffffff.this).show();
                else {
                    if (getFacebookInterstitial(SetFrameActivityfffffffffff.this).isAdLoaded()) {
                        getFacebookInterstitial(SetFrameActivityfffffffffff.this).show();
                    } else if (appnextInterstitial.isAdLoaded()) {
                        appnextInterstitial.showAd();
                    }
                }
                // The one RecyclerView is shared with the effect button, so its adapter is set
                // again on every tap. The panel switches whether or not an ad was shown.
                stickerRecycler.setAdapter(stickersAdapter);
                stickersAdapter.setOnStickerClickListener(SetFrameActivityfffffffffff.this);
                stickerRecycler.setVisibility(View.VISIBLE);
                brightnessSeek.setVisibility(View.GONE);
            }
        });

        galleryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openSourceDialog(SetFrameActivityfffffffffff.this);
            }
        });

        selectedImage.setOnTouchListener(new ImageTouchListener());


        textButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the text editor screen without waiting for a result.
                startActivity(new Intent(SetFrameActivityfffffffffff.this, SetTextActivityffffffffff.class));
            }
        });


        brightnessIcon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                saveAfterAd = 0;
                if (getAdMobInterstitial(SetFrameActivityfffffffffff.this).isLoaded())
                    getAdMobInterstitial(SetFrameActivityfffffffffff.this).show();
                else {
                    if (getFacebookInterstitial(SetFrameActivityfffffffffff.this).isAdLoaded()) {
                        getFacebookInterstitial(SetFrameActivityfffffffffff.this).show();
                    } else if (appnextInterstitial.isAdLoaded()) {
                        appnextInterstitial.showAd();
                    }
                }
                stickerRecycler.setVisibility(View.GONE);
                brightnessSeek.setVisibility(View.VISIBLE);
                // A fresh listener is attached on every tap and replaces the previous one.
                brightnessSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        // Each change replaces the image's whole color filter with the one for the
                        // new level.
                        selectedImage.setColorFilter(getBrightnessFilter(progress));
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                    }
                });
            }


        });


        saveIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A GONE child is skipped when its parent draws, so the strip is left out of the
                // capture. It is made visible again right after the bitmap is taken.
                recyclerLayout.setVisibility(View.GONE);
                if (activeSticker != null)
                    activeSticker.setInEdit(false);

                if (activeTextView != null)
                    activeTextView.setInEdit(false);



                SharedPreferences prefscom = getSharedPreferences("frame_prefs", 0);
                String status2 = prefscom.getString("status", "");

                LinearLayout lt = (LinearLayout) findViewById(R.id.full_screen);
                savedBitmap = captureLayout( lt);
                recyclerLayout.setVisibility(View.VISIBLE);


                // The file name is the current time in milliseconds plus "_framemaker", for
                // example 12345_framemaker, and saveImage appends ".jpg".
                saveImage(SetFrameActivityfffffffffff.this, savedBitmap, System.currentTimeMillis() + "_framemaker", "Awesome!", null);

            }
        });


        effectButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                 saveAfterAd = 0;
                if (getAdMobInterstitial(SetFrameActivityfffffffffff.this).isLoaded())
                    getAdMobInterstitial(SetFrameActivityfffffffffff.this).show();
                else {
                    if (getFacebookInterstitial(SetFrameActivityfffffffffff.this).isAdLoaded()) {
                        getFacebookInterstitial(SetFrameActivityfffffffffff.this).show();
                    } else if (appnextInterstitial.isAdLoaded()) {
                        appnextInterstitial.showAd();
                    }
                }

                // Swaps the shared strip over to effects and hides the brightness bar.
                stickerRecycler.setAdapter(effectAdapter);
                brightnessSeek.setVisibility(View.GONE);
                stickerRecycler.setVisibility(View.VISIBLE);
                effectAdapter.setEffectListener(SetFrameActivityfffffffffff.this);


            }
        });

        // Any touch on the background clears edit mode. Returning false leaves the event
        // unconsumed, so the layout's own touch handling still gets it.
        mainLayout.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (activeSticker != null)
                    activeSticker.setInEdit(false);

                if (activeTextView != null)
                    activeTextView.setInEdit(false);
                return false;
            }
        });


    }


    /**
     * Adds a new full-size StickerView for the tapped sticker on top of mainLayout and makes it
     * the one in edit mode. Each tap adds another sticker rather than replacing one.
     */
    @Override
    public void onStickerClick(int currentCount) {
        final StickerView stickerView = new StickerView(this);
        stickerView.setImageResource(stickerIds[currentCount]);


        RelativeLayout.LayoutParams stickerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);


        mainLayout.addView(stickerView, stickerParams);
        setActiveSticker(stickerView);
        stickerView.setOperationListener(new StickerView.OperationListener() {
            @Override
            public void onSelect(StickerView stickerView) {
                // Moves edit mode from the previous sticker to the one just selected, so at most
                // one is in edit mode.
                activeSticker.setInEdit(false);
                activeSticker = stickerView;
                activeSticker.setInEdit(true);
            }

            @Override
            public void onStickerEvent(StickerView stickerView) {

            }

            @Override
            public void onDelete() {
                // Removes only the view; activeSticker is not changed here.
                mainLayout.removeView(stickerView);

            }
        });


    }

    /**
     * Turns edit mode off on the previous sticker before turning it on for the new one, so only
     * one sticker is ever in edit mode.
     */
    public final void setActiveSticker(StickerView stickerView) {
        if (activeSticker != null)
            activeSticker.setInEdit(false);
        activeSticker = stickerView;
        activeSticker.setInEdit(true);
    }

    /**
     * Maps an effect position from 0 to 23 onto the matching ImageEffects method for the selected
     * photo. Any other position does nothing.
     */
    public void applyEffect(int position) {
        switch (position) {
            case 0:
                ImageEffects.applyEffect0(selectedImage);
                return;
            case 1:
                ImageEffects.applyEffect1(selectedImage);
                return;
            case 2:
                ImageEffects.applyEffect2(selectedImage);
                return;
            case 3:
                ImageEffects.applyEffect3(selectedImage);
                return;
            case 4:
                ImageEffects.applyEffect4(selectedImage);
                return;
            case 5:
                ImageEffects.applyEffect5(selectedImage);
                return;
            case 6:
                ImageEffects.applyEffect6(selectedImage);
                return;
            case 7:
                ImageEffects.applyEffect7(selectedImage);
                return;
            case 8:
                ImageEffects.applyEffect8(selectedImage);
                return;
            case 9:
                ImageEffects.applyEffect9(selectedImage);
                return;
            case 10:
                ImageEffects.applyEffect10(selectedImage);
                return;
            case 11:
                ImageEffects.applyEffect11(selectedImage);
                return;
            case 12:
                ImageEffects.applyEffect12(selectedImage);
                return;
            case 13:
                ImageEffects.applyEffect13(selectedImage);
                return;
            case 14:
                ImageEffects.applyEffect14(selectedImage);
                return;
            case 15:
                ImageEffects.applyEffect15(selectedImage);
                return;
            case 16:
                ImageEffects.applyEffect16(selectedImage);
                return;
            case 17:
                ImageEffects.applyEffect17(selectedImage);
                return;
            case 18:
                ImageEffects.applyEffect18(selectedImage);
                return;
            case 19:

                ImageEffects.applyEffect19(selectedImage);
                return;
            case 20:
                ImageEffects.applyEffect20(selectedImage);
                return;
            case 21:
                ImageEffects.applyEffect21(selectedImage);
                return;
            case 22:
                ImageEffects.applyEffect22(selectedImage);
                return;
            case 23:
                ImageEffects.applyEffect23(selectedImage);
                return;
            default:

        }
    }

    public final PorterDuffColorFilter getBrightnessFilter(int level) {
        PorterDuffColorFilter filter;
        // Levels up to 100 lighten the image with a white layer whose alpha is (100 - level) * 255
        // / 100. Level 0 gives 255, level 40 gives 153 and level 100 gives 0, which leaves the
        // image unchanged. SRC_OVER puts the layer over every pixel, transparent ones included.
        if (level <= 100) {
            filter = new PorterDuffColorFilter(Color.argb((100 - level) * 255 / 100, 255, 255, 255), PorterDuff.Mode.SRC_OVER);
        } else {
            // Levels above 100 darken with a black layer drawn only over the image's own pixels.
            // The alpha works out as (level - 100) * 255 / 100; for example, level 150 gives 127.
            filter = new PorterDuffColorFilter(Color.argb((level - 100) * 255 / 100, 0, 0, 0), PorterDuff.Mode.SRC_ATOP);
        }
        return filter;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1 comes from the "Take Photo" choice and code 2 from "Choose From Gallery" in
        // showImageSourceDialog.
        if (requestCode == 1) {
            try {
                data.getData();
                // The camera result is the small bitmap from the "data" extra. A cancelled
                // capture, where data is null, ends in the outer catch, and the shown image stays
                // as it was.
                capturedBitmap = (Bitmap) data.getExtras().get("data");

                ByteArrayOutputStream bytes = new ByteArrayOutputStream();

                // JPEG quality 50 in memory, and these bytes are what gets written to the new
                // file.
                capturedBitmap.compress(Bitmap.CompressFormat.JPEG, 50, bytes);
                Log.e("Activity", "Pick from Camera::>>> ");


                String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
                // The file is named from the local time as IMG_yyyyMMdd_HHmmss.jpg inside a folder
                // named after the app in external storage.
                photoFile = new File(Environment.getExternalStorageDirectory() + "/" + getString(R.string.app_name), "IMG_" + timeStamp + ".jpg");
                try {
                    photoFile.createNewFile();
                    FileOutputStream fo = new FileOutputStream(photoFile);
                    fo.write(bytes.toByteArray());
                    fo.close();
                } catch (FileNotFoundException e1) {
                    e1.printStackTrace();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
                // Write errors are only printed, so the path is set and the photo is shown even
                // when no file was written.
                photoPath = photoFile.getAbsolutePath();


                selectedImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
                selectedImage.setImageBitmap(capturedBitmap);


            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (requestCode == 2) {
            // A cancelled pick returns no intent, so nothing changes.
            if (data == null) {
                return;
            }
            Uri selectedImage2 = data.getData();
            try {
                capturedBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), selectedImage2);

                ByteArrayOutputStream bytes2 = new ByteArrayOutputStream();
                capturedBitmap.compress(Bitmap.CompressFormat.JPEG, 50, bytes2);

                Log.e("Activity", "Pick from Gallery::>>> ");

                // An image with no file path, or an empty query, throws here, and the catch below
                // leaves the earlier photo in place.
                String imgPath = getRealPathFromUri(selectedImage2);
                photoPath = imgPath;
                photoFile = new File(imgPath.toString());
                selectedImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
                selectedImage.setImageBitmap(capturedBitmap);
            } catch (Exception e3) {
                e3.printStackTrace();
            }
        }
    }

    /**
     * Reads the "_data" column for a content URI through an activity-managed cursor and returns
     * the value from the first row. An empty result makes getString throw.
     */
    public final String getRealPathFromUri(Uri contentUri) {
        String[] proj = new String[]{"_data"};
        Cursor cursor = managedQuery(contentUri, proj, null, null, null);
        int column_index = cursor.getColumnIndexOrThrow("_data");
        cursor.moveToFirst();
        return cursor.getString(column_index);
    }

    /**
     * Requests the camera permission with code 100 when it is missing, but shows the dialog at
     * once without waiting for the answer.
     */
    public final void showImageSourceDialog() {
        if (checkSelfPermission("android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{"android.permission.CAMERA"}, 100);
        }
        getPackageManager().checkPermission("android.permission.CAMERA", getPackageName());
        final String[] options = new String[]{"Take Photo", "Choose From Gallery", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Select Option");
        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                // Choices are matched by label text, so the strings here must stay equal to those
                // in the options array. Codes 1 and 2 must match the branches in onActivityResult.
                if (options[item].equals("Take Photo")) {
                    dialog.dismiss();
                    SetFrameActivityfffffffffff.this.startActivityForResult(new Intent("android.media.action.IMAGE_CAPTURE"), 1);
                } else if (options[item].equals("Choose From Gallery")) {
                    dialog.dismiss();
                    SetFrameActivityfffffffffff.this.startActivityForResult(new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 2);
                } else if (options[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }


    /**
     * Only saves when write permission is held; otherwise it asks for it and returns without
     * saving. Any error during the save is caught, printed and told in a toast, so no ad is shown
     * and the screen does not change.
     */
    public void saveImage(Activity curActivity, Bitmap bitmap, String imgName, String toastText, String imgPath) {

        // Images go into a folder named after the app at the root of external storage, and the
        // folder is created on first use.
        if (hasStoragePermission(curActivity)) {
            try {
                String imagePath = Environment.getExternalStorageDirectory().toString() + "/" + curActivity.getString(R.string.app_name);
                File fileDir = new File(imagePath);
                if (!fileDir.exists()) {
                    fileDir.mkdirs();
                }
                // A null name falls back to the current time in milliseconds plus "_framemaker".
                if (imgName == null)
                    imgName = String.valueOf(System.currentTimeMillis()) + "_framemaker";


                File outFile = new File(fileDir.getAbsolutePath() + "/" + imgName + ".jpg");
                FileOutputStream fos = new FileOutputStream(outFile);
                // The file is written at JPEG quality 90 and closed before createImageValues reads
                // its size.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
                fos.flush();
                fos.close();

                ContentValues imgValues = createImageValues(outFile, imgName, curActivity);
                curActivity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imgValues);

                if (imgPath == null) {
                    String savedMessage = "Image is saved in " + outFile;
                }

                // Set before an ad is shown so that the ad's close callback opens the save screen.
                // When no ad is loaded, the save screen opens directly without the "image" extra.
                saveAfterAd = 1;
                if (adMobInterstitial.isLoaded())
                    adMobInterstitial.show();
                else if (facebookInterstitial.isAdLoaded()) {
                    facebookInterstitial.show();

                }
                else if (appnextInterstitial.isAdLoaded()) {
                    appnextInterstitial.showAd();


                }
                else {
                    Intent detailIntent = new Intent(SetFrameActivityfffffffffff.this, SaveImageActivityfffffffffff.class);
                    startActivity(detailIntent);

                }
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(curActivity, "Image not saved, try again.", Toast.LENGTH_LONG).show();
            }
        } else {
            requestStoragePermission(curActivity);
        }
    }


    /**
     * Static entry point that shows the camera or gallery dialog on the given instance.
     */
    public static void openSourceDialog(SetFrameActivityfffffffffff inst) {
        inst.showImageSourceDialog();
    }


    /**
     * Static accessors that the anonymous listeners above use to reach this instance's ads and log
     * tag.
     */
    public static com.google.android.gms.ads.InterstitialAd getAdMobInterstitial(SetFrameActivityfffffffffff instance) {
        return instance.adMobInterstitial;
    }

    public static InterstitialAd getFacebookInterstitial(SetFrameActivityfffffffffff instance) {
        return instance.facebookInterstitial;
    }


    public static String getLogTag(SetFrameActivityfffffffffff instance) {
        return instance.logTag;
    }




}
