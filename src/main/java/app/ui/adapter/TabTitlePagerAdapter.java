/*
 * Pages a caller-supplied list of views and pairs it with an array of tab titles, which a tab
 * strip reads through getPageTitle. Titles can be replaced later through setTabTitle.
 */
package app.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.valrira.mmce.view.TabLayout.TabLayout;

import java.util.List;

public class TabTitlePagerAdapter extends PagerAdapter {
    private List<View> views;
    private String[] titles;
    public TabTitlePagerAdapter(List<View> views,String[] titles) {
        this.views = views;
        this.titles = titles;
    }
    /**
     * Writes into the stored array, so the caller's array changes too. This happens only for an
     * in-range index and a non-null title, and the adapter is then notified so the titles are read
     * again. Any other input is silently ignored.
     */
    public void setTabTitle(Context context, TabLayout tabLayout, int index, String title){
        if(index>=0 && index<titles.length && title != null){
            titles[index] = title;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are indexed by page position, so the array needs an entry for every view counted
        // by getCount.
        return titles[position];
    }

    @NonNull
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(views.get(position));
        return views.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The view is looked up by position rather than taken from the passed object, so the list
        // must not change order between adding and removing a page.
        container.removeView(views.get(position));
    }
}
