/*
 * Builds and shows a modal loading dialog: a spinner with a message beside it, laid out in code
 * with no XML. createDialog builds the view once. setMessage sets the text and shows the dialog,
 * building it first if needed. One builder keeps one dialog, so calling setMessage again updates
 * the same window.
 */
package dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载中对话框：new LoadingDialogBuilder(activity).createDialog().setMessage("加载中")
 */
public class LoadingDialogBuilder {

    private final Activity activity;
    private AlertDialog dialog;
    private TextView tvMessage;

    public LoadingDialogBuilder(Activity activity) {
        this.activity = activity;
    }

    public LoadingDialogBuilder createDialog() {
        // Converts 16dp to pixels; on a density 3 screen this gives 48px, used as the padding
        // around the layout and between spinner and text.
        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(activity));
        tvMessage = new TextView(activity);
        tvMessage.setPadding(padding, 0, 0, 0);
        layout.addView(tvMessage);
        dialog = new AlertDialog.Builder(activity).setView(layout).create();
        // The back key closes the dialog, but a tap outside it does nothing.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        return this;
    }

    /**
     * 设置提示文字并显示
     */
    public AlertDialog setMessage(String message) {
        // Lets setMessage be called without createDialog; a later createDialog call would replace
        // the dialog and text view.
        if (dialog == null) {
            createDialog();
        }
        tvMessage.setText(message);
        // A finishing activity gets no dialog shown, but the unshown dialog is still returned.
        if (!activity.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }
}
