/*
 * Lets the user fill the image slots of a downloaded video template, previews the template's
 * sample video in a looping ExoPlayer, and renders the final video with FFmpeg. At creation,
 * ParseConfigTask reads python.json from the template folder in private storage into configJson,
 * imageItems and videoDuration. A tap on a slot runs pickImage, then the image picker and the
 * cropper, and the cropped file becomes that slot's input. The export button sets adAction to 2
 * and either shows an interstitial whose close callback calls startExport, or calls startExport
 * directly; exportVideo then turns configJson and the slots into an argument list for runFfmpeg.
 * ExportResponseHandler moves the progress ring and, on success, schedules ExportFinishedRunnable,
 * which opens the preview screen at once or defers it to onResume through previewPending.
 */
package com.briledor.breakingnewsphotoframe.Activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import app.adapters.ImageAdapter;
import app.video.maker.model.ImageItem;
import app.video.maker.model.VideoItem2;
import com.videomaker.app.model.StaticInput;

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
import com.google.gson.Gson;
import com.briledor.breakingnewsphotoframe.R;
import com.theartofdev.edmodo.cropper.CropImage;
import com.vaibhavlakhera.circularprogressview.CircularProgressView;

import nl.bravobit.ffmpeg.ExecuteBinaryResponseHandler;
import nl.bravobit.ffmpeg.FFmpeg;
import nl.bravobit.ffmpeg.FFprobe;
import nl.bravobit.ffmpeg.FFtask;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public class NEWS_VideoMakingActivity extends AppCompatActivity {
    /**
     * Set in onCreate and cleared in onDestroy only while it still points at this activity;
     * exportVideo uses it as the Context for temp-directory paths.
     */
    public static NEWS_VideoMakingActivity instance;
    /** Where the slot list's taps go; onCreate points it at pickImage. */
    public static OnImageClickListener imageClickHandler;
    /**
     * Played on the export overlay whenever the user touches the player, the overlay or a slot
     * while an export is running.
     */
    public Animation shakeAnimation;
    public FFmpeg ffmpeg;
    /**
     * Handle of the running export; pickImage, onBackPressed and onDestroy pass it to
     * isCommandRunning and killRunningProcesses.
     */
    public FFtask ffmpegTask;
    /**
     * Written on the worker thread by ParseConfigTask and read by exportVideo; it stays null when
     * python.json cannot be parsed, since the JSONObject constructor throws before the assignment.
     */
    public JSONObject configJson;
    /**
     * Slot size in pixels, rounded from the selected ImageItem by startCrop just before the
     * cropper opens.
     */
    public int cropHeight;
    public int cropWidth;
    /**
     * Rebuilt by each initPlayer call from onStart and released in onStop.
     */
    public SimpleExoPlayer player;
    /**
     * Read from the template's video duration; parseProgress divides elapsed FFmpeg seconds by it,
     * so the percentage falls in 0..100 only when this value is also in seconds.
     */
    public long videoDuration;
    /**
     * Decoded by Gson from the video_object extra and sent back out as JSON by openPreview.
     */
    public VideoItem2 videoObject;
    public CircularProgressView exportProgress;
    public ImageView backButton;
    /**
     * Overlay holding the progress ring; its visibility serves as the export-in-progress flag for
     * pickImage, onBackPressed, both touch listeners and the export button.
     */
    public LinearLayout exportLayout;
    public PlayerView playerView;
    public TextView exportButton;
    public RecyclerView imageList;
    public ProgressBar playerProgressBar;
    public LinearLayout bannerContainer;
    public com.google.android.gms.ads.InterstitialAd adMobInterstitial;
    public InterstitialAd facebookInterstitial;
    public Interstitial appnextInterstitial;
    public ImageAdapter imageAdapter;
    /**
     * One entry per replaceable image slot, shared by reference with imageAdapter, so it is
     * changed in place and followed by notifyDataSetChanged.
     */
    public ArrayList<ImageItem> imageItems = new ArrayList<>();
    /**
     * Filled by exportVideo from the static_inputs array of configJson, one entry per array
     * element.
     */
    public ArrayList<StaticInput> staticInputs = new ArrayList<>();
    // What to do once an interstitial closes: 2 starts the export, 3 opens the preview.
    public int adAction = 0;
    public String templateName = "";
    public String jsonPath = "";
    /**
     * Template sample video in the private template folder; outputPath, by contrast, is the
     * rendered file in the public My Video/Created folder.
     */
    public String previewVideoPath = "";
    public String outputPath = "";
    public String outputFileName = "";
    /**
     * Matches FFmpeg progress tokens such as time=00:01:05.50; the unescaped dot before the
     * hundredths matches any character.
     */
    public String timePattern = "\\btime=\\b\\d\\d:\\d\\d:\\d\\d.\\d\\d";
    /**
     * Last percentage parsed, returned again for log lines without a time token; set to 0 when an
     * export starts, is stopped or finishes.
     */
    public int progress = 0;
    /**
     * Slot the picker and cropper work for; pickImage sets it and startCrop and onActivityResult
     * read it.
     */
    public int selectedIndex = 0;
    /**
     * Posted through handler 500 ms after a successful export.
     */
    public Runnable exportFinishedRunnable = new ExportFinishedRunnable();
    /**
     * Created while the activity is constructed on the main thread, so runnables posted to it run
     * on the UI thread.
     */
    public Handler handler = new Handler();
    /**
     * When audioPath is non-empty exportVideo adds it as an extra input, preceded by -ss
     * audioStart if that is also set; with audioPath empty the r array and -c:a copy are used
     * instead.
     */
    public String audioStart = "";
    public String audioPath = "";
    /**
     * Follows onPause and onResume so ExportFinishedRunnable shows neither an ad nor the preview
     * while the screen is hidden.
     */
    public boolean inForeground = true;
    /**
     * Set when an export finishes in the background and consumed by onResume, which then opens the
     * preview once.
     */
    public boolean previewPending = false;

    /**
     * Reduces the crop ratio: for a 1080 by 1920 slot BigInteger.gcd gives 120, so startCrop asks
     * for 9:16. It returns 0 only when both arguments are 0.
     */
    public static int gcd(int first, int second) {
        return BigInteger.valueOf(first).gcd(BigInteger.valueOf(second)).intValue();
    }

    /**
     * Accessor used from the ad listeners to read which action follows an interstitial.
     */
    public static int getAdAction(NEWS_VideoMakingActivity videoMakingActivity) {
        return videoMakingActivity.adAction;
    }

    /**
     * Returns the value it stores, so callers can set and use it in one expression.
     */
    public static int setAdAction(NEWS_VideoMakingActivity videoMakingActivity, int action) {
        videoMakingActivity.adAction = action;
        return action;
    }

    /**
     * Writes the bitmap as PNG, a lossless format for which the quality value 100 has no effect.
     * An IOException is only printed and the same File is returned either way, so the return value
     * does not show whether the write worked.
     */
    public static File saveBitmap(File file, Bitmap bitmap) {
        if (bitmap == null) {
            throw new IllegalArgumentException("bmp should not be null");
        }
        try {
            FileOutputStream fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
        } catch (IOException e2) {
            e2.printStackTrace();
        }
        Log.e("TAG", "saveImageToGallery: the path of bmp is " + file.getAbsolutePath());
        return file;
    }

    /**
     * Accessor the export button and ExportFinishedRunnable use to reach the AdMob interstitial.
     */
    public static com.google.android.gms.ads.InterstitialAd getAdMobInterstitial(NEWS_VideoMakingActivity videoMakingActivity) {
        return videoMakingActivity.adMobInterstitial;
    }

    /**
     * Accessor used to reach the Facebook interstitial from listeners and the finish runnable.
     */
    public static InterstitialAd getFacebookInterstitial(NEWS_VideoMakingActivity videoMakingActivity) {
        return videoMakingActivity.facebookInterstitial;
    }

    /**
     * Returns the public output folder ending in a separator, so a file name can be appended
     * directly. Each mkdir creates one level, which is why My Video is made before Created; a
     * failed mkdir is ignored and the path is returned anyway.
     */
    public final String getOutputDirectory(Activity activity) {
        File file = new File(Environment.getExternalStorageDirectory().toString() + File.separator + "My Video");
        if (!file.exists()) {
            file.mkdir();
        }
        File file2 = new File(file, "Created");
        if (!file2.exists()) {
            file2.mkdir();
        }
        return file2.getAbsolutePath() + File.separator;
    }

    /**
     * Builds filesDir, then the folder named by oreo_zip_directory, then .Temp_Video, ending in a
     * separator; template folders and the watermark PNG live under it. mkdir creates only the last
     * level, so .Temp_Video appears only if the folder named by oreo_zip_directory already exists.
     */
    public String getTempVideoDirectory(Context context) {
        StringBuilder builder = new StringBuilder();
        builder.append(context.getFilesDir().getAbsolutePath());
        builder.append(File.separator);
        builder.append(context.getResources().getString(R.string.oreo_zip_directory));
        builder.append(File.separator);
        builder.append(".Temp_Video");
        File file = new File(builder.toString());
        if (!file.exists()) {
            file.mkdir();
        }
        return file.getAbsolutePath() + File.separator;
    }

    /**
     * Reads the file line by line and joins the lines with no line breaks, which JSON parsing does
     * not need; on any error it logs and returns an empty string, and the JSONObject constructor
     * in ParseConfigTask then throws.
     */
    public String readFileText(String content) {
        try {
            FileInputStream stream = new FileInputStream(new File(content));
            BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
            StringBuilder builder = new StringBuilder();
            while (true) {
                String readLine = reader.readLine();
                if (readLine == null) {
                    break;
                }
                builder.append(readLine);
            }
            stream.close();
            return builder.toString();
        } catch (Exception e2) {
            Log.e("FileException>>>>", Log.getStackTraceString(e2));
            return "";
        }
    }

    /**
     * Opens the cropper locked to the slot's reduced aspect ratio, so a 1080 by 1920 slot gives
     * 9:16. With both dimensions 0 the gcd is 0 and the division throws. The result returns to
     * onActivityResult under CropImage's request code.
     */
    public final void startCrop(Uri uri) {
        this.cropWidth = Math.round(this.imageItems.get(this.selectedIndex).getWidth());
        this.cropHeight = Math.round(this.imageItems.get(this.selectedIndex).getHeight());
        int divisor = gcd(this.cropWidth, this.cropHeight);
        Uri.fromFile(new File(getCacheDir(), "cropped"));
        CropImage.ActivityBuilder builder = CropImage.activity(uri);
        builder.setAspectRatio(this.cropWidth / divisor, this.cropHeight / divisor);
        builder.start(this);
    }

    public void runFfmpeg(String[] commands) {
        try {
            // The task is kept so it can be checked and killed later; completion, failure and
            // progress arrive on a new ExportResponseHandler.
            this.ffmpegTask = this.ffmpeg.execute(commands, new ExportResponseHandler());
        } catch (Exception e2) {
            e2.printStackTrace();
            // A refused start is reported like a failed run, so the overlay does not stay up.
            new ExportResponseHandler().onFailure(String.valueOf(e2));
        }
    }

    /**
     * Builds the full FFmpeg argument list and runs it. Inputs come first: the e array, then each
     * slot's prefix, its cropped path if set or its original path, and its postfix, then each
     * static input the same way, then the watermark and, if set, the audio file. After them come
     * m, then r without audio or i with it, n, g, c, o only with audio, d and s, then -c:a copy
     * without audio, -flags +global_header and the output path. Every config string passes through
     * replaceTokens.
     */
    public final void exportVideo(String str) {
        // Example: template news01 at millisecond count 123456 gives MyVideo_news01_123456.mp4, so
        // each export gets its own file name.
        this.outputFileName = "MyVideo_" + this.templateName + "_" + System.currentTimeMillis() + ".mp4";
        this.outputPath = getOutputDirectory((Activity) this) + this.outputFileName;
        new File(this.outputPath);
        String str2 = this.outputPath;
        ArrayList arrayList = new ArrayList<>();
        try {
            JSONArray jSONArray = this.configJson.getJSONArray("e");
            if (jSONArray.length() != 0) {
                for (int i2 = 0; i2 < jSONArray.length(); i2++) {
                    arrayList.add(replaceTokens(jSONArray.getString(i2)));
                }
            }
            // Slots are added in imageItems order, so a slot's position in the list fixes its
            // place among the inputs the config arrays refer to.
            for (int i3 = 0; i3 < this.imageItems.size(); i3++) {
                if (this.imageItems.get(i3).getPrefix().length() != 0) {
                    for (int i4 = 0; i4 < this.imageItems.get(i3).getPrefix().length(); i4++) {
                        arrayList.add(replaceTokens(this.imageItems.get(i3).getPrefix().getString(i4)));
                    }
                }
                // A cropped result takes priority; a slot the user never filled renders with the
                // template's own image file.
                arrayList.add(this.imageItems.get(i3).getCroppedPath() == null
                        ? this.imageItems.get(i3).getPath() : this.imageItems.get(i3).getCroppedPath());
                if (this.imageItems.get(i3).getPostfix().length() != 0) {
                    for (int i5 = 0; i5 < this.imageItems.get(i3).getPostfix().length(); i5++) {
                        arrayList.add(replaceTokens(this.imageItems.get(i3).getPostfix().getString(i5)));
                    }
                }
            }
            // Static inputs are files named in the config that sit in the template folder next to
            // python.json.
            JSONArray staticInputsArray = this.configJson.getJSONArray("static_inputs");
            for (int i7 = 0; i7 < staticInputsArray.length(); i7++) {
                JSONObject jSONObject = staticInputsArray.getJSONObject(i7);
                String tempDirectory = getTempVideoDirectory((Context) instance);
                this.staticInputs.add(new StaticInput(jSONObject.getString("name"),
                        tempDirectory + this.templateName + File.separator + jSONObject.getString("name"),
                        jSONObject.getJSONArray("prefix"), jSONObject.getJSONArray("postfix")));
                this.staticInputs.get(0).getPath();
                if (this.staticInputs.get(i7).getPrefix().length() != 0) {
                    for (int i8 = 0; i8 < this.staticInputs.get(i7).getPrefix().length(); i8++) {
                        arrayList.add(replaceTokens(this.staticInputs.get(i7).getPrefix().getString(i8)));
                    }
                }
                arrayList.add(this.staticInputs.get(i7).getPath());
                if (this.staticInputs.get(i7).getPostfix().length() != 0) {
                    for (int i9 = 0; i9 < this.staticInputs.get(i7).getPostfix().length(); i9++) {
                        arrayList.add(replaceTokens(this.staticInputs.get(i7).getPostfix().getString(i9)));
                    }
                }
            }
            // The watermark PNG written in onCreate is always added after the slots and static
            // inputs.
            arrayList.add("-i");
            arrayList.add(getTempVideoDirectory((Context) instance) + getString(R.string.watermark_image));
            // Placed before its -i, the -ss value applies to the audio input only, so the audio
            // starts at that offset.
            if (!this.audioPath.equals("")) {
                if (!this.audioStart.equals("")) {
                    arrayList.add("-ss");
                    arrayList.add(this.audioStart);
                }
                arrayList.add("-i");
                arrayList.add(this.audioPath);
            }
            JSONArray jSONArray2 = this.configJson.getJSONArray("m");
            if (jSONArray2.length() != 0) {
                for (int i10 = 0; i10 < jSONArray2.length(); i10++) {
                    arrayList.add(replaceTokens(jSONArray2.getString(i10)));
                }
            }
            // Exactly one of the r and i arrays is used, chosen by whether a separate audio file
            // was added.
            if (this.audioPath.equals("")) {
                JSONArray jSONArray3 = this.configJson.getJSONArray("r");
                if (jSONArray3.length() != 0) {
                    for (int i11 = 0; i11 < jSONArray3.length(); i11++) {
                        arrayList.add(replaceTokens(jSONArray3.getString(i11)));
                    }
                }
            } else {
                JSONArray jSONArray4 = this.configJson.getJSONArray("i");
                if (jSONArray4.length() != 0) {
                    for (int i12 = 0; i12 < jSONArray4.length(); i12++) {
                        arrayList.add(replaceTokens(jSONArray4.getString(i12)));
                    }
                }
            }
            JSONArray jSONArray5 = this.configJson.getJSONArray("n");
            if (jSONArray5.length() != 0) {
                for (int i13 = 0; i13 < jSONArray5.length(); i13++) {
                    arrayList.add(replaceTokens(jSONArray5.getString(i13)));
                }
            }
            JSONArray jSONArray6 = this.configJson.getJSONArray("g");
            if (jSONArray6.length() != 0) {
                for (int i14 = 0; i14 < jSONArray6.length(); i14++) {
                    arrayList.add(replaceTokens(jSONArray6.getString(i14)));
                }
            }
            JSONArray jSONArray7 = this.configJson.getJSONArray("c");
            if (jSONArray7.length() != 0) {
                for (int i15 = 0; i15 < jSONArray7.length(); i15++) {
                    arrayList.add(replaceTokens(jSONArray7.getString(i15)));
                }
            }
            // The o array is added only when an audio input exists.
            if (!this.audioPath.equals("")) {
                JSONArray jSONArray8 = this.configJson.getJSONArray("o");
                if (jSONArray8.length() != 0) {
                    for (int i16 = 0; i16 < jSONArray8.length(); i16++) {
                        arrayList.add(replaceTokens(jSONArray8.getString(i16)));
                    }
                }
            }
            JSONArray jSONArray9 = this.configJson.getJSONArray("d");
            if (jSONArray9.length() != 0) {
                for (int i17 = 0; i17 < jSONArray9.length(); i17++) {
                    arrayList.add(replaceTokens(jSONArray9.getString(i17)));
                }
            }
            JSONArray jSONArray10 = this.configJson.getJSONArray("s");
            if (jSONArray10.length() != 0) {
                for (int i18 = 0; i18 < jSONArray10.length(); i18++) {
                    arrayList.add(replaceTokens(jSONArray10.getString(i18)));
                }
            }
            // Without a separate audio file the audio stream is copied rather than re-encoded.
            if (this.audioPath.equals("")) {
                arrayList.add("-c:a");
                arrayList.add("copy");
            }
            arrayList.add("-flags");
            arrayList.add("+global_header");
            arrayList.add(str2);
        } catch (Exception unused) {
        }
        // Also reached after a JSON error above, with the arguments gathered up to that point.
        String[] strArr = (String[]) arrayList.toArray(new String[0]);
        Log.i("JsonParser : command", Arrays.toString(strArr));
        try {
            runFfmpeg(strArr);
        } catch (Exception unused) {
        }
    }

    /**
     * Turns an FFmpeg log line into a percent of videoDuration. For time=00:01:05.50 the text
     * after '=' splits into 00, 01 and 05.50, giving 0*3600 + 1*60 + 5.5 = 65.5 seconds; with
     * videoDuration 131 that is 65.5*100/131 = 50. When a line holds several matches the last one
     * wins.
     */
    public int parseProgress(String str) {
        Matcher matcher = Pattern.compile(this.timePattern).matcher(str);
        if (!TextUtils.isEmpty(str) && str.contains("time=")) {
            // With a duration of 0 the float division gives infinity, the int cast turns it into
            // Integer.MAX_VALUE, and onProgress skips any value above 100.
            int duration = (int) this.videoDuration;
            int percent = 0;
            while (matcher.find()) {
                String group = matcher.group();
                // The split works only on the "HH:MM:SS.cc" part.
                String[] split = group.substring(group.lastIndexOf('=') + 1).split(":");
                float totalSeconds = Float.valueOf(split[2]) + Float.valueOf(split[0]) * 3600.0F
                        + Float.valueOf(split[1]) * 60.0F;
                new StringBuilder().append("totalSecond:").append(totalSeconds);
                percent = (int) (totalSeconds * 100.0F / duration);
            }
            this.progress = percent;
            return percent;
        }
        new StringBuilder().append("not contain time ").append(str);
        return this.progress;
    }

    /**
     * Expands the template's placeholders into FFmpeg filter words, so {pythonf} becomes fade;
     * strings without placeholders pass through unchanged.
     */
    public final String replaceTokens(String str) {
        return str.replace("{pythoncomplex}", "filter_complex").replace("{pythonmerge}", "alphamerge").replace("{pythono}", "overlay").replace("{pythonz}", "zoom").replace("{pythonf}", "fade");
    }

    /**
     * Receives slot taps through imageClickHandler. With no export running it records the slot and
     * opens the system image picker under request code 9162; during an export it shakes the
     * overlay and asks for confirmation first.
     */
    public void pickImage(int position) {
        if (this.exportLayout.getVisibility() != View.VISIBLE) {
            this.selectedIndex = position;
            try {
                startActivityForResult(new Intent("android.intent.action.GET_CONTENT").setType("image/*"), 9162);
            } catch (ActivityNotFoundException unused) {
                Toast.makeText(this, R.string.crop__pick_error, Toast.LENGTH_SHORT).show();
            }
        } else {
            this.exportLayout.startAnimation(this.shakeAnimation);
            Dialog dialog = new Dialog(this);
            dialog.setContentView(R.layout.dialog_exit_screen);
            ((TextView) dialog.findViewById(R.id.tv_title)).setText("Changing an image will stop current progress.");
            ((ImageView) dialog.findViewById(R.id.iv_close)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            ((CardView) dialog.findViewById(R.id.btn_yes)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Confirming stops the export: progress resets, a still-running FFmpeg task is
                    // killed, the overlay is hidden and the picker opens for the tapped slot.
                    NEWS_VideoMakingActivity videoMakingActivity = NEWS_VideoMakingActivity.this;
                    videoMakingActivity.progress = 0;
                    videoMakingActivity.exportProgress.setProgress(0, true);
                    if (videoMakingActivity.ffmpeg.isCommandRunning(videoMakingActivity.ffmpegTask)) {
                        videoMakingActivity.ffmpeg.killRunningProcesses(videoMakingActivity.ffmpegTask);
                    }
                    videoMakingActivity.exportLayout.setVisibility(View.GONE);
                    videoMakingActivity.selectedIndex = position;
                    dialog.dismiss();
                    try {
                        videoMakingActivity.startActivityForResult(new Intent("android.intent.action.GET_CONTENT").setType("image/*"), 9162);
                    } catch (ActivityNotFoundException unused) {
                        Toast.makeText(videoMakingActivity, R.string.crop__pick_error, Toast.LENGTH_SHORT).show();
                    }
                }
            });
            ((CardView) dialog.findViewById(R.id.btn_no)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    /**
     * Builds a fresh player for the preview file, starts it and loops it with REPEAT_MODE_ALL. The
     * media source reads the local path through DefaultDataSourceFactory; the only listener work
     * is showing the spinner while buffering.
     */
    public final void initPlayer() {
        this.player = ExoPlayerFactory.newSimpleInstance(this, new DefaultTrackSelector(new AdaptiveTrackSelection.Factory(new DefaultBandwidthMeter())));
        this.playerView.setPlayer(this.player);
        ExtractorMediaSource mediaSource = new ExtractorMediaSource(Uri.parse(this.previewVideoPath), new DefaultDataSourceFactory(this, Util.getUserAgent(this, "MyVideoMakerApplication")), new DefaultExtractorsFactory(), null, null);
        this.player.prepare(mediaSource);
        this.player.setPlayWhenReady(true);
        this.player.setRepeatMode(Player.REPEAT_MODE_ALL);
        // Controls stay hidden because touches on the view toggle playback themselves.
        this.playerView.hideController();
        this.player.addListener(new Player.EventListener() {
            @Override
            public void onSeekProcessed() {
            }

            @Override
            public void onPositionDiscontinuity(int reason) {
                Player.EventListener.super.onPositionDiscontinuity(reason);
            }

            @Override
            public void onPlayerError(ExoPlaybackException error) {
            }

            @Override
            public void onTimelineChanged(Timeline timeline, int reason) {
                Player.EventListener.super.onTimelineChanged(timeline, reason);
            }

            @Override
            public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
            }

            @Override
            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
            }

            @Override
            public void onTracksChanged(TrackGroupArray trackGroupArray, TrackSelectionArray trackSelections) {
            }

            @Override
            public void onLoadingChanged(boolean value) {
            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                // State 2 is buffering.
                NEWS_VideoMakingActivity.this.playerProgressBar.setVisibility(playbackState == Player.STATE_BUFFERING ? View.VISIBLE : View.INVISIBLE);
            }

            @Override
            public void onRepeatModeChanged(int value) {
            }

            @Override
            public void onShuffleModeEnabledChanged(boolean value) {
            }

            @Override
            public void onPlaybackSuppressionReasonChanged(int value) {
            }

            @Override
            public void onIsPlayingChanged(boolean value) {
                Player.EventListener.super.onIsPlayingChanged(value);
            }
        });
    }

    /**
     * 9162 is the picker request code used in pickImage.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 9162 && resultCode == RESULT_OK) {
            // A picked image goes straight to the cropper for the same selectedIndex; adAction 1
            // means a later interstitial close neither exports nor previews.
            startCrop(intent.getData());
            this.adAction = 1;
        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE && resultCode == RESULT_OK) {
            // The cropper's file URI string is stored as the slot's cropped path, which
            // exportVideo then uses in place of the template image.
            this.imageItems.get(this.selectedIndex).setCroppedPath(CropImage.getActivityResult(intent).getUri().toString());
            this.imageAdapter.notifyDataSetChanged();
            this.adAction = 1;
            // Only the AdMob and Appnext interstitials are tried here, and with adAction 1 their
            // close callbacks do nothing further.
            if (this.adMobInterstitial.isLoaded()) {
                this.adMobInterstitial.show();
            } else if (this.appnextInterstitial.isAdLoaded()) {
                this.appnextInterstitial.showAd();
            }
        } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
            // The crop error is fetched but not shown, so a failed crop leaves the slot as it was.
            CropImage.getActivityResult(intent).getError();
        }
    }

    /**
     * While the export overlay is up, back asks for confirmation: yes kills a running task and
     * finishes, no or close only dismisses the dialog. With no export running the activity
     * finishes at once.
     */
    @Override
    public void onBackPressed() {
        if (this.exportLayout.getVisibility() == View.VISIBLE) {
            Dialog dialog = new Dialog(this);
            dialog.setContentView(R.layout.dialog_exit_screen);
            ((ImageView) dialog.findViewById(R.id.iv_close)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            ((CardView) dialog.findViewById(R.id.btn_yes)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NEWS_VideoMakingActivity videoMakingActivity = NEWS_VideoMakingActivity.this;
                    if (videoMakingActivity.ffmpeg.isCommandRunning(videoMakingActivity.ffmpegTask)) {
                        videoMakingActivity.ffmpeg.killRunningProcesses(videoMakingActivity.ffmpegTask);
                    }
                    videoMakingActivity.finish();
                }
            });
            ((CardView) dialog.findViewById(R.id.btn_no)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            dialog.show();
            return;
        }
        finish();
    }

    /**
     * Binds views and ads, wires the touch and click handlers, derives templateName from the zip
     * URL, starts ParseConfigTask on python.json and writes the watermark PNG. The video_object
     * extra must be present, since zipUrl is read from videoObject without a null check.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_making);
        instance = this;
        // Static hook the slot list calls on taps; cleared in onDestroy.
        imageClickHandler = this::pickImage;
        // loadAds looks up banner_container itself, so only setContentView has to run before it.
        loadAds();
        this.exportProgress = (CircularProgressView) findViewById(R.id.cp_export_progress);
        this.backButton = (ImageView) findViewById(R.id.ib_back);
        this.exportLayout = (LinearLayout) findViewById(R.id.rl_export_video);
        this.playerView = (PlayerView) findViewById(R.id.exo_player_video_detail);
        this.exportButton = (TextView) findViewById(R.id.btn_export_video);
        this.imageList = (RecyclerView) findViewById(R.id.rv_image_list);
        this.playerProgressBar = (ProgressBar) findViewById(R.id.progressBar_exoplayer);
        this.shakeAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake);
        if (getIntent().getExtras() != null) {
            this.videoObject = new Gson().fromJson(getIntent().getStringExtra("video_object"), VideoItem2.class);
        }
        Bundle bundle = new Bundle();
        bundle.putString("screen_name", "Create Video Screen");
        bundle.putString("full_text", "Create video using custom images screen opened");
        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NEWS_VideoMakingActivity.this.onBackPressed();
            }
        });
        // During an export a touch shakes the overlay; otherwise each touch toggles play and
        // pause. Returning false leaves the event to the view's own handling.
        this.playerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                NEWS_VideoMakingActivity videoMakingActivity = NEWS_VideoMakingActivity.this;
                if (videoMakingActivity.exportLayout.getVisibility() == View.VISIBLE) {
                    videoMakingActivity.playerView.hideController();
                    videoMakingActivity.exportLayout.startAnimation(videoMakingActivity.shakeAnimation);
                    return false;
                }
                if (videoMakingActivity.isPlaying()) {
                    videoMakingActivity.pausePlayer();
                    return false;
                }
                videoMakingActivity.resumePlayer();
                return false;
            }
        });
        this.exportLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                NEWS_VideoMakingActivity videoMakingActivity = NEWS_VideoMakingActivity.this;
                videoMakingActivity.playerView.hideController();
                videoMakingActivity.exportLayout.startAnimation(videoMakingActivity.shakeAnimation);
                return false;
            }
        });
        this.exportButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Acts only when no export runs. adAction 2 makes the interstitial's close start
                // the export; ads are tried in the order AdMob, Facebook, Appnext, and with none
                // loaded the export starts at once.
                if (NEWS_VideoMakingActivity.this.exportLayout.getVisibility() == View.GONE) {
                    Bundle bundle = new Bundle();
                    bundle.putString("video_id", String.valueOf(NEWS_VideoMakingActivity.this.videoObject.getId()));
                    bundle.putString("video_name", NEWS_VideoMakingActivity.this.videoObject.getTitle());
                    NEWS_VideoMakingActivity.setAdAction(NEWS_VideoMakingActivity.this, 2);
                    if (NEWS_VideoMakingActivity.getAdMobInterstitial(NEWS_VideoMakingActivity.this).isLoaded()) {
                        NEWS_VideoMakingActivity.getAdMobInterstitial(NEWS_VideoMakingActivity.this).show();
                    } else if (NEWS_VideoMakingActivity.getFacebookInterstitial(NEWS_VideoMakingActivity.this).isAdLoaded()) {
                        NEWS_VideoMakingActivity.getFacebookInterstitial(NEWS_VideoMakingActivity.this).show();
                    } else if (NEWS_VideoMakingActivity.this.appnextInterstitial.isAdLoaded()) {
                        NEWS_VideoMakingActivity.this.appnextInterstitial.showAd();
                    } else {
                        NEWS_VideoMakingActivity.this.startExport();
                    }
                }
            }
        });

        // The template name is the last URL segment without its extension. It stays "" when there
        // is no dot or the name starts with one.
        String substring = this.videoObject.zipUrl.substring(this.videoObject.zipUrl.lastIndexOf('/') + 1);
        // Example: a URL ending in /news01.zip gives news01, and a.b.zip gives a.b because the
        // last dot is used.
        if (substring.indexOf(".") > 0) {
            this.templateName = substring.substring(0, substring.lastIndexOf("."));
        }

        // The adapter holds the same list object, so ParseConfigTask's later additions show after
        // notifyDataSetChanged.
        this.imageAdapter = new ImageAdapter(this, this.imageItems);
        this.imageList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        this.imageList.setAdapter(this.imageAdapter);

        // The config sits in the template's own folder under the temp directory; the task parses
        // it off the main thread and fills the list later.
        this.jsonPath = getTempVideoDirectory((Context) this) + this.templateName + File.separator + "python.json";
        new ParseConfigTask().execute(new String[]{this.jsonPath});

        this.previewVideoPath = getTempVideoDirectory((Context) this) + this.templateName + File.separator + "output.mp4";
        // The example drawable is decoded and saved as the watermark PNG in the temp directory,
        // replacing any older copy; exportVideo later adds this file as an input.
        @SuppressLint("ResourceType") InputStream inputStream = getResources().openRawResource(R.drawable.ic_example);
        Bitmap img = BitmapFactory.decodeStream(inputStream);
        try {
            inputStream.close();
        } catch (IOException e2) {
        }
        if (img != null) {
            File file = new File(getTempVideoDirectory((Context) instance));
            file = new File(file, "" + getString(R.string.watermark_image));
            if (file.exists()) {
                file.delete();
            }
            File savedFile = saveBitmap(file, img);
            savedFile.getPath();
        }
    }

    /**
     * Destroys the Facebook interstitial, clears the static hooks only when no newer instance has
     * replaced them, and kills an FFmpeg task that is still running.
     */
    @Override
    public void onDestroy() {
        InterstitialAd interstitialAd = this.facebookInterstitial;
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
        if (instance == this) {
            instance = null;
            imageClickHandler = null;
        }
        FFmpeg fFmpeg = this.ffmpeg;
        if (fFmpeg != null) {
            FFtask task = this.ffmpegTask;
            if (task != null && fFmpeg.isCommandRunning(task)) {
                this.ffmpeg.killRunningProcesses(this.ffmpegTask);
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        this.player.release();
    }

    /**
     * Pauses without releasing and marks the screen as hidden for ExportFinishedRunnable.
     */
    @Override
    public void onPause() {
        super.onPause();
        pausePlayer();
        this.inForeground = false;
    }

    /**
     * Resumes playback and opens a preview that ExportFinishedRunnable deferred while the screen
     * was hidden.
     */
    @Override
    public void onResume() {
        super.onResume();
        resumePlayer();
        this.inForeground = true;
        if (this.previewPending) {
            this.previewPending = false;
            openPreview();
        }
    }

    /**
     * The player is built in every onStart and released in onStop, so the two calls stay
     * paired. If videoObject was not set yet, it is read here and the preview path is built from
     * its file name.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (this.videoObject == null && getIntent().getExtras() != null) {
            this.videoObject = new Gson().fromJson(getIntent().getStringExtra("video_object"), VideoItem2.class);
            // Example: a zip value of news01.zip gives news01; a value with no dot, or starting
            // with one, keeps the current name.
            if (this.videoObject.zip.indexOf(".") > 0) {
                this.templateName = this.videoObject.zip.substring(0, this.videoObject.zip.lastIndexOf("."));
            }
            this.previewVideoPath = getTempVideoDirectory((Context) this) + this.templateName + File.separator + "output.mp4";
        }
        initPlayer();
    }

    /**
     * The player is released here and rebuilt by onStart, so it exists only while the screen is
     * visible.
     */
    @Override
    public void onStop() {
        super.onStop();
        this.player.release();
    }

    /**
     * Playing means ready and set to play; a buffering player counts as not playing, so a touch
     * then resumes instead of pausing.
     */
    public boolean isPlaying() {
        return this.player.getPlaybackState() == Player.STATE_READY && this.player.getPlayWhenReady();
    }

    /**
     * Hands the rendered file's path and name, plus the video object as JSON, to
     * NEWS_VideoPreviewActivity; outputPath and outputFileName are set by exportVideo.
     */
    public void openPreview() {
        Intent intent = new Intent(this, NEWS_VideoPreviewActivity.class);
        intent.putExtra("filePath", this.outputPath);
        intent.putExtra("fileName", this.outputFileName);
        intent.putExtra("video_object", new Gson().toJson(this.videoObject));
        startActivity(intent);
    }

    /**
     * Only clears playWhenReady, so the player and its position are kept.
     */
    public void pausePlayer() {
        this.player.setPlayWhenReady(false);
        this.player.getPlaybackState();
    }

    /**
     * Resets the ring, shows the overlay that also blocks slot changes and back, and runs the
     * export. The version checks only log their outcome and do not decide whether exportVideo
     * runs. ffmpeg is assigned before exportVideo because runFfmpeg calls execute on it.
     */
    public void startExport() {
        pausePlayer();
        this.playerView.hideController();
        this.progress = 0;
        this.exportProgress.setProgress(0, false);
        this.exportProgress.invalidate();
        this.exportLayout.setVisibility(View.VISIBLE);
        if (FFmpeg.getInstance(this).isSupported()) {
            checkFFmpegVersion();
        }
        if (FFprobe.getInstance(this).isSupported()) {
            checkFFprobeVersion();
        }
        this.ffmpeg = FFmpeg.getInstance(getApplicationContext());
        exportVideo("");
    }

    /**
     * Puts a banner in banner_container and loads three interstitials. Each interstitial reloads
     * right after it closes, so one is ready for the next trigger, and then acts on adAction;
     * values other than 2 and 3 do nothing.
     */
    public final void loadAds() {
        this.bannerContainer = (LinearLayout) findViewById(R.id.banner_container);
        AdView adView = new AdView(this);
        adView.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
        adView.setAdUnitId(NEWS_StartActivity.googleBannerId);
        adView.loadAd(new AdRequest.Builder().build());
        com.facebook.ads.AdView adView2 = new com.facebook.ads.AdView(this, NEWS_StartActivity.facebookBannerId, AdSize.BANNER_HEIGHT_50);

        // Falls back to the Facebook banner when the AdMob banner fails to load.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                NEWS_VideoMakingActivity.this.bannerContainer.removeAllViews();
                NEWS_VideoMakingActivity.this.bannerContainer.addView(adView);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                adView2.loadAd();
                NEWS_VideoMakingActivity.this.bannerContainer.removeAllViews();
                NEWS_VideoMakingActivity.this.bannerContainer.addView(adView2);
            }
        });
        // AdMob is the first interstitial tried by the export button and by
        // ExportFinishedRunnable.
        this.adMobInterstitial = new com.google.android.gms.ads.InterstitialAd(this);
        this.adMobInterstitial.setAdUnitId(NEWS_StartActivity.googleInterstitialLow4);
        this.adMobInterstitial.loadAd(new AdRequest.Builder().build());
        this.adMobInterstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                NEWS_VideoMakingActivity.getAdMobInterstitial(NEWS_VideoMakingActivity.this).loadAd(new AdRequest.Builder().build());
                if (NEWS_VideoMakingActivity.getAdAction(NEWS_VideoMakingActivity.this) == 2) {
                    NEWS_VideoMakingActivity.this.startExport();
                } else if (NEWS_VideoMakingActivity.getAdAction(NEWS_VideoMakingActivity.this) == 3) {
                    NEWS_VideoMakingActivity.this.openPreview();
                }
            }
        });
        // Facebook is the second choice when the AdMob interstitial has not loaded.
        this.facebookInterstitial = new InterstitialAd(this, NEWS_StartActivity.facebookInterstitialId);
        this.facebookInterstitial.loadAd();
        this.facebookInterstitial.setAdListener(new InterstitialAdListener() {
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
                NEWS_VideoMakingActivity.getFacebookInterstitial(NEWS_VideoMakingActivity.this).loadAd();
                if (NEWS_VideoMakingActivity.getAdAction(NEWS_VideoMakingActivity.this) == 2) {
                    NEWS_VideoMakingActivity.this.startExport();
                } else if (NEWS_VideoMakingActivity.getAdAction(NEWS_VideoMakingActivity.this) == 3) {
                    NEWS_VideoMakingActivity.this.openPreview();
                }
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        // The Appnext interstitial can be closed with the back button and is the last choice
        // before acting without an ad.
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
                NEWS_VideoMakingActivity.this.appnextInterstitial.loadAd();
                if (NEWS_VideoMakingActivity.getAdAction(NEWS_VideoMakingActivity.this) == 2) {
                    NEWS_VideoMakingActivity.this.startExport();
                } else if (NEWS_VideoMakingActivity.getAdAction(NEWS_VideoMakingActivity.this) == 3) {
                    NEWS_VideoMakingActivity.this.openPreview();
                }
            }
        });
        // On a load error the Appnext interstitial starts loading again at once.
        this.appnextInterstitial.setOnAdErrorCallback(new OnAdError() {
            @Override
            public void adError(String str) {
                NEWS_VideoMakingActivity.this.appnextInterstitial.loadAd();
            }
        });
    }

    /**
     * Only sets playWhenReady, so playback continues from the kept position.
     */
    public void resumePlayer() {
        this.player.setPlayWhenReady(true);
        this.player.getPlaybackState();
    }

    /**
     * Runs ffmpeg -version only to log whether the binary works; the outcome does not change
     * startExport.
     */
    public void checkFFmpegVersion() {
        FFmpeg.getInstance(this).execute(new String[]{"-version"}, new ExecuteBinaryResponseHandler() {
            @Override
            public void onSuccess(String message) {
                Log.e("versionFFmpeg", "onSuccess");
            }

            @Override
            public void onFailure(String message) {
                super.onFailure(message);
                Log.e("versionFFmpeg", "onFailure" + message);
            }

            @Override
            public void onProgress(String message) {
                Log.e("versionFFmpeg", "onProgress");
            }
        });
    }

    /**
     * Runs ffprobe -version only for logging; nothing else reads the result.
     */
    public void checkFFprobeVersion() {
        FFprobe.getInstance(this).execute(new String[]{"-version"}, new ExecuteBinaryResponseHandler() {
            @Override
            public void onSuccess(String message) {
                Log.e("versionFFprobe", "onProgress");
            }

            @Override
            public void onFailure(String message) {
                super.onFailure(message);
                Log.e("versionFFprobe", "onFailure" + message);
            }

            @Override
            public void onProgress(String message) {
                Log.e("versionFFprobe", "onProgress");
            }
        });
    }

    /**
     * Runs on the main thread 500 ms after a successful export. It hides the overlay and resets
     * the ring; if the screen is in the foreground it sets adAction 3 and shows an interstitial
     * whose close opens the preview, or opens the preview directly when no ad is loaded.
     */
    public class ExportFinishedRunnable implements Runnable {
        @Override
        public void run() {
            NEWS_VideoMakingActivity videoMakingActivity = NEWS_VideoMakingActivity.this;
            videoMakingActivity.exportLayout.setVisibility(View.GONE);
            videoMakingActivity.progress = 0;
            videoMakingActivity.exportProgress.setProgress(0, false);
            Toast.makeText(videoMakingActivity, "Video Saved in Gallery.", Toast.LENGTH_SHORT).show();
            // Drops any second posting of this runnable that may still be queued.
            videoMakingActivity.handler.removeCallbacks(videoMakingActivity.exportFinishedRunnable);
            // The preview opens in onResume when the activity is not in the foreground now.
            videoMakingActivity.previewPending = true;
            if (videoMakingActivity.inForeground) {
                videoMakingActivity.previewPending = false;
                NEWS_VideoMakingActivity.setAdAction(videoMakingActivity, 3);
                if (NEWS_VideoMakingActivity.getAdMobInterstitial(videoMakingActivity).isLoaded()) {
                    NEWS_VideoMakingActivity.getAdMobInterstitial(videoMakingActivity).show();
                } else if (NEWS_VideoMakingActivity.getFacebookInterstitial(videoMakingActivity).isAdLoaded()) {
                    NEWS_VideoMakingActivity.getFacebookInterstitial(videoMakingActivity).show();
                } else if (videoMakingActivity.appnextInterstitial.isAdLoaded()) {
                    videoMakingActivity.appnextInterstitial.showAd();
                } else {
                    videoMakingActivity.openPreview();
                }
            }
        }
    }

    /**
     * Reads python.json and fills imageItems and videoDuration. Any error stops parsing there,
     * leaving the items added so far and videoDuration at 0. The items reach the adapter's list
     * only in onPostExecute, on the main thread.
     */
    public class ParseConfigTask extends AsyncTask<String, String, ArrayList<ImageItem>> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public void onPostExecute(ArrayList<ImageItem> items) {
            // Runs on the main thread after doInBackground, so the shared list changes only where
            // the adapter reads it.
            imageItems.addAll(items);
            NEWS_VideoMakingActivity.this.imageAdapter.notifyDataSetChanged();
        }

        @Override
        public ArrayList<ImageItem> doInBackground(String... content) {
            ArrayList<ImageItem> items = new ArrayList<>();
            try {
                // configJson is assigned on the worker thread; exportVideo reads it later, on the
                // main thread, after the export button is tapped.
                configJson = new JSONObject(readFileText(content[0]));

                JSONArray imagesData = configJson.getJSONArray("images");
                for (int i = 0; i < imagesData.length(); i++) {
                    JSONObject jsonObject = imagesData.getJSONObject(i);
                    // Each slot's image file is named in the config and sits in the template
                    // folder.
                    String path = getTempVideoDirectory((Context) NEWS_VideoMakingActivity.this) + templateName + File.separator + jsonObject.getString("name");

                    // The w and h values set the crop aspect ratio later used by startCrop.
                    items.add(new ImageItem(jsonObject.getString("name"), jsonObject.getInt("w"), jsonObject.getInt("h"), path, jsonObject.getJSONArray("prefix"), jsonObject.getJSONArray("postfix")));
                }

                // The duration is stored as a string in the JSON and parsed as a long; a bad value
                // throws and leaves videoDuration at 0.
                videoDuration = Long.parseLong(configJson.getJSONObject("video").getString("duration"));
            } catch (Exception e2) {
                // The toast is posted to the UI thread because doInBackground runs on a worker
                // thread.
                runOnUiThread(() -> Toast.makeText(NEWS_VideoMakingActivity.this, "Template could not be read.", Toast.LENGTH_SHORT).show());
            }
            return items;
        }
    }

    /**
     * Callback type behind imageClickHandler; position is the slot's index in imageItems.
     */
    public interface OnImageClickListener {
        void onImageClicked(int position);
    }

    /**
     * Receives FFmpeg callbacks for one export run and keeps the base class calls before each
     * action.
     */
    public class ExportResponseHandler extends ExecuteBinaryResponseHandler {
        @Override
        public void onFinish() {
            super.onFinish();
            Log.e("onFinish", "Finish");
        }

        @Override
        public void onSuccess(String str) {
            super.onSuccess(str);
            Log.e("onSuccess", "Success : " + str);
            // Scanning the new file lets the media store, and so the gallery, list the saved
            // video.
            MediaScannerConnection.scanFile(NEWS_VideoMakingActivity.this.getApplicationContext(), new String[]{new File(NEWS_VideoMakingActivity.this.outputPath).getAbsolutePath()}, new String[]{"mp4"}, null);
            NEWS_VideoMakingActivity videoMakingActivity = NEWS_VideoMakingActivity.this;
            // The finish step runs through handler after 500 ms rather than inside this callback.
            videoMakingActivity.handler.postDelayed(videoMakingActivity.exportFinishedRunnable, 500L);
        }

        @Override
        public void onFailure(String str) {
            super.onFailure(str);
            // Hiding the overlay unblocks slot changes and back; the failure text from FFmpeg is
            // shown as a toast.
            NEWS_VideoMakingActivity.this.exportLayout.setVisibility(View.GONE);
            Toast.makeText(NEWS_VideoMakingActivity.this, "onFailure with : " + str, Toast.LENGTH_SHORT).show();
            Log.e("onFailure", "Failure : " + str);
        }

        @Override
        public void onProgress(String str) {
            super.onProgress(str);
            Log.e("onProgress", "Progress : " + str);
            // Each FFmpeg log line is parsed; values above 100 are skipped, so the ring never goes
            // past full.
            long percent = NEWS_VideoMakingActivity.this.parseProgress(str);
            if (percent <= 100L) {
                NEWS_VideoMakingActivity.this.exportProgress.setProgress((int) percent, true);
            }
        }

        @Override
        public void onStart() {
            super.onStart();
            Log.e("onStart", "Start");
        }
    }
}
