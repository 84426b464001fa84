/*
 * Parses a raw payment result string of the form key={value};key={value} with one regex and keeps
 * only the resultStatus and memo values. Other keys are skipped, and a key that never appears
 * leaves its getter returning null.
 */
package app.util;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 支付宝同步返回结果解析
 * 格式：resultStatus={9000};memo={...};result={...}
 */
public class AlipayResult {

    /**
     * A value is matched lazily up to a closing brace that is followed by the next ;key={ or by
     * the end of the input, so a value may contain braces: in resultStatus={9000};result={a}b} the
     * result value is a}b.
     */
    private static final Pattern ITEM = Pattern.compile("(\\w+)=\\{(.*?)\\}(?=;\\w+=\\{|$)", Pattern.DOTALL);

    private String resultStatus;
    private String memo;

    public AlipayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        Matcher matcher = ITEM.matcher(rawResult);
        while (matcher.find()) {
            if ("resultStatus".equals(matcher.group(1))) {
                resultStatus = matcher.group(2);
            } else if ("memo".equals(matcher.group(1))) {
                memo = matcher.group(2);
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getMemo() {
        return memo;
    }
}
