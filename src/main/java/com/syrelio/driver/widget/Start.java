/*
 * Draws a row of five stars filled from the left by a score. Each star is painted once in the off
 * color and then again in the on color, clipped to the share of the star the score covers.
 * setLevel clamps and stores the score and asks for a redraw. onMeasure sizes the view to the row
 * plus padding. onDraw rebuilds the one shared Path with buildStar for each star before painting
 * it.
 */
package com.syrelio.driver.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Five-star score bar: setLevel(score) fills the stars from the left, a fraction filling part of a
 * star (e.g. 4.5 gives four and a half).
 */
public class Start extends View {

    private static final int STAR_COUNT = 5;
    private static final int COLOR_ON = 0xFFFFB400;
    private static final int COLOR_OFF = 0xFFDDDDDD;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    private float level;
    private float starSize;
    private float gap;

    public Start(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Sizes are set in dp and turned into pixels once here; at density 2 a star is 40 px wide
        // and a gap is 12 px.
        float density = getResources().getDisplayMetrics().density;
        starSize = 20 * density;
        gap = 6 * density;
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * @param level score between 0 and 5; values outside are clamped
     */
    public void setLevel(float level) {
        this.level = Math.max(0f, Math.min(STAR_COUNT, level));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Five stars and four gaps make 5 × 20 dp + 4 × 6 dp = 124 dp, plus the horizontal
        // padding. resolveSize keeps an exact size from the parent, or caps this width at an
        // at-most limit.
        int w = (int) (STAR_COUNT * starSize + (STAR_COUNT - 1) * gap) + getPaddingLeft() + getPaddingRight();
        int h = (int) starSize + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float top = getPaddingTop();
        for (int i = 0; i < STAR_COUNT; i++) {
            float left = getPaddingLeft() + i * (starSize + gap);
            buildStar(left, top, starSize);
            paint.setColor(COLOR_OFF);
            canvas.drawPath(star, paint);
            // Share of star i that the score covers. At level 3.5, stars 0 to 2 get 1, star 3 gets
            // 0.5 (only its left half is painted on) and star 4 gets 0, so it stays off.
            float fill = Math.max(0f, Math.min(1f, level - i));
            if (fill > 0f) {
                // The clip has to be undone before the next star, or every later star would only
                // be drawn inside this star's clip.
                int save = canvas.save();
                canvas.clipRect(left, top, left + starSize * fill, top + starSize);
                paint.setColor(COLOR_ON);
                canvas.drawPath(star, paint);
                canvas.restoreToCount(save);
            }
        }
    }

    private void buildStar(float left, float top, float size) {
        // The Path is reused for every star, so the previous outline's points are cleared first.
        star.reset();
        float cx = left + size / 2f;
        float cy = top + size / 2f;
        float outer = size / 2f;
        float inner = outer * 0.4f;
        // Ten corners 36° apart, starting straight up at -90°, alternate between the outer radius
        // and an inner radius of 40% of it.
        for (int k = 0; k < 10; k++) {
            double angle = Math.toRadians(-90 + k * 36);
            float r = k % 2 == 0 ? outer : inner;
            float x = cx + (float) (r * Math.cos(angle));
            float y = cy + (float) (r * Math.sin(angle));
            if (k == 0) {
                star.moveTo(x, y);
            } else {
                star.lineTo(x, y);
            }
        }
        star.close();
    }
}
