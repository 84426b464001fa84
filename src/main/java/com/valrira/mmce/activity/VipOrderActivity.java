/*
 * Lists the user's VIP orders and lets the user pay one of them. initViews creates the shared
 * orders list and the adapter over it; initData fetches the history into that list, or shows the
 * blank layout when the server returns nothing. On a pay click from the adapter, the order's
 * stored payport picks WeChat Pay or Alipay. The payment then runs as on the VIP opening screen:
 * fetch method-specific parameters, then either hand them to the WeChat app or run Alipay's
 * PayTask on a worker thread and report the result through handler on the main thread.
 */
package com.valrira.mmce.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.valrira.mmce.R;
import com.valrira.mmce.adapter.RvVipOrderAdapter;
import com.valrira.mmce.baseclass.BaseActivity;
import com.valrira.mmce.baseclass.BaseResponse;
import com.valrira.mmce.bean.AliPayInfoBean;
import com.valrira.mmce.bean.VipOrderHistoryBean;
import com.valrira.mmce.bean.WxPayInfoBean;
import com.valrira.mmce.callback.HttpCallback;
import com.valrira.mmce.view.TopBar;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mm.opensdk.constants.Build;

import app.util.AlipayResult;
import app.util.ToastUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import statusbar.StatusBarUtils;

import retrofit2.Call;

public class VipOrderActivity extends BaseActivity implements RvVipOrderAdapter.OnPayClickListener {

    public RecyclerView rvVipOrder;
    public TopBar topbar;
    public TextView tvBlankDes;
    public FrameLayout layoutBlank;
    /**
     * Passed to the adapter at construction and again through replaceItems. onPayClick resolves
     * adapter positions against it.
     */
    public List<VipOrderHistoryBean> orders;
    public RvVipOrderAdapter adapter;
    public IWXAPI wxApi;

    @Override
    public int getLayoutId() {
        StatusBarUtils.setStatusBarColor(this, Color.WHITE);
        return R.layout.activity_vip_order;
    }

    @Override
    public void initData() {
        // On error only the dialog is dismissed: no message is shown and the list stays empty.
        showLoadingDialog("正在加载中...");
        apiService.getVipOrderHistoryInfo().enqueue(new HttpCallback<BaseResponse<List<VipOrderHistoryBean>>>() {
            @Override
            public void onError(int code, String msg) {
                dismissLoadingDialog();
            }

            @Override
            public void onSuccess(Call<BaseResponse<List<VipOrderHistoryBean>>> call, BaseResponse<List<VipOrderHistoryBean>> response) {
                List<VipOrderHistoryBean> vipOrderHistoryBean = response.getData();
                // A null list and an empty list both show the blank layout.
                if (vipOrderHistoryBean == null || vipOrderHistoryBean.size() == 0){
                    layoutBlank.setVisibility(View.VISIBLE);
                }else {
                    layoutBlank.setVisibility(View.GONE);
                    // addAll appends to whatever orders already holds, so each successful load
                    // adds to the list instead of replacing it.
                    orders.addAll(vipOrderHistoryBean);
                    adapter.replaceItems(orders);
                }
                dismissLoadingDialog();
            }
        });
    }

    @Override
    public void initViews() {
        // Creates the WeChat API handle that onPayClick and requestWxPayInfo use.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");

        // orders and adapter must exist before the history response arrives, because initData's
        // callback uses both.
        orders = new ArrayList<>();
        adapter = new RvVipOrderAdapter(context, orders);
        adapter.setListener(this);
        rvVipOrder.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        rvVipOrder.setAdapter(adapter);
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void onPayClick(int position) {
        showLoadingDialog("正在加载中...");
        // position comes from the adapter and indexes orders. The pay method comes from the order
        // itself rather than from a choice on this screen.
        VipOrderHistoryBean order = orders.get(position);
        String paymethod = order.getPayport();
        if (paymethod.equals("wxpay")) {
            if (!wxApi.isWXAppInstalled()) {
                ToastUtil.show(context, "请先安装微信应用", Toast.LENGTH_SHORT);
                dismissLoadingDialog();
                return;
            } else if (wxApi.getWXAppSupportAPI() < Build.PAY_SUPPORTED_SDK_INT) {
                ToastUtil.show(context, "请先更新微信应用", Toast.LENGTH_SHORT);
                dismissLoadingDialog();
                return;
            }
        }
        if (paymethod.equals("wxpay")) {
            // The order id is stored as a string and parsed here; Integer.parseInt throws
            // NumberFormatException if it is not a whole number. A payport other than these two
            // names starts no request.
            requestWxPayInfo(Integer.parseInt(order.getId()));
        } else if (paymethod.equals("alipay")) {
            requestAliPayInfo(Integer.parseInt(order.getId()));
        }
    }

    public final void requestWxPayInfo(int order_id) {
        apiService.getVipWxPayInfo(order_id, "uvip", "wxpay", "app", "APP", 476).enqueue(new HttpCallback<BaseResponse<WxPayInfoBean>>() {
            @Override
            public void onError(int code, String msg) {
                dismissLoadingDialog();
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Call<BaseResponse<WxPayInfoBean>> call, BaseResponse<WxPayInfoBean> response) {
                dismissLoadingDialog();
                WxPayInfoBean wxPayInfoBean = response.getData();
                PayReq req = new PayReq();
                req.appId = wxPayInfoBean.getAppid();
                req.partnerId = wxPayInfoBean.getPartnerid();
                req.prepayId = wxPayInfoBean.getPrepayid();
                req.packageValue = wxPayInfoBean.getPackagevalue();
                req.nonceStr = wxPayInfoBean.getNoncestr();
                req.timeStamp = wxPayInfoBean.getTimestamp() + "";
                req.sign = wxPayInfoBean.getSign();
                // WeChat echoes "buyCourse" back in its response, which sets this flow's results
                // apart from the "openVip" flow.
                req.transaction = "buyCourse";
                wxApi.sendReq(req);
                // The screen closes right after handing off to WeChat, so the payment outcome does
                // not come back here.
                finish();
            }
        });
    }

    public final void requestAliPayInfo(int orderId) {
        apiService.getVipAliPayInfo(orderId, "uvip", "alipay", "app").enqueue(new HttpCallback<BaseResponse<AliPayInfoBean>>() {
            @Override
            public void onError(int code, String msg) {
                dismissLoadingDialog();
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Call<BaseResponse<AliPayInfoBean>> call, BaseResponse<AliPayInfoBean> response) {
                dismissLoadingDialog();
                AliPayInfoBean aliPayInfo = response.getData();
                buildOrderInfo(aliPayInfo);
            }
        });
    }

    public final void buildOrderInfo(final AliPayInfoBean aliPayInfo) {

        // Joins seven server-supplied values and three fixed ones as key="value" pairs separated
        // by &. For example, partner P gives partner="P" at the start.
        String orderInfo = "partner=" + "\"" + aliPayInfo.getPartner() + "\"";
        orderInfo += "&seller_id=" + "\"" + aliPayInfo.getSeller_id() + "\"";
        orderInfo += "&out_trade_no=" + "\"" + aliPayInfo.getOut_trade_no() + "\"";
        orderInfo += "&subject=" + "\"" + aliPayInfo.getSubject() + "\"";
        orderInfo += "&body=" + "\"" + aliPayInfo.getBody() + "\"";
        orderInfo += "&total_fee=" + "\"" + aliPayInfo.getTotal_fee() + "\"";
        orderInfo += "&notify_url=" + "\"" + aliPayInfo.getNotify_url() + "\"";
        orderInfo += "&service=\"mobile.securitypay.pay\"";
        orderInfo += "&payment_type=\"1\"";
        orderInfo += "&_input_charset=\"utf-8\"";
        payWithAliPay(orderInfo, aliPayInfo.getSign());
    }

    public void payWithAliPay(String content, String sign) {
        try {
            // URL-encodes the signature, so + becomes %2B and / becomes %2F. If encoding threw,
            // the raw value would be used.
            sign = URLEncoder.encode(sign, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        final String orderInfo = content + "&sign=" + "\"" + sign + "\"" + "&sign_type=\"RSA\"";
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(VipOrderActivity.this);
                // The blocking PayTask.pay runs on this worker thread, and its result string is
                // posted to handler as message 1.
                String result = alipay.pay(orderInfo, true);
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    AlipayResult payResult = new AlipayResult((String) msg.obj);
                    String resultInfo = payResult.getMemo();
                    String resultStatus = payResult.getResultStatus();
                    // On "9000" this screen only toasts and closes; unlike VipOpenActivity, it
                    // posts no event. On "8000" it stays open, and any other status shows the
                    // failure memo.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(VipOrderActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        finish();
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        Toast.makeText(VipOrderActivity.this, "支付结果确认中", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(VipOrderActivity.this, "支付失败" + resultInfo, Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
            }
        }
    };
}
