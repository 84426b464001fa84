// Part of the ConvenientBanner stand-in (see ConvenientBanner.java).
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.view.View;

/**
 * ConvenientBanner 的页面：每页一个，先 createView 再 updateView
 */
public interface BannerHolder<T> {
    View createView(Context context);

    void updateView(Context context, int position, T data);
}
