/*
 * Shows a paged list of order messages and lets the user mark them read or delete them, with
 * selection kept as a checked flag on each message. loadMessages fetches the page held in the
 * shared page field: onRefresh resets it to 1, onLoadMore increments it, and failed or empty
 * follow-up loads step it back. The top bar toggles edit mode, which shows the batch bar, and
 * onClick joins the checked ids with commas for the delete or mark-read request. A delete reloads
 * from page 1, while mark-read updates the affected rows in place.
 */
package com.valrira.mmce.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.valrira.mmce.R;
import com.valrira.mmce.adapter.RvOrderMessageAdapter;
import com.valrira.mmce.baseclass.BaseActivity;
import com.valrira.mmce.baseclass.BaseResponse;
import com.valrira.mmce.bean.MessageBean;
import com.valrira.mmce.callback.HttpCallback;
import com.valrira.mmce.view.SwipeMenuRecyclerView;
import com.valrira.mmce.view.TopBar;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * 订单消息：分页列表，标为已读、删除，编辑模式下批量操作
 */
public class OrderMessageActivity extends BaseActivity implements CanRefreshLayout.OnRefreshListener,
        CanRefreshLayout.OnLoadMoreListener, RvOrderMessageAdapter.CheckedChangeListener {

    public TopBar topbar;
    public SwipeMenuRecyclerView menuRecyclerViewMessage;
    public CanRefreshLayout crlRefresh;
    public ImageView ivNoData;
    public View center;
    public RelativeLayout rlNoData;
    public RelativeLayout layoutBtn;
    public CheckBox cbAll;
    public Button btnReaded;
    public Button btnDelete;

    /**
     * Owns the displayed list and the edit-mode flag; the checked state lives on each message
     * bean.
     */
    public RvOrderMessageAdapter adapter;
    /**
     * The 1-based page of the latest request. It is moved before loading, so the callbacks undo
     * the move when a follow-up page fails or comes back empty.
     */
    public int page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_message;
    }

    @Override
    public void initViews() {
        adapter = new RvOrderMessageAdapter(this, new ArrayList<MessageBean.OrderMessageBean>());
        adapter.setListener(this);
        menuRecyclerViewMessage.setLayoutManager(new LinearLayoutManager(context));
        menuRecyclerViewMessage.setAdapter(adapter);
        crlRefresh.setOnRefreshListener(this);
        crlRefresh.setOnLoadMoreListener(this);
        layoutBtn.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        showLoadingDialog("正在加载中...");
        loadMessages();
    }

    @Override
    public void initListeners() {
        //编辑/完成
        topbar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setEditMode(!adapter.editMode);
            }
        });
        //全选
        cbAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The box has already toggled by the time the click listener runs, so every
                // message takes its new state.
                for (MessageBean.OrderMessageBean message : adapter.getItems()) {
                    message.setChecked(cbAll.isChecked());
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    public final void loadMessages() {
        apiService.getOrderMessagesData(page).enqueue(new HttpCallback<BaseResponse<List<MessageBean.OrderMessageBean>>>() {
            @Override
            public void onError(int code, String msg) {
                // Only follow-up pages roll back, so a failed load of page 3 returns page to 2.
                // Both completion calls run because either gesture may have started the load.
                if (page > 1) {
                    page--;
                }
                dismissLoadingDialog();
                crlRefresh.refreshComplete();
                crlRefresh.loadMoreComplete();
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Call<BaseResponse<List<MessageBean.OrderMessageBean>>> call, BaseResponse<List<MessageBean.OrderMessageBean>> response) {
                List<MessageBean.OrderMessageBean> messages = response.getData();
                // Page 1 replaces the whole list (initial load, refresh or after a delete). An
                // empty later page means there is no more data, so page steps back to the last
                // page that had items.
                if (page == 1) {
                    adapter.replaceItems(messages);
                } else if (messages == null || messages.size() == 0) {
                    page--;
                    Toast.makeText(context, "没有更多数据了", Toast.LENGTH_SHORT).show();
                } else {
                    adapter.appendItems(messages);
                }
                rlNoData.setVisibility(adapter.getItems().size() == 0 ? View.VISIBLE : View.GONE);
                topbar.setRightText(adapter.editMode ? "完成" : "编辑");
                // The edit button is hidden while the list is empty.
                topbar.getTv_right().setVisibility(adapter.getItems().size() == 0 ? View.GONE : View.VISIBLE);
                crlRefresh.refreshComplete();
                crlRefresh.loadMoreComplete();
                dismissLoadingDialog();
            }
        });
    }

    public final void setEditMode(boolean editMode) {
        // Leaving edit mode clears every check and the select-all box, so the next edit session
        // starts with nothing selected.
        if (!editMode) {
            for (MessageBean.OrderMessageBean message : adapter.getItems()) {
                message.setChecked(false);
            }
            cbAll.setChecked(false);
        }
        adapter.setEditMode(editMode);
        layoutBtn.setVisibility(editMode ? View.VISIBLE : View.GONE);
        topbar.setRightText(editMode ? "完成" : "编辑");
    }

    /**
     * 删除消息，多条时id以逗号分隔
     */
    public void deleteMessages(String id) {
        showLoadingDialog("正在删除...");
        apiService.postDeleteMessage(id).enqueue(new HttpCallback<BaseResponse>() {
            @Override
            public void onError(int code, String msg) {
                dismissLoadingDialog();
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                // Nothing is removed locally: the list reloads from page 1, and that load's
                // callbacks dismiss the deleting dialog.
                Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
                page = 1;
                loadMessages();
            }
        });
    }

    /**
     * 标为已读，positions为要刷新的条目
     */
    public void markAsRead(String id, final ArrayList<Integer> positions) {
        apiService.postMarkMessageReaded(id).enqueue(new HttpCallback<BaseResponse>() {
            @Override
            public void onError(int code, String msg) {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                for (int position : positions) {
                    // The list may have shrunk between request and response, for example after a
                    // refresh, so stale positions are skipped. The payload lets RecyclerView
                    // deliver a partial rebind.
                    if (position < adapter.getItems().size()) {
                        MessageBean.OrderMessageBean message = adapter.getItems().get(position);
                        message.setStatus("1");
                        message.setChecked(false);
                        adapter.notifyItemChanged(position, Boolean.TRUE);
                    }
                }
            }
        });
    }

    //编辑模式下的标为已读、删除
    public void onClick(View view) {
        String ids = null;
        ArrayList<Integer> positions = new ArrayList<>();
        List<MessageBean.OrderMessageBean> items = adapter.getItems();
        // Ids are joined in list order, so checked rows with ids 3 and 7 give "3,7". Positions are
        // captured here because setEditMode(false) clears the checks right after the request is
        // sent.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isChecked()) {
                ids = ids == null ? items.get(i).getId() : ids + "," + items.get(i).getId();
                positions.add(i);
            }
        }
        // With nothing checked, the method returns before leaving edit mode.
        if (ids == null) {
            Toast.makeText(context, "请选择消息", Toast.LENGTH_SHORT).show();
            return;
        }
        if (view.getId() == R.id.btn_readed) {
            markAsRead(ids, positions);
        } else if (view.getId() == R.id.btn_delete) {
            deleteMessages(ids);
        }
        setEditMode(false);
    }

    //单条勾选变化时同步全选框
    @Override
    public void onItemChecked(boolean isChecked) {
        // Select-all is set only when the list is non-empty and every item is checked.
        boolean all = adapter.getItems().size() != 0;
        for (MessageBean.OrderMessageBean message : adapter.getItems()) {
            if (!message.isChecked()) {
                all = false;
                break;
            }
        }
        cbAll.setChecked(all);
    }

    @Override
    public void onRefresh() {
        page = 1;
        loadMessages();
    }

    @Override
    public void onLoadMore() {
        page++;
        loadMessages();
    }
}
