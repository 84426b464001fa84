/*
 * Runs a multiple-choice practice screen whose questions are rendered by a local HTML page inside
 * a WebView and driven from Java. Once the page finishes loading, the question set for the video
 * id is fetched, and the first question is pushed into the page through JavaScript calls. The page
 * reports user actions back through the WebBridge object, and each action becomes a numbered
 * Message for messageHandler. That handler then checks answers, advances the index or leaves the
 * screen on the main thread. currentIndex and questionList are the shared state that every step
 * reads to decide which question is shown.
 */
package com.valrira.mmce.activity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.valrira.mmce.R;
import com.valrira.mmce.baseclass.BaseActivity;
import com.valrira.mmce.baseclass.BaseResponse;
import com.valrira.mmce.bean.OnlineExcerciseData;
import com.valrira.mmce.callback.HttpCallback;
import com.valrira.mmce.view.IconTextView;
import com.valrira.mmce.view.TopBar;

import app.util.JsEscaper;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * Each question's difficulty and position are shown in native views, while its text, options and
 * analysis are rendered by the page.
 */
public class ReExerciseActivity2 extends BaseActivity {

    public TopBar topbar;
    public TextView tvTitlename;
    public IconTextView iconGrade;
    public TextView tvGrade;
    public TextView tvMaxnum;
    public TextView tvProgress;
    public WebView webviewContent;
    public ScrollView scrollView;
    public ProgressBar progressBar;
    public TextView imageLogo;

    public LinearLayout layoutProgress;
    public FrameLayout layoutLoading;
    public RelativeLayout layoutBuleBg;
    public ImageView imageAnswerResult;
    public TextView tvAnswerResult;
    public RelativeLayout layoutAnswerResult;
    public RelativeLayout LayoutAll;

    /**
     * Read from the "vid" intent extra and passed unchanged to getQuestion.
     */
    public String videoId;

    /**
     * Starts empty in initData and is filled by loadQuestions; currentIndex is a zero-based
     * position into it.
     */
    public List<OnlineExcerciseData.QuestionsBean> questionList;
    /**
     * Cached size used only for the "/N" total label; navigation checks questionList.size()
     * instead.
     */
    public int questionCount;
    public int currentIndex = 0;
    public WebBridge jsBridge;
    /**
     * Created on the thread that constructs the activity, so bridge calls, which WebView makes off
     * the main thread, get their UI work run here. Codes 2 to 6 map to the bridge methods
     * paintComplete, confirmClick, skipClick, nextClick and exerciseEnd.
     */
    public Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Code 0 is accepted but does nothing.
                case 0:

                    break;
                case 2:
                    scrollView.scrollTo(0, 0);
                    break;
                case 3:
                    // The loading dialog shown here is dismissed at the end of checkAnswer.
                    showLoadingDialog("正在提交");
                    checkAnswer(msg.getData().getString("answerStr"));
                    break;
                case 4:

                    // Skip moves on without touching the result overlay, while code 5 also hides
                    // it.
                    advanceQuestionNoHide();
                    break;
                case 5:

                    advanceQuestion();
                    break;
                case 6:

                    onBackPressed();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void initData() {
        // Requires the launching intent to carry extras; a missing bundle throws here.
        videoId = getIntent().getExtras().getString("vid");
        questionList = new ArrayList<>();

    }

    @Override
    public void initViews() {
        initWebView();
    }

    @Override
    public void initListeners() {

    }

    private void loadQuestions() {
        // Failures only show a toast, so the page stays empty and the screen stays open.
        apiService.getQuestion(videoId).enqueue(new HttpCallback<BaseResponse<OnlineExcerciseData>>() {
            @Override
            public void onError(int errorCode, String msg) {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Call<BaseResponse<OnlineExcerciseData>> call, BaseResponse<OnlineExcerciseData> response) {
                OnlineExcerciseData data = response.getData();
                questionList.addAll(data.getQuestions());
                // String concatenation is applied after the addition, so with currentIndex 0 the
                // label reads "1" rather than "01".
                questionCount = questionList.size();
                tvTitlename.setText("当前练习：" + data.getTitle());
                tvMaxnum.setText("/" + questionCount);
                tvProgress.setText(currentIndex + 1 + "");
                // The title and count labels are set before this check, so an empty set briefly
                // shows "/0" before the screen finishes.
                if (questionList.isEmpty()) {
                    Toast.makeText(ReExerciseActivity2.this, "没有题目啦，请进行下一节的学习吧", Toast.LENGTH_SHORT).show();
                    finish();
                    return;
                }
                tvGrade.setText(questionList.get(0).getHard());
                jsBridge.setContent(questionList.get(0).getQuestion(),
                        questionList.get(0).getOptions().getA(),
                        questionList.get(0).getOptions().getB(),
                        questionList.get(0).getOptions().getC(),
                        questionList.get(0).getOptions().getD(),
                        questionList.get(0).getDescription());
            }
        });
    }

    private void initWebView() {
        jsBridge = new WebBridge(this);
        // Questions are requested only after the page has loaded, because setContent calls a
        // JavaScript function that must already exist in the page.
        webviewContent.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String path) {
                loadQuestions();

            }
        });
        WebSettings webSettings = webviewContent.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Exposes the bridge to page scripts under the global name "android".
        webviewContent.addJavascriptInterface(jsBridge, "android");
        // Text autosizing is only requested from KitKat onward; older devices fall back to the
        // normal layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        } else {
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        }
        webviewContent.setWebChromeClient(new WebChromeClient());
        webviewContent.loadUrl("file:///android_asset/questionWeb/reExercise.html");

    }

    /**
     * For 3 questions at currentIndex 1, 3 > 2 holds, so the index becomes 2 and the label shows
     * "3". At index 2, 3 > 3 fails, so a toast is shown and the activity finishes.
     */
    private void advanceQuestion() {

        if (questionList.size() > currentIndex + 1) {
            tvGrade.setText(questionList.get(++currentIndex).getHard());
            tvProgress.setText(currentIndex + 1 + "");
            jsBridge.setContent(questionList.get(currentIndex).getQuestion(),
                    questionList.get(currentIndex).getOptions().getA(),
                    questionList.get(currentIndex).getOptions().getB(),
                    questionList.get(currentIndex).getOptions().getC(),
                    questionList.get(currentIndex).getOptions().getD(),
                    questionList.get(currentIndex).getDescription());
        } else {
            Toast.makeText(ReExerciseActivity2.this, "没有题目啦，请进行下一节的学习吧", Toast.LENGTH_SHORT).show();
            finish();
        }
        // Runs on both branches, so the overlay is hidden even when the screen is finishing.
        layoutAnswerResult.setVisibility(View.GONE);
    }

    /**
     * Same stepping logic as advanceQuestion, but the answer overlay keeps its current visibility.
     */
    private void advanceQuestionNoHide() {
        if (questionList.size() > currentIndex + 1) {
            tvGrade.setText(questionList.get(++currentIndex).getHard());
            tvProgress.setText(currentIndex + 1 + "");
            jsBridge.setContent(questionList.get(currentIndex).getQuestion(),
                    questionList.get(currentIndex).getOptions().getA(),
                    questionList.get(currentIndex).getOptions().getB(),
                    questionList.get(currentIndex).getOptions().getC(),
                    questionList.get(currentIndex).getOptions().getD(),
                    questionList.get(currentIndex).getDescription());
        } else {
            Toast.makeText(ReExerciseActivity2.this, "没有题目啦，请进行下一节的学习吧", Toast.LENGTH_SHORT).show();
            finish();
        }

    }

    /**
     * Tells the page the correct answer and shows a native overlay that says whether the submitted
     * one matched.
     */
    private void checkAnswer(String answerStr) {
        if (questionList.size() >= currentIndex + 1) {
            tvProgress.setText((currentIndex + 1) + "");
            jsBridge.showResult(questionList.get(currentIndex).getAnswer());
            layoutAnswerResult.setVisibility(View.VISIBLE);
            // The comparison ignores case, so a submitted "b" matches a stored "B".
            if (questionList.get(currentIndex).getAnswer().equalsIgnoreCase(answerStr)) {

                imageAnswerResult.setImageBitmap(session.readBitmap(ReExerciseActivity2.this, R.drawable.icon_100));
                tvAnswerResult.setText("恭喜你~回答正确");
            } else {
                imageAnswerResult.setImageBitmap(session.readBitmap(ReExerciseActivity2.this, R.drawable.icon_99));
                tvAnswerResult.setText("啊哦~回答错了哟");
            }

            // Hides the result overlay after 2000 ms, regardless of whether the user has already
            // moved on.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    layoutAnswerResult.setVisibility(View.GONE);
                }
            }, 2000);
            // Only reached when the size check passes, which holds whenever at least one question
            // is loaded.
            dismissLoadingDialog();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_re_exercise2;
    }

    /**
     * Methods marked JavascriptInterface are callable from page script. setContent and showResult
     * are also called from Java to push data into the page.
     */
    public class WebBridge {

        /**
         * The context argument is not stored.
         */
        public WebBridge(Context context) {
        }

        @JavascriptInterface
        public void setContent(final String question, final String optionA, final String optionB, final String optionC, final String optionD, final String analysis) {
            // Posting to the WebView queues the script on its UI thread. Each value passes through
            // JsEscaper.escape before it is placed inside a single-quoted JavaScript argument.
            webviewContent.post(new Runnable() {
                @Override
                public void run() {
                    webviewContent.loadUrl("javascript: setContent('" + JsEscaper.escape(question, true) + "'," +
                            "'" + JsEscaper.escape(optionA, true) + "'," +
                            "'" + JsEscaper.escape(optionB, true) + "'," +
                            "'" + JsEscaper.escape(optionC, true) + "'," +
                            "'" + JsEscaper.escape(optionD, true) + "'," +
                            "'" + JsEscaper.escape(analysis, true) + "')");
                }
            });
        }

        @JavascriptInterface
        public void showResult(final String result) {
            webviewContent.post(new Runnable() {
                @Override
                public void run() {
                    webviewContent.loadUrl("javascript: showResult('" + JsEscaper.escape(result, true) + "')");
                }
            });
        }

        @JavascriptInterface
        public void paintComplete() {
            // Asks the activity to scroll back to the top once the page reports it has drawn a
            // question.
            Message message = new Message();
            message.what = 2;
            messageHandler.sendMessage(message);
        }

        @JavascriptInterface
        public void confirmClick(String answerStr) {
            // The chosen answer travels in the Message bundle under "answerStr", which handler
            // case 3 reads back.
            Message message = new Message();
            message.what = 3;
            Bundle bundle = new Bundle();
            bundle.putString("answerStr", answerStr);
            message.setData(bundle);
            messageHandler.sendMessage(message);
        }

        @JavascriptInterface
        public void skipClick() {
            Message message = new Message();
            message.what = 4;
            messageHandler.sendMessage(message);
        }

        @JavascriptInterface
        public void nextClick() {
            // Unlike skipClick, this path also hides the answer overlay.
            Message message = new Message();
            message.what = 5;
            messageHandler.sendMessage(message);
        }

        @JavascriptInterface
        public void exerciseEnd() {
            // Leaves the screen through onBackPressed on the main thread.
            Message message = new Message();
            message.what = 6;
            messageHandler.sendMessage(message);
        }

    }
}
