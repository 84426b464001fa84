/*
 * Shows watch history. Each row loads the video picture and title, shows how far the video was
 * watched against its full length, and shows when viewing ended. The items, inflater and image
 * loader come from BaseRecyclerAdapter; formatDuration formats the durations and a date pattern
 * formats the end time.
 */
package com.valrira.mmce.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrira.mmce.R;
import com.valrira.mmce.bean.VideoHistoryData;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import app.ui.adapter.BaseRecyclerAdapter;

public class RvVideoHistoryAdapter extends BaseRecyclerAdapter<VideoHistoryData, RvVideoHistoryAdapter.ViewHolder> {

    public RvVideoHistoryAdapter(Context context, List<VideoHistoryData> items) {
        super(context, items);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        VideoHistoryData item = items.get(position);
        imageLoader.display(item.getPic_url() ,viewHolder.iv);
        viewHolder.tvTitle.setText(item.getTitle());
        // Both values are cast to long and treated as whole seconds. A position of 125 with a
        // length of 3725 reads 02:05/1:02:05.
        viewHolder.tvPosition.setText(formatDuration((long) item.getPosition())+"/"+formatDuration((long) item.getTimelen()));
        // A new formatter is made on each bind, using the device's default locale and time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // end_time is in seconds. Multiplying by 1000L yields a long in milliseconds without int
        // overflow, and DateFormat.format accepts that Number as epoch milliseconds.
        viewHolder.tvTime.setText(sdf.format(item.getEnd_time()*1000L));
    }

    /**
     * Splits seconds into hours, minutes and seconds, showing the hour part only when it is
     * non-zero: 59 gives 00:59 and 3600 gives 1:00:00.
     */
    private static String formatDuration(long seconds) {
        long h = seconds / 3600, m = (seconds % 3600) / 60, s = seconds % 60;
        return h > 0 ? String.format(Locale.US, "%d:%02d:%02d", h, m, s)
                : String.format(Locale.US, "%02d:%02d", m, s);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_rv_video_history, parent, false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv)
        public ImageView iv;
        @BindView(R.id.tv_title)
        public TextView tvTitle;
        @BindView(R.id.tv_time)
        public TextView tvTime;
        @BindView(R.id.tv_position)
        public TextView tvPosition;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
