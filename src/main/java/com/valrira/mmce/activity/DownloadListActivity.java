/*
 * Shows stored video downloads as one vertical list split into two sections. initView builds the
 * empty backing list, its adapter and the RecyclerView setup. initData then reads finished and
 * waiting downloads from VideoDownloadDao, puts a header entry before each group and hands the
 * combined list to the adapter. When both groups are empty it shows the blank view instead.
 * initData depends on the list and adapter that initView creates.
 */
package com.valrira.mmce.activity;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import com.valrira.mmce.R;
import com.valrira.mmce.adapter.RvDownloadListAdapter;
import com.valrira.mmce.baseclass.BaseActivity;
import com.valrira.mmce.bean.VideoDownloadInfo;

import db.VideoDownloadDao;

import app.util.DensityUtil;
import util.SpaceItemDecoration;

import java.util.LinkedList;

public class DownloadListActivity extends BaseActivity {

    public RecyclerView rvDownload;
    public FrameLayout flBlank;
    public LinkedList<VideoDownloadInfo> downloadList;
    public RvDownloadListAdapter downloadAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_download_list;
    }

    @Override
    public void initData() {
        VideoDownloadDao videoDownloadDao = new VideoDownloadDao(this);
        LinkedList<VideoDownloadInfo> downloaded = videoDownloadDao.getDownloaded();
        LinkedList<VideoDownloadInfo> waitDownload = videoDownloadDao.getWaitDownload();
        // Both groups empty shows only the blank view and leaves the list empty; if just one is
        // empty, its header is still added.
        if (downloaded.size() == 0 && waitDownload.size() == 0) {
            flBlank.setVisibility(View.VISIBLE);
        } else {
            flBlank.setVisibility(View.GONE);
            // section header entry
            VideoDownloadInfo videoDownloadInfo = new VideoDownloadInfo();
            videoDownloadInfo.setFlag(0);
            downloadList.add(videoDownloadInfo);
            downloadList.addAll(downloaded);


            // section header entry
            VideoDownloadInfo waitDownloadInfo = new VideoDownloadInfo();
            waitDownloadInfo.setFlag(2);
            downloadList.add(waitDownloadInfo);
            downloadList.addAll(waitDownload);
            // With 3 finished and 2 waiting items the adapter receives 7 entries: header, 3
            // finished, header, 2 waiting. Each call appends to the same list.
            downloadAdapter.replaceItems(downloadList);
        }
    }

    @Override
    public void initView() {
        downloadList = new LinkedList<VideoDownloadInfo>();
        downloadAdapter = new RvDownloadListAdapter(context, downloadList, rvDownload);
        rvDownload.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // Items are spaced 10dp, converted to pixels for this screen, in the ui_divider colour.
        rvDownload.addItemDecoration(new SpaceItemDecoration(context, 1, DensityUtil.dp2px(context, 10.0F), ContextCompat.getColor(context, R.color.ui_divider)));
        rvDownload.setAdapter(downloadAdapter);
    }

    @Override
    public void setListener() {

    }

}
