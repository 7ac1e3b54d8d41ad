/*
 * Turns possibly-null boxed values into primitives or text with fixed fallbacks, so callers can
 * display entity fields without null checks.
 */
package com.cynemex.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Null-safe reads of the boxed fields of entities and VOs.
 */
public class TypeUtils {

    public static String stringOrEmpty(String value) {
        return value == null ? "" : value;
    }

    public static int intOrZero(Integer value) {
        return value == null ? 0 : value;
    }

    public static long longOrZero(Long value) {
        return value == null ? 0L : value;
    }

    public static double doubleOrZero(Double value) {
        return value == null ? 0d : value;
    }

    /**
     * One decimal, rounded half up: 23.45 gives "23.5", null gives "0.0".
     */
    public static String formatOneDecimalDouble(Double value) {
        double d = doubleOrZero(value);
        if (Double.isNaN(d) || Double.isInfinite(d)) {
            return "0.0";
        }
        // Going through Double.toString keeps the short decimal form: new BigDecimal(23.45) would
        // hold 23.4499..., which rounds down to 23.4 instead of 23.5.
        return new BigDecimal(Double.toString(d)).setScale(1, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * Text of any value: "" for null, numbers without trailing zeros (12.50 gives "12.5", 3.0
     * gives "3").
     */
    public static String getValue(Object value) {
        if (value == null) {
            return "";
        }
        if (value instanceof Double || value instanceof Float || value instanceof BigDecimal) {
            double d = ((Number) value).doubleValue();
            if (Double.isNaN(d) || Double.isInfinite(d)) {
                return "";
            }
            BigDecimal decimal = new BigDecimal(value.toString()).stripTrailingZeros();
            // stripTrailingZeros turns 100.0 into 1E+2 with scale -2; setScale(0) brings it back
            // to "100" rather than an exponent form.
            return decimal.scale() < 0 ? decimal.setScale(0).toPlainString() : decimal.toPlainString();
        }
        // Integers, longs and all other objects use their own toString unchanged.
        return value.toString();
    }
}
