/*
 * Tests the profile screen and its nickname, grade, place and school sub-screens against the test
 * server. It also holds static helpers that the other test classes import: texts flattens a view
 * tree's text, click and open drive the UI and wait, and tapRow clicks a ListView row. Native
 * graphics mode makes Bitmap create, erase and compress work on real pixels, which the avatar
 * tests need to write their JPEG files. Camera and album flows are simulated in four steps:
 * register a handler for the intent, write the image file by hand, feed results back with
 * receiveResult, and do it in the order the activity started them (capture or pick, then crop).
 */
package com.valrira.mmce.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.valrira.mmce.R;
import com.valrira.mmce.ServerTestCase;
import com.valrira.mmce.activity.GradeSettingActivity;
import com.valrira.mmce.activity.NickSettingActivity;
import com.valrira.mmce.activity.PlaceSettingActivity;
import com.valrira.mmce.activity.SchoolSettingActivity;
import com.valrira.mmce.activity.UserSettingActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** 个人资料：资料行、头像（拍照/相册 → 裁剪 → 上传）、昵称、性别、年级班级、地区、学校、第三方绑定 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileTest extends ServerTestCase {

    /**
     * Shared by the helpers and tests below for permissions, the package manager, the files
     * directory and string lookup.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void signInStudent() throws Exception {
        signIn("seed-token-10001");
    }

    /**
     * Walks the tree depth-first, parent before children. Each TextView, including subclasses such
     * as Button and EditText, appends its text followed by '|'. For example, a group holding "a"
     * and "b" gives "a|b|", and an empty TextView adds a bare "|".
     */
    static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        if (view instanceof TextView) {
            sb.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                sb.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    /** 点一下（ButterKnife 的防连点监听在主线程空闲后才放开下一次点击） */
    static void click(View view) {
        view.performClick();
        // Idling the main looper runs every task posted so far, including the debounce reset.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * setup() takes the activity through creation and resume, then settle() waits for the server
     * calls it started. A null intent means no extras.
     */
    static <T extends Activity> T open(Class<T> type, Intent intent) throws InterruptedException {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    /**
     * getChildAt counts visible children, so it matches the adapter position only while the list
     * is not scrolled; the position is passed as both position and id.
     */
    static void tapRow(Activity activity, int position) throws InterruptedException {
        ListView list = activity.findViewById(R.id.listview);
        list.performItemClick(list.getChildAt(position), position, position);
        settle();
    }

    /**
     * Each call builds a new activity that loads again from the server, so later calls show what
     * was actually saved.
     */
    private UserSettingActivity profile() throws InterruptedException {
        return open(UserSettingActivity.class, null);
    }

    /**
     * The parent directories are created first because the target path, such as photoPath, may sit
     * in a folder that doesn't exist yet. The file is a 200x200 solid-colour JPEG written at
     * quality 90.
     */
    private static void writeJpeg(String path, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        new File(path).getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /**
     * Registers one resolve entry for the exact intent, so a package-manager lookup for it finds a
     * handler. The intent must match what the activity builds, including its action, data and
     * type.
     */
    private void addHandler(Intent intent) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.example.gallery";
        info.activityInfo.name = "com.example.gallery.Pick";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(intent, info);
    }

    @Test
    public void rowsComeFromTheServer() throws Exception {
        // The values come from the seeded account's server record. The '|' suffix checks whole
        // fields, and the place row joins province, city and district.
        String rows = texts(profile().findViewById(R.id.layout_all));
        assertTrue(rows, rows.contains("小明|") && rows.contains("男|") && rows.contains("2012-5-20|")
                && rows.contains("初一3班|") && rows.contains("北京市北京市朝阳区|") && rows.contains("朝阳外国语学校|"));
    }

    @Test
    public void cameraPhotoIsCroppedUploadedAndShown() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        addHandler(new Intent(MediaStore.ACTION_IMAGE_CAPTURE));
        UserSettingActivity profile = profile();
        click(profile.findViewById(R.id.layout_avatar));
        ShadowDialog.getLatestDialog().findViewById(R.id.option_camera).performClick();
        Intent camera = shadowOf(profile).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());

        // The camera is simulated by writing the JPEG to photoPath and returning RESULT_OK with no
        // data, so the activity reads the file itself.
        writeJpeg(profile.photoPath, Color.RED);
        shadowOf(profile).receiveResult(camera, Activity.RESULT_OK, null);
        Intent crop = shadowOf(profile).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The crop intent asks for an output width of 180; the fake crop result below returns a
        // 180x180 bitmap under "data".
        assertEquals(180, crop.getIntExtra("outputX", 0));
        // 裁剪程序把180x180的结果放在 data 里返回
        Bitmap cropped = Bitmap.createBitmap(180, 180, Bitmap.Config.ARGB_8888);
        cropped.eraseColor(Color.BLUE);
        shadowOf(profile).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
        settle();

        assertEquals("头像上传成功", ShadowToast.getTextOfLatestToast());
        // The activity passes result 5018 and the uploaded avatar URL back to its caller; a
        // BitmapDrawable in imageAvatar shows that the picture was shown.
        assertEquals(5018, shadowOf(profile).getResultCode());
        String avatar = shadowOf(profile).getResultIntent().getStringExtra("avatar");
        assertTrue(avatar, avatar.startsWith(server.baseUrl() + "uploads/avatar/10001-"));
        assertTrue(profile.imageAvatar.getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void albumPickCancelledAtCropUploadsNothing() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        addHandler(new Intent(Intent.ACTION_OPEN_DOCUMENT).setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*"));
        UserSettingActivity profile = profile();
        click(profile.findViewById(R.id.layout_avatar));
        ShadowDialog.getLatestDialog().findViewById(R.id.option_album).performClick();
        Intent album = shadowOf(profile).getNextStartedActivity();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, album.getAction());
        File picked = new File(app.getFilesDir(), "picked.jpg");
        writeJpeg(picked.getPath(), Color.GREEN);
        // The picked file's URI is returned as data, and the crop intent reuses that same URI.
        shadowOf(profile).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent crop = shadowOf(profile).getNextStartedActivity();
        assertEquals(Uri.fromFile(picked), crop.getData());
        // Cancelling at the crop step shows the toast and sets RESULT_CANCELED. A freshly loaded
        // profile has no bitmap avatar, so nothing was uploaded.
        shadowOf(profile).receiveResult(crop, Activity.RESULT_CANCELED, null);
        settle();
        assertEquals("取消选择", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(profile).getResultCode());
        assertTrue(!(profile().imageAvatar.getDrawable() instanceof BitmapDrawable));
    }

    @Test
    public void nickIsCheckedSavedAndHandedBackToMine() throws Exception {
        UserSettingActivity profile = profile();
        click(profile.pivNick);
        Intent toNick = shadowOf(profile).getNextStartedActivity();
        NickSettingActivity nick = open(NickSettingActivity.class, toNick);
        TextView edit = (TextView) nick.findViewById(R.id.edit_nick);
        // An empty nickname shows the toast, and the next tap with text saves it and sets result
        // 5019.
        edit.setText("");
        nick.findViewById(R.id.btn_complete).performClick();
        settle();
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        edit.setText("星光小明");
        nick.findViewById(R.id.btn_complete).performClick();
        settle();
        assertEquals(5019, shadowOf(nick).getResultCode());
        // Robolectric does not route results between activities that were built separately, so the
        // nickname screen's result is handed to the profile by hand; the profile then passes 5019
        // and the nickname on to its own caller.
        shadowOf(profile).receiveResult(toNick, 5019, shadowOf(nick).getResultIntent());
        assertEquals(5019, shadowOf(profile).getResultCode());
        assertEquals("星光小明", shadowOf(profile).getResultIntent().getStringExtra("nick"));
        assertTrue(texts(profile().findViewById(R.id.layout_all)).contains("星光小明|"));
    }

    @Test
    public void sexConfirmedWithoutChoosingStaysTheSame() throws Exception {
        // Confirming without picking an option leaves the stored value "男".
        click(profile().pivSex);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        settle();
        assertTrue(texts(profile().findViewById(R.id.layout_all)).contains("男|"));
    }

    @Test
    public void sexGradeClassAndPlaceAreSaved() throws Exception {
        UserSettingActivity profile = profile();
        click(profile.pivSex);
        ShadowDialog.getLatestDialog().findViewById(R.id.layout_female).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        settle();
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

        click(profile.pivGrades);
        GradeSettingActivity grade = open(GradeSettingActivity.class, shadowOf(profile).getNextStartedActivity());
        // Tapping row 7 replaces the list with a 30-row second level, and tapping row 1 there
        // saves the choice and finishes; the profile later shows "初二2班".
        tapRow(grade, 7);
        assertEquals(30, ((AdapterView<?>) grade.findViewById(R.id.listview)).getCount());
        tapRow(grade, 1);
        assertTrue(grade.isFinishing());

        click(profile.pivPlace);
        PlaceSettingActivity place = open(PlaceSettingActivity.class, shadowOf(profile).getNextStartedActivity());
        // Row 1 opens a city list starting "南京市|苏州市|", and row 1 again goes one level deeper. Back
        // steps up one level instead of finishing, then row 0 twice picks 南京市 and then 玄武区, which
        // saves and finishes.
        tapRow(place, 1);
        assertTrue(texts(place.findViewById(R.id.listview)), texts(place.findViewById(R.id.listview)).contains("南京市|苏州市|"));
        tapRow(place, 1);
        place.onBackPressed();
        tapRow(place, 0);
        tapRow(place, 0);
        assertTrue(place.isFinishing());

        String rows = texts(profile().findViewById(R.id.layout_all));
        assertTrue(rows, rows.contains("女|") && rows.contains("初二2班|") && rows.contains("江苏省南京市玄武区|"));
        // 换了地区，原来朝阳区的学校不再算数
        assertTrue(rows, !rows.contains("朝阳外国语学校"));
    }

    @Test
    public void schoolListFollowsAreaAndGradeAndIsBlockedWithoutArea() throws Exception {
        UserSettingActivity profile = profile();
        click(profile.pivSchool);
        Intent toSchool = shadowOf(profile).getNextStartedActivity();
        // The school screen gets the area id from the stored profile, and its list holds only that
        // area's two schools.
        assertEquals("110105", toSchool.getStringExtra("areaid"));
        SchoolSettingActivity school = open(SchoolSettingActivity.class, toSchool);
        assertEquals("朝阳实验中学|朝阳外国语学校|", texts(school.findViewById(R.id.listview)));
        tapRow(school, 0);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(texts(profile().findViewById(R.id.layout_all)).contains("朝阳实验中学|"));

        // The second seeded account has no area. Tapping school shows grade_toast and starts
        // nothing, so getNextStartedActivity is null.
        signIn("seed-token-10004");
        UserSettingActivity noArea = profile();
        click(noArea.pivSchool);
        assertEquals(app.getString(R.string.grade_toast), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(noArea).getNextStartedActivity());
    }

    @Test
    public void bindEndsAsCancelledAndUnbindReachesTheServer() throws Exception {
        // Only one third-party package is installed, so the other bind button reports its app
        // missing.
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        shadowOf(app.getPackageManager()).installPackage(qq);
        UserSettingActivity profile = profile();
        click(profile.btnBindWechat);
        assertEquals("请先安装微信应用", ShadowToast.getTextOfLatestToast());
        // This bind ends with the cancel toast, and the button label stays "绑定".
        click(profile.btnBindQq);
        settle();
        assertEquals("取消绑定", ShadowToast.getTextOfLatestToast());
        assertEquals("绑定", profile.btnBindQq.getText().toString());

        assertEquals("解绑", profile.btnBindWeibo.getText().toString());
        // The third account starts bound. Unbinding goes through a confirm dialog, and both the
        // current screen and a freshly loaded one then show "绑定".
        click(profile.btnBindWeibo);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        settle();
        assertEquals("解除绑定成功", ShadowToast.getTextOfLatestToast());
        assertEquals("绑定", profile.btnBindWeibo.getText().toString());
        assertEquals("绑定", profile().btnBindWeibo.getText().toString());
    }
}
