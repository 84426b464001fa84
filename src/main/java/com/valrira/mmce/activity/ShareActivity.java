/*
 * Base activity for screens that share content, offering three dialogs: a QR-code invite card, an
 * exercise result card, and a bottom sheet that shares a package link. The two card dialogs
 * inflate a layout, bind it through a view holder, give the card a fixed size and layout, and hand
 * it to bindShareButtons. Each click there snapshots the card into a bitmap for ShareUtils.
 * fetchInviteUrl rewrites inviteUrl and only then opens the QR dialog, which encodes that field.
 * Every share click raises a loading dialog that onPause clears, and onActivityResult passes
 * results to UMShareAPI.
 */
package com.valrira.mmce.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.valrira.mmce.R;
import com.valrira.mmce.baseclass.BaseActivity;
import com.valrira.mmce.baseclass.BaseResponse;
import com.valrira.mmce.bean.AppShareBean;
import com.valrira.mmce.bean.ExcersizeResultBean;
import com.valrira.mmce.bean.PersonalBean;
import com.valrira.mmce.callback.HttpCallback;
import com.google.zxing.WriterException;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import app.util.DensityUtil;
import app.util.ImageLoader;
import app.util.QrCodeEncoder;
import app.util.ShareUtils;

import prefs.SpUtils;

import retrofit2.Call;

/**
 * 友盟分享统计
 */
public abstract class ShareActivity extends BaseActivity {
    /**
     * Default invite link without a code; fetchInviteUrl replaces it with one carrying the fetched
     * code, and showQrCodeDialog encodes whatever the field holds when it is called.
     */
    public String inviteUrl = "http://mobile.app.example/invite?invite_code=";
    /**
     * Body text for link shares, read through getShareContent in showShareSheet.
     */
    public String shareContent = "我正在#初中数学全套精讲#学习 ，所谓才华撑不起梦想，不过是坚持的时间太短。我们和梦想之间，所缺的只是时间和套餐。";
    /**
     * Attaches one pattern to all five share-target rows: show the loading dialog, render
     * rlContent to a bitmap via session, pass it to ShareUtils, log a MobclickAgent event named
     * after the target, then dismiss the share dialog. rlContent must already be measured and laid
     * out, which both card dialogs do before calling this.
     */
    public final void bindShareButtons(ShareLayoutViewHolder holder, final AlertDialog shareDialog, final RelativeLayout rlContent){
        holder.layoutQq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingDialog("正在加载...");
                // The layoutQq and layoutQonze rows call the same helper and differ only in the 1
                // versus 0 argument; the two WeChat rows below split the same way.
                ShareUtils.shareImageToQq(ShareActivity.this, null, null, 0, session.viewToBitmap(rlContent), null, 1, 5);
                MobclickAgent.onEvent(context,"QQ分享");
                shareDialog.dismiss();
            }
        });
        holder.layoutQonze.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingDialog("正在加载...");
                ShareUtils.shareImageToQq(ShareActivity.this, null, null, 0, session.viewToBitmap(rlContent), null, 0, 5);
                MobclickAgent.onEvent(context,"QQ空间分享");
                shareDialog.dismiss();
            }
        });
        holder.layoutWeibo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingDialog("正在加载...");
                ShareUtils.shareImageToWeibo(ShareActivity.this, null, null, 0, session.viewToBitmap(rlContent), null, 5);
                MobclickAgent.onEvent(context,"微博分享");
                shareDialog.dismiss();
            }
        });
        holder.layoutWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingDialog("正在加载...");
                ShareUtils.shareImageToWechat(ShareActivity.this, null, null, 0, session.viewToBitmap(rlContent), null, 1, 5);
                MobclickAgent.onEvent(context,"微信分享");
                shareDialog.dismiss();
            }
        });
        holder.layoutMoment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingDialog("正在加载...");
                ShareUtils.shareImageToWechat(ShareActivity.this, null, null, 0, session.viewToBitmap(rlContent), null, 0, 5);
                MobclickAgent.onEvent(context,"朋友圈分享");
                shareDialog.dismiss();
            }
        });
    }

    /**
     * Holder for dialog_share_qr_code; ButterKnife.bind in its constructor resolves the generated
     * ShareActivity$SharWithQRCodeViewHolder_ViewBinding class, which assigns the fields.
     */
    public static class SharWithQRCodeViewHolder extends ShareLayoutViewHolder{
        public ImageView ivQRCode;
        public ImageView btnCancel;
        public RelativeLayout rlShareContent;
        public TextView tvShareTitle;
        public SharWithQRCodeViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for dialog_share_result, bound the same way through
     * ShareActivity$ShareDialogViewHolder_ViewBinding.
     */
    public static class ShareDialogViewHolder extends ShareLayoutViewHolder{
        public ImageView ivAva;
        public TextView userName;
        public TextView tvContent;
        public TextView tvCridits;
        public TextView tvCorrectDegree;
        public LinearLayout llContent;
        public TextView tvFromRank;
        public RelativeLayout rlShareContent;
        public TextView tvShareTitle;
        public TextView btnCancel;
        public ImageView ivTag;
        public ShareDialogViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

    public static class ShareRankViewHolder extends ShareLayoutViewHolder{
        public ImageView ivAva;
        public TextView userName;
        public TextView tvContent;
        public TextView tvCridits;
        public TextView tvRank;
        public LinearLayout llContent;
        public TextView tvFromRank;
        public RelativeLayout rlShareContent;
        public TextView tvShareTitle;
        public TextView btnCancel;
    }

    /**
     * Base holder with the five share-target rows that bindShareButtons wires; subclasses fill
     * them through their own ButterKnife call.
     */
    public static class ShareLayoutViewHolder{
        public LinearLayout layoutWechat;
        public LinearLayout layoutMoment;
        public LinearLayout layoutQq;
        public LinearLayout layoutQonze;
        public LinearLayout layoutWeibo;
    }

    /**
     * 显示通过二维码邀请好友分享弹窗
     */
    public static void showQrShareDialog(ShareActivity activity,Context context){
        // Static entry used by fetchInviteUrl's success callback to open the QR card on the given
        // activity.
        activity.showQrCodeDialog(context);
    }

    /**
     * Builds and shows the invite card in order: cancel handler, QR code of inviteUrl, fixed card
     * layout, slide-in animation, full-window transparent dialog, then the share buttons.
     */
    public final void showQrCodeDialog(final Context context) {
        final LayoutInflater inflater  = LayoutInflater.from(context);
        final View layout = inflater.inflate(R.layout.dialog_share_qr_code,null,false);
        final SharWithQRCodeViewHolder viewHolder = new SharWithQRCodeViewHolder(layout);
        final AlertDialog shareDialog = new AlertDialog.Builder(context).create();

        viewHolder.btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareDialog != null && shareDialog.isShowing()) {
                    shareDialog.dismiss();
                }
            }
        });

        // If encoding throws WriterException, the trace is printed and a null bitmap is set, which
        // leaves the QR image view empty.
        Bitmap qrCodeBitmap = null;
        try {
            // The QR code is encoded as an 80 dp square, converted to pixels for the current
            // screen density.
            qrCodeBitmap = QrCodeEncoder.encodeQrCode(inviteUrl,
                    DensityUtil.dp2px(context,80), DensityUtil.dp2px(context,80));
        } catch (WriterException e) {
            e.printStackTrace();
        }
        viewHolder.ivQRCode.setImageBitmap(qrCodeBitmap);

        //这里实现弹窗内view的绘制
        int width = View.MeasureSpec.makeMeasureSpec(DensityUtil.dp2px(context,290), View.MeasureSpec.EXACTLY);
        int height = View.MeasureSpec.makeMeasureSpec(DensityUtil.dp2px(context,350), View.MeasureSpec.EXACTLY);
        // Measuring with EXACTLY specs and calling layout by hand fixes the card at 290 by 350 dp
        // before the dialog is shown. The card therefore already has dimensions and a drawing
        // cache when a share click renders it to a bitmap.
        viewHolder.rlShareContent.measure(width,height);
        viewHolder.rlShareContent.layout(0, 0, viewHolder.rlShareContent.getMeasuredWidth(), viewHolder.rlShareContent.getMeasuredHeight());
        viewHolder.rlShareContent.setDrawingCacheEnabled(true);
        viewHolder.rlShareContent.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        viewHolder.rlShareContent.setAnimation(AnimationUtils.loadAnimation(context,R.anim.share_card_in));
        // setContentView is called on the window after show(), so the inflated layout replaces
        // whatever the AlertDialog installed while showing.
        shareDialog.show();
        Window window = shareDialog.getWindow();
        window.setContentView(layout);
        WindowManager.LayoutParams lp = window.getAttributes();
        window.getDecorView().setPadding(0, 0, 0, 0);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));//去掉办透明背景

        bindShareButtons(viewHolder, shareDialog, viewHolder.rlShareContent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards every activity result to UMShareAPI for this activity.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPause() {
        // Clears any loading dialog raised by a share click or by fetchInviteUrl whenever the
        // activity pauses.
        dismissLoadingDialog();
        super.onPause();
    }

    /**
     * Static accessor for shareContent, used by the link shares in showShareSheet.
     */
    public static String getShareContent(ShareActivity shareActivity) {
        return shareActivity.shareContent;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * 套餐分享弹窗
     */
    public void showShareSheet(final String title, final String id, final String content) {
        // Bottom sheet for sharing a package link. Each of the five rows sends title,
        // shareContent, a package-detail URL built from id, and content through ShareUtils as text
        // rather than a bitmap.
        final AlertDialog dialog = new AlertDialog.Builder(context,
                R.style.MyDialogBuilderTheme).create();
        Window mWindow = dialog.getWindow();
        // The content view is set after show(), and the rows are looked up on the window only
        // afterwards, so findViewById finds the views of dialog_share_package.
        dialog.show();
        mWindow.setContentView(R.layout.dialog_share_package);
        Display display = getWindowManager().getDefaultDisplay();
        android.view.WindowManager.LayoutParams lp = mWindow.getAttributes();
        // Stretches the sheet to the display width; setAttributes applies the change.
        lp.width = display.getWidth();
        mWindow.setAttributes(lp);

        mWindow.setGravity(Gravity.BOTTOM);//设置从底部升起
        LinearLayout wechatFriend = (LinearLayout) mWindow
                .findViewById(R.id.layout_wechat);
        LinearLayout wechatFriendCircle = (LinearLayout) mWindow
                .findViewById(R.id.layout_moment);
        LinearLayout qqFriend = (LinearLayout) mWindow
                .findViewById(R.id.layout_qq);
        LinearLayout qqFriendCircle = (LinearLayout) mWindow
                .findViewById(R.id.layout_qonze);
        LinearLayout weiboShare = (LinearLayout) mWindow
                .findViewById(R.id.layout_weibo);
        //微信好友
        wechatFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingDialog("正在加载...");
                ShareUtils.shareToWechat(ShareActivity.this, title, ShareActivity.getShareContent(ShareActivity.this),
                        "http://mobile.app.example/#package-detail?id=" + id, content, 1, 5);
                dialog.dismiss();
            }
        });
        //微信朋友圈
        wechatFriendCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingDialog("正在加载...");
                ShareUtils.shareToWechat(ShareActivity.this, title, ShareActivity.getShareContent(ShareActivity.this),
                        "http://mobile.app.example/#package-detail?id=" + id, content, 0, 5);
                dialog.dismiss();
            }
        });
        //qq好友
        qqFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingDialog("正在加载...");
                ShareUtils.shareToQq(ShareActivity.this, title, ShareActivity.getShareContent(ShareActivity.this),
                        "http://mobile.app.example/#package-detail?id=" + id, content, 1, 5);
                dialog.dismiss();
            }
        });
        //qq空间
        qqFriendCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingDialog("正在加载...");
                ShareUtils.shareToQq(ShareActivity.this, title, ShareActivity.getShareContent(ShareActivity.this),
                        "http://mobile.app.example/#package-detail?id=" + id, content, 0, 5);
                dialog.dismiss();
            }
        });
        //微博分享
        weiboShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingDialog("正在加载...");
                ShareUtils.shareToWeibo(ShareActivity.this, title, ShareActivity.getShareContent(ShareActivity.this),
                        "http://mobile.app.example/#package-detail?id=" + id, content, 5);
                dialog.dismiss();
            }
        });
    }

    /**
     * 显示分享弹窗
     * @param context
     * @param isPersonalRank 是否为个人排行榜
     */
    public void showShareDialog(Context context, boolean isPersonalRank, ExcersizeResultBean excersizeResultBean,String videoType) {
        // Builds the result card: a header sentence with the defeat percentage highlighted,
        // credits, correct rate, avatar and nickname, and a tag icon chosen by getEx(). It then
        // applies the same fixed layout, window setup and share buttons as the QR card.
        final LayoutInflater inflater = LayoutInflater.from(context);
        final View layout = inflater.inflate(R.layout.dialog_share_result, null, false);
        final ShareDialogViewHolder viewHolder = new ShareDialogViewHolder(layout);
        final AlertDialog shareDialog = new AlertDialog.Builder(context).create();

        viewHolder.btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareDialog != null && shareDialog.isShowing()) {
                    shareDialog.dismiss();
                }
            }
        });

        // tvFromRank is shown only when the card comes from the personal rank.
        viewHolder.tvFromRank.setVisibility(isPersonalRank?View.VISIBLE:View.GONE);

        //获得视频名称
        String videoName = excersizeResultBean.getVideo().getTitle();

        //获得打败全球用户百分比
        int defeatedPercent = excersizeResultBean.getDefeat();

        //获得学分
        String credits = excersizeResultBean.getCredits();

        //获得正确率
        int correctDegree = excersizeResultBean.getCorrect_rate();

        //视频名称过长时截断
        if(videoName.length()>9){
            videoName = videoName.substring(0,6)+"...";
        }
        //评论分享文字
        String videoTypeStr = "集视频";
        // The noun in the sentence changes only when videoType equals the course string; any other
        // value, including null, keeps the video wording.
        if("课程".equals(videoType)){
            videoTypeStr = "门课程";
        }
        videoName = "我在《"+videoName+"》这"+videoTypeStr+"中击败了全球"+defeatedPercent+"%的用户！";
        // Locates the percentage for highlighting: with a defeat value of 85 the search string is
        // 85%, so the red span runs from its index to three characters later.
        int fromIndex = videoName.indexOf(defeatedPercent+"%");
        int toIndex = fromIndex + (defeatedPercent+"%").length();
        SpannableStringBuilder builderSpan = new SpannableStringBuilder(videoName);
        ForegroundColorSpan redSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.text_red));
        // With SPAN_EXCLUSIVE_INCLUSIVE, text inserted at the end of the span would take the red
        // colour, but text inserted at its start would not.
        builderSpan.setSpan(redSpan,fromIndex,toIndex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        viewHolder.tvContent.setText(builderSpan);

        viewHolder.tvCridits.setText(credits);
        viewHolder.tvCorrectDegree.setText(correctDegree+"%");

        // Reads the cached PersonalBean stored under USER_DATA; when none is stored, the card
        // keeps the default nickname and no avatar URL.
        PersonalBean userData = (PersonalBean) SpUtils.getObject(context, "USER_DATA");
        String avaUrl = "";
        String userName = "七年级数学用户";
        if(userData!=null){
            avaUrl = userData.getAvatar();
            userName = userData.getNick();
        }
        session.loadImage(avaUrl,viewHolder.ivAva, Color.parseColor("#ffccd7e1"));
        viewHolder.userName.setText(userName);
        // The five tag icons are indexed by getEx(), so it must return 0 to 4; any other value
        // throws ArrayIndexOutOfBoundsException.
        int[] iconIds = {R.drawable.share_sxyj,R.drawable.share_zjzl,R.drawable.share_zjkj,R.drawable.share_jbpc,R.drawable.share_qsws};
        viewHolder.ivTag.setImageResource(iconIds[excersizeResultBean.getEx()]);

        //这里实现弹窗内view的绘制
        int width = View.MeasureSpec.makeMeasureSpec(DensityUtil.dp2px(context,290), View.MeasureSpec.EXACTLY);
        int height = View.MeasureSpec.makeMeasureSpec(DensityUtil.dp2px(context,350), View.MeasureSpec.EXACTLY);
        viewHolder.rlShareContent.measure(width,height);
        viewHolder.rlShareContent.layout(0, 0, viewHolder.rlShareContent.getMeasuredWidth(), viewHolder.rlShareContent.getMeasuredHeight());
        viewHolder.rlShareContent.setDrawingCacheEnabled(true);
        viewHolder.rlShareContent.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        viewHolder.rlShareContent.setAnimation(AnimationUtils.loadAnimation(context,R.anim.share_card_in));
        shareDialog.show();
        final Window window = shareDialog.getWindow();
        window.setContentView(layout);
        WindowManager.LayoutParams lp = window.getAttributes();
        window.getDecorView().setPadding(0, 0, 0, 0);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));//去掉办透明背景

        bindShareButtons(viewHolder, shareDialog, viewHolder.rlShareContent);
    }

    /**
     * 获取邀请链接
     */
    public void fetchInviteUrl(final Context context){
        // Shows a loading dialog and requests the share code. On success it rewrites inviteUrl
        // before opening the QR card. On error it clears the loading dialog and toasts the server
        // message.
        showLoadingDialog("正在加载...");
        Call<BaseResponse<AppShareBean>> call = apiService.getAppShareCode();
        call.enqueue(new HttpCallback<BaseResponse<AppShareBean>>() {
            @Override
            public void onError(int errorCode, String errMsg) {
                dismissLoadingDialog();
                Toast.makeText(context, errMsg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Call<BaseResponse<AppShareBean>> call, BaseResponse<AppShareBean> response) {
                String inviteCode = response.getData().getInviteid();
                // The fetched code sits between the invite path and a fixed user_device parameter;
                // the field must be set here before showQrShareDialog, which reads it.
                inviteUrl = "http://mobile.app.example/invite?invite_code=" + inviteCode + "&user_device=476";
                ShareActivity.showQrShareDialog(ShareActivity.this,context);
                dismissLoadingDialog();
            }
        });
    }
}
