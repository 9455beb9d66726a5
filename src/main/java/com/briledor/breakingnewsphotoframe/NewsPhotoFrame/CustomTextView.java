package com.briledor.breakingnewsphotoframe.NewsPhotoFrame;

import android.content.Context;

/**
 * A text sticker: the bitmap of a rendered text, movable and scalable as BaseStickerView
 * describes.
 */
public class CustomTextView extends BaseStickerView {

    public interface OperationListener {
        void onTap(CustomTextView textView);

        void onRemove();

        void onSelect(CustomTextView textView);
    }

    public OperationListener operationListener;

    public CustomTextView(Context context) {
        super(context);
    }

    public void setOperationListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }

    /** Text keeps the size it was rendered at, unless it is larger than the view. */
    @Override
    protected float startScale(float fit) {
        // Example: in a 400 by 600 view, an 800 by 100 text bitmap starts at 0.5 and a 200 by 50
        // one at 1.
        return Math.min(1, fit);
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
            operationListener.onTap(this);
        }
    }

    @Override
    protected void onDeleteTouch() {
        // The listener is not given this view, so it must know by itself which text to remove.
        if (operationListener != null) {
            operationListener.onRemove();
        }
    }
}
