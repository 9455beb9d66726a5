/*
 * Covers the text-sticker screen, saving the framed photo and browsing saved photos. Native
 * graphics mode makes bitmaps really compress, decode and measure text, which the size checks
 * depend on. setUp grants the three permissions and points folder at the app-name directory in
 * external storage, the folder the editor saves into and the saved-photo list reads. Only
 * writeJpegs creates that folder. Screens are chained by building each next activity from the
 * intent the previous one started.
 */
package com.briledor.breakingnewsphotoframe.NewsPhotoFrame;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.briledor.breakingnewsphotoframe.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoSaveTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private File folder;

    @Before
    public void setUp() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // This only names the path; nothing in setUp creates the directory.
        folder = new File(Environment.getExternalStorageDirectory(), app.getString(R.string.app_name));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private SetFrameActivityfffffffffff editor() {
        SetFrameActivityfffffffffff editor = Robolectric.buildActivity(SetFrameActivityfffffffffff.class,
                new Intent().putExtra("position", 0)).setup().get();
        idle();
        return editor;
    }

    /**
     * Writes one JPEG per width, each 40 px tall, named IMG_0.jpg, IMG_1.jpg and so on, and
     * returns the absolute paths in the same order.
     */
    private String[] writeJpegs(int... widths) throws Exception {
        folder.mkdirs();
        String[] paths = new String[widths.length];
        for (int i = 0; i < widths.length; i++) {
            File file = new File(folder, "IMG_" + i + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                Bitmap.createBitmap(widths[i], 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            paths[i] = file.getAbsolutePath();
        }
        return paths;
    }

    /**
     * A zero down time and a caller-given event time let a swipe carry real spacing between
     * events, which the pager's velocity tracking uses.
     */
    private static void touch(View view, int action, float x, float y, long time) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, time, action, x, y, 0));
    }

    @Test
    public void textDoneAddsTheChosenTextToTheEditorInEditOneAtATime() {
        SetFrameActivityfffffffffff editor = editor();
        CustomTextView previous = null;
        // Two rounds show that a newly added text takes edit mode over from the previous one.
        for (String text : new String[]{"Hi", "Breaking news"}) {
            editor.findViewById(R.id.set_text).performClick();
            SetTextActivityffffffffff screen = Robolectric.buildActivity(SetTextActivityffffffffff.class,
                    shadowOf(editor).getNextStartedActivity()).setup().get();
            screen.findViewById(R.id.add_text).performClick();
            ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.add_text1)).setText(text);
            ShadowDialog.getLatestDialog().findViewById(R.id.done).performClick();
            TextView preview = screen.findViewById(R.id.add_set_text);
            assertEquals(text, preview.getText().toString());
            float width = preview.getPaint().measureText(text);

            // text_done finishes the text screen and adds a CustomTextView as the last child of
            // the static textContainer; that view also becomes activeTextView.
            screen.findViewById(R.id.text_done).performClick();
            assertTrue(screen.isFinishing());
            CustomTextView sticker = (CustomTextView) SetFrameActivityfffffffffff.textContainer
                    .getChildAt(SetFrameActivityfffffffffff.textContainer.getChildCount() - 1);
            assertSame(sticker, SetFrameActivityfffffffffff.activeTextView);
            assertTrue(sticker.inEdit);
            // the sticker is the rendered text trimmed to its pixels
            assertEquals(width, sticker.bitmap.getWidth(), width / 5);
            if (previous != null) {
                assertFalse(previous.inEdit);
            }
            previous = sticker;
        }
    }

    @Test
    public void cancellingAColourPickKeepsTheLastPickedColour() {
        SetTextActivityffffffffff screen = Robolectric.buildActivity(SetTextActivityffffffffff.class).setup().get();
        TextView preview = screen.findViewById(R.id.add_set_text);
        screen.findViewById(R.id.text_color).performClick();
        idle();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        View hue = picker.findViewById(yuku.ambilwarna.R.id.ambilwarna_viewHue);
        View square = picker.findViewById(yuku.ambilwarna.R.id.ambilwarna_viewSatBri);
        // The hue bar is touched 1 px from its left edge at half its height, and the
        // saturation-brightness square at its top right corner. After OK, that pick must differ
        // from black.
        touch(hue, MotionEvent.ACTION_DOWN, 1, hue.getMeasuredHeight() / 2f, 0);
        touch(square, MotionEvent.ACTION_DOWN, square.getMeasuredWidth(), 0, 0);
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        int picked = preview.getCurrentTextColor();
        assertNotEquals(Color.BLACK, picked);

        // Reopening the picker and pressing Cancel must leave the preview at the colour picked
        // before, not reset it.
        screen.findViewById(R.id.text_color).performClick();
        idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(picked, preview.getCurrentTextColor());
    }

    @Test
    public void fontAndPatternTapsStyleThePreview() {
        SetTextActivityffffffffff screen = Robolectric.buildActivity(SetTextActivityffffffffff.class).setup().get();
        TextView preview = screen.findViewById(R.id.add_set_text);
        Typeface before = preview.getTypeface();
        // The font button shows grid_layout with 19 fonts; clicking the view built for item 3 must
        // install a different Typeface object.
        screen.findViewById(R.id.font_style).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.grid_layout).getVisibility());
        GridView fonts = screen.findViewById(R.id.font_gridview);
        assertEquals(19, fonts.getAdapter().getCount());
        fonts.getAdapter().getView(3, null, fonts).performClick();
        assertNotSame(before, preview.getTypeface());

        // The pattern button hides grid_layout, and choosing a pattern fills the preview text
        // through a BitmapShader on its paint.
        screen.findViewById(R.id.pattern).performClick();
        assertEquals(View.GONE, screen.findViewById(R.id.grid_layout).getVisibility());
        GridView patterns = screen.findViewById(R.id.pattern_gridview);
        patterns.getAdapter().getView(2, null, patterns).performClick();
        assertTrue(preview.getPaint().getShader() instanceof BitmapShader);
    }

    @Test
    public void saveWritesAJpegToTheAppFolderAddsItToTheMediaStoreAndShowsIt() throws Exception {
        SetFrameActivityfffffffffff editor = editor();
        editor.findViewById(R.id.img_save).performClick();

        // The folder is checked right after the click with no looper idle, so the save must finish
        // inside the click handler.
        File[] saved = folder.listFiles();
        assertEquals(1, saved.length);
        // inJustDecodeBounds reads only the header, which gives the mime type and width without
        // decoding pixels; the width must match the static savedBitmap.
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(saved[0].getPath(), bounds);
        assertEquals("image/jpeg", bounds.outMimeType);
        assertEquals(SetFrameActivityfffffffffff.savedBitmap.getWidth(), bounds.outWidth);
        // The MediaStore row is looked up by the saved file's display name and must be typed
        // image/jpeg.
        Cursor row = editor.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"mime_type"},
                "_display_name=?", new String[]{saved[0].getName()}, null);
        assertTrue(row.moveToFirst());
        assertEquals("image/jpeg", row.getString(0));

        Intent next = shadowOf(editor).getNextStartedActivity();
        assertEquals(SaveImageActivityfffffffffff.class.getName(), next.getComponent().getClassName());
        SaveImageActivityfffffffffff shown = Robolectric.buildActivity(SaveImageActivityfffffffffff.class, next).setup().get();
        ImageView image = shown.findViewById(R.id.get_save_image);
        // The image may arrive after setup, so the loop runs the looper and sleeps 10 ms at a
        // time, for up to 5 seconds, until a drawable appears.
        for (long end = System.currentTimeMillis() + 5000; image.getDrawable() == null && System.currentTimeMillis() < end; ) {
            idle();
            Thread.sleep(10);
        }
        assertNotNull(image.getDrawable());
    }

    @Test
    public void savedPhotosListsTheFolderAndOpensTheViewerOnTheTappedOne() throws Exception {
        writeJpegs(50, 60, 70);
        ShowSaveImageActivity list = Robolectric.buildActivity(ShowSaveImageActivity.class).setup().get();
        GridView grid = list.findViewById(R.id.saveImageListview);
        assertEquals(3, grid.getAdapter().getCount());
        // Names are compared through list.imagePaths because the list keeps its own order, which
        // need not match the write order.
        TextView name = grid.getAdapter().getView(1, null, grid).findViewById(R.id.saved_name);
        assertEquals(new File(list.imagePaths[1]).getName(), name.getText().toString());

        // Tapping position 1 passes the whole path array plus the index to the viewer and closes
        // the list.
        grid.performItemClick(null, 1, 1);
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(SaveImage1Activityfggggggggggggg.class.getName(), next.getComponent().getClassName());
        assertArrayEquals(list.imagePaths, next.getStringArrayExtra("image"));
        assertEquals(1, next.getIntExtra("position", -1));
        assertTrue(list.isFinishing());
    }

    @Test
    public void savedPhotosWithoutFolderShowsAnEmptyGrid() {
        // setUp never creates the folder, so the list reads a missing directory and must show zero
        // items.
        ShowSaveImageActivity list = Robolectric.buildActivity(ShowSaveImageActivity.class).setup().get();
        assertEquals(0, ((GridView) list.findViewById(R.id.saveImageListview)).getAdapter().getCount());
    }

    @Test
    public void savedPhotosLoadAfterAPermanentDenialInsteadOfAskingAgain() throws Exception {
        writeJpegs(50);
        // Camera is denied before start, so the list asks for it. Answering with camera denied and
        // no rationale must start no new request, and the one existing photo still loads.
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        ShowSaveImageActivity list = Robolectric.buildActivity(ShowSaveImageActivity.class).setup().get();
        FrameEditorTest.answerPermissions(list, 0, 0, -1);
        assertNull(shadowOf(list).getNextStartedActivityForResult());
        assertEquals(1, ((GridView) list.findViewById(R.id.saveImageListview)).getAdapter().getCount());
    }

    /**
     * The page in view is the child whose left edge equals the pager's scroll offset; its bitmap
     * width is returned, or -1 when no child lines up.
     */
    private static int shownWidth(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return ((BitmapDrawable) ((ImageView) pager.getChildAt(i)).getDrawable()).getBitmap().getWidth();
            }
        }
        return -1;
    }

    @Test
    public void viewerOpensOnTheGivenPhotoAndSwipesToTheNextAtScreenSize() throws Exception {
        int screen = app.getResources().getDisplayMetrics().widthPixels;
        // The third photo is just over four screens wide, so it has to be shrunk to be shown.
        String[] paths = writeJpegs(50, 60, screen * 4 + 8);
        SaveImage1Activityfggggggggggggg viewer = Robolectric.buildActivity(SaveImage1Activityfggggggggggggg.class,
                new Intent().putExtra("image", paths).putExtra("position", 1)).setup().get();
        idle();
        ViewPager pager = viewer.findViewById(R.id.image_pager);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(60, shownWidth(pager));

        // The swipe goes from 90% to 10% of the width in eight 20 ms steps and lifts at 180 ms,
        // far and fast enough to move one page.
        long t = SystemClock.uptimeMillis();
        float y = pager.getHeight() / 2f;
        touch(pager, MotionEvent.ACTION_DOWN, pager.getWidth() * 0.9f, y, t);
        for (int step = 1; step <= 8; step++) {
            touch(pager, MotionEvent.ACTION_MOVE, pager.getWidth() * (0.9f - step * 0.1f), y, t + step * 20);
        }
        touch(pager, MotionEvent.ACTION_UP, pager.getWidth() * 0.1f, y, t + 180);
        for (int frame = 0; frame < 60; frame++) { // the frames that run the settling scroll
            // Each pass advances the clock 16 ms and then calls computeScroll by hand, moving the
            // pager to the scroller's position for that time; 60 passes cover 960 ms.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            pager.computeScroll();
        }
        assertEquals(2, pager.getCurrentItem());
        // a photo of four screens' width is decoded at a quarter
        assertEquals((screen * 4 + 8) / 4, shownWidth(pager));
    }
}
