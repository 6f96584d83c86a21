package com.brabevik.student.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored values. A value is stored with its own type (String, Integer, Boolean, Long or
 * Float; anything else as its text) and read back as the type of the default given to get, so a
 * value stored as a number and read with a "" default comes back as its text.
 */
public class SpUtils {

    private static final String FILE_NAME = "share_data";

    public static void put(Context context, String key, Object object) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object == null) {
            editor.remove(key);
        } else {
            editor.putString(key, object.toString());
        }
        editor.apply();
    }

    /**
     * The stored value as the type of defaultObject, or defaultObject when nothing is stored (or
     * the stored text is no number of the wanted type).
     */
    public static Object get(Context context, String key, Object defaultObject) {
        Object value = prefs(context).getAll().get(key);
        if (value == null || defaultObject == null) {
            return value == null ? defaultObject : value;
        }
        if (defaultObject instanceof String) {
            return String.valueOf(value);
        }
        try {
            if (defaultObject instanceof Integer) {
                return value instanceof Number ? ((Number) value).intValue() : Integer.parseInt(value.toString().trim());
            } else if (defaultObject instanceof Boolean) {
                return value instanceof Boolean ? value : Boolean.parseBoolean(value.toString().trim());
            } else if (defaultObject instanceof Long) {
                return value instanceof Number ? ((Number) value).longValue() : Long.parseLong(value.toString().trim());
            } else if (defaultObject instanceof Float) {
                return value instanceof Number ? ((Number) value).floatValue() : Float.parseFloat(value.toString().trim());
            }
        } catch (NumberFormatException e) {
            return defaultObject;
        }
        return value;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }
}
