/*
 * Drives the video list and video preview screens under Robolectric. Each test first writes empty
 * video files under external storage with video(). Each file gets a modification time and,
 * optionally, a frame size supplied through the shadow metadata retriever. The test then builds
 * the list or preview activity and checks what it shows or which intent it starts. The @Before
 * hook empties FileProvider's root cache so every test builds content URIs against its own storage
 * folder. preview() opens the preview screen with the same "filePath" extra the list passes when a
 * row is tapped.
 */
package com.briledor.breakingnewsphotoframe.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.VideoAdapter;

import com.briledor.breakingnewsphotoframe.R;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Map;

import org.junit.Before;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VideoPreviewTest {

    @Before
    public void forgetFileProviderRoots() throws Exception {
        // FileProvider caches its roots statically; each test has a new external storage folder
        Field cache = FileProvider.class.getDeclaredField("sCache");
        // sCache is private, so reflection has to lift the access check before the field can be
        // read.
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /**
     * Creates an empty file in My Video/Created and sets the timestamp the list sorts by. The file
     * holds no bytes, so any frame size comes only from the shadow retriever; when withSize is
     * false the file has none.
     */
    static File video(String name, long modified, boolean withSize) throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "My Video/Created");
        dir.mkdirs();
        File f = new File(dir, name);
        new FileOutputStream(f).close();
        f.setLastModified(modified);
        if (withSize) {
            // The shadow keys metadata by absolute path, so the activity must open the file by
            // that same path for these values to be found.
            ShadowMediaMetadataRetriever.addMetadata(f.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "640");
            ShadowMediaMetadataRetriever.addMetadata(f.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "360");
        }
        return f;
    }

    /**
     * setup() takes the activity through create, start, resume and visible, so the player and
     * click handlers exist by the time it returns.
     */
    static NEWS_VideoPreviewActivity preview(File f) {
        return Robolectric.buildActivity(NEWS_VideoPreviewActivity.class,
                new Intent().putExtra("filePath", f.getAbsolutePath())).setup().get();
    }

    @Test
    public void myVideosListsCreatedVideosNewestFirstAndOpensThePreview() throws Exception {
        // Only b.3gp and a.mp4 are expected in the list. c.txt is not a video name, and d.MP4 is
        // expected to be left out even though it is the newest and has a frame size. Newest first
        // puts b (3,000,000) before a (1,000,000).
        File older = video("a.mp4", 1_000_000L, true);
        File newest = video("b.3gp", 3_000_000L, true);
        video("c.txt", 4_000_000L, true);
        video("d.MP4", 5_000_000L, true);
        video("e.mp4", 2_000_000L, false); // no frame size: dropped
        NEWS_MyVideosActivity activity = Robolectric.buildActivity(NEWS_MyVideosActivity.class).setup().get();
        assertEquals(2, activity.videos.size());
        assertEquals(newest.getAbsolutePath(), activity.videos.get(0).getPath());
        assertEquals(older.getAbsolutePath(), activity.videos.get(1).getPath());
        assertEquals(View.GONE, activity.findViewById(R.id.layout_start_creating).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.progress_video_list).getVisibility());

        RecyclerView list = activity.findViewById(R.id.rv_video_list);
        assertTrue(list.getAdapter() instanceof VideoAdapter);
        // RecyclerView creates no view holders until it is measured and laid out, so without these
        // two calls findViewHolderForAdapterPosition would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // getNextStartedActivity removes the intent from the shadow's queue, so a second call
        // would not return it again.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NEWS_VideoPreviewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(newest.getAbsolutePath(), next.getStringExtra("filePath"));

        // the preview plays that file
        NEWS_VideoPreviewActivity player = Robolectric.buildActivity(NEWS_VideoPreviewActivity.class, next).setup().get();
        // Running the main looper's queued tasks lets the player finish preparing. The test then
        // expects state 3, play-when-ready set and the buffering spinner hidden.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, player.player.getPlaybackState());
        assertTrue(player.player.getPlayWhenReady());
        assertEquals(View.INVISIBLE, ((ProgressBar) player.findViewById(R.id.progressBar_exoplayer)).getVisibility());
    }

    @Test
    public void myVideosWithoutVideosOffersToStartCreating() {
        // With no files in the folder the list is empty and the start-creating panel shows; its
        // button opens the main screen and closes this one.
        NEWS_MyVideosActivity activity = Robolectric.buildActivity(NEWS_MyVideosActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_start_creating).getVisibility());
        activity.findViewById(R.id.btn_start_creating).performClick();
        assertEquals(NEWS_MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void myVideosShowsAVideoSavedWhileItWasEmpty() throws Exception {
        // setup() runs before the file exists, so the first load finds nothing; the pause and
        // resume cycle must reload the folder for the new file to appear.
        ActivityController<NEWS_MyVideosActivity> screen = Robolectric.buildActivity(NEWS_MyVideosActivity.class).setup();
        assertEquals(View.GONE, screen.get().findViewById(R.id.progress_video_list).getVisibility());
        video("new.mp4", 1_000_000L, true);
        screen.pause().resume();
        assertEquals(1, screen.get().videos.size());
        assertEquals(View.GONE, screen.get().findViewById(R.id.layout_start_creating).getVisibility());
    }

    @Test
    public void generalShareCarriesAContentUriOfTheFile() throws Exception {
        // The share button is expected to wrap an ACTION_SEND intent in a chooser. The file
        // travels as a content URI under the "<package>.provider" authority, with read permission
        // granted to the receiver.
        NEWS_VideoPreviewActivity activity = preview(video("share.mp4", 1_000_000L, true));
        activity.findViewById(R.id.iv_share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("video/*", share.getType());
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals(activity.getPackageName() + ".provider", uri.getAuthority());
        assertTrue(uri.getPath().endsWith("/My Video/Created/share.mp4"));
        assertTrue((share.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void shareToAnAppToastsWhenMissingAndTargetsItWhenInstalled() throws Exception {
        NEWS_VideoPreviewActivity activity = preview(video("app.mp4", 1_000_000L, true));
        int[] buttons = {R.id.iv_wa, R.id.iv_fb, R.id.iv_insta};
        String[] names = {"WhatsApp", "Facebook", "Instagram"};
        // Each of the three app buttons, pressed while its package is absent, must toast "Please
        // Install " plus the app's name and start no activity, which the null check after the loop
        // confirms.
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            assertEquals("Please Install " + names[i], ShadowToast.getTextOfLatestToast());
        }
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        // Registering the package with the shadow package manager changes the outcome: the same
        // button now starts a chooser whose inner intent is aimed at that package.
        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        shadowOf(activity.getPackageManager()).installPackage(whatsApp);
        activity.findViewById(R.id.iv_wa).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.whatsapp", share.getPackage());
        assertEquals("content", ((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
    }

    @Test
    public void homeWithoutAnAdReturnsToTheMainScreen() throws Exception {
        NEWS_VideoPreviewActivity activity = preview(video("home.mp4", 1_000_000L, true));
        activity.findViewById(R.id.ib_back_home).performClick();
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(NEWS_MainActivity.class.getName(), home.getComponent().getClassName());
        // Masking the flags lets other flags pass; only CLEAR_TOP and NEW_TASK must both be set.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK,
                home.getFlags() & (Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK));
        assertTrue(activity.isFinishing());
    }
}
