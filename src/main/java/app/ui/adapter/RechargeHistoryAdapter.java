/*
 * Shows recharge log entries in an AdapterView-style list, one row per entry. It keeps the
 * caller's list by reference rather than copying it. getView inflates the row layout only when no
 * recycled view is passed in, and caches the row's three TextViews in a holder stored as the
 * view's tag. It then fills in the date, pay port and amount for that position.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valrira.mmce.R;
import com.valrira.mmce.bean.RecharHistoryBean;

import java.util.List;

public class RechargeHistoryAdapter extends BaseAdapter {
    public Context context;
    public List<RecharHistoryBean.LogsBean> logs;

    public RechargeHistoryAdapter (Context context, List<RecharHistoryBean.LogsBean> logs) {
        this.context = context;
        this.logs = logs;
    }

    @Override
    public int getCount() {
        return logs.size();
    }

    @Override
    public Object getItem(int position) {
        return logs.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the stable id, so ids shift if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RechargeViewHolder mViewHolder;
        if (convertView == null) {
            mViewHolder = new RechargeViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.person_rechargehistorysetting_detailcontent_item, null);
            mViewHolder.dateView = (TextView) convertView.findViewById(R.id.refund_data_detailcontent);
            mViewHolder.amountView = (TextView) convertView.findViewById(R.id.refund_fee_detailcontent);
            mViewHolder.payportView = (TextView) convertView.findViewById(R.id.refund_goal_detailcontent);
            convertView.setTag(mViewHolder);
        }else{
            // A recycled row already carries its holder, so there is no inflate or findViewById
            // lookup on reuse.
            mViewHolder = (RechargeViewHolder) convertView.getTag();
        }
        RecharHistoryBean.LogsBean logsBean = logs.get(position);
        // Keeps only the first ten characters of the pay time; a shorter string throws
        // StringIndexOutOfBoundsException.
        String time = logsBean.getPay_time().substring(0, 10);
        mViewHolder.dateView.setText(time);

        String payport = logsBean.getPayport();
        mViewHolder.payportView.setText(payport);
        // Only the exact backend-recharge label shows the amount field, and every other pay port
        // shows the price; both get the yuan suffix.
        if (payport.equals("后台充值")) {
            mViewHolder.amountView.setText(logsBean.getAmount()+"元");
        }else {
            mViewHolder.amountView.setText(logsBean.getPrice()+"元");
        }
        return convertView;
    }

    public class RechargeViewHolder{
        public TextView dateView;
        public TextView amountView;
        public TextView payportView;
    }
}
