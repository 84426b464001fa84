/*
 * Detects the device ROM from a system property read by reflection, falling back to a manufacturer
 * name check.
 */
package app.util;

import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;

/**
 * 手机系统判断
 */
public class RomUtil {

    /**
     * 是否小米MIUI（MIUI上选图要用ACTION_GET_CONTENT）
     */
    public static boolean isMiui() {
        return !TextUtils.isEmpty(getSystemProperty("ro.miui.ui.version.name"))
                || "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    private static String getSystemProperty(String key) {
        try {
            // SystemProperties is hidden from the public SDK, so it is reached by reflection. Any
            // failure returns null, which isMiui treats as empty.
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method get = clazz.getMethod("get", String.class);
            return (String) get.invoke(null, key);
        } catch (Exception e) {
            return null;
        }
    }
}
