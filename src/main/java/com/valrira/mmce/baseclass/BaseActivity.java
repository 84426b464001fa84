/*
 * Base for all activities. onCreate fills shared helpers, sets the layout and binds views, then
 * calls a fixed chain of empty hooks that subclasses override, ending with loadData. While
 * resumed, it listens for connectivity changes and shows a toast when the network drops, unless a
 * subclass has paused that. It also owns at most one loading dialog, which each new show replaces
 * and which is dismissed on destroy.
 */
package com.valrira.mmce.baseclass;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.valrira.mmce.net.APIService;
import com.valrira.mmce.net.RetrofitClient;

import app.util.ImageLoader;
import butterknife.ButterKnife;
import dialog.LoadingDialogBuilder;

/**
 * 所有Activity的基类
 * onCreate顺序：setContentView → ButterKnife → initStatusBar → initView(s) → initData → 监听 → loadData
 */
public abstract class BaseActivity extends AppCompatActivity {

    public Context context;
    public APIService apiService;
    //同一个图片加载器，子类用了三个名字
    public ImageLoader imageLoader;
    public ImageLoader imageManager;
    public ImageLoader session;

    /**
     * Holds only the latest dialog; showLoadingDialog dismisses any earlier one first.
     */
    private AlertDialog loadingDialog;
    //为true时不提示网络断开
    private boolean networkPaused = false;
    private BroadcastReceiver netStateReceiver;
    /**
     * Tracks registration so that onPause never unregisters a receiver that is not registered,
     * which would make unregisterReceiver throw IllegalArgumentException.
     */
    private boolean receiverRegistered = false;

    public abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        apiService = RetrofitClient.getAPIService();
        imageLoader = ImageLoader.getInstance();
        imageManager = imageLoader;
        session = imageLoader;
        int layoutId = getLayoutId();
        // A layout id of 0 skips setContentView and leaves the content for the subclass to set.
        if (layoutId != 0) {
            setContentView(layoutId);
        }
        // Bound after setContentView so that ButterKnife finds the views in the layout.
        ButterKnife.bind(this);
        initStatusBar();
        // Several hook names exist for the same steps and each defaults to empty, so a subclass
        // overrides whichever one it uses; the order here decides what runs first.
        initView();
        initViews();
        initData();
        initListeners();
        setListener();
        initListener();
        loadData();
    }

    public void initStatusBar() {
    }

    public void initView() {
    }

    public void initViews() {
    }

    public void initData() {
    }

    public void initListeners() {
    }

    public void setListener() {
    }

    public void initListener() {
    }

    public void loadData() {
    }

    public void showLoadingDialog(String msg) {
        // Does nothing once the activity is finishing, so no dialog is created for a window that
        // is going away.
        if (isFinishing()) {
            return;
        }
        dismissLoadingDialog();
        loadingDialog = new LoadingDialogBuilder(this).createDialog().setMessage(msg);
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
    }

    //暂停/恢复网络断开提示
    public void setNetworkPaused(boolean paused) {
        networkPaused = paused;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Created once and reused; each onResume registers it and each onPause unregisters it.
        if (netStateReceiver == null) {
            netStateReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context c, Intent intent) {
                    // CONNECTIVITY_ACTION is sticky, so each registration on resume delivers the
                    // last state at once; ignoring that initial broadcast stops an offline device
                    // from showing the toast on every resume.
                    if (networkPaused || isInitialStickyBroadcast()) {
                        return;
                    }
                    ConnectivityManager cm = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
                    if (info == null || !info.isConnected()) {
                        Toast.makeText(c, "网络连接已断开，请检查网络", Toast.LENGTH_SHORT).show();
                    }
                }
            };
        }
        registerReceiver(netStateReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        receiverRegistered = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (receiverRegistered) {
            unregisterReceiver(netStateReceiver);
            receiverRegistered = false;
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissed before destroy so that the dialog does not outlive the activity's window.
        dismissLoadingDialog();
        super.onDestroy();
    }
}
