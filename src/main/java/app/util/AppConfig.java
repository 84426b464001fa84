/*
 * Holds two runtime switches: whether the installed package is debuggable, read from the
 * application flags, and a test-server flag that the login page can toggle. The test-server flag
 * lives only in memory, so it is false again after every process restart.
 */
package app.util;

import android.content.pm.ApplicationInfo;

import com.valrira.mmce.application.MyApplication;

/**
 * 应用运行配置：调试模式与测试服开关
 */
public class AppConfig {

    //当前是否连接测试服（登录页可切换）
    private static boolean testServer = false;

    /**
     * 可调试的安装包才显示内测功能
     */
    public static boolean isDebug() {
        // Returns false while getInstance still returns null.
        MyApplication app = MyApplication.getInstance();
        if (app == null) {
            return false;
        }
        return (app.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static boolean isTestServer() {
        return testServer;
    }

    public static void setTestServer(boolean isTestServer) {
        testServer = isTestServer;
    }
}
