/*
 * An image sticker: a drawable resource decoded into the base view's bitmap, starting at half the
 * fit scale. Each base callback is passed to the listener and skipped when none is set.
 */
package com.briledor.breakingnewsphotoframe.NewsPhotoFrame;

import android.content.Context;
import android.graphics.BitmapFactory;

/**
 * An image sticker, movable and scalable as BaseStickerView describes.
 */
public class StickerView extends BaseStickerView {

    /**
     * onSelect comes from a touch while not in edit, onStickerEvent from a tap without movement,
     * onDelete from the delete handle.
     */
    public interface OperationListener {
        void onSelect(StickerView stickerView);

        void onStickerEvent(StickerView stickerView);

        void onDelete();
    }

    public OperationListener operationListener;

    public StickerView(Context context) {
        super(context);
    }

    public void setImageResource(int resId) {
        // If the resource cannot be decoded to a bitmap, the result is null; then nothing is drawn
        // and touches pass through.
        setBitmap(BitmapFactory.decodeResource(getResources(), resId));
    }

    public void setOperationListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }

    /** Stickers start with their longer side half the view's shorter side. */
    @Override
    protected float startScale(float fit) {
        // Example: a fit of 2.7 starts the sticker at 1.35.
        return fit / 2;
    }

    @Override
    protected void onSelectTouch() {
        if (operationListener != null) {
            operationListener.onSelect(this);
        }
    }

    @Override
    protected void onTapTouch() {
        if (operationListener != null) {
            operationListener.onStickerEvent(this);
        }
    }

    @Override
    protected void onDeleteTouch() {
        if (operationListener != null) {
            operationListener.onDelete();
        }
    }
}
