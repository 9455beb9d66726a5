/*
 * Tests the frame picker and the frame editor. The editor keeps its photo and tool buttons in
 * fields, and its layout, active sticker and active text in static fields. editor() grants the
 * three storage and camera permissions up front so a frame loads at once. The permission tests
 * instead answer the runtime request with answerPermissions, which replies to the shadow's pending
 * request intent with one result per permission, in PERMS order. tapItem, touch and drag feed
 * clicks and raw touch events, running the main looper around them so adapters and posted work
 * settle first.
 */
package com.briledor.breakingnewsphotoframe.NewsPhotoFrame;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.briledor.breakingnewsphotoframe.R;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class FrameEditorTest {

    /**
     * answerPermissions reports results in this order, so each results array lines up with these
     * three names.
     */
    private static final String[] PERMS = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA"};

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Scrolling to the position before looking up its holder makes sure the row is bound even when
     * it starts off screen; the idles let binding and scrolling run.
     */
    private static void tapItem(Activity activity, int listId, int position) {
        idle();
        RecyclerView list = activity.findViewById(listId);
        list.scrollToPosition(position);
        idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    /**
     * Builds a single-pointer event with equal down and event times and dispatches it straight to
     * the view.
     */
    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /**
     * One down, one move and one up, so the whole offset (dx, dy) arrives in a single move event.
     */
    private static void drag(View view, float x, float y, float dx, float dy) {
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        touch(view, MotionEvent.ACTION_MOVE, x + dx, y + dy);
        touch(view, MotionEvent.ACTION_UP, x + dx, y + dy);
    }

    /**
     * Takes the permission request the activity started for a result and answers it with the names
     * and codes, 0 for granted and -1 for denied. The reply reaches the activity's permission
     * callback.
     */
    static void answerPermissions(Activity activity, int... results) {
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", PERMS)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
    }

    private static SetFrameActivityfffffffffff editor(int frame) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMS);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SetFrameActivityfffffffffff.class).putExtra("position", frame);
        SetFrameActivityfffffffffff activity = Robolectric.buildActivity(SetFrameActivityfffffffffff.class, intent).setup().get();
        idle();
        return activity;
    }

    /**
     * The shadow records which drawable resource built the frame image, so tests can compare
     * frames by resource id.
     */
    private static int frameRes(SetFrameActivityfffffffffff activity) {
        return shadowOf(activity.frameView.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void frameTapOpensEditorOnThatFrame() {
        SelectFrameActivityfffffffff select = Robolectric.setupActivity(SelectFrameActivityfffffffff.class);
        // Item 14 of the picker is expected to open the editor on bg_16.
        tapItem(select, R.id.recycle, 14);
        Intent next = shadowOf(select).getNextStartedActivity();
        assertEquals(SetFrameActivityfffffffffff.class.getName(), next.getComponent().getClassName());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMS);
        SetFrameActivityfffffffffff editor = Robolectric.buildActivity(SetFrameActivityfffffffffff.class, next).setup().get();
        assertEquals(R.drawable.bg_16, frameRes(editor));
    }

    @Test
    public void editorWaitsForAllThreePermissions() {
        // No permissions are granted here, so the editor is expected to request all three with
        // code 12 and leave frameView null until they are answered.
        SetFrameActivityfffffffffff activity = Robolectric.buildActivity(SetFrameActivityfffffffffff.class,
                new Intent().putExtra("position", 1)).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(12, request.requestCode);
        assertEquals(3, request.requestedPermissions.length);
        assertNull(activity.frameView);

        // With the rationale flag set for the storage-read permission, denying it is treated as a
        // choice the user may revisit. The frame stays unloaded and a fresh request is started,
        // which the next answerPermissions call consumes.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(PERMS[1], true);
        answerPermissions(activity, 0, -1, 0);
        assertNull(activity.frameView);

        answerPermissions(activity, 0, 0, 0);
        assertEquals(R.drawable.bg_2, frameRes(activity));
    }

    @Test
    public void permanentDenialClosesTheEditorInsteadOfAskingAgain() {
        SetFrameActivityfffffffffff activity = Robolectric.buildActivity(SetFrameActivityfffffffffff.class,
                new Intent().putExtra("position", 1)).setup().get();
        // Without the rationale flag the same denial counts as permanent: no new request is
        // started and the editor finishes.
        answerPermissions(activity, 0, -1, 0);
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cameraPhotoIsShownAndDragMovesIt() {
        SetFrameActivityfffffffffff activity = editor(0);
        // The gallery button opens a dialog whose first item launches the camera capture intent.
        activity.galleryButton.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getListView().performItemClick(null, 0, 0);
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("android.media.action.IMAGE_CAPTURE", camera.intent.getAction());

        // The camera's result carries the picture under "data", and the editor must show that
        // exact bitmap instance.
        Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        idle();
        ImageView image = activity.selectedImage;
        assertSame(photo, ((BitmapDrawable) image.getDrawable()).getBitmap());

        // The image matrix's translation is read before and after a drag on mainLayout. A drag of
        // (50, 30) must move the photo by the same amount, within 0.01.
        float[] before = new float[9], after = new float[9];
        image.getImageMatrix().getValues(before);
        drag(SetFrameActivityfffffffffff.mainLayout, 100, 100, 50, 30);
        image.getImageMatrix().getValues(after);
        assertEquals(before[Matrix.MTRANS_X] + 50, after[Matrix.MTRANS_X], 0.01);
        assertEquals(before[Matrix.MTRANS_Y] + 30, after[Matrix.MTRANS_Y], 0.01);
    }

    @Test
    public void stickerTapAddsStickerInEditAndDeleteHandleRemovesIt() {
        SetFrameActivityfffffffffff activity = editor(0);
        // The new sticker is appended after the existing children, so it ends up at index before.
        int before = SetFrameActivityfffffffffff.mainLayout.getChildCount();
        activity.stickerButton.performClick();
        tapItem(activity, R.id.rview_sticker, 3);
        assertEquals(before + 1, SetFrameActivityfffffffffff.mainLayout.getChildCount());
        StickerView sticker = (StickerView) SetFrameActivityfffffffffff.mainLayout.getChildAt(before);
        assertTrue(sticker.inEdit);

        idle();
        // corners() returns the corner points as x, y pairs. A touch on the first pair hits the
        // delete handle, which must detach the sticker from its parent.
        float[] c = sticker.corners();
        touch(SetFrameActivityfffffffffff.mainLayout, MotionEvent.ACTION_DOWN, c[0], c[1]);
        assertNull(sticker.getParent());
    }

    @Test
    public void tappingAnotherStickerMovesEditModeToIt() {
        SetFrameActivityfffffffffff activity = editor(0);
        activity.stickerButton.performClick();
        tapItem(activity, R.id.rview_sticker, 0);
        // activeSticker is static and follows the most recently added sticker; adding the second
        // takes edit mode away from the first.
        StickerView first = SetFrameActivityfffffffffff.activeSticker;
        tapItem(activity, R.id.rview_sticker, 1);
        StickerView second = SetFrameActivityfffffffffff.activeSticker;
        assertFalse(first.inEdit);
        idle();

        float[] c = second.corners();
        // The midpoint of the first and third corner pairs is the sticker's centre. The drag moves
        // the sticker down by its own height plus 10 px, so with a top at 100 and a bottom at 300
        // the top ends at 310 and the old centre no longer falls on it.
        float cx = (c[0] + c[4]) / 2, cy = (c[1] + c[5]) / 2;
        drag(SetFrameActivityfffffffffff.mainLayout, cx, cy, 0, c[5] - c[1] + 10);
        assertEquals(c[5] + 10, second.corners()[1], 0.01);

        // A tap at the old centre now lands on the first sticker, which must regain edit mode and
        // become activeSticker again.
        touch(SetFrameActivityfffffffffff.mainLayout, MotionEvent.ACTION_DOWN, cx, cy);
        assertTrue(first.inEdit);
        assertFalse(second.inEdit);
        assertSame(first, SetFrameActivityfffffffffff.activeSticker);
    }

    @Test
    public void effectTapChangesPhotoColourFilter() {
        SetFrameActivityfffffffffff activity = editor(0);
        activity.effectButton.performClick();
        // Effects appear in the same list view as stickers. Tapping one sets a colour filter on
        // the photo, and a different effect must set a different filter.
        tapItem(activity, R.id.rview_sticker, 0);
        ColorFilter first = activity.selectedImage.getColorFilter();
        assertNotNull(first);
        tapItem(activity, R.id.rview_sticker, 1);
        assertNotEquals(first, activity.selectedImage.getColorFilter());

        // effects 17, 18 and 19 turn the hue by 60, 120 and 180 degrees: a grey keeps its value
        int[][] red = new int[3][];
        for (int i = 0; i < 3; i++) {
            tapItem(activity, R.id.rview_sticker, 17 + i);
            ColorMatrix matrix = new ColorMatrix();
            ((ColorMatrixColorFilter) activity.selectedImage.getColorFilter()).getColorMatrix(matrix);
            assertArrayEquals(new int[]{128, 128, 128}, filtered(matrix.getArray(), 128, 128, 128));
            red[i] = filtered(matrix.getArray(), 255, 0, 0);
        }
        assertArrayEquals(new int[]{170, 170, 0}, red[0]);
        assertArrayEquals(new int[]{0, 255, 0}, red[1]);
        assertArrayEquals(new int[]{0, 170, 170}, red[2]);
    }

    /**
     * Applies the red, green and blue rows of a 4x5 colour matrix to one pixel. Each channel is
     * the row's three colour weights times the inputs plus the offset at index 4, clamped to
     * 0..255 and rounded. The alpha column is not used.
     */
    private static int[] filtered(float[] m, int r, int g, int b) {
        int[] out = new int[3];
        for (int i = 0; i < 3; i++) {
            out[i] = Math.round(Math.max(0, Math.min(255, m[i * 5] * r + m[i * 5 + 1] * g + m[i * 5 + 2] * b + m[i * 5 + 4])));
        }
        return out;
    }

    @Test
    public void brightnessLightensBelowAndDarkensAbove100InStepWithDistance() {
        SetFrameActivityfffffffffff activity = editor(0);
        activity.brightnessIcon.performClick();
        SeekBar seek = activity.brightnessSeek;
        assertEquals(View.VISIBLE, seek.getVisibility());
        for (int distance : new int[]{1, 50, 100}) {
            // Integer division gives alpha 2 for distance 1, 127 for 50 and 255 for 100.
            int alpha = distance * 255 / 100;
            // Below 100 the photo is expected to get a white overlay drawn over it. Above 100 it
            // gets a black overlay drawn only onto its own pixels, at the same alpha for the same
            // distance. The equality checks rely on PorterDuffColorFilter comparing colour and
            // mode.
            seek.setProgress(100 - distance);
            assertEquals(new PorterDuffColorFilter(Color.argb(alpha, 255, 255, 255), PorterDuff.Mode.SRC_OVER), activity.selectedImage.getColorFilter());
            seek.setProgress(100 + distance);
            assertEquals(new PorterDuffColorFilter(Color.argb(alpha, 0, 0, 0), PorterDuff.Mode.SRC_ATOP), activity.selectedImage.getColorFilter());
        }
    }
}
