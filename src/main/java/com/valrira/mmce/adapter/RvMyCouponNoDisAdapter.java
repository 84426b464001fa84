/*
 * Shows a user's coupons in a RecyclerView and turns each row's button into one of three actions.
 * In mode 1, coupons of type "4" or "5" open a confirm dialog whose OK calls exchangeCourse3 for
 * courseId. Other coupons in mode 1 hand their id and value back to MyCouponNoDisActivity. Outside
 * mode 1, every button opens UseCouponActivity. The click listeners and the network callback all
 * work on the shared dialog field and reset it to null when they close the dialog.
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
import com.valrira.mmce.activity.MyCouponNoDisActivity;
import com.valrira.mmce.activity.UseCouponActivity;
import com.valrira.mmce.baseclass.BaseResponse;
import com.valrira.mmce.bean.MyCouponNoDisBean;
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

public class RvMyCouponNoDisAdapter extends BaseRecyclerAdapter<MyCouponNoDisBean, RvMyCouponNoDisAdapter.MyCouponViewHolder> {

    /**
     * Fixed at construction. Only the value 1 enables exchange dialogs and returning a coupon to
     * the caller.
     */
    public int mode;
    /**
     * Course the coupon is redeemed against; passed unchanged to the exchange request.
     */
    public int courseId;
    /**
     * Built on the first exchange click and reset to null after cancel or a successful exchange,
     * so a later click builds a fresh dialog for the coupon clicked.
     */
    public AlertDialog dialog;//兑换课程对话框

    public RvMyCouponNoDisAdapter(Context context, List<MyCouponNoDisBean> data, int mode, int courseId) {
        super(context, data);
        this.mode = mode;
        this.courseId = courseId;
    }

    @Override
    public MyCouponViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.item_rv_my_coupon, parent, false);
        return new MyCouponViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyCouponViewHolder holder, int position) {
        final MyCouponNoDisBean couponBean = items.get(position);

        int couponType = 0;
        // Picks the label and actionType, e.g. type "5" gives "立即兑换" and 1, type "2" gives "立即使用"
        // and 0; getType() must not be null.
        if (couponBean.getType().equals("4") || couponBean.getType().equals("5")) {
            holder.btnUse.setText("立即兑换");
            couponType = 1;
        } else {
            holder.btnUse.setText("立即使用");
            couponType = 0;
        }
        holder.tvName.setText(couponBean.getName());
        holder.tvType.setText(couponBean.getType_name());
        holder.tvTime.setText("到期时间 " + couponBean.getExpire_time());

        // A fresh listener per bind captures this position's coupon, so a recycled row never acts
        // on the coupon it showed before.
        holder.btnUse.setOnClickListener(new UseButtonListener(couponType, couponBean));
    }

    //兑换课程点击事件
    private class UseButtonListener implements View.OnClickListener {
        private final int actionType;//1:兑换  0：使用
        private final MyCouponNoDisBean coupon;

        public UseButtonListener(int actionType, MyCouponNoDisBean coupon) {
            this.actionType = actionType;
            this.coupon = coupon;
        }

        @Override
        public void onClick(View v) {
            if (mode == 1) {
                if (actionType == 1) {//弹出兑换框
                    // The reuse branch runs only while an earlier dialog has been neither
                    // cancelled nor closed by a successful exchange; its confirm listener still
                    // holds the coupon it was built with.
                    if (dialog == null) {//第一次进入
                        View layout = LayoutInflater.from(context).inflate(R.layout.dialog_redeem_course, null, false);
                        TextView tvCancle = (TextView) layout.findViewById(R.id.tv_cancle);
                        TextView tvOk = (TextView) layout.findViewById(R.id.tv_ok);
                        tvCancle.setOnClickListener(new CloseDialogListener());
                        tvOk.setOnClickListener(new RvMyCouponNoDisAdapter.UseButtonListener.ExchangeConfirmListener());
                        MyDailogBuilder builder = new MyDailogBuilder(context);
                        builder.setCustomView(layout, true);
                        builder.setWidthRatio(0.75f);
                        // Back presses and outside touches cannot close it; only the cancel text
                        // or a successful exchange dismisses it.
                        builder.setCancelable(false);
                        builder.createDialog();
                        dialog = builder.showDialog();
                    } else {//不是第一次进入，直接显示
                        dialog.show();
                    }
                } else {//返回优惠券
                    // Returns the coupon under "checkedId" and "value" with result code 16, then
                    // finishes; context must be a MyCouponNoDisActivity or the cast throws.
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("checkedId", coupon.getId());
                    bundle.putString("value", coupon.getValue());
                    intent.putExtras(bundle);
                    ((MyCouponNoDisActivity) context).setResult(16, intent);
                    ((MyCouponNoDisActivity) context).finish();
                }
            } else {
                // Outside mode 1 the coupon type is ignored and the id goes out as "ticket_id".
                Intent intent = new Intent(context, UseCouponActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("ticket_id", coupon.getId());
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        }

        //关闭对话框点击事件
        private class CloseDialogListener implements View.OnClickListener {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                dialog = null;//下次按当前点的券重新建对话框
            }
        }

        //兑换对话框点击事件
        private class ExchangeConfirmListener implements View.OnClickListener {
            @Override
            public void onClick(View v) {
                // Uses the coupon captured when this dialog was built.
                exchangeCourse3(coupon.getId());
            }
        }
    }

    public class MyCouponViewHolder extends RecyclerView.ViewHolder {

        public TextView tvName;
        public TextView tvType;
        public TextView tvTime;
        public Button btnUse;

        public MyCouponViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    //兑换课程
    public final void exchangeCourse3(String ticketId) {
        // A non-numeric coupon id makes parseInt throw before any request is sent. Both tokens are
        // read from TokenStore at call time.
        RetrofitClient.getAPIService().exchangeCourse(TokenStore.getTokenStore().getToken(), Integer.parseInt(ticketId), courseId, TokenStore.getTokenStore().getCsrfToken()).enqueue(new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                Toast.makeText(context, "兑换成功", Toast.LENGTH_SHORT).show();

                // Posts a SelectionData with two nulls and true on the shared EventBus.
                RequestResult<SelectionData> result = new RequestResult<SelectionData>(new SelectionData(null, null, true));
                EventBus.getInstance().post(result);

                //跳转到MainActivity
                Intent intent = new Intent(context, MainActivity.class);
                intent.putExtra("TabFragment", 1);
                context.startActivity(intent);
                // Relies on the dialog field still being set by the click that started this
                // request.
                dialog.dismiss();
                dialog = null;//下次按当前点的券重新建对话框
            }

            @Override
            public void onError(int code, String msg) {
                // On failure only the message is shown; the dialog stays open, so OK can be
                // pressed again.
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();

            }
        });
    }
}
