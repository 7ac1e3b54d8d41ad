/*
 * InputFilter that rejects a single inserted character when it is one of a fixed list of emoji and
 * symbol code points. A static initializer fills a set with single-code-point strings, built from
 * ranges and lone values. filter looks the whole inserted text up in that set.
 */
package com.syrelio.driver.util;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.HashSet;
import java.util.Set;

public class EmojiFilter implements InputFilter {

    /**
     * Each entry is one code point as a String; code points above 0xFFFF are two chars long.
     */
    private static Set<String> emojiSet = new HashSet<>();
    private static Set<Scope> scopes = new HashSet<>();

    static {
        // Some ranges overlap, such as 0x1F300–0x1F30D and 0x1F30D–0x1F567; the set keeps one copy
        // of each value.
        addCodePointRange(emojiSet, 0x1F600, 0x1F64F);
        addCodePointRange(emojiSet, 0x1F910, 0x1F95F);
        addCodePointRange(emojiSet, 0x1F590, 0x1F595);
        addCodePointRange(emojiSet, 0x2702, 0x27B0);
        addCodePointRange(emojiSet, 0x1F680, 0x1F6C0);
        addCodePoint(emojiSet, 0x24C2);
        addCodePointRange(emojiSet, 0x1F170, 0x1F251);
        addCodePointRange(emojiSet, 0x1F681, 0x1F6C5);
        addCodePointRange(emojiSet, 0x1F30D, 0x1F567);
        addCodePoint(emojiSet, 0x1F004);
        addCodePoint(emojiSet, 0x1F0CF);
        addCodePointRange(emojiSet, 0x1F300, 0x1F30D);
        addCodePointRange(emojiSet, 0x1F5FB, 0x1F5FF);
        addCodePoint(emojiSet, 0xA9);
        addCodePoint(emojiSet, 0xAE);
        // 0x23 is the ASCII '#', so a lone '#' typed into a filtered field is dropped too.
        addCodePoint(emojiSet, 0x23);
        addCodePoint(emojiSet, 0x203C);
        addCodePoint(emojiSet, 0x2049);
        addCodePoint(emojiSet, 0x20E3);
        addCodePoint(emojiSet, 0x2122);
        addCodePoint(emojiSet, 0x2139);
        addCodePointRange(emojiSet, 0x2194, 0x2199);
        addCodePointRange(emojiSet, 0x21A9, 0x21AA);
        addCodePointRange(emojiSet, 0x231A, 0x231B);
        addCodePointRange(emojiSet, 0x23E9, 0x23EC);
        addCodePoint(emojiSet, 0x23F0);
        addCodePoint(emojiSet, 0x23F3);
        addCodePointRange(emojiSet, 0x25AA, 0x25AB);
        addCodePointRange(emojiSet, 0x25FB, 0x25FE);
        addCodePointRange(emojiSet, 0x2600, 0x26FE);
        addCodePointRange(emojiSet, 0x2934, 0x2935);
        addCodePointRange(emojiSet, 0x2B05, 0x2B07);
        addCodePointRange(emojiSet, 0x2B1B, 0x2B1C);
        addCodePoint(emojiSet, 0x2B50);
        addCodePoint(emojiSet, 0x2B55);
        addCodePoint(emojiSet, 0x3030);
        addCodePoint(emojiSet, 0x303D);
        addCodePoint(emojiSet, 0x3297);
        addCodePoint(emojiSet, 0x3299);
    }

    private static void addCodePoint(Set<String> emojiSet, int cp) {
        if (emojiSet == null) return;
        // new String(int[], 0, 1) encodes the code point as UTF-16, giving a surrogate pair for
        // supplementary values.
        emojiSet.add(new String(new int[]{cp}, 0, 1));
    }

    private static void addCodePointRange(Set<String> emojiSet, int cpFrom, int cpTo) {
        if (emojiSet == null) return;
        // A reversed range adds nothing instead of throwing.
        if (cpFrom > cpTo) return;
        for (int i = cpFrom; i <= cpTo; i++) {
            emojiSet.add(new String(new int[]{i}, 0, 1));
        }
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // The whole source must equal one listed code point to be removed; longer text, including
        // a listed code point followed by a variation selector, is returned as is. start and end
        // are not used.
        return emojiSet.contains(source.toString()) ? "" : source;
    }

    /**
     * Two Scopes are equal when start and end both match; otherwise the result falls back to
     * Object identity.
     */
    private class Scope {
        int start;
        int end;

        /**
         * 判断{start,end}是否相等
         */
        @Override
        public boolean equals(Object o) {
            if (o instanceof Scope) {
                Scope s = (Scope) o;
                if (s.start == start && s.end == end) {
                    return true;
                }
            }
            return super.equals(o);
        }
    }
}
