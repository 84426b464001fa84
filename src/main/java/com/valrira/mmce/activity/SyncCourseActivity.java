/*
 * Shows a synced course as a scrollable tree of modules, chapters and videos, filtered by a
 * textbook version and grade, and downloads those videos with a progress notification.
 * loadCourseInfo sends selectedVersionId and selectedGradeId to the server, and renderCourseInfo
 * rebuilds the version and grade popups, the module tabs and the flat treeItems list that
 * RvSynCourseAdapter2 draws. Choosing a tab scrolls the list to that module, and scrolling moves
 * the tab indicator back. A download goes from onDownloadClick through the permission request and
 * downloadVideo to videoLoadedListener, then to showBitrateDialog or startDownload;
 * bindDownloadProgress then feeds downloadHandler. initListeners uses both popups, so initPopups
 * (called from initViews) has to run before it.
 */
package com.valrira.mmce.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;
import android.widget.TextView;
import android.widget.Toast;

import app.ui.adapter.VideoAdapter;

import com.valrira.mmce.R;
import com.valrira.mmce.adapter.RvPopAdapter;
import com.valrira.mmce.adapter.RvSynCourseAdapter2;
import com.valrira.mmce.baseclass.BaseActivity;
import com.valrira.mmce.baseclass.BaseResponse;
import com.valrira.mmce.bean.CJKTVideo;
import com.valrira.mmce.bean.SynCourseBean;
import com.valrira.mmce.bean.SynCourseInfoBean;
import com.valrira.mmce.bean.SynCourseInfoBean.ChapterDataBean;
import com.valrira.mmce.bean.SynCourseInfoBean.ChapterListBean;
import com.valrira.mmce.bean.SynCourseInfoBean.ChapterListBean.FatherListBean;
import com.valrira.mmce.bean.SynCourseInfoBean.CourseDataBean;
import com.valrira.mmce.bean.SynCourseInfoBean.VersionsBean;
import com.valrira.mmce.bean.SynCourseInfoBean.VersionsBean.GradesBean;
import com.valrira.mmce.bean.TreeItem;
import com.valrira.mmce.bean.VideoDownloadInfo;
import com.valrira.mmce.callback.HttpCallback;
import com.valrira.mmce.utils.dialog.MyDailogBuilder;
import com.valrira.mmce.view.TabLayout.TabLayout;
import com.easefun.polyvsdk.BitRateEnum;
import com.easefun.polyvsdk.PolyvDownloadProgressListener;
import com.easefun.polyvsdk.PolyvDownloader;
import com.easefun.polyvsdk.PolyvDownloaderErrorReason;
import com.easefun.polyvsdk.PolyvDownloaderManager;
import com.easefun.polyvsdk.PolyvSDKClient;
import com.easefun.polyvsdk.Video;
import com.easefun.polyvsdk.vo.PolyvVideoVO;

import db.VideoDownloadDao;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import json.JsonUtils;

import listener.RecyclerItemClickListener;

import app.util.NetworkUtils;

import app.permission.SyncCoursePermissions;

import popup.SyncPopupWindow;

import prefs.SpUtils;

import retrofit2.Call;

/**
 * 同步课程页面
 */
public class SyncCourseActivity extends BaseActivity implements
        RvSynCourseAdapter2.OnExerciseClickListener,
        RvSynCourseAdapter2.OnDownloadClickListener {

    /**
     * Panel holding the three price options; the close button hides it.
     */
    public RelativeLayout synchronize_money_linback;
    public LinearLayout llSynLayout;
    public TextView tvOpenVip;
    public LinearLayout llVersionGrade;   //整个版本年级布局
    public SyncPopupWindow versionPopup;   //教材版本PopupWin
    public SyncPopupWindow gradePopup;   //年级版本PopupWin
    public RecyclerView rvSynCourse;    //同步课程信息列表
    public TabLayout tlSynModule;   //tablayout
    public LinearLayout llSynVersion;  //版本布局
    public LinearLayout llSynGrade;  //年级布局
    public TextView tvSynVersionStr;  //版本tv
    public TextView tvSynGradeStr;    //年级tv
    public ImageView ivSynVersionFlag;  //版本icon
    public ImageView ivSynGradeFlag;   //年级icon
    public RecyclerView versionRecyclerView;
    public RecyclerView gradeRecyclerView;
    public RvPopAdapter versionAdapter;
    public RvPopAdapter gradeAdapter;
    /**
     * -1 means no grade is chosen; the grade click handlers check gradeIndex < 0 before indexing
     * gradeNames.
     */
    public int gradeIndex = -1; //展示默认年级
    /**
     * Index into versionNames, versionIds and versionBeans, which are filled in step so that one
     * index names the same version in all three.
     */
    public int versionIndex = 0; //展示默认版本
    public boolean hasVersions = false; //是否有版本信息，没有的话展示默认
    /**
     * One entry per tab, in tab order, so a tab position indexes this list directly;
     * renderCourseInfo replaces it on every load.
     */
    public List<SynCourseInfoBean.ChapterDataBean> chapterData = new ArrayList<>();     //模块大标题
    public RvSynCourseAdapter2 courseAdapter;
    /**
     * Kept parallel with versionIds and versionBeans; an entry whose id is -1 is always put at
     * index 0 of all three.
     */
    public List<String> versionNames = new ArrayList<>();   //总的版本信息
    public List<Integer> versionIds = new ArrayList<>();
    /**
     * Raw version list from the last response; renderCourseInfo builds the three parallel lists
     * from it.
     */
    public List<SynCourseInfoBean.VersionsBean> versions = new ArrayList<>();
    public List<SynCourseInfoBean.VersionsBean> versionBeans = new ArrayList<>();
    /**
     * Grades of the currently selected version; gradeNames holds their names in the same order, so
     * a grade popup position indexes both.
     */
    public List<SynCourseInfoBean.VersionsBean.GradesBean> gradeBeans = new ArrayList<>();
    public List<String> gradeNames = new ArrayList<>();   //年级信息
    /**
     * Set when a version is picked, so closing the grade popup afterwards triggers one reload; the
     * dismiss listener flips it back to false.
     */
    public boolean gradeChanged = false;
    public String courseId;
    /**
     * Flat list drawn by the adapter: level-1 module headers, level-2 chapters, and level-3 videos
     * only for chapters that are expanded.
     */
    public List<TreeItem<SynCourseBean>> treeItems = new ArrayList<>();
    public boolean isPurchased = false;   //是否购买课程
    /**
     * -1 is the sentinel for "none", both when read from preferences and when sent to the server;
     * the auto-match version also has id -1.
     */
    public int selectedVersionId = -1;    //选择的版本id
    public int selectedGradeId = -1;    //选择的年级Id
    /**
     * Sent as the first argument of every course-data request.
     */
    public int courseType = 2;  //请求课程信息的标识

    /**
     * Runs once PolyvVideoVO.loadVideo has fetched the video picked in downloadVideo, and decides
     * whether to ignore the click, stop a running download, resume one, or start a new one.
     */
    public Video.OnVideoLoaded videoLoadedListener = new Video.OnVideoLoaded() {

        @Override
        public void onloaded(Video v) {
            if (v == null) return;
            //得到清晰度数组
            String[] dfs = BitRateEnum.getBitRateNameArray(v.getDfNum());
            List<CJKTVideo> list = new ArrayList<>();

            for (int i = 0; i < dfs.length; i++) {
                CJKTVideo video = new CJKTVideo();
                video.title = dfs[i];  //遍历得到清晰度数组对应标题
                list.add(video);
            }
            // The video id is the key the download DAO uses for both queued tasks and finished
            // downloads.
            String downloadId = v.getVid();
            // A finished video needs no action.
            if (downloadDao.isDownloaded(downloadId)) {  //已下载
                return;
            }
            // A queued task works as a toggle: if its downloader is running and downloadInProgress
            // is false, the click stops it; otherwise the download restarts with the bitrate
            // stored in the task.
            if (downloadDao.containsTask(downloadId)) { //下载中
                VideoDownloadInfo videoDownloadInfo = downloadDao.getTask(downloadId);
                PolyvDownloader localDownloader = PolyvDownloaderManager.getPolyvDownloader(videoDownloadInfo.getVid(), videoDownloadInfo.getBitrate());
                //判断是下载中并且已开启过下载
                if (localDownloader != null && downloadDao != null && localDownloader.isDownloading() && !downloadInProgress) {
                    localDownloader.stop();
                    courseAdapter.notifyDataSetChanged();
                } else {
                    //如果是下载中 没有开启下载
                    startDownload(v, videoDownloadInfo.getBitrate());
                }
            } else {
                //开启新的 下载
                if (downloadInProgress) {
                    // list.size() is the bitrate the dialog would give its last row, because row i
                    // maps to i + 1; for example, three names give bitrate 3.
                    startDownload(v, list.size()); //选择的清晰度
                } else {
                    // Otherwise the user picks a bitrate in the dialog, which queues and starts
                    // the download.
                    showBitrateDialog(v, list);  //选择要下载的清晰度对话框
                }
            }
        }
    };
    /**
     * Taken from the Polyv SDK client in initData; downloadVideo refuses to download while it is
     * null.
     */
    public String downloadDir;
    /**
     * Set in downloadVideo before the video is loaded; showBitrateDialog uses it as the id of the
     * new task.
     */
    public String currentPlId;
    public VideoDownloadDao downloadDao;
    /**
     * The video bean whose download was requested last; showBitrateDialog reads its name, question
     * count and ids.
     */
    public SynCourseBean currentCourse;
    /**
     * Read by downloadVideo, the load listener and the success handler to choose between branches.
     */
    public boolean downloadInProgress;
    public NotificationManager notificationManager; //下载通知栏
    public NotificationCompat.Builder notificationBuilder;
    /**
     * A fixed id, so every start, progress, success and failure notice replaces the same single
     * notification.
     */
    public int notificationId = 291;
    /**
     * Row of the last exercise click, remembered so that a 5032 result can refresh just that row.
     */
    public int clickedPosition;
    /**
     * The target position and a flag for a second scroll step that the scroll listener performs
     * after smoothScrollToPosition has brought an off-screen item into view.
     */
    public int pendingScrollPosition;
    public boolean needScroll;
    /**
     * Set while building one chapter if any of its videos is flagged last-seen, and reset right
     * after that chapter is handled.
     */
    public boolean hasLastSeen;

    @Override
    public int getLayoutId() {
        return R.layout.activity_sync_course;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The switch matches on request codes; the resultCode checks after super run for every
        // request code.
        switch (requestCode) {
            case 5021:
                if (resultCode == 5030) {
                    loadCourseInfo();
                }
                break;
            case 5022:
                // The returned version and grade ids replace the current selection before the
                // reload, so the list follows the other screen's choice.
                if (resultCode == 5031 && data != null) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        selectedVersionId = bundle.getInt("version_id");
                        selectedGradeId = bundle.getInt("grade_id");
                        loadCourseInfo();
                    }
                }
                break;
            case 5023:
                // 5023 is the request code onExerciseClick uses for ExerciseOnlineActivity.
                if (resultCode == 5016 || resultCode == 5017) { // 做过题：重新取完成数
                    loadCourseInfo();
                } else if (resultCode == 5032 && data != null) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        int complete_q_num = bundle.getInt("complete_q_num");
                        // The completed count is passed as a payload, so the adapter can update
                        // only that row instead of rebinding the whole list.
                        courseAdapter.notifyItemChanged(clickedPosition, complete_q_num);
                    }
                }
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);


        if (resultCode == 5024) {   //刷新我的同步课
            // initData reads the saved version and grade ids again and then reloads.
            initData();
        }

        if (resultCode == 5026) {   //开通vip之后
            loadCourseInfo();
        }
    }

    @Override
    public void onBackPressed() {
        // The result is set before super finishes the activity, so the caller receives 5024, the
        // same code this screen treats as "refresh" in onActivityResult.
        setResult(5024);
        super.onBackPressed();
    }

    /**
     * 权限申请返回
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Result handling is delegated to SyncCoursePermissions, which receives this activity so
        // it can continue or refuse the pending download.
        SyncCoursePermissions.handleSyncCourseResult(this, requestCode, grantResults);
    }


    @Override
    public void initListeners() {

        //版本布局点击监听
        llSynVersion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!versionPopup.isShowing()) {
                    // With no version chosen, the header shows the placeholder text instead of
                    // indexing versionNames.
                    if (selectedVersionId == -1)
                        tvSynVersionStr.setText("教材版本");
                    else
                        tvSynVersionStr.setText(versionNames.get(versionIndex));
                    if (gradePopup != null && gradePopup.isShowing())
                        gradePopup.dismiss();
                    tvSynVersionStr.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
                    ivSynVersionFlag.setImageResource(R.drawable.cjkt_triangle_up_blue);
                    versionPopup.showAsDropDown(llVersionGrade);
                } else {
                    // The closing branch resets the header here; the dismiss listener also resets
                    // the colour and arrow when the popup closes by other means.
                    if (selectedVersionId == -1) {
                        tvSynVersionStr.setText("教材版本");
                        ivSynVersionFlag.setVisibility(View.VISIBLE);
                    }
                    if (versionPopup != null && versionPopup.isShowing()) {
                        versionPopup.dismiss();
                    }
                    tvSynVersionStr.setTextColor(ContextCompat.getColor(context, R.color.colorBgTextGreyDark));
                    ivSynVersionFlag.setImageResource(R.drawable.cjkt_triangle_down_dark);
                }

            }
        });

        //年级布局点击监听
        llSynGrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The grade popup opens only after a version is chosen. Because the auto-match
                // version has id -1, choosing it keeps this guard active, so no grade can be
                // picked for it.
                if (!gradePopup.isShowing()) {
                    if (selectedVersionId <= -1) {
                        Toast.makeText(context, "请先选择教材版本", Toast.LENGTH_SHORT).show();
                    } else {
                        if (versionPopup != null && versionPopup.isShowing()) {
                            versionPopup.dismiss();
                        }

                        // Both tests are needed: an id can be restored from preferences while
                        // gradeIndex is still -1, and gradeNames.get(-1) would throw.
                        if (selectedGradeId == -1 || gradeIndex < 0) {
                            tvSynGradeStr.setText("年级");
                        } else {
                            tvSynGradeStr.setText(gradeNames.get(gradeIndex));
                        }
                        tvSynGradeStr.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
                        ivSynGradeFlag.setImageResource(R.drawable.cjkt_triangle_up_blue);

                        gradePopup.showAsDropDown(llVersionGrade);
                    }
                } else {
                    // Closing mirrors opening: the header goes back to the chosen grade name or
                    // the placeholder, and to the grey colour.
                    if (selectedGradeId == -1 || gradeIndex < 0) {
                        tvSynGradeStr.setText("年级");
                    } else {
                        tvSynGradeStr.setText(gradeNames.get(gradeIndex));
                    }
                    if (gradePopup != null && gradePopup.isShowing())
                        gradePopup.dismiss();
                    tvSynGradeStr.setTextColor(ContextCompat.getColor(context, R.color.colorBgTextGreyDark));
                    ivSynGradeFlag.setImageResource(R.drawable.cjkt_triangle_down_dark);
                }
            }
        });


        //版本window dismiss监听器
        versionPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tvSynVersionStr.setTextColor(ContextCompat.getColor(context, R.color.colorBgTextGreyDark));
                ivSynVersionFlag.setImageResource(R.drawable.cjkt_triangle_down_dark);
            }
        });


        //年级window dismiss监听器
        gradePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // After a version change the reload is deferred until the grade popup closes, so
                // closing it without picking a grade still loads with the version alone.
                if (gradeChanged) {
                    loadCourseInfo();
                    gradeChanged = !gradeChanged;
                }

                tvSynGradeStr.setTextColor(ContextCompat.getColor(context, R.color.colorBgTextGreyDark));
                ivSynGradeFlag.setImageResource(R.drawable.cjkt_triangle_down_dark);
            }
        });


        //pop item 点击监听
        versionRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(versionRecyclerView) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                // The popup adapter is bound to versionNames, so the adapter position is also the
                // index into versionIds and versionBeans.
                versionIndex = vh.getAdapterPosition();
                selectedVersionId = versionIds.get(versionIndex);

                versionAdapter.setSelectedPosition(versionIndex);  //recycleView更新
                versionPopup.dismiss();  //关闭pop
                VersionsBean versionsBean = versionBeans.get(versionIndex);
                // Grades belong to a version, so the grade list is replaced and the grade
                // selection is reset to -1 before the grade popup is shown.
                gradeBeans = versionsBean.getGrades();

                gradeNames.clear();
                for (GradesBean bean : gradeBeans) {
                    gradeNames.add(bean.getName());
                }
                gradeAdapter.replaceItems(gradeNames); //给年级Pop设置数据

                //recycleView更新
                gradeIndex = -1; //初始化年级的index
                selectedGradeId = -1;
                gradeAdapter.setSelectedPosition(gradeIndex);
                tvSynGradeStr.setText("年级");
                tvSynVersionStr.setText(versionNames.get(versionIndex));

                // The auto-match entry (id -1) cannot take a grade, so it reloads at once; any
                // other version sets gradeChanged and opens the grade popup by running its click
                // handler through performClick.
                if (selectedVersionId == -1) {
                    loadCourseInfo();
                } else {
                    gradeChanged = true;
                    //年级自动弹出
                    llSynGrade.performClick();
                }
            }
        });

        //年级Pop点击监听
        RecyclerItemClickListener itemClickListener = new RecyclerItemClickListener(gradeRecyclerView) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                // The position indexes gradeBeans because the grade adapter shows gradeNames,
                // which is built from gradeBeans in the same order.
                gradeIndex = vh.getAdapterPosition();
                selectedGradeId = gradeBeans.get(gradeIndex).getId();
                gradeAdapter.setSelectedPosition(gradeIndex);
                loadCourseInfo();
                gradePopup.dismiss();
            }
        };
        gradeRecyclerView.addOnItemTouchListener(itemClickListener);

        //TabLayout点击滑动监听
        tlSynModule.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Finds the level-1 item whose id equals the tab's module id. Tabs and list
                // headers must share ids; with no match, position stays 0 and the list scrolls to
                // the top.
                if (rvSynCourse.getLayoutManager() != null) {
                    ChapterDataBean bean = chapterData.get(tab.getPosition());
                    int position = 0;
                    for (int i = 0; i < courseAdapter.getItems().size(); i++) {
                        TreeItem<SynCourseBean> treeItem = courseAdapter.getItems().get(i);
                        if (treeItem.getLevel() == 1) {
                            if (treeItem.getData().getId().equals(bean.getId())) { //比较两個模塊ID是否相同
                                position = i;
                                break;
                            }
                        }
                    }
                    scrollToPosition((LinearLayoutManager) rvSynCourse.getLayoutManager(), position);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        //RecycleView滑动监听
        rvSynCourse.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // One-shot second step: smoothScrollToPosition only makes a far item visible at
                // the bottom, so on the next state change scrollToPosition finds it on screen and
                // scrolls it up to the top.
                if (needScroll) {
                    needScroll = false;
                    scrollToPosition((LinearLayoutManager) rvSynCourse.getLayoutManager(), pendingScrollPosition);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //得到当前屏幕顶部的treeItem
                int firstPosition = ((LinearLayoutManager) rvSynCourse.getLayoutManager()).findFirstVisibleItemPosition();
                if (firstPosition < 0) return;
                TreeItem<SynCourseBean> topItem = courseAdapter.getItems().get(firstPosition);
                // The indicator follows only when a module header is at the top, so scrolling
                // through chapters and videos leaves the tab unchanged.
                if (topItem.getLevel() == 1) {
                    for (int i = 0; i < chapterData.size(); i++) {  //遍历模块
                        ChapterDataBean bean = chapterData.get(i);
                        if (topItem.getData().getId().equals(bean.getId())) {
                            tlSynModule.setScrollPosition(i, 0, true);
                            break;
                        }
                    }
                }
            }
        });

        // Each of the three options takes priceList entries 0, 1 and 2 in order and highlights
        // only itself; priceList must hold at least three entries here or get throws.
        synchronize_money_reback1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPriceId= priceList.get(0).getId();
                synchronize_money_reback1.setBackgroundResource(R.drawable.synchronize_money_back_o);
                synchronize_money_reback2.setBackgroundResource(R.drawable.synchronize_money_back_t);
                synchronize_money_reback3.setBackgroundResource(R.drawable.synchronize_money_back_t);
                synchronize_money_text1.setTextColor(Color.parseColor("#FF8400"));
                synchronize_money_text2.setTextColor(Color.parseColor("#333333"));
                synchronize_money_text3.setTextColor(Color.parseColor("#333333"));
                synchronize_money_money1.setTextColor(Color.parseColor("#FF8400"));
                synchronize_money_money2.setTextColor(Color.parseColor("#333333"));
                synchronize_money_money3.setTextColor(Color.parseColor("#333333"));
            }
        });
        synchronize_money_reback2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPriceId= priceList.get(1).getId();
                synchronize_money_reback1.setBackgroundResource(R.drawable.synchronize_money_back_t);
                synchronize_money_reback2.setBackgroundResource(R.drawable.synchronize_money_back_o);
                synchronize_money_reback3.setBackgroundResource(R.drawable.synchronize_money_back_t);
                synchronize_money_text1.setTextColor(Color.parseColor("#333333"));
                synchronize_money_text2.setTextColor(Color.parseColor("#FF8400"));
                synchronize_money_text3.setTextColor(Color.parseColor("#333333"));
                synchronize_money_money1.setTextColor(Color.parseColor("#333333"));
                synchronize_money_money2.setTextColor(Color.parseColor("#FF8400"));
                synchronize_money_money3.setTextColor(Color.parseColor("#333333"));
            }
        });

        synchronize_money_reback3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPriceId= priceList.get(2).getId();
                synchronize_money_reback1.setBackgroundResource(R.drawable.synchronize_money_back_t);
                synchronize_money_reback2.setBackgroundResource(R.drawable.synchronize_money_back_t);
                synchronize_money_reback3.setBackgroundResource(R.drawable.synchronize_money_back_o);
                synchronize_money_text1.setTextColor(Color.parseColor("#333333"));
                synchronize_money_text2.setTextColor(Color.parseColor("#333333"));
                synchronize_money_text3.setTextColor(Color.parseColor("#FF8400"));
                synchronize_money_money1.setTextColor(Color.parseColor("#333333"));
                synchronize_money_money2.setTextColor(Color.parseColor("#333333"));
                synchronize_money_money3.setTextColor(Color.parseColor("#FF8400"));
            }
        });

        // Hides the price panel and resets priceChoice to 0.
        synchronize_money_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               priceChoice=0;
                synchronize_money_linback.setVisibility(View.GONE);
            }
        });

        tvOpenVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, OpenVipActivity.class);
                // Request code 5026 matches the resultCode check in onActivityResult that reloads
                // the course after the VIP page.
                startActivityForResult(intent,5026);
            }
        });
    }

    @Override
    public void initData() {
        //第一次进入自动加载上次选择的版本
        SharedPreferences sharedPreferences = getSharedPreferences("lock", Context.MODE_PRIVATE);
        selectedVersionId = sharedPreferences.getInt("syn_version_id", -1);
        selectedGradeId = sharedPreferences.getInt("syn_grade_id", -1);

        downloadDir = PolyvSDKClient.getInstance().getDownloadDir().toString();
        // The DAO has to exist before any download path runs, since the load listener, the bitrate
        // dialog and startDownload all query it.
        downloadDao = new VideoDownloadDao(this);
        loadCourseInfo();
    }

    @Override
    public void initViews() {
        initNotifications();
        initPopups();
        tlSynModule.setIndicatorAutoFitText(true);
    }


    /**
     * 请求课程信息
     */
    public final void loadCourseInfo() {
        // The loading dialog is dismissed on both success and error; a response with null data
        // leaves the current list and selectors as they were.
        showLoadingDialog("正在加载中....");
        apiService.getSynCourseData(courseType,selectedVersionId, selectedGradeId)
                .enqueue(new HttpCallback<BaseResponse<SynCourseInfoBean>>() {
                    @Override
                    public void onSuccess(Call<BaseResponse<SynCourseInfoBean>> call, BaseResponse<SynCourseInfoBean> response) {
                        SynCourseInfoBean synCourseInfoBean = response.getData();
                        if (synCourseInfoBean != null) {
                            renderCourseInfo(synCourseInfoBean);  //渲染课程列表和初始化版本和年级
                        }

                        dismissLoadingDialog();
                    }

                    @Override
                    public void onError(int status, String msg) {
                        dismissLoadingDialog();
                        Toast.makeText(context, "暂时未匹配到课程", Toast.LENGTH_SHORT).show();
                    }
                });
    }
    public List<SynCourseInfoBean.Price_list> priceList;
    public String selectedPriceId;
    public int priceChoice;
    public RelativeLayout
            synchronize_money_reback1,
            synchronize_money_reback2,
            synchronize_money_reback3;
    public ImageView synchronize_money_close;
    public TextView
            sync_kemu,
            synchronize_money_text1,
            synchronize_money_money1,
            synchronize_money_text2,
            synchronize_money_money2,
            synchronize_money_text3,
            synchronize_money_money3;
    /**
     * 初始化通知渠道
     */
    public final void initNotifications() {
        // Sets up the notification manager and builder that every download notice reuses.
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Channels exist only from API 26; the channel has low importance, so frequent progress
        // updates do not make sound.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel("download_progress", "视频下载进度通知", NotificationManager.IMPORTANCE_LOW);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(mChannel);
            }
        }
        // One builder is shared by every download notice, so each notify call overwrites the
        // custom view and ticker set by the last one.
        notificationBuilder = new NotificationCompat.Builder(this);
    }

    //初始化Pop
    public final void initPopups() {
        // Both popups inflate the same layout, each with its own three-column grid and a return
        // button that only dismisses it.
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_sync_version_grade, null);

        versionRecyclerView = (RecyclerView) contentView.findViewById(R.id.rv_pop_sync);
        contentView.findViewById(R.id.ll_pop_return).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (versionPopup != null && versionPopup.isShowing()) {
                    versionPopup.dismiss();
                }
            }
        });
        versionRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));

        // Version selection starts at position 0; the grade adapter starts at gradeIndex, which is
        // still -1 here.
        versionAdapter = new RvPopAdapter(context, versionNames, 0);
        versionRecyclerView.setAdapter(versionAdapter);

        versionPopup = new SyncPopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        versionPopup.setBackgroundDrawable(new BitmapDrawable());
        versionPopup.setTouchable(true);
        // Not focusable and not outside-touchable, so taps outside do not close the popup; it
        // closes through the headers, the return button or an item pick.
        versionPopup.setFocusable(false);
        versionPopup.setOutsideTouchable(false);

        //级别Pop

        View gradeView = LayoutInflater.from(context).inflate(R.layout.pop_sync_version_grade, null);
        gradeRecyclerView = (RecyclerView) gradeView.findViewById(R.id.rv_pop_sync);

        gradeView.findViewById(R.id.ll_pop_return).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (gradePopup != null && gradePopup.isShowing()) {
                    gradePopup.dismiss();
                }
            }
        });
        gradeRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));

        gradeAdapter = new RvPopAdapter(context, gradeNames, gradeIndex);
        gradeRecyclerView.setAdapter(gradeAdapter);

        gradePopup = new SyncPopupWindow(gradeView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        gradePopup.setBackgroundDrawable(new BitmapDrawable());
        gradePopup.setTouchable(true);
        gradePopup.setFocusable(false);
        gradePopup.setOutsideTouchable(false);
    }


    /**
     * The confirm button opens the system app-details settings page for this package, where
     * storage permission can be granted by hand.
     */
    public void showStoragePermissionDenied() {
        MyDailogBuilder builder = new MyDailogBuilder(context);
        builder.setTitle("温馨提示");
        builder.setMessage("文件存储权限被拒绝，请前往设置页面手动为示例应用开启权限。");
        builder.setConfirmButton("去开启", new MyDailogBuilder.ConfirmListener() {
            @Override
            public void onClick3(AlertDialog dialog) {
                Uri mUri = Uri.parse("package:" + context.getPackageName());
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, mUri);
                startActivity(intent);
                dialog.dismiss();
            }
        });
        builder.createDialog();
        builder.showDialog();
    }

    /**
     * 初始化各种课程info的RecycleView
     */
    public final void renderCourseInfo(SynCourseInfoBean info) {
        // Only is_buy == 1 counts as purchased; this flag hides the VIP button, gates downloads
        // and is passed to the adapter.
        isPurchased = info.getIs_buy() == 1;
        if (isPurchased) {
            tvOpenVip.setVisibility(View.GONE);
        } else {
            tvOpenVip.setVisibility(View.VISIBLE);
        }
        hasVersions = info.getHave_versions() == 1;
        // Kept for the three price buttons, which index entries 0 to 2.
        priceList = info.getPrice_list();


        if (!hasVersions) {
            llVersionGrade.setVisibility(View.GONE);
        } else {
            llVersionGrade.setVisibility(View.VISIBLE);
        }


        versions = info.getVersions();   //赋值给Versions
        // The three parallel lists are cleared together so they stay the same length and order.
        versionNames.clear();
        versionIds.clear();
        versionBeans.clear();


        if (versions != null) {

            for (VersionsBean versionsBean : versions) {  //遍历版本
                // The id -1 entry is inserted at index 0 of all three lists, so its popup position
                // is always 0 wherever the server placed it.
                if(versionsBean.getId()==-1){ //姑且对自动匹配做特殊处理，自动匹配肯定要放在列表的第一个位置 保证recycleViewId与 自动匹配id相同
                    versionIds.add(0,versionsBean.getId());
                    versionNames.add(0, versionsBean.getName());
                    versionBeans.add(0, versionsBean);
                }else {
                    versionIds.add(versionsBean.getId());
                    versionNames.add(versionsBean.getName());
                    versionBeans.add(versionsBean);
                }

                // For the server's current version, this loads its grades and marks both
                // selections. versionIndex from indexOf can still shift if a -1 entry is inserted
                // later in the loop.
                if (info.getVersion() == versionsBean.getId()) {  //如果当前版本与列表中某个版本ID一致
                    tvSynVersionStr.setText(versionsBean.getName());  //版本显示
                    versionIndex = versionBeans.indexOf(versionsBean);
                    selectedVersionId = versionsBean.getId();
                    versionAdapter.setSelectedPosition(versionIndex);  //recycleView更新
                    gradeBeans = versionsBean.getGrades();  //给年级PopWindow列表赋值
                    gradeNames.clear();
                    for (GradesBean bean : gradeBeans) { //把该教材版本下所有年级信息存入集合
                        gradeNames.add(bean.getName());
                        // When the current grade is found, the grade header, index and id are set;
                        // if it is absent, gradeIndex keeps its previous value.
                        if (info.getGrade() == bean.getId()) {  //同版本  年级也一致
                            tvSynGradeStr.setText(bean.getName());
                            gradeIndex = gradeBeans.indexOf(bean);
                            selectedGradeId = bean.getId();
                            gradeAdapter.setSelectedPosition(gradeIndex);
                        }
                    }
                    gradeAdapter.replaceItems(gradeNames); //给年级Pop设置数据
                }
            }
            // Recomputes the index after every insert. Example: versions A(3) then auto(-1) with
            // current version 3; A is at 0 when matched, then auto goes in front, so 3 is now at
            // index 1.
            if (versionIds.contains(info.getVersion())) { //自动匹配移到首位后，当前版本的位置可能后移
                versionIndex = versionIds.indexOf(info.getVersion());
                versionAdapter.setSelectedPosition(versionIndex);
            }
            versionAdapter.replaceItems(versionNames);  //给版本Pop设置数据
        }
        CourseDataBean courseData = info.getCourse_data(); //得到课程数据 主要取courseId用
        if (courseData != null) {
            // courseId is stored before the tree is built, because each video bean receives it
            // below.
            courseId = courseData.getCourse_id();
        }
        chapterData = info.getChapter_data();   //课程模块信息集合
        // Tabs are rebuilt in chapterData order, which the tab listener depends on when it indexes
        // chapterData by tab position.
        tlSynModule.removeAllTabs(); //清空Tablayout所有Tab(View)
        for (ChapterDataBean bean : chapterData) {
            TabLayout.Tab tab = tlSynModule.newTab();
            String sync_module_name = bean.getName();
            tab.setText(sync_module_name);//设置文字
            tlSynModule.addTab(tab);
        }
        treeItems.clear();
        List<ChapterListBean> chapterList = info.getChapter_list();
        /*
        每个treeItem 存储对应节点的chapterListBean数据（模块大标题和Data共用此Bean）
         */
        for (ChapterListBean bean : chapterList) {   // 遍历chapterListBean 把需要显示数据存进要显示treeItem
            TreeItem<SynCourseBean> courseItem = new TreeItem<>(1, false, true, 1, UUID.randomUUID().toString());
            // Header text is the sort number inside the "第…节" wrapper, then the name; for example,
            // sort 2 and name X give "第2节 X".
            SynCourseBean moduleBean = new SynCourseBean(bean.getId(), "第" + bean.getSort() + "节 " + bean.getName());   //存放树节点的bean
            courseItem.setData(moduleBean);  //当前模块基础信息存入courseItem
            treeItems.add(courseItem);  // 已完成 模块基础信息
            // Chapter items are always added to treeItems; their videos are added only for the
            // chapter that holds the last-seen video.
            List<FatherListBean> tmpFatherList = bean.getFather_list();
            if (tmpFatherList != null && tmpFatherList.size() != 0) {  //判断是否为空
                List<TreeItem<SynCourseBean>> courseParent = new ArrayList<>();
                for (int i = 0; i < tmpFatherList.size(); i++) {  //遍历当前模块下大章节，小章节列表
                    FatherListBean fatherListBean = tmpFatherList.get(i);
                    TreeItem<SynCourseBean> childItem = new TreeItem<>(2, false, true, 2, UUID.randomUUID().toString()); //创建小章节节点
                    SynCourseBean fatherListBeanBean = new SynCourseBean(fatherListBean.getId(), fatherListBean.getFather_name(), fatherListBean.getCount_node());  //存放子章节bean
                    // A single chapter is marked only as last; otherwise index 0 is marked first
                    // and the final index last. For three chapters: 0 first, 1 neither, 2 last.
                    if(tmpFatherList.size()==1){
                        fatherListBeanBean.setLastChapterOneModule(true);
                    }else {
                        if(i==0){//判断是大章节下面第一个小章节
                            fatherListBeanBean.setFirstChapterOneModule(true);   //一个大章节下面的第一个小章节
                        }else if(i==tmpFatherList.size()-1){ //一个大章节下面的最后一个小章节
                            fatherListBeanBean.setLastChapterOneModule(true);   //一个大章节下面的最后一个小章节
                        }
                    }

                    childItem.setData(fatherListBeanBean);  //当前子章节信息存入treeItem
                    childItem.setParentBean(courseItem);
                    courseParent.add(childItem); //存入courseParent(当前小章节存入对应班级集合)
                    treeItems.add(childItem);   //得到所有小章节集合  可以先添加到treeItems集合

                    List<FatherListBean.NodeListBean> tmpNodeList = fatherListBean.getNode_list();
                    if (tmpNodeList == null || tmpNodeList.size() == 0)  //判断是否为空
                        continue;
                    List<TreeItem<SynCourseBean>> childItemParent = new ArrayList<>();
                    for (FatherListBean.NodeListBean nodeListBean : tmpNodeList) {   //遍历小章节对应的所有视频列表
                        TreeItem<SynCourseBean> grandsonItem = new TreeItem<>(3, false, false, 3, UUID.randomUUID().toString());   //存放孙节点
                        SynCourseBean synCourseBean = new SynCourseBean(nodeListBean.getId(),
                                courseId,
                                nodeListBean.getPl_id(),
                                nodeListBean.getNode_name(), nodeListBean.getIsfree(), nodeListBean.getLast_see());
                        synCourseBean.setComplete_question(nodeListBean.getComplete_question());
                        synCourseBean.setQuestion_num(nodeListBean.getQuestion_num());
                        grandsonItem.setData(synCourseBean);
                        grandsonItem.setParentBean(childItem);   //存储所属小章节的treeItem
                        childItemParent.add(grandsonItem); //给孙结点集合赋值
                        // Marks this chapter as holding the last-seen video; lastSeenPosition is
                        // not read afterwards.
                        if (nodeListBean.getLast_see() == 1) {
                            int lastSeenPosition = treeItems.size();
                            hasLastSeen = true;
                        }

                    }
                    // That chapter is opened and its videos are placed right after it in the flat
                    // list; the flag is then cleared so the next chapter starts unmarked.
                    if (hasLastSeen) {
                        childItem.setExpand(true);
                        treeItems.addAll(childItemParent);
                        hasLastSeen = false;
                    }

                    // Children are always attached, so collapsed chapters still hold their videos
                    // for expanding and for the search in startDownload.
                    childItem.setChildrenList(childItemParent);
                }

                courseItem.setChildrenList(courseParent);
            }

            // For the final module, flags the module, its last chapter and that chapter's last
            // video, whether or not those videos are in the flat list.
            if (chapterList.indexOf(bean) == chapterList.size() - 1) {  //如果当前模块等于最后一个模块
                SynCourseBean moduleData = courseItem.getData();  //得到模块基本信息
                moduleData.setLastModule(true);   //设置为最后一个模块
                List<TreeItem<SynCourseBean>> childrenList = courseItem.getChildrenList();  //得到对应的所有大章节
                if (!(childrenList == null || childrenList.size() == 0)) {  //大章节是否为空
                    TreeItem<SynCourseBean> synCourseBeanTreeItem = childrenList.get(childrenList.size() - 1);   //得到当前模块下最后一个大章节
                    SynCourseBean fatherData = synCourseBeanTreeItem.getData();
                    fatherData.setLastChapterALLModule(true);    //设置当前大章节是最后一个大章节
                    List<TreeItem<SynCourseBean>> childFatherList = synCourseBeanTreeItem.getChildrenList();  //得到最后一个大章节下面的所有小章节
                    if (!(childFatherList == null || childFatherList.size() == 0)) {
                        SynCourseBean nodeBean = childFatherList.get(childFatherList.size() - 1).getData();   //得到最后一个视频
                        nodeBean.setLastVideo(true);  //设置为最后一个视频
                    }
                }
            }
        }
        // A new adapter and layout manager are made on every load, so any expansion state from the
        // previous adapter is not carried over.
        courseAdapter = new RvSynCourseAdapter2(context, rvSynCourse, treeItems, isPurchased);  // 根据需要显示treeItems绘制页面
        courseAdapter.setExerciseListener(this);  //设置点击测试题监听  回调显示测试题模块
        courseAdapter.setDownloadListener(this);
        rvSynCourse.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));  //listview显示类型
        rvSynCourse.setAdapter(courseAdapter);
    }


    /**
     * 下载视频
     */
    public final void downloadVideo(SynCourseBean treeData) {
        // Checks run in order: purchase, no download already in progress (which does nothing
        // silently), a download directory, then the network type.
        if (isPurchased) {  //用户如果购买过课程
            if (!downloadInProgress) {  //如果没有在下载视频
                if (downloadDir != null) {  //如果下载路径不为空
                    int networkType = NetworkUtils.getNetworkType(context);  //检测网络类型
                    boolean cardNetSwitch = SpUtils.getBoolean(context, "CARD_NET_SWITCH");   //得到是否开启流量下载
                    // The chosen video is recorded before the network switch, so the load listener
                    // and the bitrate dialog can read it later.
                    currentPlId = treeData.getPl_id();
                    currentCourse = treeData;
                    switch (networkType) {
                        // getNetworkType returns -1 for no network and 1 for Wi-Fi; any other
                        // value is treated as mobile data.
                        case -1:        //无网络
                            Toast.makeText(context, "无网络连接", Toast.LENGTH_SHORT).show();
                            break;
                        case 1:         //WIFI网络
                            PolyvVideoVO.loadVideo(currentPlId, videoLoadedListener); //加载当前视频数据
                            break;
                        default:
                            // Mobile data is used only when the saved CARD_NET_SWITCH preference
                            // is on; otherwise the dialog offers the settings screen.
                            if (cardNetSwitch) {         //已开启流量下载
                                PolyvVideoVO.loadVideo(currentPlId, videoLoadedListener);
                                Toast.makeText(context, "您正在使用流量下载", Toast.LENGTH_SHORT).show();
                            } else {
                                MyDailogBuilder builder = new MyDailogBuilder(context);
                                builder.setTitle("提示");
                                builder.setMessage("当前无wifi，是否允许用流量下载");
                                builder.showCancelButton();
                                builder.setConfirmButton("前往设置", new MyDailogBuilder.ConfirmListener() {
                                    @Override
                                    public void onClick3(AlertDialog dialog) {
                                        Intent intent = new Intent(context, SettingActivity.class);
                                        // Request code 39 has no case in onActivityResult's
                                        // switch, so only the general resultCode checks apply when
                                        // settings returns.
                                        startActivityForResult(intent, 39);
                                        dialog.dismiss();
                                    }
                                });
                                builder.createDialog();
                                builder.showDialog();
                            }
                            break;
                    }
                } else {
                    Toast.makeText(context, "未检测到可用的下载路径，请到设置中心设置正确的下载路径", Toast.LENGTH_SHORT).show();
                }

            }
        } else {
            Toast.makeText(context, "您尚未购买此课程，暂不能进行下载", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * 跳转到treeItem对应位置
     */
    public void scrollToPosition(LinearLayoutManager mLinearLayoutManager, int position) {//点击TabLayout 课程子标滑动到顶部
        // Three cases. With items 10 to 15 visible: target 8 uses smoothScrollToPosition; target
        // 12 scrolls by the top of child 12 - 10 = 2, bringing it to the top; target 20 scrolls it
        // into view and queues a second step.
        int firstItem = mLinearLayoutManager.findFirstVisibleItemPosition();
        int lastItem = mLinearLayoutManager.findLastVisibleItemPosition();
        //然后区分情况
        if (position <= firstItem) {
            //当要置顶的项在当前显示的第一个项的前面时
            rvSynCourse.smoothScrollToPosition(position);
        } else if (position <= lastItem) {
            //当要置顶的项已经在屏幕上显示时
            int top = rvSynCourse.getChildAt(position - firstItem).getTop();
            // getChildAt counts only attached children, so the offset from firstItem picks the
            // target row's view.
            rvSynCourse.smoothScrollBy(0, top);
        } else {
            //当要置顶的项在当前显示的最后一项的后面时
            rvSynCourse.smoothScrollToPosition(position);
            //这里这个变量是用在RecyclerView滚动监听里面的
            pendingScrollPosition = position;
            needScroll = true;
        }
    }

    @Override
    public void onExerciseClick(int position) {
        // The position is kept so a 5032 result can update this row's completed count.
        clickedPosition = position;
        TreeItem<SynCourseBean> chapterItem = courseAdapter.getItems().get(clickedPosition);
        SynCourseBean treeData = chapterItem.getData();
        int exerciseQuestions = treeData.getQuestion_num();
        int exerciseState;  // -1:无习题 0:可开始测试 1:可继续上次做题
        // The state follows from the counts: completed below total gives 1, total 0 gives -1, and
        // anything else gives 0. For example, 3 of 5 gives 1, 0 of 0 gives -1, and 5 of 5 gives 0.
        if (treeData.getComplete_question() < exerciseQuestions) {
            exerciseState = 1;
        } else if (exerciseQuestions == 0) {
            exerciseState = -1;
        } else {
            exerciseState = 0;
        }
        switch (exerciseState) {
            case -1:
                Toast.makeText(context, "本课程暂未提供习题", Toast.LENGTH_SHORT).show();
                break;
            case 0:
                break;
            case 1:
                Intent continueIntent = new Intent(context, ExerciseOnlineActivity.class);
                // The bean id must be a numeric string; Integer.parseInt throws otherwise.
                continueIntent.putExtra("vid", Integer.parseInt(treeData.getId()));
                continueIntent.putExtra("from", "视频");
                continueIntent.putExtra("course_id", treeData.getCid());
                // Uses request code 5023, whose results either reload the course or update this
                // row's count.
                startActivityForResult(continueIntent, 5023);
                break;
        }

    }

    /**
     * Starts the download checks in downloadVideo directly; onDownloadClick first goes through the
     * storage permission request.
     */
    public void requestDownload(SynCourseBean treeItem) {
        downloadVideo(treeItem);
    }

    @Override
    public void onDownloadClick(SynCourseBean synCourseBean) {
        requestStoragePermission(synCourseBean);
    }

    /**
     * 请求下载权限
     */
    @TargetApi(Build.VERSION_CODES.M)
    public final void requestStoragePermission(SynCourseBean synCourseBean) {
        SyncCoursePermissions.requestSyncCourse(this, synCourseBean);
    }

    /**
     * Shows the bitrate choices for a video; a row tap queues the task, starts the downloader,
     * wires up progress and posts the first notification.
     */
    public final void showBitrateDialog(final Video video, List<CJKTVideo> videos) {
        final AlertDialog dlg = new AlertDialog.Builder(context).create();
        Window window = dlg.getWindow();
        // The dialog is shown before setContentView, so its window already exists when the custom
        // layout replaces the content.
        dlg.show();
        window.setContentView(R.layout.layout_dialog_bitrate);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        //设置dialog大小
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = window.getAttributes();
        // The dialog is 80% of the display width; for example, 1080 px gives 864.
        lp.width = (int) (display.getWidth() * 0.8);
        window.setAttributes(lp);

        ListView rv_video = (ListView) window.findViewById(R.id.lv_bitrate);
        rv_video.setAdapter(new VideoAdapter(context, videos));
        rv_video.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Rows are zero-based and bitrates start at 1, so the first row is bitrate 1.
                final int bitrate = i + 1;
                final VideoDownloadInfo info = new VideoDownloadInfo(currentPlId, video.getDuration(),
                        video.getFileSize(bitrate), currentCourse.getQuestion_num(), bitrate, downloadDir, "", "");
                info.setTitle(currentCourse.getName());
                String downloadId = video.getVid();
                // The task is added only when the DAO has none for this id, so tapping again does
                // not duplicate it.
                if (!downloadDao.containsTask(downloadId))
                    downloadDao.addTask(info);

                PolyvDownloader polyvDownloader = PolyvDownloaderManager.getPolyvDownloader(currentCourse.getPl_id(), bitrate);
                // The progress listener is attached before start, so callbacks from the start of
                // the download reach downloadHandler.
                bindDownloadProgress(polyvDownloader, info, Integer.parseInt(currentCourse.getId()));
                polyvDownloader.start(getApplicationContext());
                courseAdapter.notifyDataSetChanged();
                Toast.makeText(context, "下载任务已经增加到队列", Toast.LENGTH_SHORT).show();

                Intent listIntent = new Intent(context, DownloadListActivity.class);
                // Tapping the notification opens the download list.
                downloadPendingIntent = PendingIntent.getActivity(context, 0, listIntent, 0);
                RemoteViews contentView = new RemoteViews(getPackageName(), R.layout.notification_download);

                contentView.setTextViewText(R.id.notification_title, currentCourse.getName());
                contentView.setTextViewText(R.id.notification_progress, "0%");
                contentView.setProgressBar(R.id.progressBar, 0, 100, false);
                notificationBuilder.setCustomContentView(contentView).setSmallIcon(R.mipmap.cjkt_logo).
                        setTicker("正在下载").setContentIntent(downloadPendingIntent).setAutoCancel(true);

                // The fixed notificationId means this start notice replaces any earlier download
                // notice.
                notificationManager.notify(notificationId, notificationBuilder.build());
                dlg.dismiss();


            }
        });
    }


    public PendingIntent downloadPendingIntent;

    @SuppressLint("HandlerLeak")
    public Handler downloadHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    long currentSize = msg.getData().getLong("current");
                    long totalSize = msg.getData().getLong("total");

                    long percent = 0;
                    if (totalSize != 0) {
                        // Integer percent, guarded against a zero total; for example, 30 of 120
                        // gives 25.
                        percent = 100 * currentSize / totalSize;
                    }

                    int vid = msg.getData().getInt("vid");
                    String title = msg.getData().getString("title");
                    RemoteViews contentView = new RemoteViews(getPackageName(), R.layout.notification_download);
                    contentView.setTextViewText(R.id.notification_title, title);
                    contentView.setTextViewText(R.id.notification_progress, percent + "%");
                    // Maximum and current are the raw sizes, so the bar shows the same ratio as
                    // the percent text.
                    contentView.setProgressBar(R.id.progressBar, (int) totalSize, (int) currentSize, false);
                    notificationBuilder.setCustomContentView(contentView).setSmallIcon(R.mipmap.cjkt_logo).
                            setTicker("正在下载").setContentIntent(downloadPendingIntent).setAutoCancel(true);

                    notificationManager.notify(notificationId, notificationBuilder.build());
                    break;
                case 2:
                    String json = (String) msg.obj;
                    JsonUtils jsonUtils = new JsonUtils();
                    //由json映射到视频下载信息实体
                    VideoDownloadInfo info = jsonUtils.fromJson(json, VideoDownloadInfo.class);
                    // The total comes from the last onDownload callback, and is 0 if none arrived
                    // before success.
                    long mTotalSize = msg.getData().getLong("total");
                    downloadDao.updateTotalSize(info, mTotalSize);
                    // The finished video moves from the task list to the downloaded list, and is
                    // added there only if not already recorded.
                    downloadDao.removeTask(info.getVid());

                    //未标记完成时保存该视频
                    if (!downloadDao.isDownloaded(info.getVid())) {
                        downloadDao.addDownloaded(info);
                    }
                    // The success notice is posted only when downloadInProgress is false.
                    if (!downloadInProgress) {
                        RemoteViews contentView2 = new RemoteViews(getPackageName(), R.layout.notification_download);
                        contentView2.setTextViewText(R.id.notification_title, "视频下载成功");
                        contentView2.setTextViewText(R.id.notification_progress, "100%");
                        contentView2.setProgressBar(R.id.progressBar, 100, 100, false);
                        notificationBuilder.setCustomContentView(contentView2).setSmallIcon(R.mipmap.cjkt_logo).
                                setTicker("视频下载成功").setContentIntent(downloadPendingIntent).setAutoCancel(true);

                        notificationManager.notify(notificationId, notificationBuilder.build());
                    }


                    // Refreshes the list so the rows can show the new download state.
                    courseAdapter.notifyDataSetChanged();
                    break;
                case 3:
                    // The failure notice shows an empty bar; the DAO task is left untouched.
                    RemoteViews contentView3 = new RemoteViews(getPackageName(), R.layout.notification_download);
                    contentView3.setTextViewText(R.id.notification_title, "视频下载失败");
                    contentView3.setTextViewText(R.id.notification_progress, "0%");
                    contentView3.setProgressBar(R.id.progressBar, 100, 0, false);
                    notificationBuilder.setCustomContentView(contentView3).setSmallIcon(R.mipmap.cjkt_logo).
                            setTicker("视频下载失败").setContentIntent(downloadPendingIntent).setAutoCancel(true);

                    notificationManager.notify(notificationId, notificationBuilder.build());
                    break;
            }

        }
    };

    /**
     * 绑定下载信息
     */
    public final void bindDownloadProgress(PolyvDownloader derivative, final VideoDownloadInfo info, final int vid) {

        // Each callback only builds a Message and sends it to downloadHandler, which does the UI
        // and DAO work. totalSize keeps the last reported total so the success message can carry
        // it.
        derivative.setPolyvDownloadProressListener(new PolyvDownloadProgressListener() {

            public long totalSize;

            @Override
            public void onDownloadSuccess() {
                Message msg = new Message();
                msg.what = 2;
                // The task info is turned into JSON so the handler can rebuild it.
                String json = new JsonUtils().toJson(info);
                msg.obj = json;
                Bundle b = new Bundle();
                b.putLong("total", totalSize);
                b.putInt("vid", vid);

                msg.setData(b);
                downloadHandler.sendMessage(msg);
            }

            @Override
            public void onDownload(long current, long total) {
                totalSize = total;

                Message msg = new Message();
                msg.what = 1;
                Bundle b = new Bundle();
                b.putLong("current", current);
                b.putLong("total", total);
                b.putInt("vid", vid);
                b.putString("title", info.getTitle());

                msg.setData(b);
                downloadHandler.sendMessage(msg);
            }

            @Override
            public void onDownloadFail(PolyvDownloaderErrorReason errorReason) {
                Message msg = new Message();
                msg.what = 3;
                Bundle b = new Bundle();
                b.putInt("vid", vid);
                msg.setData(b);
                downloadHandler.sendMessage(msg);
            }
        });

    }


    /**
     * 开始下载
     */
    public final void startDownload(Video video, int bitrate) {
        // Finds the course bean for the loaded video by comparing pl_id with the video's vid,
        // either among visible level-3 items or in the children of each chapter item. Checking
        // children also covers collapsed chapters whose videos are not in treeItems.
        SynCourseBean u_treeData = null;
        //遍历 treeNode 如果有符合条件的TreeNode 找到对应的 SynCourseBean 如果没有则返回null 不能下载
        for (TreeItem<SynCourseBean> treeNode : treeItems) {
            if (treeNode.getViewType() == 3 && treeNode.getData().getPl_id().equals(video.getVid())) {
                u_treeData = treeNode.getData();
                break;
            } else if (treeNode.getViewType() == 2) {
                List<TreeItem<SynCourseBean>> childList = treeNode.getChildrenList();
                for (TreeItem<SynCourseBean> synCourseBean : childList) {
                    if (synCourseBean.getData().getPl_id().equals(video.getVid())) {
                        u_treeData = synCourseBean.getData();
                        break;
                    }
                }
                if (u_treeData != null) {
                    break;
                }
            }
        }
        // With no matching video in the tree, nothing is queued or started.
        if (u_treeData == null) {
            return;
        }
        VideoDownloadInfo info = new VideoDownloadInfo(u_treeData.getPl_id(), video.getDuration(),
                video.getFileSize(bitrate), u_treeData.getQuestion_num(), bitrate, downloadDir, "", "");
        info.setTitle(u_treeData.getName());
        String videoId = u_treeData.getPl_id();
        // As in the dialog path, the task is added only when the DAO lacks one for this id, so a
        // resumed download keeps its existing entry.
        if (!downloadDao.containsTask(videoId))
            downloadDao.addTask(info);
        PolyvDownloader polyvDownloader = PolyvDownloaderManager.getPolyvDownloader(u_treeData.getPl_id(), bitrate);
        // The downloader is keyed by pl_id and bitrate, so a resume with the stored bitrate gets
        // the same downloader the task used.
        polyvDownloader.start(getApplicationContext());
        bindDownloadProgress(polyvDownloader, info, Integer.parseInt(u_treeData.getId()));

        Intent intent = new Intent(context, DownloadListActivity.class);
        downloadPendingIntent = PendingIntent.getActivity(context, 0, intent, 0);
        RemoteViews contentView = new RemoteViews(getPackageName(), R.layout.notification_download);
        contentView.setTextViewText(R.id.notification_title, u_treeData.getName());
        contentView.setTextViewText(R.id.notification_progress, "0%");
        contentView.setProgressBar(R.id.progressBar, 0, 100, false);
        notificationBuilder.setCustomContentView(contentView).setSmallIcon(R.mipmap.cjkt_logo).
                setTicker("正在下载").setContentIntent(downloadPendingIntent).setAutoCancel(true);

        // Replaces the shared notification with a 0% start notice, then refreshes the list.
        notificationManager.notify(notificationId, notificationBuilder.build());
        courseAdapter.notifyDataSetChanged();
    }
}
