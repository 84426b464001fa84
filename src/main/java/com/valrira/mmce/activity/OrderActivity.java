/*
 * Shows orders in five tabs. Each tab is an OrderFragment created with its index as the order
 * type, and the page opens on the tab named by the "type" extra. An order change reported by a
 * fragment through OrderActionListener reloads every tab from page 1. So does a return from
 * request code 5004, 5005 or 5006.
 */
package com.valrira.mmce.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.valrira.mmce.R;
import com.valrira.mmce.baseclass.BaseActivity;
import com.valrira.mmce.fragment.OrderFragment;
import com.valrira.mmce.view.TopBar;

import java.util.ArrayList;
import java.util.List;

import app.ui.adapter.TabPagerAdapter;

/**
 * 我的订单：全部、待支付、已支付、已取消、退款 五个标签
 */
public class OrderActivity extends BaseActivity implements OrderFragment.OrderActionListener {

    public TopBar topbar;
    public TabLayout tlOrder;
    public ViewPager vpOrder;

    public List<Fragment> fragments = new ArrayList<>();
    public String[] titles = {"全部", "待支付", "已支付", "已取消", "退款"};

    @Override
    public int getLayoutId() {
        return R.layout.activity_order;
    }

    @Override
    public void initViews() {
        topbar = (TopBar) findViewById(R.id.topbar);
        tlOrder = (TabLayout) findViewById(R.id.tl_order);
        vpOrder = (ViewPager) findViewById(R.id.vp_order);
        //type与getOrder的type一致：0全部 1待支付 2已支付 3已取消 4退款
        for (int i = 0; i < titles.length; i++) {
            fragments.add(OrderFragment.newInstance(i));
        }
        // A page limit equal to the tab count keeps all five fragments alive while the user
        // switches tabs.
        vpOrder.setOffscreenPageLimit(titles.length);
        vpOrder.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), fragments, titles));
        tlOrder.setupWithViewPager(vpOrder);
        int type = 0;
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            try {
                // The type extra is a string such as "4"; a non-numeric value falls back to 0.
                type = Integer.parseInt(bundle.getString("type", "0"));
            } catch (NumberFormatException e) {
                type = 0;
            }
        }
        // Type 0 needs no switch because the first tab is already current; values outside 1..4
        // also stay on it.
        if (type > 0 && type < titles.length) {
            vpOrder.setCurrentItem(type);
        }
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListeners() {
    }

    //订单状态变了，所有标签都要刷新
    public final void refreshTabs() {
        // Each fragment's page is reset to 1 before its refresh, so every tab reloads from its
        // first page.
        for (Fragment fragment : fragments) {
            ((OrderFragment) fragment).page = 1;
            ((OrderFragment) fragment).refreshData();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //5004申请退款 5005去支付 5006再次购买
        if (requestCode == 5004 || requestCode == 5005 || requestCode == 5006) {
            // Reloads on these request codes whatever the result code, so a screen that was backed
            // out of also triggers a reload.
            refreshTabs();
        }
    }

    @Override
    public void onOrderDeleted() {
        refreshTabs();
    }

    @Override
    public void onOrderCancelled() {
        refreshTabs();
    }

    @Override
    public void onOrderConfirmed() {
        refreshTabs();
    }

    @Override
    public void onRefundCancelled() {
        refreshTabs();
    }
}
