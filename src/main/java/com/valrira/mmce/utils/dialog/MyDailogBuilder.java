/*
 * Builds and shows an AlertDialog whose whole window is replaced by one inflated layout, which
 * holds an optional title, a message or custom content view, and up to two buttons. Setters change
 * the bound views and fields and return the builder for chaining. createDialog then makes the
 * dialog and applies cancelability and keyboard hiding, and showDialog shows it, swaps in the
 * content view and sizes the window. cancelable and hideKeyboardOnDismiss are read in
 * createDialog, so set them before calling it; showDialog needs createDialog to have run first
 * because it uses the dialog field.
 */
package com.valrira.mmce.utils.dialog;

import com.valrira.mmce.R;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class MyDailogBuilder {

    public AlertDialog.Builder builder = null;
    /**
     * Stays null until createDialog runs; the default button handlers check it before dismissing.
     */
    public AlertDialog dialog = null;
    //内容区
    public View contentView = null;
    //viewholder，内容区的一些view集合
    public MyDailogBuilder.ViewHolder holder = null;

    /**
     * A non-null listener tells showConfirmButton and showCancelButton not to install their
     * default dismiss handler, so a handler set by setCancelButton or setConfirmButton survives.
     */
    public CancelListener cancelListener = null;
    public ConfirmListener confirmListener = null;

    /**
     * Called with the dialog when the button is clicked; the dialog is not dismissed unless the
     * callback dismisses it.
     */
    public interface CancelListener {
        void onClick2(AlertDialog dialog);
    }

    public interface ConfirmListener {
        void onClick3(AlertDialog dialog);
    }

    //宽度占屏幕比例
    public float widthRatio;
    //整体布局对齐方式
    public int gravity;

    public Context context;
    //是否确认按钮高亮
    public boolean confirmHighlighted = false;
    //是否可取消
    public boolean cancelable = true;
    //消失时是否收起键盘
    public boolean hideKeyboardOnDismiss =false;

    public MyDailogBuilder(Context context) {
        this(context, R.style.MyDialogBuilderTheme);
    }

    public MyDailogBuilder(Context context, int themeResId) {
        this.context = context;
        builder = new AlertDialog.Builder(context, themeResId);
        // Inflated without a parent so that showDialog can later make it the window's content.
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_my_builder, null);
        holder = new MyDailogBuilder.ViewHolder(contentView);
        widthRatio = 0.8f;
        gravity = Gravity.CENTER;
    }

    public static class ViewHolder {
        public LinearLayout llRoot;
        public TextView tvIcon;
        public TextView tvTitle;
        public TextView tvContent;
        public LinearLayout llContent;
        public Button btnCancel;
        public Button btnConfirm;
        public LinearLayout llButtons;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /*
   * 自定义中部内容区，如果传入的view需要自定义页边距，需要把是否自定义的标志位传true
   * */
    public MyDailogBuilder setCustomView(View contentView, boolean useCustomMargin) {
        // Whatever the content area held is dropped, so only the last view passed stays. With
        // useCustomMargin the root also loses its padding and background, so the given view can
        // reach the dialog edges.
        holder.llContent.removeAllViews();
        if (useCustomMargin) {
            holder.llRoot.setPadding(0, 0, 0, 0);
            holder.llRoot.setBackground(null);
        }
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        holder.llContent.addView(contentView, lp);
        return this;
    }

    /*
    *展示按钮以及设置按钮的点击事件
    */
    public MyDailogBuilder showConfirmButton() {
        holder.btnConfirm.setVisibility(View.VISIBLE);
        // Without a listener, a click only dismisses the dialog, and only if it exists and is
        // showing.
        if(confirmListener==null){
            holder.btnConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialog!=null&&dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            });
        }
        // Styling waits until both buttons are visible, and whichever of showConfirmButton and
        // showCancelButton runs second applies it, so the call order does not matter. Cancel turns
        // gray, and confirm turns red when confirmHighlighted is set and blue otherwise.
        if (holder.btnCancel.getVisibility() == View.VISIBLE) {
            holder.btnCancel.setBackgroundResource(R.drawable.btn_roundrect_gray_angle10_selector);
            holder.btnConfirm.setBackgroundResource(confirmHighlighted ? R.drawable.btn_roundrect_warnred_angle10_selector : R.drawable.btn_roundrect_blue_angle7_5_selector);
        }
        return this;
    }

    public MyDailogBuilder setMessage(String message) {
        holder.tvContent.setText(message);
        return this;
    }

    public MyDailogBuilder setTitle(String title) {
        holder.tvTitle.setVisibility(View.VISIBLE);
        holder.tvTitle.setText(title);
        return this;
    }

    /*
    *调用show时调用此方法将dialog创建
    */
    public MyDailogBuilder createDialog() {
        dialog = builder.create();
        // A cancelable dialog also closes on a touch outside it; a non-cancelable one ignores both
        // the back key and outside touches.
        dialog.setCancelable(cancelable);
        if(cancelable)dialog.setCanceledOnTouchOutside(true);
        if(hideKeyboardOnDismiss)
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    // Hides the soft keyboard using the window token of whichever view had focus
                    // in the dialog, and does nothing when no view has focus. With an Activity
                    // context it goes through runOnUiThread; otherwise it runs directly on the
                    // calling thread.
                    Runnable hideTask = new Runnable() {
                        @Override
                        public void run() {
                            InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                            View focusView = dialog.getCurrentFocus();
                            if (inputMethodManager != null && focusView != null)
                                inputMethodManager.hideSoftInputFromWindow(focusView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        }
                    };
                    if (context instanceof Activity)
                        ((Activity)context).runOnUiThread(hideTask);
                    else
                        hideTask.run();
                }
            });
        return this;
    }

    /*
    *建立对话框
    */
    public AlertDialog showDialog() {
        // AlertDialog installs its own layout when it is first shown, so the content view is set
        // after show() in order to replace it.
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(contentView);
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(gravity);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // The width is a share of the screen width: for example, 1080 px at the default 0.8 gives
        // 864 px. The height stays as the window had it.
        lp.width = (int) (dm.widthPixels * widthRatio);
        window.setAttributes(lp);
        // Clearing these flags lets the dialog window take focus and bring up the soft keyboard
        // for input fields in a custom view.
        if(hideKeyboardOnDismiss)
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM|WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        return dialog;
    }

    /*
*展示按钮以及设置按钮的点击事件
*/
    public MyDailogBuilder showCancelButton() {
        holder.btnCancel.setVisibility(View.VISIBLE);
        if(cancelListener==null){
            holder.btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialog!=null&&dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            });
        }
        if (holder.btnConfirm.getVisibility() == View.VISIBLE) {
            holder.btnCancel.setBackgroundResource(R.drawable.btn_roundrect_gray_angle10_selector);
            holder.btnConfirm.setBackgroundResource(confirmHighlighted ? R.drawable.btn_roundrect_warnred_angle10_selector : R.drawable.btn_roundrect_blue_angle7_5_selector);
        }
        return this;
    }

    public MyDailogBuilder setConfirmText(String text) {
        holder.btnConfirm.setText(text);
        showConfirmButton();
        return this;
    }

    public MyDailogBuilder setCancelText(String text) {
        holder.btnCancel.setText(text);
        showCancelButton();
        return  this;
    }

    /**
     * The listener is stored before setCancelText runs, so showCancelButton sees it and leaves
     * this click handler in place.
     */
    public MyDailogBuilder setCancelButton(String text, CancelListener listener) {
        cancelListener = listener;
        holder.btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelListener.onClick2(dialog);
            }
        });
        setCancelText(text);
        return this;
    }

    public MyDailogBuilder setConfirmButton(String text, ConfirmListener listener) {
        confirmListener = listener;
        holder.btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmListener.onClick3(dialog);
            }
        });
        setConfirmText(text);
        return this;
    }

    public MyDailogBuilder setConfirmButtonHighlighted(String text, ConfirmListener listener, boolean highlight) {
        // Set before setConfirmButton so that the styling pass inside it reads the new value.
        confirmHighlighted = highlight;
        setConfirmButton(text, listener);
        return this;
    }

    public MyDailogBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public MyDailogBuilder setWidthRatio(float ratio) {
        // Both ends of the range are allowed, and a ratio of 0 gives a zero-width window.
        if (ratio < 0 || ratio > 1) {
            throw new IllegalStateException("宽度必须为0f~1f，表示占屏幕宽度的比例");
        }
        widthRatio = ratio;
        return this;
    }

    /**
     * Applied to the window only in showDialog, so it must be set before that call.
     */
    public MyDailogBuilder setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }
}
