/*
 * Settings screen that restores the mobile-data switch from preferences, shows the logout button
 * only when a token exists, and opens a sub-screen for each tapped row. BaseActivity calls
 * initViews, initData and initListeners in that order, so views are found before state is restored
 * and listeners are attached only afterwards. The switch writes straight back to the same
 * preference key. Logout clears the token and saved user, then starts the login screen in a fresh
 * task.
 */
package com.valrira.mmce.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Switch;

import com.valrira.mmce.R;
import com.valrira.mmce.baseclass.BaseActivity;
import com.valrira.mmce.bean.PersonalBean;
import com.valrira.mmce.net.TokenStore;
import com.umeng.analytics.MobclickAgent;

import prefs.SpUtils;

/**
 * 设置页面：流量开关、账号安全、关于、反馈、分享、下载路径、退出登录
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {

    public Switch switchNet;
    public RelativeLayout layoutAccountSafe;
    public RelativeLayout layoutAbout;
    public RelativeLayout layoutFeedback;
    public RelativeLayout layoutAppShare;
    public RelativeLayout layoutDownloadPath;
    public Button btnLogout;

    /**
     * Passed in under the "UserData" extra; it is null when the caller sends none, and onClick
     * allows for that.
     */
    public PersonalBean userData;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initViews() {
        switchNet = (Switch) findViewById(R.id.switch_net);
        layoutAccountSafe = (RelativeLayout) findViewById(R.id.layout_account_safe);
        layoutAbout = (RelativeLayout) findViewById(R.id.layout_about);
        layoutFeedback = (RelativeLayout) findViewById(R.id.layout_feedback);
        layoutAppShare = (RelativeLayout) findViewById(R.id.layout_app_share);
        layoutDownloadPath = (RelativeLayout) findViewById(R.id.layout_download_path);
        btnLogout = (Button) findViewById(R.id.btn_logout);
    }

    /**
     * Runs once from BaseActivity.onCreate, so the logout button's visibility reflects the token
     * at creation time and is not checked again on resume.
     */
    @Override
    public void initData() {
        // getSerializableExtra returns null when the extra is missing, and casting null is fine; a
        // value of another type would throw ClassCastException here.
        userData = (PersonalBean) getIntent().getSerializableExtra("UserData");
        // 是否允许使用移动网络播放和下载
        switchNet.setChecked(SpUtils.getBoolean(context, "CARD_NET_SWITCH"));
        // 未登录时不显示退出按钮
        btnLogout.setVisibility(TextUtils.isEmpty(TokenStore.getTokenStore().getToken()) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void initListeners() {
        // Attached after initData's setChecked, so restoring the saved state does not fire this
        // listener and rewrite the preference; each later toggle is saved at once.
        switchNet.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SpUtils.putBoolean(context, "CARD_NET_SWITCH", isChecked);
            }
        });
        layoutAccountSafe.setOnClickListener(this);
        layoutAbout.setOnClickListener(this);
        layoutFeedback.setOnClickListener(this);
        layoutAppShare.setOnClickListener(this);
        layoutDownloadPath.setOnClickListener(this);
        btnLogout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_account_safe:
                Intent intent = new Intent(context, AccountSafeActivity.class);
                Bundle bundle = new Bundle();
                // Falls back to an empty phone number when no user data was passed.
                bundle.putString("phoneNum", userData != null ? userData.getPhone() : "");
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.layout_about:
                startActivity(new Intent(context, AboutCJKTActivity.class));
                break;
            case R.id.layout_feedback:
                startActivity(new Intent(context, FeedbackActivity.class));
                break;
            case R.id.layout_app_share:
                startActivity(new Intent(context, APPShareActivity.class));
                break;
            case R.id.layout_download_path:
                startActivity(new Intent(context, SetDownloadPathActivity.class));
                break;
            case R.id.btn_logout:
                logout();
                break;
            default:
                break;
        }
    }

    // 退出登录：清除token和用户信息，回到登录页
    public final void logout() {
        TokenStore.getTokenStore().clearToken();
        SpUtils.putObject(context, "USER_DATA", null);
        Intent intent = new Intent(context, LoginActivity.class);
        // NEW_TASK with CLEAR_TASK finishes every activity in the task before the login screen
        // starts, so back cannot return to screens that were open while logged in.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void onResume() {
        // The page name must match the one passed to onPageEnd in onPause, so the analytics
        // library pairs the two calls into one page visit.
        MobclickAgent.onPageStart("设置页面");
        super.onResume();
    }

    @Override
    public void onPause() {
        MobclickAgent.onPageEnd("设置页面");
        super.onPause();
    }
}
