package com.merhold.extensiblepageindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the ExtensiblePageIndicator library (not served): a row of dots under a
 * ViewPager, one per page, where the dot of the current page is drawn stretched into a bar.
 * It follows the pager's page changes and scrolls once {@link #initViewPager} is called.
 */
public class ExtensiblePageIndicator extends View implements ViewPager.OnPageChangeListener {

    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint unselectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final float dotSize;

    private ViewPager viewPager;
    private int position;
    private float offset;

    public ExtensiblePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The dot size is fixed at 8dp and the colours at white and half-transparent white; the
        // attributes go only to View, whereas the library reads its own indicator colour and size
        // attributes from XML.
        dotSize = 8 * context.getResources().getDisplayMetrics().density;
        selectedPaint.setColor(Color.WHITE);
        unselectedPaint.setColor(Color.argb(0x80, 0xFF, 0xFF, 0xFF));
    }

    /** Binds the indicator to the pager: its page count and its current page. */
    public void initViewPager(ViewPager pager) {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = pager;
        position = pager.getCurrentItem();
        offset = 0f;
        pager.addOnPageChangeListener(this);
        requestLayout();
        invalidate();
    }

    private int pageCount() {
        if (viewPager == null) return 0;
        PagerAdapter adapter = viewPager.getAdapter();
        return adapter == null ? 0 : adapter.getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int desiredHeight = (int) (dotSize * 3) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(desiredHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = pageCount();
        if (count == 0) return;
        // Each page has a dot and a gap of one dot; the current page's dot is three dots long,
        // and while scrolling that length moves over to the next page in proportion.
        float gap = dotSize;
        float extra = dotSize * 2;
        float total = count * dotSize + (count - 1) * gap + extra;
        float x = (getWidth() - total) / 2f;
        float top = (getHeight() - dotSize) / 2f;
        for (int i = 0; i < count; i++) {
            float width = dotSize;
            if (i == position) width += extra * (1f - offset);
            if (i == position + 1) width += extra * offset;
            rect.set(x, top, x + width, top + dotSize);
            Paint paint = (i == position && offset < 0.5f) || (i == position + 1 && offset >= 0.5f)
                    ? selectedPaint : unselectedPaint;
            canvas.drawRoundRect(rect, dotSize / 2f, dotSize / 2f, paint);
            x += width + gap;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.position = position;
        this.offset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        this.position = position;
        this.offset = 0f;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
