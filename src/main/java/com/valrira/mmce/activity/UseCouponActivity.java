/*
 * Shows the user's coupons on two pages, package and course, under a tab strip linked to a
 * ViewPager. Each page is a MyCouponFragment told its type and the ticket id from the launching
 * intent. The view fields are filled by UseCouponActivity_ViewBinding, and the back icon only
 * finishes the screen.
 */
package com.valrira.mmce.activity;

import com.valrira.mmce.R;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;

import app.ui.adapter.TabPagerAdapter;
import app.util.DensityUtil;
import app.util.ScreenUtils;

import com.valrira.mmce.baseclass.BaseActivity;
import com.valrira.mmce.fragment.MyCouponFragment;
import com.valrira.mmce.view.IconTextView;
import com.valrira.mmce.view.TabLayout.TabLayout;

import java.util.ArrayList;
import java.util.List;

import statusbar.StatusBarUtils;

public class UseCouponActivity extends BaseActivity{

    public MyCouponFragment packageFragment;
    public MyCouponFragment courseFragment;
    public List<Fragment> fragments=new ArrayList<>();
    public ViewPager vpUseCoupon;
    public TabLayout tlUseCoupon;
    public IconTextView itvBack;

    @Override
    public void initListeners() {
        itvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public int getLayoutId() {
        // Sets the status bar colour as a side effect of supplying the layout id.
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(context, R.color.use_coupon_status_bar));
        return R.layout.activity_use_coupon;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initViews() {
        courseFragment=new MyCouponFragment();
        packageFragment=new MyCouponFragment();
        Bundle bundle=new Bundle();
        bundle.putString("type","course");
        // getStringExtra yields null when the intent has no ticket_id, and both fragments then get
        // null.
        bundle.putString("ticket_id",getIntent().getStringExtra("ticket_id"));
        Bundle bundle1=new Bundle();
        bundle1.putString("type","package");
        bundle1.putString("ticket_id",getIntent().getStringExtra("ticket_id"));
        courseFragment.setArguments(bundle);
        packageFragment.setArguments(bundle1);
        // Package is added before course, so it becomes the first page and takes the first title
        // in use_coupon_tabs.
        fragments.add(packageFragment);
        fragments.add(courseFragment);
        TabPagerAdapter tabPagerAdapter=new TabPagerAdapter(getSupportFragmentManager(),fragments, getResources().getStringArray(R.array.use_coupon_tabs));
        vpUseCoupon.setAdapter(tabPagerAdapter);
        tlUseCoupon.setIndicatorAutoFitText(true);//设置下划线长度为标题栏
        tlUseCoupon.setMyCustomViewId(R.layout.tab_use_coupon);
        // Converts half the screen width to dp and back to px. On a 1080 px wide screen each tab
        // is then at least about 540 px, so two tabs span the width.
        tlUseCoupon.setRequestedTabMinWidth(DensityUtil.dp2px(context, DensityUtil.px2dp(context, ScreenUtils.getScreenWidth(context)/2)));//设置一个最小宽度
        tlUseCoupon.setupWithViewPager(vpUseCoupon);
    }
}
