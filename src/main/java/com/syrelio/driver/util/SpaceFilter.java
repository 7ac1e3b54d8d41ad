/*
 * InputFilter that rejects a lone typed space and shows a toast with the password rule text. Text
 * with spaces among other characters passes unchanged.
 */
package com.syrelio.driver.util;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.widget.Toast;

public class SpaceFilter implements InputFilter {

    private Context context;

    public SpaceFilter(Context context) {
        this.context = context;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Matches only when the inserted text is exactly one space; returning "" drops it.
        if (" ".equals(source)) {
            Toast.makeText(context, "8~16位大小写字母、数字及符号", Toast.LENGTH_SHORT).show();
            source = "";
        }
        return source;
    }
}
