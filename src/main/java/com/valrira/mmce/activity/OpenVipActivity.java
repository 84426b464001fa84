/*
 * Lists VIP packages in a three-column grid and lets the user tap one to select it. The open
 * button starts VipOpenActivity with the selected package's id, months and price. The activity
 * listens on the EventBus for PaySuccessEvent from initViews until onDestroy. When that event
 * arrives, onResult sets result code 5026 and closes this page. The selection lives in the
 * adapter's selectedPosition, which is set to 0 after loading and changed by taps.
 */
package com.valrira.mmce.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.valrira.mmce.R;
import com.valrira.mmce.adapter.RvVipCenterAdapter;
import com.valrira.mmce.baseclass.BaseActivity;
import com.valrira.mmce.baseclass.BaseResponse;
import com.valrira.mmce.bean.VipPackageBean;
import com.valrira.mmce.callback.HttpCallback;
import com.valrira.mmce.view.TopBar;

import java.util.ArrayList;
import java.util.Map;

import event.DataCallback;
import event.EventBus;
import event.PaySuccessEvent;
import event.RequestResult;
import retrofit2.Call;
import statusbar.StatusBarUtils;

/**
 * 会员中心：选择会员套餐，去开通(VipOpenActivity)；支付成功后通知上一页(5026)
 */
public class OpenVipActivity extends BaseActivity implements DataCallback<PaySuccessEvent> {

    public TopBar topbar;
    public RecyclerView rvVipPackage;
    public Button btnOpenVip;

    public RvVipCenterAdapter adapter;

    @Override
    public int getLayoutId() {
        // Sets the status bar to the VIP color as a side effect whenever the layout id is
        // requested.
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(context, R.color.dot_vip));
        return R.layout.activity_open_vip;
    }

    @Override
    public void initViews() {
        topbar = (TopBar) findViewById(R.id.topbar);
        rvVipPackage = (RecyclerView) findViewById(R.id.rv_vip_package);
        btnOpenVip = (Button) findViewById(R.id.btn_open_vip);
        adapter = new RvVipCenterAdapter(context, new ArrayList<VipPackageBean>());
        rvVipPackage.setLayoutManager(new GridLayoutManager(context, 3));
        rvVipPackage.setAdapter(adapter);
        // Only PaySuccessEvent is subscribed; the matching unregister is in onDestroy.
        EventBus.getInstance().register(this, PaySuccessEvent.class);
    }

    @Override
    public void initData() {
        showLoadingDialog("正在加载中...");
        apiService.getVipPackageInfo().enqueue(new HttpCallback<BaseResponse<Map<String, VipPackageBean>>>() {
            @Override
            public void onError(int code, String msg) {
                dismissLoadingDialog();
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Call<BaseResponse<Map<String, VipPackageBean>>> call, BaseResponse<Map<String, VipPackageBean>> response) {
                Map<String, VipPackageBean> packages = response.getData();
                if (packages != null) {
                    // Packages arrive as a map and only its values are shown, in the map's
                    // iteration order. A null map leaves the grid as it was.
                    adapter.replaceItems(new ArrayList<>(packages.values()));
                }
                // The first package is preselected even when none loaded; the open button checks
                // for that empty case.
                adapter.setSelectedPosition(0);
                dismissLoadingDialog();
            }
        });
    }

    @Override
    public void initListeners() {
        //点击套餐切换选中
        final GestureDetector detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Maps the tap point to the item view under it. A tap that lands on no item
                // changes nothing.
                View child = rvVipPackage.findChildViewUnder(e.getX(), e.getY());
                if (child != null) {
                    int position = rvVipPackage.getChildAdapterPosition(child);
                    if (position != RecyclerView.NO_POSITION) {
                        adapter.setSelectedPosition(position);
                    }
                }
                return true;
            }
        });
        rvVipPackage.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                detector.onTouchEvent(e);
                return false;
            }
        });
        btnOpenVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no items, looking up selectedPosition (0 after loading) would be out of
                // range, so the button stops here.
                if (adapter.getItems().size() == 0) {
                    Toast.makeText(context, "暂无会员套餐", Toast.LENGTH_SHORT).show();
                    return;
                }
                VipPackageBean bean = adapter.getItems().get(adapter.selectedPosition);
                Intent intent = new Intent(context, VipOpenActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("vipId", bean.getId());
                bundle.putInt("selectedMonth", bean.getMonths());
                bundle.putInt("selectedMonthPrice", bean.getPrice());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    //VipOpenActivity支付成功
    @Override
    public void onResult(RequestResult<PaySuccessEvent> result) {
        // Result code 5026 tells the opener that payment succeeded, and this page then closes.
        setResult(5026);
        finish();
    }

    @Override
    public void onDestroy() {
        EventBus.getInstance().unregister(this);
        super.onDestroy();
    }
}
