/*
 * Adapter that shows one grid cell per subject with its name and question count. It reuses
 * recycled cells through a ViewHolder stored in the view's tag, and it shows a null list as empty.
 */
package com.valrira.mmce.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valrira.mmce.R;
import com.valrira.mmce.bean.MyQuestionSubjectData;

import java.util.List;

/**
 * 题库科目格子：科目名和题目数
 */
public class GridViewQuesNumAdapter extends BaseAdapter {

    private Context context;
    private List<MyQuestionSubjectData> subjects;

    public GridViewQuesNumAdapter(Context context, List<MyQuestionSubjectData> subjects) {
        this.context = context;
        this.subjects = subjects;
    }

    @Override
    public int getCount() {
        // A null list counts as zero items, so getItem and getView, which index the list directly,
        // are never asked for a position.
        return subjects == null ? 0 : subjects.size();
    }

    @Override
    public Object getItem(int position) {
        return subjects.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflated with the parent for its layout params but not attached, because the
            // AdapterView adds the cell itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_gv_ques_num, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MyQuestionSubjectData subject = subjects.get(position);
        holder.tvSubjectName.setText(subject.getName());
        // Appends the "题" suffix to the count, e.g. a count of 12 shows "12题".
        holder.tvQuestionNum.setText(String.format("%d题", subject.getCount()));
        return convertView;
    }

    /**
     * Caches the two text views so that recycled cells skip findViewById.
     */
    static class ViewHolder {
        TextView tvSubjectName;
        TextView tvQuestionNum;

        ViewHolder(View view) {
            tvSubjectName = (TextView) view.findViewById(R.id.tv_subject_name);
            tvQuestionNum = (TextView) view.findViewById(R.id.tv_question_num);
        }
    }
}
