/*
 * Lists subject names and marks the row at selectedPosition through the view's selected state,
 * starting with the first row. setSelectedPosition stores the index and rebinds all rows.
 * setSelectedPositionNoNotify only stores it, so visible rows keep their old state until they are
 * rebound, for example when the caller notifies or the list scrolls.
 */
package com.valrira.mmce.adapter;

import com.valrira.mmce.R;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valrira.mmce.bean.SubjectAndModuleBean;

import java.util.List;

import app.ui.adapter.BaseRecyclerAdapter;

public class RvSubjectChooseAdapter extends BaseRecyclerAdapter<SubjectAndModuleBean.SubjectsBean, RvSubjectChooseAdapter.ViewHolder> {

    public int selectedPosition = 0;

    public RvSubjectChooseAdapter(Context context, List<SubjectAndModuleBean.SubjectsBean> items) {
        super(context, items);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        SubjectAndModuleBean.SubjectsBean item = items.get(position);
        holder.tv.setText(item.getName());

        // Both branches set the state, so a recycled view doesn't keep another row's selection.
        if (this.selectedPosition == position) {
            holder.tv.setSelected(true);
        } else {
            holder.tv.setSelected(false);
        }

    }

    public void setSelectedPositionNoNotify(int position) {
        this.selectedPosition = position;
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_rv_subject_choose, parent, false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tv;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Returns the last stored index, even one set through setSelectedPositionNoNotify that the
     * rows do not show yet.
     */
    public int getSelectedPosition() {
        return selectedPosition;
    }
}
