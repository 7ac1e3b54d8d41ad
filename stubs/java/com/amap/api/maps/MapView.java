package com.amap.api.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the AMap SDK's MapView: a real View that holds an {@link AMap} and draws its lines
 * and markers (no map tiles). The map counts as loaded once the view has been created with
 * onCreate and shown in a window.
 */
public class MapView extends FrameLayout {

    private final AMap map;
    private boolean created;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        map = new AMap(this);
    }

    public void onCreate(Bundle savedInstanceState) {
        created = true;
        if (isAttachedToWindow()) {
            post(map::notifyLoaded);
        }
    }

    /**
     * These lifecycle calls do nothing here, whereas the SDK's MapView pauses and resumes its map
     * rendering in them.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
        created = false;
    }

    public AMap getMap() {
        return map;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (created) {
            post(map::notifyLoaded);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        map.draw(canvas, getWidth(), getHeight());
    }
}
