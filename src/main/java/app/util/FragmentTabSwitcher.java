/*
 * Keeps an array of tab views and a matching array of fragments, where tab i shows fragment i
 * inside one container. setFragments must come before any switch, because it sizes the added flags
 * and clears fragments restored under the same tags. setArguments fills the fragments' argument
 * bundles. switchTo, run from tab clicks, hides every other added fragment and shows or adds the
 * chosen one. Nothing is shown until the first switchTo, since currentIndex starts at -1.
 */
package app.util;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.valrira.mmce.fragment.MyCourseFragment;

/**
 * 底部标签切换：每个标签对应一个Fragment，放在同一个容器里，显示一个，隐藏其余
 */
public class FragmentTabSwitcher {

    private static final String TAG_PREFIX = "tab_fragment_";

    public FragmentManager fragmentManager;
    public int containerId;
    public View[] tabs = new View[0];
    public Fragment[] fragments = new Fragment[0];
    public int currentIndex = -1;
    //已提交添加的Fragment（提交是异步的，isAdded()还不准）
    public boolean[] added = new boolean[0];

    public FragmentTabSwitcher(FragmentManager fragmentManager, int containerId) {
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
    }

    //设置标签，点击标签切换到对应的Fragment
    public void setTabs(View... tabs) {
        this.tabs = tabs;
        for (View tab : tabs) {
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switchTo(v);
                }
            });
        }
    }

    public void setFragments(Fragment... fragments) {
        this.fragments = fragments;
        this.added = new boolean[fragments.length];
        //页面重建时系统恢复的旧Fragment移除掉，避免叠在新的上面
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            // Fragments are added with the tag tab_fragment_<index>. After the activity is
            // recreated, a restored copy under tab_fragment_0 is found here and removed when a
            // different instance is passed for tab 0.
            Fragment old = fragmentManager.findFragmentByTag(TAG_PREFIX + i);
            if (old != null && old != fragments[i]) {
                transaction.remove(old);
            }
            //先给一个空参数，添加后才能再合并参数
            if (fragments[i] != null && fragments[i].getArguments() == null) {
                fragments[i].setArguments(new Bundle());
            }
        }
        // commitAllowingStateLoss lets this commit run even after the state has been saved, but
        // the change is lost if the activity is then restored.
        transaction.commitAllowingStateLoss();
    }

    //按标签顺序给Fragment传参数，null表示不变
    public void setArguments(Bundle... arguments) {
        for (int i = 0; i < arguments.length && i < fragments.length; i++) {
            if (arguments[i] == null || fragments[i] == null) {
                continue;
            }
            // For example, a one-key bundle passed for tab 1 is merged in with putAll, and the
            // keys tab 1 already had are kept.
            if (fragments[i].getArguments() != null) {
                fragments[i].getArguments().putAll(arguments[i]);
            } else if (!added[i]) {
                fragments[i].setArguments(arguments[i]);
            }
        }
    }

    public void switchTo(View tab) {
        int index = -1;
        for (int i = 0; i < tabs.length; i++) {
            if (tabs[i] == tab) {
                index = i;
            }
        }
        // Tabs are matched by identity, and a tab whose index has no fragment is ignored.
        if (index < 0 || index >= fragments.length) {
            return;
        }
        // Selection states are updated even when the tab is already current, so a repeated click
        // still leaves exactly that tab selected.
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == index);
        }
        if (index == currentIndex) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            // Only fragments flagged as added are hidden, since a fragment never added is not in
            // the container.
            if (i != index && added[i]) {
                transaction.hide(fragments[i]);
            }
        }
        Fragment next = fragments[index];
        if (added[index]) {
            transaction.show(next);
        } else {
            transaction.add(containerId, next, TAG_PREFIX + index);
            added[index] = true;
        }
        transaction.commitAllowingStateLoss();
        currentIndex = index;
    }

    //课程标签的Fragment，没有则返回null
    public MyCourseFragment getCourseFragment() {
        // Returns the first MyCourseFragment in tab order.
        for (Fragment fragment : fragments) {
            if (fragment instanceof MyCourseFragment) {
                return (MyCourseFragment) fragment;
            }
        }
        return null;
    }
}
