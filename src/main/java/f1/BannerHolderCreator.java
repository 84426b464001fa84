package f1;

/**
 * ConvenientBanner 为每一页创建一个 BannerHolder
 */
public interface BannerHolderCreator {
    BannerHolder createHolder();
}
