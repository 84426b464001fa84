/*
 * Lets the user pick a grade and then a class from a single ListView. initViews reads the grade
 * labels and the two initial positions from the launching intent, and the list first shows grades.
 * A grade tap saves the grade through postUpdateProfile. When that save succeeds, the same list
 * switches to the class adapter with a new click listener, and a class tap saves the class and
 * closes the screen. If either save fails, a toast appears and the list stays as it was.
 */
package com.valrira.mmce.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.valrira.mmce.R;
import com.valrira.mmce.baseclass.BaseActivity;
import com.valrira.mmce.baseclass.BaseResponse;
import com.valrira.mmce.callback.HttpCallback;
import com.valrira.mmce.view.TopBar;
import com.umeng.analytics.MobclickAgent;

import retrofit2.Call;

import app.ui.adapter.StringChoiceAdapter;

public class GradeSettingActivity extends BaseActivity {

    public TopBar topBar;
    public ListView listview;

    /**
     * These are the default grade labels, replaced when the intent carries "gradeArray".
     */
    public String[] gradeNames = {"小一", "小二", "小三", "小四", "小五", "小六", "初一", "初二", "初三",
            "高一", "高二", "高三", "大一"};
    /**
     * There are thirty class labels, and position p is saved as class p+1.
     */
    public String[] classNames = {"1班", "2班", "3班", "4班", "5班", "6班", "7班", "8班",
            "9班", "10班", "11班", "12班", "13班", "14班", "15班", "16班", "17班",
            "18班", "19班", "20班", "21班", "22班", "23班", "24班", "25班", "26班",
            "27班", "28班", "29班", "30班"};

    public StringChoiceAdapter gradeAdapter;
    public StringChoiceAdapter classAdapter;


    @Override
    public void initViews() {

        Intent intent=this.getIntent();
        // getExtras is dereferenced directly, so this screen expects to be started with extras.
        Bundle bundle=intent.getExtras();
        String[] strgrades=bundle.getStringArray("gradeArray");
        // classid and gradeid go to the StringChoiceAdapter constructors with the labels. getInt
        // yields 0 when a key is absent.
        int classid=bundle.getInt("classid");
        int gradeid=bundle.getInt("gradeid");
        if (strgrades!=null){
            gradeNames = strgrades;
        }

        gradeAdapter=new StringChoiceAdapter(GradeSettingActivity.this,gradeNames,gradeid);
        classAdapter=new StringChoiceAdapter(GradeSettingActivity.this,classNames,classid);
        listview.setAdapter(gradeAdapter);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListeners() {
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                gradeAdapter.setSelectedPosition(position);
                // The code depends only on position, even when the labels came from the intent.
                // Examples: position 0 gives "1001", 8 gives "1009", 9 gives "1010" and 12 gives
                // "1013".
                String grade = position < 9 ? "100" + (position + 1) : "10" + (position + 1);
                saveGrade(grade);
            }
        });
    }

    @Override
    public int getLayoutId() {

        return R.layout.activity_grade_setting;
    }

    @Override
    public void onPause() {
        MobclickAgent.onPageEnd("GradeSettingScreen");
        super.onPause();
    }

    @Override
    public void onResume() {
        MobclickAgent.onPageStart("GradeSettingScreen");
        super.onResume();
    }

    public final void saveGrade(final String grade){
        apiService.postUpdateProfile(grade,"grade").enqueue(new HttpCallback<BaseResponse>() {
            @Override
            public void onError(int code, String msg) {
                 Toast.makeText(GradeSettingActivity.this,msg,Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                 // The list switches to classes only after the grade is saved. The listener set
                 // here replaces the grade listener, so later taps save classes.
                 listview.setAdapter(classAdapter);
                 topBar.setTitle("选择班级");
                 listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                     @Override
                     public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                         classAdapter.setSelectedPosition(position);
                         // Position 0 is sent as "1", and the last label is sent as "30".
                         saveClass("" + (position + 1));
                     }
                 });
            }
        });
    }
    public final void saveClass(final String classgrade){
        apiService.postUpdateProfile(classgrade,"classes").enqueue(new HttpCallback<BaseResponse>() {
            @Override
            public void onError(int code, String msg) {
                 Toast.makeText(GradeSettingActivity.this,msg,Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                 Toast.makeText(GradeSettingActivity.this,"修改成功",Toast.LENGTH_SHORT).show();
                 finish();
            }
        });
    }
}
