/*
 * Collects a feedback message, an optional QQ number and up to three photos, then posts them to
 * the server. Each photo is taken by camera or chosen from the gallery after a permission step. It
 * then becomes a thumbnail in llIvs, a full-screen PhotoView in the pager and an UploadItem, and
 * these three lists are kept in the same order so one index addresses all of them. Each photo
 * starts uploading as soon as addPicture adds it, and its server URL lands in its UploadItem.
 * submitFeedback refuses to send until every item has a URL. picPath is shared state that is set
 * just before addPicture reads it, so the order of those two steps matters.
 */
package com.valrira.mmce.activity;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valrira.mmce.R;
import com.valrira.mmce.baseclass.BaseActivity;
import com.valrira.mmce.baseclass.BaseResponse;
import com.valrira.mmce.bean.ImageUploadData;
import com.valrira.mmce.callback.HttpCallback;
import com.valrira.mmce.net.APIService;
import com.valrira.mmce.net.progress.ProgressRequestListener;
import com.valrira.mmce.net.progress.ProgressServiceFactory;
import com.valrira.mmce.utils.dialog.MyDailogBuilder;
import com.valrira.mmce.view.PhotoView;
import com.valrira.mmce.view.TopBar;

import app.permission.SubmitFeedPermissions;
import permissions.dispatcher.PermissionRequest;
import app.ui.adapter.PhotoPagerAdapter;
import app.util.AppInitializer;
import app.util.DensityUtil;
import app.util.ImageLoader;
import app.util.RomUtil;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import photoview.PhotoViewInfo;

import retrofit2.Call;

/**
 * 意见反馈页面
 */
public class SubmitFeedActivity extends BaseActivity {
    public TopBar topbar;
    public EditText editFeedback;
    public TextView tvLength;
    public LinearLayout llIvs;
    public ImageView ivAdd;
    public TextView tvPicNum;
    public EditText etQq;
    public ViewPager vpPhotos;
    public TextView btnRemove;
    public RelativeLayout rlPhoto;
    /**
     * Path of the photo being added; takePhoto, onActivityResult or the launching intent set it,
     * then addPicture, addPhotoView and uploadImage read it.
     */
    public String picPath;
    public String picDir;
    public AlertDialog sheetDialog;


    /**
     * One entry per attached photo, in the same order as photoViews and the thumbnails in llIvs;
     * entries leave on delete or on upload failure.
     */
    public List<UploadItem> uploadItems = new ArrayList<>();
    public List<PhotoView> photoViews = new ArrayList<>();
    public PhotoPagerAdapter photoAdapter;
    /**
     * Pager position last reported by onPageSelected; the viewer's remove button uses it as the
     * index into all three lists.
     */
    public int currentPage;
    /**
     * Request code of the last successful pick (5009 camera, 5010 gallery), used by uploadImage to
     * choose how the file is compressed. While it is still 0, neither branch there runs and the
     * uncompressed file is uploaded.
     */
    public int pickSource;


    @Override
    public int getLayoutId() {
        return R.layout.activity_submit_feed;
    }

    @Override
    public void initData() {
        // A caller may hand over an image path under "imgPathName"; when it is present the page
        // starts with that photo attached and uploading.
        picPath = getIntent().getStringExtra("imgPathName");
        if (picPath != null) {
            addPicture();
        }
        // Ensures the image directory exists, since takePhoto and the compressor in uploadImage
        // write into it.
        picDir = AppInitializer.getImageDir();
        File picDirFile = new File(picDir);
        if (!picDirFile.exists()) {
            picDirFile.mkdirs();
        }
    }

    @Override
    public void initViews() {
        // The adapter wraps the same photoViews list, so every change to that list is followed by
        // notifyDataSetChanged.
        photoAdapter = new PhotoPagerAdapter(photoViews);
        vpPhotos.setAdapter(photoAdapter);
    }

    @Override
    public void initListeners() {
        topbar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        topbar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitFeedback();
            }
        });
        ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPhotoSheet();
            }
        });
        editFeedback.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the running character count against 100, for example "42/100"; the count
                // is only displayed, not enforced here.
                tvLength.setText(s.length() + "/100");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Tapping the backdrop of the full-screen viewer closes it without animation.
        rlPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rlPhoto.setVisibility(View.GONE);
            }
        });
        vpPhotos.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentPage = position;
            }
        });
        btnRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setCurrentItem 会触发 onPageSelected，先记下当前位置
                int position = currentPage;
                // Removes the photo on the shown page from the thumbnail row, the pager list and
                // uploadItems by the same index, relying on the three staying aligned. The page is
                // then reset to 0 because the old index may now be past the end.
                llIvs.removeView(llIvs.getChildAt(position));
                photoViews.remove(position);
                tvPicNum.setText(photoViews.size() + "/3");
                photoAdapter.notifyDataSetChanged();
                if (photoViews.size() == 0) {
                    rlPhoto.setVisibility(View.GONE);
                } else {
                    vpPhotos.setCurrentItem(0, false);
                }
                uploadItems.remove(position);
                // Fewer than three thumbnails means another photo may be added, so the add button
                // returns.
                if (llIvs.getChildCount() < 3) {
                    ivAdd.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Hands the camera permission request to SubmitFeedPermissions; onRequestPermissionsResult
     * later forwards the system's answer back to it.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public final void requestCameraPermission(){
        SubmitFeedPermissions.requestCameraPermissions(this);
    }

    @TargetApi(Build.VERSION_CODES.M)
    public final void requestStoragePermission(){
        SubmitFeedPermissions.requestStoragePermissions(this);
    }

    public final void takePhoto() {
        File outFile = new File(picDir);
        if (!outFile.exists()) {
            outFile.mkdirs();
        }

        // picPath is set to the target file before the camera starts because the 5009 branch of
        // onActivityResult reads no path from the result, and addPicture then loads picPath.
        File photoFile = new File(outFile, AppInitializer.photoFileName);
        picPath = photoFile.getAbsolutePath();
        AppInitializer.openCamera(this, photoFile, 5009);
    }

    public final void pickImage(){
        // Below API 19 the classic pick action is used, otherwise the document picker; on MIUI
        // both are replaced by GET_CONTENT.
        Intent intent = new Intent(Build.VERSION.SDK_INT < 19 ?Intent.ACTION_PICK : Intent.ACTION_OPEN_DOCUMENT);
        if (RomUtil.isMiui()) {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
        }
        //设置数据和类型
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        //验证是否有Activity接收该意图
        if (intent.resolveActivity(getPackageManager()) != null) {
            // When no app can handle the intent, nothing is started and the sheet stays open.
            startActivityForResult(intent, 5010);
        }
    }


    /**
     * Shows a full-width bottom sheet offering camera, gallery or cancel. Camera and gallery first
     * go through a permission request, and the sheet closes only through cancel or in
     * onActivityResult.
     */
    public final void showPhotoSheet() {
        View sheetView = LayoutInflater.from(context).inflate(R.layout.bottomsheet, null, false);
        MyDailogBuilder dialogBuilder = new MyDailogBuilder(context);
        dialogBuilder.setCustomView(sheetView, true);
        dialogBuilder.setWidthRatio(1f);
        dialogBuilder.setGravity(Gravity.BOTTOM);
        dialogBuilder.createDialog();
        sheetDialog = dialogBuilder.showDialog();
        TextView btnPhoto = (TextView) sheetView.findViewById(R.id.btn_photo);
        TextView btnPicker = (TextView) sheetView.findViewById(R.id.btn_picker);
        TextView btnCancel = (TextView) sheetView.findViewById(R.id.btn_cancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sheetDialog.dismiss();
            }
        });

        btnPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点击相机，申请相机权限
                requestCameraPermission();
            }
        });

        btnPicker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点击相册,申请存储权限
                requestStoragePermission();
            }
        });
    }


    /**
     * Validates the input, gathers the uploaded image URLs and posts the feedback.
     */
    public final void submitFeedback() {
        String feedback = editFeedback.getText().toString();
        if (feedback == null || feedback.length() == 0) {
            Toast.makeText(this, "请输入您的问题描述", Toast.LENGTH_SHORT).show();
            return;
        }
        String qq = etQq.getText().toString();
        // An empty QQ is allowed. Otherwise it must be 5 to 15 digits without a leading zero:
        // "12345" passes, while "01234" and "1234" fail.
        if (!TextUtils.isEmpty(qq) && !qq.matches("[1-9][0-9]{4,14}")) {
            Toast.makeText(SubmitFeedActivity.this, "请输入正确的QQ号码", Toast.LENGTH_SHORT).show();
            return;
        }
        String photos = "";
        // An item whose upload has not returned yet still has a null URL, so submission stops and
        // the user is asked to wait.
        for (UploadItem uploadItem : uploadItems){
            String imageUrl = uploadItem.imageUrl;
            if (imageUrl == null) {
                Toast.makeText(this, "请耐心等待图片上传完成后再提交", Toast.LENGTH_SHORT).show();
                return;
            } else {
                photos += imageUrl + ",";
            }
        }
        // Drops the trailing comma, so URLs a and b become "a,b"; with no photos the string stays
        // empty.
        if (photos != null && photos.length() != 0) {
            photos = photos.substring(0, photos.length() - 1);
        }
        // The text sent is the user's message followed by the platform, the device summary and the
        // QQ value, which may be empty.
        feedback = feedback + "\n 来源:android \n" + getDeviceInfo().toString() + " QQ: " + qq;
        apiService.postSubmitFeedActivity(feedback, "1", photos).enqueue(new HttpCallback<BaseResponse>() {
            @Override
            public void onError(int error_code, String message) {
                Toast.makeText(SubmitFeedActivity.this, message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                Toast.makeText(SubmitFeedActivity.this, "您提交的内容我们已经收到，谢谢你的反馈。", Toast.LENGTH_LONG).show();
                // The page closes only after the server accepts; on error it stays open with the
                // text kept.
                finish();
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result, even a cancelled one, closes the photo sheet first.
        if (sheetDialog != null && sheetDialog.isShowing()) {
            sheetDialog.dismiss();
        }
        //判断SD卡是否存在
        boolean sdExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        if (!sdExist) {
            Toast.makeText(context, "SD卡不可用", Toast.LENGTH_SHORT).show();
            return;
        }


        switch (requestCode) {
            case 5009:
                // The camera has already written to picPath, so only the source needs recording
                // before addPicture.
                if (resultCode == RESULT_OK) {
                    pickSource = 5009;
                    addPicture();
                }
                break;
            case 5010:
                if (data != null && resultCode == RESULT_OK) {
                    pickSource = 5010;
                    // The content URI is turned into a file path by AppInitializer.getPath, which
                    // addPicture and uploadImage then read through picPath.
                    Uri uri = data.getData();
                    String uriz = "uri" + uri;
                    picPath = AppInitializer.getPath(context, uri);
                    addPicture();
                }
                break;
        }
    }

    /**
     * Builds one attached photo: a 45dp square thumbnail with a 7dp right margin in llIvs, a
     * matching full-screen PhotoView, and an UploadItem tying them to picPath. It then wires the
     * thumbnail, viewer and delete clicks and starts the upload, with a progress listener that
     * fills the thumbnail's bar.
     */
    public final void addPicture() {
        final View uploadImage = LayoutInflater.from(context).inflate(R.layout.view_upload_image, null, false);
        final ImageView deleteIv = (ImageView) uploadImage.findViewById(R.id.iv_delete);
        ImageView imageIv = (ImageView) uploadImage.findViewById(R.id.imageiv);
        final ProgressBar progressBar = (ProgressBar) uploadImage.findViewById(R.id.pg_upload);
        final RelativeLayout progressLayout = (RelativeLayout) uploadImage.findViewById(R.id.rl_progress);
        int width = DensityUtil.dp2px(context, 45);
        int height = width;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
        layoutParams.setMargins(0, 0, DensityUtil.dp2px(context, 7), 0);
        uploadImage.setLayoutParams(layoutParams);
        imageManager.loadImage(picPath, imageIv, width, height, 15);
        if (llIvs.getVisibility() == View.GONE) {
            llIvs.setVisibility(View.VISIBLE);
        }
        llIvs.addView(uploadImage);

        final PhotoView photoView = addPhotoView();

        final UploadItem item = new UploadItem(uploadImage,photoView,picPath);
        uploadItems.add(item);

        imageIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhotoViewInfo info = PhotoView.getInfo((ImageView) v);
                // The item's current index is also its pager page, so the viewer opens on this
                // photo even after earlier ones were removed.
                int position = uploadItems.indexOf(item);
                vpPhotos.setCurrentItem(position, false);
                rlPhoto.setVisibility(View.VISIBLE);
                photoView.animateFrom(info);
            }
        });

        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhotoViewInfo info = PhotoView.getInfo((ImageView) v);
                // Only after the zoom-out animation finishes is the viewer overlay hidden.
                photoView.animateTo(info,new Runnable() {
                    @Override
                    public void run() {
                        rlPhoto.setVisibility(View.GONE);
                    }
                });
            }
        });

        deleteIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes this photo by identity rather than by index from all three places, so it
                // stays correct while other photos come and go.
                llIvs.removeView(uploadImage);
                photoViews.remove(photoView);
                tvPicNum.setText(photoViews.size() + "/3");
                photoAdapter.notifyDataSetChanged();
                if (photoViews.size() == 0) {
                    rlPhoto.setVisibility(View.GONE);
                }
                uploadItems.remove(item);
                if (llIvs.getChildCount() < 3) {
                    ivAdd.setVisibility(View.VISIBLE);
                }
            }
        });

        ProgressRequestListener listener = new ProgressRequestListener() {
            @Override
            public void onRequestProgress(long bytesWrite, long contentLength, boolean done) {
                String state = bytesWrite + "/" + contentLength + (done ? "已完成" : "上传中");
                // Converts bytes to a whole percent; for example, 512 of 2048 bytes gives 25.
                int percent = (int) ((float) bytesWrite / contentLength * 100);
                progressBar.setProgress(percent);
                // The progress overlay is hidden and the delete icon shown only on the final
                // callback; the visibility change is posted through runOnUiThread.
                if (done) {
                    // 上传完成后隐藏进度，显示删除按钮
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressLayout.setVisibility(View.GONE);
                            deleteIv.setVisibility(View.VISIBLE);
                        }
                    });
                }
            }
        };
        // Counted after this thumbnail was added, so the third photo hides the add button.
        if (llIvs.getChildCount() >= 3) {
            ivAdd.setVisibility(View.GONE);
        }
        uploadImage(item, listener);
    }

    /**
     * Creates the full-screen viewer page from the bitmap decoded at picPath, appends it to
     * photoViews and refreshes the pager; it must run after picPath is set.
     */
    public final PhotoView addPhotoView() {
        PhotoView photoView = new PhotoView(context);
        photoView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        photoView.enable();
        photoView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        photoView.setImageDrawable(new BitmapDrawable(getResources(),
                BitmapFactory.decodeFile(picPath)));
        photoViews.add(photoView);
        photoAdapter.notifyDataSetChanged();
        return photoView;
    }


    /**
     * Builds a one-line device summary such as "手机型号:X,SDK版本:28,系统版本:9,软件版本:1.0", which is
     * appended to the feedback.
     */
    public final String getDeviceInfo() {
        String MODEL = android.os.Build.MODEL;//手机型号
        String SDK_INT = String.valueOf(android.os.Build.VERSION.SDK_INT);
        String RELEASE = android.os.Build.VERSION.RELEASE;
        return "手机型号:" + MODEL + ",SDK版本:" + SDK_INT + ",系统版本:" + RELEASE + ",软件版本:" + getAppVersion(this);
    }


    /**
     * Returns the app's versionName, or an empty string when it is empty or the package lookup
     * throws.
     */
    public final String getAppVersion(Context context) {
        String version = "";
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(
                    getPackageName(), 0);
            version = pi.versionName;
            if (TextUtils.isEmpty(version)) {
                return "";
            } else {
                return version;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Compresses the file according to pickSource (true for camera, false for gallery, output into
     * picDir) and posts it as multipart data, reporting progress through the given listener.
     */
    public final void uploadImage(final UploadItem item, ProgressRequestListener progressRequestListener) {
        Map<String, RequestBody> image = new HashMap<>();
        File imageFile = new File(picPath);
        File compressImageFile = imageFile;
        if (pickSource == 5009) {
            compressImageFile = ImageLoader.getInstance().compress(true, picDir, item.localPath);
        } else if (pickSource == 5010) {
            compressImageFile = ImageLoader.getInstance().compress(false, picDir, item.localPath);
        }
        RequestBody requestFile =
                RequestBody.create(MediaType.parse("multipart/form-data"), compressImageFile);
        // The map key is built so that, once written inside the quoted part name of a
        // Content-Disposition header, the part is named "file" and carries the compressed file's
        // name as filename.
        image.put("file\"; filename=\"" + compressImageFile.getName(), requestFile);

        ProgressServiceFactory.createReqeustService(APIService.class, progressRequestListener)
                .postImageUpload(2, image).enqueue(new HttpCallback<BaseResponse<ImageUploadData>>() {
            @Override
            public void onError(int error_code, String message) {
                // A failed upload removes every trace of the item, including its thumbnail, viewer
                // page and list entry. It also shows the add button again because a slot was
                // freed.
                Toast.makeText(SubmitFeedActivity.this, message, Toast.LENGTH_SHORT).show();
                llIvs.removeView(item.itemView);
                if (ivAdd.getVisibility() == View.GONE) {
                    ivAdd.setVisibility(View.VISIBLE);
                }
                photoViews.remove(item.photoView);
                photoAdapter.notifyDataSetChanged();
                uploadItems.remove(item);
            }

            @Override
            public void onSuccess(Call<BaseResponse<ImageUploadData>> call, BaseResponse<ImageUploadData> response) {
                // Storing the URL marks this item as ready for submitFeedback; the count text is
                // refreshed here, after success.
                item.imageUrl = response.getData().getImage();
                tvPicNum.setText(photoViews.size() + "/3");
            }
        });
    }

    /**
     * Links one photo's thumbnail view, viewer page and local file path, plus its server URL,
     * which stays null until the upload succeeds.
     */
    public class UploadItem{
        public String imageUrl;
        public View itemView;
        public PhotoView photoView;
        public String localPath;

        public UploadItem(View itemView, PhotoView photoView, String localPath) {
            this.itemView = itemView;
            this.photoView = photoView;
            this.localPath = localPath;
        }
    }


    /**
     * Explains why camera and storage access are needed. "开启" lets the pending permission request
     * continue through proceed, and "拒绝" abandons it through cancel.
     */
    public void showCameraRationale(final PermissionRequest callback) {
        MyDailogBuilder builder = new MyDailogBuilder(context);
        builder.setTitle("温馨提示");
        builder.setMessage("开启摄像头权限及读写图片权限，允许拍摄照片并读写");
        builder.setConfirmButton("开启", new MyDailogBuilder.ConfirmListener() {

            @Override
            public void onClick3(AlertDialog dialog) {
                callback.proceed();
                dialog.dismiss();
            }

        });

        builder.setCancelButton("拒绝", new MyDailogBuilder.CancelListener() {

            @Override
            public void onClick2(AlertDialog dialog) {
                callback.cancel();
                dialog.dismiss();
            }

        });

        builder.createDialog();
        builder.showDialog();
    }

    /**
     * With camera permission granted, opens the camera via takePhoto.
     */
    public void onCameraPermissionGranted() {
        takePhoto();
    }

    /**
     * Offers to open this app's system settings page so the user can grant the camera permission
     * by hand; this dialog sets no cancel button.
     */
    public void showCameraPermissionDenied() {
        MyDailogBuilder builder = new MyDailogBuilder(context);
        builder.setTitle("温馨提示");
        builder.setMessage("相机及读写图片权限被拒绝，请前往设置页面手动为示例应用开启权限。");
        builder.setConfirmButton("去开启", new MyDailogBuilder.ConfirmListener() {

            @Override
            public void onClick3(AlertDialog dialog) {
                Uri packageURI = Uri.parse("package:" + context.getPackageName());
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                startActivity(intent);
                dialog.dismiss();
            }

        });
        builder.createDialog();
        builder.showDialog();
    }

    /**
     * Same rationale flow as the camera one, for gallery access.
     */
    public void showAlbumRationale(final PermissionRequest callback) {
        MyDailogBuilder builder = new MyDailogBuilder(context);
        builder.setTitle("温馨提示");
        builder.setMessage("开启相册权限，允许访问设备上的照片及文件");
        builder.setConfirmButton("开启", new MyDailogBuilder.ConfirmListener() {

            @Override
            public void onClick3(AlertDialog dialog) {
                callback.proceed();
                dialog.dismiss();
            }

        });

        builder.setCancelButton("拒绝", new MyDailogBuilder.CancelListener() {

            @Override
            public void onClick2(AlertDialog dialog) {
                callback.cancel();
                dialog.dismiss();
            }

        });

        builder.createDialog();
        builder.showDialog();
    }

    /**
     * With storage permission granted, opens the image picker.
     */
    public void onAlbumPermissionGranted() {
        pickImage();
    }

    /**
     * Sends the user to this app's settings page to grant gallery access by hand.
     */
    public void showAlbumPermissionDenied() {
        MyDailogBuilder builder = new MyDailogBuilder(context);
        builder.setTitle("温馨提示");
        builder.setMessage("请手动开启相册权限，允许访问设备上的照片及文件。");
        builder.setConfirmButton("去开启", new MyDailogBuilder.ConfirmListener() {

            @Override
            public void onClick3(AlertDialog dialog) {
                Uri packageURI = Uri.parse("package:" + context.getPackageName());
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                startActivity(intent);
                dialog.dismiss();
            }

        });
        builder.createDialog();
        builder.showDialog();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the request code and grant results to SubmitFeedPermissions so the pending
        // permission request can complete.
        SubmitFeedPermissions.handleSubmitFeedResult(this, requestCode, grantResults);
    }

    @Override
    public void onBackPressed() {
        if (rlPhoto.getVisibility() == View.GONE) {
            if (editFeedback.getText().length() > 0 || uploadItems.size() > 0) {
                MyDailogBuilder builder = new MyDailogBuilder(context);
                builder.setMessage("确定要退出此次编辑吗？");
                builder.setConfirmButton("确定", new MyDailogBuilder.ConfirmListener() {

                    @Override
                    public void onClick3(AlertDialog dialog) {
                        finish();
                    }
                });
                builder.showCancelButton();
                builder.createDialog();
                builder.showDialog();
            } else {
                super.onBackPressed();
            }
        } else {
            rlPhoto.setVisibility(View.GONE);
        }
    }
}
