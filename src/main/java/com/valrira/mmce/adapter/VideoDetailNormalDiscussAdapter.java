/*
 * Binds a list of video comments to rows, each showing the comment and up to two of its replies,
 * and handles likes on the comment and its replies. getView reuses rows through ViewHolder, hides
 * all four reply stubs, then calls bindFirstReply and bindSecondReply, which show the needed stub
 * and store the found views in the holder; getView then sets dividers on those stored views. A
 * like listener disables its button and sends commitCommentLike; its callback re-enables the
 * button and, on success, marks the bean liked and adds one to its count. The isBuy flag, read at
 * tap time, gates comment likes and is sent to DiscussDetailActivity.
 */
package com.valrira.mmce.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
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
import app.util.DensityUtil;
import app.util.ImageLoader;
import app.util.RichTextHelper;
import app.util.TimeUtils;

import java.util.List;

import retrofit2.Call;

public class VideoDetailNormalDiscussAdapter extends BaseAdapter {
    /**
     * Stored by reference as passed in; getCount treats null as empty, and the other methods
     * assume a non-null list.
     */
    public List<VideoCommentBeanNew.DataBean> comments;
    public Context context;
    /**
     * False until setIsBuy is called; click handlers read it when tapped, so a change applies to
     * rows already on screen.
     */
    public boolean isBuy;

    public VideoDetailNormalDiscussAdapter(Context context, List<VideoCommentBeanNew.DataBean> comments) {
        this.context = context;
        this.comments = comments;
    }

    // Accessors used by the like listeners declared in separate files
    public static boolean isBuy(VideoDetailNormalDiscussAdapter adapter) {
        return adapter.isBuy;
    }

    public static Context getContext(VideoDetailNormalDiscussAdapter adapter) {
        return adapter.context;
    }

    public void setIsBuy(boolean isBuy) {
        this.isBuy = isBuy;
    }


    @Override
    public int getCount() {
        return comments == null ? 0 : comments.size();
    }

    @Override
    public Object getItem(int position) {
        return comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when the list changes.
        return position;
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no row to recycle, so one is inflated and its holder
        // kept in the tag. Otherwise the earlier holder is reused, which is why every view state
        // set below must be set again for each position.
        if (convertView == null) {
            // With a null parent, the layout_ attributes on the row's root are not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.lv_video_detail_discuss_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final VideoCommentBeanNew.DataBean comment = comments.get(position);
        ImageLoader.getInstance().loadImage(comment.getAvatar(), holder.ivAvatar);
        // Names over five chars are cut: "abcdefgh" shows as "abcde...". A null nick reaches
        // setText(null), which shows empty text.
        if (comment.getNick() != null && comment.getNick().length() > 5) {
            holder.tvUserName.setText(comment.getNick().substring(0, 5) + "...");
        } else {
            holder.tvUserName.setText(comment.getNick());
        }
        // create_time must be a numeric string; Long.parseLong throws NumberFormatException
        // otherwise.
        holder.tvDiscussTime.setText(TimeUtils.formatRelativeTime(Long.parseLong(comment.getCreate_time())));
        // The level's id and name are both read, so getLevel must not return null.
        holder.tvLevel.setText(String.format("等级%s： %s", comment.getLevel().getId(), comment.getLevel().getName()));

        final List<VideoCommentBeanNew.DataBean.ReplysBean> replys = comment.getReplys();
        // All four stubs are hidden first because a recycled row may still show replies from its
        // earlier position; the bind methods make only the needed ones visible again.
        holder.firstReplyItemStub.setVisibility(View.GONE);
        holder.firstDeleteReplyItemStub.setVisibility(View.GONE);
        holder.secondReplyItemStub.setVisibility(View.GONE);
        holder.secondDeleteReplyItemStub.setVisibility(View.GONE);
        // Replies show only under a comment whose isdel is "0"; a deleted comment or a null reply
        // list falls to the last else.
        if (replys != null && comment.getIsdel().equals("0")) {
            if (replys.size() == 1) {
                holder.viewDividerLine.setVisibility(View.VISIBLE);
                VideoCommentBeanNew.DataBean.ReplysBean reply1 = replys.get(0);
                bindFirstReply(Integer.parseInt(comment.getId()),holder, convertView, reply1);
                // The last row hides the reply divider, e.g. position 9 of 10 comments. The
                // divider view is only found inside bindFirstReply, so this must run after that
                // call.
                if(position == comments.size() - 1){
                    holder.firstReplyDivider.setVisibility(View.GONE);
                }  else {
                    holder.firstReplyDivider.setVisibility(View.VISIBLE);
                }
            } else if(replys.size() >= 2){
                holder.viewDividerLine.setVisibility(View.VISIBLE);
                VideoCommentBeanNew.DataBean.ReplysBean reply1 = replys.get(0);
                bindFirstReply(Integer.parseInt(comment.getId()),holder, convertView, reply1);
                VideoCommentBeanNew.DataBean.ReplysBean reply2 = replys.get(1);
                bindSecondReply(Integer.parseInt(comment.getId()),holder, convertView, reply2);

                // Same last-row rule, on the divider that bindSecondReply has just looked up.
                if(position == comments.size() - 1){
                    holder.secondReplyDivider.setVisibility(View.GONE);
                }  else {
                    holder.secondReplyDivider.setVisibility(View.VISIBLE);
                }

                // getReply holds the total reply count as a string; only two are bound inline, so
                // "3" or more shows the more-count view while "2" hides it.
                if(Integer.parseInt(comment.getReply()) > 2 ){
                    holder.secondReplyMoreCount.setVisibility(View.VISIBLE);
                } else {
                    holder.secondReplyMoreCount.setVisibility(View.GONE);
                }
            }else {
                // An empty reply list: the divider line shows under every row but the last.
                if(position == comments.size() - 1){
                    holder.viewDividerLine.setVisibility(View.GONE);
                }else{
                    holder.viewDividerLine.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // Deleted comment or null reply list: same last-row rule for the divider line.
            if(position == comments.size() - 1){
                holder.viewDividerLine.setVisibility(View.GONE);
            }else{
                holder.viewDividerLine.setVisibility(View.VISIBLE);
            }
        }
        //一级评论删除
        if(comment.getIsdel().equals("0")){
            holder.llInfoContainer.setVisibility(View.VISIBLE);
            holder.llContainer.setEnabled(true);

            holder.tvContent.setEnabled(true);
            // Width, strike-through, background and padding are reset because the deleted branch
            // changes all four and this row may be recycled from a deleted comment.
            holder.tvContent.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
            // Clears only the strike-through bit and keeps the other paint flags.
            holder.tvContent.setPaintFlags(holder.tvContent.getPaintFlags() & (~ Paint.STRIKE_THRU_TEXT_FLAG));
            holder.tvContent.setBackgroundColor(Color.TRANSPARENT);
            holder.tvContent.setPadding(0,0,0,0);
            RichTextHelper.setRichText(holder.tvContent, ContentFormatter.formatContent(comment.getContent()), null, -1, -1);
            holder.tvSubCommentsNum.setText(comment.getReply());
            holder.tvCommentLikeNum.setText(comment.getLike());
            // Only "1" counts as liked; any other value leaves the button unselected.
            if (comment.getIs_like().equals("1")) {
                holder.itvLike.setSelected(true);
            } else {
                holder.itvLike.setSelected(false);
            }
            // A new listener is set on each bind, so a recycled row sends the like for the comment
            // it shows now.
            holder.itvLike.setOnClickListener(new CommentLikeListener(this, holder, comment));
            // The container and the content text both open the detail screen with the comment id
            // as an int; getId must be numeric.
            holder.llContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(context, DiscussDetailActivity.class);
                    intent.putExtra("commentId", Integer.parseInt(comment.getId()));
                    intent.putExtra("isBuy", isBuy);
                    context.startActivity(intent);

                }
            });
            holder.tvContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(context, DiscussDetailActivity.class);
                    intent.putExtra("commentId", Integer.parseInt(comment.getId()));
                    intent.putExtra("isBuy", isBuy);
                    context.startActivity(intent);

                }
            });
        }else{
            // Deleted comment: the info container with likes and reply count is hidden, and the
            // content shows as plain struck-through text across the full width. Padding is
            // converted from dp to pixels, e.g. 15dp is 30px at density 2.
            holder.llInfoContainer.setVisibility(View.GONE);
            holder.tvContent.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            holder.tvContent.setBackgroundResource(R.drawable.shape_comment_content_delete);
            holder.tvContent.setPadding(DensityUtil.dp2px(context,15.0F), DensityUtil.dp2px(context,10.0F), 0, DensityUtil.dp2px(context,10.0F));
            holder.tvContent.setText(comment.getContent());
            holder.tvContent.setPaintFlags(holder.tvContent.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            // A disabled view does not fire its click listener, so the listeners left from an
            // earlier binding of this recycled row cannot open the detail screen.
            holder.tvContent.setEnabled(false);
            holder.llContainer.setEnabled(false);
        }

        return convertView;
    }

    /**
     * Shows the second reply, picking the normal or deleted stub by its isdel, and stores the
     * found views in holder fields that getView and the like callback read later. commentId is the
     * parent comment's id, so a tap on the reply opens the parent's detail screen.
     */
    public final void bindSecondReply(final int commentId, ViewHolder holder, View convertView, VideoCommentBeanNew.DataBean.ReplysBean reply2) {
        //回复未删除
        if(reply2.getIsdel().equals("0")){
            // Making a stub visible inflates it on first use; after that, the layout is found by
            // its inflated id and later visibility calls on the stub apply to it.
            holder.secondReplyItemStub.setVisibility(View.VISIBLE);
            holder.secondReplyView = convertView.findViewById(R.id.view_second_reply_item);
            holder.secondReplyContent = holder.secondReplyView.findViewById(R.id.tv_content);

            holder.secondReplyContent.setPaintFlags(holder.secondReplyContent.getPaintFlags() & (~ Paint.STRIKE_THRU_TEXT_FLAG));
            RichTextHelper.setRichText(holder.secondReplyContent, ContentFormatter.formatContent(reply2.getContent()), null, -1, -1);
            holder.secondReplyLikeNum = holder.secondReplyView.findViewById(R.id.tv_comment_like_num);
            holder.secondReplyLikeNum.setText(reply2.getLike());
            holder.secondReplyLikeView = holder.secondReplyView.findViewById(R.id.itv_like);
            if (reply2.getIs_like().equals("1")) {
                holder.secondReplyLikeView.setSelected(true);
            } else {
                holder.secondReplyLikeView.setSelected(false);
            }
            // The like for this reply goes through ReplyLikeClickListener, whose callback updates
            // the secondReply fields of this holder.
            holder.secondReplyLikeView.setOnClickListener(new ReplyLikeClickListener(this, holder, reply2));
        } else {//回复已删除
            holder.secondDeleteReplyItemStub.setVisibility(View.VISIBLE);
            holder.secondReplyView = convertView.findViewById(R.id.view_delete_second_reply_item);
            holder.secondReplyContent = holder.secondReplyView.findViewById(R.id.tv_content);
            // A deleted reply gets plain struck-through text and no like button binding.
            holder.secondReplyContent.setText(reply2.getContent());
            holder.secondReplyContent.setPaintFlags(holder.secondReplyContent.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
        
        // From here both layouts are read the same way, so each must contain these ids.
        holder.secondReplyUserName = holder.secondReplyView.findViewById(R.id.tv_user_name);
        // Requires a non-null nick, with the same five-char cut as the comment name.
        if (reply2.getNick().length() > 5) {
            holder.secondReplyUserName.setText(reply2.getNick().substring(0, 5) + "...");
        } else {
            holder.secondReplyUserName.setText(reply2.getNick());
        }
        holder.secondReplyLevel = holder.secondReplyView.findViewById(R.id.tv_level);
        holder.secondReplyLevel.setText(String.format("等级%s： %s", reply2.getLevel().getId(), reply2.getLevel().getName()));
        holder.secondReplyTime = holder.secondReplyView.findViewById(R.id.tv_discuss_time);
        // create_time must parse as a long, as for the comment.
        holder.secondReplyTime.setText(TimeUtils.formatRelativeTime(Long.parseLong(reply2.getCreate_time())));

        holder.secondReplyContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, DiscussDetailActivity.class);
                intent.putExtra("commentId", commentId);
                intent.putExtra("isBuy", isBuy);
                context.startActivity(intent);
            }
        });
        // Looked up last, so getView can set their visibility once this call returns.
        holder.secondReplyMoreCount = holder.secondReplyView.findViewById(R.id.tv_reply_more_count);
        holder.secondReplyDivider = holder.secondReplyView.findViewById(R.id.view_reply_divider);
    }

    /**
     * Binds the first reply like bindSecondReply, but into the firstReply fields, with
     * ReplyLikeListener handling its like.
     */
    public final void bindFirstReply(final int commentId, ViewHolder holder, final View convertView, VideoCommentBeanNew.DataBean.ReplysBean reply1) {
        //回复未删除
        if(reply1.getIsdel().equals("0")){
            // The stub inflates on first use; the layout is then found by its inflated id.
            holder.firstReplyItemStub.setVisibility(View.VISIBLE);
            holder.firstReplyView = convertView.findViewById(R.id.view_first_reply_item);
            holder.firstReplyContent = holder.firstReplyView.findViewById(R.id.tv_content);
            holder.firstReplyContent.setPaintFlags(holder.firstReplyContent.getPaintFlags() & (~ Paint.STRIKE_THRU_TEXT_FLAG));
            RichTextHelper.setRichText(holder.firstReplyContent, ContentFormatter.formatContent(reply1.getContent()), null, -1, -1);
            holder.firstReplyLikeNum = holder.firstReplyView.findViewById(R.id.tv_comment_like_num);
            holder.firstReplyLikeNum.setText(reply1.getLike());
            holder.firstReplyLikeView = holder.firstReplyView.findViewById(R.id.itv_like);
            if (reply1.getIs_like().equals("1")) {
                holder.firstReplyLikeView.setSelected(true);
            } else {
                holder.firstReplyLikeView.setSelected(false);
            }
            // ReplyLikeListener reads firstReplyLikeView from the holder when tapped, so that
            // field must point to this layout's button.
            holder.firstReplyLikeView.setOnClickListener(new ReplyLikeListener(this, holder, reply1));
        } else {//回复已删除
            holder.firstDeleteReplyItemStub.setVisibility(View.VISIBLE);
            holder.firstReplyView = convertView.findViewById(R.id.view_delete_first_reply_item);
            holder.firstReplyContent = holder.firstReplyView.findViewById(R.id.tv_content);
            holder.firstReplyContent.setText(reply1.getContent());
            holder.firstReplyContent.setPaintFlags(holder.firstReplyContent.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }

        holder.firstReplyUserName = holder.firstReplyView.findViewById(R.id.tv_user_name);
        // Requires a non-null nick; names over five chars are cut as above.
        if (reply1.getNick().length() > 5) {
            holder.firstReplyUserName.setText(reply1.getNick().substring(0, 5) + "...");
        } else {
            holder.firstReplyUserName.setText(reply1.getNick());
        }
        holder.firstReplyLevel = holder.firstReplyView.findViewById(R.id.tv_level);
        holder.firstReplyLevel.setText(String.format("等级%s： %s", reply1.getLevel().getId(), reply1.getLevel().getName()));
        holder.firstReplyTime = holder.firstReplyView.findViewById(R.id.tv_discuss_time);
        holder.firstReplyTime.setText(TimeUtils.formatRelativeTime(Long.parseLong(reply1.getCreate_time())));
        // Found here so getView can hide it on the last row after this call.
        holder.firstReplyDivider = holder.firstReplyView.findViewById(R.id.view_reply_divider);

        // Opens the parent comment's detail screen, not the reply's.
        holder.firstReplyContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, DiscussDetailActivity.class);
                intent.putExtra("commentId", commentId);
                intent.putExtra("isBuy", isBuy);
                context.startActivity(intent);
            }
        });
    }

    /**
     * Holds the row's views. The reply fields are filled by bindFirstReply and bindSecondReply on
     * each bind and point to whichever normal or deleted layout was used last.
     */
    public static class ViewHolder {
        public ImageView ivAvatar;
        public TextView tvUserName;
        public TextView tvLevel;
        public TextView tvDiscussTime;
        public TextView tvContent;
        public LinearLayout llInfoContainer;
        public TextView tvSubCommentsNum;
        public IconTextView itvLike;
        public TextView tvCommentLikeNum;
        public LinearLayout llContainer;
        public View viewDividerLine;
        public ViewStub firstReplyItemStub;//回复显示布局
        public ViewStub firstDeleteReplyItemStub;//回复删除了
        public ViewStub secondReplyItemStub;//回复显示布局
        public ViewStub secondDeleteReplyItemStub;//回复删除了
        public View firstReplyView;//第一条回复整个布局
        public View secondReplyView;//第二条回复整个布局
        public View firstReplyDivider;//第一回复分隔线
        public View secondReplyDivider;//第二条回复分隔线
        public TextView firstReplyUserName;//第一回复用户名
        public TextView secondReplyUserName;//第二回复用户名
        public TextView firstReplyLevel;//第一回复用户等级
        public TextView secondReplyLevel;//第二回复用户等级
        public TextView firstReplyTime;//第一回复用户回复时间
        public TextView secondReplyTime;//第二回复用户回复时间
        public TextView firstReplyContent;//第一回复内容
        public TextView secondReplyContent;//第二回复内容
        public IconTextView firstReplyLikeView;//第一条回复点赞按钮
        public IconTextView secondReplyLikeView;//第二条回复点赞按钮
        public TextView firstReplyLikeNum;//第一回复点赞数
        public TextView secondReplyLikeNum;//第二回复点赞数
        public TextView secondReplyMoreCount;//更多回复条数

        public ViewHolder(View view) {

            ButterKnife.bind(this, view);
        }
    }

    /**
     * Handles a tap on the comment's like button with the adapter, holder and bean captured at
     * bind time.
     */
    public static class CommentLikeListener implements View.OnClickListener {
        public final VideoDetailNormalDiscussAdapter adapter;
        public final VideoDetailNormalDiscussAdapter.ViewHolder holder;
        public final VideoCommentBeanNew.DataBean comment;

        public CommentLikeListener(VideoDetailNormalDiscussAdapter videoDetailNormalDiscussAdapter, VideoDetailNormalDiscussAdapter.ViewHolder viewHolder, VideoCommentBeanNew.DataBean dataBean) {
            this.adapter = videoDetailNormalDiscussAdapter;
            this.holder = viewHolder;
            this.comment = dataBean;
        }

        @Override
        public void onClick(View view) {
            // Only buyers may like: without isBuy a toast says the course is not bought, and a
            // button already selected gives a toast that the comment is already liked.
            if (VideoDetailNormalDiscussAdapter.isBuy(this.adapter)) {
                if (!this.holder.itvLike.isSelected()) {
                    // Disabling the button blocks repeat taps until the callback re-enables it on
                    // success or error. This call passes 0 as the second argument, where the reply
                    // listener passes 1.
                    this.holder.itvLike.setEnabled(false);
                    RetrofitClient.getAPIService().commitCommentLike(Integer.parseInt(this.comment.getId()), 0).enqueue(new CommentLikeCallback(this));
                    return;
                }
                Toast.makeText(VideoDetailNormalDiscussAdapter.getContext(this.adapter), "您已经点赞此评论，去其他评论看看吧~", Toast.LENGTH_SHORT).show();
                return;
            }
            Toast.makeText(VideoDetailNormalDiscussAdapter.getContext(this.adapter), "您尚未购买此课程，不能进行点赞", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Completes a comment like for the listener's holder and bean.
     */
    public static class CommentLikeCallback extends HttpCallback<BaseResponse> {
        public final CommentLikeListener listener;

        public CommentLikeCallback(CommentLikeListener commentLikeListener) {
            this.listener = commentLikeListener;
        }

        @Override
        public void onError(int code, String msg) {
            // On failure the button is only re-enabled and stays unselected, so the user can try
            // again.
            this.listener.holder.itvLike.setEnabled(true);
        }

        @Override
        public void onSuccess(Call<BaseResponse> call, BaseResponse baseResponse) {
            this.listener.holder.itvLike.setEnabled(true);
            this.listener.holder.itvLike.setSelected(true);
            this.listener.comment.setIs_like("1");
            VideoCommentBeanNew.DataBean dataBean = this.listener.comment;
            // The like count is a string: "7" becomes "8"; a non-numeric value throws
            // NumberFormatException.
            dataBean.setLike(String.valueOf(Integer.parseInt(dataBean.getLike()) + 1));
            this.listener.holder.tvCommentLikeNum.setText(this.listener.comment.getLike());
        }
    }

    /**
     * Like handling for the first reply: same flow as CommentLikeListener, but with no purchase
     * check.
     */
    public static class ReplyLikeListener implements View.OnClickListener {
        public final VideoDetailNormalDiscussAdapter adapter;
        public final VideoDetailNormalDiscussAdapter.ViewHolder holder;
        public final VideoCommentBeanNew.DataBean.ReplysBean reply;

        public ReplyLikeListener(VideoDetailNormalDiscussAdapter videoDetailNormalDiscussAdapter, VideoDetailNormalDiscussAdapter.ViewHolder viewHolder, VideoCommentBeanNew.DataBean.ReplysBean replysBean) {
            this.adapter = videoDetailNormalDiscussAdapter;
            this.holder = viewHolder;
            this.reply = replysBean;
        }

        @Override
        public void onClick(View view) {
            if (!this.holder.firstReplyLikeView.isSelected()) {
                this.holder.firstReplyLikeView.setEnabled(false);
                // Sends the reply's own id, with 1 as the second argument, and blocks further taps
                // until the callback runs.
                RetrofitClient.getAPIService().commitCommentLike(Integer.parseInt(this.reply.getId()), 1).enqueue(new ReplyLikeCallback(this));
                return;
            }
            Toast.makeText(VideoDetailNormalDiscussAdapter.getContext(this.adapter), "您已经点赞此评论，去其他评论看看吧~", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Completes a first-reply like: re-enables firstReplyLikeView on either outcome.
     */
    public static class ReplyLikeCallback extends HttpCallback<BaseResponse> {
        public final ReplyLikeListener listener;

        public ReplyLikeCallback(ReplyLikeListener replyLikeListener) {
            this.listener = replyLikeListener;
        }

        @Override
        public void onError(int code, String msg) {
            this.listener.holder.firstReplyLikeView.setEnabled(true);
        }

        @Override
        public void onSuccess(Call<BaseResponse> call, BaseResponse baseResponse) {
            this.listener.holder.firstReplyLikeView.setEnabled(true);
            this.listener.holder.firstReplyLikeView.setSelected(true);
            this.listener.reply.setIs_like("1");
            VideoCommentBeanNew.DataBean.ReplysBean replysBean = this.listener.reply;
            // On success the reply's string count rises by one, e.g. "0" to "1", after is_like is
            // set to "1".
            replysBean.setLike(String.valueOf(Integer.parseInt(replysBean.getLike()) + 1));
            this.listener.holder.firstReplyLikeNum.setText(this.listener.reply.getLike());
        }
    }
}
