/*
 * Shows the result of an AI practice exam for one question set and lets the user leave, try again
 * or open a recommended course. initViews prepares a horizontal course list over suggestList and
 * initListeners wires the buttons. initData and onNewIntent both call fetchAiResult, which reads
 * the ids from the intent, requests the result and fills the views in its success callback. The
 * level highlight is kept between loads: the three levelXxxView fields remember which views were
 * painted blue, so the next load can repaint them grey before marking the new level.
 */
package com.valrira.mmce.activity;

import com.valrira.mmce.R;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import listener.RecyclerItemClickListener;

import com.valrira.mmce.adapter.RvAIRecommendCourseAdapter;
import com.valrira.mmce.baseclass.BaseActivity;
import com.valrira.mmce.baseclass.BaseResponse;
import com.valrira.mmce.bean.AIPracticeResultBean;
import com.valrira.mmce.callback.HttpCallback;

import app.util.DensityUtil;
import util.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

import statusbar.StatusBarUtils;

import retrofit2.Call;

/**
 * AI模考结果
 */
public class AIPracticeResultActivity extends BaseActivity {
    /**
     * AIPracticeResultActivity_ViewBinding assigns these view fields and throws if any of them is
     * missing from the layout.
     */
    public TextView tvFinalMarks;
    public TextView tvSubject;
    public TextView tvModule;
    public ImageView ivLevel;
    public TextView tvFirstLevel;
    public TextView tvFirstLevelRank;
    public TextView tvSecondLevel;
    public TextView tvSecondLevelRank;
    public TextView tvThirdLevel;
    public TextView tvThirdLevelRank;
    public TextView tvForthLevel;
    public TextView tvForthLevelRank;
    public TextView tvFifthLevel;
    public TextView tvFifthLevelRank;
    public TextView tvEasyMarks;
    public TextView tvSimpleMarks;
    public TextView tvNormalMarks;
    public TextView tvHardMarks;
    public TextView tvInsaneMarks;
    public TextView tvComment;
    public TextView tvAuthor;
    public TextView tvBackHost;
    public TextView tvPracticeAgain;
    public RecyclerView rvRecommendCourse;
    public LinearLayout llLevel;
    public TextView tvSecondFirstLevel;
    public TextView tvSecondSecondLevel;
    public TextView tvSecondThirdLevel;
    public TextView tvSecondForthLevel;
    public TextView tvSecondFifthLevel;
    public LinearLayout llSecondIntoLevel;
    public FrameLayout flQuestionLevel;
    public LinearLayout llMarks;
    public TextView tvEasyRank;
    public TextView tvSimpleRank;
    public TextView tvNormalRank;
    public TextView tvHardRank;
    public TextView tvInsaneRank;
    public ImageView ivBack;
    public TextView tvTitle;
    public LinearLayout llLevelDown;
    public LinearLayout llLevelUp;

    /**
     * Read from the "qs_id" extra. It stays 0 if no extras have arrived, and that 0 is still sent
     * with the request.
     */
    public int questionSetId;       //试题id
    /**
     * Read from the "mid" extra and passed on unchanged to the match activity when the user tries
     * again; null until an intent with extras is read.
     */
    public String practiceId;  //试题模块id
    public RvAIRecommendCourseAdapter recommendAdapter;
    /**
     * This is the same list object the adapter holds. Item clicks index into it, so it is swapped
     * together with replaceItems.
     */
    public List<AIPracticeResultBean.SuggestBean> suggestList;

    /**
     * Null until a load reaches level 1 to 5. After that they point at the last highlighted views,
     * even when a later level falls to default.
     */
    public TextView levelTextView,//记录当前等级序号
            levelRankView,//记录当前等级排名序号
            levelExtraView;//记录当前等级底纹

    @Override
    public int getLayoutId() {
        // Runs each time the base class asks for the layout id, so the status bar colour is set as
        // a side effect of that call.
        StatusBarUtils.setStatusBarColor(this, 0);
        return R.layout.activity_ai_practice_result;
    }

    @Override
    public void initViews() {
        suggestList = new ArrayList<>();
        // Starts empty; courses appear only after fetchAiResult gets a non-null suggest list.
        recommendAdapter = new RvAIRecommendCourseAdapter(context, suggestList);

        rvRecommendCourse.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // The 13dp gap is converted to pixels for the screen density before it is passed to the
        // decoration.
        rvRecommendCourse.addItemDecoration(new SpaceItemDecoration(context, 0,
                DensityUtil.dp2px(context, 13.0F), 0));
        rvRecommendCourse.setAdapter(recommendAdapter);
    }

    @Override
    public void initListeners() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Behaves exactly like the back arrow: both just finish this activity.
        tvBackHost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvPracticeAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //再来一次逻辑
                Intent intent = new Intent(context, AIPracticeMatchActivity.class);
                // The retry screen gets the same practice id this result was loaded with. This
                // activity is not finished, so it stays behind the new one.
                Bundle bundle = new Bundle();
                bundle.putString("mid", practiceId);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        //推荐课程点击事件
        rvRecommendCourse.addOnItemTouchListener(new RecyclerItemClickListener(rvRecommendCourse) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder) {
                // The position comes from the adapter, so it matches suggestList only while the
                // list and the adapter's items hold the same data, which the success callback
                // keeps in step.
                int position = holder.getAdapterPosition();
                Intent intent = new Intent(context, VideoDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("cid", suggestList.get(position).getId());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    @Override
    public void initData() {
        fetchAiResult(getIntent());
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reloads with the newly delivered intent, so a reused instance shows the new result.
        fetchAiResult(intent);
    }

    public final void fetchAiResult(Intent intent) {
        //获取传递过来的id
        if (intent != null) {
            // If the intent or its extras are null, the previous ids are kept and the last request
            // is repeated.
            Bundle extras = intent.getExtras();
            if (extras != null) {
                questionSetId = extras.getInt("qs_id");
                practiceId = extras.getString("mid");
            }
        }
        // Both onSuccess and onError dismiss this dialog.
        showLoadingDialog("加载中...");
        apiService.getAIPracticeResult(questionSetId).enqueue(new HttpCallback<BaseResponse<AIPracticeResultBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<AIPracticeResultBean>> call, BaseResponse<AIPracticeResultBean> response) {
                AIPracticeResultBean result = response.getData();
                if (result != null) {
                    //根据first区分显示
                    if (result.getFirst() == 0) {//隐藏等级
                        llLevel.setVisibility(View.GONE);
                        flQuestionLevel.setVisibility(View.GONE);
                        llMarks.setVisibility(View.GONE);
                        llSecondIntoLevel.setVisibility(View.VISIBLE);
                    } else {
                        llLevel.setVisibility(View.VISIBLE);
                        flQuestionLevel.setVisibility(View.VISIBLE);
                        llMarks.setVisibility(View.VISIBLE);
                        llSecondIntoLevel.setVisibility(View.GONE);
                    }
                    AIPracticeResultBean.RecordBean recordBean = result.getRecord();
                    // Falls back to level 1 when the record is missing, so the first level is
                    // highlighted.
                    String levels = "1";
                    if (recordBean != null) {
                        tvSubject.setText(recordBean.getSubject());
                        tvModule.setText(recordBean.getModule());
                        tvFinalMarks.setText(recordBean.getScore() + "分");
                        levels = recordBean.getLevel(); //获取对应等级
                    }
                    // Repaints the views highlighted by the previous load in their normal greys;
                    // on the first load they are null and this step is skipped. Example: a reload
                    // going from level 3 to level 5 turns tvThirdLevel, tvThirdLevelRank and
                    // tvSecondThirdLevel back to #333333, #999999 and #b3b3b3, and then the
                    // fifth-level views turn #4286F5.
                    if (levelTextView != null && levelRankView != null && levelExtraView != null) {
                        levelTextView.setTextColor(Color.parseColor("#333333"));
                        levelRankView.setTextColor(Color.parseColor("#999999"));
                        levelExtraView.setTextColor(Color.parseColor("#b3b3b3"));
                    }
                    switch (levels) {//根据级别选择
                        // Each case sets the level picture, paints that level's name, rank and
                        // second-row label blue, and records those three views for the next reset.
                        case "1":
                            ivLevel.setImageResource(R.drawable.pic_one);

                            tvFirstLevel.setTextColor(Color.parseColor("#4286F5"));
                            tvFirstLevelRank.setTextColor(Color.parseColor("#4286F5"));
                            tvSecondFirstLevel.setTextColor(Color.parseColor("#4286F5"));

                            levelTextView = tvFirstLevel;
                            levelRankView = tvFirstLevelRank;
                            levelExtraView = tvSecondFirstLevel;
                            break;
                        case "2":
                            ivLevel.setImageResource(R.drawable.pic_two);
                            tvSecondLevel.setTextColor(Color.parseColor("#4286F5"));
                            tvSecondLevelRank.setTextColor(Color.parseColor("#4286F5"));
                            tvSecondSecondLevel.setTextColor(Color.parseColor("#4286F5"));

                            levelTextView = tvSecondLevel;
                            levelRankView = tvSecondLevelRank;
                            levelExtraView = tvSecondSecondLevel;
                            break;
                        case "3":
                            ivLevel.setImageResource(R.drawable.pic_three);
                            tvThirdLevel.setTextColor(Color.parseColor("#4286F5"));
                            tvThirdLevelRank.setTextColor(Color.parseColor("#4286F5"));
                            tvSecondThirdLevel.setTextColor(Color.parseColor("#4286F5"));

                            levelTextView = tvThirdLevel;
                            levelRankView = tvThirdLevelRank;
                            levelExtraView = tvSecondThirdLevel;
                            break;
                        case "4":
                            ivLevel.setImageResource(R.drawable.pic_four);
                            tvForthLevel.setTextColor(Color.parseColor("#4286F5"));
                            tvForthLevelRank.setTextColor(Color.parseColor("#4286F5"));
                            tvSecondForthLevel.setTextColor(Color.parseColor("#4286F5"));

                            levelTextView = tvForthLevel;
                            levelRankView = tvForthLevelRank;
                            levelExtraView = tvSecondForthLevel;
                            break;
                        case "5":
                            ivLevel.setImageResource(R.drawable.pic_five);
                            tvFifthLevel.setTextColor(Color.parseColor("#4286F5"));
                            tvFifthLevelRank.setTextColor(Color.parseColor("#4286F5"));
                            tvSecondFifthLevel.setTextColor(Color.parseColor("#4286F5"));

                            levelTextView = tvFifthLevel;
                            levelRankView = tvFifthLevelRank;
                            levelExtraView = tvSecondFifthLevel;
                            break;
                        // A level outside 1 to 5 changes neither the picture nor any colour, and
                        // the stored views keep pointing at the ones just reset.
                        default:
                            break;
                    }
                    List<AIPracticeResultBean.QSetBean> qSet = result.getQ_set();
                    // Marks are filled only when exactly five entries come back, indexed 0 to 4 as
                    // easy, simple, normal, hard and insane. Any other size leaves the previous
                    // text.
                    if (qSet != null && qSet.size() == 5) {
                        tvEasyMarks.setText(qSet.get(0).getGet() + "分");
                        tvSimpleMarks.setText(qSet.get(1).getGet() + "分");
                        tvNormalMarks.setText(qSet.get(2).getGet() + "分");
                        tvHardMarks.setText(qSet.get(3).getGet() + "分");
                        tvInsaneMarks.setText(qSet.get(4).getGet() + "分");
                    }
                    AIPracticeResultBean.AssessBean assess = result.getAssess();
                    if (assess != null) {
                        tvComment.setText(assess.getContent());
                        tvAuthor.setText(assess.getAuthor());
                    }
                }
                // Recommendations are applied whenever result itself is non-null, even if its
                // other parts were absent.
                List<AIPracticeResultBean.SuggestBean> suggest = result != null ? result.getSuggest() : null;
                if (suggest != null) { //获取推荐课程
                    // The field is replaced by the server list and the adapter gets that same
                    // list, which keeps click positions and shown items aligned.
                    suggestList = suggest;
                    recommendAdapter.replaceItems(suggestList);
                }
                dismissLoadingDialog();
            }

            @Override
            public void onError(int e, String message) {
                // On failure only the dialog is closed; the views keep whatever they showed
                // before.
                dismissLoadingDialog();
            }
        });
    }
}
