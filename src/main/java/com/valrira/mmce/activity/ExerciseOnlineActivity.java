/*
 * Runs one online exercise session for a video. Question data comes from the API, while a bundled
 * HTML page renders it through ExerciseWebBridge, and showQuestion fills both once each has
 * arrived. The answerState field decides what btnNext does: fetch a question, or reveal the answer
 * in the page and post it with the elapsed time. Each submission adds credits to currentExercise,
 * and when the session ends a result dialog opens with share and lottery actions. A second dialog
 * sends feedback about the current question, keyed by questionId.
 */
package com.valrira.mmce.activity;

import bridge.ExerciseWebBridge;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.util.AppKeyCleaner;
import app.util.AppVersionUtils;
import app.util.ContentFormatter;
import app.util.ElapsedTimer;
import app.util.ScoreNotifier;
import app.util.UrlBlocker;

import butterknife.ButterKnife;

import listener.GridItemSelectListener;

import com.valrira.mmce.R;
import com.valrira.mmce.adapter.SimpleRvAdapter;
import com.valrira.mmce.baseclass.BaseResponse;
import com.valrira.mmce.bean.ExcersizeResultBean;
import com.valrira.mmce.bean.ExerciseBean;
import com.valrira.mmce.bean.SubmitAnswerData;
import com.valrira.mmce.callback.HttpCallback;
import com.valrira.mmce.net.RetrofitClient;
import com.valrira.mmce.utils.dialog.MyDailogBuilder;
import com.valrira.mmce.view.IconTextView;
import com.valrira.mmce.view.TopBar;

import java.util.Arrays;

import retrofit2.Call;

public class ExerciseOnlineActivity extends ShareActivity {

    /**
     * Video being practised. It is read from the "vid" extra, is 0 if that extra is absent, and is
     * sent with every question and result request.
     */
    public int vid;
    /**
     * Id of the question on screen. showQuestion sets it, and the next fetch, the submission and
     * the feedback all use it. It stays 0 until the first question shows.
     */
    public int questionId;
    public String selectedAnswer; //用户所选答案
    public int answerState; //0初始状态1已作答2看结果

    /**
     * Set once the HTML page finishes loading. Together with currentExercise, it decides which of
     * the two async paths calls showQuestion.
     */
    public boolean pageLoaded;
    /**
     * Lottery chances from the last result. It must be set before showResultDialog reads it to
     * enable the lottery button.
     */
    public int lotteryCount;

    /**
     * Latest question payload. Its answered credits are updated locally after each submission.
     */
    public ExerciseBean currentExercise;

    public WebView webviewExercise;
    public TopBar tb;
    public RelativeLayout rlMultiple;
    public ImageView ivMultiple;
    public ImageView ivAnswerResult;
    public TextView tvAnswerResult;
    public RelativeLayout rlAnswerResult;
    public RelativeLayout rlBuleBg;
    public IconTextView iconHard;
    public IconTextView iconTime;
    public TextView tvTime;
    public TextView tvHard;
    public IconTextView iconCridits;
    public TextView tvCredits;
    public IconTextView iconRightrate;
    public TextView tvCorrectDegree;
    public TextView tvCount;
    public Button btnNext;
    public Button btnEnd;
    public ExerciseWebBridge jsBridge;
    public TextView tvMultiple;

    public ElapsedTimer timer;//计时器
    public int questionType=-1;//-1表示没有选择类型
    /**
     * Value of the "from" extra, passed on to the share dialog.
     */
    public String source;
    public AlertDialog feedbackDialog;
    public FeedBackViewHolder feedbackViewHolder;
    public AlertDialog resultDialog;
    public ResultDialogViewHolder resultDialogViewHolder;

    @Override
    public int getLayoutId() {
        return R.layout.activity_exercise;
    }

    @Override
    public void initData() {
        // Stored on start and removed in onDestroy, so the key exists only while this screen is
        // alive.
        AppKeyCleaner.put(this,"APP_SHARE_KEY",4);
        Intent intent = getIntent();
        vid = intent.getIntExtra("vid", 0);
        source=intent.getStringExtra("from");
        // This request runs alongside the page load started in initViews, and whichever finishes
        // last shows the question.
        loadQuestion();
    }

    @Override
    public void initViews() {
        setupWebView();
        timer = new ElapsedTimer(context);
        // tvTime shows the running time, and submitAnswer reads the elapsed value from this timer.
        timer.initDisplay("mm:ss:S", tvTime);
    }

    /**
     * Fetches the session summary and fills the result dialog. It runs when a submission ends the
     * session or when btnEnd is pressed.
     */
    public final void loadExerciseResult() {
        apiService.getExcersizeResult(vid).enqueue(new HttpCallback<BaseResponse<ExcersizeResultBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<ExcersizeResultBean>> call, final BaseResponse<ExcersizeResultBean> response) {
                ExcersizeResultBean result = response.getData();

                // Order matters here: showResultDialog reads lotteryCount and creates
                // resultDialogViewHolder, which the lines below fill.
                lotteryCount = result.getIslottery();
                showResultDialog(result.getComplete());

                //set defeat rate with custom color
                String beat = "你击败了全球"+result.getDefeat()+"%"+"的人";
                // Finds the percentage so that only it is coloured. For a defeat value of 35, the
                // prefix is six characters long, so the span covers indexes 6 to 9, which is the
                // text "35%".
                int defeatStart =beat.indexOf( result.getDefeat()+"%");
                int defeatEnd = defeatStart+(result.getDefeat()+"%").length();
                SpannableStringBuilder builder = new SpannableStringBuilder(beat);
                ForegroundColorSpan buleSpan = new ForegroundColorSpan(getResources().getColor(R.color.qmui_config_color_blue));
                builder.setSpan(buleSpan,defeatStart,defeatEnd,Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                resultDialogViewHolder.tvBeat.setText(builder);
                //set cridits
                resultDialogViewHolder.tvCridits.setText(result.getCredits());
                //set right rate
                resultDialogViewHolder.tvRightrate.setText(result.getCorrect_rate()+"%");
                //set result image
                int[] imgs={R.drawable.exercise_result_013,R.drawable.exercise_result_023
                ,R.drawable.exercise_result_033,R.drawable.exercise_result_043,R.drawable.exercise_result_053};
                // getEx picks one of the five images, so it has to be between 0 and 4.
                int index = result.getEx();
                session.loadImage(imgs[index], resultDialogViewHolder.imageStatus, Color.parseColor("#ffccd7e1"));
                //set result share
                resultDialogViewHolder.btnShare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showShareDialog(context,false,result,source);
                    }
                });
            }

            @Override
            public void onError(int errorCode, String msg) {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Requests a question of the video, passing the current questionId. The reply lands in
     * currentExercise and is shown at once only if the page is already loaded.
     */
    public void loadQuestion() {
        apiService.getVideoQuestion(vid, questionId, 0).enqueue(new HttpCallback<BaseResponse<ExerciseBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<ExerciseBean>> call, final BaseResponse<ExerciseBean> response) {
                currentExercise = response.getData();
                if (pageLoaded) {
                    showQuestion();
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                // Error code 40001 also disables btnNext, so no further questions can be
                // requested. Other errors only show the message.
                if (errorCode == 40001) {
                    btnNext.setEnabled(false);
                }
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 初始化webshow
     */
    public final void setupWebView() {
        // The bridge pushes content into the page and carries the page's callbacks back;
        // initListeners attaches those callbacks.
        jsBridge = new ExerciseWebBridge(context, webviewExercise);

        webviewExercise.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // If the question arrived before the page, it has been held until this point.
                pageLoaded = true;
                if (currentExercise != null) {
                    showQuestion();
                }
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                // The lower-cased URL is both checked against UrlBlocker and passed on to the
                // default handling.
                String lowerCaseUrl = url.toLowerCase();
                if (UrlBlocker.isBlocked(context, lowerCaseUrl)) {
                    // A response with no MIME type, encoding or data gives the page an empty
                    // result instead of the resource.
                    return new WebResourceResponse(null, null, null);
                }
                return super.shouldInterceptRequest(view, lowerCaseUrl);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // Forwards to the string overload, so requests arriving through either overload
                // get the same blocking.
                return shouldInterceptRequest(view, request.getUrl().toString());
            }
        });

        String userAgentString = webviewExercise.getSettings().getUserAgentString();
        // Appends a suffix built by ContentFormatter to the default user agent used for the page's
        // requests.
        webviewExercise.getSettings().setUserAgentString(userAgentString + ContentFormatter.format(500));
        webviewExercise.getSettings().setJavaScriptEnabled(true);
        webviewExercise.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // Exposes jsBridge to page scripts as the global object "android".
        webviewExercise.addJavascriptInterface(jsBridge, "android");
        //配置文字自动缩放
        if (Build.VERSION.SDK_INT >= 19) {
            webviewExercise.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        } else {
            webviewExercise.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        }
        webviewExercise.setWebChromeClient(new WebChromeClient());
        // Loads the bundled page; onPageFinished then marks it as ready.
        webviewExercise.loadUrl("file:///android_asset/questionWeb/onlineExercise.html");
    }

    /**
     * 提交答案，此时题目应该在显示结果的状态
     */
    public void submitAnswer() {
        showLoadingDialog("正在提交...");
        // Converts to whole seconds, truncating: 75400 ms elapsed gives 75. The value is read
        // before the timer is stopped.
        int seconds = (int) (timer.getElapsed() / 1000);
        String timeSec="timeSec"+seconds;
        timer.stop();
        apiService.postSubmitAnswer(questionId,selectedAnswer,seconds).enqueue(new HttpCallback<BaseResponse<SubmitAnswerData>>() {
            @Override
            public void onSuccess(Call<BaseResponse<SubmitAnswerData>> call, final BaseResponse<SubmitAnswerData> response) {
                // Result code 5016 is set on every successful submission, so the caller receives
                // it even if the user leaves before finishing.
                setResult(5016);
                dismissLoadingDialog();
                SubmitAnswerData data = response.getData();
                int credits = data.getCredits();
                int level_up = data.getLevel_up();
                int complete= data.getComplete();
                int istrue = data.getIstrue();
                int multiple = data.getMultiple();
                String correctRate=data.getCorrect_rate();
                tvCorrectDegree.setText("准确率"+correctRate+"%");

                // Credits are added locally. For example, 8 answered plus 2 earned against a total
                // of 10 gives 10 == 10, so the result loads. A level_up or complete flag of 1 also
                // ends the session.
                currentExercise.setAnswered_credits(currentExercise.getAnswered_credits()+credits);
                int answeredCredits = currentExercise.getAnswered_credits();
                int totalCredits = currentExercise.getTotal_credits();
                if (answeredCredits==totalCredits
                        ||level_up==1
                        ||complete==1) {
                    loadExerciseResult();
                }

                rlAnswerResult.setVisibility(View.VISIBLE);
                // istrue greater than 0 selects the correct-answer image and text; otherwise the
                // wrong-answer ones are used.
                session.loadImage(istrue>0?R.drawable.exercise_002:R.drawable.exercise_001,ivAnswerResult);
                tvAnswerResult.setText(istrue>0?"恭喜你~回答正确":"啊哦~回答错了哟");
                // The result banner hides itself 700 ms later.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        rlAnswerResult.setVisibility(View.GONE);
                    }
                },700);
                // State 2 makes the next btnNext press fetch a new question.
                answerState=2;
                btnNext.setText("下一题");
                if(istrue>0){//答对了分数才有
                    // Wrong answers skip both the score popup and the credits text. The rate text
                    // above is updated either way.
                    ScoreNotifier.show(context,credits,multiple);
                    tvCredits.setText(answeredCredits + "/" +totalCredits);
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                // answerState stays 1, so pressing btnNext again reveals the answer and submits
                // once more.
                dismissLoadingDialog();
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 显示请选择题目答案
     */
    public final void showQuestion() {
        // Does nothing until a question has been loaded.
        if (currentExercise != null) {
            String question = null;
            String a = null;
            String b = null;
            String c = null;
            String d = null;
            String explain = null;
            final ExerciseBean exercise = currentExercise;
            final ExerciseBean.QuestionBean question1 = exercise.getQuestion();
            // Recorded here so that submissions and feedback refer to the question now displayed.
            questionId = question1.getId();
            final ExerciseBean.QuestionBean.OptionsBean options = question1.getOptions();
            String[] hards = getResources().getStringArray(R.array.hards);
            String[] hardsCode = getResources().getStringArray(R.array.hardsCode);
            String hard = question1.getHard();
            // hardsCode and hards are parallel arrays: the index of the code in hardsCode picks
            // the display text at the same index in hards, so hard must be one of those codes.
            String questionHard = hards[Arrays.asList(hardsCode).indexOf(hard)];

            iconHard.setText(questionHard);
            tvHard.setText(hard);
            tvCredits.setText(currentExercise.getAnswered_credits() + "/" + currentExercise.getTotal_credits());
            // The timer restarts for every question shown.
            timer.restart();
            tvCorrectDegree.setText("正确率"+currentExercise.getCorrect_rate()+"%");
            question = question1.getQuestion();
            a = options.getA();
            b = options.getB();
            c = options.getC();
            d = options.getD();
            explain = question1.getDescription();
            // The page renders the question, the four options and the explanation.
            jsBridge.setContent(question, a, b, c, d, explain);
            tvCount.setText(currentExercise.getCurrent() + "/" + currentExercise.getTotal());
            // Back to state 0. Until an option is picked, btnNext fetches another question without
            // submitting.
            answerState = 0;
            btnNext.setText("下一题");
        }
    }


    @Override
    public void initListeners() {
        tb.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ExerciseRuleActivity.class);
                startActivity(intent);
            }
        });

        // Picking an option in the page moves to state 1 and relabels btnNext as the confirm
        // action.
        jsBridge.setCallback(new ExerciseWebBridge.ExerciseCallback() {
            @Override
            public void onAnswerSelected(String answer) {
                selectedAnswer = answer;
                answerState = 1;
                btnNext.setText("确定");
            }

            @Override
            public void onSubmit() {
            }

            @Override
            public void onFeedback() {
                showFeedbackDialog();
            }
        });

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // State 0 or 2 fetches a question. State 1 first reveals the correct answer in the
                // page, then posts the selection.
                switch (answerState) {
                    case 0:
                        loadQuestion();
                        break;
                    case 1:
                        if (currentExercise != null) {
                            jsBridge.showResult(currentExercise.getQuestion().getAnswer());
                            submitAnswer();
                        }
                        break;
                    case 2:
                        loadQuestion();
                        break;
                }
            }
        });

        btnEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ends the session on demand, using the same result dialog.
                loadExerciseResult();
            }
        });
    }

    /*显示结果对话框*/

    public final void showResultDialog( int final_conmplete) {
        // Builds a new dialog on every call and replaces resultDialogViewHolder, so
        // loadExerciseResult has to call this before touching the holder.
        LayoutInflater inflater= LayoutInflater.from(context);
        View contentView = inflater.inflate(R.layout.dailog_exercise_result,null,false);
        //show dialog with style
        MyDailogBuilder builder = new MyDailogBuilder(context,R.style.MyDialog);
        builder.setCustomView(contentView,true);
        builder.setWidthRatio(0.84f);
        builder.createDialog();
        resultDialog = builder.showDialog();

        resultDialogViewHolder=new ResultDialogViewHolder(resultDialog);
        //set button state
        resultDialogViewHolder.btnGoOn.setEnabled(final_conmplete==1?false:true);
        resultDialog.setCancelable(final_conmplete==1?false:true);
        resultDialogViewHolder.btnLottery.setEnabled(lotteryCount >0?true:false);
        //set onclick
        resultDialogViewHolder.btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Returns result code 5017 with the launching intent and closes the screen.
                setResult(5017,getIntent());
                finish();
            }
        });
        resultDialogViewHolder.btnLottery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, LotteryActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("hasLotteryCount", lotteryCount);
                bundle.putString("vid", vid + "");
                intent.putExtras(bundle);
                // Request code 5009 is matched in onActivityResult.
                startActivityForResult(intent, 5009);
            }
        });
        resultDialogViewHolder.btnGoOn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resultDialog.dismiss();
            }
        });
        resultDialogViewHolder.ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resultDialog.dismiss();
            }
        });
    }

    public static class ResultDialogViewHolder {
        public LinearLayout llContent;
        public TextView tvBeat;
        public IconTextView ivCancel;
        public Button btnNext;
        public Button btnGoOn;
        public Button btnLottery;
        public Button btnShare;
        public TextView tvCridits;
        public TextView tvRightrate;
        public ImageView imageStatus;
        /**
         * Binding happens after showDialog, once the dialog's content view exists.
         */
        public ResultDialogViewHolder(Dialog view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 5009) {
            // Any return from the lottery disables the lottery button, whatever its result code.
            resultDialogViewHolder.btnLottery.setEnabled(false);
        }
    }

    /*显示题目反馈对话框*/
    public final void showFeedbackDialog() {

        // typelist fills the grid, and hintlist holds the hint for each type at the same index.
        String[] typelist=getResources().getStringArray(R.array.questionTypelist);
        String[] hintlist=getResources().getStringArray(R.array.questionTypeHint);

        LayoutInflater inflater= LayoutInflater.from(context);
        View contentView = inflater.inflate(R.layout.dailog_question_feedback,null,false);
        //show dialog with style
        MyDailogBuilder builder = new MyDailogBuilder(context);
        builder.setCustomView(contentView,true);
        builder.setWidthRatio(0.84f);
        builder.createDialog();
        feedbackDialog = builder.showDialog();
        // Clearing FLAG_ALT_FOCUSABLE_IM lets the dialog's EditText bring up the soft keyboard.
        feedbackDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        feedbackViewHolder=new FeedBackViewHolder(feedbackDialog);
        feedbackViewHolder.rvQuestionType.setAdapter(new SimpleRvAdapter(context, R.layout.item_fbk_questiontype , typelist));
        feedbackViewHolder.rvQuestionType.setLayoutManager(new GridLayoutManager(context,3));
        feedbackViewHolder.rvQuestionType.addOnItemTouchListener(new GridItemSelectListener(feedbackViewHolder.rvQuestionType){
            @Override
            public void onItemSelected(RecyclerView.ViewHolder v) {
                super.onItemSelected(v);
                // Types are sent 1-based, so the first grid item becomes type 1.
                questionType=selectedPosition+1;
                //当用户选择完类型之后，需要提高相应的提示
                feedbackViewHolder.editDesc.setHint(hintlist[selectedPosition]);
            }
        });
        feedbackViewHolder.iconFeedbackClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                feedbackDialog.dismiss();
            }
        });
        // Reset every time the dialog opens so an earlier choice doesn't carry over; -1 fails the
        // check in tvSure.
        questionType=-1;//初始化题目类型
        feedbackViewHolder.tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Requires a chosen type and a description longer than 10 characters; exactly 10
                // characters is refused.
                if(questionType<0||questionType>5){
                    Toast.makeText(context,"请选择问题类型",Toast.LENGTH_SHORT).show();
                }else if(feedbackViewHolder.editDesc.getText().toString().length()<=10){
                    Toast.makeText(context,"请输入问题描述，且内容不低于10个字符",Toast.LENGTH_SHORT).show();
                }else{
                    submitFeedback(questionId,questionType);
                }
            }
        });
    }

    /*提交问答题反馈*/
    public final void submitFeedback(int questionId, int questionType) {
        // The description is sent with a source tag and the app version name appended. The value 3
        // is passed as a fixed argument.
        String content = feedbackViewHolder.editDesc.getText().toString()+"\n 来源:android \n"+ AppVersionUtils.getVersionName(this);
        RetrofitClient.getAPIService().postExcerciseFeedback(questionId,questionType,3,content).enqueue(new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                Toast.makeText(context,"问题已提交成功，我们会尽快核查解决，谢谢您的帮助与支持",Toast.LENGTH_SHORT).show();
                // On error the dialog stays open, so the typed text is kept for a retry.
                feedbackDialog.dismiss();
            }

            @Override
            public void onError(int code, String msg) {
                Toast.makeText(context,msg,Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Fields are filled by ExerciseOnlineActivity$FeedBackViewHolder_ViewBinding when the
     * constructor calls ButterKnife.bind.
     */
    public static class FeedBackViewHolder {
        public TextView iconFeedbackClose;
        public RecyclerView rvQuestionType;
        public EditText editDesc;
        public TextView tvSure;

        public FeedBackViewHolder(Dialog view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the key stored in initData.
        AppKeyCleaner.remove(this,"APP_SHARE_KEY");
    }

}
