package com.syrelio.driver.util;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * ID card input: keeps digits and the check letter X, exchanging a typed lowercase x for X, and
 * drops every other character.
 */
public class ExChangFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder builder = new StringBuilder(end - start);
        boolean changed = false;
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if (c >= '0' && c <= '9' || c == 'X') {
                builder.append(c);
            } else if (c == 'x') {
                builder.append('X');
                changed = true;
            } else {
                changed = true;
            }
        }
        // null keeps the source as typed.
        return changed ? builder.toString() : null;
    }
}
