/*
 * Hosts two child fragments in one container and lets a radio group in the top bar choose which
 * one is shown. loadData builds both children with the same Bundle (subject 2) and adds only the
 * first one. initViews fills radioButtons in the group's child order, and the checked-change
 * listener turns a checked id into an index into fragments. switchFragment then hides the current
 * child and adds or shows the chosen one. The status bar is set to white when the view is created
 * and again whenever the page is unhidden, and analytics page start and end calls wrap each
 * resumed period.
 */
package com.valrira.mmce.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import lifecycle.ActivityLifecycle;

import com.valrira.mmce.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import statusbar.StatusBarUtils;

import base.BaseFragment;

/**
 * Description:题库Fragment，在看题和做题两个子页面间切换
 */
public class PracticeFragment extends BaseFragment implements ActivityLifecycle {

       public FrameLayout frameLayoutQuestionbankContainer;
       public RelativeLayout relativelayoutQuestionbankTopBar;
       public RadioGroup radioGroupQuestionbankChoose;
       public RadioButton radioButtonQuestionbankLookQuestion;
       public RadioButton radioButtonQuestionbankDoQuestion;

        public int subject;
        /**
         * Index into fragments of the child now on screen; it starts at 0 because loadData adds
         * fragments.get(0) first.
         */
        public int currentIndex = 0;
        public List<Fragment> fragments = new ArrayList<>();
        /**
         * Filled in initViews in the radio group's child order, so radioButtons[i] selects
         * fragments.get(i).
         */
        public RadioButton[] radioButtons;

        @Override
        public void initListeners() {
            radioGroupQuestionbankChoose.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // Finds the checked button's position by comparing ids, and that position is
                    // used as the fragment index; checking the group's second child gives
                    // switchFragment(1). radioButtons must already hold an entry for every child
                    // of the group.
                    for(int i=0;i<radioGroupQuestionbankChoose.getChildCount();i++){
                        if(radioButtons[i].getId()==checkedId){
                            switchFragment(i);
                        }
                    }
                }
            });
        }

        @Override
        public void loadData() {
            // The subject value is fixed here and given to both children through the shared Bundle
            // under the key "subject".
            subject = 2;
            Fragment fragment0 = new LookExerciseFragment();
            Bundle data = new Bundle();//数据
            data.putInt("subject",subject);
            fragment0.setArguments(data);
            fragments.add(fragment0);

            Fragment fragment1 = new DoExerciseFragment();
            fragment1.setArguments(data);
            fragments.add(fragment1);

            // Only the first child is attached now; switchFragment adds the second child the first
            // time it is chosen.
            getChildFragmentManager().beginTransaction().add(R.id.frameLayoutQuestionbankContainer,fragments.get(0)).commit();
        }

    @Override
    public void lazyLoad(boolean isVisible) {
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // onCreateView sets the color only once, so it is set again each time this page becomes
        // visible after being hidden.
        if(hidden==false){
            StatusBarUtils.setStatusBarColor(getActivity(), ContextCompat.getColor(context, R.color.white));
        }
    }

    @Override
       public void onPause() {
           // The same page label is used in onResume and onPause, so each start call is paired
           // with a matching end call.
           MobclickAgent.onPageEnd("题库页面（题目展示）");
           super.onPause();
       }

       @Override
       public void onResume() {
           MobclickAgent.onPageStart("题库页面（题目展示）");
           super.onResume();
       }


        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container){
            StatusBarUtils.setStatusBarColor(getActivity(), ContextCompat.getColor(context, R.color.white));
            return inflater.inflate(R.layout.exercise_fragment, container, false);
        }

        @Override
        public void initViews(View view){
            String[]radioButtonTexts = getResources().getStringArray(R.array.paractice_radiobutton_txt);
            // The array is sized from the string array, but the loop below runs to the group's
            // child count, so the string array needs at least as many entries as the group has
            // buttons.
            radioButtons = new RadioButton[radioButtonTexts.length];

            for(int i=0;i<radioGroupQuestionbankChoose.getChildCount();i++){
                radioButtons[i] = (RadioButton) radioGroupQuestionbankChoose.getChildAt(i);
                radioButtons[i].setText(radioButtonTexts[i]);
            }
        }
    //切换Fragment
    public void switchFragment(int index){
        // Hides rather than removes the current child, so each child keeps its state across
        // switches. A child that is not yet added is added to the container, and one already added
        // is just shown.
        FragmentTransaction transaction =getChildFragmentManager().beginTransaction();
        Fragment currentFragment = fragments.get(currentIndex);
        Fragment nextFragment = fragments.get(index);
        if(!nextFragment.isAdded()){
            transaction.hide(currentFragment).add(R.id.frameLayoutQuestionbankContainer,nextFragment);
        }else {
            transaction.hide(currentFragment).show(nextFragment);
        }
        transaction.commit();
        // Updated only after the commit so that the next switch hides the child that is now
        // visible.
        currentIndex =index;
    }
}
