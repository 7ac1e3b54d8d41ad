/*
 * Draws three dots whose height follows a shared phase that an infinite 900 ms ValueAnimator moves
 * from 0 to 1. The loading flag records what the caller asked for, so the animation runs only
 * while the view is attached and loading, and restarts on reattach. Each frame offsets the phase
 * per dot, lifts the dot along a sine curve and redraws.
 */
package com.cynemex.view.loadingview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Three balls bouncing one after the other while something loads. setLoading(true) shows it and
 * starts the bounce; setLoading(false) stops it and hides the view.
 */
public class BallLoading extends View {

    private static final int BALLS = 3;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float phase;
    private ValueAnimator animator;
    private boolean loading;

    public BallLoading(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#F99359"));
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        setVisibility(loading ? VISIBLE : GONE);
        // When not yet attached, onAttachedToWindow starts the bounce later from the loading flag.
        if (loading && isAttachedToWindow()) {
            start();
        } else {
            stop();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (loading) {
            start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling on detach stops the animator from invalidating a view that is no longer
        // shown.
        stop();
        super.onDetachedFromWindow();
    }

    private void start() {
        // Guards against a second animator when setLoading(true) and attach both call start.
        if (animator != null && animator.isRunning()) {
            return;
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(900);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> {
            phase = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    private void stop() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Asks for 60 by 40 dp unless the parent's spec fixes or limits the size.
        int width = resolveSize((int) (60 * density), widthMeasureSpec);
        int height = resolveSize((int) (40 * density), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float density = getResources().getDisplayMetrics().density;
        float radius = 5 * density;
        float gap = 8 * density;
        float bounce = 10 * density;
        float total = BALLS * 2 * radius + (BALLS - 1) * gap;
        // With radius 5 and gap 8 dp the row is 3 × 10 + 2 × 8 = 46 dp wide and centred; x starts
        // at the first dot's centre.
        float x = (getWidth() - total) / 2f + radius;
        // The resting line sits half a bounce below centre, so the highest dot reaches half a
        // bounce above it.
        float baseY = getHeight() / 2f + bounce / 2f;
        for (int i = 0; i < BALLS; i++) {
            // Each ball runs a third of a period behind the one before it.
            float t = (phase + 1f - i / (float) BALLS) % 1f;
            // Adding 1f before % keeps t in 0..1, since Java's % keeps the sign; at phase 0.2 the
            // dots get t = 0.2, 0.87 and 0.53. sin(π t) is 0 at t = 0 and 1 and peaks at 0.5, so
            // each dot rises up to 10 dp and falls once per period.
            float lift = (float) Math.abs(Math.sin(Math.PI * t)) * bounce;
            canvas.drawCircle(x, baseY - lift, radius, paint);
            x += 2 * radius + gap;
        }
    }
}
