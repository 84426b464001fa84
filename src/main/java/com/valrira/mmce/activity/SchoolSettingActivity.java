/*
 * Shows the schools for an area and grade passed in as extras, and saves a tapped school as the
 * user's profile "school" value. initViews creates the list and an adapter given that list,
 * loadSchools fills it from the server, and a tap marks the row selected and posts its id, closing
 * the screen once the update succeeds.
 */
package com.valrira.mmce.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import app.ui.adapter.SchoolAdapter;

import com.valrira.mmce.R;
import com.valrira.mmce.baseclass.BaseActivity;
import com.valrira.mmce.baseclass.BaseResponse;
import com.valrira.mmce.bean.SchoolBean;
import com.valrira.mmce.callback.HttpCallback;
import com.valrira.mmce.net.RetrofitClient;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class SchoolSettingActivity extends BaseActivity {

    public SchoolAdapter adapter;
    public List<SchoolBean> schoolList;
    public ListView listview;

    @Override
    public void initViews() {
        // The adapter is given this list, and loadSchools later adds into the list and then
        // notifies the adapter rather than making a new one.
        schoolList = new ArrayList<>();
        listview = (ListView) findViewById(R.id.listview);
        adapter = new SchoolAdapter(context,schoolList,0);
        listview.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        MobclickAgent.onPageStart("学校设置页面");
        super.onResume();
    }

    @Override
    public void onPause() {
        MobclickAgent.onPageEnd("学校设置页面");
        super.onPause();
    }

    @Override
    public void initData() {
        // getExtras() must be non-null here, so the activity needs extras; a missing "gradeid"
        // reads as 0.
        int gradeid = getIntent().getExtras().getInt("gradeid");
        //前一个页面传来的值
        String areaid = getIntent().getExtras().getString("areaid");

        loadSchools(areaid,gradeid);
    }

    @Override
    public void initListeners() {
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SchoolBean schoolBean = schoolList.get(position);
                // The selection is shown before the request is sent and is not undone if the
                // update fails.
                adapter.setSelectedId(schoolBean.getId());
                postSchool(schoolBean.getId());
            }
        });
    }

    public final void postSchool(int id){
        // The school id goes as a string with the field name "school".
        RetrofitClient.getAPIService().postUpdateProfile(id+"","school").enqueue(new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                Toast.makeText(SchoolSettingActivity.this,"修改成功",Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void onError(int code, String msg) {
                Toast.makeText(SchoolSettingActivity.this,msg,Toast.LENGTH_SHORT).show();
            }
        });
    }
    public final void loadSchools(String areaid,int gradeid) {
        apiService.getSchoolInfo(areaid,gradeid).enqueue(new HttpCallback<BaseResponse<List<SchoolBean>>>() {
            @Override
            public void onSuccess(Call<BaseResponse<List<SchoolBean>>> call, BaseResponse<List<SchoolBean>> response) {
                List<SchoolBean> s=response.getData();
                // A null or empty result adds nothing but still refreshes, so the list stays as it
                // was.
                if (s != null && s.size() != 0) {
                    schoolList.addAll(s);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int code, String msg) {
                Toast.makeText(SchoolSettingActivity.this.context, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting_school;
    }
}
