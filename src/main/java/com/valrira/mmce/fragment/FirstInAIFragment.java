/*
 * Entry screen for AI study. It plays a wobble animation on the start button, asks the server
 * whether a subject and module are already chosen, and loads the user's VIP flag. Reloads happen
 * on each visibility change to visible and on every non-null StatusBean result. The async
 * callbacks write status, subjectId, moduleId and vip, and the click handlers read them to decide
 * the next screen. Non-VIP users get an upgrade dialog. Coming back with result code 5026 marks
 * the user VIP locally and opens subject choice.
 */
package com.valrira.mmce.fragment;

import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import lifecycle.ActivityLifecycle;

import com.valrira.mmce.R;
import com.valrira.mmce.activity.AIPracticeMatchActivity;
import com.valrira.mmce.activity.AISubjectChooseActivity;
import com.valrira.mmce.activity.OpenVipActivity;
import com.valrira.mmce.baseclass.BaseResponse;
import com.valrira.mmce.bean.IsChooseSubjectGradeBean;
import com.valrira.mmce.callback.HttpCallback;
import com.valrira.mmce.utils.dialog.MyDailogBuilder;

import event.DataCallback;
import event.RequestResult;

import com.valrira.mmce.bean.StatusBean;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

import base.BaseFragment;

public
class FirstInAIFragment extends BaseFragment implements ActivityLifecycle, DataCallback<StatusBean> {


    public ImageView ivForeGif;
    public TextView tvOpenAiStudy;
    public TextView tvSubjectGrade;
    public LinearLayout llSubjectGrade;

    public String subjectId;
    public String moduleId;
    public String token;
    /**
     * Starts at 3, so until a status of 4 arrives a VIP tap goes to subject choice and not to
     * matching.
     */
    public int status = 3;
    /**
     * False until loadVipStatus succeeds, so early taps show the upgrade dialog.
     */
    public boolean vip;
    /**
     * Built on the first non-VIP tap and reused after that.
     */
    public AlertDialog dialog;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_ai_first_in, container, false);
    }

    @Override
    public void initViews(View view) {
        ivForeGif.setImageResource(R.drawable.firstin_fore_gif);
        tvOpenAiStudy.setVisibility(View.VISIBLE);
        // Rotation keyframes in degrees: a wobble that shrinks from 5 to 3 to 1 degrees and
        // settles at 0 within the 1000 ms duration.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(tvOpenAiStudy, "rotation", 0f, 5, 0, -5, 0, 3, 0, -3, 0, 1, 0, -1, 0);
        objectAnimator.setDuration(1000);
        objectAnimator.setInterpolator(new DecelerateInterpolator());
        objectAnimator.start();
    }

    @Override
    public void loadData() {
        apiService.isChooseSubjectGrade().enqueue(new HttpCallback<BaseResponse<IsChooseSubjectGradeBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<IsChooseSubjectGradeBean>> call, BaseResponse<IsChooseSubjectGradeBean> result) {
                IsChooseSubjectGradeBean data = result.getData();
                if (data != null) {
                    status = data.getStatus();
                    IsChooseSubjectGradeBean.ModuleBeanX module = data.getModule();
                    // Only status 4 with a module sets the label and ids; any other status leaves
                    // the earlier label, ids and row visibility as they were.
                    if (status == 4 && module != null) {
                        //文字加下划线
                        tvSubjectGrade.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                        tvSubjectGrade.setText("【"+module.getSubject().getName() + " " + module.getModule().getName()+"】");
                        subjectId = module.getSubject().getId();
                        moduleId = module.getModule().getId();
                        // initViews makes the button visible, so the row normally appears as soon
                        // as status 4 arrives.
                        if (tvOpenAiStudy.getVisibility() == View.VISIBLE) {
                            llSubjectGrade.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
        // Without a token the VIP check is skipped and vip keeps its current value.
        token = com.valrira.mmce.net.TokenStore.getTokenStore().getToken();
        if (token != null) {
            loadVipStatus();
        }
    }

    public final void loadVipStatus() {
        apiService.getUsetVip(token).enqueue(new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(Call<BaseResponse> call, BaseResponse result) {
                // The raw BaseResponse gives untyped data; its toString must be JSON object text
                // with an is_vip boolean. A missing key or bad text throws JSONException, which is
                // caught, so vip stays unchanged.
                Object data = result.getData();
                try {
                    JSONObject resultJSON = new JSONObject(data.toString());
                    vip = resultJSON.getBoolean("is_vip");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }


    @Override
    public void initListeners() {
        tvOpenAiStudy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // VIP with status 4 opens matching for the chosen module, VIP with any other
                // status opens subject choice, and non-VIP opens the dialog.
                if (vip){
                    if (status == 4) {
                        Intent matchIntent = new Intent(context, AIPracticeMatchActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("mid", moduleId);
                        matchIntent.putExtras(bundle);
                        // The request codes 5018, 5019 and 5026 tell apart the screens started
                        // from here.
                        startActivityForResult(matchIntent, 5018);
                    } else {
                        startActivityForResult(new Intent(context,AISubjectChooseActivity.class),5019);
                    }
                }else {
                    if (dialog == null) {
                        View dialogInflate = LayoutInflater.from(context).inflate(R.layout.dialog_first_in_ai_vip, null, false);
                        TextView tvDialogCancel = dialogInflate.findViewById(R.id.tv_dialog_cancel);
                        TextView tvDialogSubmit = dialogInflate.findViewById(R.id.tv_dialog_submit);
                        tvDialogCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // dialog is assigned below before the user can tap either button,
                                // so it is set by the time this runs.
                                dialog.cancel();
                            }
                        });
                        tvDialogSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivityForResult(new Intent(context, OpenVipActivity.class), 5026);
                                dialog.cancel();
                            }
                        });
                        MyDailogBuilder builder = new MyDailogBuilder(context);
                        builder.setCustomView(dialogInflate, true);
                        builder.setWidthRatio(0.86f);
                        // Not cancelable, so only the two buttons close it.
                        builder.setCancelable(false);
                        builder.createDialog();
                        dialog = builder.showDialog();
                    } else {
                        dialog.show();
                    }
                }

            }
        });
        tvSubjectGrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent subjectChooseIntent = new Intent(context, AISubjectChooseActivity.class);
                Bundle bundle = new Bundle();
                // The label is clickable only once shown, and it is shown only after status 4 has
                // set both ids.
                bundle.putString("sid", subjectId);
                bundle.putString("mid", moduleId);
                subjectChooseIntent.putExtras(bundle);
                startActivityForResult(subjectChooseIntent, 5019);
            }
        });
    }

    @Override
    public void onVisible(boolean isVisible) {
        // Reloading on every show picks up subject or VIP changes made in other screens.
        if (isVisible) {
            loadData();
        }
    }

    @Override
    public void onResult(RequestResult<StatusBean> result) {
        StatusBean statusBean = result.data;
        // The contents of the StatusBean are not read; any non-null value triggers a reload.
        if (statusBean != null) {
            loadData();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Compares the result code, not the request code. Any returning screen that sets 5026 sets
        // vip to true without asking the server again.
        if (resultCode==5026){
            vip=true;
            Intent subjectChooseIntent = new Intent(context, AISubjectChooseActivity.class);
            startActivityForResult(subjectChooseIntent,5019);
        }

    }
}
