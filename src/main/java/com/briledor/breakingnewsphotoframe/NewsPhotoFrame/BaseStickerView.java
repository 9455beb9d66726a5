/*
 * Shared sticker behaviour built round one matrix that maps bitmap pixels to view pixels: drawing,
 * the frame, the handles and every hit test derive from it through corners(). setBitmap and
 * onSizeChanged both call place, which centres the bitmap once there is both a bitmap and a view
 * size. onTouchEvent runs a small state machine on mode: a first touch picks delete, handle
 * scaling or dragging, a second finger turns a drag into a pinch, moves apply the current mode,
 * and lifting reports a tap only when a drag never moved. Subclasses give the start scale and
 * handle the three callbacks.
 */
package com.briledor.breakingnewsphotoframe.NewsPhotoFrame;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

/**
 * What StickerView and CustomTextView share: a bitmap drawn through a matrix over the whole
 * view, moved by one finger and scaled by two fingers or by the lower-right handle. While in edit
 * it shows a frame round the bitmap, a delete handle at the upper-left corner and the scale handle.
 * Touches outside the bitmap (and its handles) are not taken, so views below still get them.
 */
public abstract class BaseStickerView extends View {

    /**
     * NONE ignores moves, DRAG translates, ZOOM scales with two fingers about their midpoint,
     * HANDLE scales about the bitmap's centre from the lower-right handle.
     */
    private static final int NONE = 0, DRAG = 1, ZOOM = 2, HANDLE = 3;

    public Bitmap bitmap;
    /**
     * Every gesture edits this matrix in place; it is only reset by place.
     */
    public final Matrix matrix = new Matrix();
    public boolean inEdit;
    /**
     * Keeps later size changes from recentring a bitmap the user has moved; only setBitmap clears
     * it.
     */
    private boolean placed;
    private int mode = NONE;
    private boolean moved;
    /**
     * lastX and lastY hold the previous finger position for drag deltas; startDist is the distance
     * at the start of a zoom or handle gesture, and the current distance divided by it is the
     * scale.
     */
    private float lastX, lastY, startDist;
    /**
     * Zoom and handle gestures always scale from this copy, so the scale does not compound on each
     * move event.
     */
    private final Matrix startMatrix = new Matrix();
    private final float handleRadius;
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BaseStickerView(Context context) {
        super(context);
        // 12 dp, for example 36 px at density 3; the frame stroke is a sixth of it and the
        // handle's cross lines a fifth.
        handleRadius = 12 * context.getResources().getDisplayMetrics().density;
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(handleRadius / 6);
        framePaint.setColor(Color.WHITE);
        handlePaint.setStrokeWidth(handleRadius / 5);
    }

    /** Called when a touch lands on the bitmap while it is not in edit. */
    protected abstract void onSelectTouch();

    /** Called when a touch on the bitmap ends without moving it. */
    protected abstract void onTapTouch();

    /** Called when the delete handle is touched. */
    protected abstract void onDeleteTouch();

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        // Clearing the flag recentres the new bitmap at its start scale, dropping any move or
        // scale made to the previous one.
        placed = false;
        place();
        invalidate();
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    /**
     * The scale the bitmap starts at, given the scale at which its longer side would span the
     * view's shorter side.
     */
    protected abstract float startScale(float fit);

    /** Centres the bitmap at its start scale, once the view has a size. */
    private void place() {
        // Before layout the view has no size; place then waits for onSizeChanged.
        if (placed || bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // Example: a 1080×1920 view and a 400×200 bitmap give fit = 1080 / 400 = 2.7; StickerView
        // halves it to 1.35, CustomTextView caps it at 1.
        float scale = startScale((float) Math.min(getWidth(), getHeight()) / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        matrix.setScale(scale, scale);
        // Continuing the example at scale 1.35: the bitmap is 540×270, so it moves by (1080 − 540)
        // / 2 = 270 and (1920 − 270) / 2 = 825.
        matrix.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2, (getHeight() - bitmap.getHeight() * scale) / 2);
        placed = true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        place();
    }

    /** Corners of the bitmap in view coordinates: upper-left x,y, upper-right, lower-right, lower-left. */
    public float[] corners() {
        // The order fixes the indices used elsewhere: index 0 is the delete handle's corner and
        // index 4 the scale handle's.
        float[] pts = {0, 0, bitmap.getWidth(), 0, bitmap.getWidth(), bitmap.getHeight(), 0, bitmap.getHeight()};
        matrix.mapPoints(pts);
        return pts;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn until setBitmap gives a bitmap.
        if (bitmap == null) {
            return;
        }
        canvas.drawBitmap(bitmap, matrix, null);
        if (inEdit) {
            float[] c = corners();
            // The frame goes through the four mapped corners, so it follows the bitmap however the
            // matrix has moved or scaled it.
            Path path = new Path();
            path.moveTo(c[0], c[1]);
            for (int i = 2; i < 8; i += 2) {
                path.lineTo(c[i], c[i + 1]);
            }
            path.close();
            canvas.drawPath(path, framePaint);
            float r = handleRadius;
            handlePaint.setColor(Color.RED);
            // Upper-left: a red circle with a white cross for delete; lower-right: a blue circle
            // for scaling.
            canvas.drawCircle(c[0], c[1], r, handlePaint);
            handlePaint.setColor(Color.WHITE);
            canvas.drawLine(c[0] - r / 2, c[1] - r / 2, c[0] + r / 2, c[1] + r / 2, handlePaint);
            canvas.drawLine(c[0] - r / 2, c[1] + r / 2, c[0] + r / 2, c[1] - r / 2, handlePaint);
            handlePaint.setColor(Color.BLUE);
            canvas.drawCircle(c[4], c[5], r, handlePaint);
        }
    }

    private boolean onHandle(float[] c, int i, float x, float y) {
        // A touch counts within 1.5 times the drawn radius, 18 dp, which is easier to hit than the
        // circle itself.
        return Math.hypot(x - c[i], y - c[i + 1]) <= handleRadius * 1.5;
    }

    private boolean onBitmap(float x, float y) {
        Matrix inverse = new Matrix();
        // If the matrix has no inverse, invert leaves inverse as the identity, and the touch is
        // then tested against the unmapped bitmap rectangle.
        matrix.invert(inverse);
        float[] p = {x, y};
        inverse.mapPoints(p);
        // Testing in bitmap coordinates makes the hit area exactly the drawn bitmap.
        return new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()).contains(p[0], p[1]);
    }

    private static float distance(float x1, float y1, float x2, float y2) {
        return (float) Math.hypot(x1 - x2, y1 - y2);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a bitmap every touch passes to the views below.
        if (bitmap == null) {
            return false;
        }
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float[] c = corners();
                moved = false;
                // Delete is checked before the scale handle and the body, so it wins where they
                // overlap on a very small bitmap.
                if (inEdit && onHandle(c, 0, x, y)) {
                    // NONE makes the rest of this gesture's moves do nothing.
                    mode = NONE;
                    onDeleteTouch();
                    return true;
                }
                if (inEdit && onHandle(c, 4, x, y)) {
                    mode = HANDLE;
                    // The distance is taken from the bitmap's centre. Example: a finger 100 px
                    // from the centre at the start and 150 px later gives a scale of 1.5 about
                    // that centre.
                    startDist = distance(x, y, (c[0] + c[4]) / 2, (c[1] + c[5]) / 2);
                    startMatrix.set(matrix);
                    return true;
                }
                if (!onBitmap(x, y)) {
                    // Returning false leaves this gesture, with all its later events, to the views
                    // below.
                    return false;
                }
                if (!inEdit) {
                    // A first touch on a sticker that is not in edit reports the selection and
                    // still starts a drag in the same gesture.
                    onSelectTouch();
                }
                mode = DRAG;
                lastX = x;
                lastY = y;
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Only a second finger joining a drag starts a pinch; during handle scaling extra
                // fingers are ignored.
                if (mode == DRAG && event.getPointerCount() == 2) {
                    startDist = distance(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                    startMatrix.set(matrix);
                    // Two fingers at the same point would mean dividing by zero on the next move,
                    // so the mode stays DRAG.
                    mode = startDist > 0 ? ZOOM : DRAG;
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    // Each move shifts the bitmap by the finger's change since the previous event.
                    matrix.postTranslate(x - lastX, y - lastY);
                    // Once set, moved stays true until the next first touch, so this touch can no
                    // longer end as a tap.
                    moved |= x != lastX || y != lastY;
                    lastX = x;
                    lastY = y;
                } else if (mode == ZOOM && event.getPointerCount() >= 2) {
                    // Example: fingers 200 px apart at the start and 300 px now give 1.5, applied
                    // to the start matrix about their midpoint.
                    float scale = distance(event.getX(0), event.getY(0), event.getX(1), event.getY(1)) / startDist;
                    matrix.set(startMatrix);
                    matrix.postScale(scale, scale, (event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                    moved = true;
                } else if (mode == HANDLE && startDist > 0) {
                    // The centre comes from the start matrix, so it stays fixed during the whole
                    // handle gesture.
                    float[] s = {0, 0, bitmap.getWidth(), bitmap.getHeight()};
                    startMatrix.mapPoints(s);
                    float cx = (s[0] + s[2]) / 2, cy = (s[1] + s[3]) / 2;
                    float scale = distance(x, y, cx, cy) / startDist;
                    matrix.set(startMatrix);
                    matrix.postScale(scale, scale, cx, cy);
                    moved = true;
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting either finger ends the gesture; the finger still down does not drag
                // until a new first touch.
                mode = NONE;
                return true;
            case MotionEvent.ACTION_UP:
                // Pinches and handle scaling set moved, so only a still touch on the body reports
                // a tap.
                if (mode == DRAG && !moved) {
                    onTapTouch();
                }
                mode = NONE;
                return true;
            default:
                // Other actions are consumed without changing the state.
                return true;
        }
    }
}
