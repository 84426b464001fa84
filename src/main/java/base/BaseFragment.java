/*
 * Base fragment that caches the context, API service and image loader on attach, then builds its
 * view through a fixed chain of overridable hooks. A subclass supplies its view through createView
 * or the two-argument onCreateView. ButterKnife binds that view, and then the init, listener and
 * loadData hooks run in turn. onDestroyView dismisses any loading dialog and unbinds. Several
 * hooks and fields are aliases with identical behavior, so a subclass may override whichever name
 * it uses.
 */
package base;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valrira.mmce.net.APIService;
import com.valrira.mmce.net.RetrofitClient;

import app.util.ImageLoader;
import butterknife.ButterKnife;
import butterknife.Unbinder;
import dialog.LoadingDialogBuilder;

/**
 * 所有Fragment的基类
 * onCreateView顺序：createView/onCreateView(2参) → ButterKnife → initArguments → initView(s) → initData → 监听 → loadData
 */
public class BaseFragment extends Fragment {

    /**
     * context and mContext hold the same attached Context.
     */
    public Context context;
    public Context mContext;
    public APIService apiService;
    //同一个图片加载器
    public ImageLoader imageLoader;
    public ImageLoader imageManager;

    private Unbinder unbinder;
    private AlertDialog loadingDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        this.mContext = context;
        apiService = RetrofitClient.getAPIService();
        imageLoader = ImageLoader.getInstance();
        imageManager = imageLoader;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = createView(inflater, container);
        // A null view skips binding and every init hook, leaving the fragment without a view.
        if (view == null) {
            return null;
        }
        // Binding comes first so the hooks that follow can use the injected views.
        unbinder = ButterKnife.bind(this, view);
        initArguments();
        initView(view);
        initViews(view);
        initData();
        setListener();
        setListeners();
        initListener();
        initListeners();
        loadData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        dismissLoadingDialog();
        // Cleared after unbinding so a repeated call does not unbind twice.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    //显示/隐藏切换时回调可见性
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // All three callbacks receive the new visibility. They fire only when the hidden state
        // changes, not on first display.
        onVisibleChanged(!hidden);
        onVisible(!hidden);
        lazyLoad(!hidden);
    }

    public View createView(LayoutInflater inflater, ViewGroup container) {
        return onCreateView(inflater, container);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    public void initArguments() {
    }

    public void initView(View view) {
    }

    public void initViews(View view) {
    }

    public void initData() {
    }

    public void setListener() {
    }

    public void setListeners() {
    }

    public void initListener() {
    }

    public void initListeners() {
    }

    public void loadData() {
    }

    public void onVisibleChanged(boolean visible) {
    }

    public void onVisible(boolean visible) {
    }

    public void lazyLoad(boolean visible) {
    }

    public void refresh(boolean isRefresh) {
    }

    public void setLoading(boolean loading) {
    }

    public void showLoadingDialog(String msg) {
        // No dialog is created for a detached or finishing activity.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // Only one dialog is tracked, so the previous one is closed before a new one replaces it.
        dismissLoadingDialog();
        loadingDialog = new LoadingDialogBuilder(getActivity()).createDialog().setMessage(msg);
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // Set to null even when the dialog wasn't showing, so the reference is always dropped.
        loadingDialog = null;
    }

    public void showLoading(String msg) {
        showLoadingDialog(msg);
    }

    public void hideLoading() {
        dismissLoadingDialog();
    }

    public void showLoadWindow(String msg) {
        showLoadingDialog(msg);
    }

    public void hideLoadWindow() {
        dismissLoadingDialog();
    }
}
