/*
 * Top-up payment screen. The amount comes from the launching intent, the user picks Alipay or
 * WeChat Pay, and the confirm button starts a chain of server calls. First a recharge order is
 * created; its order id is then used to fetch signed payment parameters for the chosen channel,
 * which are handed to the Alipay SDK or the WeChat SDK. The chosen channel lives in the static
 * payType, shared by the click listeners and every callback. Alipay's blocking pay call runs on
 * its own thread, and its result comes back through payHandler.
 */
package com.valrira.mmce.activity;

import com.valrira.mmce.R;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.valrira.mmce.baseclass.BaseActivity;
import com.valrira.mmce.baseclass.BaseResponse;
import com.valrira.mmce.bean.AliPayBean;
import com.valrira.mmce.bean.RechargeOrderData;
import com.valrira.mmce.bean.WXPayBean;
import com.valrira.mmce.callback.HttpCallback;
import com.valrira.mmce.view.IconTextView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mm.opensdk.constants.Build;
import com.umeng.analytics.MobclickAgent;

import app.util.AlipayResult;
import app.util.ToastUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import retrofit2.Call;

public class PayActivity extends BaseActivity {

    public RelativeLayout layoutWechatpay;
    public RelativeLayout layoutAlipay;
    public PayTask alipayTask;
    public TextView tvPaymoney;
    public TextView tvSurepay;
    public IconTextView iconAlipay;
    public IconTextView iconAlipayCheck;
    public IconTextView iconWechatpay;
    public IconTextView iconWechatpayCheck;
    public IWXAPI wxApi;
    public int payMoney = 0;
    public View line;
    public FrameLayout activityPay;

    /**
     * 支付方式 6：微信支付 7：支付宝支付
     */
    public static int payType = 7;

    public static int setPayType(int payType) {
        PayActivity.payType = payType;
        return payType;
    }

    public static int getPayType() {
        return payType;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay;

    }

    @Override
    public void initViews() {
        // Each new screen starts on Alipay, whatever value an earlier screen left in the static
        // field.
        setPayType(7);
    }

    @Override
    public void initListeners() {
        layoutAlipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the two check icons show the choice: the picked one turns highlight blue
                // and the other turns light grey (232, 232, 232).
                iconAlipayCheck.setTextColor(ContextCompat.getColor(context, R.color.highlight_blue));
                iconWechatpayCheck.setTextColor(Color.rgb(232, 232, 232));
                setPayType(7);
            }
        });
        // For this package name the WeChat row is hidden, leaving Alipay as the only choice on
        // screen.
        if (getPackageName().equals("com.valrira.mmcela")) {
            layoutWechatpay.setVisibility(View.GONE);
        }
        layoutWechatpay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iconAlipayCheck.setTextColor(Color.rgb(232, 232, 232));
                iconWechatpayCheck.setTextColor(ContextCompat.getColor(context, R.color.highlight_blue));
                setPayType(6);

            }
        });
        tvSurepay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestRechargeOrder();
            }
        });
    }

    @Override
    public void onPause() {
        MobclickAgent.onPageEnd("在线充值页面");
        super.onPause();
    }

    @Override
    public void onResume() {
        MobclickAgent.onPageStart("在线充值页面");
        super.onResume();
    }

    @Override
    public void initData() {
        // The intent must carry an int extra named payMoney, which is unboxed here. A value of 50
        // shows "¥50"; a value of 0 leaves the label with its layout text.
        payMoney = (int) getIntent().getExtras().get("payMoney");
        if (payMoney != 0) {
            tvPaymoney.setText("¥" + payMoney);
        }
        // The WeChat API object is created and registered once per screen; requestRechargeOrder
        // relies on it for the install and version checks.
        wxApi = WXAPIFactory.createWXAPI(this, null);
        wxApi.registerApp("WECHAT_APP_ID");
    }

    /**
     * Sends the amount twice, together with the channel code "wxpay" or "alipay". For example, 50
     * paid by Alipay becomes postRechargeOrder(50, "alipay", "", 50).
     */
    public final void requestRechargeOrder() {
        String paymentCode = "alipay";
        // WeChat is checked before any order exists. If the app is missing, or its supported API
        // level is below the level payment needs, a toast is shown and no request is sent.
        if (getPayType() == 6) {
            if (!wxApi.isWXAppInstalled()) {
                ToastUtil.show(context, "请先安装微信应用", Toast.LENGTH_SHORT);
                return;
            } else if (wxApi.getWXAppSupportAPI() < Build.PAY_SUPPORTED_SDK_INT) {
                ToastUtil.show(context, "请先更新微信应用", Toast.LENGTH_SHORT);
                return;
            } else {
                paymentCode = "wxpay";
            }
        }
        //推向服务端生成充值明细
        apiService.postRechargeOrder(payMoney, paymentCode, "", payMoney).enqueue(new HttpCallback<BaseResponse<RechargeOrderData>>() {
            @Override
            public void onSuccess(Call<BaseResponse<RechargeOrderData>> call, BaseResponse<RechargeOrderData> response) {
                // payType is read when the response arrives, so a channel switched while the order
                // request was in flight decides which payment info is fetched. A null or empty
                // order id ends the flow without any message.
                String orderId = response.getData().getOrderid();
                if (orderId != null && !orderId.equals("")) {
                    switch (getPayType()) {
                        case 6:
                            requestWeChatPayInfo(orderId);
                            break;
                        case 7:
                            requestAliPayInfo(orderId);
                    }
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                Toast.makeText(PayActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Rebuilds the Alipay order string from the server's fields as key="value" pairs joined by &,
     * for example partner="P"&seller_id="S", then adds fixed service, payment type and charset
     * entries. The server's signature is appended afterwards by payWithAlipay.
     */
    public final void requestAliPayInfo(String orderId) {
        apiService.getPayInfo(orderId, "charge", "alipay", "app", 476).enqueue(new HttpCallback<BaseResponse<AliPayBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<AliPayBean>> call, BaseResponse<AliPayBean> response) {
                AliPayBean bean = response.getData();
                String payInfo = "partner=\"" + bean.getPartner() + "\"";
                payInfo += "&seller_id=\"" + bean.getSeller_id() + "\"";
                payInfo += "&out_trade_no=\"" + bean.getOut_trade_no() + "\"";
                payInfo += "&subject=\"" + bean.getSubject() + "\"";
                payInfo += "&body=\"" + bean.getBody() + "\"";
                payInfo += "&total_fee=\"" + bean.getTotal_fee() + "\"";
                payInfo += "&notify_url=\"" + bean.getNotify_url() + "\"";
                payInfo += "&service=\"mobile.securitypay.pay\"";
                payInfo += "&payment_type=\"1\"";
                payInfo += "&_input_charset=\"utf-8\"";
                String sign = bean.getSign();
                payWithAlipay(payInfo, sign);
            }

            @Override
            public void onError(int errorCode, String msg) {

            }
        });
    }

    public final void requestWeChatPayInfo(String orderId) {
        apiService.getWeChatPayInfo(orderId, "charge", "wxpay", "APP", 476).enqueue(new HttpCallback<BaseResponse<WXPayBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<WXPayBean>> call, BaseResponse<WXPayBean> response) {
                // The server's fields go unchanged into a PayReq, and sendReq hands it to the
                // WeChat app; this class does not handle the final payment outcome. A null body
                // skips the request without any message.
                WXPayBean bean = response.getData();
                if (bean != null) {
                    PayReq req = new PayReq();

                    req.appId = bean.getAppid();
                    req.partnerId = bean.getPartnerid();
                    req.prepayId = bean.getPrepayid();
                    req.packageValue = bean.getPackageX();
                    req.nonceStr = bean.getNoncestr();
                    req.timeStamp = bean.getTimestamp();
                    req.sign = bean.getSign();

                    boolean result = wxApi.sendReq(req);
                    String s = String.valueOf(result);

                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                Toast.makeText(PayActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The signature is URL-encoded before being quoted: a sign "ab+c=" becomes sign="ab%2Bc%3D",
     * and sign_type="RSA" is appended after it. If UTF-8 encoding fails, the raw signature is
     * appended instead.
     */
    public void payWithAlipay(String orderInfo, String sign) {
        String encodedSign;
        try {
            encodedSign = URLEncoder.encode(sign, "UTF-8");
            orderInfo += "&sign=\"" + encodedSign + "\"&" + getSignType();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            orderInfo += "&sign=\"" + sign + "\"&" + getSignType();
        }
        // This copy is needed because orderInfo is reassigned above, and the anonymous Runnable
        // can only capture effectively final locals.
        String finalOrderInfo = orderInfo;

        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // PayTask.pay blocks until the Alipay flow finishes, so it runs on this separate
                // thread instead of the main thread.
                alipayTask = new PayTask(PayActivity.this);
                String result = alipayTask.pay(finalOrderInfo, true);
                // The raw result string travels to payHandler as msg.obj with what set to 1, the
                // only code the handler acts on.
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                payHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 获取签名方式
     */
    public final String getSignType() {
        return "sign_type=\"RSA\"";
    }

    /**
     * Created in a field initializer, so it is bound to the looper of the thread that constructs
     * the activity, and its toasts run there rather than on the pay thread.
     */
    public Handler payHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // Only resultStatus decides the toast: 9000 means success, 8000 means the payment
                // is still being confirmed, and anything else is a failure with the memo appended.
                AlipayResult payResult = new AlipayResult((String) msg.obj);

                //memo为支付状态的返回结果
                String memo = payResult.getMemo();
                String resultInfo = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultInfo, "9000")) { //支付成功
                    Toast.makeText(PayActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.equals(resultInfo, "8000")) {
                    Toast.makeText(PayActivity.this, "支付结果确认中", Toast.LENGTH_SHORT).show();
                } else { //支付失败
                    Toast.makeText(PayActivity.this, "支付失败" + memo, Toast.LENGTH_SHORT).show();
                }
            }
        }
    };
}
