/*
 * Loads the ad list once from getAdsData, shows it in a vertical RecyclerView or shows a
 * placeholder when the list is empty. Tapping an item opens its link in WebDisActivity. The
 * adapter and the click handler both read from the same list.
 */
package com.valrira.mmce.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import listener.RecyclerItemClickListener;

import com.valrira.mmce.R;
import com.valrira.mmce.adapter.RvAdsAdapter;
import com.valrira.mmce.baseclass.BaseActivity;
import com.valrira.mmce.baseclass.BaseResponse;
import com.valrira.mmce.bean.AdsData;
import com.valrira.mmce.callback.HttpCallback;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class AdsActivity extends BaseActivity {

    public RecyclerView rvAds;
    public TextView tvNoAds;
    public RelativeLayout rlNoAds;
    public FrameLayout activityAds;

    /**
     * Given to the adapter when it is built and indexed by adapter position on click, so it must
     * stay in step with what the adapter shows.
     */
    public List<AdsData.DataBean> adsList = new ArrayList<>();
    public RvAdsAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_ads;
    }

    @Override
    public void initViews() {
        rvAds.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        adapter = new RvAdsAdapter(context, adsList);
        rvAds.setAdapter(adapter);
    }

    @Override
    public void initData() {
        // The loading dialog is dismissed on both the error path and the success path.
        showLoadingDialog("正在加载...");
        apiService.getAdsData().enqueue(new HttpCallback<BaseResponse<List<AdsData.DataBean>>>() {
            @Override
            public void onError(int code, String msg) {
                dismissLoadingDialog();
                // On error only the server message is shown; the placeholder's visibility is left
                // unchanged.
                Toast.makeText(AdsActivity.this, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Call<BaseResponse<List<AdsData.DataBean>>> call, BaseResponse<List<AdsData.DataBean>> response) {
                List<AdsData.DataBean> tmpList = response.getData();
                // A null or empty list shows the placeholder; otherwise items are appended to the
                // existing list and the adapter is told to redraw.
                if (tmpList != null && tmpList.size() != 0) {
                    rlNoAds.setVisibility(View.GONE);
                    adsList.addAll(tmpList);
                    adapter.notifyDataSetChanged();
                } else {
                    rlNoAds.setVisibility(View.VISIBLE);
                }
                dismissLoadingDialog();
            }
        });
    }

    @Override
    public void initListeners() {
        rvAds.addOnItemTouchListener(new RecyclerItemClickListener(rvAds) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                AdsData.DataBean data = adsList.get(vh.getAdapterPosition());
                Intent intent = new Intent(context, WebDisActivity.class);
                Bundle bundle = new Bundle();
                // The ad's link is passed under the same "jump_url" key that other screens use for
                // WebDisActivity.
                bundle.putString("jump_url", data.getLinkurl());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

}
