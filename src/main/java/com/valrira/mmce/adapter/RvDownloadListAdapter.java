/*
 * Shows a list of video downloads, choosing each row's layout from the item's flag. In-progress
 * rows (flag 1) attach progress and start listeners to the Polyv SDK downloader for the item's id
 * and bitrate. Progress callbacks store the percent in the item and through the DAO's
 * updatePercent, then request a partial rebind with payload 4. On success the item gets flag 3 and
 * is moved to index 1. Finished rows (flag 3) offer delete and a play button that checks the
 * item's deadline before opening VideoFullActivity. All listeners share the adapter's items list
 * and the static DAO.
 */
package com.valrira.mmce.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.format.Formatter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.valrira.mmce.R;
import com.valrira.mmce.activity.VideoFullActivity;
import com.valrira.mmce.bean.VideoDownloadInfo;
import com.valrira.mmce.view.IconTextView;
import com.easefun.polyvsdk.PolyvDownloader;
import com.easefun.polyvsdk.PolyvDownloaderErrorReason;
import com.easefun.polyvsdk.PolyvDownloaderManager;
import com.easefun.polyvsdk.download.listener.IPolyvDownloaderProgressListener;
import com.easefun.polyvsdk.download.listener.IPolyvDownloaderStartListener;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import db.VideoDownloadDao;
import app.ui.adapter.BaseRecyclerAdapter;
import app.util.TimeUtils;

public class RvDownloadListAdapter extends BaseRecyclerAdapter<VideoDownloadInfo, RecyclerView.ViewHolder> {
    /**
     * Because the field is static, each constructor call replaces it, and every adapter and
     * listener then uses the DAO made by the most recently created adapter.
     */
    public static VideoDownloadDao downloadManager;
    public RecyclerView recyclerView;

    public RvDownloadListAdapter(Context context, List<VideoDownloadInfo> items, RecyclerView recyclerView) {
        super(context, items);
        this.recyclerView = recyclerView;
        this.downloadManager = new VideoDownloadDao(context);
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the item's flag itself. onCreateViewHolder turns 0 and 2 into plain
        // rows, 1 into a downloading row and any other value into a finished row.
        return items.get(position).getFlag();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // Empty payloads mean a full rebind. Otherwise only the first payload is read, and it must
        // be an Integer for the cast to work.
        if(payloads.isEmpty()){//whole refresh
            onBindViewHolder(holder,position);
        }else{//partial refresh
            int type = (int)payloads.get(0);
            switch(type){
                // Payload 4 comes from DownloadProgressListener.onDownload and refreshes only the
                // percent text and bar. It assumes the row is still a DownloadingHolder; other
                // payload values change nothing.
                case 4:
                    //update downloading progress
                    DownloadingHolder downloadingHolder = (DownloadingHolder) holder;
                    downloadingHolder.tvRate.setText(items.get(position).getPercent() + "%");
                    downloadingHolder.progressDownload.setProgress(items.get(position).getPercent());
                    break;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        RecyclerView.ViewHolder holder;
        // Types 0 and 2 use different layouts but the same field-less SimpleHolder, so
        // onBindViewHolder leaves them as inflated.
        if (viewType == 0) {
            view = inflater.inflate(R.layout.item_rv_download_un, parent, false);
            holder = new SimpleHolder(view);
            return holder;
        } else if (viewType == 1) {//downloading holder
            view = inflater.inflate(R.layout.item_rv_downloading, parent, false);
            holder = new DownloadingHolder(view);
            return holder;
        } else if (viewType == 2) {
            view = inflater.inflate(R.layout.item_rv_download_un1, parent, false);
            holder = new SimpleHolder(view);
            return holder;
        } else {//downloadfinish holder
            view = inflater.inflate(R.layout.item_rv_download_finish, parent, false);
            holder = new DownloadFinishHolder(view);
            return holder;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only types 1 and 3 receive data. The type is read again from the item flag, so it
        // matches the holder class only while the flag is unchanged since creation.
        int type = getItemViewType(position);
        VideoDownloadInfo info = items.get(position);
        if (type == 1) {
            // The SDK downloader for this id and bitrate sets the button label: pause while it is
            // downloading, start otherwise.
            PolyvDownloader downloader = PolyvDownloaderManager.getPolyvDownloader(info.getVid(), info.getBitrate());

            DownloadingHolder downloadingHolder = (DownloadingHolder) holder;
            downloadingHolder.tvTitle.setText(info.getTitle());
            // The duration is truncated to an int before formatting; for example, 125.7 becomes
            // 125.
            downloadingHolder.tvTime.setText("时长：" + TimeUtils.formatClock(Float.valueOf(info.getDuration()).intValue()));
            downloadingHolder.tvSize.setText("大小：" + Formatter.formatFileSize(context,info.getFilesize()));
            downloadingHolder.tvRate.setText(info.getPercent() + "%");
            downloadingHolder.tvQNum.setText(info.getQ_num() + "题");
            downloadingHolder.progressDownload.setProgress(info.getPercent());
            if (downloader.isDownloading()) {
                downloadingHolder.btnDownload.setText(context.getString(R.string.pause));
            } else {
                downloadingHolder.btnDownload.setText(context.getString(R.string.start));
            }
            downloadingHolder.btnDownload.setOnClickListener(new ToggleDownloadClickListener(info));
            downloadingHolder.bindDownloadListeners(position, downloader, info);
            downloadingHolder.iconDelete.setOnClickListener(new DeleteDownloadingClickListener(info));
        }

        if (type == 3) {
            DownloadFinishHolder downloadFinishHolder = (DownloadFinishHolder) holder;
            downloadFinishHolder.tvTitle.setText(info.getTitle());
            downloadFinishHolder.tvTime.setText("时长：" + TimeUtils.formatClock(Float.valueOf(info.getDuration()).intValue()));
            downloadFinishHolder.tvSize.setText("大小：" + Formatter.formatFileSize(context,info.getFilesize()));
            downloadFinishHolder.tvQNum.setText(info.getQ_num() + "题");
            downloadFinishHolder.iconDelete.setOnClickListener(new DeleteFinishedClickListener(info));
            downloadFinishHolder.btnPlay.setOnClickListener(new PlayClickListener(info));
        }
    }

    public class SimpleHolder extends RecyclerView.ViewHolder {
        public SimpleHolder(View itemView) {
            super(itemView);
        }
    }

    //正在下载
    public class DownloadingHolder extends RecyclerView.ViewHolder {
        public TextView tvTitle;
        public TextView tvRate;
        public ProgressBar progressDownload;
        public Button btnDownload;
        public IconTextView iconDelete;
        public TextView tvTime;
        public TextView tvQNum;
        public TextView tvSize;

        public DownloadingHolder(View itemView) {
            super(itemView);
            // Fills the public fields through the generated DownloadingHolder binding, so
            // item_rv_downloading must contain every listed id.
            ButterKnife.bind(this,itemView);
        }

        /**
         * New listeners are made on every bind. The progress listener captures position and item
         * to store progress and request a partial rebind; the start listener only needs the holder
         * to relabel its button.
         */
        public void bindDownloadListeners(int position, PolyvDownloader downloader, VideoDownloadInfo info) {
            downloader.setPolyvDownloadProressListener(new DownloadProgressListener(position, recyclerView, this, info));
            downloader.setPolyvDownloadStartListener(new DownloadStartListener(recyclerView, this));
        }
    }

    public static RecyclerView getRecyclerView(RvDownloadListAdapter adapter){
        return adapter.recyclerView;
    }

    /**
     * The field stays null until the first adapter is constructed.
     */
    public static VideoDownloadDao getDownloadManager() {
        return downloadManager;
    }

    //已完成
    public class DownloadFinishHolder extends RecyclerView.ViewHolder {
        public TextView tvTitle;
        public TextView tvTime;
        public TextView tvQNum;
        public IconTextView iconDelete;
        public RelativeLayout layoutPlay;
        public Button btnPlay;
        public TextView tvSize;

        public DownloadFinishHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    //正在下载删除
    public class DeleteDownloadingClickListener implements View.OnClickListener {
        public VideoDownloadInfo info;

        public DeleteDownloadingClickListener(VideoDownloadInfo info) {
            this.info = info;
        }

        @Override
        public void onClick(View v) {
            // Calls deleteVideo on the SDK downloader and the DAO's removeTask with the id only.
            // It then removes the first item equal to info and redraws the whole list, since later
            // rows shift position.
            PolyvDownloaderManager.getPolyvDownloader(info.getVid(), info.getBitrate()).deleteVideo();
            getDownloadManager().removeTask(info.getVid());
            items.remove(info);
            notifyDataSetChanged();
        }
    }

    //下载完成删除
    public class DeleteFinishedClickListener implements View.OnClickListener {
        public VideoDownloadInfo info;

        public DeleteFinishedClickListener(VideoDownloadInfo info) {
            this.info = info;
        }

        @Override
        public void onClick(View v) {
            // Same steps as deleting an in-progress row, except the DAO call is deleteFinished
            // with the whole item.
            PolyvDownloaderManager.getPolyvDownloader(info.getVid(), info.getBitrate()).deleteVideo();
            getDownloadManager().deleteFinished(info);
            items.remove(info);
            notifyDataSetChanged();
        }
    }

    //点击下载事件
    public class ToggleDownloadClickListener implements View.OnClickListener {
        public VideoDownloadInfo info;

        public ToggleDownloadClickListener(VideoDownloadInfo info) {
            this.info = info;
        }

        public void onClick(View v) {
            // The button's label is the toggle state. The start label switches to pause and starts
            // the download, the pause label switches to start and stops it, and any other label
            // does nothing.
            Button button = (Button) v;
            PolyvDownloader downloader = PolyvDownloaderManager.getPolyvDownloader(info.getVid(), info.getBitrate());
            if (button.getText().equals(context.getString(R.string.start))) {
                button.setText(context.getString(R.string.pause));

                downloader.start(context);
            } else if (button.getText().equals(context.getString(R.string.pause))) {
                button.setText(context.getString(R.string.start));
                downloader.stop();
            }
        }
    }

    //点击播放视频
    public class PlayClickListener implements View.OnClickListener {
        public VideoDownloadInfo info;

        public PlayClickListener(VideoDownloadInfo info) {
            this.info = info;
        }

        @Override
        public void onClick(View view) {
            // Three cases open the player: a null deadline, an empty deadline, or a deadline still
            // in the future. Only the empty case also sets canShowDanmu to false; a past deadline
            // shows an expiry toast instead.
            if (info.getDeadline() != null) {
                if (info.getDeadline().equals("")) {
                    String pl_id = info.getVid();
                    String pl_name = info.getTitle();
                    Bundle mbundle = new Bundle();
                    mbundle.putString("title", pl_name);
                    mbundle.putString("pl_id", pl_id);
                    mbundle.putBoolean("isFromLocal", true);
                    mbundle.putBoolean("canShare", false);
                    mbundle.putBoolean("canSelectBitrate", false);
                    mbundle.putBoolean("canShowDanmu", false);
                    Intent intent = new Intent(context, VideoFullActivity.class);
                    intent.putExtras(mbundle);
                    context.startActivity(intent);
                } else {
                    /**
                     * 校验日期时间
                     */
                    SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                    // The current time is formatted and parsed back in the same slash pattern as
                    // the deadline, so both go through Date(String), which also drops the
                    // milliseconds.
                    String currentTime = format.format(new Date());

                    // Hyphens become slashes so Date(String) accepts the deadline. A deadline it
                    // still can't parse makes that constructor throw IllegalArgumentException.
                    String deadline = info.getDeadline().replaceAll("-", "/");
                    Date enddate = new Date(deadline);
                    Date newdate = new Date(currentTime);
                    long times = enddate.getTime() - newdate.getTime();
                    // Only a strictly positive difference counts, so a deadline equal to the
                    // current second is treated as expired.
                    if (times > 0) {
                        String pl_id = info.getVid();
                        String pl_name = info.getTitle();
                        Bundle mbundle = new Bundle();
                        mbundle.putString("title", pl_name);
                        mbundle.putString("pl_id", pl_id);
                        mbundle.putBoolean("isFromLocal", true);
                        mbundle.putBoolean("canShare", false);
                        mbundle.putBoolean("canSelectBitrate", false);
                        Intent intent = new Intent(context, VideoFullActivity.class);
                        intent.putExtras(mbundle);
                        context.startActivity(intent);
                    } else {
                        Toast.makeText(context, "您此课程已过期，请购买后重新下载", Toast.LENGTH_SHORT).show();
                    }
                }
            } else {
                String pl_id = info.getVid();
                String pl_name = info.getTitle();
                Bundle mbundle = new Bundle();
                mbundle.putString("title", pl_name);
                mbundle.putString("pl_id", pl_id);
                mbundle.putBoolean("isFromLocal", true);
                mbundle.putBoolean("canShare", false);
                mbundle.putBoolean("canSelectBitrate", false);
                Intent intent = new Intent(context, VideoFullActivity.class);
                intent.putExtras(mbundle);
                context.startActivity(intent);
            }
        }
    }

    /**
     * 开始下载的回调
     * 这里处理一下当前正在使用的downloadingHolder，在ui显示“暂停”
     */
    public class DownloadStartListener implements IPolyvDownloaderStartListener {
        /**
         * Weak references let the SDK hold this listener without keeping the RecyclerView or
         * holder from being collected. onStart checks isViewAlive before touching the button.
         */
        public WeakReference<RecyclerView> recyclerViewRef;
        public WeakReference<DownloadingHolder> holderRef;

        public DownloadStartListener(RecyclerView recyclerView, DownloadingHolder holder) {
            recyclerViewRef = new WeakReference<>(recyclerView);
            holderRef = new WeakReference<>(holder);
        }

        public final boolean isViewAlive() {
            RecyclerView recyclerView = recyclerViewRef.get();
            DownloadingHolder holder = holderRef.get();
            return recyclerView != null && holder != null;
        }

        @Override
        public void onStart() {
            if(!isViewAlive()){
                return;
            }
            holderRef.get().btnDownload.setText("暂停");
        }
    }

    /**
     * 下载进度的监听器
     * 这里进行视图层的更新
     */
    public class DownloadProgressListener implements IPolyvDownloaderProgressListener {
        public WeakReference<DownloadingHolder> holderRef;
        public WeakReference<RecyclerView> recyclerViewRef;
        public int position;
        public VideoDownloadInfo info;

        public DownloadProgressListener(int position, RecyclerView recyclerView, DownloadingHolder holder, VideoDownloadInfo info) {
            this.recyclerViewRef = new WeakReference<>(recyclerView);
            this.holderRef = new WeakReference<>(holder);
            this.info = info;
            this.position = position;
        }

        //检测视图状态是不是还被应用中，检测recyclerView和holder的weakreference
        public final boolean isViewAlive() {
            RecyclerView recyclerView = recyclerViewRef.get();
            DownloadingHolder holder = holderRef.get();
            return recyclerView != null && holder != null;
        }

        @Override
        public void onDownload(long current, long total) {
            // The percent is computed in long before narrowing; for example, current 512 and total
            // 2048 give 51200 / 2048 = 25. A zero total makes the division throw
            // ArithmeticException.
            int currentPro = (int) (current * 100 / total);
            // The item and DAO are updated before the view check, so progress is recorded even
            // when the list is gone.
            info.setPercent(currentPro);
            getDownloadManager().updatePercent(info.getVid(), info.getBitrate(), currentPro);
            if (isViewAlive()) {
                holderRef.get().progressDownload.setProgress(currentPro);
                // Sets the bar directly, then requests a payload-4 rebind of the position captured
                // at bind time, which also refreshes the percent text.
                notifyItemChanged(position,4);
            }
        }

        @Override
        public void onDownloadFail(PolyvDownloaderErrorReason polyvDownloaderErrorReason) {
            if (isViewAlive()) {
                // A failure only resets the label; the stored percent keeps the last reported
                // value.
                holderRef.get().btnDownload.setText("开始");
            }
        }

        @Override
        public void onDownloadSuccess() {
            // The 100 percent, flag 3, removeTask and addDownloaded updates all happen before the
            // view check, so they apply even with no visible list.
            info.setPercent(100);
            getDownloadManager().updatePercent(info.getVid(), info.getBitrate(), 100);
            //下载完成 设置flag
            //下载完成 ,身份字段变更为3
            info.setFlag(3);
            //删除下载字段,添加完成字段
            getDownloadManager().removeTask(info.getVid());
            getDownloadManager().addDownloaded(info);
            // Only while the view is alive is the item moved to index 1 and the list redrawn, so
            // its row is rebound as a finished row. Index 1 needs at least one other item left
            // after the removal.
            if (isViewAlive()) {
                items.remove(info);
                items.add(1, info);
                notifyDataSetChanged();
            }
        }
    }
}
