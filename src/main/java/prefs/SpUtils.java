/*
 * Static helpers that read and write primitives, strings and Serializable objects in one private
 * SharedPreferences file. Objects are stored as Base64 text of their Java serialization. Every
 * write uses apply, so reads in the same process see the new value at once while the disk write
 * happens in the background. Read defaults are false, "0", 0 and null.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * SharedPreferences工具，全app共用一个文件
 */
public class SpUtils {

    /**
     * Every key of every caller shares this one file, so two callers that use the same key
     * overwrite each other.
     */
    private static final String FILE_NAME = "config";

    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key) {
        // A missing key reads as false, so callers can't tell it apart from a stored false.
        return getSp(context).getBoolean(key, false);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        // apply does not report whether the disk write succeeded.
        getSp(context).edit().putBoolean(key, value).apply();
    }

    //没有值时返回"0"
    public static String getString(Context context, String key) {
        // Callers can't tell a stored "0" from a missing key.
        return getSp(context).getString(key, "0");
    }

    public static void putString(Context context, String key, String value) {
        getSp(context).edit().putString(key, value).apply();
    }

    public static int getInt(Context context, String key) {
        return getSp(context).getInt(key, 0);
    }

    public static void putInt(Context context, String key, int value) {
        getSp(context).edit().putInt(key, value).apply();
    }

    /**
     * 保存可序列化对象（Java序列化后Base64）
     */
    public static void putObject(Context context, String key, Object object) {
        if (object == null) {
            // Null removes the key, so a later getObject returns null for it.
            getSp(context).edit().remove(key).apply();
            return;
        }
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            // The object and everything it references must be Serializable; if not, the exception
            // is caught below and the old stored value stays.
            oos.writeObject(object);
            oos.close();
            // Base64.DEFAULT inserts line breaks; decoding with the same flag in getObject accepts
            // them.
            String value = Base64.encodeToString(bos.toByteArray(), Base64.DEFAULT);
            getSp(context).edit().putString(key, value).apply();
        } catch (Exception e) {
            // A failed write is only printed, and the caller is not told.
            e.printStackTrace();
        }
    }

    //没有或读取失败时返回null
    public static Object getObject(Context context, String key) {
        String value = getSp(context).getString(key, null);
        if (value == null) {
            return null;
        }
        try {
            // A stored class that was later changed or removed fails to deserialize here and reads
            // as null.
            ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(value, Base64.DEFAULT)));
            Object object = ois.readObject();
            ois.close();
            return object;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
