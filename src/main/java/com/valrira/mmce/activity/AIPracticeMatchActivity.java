/*
 * Runs one AI practice session: it fetches a practice set for the `mid` passed in the intent, then
 * pushes each question into a local exercise page in a WebView through `ExerciseWebBridge`. The
 * question is shown only once both the page has finished loading and the data has arrived, so
 * `onPageFinished` and the `initData` callback each check the other's flag. Picks made in the page
 * come back through the bridge callback and enable `tvChoose`. That button's label then steps from
 * 确定选择 to 下一题 or 完成, and these steps submit answers, load the next question or open the result
 * screen. A wrong answer fetches a recommended video, and a feedback dialog lets the user report a
 * question they have already answered.
 */
package com.valrira.mmce.activity;

import bridge.ExerciseWebBridge;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.util.AppVersionUtils;
import app.util.NetworkUtils;
import app.util.TimeUtils;
import app.util.UrlBlocker;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrira.mmce.R;
import com.valrira.mmce.adapter.SimpleRvAdapter;
import com.valrira.mmce.baseclass.BaseActivity;
import com.valrira.mmce.baseclass.BaseResponse;
import com.valrira.mmce.bean.AIPracticesBean;
import com.valrira.mmce.bean.RecommendVideoBean;
import com.valrira.mmce.bean.VideoIsOrderBean;
import com.valrira.mmce.callback.HttpCallback;
import com.valrira.mmce.net.RetrofitClient;
import com.valrira.mmce.utils.dialog.MyDailogBuilder;

import listener.GridItemSelectListener;

import prefs.SpUtils;

import com.squareup.picasso.Picasso;

import statusbar.StatusBarUtils;

import retrofit2.Call;

public class AIPracticeMatchActivity extends BaseActivity {

    @BindView(R.id.wv_exercise)
    WebView wvExercise;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.ll_exercise)
    LinearLayout llExercise;
    @BindView(R.id.tv_report)
    TextView tvReport;
    @BindView(R.id.tv_choose)
    TextView tvChoose;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_paractice_match)
    ImageView ivParacticeMatch;

    /**
     * Practice id read from the intent extras; it stays null if there are none, and it is sent
     * as-is to the first fetch.
     */
    private String mid;
    private AIPracticesBean practice;
    /**
     * The question currently on screen; `showQuestion`, submission, feedback and video lookup all
     * read it, and `loadNextPractice` replaces it.
     */
    private AIPracticesBean.QuestionBean question;
    /**
     * Set only from the first practice response and reused for every later request in the session.
     */
    private int qsId;
    /**
     * Feedback type chosen in the dialog; -1 means nothing has been picked yet.
     */
    private int selectedType = -1;
    private AlertDialog feedbackDialog;
    private FeedBackViewHolder feedbackHolder;
    private String vid = "";
    private String title = "";
    private ExerciseWebBridge jsBridge;
    /**
     * Option last reported by the page; while it is empty, `tvChoose` clicks do nothing.
     */
    private String choice = "";
    /**
     * Set once the page finishes loading, so the data callback knows whether it can show the
     * question itself.
     */
    private boolean pageLoaded;

    /**
     * Elapsed seconds on the current question, raised by `timerTask` and reset after each answer.
     */
    private int attemptCount = 0;
    private Handler handler = new Handler();
    /**
     * Reposts itself every 1000 ms, so `attemptCount` rises by about one per second until
     * `removeCallbacks` stops it.
     */
    private Runnable timerTask = new Runnable() {
        public void run() {
            // 在这里执行每秒要做的事情
            attemptCount++;
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 5013 from a launched activity gives feedback; any other code is ignored
        // here.
        if (resultCode == 5013) {
            Toast.makeText(context, "点播成功", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        // Removes the self-reposting timer so it does not keep running on the handler after the
        // activity is destroyed.
        handler.removeCallbacks(timerTask);
        super.onDestroy();
    }

    @Override
    public void initViews() {
        tvReport.setVisibility(View.GONE);
        Picasso.with(context).load(R.drawable.match_success_icon).into(ivParacticeMatch);
        // Creates `jsBridge`, which `initListeners` needs to exist before it can register the
        // bridge callback.
        initWebView();
    }

    /**
     * Fetches a video for the current question id and stores its `vid` and `title` for
     * `checkVideoOrder`; the page is asked to show the video entry only when data comes back.
     */
    private void loadRecommendVideo() {
        showLoadingDialog("正在加载中...");
        apiService.getRecommendVideoData(question.getId()).enqueue(new HttpCallback<BaseResponse<RecommendVideoBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<RecommendVideoBean>> call, BaseResponse<RecommendVideoBean> response) {
                dismissLoadingDialog();
                RecommendVideoBean bean = response.getData();
                if (bean != null) {
                    vid = bean.getVid();
                    title = bean.getTitle();
                    jsBridge.showVideo(title,true);
                }
            }

            @Override
            public void onError(int code, String msg) {
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Runs when the page reports a watch-video request and builds a `VideoFullActivity` intent
     * from the stored `vid` and `title`. Whether it starts depends on the network type: 1 plays at
     * once, -1 only shows a no-connection toast, and any other value needs the `CARD_NET_SWITCH`
     * preference.
     */
    private void checkVideoOrder() {
        showLoadingDialog("正在加载中...");
        apiService.getVideoIsOrderData(vid).enqueue(new HttpCallback<BaseResponse<VideoIsOrderBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<VideoIsOrderBean>> call, BaseResponse<VideoIsOrderBean> response) {
                VideoIsOrderBean bean = response.getData();
                dismissLoadingDialog();
                Intent videoIntent = new Intent(context, VideoFullActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("vid", vid);
                bundle.putString("title", title);
                bundle.putBoolean("canShare", false);
                videoIntent.putExtras(bundle);
                int netState = NetworkUtils.getNetworkType(context);//获取网络类型
                boolean canUseTraffic = SpUtils.getBoolean(context, "CARD_NET_SWITCH");
                switch (netState) {
                    case 1:
                        startActivity(videoIntent);
                        break;
                    case -1:
                        Toast.makeText(context, "无网络连接", Toast.LENGTH_SHORT).show();
                        break;
                    // With the preference off, the user gets a dialog that can only open settings,
                    // and the video does not start.
                    default:
                        if (canUseTraffic) {
                            startActivity(videoIntent);
                            Toast.makeText(context, "您正在使用流量观看", Toast.LENGTH_SHORT).show();
                        } else {
                            MyDailogBuilder trafficDialog = new MyDailogBuilder(context);
                            trafficDialog.setTitle("提示");
                            trafficDialog.setMessage("当前无wifi，是否允许用流量播放");
                            trafficDialog.showCancelButton();
                            trafficDialog.setConfirmButton("前往设置", new MyDailogBuilder.ConfirmListener() {
                                @Override
                                public void onClick3(AlertDialog dialog) {
                                    Intent settingIntent = new Intent(context, SettingActivity.class);
                                    startActivity(settingIntent);
                                    dialog.dismiss();
                                }
                            });
                            trafficDialog.createDialog();
                            trafficDialog.showDialog();
                        }
                        break;
                }

            }

            @Override
            public void onError(int code, String msg) {
                dismissLoadingDialog();
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Requests the question after the current one, using `qsId` and the current question's id. On
     * success it replaces both `practice` and `question` and redraws, and a null question leaves
     * the old one on screen.
     */
    private void loadNextPractice(){
        showLoadingDialog("加载中...");
        apiService.getNextAIPractices(qsId,question.getId()).enqueue(new HttpCallback<BaseResponse<AIPracticesBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<AIPracticesBean>> call, BaseResponse<AIPracticesBean> response) {
                dismissLoadingDialog();
                AIPracticesBean bean = response.getData();
                if (bean!=null){
                    practice = bean;
                    question = bean.getQuestion();
                    if (question != null) {
                        showQuestion();
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                dismissLoadingDialog();
            }
        });
    }

    private void initWebView() {

        jsBridge = new ExerciseWebBridge(context,wvExercise);

        // `onPageFinished` is one of the two places that can show the question; it covers the case
        // where the data arrived before the page did.
        wvExercise.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                pageLoaded = true;
                if (question!=null){
                    tvReport.setVisibility(View.VISIBLE);
                    showQuestion();
                }
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                // The URL is lowercased before the block check, and that lowercased string is also
                // what gets passed to the default handling.
                url = url.toLowerCase();
                if (UrlBlocker.isBlocked(context, url)) {
                    // An empty response with null MIME type, encoding and data stops the blocked
                    // resource from loading.
                    return new WebResourceResponse(null, null, null);
                } else {
                    return super.shouldInterceptRequest(view, url);
                }
            }

            // Newer WebView versions call this overload; it hands the URL string to the overload
            // above, so both go through the same blocking.
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                return shouldInterceptRequest(view, request.getUrl().toString());
            }
        });

        String ua = wvExercise.getSettings().getUserAgentString();
        wvExercise.getSettings().setSavePassword(false);
        wvExercise.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Appends the output of `ContentFormatter.format(500)` to the default user agent instead
        // of replacing it.
        wvExercise.getSettings().setUserAgentString(ua + app.util.ContentFormatter.format(500));
        wvExercise.getSettings().setJavaScriptEnabled(true);
        wvExercise.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // Exposes the bridge to the page's JavaScript under the name `android`.
        wvExercise.addJavascriptInterface(jsBridge, "android");
        // `TEXT_AUTOSIZING` exists only from API 19; older versions fall back to `NORMAL`.
        if (Build.VERSION.SDK_INT >= 19) {
            try {
                wvExercise.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            wvExercise.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        }

        wvExercise.setWebChromeClient(new WebChromeClient());
        wvExercise.loadUrl("https://activity.practice.example/onceDayExercise/onceDayExercise.html");
    }

    /**
     * Requires `question`, `practice` and the question's options to be non-null. Values go to
     * `setContent` by position, and the last argument is the question's description field.
     */
    private void showQuestion() {
        String index = question.getIndex();
        String count = question.getCount();
        String difficult = question.getDifficult();
        String total = practice.getScore();
        AIPracticesBean.QuestionBean.OptionsBean options = question.getOptions();
        String content = question.getQuestion();
        String choiceA = options.getA();
        String choiceB = options.getB();
        String choiceC = options.getC();
        String choiceD = options.getD();
        String answer = question.getDescription();
        jsBridge.setContent(index,count,difficult,total,content,choiceA,choiceB,choiceC,choiceD,answer);
    }

    /**
     * Builds a new dialog every time it is called and binds its views after `showDialog`, because
     * the custom view only exists in the window at that point.
     */
    public void showFeedbackDialog() {
        String[] mDatas = getResources().getStringArray(R.array.question_type);
        View feedbackView = LayoutInflater.from(context).inflate(R.layout.dialog_course_feedback, null, false);
        MyDailogBuilder builder = new MyDailogBuilder(context);
        builder.setCustomView(feedbackView, true);
        builder.setWidthRatio(0.84f);
        builder.createDialog();
        feedbackDialog = builder.showDialog();
        // Clearing `FLAG_ALT_FOCUSABLE_IM` lets the description EditText inside the dialog bring
        // up the soft keyboard.
        feedbackDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        feedbackHolder = new FeedBackViewHolder(feedbackDialog);
        feedbackHolder.rvQuestionType.setAdapter(new SimpleRvAdapter(context, R.layout.item_dialog_cfb, mDatas));
        feedbackHolder.rvQuestionType.setLayoutManager(new GridLayoutManager(context, 3));

        feedbackHolder.rvQuestionType.addOnItemTouchListener(new GridItemSelectListener(feedbackHolder.rvQuestionType) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                super.onItemClick(vh);
                // Grid positions are zero-based but types start at 1; tapping the third cell
                // (position 2) stores type 3.
                selectedType = selectedPosition + 1;
            }
        });

        feedbackHolder.iconFeedbackClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                feedbackDialog.dismiss();
            }
        });

        // Reset on every show, so a type picked in an earlier dialog cannot be submitted.
        selectedType = -1;
        feedbackHolder.tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Accepts types 0 through 5, and the description must be longer than 10
                // characters; exactly 10 is rejected.
                if (selectedType >= 0 && selectedType < 6) {
                    if (feedbackHolder.editDesc.getText().toString().length() > 10) {
                        postExerciseFeedback(question.getId(), selectedType);
                    } else {
                        Toast.makeText(context, "请输入问题描述，且内容不低于10个字符", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(context, "请选择问题类型", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Sends the picked option for the current question. Scoring and the result display happen
     * locally in the click handler and do not wait for this reply.
     */
    private void submitAnswer(){
        showLoadingDialog("提交中...");
        apiService.submitAnswer(qsId,question.getId(),choice).enqueue(new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                dismissLoadingDialog();
            }

            @Override
            public void onError(int code, String msg) {
                dismissLoadingDialog();
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void initListeners() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tvReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reporting is only allowed once the current question has been answered.
                if (question.isdo()){
                    showFeedbackDialog();
                }else{
                    Toast.makeText(context,"做完此习题才能报错",Toast.LENGTH_SHORT).show();
                }
            }
        });

        jsBridge.setCallback(new ExerciseWebBridge.ExerciseCallback() {
            @Override
            public void onAction() {

            }
            @Override
            public void onChoiceSelected(String choice) {
                // Bridge callbacks from page JavaScript arrive on a WebView background thread, so
                // the field write and view updates are moved to the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AIPracticeMatchActivity.this.choice = choice;
                        tvChoose.setTextColor(0xFFFFFFFF);
                        tvChoose.setEnabled(true);
                    }
                });
            }
            @Override
            public void onWatchVideo() {
                checkVideoOrder();
            }
        });

        tvChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button's current label picks the action, which makes it a three-state
                // machine: 确定选择, then 下一题 or 完成.
                if (!TextUtils.isEmpty(choice)){
                    if (tvChoose.getText().equals("确定选择")){
                        submitAnswer();
                        handler.removeCallbacks(timerTask);
                        question.setIsdo(true);
                        question.setChoice(choice);
                        // Forces at least one second so the time shown is never zero, for example
                        // when the timer was never started.
                        if (attemptCount == 0){
                            attemptCount ++;
                        }
                        // The stored choice is uppercased before it is compared with the answer
                        // key, so a lowercase "b" matches "B".
                        if (question.getChoice().toUpperCase().equals(question.getAnswer())){
                            showResult(TimeUtils.formatClock(attemptCount),true);
                        }else {
                            showResult(TimeUtils.formatClock(attemptCount),false);
                        }
                        attemptCount = 0;
                        // `isNext` decides whether the next press loads another question or
                        // finishes the session.
                        if (!question.isNext()){
                            tvChoose.setText("完成");
                        }else{
                            tvChoose.setText("下一题");
                        }
                    }else if (tvChoose.getText().equals("下一题")){
                        loadNextPractice();
                        tvChoose.setText("确定选择");
                        // Stays disabled and greyed until the page reports a new pick through
                        // `onChoiceSelected`.
                        tvChoose.setEnabled(false);
                        tvChoose.setTextColor(ContextCompat.getColor(context,R.color.srt_font_color));
                        // Restarts the per-question timer; the handler removed it when the answer
                        // was confirmed.
                        handler.postDelayed(timerTask, 1000);
                    }else if (tvChoose.getText().equals("完成")){
                        // Result code 5029 is returned to the caller before this activity opens
                        // the result screen and closes.
                        setResult(5029);
                        Intent intent = new Intent(context,AIPracticeResultActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("qs_id",qsId);
                        bundle.putString("mid",mid);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        finish();
                    }
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        // Makes the status bar transparent as a side effect, because the base class asks for the
        // layout id.
        StatusBarUtils.setStatusBarColor(this, Color.TRANSPARENT);
        return R.layout.activity_aiparacticematch;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent!=null){
            Bundle bundle = intent.getExtras();
            if (bundle!=null){
                mid = bundle.getString("mid");
            }
        }
        // Marks when the request starts so the exercise panel can be held back for at least 2
        // seconds overall.
        long startTime = System.currentTimeMillis();
        apiService.getAIPractices(mid).enqueue(new HttpCallback<BaseResponse<AIPracticesBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<AIPracticesBean>> call, BaseResponse<AIPracticesBean> response) {
                AIPracticesBean bean = response.getData();
                if (bean!=null){
                    practice = bean;
                    qsId = bean.getQs_id();
                    question = bean.getQuestion();
                    // Shows the question here only if the page has already loaded; otherwise
                    // `onPageFinished` shows it.
                    if (pageLoaded && question != null) {//页面先加载完时在这里显示题目
                        tvReport.setVisibility(View.VISIBLE);
                        showQuestion();
                    }

                    long endTime = System.currentTimeMillis();
                    long consumeTime = endTime - startTime;
                    // Pads the wait up to 2 seconds: a reply after 500 ms posts the reveal 1500 ms
                    // later, and a reply after 2500 ms reveals the panel at once.
                    if (consumeTime < 2000) {
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                llExercise.setVisibility(View.VISIBLE);
                            }
                        }, 2000 - consumeTime);
                    } else {
                        llExercise.setVisibility(View.VISIBLE);
                    }
                }
            }

            // On failure the panel is never made visible, and only the error message is shown.
            @Override
            public void onError(int code, String msg) {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void postExerciseFeedback(int qid, final int type) {
        // The user's text gets a source line and the app version name appended before it is sent
        // along with the question id, type and the fixed value 3.
        String content = feedbackHolder.editDesc.getText().toString() + "\n 来源:android \n" + AppVersionUtils.getVersionName(context);
        RetrofitClient.getAPIService().postExcerciseFeedback(qid, type, 3, content).enqueue(new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                Toast.makeText(context, "问题已提交成功，我们会尽快核查解决，谢谢您的帮助与支持", Toast.LENGTH_SHORT).show();
                // The dialog closes only on success, so after an error the typed text stays in
                // place for another try.
                feedbackDialog.dismiss();
            }

            @Override
            public void onError(int code, String msg) {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Passes the answer key, the stored choice and the formatted time to the page; only a wrong
     * answer triggers the recommended-video lookup.
     */
    public void showResult(String time,boolean right) {
        jsBridge.showResult(question.getAnswer(),question.getChoice(),time);
        if (!right) loadRecommendVideo();
    }

    /**
     * Holds the feedback dialog's views, bound from the dialog's window by ButterKnife; create it
     * only after the dialog is showing.
     */
    static class FeedBackViewHolder {
        @BindView(R.id.icon_feedback_close)
        TextView iconFeedbackClose;
        @BindView(R.id.rv_question_type)
        RecyclerView rvQuestionType;
        @BindView(R.id.edit_desc)
        EditText editDesc;
        @BindView(R.id.tv_sure)
        TextView tvSure;

        public FeedBackViewHolder(Dialog dialog) {
            ButterKnife.bind(this, dialog);
        }
    }
}
