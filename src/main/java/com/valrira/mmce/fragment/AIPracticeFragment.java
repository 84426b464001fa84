/*
 * Asks the server whether this is the user's first AI practice and shows one of two child
 * fragments in ll_container based on the answer. The status is reloaded each time this fragment
 * becomes visible and whenever a returning activity reports result code 5029. Each show method
 * hides the other child if it is visible, then adds its own child the first time it is needed. On
 * later calls the statistics child is refreshed instead of being added again. The status bar
 * colour is set when the view is created and again whenever the fragment is unhidden.
 */
package com.valrira.mmce.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import lifecycle.ActivityLifecycle;

import com.valrira.mmce.R;
import com.valrira.mmce.baseclass.BaseResponse;
import com.valrira.mmce.bean.IsFirstPracticeBean;
import com.valrira.mmce.callback.HttpCallback;

import statusbar.StatusBarUtils;

import retrofit2.Call;

import base.BaseFragment;

public
class AIPracticeFragment extends BaseFragment implements ActivityLifecycle {

    /**
     * Assigned by AIPracticeFragment_ViewBinding from R.id.ll_container.
     */
    public LinearLayout llContainer;

    /**
     * Both children start as null and are created by their show methods, so a null value means
     * that child was never added.
     */
    public FirstInAIFragment firstInAIFragment;
    public StatisticsAIFragment statisticsAIFragment;




    @Override
    public void initViews(View view) {

    }

    @Override
    public void initListeners() {

    }

    @Override
    public void loadData() {
        /*判断是否第一次ai刷题，走不同页面*/
        loadFirstPracticeStatus();
    }

    public final void loadFirstPracticeStatus() {
        apiService.isFirstPractice().enqueue(new HttpCallback<BaseResponse<IsFirstPracticeBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<IsFirstPracticeBean>> call, BaseResponse<IsFirstPracticeBean> result) {
                IsFirstPracticeBean data = result.getData();
                // If data is null, neither show method runs and the current child stays as it is.
                if (data != null) {
                    int status = data.getStatus();
                    // Only a status of exactly 1 shows the first-practice child. Any other value,
                    // such as 0 or 2, shows the statistics child.
                    if (status==1) {
                        showFirstInFragment();
                    } else {
                        showStatisticsFragment();
                    }
                }
            }

            // Errors are ignored, so the child already on screen stays as it is.
            @Override
            public void onError(int code, String msg) {
            }
        });
    }

    // 显示第一次AI刷题界面
    public final void showFirstInFragment() {
        if (statisticsAIFragment != null && statisticsAIFragment.isVisible()) {
            // commitAllowingStateLoss lets this commit run from the network callback even after
            // the host's state has been saved.
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.hide(statisticsAIFragment);
            transaction.commitAllowingStateLoss();
        }

        // Once created, the first-practice child is never added again, so a repeat call does not
        // stack a second instance under the same tag.
        if (firstInAIFragment == null) {
            firstInAIFragment = new FirstInAIFragment();
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.add(R.id.ll_container, firstInAIFragment, "FirstInAIFragment");
            transaction.commitAllowingStateLoss();
        }

    }
    // 显示非第一次AI刷题界面
    public final void showStatisticsFragment() {
        if (firstInAIFragment!=null&&firstInAIFragment.isVisible()){
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.hide(firstInAIFragment);
            transaction.commitAllowingStateLoss();
        }

        if (statisticsAIFragment==null){
            statisticsAIFragment=new StatisticsAIFragment();
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.add(R.id.ll_container,statisticsAIFragment,"StatisticsAIFragment");
            transaction.commitAllowingStateLoss();
        }else{
            // The statistics child already exists, so it reloads its data here instead of being
            // added again.
            statisticsAIFragment.refresh();
        }
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        StatusBarUtils.setStatusBarColor(getActivity(), Color.parseColor("#295cef"));
        return inflater.inflate(R.layout.fragment_ai_practice,container,false);
    }

    /**
     * The status is fetched again on every transition to visible, which can swap the shown child.
     */
    @Override
    public void onVisible(boolean isVisible) {
        if (isVisible) {
            loadData();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so any request that returns 5029 triggers a reload.
        if (resultCode==5029){
            loadFirstPracticeStatus();
        }
    }

    // fragment隐藏状态改变的时候
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only a change to shown reapplies the colour, restoring the value set in onCreateView.
        if (!hidden) {
            StatusBarUtils.setStatusBarColor(getActivity(), Color.parseColor("#295cef"));
        }
    }
}
