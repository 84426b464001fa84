/*
 * AI study report page. loadData requests the report through apiService, and its success callback
 * fills the subject and module label, the assessment text and author, and the report list.
 * buildReportItems turns each result entry into a root TreeItem with child sections. Only the
 * first child of each root goes into the flat list given to the adapter, and all children are
 * attached to their root. The subjectId and moduleId taken from the response are the extras sent
 * by the two click handlers. initViews must have created reportItems and adapter before a response
 * arrives.
 */
package com.valrira.mmce.fragment;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrira.mmce.R;
import com.valrira.mmce.activity.AIPracticeMatchActivity;
import com.valrira.mmce.activity.AISubjectChooseActivity;
import com.valrira.mmce.adapter.RvAIReportAdapter;
import com.valrira.mmce.baseclass.BaseResponse;
import com.valrira.mmce.bean.AIPracticeReportBean;
import com.valrira.mmce.bean.ReportListData;
import com.valrira.mmce.bean.TreeItem;
import com.valrira.mmce.callback.HttpCallback;

import app.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import retrofit2.Call;

import base.BaseFragment;

/**
 * @ClassName StatisticsAIFragment
 * @Description AI课程学习统计页面
 */
public class StatisticsAIFragment extends BaseFragment
{

    public View statusBar;
    public RecyclerView rvPracticeStatistic;
    public TextView tvComment;
    public TextView tvAuthor;
    public TextView tvSubjectGrade;

    public TextView tvTitle;
    public LinearLayout llSubjectGrade;
    public TextView tvOpenAiStudy;


    /**
     * Null until a response with a module arrives; the click handlers send whatever value these
     * hold at the moment of the click.
     */
    public String subjectId;
    public String moduleId;

    /**
     * Flat list shown by adapter; it is created once in initViews and cleared and refilled in
     * place by buildReportItems.
     */
    public List<TreeItem<ReportListData>> reportItems;
    public RvAIReportAdapter adapter;
     /**
     * 填充数据
     */
    @Override
    public void loadData()
    {
        // The request is asynchronous and the views change only in onSuccess. onError is empty, so
        // after a failure the page keeps whatever it showed before.
        apiService.getAIPracticeReport()
                .enqueue(new HttpCallback<BaseResponse<AIPracticeReportBean>>()
                {
                    @Override
                    public void onSuccess(Call<BaseResponse<AIPracticeReportBean>> call, BaseResponse<AIPracticeReportBean> response)
                    {
                        AIPracticeReportBean bean = response.getData();
                        if(bean != null){
                            List<AIPracticeReportBean.ResultBean> result;
                            AIPracticeReportBean.ModuleBeanX module = bean.getModule();
                            if(module != null){
                                // setFlags replaces all paint flags, leaving only underline and
                                // anti-aliasing on this text view.
                                tvSubjectGrade.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG |Paint.ANTI_ALIAS_FLAG);
                                // Expects both the nested subject and the nested module to be
                                // present; subject name "A" and module name "B" display as 【A B】.
                                tvSubjectGrade.setText("【" + module.getSubject().getName()+" "+module.getModule().getName() + "】");
                                subjectId = module.getSubject().getId();
                                moduleId = module.getModule().getId();
                            }
                            AIPracticeReportBean.AssessBean assess = bean.getAssess();
                            if(assess != null){
                                tvComment.setText(assess.getContent());
                                tvAuthor.setText(assess.getAuthor());
                            }
                            result = bean.getResult();
                            // A null result leaves the previous list on screen, while an empty
                            // list clears it through buildReportItems.
                            if(result != null){
                                buildReportItems(result);
                            }
                        }
                    }
                    @Override
                    public void onError(int code, String msg)
                    {
                    }
                });
    }
    /**
     * 刷新
     */
    public void refresh()
    {
        // Refreshing simply repeats the whole request; the page state is replaced only when it
        // succeeds.
        loadData();
    }
    public final void buildReportItems(List<AIPracticeReportBean.ResultBean> enties){
        // Clears the list instance that initViews passed to the adapter, rather than creating a
        // new list.
        reportItems.clear();
        for(AIPracticeReportBean.ResultBean m : enties){
            // Every root gets a new random UUID string, so item ids differ after each reload.
            TreeItem<ReportListData> root = new TreeItem<>(1,false,true,1, UUID.randomUUID().toString());
            reportItems.add(root);
            root.setData(new ReportListData(m.getName()));
            List<AIPracticeReportBean.ResultBean.ModuleBeanXX>  items =  m.getModule();
            // An entry with a null or empty module list becomes a root with no children list.
            if(items != null && items.size() != 0){
                List<TreeItem<ReportListData>> tmpList = new ArrayList<>();
                for(int i =0;i<items.size();i++){
                    TreeItem<ReportListData> section = new TreeItem<>(2,false,false,2, UUID.randomUUID().toString());
                    section.setParentBean(root);
                    AIPracticeReportBean.ResultBean.ModuleBeanXX item = items.get(i);
                    section.setData(new ReportListData(item.getName(),
                            item.getNumber(),
                            item.getRate()));
                    // Only the first section goes into the flat list, marked visible by default,
                    // but every section is added to tmpList. A result with 3 modules adds the root
                    // and section 0 to reportItems, and the root holds all 3 as children.
                    if(i==0){
                        section.setVisibleDefault(true);
                        reportItems.add(section);
                    }
                    tmpList.add(section);
                }
                root.setChildrenList(tmpList);
            }
        }
        // Hands the rebuilt list to the adapter so the screen shows the new rows.
        adapter.replaceItems(reportItems);
    }
    /**
     * 每次从别的fragment切换回来都要执行这个方法
     */
    @Override
    public void onHiddenChanged(boolean hidden)
    {
        super.onHiddenChanged(hidden);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container)
    {
        View view = inflater.inflate(R.layout.ai_practice_statistic_fragment, container, false);
        return view;
    }


    @Override
    public void initViews(View view)
    {
        // Stretches the status bar placeholder to the full screen width.
        statusBar.getLayoutParams().width = ScreenUtils.getScreenWidth(context);
        reportItems = new ArrayList<>();
        adapter = new RvAIReportAdapter(context,reportItems);
        rvPracticeStatistic.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        rvPracticeStatistic.setAdapter(adapter);
        // Durations, in milliseconds, for the RecyclerView's default item animator, which animates
        // rows being added, removed, moved or changed.
        rvPracticeStatistic.getItemAnimator().setAddDuration(100);
        rvPracticeStatistic.getItemAnimator().setRemoveDuration(100);
        rvPracticeStatistic.getItemAnimator().setMoveDuration(200);
        rvPracticeStatistic.getItemAnimator().setChangeDuration(100);
    }

    @Override
    public void initListeners() {
        tvOpenAiStudy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转AI练习匹配界面
                Intent intent = new Intent(context,AIPracticeMatchActivity.class);
                Bundle bundle = new Bundle();
                // Sends the module id under "mid"; the extra is null if no report has loaded yet.
                bundle.putString("mid",moduleId);
                intent.putExtras(bundle);
                // Request codes 5018 and 5019 tell the two launches apart when a result comes back
                // to this fragment.
                startActivityForResult(intent,5018);
            }
        });
        tvSubjectGrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转AI科目选择界面
                Intent intent = new Intent(context,AISubjectChooseActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("sid",subjectId);
                bundle.putString("mid",moduleId);
                intent.putExtras(bundle);
                startActivityForResult(intent,5019);
            }
        });
    }

}
