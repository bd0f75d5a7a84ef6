/*
 * Reads and writes single values in one private preferences file. The typed SharedPreferences call
 * is chosen from the runtime class of the value or default passed in.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefs {

    private static final String SHARE_DATE_NAME = "share_date";

    /**
     * 根据key取值，默认值为输入
     *
     * @return value
     */
    public static Object getValue(Context context, String key, Object defaultValue) {
        // A null default fails here. The simple name picks the getter, so only String, Integer,
        // Boolean, Float and Long are read; any other type returns null.
        String type = defaultValue.getClass().getSimpleName();
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_DATE_NAME,
                Context.MODE_PRIVATE);
        Object result = null;
        if ("String".equals(type)) {
            // If the key was stored with another type, the typed getter throws instead of
            // returning the default, so readers and writers must agree on the type.
            result = sharedPreferences.getString(key, (String) defaultValue);
        } else if ("Integer".equals(type)) {
            result = sharedPreferences.getInt(key, (Integer) defaultValue);
        } else if ("Boolean".equals(type)) {
            result = sharedPreferences.getBoolean(key, (Boolean) defaultValue);
        } else if ("Float".equals(type)) {
            result = sharedPreferences.getFloat(key, (Float) defaultValue);
        } else if ("Long".equals(type)) {
            result = sharedPreferences.getLong(key, (Long) defaultValue);
        }
        return result;
    }

    /**
     * 新增或修改key的value
     */
    public static void putValue(Context context, String key, Object value) {
        String type = value.getClass().getSimpleName();
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_DATE_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        if ("String".equals(type)) {
            editor.putString(key, (String) value);
        } else if ("Integer".equals(type)) {
            editor.putInt(key, (Integer) value);
        } else if ("Boolean".equals(type)) {
            editor.putBoolean(key, (Boolean) value);
        } else if ("Float".equals(type)) {
            editor.putFloat(key, (Float) value);
        } else if ("Long".equals(type)) {
            editor.putLong(key, (Long) value);
        }
        // commit writes synchronously and its success result is ignored. For an unsupported value
        // type it commits an editor with no changes.
        editor.commit();
    }

}
