/*
 * Shows one message whose text, date and kind arrive as intent extras, with no network request.
 * When type is "order", the title switches to the order-message title and a button opens
 * OrderActivity on the tab given by orderType. Any other type, including the default "remind" used
 * when none is given, hides that button.
 */
package com.valrira.mmce.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.valrira.mmce.R;
import com.valrira.mmce.baseclass.BaseActivity;
import com.valrira.mmce.view.TopBar;
import com.umeng.analytics.MobclickAgent;

/**
 * 消息详情：订单消息或学习提醒
 */
public class MessageDetailActivity extends BaseActivity {

    public TopBar topbar;
    public TextView tvDate;
    public TextView tvMessage;
    public Button btnOrder;

    public String type;
    //订单消息对应的订单列表类型，退款为4
    public int orderType;

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_detail;
    }

    @Override
    public void initViews() {
        topbar = (TopBar) findViewById(R.id.topbar);
        tvDate = (TextView) findViewById(R.id.tv_date);
        tvMessage = (TextView) findViewById(R.id.tv_message);
        btnOrder = (Button) findViewById(R.id.btn_order);
    }

    @Override
    public void initData() {
        Bundle bundle = getIntent().getExtras();
        // A missing extras bundle is replaced by an empty one so that every default below applies.
        if (bundle == null) {
            bundle = new Bundle();
        }
        type = bundle.getString("type", "remind");
        orderType = bundle.getInt("orderType", 0);
        tvMessage.setText(bundle.getString("message", ""));
        tvDate.setText(bundle.getString("date", ""));
        if ("order".equals(type)) {
            topbar.setTitle(getString(R.string.title_activity_order_message));
            btnOrder.setVisibility(View.VISIBLE);
        } else {
            topbar.setTitle(getString(R.string.title_activity_default_message));
            btnOrder.setVisibility(View.GONE);
        }
    }

    @Override
    public void initListeners() {
        btnOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, OrderActivity.class);
                // Sent as a string because OrderActivity parses its "type" extra from a string.
                // The default 0, or any value outside 1..4, leaves that page on its first tab.
                intent.putExtra("type", String.valueOf(orderType));
                startActivity(intent);
            }
        });
    }

    @Override
    public void onResume() {
        // Paired with onPageEnd in onPause under the same name for Umeng page timing.
        MobclickAgent.onPageStart("消息详情页面");
        super.onResume();
    }

    @Override
    public void onPause() {
        MobclickAgent.onPageEnd("消息详情页面");
        super.onPause();
    }
}
