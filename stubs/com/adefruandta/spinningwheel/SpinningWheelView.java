/*
 * Replacement for the SpinningWheel library, which no registry here serves: only the members this
 * app calls. The wheel draws its items as labelled segments under a pointer at the top. rotate
 * turns it, slowing down step by step, by a distance that varies from spin to spin, then reports
 * the item that the pointer rests on.
 */
package com.adefruandta.spinningwheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import java.util.Random;

public class SpinningWheelView extends View {

    public interface OnRotationListener {
        void onRotation();

        void onStopRotation(Object item);
    }

    private static final int[] COLORS = {Color.parseColor("#E53935"), Color.parseColor("#1E88E5"),
            Color.parseColor("#43A047"), Color.parseColor("#FB8C00")};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Random random = new Random();
    private String[] items = new String[0];
    private OnRotationListener listener;
    private float angle;

    public SpinningWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setItems(int arrayRes) {
        items = getResources().getStringArray(arrayRes);
        invalidate();
    }

    public void setOnRotationListener(OnRotationListener listener) {
        this.listener = listener;
    }

    /**
     * Turns the wheel for duration ms, one step every interval ms. The first step is up to
     * maxAngle and each later one is smaller, down to none at the end.
     */
    public void rotate(float maxAngle, final long duration, final long interval) {
        final float speed = maxAngle * (0.5f + random.nextFloat() / 2);
        final long steps = Math.max(1, duration / interval);
        if (listener != null) {
            listener.onRotation();
        }
        handler.postDelayed(new Runnable() {
            long step = 0;

            @Override
            public void run() {
                angle = (angle + speed * (steps - step) / steps) % 360;
                invalidate();
                if (++step < steps) {
                    handler.postDelayed(this, interval);
                } else if (listener != null) {
                    listener.onStopRotation(itemAtPointer());
                }
            }
        }, interval);
    }

    /** Segment i starts at angle + i * sweep, clockwise from the pointer at the top. */
    private String itemAtPointer() {
        float sweep = 360f / items.length;
        return items[(int) (((360 - angle) % 360) / sweep) % items.length];
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (items.length == 0) {
            return;
        }
        float size = Math.min(getWidth(), getHeight());
        float radius = size / 2 - 8;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        float sweep = 360f / items.length;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(radius / 6);
        for (int i = 0; i < items.length; i++) {
            float start = angle - 90 + i * sweep;
            paint.setColor(COLORS[i % COLORS.length]);
            canvas.drawArc(oval, start, sweep, true, paint);
            double middle = Math.toRadians(start + sweep / 2);
            paint.setColor(Color.WHITE);
            canvas.drawText(items[i], cx + (float) Math.cos(middle) * radius * 0.65f,
                    cy + (float) Math.sin(middle) * radius * 0.65f + paint.getTextSize() / 3, paint);
        }
        Path pointer = new Path();
        pointer.moveTo(cx - radius / 10, cy - radius - 8);
        pointer.lineTo(cx + radius / 10, cy - radius - 8);
        pointer.lineTo(cx, cy - radius + radius / 8);
        pointer.close();
        paint.setColor(Color.BLACK);
        canvas.drawPath(pointer, paint);
    }
}
