/*
 * After a third-party login, reads the openid, type and access_token extras and hands them to two
 * fragments shown as tabs: one binds an existing account, the other handles users without an
 * account. initData reads the extras and then calls setupViewPager, which builds the fragments and
 * connects the tab bar to the pager.
 */
package com.valrira.mmce.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.valrira.mmce.R;
import com.valrira.mmce.baseclass.BaseActivity;
import com.valrira.mmce.fragment.HaveAccountBindFragment;
import com.valrira.mmce.fragment.NoAccountBindFragment;
import com.valrira.mmce.view.TabLayout.TabLayout;

import java.util.ArrayList;
import java.util.List;

import app.ui.adapter.TabPagerAdapter;

/**
 * 第三方登录后绑定账号的页面，分为"已有账号"和"没有账号"两个标签页
 */

public class BindAccountActivity extends BaseActivity
{

    /**
     * The order must match the fragments list: index 0 belongs to the existing-account fragment
     * and index 1 to the no-account fragment.
     */
    public static final String[] tabTitles = new String[]{
            "已有初中数学全套精讲账号",
            "没有初中数学全套精讲账号"
        };
    public ViewPager vpBindAccount;
    public TabLayout tlBindAccount;

    public HaveAccountBindFragment haveAccountFragment;
    public NoAccountBindFragment noAccountFragment;
    public List<Fragment> fragments;

    public String openId,accessToken,loginType;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_account;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {
        Bundle bundle = getIntent().getExtras();
        // Without extras the three fields stay null, and both fragments receive null values.
        if (bundle !=null){
            openId = bundle.getString("openid");
            loginType = bundle.getString("type");
            accessToken = bundle.getString("access_token");
        }
        // Runs after the extras are read so the fragments' arguments contain them.
        setupViewPager();
    }

    public final void setupViewPager() {
        // One bundle holding the three values is given as arguments to both fragments.
        Bundle bundle = new Bundle();
        bundle.putString("openid",openId);
        bundle.putString("access_token",accessToken);
        bundle.putString("type",loginType);
        haveAccountFragment = new HaveAccountBindFragment();
        haveAccountFragment.setArguments(bundle);
        noAccountFragment = new NoAccountBindFragment();
        noAccountFragment.setArguments(bundle);
        fragments = new ArrayList<>();
        fragments.add(haveAccountFragment);
        fragments.add(noAccountFragment);

        TabPagerAdapter adapter = new TabPagerAdapter(
                getSupportFragmentManager(),
                fragments,
                tabTitles);
        vpBindAccount.setAdapter(adapter);
        tlBindAccount.setIndicatorAutoFitText(true);
        // Linking the tab bar to the pager keeps the selected tab and the visible page in step.
        tlBindAccount.setupWithViewPager(vpBindAccount);

    }

    @Override
    public void initListeners() {

    }

}
