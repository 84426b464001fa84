/*
 * Shows the signed-in user's profile page and routes its taps to other screens. onCreateView
 * inflates the layout and tints the status bar. initView fills the nickname, avatar and account
 * line from locally stored values. loadData and each onVisibleChanged(true) call loadPersonal,
 * which fetches fresh data, re-caches it and overwrites the same views. initListener attaches the
 * click handlers, and results from the settings screens come back through onActivityResult. The
 * customer-service dialog is built once and then kept in the dialog field.
 */
package com.valrira.mmce.fragment;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import lifecycle.ActivityLifecycle;

import com.valrira.mmce.R;
import com.valrira.mmce.activity.FindMoreActivity;
import com.valrira.mmce.activity.MainActivity;
import com.valrira.mmce.activity.MyCouponNoDisActivity;
import com.valrira.mmce.activity.MyCourseActivity;
import com.valrira.mmce.activity.OpenVipActivity;
import com.valrira.mmce.activity.OrderActivity;
import com.valrira.mmce.activity.SettingActivity;
import com.valrira.mmce.activity.ShoppingCartActivity;
import com.valrira.mmce.activity.UserSettingActivity;
import com.valrira.mmce.activity.VipOrderActivity;
import com.valrira.mmce.activity.WalletActivity;
import com.valrira.mmce.activity.WebDisActivity;
import com.valrira.mmce.baseclass.BaseResponse;
import com.valrira.mmce.bean.PersonalBean;
import com.valrira.mmce.callback.HttpCallback;
import com.valrira.mmce.utils.dialog.MyDailogBuilder;
import com.umeng.analytics.MobclickAgent;

import app.util.AppUtils;

import prefs.SpUtils;

import statusbar.StatusBarUtils;

import java.util.HashMap;

import retrofit2.Call;

import base.BaseFragment;

/**
 * The public view fields below are read by initView, initListener and the callbacks but are not
 * assigned in this class; they must be set before those methods run.
 */
public class MineFragment extends BaseFragment implements ActivityLifecycle {
    /**
     * Customer-service dialog, null until the first tap on rlCustomService builds it; later taps
     * reuse it, reading and writing it through the static getDialog and setDialog.
     */
    public AlertDialog dialog;
    public ImageView ivAvatar;
    public ImageView ivFindmore;
    public ImageView ivInvite;
    public ImageView ivMyCourse;
    public ImageView ivQuestionBank;
    public ImageView ivSetting;
    public LinearLayout llMyOrder;
    public LinearLayout llShoppingCart;
    public LinearLayout llWallet;
    public RelativeLayout rlCustomService;
    public RelativeLayout rlInvite;
    public RelativeLayout rlMyCoupon;
    public RelativeLayout rlMyCourse;
    public RelativeLayout rlQuestionBank;
    public TextView tvAccount;
    public TextView tvUserNick;

    /**
     * Public entry points that start OpenVipActivity (and, below, VipOrderActivity) with no
     * extras, using the context field rather than getActivity().
     */
    public void ToVip() {
        startActivity(new Intent(this.context, OpenVipActivity.class));
    }

    public void ToVipOrder() {
        startActivity(new Intent(this.context, VipOrderActivity.class));
    }

    /**
     * Sets the status bar colour before returning the inflated view. attachToRoot is false, so the
     * container only supplies layout parameters.
     */
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        StatusBarUtils.setStatusBarColor(getActivity(), Color.parseColor("#27C3F2"));
        return layoutInflater.inflate(R.layout.activity_mine, viewGroup, false);
    }

    /**
     * Requests the profile asynchronously. On success the data is stored under USER_DATA, which
     * initView and the settings tap read back, then the nickname, account and avatar are rewritten
     * and MainActivity is told about the unread count.
     */
    public final void loadPersonal() {
        apiService.getPersonal().enqueue(new HttpCallback<BaseResponse<PersonalBean>>() {
            // Empty: a failed request leaves the previously shown values on screen and shows no
            // message.
            @Override
            public void onError(int code, String message) {
            }

            @Override
            public void onSuccess(Call<BaseResponse<PersonalBean>> call, BaseResponse<PersonalBean> baseResponse) {
                PersonalBean data = baseResponse.getData();
                SpUtils.putObject(MineFragment.this.context, "USER_DATA", data);
                // A null nick and the literal string "null" are both treated as missing. For
                // example, uid 42 with nick "null" shows the fixed prefix followed by 42.
                if (data.getNick() == null || data.getNick().equals("null")) {
                    MineFragment.this.tvUserNick.setText("超级学员" + data.getUid());
                } else {
                    MineFragment.this.tvUserNick.setText(data.getNick());
                }
                // Unlike initView, which uses the stored account string, this uses the phone
                // number from the response.
                MineFragment.this.tvAccount.setText("账号：" + data.getPhone());
                MineFragment.this.imageLoader.loadImage(data.getAvatar(), MineFragment.this.ivAvatar, -1);
                // Assumes the fragment's context is a MainActivity; any other host makes the cast
                // throw ClassCastException. A non-zero count such as 3 calls onLoadFinished, while
                // 0 calls onFirstLoad.
                if (data.getUnread() != 0) {
                    ((MainActivity) MineFragment.this.context).onLoadFinished();
                } else {
                    ((MainActivity) MineFragment.this.context).onFirstLoad();
                }
            }
        });
    }

    /**
     * Refetches the profile each time the fragment becomes visible, on top of the fetch from
     * loadData; becoming invisible does nothing.
     */
    @Override
    public void onVisibleChanged(boolean visible) {
        if (visible) {
            loadPersonal();
        }
    }

    /**
     * Most handlers log an analytics event first and then start an activity, passing any options
     * as Bundle extras.
     */
    @Override
    public void initListener() {
        this.rlMyCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MineFragment.this.getActivity(), MyCouponNoDisActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("inWay", 0);
                intent.putExtras(bundle);
                MineFragment.this.startActivity(intent);
            }
        });
        this.ivFindmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any channel other than HuaWeiStore logs the event, opens FindMoreActivity and
                // returns early; only HuaWeiStore falls through to the toast. The equals call is
                // made on getChannel's result, so that result must not be null.
                if (!AppUtils.getChannel(MineFragment.this.context).equals("HuaWeiStore")) {
                    MobclickAgent.onEvent(MineFragment.this.context, "find_app");
                    MineFragment.this.startActivity(new Intent(MineFragment.this.context, FindMoreActivity.class));
                    return;
                }
                Toast.makeText(MineFragment.this.context, "此功能暂未开放，敬请期待！", Toast.LENGTH_SHORT).show();
            }
        });
        this.rlMyCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MineFragment mineFragment = MineFragment.this;
                mineFragment.startActivity(new Intent(mineFragment.context, MyCourseActivity.class));
            }
        });
        this.llWallet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MineFragment.this.context, WalletActivity.class);
                MineFragment.this.startActivity(intent);
            }
        });
        this.llMyOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(MineFragment.this.context, "personal_waitpay");
                Intent intent = new Intent(MineFragment.this.context, OrderActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("type", 0);
                intent.putExtras(bundle);
                MineFragment.this.startActivity(intent);
            }
        });
        this.rlQuestionBank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rather than starting an activity, this switches MainActivity's tab, so
                // getActivity() must be a MainActivity.
                MobclickAgent.onEvent(MineFragment.this.context, "personal_testbank");
                ((MainActivity) MineFragment.this.getActivity()).selectQuestionsBankTab();
            }
        });
        this.llShoppingCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(MineFragment.this.context, "personal_shoppingcart");
                Intent intent = new Intent(MineFragment.this.context, ShoppingCartActivity.class);
                MineFragment.this.startActivity(intent);
            }
        });
        this.rlCustomService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(MineFragment.this.context, "asistente");
                // The dialog is built only when none is cached. Later taps just re-show it, so the
                // clipboard copy and listener setup happen once per fragment instance.
                if (MineFragment.getDialog(MineFragment.this) == null) {
                    View dialogView = LayoutInflater.from(MineFragment.this.context).inflate(R.layout.dialog_custom_service, null, false);
                    ImageView ivClose = (ImageView) dialogView.findViewById(R.id.iv_close);
                    ((TextView) dialogView.findViewById(R.id.tv_wechat_num)).setText("微信号：wx_demo_service 已复制");
                    LinearLayout llQq = (LinearLayout) dialogView.findViewById(R.id.ll_QQCustomService);
                    LinearLayout llWeChat = (LinearLayout) dialogView.findViewById(R.id.ll_WeChatCustomService);
                    ((ClipboardManager) MineFragment.this.context.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("Label", "wx_demo_service"));
                    // The close, WeChat and QQ handlers all dismiss the cached dialog through
                    // getDialog. setDialog stores it on the same main-thread pass that shows it,
                    // so it is already set before any tap can arrive.
                    ivClose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MineFragment.getDialog(MineFragment.this).dismiss();
                        }
                    });
                    llWeChat.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            HashMap<String, String> hashMap = new HashMap<>();
                            hashMap.put("chooseWay", "weixin");
                            MobclickAgent.onEvent(MineFragment.this.context, "asistente_detail", hashMap);
                            // If WeChat is installed, its launcher screen is opened through an
                            // explicit component with the MAIN action and LAUNCHER category;
                            // otherwise a toast asks the user to install it. The dialog is
                            // dismissed in both cases.
                            if (AppUtils.isWeChatInstalled(MineFragment.this.context)) {
                                Intent intent = new Intent();
                                ComponentName componentName = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                                intent.setAction("android.intent.action.MAIN");
                                intent.addCategory("android.intent.category.LAUNCHER");
                                intent.addFlags(268435456);
                                intent.setComponent(componentName);
                                MineFragment.this.startActivity(intent);
                            } else {
                                Toast.makeText(MineFragment.this.context, "未检测到微信，请先安装微信~", Toast.LENGTH_SHORT).show();
                            }
                            MineFragment.getDialog(MineFragment.this).dismiss();
                        }
                    });
                    llQq.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            HashMap<String, String> hashMap = new HashMap<>();
                            hashMap.put("chooseWay", "qq");
                            MobclickAgent.onEvent(MineFragment.this.context, "asistente_detail", hashMap);
                            // Either of the two listed packages counts as installed. The chat is
                            // then opened with a VIEW intent on a fixed URI, started from the
                            // context rather than the fragment.
                            if (AppUtils.isAppInstalled(MineFragment.this.context, "com.tencent.mobileqq") || AppUtils.isAppInstalled(MineFragment.this.context, "com.tencent.tim")) {
                                MineFragment.this.context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=100000000")));
                            } else {
                                Toast.makeText(MineFragment.this.context, "未检测到QQ，请先安装QQ~", Toast.LENGTH_SHORT).show();
                            }
                            MineFragment.getDialog(MineFragment.this).dismiss();
                        }
                    });
                    MineFragment mineFragment = MineFragment.this;
                    MyDailogBuilder myDailogBuilder = new MyDailogBuilder(mineFragment.context);
                    myDailogBuilder.setCustomView(dialogView, true);
                    myDailogBuilder.setWidthRatio(0.86f);
                    // The builder is told not to be cancelable, leaving the close icon and the two
                    // contact options as the dismiss paths set up here.
                    myDailogBuilder.setCancelable(false);
                    myDailogBuilder.createDialog();
                    // Storing showDialog's result is what sends later taps to the re-show branch
                    // below.
                    MineFragment.setDialog(mineFragment, myDailogBuilder.showDialog());
                    return;
                }
                // Re-shows the existing dialog; its text and the clipboard are not refreshed.
                MineFragment.getDialog(MineFragment.this).show();
            }
        });
        // Opens WebDisActivity on a fixed invite page, passing the address as jump_url.
        this.rlInvite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(MineFragment.this.context, "index_app_share");
                Intent intent = new Intent(MineFragment.this.context, WebDisActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("jump_url", "http://activity.example/inviteReceive/#/");
                intent.putExtras(bundle);
                MineFragment.this.startActivity(intent);
            }
        });
        this.ivSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(MineFragment.this.context, "personal_seeting");
                Intent intent = new Intent(MineFragment.this.context, SettingActivity.class);
                // Passes SettingActivity the profile last cached under USER_DATA rather than a
                // fresh copy. Neither 4100 here nor 5011 below is checked when the result returns.
                intent.putExtra("UserData", (PersonalBean) SpUtils.getObject(MineFragment.this.context, "USER_DATA"));
                MineFragment.this.startActivityForResult(intent, 4100);
            }
        });
        this.ivAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(MineFragment.this.context, "personal_avatar");
                Intent intent = new Intent(MineFragment.this.context, UserSettingActivity.class);
                MineFragment.this.startActivityForResult(intent, 5011);
            }
        });
    }

    @Override
    public void loadData() {
        loadPersonal();
    }

    /**
     * Updates the header from whatever a started screen sends back, dispatching on resultCode
     * alone. 5018 replaces the avatar, 5019 replaces the nickname, and 5020 does both. A null
     * intent, null extras or any other code changes nothing, and the USER_DATA cache is not
     * updated here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                if (resultCode == 5018) {
                    this.imageLoader.loadImage(extras.getString("avatar"), this.ivAvatar, -1);
                } else if (resultCode == 5019) {
                    this.tvUserNick.setText(extras.getString("nick"));
                } else if (resultCode == 5020) {
                    this.imageLoader.loadImage(extras.getString("avatar"), this.ivAvatar, -1);
                    this.tvUserNick.setText(extras.getString("nick"));
                }
            }
        }
    }

    /**
     * Hide and show transactions call this instead of recreating the view, so the status bar
     * colour from onCreateView is re-applied each time the fragment is shown again.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            StatusBarUtils.setStatusBarColor(getActivity(), Color.parseColor("#27C3F2"));
        }
    }

    /**
     * Ends the page-tracking session started in onResume under the same page name.
     */
    @Override
    public void onPause() {
        MobclickAgent.onPageEnd("我的");
        super.onPause();
    }

    @Override
    public void onResume() {
        MobclickAgent.onPageStart("我的");
        super.onResume();
    }

    /**
     * Fills the header without any network call. With no cached profile, the nickname and avatar
     * keep their layout defaults, but the account line is still set.
     */
    @Override
    public void initView(View view) {
        PersonalBean personalBean = (PersonalBean) SpUtils.getObject(this.context, "USER_DATA");
        if (personalBean != null) {
            if (personalBean.getNick() == null || personalBean.getNick().equals("null")) {
                this.tvUserNick.setText("超级学员" + personalBean.getUid());
            } else {
                this.tvUserNick.setText(personalBean.getNick());
            }
            this.imageLoader.loadImage(personalBean.getAvatar(), this.ivAvatar, -1);
        }
        // Reads the stored account string, whereas loadPersonal replaces this line with the phone
        // number from the server.
        this.tvAccount.setText("账号：" + SpUtils.getString(this.context, "account"));
    }

    /**
     * Static accessors through which the click handlers reach the dialog field; setDialog returns
     * the dialog it stores.
     */
    public static AlertDialog getDialog(MineFragment mineFragment) {
        return mineFragment.dialog;
    }

    public static AlertDialog setDialog(MineFragment mineFragment, AlertDialog alertDialog) {
        mineFragment.dialog = alertDialog;
        return alertDialog;
    }
}
