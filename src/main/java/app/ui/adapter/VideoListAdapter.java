/*
 * Binds a list of course videos to expandable rows. Each row shows a numbered title, a free tag
 * and a download status icon, and its menu shows progress, quiz and credit counts plus a
 * description rendered in a WebView page driven through a JavaScript bridge. Row taps, the expand
 * button and setSelectedPosition share adapter-level state: highlightPosition marks the selected
 * row, while expandedPosition, currentHolder, currentVideo and currentBridge track the row whose
 * menu is open, so that opening another row first closes it. Clicks are reported through three
 * optional listener interfaces, which are read when the click happens.
 */
package app.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrira.mmce.R;
import com.valrira.mmce.bean.VideoDetailBean;
import com.valrira.mmce.bean.VideoDownloadInfo;
import com.valrira.mmce.view.CustomExpandableLayout;
import com.valrira.mmce.view.IconTextView;
import com.easefun.polyvsdk.PolyvDownloader;
import com.easefun.polyvsdk.PolyvDownloaderManager;

import db.VideoDownloadDao;
import app.util.DensityUtil;
import app.util.JsEscaper;

import java.util.ArrayList;
import java.util.List;

public class VideoListAdapter extends BaseAdapter {

    private Context context;
    private List<VideoDetailBean.VideosBean> videos;
    /**
     * One animation instance is shared by every row whose download is running. It spins the icon
     * about its centre every 500 ms and never stops on its own.
     */
    private RotateAnimation rotateAnimation;
    private VideoDownloadDao downloadManager;//普通下载缓存管理

    /**
     * Index of the selected row, or -1 for none. getView highlights this row and opens its menu,
     * and binds every other row with its menu hidden.
     */
    private int highlightPosition = -1;
    /**
     * Read only while a row is bound, so a change shows after the next redraw.
     */
    private boolean hideFreeTag = false;

    /**
     * Position of the last row tapped or opened during binding, -1 before any. It is compared with
     * the bound position to tell a tap on the open row from a tap on a new one.
     */
    private int expandedPosition = -1;
    /**
     * Holder, video and bridge of the row whose menu was last opened. All three are set together
     * and cleared together.
     */
    private VideoViewHolder currentHolder;
    private VideoDetailBean.VideosBean currentVideo;
    private DescriptionBridge currentBridge;

    private DownloadClickListener downloadListener;
    private PlayClickListener playListener;
    private ItemSelectListener itemSelectListener;

    public VideoListAdapter(Context context, List<VideoDetailBean.VideosBean> videos) {
        this.context = context;
        this.videos = videos;
        List<VideoDownloadInfo> downloadInfos = new ArrayList<>();
        downloadManager = new VideoDownloadDao(context);

        //正在下载icon封装旋转动画
        rotateAnimation = new RotateAnimation(
                0, 359,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(500);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return videos == null ? 0 : videos.size();
    }

    @Override
    public Object getItem(int position) {
        return videos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final VideoViewHolder holder;
        final View view;
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(R.layout.lv_item_videolist, null);
            holder = new VideoViewHolder(view);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (VideoViewHolder) view.getTag();
        }

        final VideoDetailBean.VideosBean video = videos.get(position);

        // JavaScript must be enabled for the bridge, which runs functions in the loaded page
        // through javascript: URLs.
        holder.descWebView.getSettings().setJavaScriptEnabled(true);
        holder.descWebView.setBackgroundColor(0); // 设置背景色
        holder.descWebView.setVerticalScrollBarEnabled(false);

        // A new bridge on each bind ties the page calls to this holder, and it is registered under
        // the name android.
        final DescriptionBridge bridge = new DescriptionBridge(context, holder);
        holder.descWebView.addJavascriptInterface(bridge, "android");
        // Text autosizing exists only from KitKat on, so older releases fall back to the normal
        // layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            holder.descWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        } else {
            holder.descWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        }
        // The asset page is reloaded on every bind, so the description is pushed only after the
        // page has finished loading.
        holder.descWebView.loadUrl("file:///android_asset/videodesc.html");
        holder.descWebView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView webView, String s) {
                // After each load the description is shown as one line with its newlines removed,
                // and the state is reset to 0, meaning not expanded since the page loaded.
                bridge.setSingleLine();
                String desc = video.getDesc().replace("\n", "");
                holder.expandState = 0;
                bridge.setContent(desc);
            }
        });



        // The free tag shows only when the video's flag is the string 1 and the tag has not been
        // turned off for the whole list.
        if(video.getIsfree().equals("1") && !hideFreeTag){
            holder.freeTag.setVisibility(View.VISIBLE);
        }else{
            holder.freeTag.setVisibility(View.GONE);
        }

        // parseInt throws on a value that is not a decimal integer. A value of 1 marks the video
        // as finished and gives the title a fixed colour instead of the normal title colour.
        if (Integer.parseInt(video.getIs_complete()) == 1) {
            holder.titleView.setTextColor(Color.parseColor("#b2b2b2"));
        } else {
            holder.titleView.setTextColor(ContextCompat.getColor(context, R.color.title_text));
        }
        // Positions 0 to 8 get a leading zero so numbers stay two digits. Position 0 gives 01 and
        // position 9 gives 10, each followed by two spaces and the title.
        if (position < 9)
            holder.titleView.setText("0" + (position + 1) + "  " + video.getTitle());
        else
            holder.titleView.setText((position + 1) + "  " + video.getTitle());
        // Download status is checked in order. A finished download shows the local icon, a task
        // held by the dao shows the spinner only while its downloader is running, and anything
        // else shows the plain download icon.
        if (downloadManager.isDownloaded(video.getPl_id())) { // Done
            holder.loadingIcon.clearAnimation();
            holder.loadingIcon.setVisibility(View.GONE);//正在下载的转圈icon隐藏
            holder.playIcon.setImageResource(R.drawable.ic_local_save);
        } else if (downloadManager.containsTask(video.getPl_id())) { // Downloading
            VideoDownloadInfo info = downloadManager.getTask(video.getPl_id());
            // The downloader is looked up by the video id and bitrate stored in the task record.
            PolyvDownloader downloader = PolyvDownloaderManager.getPolyvDownloader(info.getVid(), info.getBitrate());
            if (downloader.isDownloading()) {
                holder.loadingIcon.setVisibility(View.VISIBLE);
                holder.loadingIcon.startAnimation(rotateAnimation);
                holder.playIcon.setImageResource(R.drawable.ic_downloading);
            } else {
                // Each branch that does not spin must clear the animation, because a recycled icon
                // may still carry the shared rotation.
                holder.loadingIcon.clearAnimation();
                holder.loadingIcon.setVisibility(View.GONE);
                holder.playIcon.setImageResource(R.drawable.ic_download);
            }
        } else { // Download
            holder.loadingIcon.clearAnimation();
            holder.loadingIcon.setVisibility(View.GONE);
            holder.playIcon.setImageResource(R.drawable.ic_download);
        }

        holder.rateView.setText(video.getRate_rate() + " %");
        // 判断小节的测验是否完成
        int totalQuestion = Integer.parseInt(video.getQuestion_num());
        // The quiz icon shows as done only when at least one question exists and every question is
        // completed. Zero questions keeps the plain icon.
        if (totalQuestion == 0 || video.getComplete_question() != totalQuestion) {
            holder.questionIcon.setImageResource(R.drawable.ic_homework);
        } else {
            holder.questionIcon.setImageResource(R.drawable.ic_homework_comlete);
        }
        SpannableStringBuilder questionStringBuilder = new SpannableStringBuilder(video.getComplete_question() + " / " + video.getQuestion_num());
        // Only the completed count is coloured. For 3 of 12 the text is 3 / 12 and the span covers
        // index 0 to 1, the single character 3.
        questionStringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.highlight_blue)), 0, String.valueOf(video.getComplete_question()).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        holder.questionCountView.setText(questionStringBuilder);
        SpannableStringBuilder userCreditStringBuilder = new SpannableStringBuilder(video.getUser_credits() + " / " + video.getTotal_cridits());
        // Credits use the same scheme, colouring only the earned value.
        userCreditStringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.highlight_blue)), 0, String.valueOf(video.getUser_credits()).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        holder.creditsView.setText(userCreditStringBuilder);
        // Each handler captures this bind's position and holder. The listener fields are read on
        // click, so a listener set after binding still receives the event.
        holder.questionIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (downloadListener != null)
                    downloadListener.onDownloadClick(position);
            }
        });
        holder.downloadContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (playListener != null)
                    playListener.onPlayClick(position, false);
            }
        });
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tapped row becomes the highlighted one whether it is opening or closing, so
                // a later redraw treats it as selected.
                highlightPosition = position;
                // Only a tap on a row other than the last tapped one reports a selection and swaps
                // title colours. The previously tracked row's title gets back its finished or
                // normal colour.
                if (expandedPosition != position) {
                    if (itemSelectListener != null)
                        itemSelectListener.onItemSelected(position);

                    holder.titleView.setTextColor(ContextCompat.getColor(context, R.color.highlight_blue));
                    if (currentHolder != null) {
                        if (Integer.parseInt(currentVideo.getIs_complete()) == 1) {
                            currentHolder.titleView.setTextColor(Color.parseColor("#b2b2b2"));
                        } else {
                            currentHolder.titleView.setTextColor(ContextCompat.getColor(context, R.color.title_text));
                        }
                    }
                }
                CustomExpandableLayout expandableLayout = holder.menuLayout;
                // Closing depends on expandState. At 1 (description expanded) the text first
                // shrinks back to one line, the state becomes 2 and the button label is reset
                // before collapse. At 2 collapse is used directly. At 0 (never expanded since
                // load) collapseFirstMenu is used.
                if (expandableLayout.isExpanded()) {
                    if (holder.expandState == 1) {
                        bridge.setSingleLine();
                        String desc = currentVideo.getDesc().replace("\n", "");
                        holder.expandState = 2;
                        bridge.setContent(desc);
                        holder.expandButton.setText(R.string.text_video_expand);
                        expandableLayout.collapse();
                    }
                    else if (holder.expandState == 2) {
                        expandableLayout.collapse();
                    }
                    else
                    {
                        expandableLayout.collapseFirstMenu();
                    }

                    // The tracked references are dropped when the row being closed is not the last
                    // tapped row. Closing the last tapped row keeps them.
                    if (expandedPosition != position) {
                        currentBridge = null;
                        currentVideo = null;
                        currentHolder = null;
                    }
                } else {
                    // Opening a row other than the last tapped one first closes the tracked row by
                    // the same three-way rule, then makes this row the tracked one.
                    expandableLayout.expandFirstMenu();
                    if (currentHolder != null && expandedPosition != position) {
                        if (currentHolder.expandState == 1) {
                            currentBridge.setSingleLine();
                            String desc = currentVideo.getDesc().replace("\n", "");
                            currentHolder.expandState = 2;
                            currentBridge.setContent(desc);
                            currentHolder.expandButton.setText(R.string.text_video_expand);
                            currentHolder.menuLayout.collapse();
                        }
                        else if(currentHolder.expandState == 2)
                        {
                            currentHolder.menuLayout.collapse();
                        }
                        else
                        {
                            currentHolder.menuLayout.collapseFirstMenu();
                        }
                    }
                    currentBridge = bridge;
                    currentVideo = video;
                    currentHolder = holder;
                }
                // This is recorded after either branch, so the next tap is compared against this
                // row.
                expandedPosition = position;
            }
        });

        holder.expandButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button's own label carries the direction: the expand label means the
                // description is currently folded.
                if (holder.expandButton.getText().equals(context.getString(R.string.text_video_expand))) {
                    // Expanding lets the menu container and WebView grow to fit the full text and
                    // adds a 9 dp bottom margin. Newlines become <br/> so the page keeps line
                    // breaks, and the state becomes 1.
                    holder.menuLayout.getMenuContainerLayout().getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    holder.descWebView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    ((LinearLayout.LayoutParams) holder.menuBottomLayout.getLayoutParams()).bottomMargin = DensityUtil.dp2px(context, 9);
                    bridge.setExpand();
                    String desc = video.getDesc().replace("\n", "<br/>");
                    holder.expandState = 1;
                    bridge.setContent(desc);
                    holder.expandButton.setText(R.string.text_video_expand_fold);
                } else {
                    // Folding fixes the WebView at 18 dp and turns the text back into one line
                    // without newlines. The state becomes 2, so a later row tap uses a plain
                    // collapse.
                    holder.descWebView.getLayoutParams().height = DensityUtil.dp2px(context, 18);
                    bridge.setSingleLine();
                    String desc = video.getDesc().replace("\n", "");
                    holder.expandState = 2;
                    bridge.setContent(desc);
                    holder.expandButton.setText(R.string.text_video_expand);
                }
            }
        });

        // Binding the selected row opens its menu if it is closed, first closing the previously
        // tracked row by the same rule a tap uses. Every other row has its menu hidden, so
        // recycled views do not show a stale menu.
        if (highlightPosition == position) {
            holder.titleView.setTextColor(ContextCompat.getColor(context, R.color.highlight_blue));
            if (!holder.menuLayout.isExpanded()) {
                holder.menuLayout.expandFirstMenu();
                if (currentHolder != null) {
                    if (currentHolder.expandState == 1) {
                        currentBridge.setSingleLine();
                        String desc = currentVideo.getDesc().replace("\n", "");
                        currentHolder.expandState = 2;
                        currentBridge.setContent(desc);
                        currentHolder.expandButton.setText(R.string.text_video_expand);
                        currentHolder.menuLayout.collapse();
                    }
                    else if(currentHolder.expandState == 2)
                    {
                        currentHolder.menuLayout.collapse();
                    }
                    else
                    {
                        currentHolder.menuLayout.collapseFirstMenu();
                    }
                }
                currentBridge = bridge;
                currentVideo = video;
                currentHolder = holder;
                expandedPosition = position;
            }
        } else {
            holder.menuLayout.hide();
        }
        return view;
    }

    /**
     * Moves the highlight and redraws the list, and the rebinding opens the new row's menu. The
     * item select listener is not notified from here.
     */
    public void setSelectedPosition(int position) {
        highlightPosition = position;
        notifyDataSetChanged();
    }

    /**
     * Takes effect on the next bind, because no redraw is triggered here.
     */
    public void setHideFreeTag(boolean hideFreeTag) {
        this.hideFreeTag = hideFreeTag;
    }

    public void setDownloadListener(DownloadClickListener listener) {
        this.downloadListener = listener;
    }

    public void setPlayListener(PlayClickListener listener) {
        this.playListener = listener;
    }

    public void setItemSelectListener(ItemSelectListener listener) {
        this.itemSelectListener = listener;
    }

    public interface DownloadClickListener {
        void onDownloadClick(int position);
    }

    public interface PlayClickListener {
        /**
         * The adapter itself always passes false for useCache.
         */
        void onPlayClick(int position, boolean useCache);
    }

    public interface ItemSelectListener {
        void onItemSelected(int position);
    }

    /**
     * Relays description commands to the page. Each method posts a javascript: URL to the holder's
     * WebView, so the load runs on the view's UI thread even when page script calls it on another
     * thread.
     */
    public class DescriptionBridge {

        private VideoViewHolder holder;

        public DescriptionBridge(Context context, VideoViewHolder holder) {
            this.holder = holder;
        }

        @JavascriptInterface
        public void setExpand() {
            holder.descWebView.post(new Runnable() {
                @Override
                public void run() {
                    holder.descWebView.loadUrl("javascript: setExpand()");
                }
            });
        }

        @JavascriptInterface
        public void setSingleLine() {
            holder.descWebView.post(new Runnable() {
                @Override
                public void run() {
                    holder.descWebView.loadUrl("javascript: setSingleLine()");
                }
            });
        }

        @JavascriptInterface
        public void setContent(final String content) {
            holder.descWebView.post(new Runnable() {
                @Override
                public void run() {
                    // The content is escaped with JsEscaper before it is placed inside the
                    // single-quoted JavaScript string literal.
                    holder.descWebView.loadUrl("javascript: setContent('" + JsEscaper.escape(content, true) + "')");
                }
            });
        }

        @JavascriptInterface
        public void confirmClick(String content) {

        }

        @JavascriptInterface
        public void contentComplete() {

        }

    }

    /**
     * Caches the views of one row. The item part comes from the layout's item view and the menu
     * part from its menu view, and both are looked up once when the row is inflated.
     */
    public class VideoViewHolder {
        View itemLayout;   //封装包含menu和item的父层
        ImageView playIcon;
        ImageView loadingIcon;
        TextView freeTag;
        TextView titleView;
        ImageView questionIcon;
        FrameLayout downloadContainer;
        CustomExpandableLayout menuLayout;
        View menuView;//封装了menu层
        WebView descWebView;
        LinearLayout menuBottomLayout;
        TextView rateView;
        TextView questionCountView;
        TextView creditsView;
        IconTextView expandButton;
        /**
         * 0 after the page loads, 1 while the full description is shown, 2 after it was folded
         * back. Row taps read it when closing the menu.
         */
        int expandState;//用于标记展开状态

        public VideoViewHolder(View view) {
            menuLayout = view.findViewById(R.id.menu_layout);
            itemLayout = menuLayout.getItemLayoutView(); //封装包含menu和item的父层
            playIcon = itemLayout.findViewById(R.id.play);
            loadingIcon = itemLayout.findViewById(R.id.loading);
            questionIcon = itemLayout.findViewById(R.id.question);
            freeTag = itemLayout.findViewById(R.id.free);
            titleView = itemLayout.findViewById(R.id.title);
            downloadContainer = itemLayout.findViewById(R.id.download);

            // menu
            menuView = menuLayout.getMenuLayoutView();
            descWebView = menuView.findViewById(R.id.desc);
            menuBottomLayout = menuView.findViewById(R.id.bottom_layout);
            rateView = menuView.findViewById(R.id.rate);
            questionCountView = menuView.findViewById(R.id.question_count);
            creditsView = menuView.findViewById(R.id.user_credits);
            expandButton = menuView.findViewById(R.id.expand_button);

        }
    }
}
