/*
 * Shows a paged, pull-to-refresh list of video history entries and opens a detail screen for a
 * tapped entry. The current page number and the list of loaded entries are shared by the request
 * callback, the click handler and the refresh and load-more handlers. Refresh resets to page 1 and
 * empties the list; load-more increments the page; both then fetch that page and either append the
 * results or show the empty-state frame.
 */
package com.valrira.mmce.activity;

import com.valrira.mmce.R;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import listener.RecyclerItemClickListener;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.valrira.mmce.adapter.RvVideoHistoryAdapter;
import com.valrira.mmce.baseclass.BaseActivity;
import com.valrira.mmce.baseclass.BaseResponse;
import com.valrira.mmce.bean.VideoHistoryData;
import com.valrira.mmce.callback.HttpCallback;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class VideoHistoryActivity extends BaseActivity implements CanRefreshLayout.OnRefreshListener, CanRefreshLayout.OnLoadMoreListener {
    public CanRefreshLayout crlRefresh;
    public RvVideoHistoryAdapter adapter;
    public FrameLayout flNoRecord;
    public LinearLayoutManager layoutManager;
    /**
     * Entries loaded so far, in display order. The adapter is built with this list, and the click
     * handler reads it by adapter position, so it must stay in step with what the adapter shows.
     */
    public List<VideoHistoryData> videoHistoryList = new ArrayList<>();
    /**
     * One-based page to request next; load-more raises it and refresh sets it back to 1.
     */
    public int page = 1;
    public RecyclerView rvVideoHistory;

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_history;
    }

    @Override
    public void initData() {
        loadVideoHistory();
    }

    @Override
    public void initListeners() {
        RecyclerView recyclerView = this.rvVideoHistory;
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(recyclerView) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder viewHolder) {
                // Assumes the adapter position is also a valid index into videoHistoryList, which
                // holds while both receive the same items in the same order.
                VideoHistoryData data = VideoHistoryActivity.this.videoHistoryList.get(viewHolder.getAdapterPosition());
                Intent intent = new Intent(VideoHistoryActivity.this.context, VideoDetailActivity.class);
                Bundle bundle = new Bundle();
                // The detail screen receives the entry's cid and id under the keys "cid" and
                // "vid".
                bundle.putString("cid", data.getCid());
                bundle.putString("vid", data.getId());
                intent.putExtras(bundle);
                VideoHistoryActivity.this.startActivity(intent);
            }
        });
    }

    @Override
    public void initViews() {
        this.crlRefresh.setOnRefreshListener(this);
        this.crlRefresh.setOnLoadMoreListener(this);
        this.adapter = new RvVideoHistoryAdapter(this.context, this.videoHistoryList);
        this.layoutManager = new LinearLayoutManager(this.context, LinearLayoutManager.VERTICAL, false);
        this.rvVideoHistory.setAdapter(this.adapter);
        this.rvVideoHistory.setLayoutManager(this.layoutManager);
    }

    public final void loadVideoHistory() {
        // The first argument is a fixed 476, and the page field picks which page the service
        // returns.
        this.apiService.getVideoHistory(476, this.page).enqueue(new HttpCallback<BaseResponse<List<VideoHistoryData>>>() {
            @Override
            public void onSuccess(Call<BaseResponse<List<VideoHistoryData>>> call, BaseResponse<List<VideoHistoryData>> baseResponse) {
                List<VideoHistoryData> data = baseResponse.getData();
                if (data != null && data.size() > 0) {
                    VideoHistoryActivity.this.videoHistoryList.addAll(data);
                    VideoHistoryActivity.this.flNoRecord.setVisibility(View.GONE);
                    // Page 1 replaces whatever the adapter held, while later pages append. For
                    // example, after a refresh the page-1 results replace the emptied adapter
                    // content, and page 2 is then added after them.
                    if (VideoHistoryActivity.this.page == 1) {
                        VideoHistoryActivity.this.adapter.replaceItems(data);
                    } else {
                        VideoHistoryActivity.this.adapter.addItems(data);
                        VideoHistoryActivity.this.adapter.notifyDataSetChanged();
                    }
                } else if (VideoHistoryActivity.this.page != 1) {
                    Toast.makeText(VideoHistoryActivity.this.context, "没有更多数据了", Toast.LENGTH_SHORT).show();
                } else {
                    VideoHistoryActivity.this.flNoRecord.setVisibility(View.VISIBLE);
                }
                // Stop the refresh and load-more indicators
                VideoHistoryActivity.this.crlRefresh.loadMoreComplete();
                VideoHistoryActivity.this.crlRefresh.refreshComplete();
            }

            @Override
            public void onError(int code, String message) {
                // Rolls back the page that failed so the next load-more asks for it again; for
                // example, a failure on page 3 sets the page to 2, and the next load-more requests
                // 3 again. Page 1 is never reduced below 1.
                if (VideoHistoryActivity.this.page > 1) {
                    VideoHistoryActivity.this.page--;
                }
                VideoHistoryActivity.this.crlRefresh.loadMoreComplete();
                VideoHistoryActivity.this.crlRefresh.refreshComplete();
                Toast.makeText(VideoHistoryActivity.this.context, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    // Loads the next page
    @Override
    public void onLoadMore() {
        this.page++;
        loadVideoHistory();
    }

    @Override
    public void onRefresh() {
        this.page = 1;
        // The list is cleared before the request so the page-1 results are not appended after
        // stale entries.
        this.videoHistoryList.clear();
        this.adapter.replaceItems(this.videoHistoryList);
        loadVideoHistory();
    }
}
