/*
 * Presents a coupon's applicable courses or packages in one RecyclerView, never both at once: the
 * row type, the row count and the list read during binding all follow whichever internal copy is
 * non-empty, checking courses first. The constructor fills the copies and updateData replaces them
 * wholesale, then redraws every row. Each holder registers its click listener once when it is
 * created, and that listener reads the bean last stored by bind, so a recycled row opens the item
 * it currently shows. Course rows open a video detail screen and package rows open a web page
 * screen.
 */
package com.valrira.mmce.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrira.mmce.R;
import com.valrira.mmce.activity.VideoDetailActivity;
import com.valrira.mmce.activity.WebDisActivity;
import com.valrira.mmce.bean.UseCouponCourseBean;
import com.valrira.mmce.bean.UseCouponPackageBean;
import com.umeng.analytics.MobclickAgent;

import app.util.ImageLoader;
import app.util.ContentFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the course list if it has items, otherwise the package list.
 */

public class RvUseCouponAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used for click analytics and for starting activities; the holders reach it through
     * getContext.
     */
    public Context context;
    /**
     * The constructor creates these lists and updateData only clears and refills them, so they
     * stay non-null unless a caller assigns the public fields.
     */
    public List<UseCouponCourseBean> courses;
    public List<UseCouponPackageBean> packages;

    /**
     * A null argument leaves the matching list empty; otherwise the elements are copied into a new
     * list, so later changes to the caller's list do not reach the adapter until updateData.
     */
    public RvUseCouponAdapter(Context context, List<UseCouponCourseBean> courses, List<UseCouponPackageBean> packages) {
        this.context = context;
        this.courses = new ArrayList<>();
        this.packages = new ArrayList<>();
        if (courses != null) {
            this.courses.addAll(courses);
        }
        if (packages != null) {
            this.packages.addAll(packages);
        }
    }

    /**
     * Static accessor that the inner holders' click listeners use to reach the adapter's context.
     */
    public static Context getContext(RvUseCouponAdapter adapter) {
        return adapter.context;
    }

    /**
     * Ignores position, so every row gets the same type: 2 while any course exists, else 1 while
     * any package exists, else 0. With 2 courses and 4 packages all rows are type 2 and the
     * packages are not shown.
     */
    @Override
    public int getItemViewType(int position) {
        if (courses != null && courses.size() != 0) {
            return 2;
        } else if (packages != null && packages.size() != 0) {
            return 1;
        }
        return 0;
    }

    /**
     * Must agree with getItemViewType so that position indexes the list the type names. With 2
     * courses and 4 packages this returns 2; with both lists empty it returns 0 and no holder is
     * created.
     */
    @Override
    public int getItemCount() {
        if (courses != null && courses.size() != 0) {
            return courses.size();
        } else if (packages != null && packages.size() != 0) {
            return packages.size();
        } else {
            return 0;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than 2 gets the package layout. Type 0 only arises when the count is 0,
        // so in practice this branch serves type 1.
        if (viewType == 2) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_use_coupon_course, parent, false);
            CourseViewHolder courseViewHolder = new CourseViewHolder(view);
            return courseViewHolder;
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_use_coupon_package, parent, false);
            PackageViewHolder packageViewHolder = new PackageViewHolder(view);
            return packageViewHolder;
        }
    }

    /**
     * Package rows delegate all filling to PackageViewHolder.setBean through bind; only course
     * rows are filled inline here.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Re-derives the type instead of checking the holder's class. This matches the holder
        // created for the row as long as the lists are only changed through updateData.
        if (getItemViewType(position) == 2) {
            CourseViewHolder courseViewHolder = (CourseViewHolder) holder;
            UseCouponCourseBean bean = courses.get(position);

            String picUrl = bean.getPic_url();
            String title = bean.getTitle();
            String videoNum = "视频:" + bean.getTotal_videos();
            String exerciseNum = "习题:" + bean.getQ_num();
            String allBuyers = bean.getBuyers() + "人购买";
            String price = "¥" + bean.getMprice();
            String originalPrice = "¥" + bean.getY_mprice();

            ImageLoader.getInstance().display(picUrl, courseViewHolder.picView);
            courseViewHolder.buyersView.setText(allBuyers);
            courseViewHolder.titleView.setText(title);
            courseViewHolder.videoNumView.setText(videoNum);
            courseViewHolder.exerciseNumView.setText(exerciseNum);
            courseViewHolder.priceView.setText(price);
            // The last row, where position + 1 equals the list size, gets a white divider and
            // every other row a light grey one. With 3 courses only position 2 is white, so no
            // grey separator follows the final row.
            if (courses.size() == position + 1) {
                courseViewHolder.dividerView.setBackgroundColor(Color.WHITE);
            } else {
                courseViewHolder.dividerView.setBackgroundColor(Color.parseColor("#F2F2F2"));
            }

            // The strikethrough is a span on a SpannableString rather than a paint flag, so only
            // the spanned characters are struck.
            SpannableString spannableString = new SpannableString(originalPrice);
            StrikethroughSpan span = new StrikethroughSpan();
            spannableString.setSpan(span, 0, originalPrice.length() - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            courseViewHolder.originalPriceView.setText(spannableString);
            // Stores the bean last, so the listener set up in the constructor opens this course
            // rather than the one this recycled holder showed before.
            courseViewHolder.bind(courseViewHolder, bean);
        } else {
            ((PackageViewHolder) holder).bind((PackageViewHolder) holder, packages.get(position));
        }
    }

    /**
     * Empties both lists before refilling them from non-null, non-empty arguments, so passing null
     * clears that list. Switching from courses to packages changes the type of every row, which is
     * why the whole set is redrawn.
     */
    public void updateData(List<UseCouponCourseBean> courses, List<UseCouponPackageBean> packages) {
        this.courses.clear();
        if (courses != null && courses.size() != 0) {
            this.courses.addAll(courses);
        }
        this.packages.clear();
        if (packages != null && packages.size() != 0) {
            this.packages.addAll(packages);
        }

        notifyDataSetChanged();
    }

    /**
     * Inner rather than static so its listener can reach the enclosing adapter's context. Its
     * views are looked up with findViewById instead of ButterKnife.
     */
    public class CourseViewHolder extends RecyclerView.ViewHolder {
        /**
         * Null until bind is first called; it is replaced on every rebind and read when the row is
         * clicked.
         */
        public UseCouponCourseBean bean;
        public ImageView picView;
        public TextView titleView, videoNumView, exerciseNumView, buyersView, priceView, originalPriceView;
        public View dividerView;

        /**
         * Finds each view once per inflated row. An id missing from the layout leaves the field
         * null, and the failure then surfaces in onBindViewHolder when that view is set.
         */
        public CourseViewHolder(View convertView) {
            super(convertView);
            picView = (ImageView) convertView.findViewById(R.id.pic_view);
            titleView = (TextView) convertView.findViewById(R.id.tv_title);
            videoNumView = (TextView) convertView.findViewById(R.id.tv_video);
            exerciseNumView = (TextView) convertView.findViewById(R.id.exercise_num_view);
            buyersView = (TextView) convertView.findViewById(R.id.tv_buyers);
            priceView = (TextView) convertView.findViewById(R.id.tv_price);
            originalPriceView = (TextView) convertView.findViewById(R.id.original_price_view);
            dividerView = convertView.findViewById(R.id.divider_view);
            setupClickListener();
        }

        public void bind(CourseViewHolder holder, UseCouponCourseBean bean) {
            holder.setBean(bean);
        }

        /**
         * One listener serves the holder for its whole lifetime, reading the bean field at click
         * time instead of capturing a bean.
         */
        public final void setupClickListener() {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Records a Umeng analytics event, then opens VideoDetailActivity with the
                    // course id as cid and its subject id as subject_id.
                    MobclickAgent.onEvent(getContext(RvUseCouponAdapter.this), "coursecenter_itemmid");
                    Intent intent = new Intent(getContext(RvUseCouponAdapter.this), VideoDetailActivity.class);
                    intent.putExtra("cid", bean.getId());
                    intent.putExtra("subject_id", bean.getSid());
                    getContext(RvUseCouponAdapter.this).startActivity(intent);
                }
            });
        }

        public final void setBean(UseCouponCourseBean bean) {
            this.bean = bean;
        }
    }

    public class PackageViewHolder extends RecyclerView.ViewHolder {

        /**
         * Bean last passed to setBean; the click handler reads its id.
         */
        public UseCouponPackageBean bean;
        @BindView(R.id.iv_package_pic)
        public ImageView ivPackagePic;
        @BindView(R.id.ll_package_buyer_num)
        public LinearLayout llPackageBuyerNum;
        @BindView(R.id.tv_package_buyer_num)
        public TextView tvPackageBuyerNum;
        @BindView(R.id.tv_title)
        public TextView tvTitle;
        @BindView(R.id.tv_course)
        public TextView tvCourse;
        @BindView(R.id.tv_course_num)
        public TextView tvCourseNum;
        @BindView(R.id.tv_video)
        public TextView tvVideo;
        @BindView(R.id.tv_video_num)
        public TextView tvVideoNum;
        @BindView(R.id.tv_exercise)
        public TextView tvExercise;
        @BindView(R.id.tv_exercise_num)
        public TextView tvExerciseNum;
        @BindView(R.id.tv_favorable_super_coin_price)
        public TextView tvFavorableSuperCoinPrice;
        @BindView(R.id.tv_super_coin_price)
        public TextView tvSuperCoinPrice;
        @BindView(R.id.tv_super_coin_price_line)
        public TextView tvSuperCoinPriceLine;
        @BindView(R.id.tv_expire_time)
        public TextView tvExpireTime;
        @BindView(R.id.ll_package)
        public LinearLayout llPackage;

        public PackageViewHolder(View view) {
            super(view);
            // Fills the @BindView fields through the generated binding; setBean relies on them
            // being non-null.
            ButterKnife.bind(this, view);
            setupClickListener();
        }

        public void bind(PackageViewHolder holder, UseCouponPackageBean bean) {
            holder.setBean(bean);
        }

        /**
         * Stores the bean and overwrites each data-bearing view, so a recycled holder shows none
         * of its previous package's values.
         */
        public final void setBean(UseCouponPackageBean bean) {
            this.bean = bean;

            // The buyer-count row is hidden for every package in this list.
            llPackageBuyerNum.setVisibility(View.GONE);
            tvTitle.setText(bean.getTitle());
            ImageLoader.getInstance().display(bean.getImg(), ivPackagePic);
            tvCourseNum.setText(bean.getCourse_num() + "个");
            tvVideoNum.setText(bean.getVideo_num() + "集");
            tvExerciseNum.setText(bean.getQuestion_num() + "题");

            tvExpireTime.setText(bean.getExpiry_date());
            tvFavorableSuperCoinPrice.setText(bean.getPrice());
            tvSuperCoinPrice.setText(String.valueOf(bean.getYprice()));

            // Sizes the line view to the price text's measured pixel width plus 2, so it spans the
            // whole regular price. The measurement is taken after the new price text is set above.
            tvSuperCoinPriceLine.setWidth(ContentFormatter.measureWidth(tvSuperCoinPrice) + 2);
        }

        private void setupClickListener() {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the id at click time. The same id goes into both the page address and
                    // the jump_type extra, which WebDisActivity receives in a Bundle.
                    String packageID = bean.getId();
                    Intent intent = new Intent(getContext(RvUseCouponAdapter.this), WebDisActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("jump_url", "http://page.example/#/?id=" + packageID);
                    bundle.putString("jump_type", "sid=" + packageID);
                    intent.putExtras(bundle);
                    getContext(RvUseCouponAdapter.this).startActivity(intent);
                }
            });
        }
    }
}
