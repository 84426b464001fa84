/*
 * Runs the search screen: it reads a comma-separated search history string through AppKeyCleaner,
 * loads hot keywords from the API, and sends typed, history or hot-word keywords to the keyword
 * search endpoint. Each successful search adds the keyword to the history string, stores it back,
 * and refills the chapter and video result lists. When both result lists are empty, it shows a
 * blank panel with suggestions and hot words instead. The lists made in initViews are the ones the
 * adapters hold, so the network callbacks change a list and then notify its adapter. Taps on
 * chapters, videos or suggestions open VideoDetailActivity with ids passed as strings.
 */
package com.valrira.mmce.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import listener.RecyclerItemClickListener;

import com.valrira.mmce.R;
import com.valrira.mmce.adapter.RvHotSearchAdapter;
import com.valrira.mmce.adapter.RvSearchSuggestAdapter;
import com.valrira.mmce.baseclass.BaseActivity;
import com.valrira.mmce.baseclass.BaseResponse;
import com.valrira.mmce.bean.HotSearchBean;
import com.valrira.mmce.bean.KeywordSearchBean;
import com.valrira.mmce.callback.HttpCallback;
import com.valrira.mmce.view.IconTextView;
import com.valrira.mmce.view.MyGridView;
import com.valrira.mmce.view.MyListView;
import com.umeng.analytics.MobclickAgent;

import app.util.AppKeyCleaner;
import android.support.v7.widget.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * 搜索页
 */

public class SearchActivity extends BaseActivity {

    public IconTextView iconDelete;
    public RelativeLayout layoutTitle;
    public EditText editCourse;
    public ImageView imageClear;
    public TextView tvBack;
    public MyListView gridSearchHistory;
    public MyGridView gridSearchHot;
    public View viewSearch;
    public MyListView listviewChapter;
    public MyListView listviewVideo;
    public RelativeLayout layoutChapter;
    public RelativeLayout layoutVideo;
    public IconTextView itvBack;
    public LinearLayout layoutUnsearch;
    public LinearLayout layoutHistory;
    public ScrollView scrollView;
    public IconTextView iconCourse;
    public RecyclerView rvHotSearch;
    public RecyclerView rvSuggest;
    public RelativeLayout layoutBlank;
    public RelativeLayout RelativeLayout1;
    /**
     * Comma-separated history held in memory; it is null until the hot-word callback or a first
     * successful search fills it, and it is replaced by an empty builder when history is cleared.
     */
    private StringBuilder searchHistory;
    private RvHotSearchAdapter hotSearchAdapter;
    private RvSearchSuggestAdapter suggestAdapter;

    /**
     * ListView adapters that wrap the lists below; ArrayAdapter keeps the list it is given, so
     * clearing or adding to a list and then calling notifyDataSetChanged updates the matching
     * view.
     */
    private SearchItemAdapter chapterAdapter;
    private SearchItemAdapter videoAdapter;
    private SearchItemAdapter historyAdapter;
    private KeywordAdapter hotKeywordAdapter;
    private List<SearchItem> chapterList;
    private List<SearchItem> videoList;
    private List<SearchItem> historyList;
    private List<SearchItem> suggestList;
    /**
     * Filled once from the hot-word response and shown by both gridSearchHot and rvHotSearch.
     */
    private List<String> hotKeywords;

    @Override
    public int getLayoutId() {
        return R.layout.ui_search;
    }

    @Override
    public void initData() {
        loadHotSearchData();
    }

    @Override
    public void initViews() {
        // The lists are created here, and the callbacks of loadHotSearchData and searchKeyword add
        // to them, so they must exist before any of those callbacks runs.
        chapterList = new ArrayList<>();
        videoList = new ArrayList<>();
        // 搜索结果列表
        chapterAdapter = new SearchItemAdapter(this, chapterList);
        listviewChapter.setAdapter(chapterAdapter);
        videoAdapter = new SearchItemAdapter(this, videoList);
        listviewVideo.setAdapter(videoAdapter);
        // 搜索历史
        historyList = new ArrayList<>();
        historyAdapter = new SearchItemAdapter(this, historyList);
        gridSearchHistory.setAdapter(historyAdapter);
        // 热词
        hotKeywords = new ArrayList<>();
        hotKeywordAdapter = new KeywordAdapter(this, hotKeywords);
        gridSearchHot.setAdapter(hotKeywordAdapter);
        // Gets the same hotKeywords list as hotKeywordAdapter, so both hot-word views draw from
        // one source.
        hotSearchAdapter = new RvHotSearchAdapter(this, hotKeywords);
        rvHotSearch.setAdapter(hotSearchAdapter);
        rvHotSearch.setLayoutManager(new GridLayoutManager(this, 4));
        // 推荐
        suggestList = new ArrayList<>();
        suggestAdapter = new RvSearchSuggestAdapter(this, suggestList);
        rvSuggest.setAdapter(suggestAdapter);
        rvSuggest.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The value 1 matches the vertical orientation of the LinearLayoutManager above, so
        // dividers are drawn between rows.
        rvSuggest.addItemDecoration(new DividerItemDecoration(this, 1));
    }

    @Override
    public void onResume() {
        // Page start and end are paired under the same page name so the analytics SDK can time the
        // visit.
        MobclickAgent.onPageStart("搜索页面");
        super.onResume();
    }
    @Override
    public void onPause() {
        MobclickAgent.onPageEnd("搜索页面");
        super.onPause();
    }
    @Override
    public void initListeners() {
        iconDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 清空搜索历史
                AppKeyCleaner.remove(context, "HISTORY_SEARCH");
                // The in-memory builder is reset as well as the stored value; otherwise the next
                // search would append to the old history and save it again.
                searchHistory = new StringBuilder();
                historyList.clear();
                historyAdapter.notifyDataSetChanged();
                layoutHistory.setVisibility(View.GONE);
            }
        });
        // 清除按钮
        imageClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editCourse.setText("");
            }
        });
        // 返回上一页
        itvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // 文本框
        editCourse.addTextChangedListener(textWatcher);
        // Only the keyboard search action or an Enter key starts a search; other editor actions
        // return false and are left to the default handling.
        editCourse.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                        (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // On empty input a toast is shown and no request is sent, but the action is
                    // still consumed by returning true.
                    if (editCourse.getText().toString() != null && !editCourse.getText().toString().equals("")) {
                        if (chapterList != null || videoList != null) {
                            chapterList.removeAll(chapterList);
                            videoList.removeAll(videoList);
                            chapterAdapter.notifyDataSetChanged();
                            videoAdapter.notifyDataSetChanged();
                        }
                        // The old chapter and video results are cleared first, so a failed request
                        // leaves empty lists instead of results for the previous keyword.
                        searchKeyword(editCourse.getText().toString());
                        hideSoftInput();
                    } else {
                        Toast.makeText(SearchActivity.this, "请输入搜索内容", Toast.LENGTH_SHORT).show();
                    }
                    return true;
                }
                return false;
            }
        });
        // 章节搜索结果点击
        listviewChapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A chapter result passes its own id under the key "cid".
                int cid = chapterList.get(position).id;
                Intent intent = new Intent(SearchActivity.this, VideoDetailActivity.class);
                Bundle b = new Bundle();
                b.putString("cid", cid + "");
                intent.putExtras(b);
                startActivity(intent);
            }
        });
        // 视频搜索结果点击
        listviewVideo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A video result passes both its parent cid and its own id as "vid", and both are
                // converted to strings.
                int cid = videoList.get(position).cid;
                int vid = videoList.get(position).id;
                Intent intent = new Intent(SearchActivity.this, VideoDetailActivity.class);
                Bundle b = new Bundle();
                b.putString("cid", cid + "");
                b.putString("vid", vid + "");
                intent.putExtras(b);
                startActivity(intent);
            }
        });
        // 历史记录点击
        gridSearchHistory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // History and hot-word taps start the search first and then fill the box with the
                // keyword; setting the text fires textWatcher, which shows the clear button.
                SearchItem searchItem = historyList.get(position);
                searchKeyword(SearchItem.getTitle(searchItem));
                editCourse.setText(SearchItem.getTitle(searchItem));
                hideSoftInput();
            }
        });
        // 热搜词点击
        gridSearchHot.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String hotKeyword = hotKeywords.get(position);
                searchKeyword(hotKeyword);
                editCourse.setText(hotKeyword);
                hideSoftInput();
            }
        });
        // 热搜词点击
        rvHotSearch.addOnItemTouchListener(new RecyclerItemClickListener(rvHotSearch) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                super.onItemClick(vh);
                // getAdapterPosition gives the row in hotKeywords, since hotSearchAdapter is built
                // from that list.
                String hotKeyword = hotKeywords.get(vh.getAdapterPosition());
                searchKeyword(hotKeyword);
                editCourse.setText(hotKeyword);
                hideSoftInput();
            }
        });
        // 搜索推荐词点击
        rvSuggest.addOnItemTouchListener(new RecyclerItemClickListener(rvSuggest) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                super.onItemClick(vh);
                // The index is taken from suggestList, which searchKeyword fills in the same order
                // it passes to suggestAdapter.replaceItems.
                SearchItem searchItem = suggestList.get(vh.getAdapterPosition());
                Intent intent = new Intent(SearchActivity.this, VideoDetailActivity.class);
                Bundle b = new Bundle();
                b.putString("cid", searchItem.id + "");
                intent.putExtras(b);
                startActivity(intent);
            }
        });
    }

    /**
     * Only afterTextChanged does any work; the clear button is shown while the box holds text and
     * is otherwise INVISIBLE, which keeps its layout space.
     */
    public TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (editCourse.getText().toString() != null && !editCourse.getText().toString().equals("")) {
                //搜索显示清除按钮
                imageClear.setVisibility(View.VISIBLE);
            } else {
                imageClear.setVisibility(View.INVISIBLE);
            }
        }
    };

    /**
     * 获取热搜词
     */
    private void loadHotSearchData() {
        // The history list is filled inside this success callback as well, so stored history
        // appears only after the hot-word request succeeds.
        Call<BaseResponse<HotSearchBean>> call = apiService.getHotSearchData(2);
        call.enqueue(new HttpCallback<BaseResponse<HotSearchBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<HotSearchBean>> call, BaseResponse<HotSearchBean> response) {
                // A missing stored value defaults to "", which hides the history section in the
                // branch below.
                searchHistory = new StringBuilder((String) AppKeyCleaner.get(context, "HISTORY_SEARCH", ""));
                String searchHistoryString = searchHistory.toString();
                if (TextUtils.isEmpty(searchHistoryString)) {
                    layoutHistory.setVisibility(View.GONE);
                } else if (!searchHistoryString.contains(",")) {
                    layoutHistory.setVisibility(View.VISIBLE);
                    SearchItem searchItem = new SearchItem();
                    SearchItem.setTitle(searchItem, searchHistoryString);
                    historyList.add(searchItem);
                    historyAdapter.notifyDataSetChanged();
                } else {
                    layoutHistory.setVisibility(View.VISIBLE);
                    // A value such as "java,kotlin" splits into two items in stored order.
                    for (String s : searchHistoryString.split(",")) {
                        SearchItem searchItem = new SearchItem();
                        SearchItem.setTitle(searchItem, s);
                        historyList.add(searchItem);
                    }
                    historyAdapter.notifyDataSetChanged();
                }
                // Hot words are appended, not replaced, so this assumes the call runs once for
                // each screen.
                hotKeywords.addAll(response.getData().getHot_keywords());
                hotKeywordAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // The keyboard is hidden only when some view has focus and is attached to a window, since
        // hideSoftInputFromWindow needs that window token.
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * 根据关键词搜索
     */
    private void searchKeyword(final String keyword) {
        // The keyword is declared final because the anonymous callback reads it when the response
        // arrives.
        Call<BaseResponse<KeywordSearchBean>> call = apiService.getKeywordSearchData(476, keyword);
        call.enqueue(new HttpCallback<BaseResponse<KeywordSearchBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<KeywordSearchBean>> call, BaseResponse<KeywordSearchBean> response) {
                //放入搜索历史
                if (searchHistory == null) searchHistory = new StringBuilder((String) AppKeyCleaner.get(context, "HISTORY_SEARCH", ""));
                // A keyword is appended only when it is not already a substring of the history;
                // with history "java,kotlin", the keyword "kot" leaves it unchanged and "go" gives
                // "java,kotlin,go".
                if (TextUtils.isEmpty(searchHistory)) {
                    searchHistory.append(keyword);
                } else if (!searchHistory.toString().contains(keyword)) {
                    searchHistory.append(",");
                    searchHistory.append(keyword);
                }
                // 保存搜索历史至本地
                AppKeyCleaner.put(context, "HISTORY_SEARCH", searchHistory.toString());
                // A null data body leaves the views and lists as they were, apart from the history
                // already saved.
                KeywordSearchBean keywordSearchBean = response.getData();
                if (keywordSearchBean != null) {
                    List<KeywordSearchBean.ChaptersBean> chapters = keywordSearchBean.getChapters();
                    List<KeywordSearchBean.VideosBean> videos = keywordSearchBean.getVideos();
                    // The pre-search panel is hidden once any data body arrives, even if it holds
                    // no results.
                    layoutUnsearch.setVisibility(View.GONE);
                    // The suggestion panel appears only when both lists are empty; suggestList is
                    // cleared and rebuilt, so earlier suggestions do not build up.
                    if (chapters.size() == 0 && videos.size() == 0) {
                        layoutBlank.setVisibility(View.VISIBLE);
                        List<KeywordSearchBean.SuggestBean> suggest = keywordSearchBean.getSuggest();
                        suggestList.clear();
                        for (KeywordSearchBean.SuggestBean sg : suggest) {
                            SearchItem sgSearchItem = new SearchItem();
                            SearchItem.setTitle(sgSearchItem, sg.getTitle());
                            // Suggestion ids arrive as strings and must be decimal integers;
                            // Integer.parseInt throws NumberFormatException otherwise.
                            sgSearchItem.id = Integer.parseInt(sg.getId());
                            suggestList.add(sgSearchItem);
                        }
                        suggestAdapter.replaceItems(suggestList);
                        hotSearchAdapter.replaceItems(hotKeywords);
                    } else
                        layoutBlank.setVisibility(View.GONE);
                    // Each result section is shown or hidden on its own, so a search can show
                    // chapters only, videos only, or both.
                    if (chapters.size() != 0)
                        layoutChapter.setVisibility(View.VISIBLE);
                    else
                        layoutChapter.setVisibility(View.GONE);
                    if (videos.size() != 0)
                        layoutVideo.setVisibility(View.VISIBLE);
                    else
                        layoutVideo.setVisibility(View.GONE);
                    // 清除上一次的搜索结果
                    chapterList.clear();
                    videoList.clear();
                    for (KeywordSearchBean.ChaptersBean chapter : chapters) {
                        SearchItem searchItem = new SearchItem();
                        SearchItem.setTitle(searchItem, chapter.getTitle());
                        // Chapter items carry only an id, which becomes "cid" when the item is
                        // tapped.
                        searchItem.id = Integer.parseInt(chapter.getId());
                        chapterList.add(searchItem);
                    }
                    for (KeywordSearchBean.VideosBean video : videos) {
                        SearchItem searchItem = new SearchItem();
                        SearchItem.setTitle(searchItem, video.getTitle());
                        searchItem.id = Integer.parseInt(video.getId());
                        // Video items also keep their parent cid so the detail page can be opened
                        // at the right chapter and video.
                        searchItem.cid = Integer.parseInt(video.getCid());
                        videoList.add(searchItem);
                    }
                    chapterAdapter.notifyDataSetChanged();
                    videoAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Plain holder shared by the history, result and suggestion lists; cid is set only for video
     * results and otherwise stays 0.
     */
    public static class SearchItem {
        public String title;
        public int id;
        public int cid;

        public String getTitle() {
            return title;
        }

        public static String getTitle(SearchItem item) {
            return item.title;
        }

        /**
         * Static accessors that work on the public title field; setTitle returns the value it
         * stored.
         */
        public static String setTitle(SearchItem item, String s) {
            item.title = s;
            return s;
        }
    }

    /**
     * Shows each SearchItem title in one TextView row and reuses row views through a tagged
     * ViewHolder.
     */
    public class SearchItemAdapter extends ArrayAdapter<SearchItem> {
        public SearchItemAdapter(Context context, List<SearchItem> objects) {
            // The resource id 0 is never used for inflation, because getView inflates its own row
            // layout.
            super(context, 0, objects);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // A new row is inflated only when no recycled view is offered; a recycled row gets its
            // holder back from the tag, which avoids a repeat findViewById.
            if (convertView == null) {
                holder = new ViewHolder();
                // Inflating with a null parent means the layout params of the row's root are not
                // applied.
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_search_item, null);
                holder.textView = (TextView) convertView.findViewById(R.id.tvSearchItem);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            SearchItem item = getItem(position);
            holder.textView.setText(SearchItem.getTitle(item));
            return convertView;
        }

        public class ViewHolder {
            public TextView textView;
        }
    }

    /**
     * Same view-recycling pattern as SearchItemAdapter, but the rows show plain keyword strings
     * with the hot-word row layout.
     */
    public class KeywordAdapter extends ArrayAdapter<String> {
        public KeywordAdapter(Context context, List<String> objects) {
            super(context, 0, objects);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                // Each hot keyword is drawn in the tvHotSearchItem text of item_hot_search_item,
                // and the holder is stored in the tag for reuse.
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_hot_search_item, null);
                holder.textView = (TextView) convertView.findViewById(R.id.tvHotSearchItem);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            String item = getItem(position);
            holder.textView.setText(item);
            return convertView;
        }

        public class ViewHolder {
            public TextView textView;
        }
    }
}
