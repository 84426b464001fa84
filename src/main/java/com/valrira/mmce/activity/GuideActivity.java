/*
 * Runs the first-start introduction: three guide fragments in a pager, plus login and register
 * buttons. Each way out stores IS_NOT_FIRST_RUN as true, opens LoginActivity and finishes the
 * guide. initViews also writes lastTime, the current day of the year, and intervalTime 3 to
 * preferences. The pageIdle flag, updated on scroll-state changes, decides whether reaching idle
 * on the last page counts as leaving the guide.
 */
package com.valrira.mmce.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrira.mmce.R;
import com.valrira.mmce.baseclass.BaseActivity;
import com.valrira.mmce.view.AutoHeightViewpager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Calendar;

import app.ui.adapter.TabPagerAdapter;

import guide.GuideFragment1;
import guide.GuideFragment2;
import guide.GuideFragment3;

import prefs.SpUtils;

/**
 *引导页面
 */

public class GuideActivity extends BaseActivity {

    public AutoHeightViewpager viewPagerGuide;
    public TextView tvRegister;
    public TextView tvLogin;
    public RelativeLayout llButton;

    public ArrayList<Fragment> fragments;
    public TabPagerAdapter pagerAdapter;
    /**
     * pageIdle is true after idle or settling and false while a drag is in progress. It is read
     * when the pager becomes idle.
     */
    public boolean pageIdle;

    @Override
    public void initListeners() {
        viewPagerGuide.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

            @Override
            public void onPageSelected(int page) { }

            @Override
            public void onPageScrollStateChanged(int state) {
                switch (state) {
                    case ViewPager.SCROLL_STATE_IDLE:
                        // The guide exits only when idle follows a drag with no settling in
                        // between and the pager is on index 2, the third fragment. A swipe that
                        // settles onto that page sets pageIdle to true first, so it does not exit.
                        if (!pageIdle && viewPagerGuide.getCurrentItem() == 2) {
                            SpUtils.putBoolean(context, "IS_NOT_FIRST_RUN", true);
                            Intent intent = new Intent();
                            intent.setClass(context, LoginActivity.class);
                            startActivity(intent);
                            finish();
                        }
                        pageIdle = true;
                        break;
                    case ViewPager.SCROLL_STATE_DRAGGING:
                        pageIdle = false;
                        break;
                    case ViewPager.SCROLL_STATE_SETTLING:
                        pageIdle = true;
                        break;
                }
            }
        });

        tvLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The login and register labels both store the flag and open LoginActivity.
                SpUtils.putBoolean(context, "IS_NOT_FIRST_RUN", true);
                Intent intent = new Intent();
                intent.setClass(context, LoginActivity.class);
                startActivity(intent);
                finish();
            }
        });

        tvRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SpUtils.putBoolean(context, "IS_NOT_FIRST_RUN", true);
                Intent intent = new Intent(context, LoginActivity.class);
                startActivity(intent);
                finish();
            }
        });

    }

    @Override
    public void onPause() {
        MobclickAgent.onPageEnd("GuideScreen");
        super.onPause();
    }

    @Override
    public void onResume() {
        MobclickAgent.onPageStart("GuideScreen");
        super.onResume();
    }

    @Override
    public void initData() { }

    @Override
    public void initViews() {
        Calendar calendar = Calendar.getInstance();
        String calendarText = "" + calendar;
        // Calendar.DAY_OF_YEAR gives 1 to 366, stored under lastTime.
        SpUtils.putInt(GuideActivity.this, "lastTime", calendar.get(Calendar.DAY_OF_YEAR));
        SpUtils.putInt(GuideActivity.this, "intervalTime", 3);
        GuideFragment1 gf1 = new GuideFragment1();
        GuideFragment2 gf2 = new GuideFragment2();
        GuideFragment3 gf3 = new GuideFragment3();
        fragments = new ArrayList<>();
        fragments.add(gf1);
        fragments.add(gf2);
        fragments.add(gf3);
        // The fragment order fixes pages 0 to 2, and the idle check in initListeners relies on it.
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, null);
        viewPagerGuide.setAdapter(pagerAdapter);
        setNetworkPaused(true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_guide_upload_head;
    }

}
