/*
 * Wraps the private app_keys preferences file with typed put and get methods, each choosing the
 * storage type from the value it is given, and adds a lookup of application meta-data from the
 * manifest. A key must be read with a default of the same type it was stored with, because get
 * picks the getter from the class of the default.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * 按值类型存取的SharedPreferences（如分享来源APP_SHARE_KEY），以及读取manifest的meta-data
 */
public class AppKeyCleaner {

    private static final String FILE_NAME = "app_keys";

    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = getSp(context).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Any other type, such as String or Double, is stored through toString and reads back
            // as a String. A null value is passed as a null string, which SharedPreferences treats
            // as removing the key.
            editor.putString(key, value == null ? null : value.toString());
        }
        // apply writes to disk in the background, but get sees the new value at once.
        editor.apply();
    }

    /**
     * 按默认值的类型读取
     */
    public static Object get(Context context, String key, Object defaultValue) {
        SharedPreferences sp = getSp(context);
        if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        }
        // For example, a Double default of 1.5 reads the key as a String with the default "1.5".
        return sp.getString(key, defaultValue == null ? null : defaultValue.toString());
    }

    public static void remove(Context context, String key) {
        getSp(context).edit().remove(key).apply();
    }

    public static Object getMetaData(Context context, String name, Object defaultValue) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.containsKey(name)) {
                // For example, an integer meta-data value of 1001 comes back as "1001" when the
                // default passed in is a String.
                Object value = info.metaData.get(name);
                //数字形式的渠道名也按字符串返回
                return defaultValue instanceof String ? String.valueOf(value) : value;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return defaultValue;
    }
}
