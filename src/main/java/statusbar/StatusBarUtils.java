/*
 * Controls the activity window's status bar: its color, whether content draws under it, whether
 * its icons are dark, and whether it is hidden.
 */
package statusbar;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏颜色与显示模式
 */
public class StatusBarUtils {

    /**
     * 设置状态栏颜色；透明色时内容延伸到状态栏下面；浅色时状态栏图标变深色
     */
    public static void setStatusBarColor(Activity activity, int color) {
        // Before Lollipop this does nothing, because Window.setStatusBarColor needs API 21.
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        // The translucent flag would override the color set below, and
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for setStatusBarColor to take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        View decorView = window.getDecorView();
        int flags = decorView.getSystemUiVisibility();
        // A fully transparent color lets the layout extend under the status bar; LAYOUT_STABLE
        // keeps the insets fixed when bars change.
        if (Color.alpha(color) == 0) {
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        } else {
            // An opaque or semi-transparent color pushes content back below the bar; LAYOUT_STABLE
            // is left as it was.
            flags &= ~View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Dark icons are only available from API 23; a light, non-transparent color gets them
            // so they stay readable, and otherwise the icons revert to light.
            if (Color.alpha(color) != 0 && isLight(color)) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
        }
        decorView.setSystemUiVisibility(flags);
    }

    /**
     * mode 0：隐藏状态栏（全屏）；其他：显示状态栏
     */
    public static void setStatusBarMode(Activity activity, int mode) {
        // Any mode other than 0 shows the status bar again.
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        if (mode == 0) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    private static boolean isLight(int color) {
        // Weighted luminance from 0 to 1. White gives 1.0, which is light. Yellow (255,255,0)
        // gives 0.886, which is light. Gray 128 gives about 0.50, which is dark.
        double luminance = (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255;
        return luminance > 0.7;
    }
}
