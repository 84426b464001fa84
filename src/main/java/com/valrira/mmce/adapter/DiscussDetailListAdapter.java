/*
 * Backs a list of discussion replies: each row shows avatar, nick, relative time and level, then
 * one of two looks. A deleted reply becomes a disabled, struck-through box; a live reply gets rich
 * text, a like count and a like icon. Taps on a live row forward its position to
 * ReplyClickListener only while purchased is true. Likes are posted through RetrofitClient, and
 * LikeCallback then updates both the bean and the row's views.
 */
package com.valrira.mmce.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrira.mmce.R;
import com.valrira.mmce.baseclass.BaseResponse;
import com.valrira.mmce.bean.DiscussReplyBean;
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

public class DiscussDetailListAdapter extends BaseAdapter {
    private Context context;
    private List<DiscussReplyBean.DataBean> dataList;
    /**
     * Set through setReplyListener; while null, taps on a reply are ignored.
     */
    private ReplyClickListener replyListener;

    /**
     * Defaults to false; listeners read it at click time, so setPurchased takes effect on the next
     * tap without rebinding rows.
     */
    private boolean purchased;

    public DiscussDetailListAdapter(Context context, List<DiscussReplyBean.DataBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so getItem and getView are not reached for it.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_comment, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // A recycled row may carry state from a deleted or live reply, so both branches below
            // reset visibility, enabled state, width, background, padding and paint flags.
            holder = (ViewHolder) convertView.getTag();
        }
        final DiscussReplyBean.DataBean bean = dataList.get(position);
        ImageLoader.getInstance().displayAvatar(bean.getAvatar(), holder.ivAvatar);
        holder.tvUserName.setText(bean.getNick());
        // create_time must be a numeric string; anything else throws NumberFormatException while
        // binding.
        holder.tvDiscussTime.setText(TimeUtils.formatRelativeTime(Long.parseLong(bean.getCreate_time())));
        holder.tvLevel.setText(String.format("等级%s： %s", bean.getLevel().getId(), bean.getLevel().getName()));
        //判断item 是否是最后一条
        if(position == dataList.size()-1){
            // Only the last row hides its divider; others set it visible again in case this view
            // was last before.
            holder.viewDividerLine.setVisibility(View.GONE);
        }else{
            holder.viewDividerLine.setVisibility(View.VISIBLE);
        }
        // 判断此条回复是否删除
        if (bean.getIsdel().equals("0")) {
            //未删除
            holder.llInfoContainer.setVisibility(View.VISIBLE);
            // Only an isdel of "0" counts as live; any other value takes the deleted branch.
            holder.llContainer.setEnabled(true);
            holder.tvContent.setEnabled(true);
            // Reset to WRAP_CONTENT because the deleted branch sets MATCH_PARENT on these same
            // layout params.
            holder.tvContent.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
            holder.tvContent.setBackgroundResource(0);
            holder.tvContent.setPadding(0, 0, 0, 0);
            // ANDing with the complement clears only the strike-through bit and keeps the other
            // paint flags.
            holder.tvContent.setPaintFlags(holder.tvContent.getPaintFlags() & (~ Paint.STRIKE_THRU_TEXT_FLAG));//划线
            if (bean.getTo_info() == null) {
                // A reply to nobody is shown with no colored span, marked by a null span and -1
                // range.
                RichTextHelper.setRichText(holder.tvContent,
                        ContentFormatter.formatContent(bean.getContent()), null, -1, -1);
            } else {
                // The range 2 to reply.length() colors the space, nick and colon of the prefix;
                // for nick "Amy" the prefix "回复 Amy：" has 7 characters, giving 2 to 7.
                String reply = "回复 " + bean.getTo_info().getNick() + "：";
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.floatPrimary));
                RichTextHelper.setRichText(holder.tvContent,
                        ContentFormatter.formatContent(reply + bean.getContent()), colorSpan, 2, reply.length());
            }
            if (bean.getLike() == null) {
                holder.tvCommentLikeNum.setText("0");
            } else {
                holder.tvCommentLikeNum.setText(bean.getLike());
            }
            // Only "1" selects the icon; the else branch clears selection left over from a
            // recycled row.
            if (bean.getIs_like().equals("1")) {
                holder.itvLike.setSelected(true);
            } else {
                holder.itvLike.setSelected(false);
            }
            // Row and content both forward the position, so a tap on either opens a reply.
            holder.llContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (replyListener != null && purchased) {
                        replyListener.onReplyClick(position);
                    }
                }
            });

            holder.tvContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (replyListener != null&& purchased) {
                        replyListener.onReplyClick(position);
                    }
                }
            });

            // A new listener per bind captures this row's holder and bean for the later callback.
            holder.itvLike.setOnClickListener(new LikeClickListener(holder, bean));
        } else {
            //删除 回复内容更改
            holder.llInfoContainer.setVisibility(View.GONE);
            // Disabling the container and content stops click listeners left from an earlier live
            // binding of this recycled view from firing.
            holder.llContainer.setEnabled(false);
            holder.tvContent.setEnabled(false);
            holder.tvContent.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            holder.tvContent.setBackgroundResource(R.drawable.reply_disable_bg);
            // Left padding is 15dp and top and bottom are 10dp, converted to pixels for this
            // context.
            holder.tvContent.setPadding(DensityUtil.dp2px(context, 15.0F), DensityUtil.dp2px(context, 10.0F),
                    0, DensityUtil.dp2px(context, 10.0F));
            // Plain setText, so deleted replies get neither rich formatting nor a reply prefix.
            holder.tvContent.setText(bean.getContent());
            holder.tvContent.setPaintFlags(holder.tvContent.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//划线
        }
        return convertView;
    }

    public void setPurchased(boolean purchased) {
        this.purchased = purchased;
    }

    /**
     * Holds one row's views, bound once when the row is inflated and reused through the view's
     * tag.
     */
    public static class ViewHolder {
        @BindView(R.id.iv_avatar)
        ImageView ivAvatar;
        @BindView(R.id.tv_user_name)
        TextView tvUserName;
        @BindView(R.id.tv_level)
        TextView tvLevel;
        @BindView(R.id.tv_discuss_time)
        TextView tvDiscussTime;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.ll_info_container)
        LinearLayout llInfoContainer;
        @BindView(R.id.itv_like)
        IconTextView itvLike;
        @BindView(R.id.tv_comment_like_num)
        TextView tvCommentLikeNum;
        @BindView(R.id.ll_container)
        LinearLayout llContainer;
        @BindView(R.id.view_divider_line)
        View viewDividerLine;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    class LikeClickListener implements View.OnClickListener {
        ViewHolder holder;
        DiscussReplyBean.DataBean bean;

        LikeClickListener(ViewHolder holder, DiscussReplyBean.DataBean bean) {
            this.holder = holder;
            this.bean = bean;
        }

        @Override
        public void onClick(View v) {
            // Unpurchased users and already-liked replies only get a toast. Otherwise the icon is
            // disabled to block repeat taps while the request runs, and the reply id is parsed as
            // an int and sent with value 1.
            if (purchased) {
                if (!holder.itvLike.isSelected()) {
                    holder.itvLike.setEnabled(false);
                    RetrofitClient.getAPIService().commitCommentLike(Integer.parseInt(bean.getId()), 1)
                            .enqueue(new LikeCallback(LikeClickListener.this));
                } else {
                    Toast.makeText(context, "您已经点赞此评论，去其他评论看看吧~", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(context, "您尚未购买此课程，不能进行点赞", Toast.LENGTH_SHORT).show();
            }
        }
    }

    class LikeCallback extends HttpCallback<BaseResponse> {
        private LikeClickListener clickListener;

        LikeCallback(LikeClickListener likeClickListener) {
            this.clickListener = likeClickListener;
        }

        @Override
        public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
            // On success the bean is marked liked and its count goes up by one, e.g. "4" becomes
            // "5".
            clickListener.holder.itvLike.setEnabled(true);
            clickListener.holder.itvLike.setSelected(true);
            clickListener.bean.setIs_like("1");
            // a missing like count is shown as 0
            String like = clickListener.bean.getLike();
            clickListener.bean.setLike(String.valueOf(
                    (like == null ? 0 : Integer.parseInt(like)) + 1));
            clickListener.holder.tvCommentLikeNum.setText(clickListener.bean.getLike());
        }

        @Override
        public void onError(int statusCode, String msg) {
            // Only the icon is re-enabled; selection and count stay unchanged so the user can tap
            // again.
            clickListener.holder.itvLike.setEnabled(true);
        }
    }

    public void setReplyListener(ReplyClickListener replyListener) {
        this.replyListener = replyListener;
    }

    /**
     * Receives the adapter position of the tapped reply.
     */
    public interface ReplyClickListener {
        void onReplyClick(int position);
    }

}
