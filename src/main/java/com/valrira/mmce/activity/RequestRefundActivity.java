/*
 * Lets the user submit a refund request for one order: the order id arrives as the "oid" extra,
 * the reason is typed into the text field, and the commit button posts both. Success reports
 * result code 5015 to the caller and closes the screen; failure shows the server message and
 * stays.
 */
package com.valrira.mmce.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.valrira.mmce.R;
import com.valrira.mmce.baseclass.BaseActivity;
import com.valrira.mmce.baseclass.BaseResponse;
import com.valrira.mmce.callback.HttpCallback;
import com.umeng.analytics.MobclickAgent;

import retrofit2.Call;

public class RequestRefundActivity extends BaseActivity {
    public EditText editReason; //申请原因
    public Button   btnCommit; //提交按钮
    /**
     * null when the activity was started without extras, "" when the extras lack the key.
     */
    public String oid;  //申请订单id

    @Override
    public void initViews() {

    }

    @Override
    public void initListeners() {
        btnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the field read in initData, so the button passes whatever that left,
                // including null.
                requestRefund(oid);
            }
        });
    }

    // --------------- 4.生命周期start ---------------
    @Override
    public void onResume() {
        MobclickAgent.onPageStart("申请退款页面");
        super.onResume();
    }

    @Override
    public void onPause() {
        MobclickAgent.onPageEnd("申请退款页面");
        super.onPause();
    }

    @Override
    public void initData() {
        // 接受上一个页面传来的Bundle
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            oid = extras.getString("oid", "");     //订单ID
        }
    }

    /**
     * 申请退款
     *
     * @param oid     订单id
     */
    public final void requestRefund(String oid) {
        // The reason is sent as typed, even when empty; no check happens before the request.
        apiService.postRefund(editReason.getText().toString(), oid).enqueue(new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                Toast.makeText(RequestRefundActivity.this, "申请退款成功", Toast.LENGTH_SHORT).show();
                // The caller can tell a submitted refund from a plain back press by this code.
                setResult(5015);
                finish();
            }

            @Override
            public void onError(int code, String msg) {
                Toast.makeText(RequestRefundActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_request_refund;
    }
}
