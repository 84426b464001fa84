/*
 * Builds the home screen: an ad banner, two horizontal lists (free videos and subject modules), a
 * featured chapter image, and a card showing progress in the last synced course. initView sets up
 * the widgets with empty lists and initListener wires the clicks. initData then starts two
 * independent requests, and their callbacks overwrite the shared fields (ads, freeVideos, modules,
 * chapter, syncVersionId, syncGradeId) that the click handlers later read by position.
 * Pull-to-refresh reloads only the homepage data. The sync card reloads on start and when a
 * launched screen returns result code 5024.
 */
package com.valrira.mmce.fragment;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import lifecycle.ActivityLifecycle;

import com.bigkoo.convenientbanner.BannerHolder;
import com.bigkoo.convenientbanner.BannerHolderCreator;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.OnBannerItemClickListener;
import com.valrira.mmce.R;
import com.valrira.mmce.activity.CourseCenterActivity;
import com.valrira.mmce.activity.PackageDetailActivity;
import com.valrira.mmce.activity.SearchActivity;
import com.valrira.mmce.activity.SettingActivity;
import com.valrira.mmce.activity.SyncCourseActivity;
import com.valrira.mmce.activity.VideoDetailActivity;
import com.valrira.mmce.activity.VideoFullActivity;
import com.valrira.mmce.activity.WebDisActivity;
import com.valrira.mmce.adapter.RecycleFreeVideosAdapter;
import com.valrira.mmce.adapter.RvIndexSubjectAdapter;
import com.valrira.mmce.baseclass.BaseResponse;
import com.valrira.mmce.bean.HomepageBean;
import com.valrira.mmce.bean.LastLearnSyncInfo;
import com.valrira.mmce.callback.HttpCallback;
import com.valrira.mmce.net.TokenStore;
import com.valrira.mmce.utils.dialog.MyDailogBuilder;
import com.valrira.mmce.view.RoundImageView;
import com.valrira.mmce.view.refreshview.XRefreshView;
import com.umeng.analytics.MobclickAgent;

import app.util.DensityUtil;
import app.util.AppUtils;
import app.util.NetworkUtils;
import util.SpaceItemDecoration;

import json.JsonUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import statusbar.StatusBarUtils;

import app.util.ScreenUtils;

import prefs.SpUtils;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import base.BaseFragment;

/**
 * 首页
 */
public class HomepageFragment extends BaseFragment implements ActivityLifecycle {
    /**
     * ButterKnife injects the view fields below from the inflated layout, and they stay null until
     * that binding runs; every listener and network callback here dereferences them without a
     * check.
     */
    @BindView(R.id.fragment_homeowner_card1)//顶部轮播
    public ConvenientBanner cbTopBanner;
    @BindView(R.id.ll_search)//搜索
    public LinearLayout llSearch;
    @BindView(R.id.img_customer_service)//客服
    public ImageView imgCustomerService;
    @BindView(R.id.cv_to_sync_course)//同步课程
    public CardView cvToSyncCourse;
    @BindView(R.id.rv_free_videos)//免费视频
    public RecyclerView rvFreeVideos;
    @BindView(R.id.rv_index_subject)//标签
    public RecyclerView rvIndexSubject;
    @BindView(R.id.img_chapter)
    public ImageView imgChapter;
    @BindView(R.id.pb_progress)//同步课程进度
    public ProgressBar pbProgress;
    @BindView(R.id.xrv_outermost)
    public XRefreshView xrvOutermost;
    @BindView(R.id.tv_progress)
    public TextView tvProgress;
    @BindView(R.id.tv_sync_version)
    public TextView tvSyncVersion;
    @BindView(R.id.fl_syn_unselected)
    public FrameLayout flSynUnselected;
    @BindView(R.id.fl_syn_selected)
    public FrameLayout flSynSelected;


    /**
     * Created once in initView and passed to every setPages call, so each banner refresh builds
     * pages the same way.
     */
    public BannerHolderCreator bannerHolderCreator;
    /**
     * Null until the first homepage response; banner clicks index into this list, so it must be
     * the same list last given to setPages.
     */
    public List<HomepageBean.AdsBean> ads;
    /**
     * Reassigned on each load to the exact list handed to the adapter, which keeps the item-click
     * lookup by adapter position aligned with what is displayed.
     */
    public List<HomepageBean.VideosBean> freeVideos;
    public RecycleFreeVideosAdapter freeVideosAdapter;
    /**
     * Replaced on each load in the same way as freeVideos, for the same index alignment in the
     * module click handler.
     */
    public List<HomepageBean.ModulesBean> modules;
    public RvIndexSubjectAdapter indexSubjectAdapter;
    /**
     * May be null when the response carries no chapter; the image click handler returns early in
     * that case.
     */
    public HomepageBean.ChapterBean chapter;
    /**
     * Stays 0 until sync info arrives, becomes -1 when the server returns no data, and is written
     * to preferences when the sync card is clicked.
     */
    public int syncVersionId;  //当前同步课程所对应的VersionID
    public int syncGradeId;    //当前同步课程所对应的GradeID
    /**
     * Built on the first service click and reused afterwards, so its content and listeners are set
     * up only once.
     */
    public AlertDialog serviceDialog;  //客服弹窗

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false because the fragment machinery attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_homepage, container, false);
        return view;
    }

    /**
     * Runs once per view. The banner starts auto-turning every 3000 ms here, before any ads exist,
     * and both adapters start on empty lists that loadHomepageData later fills through
     * replaceItems.
     */
    @Override
    public void initView(View view) {
        /*
        * 设置banner高度
        * */
        cbTopBanner
                .setManualPageable(true)
                .startTurning(3000)
                .setPageIndicator(
                        new int[]{
                                R.drawable.ic_indicator_on,
                                R.drawable.ic_indicator_off
                        })
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        // A new holder is returned on each call, so every banner page gets its own AdsBannerHolder
        // and its own image view.
        bannerHolderCreator = new BannerHolderCreator() {
            @Override
            public AdsBannerHolder createHolder() {
                return new AdsBannerHolder();
            }
        };
        // The cast assumes the banner's parent in fragment_homepage is a LinearLayout; any other
        // parent would throw ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) cbTopBanner.getLayoutParams();
        double screenwidth = ScreenUtils.getScreenWidth(mContext) - DensityUtil.dp2px(mContext, 32);
        // Keeps a 343:177 width-to-height ratio. Example: a 1080 px screen at 3x density minus 96
        // px of margin gives 984, and 984 * 177 / 343 = 507.78, truncated to 507 px.
        layoutParams.height = (int) (screenwidth * 177 / 343);
        // ads is normally still null here; the real pages are set in loadHomepageData.
        cbTopBanner.setPages(bannerHolderCreator, ads);

        /**
         * 免费视频
         */
        freeVideos = new ArrayList<>();
        // The adapter receives the same list instance as the field, so the initial empty list is
        // shared.
        freeVideosAdapter = new RecycleFreeVideosAdapter(mContext, freeVideos);
        rvFreeVideos.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        rvFreeVideos.addItemDecoration(new SpaceItemDecoration(mContext, 0, DensityUtil.dp2px(mContext, 12), -1));
        rvFreeVideos.setAdapter(freeVideosAdapter);
        /**
         * 标签
         */
        modules = new ArrayList<>();
        indexSubjectAdapter = new RvIndexSubjectAdapter(mContext, modules);
        rvIndexSubject.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        rvIndexSubject.addItemDecoration(new SpaceItemDecoration(mContext, 0, DensityUtil.dp2px(mContext, 11), -1));
        rvIndexSubject.setAdapter(indexSubjectAdapter);
        xrvOutermost.setMoveForHorizontal(true);
        xrvOutermost.setPullLoadEnable(false);//禁止下拉加载更多
        xrvOutermost.setMoveFootWhenDisablePullLoadMore(false);
    }

    @Override
    public void refresh(boolean isRefresh) {
        // The refresh indicator is stopped on every call, but data is reloaded only when isRefresh
        // is true.
        xrvOutermost.stopRefresh();
        if (isRefresh) {
            initData();
        }
    }

    @Override
    public void initData() {
        // onHiddenChanged makes the same call, so the status bar is reset whenever this page is
        // set up or shown again.
        StatusBarUtils.setStatusBarColor(getActivity(), -1);
        // Only the homepage callback hides this dialog; the sync-info request runs alongside and
        // never touches it.
        showLoading("正在加载中....");
        loadHomepageData();
        // This is the same course type that onActivityResult uses when it reloads the sync card.
        loadLastLearnSyncInfo(2);
    }

    /**
     * 获取首页数据
     */
    public final void loadHomepageData() {
        // The token is read at call time, so a pull-to-refresh picks up whatever token is current.
        apiService.getHomepageData(TokenStore.getTokenStore().getToken(), 476)
                .enqueue(new HttpCallback<BaseResponse<HomepageBean>>() {
                    @Override
                    public void onSuccess(Call<BaseResponse<HomepageBean>> call, BaseResponse<HomepageBean> response) {
                        // The pull-to-refresh listener calls this method directly, so both
                        // callbacks must stop the refresh animation here.
                        xrvOutermost.stopRefresh();
                        hideLoading();//关闭加载dialog
                        HomepageBean bean = response.getData();
                        // If ads is null, the previous banner pages stay in place; only a non-null
                        // list replaces them.
                        ads = bean.getAds();
                        if (ads != null){
                            // With 0 or 1 ad, both looping and swiping are turned off; with 2 or
                            // more, both are turned on. The flags are set before setPages is
                            // called.
                            if (ads.size() == 0){
                                cbTopBanner.setCanLoop(false);
                                cbTopBanner.setManualPageable(false);
                            }else if (ads.size() == 1){
                                cbTopBanner.setCanLoop(false);
                                cbTopBanner.setManualPageable(false);
                            }else {
                                cbTopBanner.setCanLoop(true);
                                cbTopBanner.setManualPageable(true);
                            }
                            cbTopBanner.setPages(bannerHolderCreator,ads);
                        }
                        // The field is repointed at the response list, not copied, so item clicks
                        // read from the same list the adapter holds.
                        freeVideos = bean.getVideos();
                        freeVideosAdapter.replaceItems(freeVideos);//填充数据
                        modules = bean.getModules();
                        indexSubjectAdapter.replaceItems(modules);
                        chapter = bean.getChapter();
                        // The chapter image loads only when a chapter is present; otherwise the
                        // previous image stays.
                        if (chapter != null) app.util.ImageLoader.getInstance().loadImage(chapter.getImg(), imgChapter);
                    }

                    @Override
                    public void onError(int errorCode, String msg) {
                        // On error, the previously shown data and fields are left unchanged.
                        xrvOutermost.stopRefresh();
                        hideLoading();//关闭加载dialog
                    }
                });
    }

    @Override
    public void initListener() {
        llSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //友盟统计
                MobclickAgent.onEvent(getActivity(), "index_search");
                Intent searchIntent = new Intent(getActivity(), SearchActivity.class);
                startActivity(searchIntent);
            }
        });

        imgCustomerService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //友盟统计
                MobclickAgent.onEvent(mContext, "asistente");
                // The first click builds the dialog; later clicks just re-show the stored
                // instance.
                if (serviceDialog == null) {
                    final View dialogContent = LayoutInflater.from(mContext).inflate(R.layout.dialog_customer_service, null, false);
                    ImageView imgClose = (ImageView) dialogContent.findViewById(R.id.img_close);
                    TextView etWechatID = (TextView) dialogContent.findViewById(R.id.et_wechat_id);
                    etWechatID.setText("wx_demo_0001");
                    final TextView tvOpenWechat = (TextView) dialogContent.findViewById(R.id.tv_open_wechat);


                    // The ID is copied to the clipboard inside the build branch, so the copy
                    // happens only on the first open, not on each show.
                    ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);

        /*利用剪贴板的ClipData.newPlainText方法设置拷贝的内容*/
                    cmb.setPrimaryClip(ClipData.newPlainText("Label", "wx_demo_0001"));
                    //监听
                    imgClose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Dismissing keeps the instance, which the else branch below shows
                            // again.
                            serviceDialog.dismiss();
                        }
                    });

                    tvOpenWechat.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            //友盟自定义事件统计
                            HashMap<String, String> map = new HashMap<>();
                            map.put("chooseWay", "weixin");
                            MobclickAgent.onEvent(mContext, "asistente_detail", map);
                            // The messaging app is opened through its explicit launcher component;
                            // NEW_TASK starts it in its own task.
                            if (AppUtils.isWeChatInstalled(mContext)) {
                                Intent intent = new Intent();
                                ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                                intent.setAction(Intent.ACTION_MAIN);
                                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.setComponent(cmp);
                                startActivity(intent);
                            } else {
                                Toast.makeText(mContext, "未检测到微信，请先安装微信~", Toast.LENGTH_SHORT).show();
                            }
                            // The dialog is dismissed whether the app was launched or the
                            // not-installed toast was shown.
                            serviceDialog.dismiss();
                        }
                    });
                    MyDailogBuilder serviceDialogBuilder = new MyDailogBuilder(mContext);
                    serviceDialogBuilder.setCustomView(dialogContent, true);
                    serviceDialogBuilder.setWidthRatio(0.86f);
                    // Because the dialog is not cancelable, only the close icon and the open
                    // button can dismiss it.
                    serviceDialogBuilder.setCancelable(false);
                    serviceDialogBuilder.createDialog();
                    // showDialog returns the AlertDialog that later clicks re-show and that the
                    // inner listeners dismiss.
                    serviceDialog = serviceDialogBuilder.showDialog();
                } else {
                    serviceDialog.show();
                }
            }
        });

        cbTopBanner.setOnItemClickListener(new OnBannerItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Map<String, String> map = new HashMap<>();
                map.put("Banner_id", ads.get(position).getId());
                map.put("Banner_name", ads.get(position).getTitle());
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // Dispatches on the ad's type string; any type other than chapter, webpage or
                // package does nothing.
                switch (ads.get(position).getType()) {
                    case "chapter":
                        intent.setClass(getActivity(), VideoDetailActivity.class);
                        bundle.putString("cid", ads.get(position).getId());
                        intent.putExtras(bundle);
                        startActivity(intent);
                        break;
                    case "webpage":
                        // A link passing either check opens in WebDisActivity; any other link
                        // falls through to the JSON and path formats below.
                        if (URLUtil.isValidUrl(ads.get(position).getLinkurl()) || Patterns.WEB_URL.matcher(ads.get(position).getLinkurl()).matches()) {
                            bundle.putString("jump_url", ads.get(position).getLinkurl());
                            intent.setClass(getActivity(), WebDisActivity.class);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        } else {
                            try {
                                // Expects a shape like {"Android":{"className":"..."}} and starts
                                // that class by its fully qualified name; an unknown class name is
                                // silently ignored by the catch below.
                                JSONObject jsonObject = new JSONObject(ads.get(position).getLinkurl());
                                JSONObject jsonAndroid = jsonObject.getJSONObject("Android");
                                Class<?> advertiseClass = Class.forName(jsonAndroid.getString("className"));
                                intent.setClass(mContext, advertiseClass);
                                startActivity(intent);
                            } catch (JSONException e2) {
                                // This path is used only when the link is not JSON. Example:
                                // "packagedetail/12" opens PackageDetailActivity with sid "12",
                                // and "coursedetail/34" opens VideoDetailActivity with cid "34".
                                // Any other prefix or part count does nothing.
                                String[] split = ads.get(position).getLinkurl().split("/");
                                if (split.length == 2) {
                                    String openType = split[0];
                                    if (openType.equals("packagedetail")) {
                                        intent.setClass(mContext, PackageDetailActivity.class);
                                        bundle.putString("sid", split[1]);
                                        intent.putExtras(bundle);
                                        startActivity(intent);
                                    } else if (openType.equals("coursedetail")) {
                                        intent.setClass(mContext, VideoDetailActivity.class);
                                        bundle.putString("cid", split[1]);
                                        intent.putExtras(bundle);
                                        startActivity(intent);
                                    }
                                }
                            } catch (ClassNotFoundException e) {
                            }
                        }
                        break;
                    case "package":
                        intent.setClass(getActivity(), PackageDetailActivity.class);
                        bundle.putString("sid", ads.get(position).getId());
                        intent.putExtras(bundle);
                        startActivity(intent);
                        break;
                }
            }
        });

        rvFreeVideos.addOnItemTouchListener(new listener.RecyclerItemClickListener(rvFreeVideos) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                int position = vh.getAdapterPosition();
                HomepageBean.VideosBean video = freeVideos.get(position);
                Intent intent = new Intent(mContext, VideoFullActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("pl_id", video.getPl_id());
                bundle.putString("shareId", video.getId());
                bundle.putString("title", video.getTitle());
                bundle.putString("picUrl", video.getImg());
                bundle.putInt("type", 1);
                intent.putExtras(bundle);
                // The network type decides the path: 1 plays directly, -1 only shows a toast, and
                // every other value falls to default and is treated as mobile data.
                int netType = NetworkUtils.getNetworkType(mContext);
                boolean switchState = SpUtils.getBoolean(mContext, "CARD_NET_SWITCH");
                switch (netType) {
                    default://数据
                        // The CARD_NET_SWITCH preference allows mobile-data playback. Without it,
                        // a dialog offers to open SettingActivity instead of playing.
                        if (switchState) {
                            startActivity(intent);
                            Toast.makeText(mContext, "您正在使用流量观看", Toast.LENGTH_SHORT).show();
                        } else {
                            MyDailogBuilder builder = new MyDailogBuilder(mContext);
                            builder.setTitle("提示");
                            builder.setMessage("当前无wifi，是否允许用流量播放");
                            builder.showCancelButton();
                            builder.setConfirmButton("前往设置", new MyDailogBuilder.ConfirmListener() {
                                @Override
                                public void onClick3(AlertDialog dialog) {
                                    Intent intent = new Intent(mContext, SettingActivity.class);
                                    startActivity(intent);
                                    dialog.dismiss();
                                }
                            });
                            builder.createDialog();
                            builder.showDialog();
                        }
                        break;
                    case 1://WIFI
                        // On this path the player is started for a result, so its return can pass
                        // through onActivityResult; the mobile-data path uses plain startActivity.
                        startActivityForResult(intent, 5024);
                        break;
                    case -1://无网络
                        Toast.makeText(mContext, "无网络连接", Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        });
        rvIndexSubject.addOnItemTouchListener(new listener.RecyclerItemClickListener(rvIndexSubject) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                int position = vh.getAdapterPosition();
                HomepageBean.ModulesBean modulesBean = modules.get(position);
                Intent intent = new Intent(mContext, CourseCenterActivity.class);
                // The module id must be a numeric string, because it is sent to
                // CourseCenterActivity as an int.
                intent.putExtra("id", Integer.parseInt(modulesBean.getId()));
                intent.putExtra("name", modulesBean.getName());
                startActivity(intent);
            }
        });
        cvToSyncCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection goes into the "lock" preferences file. commit writes
                // synchronously, so the values are stored before SyncCourseActivity starts and
                // reads them.
                SharedPreferences sp = mContext.getSharedPreferences("lock", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                editor.putInt("subjectID", 2);
                // These are -1 when the server reported no previous sync course, and 0 if sync
                // info has not arrived yet.
                editor.putInt("syn_version_id", syncVersionId);
                editor.putInt("syn_grade_id", syncGradeId);
                editor.commit();
                Intent intent = new Intent(mContext, SyncCourseActivity.class);
                startActivityForResult(intent, 5024);
            }
        });
        imgChapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (chapter == null) return;
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                intent.setClass(getActivity(), VideoDetailActivity.class);
                bundle.putString("cid", chapter.getId());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        xrvOutermost.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            @Override
            public void onRefresh() {
                // A pull reloads only the homepage data; the sync card is not refreshed by this
                // gesture.
                loadHomepageData();//刷新页面
            }

            @Override
            public void onLoadMore(boolean isSilence) {

            }

            @Override
            public void onLoadMoreComplete(boolean isSilenceLoadMore) {

            }

            @Override
            public void onHeaderMove(double moveRate, int refreshHeight) {

            }
        });
    }

    /**
     * Each page holder keeps the view it created and reuses it when the banner rebinds data to
     * that page.
     */
    public class AdsBannerHolder implements BannerHolder<HomepageBean.AdsBean> {
        public RoundImageView imageView;

        @Override
        public View createView(Context context) {
            // Eight floats give the x and y corner radius for each of the four corners, so every
            // corner is rounded by 8 dp.
            int radius = DensityUtil.dp2px(mContext, 8);
            imageView = new RoundImageView(context, new float[]{radius, radius, radius, radius, radius, radius, radius, radius});
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setAdjustViewBounds(true);
            return imageView;
        }

        @Override
        public void updateView(Context context, int position, HomepageBean.AdsBean data) {
            // This relies on createView having run first on the same holder to set imageView.
            imageManager.display(data.getImg(), imageView);
        }
    }

    /**
     * 获取上次同步课程的信息
     */
    public final void loadLastLearnSyncInfo(int courseType) {
        // The raw body is parsed by hand rather than through HttpCallback, so a null data field
        // can be told apart from a present one.
        apiService.getLastLearnSyncInf2(courseType).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                ResponseBody resBody = response.body();
                // Retrofit gives a null body for non-success HTTP codes; the card and IDs then
                // keep their current state.
                if (resBody == null) return;//请求出错时没有body
                try {
                    // string() consumes the body and may throw IOException, which the catch below
                    // handles.
                    JSONObject jsonRoot = new JSONObject(resBody.string());
                    // Only a present, non-null data object counts as an existing sync course;
                    // anything else shows the unselected panel.
                    if (jsonRoot.has("data") && !jsonRoot.isNull("data")) {
                        String dataSubString = jsonRoot.optString("data");
                        JsonUtils gson = new JsonUtils();
                        LastLearnSyncInfo.DataBean syncData = gson.fromJson(dataSubString, LastLearnSyncInfo.DataBean.class);

                        // version_id and grade_id must be numeric strings for these parses to
                        // succeed.
                        syncVersionId = Integer.parseInt(syncData.getVersion_id());
                        syncGradeId = Integer.parseInt(syncData.getGrade_id());
                        tvSyncVersion.setText(syncData.getName());
                        // Integer percentage, truncated, with zero videos shown as 0 to avoid
                        // dividing by zero. Example: 7 of 20 gives 35, shown as "学习进度  35%"; 1 of
                        // 3 gives 33.
                        tvProgress.setText("学习进度  " + (syncData.getVideos() == 0 ? 0 : syncData.getComplete_videos() * 100 / syncData.getVideos()) + "%");
                        // The bar's max is the total video count, so its fill matches the
                        // completed count directly.
                        pbProgress.setMax(syncData.getVideos());
                        pbProgress.setProgress(syncData.getComplete_videos());
                        flSynUnselected.setVisibility(View.GONE);
                        flSynSelected.setVisibility(View.VISIBLE);
                    } else {
                        // -1 marks "no sync course", and the sync card click stores it as is.
                        syncVersionId = -1;
                        syncGradeId = -1;
                        flSynUnselected.setVisibility(View.VISIBLE);
                        flSynSelected.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This branches on resultCode, not requestCode: any returning activity that sets result
        // code 5024 triggers the reload.
        switch (resultCode) {
            case 5024:
                //更新上次同步课程的信息
                loadLastLearnSyncInfo(2);
                break;
        }
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding the fragment stops the banner's auto-turning. Showing it again resets the status
        // bar and restarts turning at the same 3000 ms interval used in initView.
        if(hidden){
            if(cbTopBanner.isTurning()) {
                cbTopBanner.stopTurning();
            }
        }else {
            StatusBarUtils.setStatusBarColor(getActivity(), -1);
            if(!cbTopBanner.isTurning()){
                cbTopBanner.startTurning(3000);
            }
        }
    }
}
