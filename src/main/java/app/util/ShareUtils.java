/*
 * Shares text or an image to the WECHAT, QQ, QZONE and WEIBO client packages. Each public method
 * builds an ACTION_SEND intent through textIntent or imageIntent, narrows it with wechatTarget,
 * qqTarget or setPackage, and hands it to share. share asks UMShareAPI whether the client is
 * installed and then starts the intent for a result. Every failure path goes through
 * onShareFailed, which closes the caller's loading dialog and shows a toast, so the caller sees
 * either a launched share screen or that toast.
 */
package app.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.Toast;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.valrira.mmce.baseclass.BaseActivity;

/**
 * 分享到微信、QQ、微博。先用友盟判断客户端是否安装，再用系统分享把内容交给对应客户端。
 * friend：1 好友/会话，0 朋友圈/QQ空间；requestCode：分享页返回时的请求码。
 * 系统分享带不了网页卡片的缩略图，imageUrl只在链接卡片里用，这里不传。
 */
public class ShareUtils {

    /**
     * Package names of the target clients. QZONE is used for QQ shares when friend is not 1.
     */
    private static final String WECHAT = "com.tencent.mm";
    private static final String QQ = "com.tencent.mobileqq";
    private static final String QZONE = "com.qzone";
    private static final String WEIBO = "com.sina.weibo";

    public static void shareToWechat(Activity activity, String title, String desc, String url, String imageUrl, int friend, int requestCode) {
        share(activity, SHARE_MEDIA.WEIXIN, wechatTarget(textIntent(title, desc, url), friend), requestCode);
    }

    public static void shareToQq(Activity activity, String title, String desc, String url, String imageUrl, int friend, int requestCode) {
        share(activity, SHARE_MEDIA.QQ, qqTarget(textIntent(title, desc, url), friend), requestCode);
    }

    public static void shareToWeibo(Activity activity, String title, String desc, String url, String imageUrl, int requestCode) {
        Intent intent = textIntent(title, desc, url);
        intent.setPackage(WEIBO);
        share(activity, SHARE_MEDIA.SINA, intent, requestCode);
    }

    public static void shareImageToWechat(Activity activity, String title, String desc, int imageRes, Bitmap bitmap, String url, int friend, int requestCode) {
        Intent intent = imageIntent(activity, title, desc, imageRes, bitmap, url);
        // A null image intent is passed through unchanged. share still runs the install check
        // first and reports the image failure only when the client is present.
        share(activity, SHARE_MEDIA.WEIXIN, intent == null ? null : wechatTarget(intent, friend), requestCode);
    }

    public static void shareImageToQq(Activity activity, String title, String desc, int imageRes, Bitmap bitmap, String url, int friend, int requestCode) {
        Intent intent = imageIntent(activity, title, desc, imageRes, bitmap, url);
        share(activity, SHARE_MEDIA.QQ, intent == null ? null : qqTarget(intent, friend), requestCode);
    }

    public static void shareImageToWeibo(Activity activity, String title, String desc, int imageRes, Bitmap bitmap, String url, int requestCode) {
        Intent intent = imageIntent(activity, title, desc, imageRes, bitmap, url);
        if (intent != null) {
            intent.setPackage(WEIBO);
        }
        share(activity, SHARE_MEDIA.SINA, intent, requestCode);
    }

    /**
     * friend 1 targets the chat share screen and any other value the timeline screen. setComponent
     * fixes the exact activity, so if the client lacks it, startActivityForResult throws
     * ActivityNotFoundException, which share catches.
     */
    private static Intent wechatTarget(Intent intent, int friend) {
        if (friend == 1) {
            intent.setComponent(new ComponentName(WECHAT, "com.tencent.mm.ui.tools.ShareImgUI"));
        } else {
            intent.setComponent(new ComponentName(WECHAT, "com.tencent.mm.ui.tools.ShareToTimeLineUI"));
        }
        return intent;
    }

    private static Intent qqTarget(Intent intent, int friend) {
        // friend 1 picks the QQ package and any other value the QZONE package.
        intent.setPackage(friend == 1 ? QQ : QZONE);
        return intent;
    }

    private static Intent textIntent(String title, String desc, String url) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The title also goes into EXTRA_SUBJECT, while EXTRA_TEXT carries all three parts joined
        // by joinText.
        if (!TextUtils.isEmpty(title)) {
            intent.putExtra(Intent.EXTRA_SUBJECT, title);
        }
        intent.putExtra(Intent.EXTRA_TEXT, joinText(title, desc, url));
        return intent;
    }

    /**
     * 图片优先用bitmap，没有时用资源图；存进相册后以content://分享
     */
    private static Intent imageIntent(Activity activity, String title, String desc, int imageRes, Bitmap bitmap, String url) {
        // A passed bitmap wins over the resource. imageRes 0 means no resource, and a resource
        // that can't be decoded leaves bitmap null.
        if (bitmap == null && imageRes != 0) {
            bitmap = BitmapFactory.decodeResource(activity.getResources(), imageRes);
        }
        if (bitmap == null) {
            return null;
        }
        String saved;
        try {
            // insertImage writes the bitmap into the gallery and returns its content URI string,
            // or null. An untitled image is named share_ plus the current time in milliseconds.
            saved = MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmap,
                    TextUtils.isEmpty(title) ? "share_" + System.currentTimeMillis() : title, desc);
        } catch (Exception e) {
            saved = null;
        }
        if (saved == null) {
            return null;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(saved));
        // Lets the receiving client read the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        String text = joinText(title, desc, url);
        if (!TextUtils.isEmpty(text)) {
            intent.putExtra(Intent.EXTRA_TEXT, text);
        }
        return intent;
    }

    /**
     * Joins the non-empty parts with newlines. Title A, desc null and url u give "A\nu"; all empty
     * gives an empty string.
     */
    private static String joinText(String title, String desc, String url) {
        StringBuilder sb = new StringBuilder();
        for (String part : new String[]{title, desc, url}) {
            if (!TextUtils.isEmpty(part)) {
                if (sb.length() > 0) {
                    sb.append('\n');
                }
                sb.append(part);
            }
        }
        return sb.toString();
    }

    private static void share(Activity activity, SHARE_MEDIA platform, Intent intent, int requestCode) {
        // The install check runs before the null-intent check, so a missing client is reported
        // even when the image also failed.
        if (!UMShareAPI.get(activity).isInstall(activity, platform)) {
            onShareFailed(activity, "请先安装" + platformName(platform));
            return;
        }
        if (intent == null) {
            onShareFailed(activity, "分享图片生成失败");
            return;
        }
        try {
            // requestCode comes back to the caller's onActivityResult when the share screen
            // returns.
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException | SecurityException e) {
            onShareFailed(activity, "分享失败，请稍后再试");
        }
    }

    private static void onShareFailed(Activity activity, String message) {
        //没有跳走，关掉调用前打开的加载框
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).dismissLoadingDialog();
        }
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Any platform other than WEIXIN and QQ falls to the default label 微博.
     */
    private static String platformName(SHARE_MEDIA platform) {
        switch (platform) {
            case WEIXIN:
                return "微信";
            case QQ:
                return "QQ";
            default:
                return "微博";
        }
    }
}
