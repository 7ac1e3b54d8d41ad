/*
 * Keeps small app values in the private SharedPreferences file named by NAME. put picks the typed
 * editor call from the value's runtime class and falls back to fastjson text for anything else.
 * getObject and getList read that text back with the class the caller passes. Every read catches a
 * type mismatch and returns the default, so a key written with one type and read with another
 * never throws. All writes go through apply, so they never block the caller on disk.
 */
package com.cynemex.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

/**
 * SharedPreferences wrapper of the app (file "sp"). Strings, booleans, ints, longs and floats are
 * stored as such; any other object or list is stored as its fastjson text and parsed back by
 * {@link #getObject} / {@link #getList}.
 */
public class SP {

    private static final String NAME = "sp";

    private final SharedPreferences preferences;

    public SP(Context context) {
        // The application context is taken, so a wrapper built from an Activity does not keep that
        // Activity alive.
        preferences = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * Stores the value by its type; null removes the key.
     */
    public void put(String key, Object value) {
        SharedPreferences.Editor editor = preferences.edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, JSON.toJSONString(value));
        }
        // apply updates the in-memory map at once and writes the file in the background, so a read
        // right after this sees the new value.
        editor.apply();
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public String getString(String key, String defValue) {
        try {
            return preferences.getString(key, defValue);
        } catch (ClassCastException e) {
            return defValue;
        }
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defValue) {
        try {
            return preferences.getBoolean(key, defValue);
        } catch (ClassCastException e) {
            return defValue;
        }
    }

    public int getInt(String key) {
        try {
            return preferences.getInt(key, 0);
        } catch (ClassCastException e) {
            return 0;
        }
    }

    public void putObject(String key, Object value) {
        if (value == null) {
            remove(key);
        } else {
            putString(key, JSON.toJSONString(value));
        }
    }

    /**
     * The stored object, or null when the key is absent or its text does not parse.
     */
    public <T> T getObject(String key, Class<T> clazz) {
        String json = getString(key, null);
        // A missing key gives null from getString here, which isEmpty also treats as empty.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return JSON.parseObject(json, clazz);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The stored list; never null (an empty, modifiable list when the key is absent).
     */
    public <T> List<T> getList(String key, Class<T> clazz) {
        String json = getString(key, null);
        List<T> list = null;
        if (!TextUtils.isEmpty(json)) {
            try {
                list = JSON.parseArray(json, clazz);
            } catch (Exception e) {
                list = null;
            }
        }
        // The parsed list is copied into an ArrayList, so the caller always gets a list it may add
        // to.
        return list == null ? new ArrayList<T>() : new ArrayList<>(list);
    }

    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }
}
