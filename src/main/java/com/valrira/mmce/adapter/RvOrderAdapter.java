/*
 * Shows a list of orders, one card per OrderBean, with its id, creation time, amount, status
 * label, a nested product list and a row of action buttons. onBindViewHolder fills the text, then
 * updateButtons picks which children of llBtn are visible from the order status and refund status,
 * then bindActions attaches click handlers that open dialogs or activities or call the
 * OrderActionListener. The field order is set at the start of each bind and read by updateButtons
 * and showButtons, so those two only reflect the right order when called during that same bind.
 */
package com.valrira.mmce.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.valrira.mmce.R;
import com.valrira.mmce.activity.ConfirmOrderActivity;
import com.valrira.mmce.activity.RefundWayActivity;
import com.valrira.mmce.activity.RequestRefundActivity;
import com.valrira.mmce.bean.OrderBean;
import com.valrira.mmce.net.RetrofitClient;
import com.valrira.mmce.utils.dialog.MyDailogBuilder;

import app.ui.adapter.BaseRecyclerAdapter;
import listener.OrderActionListener;
import app.util.ContentFormatter;
import app.util.DensityUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

public class RvOrderAdapter extends BaseRecyclerAdapter<OrderBean, RvOrderAdapter.OrderViewHolder> {
    /**
     * Order most recently bound; updateButtons and showButtons read its refund and product data
     * from here rather than from a parameter.
     */
    public OrderBean order;
    /**
     * Receiver of the cancel, buy-again, delete and cancel-refund actions; it must be set through
     * setOnItemClickListener before any of those buttons is clicked.
     */
    public OrderActionListener listener3;

    public RvOrderAdapter(Context context) {
        super(context);
        RetrofitClient.getAPIService();
    }

    /**
     * 获得订单状态信息
     */
    public String getStatusText(int position) {
        // Maps the status code at this position to a display label: 1 pending payment, 2 paid, 3
        // refunded, 4 cancelled, and any other code gives null. updateButtons switches on these
        // exact labels, so the two must change together.
        OrderBean orderBean = getItems().get(position);
        String status = orderBean.getStatus();
        switch (status) {
            case "1":
                return "待支付";
            case "2":
                return "支付成功";
            case "3":
                return "已退款";
            case "4":
                return "已取消";
        }
        return null;
    }

    /**
     * 设置回调监听
     */
    public void setOnItemClickListener(OrderActionListener listener3) {
        this.listener3 = listener3;
    }

    @Override
    public void onBindViewHolder(OrderViewHolder holder, int position) {
        // Stored in the shared field so updateButtons and showButtons see this row's order.
        order = getItems().get(position);
        //订单信息
        holder.tvOrderid.setText(String.format("订单号:%s", order.getOrderid()));
        holder.tvCreattime.setText(String.format("下单时间:%s", order.getCreate_time()));
        holder.tvOrderPrice.setText(ContentFormatter.highlight(String.format("超级币:%s", order.getAmount()),
                context.getResources().getColor(R.color.black_word), 1.0F));
        holder.tvStatus.setText(getStatusText(position));

        //所购商品列表
        RvOrderItmeProductAdapter adapter = new RvOrderItmeProductAdapter(context);
        holder.rvProduct.setLayoutManager(new LinearLayoutManager(context));
        holder.rvProduct.setAdapter(adapter);
        adapter.replaceItems(order.getProduct());
        adapter.notifyDataSetChanged();
        //部分按钮显示逻辑
        updateButtons(holder, position);
        //按钮点击逻辑
        bindActions(holder, order);
    }

    @Override
    public OrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_rv_order, parent, false);
        // Passing true makes the holder fill its view fields through ButterKnife; with false every
        // field would stay null.
        return new OrderViewHolder(view, true);
    }

    public static class OrderViewHolder extends RecyclerView.ViewHolder {
        public TextView tvOrderid;
        public TextView tvCreattime;
        public TextView tvStatus;

        public RecyclerView rvProduct;
        public TextView btnCancelOrder;
        public TextView btnPay;
        public TextView btnRefund;
        public TextView btnNewlybuy;
        public TextView btnRefundway;
        public TextView btnDeleteOrder;
        public TextView btnCancelRefund;
        public LinearLayout llBtn;
        public TextView tvOrderPrice;

        public OrderViewHolder(View itemView, boolean init) {
            super(itemView);
            // ButterKnife.bind finds the binding class for this holder type and runs its
            // constructor, which assigns all the public fields above.
            if (init) ButterKnife.bind(this, itemView);
        }
    }

    /**
     * For pending payment it shows pay and cancel. For paid it shows only refund-way when refund
     * status is 3; when the first product's is_package is 2, every button is made INVISIBLE,
     * keeping the row's space; otherwise it shows only refund. For refunded it shows refund-way
     * plus delete for refund status 2, or plus cancel-refund for 1, and refund-way alone otherwise
     * or with no refund. For cancelled it shows buy-again and delete. The paid case reads product
     * 0, so the product list must not be empty.
     */
    public final void updateButtons(OrderViewHolder holder,int position) {

        switch (getStatusText(position)) {
            case "待支付":
                showButtons(holder, R.id.btn_pay,
                        R.id.btn_cancel_order);
                break;
            case "支付成功":
                if (order.getRefund() != null && order.getRefund().getStatus().equals("3")) {
                    showButtons(holder, R.id.btn_refundway);
                } else if (order.getProduct().get(0).getIs_package().equals("2")) {
                    for (int i = 0; i < holder.llBtn.getChildCount(); i++) {
                        holder.llBtn.getChildAt(i).setVisibility(View.INVISIBLE);
                    }
                } else {
                    showButtons(holder, R.id.btn_refund);
                }
                break;
            case "已退款":
                if (order.getRefund() != null) {
                    if (order.getRefund().getStatus().equals("2")) {
                        showButtons(holder, R.id.btn_refundway,
                                R.id.btn_delete_order);
                    } else if (order.getRefund().getStatus().equals("1")) {
                        showButtons(holder, R.id.btn_refundway,
                                R.id.btn_cancel_refund);
                    } else {
                        showButtons(holder, R.id.btn_refundway);
                    }
                } else {
                    showButtons(holder, R.id.btn_refundway);
                }
                break;
            case "已取消":
                showButtons(holder, R.id.btn_newlybuy,
                        R.id.btn_delete_order);
                break;
        }
    }

    /**
     * Hides every child of llBtn first, then shows each child whose id appears in viewIds. Ids not
     * listed stay GONE and give up their space. Example: showButtons(holder, btn_pay,
     * btn_cancel_order) leaves exactly those two visible.
     */
    public void showButtons(OrderViewHolder holder, int... viewIds) {
        for (int i = 0; i < holder.llBtn.getChildCount(); i++) {
            holder.llBtn.getChildAt(i).setVisibility(View.GONE);
        }
        for (int i = 0; i < holder.llBtn.getChildCount(); i++) {
            for (int j = 0; j < viewIds.length; j++) {
                if (holder.llBtn.getChildAt(i).getId() == viewIds[j]) {
                    // The refund-way button gets a 12dp right margin when refund status is 1 or 2,
                    // the cases where updateButtons places a second button beside it, and 0
                    // otherwise. The status must parse as an integer here.
                    if (viewIds[j] == R.id.btn_refundway && order.getRefund() != null) {
                        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)
                                holder.llBtn.getChildAt(i).getLayoutParams();
                        if (Integer.parseInt(order.getRefund().getStatus()) == 2
                                || Integer.parseInt(order.getRefund().getStatus()) == 1) {
                            ((ViewGroup.MarginLayoutParams) holder.llBtn.getChildAt(i).getLayoutParams()).rightMargin = DensityUtil.dp2px(context, 12.0F);
                        } else {
                            params.rightMargin = 0;
                        }
                        holder.llBtn.getChildAt(i).setVisibility(View.VISIBLE);
                    } else {
                        holder.llBtn.getChildAt(i).setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    /**
     * Sets new listeners on every bind. Each one captures orderBean, so a click acts on the order
     * this row showed when it was bound.
     */
    public final void bindActions(OrderViewHolder holder, OrderBean orderBean) {
        //未支付states=1
        //取消订单
        holder.btnCancelOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the confirm button forwards the cancel to listener3, and the dialog is
                // dismissed after that call.
                MyDailogBuilder myDailogBuilder = new MyDailogBuilder(context, R.style.dialog);
                myDailogBuilder.setMessage("确认取消此订单?");
                myDailogBuilder.showCancelButton();
                myDailogBuilder.setConfirmButtonHighlighted("确定", new MyDailogBuilder.ConfirmListener() {
                    @Override
                    public void onClick3(AlertDialog dialog) {
                        listener3.onCancelOrder(orderBean.getId());
                        dialog.dismiss();
                    }
                }, true);
                myDailogBuilder.createDialog();
                myDailogBuilder.showDialog();
            }
        });
        //去支付
        holder.btnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ConfirmOrderActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("id", orderBean.getId());
                // When the first product is a package (is_package 2), ConfirmOrderActivity also
                // receives a type value.
                if (orderBean.getProduct().get(0).getIs_package().equals("2")) {
                    bundle.putString("type", "goOndemandList");
                }
                // The context must be an Activity for the cast that follows. The hosting activity
                // receives request code 5005 in onActivityResult.
                intent.putExtras(bundle);
                ((Activity) context).startActivityForResult(intent, 5005);
            }
        });

        holder.btnRefund.setOnClickListener(null);//复用的行不留别的订单的监听
        //支付成功
        if (orderBean.getPay_time() != null) {
            // The current time is formatted and reparsed in the slash pattern, and the pay time's
            // dashes are turned into slashes, so both strings take the same form before parsing.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
            String nowTime = sdf.format(new Date());
            String payTime = orderBean.getPay_time().replaceAll("-", "/");
            Date pdt = new Date(payTime);
            Date nowdt = new Date(nowTime);
            // Computed once at bind time, so a row left on screen keeps the age it had when it was
            // bound.
            final long elapsed = nowdt.getTime() - pdt.getTime();// 已通过的时间

            //申请退款
            holder.btnRefund.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An amount of exactly "0" is rejected before the time limit is checked.
                    if (orderBean.getAmount().equals("0")) {
                        Toast.makeText(context, "免费课程无法申请退款哟~", Toast.LENGTH_SHORT).show();
                    } else if (elapsed > (72 * 60 * 60 * 1000)) {
                        Toast.makeText(context, "该订单已过退款期限：三个工作日，无法退款", Toast.LENGTH_SHORT).show();
                    } else {
                        Intent intent = new Intent(context, RequestRefundActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("oid", orderBean.getId());
                        intent.putExtras(bundle);
                        ((Activity) context).startActivityForResult(intent, 5004);
                    }
                }
            });
        }


        //重新购买
        holder.btnNewlybuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String oid = Integer.parseInt(orderBean.getId()) + "";
                listener3.onBuyAgain(orderBean.getId());
            }
        });
        //删除订单
        holder.btnDeleteOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyDailogBuilder myDailogBuilder = new MyDailogBuilder(context, R.style.dialog);
                myDailogBuilder.setMessage("确认取消此订单?");
                myDailogBuilder.showCancelButton();
                myDailogBuilder.setConfirmButtonHighlighted("确定", new MyDailogBuilder.ConfirmListener() {
                    @Override
                    public void onClick3(AlertDialog dialog) {
                        // Confirm forwards the order id to listener3.onDeleteOrder and then closes
                        // the dialog.
                        listener3.onDeleteOrder(orderBean.getId());
                        dialog.dismiss();
                    }
                }, true);
                myDailogBuilder.createDialog();
                myDailogBuilder.showDialog();
            }
        });
        //退款方式
        holder.btnRefundway.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, RefundWayActivity.class);
                // Without a refund record the click does nothing, and the intent built above goes
                // unused.
                if (orderBean.getRefund() == null) return;
                String rid = orderBean.getRefund().getId();
                Bundle bundle = new Bundle();
                bundle.putString("rid", rid);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });

        //取消退款
        holder.btnCancelRefund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the refund id with no null check. updateButtons shows this button only
                // when a refund with status 1 exists.
                listener3.onCancelRefund(orderBean.getRefund().getId());
            }
        });
    }

}
