/*
 * Shows one course package. On start it reads the package id from the launching intent and fetches
 * the package details. The reply fills the labels, the course grid and the price area, and when a
 * description image URL is present that image is downloaded and cut into slices for the image
 * list. The id in sid is shared by the buy, add-to-cart and share actions, while title and imgUrl
 * are only set once the detail request succeeds. A loading dialog shown by a share click is
 * dismissed by onPause or by any Boolean event arriving through EventBus.
 */
package com.valrira.mmce.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.valrira.mmce.R;
import com.valrira.mmce.adapter.CourseGridviewAdapter;
import com.valrira.mmce.adapter.PackageImgListAdapter;
import com.valrira.mmce.baseclass.BaseActivity;
import com.valrira.mmce.baseclass.BaseResponse;
import com.valrira.mmce.bean.LongImageInfoBean;
import com.valrira.mmce.bean.PackageDetailBean;
import com.valrira.mmce.bean.ShopCarAddData;
import com.valrira.mmce.bean.SubmitOrderBean;
import com.valrira.mmce.callback.HttpCallback;
import com.valrira.mmce.view.IconTextView;
import com.valrira.mmce.view.MyGridView;
import com.valrira.mmce.view.MyListView;
import com.valrira.mmce.view.TopBar;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import com.squareup.picasso.Target;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;

import app.util.AppKeyCleaner;
import app.util.ContentFormatter;
import app.util.DensityUtil;
import app.util.ScreenUtils;
import app.util.ShareUtils;
import util.TextureSizeHelper;

import event.DataCallback;
import event.EventBus;
import event.RequestResult;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class PackageDetailActivity extends BaseActivity implements DataCallback<Boolean> {

  public String sid;

  public ImageView ivPreView;
  public MyListView mlvImgList;

  /**
   * The same list object is handed to imgListAdapter and filled by loadImageSlices; it is only
   * appended to, never cleared.
   */
  public List<LongImageInfoBean> longImages;
  public PackageImgListAdapter imgListAdapter;
  /**
   * Keeps each pending Picasso target reachable until its load succeeds or fails.
   */
  public final List<Target> imageTargets = new ArrayList<>();

  /**
   * Body text passed to every share target; unlike title and imgUrl it is fixed here, not taken
   * from the server.
   */
  public String shareText = "我正在#初中数学全套精讲#学习 ，所谓才华撑不起梦想，不过是坚持的时间太短。我们和梦想之间，所缺的只是时间和套餐。";

  public AlertDialog shareDialog;

  public TopBar topbar;
  public IconTextView iconCourse;
  public TextView tvCourse;
  public TextView tvCourseCount;

  public IconTextView iconVideo;
  public TextView tvVideo;
  public IconTextView iconExercise;
  public TextView tvExercise;
  public TextView tvDesc;
  public MyGridView gvCourses;
  public LinearLayout llPriceContainer;
  public TextView tvNowPrice;
  public TextView tvOldPrice;
  public TextView tvOldPriceLine;
  public LinearLayout llYpriceContainer;
  public TextView tvCourseNum;
  public Button btnBuy;
  public Button btnAddcart;

  public CourseGridviewAdapter courseAdapter;
  public List<PackageDetailBean.CoursesBean> courses;
  /**
   * Mirrors the server's in_cart flag, and is set to true after a successful add, so the cart
   * button can switch from adding to opening the cart.
   */
  public boolean inCart;

  public String title;
  public String imgUrl;
  /**
   * Stays null until the detail request succeeds; only URLs passing the check in loadPackageDetail
   * are loaded.
   */
  public String descImgUrl;
  public RelativeLayout layoutBtn;
  public ScrollView scrollView;

  @Override
  public int getLayoutId() {
    return R.layout.activity_package_detail;
  }

  @Override
  public void initViews() {

    // Subscribes to Boolean events, which arrive in onResult; the matching unregister is in
    // onDestroy.
    EventBus.getInstance().register(this, Boolean.class);
  }

  @Override
  public void initData() {
    longImages = new ArrayList<>();
    // Both adapters must exist before loadPackageDetail runs, because its success callback
    // notifies courseAdapter and loadImageSlices later calls imgListAdapter.
    imgListAdapter = new PackageImgListAdapter(context, longImages);
    mlvImgList.setAdapter(imgListAdapter);

    courses = new ArrayList<>();
    courseAdapter = new CourseGridviewAdapter(this, courses);
    gvCourses.setAdapter(courseAdapter);
    // The launching intent must carry a "sid" string extra; if the intent has no extras at all,
    // getExtras() returns null and this line throws.
    sid = getIntent().getExtras().getString("sid");
    loadPackageDetail(sid);
  }

  @Override
  public void initListeners() {
    btnBuy.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        buyNow(sid);
      }
    });

    btnAddcart.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        addToCart(sid);
      }
    });

    topbar.setRightOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        showShareDialog();
      }
    });

    gvCourses.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(
          AdapterView<?> adapterView, View view, int position, long id) {
        Intent intent = new Intent(PackageDetailActivity.this, VideoDetailActivity.class);
        Bundle bundle = new Bundle();
        // position indexes the courses list, which is the same list the grid adapter displays.
        bundle.putString("cid", courses.get(position).getId());
        intent.putExtras(bundle);
        startActivity(intent);
      }
    });

    // A view holds a single click listener, so this handler is the one that runs for the cart
    // button: it opens the cart when inCart is set, otherwise it posts an add-to-cart request.
    btnAddcart.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (inCart) {
          Intent intent = new Intent(context, ShoppingCartActivity.class);
          startActivity(intent);
        } else {
          addToCart(sid);
        }
      }
    });
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Forwards results to the Umeng share SDK so that share flows started from the dialog can
    // receive their replies.
    UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Frees the bitmaps held by the image list adapter, including the slices created in
    // loadImageSlices.
    imgListAdapter.releaseBitmaps();
    EventBus.getInstance().unregister(this);
    AppKeyCleaner.remove(this, "APP_SHARE_KEY");
  }

  @Override
  public void onPause() {
    // Closes any loading dialog still open, such as one shown by a share click, before another
    // screen takes over.
    dismissLoadingDialog();
    MobclickAgent.onPageEnd("套餐详情页面");
    super.onPause();
  }

  @Override
  public void onResume() {
    MobclickAgent.onPageStart("套餐详情页面");
    super.onResume();
  }

  @Override
  public void onStop() {
    super.onStop();
  }

  /**
   * 点击分享按钮，弹出分享面板
   **/
  public final void showShareDialog() {
    // Builds a new dialog on every tap; shareDialog always refers to the most recent one, which
    // each option dismisses after starting its share.
    shareDialog = new AlertDialog.Builder(this, R.style.ServerDialogStyle).create();

    Window window = shareDialog.getWindow();
    // The dialog is shown before its window content is replaced, so the share_dialog layout is
    // what stays on screen.
    shareDialog.show();
    window.setContentView(R.layout.share_dialog);

    // 获得显示器对象
    Display d = getWindowManager().getDefaultDisplay();

    WindowManager.LayoutParams params = window.getAttributes();
    // Stretches the panel to the full display width and pins it to the bottom edge.
    params.width = d.getWidth();
    window.setAttributes(params);
    window.setGravity(Gravity.BOTTOM);

    LinearLayout wx = (LinearLayout) window.findViewById(R.id.share_dialog_wechat);
    LinearLayout wxCircle = (LinearLayout) window.findViewById(R.id.share_dialog_wechat_circle);
    LinearLayout qq = (LinearLayout) window.findViewById(R.id.share_dialog_qq);
    LinearLayout qqZone = (LinearLayout) window.findViewById(R.id.share_dialog_qq_zone);
    LinearLayout weibo = (LinearLayout) window.findViewById(R.id.share_dialog_weibo);

    wx.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        showLoadingDialog("正在加载...");
        // The friend and circle options differ only in the fifth argument, 1 here and 0 for the
        // circle; QQ and QQ zone follow the same pattern.
        ShareUtils.shareToWechat(
            PackageDetailActivity.this,
            title,
            shareText,
            "http://mobile.example/#package-detail?id=" + sid,
            imgUrl,
            1,
            5);
        shareDialog.dismiss();
      }
    });
    wxCircle.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        showLoadingDialog("正在加载...");
        ShareUtils.shareToWechat(
            PackageDetailActivity.this,
            title,
            shareText,
            "http://mobile.example/#package-detail?id=" + sid,
            imgUrl,
            0,
            5);
        shareDialog.dismiss();
      }
    });

    qq.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        showLoadingDialog("正在加载...");
        ShareUtils.shareToQq(
            PackageDetailActivity.this,
            title,
            shareText,
            "http://mobile.example/#package-detail?id=" + sid,
            imgUrl,
            1,
            5);
        shareDialog.dismiss();
      }
    });
    qqZone.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        showLoadingDialog("正在加载...");
        ShareUtils.shareToQq(
            PackageDetailActivity.this,
            title,
            shareText,
            "http://mobile.example/#package-detail?id=" + sid,
            imgUrl,
            0,
            5);
        shareDialog.dismiss();
      }
    });
    weibo.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        showLoadingDialog("正在加载...");
        ShareUtils.shareToWeibo(
            PackageDetailActivity.this,
            title,
            shareText,
            "http://mobile.example/#package-detail?id=" + sid,
            imgUrl,
            5);
        shareDialog.dismiss();
      }
    });
  }

  /**
   * 加载套餐详情页内容
   *
   * @param id 套餐id
   */
  public final void loadPackageDetail(String id) {
    // Success dismisses this dialog at the end of onSuccess, and onError dismisses it before
    // showing the message.
    showLoadingDialog("正在加载中...");

    apiService
        .getPackageDetailInfo(id)
        .enqueue(
            new HttpCallback<BaseResponse<PackageDetailBean>>() {
              @Override
              public void onError(int code, String msg) {
                dismissLoadingDialog();
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
              }

              @Override
              public void onSuccess(
                  Call<BaseResponse<PackageDetailBean>> call,
                  BaseResponse<PackageDetailBean> response) {
                PackageDetailBean data = response.getData();
                List<PackageDetailBean.CoursesBean> coursesBeen = data.getCourses();
                // Courses are appended, not replaced, so the grid only stays free of duplicates
                // because this method runs once, from initData.
                if (coursesBeen != null && coursesBeen.size() != 0) {
                  courses.addAll(coursesBeen);
                  courseAdapter.notifyDataSetChanged();
                }
                title = data.getTitle();
                topbar.setTitle(title);
                tvCourse.setText("课程 : " + data.getCourse_num() + "个");
                tvCourseNum.setText(data.getCourse_num() + "个");
                tvVideo.setText("视频 : " + data.getVideo_num() + "集");
                tvExercise.setText("习题 : " + data.getQuestion_num() + "题");
                // Concatenating with an empty string turns a null description into the text
                // "null"; imgUrl below is built the same way.
                tvDesc.setText(data.getDesc() + "");
                imgUrl = data.getImg() + "";
                descImgUrl = data.getDesc_img();

                // The image is loaded only for a non-empty string that matches the web URL pattern
                // and contains .png, .jpg or .jpeg anywhere in it, including in a query string.
                if (!TextUtils.isEmpty(descImgUrl)
                    && Patterns.WEB_URL.matcher(descImgUrl).matches()
                    && (descImgUrl.contains(".png")
                        || descImgUrl.contains(".jpg")
                        || descImgUrl.contains(".jpeg"))) {
                  ivPreView.setVisibility(View.VISIBLE);
                  mlvImgList.setVisibility(View.VISIBLE);
                  // The target width is the screen width minus 24 dp of margin; for example, a
                  // 1080 px screen at density 3 gives 1080 − 72 = 1008 px, and the preview height
                  // becomes 756 px.
                  int imageTargetWidth = ScreenUtils.getScreenWidth(PackageDetailActivity.this) - DensityUtil.dp2px(PackageDetailActivity.this, 24);
                  ViewGroup.LayoutParams params = ivPreView.getLayoutParams();
                  params.height = (int) (imageTargetWidth * 0.75);
                  loadImageSlices(descImgUrl, imageTargetWidth);
                }

                // Any in_cart value other than 1 leaves the button text unchanged and marks the
                // package as not in the cart.
                if (data.getIn_cart() == 1) { // 已在购物车
                  inCart = true;
                  btnAddcart.setText("前往购物车");
                } else {
                  inCart = false;
                }

                // A package that has already been bought hides the whole buy and cart bar, so its
                // price fields are never filled.
                if (data.getIs_buy() == 1) {
                  layoutBtn.setVisibility(View.GONE);
                } else {
                  tvNowPrice.setText(data.getPrice());
                  tvOldPrice.setText(data.getYprice());
                  // The strike-through line is sized to the width of the old-price container as
                  // measured by ContentFormatter, plus 2 px.
                  tvOldPriceLine.setWidth(ContentFormatter.measureWidth(llYpriceContainer) + 2);
                }
                // The dialog closes while the description image may still be downloading; that
                // download finishes on its own in loadImageSlices.
                dismissLoadingDialog();
              }
            });
  }

  /**
   * 将商品添加至购物车
   *
   * @param id 套餐id
   */
  public final void addToCart(String id) {
    apiService
        .postAddShopCar(id, 1)
        .enqueue(
            new HttpCallback<BaseResponse<ShopCarAddData>>() {
              @Override
              public void onError(int code, String msg) {
                Toast.makeText(PackageDetailActivity.this, msg, Toast.LENGTH_SHORT).show();
              }

              @Override
              public void onSuccess(
                  Call<BaseResponse<ShopCarAddData>> call,
                  BaseResponse<ShopCarAddData> response) {
                Toast.makeText(PackageDetailActivity.this, "套餐已成功加入购物车", Toast.LENGTH_SHORT).show();
                // After a successful add, the next tap on the cart button opens the shopping cart.
                inCart = true;
                btnAddcart.setText("前往购物车");
              }
            });
  }

  public final void buyNow(String sid) {
    // The sid parameter shadows the field of the same name, and is sent as the middle argument
    // with empty strings on either side.
    apiService
        .postSubmitOrder("", sid, "")
        .enqueue(
            new HttpCallback<BaseResponse<SubmitOrderBean>>() {
              @Override
              public void onError(int code, String msg) {
                Toast.makeText(PackageDetailActivity.this, msg, Toast.LENGTH_SHORT).show();
              }

              @Override
              public void onSuccess(
                  Call<BaseResponse<SubmitOrderBean>> call,
                  BaseResponse<SubmitOrderBean> response) {
                // The id of the order created by the server is what ConfirmOrderActivity receives
                // under the key "id".
                String id = String.valueOf(response.getData().getId());
                Intent i = new Intent(PackageDetailActivity.this, ConfirmOrderActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("id", id);
                i.putExtras(bundle);
                startActivity(i);
              }
            });
  }

  /**
   * Downloads the image at url without memory or disk caching and scales it to imageTargetWidth.
   * It adds one or more LongImageInfoBean entries to longImages: a single entry when the scaled
   * image fits half the maximum texture size, otherwise horizontal slices of the source bitmap.
   * Finally it hides the preview and hands the list to the adapter.
   */
  public void loadImageSlices(String url, final int imageTargetWidth) {
    Target target =
        new Target() {
          @Override
          public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            int imageWidth = bitmap.getWidth();
            int imageHeight = bitmap.getHeight();

            // Scale factor from source width to target width; for example, 1008 / 1000 = 1.008.
            float widthRatio = (float) imageTargetWidth / (float) imageWidth;

            int newImageWidth = imageTargetWidth;
            int newImageHeight = (int) (imageHeight * widthRatio);

            // The texture limit is read through a different helper method below Lollipop.
            int maxTextureSize;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
              maxTextureSize = TextureSizeHelper.getInstance().getMaxTextureSize();
            } else {
              maxTextureSize = TextureSizeHelper.getInstance().getMaxTextureSizeLegacy();
            }
            // When the helper reports 0, the whole bitmap is added unsliced, with the
            // close-hardware flag set to true.
            if (maxTextureSize != 0) {
              // The test uses the scaled height, but the slices below are cut in source pixels.
              if (newImageHeight > maxTextureSize / 2) {
                int reservedLength = 400;
                // sliceNum is a slice height in source pixels: with a 4096 limit it is 2048 − 400
                // = 1648, and at ratio 1.008 each slice is shown 1661 px tall.
                int sliceNum = maxTextureSize / 2 - reservedLength;

                int sliceWidth = newImageWidth;

                int sliceHeight = (int) (sliceNum * widthRatio);
                int accurateHeight = sliceNum;
                // Counts the whole slices; a 1000×5000 source gives 5000 / 1648 = 3 slices
                // covering 4944 rows.
                int count = imageHeight / accurateHeight;

                for (int i = 0; i < count; ++i) {
                  LongImageInfoBean imageInfoBean = new LongImageInfoBean();
                  imageInfoBean.setCloseHardware(false);
                  imageInfoBean.setBitmap(
                      Bitmap.createBitmap(bitmap, 0, accurateHeight * i, imageWidth, accurateHeight));
                  imageInfoBean.setImageWidth(sliceWidth);
                  imageInfoBean.setImageHeight(sliceHeight);
                  longImages.add(imageInfoBean);
                }

                // The rows left over, 56 in the example, become one shorter final slice shown
                // (int)(56 × 1.008) = 56 px tall.
                int remainHeight = imageHeight - accurateHeight * count;
                if (remainHeight != 0) {
                  LongImageInfoBean imageInfoBean = new LongImageInfoBean();
                  imageInfoBean.setCloseHardware(false);
                  imageInfoBean.setBitmap(
                      Bitmap.createBitmap(
                          bitmap, 0, accurateHeight * count, imageWidth, imageHeight - accurateHeight * count));
                  imageInfoBean.setImageWidth(sliceWidth);
                  imageInfoBean.setImageHeight((int) (remainHeight * widthRatio));
                  longImages.add(imageInfoBean);
                }
              } else {
                LongImageInfoBean imageInfoBean = new LongImageInfoBean();
                imageInfoBean.setCloseHardware(false);
                imageInfoBean.setBitmap(bitmap);
                imageInfoBean.setImageWidth(newImageWidth);
                imageInfoBean.setImageHeight(newImageHeight);

                longImages.add(imageInfoBean);
              }
            } else {
              LongImageInfoBean imageInfoBean = new LongImageInfoBean();
              imageInfoBean.setCloseHardware(true);
              imageInfoBean.setBitmap(bitmap);
              imageInfoBean.setImageWidth(newImageWidth);
              imageInfoBean.setImageHeight(newImageHeight);

              longImages.add(imageInfoBean);
            }
            // The preview placeholder is hidden only on success; on failure it stays visible and
            // no entries are added.
            ivPreView.setVisibility(View.GONE);
            imgListAdapter.setImages(longImages);
            // Drops the strong reference now that Picasso has delivered its result.
            imageTargets.remove(this);
          }

          @Override
          public void onBitmapFailed(Drawable errorDrawable) {
            imageTargets.remove(this);
          }

          @Override
          public void onPrepareLoad(Drawable placeHolderDrawable) {
          }
        };

    // Picasso holds targets only weakly, so without this list the anonymous target could be
    // garbage-collected before the download finishes.
    imageTargets.add(target);
    RequestCreator imageRequest = Picasso.with(this).load(url);
    // Skipping the memory and disk caches means each visit downloads the image again.
    imageRequest.memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE);
    imageRequest.networkPolicy(NetworkPolicy.NO_CACHE, NetworkPolicy.NO_STORE);
    imageRequest.placeholder(R.drawable.p_pic_bf);
    imageRequest.error(R.drawable.p_pic_bf);
    // RGB_565 stores 2 bytes per pixel instead of 4, which halves the memory used by large
    // description images.
    imageRequest.config(Bitmap.Config.RGB_565);
    imageRequest.into(target);
  }

  @Override
  public void onResult(RequestResult<Boolean> result) {
    // Any Boolean event closes the loading dialog, whatever its value.
    dismissLoadingDialog();
  }

}
