/*
 * Rotates an arrow image by half a turn to show whether a section is expanded.
 */
package com.syrelio.driver.util;

import android.view.animation.RotateAnimation;
import android.widget.ImageView;

public class AnimUtils {

    public static void rotateArrow(ImageView regionArrow, boolean expanded) {
        // Pivot comes from the current size, so the view must already be laid out; at size zero it
        // turns about its top-left corner.
        float pivotX = regionArrow.getWidth() / 2f;
        float pivotY = regionArrow.getHeight() / 2f;
        float fromDegrees = 0f;
        float toDegrees = 0f;

        // Expanded turns 180→360, bringing the arrow back upright; collapsed turns 0→180 to flip
        // it.
        if (expanded) {
            fromDegrees = 180f;
            toDegrees = 360f;
        } else {
            fromDegrees = 0f;
            toDegrees = 180f;
        }

        RotateAnimation rotate = new RotateAnimation(fromDegrees, toDegrees, pivotX,
                pivotY);
        rotate.setDuration(100);
        // Keeps the final angle after the 100 ms run instead of snapping back.
        rotate.setFillAfter(true);
        regionArrow.startAnimation(rotate);
    }

}
