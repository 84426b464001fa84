/*
 * Lists the user's submitted feedback fetched from the API, shows a blank placeholder when there
 * is none, and reloads the list whenever the screen restarts, such as after returning from the
 * submit screen. Tapping an image in a feedback item fills a full-screen pager with one zoomable
 * view per image, and Back hides that pager before it leaves the screen. The top bar's right
 * button opens a randomly chosen contact link with an external app, but only if either of two
 * messaging packages is installed.
 */
package com.valrira.mmce.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valrira.mmce.R;
import com.valrira.mmce.adapter.RvFeedbackAdapter;
import com.valrira.mmce.baseclass.BaseActivity;
import com.valrira.mmce.baseclass.BaseResponse;
import com.valrira.mmce.bean.FeedbackBean;
import com.valrira.mmce.callback.HttpCallback;
import com.valrira.mmce.net.TokenStore;
import com.valrira.mmce.view.IconTextView;
import com.valrira.mmce.view.PhotoView;
import com.valrira.mmce.view.TopBar;
import com.umeng.analytics.MobclickAgent;

import app.util.AppUtils;
import app.util.DensityUtil;
import util.SpaceItemDecoration;
import app.util.TimeUtils;

import app.ui.adapter.PhotoPagerAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import retrofit2.Call;

public class FeedbackActivity extends BaseActivity implements RvFeedbackAdapter.ImageClickListener {

    public TopBar topbar;
    public RecyclerView rvFeedback;
    public TextView tvFeedback;
    public ViewPager vpPhotos;
    public RelativeLayout layoutBlank;
    public IconTextView iconBlank;
    public TextView tvBlank;

    /**
     * Shared by reference with the pager adapter, so onImageClick refills this list and then
     * notifies the adapter instead of building a new adapter.
     */
    public List<PhotoView> photos = new ArrayList<>();
    public PhotoPagerAdapter photoPagerAdapter;
    public RvFeedbackAdapter adapter;


    @Override
    public void initListeners() {
        topbar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Either of the two packages is enough; the link is only launched when one of them
                // can handle it.
                if (AppUtils.isAppInstalled(context, "com.tencent.mobileqq") || AppUtils.isAppInstalled(context, "com.tencent.tim")) {
                    // The empty-string concatenation turns a null tip into the text "null" instead
                    // of passing a null reference to Uri.parse.
                    String url = "" + pickRandomTip();
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } else {
                    Toast.makeText(context, "QQ应用未安装", Toast.LENGTH_SHORT).show();
                }
            }
        });
        tvFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FeedbackActivity.this, SubmitFeedActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // While the photo pager is showing, Back only hides it, so the user returns to the list
        // instead of leaving the activity.
        if (vpPhotos.getVisibility() == View.VISIBLE) {
            vpPhotos.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onPause() {
        MobclickAgent.onPageEnd("FeedbackScreen");
        super.onPause();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Re-fetching on restart makes the list reflect feedback submitted in another screen
        // without a manual refresh.
        initData();
    }

    @Override
    public void onResume() {
        MobclickAgent.onPageStart("FeedbackScreen");
        super.onResume();
    }

    @Override
    public void initData() {
        apiService.getFeedback(1, 10).enqueue(new HttpCallback<BaseResponse<FeedbackBean>>() {
            @Override
            public void onError(int code, String msg) {
                Toast.makeText(FeedbackActivity.this, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Call<BaseResponse<FeedbackBean>> call, BaseResponse<FeedbackBean> response) {
                if (response.getData().getCount() > 0) {
                    layoutBlank.setVisibility(View.GONE);
                    // Clearing before adding keeps repeated loads from duplicating items in the
                    // list.
                    adapter.clearItems();
                    adapter.addItems(response.getData().getSuggest());
                    adapter.notifyDataSetChanged();
                } else {
                    // With a zero count only the placeholder is shown; items from an earlier load
                    // stay in the adapter underneath it.
                    layoutBlank.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void initViews() {
        photoPagerAdapter = new PhotoPagerAdapter(photos);
        vpPhotos.setAdapter(photoPagerAdapter);

        adapter = new RvFeedbackAdapter(context);
        adapter.setImageClickListener(this);
        rvFeedback.setLayoutManager(new LinearLayoutManager(context));
        // The 8 dp item gap is converted to pixels for the current screen density before being
        // given to the decoration.
        int s = DensityUtil.dp2px(context, 8.0f);
        rvFeedback.addItemDecoration(new SpaceItemDecoration(context, LinearLayoutManager.VERTICAL, s, getResources().getColor(R.color.background)));
        rvFeedback.setAdapter(adapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }

    /**
     * Picks a tip from the contact tips array, with the weekday label taken from the token store's
     * request time choosing which range to draw from.
     */
    public final String pickRandomTip() {
        String[] tips = context.getResources().getStringArray(R.array.contact_us_tips);
        Random random = new Random();
        String weekDayLabel = TimeUtils.getWeekdayLabel(TokenStore.getTokenStore().getRequestTime());
        if ("1".equals(weekDayLabel) || "2".equals(weekDayLabel)) {
            // Labels "1" and "2" draw only from the first two tips, index 0 or 1.
            return tips[random.nextInt(2)];
        } else {
            // Other days draw from index 2 to the end; with 5 tips nextInt(3) + 2 gives 2, 3 or 4,
            // so the array needs at least three entries or nextInt throws.
            return tips[random.nextInt(tips.length - 2) + 2];
        }
    }

    @Override
    public void onImageClick(List<String> images, int position) {
        // Pages from the previous tap are discarded and one new zoomable view is created per image
        // URL.
        photos.clear();
        for (String s : images) {
            PhotoView photoView = new PhotoView(context);
            photoView.setBackgroundColor(Color.BLACK);
            photoView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            photoView.enable();
            photoView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            imageManager.loadImage(s, photoView);
            photos.add(photoView);
        }
        photoPagerAdapter.notifyDataSetChanged();
        // The pager jumps to the tapped image without a scroll animation and is shown only after
        // its pages are ready.
        vpPhotos.setCurrentItem(position, false);
        vpPhotos.setVisibility(View.VISIBLE);
    }
}
