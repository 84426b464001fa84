/*
 * Lets the user choose subjects by toggling the selected state of a set of labelled text views,
 * then saves the choice to the server. initView pre-selects the views whose label text appears in
 * the space-separated "subject" intent extra. Tapping the complete button encodes the selected
 * views as a comma-separated list of numeric codes in selectedSubjects, disables the button and
 * calls submitSubjects. submitSubjects sends that list through apiService.postUpdateProfile, and
 * its callbacks re-enable the button. onResume and onPause report this page's start and end to
 * MobclickAgent analytics.
 */
package com.valrira.mmce.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.valrira.mmce.R;
import com.valrira.mmce.baseclass.BaseActivity;
import com.valrira.mmce.baseclass.BaseResponse;
import com.valrira.mmce.callback.HttpCallback;
import com.umeng.analytics.MobclickAgent;

import retrofit2.Call;

public class SubjectSettingActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_chinese)
    public TextView tvChinese;
    @BindView(R.id.tv_math)
    public TextView tvMath;
    @BindView(R.id.tv_english)
    public TextView tvEnglish;
    @BindView(R.id.linearlayout_chose1)
    public LinearLayout linearlayoutChose1;
    @BindView(R.id.tv_physics)
    public TextView tvPhysics;
    @BindView(R.id.tv_chemistry)
    public TextView tvChemistry;
    @BindView(R.id.tv_highmath)
    public TextView tvHighMath;
    @BindView(R.id.linearlayout_chose2)
    public LinearLayout linearlayoutChose2;
    @BindView(R.id.tv_primarymathOlympiad)
    public TextView tvPrimaryMathOlympiad;
    @BindView(R.id.linearlayout_chose3)
    public LinearLayout linearlayoutChose3;
    @BindView(R.id.btn_complete)
    public Button btnComplete;

    /**
     * Rebuilt from scratch on each complete tap and then read by submitSubjects, so it must be
     * filled in before submitSubjects runs.
     */
    public String selectedSubjects;

    @Override
    public int getLayoutId() {
        return R.layout.activity_subject_setting;
    }

    @Override
    public void initView() {
        // Requires the launching intent to carry extras with a non-null "subject" string; both are
        // dereferenced without checks.
        Bundle extras = getIntent().getExtras();
        String subject = extras.getString("subject");
        // Splits on a single space, so "A B" gives the tokens "A" and "B", while a double space
        // yields an empty token that matches no label.
        String[] sub = subject.split(" ");
        //与用户选择的更新过的科目进行比对,选中它
        for (String value : sub) {
            if (value.equals(tvChinese.getText().toString())) {
                tvChinese.setSelected(true);
            } else if (value.equals(tvMath.getText().toString())) {
                tvMath.setSelected(true);
            } else if (value.equals(tvEnglish.getText().toString())) {
                tvEnglish.setSelected(true);
            } else if (value.equals(tvPhysics.getText().toString())) {
                tvPhysics.setSelected(true);
            } else if (value.equals(tvChemistry.getText().toString())) {
                tvChemistry.setSelected(true);
            } else if (value.equals(tvHighMath.getText().toString())) {
                tvHighMath.setSelected(true);
            } else if (value.equals(tvPrimaryMathOlympiad.getText().toString())) {
                tvPrimaryMathOlympiad.setSelected(true);
            }
        }

    }

    @Override
    public void initData() {

    }

    @Override
    public void setListener() {
        btnComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset before building, so codes from an earlier tap are not carried over.
                selectedSubjects = "";
                // The fixed order of these checks means codes always come out ascending. The code
                // values are tied to the views exactly as written here.
                if (tvChinese.isSelected()) {
                    selectedSubjects += "1,";
                }
                if (tvMath.isSelected()) {
                    selectedSubjects += "2,";
                }
                if (tvEnglish.isSelected()) {
                    selectedSubjects += "3,";
                }
                if (tvPhysics.isSelected()) {
                    selectedSubjects += "4,";
                }
                if (tvChemistry.isSelected()) {
                    selectedSubjects += "5,";
                }
                if (tvHighMath.isSelected()) {
                    selectedSubjects += "7,";
                }
                if (tvPrimaryMathOlympiad.isSelected()) {
                    selectedSubjects += "9,";
                }
                // Drops the trailing comma: with Chinese and Physics selected, "1,4," becomes
                // "1,4". With nothing selected the string stays empty and is still submitted.
                if (selectedSubjects.endsWith(",")) {
                    selectedSubjects = selectedSubjects.substring(0, selectedSubjects.length() - 1);
                }
                // The button stays unclickable until one of the request callbacks restores it,
                // which blocks a second submit while one is pending.
                btnComplete.setText("提交中…");
                btnComplete.setClickable(false);
                submitSubjects();
            }
        });
    }

    /**
     * Flips the selected state of the subject view whose id was clicked. Any other id reaches the
     * default branch and changes nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_chinese:
                if (tvChinese.isSelected()) {
                    tvChinese.setSelected(false);
                }else {
                    tvChinese.setSelected(true);
                }
                break;
            case R.id.tv_math:
                if (tvMath.isSelected()) {
                    tvMath.setSelected(false);
                }else {
                    tvMath.setSelected(true);
                }
                break;
            case R.id.tv_english:
                if (tvEnglish.isSelected()) {
                    tvEnglish.setSelected(false);
                }else {
                    tvEnglish.setSelected(true);
                }
                break;
            case R.id.tv_physics:
                if (tvPhysics.isSelected()) {
                    tvPhysics.setSelected(false);
                }else {
                    tvPhysics.setSelected(true);
                }
                break;
            case R.id.tv_chemistry:
                if (tvChemistry.isSelected()) {
                    tvChemistry.setSelected(false);
                }else {
                    tvChemistry.setSelected(true);
                }
                break;
            case R.id.tv_highmath:
                if (tvHighMath.isSelected()) {
                    tvHighMath.setSelected(false);
                }else {
                    tvHighMath.setSelected(true);
                }
                break;
            case R.id.tv_primarymathOlympiad:
                if (tvPrimaryMathOlympiad.isSelected()) {
                    tvPrimaryMathOlympiad.setSelected(false);
                }else {
                    tvPrimaryMathOlympiad.setSelected(true);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sends selectedSubjects as the value and "subjects" as the profile field name. enqueue runs
     * the request asynchronously, and the result arrives later in one of the two callbacks.
     */
    public final void submitSubjects() {
        apiService.postUpdateProfile(selectedSubjects, "subjects")
                .enqueue(new HttpCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                        // Both callbacks restore the button's clickability and label, so the
                        // screen is usable again whether the request succeeds or fails.
                        btnComplete.setClickable(true);
                        btnComplete.setText("完成");
                        Toast.makeText(SubjectSettingActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                        // Only a successful update closes the screen.
                        finish();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        btnComplete.setClickable(true);
                        btnComplete.setText("完成");
                        Toast.makeText(SubjectSettingActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    public void onResume() {
        // The page name passed here must match the one in onPageEnd so the analytics start and end
        // calls pair up.
        MobclickAgent.onPageStart("关注学科设置页面");
        super.onResume();
    }

    @Override
    public void onPause() {
        MobclickAgent.onPageEnd("关注学科设置页面");
        super.onPause();
    }
}
