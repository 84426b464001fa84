package g1;

/**
 * ConvenientBanner 的页面点击
 */
public interface OnBannerItemClickListener {
    void onItemClick(int position);
}
