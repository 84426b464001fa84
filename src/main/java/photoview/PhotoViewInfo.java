package photoview;

import android.graphics.RectF;

/**
 * 某个 ImageView 在窗口中的位置信息，PhotoView 用它做放大/缩回动画
 */
public class PhotoViewInfo {
    // 控件在窗口中的区域
    public RectF mRect = new RectF();
    // 图片内容在窗口中的区域（centerCrop 时比控件大）
    public RectF mImgRect = new RectF();

    public PhotoViewInfo(RectF rect, RectF imgRect) {
        mRect.set(rect);
        mImgRect.set(imgRect);
    }
}
