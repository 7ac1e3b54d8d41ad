/*
 * Encodes and decodes lists of LatLng in the encoded polyline format. Each coordinate is scaled by
 * 1e5, stored as the difference from the previous point, and written in 5-bit chunks offset into
 * printable ASCII.
 */
package com.syrelio.driver.util;

import com.amap.api.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class PolylineUtils {
    public static String encode(List<LatLng> latLngList) {

        StringBuffer buffer = new StringBuffer();
        long lastLat = 0;
        long lastLng = 0;

        for (LatLng latLng : latLngList) {
            // Rounds to 1e-5 degrees: 39.90923 becomes 3990923. The first point is diffed against
            // 0.
            long lat = Math.round(latLng.latitude * 1e5);
            long lng = Math.round(latLng.longitude * 1e5);
            long dLat = lat - lastLat;
            long dLng = lng - lastLng;

            encodeValue(dLat, buffer);
            encodeValue(dLng, buffer);

            lastLat = lat;
            lastLng = lng;
        }

        return buffer.toString();
    }

    /**
     * Accumulates in int. A truncated or malformed string makes charAt throw
     * StringIndexOutOfBoundsException, and an empty string gives an empty list.
     */
    public static List<LatLng> decode(String encodeStr) {
        List<LatLng> positions = new ArrayList<>();
        int index = 0, len = encodeStr.length();
        int lat = 0, lng = 0;

        while (index < len) {
            int b, shift = 0, result = 0;
            do {
                // Subtracting 63 undoes the printable offset. The low 5 bits carry data, and bit
                // 0x20 marks that another chunk follows.
                b = encodeStr.charAt(index++) - 63;
                result |= (b & 0x1f) << shift;
                shift += 5;

            } while (b >= 0x20);
            // An odd result encodes a negative value: 1 decodes to ~0 = -1, and 2 decodes to 1.
            int dlat = ((result & 1) != 0 ? ~(result >> 1) : (result >> 1));
            lat += dlat;

            shift = 0;
            result = 0;

            do {
                b = encodeStr.charAt(index++) - 63;
                result |= (b & 0x1f) << shift;
                shift += 5;
            } while (b >= 0x20);

            int dlng = ((result & 1) != 0 ? ~(result >> 1) : (result >> 1));
            lng += dlng;

            positions.add(new LatLng(lat / 1E5, lng / 1E5));
        }

        return positions;
    }

    private static void encodeValue(long value, StringBuffer sbBuffer) {

        // Shifting left frees the low bit for the sign, and negatives are inverted: -1 → ~(-2) =
        // 1, and 1 → 2.
        value = value < 0 ? ~(value << 1) : (value << 1);

        while (value >= 0x20) {

            // Writes the low 5 bits first, with 0x20 set to mark continuation, plus 63. For
            // example, 2 alone becomes 'A' (65), and 1 becomes '@'.
            sbBuffer.append(Character.toChars((int) ((0x20 | (value & 0x1f)) + 63)));
            value >>= 5;
        }

        sbBuffer.append(Character.toChars((int) (value + 63)));
    }
}
