// Part of the ConvenientBanner stand-in (see ConvenientBanner.java).
package com.bigkoo.convenientbanner;

/**
 * ConvenientBanner 为每一页创建一个 BannerHolder
 */
public interface BannerHolderCreator {
    BannerHolder createHolder();
}
