/*
 * Walks a view tree depth-first, parent before children, and joins the non-empty texts of visible
 * TextViews into one string for printing; buttons and edit fields count, since they are TextViews.
 */
package com.syrelio.driver;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** Test helper: what a screen shows, as one line of text. */
public final class ScreenTexts {

    /** Every visible text under the view, in layout order, each after " | ". */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // An INVISIBLE or GONE view hides its whole subtree, even children that are themselves
        // visible.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(" | ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private ScreenTexts() {
    }
}
