/*
 * Hides the soft keyboard through the view's window token, and tests whether a touch fell outside
 * a view by comparing raw screen coordinates with the view's on-screen bounds.
 */
package app.util;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘工具
 */
public class KeyboardUtil {

    public static void hideKeyboard(View view, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 触摸点是否落在view之外（点外面收起输入框）
     */
    public static boolean isTouchOutside(View view, MotionEvent event) {
        // A missing or non-visible view is never reported as touched outside.
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return false;
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        float x = event.getRawX();
        float y = event.getRawY();
        // Edges count as inside. For a view at x 100 with width 50, raw x 150 is inside and 151 is
        // outside.
        return x < location[0] || x > location[0] + view.getWidth()
                || y < location[1] || y > location[1] + view.getHeight();
    }
}
