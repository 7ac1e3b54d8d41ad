/*
 * Converts between byte arrays and lowercase hex strings. The three encoders give the same
 * two-characters-per-byte output by different means: arithmetic, bit shifts or String.format.
 */
package com.syrelio.driver.util;

public class BytesHexStrTranslateUtil {

    private static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5',
            '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    // 转换字节数组为16进制字串
    public static String bytesToHex(byte[] b) {
        // Two hex digits per byte, so an empty array gives "".
        char[] buf = new char[b.length * 2];
        int index = 0;
        for (byte element : b) {
            int a = element;
            if (a < 0)
                a = 256 + a; // 负数加256转为无符号值，例如-1转为ff

            // Example: 0x1A is 26, so 26/16=1 and 26%16=10 give "1a"; -1 becomes 255 and gives
            // "ff".
            buf[index++] = HEX_DIGITS[a / 16];
            buf[index++] = HEX_DIGITS[a % 16];
        }

        return new String(buf);
    }

    // 将16进制字串转换为字节数组
    public static byte[] hexToBytes(String hexStr) {
        if (hexStr == null || hexStr.trim().equals("")) {
            // Null, empty or blank input yields an empty array rather than an error.
            return new byte[0];
        }

        // Odd length drops the last character: "abc" gives one byte from "ab". A non-hex pair
        // makes parseInt throw NumberFormatException.
        byte[] bytes = new byte[hexStr.length() / 2];
        // 将每2位16进制整数组装成一个字节
        for (int i = 0; i < (hexStr.length() / 2); i++) {
            // parseInt returns 0–255 and the cast wraps values above 127, e.g. "ff" → 255 → -1.
            bytes[i] = (byte) Integer.parseInt(hexStr.substring(i * 2, i * 2 + 2), 16);
        }
        return bytes;
    }

    public static String bytesToHexTable(byte[] bytes) {
        char[] buf = new char[2 * bytes.length];
        int index = 0;
        for (byte b : bytes) { // 利用位运算进行转换
            // b is sign-extended to int, and the & 0xf keeps only the high nibble: -1 becomes
            // 0xffffffff, and >>>4 followed by & 0xf gives 0xf.
            buf[index++] = HEX_DIGITS[b >>> 4 & 0xf];
            buf[index++] = HEX_DIGITS[b & 0xf];
        }
        return new String(buf);
    }

    public static String bytesToHexFormat(byte[] b) {
        StringBuilder str = new StringBuilder(b.length * 2);
        for (byte c : b) {
            // c & 0xff makes the byte unsigned, and %02x pads it, so 5 becomes "05".
            str.append(String.format("%02x", new Integer(c & 0xff)));
        }
        return str.toString();
    }
}
