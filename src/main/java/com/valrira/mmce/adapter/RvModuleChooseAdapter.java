/*
 * Shows modules as a list of labels and marks one of them through the label's selected state,
 * tracked by its index in selectedPosition. Callers change the selection with selectPosition,
 * which redraws every row, or with setSelectedPositionNoNotify, which only records the index.
 * After setSelectedPositionNoNotify, rows keep their current look until they are bound again.
 */
package com.valrira.mmce.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valrira.mmce.R;
import com.valrira.mmce.bean.SubjectAndModuleBean;

import java.util.List;

import app.ui.adapter.BaseRecyclerAdapter;

public class RvModuleChooseAdapter extends BaseRecyclerAdapter<SubjectAndModuleBean.SubjectsBean.ModulesBean, RvModuleChooseAdapter.ViewHolder> {
    /**
     * Index into items, not checked against its size; a value outside 0..size-1 leaves no row
     * selected.
     */
    public int selectedPosition=0;


    public RvModuleChooseAdapter(Context context, List<SubjectAndModuleBean.SubjectsBean.ModulesBean> items) {
        super(context, items);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_module_choose,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        SubjectAndModuleBean.SubjectsBean.ModulesBean modulesBean = items.get(position);
        holder.tv.setText(modulesBean.getName());
        // Both branches set the state because a recycled holder may still carry the selection from
        // another position.
        if (selectedPosition ==position){
            holder.tv.setSelected(true);
        }else{
            holder.tv.setSelected(false);
        }
    }
    public void setSelectedPositionNoNotify(int position) {
        this.selectedPosition=position;
    }
    public void selectPosition(int position){
        this.selectedPosition=position;
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{
        public TextView tv;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);

        }
    }
}
