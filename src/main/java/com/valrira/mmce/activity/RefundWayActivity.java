/*
 * Shows the progress of one refund as a four-step timeline and lets the user ask to cancel it.
 * initData reads the refund id from the intent extras into refundId and requests the refund
 * detail. The reply fills step one from the first reason entry, and the numeric status decides how
 * steps two to four read and which of them are shown. The cancel button sends the same refundId to
 * the cancel endpoint and reports the outcome in a toast, while resume and pause report page start
 * and end to Umeng analytics.
 */
package com.valrira.mmce.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valrira.mmce.R;
import com.valrira.mmce.baseclass.BaseActivity;
import com.valrira.mmce.baseclass.BaseResponse;
import com.valrira.mmce.bean.RefundDetailBean;
import com.valrira.mmce.callback.HttpCallback;
import com.valrira.mmce.net.RetrofitClient;
import com.valrira.mmce.view.TopBar;
import com.umeng.analytics.MobclickAgent;

import butterknife.BindView;
import retrofit2.Call;

public class RefundWayActivity extends BaseActivity {


    @BindView(R.id.topbar)
    TopBar topbar;
    @BindView(R.id.tv_num1)
    TextView tvNum1;
    @BindView(R.id.image_t1)
    ImageView imageT1;
    @BindView(R.id.tv_status1)
    TextView tvStatus1;
    @BindView(R.id.tv_time1)
    TextView tvTime1;
    @BindView(R.id.tv_desc1)
    TextView tvDesc1;
    @BindView(R.id.layout_talk1)
    RelativeLayout layoutTalk1;
    @BindView(R.id.tv_num2)
    TextView tvNum2;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.image_t2)
    ImageView imageT2;
    @BindView(R.id.tv_status2)
    TextView tvStatus2;
    @BindView(R.id.tv_time2)
    TextView tvTime2;
    @BindView(R.id.tv_desc2)
    TextView tvDesc2;
    @BindView(R.id.layout_talk2)
    RelativeLayout layoutTalk2;
    @BindView(R.id.tv_num3)
    TextView tvNum3;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.image_t3)
    ImageView imageT3;
    @BindView(R.id.tv_status3)
    TextView tvStatus3;
    @BindView(R.id.tv_time3)
    TextView tvTime3;
    @BindView(R.id.layout_talk3)
    RelativeLayout layoutTalk3;
    @BindView(R.id.tv_num4)
    TextView tvNum4;
    @BindView(R.id.line3)
    View line3;
    @BindView(R.id.image_t4)
    ImageView imageT4;
    @BindView(R.id.tv_status4)
    TextView tvStatus4;
    @BindView(R.id.tv_time4)
    TextView tvTime4;
    @BindView(R.id.tv_desc4)
    TextView tvDesc4;
    @BindView(R.id.layout_talk4)
    RelativeLayout layoutTalk4;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    /**
     * Id of the refund shown, set in initData and shared by the detail request and the cancel
     * request.
     */
    private String refundId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_refund_way;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initListeners() {
        // The listener reads refundId at click time, not when it is registered, so it sends
        // whatever initData has stored by then.
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelRefund(refundId);
            }
        });
    }

    @Override
    public void onPause() {
        MobclickAgent.onPageEnd("退款进度页面");
        super.onPause();
    }

    @Override
    public void onResume() {
        // The same page name goes to onPageStart here and onPageEnd in onPause, so the two calls
        // pair into one page visit.
        MobclickAgent.onPageStart("退款进度页面");
        super.onResume();
    }

    /**
     * A successful cancel only shows a toast and does not reload the detail, so the timeline keeps
     * the state it had.
     */
    private void cancelRefund(String refundId) {
        RetrofitClient.getAPIService().postCancelRefundOrder(refundId).enqueue(new HttpCallback<BaseResponse>() {

            @Override
            public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                Toast.makeText(RefundWayActivity.this, "取消成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(int error_code, String msg) {
                Toast.makeText(RefundWayActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // With no extras refundId keeps its null default, and with extras but no "rid" key it
            // becomes an empty string; either way the detail request is still sent.
            refundId = bundle.getString("rid", "");
        }
        loadRefundDetail(refundId);
    }

    private void loadRefundDetail(String refundId) {
        apiService.getRefundDetailData(refundId).enqueue(new HttpCallback<BaseResponse<RefundDetailBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<RefundDetailBean>> call, BaseResponse<RefundDetailBean> response) {
                RefundDetailBean bean = response.getData();
                // The status arrives as a string and is parsed to choose one of the cases below;
                // any other value leaves steps two to four as the layout defines them.
                int status = Integer.parseInt(bean.getStatus());
                //申请原因
                if (bean.getReason() != null && bean.getReason().size() != 0) {
                    // The first reason entry is the user's application: its text fills step one's
                    // description after an "application reason" prefix, and its ctime fills step
                    // one's time.
                    RefundDetailBean.ReasonBean reasonBean = bean.getReason().get(0);
                    tvDesc1.setText("申请原因：" + reasonBean.getReason());
                    tvTime1.setText(reasonBean.getCtime());
                }
                switch (status) {
                    // Status 1, under review: step two says so and its description is hidden.
                    case 1:
                        tvStatus2.setText("审核中");
                        tvDesc2.setVisibility(View.GONE);
                        break;
                    // Status 2, finished: refund_time is copied into the times of steps two, three
                    // and four, and steps three and four are made visible with their numbers,
                    // icons, text blocks and connecting lines.
                    case 2:
                        tvStatus2.setText("审核结束");
                        String time = bean.getRefund_time();
                        tvTime2.setText(time);
                        tvTime3.setText(time);
                        tvTime4.setText(time);
                        tvDesc4.setText("超级币已退至您的账户");
                        //显示所有的
                        tvDesc2.setVisibility(View.GONE);
                        line2.setVisibility(View.VISIBLE);
                        line3.setVisibility(View.VISIBLE);
                        tvNum3.setVisibility(View.VISIBLE);
                        tvNum4.setVisibility(View.VISIBLE);
                        imageT3.setVisibility(View.VISIBLE);
                        imageT4.setVisibility(View.VISIBLE);
                        layoutTalk3.setVisibility(View.VISIBLE);
                        layoutTalk4.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        // Status 3, refused: this runs only when the list holds exactly two
                        // entries, and the second one is read as the refusal. For example, with
                        // [application, refusal], step two gets the refusal's ctime and a "refund
                        // refused, reason:" prefix followed by its text, or nothing after the
                        // prefix if the reason is null.
                        if (bean.getReason() != null && bean.getReason().size() == 2) {
                            RefundDetailBean.ReasonBean reasonBean2 = bean.getReason().get(1);
                            tvStatus2.setText("审核结束");
                            tvTime2.setText(reasonBean2.getCtime());
                            tvDesc2.setText("拒绝退款，原因：" + (reasonBean2.getReason() == null ? "" : reasonBean2.getReason()));
                        }
                        break;
                }


            }

            @Override
            public void onError(int error_code, String msg) {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

}
