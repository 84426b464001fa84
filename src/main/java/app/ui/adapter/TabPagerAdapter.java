/*
 * Serves a fixed list of fragments to a ViewPager, taking each tab title from a parallel array at
 * the same index.
 */
package app.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class TabPagerAdapter extends FragmentPagerAdapter {
    public List<Fragment> fragments = null;
    public String[] titles = null;

    public TabPagerAdapter(FragmentManager fragmentManager, List<Fragment> fragments, String[] titles) {
        super(fragmentManager);
        this.fragments = fragments;
        this.titles = titles;

    }

    @Override
    public int getCount() {
        // The page count comes from the fragments alone.
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The titles array needs at least as many entries as there are fragments, or this throws
        // ArrayIndexOutOfBoundsException.
        return titles[position];
    }
}
