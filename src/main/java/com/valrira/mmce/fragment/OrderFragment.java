/*
 * Shows a paged list of orders of one type, fetched with apiService.getOrder(page, orderType), and
 * sends each row's delete, cancel, buy-again and cancel-refund actions to matching API calls.
 * Pull-to-refresh resets page to 1 and replaces the adapter's items, while load-more increments
 * page and appends; a failed fetch undoes the increment. initView reads the type that newInstance
 * put in the arguments and wires the adapter, empty-state text and listeners. Action results go to
 * the host activity, which must implement the nested OrderActionListener.
 */
package com.valrira.mmce.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;



import com.canyinghao.canrefresh.CanRefreshLayout;
import com.valrira.mmce.R;
import com.valrira.mmce.activity.ConfirmOrderActivity;
import com.valrira.mmce.adapter.RvOrderAdapter;
import com.valrira.mmce.baseclass.BaseResponse;
import com.valrira.mmce.bean.OrderBean;
import com.valrira.mmce.callback.HttpCallback;

import app.util.DensityUtil;
import util.SpaceItemDecoration;

import java.util.List;

import retrofit2.Call;

import base.BaseFragment;

/**
 * 订单列表Fragment
 */
public class OrderFragment extends BaseFragment implements listener.OrderActionListener, CanRefreshLayout.OnRefreshListener, CanRefreshLayout.OnLoadMoreListener {
    public RecyclerView rvFragmentOrder;
    public CanRefreshLayout crlRefresh;
    public FrameLayout layoutBlank;
    public TextView tvBlankDes;

    public int orderType;

    /**
     * Set in onStart; refreshData fetches only once this is true.
     */
    public boolean started = false;
    /**
     * 1-based page number sent with each fetch; onError rolls it back after a failed load-more.
     */
    public int page = 1; //默认从第一页显示

    public RvOrderAdapter adapter;
    /**
     * The host activity, cast in onAttach; it receives the outcome of each order action.
     */
    public OrderActionListener listener;

    /**
     * Stores type under the "type" key, which initView reads back into orderType.
     */
    public static OrderFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        OrderFragment fragment = new OrderFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData() {
        // Both callbacks close the refresh and load-more indicators and the load window, so
        // neither spinner stays up, whichever gesture started the fetch.
        apiService.getOrder(page, orderType).enqueue(new HttpCallback<BaseResponse<List<OrderBean>>>() {
            @Override
            public void onError(int errorCode, String msg) {
                // Undoes the onLoadMore increment so the next load-more asks for the same page
                // again: a failure on page 3 drops page back to 2, while page 1 stays 1.
                if (page > 1) {
                    page -= 1;
                }
                hideLoadWindow();
                crlRefresh.refreshComplete();
                crlRefresh.loadMoreComplete();
            }

            @Override
            public void onSuccess(Call<BaseResponse<List<OrderBean>>> call, BaseResponse<List<OrderBean>> response) {
                List<OrderBean> orderBeans = response.getData();
                // Page 1 replaces everything, as after a pull-to-refresh; later pages are appended
                // to the rows already shown.
                if (page == 1) {
                    adapter.replaceItems(orderBeans);
                } else {
                    adapter.appendItems(orderBeans);
                    adapter.notifyDataSetChanged();
                }
                crlRefresh.refreshComplete();
                crlRefresh.loadMoreComplete();
                // The empty-state layout is shown only when the adapter holds no items after the
                // merge, so an empty later page keeps earlier rows visible.
                if (adapter.getItems().size() == 0) {
                    layoutBlank.setVisibility(View.VISIBLE);
                } else {
                    layoutBlank.setVisibility(View.GONE);
                }
                hideLoadWindow();
            }
        });
    }

    public void refreshData() {
        // Before onStart has run, no fetch is made and only the load window is hidden.
        if (started) {
            initData();
        } else {
            hideLoadWindow();
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_order_list, container, false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host activity does not implement OrderActionListener.
        listener = (OrderActionListener) getActivity();
    }

    @Override
    public void initView(View view) {
        Bundle bundle = getArguments();
        // Without arguments, or without the "type" key, orderType stays 0.
        if (bundle != null) {
            orderType = bundle.getInt("type", 0);
        }
        crlRefresh.setOnRefreshListener(this);
        crlRefresh.setOnLoadMoreListener(this);
        adapter = new RvOrderAdapter(context);
        rvFragmentOrder.setLayoutManager(new LinearLayoutManager(context));
        rvFragmentOrder.addItemDecoration(new SpaceItemDecoration(context, LinearLayoutManager.VERTICAL, DensityUtil.dp2px(context, 7.5f), ContextCompat.getColor(context, R.color.divider)));
        rvFragmentOrder.setAdapter(adapter);
        // Passes this fragment to the adapter as the listener for its rows.
        adapter.setOnItemClickListener(this);
        String des = "居然空空的，快去下单吧";
        // Types 4 and 3 get their own empty-state text; every other type, including the default 0,
        // keeps the generic text.
        switch (orderType) {
            case 4://退款
                des = "您没有退款的订单哦";
                break;
            case 3://取消
                des = "您没有取消的订单哦";
                break;
        }
        tvBlankDes.setText(des);
        showLoadWindow("正在加载中...");
    }

    /**
     * 删除订单回调
     */
    @Override
    public void onDeleteOrder(String oid) {
        showLoadWindow("正在加载中...");
        // On error the load window is hidden and the server message is toasted; on success a toast
        // is shown and the host is told through listener.
        apiService.postDeleteOrder(oid).enqueue(new HttpCallback<BaseResponse>() {
            @Override
            public void onError(int errorCode, String msg) {
                hideLoadWindow();
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
                listener.onOrderDeleted();
            }
        });
    }

    /**
     * 取消订单回调
     */
    @Override
    public void onCancelOrder(String oid) {
        showLoadWindow("正在加载中...");
        apiService.postCancelOrder(oid).enqueue(new HttpCallback<BaseResponse>() {
            @Override
            public void onError(int errorCode, String msg) {
                hideLoadWindow();
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                Toast.makeText(context, "取消成功", Toast.LENGTH_SHORT).show();
                listener.onOrderCancelled();
            }
        });
    }

    /**
     * 再次购买
     */
    @Override
    public void onBuyAgain(String oid) {
        showLoadWindow("正在加载中...");
        // Integer.parseInt throws NumberFormatException for a non-numeric oid, before any request
        // is sent.
        apiService.postNewlyBuy(Integer.parseInt(oid)).enqueue(new HttpCallback<BaseResponse>() {
            @Override
            public void onError(int errorCode, String msg) {
                hideLoadWindow();
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                Intent intent = new Intent(context, ConfirmOrderActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("id", oid);
                intent.putExtras(bundle);
                ((Activity) context).startActivityForResult(intent, 5006);
                listener.onOrderConfirmed();
            }
        });
    }

    /**
     * 取消退款
     */
    @Override
    public void onCancelRefund(String oid) {
        showLoadWindow("正在加载中...");
        apiService.postCancelRefundOrder(oid).enqueue(new HttpCallback<BaseResponse>() {
            @Override
            public void onError(int errorCode, String msg) {
                hideLoadWindow();
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                listener.onRefundCancelled();
                Toast.makeText(context, "取消成功", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Enables the fetch in refreshData from now on; this class never clears the flag.
        started = true;
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        page = 1;
        initData();
    }

    /**
     * 上拉加载
     */
    @Override
    public void onLoadMore() {
        // Advances the page before fetching; if the fetch fails, onError steps page back.
        page += 1;
        initData();
    }

    @Override
    public void setListener() {
    }

    /**
     * Implemented by the host activity, which onAttach casts to this type; each method reports one
     * successful server action.
     */
    public interface OrderActionListener {
        void onOrderDeleted();

        void onOrderCancelled();

        void onOrderConfirmed();

        void onRefundCancelled();
    }
}
