/*
 * Recharge screen where the user picks a preset amount from a three-column grid or types one. Both
 * routes write the shared static selectedMoney and update the total and super-coin labels, and the
 * pay button passes that amount to PayActivity. The grid adapter reports taps through
 * AmountSelectListener, and the text watcher clears the grid selection.
 */
package com.valrira.mmce.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.valrira.mmce.R;
import com.valrira.mmce.adapter.RvRechargeMoneyAdapter;
import com.valrira.mmce.baseclass.BaseActivity;
import com.valrira.mmce.view.TopBar;

import app.util.ContentFormatter;

import decoration.GridSpacingItemDecoration;

public class OnlineRechargeActivity extends BaseActivity implements RvRechargeMoneyAdapter.AmountSelectListener {


    @BindView(R.id.topbar)
    public TopBar topbar;
    @BindView(R.id.line)
    public View line;
    @BindView(R.id.btn_pay)
    public Button btnPay;
    @BindView(R.id.tv)
    public TextView tv;
    @BindView(R.id.tv_totalmoney)
    public TextView tvTotalmoney;
    @BindView(R.id.tv_supermoney)
    public TextView tvSupermoney;
    @BindView(R.id.paybar)
    public RelativeLayout paybar;
    @BindView(R.id.iv_online_recharge)
    public ImageView ivOnlineRecharge;
    @BindView(R.id.tv_introduction)
    public TextView tvIntroduction;
    @BindView(R.id.rv_recharge_money)
    public RecyclerView rvRechargeMoney;
    @BindView(R.id.et_recharge)
    public EditText etRecharge;
    @BindView(R.id.scroll_view)
    public ScrollView scrollView;
    public RvRechargeMoneyAdapter adapter;

    /**
     * Grid position maps to amount by index, so position 2 means 500. The adapter's item order
     * must match this array.
     */
    public static final int[] presetAmounts = {100, 300, 500, 1000, 2000, 3000, 4000, 5000, 6000};
    /**
     * Static, so it outlives any one screen; initViews resets it to 0 on every creation.
     */
    public static int selectedMoney;

    @Override
    public int getLayoutId() {
        return R.layout.activity_online_recharge;
    }

    @Override
    public void initListeners() {
        btnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A positive amount opens PayActivity with "payMoney". Zero shows the prompt, and
                // a negative amount does neither.
                if (selectedMoney > 0) {
                    Intent intent = new Intent(OnlineRechargeActivity.this, PayActivity.class);
                    intent.putExtra("payMoney", selectedMoney);
                    startActivity(intent);
                } else if (selectedMoney == 0) {
                    Toast.makeText(context, "请选择或输入金额", Toast.LENGTH_SHORT).show();
                }
            }
        });

        etRecharge.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any typing clears the grid selection, so typed amounts and presets never both
                // look chosen.
                adapter.setSelectedPosition(-1);
                if (!ContentFormatter.isEmpty((CharSequence) etRecharge.getText().toString())) {
                    // Parses the typed text as an int. Typing "250" sets 250 and shows "250元" and
                    // "(250超级币)"; an empty box resets to 0 and blanks both labels.
                    selectedMoney = Integer.parseInt(String.valueOf(etRecharge.getText()));
                    tvTotalmoney.setText(etRecharge.getText() + "元");
                    tvSupermoney.setText(String.format("(%s超级币)", etRecharge.getText()));
                } else {
                    selectedMoney = 0;
                    tvTotalmoney.setText("");
                    tvSupermoney.setText("");
                }
            }
        });
    }

    @Override
    public void initData() {
    }

    @Override
    public void initViews() {
        selectedMoney = 0;
        rvRechargeMoney.setLayoutManager(new GridLayoutManager(context, 3));
        adapter = new RvRechargeMoneyAdapter(context);
        adapter.setListener(this);
        rvRechargeMoney.setAdapter(adapter);
        rvRechargeMoney.addItemDecoration(new GridSpacingItemDecoration(context));
        // Starts with no preset highlighted, matching selectedMoney at 0.
        adapter.setSelectedPosition(-1);
    }

    @Override
    public void onAmountSelected(int itemId, int position) {
        // Clears the typed amount first, so any reset the text watcher makes to selectedMoney and
        // the labels happens before the preset value is written below.
        etRecharge.setText(null);
        selectedMoney = presetAmounts[position];
        tvTotalmoney.setText(selectedMoney + "元");
        // For position 3 this shows "1000元" and "(1000超级币)".
        tvSupermoney.setText(String.format("(%s超级币)", selectedMoney));
    }

}
