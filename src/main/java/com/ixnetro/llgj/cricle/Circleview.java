/*
 * Draws an eight-slot wheel whose whole pose is one angle, advanced by a frame loop posted on the
 * view's own queue. change starts free spin; setStopRoter(false) turns it into an eased run toward
 * a precomputed target, and the loop ends itself once it lands. angle, target and rotating are
 * shared by the loop and onDraw.
 */
package com.ixnetro.llgj.cricle;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

/**
 * The lottery wheel: eight slots, 1 to 8 clockwise from the top, under a pointer at the top.
 * change starts it turning; setStopRoter(false) lets it slow down and stop on setStopPlace's slot.
 */
public class Circleview extends View {
    private static final String[] PRIZES = {"10M", "2M", "谢谢参与", "5M", "8M", "4M", "6M", "1M"};
    private final int size;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float angle;
    /**
     * Negative means no stop is pending.
     */
    private float target = -1;
    private boolean rotating;
    private int stopPlace = 3;

    public Circleview(Context context, int width) {
        super(context);
        this.size = width;
        setClickable(true);
    }

    /**
     * One frame adds 20 degrees while spinning, else a twelfth of the distance left but at least 1
     * degree, and reposts every 16 ms until neither spin nor stop is pending; 1047.5 left gives a
     * step of about 87.3.
     */
    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            if (rotating) {
                angle += 20;
            } else if (target >= 0) {
                angle += Math.max(1, (target - angle) / 12);
                if (angle >= target) {
                    // The last step may pass the target, so it snaps back onto it.
                    angle = target;
                    target = -1;
                }
            }
            invalidate();
            if (rotating || target >= 0) {
                postDelayed(this, 16);
            }
        }
    };

    /**
     * Starts turning from the given slot (0: where it stands).
     */
    public void change(int from) {
        if (from > 0) {
            // Puts slot from's centre under the pointer: slot 3 gives -2*45-22.5 = -112.5.
            angle = -(from - 1) * 45f - 22.5f;
        }
        rotating = true;
        target = -1;
        // Removing first keeps a single loop; a second posted copy would double the speed.
        removeCallbacks(step);
        post(step);
    }

    public void setStopPlace(int place) {
        stopPlace = place;
    }

    /**
     * false: slow down and stop on the stop place, two turns on.
     */
    public void setStopRoter(boolean rotate) {
        // Only flags change here; the loop started by change must still be running for the wheel
        // to move.
        rotating = rotate;
        if (!rotate) {
            // wanted and now are the stop angle and the current angle folded into 0..360; for slot
            // 3 at angle 1000: 247.5 and 280, so target = 1000+327.5+720 = 2047.5, which folds to
            // 247.5.
            float wanted = ((-(stopPlace - 1) * 45f - 22.5f) % 360 + 360) % 360;
            float now = (angle % 360 + 360) % 360;
            target = angle + (wanted - now + 360) % 360 + 720;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The 10 px margin leaves room for the pointer above the rim; size only caps the radius,
        // while the centre follows the real width.
        float radius = Math.min(size, getHeight()) / 2f - 10;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        paint.setTextSize(radius / 7);
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < PRIZES.length; i++) {
            // Canvas angles run clockwise from three o'clock, so -90 puts slot 0 at the top when
            // angle is 0.
            float start = angle + i * 45 - 90;
            paint.setColor(i % 2 == 0 ? Color.parseColor("#ff852d") : Color.parseColor("#ffd54f"));
            canvas.drawArc(oval, start, 45, true, paint);
            double middle = Math.toRadians(start + 22.5);
            paint.setColor(Color.parseColor("#333333"));
            canvas.drawText(PRIZES[i], cx + (float) (Math.cos(middle) * radius * 0.65),
                    cy + (float) (Math.sin(middle) * radius * 0.65), paint);
        }
        Path pointer = new Path();
        pointer.moveTo(cx - radius / 10, cy - radius - 10);
        pointer.lineTo(cx + radius / 10, cy - radius - 10);
        pointer.lineTo(cx, cy - radius + radius / 6);
        pointer.close();
        paint.setColor(Color.parseColor("#d32f2f"));
        canvas.drawPath(pointer, paint);
    }
}
