/*
 * Draws a full ring in one paint and a 90-degree arc over it in another, both stroked 4dp wide
 * inside the padded square. An infinite 1200 ms ValueAnimator drives the arc's start angle, one
 * full turn per period. Visibility changes, attach and detach all go through updateAnimation. The
 * animator therefore exists only while the view is visible and attached.
 */
package com.cynemex.view.loadingview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * A ring with an arc running round it, e.g. round the on-duty button while listening for orders.
 * setColors(ring, arc) picks the two colours; the arc turns while the view is visible and attached.
 */
public class RingLoading extends View {

    private static final float SWEEP = 90f;

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    /**
     * Canvas angles start at 3 o'clock and run clockwise, so -90 puts the arc's start at 12
     * o'clock.
     */
    private float startAngle = -90f;
    private ValueAnimator animator;

    public RingLoading(Context context, AttributeSet attrs) {
        super(context, attrs);
        float stroke = 4 * getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(stroke);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(stroke);
        // Round caps only on the arc, so its ends look rounded against the ring.
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        setColors(Color.parseColor("#E5E5E5"), Color.parseColor("#F99359"));
    }

    public void setColors(int ringColor, int arcColor) {
        ringPaint.setColor(ringColor);
        arcPaint.setColor(arcColor);
        invalidate();
    }

    @Override
    public void setVisibility(int visibility) {
        // Overridden so that hiding the view stops the animator and showing it restarts it.
        super.setVisibility(visibility);
        updateAnimation();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAnimation();
        super.onDetachedFromWindow();
    }

    private void updateAnimation() {
        // getVisibility checks only this view, not its parents, so a hidden parent does not stop
        // the arc.
        if (getVisibility() == VISIBLE && isAttachedToWindow()) {
            startAnimation();
        } else {
            stopAnimation();
        }
    }

    private void startAnimation() {
        if (animator != null && animator.isRunning()) {
            return;
        }
        animator = ValueAnimator.ofFloat(0f, 360f);
        animator.setDuration(1200);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> {
            // The animated value 0..360 moves the start angle from -90 to 270, one clockwise turn
            // per period.
            startAngle = -90f + (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    private void stopAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 48dp square unless the parent's spec fixes or limits it.
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        int width = resolveSize(size, widthMeasureSpec);
        int height = resolveSize(size, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A stroke is centred on its path, so the oval is pulled in by half the width to keep the
        // ring inside the view.
        float inset = ringPaint.getStrokeWidth() / 2f;
        float diameter = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom()) - 2 * inset;
        // E.g. a 96 px square at density 2 with no padding: stroke 8, inset 4, diameter 88, left
        // and top 4; a view too small for the stroke draws nothing.
        if (diameter <= 0) {
            return;
        }
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - diameter) / 2f;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - diameter) / 2f;
        bounds.set(left, top, left + diameter, top + diameter);
        canvas.drawOval(bounds, ringPaint);
        // useCenter false draws only the curved stroke, not a wedge to the centre.
        canvas.drawArc(bounds, startAngle, SWEEP, false, arcPaint);
    }
}
