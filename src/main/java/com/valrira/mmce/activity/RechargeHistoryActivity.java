/*
 * Shows the user's recharge history as a paged list, with pull-to-refresh, load-more and a
 * dropdown that filters by time range. initViews must run first: it binds the adapter to the
 * shared logs list and builds the filter popup. initData then starts the first load. Every request
 * goes through loadLogs, and its callback clears or appends to logs. The page and logname fields
 * carry the current page and filter between calls, so load-more continues with whichever filter
 * was requested last.
 */
package com.valrira.mmce.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.canyinghao.canrefresh.cjktloading.CjktRefreshView;
import com.canyinghao.canrefresh.classic.RotateRefreshView;
import com.valrira.mmce.R;
import com.valrira.mmce.baseclass.BaseActivity;
import com.valrira.mmce.baseclass.BaseResponse;
import com.valrira.mmce.bean.RecharHistoryBean;
import com.valrira.mmce.callback.HttpCallback;
import com.valrira.mmce.view.TopBar;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import retrofit2.Call;

import app.ui.adapter.RechargeHistoryAdapter;
import app.ui.adapter.StringArrayAdapter;

public class RechargeHistoryActivity extends BaseActivity implements CanRefreshLayout.OnRefreshListener, CanRefreshLayout.OnLoadMoreListener {

    /**
     * One-based number of the last requested page. onLoadMore advances it before requesting, and
     * onError steps it back when that request fails.
     */
    private int page = 1;

    @BindView(R.id.topbar)
    TopBar topbar;
    @BindView(R.id.canRefreshHeader)
    CjktRefreshView canRefreshHeader;
    @BindView(R.id.lv_rechare)
    ListView lvRechare;
    @BindView(R.id.canRefreshFooter)
    RotateRefreshView canRefreshFooter;
    @BindView(R.id.crl_refresh)
    CanRefreshLayout crlRefresh;
    @BindView(R.id.tv_blank)
    TextView tvBlank;
    @BindView(R.id.layout_blank)
    FrameLayout layoutBlank;
    /**
     * The adapter is built over this same list instance, so changes are made in place and followed
     * by notifyDataSetChanged instead of assigning a new list.
     */
    private List<RecharHistoryBean.LogsBean> logs;
    private RechargeHistoryAdapter adapter;
    private PopupWindow popupWindow;
    private String[] timeOptions;
    private String logname = "all";//当前的时间筛选

    @Override
    public int getLayoutId() {
        return R.layout.activity_recharge_history;
    }

    @Override
    public void initListeners() {
        topbar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Relies on initViews having already created popupWindow.
                popupWindow.showAsDropDown(topbar.getTv_right());
            }
        });
    }

    @Override
    public void onPause() {
        MobclickAgent.onPageEnd("充值历史页面");
        super.onPause();
    }

    @Override
    public void onResume() {
        MobclickAgent.onPageStart("充值历史页面");
        super.onResume();
    }

    @Override
    public void initData() {
        showLoadingDialog("正在加载中...");
        // Matches the initial value of page, which is already 1.
        loadLogs(1, "all");
    }

    @Override
    public void initViews() {
        crlRefresh.setOnRefreshListener(this);
        crlRefresh.setOnLoadMoreListener(this);
        // Must exist before the adapter is constructed, since the adapter receives this list.
        logs = new ArrayList<>();
        adapter = new RechargeHistoryAdapter(this, logs);
        lvRechare.setAdapter(adapter);
        initPopupWindow();
    }


    private void initPopupWindow() {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_popupwindow_lv, null);
        final ListView lvOptions = (ListView) view.findViewById(R.id.lv_options);
        // The order of this array must match the switch below, because one position selects both
        // the label shown and the logname sent.
        timeOptions = getResources().getStringArray(R.array.recharge_filter);
        final StringArrayAdapter adapter = new StringArrayAdapter(RechargeHistoryActivity.this, timeOptions);
        lvOptions.setAdapter(adapter);
        //处理popwindow点击事件
        lvOptions.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // For example, tapping position 2 sets the top bar text to timeOptions[2], resets
                // page to 1 and requests "week".
                adapter.setSelectedIndex(position);
                topbar.setRightText(timeOptions[position]);
                popupWindow.dismiss();
                //请求
                switch (position) {
                    case 0:
                        page = 1;
                        showLoadingDialog("正在加载中...");
                        loadLogs(page, "all");
                        break;
                    case 1:
                        page = 1;
                        showLoadingDialog("正在加载中...");
                        loadLogs(page, "today");
                        break;
                    case 2:
                        page = 1;
                        showLoadingDialog("正在加载中...");
                        loadLogs(page, "week");
                        break;
                    case 3:
                        page = 1;
                        showLoadingDialog("正在加载中...");
                        loadLogs(page, "month");
                        break;
                    case 4:
                        page = 1;
                        showLoadingDialog("正在加载中...");
                        loadLogs(page, "halfyear");
                        break;
                }
            }
        });
        // Focusable, so the popup takes touch input while it is shown.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background drawable is set, here fully transparent, so touching outside the popup can
        // dismiss it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.argb(0, 0, 0, 0)));
    }

    //    logname(string):today=>今天，week=>本周,month=>本月,halfyear=>半年,all=>全部
    private void loadLogs(final int page, String logname) {
        this.logname = logname;
        // Requests 20 records per page for the given page and filter.
        apiService.getRecharHistoryInfo(page, 20, logname).enqueue(new HttpCallback<BaseResponse<RecharHistoryBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<RecharHistoryBean>> call, BaseResponse<RecharHistoryBean> response) {
                // Tests the captured page argument, not the field, so each callback acts on the
                // page it actually asked for.
                List<RecharHistoryBean.LogsBean> logs2 = response.getData().getLogs();
                // the first page replaces whatever was shown before
                if (page == 1) {
                    logs.clear();
                    adapter.notifyDataSetChanged();
                }
                // A non-empty result hides the blank view and is appended. An empty first page
                // shows the blank view. An empty later page shows a "no more data" toast.
                if (null != logs2 && logs2.size() != 0) {
                    layoutBlank.setVisibility(View.GONE);
                    logs.addAll(logs2);
                    adapter.notifyDataSetChanged();
                } else if (page == 1) {
                    layoutBlank.setVisibility(View.VISIBLE);
                } else {
                    Toast.makeText(context, "没有更多数据了", Toast.LENGTH_SHORT).show();
                }
                // Both completions are called because the same callback serves refresh, load-more
                // and filter requests.
                crlRefresh.loadMoreComplete();
                crlRefresh.refreshComplete();
                dismissLoadingDialog();
            }

            @Override
            public void onError(int error_code, String msg) {
                // Steps back only if the field still points at the failed page. If load-more for
                // page 3 fails, page returns to 2 so the next attempt asks for 3 again. If a
                // filter change has meanwhile reset page to 1, it is left alone.
                if (page > 1 && RechargeHistoryActivity.this.page == page) {
                    RechargeHistoryActivity.this.page--;
                }
                crlRefresh.loadMoreComplete();
                crlRefresh.refreshComplete();
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                dismissLoadingDialog();
            }
        });
    }

    @Override
    public void onLoadMore() {
        // Pre-increment, so from page 1 this requests page 2.
        loadLogs(++page, logname);
    }

    @Override
    public void onRefresh() {
        page = 1;
        // Empties the list at once, so old rows disappear while the first page loads.
        logs.clear();
        adapter.notifyDataSetChanged();
        loadLogs(page, logname);
    }
}
