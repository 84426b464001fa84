package com.valrira.mmce.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valrira.mmce.R;
import com.valrira.mmce.view.IconTextView;
import com.valrira.mmce.view.PersonalItemView;

import binding.ViewClickListener;
import binding.ViewFinder;

public class UserSettingActivity_ViewBinding implements Unbinder {

    public UserSettingActivity_ViewBinding(final UserSettingActivity target, View source) {
        target.imageAvatar = ViewFinder.findRequiredViewAsType(source, R.id.image_avatar, "field 'imageAvatar'", ImageView.class);
        target.iconAvatarSet = ViewFinder.findRequiredViewAsType(source, R.id.icon_avatar_set, "field 'iconAvatarSet'", IconTextView.class);
        View view = ViewFinder.findRequiredView(source, R.id.layout_avatar, "field 'layoutAvatar' and method 'onViewClicked'");
        target.layoutAvatar = ViewFinder.castView(view, R.id.layout_avatar, "field 'layoutAvatar'", RelativeLayout.class);
        view.setOnClickListener(new ViewClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.piv_email, "field 'pivEmail' and method 'onViewClicked'");
        target.pivEmail = ViewFinder.castView(view, R.id.piv_email, "field 'pivEmail'", PersonalItemView.class);
        view.setOnClickListener(new ViewClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.piv_name, "field 'pivName' and method 'onViewClicked'");
        target.pivName = ViewFinder.castView(view, R.id.piv_name, "field 'pivName'", PersonalItemView.class);
        view.setOnClickListener(new ViewClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.piv_nick, "field 'pivNick' and method 'onViewClicked'");
        target.pivNick = ViewFinder.castView(view, R.id.piv_nick, "field 'pivNick'", PersonalItemView.class);
        view.setOnClickListener(new ViewClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.piv_sex, "field 'pivSex' and method 'onViewClicked'");
        target.pivSex = ViewFinder.castView(view, R.id.piv_sex, "field 'pivSex'", PersonalItemView.class);
        view.setOnClickListener(new ViewClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.piv_birthday, "field 'pivBirthday' and method 'onViewClicked'");
        target.pivBirthday = ViewFinder.castView(view, R.id.piv_birthday, "field 'pivBirthday'", PersonalItemView.class);
        view.setOnClickListener(new ViewClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.piv_grades, "field 'pivGrades' and method 'onViewClicked'");
        target.pivGrades = ViewFinder.castView(view, R.id.piv_grades, "field 'pivGrades'", PersonalItemView.class);
        view.setOnClickListener(new ViewClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.piv_place, "field 'pivPlace' and method 'onViewClicked'");
        target.pivPlace = ViewFinder.castView(view, R.id.piv_place, "field 'pivPlace'", PersonalItemView.class);
        view.setOnClickListener(new ViewClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.piv_school, "field 'pivSchool' and method 'onViewClicked'");
        target.pivSchool = ViewFinder.castView(view, R.id.piv_school, "field 'pivSchool'", PersonalItemView.class);
        view.setOnClickListener(new ViewClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.iconQq = ViewFinder.findRequiredViewAsType(source, R.id.icon_qq, "field 'iconQq'", IconTextView.class);
        target.tvQq = ViewFinder.findRequiredViewAsType(source, R.id.tv_qq, "field 'tvQq'", TextView.class);
        view = ViewFinder.findRequiredView(source, R.id.btn_bind_qq, "field 'btnBindQq' and method 'onViewClicked'");
        target.btnBindQq = ViewFinder.castView(view, R.id.btn_bind_qq, "field 'btnBindQq'", Button.class);
        view.setOnClickListener(new ViewClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.layout_qq, "field 'layoutQq' and method 'onViewClicked'");
        target.layoutQq = ViewFinder.castView(view, R.id.layout_qq, "field 'layoutQq'", RelativeLayout.class);
        view.setOnClickListener(new ViewClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.iconWeibo = ViewFinder.findRequiredViewAsType(source, R.id.icon_weibo, "field 'iconWeibo'", IconTextView.class);
        target.tvWeibo = ViewFinder.findRequiredViewAsType(source, R.id.tv_weibo, "field 'tvWeibo'", TextView.class);
        view = ViewFinder.findRequiredView(source, R.id.btn_bind_weibo, "field 'btnBindWeibo' and method 'onViewClicked'");
        target.btnBindWeibo = ViewFinder.castView(view, R.id.btn_bind_weibo, "field 'btnBindWeibo'", Button.class);
        view.setOnClickListener(new ViewClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.layout_weibo, "field 'layoutWeibo' and method 'onViewClicked'");
        target.layoutWeibo = ViewFinder.castView(view, R.id.layout_weibo, "field 'layoutWeibo'", RelativeLayout.class);
        view.setOnClickListener(new ViewClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.iconWechat = ViewFinder.findRequiredViewAsType(source, R.id.icon_wechat, "field 'iconWechat'", IconTextView.class);
        target.tvWechat = ViewFinder.findRequiredViewAsType(source, R.id.tv_wechat, "field 'tvWechat'", TextView.class);
        view = ViewFinder.findRequiredView(source, R.id.btn_bind_wechat, "field 'btnBindWechat' and method 'onViewClicked'");
        target.btnBindWechat = ViewFinder.castView(view, R.id.btn_bind_wechat, "field 'btnBindWechat'", Button.class);
        view.setOnClickListener(new ViewClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.layout_wechat, "field 'layoutWechat' and method 'onViewClicked'");
        target.layoutWechat = ViewFinder.castView(view, R.id.layout_wechat, "field 'layoutWechat'", RelativeLayout.class);
        view.setOnClickListener(new ViewClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.scrollview = ViewFinder.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
        target.layoutAll = ViewFinder.findRequiredViewAsType(source, R.id.layout_all, "field 'layoutAll'", LinearLayout.class);
    }

    @Override
    public void unbind() {
    }
}
