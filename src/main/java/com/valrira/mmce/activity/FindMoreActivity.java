/*
 * Shows a vertical list of other apps fetched from the server. initViews creates an empty list,
 * wraps it in RvFindMoreAdapter and attaches that adapter to the RecyclerView. initData then calls
 * loadFindMoreApps, whose callback passes the fetched entries to the adapter and closes the
 * loading dialog. The adapter has to exist before the request returns, because the success
 * callback writes into it.
 */
package com.valrira.mmce.activity;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.valrira.mmce.R;
import com.valrira.mmce.adapter.RvFindMoreAdapter;
import com.valrira.mmce.baseclass.BaseActivity;
import com.valrira.mmce.baseclass.BaseResponse;
import com.valrira.mmce.bean.FindMoreAppBean;
import com.valrira.mmce.callback.HttpCallback;

import java.util.ArrayList;
import java.util.List;

import statusbar.StatusBarUtils;

import retrofit2.Call;

public class FindMoreActivity extends BaseActivity {

    public ImageView ivTopbarBack;
    public RecyclerView rvOtherApp;

    public List<FindMoreAppBean.ListEntity> apps;
    public RvFindMoreAdapter adapter;

    @Override
    public int getLayoutId() {
        // The status bar colour is set as a side effect of supplying the layout id.
        StatusBarUtils.setStatusBarColor(this, Color.WHITE);
        return R.layout.activity_find_more;
    }

    @Override
    public void initListeners() {
        ivTopbarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initViews() {
        // The list starts empty and is handed to the adapter. Fetched data reaches the screen
        // later through adapter.replaceItems.
        apps = new ArrayList<>();
        adapter = new RvFindMoreAdapter(context, apps);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        rvOtherApp.setLayoutManager(linearLayoutManager);
        rvOtherApp.setAdapter(adapter);
    }

    @Override
    public void initData() {
        loadFindMoreApps();
    }

    public final void loadFindMoreApps() {
        showLoadingDialog("正在加载中....");
        // The loading dialog shown just above is closed on both the success path and the error
        // path.
        apiService.getFindMoreAppData(String.valueOf(476)).enqueue(new HttpCallback<BaseResponse<FindMoreAppBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<FindMoreAppBean>> call, BaseResponse<FindMoreAppBean> response) {
                List<FindMoreAppBean.ListEntity> temp = response.getData().getList();
                // A null or empty list leaves the current items in place, so an empty reply on
                // first load keeps the list blank.
                if (temp != null && temp.size() != 0) {
                    adapter.replaceItems(temp);
                }
                dismissLoadingDialog();
            }

            @Override
            public void onError(int code, String msg) {
                dismissLoadingDialog();
                Toast.makeText(context,msg,Toast.LENGTH_SHORT).show();
            }
        });
    }
}
