/*
 * Shows the goods of one order, lets the user pick a coupon and pays the order with coins. The
 * order id and type come from the intent extras. initData fills orderList, sums the prices into
 * totalPrice and refreshes the labels. A chosen coupon comes back through onActivityResult as
 * ticketId and couponValue, which updatePrice and payOrder then use. After a successful payment
 * the activity sets RESULT_OK and closes, first opening the on-demand list when type is
 * "goOndemandList".
 */
package com.valrira.mmce.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valrira.mmce.R;
import com.valrira.mmce.adapter.ListViewConfirmOrderAdapter;
import com.valrira.mmce.baseclass.BaseActivity;
import com.valrira.mmce.baseclass.BaseResponse;
import com.valrira.mmce.bean.OrderInfoBean;
import com.valrira.mmce.callback.HttpCallback;
import com.valrira.mmce.view.TopBar;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * 确认订单：显示订单商品，选择优惠券，用超级币支付
 */
public class ConfirmOrderActivity extends BaseActivity {
    public TopBar topbar;
    public ListView lvConfirmorder;
    public TextView tvSubmitOrder;
    public TextView tvPrice;
    public TextView tvPriceTotal;
    public RelativeLayout rlBottomBar;

    public RelativeLayout rlCoupon;
    public TextView tvCoupon;
    public CheckBox cbCoin;

    public String orderId;
    public String type;//"goOndemandList"：点播视频订单，支付后进入点播列表
    public String ticketId = "";//选中的优惠券id
    public int couponValue = 0;//优惠券抵扣的超级币
    public int totalPrice = 0;
    /**
     * The adapter holds this same list, so it is cleared and refilled in place rather than
     * replaced.
     */
    public List<OrderInfoBean.OrderCommonBean> orderList = new ArrayList<>();
    public ListViewConfirmOrderAdapter adapter;
    public String priceFormat = "%d超级币";

    @Override
    public int getLayoutId() {
        return R.layout.activity_confirm_order;
    }

    @Override
    public void initViews() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            orderId = bundle.getString("id", "");
            type = bundle.getString("type", "");
        }
        rlCoupon = (RelativeLayout) findViewById(R.id.rl_coupon);
        tvCoupon = (TextView) findViewById(R.id.tv_coupon);
        cbCoin = (CheckBox) findViewById(R.id.cb_coin);
        adapter = new ListViewConfirmOrderAdapter(context, orderList, true);
        lvConfirmorder.setAdapter(adapter);
        // Runs before the order arrives, so both labels show 0超级币 until initData's response lands.
        updatePrice();
    }

    @Override
    public void initData() {
        showLoadingDialog("正在加载中...");
        apiService.getOrderInfo(orderId).enqueue(new HttpCallback<BaseResponse<OrderInfoBean>>() {
            @Override
            public void onError(int code, String msg) {
                dismissLoadingDialog();
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Call<BaseResponse<OrderInfoBean>> call, BaseResponse<OrderInfoBean> response) {
                orderList.clear();
                OrderInfoBean bean = response.getData();
                if (bean != null && bean.getList() != null) {
                    orderList.addAll(bean.getList());
                }
                adapter.notifyDataSetChanged();
                // The total is reset before summing so that a repeated load does not add to the
                // old total. Each price goes through toInt, so "19.9" counts as 19 and an
                // unparsable price as 0.
                totalPrice = 0;
                for (OrderInfoBean.OrderCommonBean order : orderList) {
                    totalPrice += toInt(order.getPrice());
                }
                updatePrice();
                dismissLoadingDialog();
            }
        });
    }

    @Override
    public void initListeners() {
        topbar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        //选择优惠券
        rlCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The coupon picker gets inWay 1 and the order id as an int (an unparsable id
                // becomes 0), so it can list the coupons that fit this order.
                Intent intent = new Intent(context, MyCouponNoDisActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("inWay", 1);
                bundle.putInt("orderId", toInt(orderId));
                intent.putExtras(bundle);
                startActivityForResult(intent, 16);
            }
        });
        //提交订单
        tvSubmitOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payOrder();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matches result code 16 from the coupon picker, which returns the chosen coupon in the
        // extras checkedId and value.
        if (resultCode == 16 && data != null) {//选中了优惠券
            ticketId = data.getStringExtra("checkedId");
            couponValue = toInt(data.getStringExtra("value"));
            // For a value of "10" the coupon row reads "-10超级币".
            tvCoupon.setText("-" + String.format(priceFormat, couponValue));
            updatePrice();
        }
    }

    public final void payOrder() {
        showLoadingDialog("正在支付...");
        // The checkbox decides whether coins are used (1) or not (0). A missing coupon id is sent
        // as an empty string.
        int isCoin = cbCoin.isChecked() ? 1 : 0;
        apiService.postPayOrder(orderId, isCoin, ticketId == null ? "" : ticketId).enqueue(new HttpCallback<BaseResponse>() {
            @Override
            public void onError(int code, String msg) {
                dismissLoadingDialog();
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                dismissLoadingDialog();
                Toast.makeText(context, "购买成功!", Toast.LENGTH_SHORT).show();
                if ("goOndemandList".equals(type)) {
                    startActivity(new Intent(context, MyOndemandListActivity.class));
                }
                //通知上一页刷新
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    public final void updatePrice() {
        // The coupon is subtracted from the total and the result is floored at zero. A total of 30
        // with a 50 coupon shows 0超级币; a total of 30 with a 10 coupon shows 20超级币. The total label
        // always shows the sum before the discount.
        int payPrice = Math.max(totalPrice - couponValue, 0);
        tvPrice.setText(String.format(priceFormat, payPrice));
        tvPriceTotal.setText("总价:" + String.format(priceFormat, totalPrice));
    }

    //价格可能带小数，按整数超级币计算
    public static int toInt(String number) {
        if (number == null || number.trim().length() == 0) {
            return 0;
        }
        try {
            // Parses the text as a double and truncates toward zero: "12.9" gives 12 and "-3.5"
            // gives -3. Null, blank or non-numeric text gives 0. Values beyond the int range clamp
            // to Integer.MIN_VALUE or Integer.MAX_VALUE under Java's narrowing rules.
            return (int) Double.parseDouble(number.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
