/*
 * Shows a subject's question bank as two tabs, one for viewing exercises and one for doing them,
 * each a fragment in one container. initData reads the subject, gives both fragments the same
 * argument bundle and adds the first one. switchTab then hides the current fragment and either
 * adds or shows the chosen one, so each fragment is created once and kept alive. The radio group's
 * checked-change listener maps the checked button's id to its index and calls switchTab.
 */
package com.valrira.mmce.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.valrira.mmce.R;
import com.valrira.mmce.baseclass.BaseActivity;
import com.valrira.mmce.fragment.DoExerciseFragment;
import com.valrira.mmce.fragment.LookExerciseFragment;
import com.valrira.mmce.view.IconTextView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class QuestionBankSActivity extends BaseActivity {
    public IconTextView textViewQuestionbankBackIcon;
    public RelativeLayout relativeLayoutQuestionbankBack;
    public RadioGroup radioGroupQuestionbankChoose;
    public RadioButton radioButtonQuestionbankLookQuestion;
    public RadioButton radioButtonQuestionbankDoQuestion;
    public RelativeLayout relativelayoutQuestionbankTopBar;
    public FrameLayout frameLayoutQuestionbankContainer;
    /**
     * Index in fragments of the fragment currently shown; switchTab hides it before showing the
     * next one.
     */
    public int currentIndex = 0;
    public List<Fragment> fragments = new ArrayList<>();
    public int subject;
    /**
     * Sized from the tab text array but filled up to the radio group's child count, so the group
     * must not have more children than the array has texts.
     */
    public RadioButton[] tabButtons;

    @Override
    public int getLayoutId() {
        return R.layout.activity_question_bank_s;
    }

    @Override
    public void initViews() {
        String[] tabTexts = getResources().getStringArray(R.array.question_bank_tabs);
        tabButtons = new RadioButton[tabTexts.length];
        for (int i = 0; i < radioGroupQuestionbankChoose.getChildCount(); i++) {
            tabButtons[i] = (RadioButton) radioGroupQuestionbankChoose.getChildAt(i);
            tabButtons[i].setText(tabTexts[i]);
        }
    }

    @Override
    public void initListeners() {
        relativeLayoutQuestionbankBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        radioGroupQuestionbankChoose.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                for (int i = 0; i < radioGroupQuestionbankChoose.getChildCount(); i++) {
                    if (tabButtons[i].getId() == checkedId) {
                        switchTab(i);
                    }
                }
            }
        });

    }

    @Override
    public void onPause() {
        MobclickAgent.onPageEnd("题库页面（题目展示）");
        super.onPause();
    }

    @Override
    public void onResume() {
        MobclickAgent.onPageStart("题库页面（题目展示）");
        super.onResume();
    }

    @Override
    public void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Without extras, subject stays 0; a missing key also gives 0 from getInt.
            subject = bundle.getInt("subject");
        }

        Fragment lookExerciseFragment = new LookExerciseFragment();
        Bundle lookExerciseBundle = new Bundle();
        lookExerciseBundle.putInt("subject", subject);
        lookExerciseFragment.setArguments(lookExerciseBundle);
        fragments.add(lookExerciseFragment);

        Fragment doExerciseFragment = new DoExerciseFragment();
        // Reuses the same Bundle, so both fragments receive the same subject.
        doExerciseFragment.setArguments(lookExerciseBundle);
        fragments.add(doExerciseFragment);

        // Only the first fragment is added here; the second is added on its first switchTab.
        getSupportFragmentManager().beginTransaction().add(R.id.frameLayout_questionbank_container, fragments.get(0)).commit();
    }

    public void switchTab(int index) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        Fragment from = fragments.get(currentIndex);
        Fragment to = fragments.get(index);
        // Adding on the first visit and only showing afterwards keeps each fragment instance alive
        // between tab switches instead of recreating it.
        if (!to.isAdded()) {
            ft.hide(from).add(R.id.frameLayout_questionbank_container, to);
        } else {
            ft.hide(from).show(to);
        }
        ft.commit();
        // Updated after commit so the next switch hides the fragment just shown.
        currentIndex = index;
    }
}
