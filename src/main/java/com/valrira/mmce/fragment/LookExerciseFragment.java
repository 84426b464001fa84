/*
 * Shows a user's past exercise questions one at a time in a WebView, fetching them from the server
 * a page at a time and filtering them by time, result and practice record. When the bundled HTML
 * page finishes loading, loadQuestions(true) fetches page 1, stores the total count and pushes the
 * first question into the page through WebBridge.setContent, which calls a JavaScript setContent
 * function. The next and previous buttons move questionIndex over the shared questions list, and
 * renderQuestion redraws the page and labels. Picking a filter in any of the three lazily built
 * popups clears the list, resets paging and reloads. Page scripts call back through WebBridge,
 * which hands work to a Handler.
 */
package com.valrira.mmce.fragment;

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

import com.valrira.mmce.R;
import com.valrira.mmce.activity.VideoDetailActivity;
import com.valrira.mmce.baseclass.BaseResponse;
import com.valrira.mmce.bean.LookQuestionBean;
import com.valrira.mmce.bean.QuestionHistoryCountBean;
import com.valrira.mmce.callback.HttpCallback;
import com.valrira.mmce.view.IconTextView;

import app.util.JsEscaper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

import app.ui.adapter.ResultChooseAdapter;
import app.ui.adapter.QuestionHistoryAdapter;
import app.ui.adapter.TimeChooseAdapter;

import base.BaseFragment;

public class LookExerciseFragment extends BaseFragment{

    public WebView webviewContent;
    public TextView tvBlank,tvVideoTitle,tvExerciseProgress,tvExerciseInfo,
                    tvExerciseRange,tvExerciseResult,tvExerciseTime;
    public IconTextView iconExerciseRange,iconExerciseResult,iconExerciseTime;
    public RelativeLayout layoutExerciseRange,layoutExerciseResult,
                            layoutExerciseTime,layoutButton;
    public Button btnLast,btnNext;
    public View viewDivider1,viewDivider2,viewDivider3,viewDivider4;
    public ScrollView scrollView;
    public LinearLayout layoutRangeChose;
    public FrameLayout layoutBlank;

    private QuestionHistoryAdapter rangeAdapter;
    private ResultChooseAdapter resultAdapter;
    private TimeChooseAdapter timeAdapter;
    private RecyclerView rangeRecycler,resultRecycler,timeRecycler;
    private PopupWindow rangePopup,resultPopup,timePopup;

    /**
     * Exposed to page scripts under the name "android" and also called directly from Java to push
     * question content.
     */
    private WebBridge webBridge;
    /**
     * Read from the fragment arguments and sent with both the question and the history-count
     * requests.
     */
    private int subject;

    //查询问题所需要的参数项
    private String timeRange = "";
    /**
     * Sent as the result filter: -1 for the first option, 1 for the second, 0 for the third, as
     * set in createResultPopup.
     */
    private int resultFilter = -1;
    /**
     * Id of the chosen practice record from historyCounts; stays -1 until the user picks one in
     * the range popup.
     */
    private int historyId = -1;
    private int page = 1;//当前页数
    private int pageSize = 10;//每页显示条数
    private int totalCount = 0;//数据总条数
    /**
     * Zero-based position in questions of the question on screen; every move keeps it within the
     * loaded list before renderQuestion reads it.
     */
    private int questionIndex = 0;//第？题
    /**
     * Counts the pages preloaded by the next button, so crossing the same page end twice does not
     * request that page again.
     */
    private int loadedPages = 0;//已加载的页数

    /**
     * Holds the questions of every page loaded so far, in order, so index i is the (i+1)-th
     * question overall; it is created in initArguments and emptied whenever a filter changes.
     */
    private List<LookQuestionBean.QuestionsBean>questions;

    private String[] resultOptions = {"全部","正确","错误"};
    private String[] timeOptions = {"全部","一天内","三天内","七天内","一个月内","三个月内"};
    /**
     * Filled by loadHistoryCounts and shown by rangeAdapter; a position in the range popup indexes
     * straight into this list.
     */
    private List<QuestionHistoryCountBean>historyCounts = new ArrayList<>();
    private List<Map<String,String>>resultItems = new ArrayList<>();
    private List<Map<String,String>>timeItems = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_look_exercise,container,false);
    }
    @Override
    public void setListeners() {

        // The first question load waits for the page to finish, so the JavaScript setContent
        // function exists before the bridge calls it.
        webviewContent.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                loadQuestions(true);
            }
        });


        // Returning true consumes the long press, so the WebView's own long-press handling, such
        // as text selection, does not run.
        webviewContent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        //点击展开或收起popup
        layoutExerciseRange.setOnClickListener(v->{
            if (rangePopup!=null){
                if (rangePopup.isShowing()){
                    rangePopup.dismiss();
                }else {
                    rangePopup.showAsDropDown(viewDivider4);
                }
            }else {
                createRangePopup();
                rangePopup.showAsDropDown(viewDivider4);
            }
        });
        //结果popup显示或隐藏
        layoutExerciseResult.setOnClickListener(v->{
            if (resultPopup!=null){
                if (resultPopup.isShowing()){
                    resultPopup.dismiss();
                }else {
                    resultPopup.showAsDropDown(viewDivider4);
                }
            }else {
                createResultPopup();
                resultPopup.showAsDropDown(viewDivider4);
            }
        });
        //时间popup显示或隐藏
        layoutExerciseTime.setOnClickListener(v->{
            if (timePopup!=null){
                if (timePopup.isShowing()){
                    timePopup.dismiss();
                }else {
                    timePopup.showAsDropDown(viewDivider4);
                }
            }else {
                createTimePopup();
                timePopup.showAsDropDown(viewDivider4);
            }
        });
        //点击下一题则当前问题序号加一， 超出已加载问题数则退回并加载更多
        btnNext.setOnClickListener(v->{
            // Worked example with pageSize 10 and totalCount 25: the index becomes 9, 9 % 10 == 9
            // and loadedPages 0 <= 0, so page 2 is requested and loadedPages becomes 1; going back
            // and forward over index 9 again finds 1 <= 0 false and sends no request.
            questionIndex++;
            // Ordinary question before the last: it is rendered if already loaded, and the next
            // page is preloaded when it is the last item of its page.
            if (questionIndex < totalCount-1) {
                if (questionIndex < questions.size()) {
                    renderQuestion();
                    //查看当前问题时，如果进度达到当前页的末尾，就再预加载下一页
                    if (questionIndex%pageSize == pageSize - 1 && loadedPages <= questionIndex/pageSize) {
                        page ++;
                        loadQuestions(false);
                        loadedPages ++;
                    }
                } else {
                    questionIndex--;
                    loadQuestions(false);
                }
            }else if (questionIndex == totalCount-1){
                if (questionIndex < questions.size()) {
                    renderQuestion();
                } else {
                    questionIndex--;
                    loadQuestions(false);
                }
            } else {
                questionIndex--;
                Toast.makeText(getActivity(),"当前已是最后一题",Toast.LENGTH_SHORT).show();
            }
        });
        //点击上一题则当前问题序号减一
        btnLast.setOnClickListener(v->{

            // Earlier questions are always in the list already, so stepping back only has to check
            // for going below zero.
            questionIndex --;
            if (questionIndex >= 0){
                renderQuestion();
            }else {
                questionIndex ++;
                Toast.makeText(getActivity(),"当前已是第一题",Toast.LENGTH_SHORT).show();
            }
        });

    }
    //时间选择popup
    private void createTimePopup() {

        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.recycler_layout, null);
        timeRecycler = (RecyclerView) contentView.findViewById(R.id.recycler_choose);

        timePopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        timePopup.setBackgroundDrawable(new BitmapDrawable());

        contentView.findViewById(R.id.icon_close_choose).setOnClickListener(v->{
            timePopup.dismiss();
        });
        timeRecycler.setHasFixedSize(true);
        GridLayoutManager manager = new GridLayoutManager(getActivity(),3);
        timeRecycler.setLayoutManager(manager);

        // timeItems is filled only here, and this method runs at most once because the popup is
        // kept in timePopup.
        for (int i = 0; i <timeOptions.length ; i++) {
            Map<String,String>item = new HashMap<>();
            item.put("timechoose",timeOptions[i]);
            timeItems.add(item);
        }
        timeAdapter = new TimeChooseAdapter(getActivity(),timeItems,timeRecycler);
        timeRecycler.setAdapter(timeAdapter);
        timeAdapter.setSelectedPosition(0);
        timeAdapter.setItemListener(new TimeChooseAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                timeAdapter.setSelectedPosition(position);
                // The chosen position maps to the time-range text sent to the server; position 0
                // restores the initial value.
                if (position == 0)timeRange = "";
                else if (position == 1)timeRange = "1 day";
                else if (position == 2)timeRange = "3 day";
                else if (position == 3)timeRange = "7 day";
                else if (position == 4)timeRange = "1 month";
                else if (position == 5)timeRange = "3 month";
                // Empties the shared list and resets paging so loadQuestions(true) starts from
                // page 1 at index 0, rereads totalCount and renders the first match.
                questions.removeAll(questions);
                page = 1;
                questionIndex = 0;
                loadedPages = 0;
                loadQuestions(true);
                timePopup.dismiss();
            }

            @Override
            public boolean onItemLongClick(View view, int position) {
                return false;
            }
        });

    }
    private void createResultPopup() {

        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.recycler_layout, null);
        resultRecycler = (RecyclerView) contentView.findViewById(R.id.recycler_choose);

        resultPopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        resultPopup.setBackgroundDrawable(new BitmapDrawable());

        contentView.findViewById(R.id.icon_close_choose).setOnClickListener(v->{
            resultPopup.dismiss();
        });
        resultRecycler.setHasFixedSize(true);
        GridLayoutManager manager = new GridLayoutManager(getActivity(),3);
        resultRecycler.setLayoutManager(manager);

        for (int i = 0; i <resultOptions.length ; i++) {
            Map<String,String>item = new HashMap<>();
            item.put("resultchoose",resultOptions[i]);
            resultItems.add(item);
        }
        resultAdapter = new ResultChooseAdapter(getActivity(),resultItems,resultRecycler);
        resultRecycler.setAdapter(resultAdapter);
        resultAdapter.setSelectedPosition(0);
        resultAdapter.setOnItemClickListener(new ResultChooseAdapter.ResultItemListener() {
            @Override
            public void onItemClick(View view, int position) {
                resultAdapter.setSelectedPosition(position);
                // The server expects 1 for the second option and 0 for the third, while -1 stands
                // for the first option.
                if (position == 0)resultFilter=-1;
                else if (position == 1)resultFilter=1;
                else if (position == 2)resultFilter=0;
                questions.removeAll(questions);
                page = 1;
                questionIndex = 0;
                loadedPages = 0;
                loadQuestions(true);
                resultPopup.dismiss();
            }

            @Override
            public boolean onItemLongClick(View view, int position) {
                return false;
            }
        });

    }
    private void createRangePopup() {

        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.recycler_layout, null);
        rangeRecycler = (RecyclerView) contentView.findViewById(R.id.recycler_choose);

        rangePopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        rangePopup.setBackgroundDrawable(new BitmapDrawable());

        contentView.findViewById(R.id.icon_close_choose).setOnClickListener(v->{
            rangePopup.dismiss();
        });
        rangeRecycler.setHasFixedSize(true);
        GridLayoutManager manager = new GridLayoutManager(getActivity(),2);
        rangeRecycler.setLayoutManager(manager);

        // The adapter must exist before loadHistoryCounts runs, because its success callback
        // appends to rangeAdapter.
        rangeAdapter = new QuestionHistoryAdapter(context,historyCounts,rangeRecycler);
        rangeRecycler.setAdapter(rangeAdapter);
        rangeAdapter.setQuestionListener(new QuestionHistoryAdapter.QuestionItemListener() {
            @Override
            public void onItemClick(View view, int position) {
                rangeAdapter.setSelectedPosition(position);
                // Picking a record replaces historyId and reloads from page 1 with the same reset
                // as the other filters.
                historyId = historyCounts.get(position).getId();
                questions.removeAll(questions);
                questionIndex = 0;
                loadedPages = 0;
                page = 1;
                loadQuestions(true);
                rangePopup.dismiss();
            }

            @Override
            public boolean onItemLongClick(View view, int position) {
                return false;
            }
        });
        // Records are fetched only when the popup is first built, so the list fills in after the
        // popup may already be showing.
        loadHistoryCounts();
    }

    @Override
    public void initView(View view) {
        //设置WebView属性
        webBridge = new WebBridge(getActivity());
        // JavaScript must be on for the bridge calls and for the setContent script that WebBridge
        // injects.
        webviewContent.getSettings().setJavaScriptEnabled(true); // 启用js
        webviewContent.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webviewContent.addJavascriptInterface(webBridge, "android"); // 设置本地调用对象及其接口
        // TEXT_AUTOSIZING is used only on API 19 and above; older versions get NORMAL.
        if (Build.VERSION.SDK_INT >= 19){
            webviewContent.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        }else {
            webviewContent.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        }
        webviewContent.setWebChromeClient(new WebChromeClient());
        // Loading this asset page leads to onPageFinished, which starts the first question
        // request.
        webviewContent.loadUrl("file:///android_asset/questionWeb/lookExercise.html");

    }
    @Override
    public void initArguments() {
        Bundle data = getArguments();
        if (data != null) {
            // Bundle.getInt returns 0 when the key is absent; with no arguments at all, subject
            // keeps its default of 0.
            subject = data.getInt("subject");
        }
        //初始化列表
        questions = new ArrayList<>();
    }

    //加载做题记录数据
    private void loadHistoryCounts(){
        apiService.getQuestionHistoryCount(subject).enqueue(new HttpCallback<BaseResponse<List<QuestionHistoryCountBean>>>() {
            @Override
            public void onError(int code, String msg) {
                Toast.makeText(context,msg,Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Call<BaseResponse<List<QuestionHistoryCountBean>>> call, BaseResponse<List<QuestionHistoryCountBean>> response) {
                List<QuestionHistoryCountBean>datas = response.getData();
                // An empty or missing list leaves historyCounts and the adapter untouched.
                if (datas==null || datas.size()==0){
                    return;
                }
                historyCounts.addAll(datas);
                // The whole historyCounts list is handed to the adapter, and the first entry is
                // then marked as selected.
                rangeAdapter.appendItems(historyCounts);
                rangeAdapter.setSelectedPosition(0);

            }
        });

    }
    //加载问题数据
    private void loadQuestions(boolean first) {

        // Next stays disabled while a request is in flight, so the button cannot move the index or
        // issue another load until the success or error callback enables it again.
        btnNext.setEnabled(false);
        showLoading("正在加载中...");

        apiService.getLookQuestionData(subject, timeRange, resultFilter, historyId, page, pageSize)
        .enqueue(new HttpCallback<BaseResponse<LookQuestionBean>>() {
                @Override
                public void onError(int code, String msg) {
                    hideLoading();
                    btnNext.setEnabled(true);
                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onSuccess(Call<BaseResponse<LookQuestionBean>> call, BaseResponse<LookQuestionBean> response) {
                    LookQuestionBean bean = response.getData();
                    if (bean != null) {
                        //返回数据不为空,将新问题列表加入问题列表
                        List<LookQuestionBean.QuestionsBean> newQuestions = bean.getQuestions();
                        if (newQuestions != null && newQuestions.size() != 0) {
                            // New pages are appended, which keeps list positions equal to overall
                            // question indexes.
                            questions.addAll(newQuestions);
                            //如果首次加载问题信息则更新问题总数
                            if (first) {
                                layoutBlank.setVisibility(View.GONE);
                                totalCount = bean.getCount();
                                //  初始化更新数据
                                LookQuestionBean.QuestionsBean questionBean = questions.get(0);
                                tvVideoTitle.setText(questionBean.getTitle());
                                tvExerciseProgress.setText((questionIndex + 1) + "/" + totalCount);
                                tvExerciseInfo.setText("做对" + questionBean.getRights() + "次  做错" + questionBean.getWrongs()
                                        + "次  习题完成时间:" + questionBean.getTime());
                                // 调用JS方法切换题目内容
                                webBridge.setContent(questionBean.getQuestion(), questionBean.getOptions().getA(), questionBean.getOptions().getB(),
                                        questionBean.getOptions().getC(), questionBean.getOptions().getD(), questionBean.getDescription(), questionBean.getAnswer(),
                                        questionBean.getTrue_answer()
                                );
                            }
                        } else {
                            // An empty result on a first load shows the blank view; an empty later
                            // page changes nothing on screen.
                            if (first) layoutBlank.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (first) layoutBlank.setVisibility(View.VISIBLE);
                    }
                    btnNext.setEnabled(true);
                    hideLoading();
                }
            }
        );
    }

    public class WebBridge {
        public WebBridge(Context context){
        }
        @JavascriptInterface
        public void reviseClick(){
            // Bridge methods hand work to the handler instead of touching views, because
            // JavaScript-interface calls do not arrive on the UI thread.
            Message msg = new Message();
            msg.what = 1;
            handler.sendMessage(msg);
        }
        @JavascriptInterface
        public void paintComplete(){
            Message msg = new Message();
            msg.what = 2;
            handler.sendMessage(msg);
        }
        @JavascriptInterface
        public void setContent(final String question,final String A,final String B,final String C,final String D,
                               final String description,final String answer,final String true_answer){
            // A null answer becomes an empty string, and any other answer is upper-cased before it
            // reaches the page.
            final String tempAnswer;
            if (answer == null){
                tempAnswer = "";
            }else {
                tempAnswer = answer.toUpperCase();
            }
            // The script is injected via post so loadUrl runs on the WebView's thread, whether
            // setContent is called from Java or from a page script.
            webviewContent.post(new Runnable() {
                @Override
                public void run() {
                    // Each value is passed through JsEscaper.escape before being placed inside a
                    // single-quoted argument of the JavaScript setContent call.
                    webviewContent.loadUrl("javascript: setContent('"+ JsEscaper.escape(question,true)
                            +"','"+ JsEscaper.escape(A,true) +"','"+ JsEscaper.escape(B,true)
                            +"','"+JsEscaper.escape(C,true)+"','"+JsEscaper.escape(D,true)
                            +"','"+JsEscaper.escape(description,true)+"','"+JsEscaper.escape(tempAnswer,true)
                            +"','"+JsEscaper.escape(true_answer,true)+"')");
                }
            });
        }
    }
    /**
     * Created with the default constructor, so it handles messages on the thread that builds the
     * fragment.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                // Code 1 opens VideoDetailActivity with the cid and vid of the current question,
                // but only when questionIndex points into the loaded list.
                case 1:
                    if (questionIndex < questions.size()) {
                        //跳转视频详情页
                        Intent intent = new Intent(context, VideoDetailActivity.class);
                        Bundle data = new Bundle();
                        data.putString("cid", questions.get(questionIndex).getCid());
                        data.putString("vid", questions.get(questionIndex).getVid());
                        intent.putExtras(data);
                        startActivity(intent);
                    }
                    break;
                // Code 2 scrolls back to the top after the page reports it has finished drawing a
                // question.
                case 2:
                    scrollView.scrollTo(0,0);
                    break;
            }

        }
    };

    // 更新问题内容
    private void renderQuestion() {
        // Callers check questionIndex against questions.size() first; for example index 9 with
        // totalCount 25 shows progress 10/25.
        LookQuestionBean.QuestionsBean item = questions.get(questionIndex);
        LookQuestionBean.QuestionsBean.OptionsBean options = item.getOptions();
        webBridge.setContent(item.getQuestion(), options.getA(), options.getB(),
                options.getC(), options.getD(), item.getDescription(), item.getAnswer(),
                item.getTrue_answer()
        );
        // 更新title
        tvVideoTitle.setText(item.getTitle());
        //更新底部信息
        tvExerciseProgress.setText((questionIndex + 1) + "/" + totalCount);
        tvExerciseInfo.setText("做对" + item.getRights() + "次  做错" + item.getWrongs()
                + "次  习题完成时间:" + item.getTime());
    }

}
