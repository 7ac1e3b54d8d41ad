package me.yokeyword.indexablerv;

import java.util.Locale;

/**
 * Part of the indexablerv stand-in: turns Chinese text into toneless pinyin without spaces
 * ("重庆" gives "zhongqing"; pick the reading with "#pinyin#name" where it matters), using the
 * platform's ICU transliterator. Latin text is only lower-cased. If the platform has no
 * transliterator, text that is not Latin gets an empty pinyin, which indexes under "#".
 */
final class Pinyin {

    private static Object transliterator;
    private static boolean unavailable;

    private Pinyin() {
    }

    static String of(String text) {
        if (text == null || text.isEmpty()) return "";
        if (isAscii(text)) return text.toLowerCase(Locale.ROOT);
        String latin = transliterate(text);
        if (latin == null) return "";
        StringBuilder sb = new StringBuilder();
        for (char c : latin.toCharArray()) {
            if (c < 128 && Character.isLetterOrDigit(c)) sb.append(Character.toLowerCase(c));
        }
        return sb.toString();
    }

    private static boolean isAscii(String text) {
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) >= 128) return false;
        }
        return true;
    }

    private static synchronized String transliterate(String text) {
        if (unavailable) return null;
        try {
            if (transliterator == null) {
                transliterator = android.icu.text.Transliterator.getInstance("Han-Latin; Latin-ASCII");
            }
            return ((android.icu.text.Transliterator) transliterator).transliterate(text);
        } catch (Throwable t) {
            // An older platform (no android.icu) or missing transliteration data.
            unavailable = true;
            return null;
        }
    }
}
