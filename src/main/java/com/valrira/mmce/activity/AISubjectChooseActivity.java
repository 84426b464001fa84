/*
 * Lets the user pick a subject and then one of its modules from two three-column grids, sends the
 * chosen module to the server, and opens the practice-match screen with it. initView builds both
 * grids and reads the starting sid and mid from the intent extras. loadData fetches the subjects
 * for sid, with their modules, and marks the starting selection. The click listeners keep sid,
 * mid, the modules list and both adapters' selected positions in step. A 5029 result from the next
 * screen is passed back to this screen's caller, which then closes.
 */
package com.valrira.mmce.activity;

import com.valrira.mmce.R;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import listener.RecyclerItemClickListener;

import butterknife.BindView;

import com.valrira.mmce.adapter.RvModuleChooseAdapter;
import com.valrira.mmce.adapter.RvSubjectChooseAdapter;
import com.valrira.mmce.baseclass.BaseActivity;
import com.valrira.mmce.baseclass.BaseResponse;
import com.valrira.mmce.bean.SubjectAndModuleBean;
import com.valrira.mmce.callback.HttpCallback;

import app.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

import statusbar.StatusBarUtils;

import decoration.SpacingItemDecoration;

import retrofit2.Call;

public class AISubjectChooseActivity extends BaseActivity {

    @BindView(R.id.rv_module)
    RecyclerView rvModule;
    @BindView(R.id.rv_subject)
    RecyclerView rvSubject;
    @BindView(R.id.tv_open_ai_practice)
    TextView tvOpenAiPractice;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Replaced by the server's list in loadData; the click listeners index into whichever list is
     * current.
     */
    private List<SubjectAndModuleBean.SubjectsBean> subjects;
    private RvSubjectChooseAdapter subjectAdapter;
    private List<SubjectAndModuleBean.SubjectsBean.ModulesBean> modules;
    private RvModuleChooseAdapter moduleAdapter;
    /**
     * Used for the fetch only when the launching intent has no extras; a bundle without "sid" sets
     * it to null instead.
     */
    private String sid = "2";
    /**
     * Id of the chosen module; it is the value sent to the server and passed on to the next
     * screen.
     */
    private String mid;            //对应 moudles 里的 id

    @Override
    public int getLayoutId() {
        StatusBarUtils.setStatusBarColor(this, 0);
        return R.layout.activity_ai_subject_choose;
    }

    @Override
    public void initListener() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        rvSubject.addOnItemTouchListener(new RecyclerItemClickListener(rvSubject) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                int position = vh.getAdapterPosition();
                // Tapping the subject that is already selected does nothing, so the current module
                // choice is kept.
                if (position != subjectAdapter.getSelectedPosition()) {
                    subjectAdapter.setSelectedPosition(position);
                    // The module selection returns to index 0 without a notify, because the module
                    // list is swapped just below; mid is set to the first module's id so the
                    // highlight and mid agree.
                    moduleAdapter.setSelectedPositionNoNotify(0);  //刷新科目时默认选择第一个元素
                    sid = subjects.get(position).getId();
                    modules = subjects.get(position).getModules();
                    // A subject with no modules leaves mid at the previous subject's module id.
                    if (modules != null && modules.size() != 0) {
                        mid = modules.get(0).getId();
                    }
                    moduleAdapter.replaceItems(modules);
                }
            }
        });

        rvModule.addOnItemTouchListener(new RecyclerItemClickListener(rvModule) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                int position = vh.getAdapterPosition();
                // modules here is the list last given to moduleAdapter, so the tapped position
                // maps to the same module in both.
                moduleAdapter.selectPosition(position);
                mid = modules.get(position).getId();
            }
        });

        tvOpenAiPractice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                showLoadingDialog("正在加载中...");
                // 设置修改的科目
                apiService.setSubjectAndModule(mid).enqueue(new HttpCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                        dismissLoadingDialog();
                        Intent startIntent = new Intent(context, AIPracticeMatchActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("mid", mid);
                        startIntent.putExtras(bundle);
                        // Request code 5020 is not checked on return; onActivityResult acts on the
                        // result code alone.
                        startActivityForResult(startIntent, 5020);
                    }

                    @Override
                    public void onError(int errorCode, String msg) {
                        dismissLoadingDialog();
                    }
                });
            }
        });

    }

    @Override
    public void initView() {

        subjects = new ArrayList<>();
        subjectAdapter = new RvSubjectChooseAdapter(context, subjects);
        rvSubject.setNestedScrollingEnabled(false);
        rvSubject.setLayoutManager(new GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false));
        rvSubject.addItemDecoration(new SpacingItemDecoration(DensityUtil.dp2px(context, 16), DensityUtil.dp2px(context, 20)));
        rvSubject.setAdapter(subjectAdapter);

        modules = new ArrayList<>();
        moduleAdapter = new RvModuleChooseAdapter(context, modules);
        rvModule.setNestedScrollingEnabled(false);
        rvModule.setLayoutManager(new GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false));
        rvModule.addItemDecoration(new SpacingItemDecoration(DensityUtil.dp2px(context, 16), DensityUtil.dp2px(context, 20)));
        rvModule.setAdapter(moduleAdapter);

        // Extras override the defaults. A missing "sid" key yields null, which makes loadData fall
        // back to the first subject.
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                sid = bundle.getString("sid");
                mid = bundle.getString("mid");
            }
        }
    }

    @Override
    public void loadData() {
        showLoadingDialog("正在加载中...");

        // The fetch uses sid as set by initView, either the default or the value from the extras.
        apiService.getSubjectAndModule(sid).enqueue(new HttpCallback<BaseResponse<SubjectAndModuleBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<SubjectAndModuleBean>> call,
                                  BaseResponse<SubjectAndModuleBean> response) {

                SubjectAndModuleBean data = response.getData();
                if (data != null) {
                    // Both adapters were built with empty lists; they are refreshed only below,
                    // and only when this list is non-empty.
                    subjects = data.getSubjects();
                    if (subjects != null && subjects.size() != 0) {
                        // Example: sid "2" matching the subject at index 1 selects it and loads
                        // its modules. A mid matching module j selects j. An empty mid takes the
                        // first module's id. A mid matching no module leaves the module selection
                        // and mid unchanged.
                        if (!TextUtils.isEmpty(sid)) {
                            for (int i = 0; i < subjects.size(); i++) {
                                if (subjects.get(i).getId().equals(sid)) {
                                    subjectAdapter.setSelectedPositionNoNotify(i);
                                    modules = subjects.get(i).getModules();
                                    if (modules != null && !TextUtils.isEmpty(mid)) {
                                        for (int j = 0; j < modules.size(); j++) {
                                            if (modules.get(j).getId().equals(mid)) {
                                                moduleAdapter.setSelectedPositionNoNotify(j);
                                                break;
                                            }
                                        }

                                    } else if (modules != null && modules.size() != 0) {
                                        mid = modules.get(0).getId();
                                    }
                                    break;
                                }
                            }
                        } else {
                            sid = subjects.get(0).getId();
                            modules = subjects.get(0).getModules();
                            if (modules != null && modules.size() != 0) {
                                mid = modules.get(0).getId();
                            }
                        }
                        subjectAdapter.replaceItems(subjects);
                        // If sid matched no subject, modules is still the list it held before the
                        // fetch, so the module grid may be shown empty.
                        moduleAdapter.replaceItems(modules);
                    }
                }
                // Reached on every success path, including null data and an empty subject list, so
                // the loading dialog never stays open.
                dismissLoadingDialog();

            }

            @Override
            public void onError(int errorCode, String msg) {
                dismissLoadingDialog();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is forwarded to this screen's caller and this screen closes, so a 5029
        // result from the match screen skips this one on the way back.
        if (resultCode == 5029) {
            setResult(5029);
            finish();
        }
    }
}
