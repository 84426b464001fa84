/*
 * Feeds a list of video comments into a ListView, filling one recycled row per comment with
 * avatar, shortened nickname, relative time, level, formatted content, and reply and like counts.
 * Clicking the row or its content opens the discussion detail screen with the comment id and the
 * purchase flag. Clicking the like icon goes through LikeClickListener, which checks that flag and
 * sends a like request. LikeCallback then marks the row liked and raises the count held in the
 * comment bean.
 */
package com.valrira.mmce.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.valrira.mmce.R;
import com.valrira.mmce.activity.DiscussDetailActivity;
import com.valrira.mmce.baseclass.BaseResponse;
import com.valrira.mmce.bean.VideoCommentBeanNew;
import com.valrira.mmce.callback.HttpCallback;
import com.valrira.mmce.net.RetrofitClient;
import com.valrira.mmce.view.IconTextView;

import app.util.ContentFormatter;
import app.util.ImageLoader;
import app.util.RichTextHelper;
import app.util.TimeUtils;

import java.util.List;

import retrofit2.Call;

public class VideoDetailHotDiscussAdapter extends BaseAdapter {
    public Context context;
    /**
     * Held by reference, not copied; getCount treats null as empty, but getView and getItem assume
     * a non-null list.
     */
    public List<VideoCommentBeanNew.DataBean> dataList;
    /**
     * Starts false, so liking is refused and detail screens receive false until setPurchased(true)
     * is called.
     */
    public boolean purchased;

    public VideoDetailHotDiscussAdapter(Context context, List<VideoCommentBeanNew.DataBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    public static Context getContext(VideoDetailHotDiscussAdapter adapter) {
        return adapter.context;
    }

    public static boolean isPurchased(VideoDetailHotDiscussAdapter adapter) {
        return adapter.purchased;
    }

    @Override
    public int getCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    public void setPurchased(boolean purchased) {
        this.purchased = purchased;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null convertView means a fresh row is inflated and its holder stored as the tag;
        // otherwise the saved holder is reused, so every field below must be rewritten over the
        // previous comment's values.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_video_detail_hot_discuss, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final VideoCommentBeanNew.DataBean comment = dataList.get(position);
        ImageLoader.getInstance().loadImage(comment.getAvatar(), viewHolder.ivAvatar);
        // Nicknames longer than five characters are cut to five plus an ellipsis, e.g. "abcdefgh"
        // becomes "abcde..."; a null nickname passes straight to setText.
        if (comment.getNick() != null && comment.getNick().length() > 5) {
            viewHolder.tvUserName.setText(comment.getNick().substring(0, 5) + "...");
        } else {
            viewHolder.tvUserName.setText(comment.getNick());
        }
        // create_time must be a numeric string; Long.parseLong throws on anything else, including
        // null.
        viewHolder.tvDiscussTime.setText(TimeUtils.formatRelativeTime(Long.parseLong(comment.getCreate_time())));
        viewHolder.tvLevel.setText(String.format("等级%s： %s", comment.getLevel().getId(), comment.getLevel().getName()));
        RichTextHelper.setRichText(viewHolder.tvContent, ContentFormatter.formatContent(comment.getContent()), null, -1, -1);
        viewHolder.tvSubCommentsNum.setText(comment.getReply());
        viewHolder.tvCommentLikeNum.setText(comment.getLike());
        // Only the exact string "1" marks the comment as already liked; the icon's selected state
        // is what LikeClickListener later reads to decide whether to send a request.
        if (comment.getIs_like().equals("1")) {
            viewHolder.itvLike.setSelected(true);
        } else {
            viewHolder.itvLike.setSelected(false);
        }

        // Listeners are replaced on every bind, since a recycled row would otherwise open the
        // comment it showed before.
        viewHolder.llContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, DiscussDetailActivity.class);
                intent.putExtra("commentId", Integer.parseInt(comment.getId()));
                // Reads the adapter field when the click happens, so a later setPurchased call
                // takes effect without rebinding.
                intent.putExtra("isBuy", purchased);
                context.startActivity(intent);
            }
        });

        viewHolder.tvContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, DiscussDetailActivity.class);
                intent.putExtra("commentId", Integer.parseInt(comment.getId()));
                intent.putExtra("isBuy", purchased);
                context.startActivity(intent);
            }
        });

        // A new listener per bind ties the like tap to this holder and this comment bean.
        viewHolder.itvLike.setOnClickListener(new LikeClickListener(this, viewHolder, comment));

        return convertView;
    }


    public static class ViewHolder {
        public ImageView ivAvatar;
        public TextView tvUserName;
        public TextView tvLevel;
        public TextView tvDiscussTime;
        public TextView tvContent;
        public TextView tvSubCommentsNum;
        public IconTextView itvLike;
        public TextView tvCommentLikeNum;
        public LinearLayout llContainer;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Handles a like tap, holding the adapter, the row's views and the comment so the callback can
     * update both the screen and the bean.
     */
    public static class LikeClickListener implements View.OnClickListener {
      public final VideoDetailHotDiscussAdapter adapter;

      public final VideoDetailHotDiscussAdapter.ViewHolder holder;

      public final VideoCommentBeanNew.DataBean bean;

      public LikeClickListener(VideoDetailHotDiscussAdapter adapter,
          VideoDetailHotDiscussAdapter.ViewHolder holder, VideoCommentBeanNew.DataBean bean) {
        this.adapter = adapter;
        this.holder = holder;
        this.bean = bean;
      }

      @Override
      public void onClick(View v) {
        if (VideoDetailHotDiscussAdapter.isPurchased(adapter)) {
          // A selected icon means the comment is already liked, so no request is sent and a toast
          // is shown instead.
          if (!holder.itvLike.isSelected()) {
            // Disabling the icon blocks repeat taps while the request is in flight; both callback
            // paths enable it again.
            holder.itvLike.setEnabled(false);
            Call<BaseResponse> call = RetrofitClient.getAPIService()
                    .commitCommentLike(Integer.parseInt(bean.getId()), 0);
            call.enqueue(new LikeCallback(this));
          } else {
            Toast.makeText(VideoDetailHotDiscussAdapter.getContext(adapter), "您已经点赞此评论，去其他评论看看吧~", Toast.LENGTH_SHORT).show();
          }
        } else {
          Toast.makeText(VideoDetailHotDiscussAdapter.getContext(adapter), "您尚未购买此课程，不能进行点赞", Toast.LENGTH_SHORT).show();
        }
      }

      public static class LikeCallback extends HttpCallback<BaseResponse> {
        public final LikeClickListener clickListener;

        public LikeCallback(
            LikeClickListener clickListener) {
          this.clickListener = clickListener;
        }

        @Override
        public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
          clickListener.holder.itvLike.setEnabled(true);
          clickListener.holder.itvLike.setSelected(true);
          clickListener.bean.setIs_like("1");
          // The like count is kept as a string, so it is parsed, raised by one and stored back,
          // e.g. "12" becomes "13"; updating the bean keeps the new count when the row is bound
          // again.
          clickListener.bean.setLike(String.valueOf(Integer.parseInt(clickListener.bean.getLike()) + 1));
          clickListener.holder.tvCommentLikeNum.setText(clickListener.bean.getLike());
        }

        @Override
        public void onError(int code, String msg) {
          // On failure only the icon is re-enabled; selection, bean and count stay as they were,
          // so the user can tap again.
          clickListener.holder.itvLike.setEnabled(true);
        }
      }
    }
}
