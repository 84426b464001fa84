/*
 * Shows one exercise question inside a WebView that renders a bundled HTML page and talks to the
 * page through a JavaScript bridge. The question id comes from the launching intent, and the
 * question is fetched from the API while the page loads; whichever of the two finishes last calls
 * setQuestionContent, so the content is pushed once both the page and the data are ready. Choosing
 * an answer in the page makes the bridge reveal the correct answer, and asking for feedback opens
 * a dialog where the user picks a problem type and writes a description that is posted to the
 * server.
 */
package com.valrira.mmce.activity;

import bridge.ExerciseWebBridge;

import listener.GridItemSelectListener;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.valrira.mmce.R;
import com.valrira.mmce.adapter.SimpleRvAdapter;
import com.valrira.mmce.baseclass.BaseActivity;
import com.valrira.mmce.baseclass.BaseResponse;
import com.valrira.mmce.bean.QuestionBean;
import com.valrira.mmce.callback.HttpCallback;
import com.valrira.mmce.net.RetrofitClient;
import com.valrira.mmce.utils.dialog.MyDailogBuilder;

import app.util.AppVersionUtils;
import app.util.ContentFormatter;
import app.util.UrlBlocker;

import retrofit2.Call;

/**
 * describe：单道题练习界面
 */

public class ExerciseSingleActivity extends BaseActivity {
    /**
     * Filled by the view binding from the layout; initWebView dereferences it directly, so the
     * layout must contain this web view.
     */
    public WebView wvExercise;
    /**
     * Created in initWebView, so initListeners depends on initViews having run first or
     * setCallback would hit a null bridge.
     */
    public ExerciseWebBridge bridge;
    public QuestionBean question;
    /**
     * Set true by onPageFinished; together with a non-null question it gates setQuestionContent,
     * so content is never pushed into a page that has not loaded.
     */
    public boolean pageFinished;
    public AlertDialog feedbackDialog;
    public FeedBackViewHolder feedbackHolder;
    /**
     * Holds the grid position plus one after a tap, and -1 while nothing is chosen.
     */
    public int selectedType = -1;//选中反馈的类型
    /**
     * Starts as the intent extra and is overwritten with the fetched question's own id in
     * setQuestionContent; submitFeedback sends whichever value is current.
     */
    public int questionId;//question id

    @Override
    public void initListeners() {
        bridge.setCallback(new ExerciseWebBridge.ExerciseCallback() {
            @Override
            public void onAnswerSelected(String selectedLabel) {
                String result = selectedLabel + "";
                result += question.getAnswer();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        bridge.showResult(question.getAnswer());
                    }
                });
            }

            // Opens a new feedback dialog on every request from the page, rebuilding its holder
            // and listeners each time.
            @Override
            public void onFeedback() {
                showFeedbackDialog();
            }

            @Override
            public void onSubmit() {

            }
        });
    }

    @Override
    public void initData() {
        // A missing extra reads as 0, and then no request is made, leaving the page empty.
        questionId = getIntent().getIntExtra("qid", 0);
        if (questionId != 0) {
            loadQuestion();
        }
    }

    @Override
    public void initViews() {
        initWebView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_excercise_single;
    }

    public void loadQuestion() {
        // The request runs asynchronously, so the page may already have loaded or may still be
        // loading when onSuccess runs.
        apiService.getQuestion(questionId).enqueue(new HttpCallback<BaseResponse<QuestionBean>>() {
            @Override
            public void onError(int code, String msg) {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Call<BaseResponse<QuestionBean>> call, BaseResponse<QuestionBean> response) {
                question = response.getData();
                // If the page is still loading, onPageFinished will render the question instead
                // once it sees the stored question.
                if (pageFinished) {
                    setQuestionContent();
                }
            }
        });
    }

    public final void initWebView() {
        // The bridge receives the web view so it can call into the page later, for example to set
        // content or show the result.
        bridge = new ExerciseWebBridge(context, wvExercise);
        wvExercise.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Marks the page as ready before checking for data, which covers the case where
                // the question arrived first.
                pageFinished = true;
                if (question != null) {
                    setQuestionContent();
                }
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                // The URL is lowercased before the block check, and that lowercased form is also
                // what gets passed on to the default handling.
                url = url.toLowerCase();
                if (!UrlBlocker.isBlocked(context, url)) {
                    return super.shouldInterceptRequest(view, url);
                } else {
                    //被拦截的链接返回空响应
                    return new WebResourceResponse(null, null, null);
                }
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // The request-based overload reduces the request to its URL string and delegates,
                // so both callback variants share one blocking path.
                String url = request.getUrl().toString();
                return shouldInterceptRequest(view, url);
            }
        });
        String ua = wvExercise.getSettings().getUserAgentString();
        // A formatted suffix is appended to the existing user agent, so the platform's original
        // string stays at the front.
        wvExercise.getSettings().setUserAgentString(ua + ContentFormatter.format(500));

        wvExercise.getSettings().setJavaScriptEnabled(true);
        wvExercise.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // Page scripts reach the bridge under the global name "android"; JavaScript must be
        // enabled first for those calls to work.
        wvExercise.addJavascriptInterface(bridge, "android");
        // API level 19 is the first level that offers TEXT_AUTOSIZING, so older devices fall back
        // to NORMAL.
        if (Build.VERSION.SDK_INT >= 19) {
            wvExercise.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        } else {
            wvExercise.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        }
        wvExercise.setWebChromeClient(new WebChromeClient());
        // The question page is packaged in the app's assets, so it loads without network access
        // while the question data is fetched remotely.
        wvExercise.loadUrl("file:///android_asset/questionWeb/onlineExercise.html");
    }

    public final void setQuestionContent() {
        questionId = question.getId();
        // The options object is dereferenced directly, so a question returned without options
        // would fail here.
        QuestionBean.OptionsBean optionsBean = question.getOptions();
        String stem = question.getQuestion();
        String optionA = optionsBean.getA();
        String optionB = optionsBean.getB();
        String optionC = optionsBean.getC();
        String optionD = optionsBean.getD();
        String analysis = question.getDescription();
        // Stem, four options and explanation are handed to the page in this fixed order through
        // the bridge.
        bridge.setContent(stem, optionA, optionB, optionC, optionD, analysis);
    }

    public final void showFeedbackDialog() {
        // Types label the grid cells and hints supply the matching placeholder text, both indexed
        // by the same grid position, so the hint array needs at least as many entries as there are
        // types.
        String[] types = getResources().getStringArray(R.array.a_feedback);
        String[] hints = getResources().getStringArray(R.array.a_feedback_hint);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_tiwen, null, false);
        MyDailogBuilder dailogBuilder = new MyDailogBuilder(context);
        dailogBuilder.setCustomView(view, true);
        dailogBuilder.setWidthRatio(0.84f);
        dailogBuilder.createDialog();
        feedbackDialog = dailogBuilder.showDialog();
        //允许对话框中的输入框弹出软键盘
        feedbackDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // The holder binds against the dialog's views, so it must be created after showDialog has
        // produced the window.
        feedbackHolder = new FeedBackViewHolder(feedbackDialog);
        feedbackHolder.rvQuestionType.setAdapter(new SimpleRvAdapter(context, R.layout.item_feedback_grid, types));
        feedbackHolder.rvQuestionType.setLayoutManager(new GridLayoutManager(context, 3));
        feedbackHolder.rvQuestionType.addOnItemTouchListener(new GridItemSelectListener(feedbackHolder.rvQuestionType) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder viewHolder) {
                super.onItemClick(viewHolder);
                // The stored type is one more than the position, so tapping the third cell
                // (position 2) gives type 3.
                selectedType = selectedPosition + 1;
                feedbackHolder.editDesc.setHint(hints[selectedPosition]);
            }
        });
        feedbackHolder.iconFeedbackClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                feedbackDialog.dismiss();
            }
        });


        selectedType = -1;//每次弹出时重置选中的类型
        feedbackHolder.tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The type must be between 0 and 5 inclusive; the still-unset value -1 fails this
                // check and triggers the prompt to choose a type.
                if (selectedType >= 0 && selectedType < 6) {
                    // The description must be longer than 10 characters, so exactly 10 characters
                    // is rejected with the same message as an empty box.
                    if (feedbackHolder.editDesc.getText().toString().length() > 10) {
                        submitFeedback(questionId, selectedType);
                    } else {
                        Toast.makeText(context, "请输入问题描述，且内容不低于10个字符", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(context, "请选择问题类型", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    public final void submitFeedback(int questionId, int type) {
        // The message sent is the user's text followed by a source line and the app's version name
        // on new lines.
        final String content = (feedbackHolder.editDesc.getText().toString() + "\n 来源:android \n" + AppVersionUtils.getVersionName(
                this));
        // The dialog is dismissed only on success; on error it stays open so the typed description
        // is not lost.
        RetrofitClient.getAPIService().postExcerciseFeedback(questionId, type, 3, content).enqueue(new HttpCallback<BaseResponse>() {
            @Override
            public void onError(int code, String msg) {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                Toast.makeText(context, "问题已提交成功，我们会尽快核查解决，谢谢您的帮助与支持", Toast.LENGTH_SHORT).show();
                feedbackDialog.dismiss();
            }
        });
    }

    /**
     * Holds the feedback dialog's widgets, which the generated binding fills when the constructor
     * binds to the dialog.
     */
    public static class FeedBackViewHolder {
        public TextView iconFeedbackClose;
        public RecyclerView rvQuestionType;
        public EditText editDesc;
        public TextView tvSure;

        public FeedBackViewHolder(Dialog source) {
            ButterKnife.bind(this, source);
        }
    }
}
