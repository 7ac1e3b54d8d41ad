package com.socks.library;

import android.util.Log;

/**
 * Stand-in for the KLog logging library (not served): a small logger over android.util.Log.
 * Each level takes one message, or a tag followed by the values to log. A Throwable message is
 * logged with its stack trace, so {@code KLog::e} also works as an error handler.
 */
public final class KLog {

    private static final String DEFAULT_TAG = "KLog";

    private KLog() {
    }

    /** Debug. */
    public static void d(Object msg) {
        print(Log.DEBUG, DEFAULT_TAG, msg);
    }

    public static void d(String tag, Object... objects) {
        print(Log.DEBUG, tag, join(objects));
    }

    /** Info. */
    public static void i(Object msg) {
        print(Log.INFO, DEFAULT_TAG, msg);
    }

    public static void i(String tag, Object... objects) {
        print(Log.INFO, tag, join(objects));
    }

    /** Error. */
    public static void e(Object msg) {
        print(Log.ERROR, DEFAULT_TAG, msg);
    }

    public static void e(String tag, Object... objects) {
        print(Log.ERROR, tag, join(objects));
    }

    private static Object join(Object... objects) {
        if (objects == null) {
            return null;
        }
        if (objects.length == 1) {
            return objects[0];
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < objects.length; i++) {
            if (i > 0) sb.append(", ");
            sb.append(objects[i]);
        }
        return sb.toString();
    }

    private static void print(int priority, String tag, Object msg) {
        String text;
        if (msg instanceof Throwable) {
            text = Log.getStackTraceString((Throwable) msg);
        } else {
            text = String.valueOf(msg);
        }
        // The whole text goes out in one Log.println call, so Logcat cuts off very long messages,
        // whereas KLog splits them into several entries.
        Log.println(priority, tag == null ? DEFAULT_TAG : tag, caller() + text);
    }

    /** "Class.method(File:line) " of the code that called KLog, like the library's header. */
    private static String caller() {
        StackTraceElement[] trace = new Throwable().getStackTrace();
        for (StackTraceElement element : trace) {
            if (!element.getClassName().equals(KLog.class.getName())) {
                String cls = element.getClassName();
                cls = cls.substring(cls.lastIndexOf('.') + 1);
                return "[" + cls + "." + element.getMethodName() + "(" + element.getFileName()
                        + ":" + element.getLineNumber() + ")] ";
            }
        }
        return "";
    }
}
