/*
 * Sets a TextView's text and can color one half-open range of it with the given span.
 */
package app.util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

/**
 * 给TextView设置内容，并可把[start,end)一段标上颜色（如“回复 xxx：”）
 */
public class RichTextHelper {

    public static void setRichText(TextView textView, CharSequence content, ForegroundColorSpan colorSpan, int start, int end) {
        if (content == null) {
            content = "";
        }
        // An invalid range falls back to plain text instead of throwing. For content of length 10,
        // end 10 is colored and end 11 is not; end equal to start also means no color.
        if (colorSpan == null || start < 0 || end <= start || end > content.length()) {
            textView.setText(content);
            return;
        }
        SpannableString spannable = new SpannableString(content);
        spannable.setSpan(colorSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannable);
    }
}
