/*
 * Pages a fixed list of photo views through the generic view-list pager adapter.
 */
package app.ui.adapter;

import com.valrira.mmce.view.PhotoView;

import java.util.List;

public class PhotoPagerAdapter extends ViewListPagerAdapter<PhotoView> {
    public PhotoPagerAdapter(List<PhotoView> photoViews) {
        super(photoViews);
    }
}
