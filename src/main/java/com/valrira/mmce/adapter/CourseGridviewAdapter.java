/*
 * Feeds a grid with one cell per course of a package, showing the course's picture, title, video
 * count and exercise count. getView reuses a recycled cell when one is offered and finds its
 * ViewHolder through the cell's tag. Otherwise it inflates and binds a new cell. Either way, it
 * then writes the course at that position into the holder's views.
 */
package com.valrira.mmce.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrira.mmce.R;
import com.valrira.mmce.bean.PackageDetailBean;

import app.util.ImageLoader;

import java.util.List;

public class CourseGridviewAdapter extends BaseAdapter {

    private Context context;
    /**
     * May be null, in which case getCount reports zero so no position is ever requested.
     */
    private List<PackageDetailBean.CoursesBean> courses;

    public CourseGridviewAdapter(Context context, List<PackageDetailBean.CoursesBean> courses) {
        this.courses = courses;
        this.context = context;
    }

    @Override
    public int getCount() {
        return courses == null ? 0 : courses.size();
    }

    @Override
    public Object getItem(int position) {
        return courses.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_course_grid_item, null);
            holder = new ViewHolder(convertView);
            // Storing the holder as the tag lets later calls skip the view lookups when this cell
            // is recycled.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        PackageDetailBean.CoursesBean coursesBean = courses.get(position);
        ImageLoader.getInstance().display(coursesBean.getImg(), holder.ivCoursePic);
        // For example, a course whose getVideos() yields 12 shows 视频 : 12集. Because %s accepts any
        // value type, a null count prints as null.
        holder.tvVideoNum.setText(String.format("视频 : %s集", coursesBean.getVideos()));
        holder.tvExerciseNum.setText(String.format("习题 : %s题", coursesBean.getQ_num()));
        holder.tvCourseDesc.setText(coursesBean.getTitle());
        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.iv_course_pic)
        ImageView ivCoursePic;
        @BindView(R.id.tv_course_desc)
        TextView tvCourseDesc;
        @BindView(R.id.tv_video_num)
        TextView tvVideoNum;
        @BindView(R.id.tv_exercise_num)
        TextView tvExerciseNum;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
