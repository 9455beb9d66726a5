/*
 * Keeps one working matrix for the photo and rebuilds it on every move from the matrix captured
 * when the gesture began, so movements never add up rounding errors. A down event starts a drag
 * and a second finger switches to a zoom, once the fingers are far enough apart. Any finger
 * lifting ends the gesture. One listener instance holds this state, so it should be attached to a
 * single view.
 */
package com.photo.frame.editor.touch.listener;

import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * Drags the photo with one finger and zooms it with two, round the point between them. The
 * first touch switches the view to a matrix scale type, starting from the matrix it showed.
 */
public class ImageTouchListener implements View.OnTouchListener {

    /**
     * Gesture state: NONE ignores moves, DRAG translates, ZOOM scales.
     */
    private static final int NONE = 0, DRAG = 1, ZOOM = 2;

    private final Matrix matrix = new Matrix();
    /**
     * Snapshot of the matrix at the start of the current drag or zoom; each move starts again from
     * it.
     */
    private final Matrix startMatrix = new Matrix();
    private int mode = NONE;
    /**
     * The first finger's position at ACTION_DOWN and the finger spacing at ACTION_POINTER_DOWN,
     * both in view pixels.
     */
    private float startX, startY, startDist;

    private static float distance(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        ImageView imageView = (ImageView) view;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The image matrix is copied before the scale type changes, then set back. This
                // keeps the photo where the old scale type drew it, instead of jumping to the
                // unscaled MATRIX placement.
                if (imageView.getScaleType() != ImageView.ScaleType.MATRIX) {
                    Matrix shown = new Matrix(imageView.getImageMatrix());
                    imageView.setScaleType(ImageView.ScaleType.MATRIX);
                    imageView.setImageMatrix(shown);
                }
                // Later gestures start from whatever matrix the view shows now, so a second drag
                // carries on from the last result.
                matrix.set(imageView.getImageMatrix());
                startMatrix.set(matrix);
                startX = event.getX();
                startY = event.getY();
                mode = DRAG;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                startDist = distance(event);
                // Fingers closer than 10 px would make the scale ratio swing wildly, so such a
                // second finger is ignored and the drag goes on.
                if (startDist > 10) {
                    startMatrix.set(matrix);
                    mode = ZOOM;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    // The offset is measured from the first touch: a finger moved from (100,100)
                    // to (130,90) translates the start matrix by (30,-10).
                    matrix.set(startMatrix);
                    matrix.postTranslate(event.getX() - startX, event.getY() - startY);
                } else if (mode == ZOOM && event.getPointerCount() >= 2) {
                    // A ratio of finger spacings: from 200 px apart to 300 px apart gives 1.5, and
                    // the pivot is the midpoint of the two fingers.
                    float scale = distance(event) / startDist;
                    matrix.set(startMatrix);
                    matrix.postScale(scale, scale, (event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                }
                // In NONE mode this sets the unchanged matrix again.
                imageView.setImageMatrix(matrix);
                break;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
                // After one of two fingers lifts, the finger still down moves nothing until a new
                // ACTION_DOWN starts a drag.
                mode = NONE;
                break;
            default:
        }
        // Consuming every event keeps the MOVE and UP events of the gesture coming to this
        // listener.
        return true;
    }
}
