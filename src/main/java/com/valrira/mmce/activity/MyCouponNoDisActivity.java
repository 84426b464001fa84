/*
 * Shows the user's coupons in a vertical list, in one of two modes taken from the launching
 * intent: mode 0 fetches all of the user's coupons, and mode 1 fetches the coupons for one order
 * and keeps only the usable ones. The BaseActivity hooks build the adapter first, then wire the
 * top bar, then start the request, so the adapter and couponList exist before any response
 * arrives. Each successful response is flattened by fillCoupons into the shared couponList, which
 * is then handed to the adapter. The top bar's right text opens UselessCouponActivity.
 */
package com.valrira.mmce.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.valrira.mmce.R;
import com.valrira.mmce.adapter.RvMyCouponNoDisAdapter;
import com.valrira.mmce.baseclass.BaseActivity;
import com.valrira.mmce.baseclass.BaseResponse;
import com.valrira.mmce.bean.MyCouponBean;
import com.valrira.mmce.bean.MyCouponNoDisBean;
import com.valrira.mmce.callback.HttpCallback;
import com.valrira.mmce.net.TokenStore;
import com.valrira.mmce.view.TopBar;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class MyCouponNoDisActivity extends BaseActivity {

    public TopBar topBar;
    public RecyclerView rvMycoupon;

    /**
     * The adapter receives this list at construction, and fillCoupons clears and refills it on
     * every successful response.
     */
    public List<MyCouponNoDisBean> couponList;
    public RvMyCouponNoDisAdapter adapter;
    public int orderId;
    /**
     * Either 0 or 1 from the intent extras. Bundle.getInt gives 0 when the key is absent, so a
     * launch without it runs in mode 0.
     */
    public int inWay;
    @Override
    public int getLayoutId() {
        return R.layout.activity_my_coupon_no_dis;
    }

    @Override
    public void initViews() {
        Bundle bundle = getIntent().getExtras();
        inWay = bundle.getInt("inWay");
        orderId = bundle.getInt("orderId");
        couponList = new ArrayList<MyCouponNoDisBean>();
        // Mode 0 passes -1 in place of an order id. Any other inWay value builds the order-mode
        // adapter with the received orderId.
        if (inWay == 0) {
            adapter = new RvMyCouponNoDisAdapter(context, couponList, 0, -1);
        } else {
            adapter = new RvMyCouponNoDisAdapter(context, couponList, 1, orderId);
        }
        LinearLayoutManager llm = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        rvMycoupon.setLayoutManager(llm);
        rvMycoupon.setAdapter(adapter);
    }

    @Override
    public void initListeners() {
        topBar.getTv_right().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent (context,UselessCouponActivity.class);
                startActivity(intent);

            }
        });
    }

    @Override
    public void initData() {
        // Values other than 0 and 1 start no request, so the list stays empty.
        if (inWay == 0) {
            //查询我的优惠券
            loadUsableCoupons();
        } else if (inWay == 1) {
            //查询某个订单可以使用的优惠券
            loadOrderUsableCoupons();
        }
    }

    public final void loadUsableCoupons() {
        apiService.getUsableCouponData(TokenStore.getTokenStore().getToken()).enqueue(new HttpCallback<BaseResponse<MyCouponBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<MyCouponBean>> call, BaseResponse<MyCouponBean> response) {
                MyCouponBean couponBeen = response.getData();
                // A null data payload only shows a toast, leaving couponList and the adapter as
                // they were.
                if (couponBeen != null) {
                    fillCoupons(couponBeen, 0);
                    adapter.replaceItems(couponList);
                } else {
                    Toast.makeText(context, "暂无优惠券！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    public final void loadOrderUsableCoupons() {
        // Calls the same service method as the mode-0 request, with orderId added as a second
        // argument.
        apiService.getUsableCouponData(TokenStore.getTokenStore().getToken(), orderId).enqueue(new HttpCallback<BaseResponse<MyCouponBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<MyCouponBean>> call, BaseResponse<MyCouponBean> response) {
                MyCouponBean couponBeen = response.getData();
                if (couponBeen != null) {
                    fillCoupons(couponBeen, 1);
                    adapter.replaceItems(couponList);
                } else {
                    Toast.makeText(context, "暂无优惠券！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    /**
     * 填充数据源
     *
     * @param couponBeen
     * @param inWay      0为查询我的优惠券的数据，1位根据订单查询优惠券数据
     */
    public final void fillCoupons(MyCouponBean couponBeen, int inWay) {
        // Clearing first keeps repeated responses from stacking items. Convert entries are
        // appended before reduction entries, and only the reduction copies carry a value. In mode
        // 1 only entries with usable == 1 are kept. For example, two convert entries with usable 1
        // and 0, plus one reduction entry with usable 1, give three items in mode 0 and two in
        // mode 1.
        couponList.clear();
        if (couponBeen.getConvert() != null && couponBeen.getConvert().size() != 0) {
            for (MyCouponBean.ConvertEntity c : couponBeen.getConvert()) {
                MyCouponNoDisBean couponNoDisBean = new MyCouponNoDisBean();
                couponNoDisBean.setExpire_time(c.getExpire_time());
                couponNoDisBean.setId(c.getId());
                couponNoDisBean.setName(c.getName());
                couponNoDisBean.setType(c.getType());
                couponNoDisBean.setType_name(c.getType_name());
                couponNoDisBean.setUsable(c.getUsable());
                if (inWay == 1) {
                    if (c.getUsable() == 1) {
                        couponList.add(couponNoDisBean);
                    }
                } else {
                    couponList.add(couponNoDisBean);
                }
            }
        }
        // A null or empty reduction list adds nothing, in the same way as the convert check above.
        if (couponBeen.getReduction() != null && couponBeen.getReduction().size() != 0) {
            for (MyCouponBean.ReductionEntity re : couponBeen.getReduction()) {
                MyCouponNoDisBean couponNoDisBean = new MyCouponNoDisBean();
                couponNoDisBean.setExpire_time(re.getExpire_time());
                couponNoDisBean.setId(re.getId());
                couponNoDisBean.setName(re.getName());
                couponNoDisBean.setUsable(re.getUsable());
                couponNoDisBean.setType(re.getType());
                couponNoDisBean.setType_name(re.getType_name());
                couponNoDisBean.setValue(re.getValue());
                if (inWay == 1) {
                    if (re.getUsable() == 1) {
                        couponList.add(couponNoDisBean);
                    }
                } else {
                    couponList.add(couponNoDisBean);
                }
            }
        }
    }
}
