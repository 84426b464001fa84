/*
 * Hosts an H5 page in a WebView and connects it to native features: WeChat and Alipay payment,
 * sharing, coupon and customer-service dialogs, and handing video pages to a full-screen player.
 * initViews reads the launch extras, configures the WebView, exposes a JsBridge to scripts as
 * "android", adds the token to site URLs and loads the page. initData and initListeners then act
 * on jumpType. Every navigation passes through UrlWebClient, which filters URLs and sends play
 * pages to checkNetworkAndPlay. Alipay results come back from a worker thread to payHandler, whose
 * branch depends on the payType field, while Boolean EventBus results reach onResult and use the
 * APP_SHARE_KEY flag written by initData.
 */
package com.valrira.mmce.activity;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.valrira.mmce.R;
import com.valrira.mmce.baseclass.BaseResponse;
import com.valrira.mmce.bean.AliPayInfoBean;
import com.valrira.mmce.bean.GetReductionCouponBean;
import com.valrira.mmce.bean.PackageDetailBean;
import com.valrira.mmce.bean.SubmitOrderBean;
import com.valrira.mmce.bean.WxPayInfoBean;
import com.valrira.mmce.callback.HttpCallback;
import com.valrira.mmce.net.TokenStore;
import com.valrira.mmce.utils.dialog.MyDailogBuilder;
import com.valrira.mmce.view.IconTextView;
import com.valrira.mmce.view.TopBar;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import app.util.AlipayResult;
import app.util.AppKeyCleaner;
import app.util.AppUtils;
import app.util.AppVersionUtils;
import app.util.ContentFormatter;
import app.util.NetworkUtils;
import app.util.ToastUtil;

import bridge.JsBridge;

import prefs.SpUtils;

import event.DataCallback;
import event.EventBus;
import event.RequestResult;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Locale;

import retrofit2.Call;

/**
 * 混合H5页
 */
public class WebDisActivity extends ShareActivity implements DataCallback<Boolean> {

    /**
     * Title bar whose title follows the page title and whose left and right buttons handle going
     * back and sharing. initViews uses it without a null check, so it has to be set before
     * initViews runs.
     */
    public TopBar topbar;

    /*--------------H5加载变量---------------*/
    public WebView webView;
    /**
     * Target address taken from the jump_url extra, empty when the extra is absent. For site
     * hosts, initViews appends the token query to it before loading.
     */
    public String jumpUrl;
    /**
     * When true, onPageFinished leaves the title alone, so only onReceivedTitle sets it.
     */
    public boolean jumpToView = false;/*默认,非视屏页*/
    /**
     * Null hides the right top-bar button and skips initData's share logic. Otherwise, if it
     * contains "sid", the reward-share path is used, and the text from index 4 onward becomes the
     * package id: "sid=123" gives "123".
     */
    public String jumpType;
    /**
     * Built by UrlWebClient.onPageStarted for play pages and started by checkNetworkAndPlay. It
     * stays null until a play page has started loading.
     */
    public Intent videoIntent;
    /**
     * The single bridge instance exposed to page scripts. onActivityResult calls its buySuccess
     * when result code 30 comes back.
     */
    public JsBridge jsBridge;
    /**
     * Chooses what payHandler does after a successful Alipay result. "web", "onDemand" and
     * "goOndemandList" each have their own case, and any other value, including this default
     * single space, falls to the pre-registration branch that calls paymentComplete in the page.
     * It is separate from the int parameter of the same name in startPay.
     */
    public String payType = " ";/*表明支付的类型*/
    /**
     * initData shows it when jumpType contains sid, and the right-button handler hides it again
     * once sharing starts.
     */
    public ImageView ivGuideShare;/*有奖分享图标*/
    /**
     * Set from jumpType only by the right-button handler and sent by requestCoupon, so it holds
     * null until that button has been pressed.
     */
    public String couponCode;
    /*--------------微信变量---------------*/
    public IWXAPI wxApi;

    /**
     * Extras passed to MainActivity by exitPage for guideAds launches whose nextActivity is
     * MainActivity.
     */
    public Bundle bundleForMain;
    /**
     * Only the value guideAds changes exitPage, making it open nextActivity instead of just
     * finishing.
     */
    public String fromType;
    /**
     * Simple class name that exitPage resolves inside the activity package. It defaults to
     * LoginActivity when the extra is absent.
     */
    public String nextActivity;

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_dis;
    }

    /**
     * Reads the extras, sets up the WebView and starts the load. The loading dialog shown first is
     * dismissed in UrlWebClient.onPageFinished.
     */
    @Override
    public void initViews() {
        showLoadingDialog("正在加载...");
        // Registers for Boolean events, which are delivered to onResult; onDestroy removes this
        // registration.
        EventBus.getInstance().register(this, Boolean.class);
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // With the empty default, Uri.parse gives no host, so isSiteHost returns false and
                // no token is appended.
                jumpUrl = bundle.getString("jump_url", "");
                String title = bundle.getString("title", "");
                String description = bundle.getString("description", "");
                String image_url = bundle.getString("image_url", "");
                // The null default matters: it is the value that hides the right button below and
                // makes initData skip its share logic.
                jumpType = bundle.getString("jump_type", null);
                jumpToView = bundle.getBoolean("jump_to_view", false);
                fromType = bundle.getString("fromType");
                nextActivity = bundle.getString("nextActivity", "LoginActivity");
                bundleForMain = bundle.getBundle("bundleForMain");
                //navigation 状态变化
                if (jumpType == null) {
                    topbar.getTv_right().setVisibility(View.GONE);
                } else {
                    topbar.getTv_right().setVisibility(View.VISIBLE);
                }
            }
        }
        // Created before addJavascriptInterface below, which exposes this same instance to
        // scripts.
        jsBridge = new JsBridge(context, webView);
        // Registered once here and reused by startPay and requestWxPay; launchMiniProgram creates
        // its own API object.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        WebSettings webSettings = webView.getSettings();
        String agent = webSettings.getUserAgentString();
        // The value of ContentFormatter.format(500) is appended to the existing user agent, so the
        // default agent text is kept in front of it.
        webView.getSettings().setUserAgentString(agent + ContentFormatter.format(500));
        // UrlWebClient handles URL filtering, play-page diversion, certificate errors and the
        // steps after a page finishes.
        webView.setWebViewClient(new UrlWebClient());
        webView.getSettings().setJavaScriptEnabled(true);/*开启js*/
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // Scripts reach the bridge as window.android; JavaScript is switched on just above so the
        // page can call it.
        webView.addJavascriptInterface(jsBridge, "android");
        // Keeps the top-bar title in step with each title the page reports, including titles of
        // pages reached by links.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                topbar.setTitle(title);
            }

        });
        WebSettings settings = webView.getSettings();
        settings.setDomStorageEnabled(true);
        // The app cache is capped at 8 * 1024 * 1024 = 8388608 bytes and stored in the
        // application's cache directory.
        settings.setAppCacheMaxSize(8 * 1024 * 1024);
        String cacheDirPath = getApplicationContext().getCacheDir().getAbsolutePath();
        settings.setAppCachePath(cacheDirPath);
        settings.setAllowFileAccess(true);
        settings.setAppCacheEnabled(true);
        // Mixed-content mode is only available from Lollipop, so the call is guarded by the API
        // level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // LOAD_CACHE_ELSE_NETWORK uses a cached copy whenever one exists, even a stale one,
            // and goes to the network only when there is none.
            settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }

        //站内页面附带token与apptoken
        if(isSiteHost(Uri.parse(jumpUrl).getHost())){
            //分隔符是双&
            if(jumpUrl.contains("?")){
                jumpUrl += "&&token="+TokenStore.getTokenStore().getToken()+"&&apptoken="+TokenStore.getTokenStore().getToken();
            } else {
                jumpUrl += "?token="+TokenStore.getTokenStore().getToken()+"&&apptoken="+TokenStore.getTokenStore().getToken();
            }
        }
        // The load comes after the token is appended, so the first request for a site page already
        // carries it.
        webView.loadUrl(jumpUrl);

    }

    /**
     * Records whether the page lets the user earn by sharing: APP_SHARE_KEY is 2 when jumpType
     * contains sid, and 1 otherwise. Nothing is written when jumpType is null, and onResult then
     * reads its default of 1 unless a value is already stored.
     */
    @Override
    public void initData() {
        if (jumpType != null) {
            if (jumpType.contains("sid")) {//存在sid,说明可以通过分享有收益
                ivGuideShare.setVisibility(View.VISIBLE);
                AppKeyCleaner.put(this, "APP_SHARE_KEY", 2);
            } else {//不可通过分享赚钱
                AppKeyCleaner.put(this, "APP_SHARE_KEY", 1);
            }
        }
    }

    @Override
    public void initListeners() {
        // Goes back through WebView history first and leaves through exitPage only when there is
        // no history, the same rule as onBackPressed.
        topbar.setLeftOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    exitPage();
                }
            }
        });
        // This button is visible only when jumpType was non-null at startup (see initViews).
        topbar.setRightOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                // With sid, everything after the first four characters of jumpType is the package
                // id ("sid=88" gives "88"). requestPackageDetail fetches the share content for it,
                // and the guide icon is hidden because sharing has now started.
                if (jumpType.contains("sid")) {
                    couponCode = jumpType.substring(4);
                    requestPackageDetail(couponCode);
                    ivGuideShare.setVisibility(View.GONE);
                } else {
                    // Without sid, sharing goes through fetchInviteUrl instead.
                    fetchInviteUrl(context);
                }
            }

        });
    }

    /**
     * Logs an analytics event and asks WeChat to open the release build of a mini program at the
     * training camp page, with campId as the camp_id query; campId 7 gives
     * page/trainingcamp/trainingcamp?camp_id=7.
     */
    public void launchMiniProgram(int campId) {
        MobclickAgent.onEvent(context, "applets_entry");/*友盟事件*/
        com.tencent.mm.opensdk.openapi.IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");//微信开放平台id
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ID"; // 填小程序原始id
        req.path = "page/trainingcamp/trainingcamp?camp_id=" + campId;////拉起小程序页面的可带参路径
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
        api.sendReq(req);
    }

    /**
     * payType 0 selects WeChat and any other value selects Alipay. The WeChat path stops with a
     * toast, and dismisses the loading dialog, when WeChat is missing or too old. ver_id must be
     * numeric, because both request methods pass it through Integer.parseInt.
     */
    public void startPay(String ver_id, int payType) {
        if (payType == 0) {
            if (!wxApi.isWXAppInstalled()) {
                ToastUtil.show(context, "请先安装微信应用", Toast.LENGTH_SHORT);
                dismissLoadingDialog();
                return;
            }

            // Compares the installed WeChat's supported API level with the minimum the SDK defines
            // for payment.
            if (wxApi.getWXAppSupportAPI() < com.tencent.mm.opensdk.constants.Build.PAY_SUPPORTED_SDK_INT) {
                ToastUtil.show(context, "请先更新微信应用", Toast.LENGTH_SHORT);
                dismissLoadingDialog();
                return;
            }

            requestWxPay(ver_id);
        } else {
            requestAliPay(ver_id);
        }

    }

    /**
     * Builds the customer-service dialog on the first call and only shows the cached one after
     * that.
     */
    public void showWechatDialog(int position) {
        if (wechatDialog == null) {
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_service, null, false);
            ImageView iv_close_service = (ImageView) view.findViewById(R.id.iv_close_service);
            TextView tv_wxNum = (TextView) view.findViewById(R.id.tv_wxNum);
            tv_wxNum.setText("微信号：demo_wechat");
            LinearLayout li_service_qq = (LinearLayout) view.findViewById(R.id.li_service_qq);
            LinearLayout li_service_wx = (LinearLayout) view.findViewById(R.id.li_service_wx);
            // The WeChat id is copied to the clipboard only while the dialog is being built, not
            // each time the cached dialog is shown again.
            ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("Label", "demo_wechat");
            cmb.setPrimaryClip(clip);
            iv_close_service.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    wechatDialog.dismiss();
                }
            });
            //打开微信
            li_service_wx.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    boolean isWxAvailable = AppUtils.isWeChatInstalled(context);
                    if (isWxAvailable) {
                        Intent intent = new Intent();
                        // Starts WeChat's launcher activity directly by component name;
                        // FLAG_ACTIVITY_NEW_TASK lets it start in its own task.
                        ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                        intent.setAction(Intent.ACTION_MAIN);
                        intent.addCategory(Intent.CATEGORY_LAUNCHER);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setComponent(cmp);
                        startActivity(intent);
                    } else {
                        Toast.makeText(context, "未检测到微信，请先安装微信~", Toast.LENGTH_SHORT).show();
                    }

                    wechatDialog.dismiss();
                }
            });
            //点击qq
            li_service_qq.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Either QQ or TIM being installed is enough to send the mqqwpa chat intent.
                    if (AppUtils.isAppInstalled(context, "com.tencent.mobileqq") || AppUtils.isAppInstalled(context, "com.tencent.tim")) {
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=123456789")));// uin是发送过去的qq号码
                    } else {
                        Toast.makeText(context, "未检测到QQ，请先安装QQ~", Toast.LENGTH_SHORT).show();
                    }
                    // Each action closes the dialog, whether or not the target app was opened.
                    wechatDialog.dismiss();
                }
            });
            MyDailogBuilder builder = new MyDailogBuilder(context);
            builder.setCustomView(view, true);
            builder.setWidthRatio(0.86f);
            // Cancelable is off, so the dialog is closed through the close icon and the two
            // actions wired above.
            builder.setCancelable(false);
            builder.createDialog();
            // Keeping the shown dialog in wechatDialog sends later calls to the else branch, which
            // shows it again.
            wechatDialog = builder.showDialog();
        } else {
            wechatDialog.show();
        }
    }

    /**
     * The literal id "undefined" is ignored; any other id opens ConfirmOrderActivity with it as
     * the id extra. ver_id must not be null, because equals is called on it.
     */
    public void openConfirmOrder(String ver_id) {
        if (!ver_id.equals("undefined")) {
            Intent intent = new Intent(context, ConfirmOrderActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("id", ver_id);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /**
     * Copies the given number, confirms with a toast, then opens WeChat if it is installed, using
     * the same launch intent as showWechatDialog.
     */
    public void copyWechatNumber(String wechatNumber) {
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Label", wechatNumber);
        cmb.setPrimaryClip(clip);
        Toast.makeText(context, "微信号已复制！", Toast.LENGTH_SHORT).show();

        boolean isWxAvailable = AppUtils.isWeChatInstalled(context);
        if (isWxAvailable) {
            Intent intent = new Intent();
            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.setAction(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            startActivity(intent);
        } else {
            Toast.makeText(context, "未检测到微信，请先安装微信~", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Posts the order with empty strings as the first and third arguments. On success, it opens
     * ConfirmOrderActivity with the returned order id.
     */
    public void submitOrder(String good_id) {
        apiService.postSubmitOrder("", good_id, "").enqueue(new HttpCallback<BaseResponse<SubmitOrderBean>>() {
            @Override
            public void onError(int status, String message) {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Call<BaseResponse<SubmitOrderBean>> call, BaseResponse<SubmitOrderBean> response) {
                // The id is turned into text for the id extra, the same key openConfirmOrder uses.
                String id = String.valueOf(response.getData().getId());
                Intent intent = new Intent(context, ConfirmOrderActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("id", id);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    /**
     * Fetches signed payment parameters for the item and hands them to WeChat through wxApi. Both
     * outcomes dismiss the loading dialog first. When the data object is null, nothing is sent and
     * no message appears.
     */
    public final void requestWxPay(String id) {
        // A non-numeric id makes parseInt throw NumberFormatException before any request is made.
        apiService.getVipWxPayInfo(Integer.parseInt(id), "uvip",
                "wxpay", "app", "APP", 476).enqueue(new HttpCallback<BaseResponse<WxPayInfoBean>>() {

            @Override
            public void onError(int status, String message) {
                dismissLoadingDialog();
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Call<BaseResponse<WxPayInfoBean>> call, BaseResponse<WxPayInfoBean> response) {
                dismissLoadingDialog();
                WxPayInfoBean wxPayInfoBean = response.getData();
                if (wxPayInfoBean != null) {
                    PayReq request = new PayReq();
                    request.appId = wxPayInfoBean.getAppid();
                    request.partnerId = wxPayInfoBean.getPartnerid();
                    request.prepayId = wxPayInfoBean.getPrepayid();
                    request.packageValue = wxPayInfoBean.getPackagevalue();
                    request.nonceStr = wxPayInfoBean.getNoncestr();
                    // PayReq keeps the timestamp as a string, so the number is turned into text by
                    // concatenation.
                    request.timeStamp = wxPayInfoBean.getTimestamp() + "";
                    request.sign = wxPayInfoBean.getSign();
                    wxApi.sendReq(request);
                }
            }
        });
    }

    /**
     * Builds the order string as key="value" pairs joined by &, for example
     * partner="P"&seller_id="S"&..., then adds the three fixed parameters. The result is passed
     * with the server-supplied signature to signAndPay.
     */
    public final void buildAliPayOrder(AliPayInfoBean aliPayBean) {
        // 订单
        String orderInfo = "partner=" + "\"" + aliPayBean.getPartner() + "\"";
        orderInfo += "&seller_id=" + "\"" + aliPayBean.getSeller_id() + "\"";
        orderInfo += "&out_trade_no=" + "\"" + aliPayBean.getOut_trade_no() + "\"";
        orderInfo += "&subject=" + "\"" + aliPayBean.getSubject() + "\"";
        orderInfo += "&body=" + "\"" + aliPayBean.getBody() + "\"";
        orderInfo += "&total_fee=" + "\"" + aliPayBean.getTotal_fee() + "\"";
        orderInfo += "&notify_url=" + "\"" + aliPayBean.getNotify_url() + "\"";
        // 接口名称， 固定值
        orderInfo += "&service=\"mobile.securitypay.pay\"";
        // 支付类型， 固定值
        orderInfo += "&payment_type=\"1\"";
        // 参数编码， 固定值
        orderInfo += "&_input_charset=\"utf-8\"";
        signAndPay(orderInfo, aliPayBean.getSign());
    }

    /**
     * Fixed trailer naming the signature algorithm; signAndPay puts it at the end of the pay
     * string.
     */
    public final String getSignType() {
        String sign_type = "sign_type=" + "\"" + "RSA" + "\"";
        return sign_type;
    }

    /**
     * URL-encodes only the signature, then assembles orderInfo&sign="..."&sign_type="RSA". If
     * UTF-8 encoding failed, the raw signature would be used, because the catch leaves sign
     * unchanged.
     */
    @SuppressWarnings("deprecation")
    public void signAndPay(String orderInfo, String sign) {
        try {
            sign = URLEncoder.encode(sign, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // 仅需对sign 做URL编码
        final String payInfo = orderInfo + "&sign=" + "\"" + sign + "\"" + "&"
                + getSignType();

        // PayTask.pay blocks until the user finishes, so it runs on a new thread. The result
        // string reaches the UI thread only through payHandler.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(WebDisActivity.this);
                // 调用支付接口，获取支付结果
                String result = alipay.pay(payInfo, true);
                // what = 1 is the only case payHandler handles.
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                payHandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Fetches the Alipay order info for the id and passes it straight to buildAliPayOrder, which
     * reads it immediately, so the response data must be non-null.
     */
    public final void requestAliPay(String id) {
        apiService.getVipAliPayInfo(Integer.parseInt(id), "uvip",
                "alipay", "app").enqueue(new HttpCallback<BaseResponse<AliPayInfoBean>>() {

            @Override
            public void onError(int status, String message) {
                dismissLoadingDialog();
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Call<BaseResponse<AliPayInfoBean>> call, BaseResponse<AliPayInfoBean> response) {
                dismissLoadingDialog();
                AliPayInfoBean aliPayInfoBean = response.getData();
                buildAliPayOrder(aliPayInfoBean);
            }
        });
    }

    /**
     * Loads the package title and image for pack_id and opens the share sheet with them. The
     * loading dialog is closed after the sheet is requested.
     */
    public final void requestPackageDetail(final String pack_id) {

        apiService.getPackageDetailInfo(pack_id).enqueue(new HttpCallback<BaseResponse<PackageDetailBean>>() {
            @Override
            public void onError(int status, String message) {
                dismissLoadingDialog();
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Call<BaseResponse<PackageDetailBean>> call, BaseResponse<PackageDetailBean> response) {
                PackageDetailBean resp = response.getData();
                String title = resp.getTitle();
                String url = resp.getImg();
                showShareSheet(title, pack_id, url);
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Requests a reduction coupon with the fixed first argument "2" and couponCode. Errors only
     * show a toast and do not touch the loading dialog.
     */
    public final void requestCoupon() {
        apiService.getReductionCoupon("2", couponCode).enqueue(new HttpCallback<BaseResponse<GetReductionCouponBean>>() {
            @Override
            public void onError(int status, String message) {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Call<BaseResponse<GetReductionCouponBean>> call, BaseResponse<GetReductionCouponBean> response) {
                GetReductionCouponBean resp = response.getData();
                // Only a response that contains a ticket opens the coupon dialog; without one,
                // nothing is shown.
                if (resp.getTicket() != null) {
                    showCouponDialog(resp.getTicket().getValue(), resp.getTicket().getExpire_day(), resp.getTicket().getFilter());
                }
            }
        });

    }

    /**
     * Created during construction on the main thread with the default looper, so handleMessage
     * runs on the UI thread and may update views and finish the activity.
     */
    public Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    AlipayResult result = new AlipayResult((String) msg.obj);
                    String resultInfo = result.getMemo(); // 同步返回需要验证的信息
                    String resultStatus = result.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务器端的异步通知。
                        MobclickAgent.onEvent(WebDisActivity.this, "buy_success");//友盟统计
                        // payType starts as a single space, so this check passes unless payType
                        // was set to null. The analytics events below are sent whichever branch
                        // follows.
                        if (WebDisActivity.this.payType != null) {
                            HashMap<String, String> hashMap = new HashMap<String, String>();
                            hashMap.put("chooseWay", "alipay");
                            MobclickAgent.onEvent(context, "order_pay", hashMap);/*----友盟事件----*/
                            //支付金额
                            HashMap payNumMap = new HashMap<String, String>();
                            payNumMap.put("chooseStatus", "alipay");
                            // The logged amount is the int stored under finalPayNum in
                            // preferences, not a value taken from the payment result.
                            int payNum = SpUtils.getInt(context, "finalPayNum");
                            MobclickAgent.onEventValue(context, "pay_success", payNumMap, payNum);/*----友盟事件----*/
                            if (WebDisActivity.this.payType.equals("web")) {
                                Toast.makeText(WebDisActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                                Toast.makeText(WebDisActivity.this, "购买成功!", Toast.LENGTH_SHORT).show();
                                // Result code 30 goes back to the caller; this class's own
                                // onActivityResult treats the same code as a completed purchase.
                                WebDisActivity.this.setResult(30, new Intent());
                                WebDisActivity.this.finish();
                            } else if (WebDisActivity.this.payType.equals("onDemand")) {/*点播*/
                                // On-demand purchases return 5013 and close the page with no
                                // toast.
                                WebDisActivity.this.setResult(5013);
                                WebDisActivity.this.finish();
                            } else if (WebDisActivity.this.payType.equals("goOndemandList")) {
                                Toast.makeText(WebDisActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                                Toast.makeText(WebDisActivity.this, "购买成功!", Toast.LENGTH_SHORT).show();
                                // Opens the on-demand list first, then returns 5013 and finishes.
                                Intent intent = new Intent(WebDisActivity.this, MyOndemandListActivity.class);
                                WebDisActivity.this.startActivity(intent);
                                WebDisActivity.this.setResult(5013);
                                WebDisActivity.this.finish();
                            } else {/*预报名*/
                                // Any other payType, including the default space, keeps the page
                                // open and tells the page script through paymentComplete('1').
                                Toast.makeText(WebDisActivity.this, "报名成功", Toast.LENGTH_SHORT).show();
                                // evaluateJavascript exists from KitKat; older versions run the
                                // same call as a javascript: URL.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                    webView.evaluateJavascript("javascript:paymentComplete('1')", new ValueCallback<String>() {
                                        @Override
                                        public void onReceiveValue(String value) {
                                            String b = "value: " + value;
                                        }
                                    });
                                } else {
                                    webView.loadUrl("javascript:paymentComplete('1')");
                                }
                            }
                        }

                    } else {
                        // Status 8000 shows a "confirming" toast and reports neither success nor
                        // failure.
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(WebDisActivity.this, "支付结果确认中", Toast.LENGTH_SHORT).show();

                        } else {
                            // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                            Toast.makeText(WebDisActivity.this, "支付失败" + resultInfo, Toast.LENGTH_SHORT).show();

                        }
                    }
                    break;
                }
            }
        }
    };

    /**
     * A true event combined with an APP_SHARE_KEY of 2 triggers requestCoupon. The 2 in equals(2)
     * is boxed to an Integer, so it matches only when the stored object is the Integer 2.
     */
    @Override
    public void onResult(RequestResult<Boolean> result) {
        if (result.data) {
            Object user_key = AppKeyCleaner.get(this, "APP_SHARE_KEY", 1);
            //如果页面返回值为可获得收益的页面
            if (user_key.equals(2)) {
                requestCoupon();
            }
        }
    }


    /**
     * Dialogs cached by showWechatDialog and showCouponDialog, built on first use and reused
     * afterwards.
     */
    public AlertDialog wechatDialog;
    public AlertDialog couponDialog;

    /**
     * Case-insensitive check for webapp.example or any subdomain: "M.WebApp.Example" passes, while
     * "mywebapp.example" fails because the suffix starts with a dot. A null host, such as from an
     * empty URL, returns false.
     */
    private static boolean isSiteHost(String host) {
        if (host == null) {
            return false;
        }
        String h = host.toLowerCase(Locale.US);
        return h.equals("webapp.example") || h.endsWith(".webapp.example");
    }


    /**
     * Decides whether to start videoIntent from the NetworkUtils type. -1 counts as no network and
     * finishes with a toast, 1 counts as WiFi and plays at once, and any other value counts as
     * mobile data. Mobile data plays only when CARD_NET_SWITCH is on; otherwise the user is asked.
     * Every path that plays also finishes this activity.
     */
    public final void checkNetworkAndPlay() {
        int netWorkState = NetworkUtils.getNetworkType(context);
        boolean cardSwitch = SpUtils.getBoolean(context, "CARD_NET_SWITCH");
        if (netWorkState != -1) {//有网络
            if (netWorkState != 1) {//流量
                if (cardSwitch) {//允许流量播放
                    WebDisActivity.this.startActivity(videoIntent);
                    Toast.makeText(context, "您正在使用流量观看", Toast.LENGTH_SHORT).show();
                    WebDisActivity.this.finish();
                } else {//弹框，询问
                    MyDailogBuilder builder = new MyDailogBuilder(context);
                    builder.setTitle("提示");
                    builder.setMessage("当前无wifi，是否允许用流量播放");
                    // Cancel closes both the dialog and this page without playing.
                    builder.setCancelButton("取消", new MyDailogBuilder.CancelListener() {
                        @Override
                        public void onClick2(AlertDialog dialog) {
                            dialog.dismiss();
                            WebDisActivity.this.finish();
                        }
                    });
                    // Settings is opened with request code 38. onActivityResult runs this check
                    // again when that request returns, so a changed switch takes effect.
                    builder.setConfirmButton("前往设置", new MyDailogBuilder.ConfirmListener() {
                        @Override
                        public void onClick3(AlertDialog dialog) {
                            Intent intent = new Intent(context, SettingActivity.class);
                            WebDisActivity.this.startActivityForResult(intent, 38);
                            dialog.dismiss();
                        }
                    });

                    builder.createDialog();
                    builder.showDialog();
                }
            } else {//wifi
                WebDisActivity.this.startActivity(videoIntent);
                WebDisActivity.this.finish();
            }
        } else {//无网络连接
            Toast.makeText(context, "无网络连接", Toast.LENGTH_SHORT).show();
            WebDisActivity.this.finish();
        }
    }

    /**
     * 网页加载
     */
    public class UrlWebClient extends WebViewClient {

        /**
         * Play pages are taken out of the WebView. For a URL containing webapp.example and pl_id,
         * the view is hidden and everything after the first pl_id= becomes the id, so ...?pl_id=42
         * gives 42.
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            /*-----------播放课程-------------*/
            if (url.contains("webapp.example") && url.contains("pl_id")) {/*播放页*/
                webView.setVisibility(View.GONE);
                String pl_id = url.split("pl_id=")[1];
                videoIntent = new Intent(context, VideoFullActivity.class);
                // Read while the new page is only starting, so this is whatever title the view
                // holds at that moment.
                String videoTitle = view.getTitle();

                Bundle bundle = new Bundle();
                bundle.putString("pl_id", pl_id);
                bundle.putString("title", videoTitle);
                bundle.putBoolean("canShare", false);
                videoIntent.putExtras(bundle);
                // Playback, or the data prompt, starts straight from the page-start callback;
                // super runs afterwards.
                checkNetworkAndPlay();
            }
            super.onPageStarted(view, url, favicon);
        }

        /**
         * The request-based callback forwards to the string version, so both API paths follow the
         * same rules.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return shouldOverrideUrlLoading(view, request.getUrl().toString());
        }

        /**
         * Returning true stops the WebView from loading, and false lets the URL load in place.
         * URLs with no scheme and the cjkt scheme are blocked, and site hosts load. Any other host
         * is blocked when AppVersionUtils.isExternalAppAvailable returns true and loads otherwise.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Uri uri = Uri.parse(url);
            String scheme = uri.getScheme();/*协议头，http,or other*/
            String host = uri.getHost();/*域名*/
            if (TextUtils.isEmpty(scheme)) {
                return true;/*不能解析的url(如广告)直接拦截*/
            }
            if (scheme.equals("cjkt")) {
                return true; /*cjkt协议拦截，不能打开应用市场*/
            }
            if (isSiteHost(host)) {/*跳转至站内页面*/
                return false;
            } else { /*跳转至第三方应用,打开应用市场*/
                if (AppVersionUtils.isExternalAppAvailable(context)) {
                    return true; /*应用市场存在时，拦截直接跳转*/
                } else {
                    return false;
                }
            }
        }

        /**
         * Cancelling means the page just does not load; no prompt is shown and the loading dialog
         * stays until a later page finishes.
         */
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            handler.cancel();// 证书错误时取消加载
        }

        /**
         * Unless jumpToView is set, the title is refreshed from the finished page. Then the
         * loading dialog is closed and tooltip_bar_close is run in the page, and any exception
         * from those two steps is caught and ignored.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (!WebDisActivity.this.jumpToView) {
                topbar.setTitle(view.getTitle());
            }
            try {
                dismissLoadingDialog();
                //移除网页布局顶部白条
                String data = "javascript:tooltip_bar_close()";
                view.loadUrl(data);
            } catch (Exception e) {

            }
        }
    }

    /**
     * Same rule as the top-bar back button: WebView history comes first, then exitPage.
     */
    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            exitPage();
        }

    }

    /**
     * 返回页面
     */
    public final void exitPage() {
        // Only guideAds launches change what happens. MainActivity receives bundleForMain as
        // extras, and any other name is loaded by reflection from the activity package, so
        // LoginActivity becomes com.valrira.mmce.activity.LoginActivity.
        if (fromType != null && fromType.equals("guideAds")) {
            if (nextActivity.equals("MainActivity")) {
                Intent intent = new Intent(context, MainActivity.class);
                intent.putExtras(bundleForMain);
                startActivity(intent);
                finish();

            } else {
                Class clazz = null;
                try {
                    // If the class cannot be found, the stack trace is printed and the page stays
                    // open, because finish is only reached after a successful start.
                    clazz = Class.forName("com.valrira.mmce.activity." + nextActivity);
                    Intent intent = new Intent(context, clazz);
                    startActivity(intent);
                    finish();
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }

        } else {
            finish();
        }
    }

    /**
     * Every result goes to UMShareAPI first so share callbacks can complete. Result code 30 then
     * calls jsBridge.buySuccess, and request code 38 reruns the network check. The two codes are
     * tested independently, so both can fire for one result.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (resultCode == 30) {/*支付成功*/
            jsBridge.buySuccess();
        }
        //从设置回来后进行网络检测,可播放点播
        if (requestCode == 38) {
            checkNetworkAndPlay();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The texts are filled only when the dialog is first built. Later calls show the cached dialog
     * with the first coupon's value, days and minimum unchanged.
     */
    public final void showCouponDialog(String value, String validDays, String filter) {

        if (couponDialog == null) {
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_coupon, null, false);
            ImageView iv_close = (ImageView) view.findViewById(R.id.iv_close);
            TextView tv_value = (TextView) view.findViewById(R.id.tv_value);
            TextView tv_valid = (TextView) view.findViewById(R.id.tv_valid);
            TextView tv_filter = (TextView) view.findViewById(R.id.tv_filter);
            IconTextView tv_use = (IconTextView) view.findViewById(R.id.tv_use);


            // For value 10, validDays 7 and filter 99, the dialog shows ¥ 10, 7天有效期 and 订单满¥ 99可用.
            tv_value.setText("¥ " + value);
            tv_valid.setText(validDays + "天有效期");
            tv_filter.setText("订单满" + "¥ " + filter + "可用");

            iv_close.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    couponDialog.dismiss();
                }
            });

            //点击使用
            tv_use.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, UseCouponActivity.class);
                    WebDisActivity.this.startActivity(intent);
                    couponDialog.dismiss();
                }
            });


            MyDailogBuilder builder = new MyDailogBuilder(context);
            builder.setCustomView(view, true);
            // Full width, unlike the 0.86 ratio of the service dialog.
            builder.setWidthRatio(1f);
            builder.setCancelable(false);
            builder.createDialog();
            couponDialog = builder.showDialog();
        } else {
            couponDialog.show();
        }

    }

    /**
     * Unregisters from the EventBus and removes APP_SHARE_KEY, so a later page does not start with
     * this page's share flag; both happen before super.onDestroy.
     */
    @Override
    public void onDestroy() {
        EventBus.getInstance().unregister(this);
        AppKeyCleaner.remove(this, "APP_SHARE_KEY");
        super.onDestroy();
    }
}
