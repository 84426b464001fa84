/*
 * Shows a numeric code as a row of equal-width boxes, one character per box. A transparent,
 * cursorless EditText stretched over the boxes actually receives the typing. Each text change goes
 * from the TextWatcher to onCodeChanged, which redraws the boxes through showCode and then tells
 * the optional InputListener whether the code is full. The box count comes from android:maxLength,
 * default 4, and the same count caps the EditText's length.
 */
package com.valrira.mmce.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 验证码输入框：一排方格显示每一位数字，上面盖一个透明的 EditText 接收输入
 * 位数默认 4 位，布局里可用 android:maxLength 修改
 */
public class VerificationBoxView extends FrameLayout {

    /**
     * Looked up with obtainStyledAttributes; index 0 is maxLength.
     */
    private static final int[] ATTRS = {android.R.attr.maxLength};
    private static final int COLOR_NORMAL = 0xffdddddd;
    private static final int COLOR_FOCUS = 0xff3e8ef7;

    /**
     * Number of boxes and maximum code length; it is fixed once boxes has been sized from it.
     */
    private int boxCount;
    private TextView[] boxes;
    private EditText editText;
    private InputListener inputListener;

    public VerificationBoxView(Context context) {
        this(context, null);
    }

    public VerificationBoxView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerificationBoxView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        boxCount = 4;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, ATTRS, defStyleAttr, 0);
            boxCount = a.getInt(0, 4);
            a.recycle();
        }

        LinearLayout boxContainer = new LinearLayout(context);
        boxContainer.setOrientation(LinearLayout.HORIZONTAL);
        boxes = new TextView[boxCount];
        int gap = dp(10);
        for (int i = 0; i < boxCount; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            box.setTextColor(0xff333333);
            // Width 0 with weight 1 splits the row evenly; each box is 48dp tall.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, dp(48), 1);
            // Gaps go only between boxes, so 4 boxes get 3 gaps of 10dp.
            if (i > 0) {
                params.leftMargin = gap;
            }
            boxContainer.addView(box, params);
            boxes[i] = box;
        }
        addView(boxContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        editText = new EditText(context);
        // Background, text and cursor are all made invisible, so the digits show only in the boxes
        // while the EditText still covers the whole area for focus and taps.
        editText.setBackgroundColor(Color.TRANSPARENT);
        editText.setTextColor(Color.TRANSPARENT);
        editText.setCursorVisible(false);
        editText.setLongClickable(false);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Input stops at boxCount characters, so the code passed to onCodeChanged is at most
        // boxCount long.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(boxCount)});
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                onCodeChanged(s.toString());
            }
        });
        // Draws the empty state, so the first box is highlighted before any input.
        showCode("");
    }

    public void setInputEndListener(InputListener listener) {
        // Replaces any earlier listener; null turns callbacks off.
        inputListener = listener;
    }

    public EditText getEditText() {
        return editText;
    }

    /**
     * Runs after every edit, deletions included, and fires one pair of callbacks per call when a
     * listener is set.
     */
    private void onCodeChanged(String code) {
        showCode(code);
        if (inputListener == null) {
            return;
        }
        // Example with 4 boxes: typing 123 fires onInputIncomplete and then onCodeCleared; the
        // fourth digit fires onInputComplete and then onCodeEntered; deleting a digit afterwards
        // returns to the incomplete pair.
        if (code.length() == boxCount) {
            inputListener.onInputComplete(code);
            inputListener.onCodeEntered(code);
        } else {
            inputListener.onInputIncomplete(code);
            inputListener.onCodeCleared(code);
        }
    }

    // 每个方格显示一位，下一个要输入的方格高亮
    private void showCode(String code) {
        for (int i = 0; i < boxCount; i++) {
            boxes[i].setText(i < code.length() ? String.valueOf(code.charAt(i)) : "");
            // A fresh drawable for every box on each call, so only one box ever carries the focus
            // colour.
            GradientDrawable background = new GradientDrawable();
            background.setColor(Color.WHITE);
            background.setCornerRadius(dp(4));
            // The highlighted index is min(length, boxCount - 1). With 4 boxes, an empty code
            // highlights box 0, 12 highlights box 2, and a full 1234 keeps box 3 highlighted.
            background.setStroke(dp(1), i == Math.min(code.length(), boxCount - 1) ? COLOR_FOCUS : COLOR_NORMAL);
            boxes[i].setBackground(background);
        }
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * 输入回调：输满时 onInputComplete / onCodeEntered，未输满时 onInputIncomplete / onCodeCleared
     */
    public interface InputListener {
        /**
         * Every method has an empty default, so a listener overrides only the callbacks it needs.
         */
        default void onInputIncomplete(String code) {
        }

        default void onInputComplete(String code) {
        }

        default void onCodeEntered(String code) {
        }

        default void onCodeCleared(String code) {
        }
    }
}
