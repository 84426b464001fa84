/*
 * Shows the user's coupons in a RecyclerView and handles the use button for each row. All rows
 * come from the first bean in the adapter's data: couponType picks its reduction list (0) or its
 * convert list (1), and the row position indexes into that list. When mode is 1, a reduction
 * coupon is handed back to MyCouponActivity as a result, and a convert coupon opens a confirm
 * dialog that exchanges it for courseId over Retrofit. In any other mode, the button opens
 * UseCouponActivity with the coupon's id. The cached dialog field is shared between the click
 * handlers and the network callback.
 */
package com.valrira.mmce.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.valrira.mmce.R;
import com.valrira.mmce.activity.MainActivity;
import com.valrira.mmce.activity.MyCouponActivity;
import com.valrira.mmce.activity.UseCouponActivity;
import com.valrira.mmce.baseclass.BaseResponse;
import com.valrira.mmce.bean.MyCouponBean;
import com.valrira.mmce.callback.HttpCallback;
import com.valrira.mmce.net.RetrofitClient;
import com.valrira.mmce.net.TokenStore;
import com.valrira.mmce.utils.dialog.MyDailogBuilder;

import event.EventBus;
import event.RequestResult;

import event.SelectionData;

import java.util.List;

import retrofit2.Call;

import app.ui.adapter.BaseRecyclerAdapter;

public class RvMyCouponAdapter extends BaseRecyclerAdapter<MyCouponBean, RvMyCouponAdapter.MyCouponViewHolder> {

    /**
     * A value of 1 makes the button pick or redeem a coupon, and in that mode unusable entries are
     * blanked and disabled; any other value just opens the coupon's detail screen.
     */
    public int mode;
    /**
     * A value of 0 selects reduction coupons and 1 selects convert coupons; the click handler
     * treats every value other than 1 as a reduction.
     */
    public int couponType;
    /**
     * Used only as the target course of the exchange request in exchangeCourse2.
     */
    public int courseId;
    /**
     * Stays null until the first redeem click, and is set back to null on cancel and on a
     * successful exchange, so the next click builds a dialog whose OK handler uses the row that
     * was clicked.
     */
    public AlertDialog dialog;//兑换课程对话框

    public RvMyCouponAdapter(Context context, List<MyCouponBean> data, int mode, int couponType, int courseId) {
        super(context, data);
        this.mode = mode;
        this.couponType = couponType;
        this.courseId = courseId;
    }


    @Override
    public MyCouponViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.item_rv_my_coupon, parent, false);
        return new MyCouponViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyCouponViewHolder holder, int position) {

        // Every row reads the same first bean, for example one bean with 3 reductions and
        // couponType 0 gives getItemCount 3, and positions 0 to 2 index that reduction list.
        final MyCouponBean couponBean = items.get(0);

        if (this.mode == 1) {
            if (couponType == 0) {//优惠券
                if (couponBean.getReduction() != null && couponBean.getReduction().size() != 0) {
                    final MyCouponBean.ReductionEntity reductionEntity = couponBean.getReduction().get(position);
                    // Entries whose usable flag is not 1 get a disabled button and empty text, so
                    // the row stays in place but shows nothing.
                    holder.btnUse.setEnabled(reductionEntity.getUsable() == 1);
                    if (reductionEntity.getUsable() == 1) {
                        holder.tvName.setText(reductionEntity.getName());
                        holder.tvType.setText(reductionEntity.getType_name());
                        holder.tvTime.setText("到期时间 " + reductionEntity.getExpire_time());
                    } else {
                        holder.tvName.setText("");
                        holder.tvType.setText("");
                        holder.tvTime.setText("");
                    }
                } else {
                    // Reached only when the chosen list is null or empty, and nothing is written
                    // into the holder in that case.
                    Toast.makeText(context, "暂无优惠券", Toast.LENGTH_SHORT).show();
                }
            } else {//兑换券
                if (couponBean.getConvert() != null && couponBean.getConvert().size() != 0) {
                    final MyCouponBean.ConvertEntity convertEntity = couponBean.getConvert().get(position);
                    holder.btnUse.setEnabled(convertEntity.getUsable() == 1);
                    if (convertEntity.getUsable() == 1) {
                        holder.tvName.setText(convertEntity.getName());
                        holder.tvType.setText(convertEntity.getType_name());
                        holder.tvTime.setText("到期时间 " + convertEntity.getExpire_time());
                    } else {
                        holder.tvName.setText("");
                        holder.tvType.setText("");
                        holder.tvTime.setText("");
                    }
                } else {
                    Toast.makeText(context, "暂无兑换券", Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            // Outside mode 1, each entry is shown whatever its usable flag, and the button's
            // enabled state is not changed here.
            if (couponType == 0) {//优惠券
                if (couponBean.getReduction() != null && couponBean.getReduction().size() != 0) {
                    final MyCouponBean.ReductionEntity reductionEntity = couponBean.getReduction().get(position);
                    holder.tvName.setText(reductionEntity.getName());
                    holder.tvType.setText(reductionEntity.getType_name());
                    holder.tvTime.setText("到期时间 " + reductionEntity.getExpire_time());
                } else {
                    Toast.makeText(context, "暂无优惠券", Toast.LENGTH_SHORT).show();
                }
            } else {//兑换券
                if (couponBean.getConvert() != null && couponBean.getConvert().size() != 0) {
                    final MyCouponBean.ConvertEntity convertEntity = couponBean.getConvert().get(position);
                    holder.tvName.setText(convertEntity.getName());
                    holder.tvType.setText(convertEntity.getType_name());
                    holder.tvTime.setText("到期时间 " + convertEntity.getExpire_time());
                } else {
                    Toast.makeText(context, "暂无兑换券", Toast.LENGTH_SHORT).show();
                }
            }
        }

        // A new listener is set on each bind, and it keeps this bind's position and couponType, so
        // a recycled holder acts on the row it shows now.
        holder.btnUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (RvMyCouponAdapter.this.mode == 1) {
                    if (couponType == 1) {//弹出兑换框
                        if (dialog == null) {//第一次进入
                            // The layout is inflated without a parent, and its cancel and OK views
                            // get their handlers before the builder wraps it in a dialog.
                            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_redeem_course, null, false);
                            TextView tvCancle = (TextView) layout.findViewById(R.id.tv_cancle);
                            TextView tvOk = (TextView) layout.findViewById(R.id.tv_ok);
                            tvCancle.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();//关闭对话框
                                    dialog = null;//下次按当前点的券重新建对话框
                                }
                            });
                            tvOk.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Reads the convert entry again through items and position
                                    // when OK is pressed, instead of using the entity loaded at
                                    // bind time.
                                    MyCouponBean.ConvertEntity convertEntity = items.get(0).getConvert().get(position);
                                    exchangeCourse2(convertEntity.getId());
                                }
                            });
                            MyDailogBuilder builder = new MyDailogBuilder(context);
                            builder.setCustomView(layout, true);
                            builder.setWidthRatio(0.75f);
                            // With cancel turned off, the shown code closes the dialog only
                            // through the cancel view or a successful exchange, and both of these
                            // clear the field.
                            builder.setCancelable(false);
                            builder.createDialog();
                            dialog = builder.showDialog();
                        } else {//不是第一次进入，直接显示
                            // Shows the cached dialog again; its OK handler still uses the
                            // position captured when that dialog was built.
                            dialog.show();
                        }
                    } else {//返回优惠券
                        MyCouponBean.ReductionEntity reductionEntity = items.get(0).getReduction().get(position);

                        // The chosen coupon's id and value go back under the keys checkedId and
                        // value, with result code 16, and the activity then finishes; this needs
                        // context to be a MyCouponActivity, or the cast throws.
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putString("checkedId", reductionEntity.getId());
                        bundle.putString("value", reductionEntity.getValue());
                        intent.putExtras(bundle);
                        ((MyCouponActivity) context).setResult(16, intent);
                        ((MyCouponActivity) context).finish();
                    }
                } else {
                    // Both branches send the id as ticket_id and differ only in the list it is
                    // read from.
                    if (couponType == 1) {//跳到UseCouponActivity
                        Intent intent = new Intent(context, UseCouponActivity.class);
                        intent.putExtra("ticket_id", items.get(0).getConvert().get(position).getId());
                        context.startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, UseCouponActivity.class);
                        intent.putExtra("ticket_id", items.get(0).getReduction().get(position).getId());
                        context.startActivity(intent);
                    }
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // With data present, the count is the size of the list chosen by couponType; empty data,
        // or a couponType other than 0 or 1, falls back to the base adapter's count.
        if (items.size() != 0) {
            if (couponType == 0) {
                return items.get(0).getReduction().size();
            } else if (couponType == 1) {
                return items.get(0).getConvert().size();
            }
        }
        return super.getItemCount();
    }

    //兑换课程
    public final void exchangeCourse2(String ticketId) {
        // The ticket id arrives as a string and is parsed to an int for the request, so a
        // non-numeric id throws NumberFormatException before any call is made; the auth token and
        // CSRF token both come from the shared TokenStore.
        RetrofitClient.getAPIService().exchangeCourse(TokenStore.getTokenStore().getToken(), Integer.parseInt(ticketId), courseId, TokenStore.getTokenStore().getCsrfToken()).enqueue(new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                Toast.makeText(context, "兑换成功", Toast.LENGTH_SHORT).show();

                // Posts a selection result with two null fields and a true flag, so EventBus
                // subscribers learn that an exchange has finished.
                RequestResult<SelectionData> result = new RequestResult<SelectionData>(new SelectionData(null, null, true));
                EventBus.getInstance().post(result);

                //跳转到MainActivity
                Intent intent = new Intent(context, MainActivity.class);
                // Extra TabFragment 1 tells MainActivity which tab to open after the exchange.
                intent.putExtra("TabFragment", 1);
                context.startActivity(intent);
                // The dialog is dismissed only after a success; onError leaves it open, so the
                // user can retry or cancel.
                dialog.dismiss();
                dialog = null;//下次按当前点的券重新建对话框
            }

            @Override
            public void onError(int code, String msg) {
                // Shows the server or transport message as is and keeps the dialog and its field
                // unchanged.
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Holds the name, type and expiry text views and the use button of one row; none of these
     * references change after construction.
     */
    public static class MyCouponViewHolder extends RecyclerView.ViewHolder {

        public TextView tvName;
        public TextView tvType;
        public TextView tvTime;
        public Button btnUse;

        public MyCouponViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind is called with the holder as the target and the inflated row as the
            // source.
            ButterKnife.bind(this, itemView);
        }
    }
}
