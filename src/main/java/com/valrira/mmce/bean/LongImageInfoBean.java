/*
 * Pairs a bitmap with its width, its height and a flag, all set through setters or by writing the
 * public fields directly.
 */
package com.valrira.mmce.bean;

import android.graphics.Bitmap;

// 长图切片信息
public class LongImageInfoBean {

    public Bitmap bitmap;
    public int imageWidth;
    public int imageHeight;
    // 切片过大时需关闭硬件加速
    public boolean closeHardware;

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public void setImageWidth(int imageWidth) {
        this.imageWidth = imageWidth;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    public void setImageHeight(int imageHeight) {
        this.imageHeight = imageHeight;
    }

    /**
     * There is no matching getter, so code reading the flag uses the public closeHardware field,
     * which starts false.
     */
    public void setCloseHardware(boolean closeHardware) {
        this.closeHardware = closeHardware;
    }
}
