/*
 * An about screen that shows the app version and website, with rows that open the usage agreement,
 * a bottom phone dialog, an email composer, a QQ group link and the privacy policy. Its view
 * fields are filled by AboutCJKTActivity_ViewBinding before initViews reads them. Phoning has two
 * steps: the dialog's confirm button asks CallPhonePermissions for the call permission, and
 * onRequestPermissionsResult passes the system's answer back to it. Email and QQ each fall back to
 * copying an address or group number to the clipboard when the target app is missing.
 */
package com.valrira.mmce.activity;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.valrira.mmce.R;
import com.valrira.mmce.baseclass.BaseActivity;
import com.valrira.mmce.utils.dialog.MyDailogBuilder;
import com.valrira.mmce.view.PersonalItemView;

import app.permission.CallPhonePermissions;
import app.util.AppUtils;
import app.util.AppVersionUtils;
import app.util.ContentFormatter;
import app.util.NetworkUtils;

import permissions.dispatcher.PermissionRequest;

public class AboutCJKTActivity extends BaseActivity {
    public ImageView imageLogo;
    public TextView tvVersion;
    public PersonalItemView pivAgreement;
    public PersonalItemView pivPhone;
    public PersonalItemView pivEmail;
    public PersonalItemView pivQQqun;
    public TextView tvWebsite;
    public PersonalItemView pivUseraggrement;
    /**
     * Built on the first tap of the phone row and kept, so later taps only show it again instead
     * of building a new one.
     */
    public AlertDialog dialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_about_cjkt;
    }

    @Override
    public void initViews() {
        // The label is the prefix string resource joined directly to the version name, with no
        // separator added here.
        tvVersion.setText(getString(R.string.cjkt_version) + AppVersionUtils.getVersionName(context));
        // Highlights the domain inside the text the layout already put in this view, using the
        // color resource he.
        tvWebsite.setText(ContentFormatter.highlightText(tvWebsite.getText().toString(), "www.study-hall.example", getResources().getColor(R.color.he), 1.0F));
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {
        pivAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, UseAgreementActivity.class);
                startActivity(intent);
            }
        });
        // 电话客服单击事件,点击时弹出dialog
        pivPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view is inflated on every tap, but it is only used when no dialog exists
                // yet; afterwards the stored dialog keeps the view from its first build.
                View view = LayoutInflater.from(context).inflate(R.layout.customerphone_popup, null, false);
                if (dialog == null) {
                    TextView confirmation = (TextView) view.findViewById(R.id.tv_confirmation);
                    TextView cancel = (TextView) view.findViewById(R.id.tv_cancel);
                    // 确定则拨打电话(查看是否有权限)
                    confirmation.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Confirming does not dial; it starts the permission request, and the
                            // outcome comes back through onRequestPermissionsResult.
                            CallPhonePermissions.requestCallPhone(AboutCJKTActivity.this);
                        }
                    });
                    //关闭dialog
                    cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Reads the field, which is assigned in the showDialog step below
                            // before the user can tap cancel.
                            dialog.dismiss();
                        }
                    });
                    MyDailogBuilder myDailogBuilder = new MyDailogBuilder(context);
                    // Full screen width and bottom gravity make the dialog sit across the bottom
                    // edge of the screen.
                    myDailogBuilder.setCustomView(view, true);
                    myDailogBuilder.setWidthRatio(1.0f);
                    myDailogBuilder.setGravity(Gravity.BOTTOM);
                    myDailogBuilder.createDialog();
                    // showDialog returns the dialog it displayed, and that dialog is stored for
                    // reuse on later taps.
                    dialog = myDailogBuilder.showDialog();
                } else {
                    dialog.show();
                }


            }
        });
        pivEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendEmail();
            }
        });
        pivQQqun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                joinQqGroup();
            }
        });
        pivUseraggrement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A network type of -1 is handled as offline: the bundled asset page opens with an
                // explicit title, while online the remote page opens in WebDisActivity with only a
                // URL.
                if(NetworkUtils.getNetworkType(context)==-1){
                    Intent intent = new Intent(context, LoadAssetHtmlActivity.class);
                    intent.putExtra("jump_url","file:///android_asset/junior-high-school-mathematics-complete-set-of-lectures.html");
                    intent.putExtra("title","隐私保护政策");
                    startActivity(intent);
                }else{
                    Intent intent = new Intent(context, WebDisActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("jump_url", "https://www.study-hall.example/policy/junior-high-school-mathematics-complete-set-of-lectures.html");
                    intent.putExtras(bundle);
                    startActivity(intent);
                }

            }
        });
    }

    // 发送邮件给客服
    public void sendEmail() {
        String email = this.getResources().getString(R.string.about_customeremail);
        Intent data = new Intent(Intent.ACTION_SEND);
        // If no app accepts ACTION_SEND, startActivity throws ActivityNotFoundException and the
        // catch block copies the address instead.
        data.setType("plain/text");
        data.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
        data.putExtra(Intent.EXTRA_SUBJECT, "你的问题的主题");
        data.putExtra(Intent.EXTRA_TEXT, "输入你的问题详细描述");
        try {
            // NEW_TASK lets the mail app run in its own task instead of this activity's.
            data.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(data);
        } catch (ActivityNotFoundException e) {
            // 复制邮件地址到粘贴板
            ClipboardManager clipboardManager2 = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData2 = ClipData.newPlainText("Label", email);
            clipboardManager2.setPrimaryClip(clipData2);
            Toast.makeText(context, "邮箱应用未安装,邮箱地址已复制到剪贴板", Toast.LENGTH_SHORT).show();
        }

    }

    //调动QQ加群
    public void joinQqGroup() {
        // Either of the two QQ package names counts as installed; the URI wraps a URL-encoded
        // qm.qq.com link whose k parameter is the group key resource.
        if (AppUtils.isAppInstalled(context, "com.tencent.mobileqq") || AppUtils.isAppInstalled(context, "com.tencent.tim")) {
            Intent intent = new Intent();
            intent.setData(Uri
                    .parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D"
                            + context.getResources().getString(R.string.about_qQgroup_key)));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            // 此Flag可根据StartActivity建议，如果设置了,新的Activity 将成为历史Stack中新的一个任务
        } else {
            //qq没有安装提示
            ClipboardManager clipboardManager2 = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // The fallback copies the group number resource, not the key used in the link above.
            String qqGroup = context.getResources().getString(R.string.about_qQgroup);
            ClipData clipData2 = ClipData.newPlainText("Label", qqGroup);
            clipboardManager2.setPrimaryClip(clipData2);
            Toast.makeText(context, "QQ应用未安装，QQ群号已复制到剪贴板", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The base class handles the result first, then CallPhonePermissions receives this
        // activity, the request code and the grant results.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        CallPhonePermissions.handleCallPhoneResult(this, requestCode, grantResults);
    }

    // 直接拨打客服电话
    public void callPhone() {
        String phone = context.getResources().getString(R.string.about_customerphone);
        // ACTION_CALL dials straight away without the dialer's confirmation and needs the call
        // permission already granted; the number is the resource string after "tel:".
        startActivity(new Intent(Intent.ACTION_CALL, Uri
                .parse("tel:" + phone)));
    }

    /**
     * 拨号权限被拒绝时弹出的对话框，引导用户去设置页面开启权限
     */
    public void showPermissionDeniedDialog() {
        MyDailogBuilder myDailogBuilder = new MyDailogBuilder(context);
        myDailogBuilder.setTitle("温馨提示");
        myDailogBuilder.setMessage("拨号权限被拒绝，请前往设置页面手动为星火学堂开启权限。");
        myDailogBuilder.setConfirmButton("去开启", new MyDailogBuilder.ConfirmListener() {
            @Override
            public void onClick3(AlertDialog dialog) {
                // A package: URI with this app's own package name opens its details page in system
                // settings; the dialog is dismissed after that page is launched.
                Uri packageURI = Uri.parse("package:" + context.getPackageName());
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                startActivity(intent);
                dialog.dismiss();
            }
        });
        myDailogBuilder.createDialog();
        myDailogBuilder.showDialog();
    }


    /**
     * 拨打电话权限被拒绝时的提示
     */

    public void showCallPermissionDeniedToast() {
        Toast.makeText(context, "拨打电话权限被拒绝了~", Toast.LENGTH_SHORT).show();
    }


    /**
     * Continues the request at once, without showing the user any explanation first.
     */
    public void showCallPhoneRationale(PermissionRequest callback) {
        callback.proceed();
    }

}
