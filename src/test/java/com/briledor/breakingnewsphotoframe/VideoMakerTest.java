/*
 * Exercises the template-to-video flow under Robolectric, against a local ApiServer that is
 * started for each test and serves the template zips and preview files. The play screen downloads
 * a template and unpacks it into the app's files directory. The making screen parses the
 * template's slots, crops the pictures the user picks and runs an ffmpeg export to an mp4. Helpers
 * build the video JSON from the server's base URL, copy an unpacked template into place so maker
 * tests skip the download, and pump the main looper until a condition holds.
 */
package com.briledor.breakingnewsphotoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.video.maker.model.VideoItem2;

import com.briledor.breakingnewsphotoframe.Activity.NEWS_PlayVideoActivity;
import com.briledor.breakingnewsphotoframe.Activity.NEWS_VideoMakingActivity;
import com.briledor.breakingnewsphotoframe.Activity.NEWS_VideoPreviewActivity;
import com.google.gson.Gson;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import stub.host.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class VideoMakerTest {
    /**
     * Started in setUp and stopped in tearDown, so every test gets its own server; all URLs are
     * built from its base.
     */
    private ApiServer server;
    /**
     * Where news_one is expected unpacked: openMaker copies files here and the download test looks
     * for them here.
     */
    private File templateDir;

    @Before
    public void setUp() throws Exception {
        // Port 0 is passed rather than a fixed port, so no URL may be hard-coded; videoJson reads
        // server.base instead.
        server = ApiServer.start(0);
        templateDir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "VideoTemplates/.Temp_Video/news_one");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Serialises the "video_object" extra the screens read. zipUrl points at the server's /zips/
     * path, so a name the server lacks, such as missing.zip, makes the download fail.
     */
    private String videoJson(String zipName) {
        VideoItem2 video = new VideoItem2();
        video.id = 7;
        video.title = "News One";
        video.zip = zipName;
        video.zipUrl = server.base + "/zips/" + zipName;
        video.videoUrl = server.base + "/files/preview_one.mp4";
        return new Gson().toJson(video);
    }

    /**
     * Polls the condition for up to 30 s and fails with "timed out" after that. Each round idles
     * the main looper so posted callbacks run, then sleeps 10 ms so background threads can
     * advance. The condition is checked first, so one that already holds returns without idling.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** The maker opened on an unpacked news_one. */
    private NEWS_VideoMakingActivity openMaker() throws Exception {
        // Files.copy does not create parent directories, so the template folder must exist first.
        templateDir.mkdirs();
        for (File file : new File(ApiServer.DATA, "templates/news_one").listFiles()) {
            Files.copy(file.toPath(), new File(templateDir, file.getName()).toPath());
        }
        // setup() runs the full create/start/resume cycle, so slot parsing has begun but may not
        // have finished; callers that need the slots use startMaker.
        return Robolectric.buildActivity(NEWS_VideoMakingActivity.class,
                new Intent().putExtra("video_object", videoJson("news_one.zip"))).setup().get();
    }

    /** The maker on an unpacked news_one, with its slots parsed and laid out. */
    private NEWS_VideoMakingActivity startMaker() throws Exception {
        NEWS_VideoMakingActivity maker = openMaker();
        // news_one has two slots, so a count of 2 means parsing has reached the adapter.
        await(() -> maker.imageAdapter.getItemCount() == 2);
        // RecyclerView creates its child views only during layout, and nothing lays it out here,
        // so the list would have no children without this.
        layout(maker.imageList);
        return maker;
    }

    /**
     * Measures with EXACTLY specs and lays out at a fixed 1000x300 box, large enough for both
     * slots to get a child view.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1000, 300);
    }

    @Test
    public void createDownloadsAndUnpacksTheTemplateAndOpensTheMaker() throws Exception {
        String json = videoJson("news_one.zip");
        NEWS_PlayVideoActivity screen = Robolectric.buildActivity(NEWS_PlayVideoActivity.class,
                new Intent().putExtra("video_object", json)).setup().get();
        screen.findViewById(R.id.btn_create).performClick();
        // The click starts asynchronous work; peek waits for the start without consuming it,
        // leaving it for getNextStartedActivity.
        await(() -> shadowOf(screen).peekNextStartedActivity() != null);

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(NEWS_VideoMakingActivity.class.getName(), next.getComponent().getClassName());
        // The JSON must reach the maker unchanged.
        assertEquals(json, next.getStringExtra("video_object"));
        for (String name : new String[]{"python.json", "output.mp4", "img1.png", "img2.png", "bg.png"}) {
            assertTrue(name, new File(templateDir, name).isFile());
        }
    }

    @Test
    public void aFailedDownloadSaysSoAndStays() throws Exception {
        NEWS_PlayVideoActivity screen = Robolectric.buildActivity(NEWS_PlayVideoActivity.class,
                new Intent().putExtra("video_object", videoJson("missing.zip"))).setup().get();
        screen.findViewById(R.id.btn_create).performClick();
        await(() -> ShadowToast.getLatestToast() != null);

        assertEquals("Template download failed, try again.", ShadowToast.getTextOfLatestToast());
        // A failed download must start nothing, keep the screen open and re-enable the button so
        // the user can retry.
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertFalse(screen.isFinishing());
        assertTrue(screen.createButton.isEnabled());
    }

    @Test
    public void pickedImageIsCroppedToTheSlotThenExportMakesAnMp4AndOpensThePreview() throws Exception {
        NEWS_VideoMakingActivity maker = startMaker();
        RecyclerView list = maker.imageList;
        assertEquals(2, list.getChildCount());

        // pick a 200x100 picture for the 64x48 slot: the crop stand-in cuts the centred 4:3 part
        list.getChildAt(0).findViewById(R.id.cv_parent_layout).performClick();
        // The slot click asks for a picture via GET_CONTENT; -1 below is RESULT_OK.
        Intent pick = shadowOf(maker).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File picture = new File(maker.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(maker).receiveResult(pick, -1, new Intent().setData(Uri.fromFile(picture)));
        Intent crop = shadowOf(maker).getNextStartedActivity();
        assertEquals(CropImageActivity.class.getName(), crop.getComponent().getClassName());
        // setup() runs the cropper straight away, and it finishes with RESULT_OK and a file Uri.
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop).setup().get();
        assertEquals(-1, shadowOf(cropper).getResultCode());
        Intent cropResult = shadowOf(cropper).getResultIntent();
        BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        try (FileInputStream in = new FileInputStream(cropResult.getData().getPath())) {
            BitmapFactory.decodeStream(in, null, size);
        }
        // The slot is 64x48, a ratio of 4:3. The full height of 100 is kept, so the width is 100 *
        // 4 / 3 = 133.3, giving 133.
        assertEquals(133, size.outWidth);
        assertEquals(100, size.outHeight);

        shadowOf(maker).receiveResult(crop, -1, cropResult);
        layout(list);
        // The slot keeps the cropped Uri as a string. The list is laid out again so rows rebind:
        // the filled slot hides its plus sign and the empty one keeps it.
        assertEquals(cropResult.getData().toString(), maker.imageItems.get(0).getCroppedPath());
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.iv_plus).getVisibility());
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.iv_plus).getVisibility());

        maker.findViewById(R.id.btn_export_video).performClick();
        // The export overlay shows as soon as the button is clicked, before ffmpeg has finished.
        assertEquals(View.VISIBLE, maker.exportLayout.getVisibility());
        await(() -> !maker.ffmpeg.isCommandRunning(maker.ffmpegTask));
        // One more idle runs the completion callbacks the finished task posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle();

        // the command: e, each slot with its prefix/postfix, the static inputs, the watermark,
        // m, r (no audio), n, g, c, d, s, then audio copy, global header and the output
        JSONObject config = new JSONObject(new String(Files.readAllBytes(new File(templateDir, "python.json").toPath())));
        // The parent of the template folder, which also holds watermark.png.
        String dir = templateDir.getParent() + "/";
        List<String> expected = new ArrayList<>(list(config, "e"));
        // Each slot adds -loop 1 -t 2 -i path. Slot one uses the cropped Uri; slot two has no
        // picked image, so it keeps the template's img2.png. bg.png is a static input.
        expected.addAll(Arrays.asList("-loop", "1", "-t", "2", "-i", cropResult.getData().toString(),
                "-loop", "1", "-t", "2", "-i", dir + "news_one/img2.png",
                "-loop", "1", "-t", "2", "-i", dir + "news_one/bg.png", "-i", dir + "watermark.png"));
        for (String key : new String[]{"m", "r", "n", "g", "c", "d", "s"}) {
            expected.addAll(list(config, key));
        }
        expected.addAll(Arrays.asList("-c:a", "copy", "-flags", "+global_header", maker.outputPath));
        // Compares the expected list's toString with the first message logged under the tag
        // "JsonParser : command".
        assertEquals(expected.toString(), ShadowLog.getLogsForTag("JsonParser : command").get(0).msg);

        File video = new File(maker.outputPath);
        assertEquals(new File(Environment.getExternalStorageDirectory(), "My Video/Created"), video.getParentFile());
        assertTrue(video.length() > 0);
        // Above zero only if progress was parsed from ffmpeg's output while it ran.
        assertTrue(maker.progress > 0);
        // Moves the main looper's clock 500 ms forward so delayed work runs: the overlay is hidden
        // and the preview is started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.GONE, maker.exportLayout.getVisibility());
        Intent preview = shadowOf(maker).getNextStartedActivity();
        assertEquals(NEWS_VideoPreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(maker.outputPath, preview.getStringExtra("filePath"));
    }

    /**
     * Reads one array from python.json and undoes the three placeholders the expected command
     * needs; replaceTokens is tested on its own below.
     */
    private static List<String> list(JSONObject config, String key) throws Exception {
        JSONArray array = config.getJSONArray(key);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            out.add(array.getString(i).replace("{pythoncomplex}", "filter_complex")
                    .replace("{pythono}", "overlay").replace("{pythonf}", "fade"));
        }
        return out;
    }

    @Test
    public void parsedSlotsReachTheAdaptersListOnlyOnTheMainThread() throws Exception {
        // AsyncTask background work waits in this executor until runAll. So when the first
        // assertion runs, the background part has finished but nothing it posted to the main
        // thread has run yet. The list must still be empty at that point, and idling the looper
        // must then deliver both slots.
        PausedExecutorService background = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(background);
        NEWS_VideoMakingActivity maker = openMaker();
        background.runAll();
        assertEquals(0, maker.imageItems.size());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, maker.imageAdapter.getItemCount());
    }

    @Test
    public void aFailedExportSaysSoAndLetsTheUserTryAgain() throws Exception {
        NEWS_VideoMakingActivity maker = startMaker();
        // Deleted after the slots were parsed, so only the export fails.
        new File(templateDir, "img2.png").delete(); // ffmpeg cannot open the second slot's picture
        maker.findViewById(R.id.btn_export_video).performClick();
        await(() -> ShadowToast.getLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("onFailure"));
        // Hiding the overlay after the failure lets the user export again.
        assertEquals(View.GONE, maker.exportLayout.getVisibility());
    }

    @Test
    public void backDuringAnExportAsksFirstAndCancelsTheTask() throws Exception {
        NEWS_VideoMakingActivity maker = startMaker();
        maker.findViewById(R.id.btn_export_video).performClick();
        // Back during an export must not finish the activity; it shows a dialog and leaves the
        // task running.
        maker.onBackPressed();
        assertFalse(maker.isFinishing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(maker.ffmpeg.isCommandRunning(maker.ffmpegTask));

        // Confirming finishes the activity and stops the ffmpeg task.
        dialog.findViewById(R.id.btn_yes).performClick();
        assertTrue(maker.isFinishing());
        assertFalse(maker.ffmpeg.isCommandRunning(maker.ffmpegTask));
        Thread.sleep(1500); // longer than the whole export takes when left to run
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // No toast means the cancelled task reported neither success nor failure afterwards.
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void parseProgressTakesTheLastTimeAndKeepsTheValueOnOtherLines() {
        // Built without a lifecycle, so the test sets videoDuration itself.
        NEWS_VideoMakingActivity maker = new NEWS_VideoMakingActivity();
        maker.videoDuration = 180;
        // The last time on the line is used: 00:01:30.50 is 90.5 s, and 90.5 / 180 * 100 = 50.3,
        // giving 50. A line with no time keeps the previous 50. 2 s gives 2 / 180 * 100 = 1.1,
        // giving 1.
        assertEquals(50, maker.parseProgress("frame=9 time=00:00:10.00 x time=00:01:30.50 bitrate=1k"));
        assertEquals(50, maker.parseProgress("Stream mapping:"));
        assertEquals(1, maker.parseProgress("size=1kB time=00:00:02.00"));
    }

    @Test
    public void replaceTokensTurnsEveryPlaceholderIntoItsFilter() {
        // The five placeholders map to filter_complex, fade, overlay, zoom and alphamerge, and
        // every occurrence is replaced.
        assertEquals("-filter_complex [0]fade[a];[a][1]overlay,zoompan,alphamerge",
                new NEWS_VideoMakingActivity().replaceTokens("-{pythoncomplex} [0]{pythonf}[a];[a][1]{pythono},{pythonz}pan,{pythonmerge}"));
    }
}
