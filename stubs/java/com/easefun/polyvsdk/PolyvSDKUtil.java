// Stand-in for the Polyv video SDK (com.easefun.polyvsdk): small helpers (time, HTTP GET, stack traces).
package com.easefun.polyvsdk;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

public class PolyvSDKUtil {

    public static int formatToSecond(int hours, int minutes, int seconds) {
        return hours * 3600 + minutes * 60 + seconds;
    }

    // GET 请求，成功返回响应文本，失败返回 null 并把原因记入 errorList / detailList
    public static String getUrl2String(String url, int connectTimeout, int readTimeout,
                                       ArrayList<String> errorList, ArrayList<String> detailList) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(connectTimeout);
            conn.setReadTimeout(readTimeout);
            int code = conn.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                errorList.add(url + " response code " + code);
                return null;
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            in.close();
            return out.toString("UTF-8");
        } catch (Exception e) {
            errorList.add(url + " " + e);
            detailList.add(getExceptionFullMessage(e));
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    public static String getExceptionFullMessage(Throwable e) {
        return getExceptionFullMessage(e, -1);
    }

    // maxLength < 0 不截断
    public static String getExceptionFullMessage(Throwable e, int maxLength) {
        StringWriter writer = new StringWriter();
        e.printStackTrace(new PrintWriter(writer));
        String message = writer.toString();
        return maxLength < 0 || message.length() <= maxLength ? message : message.substring(0, maxLength);
    }
}
