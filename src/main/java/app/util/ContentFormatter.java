/*
 * Styles and cleans display text, and offers a few view helpers. The two highlight methods wrap
 * the input in a SpannableString and pass each chosen range to setSpan. For null or empty input
 * they return an unstyled, possibly empty spannable. The other methods each stand alone.
 */
package app.util;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;

/**
 * 文本内容格式化
 */
public class ContentFormatter {

    /**
     * 把text里的target标成指定颜色和相对大小
     */
    public static CharSequence highlightText(String text, String target, int color, float scale) {
        SpannableString spannable = new SpannableString(text == null ? "" : text);
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(target)) {
            return spannable;
        }
        // Matches never overlap because the next search starts at the previous match's end: "aaa"
        // with target "aa" gets one span, covering 0 to 2.
        int start = text.indexOf(target);
        while (start >= 0) {
            int end = start + target.length();
            setSpan(spannable, start, end, color, scale);
            start = text.indexOf(target, end);
        }
        return spannable;
    }

    /**
     * 把text里的数字（含小数点）标成指定颜色和相对大小
     */
    public static CharSequence highlight(String text, int color, float scale) {
        SpannableString spannable = new SpannableString(text == null ? "" : text);
        if (TextUtils.isEmpty(text)) {
            return spannable;
        }
        int i = 0;
        while (i < text.length()) {
            if (Character.isDigit(text.charAt(i))) {
                int start = i;
                // A run starts at a digit and then takes digits and dots, so "共12.5元" styles
                // "12.5" while ".5" styles only "5".
                while (i < text.length() && (Character.isDigit(text.charAt(i)) || text.charAt(i) == '.')) {
                    i++;
                }
                setSpan(spannable, start, i, color, scale);
            } else {
                i++;
            }
        }
        return spannable;
    }

    private static void setSpan(SpannableString spannable, int start, int end, int color, float scale) {
        spannable.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (scale != 1.0F) {
            spannable.setSpan(new RelativeSizeSpan(scale), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * 测量View在不受限制时的宽度（用来画原价删除线）
     */
    public static int measureWidth(View view) {
        // UNSPECIFIED lets the view report its natural width; the call also replaces the view's
        // current measured size.
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
        return view.getMeasuredWidth();
    }

    /**
     * WebView的UserAgent后缀，网页据此识别App
     */
    public static String format(int versionCode) {
        return " CJKT_APP/" + versionCode;
    }

    public static boolean isEmpty(CharSequence text) {
        // trim removes only characters up to U+0020, so full-width spaces count as content.
        return text == null || text.toString().trim().length() == 0;
    }

    /**
     * 评论内容：把[微笑]这类表情码换成表情字符
     */
    public static CharSequence formatContent(String content) {
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        String result = content;
        // Codes are replaced in table order on the running result, so a later code can match text
        // that an earlier replacement produced.
        for (String[] emotion : EmotionInputHelper.EMOTIONS) {
            if (result.contains(emotion[0])) {
                result = result.replace(emotion[0], emotion[1]);
            }
        }
        return result;
    }

    /**
     * 设置View背景的透明度
     */
    public static void setAlpha(View view, float alpha) {
        Drawable background = view.getBackground();
        if (background != null) {
            // mutate keeps the change off other views that share this drawable's state; the cast
            // truncates, so alpha 0.5 gives 127.
            background.mutate().setAlpha((int) (alpha * 255));
        }
    }
}
