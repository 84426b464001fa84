/*
 * Runs the message center list. A message summary from getMessageData and paged reminders from
 * getSuperRemindListData are both held in messageData and shown by one RvMessageAdapter. A refresh
 * always chains loadMessages into loadReminds(1), while load-more asks for page + 1. Edit mode
 * shows checkboxes plus read and delete buttons, and getCheckedIds joins the checked reminders
 * into the comma-separated id string sent to the server. Pressing back leaves edit mode before it
 * leaves the page.
 */
package com.valrira.mmce.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.valrira.mmce.R;
import com.valrira.mmce.adapter.RvMessageAdapter;
import com.valrira.mmce.baseclass.BaseActivity;
import com.valrira.mmce.baseclass.BaseResponse;
import com.valrira.mmce.bean.MessageBean;
import com.valrira.mmce.bean.MessageMainData;
import com.valrira.mmce.bean.SuperRemindBean;
import com.valrira.mmce.callback.HttpCallback;
import com.valrira.mmce.view.SwipeMenuRecyclerView;
import com.valrira.mmce.view.TopBar;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;

/**
 * 消息中心：广告消息、订单消息和学习提醒
 */
public class MessageActivity extends BaseActivity implements View.OnClickListener {

    public TopBar topbar;
    public CanRefreshLayout crlRefresh;
    public SwipeMenuRecyclerView menuRecyclerViewMessage;
    public RelativeLayout layoutBtn;
    public CheckBox cbAll;
    public Button btnReaded;
    public Button btnDelete;

    public MessageMainData messageData = new MessageMainData();
    /**
     * initViews hands this same list object to messageData, so the adapter sees every clear and
     * addAll made here.
     */
    public List<SuperRemindBean> remindList = new ArrayList<>();
    public RvMessageAdapter adapter;
    public boolean editMode = false;
    /**
     * The last reminder page loaded successfully; it is set only in loadReminds' success path.
     */
    public int page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    public void initViews() {
        topbar = (TopBar) findViewById(R.id.topbar);
        crlRefresh = (CanRefreshLayout) findViewById(R.id.crl_refresh);
        menuRecyclerViewMessage = (SwipeMenuRecyclerView) findViewById(R.id.menu_recycler_view_message);
        layoutBtn = (RelativeLayout) findViewById(R.id.layout_btn);
        cbAll = (CheckBox) findViewById(R.id.cb_all);
        btnReaded = (Button) findViewById(R.id.btn_readed);
        btnDelete = (Button) findViewById(R.id.btn_delete);

        messageData.setSuperRemindBean(remindList);
        adapter = new RvMessageAdapter(this, messageData);
        menuRecyclerViewMessage.setLayoutManager(new LinearLayoutManager(context));
        menuRecyclerViewMessage.setAdapter(adapter);
    }

    @Override
    public void initData() {
        loadMessages();
    }

    @Override
    public void initListeners() {
        topbar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The right button of the top bar toggles edit mode, and setEditMode also relabels
                // it.
                setEditMode(!editMode);
            }
        });
        crlRefresh.setOnRefreshListener(new CanRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadMessages();
            }
        });
        crlRefresh.setOnLoadMoreListener(new CanRefreshLayout.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Asks for the page after the last one loaded. After a failure page does not move,
                // so the next pull asks for the same page again.
                loadReminds(page + 1);
            }
        });
        adapter.setListener(new RvMessageAdapter.OnItemCheckedListener() {
            @Override
            public void onItemChecked(boolean checked) {
                // Select-all turns on only when this item was checked and the number of checked
                // ids equals the reminder count, e.g. 3 of 3. Unchecking any item turns it off.
                cbAll.setChecked(checked && getCheckedIds().split(",").length == remindList.size());
            }
        });
        cbAll.setOnClickListener(this);
        btnReaded.setOnClickListener(this);
        btnDelete.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cb_all:
                // Copies the select-all box's new state, already toggled by the click, onto every
                // reminder.
                for (SuperRemindBean remind : remindList) {
                    remind.setChecked(cbAll.isChecked());
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.btn_readed:
                // An empty id string means nothing is checked, so no request is sent.
                if (getCheckedIds().length() == 0) {
                    Toast.makeText(context, "请选择消息", Toast.LENGTH_SHORT).show();
                } else {
                    markAsRead(getCheckedIds());
                }
                break;
            case R.id.btn_delete:
                if (getCheckedIds().length() == 0) {
                    Toast.makeText(context, "请选择消息", Toast.LENGTH_SHORT).show();
                } else {
                    deleteMessages(getCheckedIds());
                }
                break;
            default:
                break;
        }
    }

    public final void setEditMode(boolean edit) {
        editMode = edit;
        topbar.setRightText(edit ? "取消" : "编辑");
        layoutBtn.setVisibility(edit ? View.VISIBLE : View.GONE);
        // Both entering and leaving edit mode start from an empty selection, so old checks never
        // reach a later read or delete.
        cbAll.setChecked(false);
        for (SuperRemindBean remind : remindList) {
            remind.setChecked(false);
        }
        adapter.setEditMode(edit);
    }

    // 选中的提醒id，逗号分隔
    public final String getCheckedIds() {
        // Joins the ids of checked reminders in list order: checked ids 3 and 7 give "3,7". With
        // none checked the result is empty.
        StringBuilder ids = new StringBuilder();
        for (SuperRemindBean remind : remindList) {
            if (remind.getChecked()) {
                if (ids.length() > 0) {
                    ids.append(",");
                }
                ids.append(remind.getId());
            }
        }
        return ids.toString();
    }

    public final void loadMessages() {
        apiService.getMessageData(2).enqueue(new HttpCallback<BaseResponse<MessageBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<MessageBean>> call, BaseResponse<MessageBean> response) {
                messageData.setMessageDataBean(response.getData());
                adapter.setData(messageData);
                // Reminders are requested only after the summary succeeds, so loadReminds closes
                // the refresh indicator; on error, onError closes it.
                loadReminds(1);
            }

            @Override
            public void onError(int code, String msg) {
                crlRefresh.refreshComplete();
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public final void loadReminds(final int p) {
        apiService.getSuperRemindListData(2, p).enqueue(new HttpCallback<BaseResponse<List<SuperRemindBean>>>() {
            @Override
            public void onSuccess(Call<BaseResponse<List<SuperRemindBean>>> call, BaseResponse<List<SuperRemindBean>> response) {
                // Both indicators are closed because this method serves both pull-to-refresh and
                // load-more.
                crlRefresh.refreshComplete();
                crlRefresh.loadMoreComplete();
                List<SuperRemindBean> list = response.getData();
                // Page 1 replaces the list. A later page is appended, and an empty later page only
                // shows a toast.
                if (p == 1) {
                    remindList.clear();
                } else if (list == null || list.size() == 0) {
                    Toast.makeText(context, "没有更多消息了", Toast.LENGTH_SHORT).show();
                }
                if (list != null) {
                    remindList.addAll(list);
                }
                // page moves to p even when page p came back empty.
                page = p;
                adapter.setData(messageData);
            }

            @Override
            public void onError(int code, String msg) {
                crlRefresh.refreshComplete();
                crlRefresh.loadMoreComplete();
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    // 标为已读，id可为多个，逗号分隔
    public void markAsRead(final String id) {
        apiService.postMarkMessageReaded(id).enqueue(new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                // Splits the joined ids again so the matching local reminders can be updated
                // without a reload.
                List<String> ids = Arrays.asList(id.split(","));
                for (int i = 0; i < remindList.size(); i++) {
                    SuperRemindBean remind = remindList.get(i);
                    if (ids.contains(remind.getId())) {
                        remind.setStatus("1");
                        remind.setChecked(false);
                        // Adapter positions run two ahead of remindList indexes, so reminder i is
                        // redrawn at position i + 2, with payload 0.
                        adapter.notifyItemChanged(i + 2, 0);
                    }
                }
                if (editMode) {
                    setEditMode(false);
                }
            }

            @Override
            public void onError(int code, String msg) {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    // 删除消息，id可为多个，逗号分隔
    public void deleteMessages(String id) {
        apiService.postDeleteMessage(id).enqueue(new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
                if (editMode) {
                    setEditMode(false);
                }
                // Deleted items are not removed locally. Reloading page 1 clears the list and
                // refills it from the server.
                loadReminds(1);
            }

            @Override
            public void onError(int code, String msg) {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 4220 is handled, whatever the result code; adapter row 1 is redrawn
        // with payload false.
        if (requestCode == 4220) {
            // 看过订单消息后去掉角标
            adapter.notifyItemChanged(1, false);
        }
    }

    @Override
    public void onBackPressed() {
        // While editing, back only leaves edit mode and clears the selection.
        if (editMode) {
            setEditMode(false);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onResume() {
        // Umeng page timing starts here and ends in onPause under the same page name, so each
        // visit is paired.
        MobclickAgent.onPageStart("消息中心页面");
        super.onResume();
    }

    @Override
    public void onPause() {
        MobclickAgent.onPageEnd("消息中心页面");
        super.onPause();
    }
}
