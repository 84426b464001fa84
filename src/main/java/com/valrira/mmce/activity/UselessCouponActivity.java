/*
 * Lists the user's expired coupons and lets them clear all of them at once. initViews sets up an
 * empty list and adapter. initData asks the server for expired coupons, shows them and joins their
 * ids into couponIds. The top bar's right text then sends those ids, with the session and CSRF
 * tokens, to the clear endpoint and empties the list on success.
 */
package com.valrira.mmce.activity;

import com.valrira.mmce.R;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.valrira.mmce.adapter.RvUselessCouponAdapter;
import com.valrira.mmce.baseclass.BaseActivity;
import com.valrira.mmce.baseclass.BaseResponse;
import com.valrira.mmce.bean.UselessCouponBean;
import com.valrira.mmce.callback.HttpCallback;
import com.valrira.mmce.net.TokenStore;
import com.valrira.mmce.view.TopBar;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class UselessCouponActivity extends BaseActivity {

    public TopBar topBar;
    public RecyclerView rvMyCoupon;
    public TextView tvNomre;
    public List expiredCoupons = new ArrayList();
    public RvUselessCouponAdapter adapter;
    /**
     * Holds the comma-joined ids of the last non-empty load, such as "3,7,9", and stays null until
     * such a load.
     */
    public String couponIds;

    @Override
    public void initListeners() {
        topBar.getTv_right().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks the list rather than couponIds; the list is only non-empty after a load
                // that also set couponIds.
                if (expiredCoupons != null && expiredCoupons.size() != 0) {
                    apiService.clearUselessCoupon(TokenStore.getTokenStore().getToken(), couponIds, TokenStore.getTokenStore().getCsrfToken()).enqueue(new HttpCallback<BaseResponse>() {

                        @Override
                        public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                            // expiredCoupons now refers to the server's list, which was handed to
                            // the adapter, so that list is emptied and replaceItems is then passed
                            // the empty list.
                            expiredCoupons.clear();
                            adapter.replaceItems(expiredCoupons);
                        }

                        @Override
                        public void onError(int errorCode, String msg) {

                        }
                    });
                }else {
                    Toast.makeText(context,"已经没有优惠券可以清理！",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_useless_coupon;
    }

    @Override
    public void initData() {
        apiService.getUselessCoupon(TokenStore.getTokenStore().getToken()).enqueue(new HttpCallback<BaseResponse<UselessCouponBean>>() {
            @Override
            public void onError(int errorCode, String msg) {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Call<BaseResponse<UselessCouponBean>> call, BaseResponse<UselessCouponBean> response) {
                // Replaces the field with the server's list, so the list made in initViews is
                // dropped.
                expiredCoupons = response.getData().getExpired();
                if(expiredCoupons.size() != 0) {
                    adapter.replaceItems(expiredCoupons);
                    // With ids 3, 7 and 9 the loop yields "3", then "3,7", then "3,7,9"; a single
                    // coupon gives just its id.
                    if(response.getData().getExpired().size() == 1) {
                        couponIds = response.getData().getExpired().get(0).getId();
                    }else {
                        for (int i = 0; i < response.getData().getExpired().size(); i++){
                            if(i == 0) {
                                couponIds = response.getData().getExpired().get(i).getId();
                            }else {
                                couponIds = couponIds + "," + response.getData().getExpired().get(i).getId();
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    public void initViews() {
        // Starts empty, so the clear button shows its toast until a load brings coupons.
        expiredCoupons = new ArrayList();
        adapter = new RvUselessCouponAdapter(context,expiredCoupons);
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false);
        rvMyCoupon.setLayoutManager(layoutManager1);
        rvMyCoupon.setAdapter(adapter);
    }
}
