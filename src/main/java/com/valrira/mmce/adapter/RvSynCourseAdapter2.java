/*
 * Shows a flattened tree of course items (modules, chapters and videos) in a RecyclerView.
 * Chapters expand and collapse by splicing their child items into and out of the shared items
 * list. getItemViewType reads each item's own view type, onCreateViewHolder inflates one of three
 * layouts, and onBindViewHolder dispatches to bindModule, bindChapter or bindVideo. bindChapter
 * and bindVideo share layout-param fields and an expanded-video counter, so that when the last
 * module's content is shorter than the list, the last visible row gets a bottom margin that fills
 * the remaining height. Video rows show exercise progress, lock state and download state, and pass
 * exercise and download clicks to listeners set by the caller.
 */
package com.valrira.mmce.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrira.mmce.R;
import com.valrira.mmce.activity.SettingActivity;
import com.valrira.mmce.activity.VideoFullActivity;
import com.valrira.mmce.bean.SynCourseBean;
import com.valrira.mmce.bean.TreeItem;
import com.valrira.mmce.bean.VideoDownloadInfo;
import com.valrira.mmce.utils.dialog.MyDailogBuilder;
import com.easefun.polyvsdk.PolyvDownloaderManager;

import app.ui.adapter.BaseRecyclerAdapter;
import app.util.DensityUtil;
import app.util.NetworkUtils;

import db.VideoDownloadDao;

import prefs.SpUtils;

import com.squareup.picasso.Picasso;

import java.util.List;

/**
 *  同步课程列表adapter
 */
public class RvSynCourseAdapter2 extends BaseRecyclerAdapter<TreeItem<SynCourseBean>,RecyclerView.ViewHolder> {

    /**
     * When true, every video row shows its video, exercise and download actions and hides the
     * lock, whatever its isfree value is.
     */
    private boolean allVideosUnlocked;
    /**
     * Created once in the constructor and queried in bindVideo for each video's download state,
     * keyed by its pl_id.
     */
    private final VideoDownloadDao downloadHelper;
    /**
     * Must be the list this adapter is attached to: its measured height drives the padding
     * margins, and getChildAdapterPosition maps a clicked chapter view back to its current index.
     */
    private RecyclerView recyclerView;
    /**
     * Number of video rows currently inserted under chapters of the last module. Chapter clicks in
     * that module add or subtract the chapter's child count, and every lastHeight estimate reads
     * it.
     */
    private int expandedCount;
    // 学科最后一项章
    private TreeItem<SynCourseBean>  lastChapter;
    // 最后一章的布局参数
    ViewGroup.MarginLayoutParams chapterParams;
    /**
     * Layout params of the most recently bound row flagged as last video, kept so chapter clicks
     * can rewrite its margins later. It stays null until such a row has been bound.
     */
    ViewGroup.MarginLayoutParams videoParams;
    /**
     * Read when a download icon is clicked; while it is null the click does nothing.
     */
    private OnDownloadClickListener downloadListener;
    /**
     * Read when an exercise icon is clicked; while it is null the click does nothing.
     */
    private OnExerciseClickListener exerciseListener;

    /**
     * The items list is mutated in place by chapter clicks, so the caller's list and the adapter's
     * view of it change together.
     */
    public RvSynCourseAdapter2(Context context, RecyclerView recyclerView, List<TreeItem<SynCourseBean>> items, boolean allVideosUnlocked) {
        super(context, items);
        this.recyclerView= recyclerView;
        this.allVideosUnlocked = allVideosUnlocked;
        downloadHelper = new VideoDownloadDao(context);
    }

    @Override
    public int getItemViewType(int position) {
        // The type comes from the tree item itself. onBindViewHolder treats 1 as a module, 2 as a
        // chapter and anything else as a video, while onCreateViewHolder treats 2 as a chapter, 3
        // as a video and anything else as a module.
        return items.get(position).getViewType();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
    // An empty payload list means a full rebind. Otherwise the first payload is read as an int to
    // add to the completed-question count, and the holder must be a VideoViewHolder.
    if (payloads.isEmpty()){
        onBindViewHolder(holder,position);
    }else{
        VideoViewHolder vh = (VideoViewHolder) holder;
        TreeItem<SynCourseBean> treeItem = items.get(position);
        SynCourseBean bean = treeItem.getData();
        //做完一个题进行item局部更新
        int pay=(int)payloads.get(0);
        // The increment is written into the bean, so a later full rebind of this row shows the
        // same count. Example: 3 of 10 done plus a payload of 1 gives the text 习题：4 / 10.
        bean.setComplete_question(bean.getComplete_question() + pay);
        //刷新数据
        SpannableStringBuilder builder = new SpannableStringBuilder("习题：" +bean.getComplete_question()  + " / " + bean.getQuestion_num());
        // The blue span starts at index 3, the length of the three-character prefix 习题：, and
        // covers only the digits of the completed count. For example, 12 completed colours indices
        // 3 to 5.
        builder.setSpan( new ForegroundColorSpan(ContextCompat.getColor(context,R.color.text_blue)), 3,String.valueOf(bean.getComplete_question()).length()+3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE );
        vh.tvExerciseStatus.setText(builder);
    }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The module layout is the fallback for every type other than 2 and 3.
        if (viewType!=2 && viewType!=3){
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_module, parent, false);
            return new ModuleViewHolder(view);
        }else if (viewType==2){
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chapter, parent, false);
            return new ChapterViewHolder(view);
        }else{
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video, parent, false);
            return new VideoViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // getItemViewType is read twice per bind. Both reads return the same item's type, because
        // items is not changed during binding.
        if (getItemViewType(position)==1){
            bindModule(position, (ModuleViewHolder) holder);
        }else if (getItemViewType(position)==2){
            bindChapter(position, (ChapterViewHolder) holder);
        }else{
            bindVideo(position, (VideoViewHolder) holder);
        }
    }

    /**
     * Only the name is set. A null item or null data leaves whatever text the recycled view last
     * held.
     */
    private void bindModule(int position, ModuleViewHolder holder) {
        TreeItem<SynCourseBean> itemBean = items.get(position);
        if (itemBean != null) {
            SynCourseBean bean = itemBean.getData();
            if (bean != null) {
                holder.tvModule.setText(bean.getName());
            }
        }
    }

    /**
     * Styles a chapter row by its position flags: its margins and background depend on the flags
     * and on whether the chapter is expanded. It also installs the click handler that expands or
     * collapses the chapter.
     */
    private void bindChapter(int position, final ChapterViewHolder holder) {
        final TreeItem<SynCourseBean> item = this.items.get(position);
        final SynCourseBean data = item.getData();
        if (data != null) {
            // The margins of the holder's own params object are changed in place, and
            // setLayoutParams is never called.
            final ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
            if (data.isFirstChapterOneModule()) {//第一个只有一章
                params.topMargin=DensityUtil.dp2px(context,0);
                params.bottomMargin=DensityUtil.dp2px(context,0);
                holder.itemView.setBackgroundResource(R.drawable.ll_module_one);
            } else if (data.isLastChapterALLModule()){//最后一个模块的最后一章会跟着video一起
                // Keeps this chapter and its params so clicks on other chapters of the last module
                // can decide which row carries the padding and change its margin.
                lastChapter=items.get(position);
                 chapterParams = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
                 // When expanded, this chapter gets zero bottom margin. bindVideo sets the padding
                 // on the row flagged as last video instead.
                 if (item.isExpand()){//展开
                     if(item.getParentBean().getChildrenList().size()==1) {
                         chapterParams.bottomMargin = DensityUtil.dp2px(context, 0);
                         chapterParams.topMargin = DensityUtil.dp2px(context, 0);
                         holder.itemView.setBackgroundResource(R.drawable.ll_module_one);
                     }else{
                         chapterParams.bottomMargin = DensityUtil.dp2px(context, 0);
                         chapterParams.topMargin = DensityUtil.dp2px(context, 1);
                         holder.itemView.setBackgroundResource(R.drawable.ll_module_no_radius);
                     }
                }else{
                     // 最后一个模块内容的总高度，不足一屏时用底部边距补齐
                     int lastHeight = DensityUtil.dp2px(context, 28 + item.getParentBean().getChildrenList().size() * 54 + expandedCount * 59.5f + (item.getParentBean().getChildrenList().size() + expandedCount) * 1);
                     // If the list is taller than the estimate, the difference becomes the bottom
                     // margin. Otherwise a fixed 15 is used.
                     if (recyclerView.getMeasuredHeight() > lastHeight)
                         chapterParams.bottomMargin = recyclerView.getMeasuredHeight() - lastHeight;
                     else {
                         chapterParams.bottomMargin = DensityUtil.dp2px(context, 15);
                     }
                     // A chapter that is its module's only child gets no top gap. When there are
                     // several chapters, a 1 top margin separates it from the row above.
                     if (item.getParentBean().getChildrenList().size() == 1) {
                         chapterParams.topMargin = DensityUtil.dp2px(context, 0);
                         holder.itemView.setBackgroundResource(R.drawable.ll_module_one_and_no_radius);
                     } else {
                         chapterParams.topMargin = DensityUtil.dp2px(context, 1);
                         holder.itemView.setBackgroundResource(R.drawable.ll_module_last);
                     }
                 }
            }else if (data.isLastChapterOneModule()){//最后一个模块只有一章
                params.bottomMargin = DensityUtil.dp2px(context, 0);
                params.topMargin = DensityUtil.dp2px(context, 1);
                if(item.isExpand()){//展开
                    holder.itemView.setBackgroundResource(R.drawable.ll_module_no_radius);
                }else{
                    holder.itemView.setBackgroundResource(R.drawable.ll_module_last);
                }

            }else{
                params.bottomMargin = DensityUtil.dp2px(context, 0);
                params.topMargin = DensityUtil.dp2px(context, 1);
                holder.itemView.setBackgroundResource(R.drawable.ll_module_no_radius);
            }
            // A chapter with a null or empty child list shows no arrow, because it has nothing to
            // expand.
            if(item.getChildrenList()!=null && item.getChildrenList().size()!=0){
                holder.ivArrow.setVisibility(View.VISIBLE);
            }else {
                holder.ivArrow.setVisibility(View.GONE);
            }

            // Zero duration sets the rotation at once, so a recycled row's arrow matches its
            // expand state without animating while scrolling.
            if (item.isExpand()) {
                holder.ivArrow.animate().rotation(180).setDuration(0);
            }else{
                holder.ivArrow.animate().rotation(0).setDuration(0);
            }
            holder.tvChapter.setText(data.getName());
            holder.tvVideoNum.setText(String.valueOf(data.getCount_node()));

            // The handler captures item, data, params and holder from this bind. It looks up the
            // position again at click time, because inserts and removals above this row make the
            // bind-time position stale.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position=recyclerView.getChildAdapterPosition(holder.itemView);
                    // Collapse branch. The expand flag and expandedCount change before lastHeight
                    // is computed, so the estimate describes the list as it will be after the
                    // change.
                    if (item.isExpand()) {
                        item.setExpand(false);

                        if (item.getParentBean().getData().isLastModule()){
                            // Example: collapsing a chapter with 4 videos while 6 are expanded
                            // leaves 2.
                            expandedCount-=item.getChildrenList().size();
                            int lastHeight = DensityUtil.dp2px(context, 28 + item.getParentBean().getChildrenList().size() * 54 + expandedCount * 59.5f + (item.getParentBean().getChildrenList().size() + expandedCount) * 1);
                            // Chooses which row ends the list. If the last chapter is not recorded
                            // or is expanded, the last video row carries the padding; otherwise
                            // the collapsed last chapter does.
                            if(lastChapter==null || lastChapter.isExpand()){
                                if(videoParams!=null){
                                    if (recyclerView.getMeasuredHeight() > lastHeight)
                                        videoParams.bottomMargin = recyclerView.getMeasuredHeight() - lastHeight;
                                    else {
                                        videoParams.bottomMargin = DensityUtil.dp2px(context, 15);
                                    }
                                    videoParams.topMargin = DensityUtil.dp2px(context, 1);
                                }
                            }else{
                                if(chapterParams!=null){
                                    if (recyclerView.getMeasuredHeight() > lastHeight)
                                        chapterParams.bottomMargin = recyclerView.getMeasuredHeight() - lastHeight;
                                    else {
                                        chapterParams.bottomMargin = DensityUtil.dp2px(context, 15);
                                    }
                                    chapterParams.topMargin = DensityUtil.dp2px(context, 1);
                                }
                            }
                        }
                        // Gives this chapter its collapsed look, following the same flag order as
                        // the collapsed branches in bindChapter.
                        if (data.isLastChapterALLModule()){
                            if(item.getParentBean().getChildrenList().size()==1) {
                                chapterParams.topMargin = DensityUtil.dp2px(context, 0);
                                holder.itemView.setBackgroundResource(R.drawable.ll_module_one_and_no_radius);
                            }else {
                                holder.itemView.setBackgroundResource(R.drawable.ll_module_last);
                            }
                        }else if(data.isFirstChapterOneModule()){
                            params.topMargin=DensityUtil.dp2px(context,0);
                            params.bottomMargin=DensityUtil.dp2px(context,0);
                            holder.itemView.setBackgroundResource(R.drawable.ll_module_one);
                        }else if(data.isLastChapterOneModule()){
                            params.bottomMargin = DensityUtil.dp2px(context, 0);
                            params.topMargin = DensityUtil.dp2px(context, 1);
                            holder.itemView.setBackgroundResource(R.drawable.ll_module_last);

                        }else{
                            params.bottomMargin = DensityUtil.dp2px(context, 0);
                            params.topMargin = DensityUtil.dp2px(context, 1);
                            holder.itemView.setBackgroundResource(R.drawable.ll_module_no_radius);
                        }
                        holder.ivArrow.animate().rotation(0);
                        // The chapter's children must sit directly after it in items. Example: a
                        // chapter at 5 with 3 children clears indices 6 to 8, then removal of 3
                        // items starting at 6 is notified, so the data changes before RecyclerView
                        // is told.
                        items.subList(position+1, position + item.getChildrenList().size()+1).clear();
                        notifyItemRangeRemoved(position+1, item.getChildrenList().size());
                    } else {
                        // Expand branch. It mirrors the collapse branch but adds to expandedCount
                        // before computing the estimate.
                        item.setExpand(true);

                        if (item.getParentBean().getData().isLastModule()){
                            expandedCount+=item.getChildrenList().size();
                            int lastHeight = DensityUtil.dp2px(context, 28 + item.getParentBean().getChildrenList().size() * 54 + expandedCount * 59.5f + (item.getParentBean().getChildrenList().size() + expandedCount) * 1);
                            if(lastChapter==null || lastChapter.isExpand()){
                                if(videoParams!=null){
                                    if (recyclerView.getMeasuredHeight() > lastHeight)
                                        videoParams.bottomMargin = recyclerView.getMeasuredHeight() - lastHeight;
                                    else {
                                        videoParams.bottomMargin = DensityUtil.dp2px(context, 15);
                                    }
                                    videoParams.topMargin = DensityUtil.dp2px(context, 1);
                                }
                            }else{
                                if(chapterParams!=null){
                                    if (recyclerView.getMeasuredHeight() > lastHeight)
                                        chapterParams.bottomMargin = recyclerView.getMeasuredHeight() - lastHeight;
                                    else {
                                        chapterParams.bottomMargin = DensityUtil.dp2px(context, 15);
                                    }
                                    chapterParams.topMargin = DensityUtil.dp2px(context, 1);
                                }
                            }
                        }
                        holder.ivArrow.animate().rotation(180);
                        //把子内容加入到当前的item后面
                        List<TreeItem<SynCourseBean>> itemList =item.getChildrenList().subList(0,item.getChildrenList().size());
                        items.addAll(position+1,itemList);
                        // Items are inserted before the notification, so RecyclerView sees the new
                        // rows at position+1 onward.
                        notifyItemRangeInserted(position+1,itemList.size());


                        if (data.isFirstChapterOneModule()){
                            params.topMargin=DensityUtil.dp2px(context,0);
                            params.bottomMargin=DensityUtil.dp2px(context,0);
                            holder.itemView.setBackgroundResource(R.drawable.ll_module_one);
                        }else if(data.isLastChapterALLModule()){
                            // 最后一个如果以展开则默认滚动到最后
                            recyclerView.scrollToPosition(items.size()-1);
                            params.bottomMargin = DensityUtil.dp2px(context, 0);
                            if(item.getParentBean().getChildrenList().size()==1){
                                chapterParams.topMargin = DensityUtil.dp2px(context, 0);
                                holder.itemView.setBackgroundResource(R.drawable.ll_module_one);
                            }else{
                                params.topMargin=DensityUtil.dp2px(context,1);
                                holder.itemView.setBackgroundResource(R.drawable.ll_module_no_radius);
                            }

                        }else{
                            params.bottomMargin = DensityUtil.dp2px(context, 0);
                            params.topMargin = DensityUtil.dp2px(context, 1);
                            holder.itemView.setBackgroundResource(R.drawable.ll_module_no_radius);
                        }
                    }
                }
            });
        }
    }

    /**
     * Binds a video row: sets its margins, title, exercise progress, recent-view flag, lock state
     * and download icon, and installs its click handlers.
     */
    private void bindVideo(int position, final VideoViewHolder holder) {
        final SynCourseBean data = items.get(position).getData();
        if (data != null) {
            // Only the row flagged as last video carries the padding. Its lastHeight is built from
            // lastChapter, which must already have been set by binding the chapter flagged
            // isLastChapterALLModule.
            if (data.isLastVideo()){
                videoParams = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
                int lastHeight = DensityUtil.dp2px(context, 28 + lastChapter.getParentBean().getChildrenList().size() * 54 + expandedCount * 59.5f + (lastChapter.getParentBean().getChildrenList().size() + expandedCount) * 1);
                if (recyclerView.getMeasuredHeight() > lastHeight)
                    videoParams.bottomMargin = recyclerView.getMeasuredHeight() - lastHeight;
                else {
                    videoParams.bottomMargin = DensityUtil.dp2px(context, 15);
                }
                videoParams.topMargin = DensityUtil.dp2px(context, 1);
            }
            else{
                // Other video rows are reset to 0 bottom and 1 top, because a recycled holder may
                // still carry the padding from an earlier last-video bind.
                ViewGroup.MarginLayoutParams videoParams = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
                videoParams.bottomMargin = DensityUtil.dp2px(context, 0);
                videoParams.topMargin = DensityUtil.dp2px(context, 1);
            }

            holder.tvVideo.setText(data.getName());

            // 习题相关
            if (data.getComplete_question() == 0) {
                holder.tvExerciseStatus.setText("暂未做题");
            } else {
                SpannableStringBuilder builder = new SpannableStringBuilder("习题：" + data.getComplete_question() + " / " + data.getQuestion_num());
                builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.text_blue)), 3, String.valueOf(data.getComplete_question()).length() + 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                holder.tvExerciseStatus.setText(builder);
            }

            // 最近观看
            if (data.getLast_see() == 1) {
                holder.tvLastLearnedFlag.setVisibility(View.VISIBLE);
            } else {
                holder.tvLastLearnedFlag.setVisibility(View.GONE);
            }

            // 锁定或免费解锁
            if (allVideosUnlocked) {
                // 全部解锁时不锁定任何视频
                holder.ivLock.setVisibility(View.GONE);
                holder.llExercise.setVisibility(View.VISIBLE);
                holder.llDownload.setVisibility(View.VISIBLE);
                holder.llVideo.setVisibility(View.VISIBLE);
            } else {
                // An isfree value of 1 shows the actions and the free flag. Any other value hides
                // the actions and shows the lock, whose click only shows a toast.
                if (data.getIsfree() == 1) {
                    holder.ivFreeFlag.setVisibility(View.VISIBLE);
                    holder.ivLock.setVisibility(View.GONE);
                    holder.llExercise.setVisibility(View.VISIBLE);

                    holder.llDownload.setVisibility(View.VISIBLE);
                    holder.llVideo.setVisibility(View.VISIBLE);
                } else {
                    holder.ivFreeFlag.setVisibility(View.GONE);
                    holder.ivLock.setVisibility(View.VISIBLE);
                    holder.llExercise.setVisibility(View.GONE);

                    holder.llDownload.setVisibility(View.GONE);
                    holder.llVideo.setVisibility(View.GONE);
                }
            }

            // 视频下载状态
            if (downloadHelper.isDownloaded(data.getPl_id())) {
                // 已下载
                holder.ivToDownload.setImageResource(R.mipmap.down_finish);
            } else if (downloadHelper.containsTask(data.getPl_id())) {
                // 下载未完成
                VideoDownloadInfo downloadInfo = downloadHelper.getTask(data.getPl_id());
                // For an unfinished task, the Polyv downloader for the task's vid and bitrate
                // reports whether it is running. A running download shows an image loaded with
                // Picasso; otherwise the paused icon is shown, which is also used for a video with
                // no task.
                if (PolyvDownloaderManager.getPolyvDownloader(downloadInfo.getVid(), downloadInfo.getBitrate()).isDownloading()) {
                    // 下载中
                    Picasso.with(context).load(R.mipmap.downloading).into(holder.ivToDownload);
                } else {
                    // 下载暂停
                    holder.ivToDownload.setImageResource(R.mipmap.stop_downoad);
                }
            } else {
                // 未下载
                holder.ivToDownload.setImageResource(R.mipmap.stop_downoad);
            }

            // 前往观看
            holder.ivToVideo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The extras carry the course, node and Polyv ids and the title for
                    // VideoFullActivity, with sharing off and type 0.
                    Intent intent = new Intent(context, VideoFullActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("course_id", data.getCid());
                    bundle.putString("node_id", data.getId());
                    bundle.putString("pl_id", data.getPl_id());
                    bundle.putString("title",data.getName());
                    bundle.putBoolean("canShare",false);
                    bundle.putInt("type",0);
                    intent.putExtras(bundle);
                    // NetworkUtils returns 1 for wifi and -1 for no network. Any other value is
                    // handled as a mobile connection.
                    int wifiState = NetworkUtils.getNetworkType(context);
                    boolean flow = SpUtils.getBoolean(context, "CARD_NET_SWITCH");
                    switch (wifiState) {
                        case 1://wifi
                            ((Activity) context).startActivityForResult(intent, 5024);
                            break;
                        case -1://无网络
                            Toast.makeText(context, "无网络连接", Toast.LENGTH_SHORT).show();
                            break;
                        default://mobile
                            // The CARD_NET_SWITCH preference allows playback on mobile data: the
                            // player starts directly, without a result request. If it is off, a
                            // dialog offers to open SettingActivity.
                            if (flow) {
                                context.startActivity(intent);
                                Toast.makeText(context, "您正在使用流量观看", Toast.LENGTH_SHORT).show();
                            } else {
                                MyDailogBuilder builder = new MyDailogBuilder(context);
                                builder.setTitle("提示");
                                builder.setMessage("当前无wifi，是否允许用流量播放");
                                builder.showCancelButton();
                                builder.setConfirmButton("前往设置",new MyDailogBuilder.ConfirmListener(){
                                    @Override
                                    public void onClick3(AlertDialog dialog) {
                                        Intent intent = new Intent(context, SettingActivity.class);
                                        context.startActivity(intent);
                                        dialog.dismiss();
                                    }
                                });
                                builder.createDialog();
                                builder.showDialog();
                            }
                            break;
                    }
                }
            });

            // 前往做题
            holder.ivToExercise.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (exerciseListener != null) {
                        // getAdapterPosition is read at click time, so the listener gets the row's
                        // current index even after chapters above it have expanded or collapsed.
                        exerciseListener.onExerciseClick(holder.getAdapterPosition());
                    }
                }
            });

            // 前往下载
            holder.ivToDownload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (downloadListener != null) {
                        // The listener receives the bean captured at bind time for this row.
                        downloadListener.onDownloadClick(data);
                    }
                }
            });

            // 锁定
            holder.ivLock.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(context, "解锁课程后才能学习哦~", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * ButterKnife fills the annotated field from the inflated item_module view, so the tv_module
     * id must exist in that layout.
     */
    public static class ModuleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_module)
        TextView tvModule;

        public ModuleViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Binds the title, video count and expand arrow of an item_chapter view.
     */
    public static class ChapterViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_chapter)
        TextView tvChapter;
        @BindView(R.id.tv_video_num)
        TextView tvVideoNum;
        @BindView(R.id.iv_arrow)
        ImageView ivArrow;

        public ChapterViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Binds every view of an item_video layout. All listed ids must exist there, or ButterKnife's
     * bind fails.
     */
    public static class VideoViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_video_length)
        TextView tvVideoLength;
        @BindView(R.id.tv_video)
        TextView tvVideo;
        @BindView(R.id.tv_exercise_status)
        TextView tvExerciseStatus;
        @BindView(R.id.tv_download_status)
        TextView tvDownloadStatus;
        @BindView(R.id.tv_last_learned_flag)
        TextView tvLastLearnedFlag;

        @BindView(R.id.iv_to_video)
        ImageView ivToVideo;
        @BindView(R.id.iv_to_exercise)
        ImageView ivToExercise;
        @BindView(R.id.iv_to_download)
        ImageView ivToDownload;
        @BindView(R.id.iv_lock)
        ImageView ivLock;
        @BindView(R.id.iv_free_flag)
        ImageView ivFreeFlag;

        @BindView(R.id.ll_video)
        LinearLayout llVideo;
        @BindView(R.id.ll_exercise)
        LinearLayout llExercise;
        @BindView(R.id.ll_download)
        LinearLayout llDownload;

        public VideoViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    /* 点击监听-获取下载信息*/
    public interface OnDownloadClickListener {
        public void onDownloadClick(SynCourseBean data);
    }

    /**
     * The listener may be set at any time, because each click reads the field when it happens.
     */
    public void setDownloadListener(OnDownloadClickListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    /* 点击监听-获取习题信息*/
    public interface OnExerciseClickListener {
        public void onExerciseClick(int position);
    }
    /**
     * The listener may be replaced at any time. Each exercise click reads the current field and
     * passes the row's adapter position.
     */
    public void setExerciseListener(OnExerciseClickListener exerciseListener) {
        this.exerciseListener = exerciseListener;
    }
}
