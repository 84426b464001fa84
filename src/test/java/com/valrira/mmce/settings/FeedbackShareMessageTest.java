/*
 * Drives the feedback, app-share, web invite and message-center screens against the test server
 * that ServerTestCase provides, signing in before every test. Activities are opened with
 * ProfileTest.open and their visible text read with ProfileTest.texts. Three local helpers lay out
 * one RecyclerView row, click the right-most title bar button and register an installed package.
 * Each step clicks a view, then calls settle() so server replies land before the assertions.
 * Results that should be stored, such as submitted feedback or deleted messages, are checked by
 * opening a fresh activity, which has to load them from the server again.
 */
package com.valrira.mmce.settings;

import static com.valrira.mmce.settings.ProfileTest.open;
import static com.valrira.mmce.settings.ProfileTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrira.mmce.R;
import com.valrira.mmce.ServerTestCase;
import com.valrira.mmce.activity.APPShareActivity;
import com.valrira.mmce.activity.FeedbackActivity;
import com.valrira.mmce.activity.MessageActivity;
import com.valrira.mmce.activity.MessageDetailActivity;
import com.valrira.mmce.activity.SubmitFeedActivity;
import com.valrira.mmce.activity.VideoDetailActivity;
import com.valrira.mmce.activity.WebDisActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/** 反馈（列表、看图、跳转、带图提交）、分享（邀请页、二维码邀请）、消息中心 */
public class FeedbackShareMessageTest extends ServerTestCase {

    /**
     * Runs before each test, so every test starts signed in as the same seeded account; the 10001
     * in the token matches the prefix the upload assertions expect.
     */
    @Before
    public void signInStudent() throws Exception {
        signIn("seed-token-10001");
    }

    /**
     * Robolectric runs no layout pass by itself, and findViewHolderForAdapterPosition returns null
     * for rows that were never laid out. This helper therefore measures the list at exactly 720 px
     * wide and at most 4000 px tall, then lays it out. A row that falls below 4000 px would still
     * be null and throw a NullPointerException here.
     */
    private static View row(Activity activity, int list, int position) {
        RecyclerView rv = (RecyclerView) activity.findViewById(list);
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 720, 4000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** 点标题栏右边的按钮（最后加进 TopBar 的那个） */
    private static void tapRight(ViewGroup topbar) {
        // The button is found by position, so this only works while the right-hand button is the
        // TopBar's last child; adding a view after it would send the click to the wrong view.
        topbar.getChildAt(topbar.getChildCount() - 1).performClick();
    }

    /**
     * Registers a PackageInfo that carries only a package name, so package-manager checks for that
     * app see it as installed.
     */
    private static void install(String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    @Test
    public void feedbackListShowsImagesFullScreenAndLinksToTheVideoOrQuestion() throws Exception {
        // A null intent builds the activity with no extras, and open() settles, so the list has
        // already been loaded from the server.
        FeedbackActivity feedback = open(FeedbackActivity.class, null);
        View video = row(feedback, R.id.rv_feedback, 0);
        // texts() ends each text with '|', so the trailing bar checks that the text stops there
        // and doesn't run on.
        assertTrue(texts(video), texts(video).contains("视频播放到一半声音没了|"));
        // Tapping the first thumbnail shows a full-screen pager inside the same activity; its
        // adapter count of 2 is the number of images on this feedback.
        video.findViewById(R.id.iv1).performClick();
        ViewPager pager = (ViewPager) feedback.findViewById(R.id.vp_photos);
        assertEquals(View.VISIBLE, pager.getVisibility());
        assertEquals(2, pager.getAdapter().getCount());

        // 只带 vid：打开含这个视频的课程
        video.findViewById(R.id.tv_go).performClick();
        // The captured intent is built into a real VideoDetailActivity, which shows that the
        // course is resolved from the video id alone.
        VideoDetailActivity course = Robolectric.buildActivity(VideoDetailActivity.class, shadowOf(feedback).getNextStartedActivity()).setup().get();
        settle();
        assertEquals("初一几何入门", course.courseIntroHolder.tvTitle.getText().toString());
        row(feedback, R.id.rv_feedback, 1).findViewById(R.id.tv_go).performClick();
        // The default of 0 for a missing extra makes the assertion fail, rather than pass by
        // accident, when no question id is sent.
        assertEquals(30001, shadowOf(feedback).getNextStartedActivity().getIntExtra("qid", 0));
    }

    @Test
    public void feedbackIsSubmittedWithAnUploadedPhoto() throws Exception {
        // Storage is mounted and both storage permissions are granted before the activity is
        // created, so the photo step below runs with them in place.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SubmitFeedActivity submit = open(SubmitFeedActivity.class, null);
        // The first tap, with every field empty, gives the description error. The second tap, with
        // a description but the QQ field set to "0123", gives the number error, so the description
        // is checked before that field.
        tapRight(submit.topbar);
        assertEquals("请输入您的问题描述", ShadowToast.getTextOfLatestToast());
        ((TextView) submit.findViewById(R.id.et_feedback)).setText("第2章视频加载很慢");
        ((TextView) submit.findViewById(R.id.et_qq)).setText("0123");
        tapRight(submit.topbar);
        assertEquals("请输入正确的QQ号码", ShadowToast.getTextOfLatestToast());
        ((TextView) submit.findViewById(R.id.et_qq)).setText("12345678");

        // 相册里选一张图：立刻带进度上传
        File photo = new File(RuntimeEnvironment.getApplication().getFilesDir(), "shot.png");
        // Uses the JVM's ImageIO, not Android's Bitmap, to write a real 40x30 PNG that the upload
        // can read.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", photo);
        // The picker round trip is skipped: picPath and pickSource are set directly and
        // addPicture() is called, and 5010 is the pick source value it is given.
        submit.picPath = photo.getPath();
        submit.pickSource = 5010;
        submit.addPicture();
        settle();
        // The counter reads "1/3" after the first picture is added.
        assertEquals("1/3", ((TextView) submit.findViewById(R.id.tv_photo_num)).getText().toString());
        String image = submit.uploadItems.get(0).imageUrl;
        // The upload finished during settle(); imageUrl holds the server's address under
        // uploads/feedback/ with the 10001 prefix.
        assertTrue(image, image.startsWith(server.baseUrl() + "uploads/feedback/10001-"));

        // The third tap passes validation and submits. The activity then shows the thank-you toast
        // and finishes.
        tapRight(submit.topbar);
        settle();
        assertEquals("您提交的内容我们已经收到，谢谢你的反馈。", ShadowToast.getTextOfLatestToast());
        assertTrue(submit.isFinishing());
        // The reopened list shows the new entry first, with the description and the QQ line. A
        // BitmapDrawable in its thumbnail shows the uploaded image was loaded back.
        View mine = row(open(FeedbackActivity.class, null), R.id.rv_feedback, 0);
        assertTrue(texts(mine), texts(mine).contains("第2章视频加载很慢") && texts(mine).contains("QQ: 12345678"));
        assertTrue(((ImageView) mine.findViewById(R.id.iv1)).getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void appShareShowsCodeAndInviteesAndSharesTheCodeLink() throws Exception {
        // Installs the package that the dialog's first share option targets, so that option starts
        // its share activity; the second option's package stays missing and gives a toast.
        install("com.tencent.mm");
        APPShareActivity share = open(APPShareActivity.class, null);
        String page = texts(share.getWindow().getDecorView());
        // The page shows the invite code, an invitee count of 2 and an invitee's name.
        assertTrue(page, page.contains("MX8K2Q|") && page.contains("2人") && page.contains("小红|"));
        share.findViewById(R.id.btn_share).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.layout_wechat).performClick();
        Intent sent = shadowOf(share).getNextStartedActivity();
        assertEquals("com.tencent.mm.ui.tools.ShareImgUI", sent.getComponent().getClassName());
        // The shared text contains the app_share link built from the invite code.
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains("/index/app_share/MX8K2Q"));
        share.findViewById(R.id.btn_share).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.layout_qq).performClick();
        assertEquals("请先安装QQ", ShadowToast.getTextOfLatestToast());
        share.findViewById(R.id.btn_sms).performClick();
        // The SMS button starts an smsto: intent with no recipient.
        assertEquals("smsto:", shadowOf(share).getNextStartedActivity().getDataString());
    }

    @Test
    public void webPageInviteShowsAQrCodeOfTheSameLinkEachTime() throws Exception {
        // Opened with jump_type "invite", the right title button fills inviteUrl and shows a
        // dialog holding a QR code.
        Intent invite = new Intent(RuntimeEnvironment.getApplication(), WebDisActivity.class)
                .putExtra("jump_url", "http://activity.example/inviteReceive/#/").putExtra("jump_type", "invite");
        WebDisActivity web = open(WebDisActivity.class, invite);
        // Tapping twice checks that the second tap gives the same URL; the dialog from the last
        // tap is the one inspected below.
        for (int i = 0; i < 2; i++) {
            tapRight(web.topbar);
            settle();
            assertEquals("http://mobile.app.example/invite?invite_code=MX8K2Q&user_device=476", web.inviteUrl);
        }
        ImageView qr = (ImageView) ShadowDialog.getLatestDialog().findViewById(R.id.iv_qr_code);
        // The cast throws if the QR view holds anything other than a BitmapDrawable, so this
        // checks both the drawable type and its bitmap.
        assertNotNull(((BitmapDrawable) qr.getDrawable()).getBitmap());
        ShadowDialog.getLatestDialog().findViewById(R.id.layout_weibo).performClick();
        assertEquals("请先安装微博", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void messagesAreReadOnTapMarkedDeletedAndEdited() throws Exception {
        MessageActivity messages = open(MessageActivity.class, null);
        String list = texts(messages.findViewById(R.id.menu_recycler_view_message));
        assertTrue(list, list.contains("初中数学寒假班报名开始啦") && list.contains("您的退款申请已提交") && list.contains("你已经3天没有学习了"));

        // Row 2 is the reminder message; tapping its content starts MessageDetailActivity with
        // type "remind", and that intent is then opened for real.
        row(messages, R.id.menu_recycler_view_message, 2).findViewById(R.id.content_view).performClick();
        Intent detail = shadowOf(messages).getNextStartedActivity();
        assertEquals(MessageDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("remind", detail.getExtras().getString("type"));
        MessageDetailActivity shown = open(MessageDetailActivity.class, detail);
        assertTrue(texts(shown.getWindow().getDecorView()).contains("你已经3天没有学习了"));

        // Row 3's positive button and row 4's negative button are each followed by settle() so
        // their requests finish. After reopening, two reminders remain and both report status "1".
        row(messages, R.id.menu_recycler_view_message, 3).findViewById(R.id.tv_positive).performClick();
        settle();
        row(messages, R.id.menu_recycler_view_message, 4).findViewById(R.id.tv_negative).performClick();
        settle();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        messages = open(MessageActivity.class, null);
        assertEquals(2, messages.remindList.size());
        assertEquals("1", messages.remindList.get(0).getStatus());
        assertEquals("1", messages.remindList.get(1).getStatus());

        // 编辑模式：全选后删除
        tapRight(messages.topbar);
        assertEquals(View.VISIBLE, messages.layoutBtn.getVisibility());
        messages.cbAll.performClick();
        messages.btnDelete.performClick();
        settle();
        assertEquals(0, open(MessageActivity.class, null).remindList.size());
    }
}
