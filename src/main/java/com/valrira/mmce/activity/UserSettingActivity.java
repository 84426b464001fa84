/*
 * Shows and edits the signed-in user's profile: avatar, email, name, nick, sex, birthday, grade
 * and class, place, school, and QQ, WeChat and Weibo account links. loadPersonalDetail fetches the
 * profile and fills the item views and the state fields. The click handler and the dialogs read
 * those fields, and the update and bind calls refresh them or reload the profile. The avatar goes
 * camera or album, then the system crop activity, then onActivityResult, handleCropResult and
 * uploadAvatar, with request codes 1, 2 and 3 tying each step to the next. refreshAvatar and
 * onActivityResult merge the new avatar URL and nick into one result for the calling screen.
 */
package com.valrira.mmce.activity;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.valrira.mmce.R;
import com.valrira.mmce.baseclass.BaseActivity;
import com.valrira.mmce.baseclass.BaseResponse;
import com.valrira.mmce.bean.PersonalDetailBean;
import com.valrira.mmce.callback.HttpCallback;
import com.valrira.mmce.utils.dialog.MyDailogBuilder;
import com.valrira.mmce.view.IconTextView;
import com.valrira.mmce.view.NumberPickerView;
import com.valrira.mmce.view.PersonalItemView;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import butterknife.BindView;
import butterknife.OnClick;

import app.util.AppInitializer;
import app.util.RomUtil;
import app.util.TimeUtils;
import app.util.ToastUtil;

import app.permission.UserSettingPermissions;

import permissions.dispatcher.PermissionRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.Set;

import retrofit2.Call;

public class UserSettingActivity extends BaseActivity {

    /**
     * Base folder for camera photos, set in initData from AppInitializer.getImageDir();
     * cropDirPath is its "crops" subfolder.
     */
    public String imageDirPath;
    // 拍摄图片的照片路径
    public String photoPath;
    // 裁剪后图片路径
    public String cropPath;
    public String cropDirPath;

    /**
     * Request codes for the avatar flow. onActivityResult dispatches on them, so each must stay
     * distinct from the nick request code 5012.
     */
    private static final int PHOTO_REQUEST_TAKEPHOTO = 1;
    private static final int PHOTO_REQUEST_GALLERY = 2;
    private static final int PHOTO_REQUEST_CUT = 3;

    @BindView(R.id.layout_avatar)
    public RelativeLayout layoutAvatar;
    @BindView(R.id.piv_name)
    public PersonalItemView pivName;
    @BindView(R.id.piv_nick)
    public PersonalItemView pivNick;
    @BindView(R.id.piv_sex)
    public PersonalItemView pivSex;
    @BindView(R.id.piv_birthday)
    public PersonalItemView pivBirthday;
    @BindView(R.id.piv_grades)
    public PersonalItemView pivGrades;
    @BindView(R.id.piv_place)
    public PersonalItemView pivPlace;
    @BindView(R.id.piv_school)
    public PersonalItemView pivSchool;
    @BindView(R.id.btn_bind_qq)
    public Button btnBindQq;
    @BindView(R.id.btn_bind_wechat)
    public Button btnBindWechat;
    @BindView(R.id.btn_bind_weibo)
    public Button btnBindWeibo;
    @BindView(R.id.scrollview)
    public ScrollView scrollview;
    @BindView(R.id.layout_wechat)
    public RelativeLayout layoutWechat;
    @BindView(R.id.layout_qq)
    public RelativeLayout layoutQq;
    @BindView(R.id.layout_weibo)
    public RelativeLayout layoutWeibo;
    @BindView(R.id.activity_user_setting)
    public LinearLayout layoutAll;
    @BindView(R.id.image_user_avatar)
    public ImageView imageAvatar;
    @BindView(R.id.icon_wechat)
    public IconTextView iconWechat;
    @BindView(R.id.icon_qq)
    public IconTextView iconQq;
    @BindView(R.id.icon_weibo)
    public IconTextView iconWeibo;
    @BindView(R.id.piv_email)
    public PersonalItemView pivEmail;

    /**
     * Declared but never assigned or read in this class.
     */
    public TextView tvWechat, tvQq, tvWeibo;

    public UMShareAPI shareApi;// 友盟API 第三方登录

    @BindView(R.id.icon_avatar_set)
    public IconTextView iconAvatarSet;


    public AlertDialog avatarDialog;
    public AlertDialog unbindDialog;
    public AlertDialog sexDialog;
    /**
     * Position of the user's grade within gradeNames. It stays -1 until loadPersonalDetail finds
     * the user's grade in the fetched grade map.
     */
    public int gradeIndex = -1;
    /**
     * Class number parsed from the profile; 0 means no class set, and the grade label then shows
     * as unset.
     */
    public int classId = -1;
    public AlertDialog birthdayDialog;
    public String[] gradeNames;
    /**
     * Choice currently highlighted in the sex dialog, "0" female and "1" male. It only reaches the
     * server when Confirm is pressed and it differs from the value the dialog opened with.
     */
    public String pendingSex = "0";//弹框点中的状态(提交后更改)
    public String sex = "0";
    /**
     * Birthday parts kept as the strings the server sent, or as set by updateBirthday.
     * showBirthdayDialog parses them, so all three must be numeric when birthYear is non-empty.
     */
    public String birthMonth, birthYear, birthDay;
    /**
     * Grade id and area id from the profile. The school picker needs both, and areaId is "0" when
     * the profile has no area.
     */
    public String gradeId;
    public String areaId;

    /**
     * Link flags from the profile, where 1 means the account is linked and any other value means
     * it is not. emailState is 1 when an email exists, else 0, and is passed to the email screen
     * as "type".
     */
    public int qqBound, weixinBound, weiboBound, emailState;

    /**
     * Set in onActivityResult before cropping, so handleCropResult knows whether exifRotation
     * applies to the cropped file.
     */
    public boolean fromCamera = false;//判断通过相机或相册获得图片
    public int exifRotation = 0; //拍照照片旋转角度

    @Override
    public void initData() {
        // Both folders are derived here, so cropImage and startCamera need initData to have run
        // before the avatar flow starts.
        imageDirPath = AppInitializer.getImageDir();
        cropDirPath = imageDirPath + "crops" + File.separator;

        loadPersonalDetail();
    }

    /**
     * Latest nick returned by the nick screen and latest avatar URL after an upload. Each starts
     * empty; onActivityResult and refreshAvatar check the other one so the result they set carries
     * both changes.
     */
    public String nick = "", avatarUrl = "";

    /**
     * Receives the third-party login result started by the bind buttons. On success it forwards
     * the platform's uid and access token to bindPlatform, tagged with the bind type for that
     * platform.
     */
    public UMAuthListener authListener = new UMAuthListener() {

        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int action, Map<String, String> data) {

            String uid = data.get("uid");
            String accessToken = data.get("accessToken");
            // A platform other than the three below is ignored silently; the bind type strings
            // differ from the "qq"/"weixin"/"weibo" strings used for unbinding.
            if (share_media.equals(SHARE_MEDIA.QQ)) {
                bindPlatform("qq_app", accessToken, uid);
            } else if (share_media.equals(SHARE_MEDIA.WEIXIN)) {
                bindPlatform("weixin_app", accessToken, uid);
            } else if (share_media.equals(SHARE_MEDIA.SINA)) {
                bindPlatform("weibo_app", accessToken, uid);
            }

        }

        @Override
        public void onError(SHARE_MEDIA arg0, int arg1, Throwable t) {
            Toast.makeText(context, t.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA arg0, int arg1) {
            Toast.makeText(context, "取消绑定", Toast.LENGTH_LONG).show();
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_setting;
    }

    @Override
    public void initStatusBar() {
    }

    @Override
    public void initView() {
        shareApi = UMShareAPI.get(this);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Reloads the profile each time the user comes back from another screen, so edits made in
        // the name, email, grade, place and school screens (all started without a result) show up
        // here.
        loadPersonalDetail();
    }

    /**
     * 点击事件
     */
    @OnClick(value = {R.id.piv_email, R.id.piv_name, R.id.piv_nick, R.id.piv_sex, R.id.piv_birthday, R.id.piv_grades,
            R.id.piv_place, R.id.piv_school, R.id.layout_avatar, R.id.layout_qq, R.id.btn_bind_qq,
            R.id.layout_wechat, R.id.btn_bind_wechat, R.id.layout_weibo, R.id.btn_bind_weibo})
    public void onViewClicked(View view) {
        Intent intent;
        Bundle bundle;
        // Each item opens either an in-place dialog (avatar, sex, birthday, unbind) or a separate
        // editing screen; only the nick screen is started for a result.
        switch (view.getId()) {
            case R.id.layout_avatar:    // 更改头像
                showAvatarDialog();
                break;
            case R.id.piv_email:
                intent = new Intent(context, EmailSettingActivity.class);
                bundle = new Bundle();
                bundle.putInt("type", emailState);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.piv_name:
                startActivity(new Intent(context, NamesettingActivity.class));
                break;
            case R.id.piv_nick:
                intent = new Intent(context, NickSettingActivity.class);
                startActivityForResult(intent, 5012);
                break;
            case R.id.piv_sex:
                showSexDialog(sex);
                break;
            case R.id.piv_birthday:
                showBirthdayDialog(birthYear, birthMonth, birthDay);
                break;
            case R.id.piv_grades:
                intent = new Intent(context, GradeSettingActivity.class);
                bundle = new Bundle();
                // The grade screen gets the name list and current index built by
                // loadPersonalDetail. The class is sent zero-based: classId 3 becomes 2, while 0
                // stays 0.
                bundle.putStringArray("gradeArray", gradeNames);
                bundle.putInt("gradeid", gradeIndex);
                bundle.putInt("classid", classId == 0 ? 0 : classId - 1);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.piv_place:
                intent = new Intent(context, PlaceSettingActivity.class);
                startActivity(intent);
                break;
            case R.id.piv_school:
                intent = new Intent(context, SchoolSettingActivity.class);
                bundle = new Bundle();
                // The school picker depends on grade and area, so it is blocked with a toast until
                // both are set; the break leaves the switch without starting the screen.
                if (TextUtils.isEmpty(gradeId) || ("0".equals(areaId))) {
                    Toast.makeText(this, R.string.grade_toast, Toast.LENGTH_SHORT).show();
                    break;
                }
                // gradeId is known to be non-empty here, and the server's grade id is passed as a
                // number.
                int gid = Integer.parseInt(gradeId);
                bundle.putString("areaid", areaId);
                bundle.putInt("gradeid", gid);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            // The button toggles: a linked account asks to unlink, an unlinked one starts a login
            // after checking that the platform app is installed and recent enough to handle it.
            case R.id.btn_bind_qq:
                //跳出解绑提示
                if (qqBound == 1) {
                    //qq已绑定
                    showUnbindDialog(CODE_QQ_STRING);
                } else {
                    if (!shareApi.isInstall(UserSettingActivity.this, SHARE_MEDIA.QQ)) {
                        Toast.makeText(context, "请先安装QQ应用", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    if (!shareApi.isSupport(UserSettingActivity.this, SHARE_MEDIA.QQ)) {
                        Toast.makeText(context, "请先更新QQ应用", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    shareApi.getPlatformInfo(UserSettingActivity.this, SHARE_MEDIA.QQ, authListener);
                }
                break;
            case R.id.btn_bind_weibo:
                if (weiboBound == 1) {
                    //已绑定新浪微博
                    showUnbindDialog(CODE_WEIBO_STRING);
                } else {
                    if (!shareApi.isInstall(UserSettingActivity.this, SHARE_MEDIA.SINA)) {
                        Toast.makeText(context, "请先安装新浪微博应用", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    if (!shareApi.isSupport(UserSettingActivity.this, SHARE_MEDIA.SINA)) {
                        Toast.makeText(context, "请先更新新浪微博应用", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    shareApi.getPlatformInfo(UserSettingActivity.this, SHARE_MEDIA.SINA, authListener);
                }
                break;
            case R.id.btn_bind_wechat:
                if (weixinBound == 1) {
                    //已绑定微信
                    showUnbindDialog(CODE_WECHAT_STRING);
                } else {
                    if (!shareApi.isInstall(UserSettingActivity.this, SHARE_MEDIA.WEIXIN)) {
                        ToastUtil.show(context, "请先安装微信应用", Toast.LENGTH_SHORT);
                        break;
                    }
                    if (!shareApi.isSupport(UserSettingActivity.this, SHARE_MEDIA.WEIXIN)) {
                        ToastUtil.show(context, "请先更新微信应用", Toast.LENGTH_SHORT);
                        break;
                    }
                    shareApi.getPlatformInfo(UserSettingActivity.this, SHARE_MEDIA.WEIXIN, authListener);
                }
                break;

            // Tapping the row itself only offers unlinking; linking is started only from the
            // button.
            case R.id.layout_qq:
                if (qqBound == 1) {
                    //qq已绑定
                    showUnbindDialog(CODE_QQ_STRING);
                }
                break;
            case R.id.layout_wechat:
                //已绑定微信
                if (weixinBound == 1) {
                    showUnbindDialog(CODE_WECHAT_STRING);
                }
                break;
            case R.id.layout_weibo:
                if (weiboBound == 1) {
                    //已绑定新浪微博
                    showUnbindDialog(CODE_WEIBO_STRING);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 更改头像弹出框
     */
    public final void showAvatarDialog() {
        // The dialog is shown before setContentView so the custom layout replaces the one
        // AlertDialog installs during show(); the width and bottom gravity then make it a
        // full-width bottom sheet.
        avatarDialog = new AlertDialog.Builder(context, R.style.dialog).create();
        Window window = avatarDialog.getWindow();
        avatarDialog.show();
        window.setContentView(R.layout.dialog_avatar_select);
        // 设置窗口的大小和位置
        Display d = getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高
        WindowManager.LayoutParams p = window.getAttributes(); // 获取对话框当前的参数值
        p.width = d.getWidth(); // 宽度设置为屏幕
        window.setAttributes(p);
        window.setGravity(Gravity.BOTTOM); // 设置对话框靠近底部

        RelativeLayout layoutAlbum = (RelativeLayout) window.findViewById(R.id.option_album);
        RelativeLayout layoutCamera = (RelativeLayout) window.findViewById(R.id.option_camera);
        RelativeLayout layoutCancel = (RelativeLayout) window.findViewById(R.id.option_cancel);
        // 取消
        layoutCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                avatarDialog.dismiss();
            }
        });
        // 拍摄照片
        layoutCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Camera and album each go through a runtime permission request first; the photo
                // is only taken or picked once that request grants access.
                requestCameraPermission();
            }
        });
        // 从相册选择
        layoutAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestAlbumPermission();
            }
        });

    }

    @TargetApi(23)
    public final void requestCameraPermission() {
        UserSettingPermissions.requestCameraPermissions(this);
    }

    @TargetApi(23)
    public final void requestAlbumPermission() {
        UserSettingPermissions.requestStoragePermissions(this);
    }

    /**
     * Rationale prompt for the storage permission: "开启" resumes the pending request through
     * proceed(), and "拒绝" abandons it through cancel().
     */
    public void showAlbumPermissionRationale(final PermissionRequest request) {
        MyDailogBuilder dialogBuilder = new MyDailogBuilder(context);
        dialogBuilder.setTitle("温馨提示");
        dialogBuilder.setMessage("开启相册权限，允许访问设备上的照片及文件");
        dialogBuilder.setConfirmButton("开启", new MyDailogBuilder.ConfirmListener() {
            @Override
            public void onClick3(AlertDialog mDialog) {
                request.proceed();
                mDialog.dismiss();
            }
        });
        dialogBuilder.setCancelButton("拒绝", new MyDailogBuilder.CancelListener() {
            @Override
            public void onClick2(AlertDialog mDialog) {
                request.cancel();
                mDialog.dismiss();
            }
        });
        dialogBuilder.createDialog();
        dialogBuilder.showDialog();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded before anything else so the login started by getPlatformInfo receives its
        // result and authListener is called.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // Result code 5019 with data carries the new nick. If no avatar has been uploaded yet the
        // intent passes through unchanged; otherwise the avatar URL is added and the result
        // becomes 5020, so the caller sees both changes.
        if (data != null && resultCode == 5019) {   // 修改昵称
            nick = data.getStringExtra("nick");
            if (TextUtils.isEmpty(avatarUrl)) {
                setResult(5019, data);
            } else {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    bundle.putString("avatar", avatarUrl);
                    data.putExtras(bundle);
                    setResult(5020, data);
                }
            }
        }

        // Nick results fall through here as well, but 5012 matches none of the cases.
        switch (requestCode) {
            // 拍照
            case PHOTO_REQUEST_TAKEPHOTO:
                if (resultCode == RESULT_OK) {
                    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                        // The camera wrote to the file at photoPath chosen in startCamera. Its
                        // rotation is read now, because the crop output written later is what gets
                        // decoded and rotated.
                        fromCamera = true;
                        File savePhotoFile = new File(photoPath);
                        exifRotation = session.readPictureDegree(savePhotoFile.getAbsolutePath());
                        // The crop app gets a Uri from AppInitializer.getUriForFile rather than
                        // the raw path, and cropImage grants it read permission on that Uri.
                        Uri contentUri = AppInitializer.getUriForFile(context, savePhotoFile);
                        cropImage(contentUri, PHOTO_REQUEST_CUT);
                    } else {
                        Toast.makeText(this, "SD卡不可用", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            // 相册
            case PHOTO_REQUEST_GALLERY:
                if (avatarDialog != null) {
                    avatarDialog.dismiss();
                }
                if (data != null && resultCode == RESULT_OK) {
                    // 裁剪相册返回的图片
                    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                        fromCamera = false;
                        // The album returns the picked image's Uri in data; it is cropped directly
                        // and no rotation is applied later.
                        Uri uri = data.getData();
                        cropImage(uri, PHOTO_REQUEST_CUT);
                    } else {
                        Toast.makeText(context, "SD卡不可用", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            // 裁剪
            case PHOTO_REQUEST_CUT:
                if (avatarDialog != null) {
                    avatarDialog.dismiss();
                }
                // Any result other than RESULT_OK, including a crop cancelled by the user, only
                // shows a toast and uploads nothing.
                if (resultCode == RESULT_OK) {
                    handleCropResult(data);
                } else {
                    Toast.makeText(this, "取消选择", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * 裁剪图片
     *
     * @param uri
     */
    public final void cropImage(Uri uri, int code) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        File cropDir = new File(cropDirPath);
        // The crop folder may not exist on first use. The file name never changes, so each crop
        // overwrites the previous one.
        if (!cropDir.exists()) {
            cropDir.mkdirs();
        }
        File savePhotoFile = new File(cropDirPath, AppInitializer.cropFileName);
        cropPath = savePhotoFile.getAbsolutePath();

        intent.setDataAndType(uri, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // 是否可剪裁
        intent.putExtra("crop", "true");
        // 宽高比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // 输出图片大小
        int width = 180;
        int height = 180;
        intent.putExtra("outputX", width);
        intent.putExtra("outputY", height);
        // 是否保持比例
        intent.putExtra("scale", true);

        // 输出到文件
        Uri localUri = Uri.fromFile(savePhotoFile);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, localUri);
        // 不直接返回Bitmap
        intent.putExtra("return-data", false);
        // 输出格式
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        // 不启用人脸识别
        intent.putExtra("noFaceDetection", true);
        startActivityForResult(intent, code);
    }


    /**
     * Prefers a Bitmap returned in the "data" extra and falls back to decoding cropPath. Rotation
     * is applied only on that file path and only for camera photos with a non-zero angle, for
     * example 90 from a portrait shot.
     */
    public final void handleCropResult(Intent data) {
        // 没有返回Bitmap时从裁剪文件读取
        Bundle bundle = data != null ? data.getExtras() : null;
        Bitmap bitmap = bundle != null ? (Bitmap) bundle.getParcelable("data") : null;
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeFile(cropPath);
            if (fromCamera && exifRotation != 0) {
                bitmap = session.rotateBitmap(exifRotation, bitmap);
            }
        }
        uploadAvatar(bitmap);
    }


    /**
     * Shows the sex picker preselected from sexPending: "0" highlights female, and any other value
     * highlights male. Taps only change pendingSex and the icons, while Confirm sends the choice
     * to updateSex when it differs from the starting value.
     */
    public final void showSexDialog(final String sexPending) {
        sexDialog = new AlertDialog.Builder(context, R.style.dialog_bottom_black).create();
        Window window = sexDialog.getWindow();
        sexDialog.show();
        window.setContentView(R.layout.dialog_select_sex);
        LinearLayout layoutFemale = (LinearLayout) window.findViewById(R.id.layout_female);
        LinearLayout layoutMale = (LinearLayout) window.findViewById(R.id.layout_male);
        final ImageView iconFemale = (ImageView) window.findViewById(R.id.icon_female);
        final ImageView iconMale = (ImageView) window.findViewById(R.id.icon_male);
        //初始化
        pendingSex = sexPending;
        if (sexPending.equals("0")) {
            iconFemale.setImageResource(R.drawable.female_selected);
            iconMale.setImageResource(R.drawable.male_normal);
        } else {
            iconFemale.setImageResource(R.drawable.female_normal);
            iconMale.setImageResource(R.drawable.male_selected);
        }
        Button btnConfirm = (Button) window.findViewById(R.id.btn_confirm);
        layoutFemale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iconFemale.setImageResource(R.drawable.female_selected);
                iconMale.setImageResource(R.drawable.male_normal);
                pendingSex = "0";
            }
        });

        layoutMale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iconFemale.setImageResource(R.drawable.female_normal);
                iconMale.setImageResource(R.drawable.male_selected);
                pendingSex = "1";
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pressing Confirm without changing the choice just closes the dialog, with no
                // request.
                if (!pendingSex.equals(sexPending)) {
                    updateSex(pendingSex);
                }
                sexDialog.dismiss();
            }
        });
    }


    /**
     * 修改性别
     */
    public final void updateSex(final String sex) {
        apiService.postUpdateProfile(String.valueOf(sex), "sex").enqueue(new HttpCallback<BaseResponse>() {
            @Override
            public void onError(int code, String msg) {
                Toast.makeText(UserSettingActivity.this, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                // The field changes only after the server accepts the update, so a failed request
                // leaves the old value for the next time the dialog opens.
                UserSettingActivity.this.sex = sex;
                Toast.makeText(UserSettingActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                if (UserSettingActivity.this.sex.equals("0")) {//0女,1男
                    pivSex.setTvDescribe("女");
                } else if (UserSettingActivity.this.sex.equals("1")) {
                    pivSex.setTvDescribe("男");
                }
            }
        });
    }

    /**
     * 更新用户信息
     */
    public final void loadPersonalDetail() {
        // Fetches the full profile and rebuilds all displayed state. It runs from initData,
        // onRestart and after each successful bind or unbind, so the three link flags are always
        // taken from the server.
        apiService.getPersonalDetail().enqueue(new HttpCallback<BaseResponse<PersonalDetailBean>>() {
            @Override
            public void onError(int code, String msg) {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Call<BaseResponse<PersonalDetailBean>> call, BaseResponse<PersonalDetailBean> response) {
                PersonalDetailBean data = response.getData();
                Map<String, PersonalDetailBean.GradeBean> gradeMap = data.getGrades();
                Set<Map.Entry<String, PersonalDetailBean.GradeBean>> entrySet = gradeMap.entrySet();
                List<String> gradeList = new ArrayList<>();
                // Grade names follow the map's iteration order with the "1000" entry left out;
                // gradeIndex below is a position in this same list, and the grade screen receives
                // the same order through gradeNames.
                for (Map.Entry<String, PersonalDetailBean.GradeBean> entry : entrySet) {
                    if (!entry.getKey().equals("1000")) {
                        gradeList.add(entry.getValue().getName());
                    }
                }
                gradeNames = new String[gradeList.size()];
                gradeList.toArray(gradeNames);
                PersonalDetailBean.UserBean userBean = data.getUser();
                //头像
                session.loadImage(userBean.getAvatar(), imageAvatar);
                // A missing email gives state 0 and the label "未设置"; any non-null email, even an
                // empty one, counts as set.
                emailState = userBean.getEmail() == null ? 0 : 1;
                pivEmail.setTvDescribe(userBean.getEmail() == null ? "未设置" : userBean.getEmail());
                pivName.setTvDescribe(userBean.getUsername() == null ? "未设置" : userBean.getUsername());
                pivNick.setTvDescribe(userBean.getNick() == null ? "未设置" : userBean.getNick());
                //性别
                sex = userBean.getSex();
                // Anything other than "0" is shown as male here, while updateSex only writes a
                // label for "0" or "1".
                pivSex.setTvDescribe(sex.equals("0") ? "女" : "男");
                birthYear = userBean.getBirthday_year();
                birthMonth = userBean.getBirthday_month();
                birthDay = userBean.getBirthday_day();
                // The birthday shows as unset only when the year is empty; otherwise the three
                // parts are joined with dashes, for example 1990-5-3.
                pivBirthday.setTvDescribe(TextUtils.isEmpty(birthYear) ? "未设置" : birthYear + "-"
                        + birthMonth + "-" + birthDay);
                // The chosen subjects (chose == 1) are joined with spaces into classesNames.
                String classesNames = "";
                List<PersonalDetailBean.SubjectsBean> subjects = data.getSubjects();
                for (PersonalDetailBean.SubjectsBean subject : subjects) {
                    if (subject.getChose() == 1) {
                        classesNames += subject.getName() + " ";
                    }
                }

                gradeId = userBean.getGrade();
                classId = Integer.parseInt(userBean.getClasses());
                // The grade label needs a grade id other than "1000" and a non-zero class. For
                // example grade id "7" with class 3 shows the grade's name followed by "3班", and
                // gradeIndex becomes that name's position in gradeList.
                if (gradeId == null || "1000".equals(gradeId) || classId == 0) {
                    pivGrades.setTvDescribe("未设置");
                } else {
                    PersonalDetailBean.GradeBean gradeBean = gradeMap.get(gradeId);
                    if (gradeBean != null) {
                        String gradeName = gradeBean.getName();
                        gradeIndex = gradeList.indexOf(gradeName);
                        pivGrades.setTvDescribe(gradeName + classId + "班");
                    }
                }
                PersonalDetailBean.UserBean.ProvinceBean province = userBean.getProvince();
                PersonalDetailBean.UserBean.CityBean city = userBean.getCity();
                PersonalDetailBean.UserBean.AreaBean area = userBean.getArea();
                // areaId falls back to "0" when there is no area, which blocks the school picker.
                // The place label needs an area whose id is not "0" and then joins the province,
                // city and area names.
                areaId = area != null ? area.getId() : "0";
                pivPlace.setTvDescribe((area != null && !area.getId().equals("0")) ? province.getName() + city.getName() + area.getName() : "未设置");
                pivSchool.setTvDescribe(userBean.getSchool() != null ? userBean.getSchool().getName() : "未设置");
                //qq
                qqBound = userBean.getOpenid_qq();//后台传来的qq绑定状态
                // qq绑定状态
                btnBindQq.setBackgroundResource(qqBound == 1 ? R.drawable.shape_bg_organee_round_little
                        : R.drawable.shape_bg_green_round_little);
                btnBindQq.setText(qqBound == 1 ? "解绑" : "绑定");

                //微信
                weixinBound = userBean.getOpenid_weixin();//后台传来的微信绑定状态
                btnBindWechat.setBackgroundResource(weixinBound == 1 ? R.drawable.shape_bg_organee_round_little
                        : R.drawable.shape_bg_green_round_little);
                btnBindWechat.setText(weixinBound == 1 ? "解绑" : "绑定");

                //微博
                weiboBound = userBean.getOpenid_weibo();//后台传来的微博绑定状态
                // 微博绑定状态
                btnBindWeibo.setBackgroundResource(weiboBound == 1 ? R.drawable.shape_bg_organee_round_little
                        : R.drawable.shape_bg_green_round_little);
                btnBindWeibo.setText(weiboBound == 1 ? "解绑" : "绑定");
            }
        });
    }

    /**
     * 刷新头像并回传结果
     */
    public final void refreshAvatar() {
        // Called after a successful avatar upload to learn the new avatar URL. It reloads the
        // image and sets the result: 5020 with avatar and nick when a nick was changed earlier,
        // otherwise 5018 with only the avatar.
        apiService.getPersonalDetail().enqueue(new HttpCallback<BaseResponse<PersonalDetailBean>>() {
            @Override
            public void onError(int code, String msg) {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Call<BaseResponse<PersonalDetailBean>> call, BaseResponse<PersonalDetailBean> response) {
                PersonalDetailBean.UserBean userBean = response.getData().getUser();
                avatarUrl = userBean.getAvatar();
                session.loadImage(avatarUrl, imageAvatar);
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("avatar", avatarUrl);
                if (!TextUtils.isEmpty(nick)) {
                    bundle.putString("nick", nick);
                    intent.putExtras(bundle);
                    setResult(5020, intent);
                } else {
                    intent.putExtras(bundle);
                    setResult(5018, intent);
                }
            }
        });
    }

    private static final String CODE_QQ_STRING = "qq";
    private static final String CODE_WEIBO_STRING = "weibo";
    private static final String CODE_WECHAT_STRING = "weixin";

    /**
     * 询问是否解绑弹出框
     */
    public final void showUnbindDialog(final String platform) {
        unbindDialog = new AlertDialog.Builder(context, R.style.dialog_bottom_black).create();
        Window window = unbindDialog.getWindow();
        unbindDialog.show();
        window.setContentView(R.layout.dialog_unbind);
        // 设置窗口的大小和位置
        Display d = getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高
        WindowManager.LayoutParams p = window.getAttributes(); // 获取对话框当前的参数值
        // The dialog is 84% of the display width, truncated to whole pixels: a 1080 px wide screen
        // gives 907.
        p.width = (int) (d.getWidth() * 0.84); // 宽度设置为屏幕宽度的0.84
        window.setAttributes(p);
        TextView tvMsg = (TextView) window.findViewById(R.id.tv_msg);
        tvMsg.setText("确认解除账号绑定？");
        Button btnConfirm = (Button) window.findViewById(R.id.btn_sure);
        Button btnCancel = (Button) window.findViewById(R.id.btn_cancel);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                unbindPlatform(platform);
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                unbindDialog.dismiss();
            }
        });
    }

    /**
     * 第三方绑定
     */
    public final void bindPlatform(final String platform, String accessToken, String uid) {
        // Registers the third-party uid and token with the server under the given bind type, then
        // reloads the profile so the flags and buttons reflect the new link.
        apiService.postUserBind("android", accessToken, uid, platform).enqueue(new HttpCallback<BaseResponse>() {
            @Override
            public void onError(int code, String msg) {
                Toast.makeText(UserSettingActivity.this, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                Toast.makeText(UserSettingActivity.this, "绑定成功", Toast.LENGTH_SHORT).show();
                loadPersonalDetail();
            }
        });
    }


    /**
     * 第三方解绑
     */
    public final void unbindPlatform(final String platform) {
        apiService.postUnbind(platform).enqueue(new HttpCallback<BaseResponse>() {
            @Override
            public void onError(int code, String msg) {
                Toast.makeText(UserSettingActivity.this, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Call<BaseResponse> call, BaseResponse data) {
                // The confirm dialog is closed only on success; on failure it stays open with a
                // toast so the user can retry.
                unbindDialog.dismiss();
                Toast.makeText(UserSettingActivity.this, "解除绑定成功", Toast.LENGTH_SHORT).show();
                loadPersonalDetail();     //更新后台状态
            }
        });
    }

    /**
     * 更改生日弹出框
     */
    public final void showBirthdayDialog(final String defaultYear, final String defaultMonth, final String defaultDay) {
        int year, month, day;
        Calendar c = null;
        c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        // Calendar months are zero-based, so one is added to get the 1-based month
        // TimeUtils.getDaysInMonth expects.
        month = c.get(Calendar.MONTH) + 1;
        day = c.get(Calendar.DAY_OF_MONTH);

        birthdayDialog = new AlertDialog.Builder(context, R.style.dialog).create();
        final Window window = birthdayDialog.getWindow();
        birthdayDialog.show();
        window.setContentView(R.layout.dialog_time_select1);
        // 设置窗口的大小和位置
        Display d = getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高
        WindowManager.LayoutParams p = window.getAttributes(); // 获取对话框当前的参数值
        p.width = d.getWidth(); // 宽度设置为屏幕
        window.setAttributes(p);
        window.setGravity(Gravity.BOTTOM); // 设置对话框靠近底部

        TextView btnCancel = (TextView) window.findViewById(R.id.tv_cancel);
        TextView btnConfirm = (TextView) window.findViewById(R.id.tv_sure);
        final NumberPickerView pickerYear = (NumberPickerView) window.findViewById(R.id.person_time_year);
        final NumberPickerView pickerMonth = (NumberPickerView) window.findViewById(R.id.person_time_month);
        final NumberPickerView pickerDay = (NumberPickerView) window.findViewById(R.id.person_time_day);
        String[] yearArray = new String[year - 1946 + 1];
        for (int i = 0; i < yearArray.length; i++) {
            yearArray[i] = "" + (1946 + i);
        }
        pickerYear.refreshDisplayedValues(yearArray);
        // Month picker values 0 to 11 stand for January to December; the default is set as month -
        // 1.
        pickerMonth.setMinValue(0);
        pickerMonth.setMaxValue(11);
        if (TextUtils.isEmpty(defaultYear)) {
            String[] dayArray = new String[TimeUtils.getDaysInMonth(year, month)];
            for (int i = 0; i < dayArray.length; i++) {
                dayArray[i] = "" + (1 + i);
            }
            pickerDay.refreshDisplayedValues(dayArray);
            pickerYear.setValue(year - 1946);
            pickerMonth.setValue(month - 1);
            pickerDay.setValue(day - 1);
        } else {
            // The day list is sized for the stored year and month before a value is selected, so
            // the stored day index falls within the displayed range.
            String[] dayArray = new String[TimeUtils.getDaysInMonth(Integer.parseInt(defaultYear), Integer.parseInt(defaultMonth))];
            for (int i = 0; i < dayArray.length; i++) {
                dayArray[i] = "" + (1 + i);
            }
            pickerDay.refreshDisplayedValues(dayArray);
            pickerYear.setValue(Integer.parseInt(defaultYear) - 1946);
            pickerMonth.setValue(Integer.parseInt(defaultMonth) - 1);
            pickerDay.setValue(Integer.parseInt(defaultDay) - 1);
        }

        pickerYear.setOnValueChangedListener(new NumberPickerView.OnValueChangedListener() {
            @Override
            public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {
                // Only February's length depends on the year, so the day list is rebuilt on a year
                // change only while month index 1 is selected.
                if (pickerMonth.getValue() == 1) {
                    String[] ds = new String[TimeUtils.getDaysInMonth(1946 + newVal, 2)];
                    for (int i = 0; i < ds.length; i++) {
                        ds[i] = (i + 1) + "";
                    }
                    pickerDay.refreshDisplayedValues(ds);
                }
            }
        });
        pickerMonth.setOnValueChangedListener(new NumberPickerView.OnValueChangedListener() {
            @Override
            public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {
                // A new month rebuilds the day list for that month of the currently picked year;
                // newVal + 1 turns the picker index into the month number.
                String[] ds = new String[TimeUtils.getDaysInMonth(1946 + pickerYear.getValue(), newVal + 1)];
                for (int i = 0; i < ds.length; i++) {
                    ds[i] = (i + 1) + "";
                }
                pickerDay.refreshDisplayedValues(ds);
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                birthdayDialog.dismiss();
            }
        });



        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Converts picker positions back to calendar values by adding the same offsets
                // used when filling them: 1946 for the year, 1 for month and day.
                updateBirthday(pickerYear.getPickedIndexRelativeToRaw() + 1946, pickerMonth.getPickedIndexRelativeToRaw() + 1,
                        pickerDay.getPickedIndexRelativeToRaw() + 1);
            }
        });
    }

    /**
     * 修改生日
     */
    public final void updateBirthday(final int year, final int month, final int day) {
        // The birthday is sent as "year,month,day", for example "1990,5,3". The dialog closes only
        // after the server accepts it, and the stored fields are updated to match.
        apiService.postUpdateProfile(year + "," + month + "," + day, "birthday").enqueue(new HttpCallback<BaseResponse>() {
            @Override
            public void onError(int code, String msg) {
                Toast.makeText(UserSettingActivity.this, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                Toast.makeText(UserSettingActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                birthYear = String.valueOf(year);
                birthMonth = String.valueOf(month);
                birthDay = String.valueOf(day);
                pivBirthday.setTvDescribe(year + "-" + month + "-" + day);
                birthdayDialog.dismiss();
            }
        });
    }

    /**
     * 上传头像
     */
    public final void uploadAvatar(final Bitmap bitmap) {
        // The bitmap is encoded before the request is queued, so it is no longer needed by the
        // time either callback runs; both callbacks recycle it to free its pixel memory.
        apiService.postProfileAvatar("1", session.encodeBitmap(bitmap)).enqueue(new HttpCallback<BaseResponse>() {
            @Override
            public void onError(int code, String msg) {
                Toast.makeText(UserSettingActivity.this, "头像上传失败,请重试", Toast.LENGTH_SHORT).show();
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }

            @Override
            public void onSuccess(Call<BaseResponse> call, BaseResponse data) {
                // The upload response is not read for the new URL; refreshAvatar fetches the
                // profile again to obtain it and set the result.
                refreshAvatar();
                Toast.makeText(UserSettingActivity.this, "头像上传成功", Toast.LENGTH_SHORT).show();
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }
        });
    }

    /**
     * 拍照获得的照片自动存储位置
     */
    public final void startCamera() {
        // 首先指定保存路径
        File filePath = new File(imageDirPath);
        if (!filePath.exists()) {
            filePath.mkdirs();
        }
        // 在路径中创建照片文件
        File savePhotoFile = new File(filePath, AppInitializer.photoFileName);
        photoPath = savePhotoFile.getAbsolutePath();
        AppInitializer.openCamera(this, savePhotoFile, PHOTO_REQUEST_TAKEPHOTO);
    }

    /**
     * Rationale prompt for the camera and storage permissions, with the same proceed and cancel
     * handling as the album prompt.
     */
    public void showCameraPermissionRationale(final PermissionRequest request) {
        MyDailogBuilder dialogBuilder = new MyDailogBuilder(context);
        dialogBuilder.setTitle("温馨提示");
        dialogBuilder.setMessage("开启摄像头权限及读写图片权限，允许拍摄照片并读写");
        dialogBuilder.setConfirmButton("开启", new MyDailogBuilder.ConfirmListener() {
            @Override
            public void onClick3(AlertDialog mDialog) {
                request.proceed();
                mDialog.dismiss();
            }
        });
        dialogBuilder.setCancelButton("拒绝", new MyDailogBuilder.CancelListener() {
            @Override
            public void onClick2(AlertDialog mDialog) {
                request.cancel();
                mDialog.dismiss();
            }
        });
        dialogBuilder.createDialog();
        dialogBuilder.showDialog();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Grant results are handed to UserSettingPermissions.handleUserSettingResult along with
        // the request code.
        UserSettingPermissions.handleUserSettingResult(this, requestCode, grantResults);
    }

    // 用户开启了相册读写权限
    public void onAlbumPermissionGranted() {
        openAlbum();
    }

    /**
     * Shown when the camera permission can no longer be requested from the app; the button opens
     * this app's system settings page, identified by a package: Uri, so the user can enable the
     * permission there.
     */
    public void showCameraPermissionDenied() {
        MyDailogBuilder dialogBuilder = new MyDailogBuilder(context);
        dialogBuilder.setTitle("温馨提示");
        dialogBuilder.setMessage("相机及读写图片权限被拒绝，请前往设置页面手动为星光学习开启权限。");
        dialogBuilder.setConfirmButton("去开启", new MyDailogBuilder.ConfirmListener() {
            @Override
            public void onClick3(AlertDialog mDialog) {
                Uri packageURI = Uri.parse("package:" + context.getPackageName());
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                startActivity(intent);
                mDialog.dismiss();
            }
        });
        dialogBuilder.createDialog();
        dialogBuilder.showDialog();
    }

    public void showAlbumPermissionDenied() {
        MyDailogBuilder dialogBuilder = new MyDailogBuilder(context);
        dialogBuilder.setTitle("温馨提示");
        dialogBuilder.setMessage("请手动开启相册权限，允许访问设备上的照片及文件。");
        dialogBuilder.setConfirmButton("去开启", new MyDailogBuilder.ConfirmListener() {
            @Override
            public void onClick3(AlertDialog mDialog) {
                Uri packageURI = Uri.parse("package:" + context.getPackageName());
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                startActivity(intent);
                mDialog.dismiss();
            }
        });
        dialogBuilder.createDialog();
        dialogBuilder.showDialog();
    }

    // 用户开启了相机和写入权限
    public void openCamera() {
        startCamera();
    }

    // 打开相册
    public final void openAlbum() {
        Intent intent;
        // The picker action depends on the platform level: ACTION_PICK before KitKat,
        // ACTION_OPEN_DOCUMENT from KitKat on.
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            intent = new Intent(Intent.ACTION_PICK);
        } else {
            intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        }

        // When RomUtil.isMiui() is true, ACTION_GET_CONTENT replaces the action chosen above.
        if (RomUtil.isMiui()) {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
        }
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        // The picker is started only if some activity can handle the intent, avoiding
        // ActivityNotFoundException; otherwise the tap does nothing.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
        }
    }
}
