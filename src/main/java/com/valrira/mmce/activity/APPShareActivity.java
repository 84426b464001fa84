/*
 * Shows an invitation page: it sizes the header image, binds the invited-user list to an adapter
 * and adds a tappable "详情" link that opens a dialog, then fetches share data and fills in the
 * invite code, background color, image and invited-user count. The fetched title, description,
 * link and code go into fields that the SMS button and the share chooser read later, so sharing
 * before the fetch succeeds uses the default texts and an unset code. Each share tap opens a
 * loading dialog, which is closed by any Boolean result event from the event bus, by onPause, or
 * by the error path.
 */
package com.valrira.mmce.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.valrira.mmce.R;
import com.valrira.mmce.baseclass.BaseActivity;
import com.valrira.mmce.baseclass.BaseResponse;
import com.valrira.mmce.bean.AppShareBean;
import com.valrira.mmce.callback.HttpCallback;
import com.valrira.mmce.view.MyListView;
import com.valrira.mmce.view.TopBar;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import app.util.AppKeyCleaner;
import app.util.ScreenUtils;
import app.util.ShareUtils;

import event.RequestResult;
import event.EventBus;
import event.DataCallback;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

import app.ui.adapter.UserShareAdapter;

/**
 * Receives Boolean results through DataCallback once initViews has registered it with the event
 * bus.
 */
public class APPShareActivity extends BaseActivity implements DataCallback<Boolean> {

    public TopBar topbar;
    public ImageView imageBg;
    public TextView tvCodetext;
    public TextView tvCode;
    public TextView tvDesc;
    public Button btnSms;
    public Button btnShare;
    public TextView tvInviteNum;
    public RelativeLayout layoutInviteTitle;
    public MyListView mlvUser;
    public RelativeLayout layoutContent;
    public ScrollView scrollView;


    public RelativeLayout.LayoutParams imageLayoutParams;
    /**
     * The same list instance is handed to userAdapter, so adding to it and calling
     * notifyDataSetChanged is enough to refresh the list view.
     */
    public List<AppShareBean.UserInfoBean> userList;
    public UserShareAdapter userAdapter;
    /**
     * Filled only by a successful loadShareData; until then the share actions pass null here.
     */
    public String shareLink;
    public String inviteCode;
    /**
     * Default title and description, used until loadShareData overwrites them with the server
     * values.
     */
    public String shareTitle = "初中数学全套精讲100元现金欢乐送";
    public String shareDesc = "我在初中数学全套精讲成绩进步神速，高效的学习方式，你值得拥有";
    /**
     * Hold the most recently created dialogs so their click listeners can dismiss them.
     */
    public AlertDialog smsDialog;
    public AlertDialog shareDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_app_share;
    }

    @Override
    public void initViews() {
        // Registration for Boolean events here is paired with unregister in onDestroy; onResult
        // relies on it to close the loading dialog after a share.
        EventBus.getInstance().register(this, Boolean.class);
        // 设置back区域大小比例
        imageLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (ScreenUtils.getScreenWidth(context) * 0.56));
        // Height is 56% of screen width, cast down to int: a 1080 px wide screen gives 1080 * 0.56
        // = 604.8, so 604 px.
        imageBg.setLayoutParams(imageLayoutParams);

        userList = new ArrayList<>();
        userAdapter = new UserShareAdapter(APPShareActivity.this, userList);
        mlvUser.setAdapter(userAdapter);
        SpannableString ss = new SpannableString("详情");
        ClickableSpan cs = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                showSmsDialog();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(context, R.color.text_orange));
                ds.setUnderlineText(false); // 去掉下划线
            }
        };
        // The span covers the whole "详情" string, so tapping any character opens the SMS info
        // dialog.
        ss.setSpan(cs, 0, ss.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // Without LinkMovementMethod the TextView would not pass touches to the ClickableSpan;
        // append adds the link after the text already set in the layout.
        tvDesc.setMovementMethod(LinkMovementMethod.getInstance());
        tvDesc.append(ss);
    }

    @Override
    public void initData() {
        // Paired with AppKeyCleaner.remove in onDestroy, so the key is present only while this
        // page exists.
        AppKeyCleaner.put(APPShareActivity.this, "APP_SHARE_KEY", 1);
        showLoadingDialog("努力加载中…");
        loadShareData();
    }

    public final void loadShareData() {
        // Runs asynchronously; the loading dialog opened in initData is closed in both onSuccess
        // and onError.
        apiService.getAppShareCode().enqueue(new HttpCallback<BaseResponse<AppShareBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<AppShareBean>> call, BaseResponse<AppShareBean> response) {
                AppShareBean appShareBean = response.getData();
                List<AppShareBean.UserInfoBean> userInfoBeanList = appShareBean.getList();
                // A null or empty list leaves the user list empty and appends no count; otherwise
                // the count is appended to the existing label, e.g. 3 users adds a colored "3"
                // followed by "人".
                if (userInfoBeanList != null && userInfoBeanList.size() != 0) {
                    userList.addAll(userInfoBeanList);
                    userAdapter.notifyDataSetChanged();

                    SpannableString string = new SpannableString(String.valueOf(userInfoBeanList.size()));
                    ForegroundColorSpan span = new ForegroundColorSpan(0xFFFE6728);
                    string.setSpan(span, 0, string.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    tvInviteNum.append(string);
                    tvInviteNum.append("人");
                }
                shareLink = appShareBean.getLink();
                String shareImage = appShareBean.getImg();
                session.loadImage(shareImage, imageBg);

                inviteCode = appShareBean.getInviteid();
                // These server values replace the defaults and are what the share chooser later
                // sends.
                shareTitle = appShareBean.getShare_title();
                shareDesc = appShareBean.getShare_desc();
                // The page background comes from three separate red, green and blue components in
                // the response.
                layoutContent.setBackgroundColor(Color.rgb(appShareBean.getR(), appShareBean.getG(), appShareBean.getB()));
                tvCode.setText(inviteCode);
                imageBg.setFocusable(true);
                dismissLoadingDialog();
            }

            @Override
            public void onError(int code, String msg) {
                APPShareActivity.this.dismissLoadingDialog();
                // The server or network message is shown as-is; the fields stay at their defaults.
                Toast.makeText(APPShareActivity.this.context, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void initListeners() {
        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showShareDialog();
            }
        });
        btnSms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tablets are refused because the SMS intent is assumed unavailable there; phones
                // get an SMS prefilled with the invite code and a download address ending in that
                // code.
                if (!isTabletDevice()) {
                    String str = "使用邀请码" + "“" + inviteCode + "”" + "首次购买课程可直接获得100超级币。兴趣产生时，教育自然开始，立即下载应用程序" + "http://mobile.invite.example/index/app_share/" + "" + inviteCode;
                    sendSms(null, str);
                } else {
                    Toast.makeText(APPShareActivity.this, "检测到您的设备为平板设备，暂不支持短信分享，请使用其他类型分享", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * 判断是否是平板设备
     *
     * @return true:平板,false:手机
     */
    public final boolean isTabletDevice() {
        // Masks out the screen-size bucket; LARGE and XLARGE both count as tablet, SMALL and
        // NORMAL as phone.
        return (this.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }


    /**
     * Explains the invite rules; opened from the "详情" link in tvDesc.
     */
    public final void showSmsDialog() {
        smsDialog = new AlertDialog.Builder(this, R.style.MyDialogTheme).create();
        Window window = smsDialog.getWindow();
        // The content view is set after show(), once the dialog's own layout has been installed,
        // so the custom layout replaces it.
        smsDialog.show();
        window.setContentView(R.layout.layout_dialog_appshare_1);
        Button btnSmsDismiss = (Button) window.findViewById(R.id.btn_sms_dismiss);
        btnSmsDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                smsDialog.dismiss();
            }
        });
    }

    /**
     * Builds a bottom-anchored chooser as wide as the screen, with one entry per share target.
     */
    public final void showShareDialog() {
        shareDialog = new AlertDialog.Builder(this, R.style.MyDialogTheme).create();
        Window window = shareDialog.getWindow();
        shareDialog.show();
        window.setContentView(R.layout.layout_dialog_appshare);
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = window.getAttributes();
        // Width is set to the full display width; the dialog theme would otherwise keep its own
        // narrower width.
        params.width = display.getWidth();
        window.setAttributes(params);
        window.setGravity(Gravity.BOTTOM);
        LinearLayout layoutWechatTimeline = (LinearLayout) window.findViewById(R.id.layout_wechat_timeline);
        LinearLayout layoutWechat = (LinearLayout) window.findViewById(R.id.layout_wechat);
        LinearLayout layoutQQ = (LinearLayout) window.findViewById(R.id.layout_qq);
        LinearLayout layoutQQZone = (LinearLayout) window.findViewById(R.id.layout_qq_zone);
        LinearLayout layoutSina = (LinearLayout) window.findViewById(R.id.layout_sina);

        // Every entry follows the same order: open the loading dialog, start the share, then
        // dismiss the chooser. The loading dialog is closed later by onResult or onPause, not
        // here.
        layoutWechatTimeline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingDialog("正在加载...");
                // Title becomes e.g. shareTitle "X" with code "ABC" → "X,使用邀请码：ABC即可获赠"; the
                // invite address built from the code and the server link are passed as separate
                // arguments.
                ShareUtils.shareToWechat(APPShareActivity.this,
                        shareTitle + ",使用邀请码：" + inviteCode + "即可获赠",
                        shareDesc,
                        "http://mobile.invite.example/index/app_share/" + inviteCode,
                        shareLink,
                        0, 5);
                shareDialog.dismiss();
            }
        });
        // Same call as the entry above except for the first int argument, 1 instead of 0.
        layoutWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingDialog("正在加载...");
                ShareUtils.shareToWechat(APPShareActivity.this,
                        shareTitle + ",使用邀请码：" + inviteCode + "即可获赠",
                        shareDesc,
                        "http://mobile.invite.example/index/app_share/" + inviteCode,
                        shareLink,
                        1, 5);
                shareDialog.dismiss();
            }
        });
        layoutQQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingDialog("正在加载...");
                ShareUtils.shareToQq(APPShareActivity.this,
                        shareTitle + ",使用邀请码：" + inviteCode + "即可获赠",
                        shareDesc,
                        "http://mobile.invite.example/index/app_share/" + inviteCode,
                        shareLink,
                        1, 5);
                shareDialog.dismiss();
            }
        });
        // Same call as the entry above except for the first int argument, 0 instead of 1.
        layoutQQZone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingDialog("正在加载...");
                ShareUtils.shareToQq(APPShareActivity.this,
                        shareTitle + ",使用邀请码：" + inviteCode + "即可获赠",
                        shareDesc,
                        "http://mobile.invite.example/index/app_share/" + inviteCode,
                        shareLink,
                        0, 5);
                shareDialog.dismiss();
            }
        });
        layoutSina.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingDialog("正在加载...");
                // Unlike the other targets, this call takes a single trailing int.
                ShareUtils.shareToWeibo(APPShareActivity.this,
                        shareTitle + ",使用邀请码：" + inviteCode + "即可获赠",
                        shareDesc,
                        "http://mobile.invite.example/index/app_share/" + inviteCode,
                        shareLink,
                        5);
                shareDialog.dismiss();
            }
        });
    }

    /**
     * Opens the device's SMS composer with msg prefilled; phone becomes the "address" extra and
     * may be null, as in the only call here, leaving the recipient empty.
     */
    public final void sendSms(String phone, String msg) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("smsto:"));
            // Below API 23 the intent also gets the MMS/SMS directory MIME type.
            if (Build.VERSION.SDK_INT < 23) {
                intent.setType("vnd.android-dir/mms-sms");
            }
            intent.putExtra("address", phone);
            intent.putExtra("sms_body", msg);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the share SDK so it can finish shares that returned through an
        // activity result.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getInstance().unregister(this);
        // Removes the key written in initData.
        AppKeyCleaner.remove(APPShareActivity.this, "APP_SHARE_KEY");
    }

    @Override
    public void onResult(RequestResult<Boolean> event) {
        // Any Boolean event closes the dialog opened by a share tap; the event's value is not
        // read.
        dismissLoadingDialog();
    }

    @Override
    public void onResume() {
        // Paired with onPageEnd in onPause under the same page name so the analytics library
        // records time spent on this page.
        MobclickAgent.onPageStart("APPShareScreen"); //统计页面，"APPShareScreen"为页面名称，可自定义
        super.onResume();
    }

    @Override
    public void onPause() {
        // Closes a loading dialog left open if the user leaves for a share app and no result event
        // arrives.
        dismissLoadingDialog();
        MobclickAgent.onPageEnd("APPShareScreen");
        super.onPause();
    }
}
