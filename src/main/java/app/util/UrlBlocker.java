/*
 * Decides whether a WebView request URL should get an empty response by comparing its lowercased
 * host with a fixed list of entries.
 */
package app.util;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

/**
 * 题目WebView的请求拦截：广告、统计类地址返回空响应
 */
public class UrlBlocker {

    private static final String[] BLOCKED_HOSTS = {
            "googlesyndication.com", "doubleclick.net", "googleadservices.com", "google-analytics.com",
            "pos.baidu.com", "cpro.baidu.com", "hm.baidu.com", "cnzz.com", "51.la",
            "adservice", "adsystem", "admaster", "miaozhen.com", "mediav.com", "tanx.com"
    };

    public static boolean isBlocked(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        if (host == null) {
            return false;
        }
        host = host.toLowerCase();
        for (String blocked : BLOCKED_HOSTS) {
            // Entries with a dot match the host exactly or as a dot-bounded suffix, so ab.com
            // matches x.ab.com but not xab.com. Entries without a dot match anywhere in the host
            // as a substring.
            if (host.equals(blocked) || host.endsWith("." + blocked) || (!blocked.contains(".") && host.contains(blocked))) {
                return true;
            }
        }
        return false;
    }
}
