/*
 * Shows the user's on-demand videos and opens a tapped one in VideoFullActivity. The network type
 * and a stored mobile-data switch decide whether it plays. initData creates an empty list and
 * binds the adapter. Each onResume then calls loadOndemandList, which replaces ondemandList with
 * server data and passes the same reference to the adapter. The click handler indexes ondemandList
 * by position, so it relies on that field matching what the adapter shows. The llBlank placeholder
 * appears when the server returns a null or empty list, or when the request fails.
 */
package com.valrira.mmce.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.valrira.mmce.R;
import com.valrira.mmce.adapter.OndemandVideoListAdapter;
import com.valrira.mmce.baseclass.BaseActivity;
import com.valrira.mmce.baseclass.BaseResponse;
import com.valrira.mmce.bean.OndemadVideoBean;
import com.valrira.mmce.callback.HttpCallback;
import com.valrira.mmce.utils.dialog.MyDailogBuilder;
import com.umeng.analytics.MobclickAgent;

import app.util.NetworkUtils;

import prefs.SpUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class MyOndemandListActivity extends BaseActivity {

    /**
     * These view fields are filled in by MyOndemandListActivity_ViewBinding and nulled again by
     * its unbind.
     */
    public ListView lvOndemand;
    public TextView tvBlank;
    public LinearLayout llBlank;


    /**
     * Replaced on every successful load and can become null when the response carries no data.
     */
    public List<OndemadVideoBean> ondemandList;
    public OndemandVideoListAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_ondemand;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initListeners() {
        // The handler reads ondemandList when the click happens, not when it is registered, so it
        // always sees the latest load.
        lvOndemand.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position maps straight onto ondemandList, which works because setVideos gave
                // the adapter this same list.
                OndemadVideoBean bean = ondemandList.get(position);
                Intent intent = new Intent(MyOndemandListActivity.this, VideoFullActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("vid", bean.getVid());
                bundle.putString("title", bean.getTitle());
                bundle.putString("picUrl", bean.getImg());
                // Passes canShare as false, so the player is told sharing is off for these videos.
                bundle.putBoolean("canShare", false);
                intent.putExtras(bundle);
                // A network type of 1 starts playback with no prompt, -1 shows a toast, and every
                // other value falls to the default branch.
                int netType = NetworkUtils.getNetworkType(context);
                // When CARD_NET_SWITCH is true, the default branch plays and warns that mobile
                // data is in use; otherwise it shows a dialog instead.
                boolean openMobNet = SpUtils.getBoolean(context, "CARD_NET_SWITCH");
                switch (netType) {
                    case 1:
                        startActivity(intent);
                        break;
                    case -1://无网络
                        Toast.makeText(context, "无网络连接", Toast.LENGTH_SHORT).show();
                        break;
                    default:
                        if (openMobNet) {
                            startActivity(intent);
                            Toast.makeText(context, "您正在使用流量观看", Toast.LENGTH_SHORT).show();
                        } else {
                            final MyDailogBuilder builder = new MyDailogBuilder(context);
                            builder.setTitle("提示");
                            builder.setMessage("当前无wifi，是否允许用流量播放");
                            builder.showCancelButton();
                            // Confirming only opens SettingActivity and closes the dialog. The
                            // video does not start, so the user must tap it again after turning
                            // the switch on.
                            builder.setConfirmButton("前往设置", new MyDailogBuilder.ConfirmListener() {
                                @Override
                                public void onClick3(AlertDialog dia3) {
                                    Intent intent = new Intent(context, SettingActivity.class);
                                    startActivity(intent);
                                    dia3.dismiss();
                                }

                            });
                            builder.createDialog();
                            builder.showDialog();
                        }
                        break;
                }

            }
        });
    }

    @Override
    public void onPause() {
        MobclickAgent.onPageEnd("我的点播列表页面");
        super.onPause();
    }

    @Override
    public void onResume() {
        // Loading on every resume refreshes the list each time the user comes back, for example
        // from settings or the player.
        loadOndemandList();
        MobclickAgent.onPageStart("我的点播列表页面");
        super.onResume();
    }

    @Override
    public void initData() {
        ondemandList = new ArrayList<OndemadVideoBean>();
        adapter = new OndemandVideoListAdapter(context, ondemandList);
        // lvOndemand must already be bound when this runs, or setAdapter fails.
        lvOndemand.setAdapter(adapter);
    }

    public final void loadOndemandList() {
        apiService.getOndemandVideoListData().enqueue(new HttpCallback<BaseResponse<List<OndemadVideoBean>>>() {
            @Override
            public void onSuccess(Call<BaseResponse<List<OndemadVideoBean>>> call, BaseResponse<List<OndemadVideoBean>> response) {
                // The placeholder stays hidden only for a non-null list with at least one item. A
                // null or empty list makes it visible.
                ondemandList = response.getData();
                if (ondemandList != null) {
                    if (ondemandList.size() > 0) {
                        llBlank.setVisibility(View.GONE);
                    } else {
                        llBlank.setVisibility(View.VISIBLE);
                    }
                } else {
                    llBlank.setVisibility(View.VISIBLE);
                }
                adapter.setVideos(ondemandList);
            }

            @Override
            public void onError(int code, String msg) {
                // A failed request shows the placeholder, but the adapter keeps whatever list it
                // had before.
                llBlank.setVisibility(View.VISIBLE);
            }
        });
    }
}
