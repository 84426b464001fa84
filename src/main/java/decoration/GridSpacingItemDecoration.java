/*
 * Passes SpacingItemDecoration two spacings of 10dp each, converted to pixels for the context's
 * screen density.
 */
package decoration;

import android.content.Context;

import app.util.DensityUtil;

/**
 * 网格列表默认间距：行列都是10dp
 */
public class GridSpacingItemDecoration extends SpacingItemDecoration {

    public GridSpacingItemDecoration(Context context) {
        super(DensityUtil.dp2px(context, 10), DensityUtil.dp2px(context, 10));
    }
}
