/*
 * Shows the question subjects fetched from the server in a grid, and opens QuestionBankSActivity
 * for the one tapped. The grid's adapter wraps the same subjects list that the network callback
 * fills, so appending to that list and notifying the adapter is enough to redraw the grid. The
 * grid tap and the top bar's right button start the same screen and differ only in the subject
 * extra they pass.
 */
package com.valrira.mmce.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.valrira.mmce.R;
import com.valrira.mmce.adapter.GridViewQuesNumAdapter;
import com.valrira.mmce.baseclass.BaseActivity;
import com.valrira.mmce.baseclass.BaseResponse;
import com.valrira.mmce.bean.MyQuestionSubjectData;
import com.valrira.mmce.callback.HttpCallback;
import com.valrira.mmce.view.TopBar;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class QuestionStoreActivity extends BaseActivity {
    public TopBar topbar;
    public GridView gvCourseType;

    public List<MyQuestionSubjectData> subjects = new ArrayList<>();
    public GridViewQuesNumAdapter adapter;

    @Override
    public void initData() {
        // The dialog is closed on both callback paths, after an error and after the list is
        // filled.
        this.showLoadingDialog("正在加载中...");
        apiService.getQuestionSubejects().enqueue(new HttpCallback<BaseResponse<List<MyQuestionSubjectData>>>() {
            @Override
            public void onError(int errorCode, String msg) {
                dismissLoadingDialog();
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Call<BaseResponse<List<MyQuestionSubjectData>>> call, BaseResponse<List<MyQuestionSubjectData>> response) {
                // Appends rather than replaces, so the grid shows whatever the list already held
                // plus the new subjects.
                subjects.addAll(response.getData());
                adapter.notifyDataSetChanged();
                dismissLoadingDialog();
            }
        });
    }

    @Override
    public void initViews() {
        adapter = new GridViewQuesNumAdapter(context, subjects);
        gvCourseType.setAdapter(adapter);
    }

    @Override
    public void initListeners() {
        topbar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, QuestionBankSActivity.class);
                // Passes -1 rather than a subject id taken from the list.
                intent.putExtra("subject", -1);
                startActivity(intent);
            }
        });
        gvCourseType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position indexes subjects directly because the adapter was built on that same
                // list; tapping the third cell reads subjects.get(2).
                int subjectId = subjects.get(position).getId();
                Intent intent = new Intent(context, QuestionBankSActivity.class);
                intent.putExtra("subject", subjectId);
                startActivity(intent);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_question_store;
    }
}
