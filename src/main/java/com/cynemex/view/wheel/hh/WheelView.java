/*
 * Implements a scrolling picker over an ArrayWheelAdapter, with a float position measured in
 * items. Drags move position directly through onScroll. Flings run a Scroller in pixel space, and
 * computeScroll converts its offset back to items each frame. Both paths go through setPosition,
 * which clamps to the item range and sets currentItem by rounding, telling listeners on each
 * change. When a gesture or fling ends, settle scrolls briefly to the nearest whole item.
 */
package com.cynemex.view.wheel.hh;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import com.cynemex.view.wheel.adapter.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical picker wheel: shows visibleItems rows of the adapter with the current item in the
 * middle between two lines. Drag and fling scroll it; it always settles on a whole item. The
 * changing listeners hear every change of the middle item.
 */
public class WheelView extends View {

    private static final int DEFAULT_VISIBLE_ITEMS = 5;
    private static final int COLOR_CURRENT = Color.parseColor("#333333");
    private static final int COLOR_OTHER = Color.parseColor("#999999");
    private static final int COLOR_LINE = Color.parseColor("#E5E5E5");

    private ArrayWheelAdapter<?> adapter;
    private int visibleItems = DEFAULT_VISIBLE_ITEMS;
    private int currentItem = 0;
    /**
     * Scroll position in items: currentItem while at rest, fractional while moving.
     */
    private float position = 0f;

    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Row height is 2.4 × the text size; 17sp at a scale of 2 gives 34 px text and 81 px rows.
     */
    private int itemHeight;

    private final GestureDetector gestureDetector;
    private final Scroller scroller;
    /**
     * True while a fling runs, so computeScroll knows to settle once it stops and onTouchEvent
     * does not settle over it.
     */
    private boolean flinging;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 17, getResources().getDisplayMetrics());
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(COLOR_LINE);
        linePaint.setStrokeWidth(Math.max(1f, getResources().getDisplayMetrics().density));
        itemHeight = (int) (textSize * 2.4f);

        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                scroller.forceFinished(true);
                flinging = false;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // Returning true from onDown makes the detector deliver the following scroll and
                // fling events.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceY is the last step in pixels, positive when the finger moves up; a 40 px
                // move up with 80 px rows adds 0.5 items.
                setPosition(position + distanceY / itemHeight);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                int max = Math.max(0, getItemsCount() - 1) * itemHeight;
                // The fling works in pixels; -velocityY makes an upward swipe raise position, and
                // max bounds the end at the last item.
                scroller.fling(0, Math.round(position * itemHeight), 0, (int) -velocityY, 0, 0, 0, max);
                flinging = true;
                invalidate();
                return true;
            }
        });
    }

    public void setViewAdapter(ArrayWheelAdapter<?> adapter) {
        this.adapter = adapter;
        scroller.forceFinished(true);
        flinging = false;
        int count = getItemsCount();
        if (currentItem >= count) {
            // When the new adapter is shorter than the current index, the wheel moves to its last
            // item through setCurrentItem.
            setCurrentItem(Math.max(0, count - 1));
        } else {
            position = currentItem;
        }
        requestLayout();
        invalidate();
    }

    public ArrayWheelAdapter<?> getViewAdapter() {
        return adapter;
    }

    /**
     * Number of rows shown; an even number is made odd so one row sits in the middle.
     */
    public void setVisibleItems(int count) {
        // 4 becomes 5, 0 becomes 1, 3 stays 3.
        visibleItems = count % 2 == 0 ? count + 1 : Math.max(1, count);
        requestLayout();
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Moves to the item (clamped to the adapter's range); the listeners hear it if it changed.
     */
    public void setCurrentItem(int index) {
        scroller.forceFinished(true);
        flinging = false;
        int count = getItemsCount();
        if (count == 0) {
            // With no items currentItem is left as it was and no listener is called.
            position = 0;
            invalidate();
            return;
        }
        // Clamped, e.g. index 12 with 10 items gives 9 and -1 gives 0.
        index = Math.max(0, Math.min(count - 1, index));
        position = index;
        updateCurrent(index);
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    private int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private void setPosition(float newPosition) {
        float max = Math.max(0, getItemsCount() - 1);
        position = Math.max(0f, Math.min(max, newPosition));
        // Math.round switches the middle item halfway between rows: position 2.5 gives item 3,
        // 2.49 gives 2.
        updateCurrent(Math.round(position));
        invalidate();
    }

    private void updateCurrent(int index) {
        if (index == currentItem) {
            return;
        }
        int old = currentItem;
        currentItem = index;
        // Iterates over a copy, so a listener may add listeners during the call.
        for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
            listener.onChanged(this, old, index);
        }
    }

    /**
     * Scrolls to the nearest whole item.
     */
    private void settle() {
        int target = Math.round(position);
        int from = Math.round(position * itemHeight);
        int to = target * itemHeight;
        if (from != to) {
            // A 200 ms scroll in pixels from the current offset to the target row, played out by
            // computeScroll.
            scroller.startScroll(0, from, 0, to - from, 200);
        }
        // Cleared so that when this short scroll ends computeScroll does not settle again.
        flinging = false;
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            setPosition(scroller.getCurrY() / (float) itemHeight);
            if (scroller.isFinished() && flinging) {
                // A fling that stopped between rows is snapped to the nearest one once it
                // finishes.
                settle();
            }
            postInvalidateOnAnimation();
        } else if (flinging) {
            // Catches a fling whose scroller had already finished when computeScroll ran, so the
            // wheel still settles.
            settle();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || getItemsCount() == 0) {
            // Returning false lets the touch go to other views while the wheel is disabled or
            // empty.
            return false;
        }
        boolean handled = gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        // On release the wheel settles at once, unless onFling, called by the detector for this
        // same UP, has just started a fling; settling then waits for the fling to end.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && !flinging) {
            settle();
        }
        return handled || action == MotionEvent.ACTION_UP;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // E.g. 81 px rows × 5 visible items = 405 px plus padding, unless the parent's spec forces
        // another height.
        int wanted = itemHeight * visibleItems + getPaddingTop() + getPaddingBottom();
        int height = resolveSize(wanted, heightMeasureSpec);
        int width = resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float half = itemHeight / 2f;

        canvas.drawLine(0, centerY - half, width, centerY - half, linePaint);
        canvas.drawLine(0, centerY + half, width, centerY + half, linePaint);

        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        int range = visibleItems / 2 + 1;
        int first = Math.max(0, (int) Math.floor(position) - range);
        // One extra row beyond the visible half on each side, so rows sliding in are drawn: 5
        // visible at position 2.4 draws items 0 to 6, capped at the last item.
        int last = Math.min(count - 1, (int) Math.ceil(position) + range);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // ascent is negative, so this shift puts the text's middle, not its baseline, on y.
        float baselineShift = -(metrics.ascent + metrics.descent) / 2f;
        float maxDistance = visibleItems / 2f + 0.5f;
        for (int i = first; i <= last; i++) {
            float distance = i - position;
            float y = centerY + distance * itemHeight;
            // Rows fade towards the top and bottom edges.
            float fade = 1f - Math.min(1f, Math.abs(distance) / maxDistance);
            textPaint.setColor(Math.abs(distance) < 0.5f ? COLOR_CURRENT : COLOR_OTHER);
            // With 5 visible rows maxDistance is 3, so the middle row is opaque and a row 2 away
            // gets alpha 255 × (0.3 + 0.7 × 1/3) = 136; setColor also resets alpha, so setAlpha
            // must follow it.
            textPaint.setAlpha((int) (255 * (0.3f + 0.7f * fade)));
            CharSequence text = adapter.getItemText(i);
            // Text wider than the padded width is cut with an ellipsis at the end.
            String shown = TextUtils.ellipsize(text, new android.text.TextPaint(textPaint),
                    Math.max(0, width - getPaddingLeft() - getPaddingRight()), TextUtils.TruncateAt.END).toString();
            canvas.drawText(shown, getPaddingLeft() + (width - getPaddingLeft() - getPaddingRight()) / 2f,
                    y + baselineShift, textPaint);
        }
    }
}
