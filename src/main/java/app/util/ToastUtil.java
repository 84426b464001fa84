/*
 * Shows a toast after cancelling the previous one. A single static Toast is kept, so rapid calls
 * replace the text instead of queuing.
 */
package app.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast，连续弹出时复用同一个，避免排队
 */
public class ToastUtil {

    private static Toast toast;

    public static void show(Context context, String text, int duration) {
        if (toast != null) {
            toast.cancel();
        }
        // The application context keeps the static field from holding an Activity.
        toast = Toast.makeText(context.getApplicationContext(), text, duration);
        toast.show();
    }
}
