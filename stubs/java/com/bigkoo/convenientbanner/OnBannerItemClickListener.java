// Part of the ConvenientBanner stand-in (see ConvenientBanner.java).
package com.bigkoo.convenientbanner;

/**
 * ConvenientBanner 的页面点击
 */
public interface OnBannerItemClickListener {
    void onItemClick(int position);
}
