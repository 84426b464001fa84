/*
 * Turns a byte count into a readable string with two decimals, dividing by 1024 at each step from
 * B up to TB.
 */
package util;

import java.util.Locale;

/**
 * 存储容量格式化
 */
public class CacheUtils {

    public static String formatSize(long size) {
        // Plain bytes get no decimals, so 1000 gives "1000B"; any negative size also lands here.
        if (size < 1024) {
            return size + "B";
        }
        double kb = size / 1024.0;
        if (kb < 1024) {
            // For example, 1536 gives 1.5 and formats as "1.50KB"; the default locale may use a
            // comma as the decimal mark.
            return String.format(Locale.getDefault(), "%.2fKB", kb);
        }
        double mb = kb / 1024;
        if (mb < 1024) {
            return String.format(Locale.getDefault(), "%.2fMB", mb);
        }
        double gb = mb / 1024;
        if (gb < 1024) {
            return String.format(Locale.getDefault(), "%.2fGB", gb);
        }
        return String.format(Locale.getDefault(), "%.2fTB", gb / 1024);
    }
}
