/*
 * Renders a flat list of TreeItem rows as expandable report groups: each parent row shows a
 * subject name with a colored background and an expand/collapse control, and each child row shows
 * a module label, a practice count and a rate. Parents and children sit in the same items list.
 * getItemViewType reads each item's view type, onCreateViewHolder inflates the matching layout,
 * and onBindViewHolder routes to bindParentViewHolder or bindChildViewHolder. Expanding or
 * collapsing edits items in place and reports the inserted or removed range, so a group's first
 * child stays listed while its other children come and go. findPositionByUuid relocates a parent
 * at click time, because groups above it may have changed size since it was bound.
 */
package com.valrira.mmce.adapter;

import com.valrira.mmce.R;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valrira.mmce.bean.ReportListData;
import com.valrira.mmce.bean.TreeItem;
import com.valrira.mmce.view.IconTextView;

import app.util.ContentFormatter;
import app.util.DensityUtil;

import app.ui.adapter.BaseRecyclerAdapter;

import java.util.List;

/**
 * The items list holds only the rows now visible; each parent keeps its full set of children in
 * getChildrenList(), and expand or collapse copies rows between the two.
 */
public class RvAIReportAdapter extends BaseRecyclerAdapter<TreeItem<ReportListData>,RecyclerView.ViewHolder> {


    public RvAIReportAdapter(Context context, List<TreeItem<ReportListData>> items) {
        super(context, items);
    }

    /**
     * Sets the margin, title, background and expand label from the TreeItem at position, then
     * installs a click listener that captures this treeItem and holder.
     */
    public final void bindParentViewHolder(final int position, final ParentViewHolder parentViewHolder){
        // Both margin branches run on every bind because holders are recycled: a holder first used
        // at position 0 (top margin 0dp) gets its 16dp back when it is reused lower in the list.
        if (position ==0){
            ViewGroup.MarginLayoutParams marginLayoutParams=(ViewGroup.MarginLayoutParams) parentViewHolder.itemView.getLayoutParams();
            marginLayoutParams.topMargin= DensityUtil.dp2px(context,0);
        }else {
            ViewGroup.MarginLayoutParams marginLayoutParams=(ViewGroup.MarginLayoutParams) parentViewHolder.itemView.getLayoutParams();
            marginLayoutParams.topMargin= DensityUtil.dp2px(context,16);
        }
        final TreeItem<ReportListData> treeItem = items.get(position);
        ContentFormatter.setAlpha(parentViewHolder.tvSubject,0.3f);
        final String name = treeItem.getData().getName();
        parentViewHolder.tvSubject.setText(name);

        // The background drawable is chosen by exact subject name; any name not listed gets the
        // same drawable as the primary-school math case.
        switch (name){
            case "语文":
                parentViewHolder.itemView.setBackgroundResource(R.drawable.shape_ai_report_chinese_bg);
                break;
            case "化学":
                parentViewHolder.itemView.setBackgroundResource(R.drawable.shape_ai_report_chemistry_bg);
                break;
            case "物理":
                parentViewHolder.itemView.setBackgroundResource(R.drawable.shape_ai_report_physics_bg);
                break;
            case "英语":
                parentViewHolder.itemView.setBackgroundResource(R.drawable.shape_ai_report_english_bg);
                break;
            case "小学数学":
                parentViewHolder.itemView.setBackgroundResource(R.drawable.shape_ai_report_pm_bg);
                break;
            case "初中数学":
                parentViewHolder.itemView.setBackgroundResource(R.drawable.shape_ai_report_mm_bg);
                break;
            case "高中数学":
                parentViewHolder.itemView.setBackgroundResource(R.drawable.shape_ai_report_hm_bg);
                break;
            default:
                parentViewHolder.itemView.setBackgroundResource(R.drawable.shape_ai_report_pm_bg);
                break;
        }

        //展开全部按钮操作
        if (treeItem.isExpand()) {
            parentViewHolder.tvExpandCollapse.setText("收起全部");
            parentViewHolder.itvExpandCollapse.setText(R.string.icon_collapse);
        } else {
            parentViewHolder.tvExpandCollapse.setText("展开全部");
            parentViewHolder.itvExpandCollapse.setText(R.string.icon_expand);
        }

        //如果添加子项后，不超过一个，则隐藏展开全部按钮
        if (treeItem.getChildrenList() == null || treeItem.getChildrenList().size() <= 1) {
            parentViewHolder.llExpandCollapse.setVisibility(View.GONE);
        } else {
            parentViewHolder.llExpandCollapse.setVisibility(View.VISIBLE);
        }
        // The listener is replaced on each bind, so it refers to the item this holder currently
        // shows.
        parentViewHolder.llExpandCollapse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Looks the parent up by uuid rather than using the bound position, which goes
                // stale once any group above has expanded or collapsed.
                int realPosition = findPositionByUuid(treeItem.getUuid());

                //第一个子项始终显示，只展开或收起其余子项
                if (treeItem.isExpand()) {
                    treeItem.setExpand(false);
                    parentViewHolder.tvExpandCollapse.setText("展开全部");
                    parentViewHolder.itvExpandCollapse.setText(R.string.icon_expand);
                    // Clears children 2..n. With the parent at index 3 and 4 children, subList(5,
                    // 8) removes 3 rows and the notify call reports 3 rows from index 5, leaving
                    // the first child at index 4.
                    items.subList(realPosition + 2, realPosition + 1 + treeItem.getChildrenList().size())
                            .clear();
                    notifyItemRangeRemoved(realPosition + 2, treeItem.getChildrenList().size() - 1);
                } else {
                    treeItem.setExpand(true);
                    parentViewHolder.tvExpandCollapse.setText("收起全部");
                    parentViewHolder.itvExpandCollapse.setText(R.string.icon_collapse);

                    // Re-inserts children 1..n-1 right after the first child. With 4 children, 3
                    // rows go in at realPosition + 2, which mirrors the range the collapse branch
                    // removes.
                    List<TreeItem<ReportListData>>  insertItems = treeItem.getChildrenList().subList(1, treeItem.getChildrenList().size());
                    items.addAll(realPosition + 2, insertItems);
                    notifyItemRangeInserted(realPosition + 2, insertItems.size());
                }
            }
        });
    }
    @Override
    public int getItemViewType(int position) {
        return items.get(position).getViewType();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        switch (viewType) {
            case 1:
                View view2 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_rv_ai_report_parent, viewGroup, false);
                return new ParentViewHolder(view2);
            case 2:
                View view3 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_rv_ai_report_child, viewGroup, false);
                return new ChildViewHolder(view3);
            default:
                View view1 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_rv_ai_report_parent, viewGroup, false);
                return new ParentViewHolder(view1);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Type 1 goes to the parent binder; every other type is bound as a child.
        int viewType = getItemViewType(position);
        switch (viewType) {
            case 1:
                bindParentViewHolder(position, (ParentViewHolder) holder);
                break;
            default:
               bindChildViewHolder(position, (ChildViewHolder) holder);
                break;
        }
    }
    /**
     * The label is the item's own name, replaced by the parent's name, a space and the item's own
     * name when the parent and its data exist; parent "A" with child "B" shows "A B". The count is
     * turned into text by concatenating it with an empty string.
     */
    public final void bindChildViewHolder(int position, ChildViewHolder childViewHolder) {
        TreeItem<ReportListData> treeItem = items.get(position);
        ReportListData data = treeItem.getData();
        if (data!=null) {
            String sub_name = data.getName();
            TreeItem<ReportListData> parentBean = treeItem.getParentBean();
            childViewHolder.tvSubjectModule.setText(sub_name);
            if (parentBean != null) {
                ReportListData parentData = parentBean.getData();
                if (parentData !=null) {
                    childViewHolder.tvSubjectModule.setText(parentData.getName() + " " + sub_name);
                }
            }
            childViewHolder.tvPracticedNum.setText(data.getNumber()+"");
            childViewHolder.tvPracticedRate.setText(data.getRate());
        }
    }
    /**
     * 查找当前目录在列表中的索引
     */
    public int findPositionByUuid(String uuid) {
        // A linear scan compares uuids case-insensitively; the first match wins, and the argument
        // must be non-null because equalsIgnoreCase is called on it.
        for (int i = 0; i < items.size(); i++) {
            if (uuid.equalsIgnoreCase(items.get(i).getUuid()))
                return i;
        }
        return -1;
    }

    /**
     * These fields are filled in by ButterKnife.bind from the inflated parent layout.
     */
    public static class ParentViewHolder extends RecyclerView.ViewHolder{
        public TextView tvSubject;
        public TextView tvExpandCollapse;
        public IconTextView itvExpandCollapse;
        public LinearLayout llExpandCollapse;
        public ParentViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
    /**
     * These fields are filled in by ButterKnife.bind from the inflated child layout.
     */
    public static class ChildViewHolder extends RecyclerView.ViewHolder{

        public TextView tvSubjectModule;
        public TextView tvPracticedNum;
        public TextView tvPracticedRate;
        public ChildViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
