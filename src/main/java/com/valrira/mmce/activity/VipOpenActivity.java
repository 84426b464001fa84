/*
 * Sells a VIP membership: the screen shows the month count and price passed in by the caller and
 * lets the user choose Alipay or WeChat Pay. On confirm it creates an order on the server and then
 * fetches payment parameters for the chosen method. The WeChat branch builds a PayReq, hands it to
 * the WeChat app and closes the screen without waiting for a result. The Alipay branch builds a
 * quoted key=value order string and appends the URL-encoded signature. It then runs the blocking
 * PayTask on a worker thread and posts the raw result to handler, which reports it on the main
 * thread. The string paymethod is the shared state: the row click listeners set it, and the
 * confirm button and order callback read it.
 */
package com.valrira.mmce.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.valrira.mmce.R;
import com.valrira.mmce.baseclass.BaseActivity;
import com.valrira.mmce.baseclass.BaseResponse;
import com.valrira.mmce.bean.AliPayInfoBean;
import com.valrira.mmce.bean.VipOrderBean;
import com.valrira.mmce.bean.WxPayInfoBean;
import com.valrira.mmce.callback.HttpCallback;
import com.valrira.mmce.view.IconTextView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.util.AlipayResult;
import app.util.ToastUtil;

import event.EventBus;
import event.RequestResult;

import event.PaySuccessEvent;

import statusbar.StatusBarUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import retrofit2.Call;

public class VipOpenActivity extends BaseActivity {
    public ImageView tvVipOpenTop;//背景图片
    public TextView tvVipOpenTime;

    public TextView tvVipOpenPrice;//价格

    public IconTextView itvWxpay;
    public ImageView ivWxpayCheck;
    public RelativeLayout rlWxpay;
    public IconTextView itvAlipay;
    public ImageView ivAlipayCheck;
    public RelativeLayout rlAlipay;
    public Button btnConfirm;
    /**
     * Holds either "alipay" or "wxpay". The two row listeners set it, and the confirm click and
     * the createOrder response read it to decide which payment request to make.
     */
    public String paymethod;
    public IWXAPI wxApi;
    /**
     * Sent to createOrder as the order's product id. It stays 0 when the intent carries no extras.
     */
    public int vip_id;//vip读取的id
    public int vip_open_month_time;//选择开通时间的月份
    public int vip_month_price;//月份的价格


    @Override
    public int getLayoutId() {
        // Sets the status bar colour as a side effect of being asked for the layout id.
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(context, R.color.dot_vip));
        return R.layout.activity_vip_open;
    }

    @Override
    public void initViews() {

        // Bundle.getInt returns 0 for a missing key, so an absent "selectedMonthPrice" shows "¥0".
        // With no extras at all, the labels keep their layout text and vip_id stays 0.
        Bundle b = this.getIntent().getExtras();
        if (b != null) {
            vip_id = b.getInt("vipId");
            vip_open_month_time = b.getInt("selectedMonth");
            vip_month_price = b.getInt("selectedMonthPrice");
            // For example, with selectedMonth 3 and selectedMonthPrice 198, the labels end in
            // "3个月会员" and read "¥198". The bound views must already be set when this runs.
            tvVipOpenTime.setText("初中数学全套精讲" + vip_open_month_time + "个月会员");
            tvVipOpenPrice.setText("¥" + vip_month_price);

        }
        // Alipay is the default, so a user who never taps a row pays with Alipay. This also keeps
        // the flow working when the WeChat row is hidden.
        paymethod = "alipay";

        // Creates the WeChat API handle that is used later for isWXAppInstalled and sendReq.
        // registerApp uses the same app id.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {
        rlAlipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                paymethod = "alipay";
                ivAlipayCheck.setBackgroundResource(R.drawable.pay_yes);
                ivWxpayCheck.setBackgroundResource(R.drawable.pay_no);
            }
        });
        // WeChat Pay is not offered under this package name
        String packageName=this.getPackageName();
        // Hiding the row also removes its click target, and paymethod starts as "alipay", so the
        // WeChat path cannot be chosen under this package name.
        if(packageName.equals("com.valrira.mmcela")){
            rlWxpay.setVisibility(View.GONE);
        }
        rlWxpay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                paymethod = "wxpay";
                ivAlipayCheck.setBackgroundResource(R.drawable.pay_no);
                ivWxpayCheck.setBackgroundResource(R.drawable.pay_yes);
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is shown before the install check, so the early return must dismiss
                // it. On the success path it stays up through createOrder and is dismissed only by
                // the pay-info callbacks.
                showLoadingDialog("正在加载中...");
                if (paymethod.equals("wxpay") && !wxApi.isWXAppInstalled()) {
                    ToastUtil.show(context, "请先安装微信应用", Toast.LENGTH_SHORT);
                    dismissLoadingDialog();
                    return;
                }
                // createOrder registers the order. Its returned order id is then used to ask the
                // server for the parameters of the chosen payment method.
                apiService.createOrder(paymethod, vip_id).enqueue(new HttpCallback<BaseResponse<VipOrderBean>>() {
                    @Override
                    public void onError(int code, String msg) {
                        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(Call<BaseResponse<VipOrderBean>> call, BaseResponse<VipOrderBean> response) {
                        VipOrderBean vipOrderBean = response.getData();
                        // paymethod is read again here, when the response arrives, to pick the
                        // follow-up request.
                        if (paymethod.equals("wxpay")) {
                            requestWxPayInfo(vipOrderBean.getOrderid());
                        } else if (paymethod.equals("alipay")) {
                            requestAliPayInfo(vipOrderBean.getOrderid());
                        }
                    }
                });


            }
        });
    }

    public final void requestWxPayInfo(int order_id) {
        // The constant arguments are passed through unchanged. The response carries the fields
        // that PayReq needs.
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
                // PayReq holds the timestamp as a String, so the getter's value is turned into
                // text with + "".
                req.timeStamp = wxPayInfoBean.getTimestamp() + "";
                req.sign = wxPayInfoBean.getSign();
                // WeChat echoes the transaction value back in its response, so "openVip" can mark
                // which flow a result belongs to.
                req.transaction = "openVip";
                wxApi.sendReq(req);
                // The screen closes right after handing off to WeChat, so the payment outcome is
                // not delivered to this activity.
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
        // Chains key="value" pairs joined by &: seven values from the server, then three fixed
        // ones. For example, partner P and seller S start the string as partner="P"&seller_id="S".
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
        // The server's signature is passed separately so payWithAliPay can encode it before
        // appending it.
        payWithAliPay(orderInfo, aliPayInfo.getSign());
    }

    public void payWithAliPay(String content, String sign) {
        try {
            // URL-encodes the signature, turning characters such as +, / and = into %2B, %2F and
            // %3D. If encoding threw, sign would keep its raw value.
            sign = URLEncoder.encode(sign, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The final string ends with &sign="<encoded>"&sign_type="RSA" after the order fields.
        final String orderInfo = content + "&sign=" + "\"" + sign + "\"" + "&sign_type=\"RSA\"";
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // PayTask.pay blocks until the Alipay flow ends, so it runs on this new thread
                // rather than the main thread. The result string goes to handler as message 1.
                PayTask alipay = new PayTask(VipOpenActivity.this);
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
                    // AlipayResult parses the raw result. Status "9000" is treated as paid and
                    // "8000" as still being confirmed; anything else is a failure, with the memo
                    // appended to the message.
                    AlipayResult payResult = new AlipayResult((String) msg.obj);
                    String resultInfo = payResult.getMemo();
                    String resultStatus = payResult.getResultStatus();
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(VipOpenActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        RequestResult<PaySuccessEvent> requestResult = new RequestResult<>(new PaySuccessEvent());
                        // Posts a PaySuccessEvent, wrapped in RequestResult, so EventBus
                        // subscribers learn of the purchase; then the screen closes.
                        EventBus.getInstance().post(requestResult);
                        finish();
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        // On "8000" the screen stays open and no event is posted.
                        Toast.makeText(VipOpenActivity.this, "支付结果确认中", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(VipOpenActivity.this, "支付失败" + resultInfo, Toast.LENGTH_SHORT).show();
                    }

                    break;
                }
            }
        }
    };
}
