/*
 * Inflates the free-course list layout and keeps a reference to its RecyclerView; listener setup
 * and data loading do nothing here.
 */
package com.valrira.mmce.fragment;

import com.valrira.mmce.R;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import base.BaseFragment;

public class FreeCourseListItemFragment extends BaseFragment {
   public RecyclerView rvFreeCourse;

   @Override
   public void initView(View v) {
      this.rvFreeCourse = v.findViewById(R.id.rv_free_course);
   }

   @Override
   public View createView(LayoutInflater inflater, ViewGroup container) {
      // Inflates with a null parent, so the container argument is ignored and no parent layout
      // params apply.
      return inflater.inflate(R.layout.fragment_free_course_list_item, (ViewGroup)null);
   }

   @Override
   public void setListener() {
   }

   @Override
   public void initData() {
   }
}
