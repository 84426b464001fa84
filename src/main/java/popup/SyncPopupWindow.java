/*
 * PopupWindow that, on API 24 and above, stretches its height from the anchor's bottom edge down
 * to the bottom of the screen before it drops down.
 */
package popup;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.widget.PopupWindow;

/**
 * 同步课程的教材版本/年级弹窗，在锚点下方展开
 * 7.0 以上 showAsDropDown 的高度不对，这里把高度设为锚点到屏幕底部的距离，下方的返回区域铺满剩余屏幕
 */
public class SyncPopupWindow extends PopupWindow {

    public SyncPopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }

    @Override
    public void showAsDropDown(View anchor) {
        if (Build.VERSION.SDK_INT >= 24) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            // For example, a 1920px-high display with an anchor bottom at 400 gives a 1520px
            // popup.
            int height = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            // If the anchor reaches the bottom of the screen or past it, the height passed to the
            // constructor is kept.
            if (height > 0) {
                setHeight(height);
            }
        }
        super.showAsDropDown(anchor);
    }
}
