/*
 * Adapts a MessageMainData to a RecyclerView list made of two fixed header rows, ads at position 0
 * and order messages at position 1, followed by one row per reminder bean. getItemCount and
 * getItemViewType set that shape: header rows use the common layout, and reminder rows use the
 * layout with action buttons through ViewHolderWithMenu. The full bind fills the icon, title,
 * time, description and badge, wires clicks that start activities or call back into
 * MessageActivity, and shows checkboxes in edit mode. The payload bind updates only the colours
 * and badge. The data, editMode and listener2 fields are shared across every bind and click
 * handler.
 */
package com.valrira.mmce.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valrira.mmce.R;
import com.valrira.mmce.activity.AdsActivity;
import com.valrira.mmce.activity.MessageActivity;
import com.valrira.mmce.activity.MessageDetailActivity;
import com.valrira.mmce.activity.OrderMessageActivity;
import com.valrira.mmce.bean.MessageMainData;
import com.valrira.mmce.bean.SuperRemindBean;
import com.valrira.mmce.view.IconTextView;

import java.util.List;

import app.ui.adapter.BaseRecyclerAdapter;
import app.util.DensityUtil;

public class RvMessageAdapter extends BaseRecyclerAdapter<MessageMainData, RvMessageAdapter.CommonViewHolder> {

    /**
     * getItemCount and both bind methods dereference this field, so it must be non-null whenever
     * the list lays out.
     */
    public MessageMainData data;
    /**
     * Cast to Activity to start the header screens and to MessageActivity in the reminder row
     * handlers, so it must be an Activity of that kind.
     */
    public Context context2;
    /**
     * Unboxed on every bind and every reminder click, so it must stay non-null.
     */
    public Boolean editMode = false;
    /**
     * Optional; told about each reminder checkbox toggle.
     */
    public OnItemCheckedListener listener2;

    public RvMessageAdapter(Context context, MessageMainData messageData) {
        super(context);
        context2 = context;
        data = messageData;
    }

    public void setData(MessageMainData data) {
        this.data = data;
        // A null value is still stored, but no refresh is requested for it.
        if (data != null)
            notifyDataSetChanged();
    }

    //根据position返回不同类型，可在viewholder中根据类型inflate不同的布局
    @Override
    public int getItemViewType(int position) {

        // With three reminders the count is 5: positions 0 and 1 give type 0 (common layout), and
        // positions 2 to 4 give type 1 (layout with buttons).
        if (position >= 0 && position < 2) {
            return 0;
        } else if (position < 2 && position >= getItemCount()) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public void onBindViewHolder(CommonViewHolder holder, final int position) {
        // Ends up in tvTime; it stays empty for both header rows.
        String badgeText = "";
        int iconBackground;
        String title;
        // Rows 0 and 1 replace this icon, while reminder rows keep it.
        String iconText = context2.getResources().getString(R.string.icon_ban);
        final SuperRemindBean defaultItem;
        String content = "";
        if (position == 0) {
            //广告消息
            holder.firstDivider.setVisibility(View.VISIBLE);
            iconText = context2.getResources().getString(R.string.icon_ad);
            title = context2.getResources().getString(R.string.title_activity_message);
            iconBackground = R.drawable.bg_round_rect_blue;
            // Shows the first ad's title with a red "hot" badge only when the ad list exists and
            // is non-empty.
            if (data.getMessageDataBean() != null && data.getMessageDataBean().getAds() != null &&
                    data.getMessageDataBean().getAds().size() != 0) {
                content = data.getMessageDataBean().getAds().get(0).getTitle();
                holder.tvBadge.setVisibility(View.VISIBLE);
                holder.tvBadge.setText("hot");
                holder.tvBadge.setBackgroundResource(R.drawable.badge_red);
            } else {
                //没有广告消息，显示默认值
                content = context2.getResources().getString(R.string.default_message);
                holder.tvBadge.setVisibility(View.GONE);
            }
            // Both header rows start their screen for a result, each with its own request code.
            holder.contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context2, AdsActivity.class);
                    ((Activity) context2).startActivityForResult(intent, 4210);
                }
            });
            // Header rows have no reminder item, and the edit-mode branch below hides their
            // checkbox.
            defaultItem = null;
        } else if (position == 1) {
            holder.firstDivider.setVisibility(View.GONE);
            //订单消息
            iconBackground = R.drawable.shape_solid_circle_green;
            title = context2.getResources().getString(R.string.title_activity_order_message);
            iconText = context2.getResources().getString(R.string.icon_chat);
            holder.tvDesc.setTextColor(context2.getResources().getColor(R.color.dark_gray1));
            holder.tvTitle.setTextColor(context2.getResources().getColor(R.color.dark_gray));
            if (data.getMessageDataBean() != null && data.getMessageDataBean().getOrder_message() != null &&
                    data.getMessageDataBean().getOrder_message().size() != 0) {
                content = data.getMessageDataBean().getOrder_message().get(0).getMessage();
                holder.tvBadge.setText(" ");
                holder.tvBadge.setBackgroundResource(R.drawable.badge_blue_empty);
                // Turns the badge into a 10dp dot by giving it blank text and a fixed size.
                holder.tvBadge.setHeight(DensityUtil.dp2px(context2, 10));
                holder.tvBadge.setWidth(DensityUtil.dp2px(context2, 10));
                holder.tvBadge.setVisibility(View.VISIBLE);
            } else {
                content = context2.getResources().getString(R.string.default_order_string);
                holder.tvBadge.setVisibility(View.GONE);
            }
            holder.contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context2, OrderMessageActivity.class);
                    ((Activity) context2).startActivityForResult(intent, 4220);
                }
            });
            defaultItem = null;
        } else {
            //普通推送消息
            iconBackground = R.drawable.shape_solid_circle_purple;
            holder.firstDivider.setVisibility(View.GONE);
            // Positions are offset by the two header rows, so position 2 reads reminder index 0.
            defaultItem = data.getSuperRemindBean().get(position - 2);
            title = context2.getResources().getString(R.string.title_activity_default_message);
            final String message = defaultItem.getMessage();
            // Keeps the first 16 characters of the dateline; a shorter string throws
            // StringIndexOutOfBoundsException.
            badgeText = defaultItem.getDateline().substring(0, 16);
            // Status "1" is treated as read: no badge, gray text and icon, and the positive button
            // hidden. Any other status shows the blue dot and dark text.
            if (defaultItem.getStatus().equals("1")) {
                //已读
                holder.tvBadge.setVisibility(View.GONE);
                holder.tvDesc.setTextColor(context2.getResources().getColor(R.color.gray));
                holder.tvTitle.setTextColor(context2.getResources().getColor(R.color.gray));
                // Guards the cast: only holders created for view type 1 carry the action buttons.
                if (holder instanceof ViewHolderWithMenu) {
                    ((ViewHolderWithMenu) holder).positive.setVisibility(View.GONE);
                }
                //已读
                iconBackground = R.drawable.shape_solid_circle_gray;
            } else {
                //未读
                holder.tvBadge.setText(" ");
                holder.tvBadge.setBackgroundResource(R.drawable.badge_blue_empty);
                holder.tvBadge.setHeight(DensityUtil.dp2px(context2, 10));
                holder.tvBadge.setWidth(DensityUtil.dp2px(context2, 10));
                holder.tvBadge.setVisibility(View.VISIBLE);
                holder.tvDesc.setTextColor(context2.getResources().getColor(R.color.dark_gray1));
                holder.tvTitle.setTextColor(context2.getResources().getColor(R.color.dark_gray));
                if (holder instanceof ViewHolderWithMenu) {
                    ((ViewHolderWithMenu) holder).positive.setVisibility(View.VISIBLE);
                }
            }
            if (holder instanceof ViewHolderWithMenu) {
                final ViewHolderWithMenu viewHolderWithMenu = (ViewHolderWithMenu) holder;
                viewHolderWithMenu.contentView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // In edit mode a tap does nothing, leaving selection to the checkbox.
                        // Otherwise the item is marked read locally and on the activity, and the
                        // detail screen opens.
                        if (!editMode) {
                            defaultItem.setStatus("1");
                            // The non-empty payload routes to the partial bind, which grays the
                            // row without a full rebind; position is the value captured when this
                            // row was bound.
                            notifyItemChanged(position, 0);
                            ((MessageActivity) context2).markAsRead(defaultItem.getId());
                            Intent intent = new Intent(context2, MessageDetailActivity.class);
                            Bundle b = new Bundle();
                            b.putString("message", defaultItem.getMessage());
                            b.putString("date", defaultItem.getDateline());
                            // Messages containing this phrase open the detail screen as type
                            // "order" with orderType 4; all others open as "remind".
                            if (message.contains("退款申请")) {
                                b.putString("type", "order");
                                b.putInt("orderType", 4);
                            } else
                                b.putString("type", "remind");
                            intent.putExtras(b);
                            context2.startActivity(intent);
                        }

                    }
                });

                // Both buttons flag the item as checked and then pass its id to MessageActivity,
                // to mark it read or to delete it.
                viewHolderWithMenu.positive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        defaultItem.setChecked(true);
                        ((MessageActivity) context2).markAsRead(defaultItem.getId());
                    }
                });
                viewHolderWithMenu.negative.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        defaultItem.setChecked(true);
                        ((MessageActivity) context2).deleteMessages(defaultItem.getId());
                    }
                });
            }
            // The reminder's own message text is the description.
            content = message;
        }

        // Every row type reaches this shared tail with its icon, title, time text and description
        // chosen above.
        holder.tvIcon.setBackgroundResource(iconBackground);
        holder.tvIcon.setText(iconText);
        holder.tvTitle.setText(title);
        holder.tvTime.setText(badgeText);
        holder.tvDesc.setText(content);
        // The listener is replaced before the setChecked calls below, so restoring a recycled
        // checkbox's state can fire it for this row's item and notify listener2.
        holder.cbItem.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                defaultItem.setChecked(b);
                if (listener2 != null)
                    listener2.onItemChecked(b);
            }
        });
        // Only reminder rows get a checkbox in edit mode. Its state is restored from the item on
        // every bind, so a recycled holder never shows another row's tick.
        if (editMode && position > 1) {
            holder.cbItem.setVisibility(View.VISIBLE);
            holder.cbViewBlank.setVisibility(View.VISIBLE);
            if (defaultItem != null && defaultItem.getChecked()) {
                holder.cbItem.setChecked(true);
            } else {
                holder.cbItem.setChecked(false);
            }
        } else {
            holder.cbItem.setVisibility(View.GONE);
            holder.cbViewBlank.setVisibility(View.GONE);
        }
    }

    @Override
    public CommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 inflates the common row and type 1 the row with action buttons.
        if (viewType == 0) {
            View view = LayoutInflater.from(context2).inflate(R.layout.item_rv_message_common, parent, false);
            return new CommonViewHolder(view, viewType, true);
        } else if (viewType == 1) {
            View view = LayoutInflater.from(context2).inflate(R.layout.item_rv_message_with_handle, parent, false);
            CommonViewHolder holder = new ViewHolderWithMenu(view, viewType, true);
            return holder;
        } else
            return new CommonViewHolder(null, viewType, false);
    }

    @Override
    public void onBindViewHolder(CommonViewHolder holder, int position, List<Object> payloads) {
        // No payload means a full bind; otherwise only the parts a payload refresh changes are
        // touched.
        if (payloads.isEmpty())
            onBindViewHolder(holder, position);
        else {
            if (position == 0) {
                // The ads entry has nothing to refresh.
            } else if (position == 1) {
                // Clears the order messages so a later full bind shows the default order text. The
                // first payload must be a Boolean, and it decides badge visibility.
                if (data.getMessageDataBean() != null) {
                    data.getMessageDataBean().setOrder_message(null);
                }
                holder.tvBadge.setVisibility((Boolean) payloads.get(0) ? View.VISIBLE : View.GONE);
                holder.tvDesc.setText(context2.getResources().getString(R.string.default_order_string));
            } else {
                // Reminder rows are restyled as read (gray text, gray icon, positive button
                // hidden) whatever the payload holds.
                int color = context2.getResources().getColor(R.color.gray);
                holder.tvDesc.setTextColor(color);
                holder.tvTitle.setTextColor(color);
                if (holder instanceof ViewHolderWithMenu) {
                    ((ViewHolderWithMenu) holder).positive.setVisibility(View.GONE);
                }
                holder.tvIcon.setBackgroundResource(R.drawable.shape_solid_circle_gray);

            }
        }
    }

    @Override
    public int getItemCount() {
        // Two header rows plus one per reminder; a null reminder list counts as zero, giving 2.
        int defaultCount = 0;
        if (data.getSuperRemindBean() != null)
            defaultCount = data.getSuperRemindBean().size();
        return (2 + defaultCount);
    }

    /**
     * A full refresh is needed so every bound row rechecks checkbox visibility.
     */
    public void setEditMode(Boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    public void setListener(OnItemCheckedListener listener) {
        this.listener2 = listener;
    }

    /**
     * Reminder row holder that adds the positive and negative action views.
     */
    public static class ViewHolderWithMenu extends CommonViewHolder {
        public TextView positive;
        public IconTextView negative;

        /**
         * With setUI false, binding is skipped here as well as in the parent constructor.
         */
        public ViewHolderWithMenu(View view, int viewId, boolean setUI) {
            super(view, viewId, setUI);
            if (setUI) {
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * Holds the row views shared by both layouts; the generated binding class fills them.
     */
    public static class CommonViewHolder extends RecyclerView.ViewHolder {
        public TextView tvTime;
        public TextView tvTitle;
        public TextView tvDesc;
        public IconTextView tvIcon;
        public CheckBox cbItem;
        public TextView tvBadge;
        public View cbViewBlank;
        public View firstDivider;
        public LinearLayout contentView;

        /**
         * Binds views only when setUI is true; otherwise the fields stay null.
         */
        public CommonViewHolder(View view, int viewId, boolean setUI) {
            super(view);
            if (setUI) {
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * Receives the new checked state each time a reminder row's checkbox changes.
     */
    public interface OnItemCheckedListener {
        void onItemChecked(boolean checked);
    }
}
