/*
 * Shows a centered short toast with the credits earned. The multiplier is added only when it
 * exceeds 1, so credits 5 and multiple 2 give 积分 +5（2倍）.
 */
package app.util;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * 答对题后提示获得的积分
 */
public class ScoreNotifier {

    public static void show(Context context, int credits, int multiple) {
        String text = "积分 +" + credits;
        if (multiple > 1) {
            text += "（" + multiple + "倍）";
        }
        Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
