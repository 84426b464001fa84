/*
 * Shows one discussion comment with its paged replies, and lets a user who bought the course like
 * that comment and post replies. The parent comment fills a list header, and the replies are
 * loaded page by page into a shared list that backs the adapter; pull-to-refresh and load-more
 * both move the page index. A layout listener works out whether the soft keyboard is open, and the
 * touch, back and face-icon handlers use that flag so the keyboard and the emoji panel are never
 * shown together. The reply target starts at the parent comment; tapping a reply switches it to
 * that reply, and it falls back to the parent whenever the input closes with no text.
 */
package com.valrira.mmce.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.valrira.mmce.R;
import com.valrira.mmce.adapter.DiscussDetailListAdapter;
import com.valrira.mmce.baseclass.BaseActivity;
import com.valrira.mmce.baseclass.BaseResponse;
import com.valrira.mmce.bean.DiscussReplyBean;
import com.valrira.mmce.callback.HttpCallback;
import com.valrira.mmce.net.RetrofitClient;
import com.valrira.mmce.view.IconTextView;
import com.valrira.mmce.view.TopBar;

import app.util.ContentFormatter;
import app.util.EmotionInputHelper;
import app.util.ImageLoader;
import app.util.KeyboardUtil;
import app.util.RichTextHelper;
import app.util.ScreenUtils;
import app.util.TimeUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class DiscussDetailActivity extends BaseActivity implements CanRefreshLayout.OnRefreshListener, CanRefreshLayout.OnLoadMoreListener, DiscussDetailListAdapter.ReplyClickListener {
    /**
     * Read from the launching intent in initData; it is -1 when the extra is missing, and it is
     * the key for loading replies and for likes.
     */
    private int commentId;
    public EditText etDiscuss;
    public RelativeLayout rootView;
    public CanRefreshLayout refreshLayout;
    public ListView lvNormalDiscuss;
    public LinearLayout layoutInput;
    public TopBar topbar;
    public IconTextView iconFace;
    public LinearLayout llFaceContainer;
    public ViewPager faceViewpager;
    public LinearLayout faceDotsContainer;
    public HeaderViewHolder headerHolder;
    public TextView tvSendComment;
    /**
     * Comes from the "isBuy" extra; when false the input bar is hidden and likes are refused with
     * a toast.
     */
    private boolean isBought;
    private String replyPrefix;
    // Height difference above which the soft keyboard counts as shown
    private int itemWidth;
    private DiscussDetailListAdapter adapter;
    /**
     * This one list instance is handed to the adapter in initViews, so it is changed in place and
     * never reassigned.
     */
    private List<DiscussReplyBean.DataBean> discussReplies;
    /**
     * Null means a new reply goes to the parent comment. Otherwise it is the id of the reply being
     * answered, set by setReplyTarget.
     */
    private Integer replySubCommentId = null;

    /**
     * Set from the header comment on each successful load; it stays null until the first load
     * succeeds, and submitReply uses it for top-level replies.
     */
    private Integer parentCommentId = null;
    public int pageSize = 20;
    /**
     * One-based; a refresh resets it to 1, and load-more moves it forward.
     */
    private int pageIndex = 1;
    private InputMethodManager inputMethodManager = null;
    /**
     * Written only by the layout listener in initListeners, so it lags one layout pass behind the
     * keyboard actually opening or closing.
     */
    private boolean isKeyboardVisible = false;
    /**
     * Set when the face icon is tapped while the keyboard is open; the layout listener opens the
     * panel once the keyboard is gone.
     */
    private boolean showFacePending = false;

    /**
     * Catches a touch that starts outside the input bar and uses it to close the keyboard or the
     * emoji panel. Returning true swallows that touch, so the tap does not also reach the list
     * underneath.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {

            if (KeyboardUtil.isTouchOutside(layoutInput, ev)) {

                // If the input method manager was never obtained, this branch does nothing and the
                // touch falls through to the normal dispatch.
                if (isKeyboardVisible) {
                    if (inputMethodManager != null) {
                        etDiscuss.clearFocus();
                        inputMethodManager.hideSoftInputFromWindow(etDiscuss.getWindowToken(), 0);
                        return true;
                    }
                } else {
                    if (llFaceContainer.getVisibility() == View.VISIBLE) {
                        etDiscuss.clearFocus();
                        llFaceContainer.setVisibility(View.GONE);
                        // With no text typed, closing the input also drops any reply target, so
                        // the next send goes to the parent comment again.
                        if (TextUtils.isEmpty(etDiscuss.getText().toString().trim())) {
                            etDiscuss.setHintTextColor(ContextCompat.getColor(context, R.color.fontGray2));
                            etDiscuss.setHint(getString(R.string.please_input_comment));
                            replySubCommentId = null;
                            replyPrefix = null;
                        }
                        return true;
                    }
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_discuss_detail;
    }


    @Override
    public void initListeners() {

        // Works out whether the keyboard is open from the gap between the root height and the
        // bottom of the visible frame. For example, with a 1920 px screen the threshold is 640; if
        // the visible frame ends at 1100 the gap is 820, so the keyboard counts as shown.
        rootView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                int screenHeight = rootView.getHeight();
                int heightDifference = screenHeight - r.bottom;

                // The check is skipped only when the keyboard was already closed and there is no
                // gap, which covers layouts that have nothing to do with the keyboard.
                if (isKeyboardVisible || heightDifference != 0) {
                    if (heightDifference > itemWidth) {
                        isKeyboardVisible = true;
                    } else {
                        isKeyboardVisible = false;
                        // The face panel is opened here, after the keyboard has gone, rather than
                        // at tap time, so the two never overlap on screen.
                        if (showFacePending) {
                            llFaceContainer.setVisibility(View.VISIBLE);
                            showFacePending = false;
                        }
                        if (llFaceContainer.getVisibility() == View.GONE
                                && TextUtils.isEmpty(etDiscuss.getText().toString().trim())) {
                            etDiscuss.setHintTextColor(ContextCompat.getColor(context, R.color.fontGray2));
                            etDiscuss.setHint(getString(R.string.please_input_comment));
                            replySubCommentId = null;
                            replyPrefix = null;
                        }

                    }
                }
            }
        });

        topbar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        headerHolder.itvLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isBought) {
                    if (!headerHolder.itvLike.isSelected()) {
                        // Disabled until the request answers, so repeated taps can't send more
                        // than one like request.
                        headerHolder.itvLike.setEnabled(false);
                        RetrofitClient.getAPIService().commitCommentLike(commentId, 0).enqueue(new HttpCallback<BaseResponse>() {
                            @Override
                            public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                                headerHolder.itvLike.setEnabled(true);
                                headerHolder.itvLike.setSelected(true);
                                // Raises the shown count by one locally instead of reloading;
                                // parseInt needs the label to hold a plain integer.
                                headerHolder.tvCommentLikeNum.setText(String.valueOf(Integer.parseInt(headerHolder.tvCommentLikeNum.getText().toString())+1));
                            }

                            @Override
                            public void onError(int code, String msg) {

                                headerHolder.itvLike.setEnabled(true);
                            }
                        });
                    } else {
                        Toast.makeText(context, "您已经点赞此评论，去其他评论看看吧~", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(context, "您尚未购买此课程，不能进行点赞", Toast.LENGTH_SHORT).show();
                }
            }
        });

        iconFace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opening the panel keeps the edit text focused but hides the keyboard. If the
                // keyboard is still up, the panel is deferred to the layout listener.
                if (llFaceContainer.getVisibility() == View.GONE) {

                    etDiscuss.requestFocus();
                    if (!isKeyboardVisible) {
                        llFaceContainer.setVisibility(View.VISIBLE);

                    } else {
                        // Shown once the keyboard has been hidden
                        showFacePending = true;
                    }

                    if (inputMethodManager != null) {
                        inputMethodManager.hideSoftInputFromWindow(etDiscuss.getWindowToken(), 0);
                    }
                } else {
                    etDiscuss.clearFocus();
                    llFaceContainer.setVisibility(View.GONE);
                    // The reply target is reset only when the keyboard is also closed, because
                    // typing may still be going on with the panel shut.
                    if (!isKeyboardVisible && TextUtils.isEmpty(etDiscuss.getText().toString().trim())) {
                        etDiscuss.setHintTextColor(ContextCompat.getColor(context, R.color.fontGray2));
                        etDiscuss.setHint(getString(R.string.please_input_comment));
                        replySubCommentId = null;
                        replyPrefix = null;
                    }
                }
            }
        });

        faceViewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Clears every dot and then selects the current one; this needs one dot child per
                // pager page, since getChildAt returns null for a missing index.
                for (int i = 0; i < faceDotsContainer.getChildCount(); i++) {
                    faceDotsContainer.getChildAt(i).setSelected(false);
                }
                faceDotsContainer.getChildAt(position).setSelected(true);
            }
        });

        etDiscuss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the field brings up the keyboard, so the panel is closed to keep them
                // from stacking.
                llFaceContainer.setVisibility(View.GONE);
            }
        });

        tvSendComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled first so a double tap can't send twice; each rejection path below turns
                // it back on, and a valid send leaves that to submitReply's callbacks.
                tvSendComment.setEnabled(false);
                String content = etDiscuss.getText().toString();
                if (!TextUtils.isEmpty(content.trim())) {
                    // The limit is checked on the untrimmed text, so spaces and line breaks count
                    // toward the 100 characters.
                    if (content.length() <= 100) {
                        submitReply(content);
                    } else {
                        tvSendComment.setEnabled(true);
                        Toast.makeText(context, "提问不能超过100字", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    tvSendComment.setEnabled(true);
                    // Text made only of whitespace is cleared from the field as well as rejected.
                    etDiscuss.setText("");
                    Toast.makeText(context, "评论不能为空", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * The first back press closes an open emoji panel; the activity finishes only when the panel
     * is already hidden.
     */
    @Override
    public void onBackPressed() {
        if (llFaceContainer.getVisibility() == View.VISIBLE) {
            etDiscuss.clearFocus();
            llFaceContainer.setVisibility(View.GONE);
            if (!isKeyboardVisible && TextUtils.isEmpty(etDiscuss.getText().toString().trim())) {
                etDiscuss.setHintTextColor(ContextCompat.getColor(context, R.color.fontGray2));
                etDiscuss.setHint(getString(R.string.please_input_comment));
                replySubCommentId = null;
                replyPrefix = null;
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void initData() {
        // A third of the screen height becomes the keyboard threshold used by the layout listener.
        itemWidth = ScreenUtils.getScreenHeight(context) / 3;
        Intent intent = getIntent();
        if (intent != null) {
            commentId = intent.getIntExtra("commentId", -1);
            isBought = intent.getBooleanExtra("isBuy", false);
        }
        if (isBought) {
            layoutInput.setVisibility(View.VISIBLE);
        } else {
            layoutInput.setVisibility(View.GONE);
        }
        // The adapter and header holder it fills are built in initViews, so those must exist
        // before this response arrives.
        loadDiscussReplies(false);

    }

    /**
     * The flag is true when a pull-to-refresh starts the load: then the refresh spinner is
     * finished instead of showing and closing the loading dialog.
     */
    public final void loadDiscussReplies(final boolean isLoadMore) {
        if (!isLoadMore) {
            showLoadingDialog("正在加载中...");
        }
        apiService.getDiscussReplyData(commentId, pageIndex, pageSize).enqueue(new HttpCallback<BaseResponse<DiscussReplyBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<DiscussReplyBean>> call, BaseResponse<DiscussReplyBean> response) {
                DiscussReplyBean replyBean = response.getData();
                // The reply count comes from the page total reported by the server, not from the
                // size of the local list.
                headerHolder.tvReplyDiscussNum.setText(String.valueOf(replyBean.getPage().getTotal()));
                DiscussReplyBean.CommentBean father = replyBean.getComment();
                if (father != null) {
                    // Remembered so that replies without a chosen target are posted against this
                    // comment.
                    parentCommentId = Integer.parseInt(father.getId());
                    ImageLoader.getInstance().loadImage(father.getAvatar(), headerHolder.ivAvatar);
                    headerHolder.tvUserName.setText(father.getNick());
                    headerHolder.tvDiscussTime.setText(TimeUtils.formatRelativeTime(Long.parseLong(father.getCreate_time())));
                    headerHolder.tvLevel.setText(String.format("等级%s： %s", father.getLevel().getId(), father.getLevel().getName()));
                    RichTextHelper.setRichText(headerHolder.tvContent,
                            ContentFormatter.formatContent(father.getContent()), null, -1, -1);
                    headerHolder.tvSubCommentsNum.setText(father.getReply());
                    headerHolder.tvCommentLikeNum.setText(father.getLike());
                    // A value of "1" marks the comment as already liked, which makes the like
                    // handler refuse a second like.
                    if (father.getIs_like().equals("1")) {
                        headerHolder.itvLike.setSelected(true);
                    } else {
                        headerHolder.itvLike.setSelected(false);
                    }
                }
                // On page 1 the list is cleared before adding, so a refresh replaces the rows
                // instead of duplicating them.
                if (pageIndex == 1) {
                    discussReplies.clear();
                }
                List<DiscussReplyBean.DataBean> data = replyBean.getData();
                if (data != null && data.size() != 0) {
                    discussReplies.addAll(data);
                }
                adapter.setPurchased(isBought);
                adapter.notifyDataSetChanged();
                // Scrolls back to the top, where the header is, after every load that goes through
                // here.
                lvNormalDiscuss.setSelection(0);
                if (!isLoadMore) {
                    dismissLoadingDialog();
                } else {
                    refreshLayout.refreshComplete();
                }
            }

            @Override
            public void onError(int code, String msg) {
                // A failed load empties the reply list rather than keeping stale rows.
                discussReplies.clear();
                adapter.notifyDataSetChanged();
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                if (!isLoadMore) {
                    dismissLoadingDialog();
                } else {
                    refreshLayout.refreshComplete();
                }

            }
        });
    }


    @Override
    public void initViews() {
        discussReplies = new ArrayList<>();
        adapter = new DiscussDetailListAdapter(context, discussReplies);
        adapter.setReplyListener(this);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);

        // The header is added before setAdapter, which ListView requires on older Android
        // versions.
        View headerView = LayoutInflater.from(context).inflate(R.layout.header_discuss_detail, null);
        headerHolder = new HeaderViewHolder(headerView);
        lvNormalDiscuss.addHeaderView(headerView);
        lvNormalDiscuss.setAdapter(adapter);
        inputMethodManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        // Built only for the work its constructor does on the edit text and pager; the instance is
        // not kept.
        new EmotionInputHelper(etDiscuss, context, faceViewpager, faceDotsContainer);
    }

    @Override
    public void onRefresh() {
        // Starts again from the first page so that the load replaces the list.
        pageIndex = 1;
        loadDiscussReplies(true);
    }


    /**
     * Chooses between replying to the parent comment and replying to one reply, depending on
     * replySubCommentId. Both paths close the panel, clear the text and keyboard, and add the
     * returned reply locally. On failure the text is kept so the user can retry.
     */
    private void submitReply(String content) {
        showLoadingDialog("正在提交中...");
        tvSendComment.setEnabled(false);
        if (replySubCommentId == null) {
            apiService.replyParentComment(parentCommentId, content).enqueue(new HttpCallback<BaseResponse<DiscussReplyBean.DataBean>>() {
                @Override
                public void onSuccess(Call<BaseResponse<DiscussReplyBean.DataBean>> call, BaseResponse<DiscussReplyBean.DataBean> response) {
                    if (llFaceContainer.getVisibility() == View.VISIBLE) {
                        llFaceContainer.setVisibility(View.GONE);
                    }
                    etDiscuss.clearFocus();
                    etDiscuss.setText("");
                    tvSendComment.setEnabled(true);
                    DiscussReplyBean.DataBean data = response.getData();
                    if (data != null) {
                        addReply(data);
                    }
                    etDiscuss.clearFocus();
                    if (inputMethodManager != null) {
                        inputMethodManager.hideSoftInputFromWindow(etDiscuss.getWindowToken(), 0);
                    }
                    dismissLoadingDialog();
                }

                @Override
                public void onError(int code, String msg) {
                    dismissLoadingDialog();
                    tvSendComment.setEnabled(true);
                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            apiService.replyParentSubComment(replySubCommentId, content).enqueue(new HttpCallback<BaseResponse<DiscussReplyBean.DataBean>>() {
                @Override
                public void onSuccess(Call<BaseResponse<DiscussReplyBean.DataBean>> call, BaseResponse<DiscussReplyBean.DataBean> response) {
                    if (llFaceContainer.getVisibility() == View.VISIBLE) {
                        llFaceContainer.setVisibility(View.GONE);
                    }
                    etDiscuss.clearFocus();
                    // Only the sub-reply path clears the target, since the parent path had none
                    // set.
                    replySubCommentId = null;
                    replyPrefix = null;
                    etDiscuss.setText("");
                    tvSendComment.setEnabled(true);
                    DiscussReplyBean.DataBean data = response.getData();
                    if (data != null) {
                        addReply(data);
                    }
                    etDiscuss.clearFocus();
                    if (inputMethodManager != null) {
                        inputMethodManager.hideSoftInputFromWindow(etDiscuss.getWindowToken(), 0);
                    }
                    dismissLoadingDialog();
                }

                @Override
                public void onError(int code, String msg) {
                    dismissLoadingDialog();
                    tvSendComment.setEnabled(true);
                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                }
            });
        }

    }


    @Override
    public void onLoadMore() {
        // Advanced before the request so that it names the next page; onError steps it back so a
        // retry asks for the same page.
        pageIndex++;
        apiService.getDiscussReplyData(commentId, pageIndex, pageSize).enqueue(new HttpCallback<BaseResponse<DiscussReplyBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<DiscussReplyBean>> call, BaseResponse<DiscussReplyBean> response) {

                DiscussReplyBean replyBean = response.getData();
                List<DiscussReplyBean.DataBean> data = replyBean.getData();
                // An empty page adds nothing and shows a toast; the page index stays advanced.
                if (data != null && data.size() != 0) {
                    discussReplies.addAll(data);
                    adapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(context, "暂无评论", Toast.LENGTH_SHORT).show();
                }
                refreshLayout.loadMoreComplete();
            }

            @Override
            public void onError(int code, String msg) {
                pageIndex--;
                refreshLayout.loadMoreComplete();
                dismissLoadingDialog();
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onReplyClick(int position) {
        setReplyTarget(position);
    }

    public final void setReplyTarget(int position) {
        DiscussReplyBean.DataBean replyBean = discussReplies.get(position);
        etDiscuss.requestFocus();
        if (inputMethodManager != null) {
            inputMethodManager.showSoftInput(etDiscuss, 0);
        }
        // The reply id arrives as a string and must parse as an integer here.
        replySubCommentId = Integer.parseInt(replyBean.getId());
        replyPrefix = "@" + replyBean.getNick() + " ";
        etDiscuss.setHintTextColor(ContextCompat.getColor(context, R.color.fontBlue));
        etDiscuss.setHint(replyPrefix);
    }


    /**
     * Appends a freshly posted reply without reloading, then scrolls toward the end of the list so
     * the new row is visible.
     */
    private void addReply(DiscussReplyBean.DataBean reply) {
        // Missing delete and like fields are set to "0" so the new row carries the same fields as
        // the rows from the server.
        if (reply.getIsdel() == null) {
            reply.setIsdel("0");
        }
        if (reply.getLike() == null) {
            reply.setLike("0");
        }
        discussReplies.add(reply);
        adapter.notifyDataSetChanged();
        lvNormalDiscuss.setSelection(adapter.getCount()-1);
    }

    /**
     * Holds the views of the list header that shows the parent comment; the constructor passes the
     * inflated header view to ButterKnife.bind.
     */
    public class HeaderViewHolder {
        public IconTextView itvLike;
        public TextView tvSubCommentsNum;
        public TextView tvReplyDiscussNum;
        public TextView tvContent;
        public ImageView ivAvatar;
        public TextView tvUserName;
        public TextView tvDiscussTime;
        public TextView tvLevel;
        public TextView tvCommentLikeNum;
        public LinearLayout llContainer;

        public HeaderViewHolder(View v) {
            ButterKnife.bind(this, v);

        }
    }
}
