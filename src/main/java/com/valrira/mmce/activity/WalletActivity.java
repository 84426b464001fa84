/*
 * Shows the user's wallet screen. Avatar and phone number come from a user profile cached in
 * shared preferences. The coin balance comes from an asynchronous recharge-info request. Taps lead
 * back, to a help dialog, to recharge history or to online recharge. Setting the layout id also
 * makes the status bar transparent, so that runs whenever the base class asks for the layout.
 */
package com.valrira.mmce.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.valrira.mmce.R;
import com.valrira.mmce.baseclass.BaseActivity;
import com.valrira.mmce.baseclass.BaseResponse;
import com.valrira.mmce.bean.PersonalBean;
import com.valrira.mmce.bean.RechargeBean;
import com.valrira.mmce.callback.HttpCallback;
import com.valrira.mmce.view.IconTextView;

import prefs.SpUtils;

import statusbar.StatusBarUtils;

import retrofit2.Call;

public class WalletActivity extends BaseActivity {

    @BindView(R.id.itv_back)
    IconTextView itvBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_balance_value)
    TextView tvBalanceValue;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_phonenum)
    TextView tvPhonenum;
    @BindView(R.id.ll_recharge_help)
    LinearLayout llRechargeHelp;
    @BindView(R.id.iv_online_recharge)
    ImageView ivOnlineRecharge;
    @BindView(R.id.tv_recharge_record)
    TextView tvRechargeRecord;

    /**
     * Loaded from SpUtils under "USER_DATA" and null when nothing is cached; in that case the
     * avatar and phone views keep their layout defaults.
     */
    private PersonalBean personalBean;
    /**
     * Holds the most recent help dialog so its button can dismiss it; each tap on the help row
     * builds a new dialog and overwrites this reference.
     */
    private AlertDialog dialog;

    @Override
    public void initListeners() {
        llRechargeHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buildHelpDialog();
            }
        });
        itvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //充值记录
        tvRechargeRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context,RechargeHistoryActivity.class);
                startActivity(i);
            }
        });

        ivOnlineRecharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context,OnlineRechargeActivity.class);
                startActivity(i);
            }
        });

    }

    @Override
    public int getLayoutId() {
        StatusBarUtils.setStatusBarColor(this, Color.TRANSPARENT);
        return R.layout.activity_wallet;
    }

    @Override
    public void initData() {
        // The balance is filled in only when the request succeeds, as the plain integer coin
        // count; onError does nothing, so on failure the balance view keeps the text the layout
        // gives it.
        apiService.getRechargeInfo().enqueue(new HttpCallback<BaseResponse<RechargeBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<RechargeBean>> call, BaseResponse<RechargeBean> response) {
                int coins = response.getData().getCoins();
                tvBalanceValue.setText(String.valueOf(coins));
            }

            @Override
            public void onError(int i, String msg) {

            }
        });
    }

    @Override
    public void initViews() {
        personalBean = (PersonalBean) SpUtils.getObject(context, "USER_DATA");
        if (personalBean != null) {
            imageLoader.displayAvatar(personalBean.getAvatar(), ivAvatar);
            tvPhonenum.setText(personalBean.getPhone());
        }
    }

    private void buildHelpDialog() {
        dialog = new AlertDialog.Builder(context, R.style.AlertDialogTheme).create();
        Window window = dialog.getWindow();
        // The dialog is shown before its content is set because AlertDialog installs its own
        // layout when first shown, which would replace a custom view set earlier.
        dialog.show();
        window.setContentView(R.layout.dialog_recharge_help_alert);
        // The button is looked up only after the custom layout is in place, since it lives in that
        // layout.
        Button btnCkeck = window.findViewById(R.id.btn_check);
        btnCkeck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
}
