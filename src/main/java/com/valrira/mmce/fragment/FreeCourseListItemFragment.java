package com.valrira.mmce.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import base.BaseFragment;

public class FreeCourseListItemFragment extends BaseFragment {
   public RecyclerView rvFreeCourse;

   @Override
   public void initView(View v) {
      this.rvFreeCourse = v.findViewById(2131296967);
   }

   @Override
   public View createView(LayoutInflater inflater, ViewGroup container) {
      return inflater.inflate(2131427469, (ViewGroup)null);
   }

   @Override
   public void setListener() {
   }

   @Override
   public void initData() {
   }
}
