/*
 * Drives a practice-question screen: question text is drawn in a local WebView page, while the
 * title, progress and right/wrong counts are shown in native views. After the page finishes
 * loading, loadQuestions fetches the first page of questions for the current filters, and Next
 * fetches further pages on demand. Three popups (history tag, result, time range) each change one
 * filter, clear the shared question list and paging counters, and reload from page 1. The page
 * calls back through JsBridge, which hands its events to messageHandler; native code pushes
 * content into the page by posting javascript: URLs to the WebView.
 */
package com.valrira.mmce.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.valrira.mmce.R;
import com.valrira.mmce.activity.VideoDetailActivity;
import com.valrira.mmce.baseclass.BaseResponse;
import com.valrira.mmce.bean.LookQuestionBean;
import com.valrira.mmce.bean.QuestionHistoryCountBean;
import com.valrira.mmce.callback.HttpCallback;
import com.valrira.mmce.view.IconTextView;

import app.util.JsEscaper;

import dialog.LoadingDialogBuilder;

import app.ui.adapter.QuestionHistoryAdapter;
import app.ui.adapter.ResultChooseAdapter;
import app.ui.adapter.TimeChooseAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

import base.BaseFragment;

/**
 * 做一做fragment
 */
public class DoExerciseFragment extends BaseFragment {
    @BindView(R.id.layout_exercise_range)
    public RelativeLayout layoutExerciseRange;
    @BindView(R.id.layout_exercise_result)
    public RelativeLayout layoutExerciseResult;
    @BindView(R.id.layout_exercise_time)
    public RelativeLayout layoutExerciseTime;
    @BindView(R.id.tv_video_title)
    public TextView tvVideoTitle;
    @BindView(R.id.tv_exercise_progress)
    public TextView tvExerciseProgress;
    @BindView(R.id.tv_exercise_info)
    public TextView tvExerciseInfo;
    @BindView(R.id.view_divider4)
    public View viewDivider4;
    @BindView(R.id.scrollView)
    public ScrollView scrollView;
    @BindView(R.id.webview_content)
    public WebView webviewContent;
    @BindView(R.id.btn_next)
    public Button btnNext;
    @BindView(R.id.btn_last)
    public Button btnLast;
    @BindView(R.id.icon_exercise_range)
    public IconTextView iconExerciseRange;
    @BindView(R.id.icon_exercise_result)
    public IconTextView iconExerciseResult;
    @BindView(R.id.icon_exercise_time)
    public IconTextView iconExerciseTime;
    @BindView(R.id.tv_exercise_range)
    public TextView tvExerciseRange;
    @BindView(R.id.tv_exercise_result)
    public TextView tvExerciseResult;
    @BindView(R.id.tv_exercise_time)
    public TextView tvExerciseTime;
    @BindView(R.id.view_divider3)
    public View viewDivider3;
    @BindView(R.id.view_divider2)
    public View viewDivider2;
    @BindView(R.id.tv_blank)
    public TextView tvBlank;
    @BindView(R.id.layout_blank)
    public FrameLayout layoutBlank;
    @BindView(R.id.view_divider1)
    public View viewDivider1;
    @BindView(R.id.layout_range_chose)
    public LinearLayout layoutRangeChose;
    @BindView(R.id.layout_button)
    public RelativeLayout layoutButton;

    /**
     * Every question fetched so far, page after page in request order; currentIndex indexes
     * straight into this list, so a page must be fully appended before its questions can be shown.
     */
    public List<LookQuestionBean.QuestionsBean> questions;
    public String exerciseRange = "";//习题范围
    public String[] resultOptions = {"全部", "正确", "错误"};
    public String[] timeOptions = {"全部", "今天", "三天内", "七天内", "一个月内", "三个月内"};
    public List<QuestionHistoryCountBean> historyList = new ArrayList<>();
    public List<Map<String, String>> resultItems = new ArrayList<>();
    public List<Map<String, String>> timeItems = new ArrayList<>();
    public AlertDialog loadingDialog;
    public QuestionHistoryAdapter historyAdapter;
    public PopupWindow historyPopup;
    public PopupWindow resultPopup;
    public PopupWindow timePopup;
    public RecyclerView recyclerHistory;
    public RecyclerView recyclerResult;
    public RecyclerView recyclerTime;
    /**
     * Passed unchanged to getLookQuestionData; the result popup maps "正确" to 1 and "错误" to 0.
     */
    public int resultFilter = -1;//-1代表全部题目，0代表只错，1代表只对
    public ResultChooseAdapter resultAdapter;
    public TimeChooseAdapter timeAdapter;
    public int historyId = -1;//历史记录标记
    /**
     * page is the 1-based page number sent with the next request; loadedPages counts only the
     * extra pages fetched by Next, since the first load of each filter never raises it.
     */
    public int page = 1;
    public int pageSize = 10;
    public int totalCount = 0;
    public int currentIndex = 0;
    public int loadedPages = 0;
    public int subjectId;
    /**
     * Built in initView and used both by native code to push content and by the page as its
     * callback target.
     */
    public JsBridge jsBridge;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_doexercise, container, false);
    }

    @Override
    public void initArguments() {
        // The subject id is read once from the "subject" argument and sent with every question and
        // history request.
        subjectId = getArguments().getInt("subject");
        questions = new ArrayList<>();
    }

    @Override
    public void initView(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            WebView.setWebContentsDebuggingEnabled(true);//允许webview调试
        jsBridge = new JsBridge(getActivity());
        webviewContent.getSettings().setJavaScriptEnabled(true);
        webviewContent.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // Registered as "android", so the page script reaches these methods through
        // window.android.
        webviewContent.addJavascriptInterface(jsBridge, "android");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            webviewContent.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        else
            webviewContent.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webviewContent.setWebChromeClient(new WebChromeClient());
        // No data is requested here; the first loadQuestions runs from onPageFinished, so the
        // page's setContent function already exists when content is pushed.
        webviewContent.loadUrl("file:///android_asset/questionWeb/doExercise.html");
    }

    /**
     * 加载一页question数据
     */
    public final void loadQuestions(final boolean tvState) {
        // Next stays disabled until the reply arrives, which keeps repeated taps from requesting
        // another page while this one is still loading.
        btnNext.setEnabled(false);
        showLoadingDialog("正在加载中...");
        apiService.getLookQuestionData(subjectId, exerciseRange, resultFilter, historyId,
                page, pageSize).enqueue(new HttpCallback<BaseResponse<LookQuestionBean>>() {
            @Override
            public void onError(int status, String error) {
                // Next raises page, loadedPages and currentIndex before or right after queuing the
                // request, so a failed request steps all three back, with floors of 1 for page and
                // 0 for the others, leaving the user on the question they came from.
                if (loadedPages != 0) loadedPages--;
                if (page != 1) page--;
                if (currentIndex != 0) currentIndex--;
                dismissLoadingDialog();
                btnNext.setEnabled(true);
                Toast.makeText(context, error, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Call<BaseResponse<LookQuestionBean>> call, BaseResponse<LookQuestionBean> response) {
                LookQuestionBean lookQuestionBean = response.getData();
                if (lookQuestionBean != null) {
                    List<LookQuestionBean.QuestionsBean> data = lookQuestionBean.getQuestions();
                    if (data != null && data.size() != 0) {
                        questions.addAll(data);
                        // tvState is true for a fresh load after a filter reset, when the list was
                        // empty, so index 0 is the first question of the new result set and
                        // totalCount is refreshed from the server count.
                        if (tvState) {
                            layoutBlank.setVisibility(View.GONE);
                            totalCount = lookQuestionBean.getCount();
                            LookQuestionBean.QuestionsBean question = questions.get(0);
                            tvVideoTitle.setText(question.getTitle());
                            // currentIndex is 0 after a reset, so with a count of 25 the progress
                            // reads "1/25".
                            tvExerciseProgress.setText(currentIndex + 1 + "/" + totalCount);
                            tvExerciseInfo.setText("做对" + question.getRights() + "次  做错" + question.getWrongs()
                                    + "次  习题完成时间:" + question.getTime());
                            // The question description is sent as the last argument, the one the
                            // page function receives as its answer text.
                            jsBridge.setContent(question.getQuestion(),question.getOptions().getA(),question.getOptions().getB(),
                                    question.getOptions().getC(),question.getOptions().getD(),question.getDescription());
                        } else {//翻页加载后显示当前题
                            // For a page fetched by Next, currentIndex already points at the first
                            // question of the new page, so rendering it shows that question.
                            renderCurrentQuestion();
                        }
                    } else {
                        // An empty reply only blanks the screen on a fresh load; an empty extra
                        // page leaves the current question and totalCount as they were.
                        if (tvState) {
                            totalCount = 0;
                            layoutBlank.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    if (tvState) {
                        totalCount = 0;
                        layoutBlank.setVisibility(View.VISIBLE);
                    }
                }
                btnNext.setEnabled(true);
                dismissLoadingDialog();
            }
        });
    }

    @Override
    public void initListeners() {


        webviewContent.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Every finished page load triggers a fresh first-page request with the current
                // filters.
                loadQuestions(true);
            }
        });

        webviewContent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Consuming the long press keeps the WebView from acting on it, such as starting
                // text selection.
                return true;
            }
        });


        layoutExerciseRange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each filter bar toggles its popup; the popup is built lazily on first tap and
                // reused afterwards, so its option list is filled only once.
                if (historyPopup != null) {
                    if (historyPopup.isShowing()) historyPopup.dismiss();
                    else {
                        historyPopup.showAsDropDown(viewDivider4);
                    }
                } else {
                    createHistoryPopup();
                    historyPopup.showAsDropDown(viewDivider4);
                }
            }
        });
        layoutExerciseResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (resultPopup != null) {
                    if (resultPopup.isShowing()) resultPopup.dismiss();
                    else resultPopup.showAsDropDown(viewDivider4);
                } else {
                    createResultPopup();
                    resultPopup.showAsDropDown(viewDivider4);
                }
            }
        });
        layoutExerciseTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (timePopup != null) {
                    if (timePopup.isShowing()) timePopup.dismiss();
                    else timePopup.showAsDropDown(viewDivider4);
                } else {
                    createTimePopup();
                    timePopup.showAsDropDown(viewDivider4);
                }
            }
        });
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Paging trace with pageSize 10 and totalCount 25: going from index 9 to 10 finds
                // 10 % 10 == 0 and questions.size() == 10, so page 2 is requested; from 10 to 11
                // the question is already loaded and is simply rendered.
                currentIndex++;
                if (currentIndex < totalCount) {//没有超过最后一题（最后一题也可能在下一页）
                    if (currentIndex % pageSize == 0 && currentIndex == questions.size()) {
                        btnNext.setEnabled(false);
                        // loadedPages guards against requesting a page twice, for example after
                        // going back and forward across a page boundary when the page is already
                        // in the list.
                        if (loadedPages <= currentIndex / pageSize) {
                            page++;
                            loadQuestions(false);
                            loadedPages++;//记录已经加载的页数
                        }
                    } else {
                        renderCurrentQuestion();
                    }
                } else if (currentIndex == totalCount - 1) {
                    renderCurrentQuestion();
                } else {//已超过最后一题
                    // Past the last question the index is put back so it stays on the final
                    // question.
                    currentIndex--;
                    Toast.makeText(getActivity(), "当前已是最后一题", Toast.LENGTH_SHORT).show();
                }
            }
        });
        btnLast.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Earlier questions are always already in the list, so going back never triggers a
                // request; at index 0 the decrement is undone.
                currentIndex--;
                if (currentIndex >= 0) {
                    renderCurrentQuestion();
                } else {
                    currentIndex++;
                    Toast.makeText(getActivity(), "当前已是第一题", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 自定义showLoadingDialog
     *
     * @param msg
     */
    @Override
    public void showLoadingDialog(String msg) {
        // Any previous dialog is closed first so loadingDialog only ever refers to the newest one.
        dismissLoadingDialog();
        loadingDialog = new LoadingDialogBuilder(getActivity())
                .createDialog()
                .setMessage(msg);
    }

    /**
     * 自定义dismissLoadingDialog
     */
    @Override
    public void dismissLoadingDialog() {
        // Dismissing is skipped once the fragment is detached or being removed, because a late
        // network callback can arrive after the screen has gone away.
        if (loadingDialog != null && loadingDialog.isShowing() && !isDetached() && !isRemoving())
            loadingDialog.dismiss();
    }

    /**
     * 加载历史记录标签条目数
     */
    public final void loadHistoryCount() {
        // Must run after historyAdapter is set, because onSuccess uses it directly;
        // createHistoryPopup calls this as its last step.
        apiService.getQuestionHistoryCount(subjectId).enqueue(new HttpCallback<BaseResponse<List<QuestionHistoryCountBean>>>() {
            @Override
            public void onError(int status, String error) {
                Toast.makeText(context, error, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Call<BaseResponse<List<QuestionHistoryCountBean>>> call, BaseResponse<List<QuestionHistoryCountBean>> response) {
                List<QuestionHistoryCountBean> data = response.getData();
                // An empty or missing list leaves the popup with no tags and no selection.
                if (data == null || data.size() == 0) return;
                historyList.addAll(data);
                historyAdapter.appendItems(historyList);
                // The first tag is marked as selected, although historyId keeps its current value
                // until a tag is tapped.
                historyAdapter.setSelectedPosition(0);
            }
        });
    }

    /**
     * 加载历史记录标签条目pupWindow
     */
    public final void createHistoryPopup() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.choose_class_item, null);
        recyclerHistory = (RecyclerView) view.findViewById(R.id.recycler_chooseclass);
        // The popup is focusable and spans the full width; the non-null background lets outside
        // touches and Back close it on older platform versions.
        historyPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        historyPopup.setBackgroundDrawable(new BitmapDrawable());
        view.findViewById(R.id.img_newclass_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                historyPopup.dismiss();
            }
        });
        recyclerHistory.setHasFixedSize(true);
        // All three popups lay out their options in a three-column grid.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 3);
        recyclerHistory.setLayoutManager(manager);
        historyAdapter = new QuestionHistoryAdapter(getActivity(), historyList, recyclerHistory);
        recyclerHistory.setAdapter(historyAdapter);
        historyAdapter.setQuestionListener(new QuestionHistoryAdapter.QuestionItemListener() {
            @Override
            public void onItemClick(View view, int pos) {
                /*处理adapter的点击事件*/
                historyAdapter.setSelectedPosition(pos);
                // Picking a tag stores its id as the history filter, then clears the list and
                // resets all paging state before loading page 1, so no questions from the previous
                // filter remain in the list.
                historyId = historyList.get(pos).getId();
                questions.removeAll(questions);
                currentIndex = 0;
                loadedPages = 0;
                page = 1;
                loadQuestions(true);
                historyPopup.dismiss();
            }

            @Override
            public boolean onItemLongClick(View view, int pos) {
                return false;
            }
        });
        loadHistoryCount();
    }

    /**
     * 加载习题结果选择pupWindow
     */
    public final void createResultPopup() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.choose_class_item, null);
        recyclerResult = (RecyclerView) view.findViewById(R.id.recycler_chooseclass);
        resultPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        resultPopup.setBackgroundDrawable(new BitmapDrawable());
        view.findViewById(R.id.img_newclass_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resultPopup.dismiss();
            }
        });
        recyclerResult.setHasFixedSize(true);
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 3);
        recyclerResult.setLayoutManager(manager);
        //初始化数据
        for (int i = 0; i < resultOptions.length; i++) {
            Map<String, String> item = new HashMap<>();
            item.put("resultchoose", resultOptions[i]);
            resultItems.add(item);
        }
        resultAdapter = new ResultChooseAdapter(getActivity(), resultItems, recyclerResult);
        recyclerResult.setAdapter(resultAdapter);
        resultAdapter.setSelectedPosition(0);
        resultAdapter.setOnItemClickListener(new ResultChooseAdapter.ResultItemListener() {
            @Override
            public void onItemClick(View view, int pos) {
                /*处理adapter的点击事件*/
                resultAdapter.setSelectedPosition(pos);
                // Position maps to the server flag: 0 gives -1 (all), 1 gives 1 (right only), 2
                // gives 0 (wrong only); any other position keeps the previous value.
                if (pos == 0) {
                    resultFilter = -1;
                } else if (pos == 1) {
                    resultFilter = 1;
                } else if (pos == 2) {
                    resultFilter = 0;
                }
                // The reset order matters: the list is cleared and page, currentIndex and
                // loadedPages return to their start values before loadQuestions(true), which reads
                // them when it builds the request.
                questions.removeAll(questions);//清除之前的数据
                page = 1;
                currentIndex = 0;
                loadedPages = 0;
                loadQuestions(true);
                resultPopup.dismiss();
            }
            @Override
            public boolean onItemLongClick(View view, int pos) {
                return false;
            }
        });
    }

    /**
     * 加载习题时间选择pupWindow
     */
    public final void createTimePopup() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.choose_class_item, null);
        recyclerTime = (RecyclerView) view.findViewById(R.id.recycler_chooseclass);
        timePopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        timePopup.setBackgroundDrawable(new BitmapDrawable());
        view.findViewById(R.id.img_newclass_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timePopup.dismiss();
            }
        });
        recyclerTime.setHasFixedSize(true);
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 3);
        recyclerTime.setLayoutManager(manager);
        //初始化数据
        for (int i = 0; i < timeOptions.length; i++) {
            Map<String, String> item = new HashMap<>();
            item.put("timechoose", timeOptions[i]);
            timeItems.add(item);
        }
        timeAdapter = new TimeChooseAdapter(getActivity(), timeItems, recyclerTime);
        recyclerTime.setAdapter(timeAdapter);
        timeAdapter.setSelectedPosition(0);
        timeAdapter.setItemListener(new TimeChooseAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                /*处理adapter的点击事件*/
                timeAdapter.setSelectedPosition(pos);
                // Each time option becomes a range string sent as exerciseRange, for example
                // position 3, "七天内", becomes "7 day"; position 0 sends an empty string for no
                // limit.
                if (pos == 0) {
                    exerciseRange = "";
                } else if (pos == 1) {
                    exerciseRange = "1 day";
                } else if (pos == 2) {
                    exerciseRange = "3 day";
                } else if (pos == 3) {
                    exerciseRange = "7 day";
                } else if (pos == 4) {
                    exerciseRange = "1 month";
                } else if (pos == 5) {
                    exerciseRange = "3 month";
                }
                questions.removeAll(questions);//清除之前的数据
                page = 1;
                currentIndex = 0;
                loadedPages = 0;
                loadQuestions(true);
                timePopup.dismiss();
            }

            @Override
            public boolean onItemLongClick(View view, int pos) {
                return false;
            }
        });
    }

    /**
     * 渲染当前question
     */
    public final void renderCurrentQuestion() {
        // Callers must make sure currentIndex is within the loaded list; Next only reaches this
        // when the index is below questions.size() or the page has just arrived.
        LookQuestionBean.QuestionsBean question = questions.get(currentIndex);
        LookQuestionBean.QuestionsBean.OptionsBean optionsBean = question.getOptions();
        jsBridge.setContent(question.getQuestion(),optionsBean.getA(),optionsBean.getB(),optionsBean.getC(),optionsBean.getD(),question.getDescription());
        tvVideoTitle.setText(question.getTitle());
        tvExerciseProgress.setText(currentIndex + 1 + "/" + totalCount);
        tvExerciseInfo.setText("做对" + question.getRights() + "次  做错" + question.getWrongs()
                + "次  习题完成时间:" + question.getTime());
    }



    /**
     * Collects the page's callbacks, which arrive on a WebView thread rather than the UI thread,
     * and acts on them here, where views can be touched and activities started.
     */
    public Handler messageHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 1://点击了查看视频
                    // The index can briefly run past the loaded list while a page request is in
                    // flight, so these cases return early instead of reading out of range.
                    if (currentIndex>=questions.size())return;//下标越界时不处理
                    Intent intent = new Intent(context, VideoDetailActivity.class);
                    Bundle bundle = new Bundle();
                    // The video screen receives the current question's cid and vid under the same
                    // key names.
                    bundle.putString("cid", questions.get(currentIndex).getCid());
                    bundle.putString("vid", questions.get(currentIndex).getVid());
                    intent.putExtras(bundle);
                    startActivity(intent);
                    break;
                case 2://页面绘制完毕
                    // Sent once the page has drawn new content, so every question starts scrolled
                    // to the top.
                    scrollView.scrollTo(0,0);//滚动回顶部
                    break;

                case 3:
                    if (currentIndex>=questions.size())return;//下标越界时不处理
                    // The stored true answer of the current question is pushed to the page; the
                    // answer string the user chose, carried in the message bundle, is not read
                    // here.
                    jsBridge.showResult(questions.get(currentIndex).getTrue_answer());//显示正确答案

            }
        }
    };

    /**
     * Two-way bridge: setContent and showResult push data into the page, while reviseClick,
     * paintComplete and confirmClick are called by the page and become messageHandler codes 1, 2
     * and 3.
     */
    public class JsBridge {
        public JsBridge(Context c){

        }
        @JavascriptInterface
        public void setContent(final String stem, final String option1th,final String option2th, final String option3th, final String option4th,final String answer){
            // WebView calls must run on the UI thread, so the script is posted to the view instead
            // of being loaded directly from a bridge thread.
            webviewContent.post(new Runnable() {
                @Override
                public void run() {
                    // Each value passes through JsEscaper.escape before being placed inside the
                    // single-quoted arguments of the page's setContent call, so quotes or line
                    // breaks in question text stay within their own argument.
                    String js="javascript: setContent('"
                            + JsEscaper.escape(stem,true)+"','"
                            + JsEscaper.escape(option1th,true)+"','"
                            + JsEscaper.escape(option2th,true)+"','"
                            + JsEscaper.escape(option3th,true)+"','"
                            + JsEscaper.escape(option4th,true)+"','"
                            + JsEscaper.escape(answer,true)+"')";
                    webviewContent.loadUrl(js);
                }
            });
        }

        @JavascriptInterface
        public void showResult(final String result){
            webviewContent.post(new Runnable() {
                @Override
                public void run() {
                    // Same pattern as setContent: the escaped answer becomes the single argument
                    // of the page's showResult function.
                    webviewContent.loadUrl("javascript: showResult('"+JsEscaper.escape(result,true)+"')");
                }
            });
        }

        @JavascriptInterface
        public void reviseClick(){
            // Tapped by the user in the page to watch the related video; only the message code is
            // sent.
            Message m=new Message();
            m.what=1;
            messageHandler.sendMessage(m);
        }


        @JavascriptInterface
        public void paintComplete(){
            Message m=new Message();
            m.what=2;
            messageHandler.sendMessage(m);
        }

        /**
         * The chosen answer travels under the key "answerStr", but the handler's case 3 only uses
         * the stored true answer of the current question.
         */
        @JavascriptInterface
        public void confirmClick(String answer){
            Message m=new Message();
            m.what=3;
            Bundle bundle=new Bundle();
            bundle.putString("answerStr",answer);
            m.setData(bundle);
            messageHandler.sendMessage(m);
        }
    }
}
