// Stand-in for CircularProgressView (com.vaibhavlakhera.circularprogressview): keeps a progress of
// 0..100 and draws it as an arc.
package com.vaibhavlakhera.circularprogressview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class CircularProgressView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private int progress;

    public CircularProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(8 * context.getResources().getDisplayMetrics().density);
        this.paint.setColor(Color.WHITE);
    }

    /** The animate flag is taken but the stand-in always draws the new value at once. */
    public void setProgress(int progress, boolean animate) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = this.paint.getStrokeWidth() / 2;
        this.bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(this.bounds, -90, 360f * this.progress / 100, false, this.paint);
    }
}
