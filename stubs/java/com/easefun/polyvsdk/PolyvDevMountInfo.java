// Stand-in for the Polyv video SDK (com.easefun.polyvsdk): storage paths and sizes (bytes).
package com.easefun.polyvsdk;

import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

public class PolyvDevMountInfo {
    private static final PolyvDevMountInfo instance = new PolyvDevMountInfo();

    public static PolyvDevMountInfo getInstance() {
        return instance;
    }

    // 可移除的 SD 卡（SECONDARY_STORAGE 中第一个存在的目录），没有时返回 ""
    public String getExternalSDCardPath() {
        String secondary = System.getenv("SECONDARY_STORAGE");
        if (!TextUtils.isEmpty(secondary)) {
            for (String path : secondary.split(":")) {
                if (new File(path).isDirectory()) {
                    return path;
                }
            }
        }
        return "";
    }

    public long getSDCardTotalSpace() {
        return new File(getExternalSDCardPath()).getTotalSpace();
    }

    public long getSDCardAvailSpace() {
        return new File(getExternalSDCardPath()).getUsableSpace();
    }

    // 内部存储（主共享存储）
    public String getInternalSDCardPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    public static long getTotalInternalMemorySize() {
        return Environment.getDataDirectory().getTotalSpace();
    }

    public static long getAvailableInternalMemorySize() {
        return Environment.getDataDirectory().getUsableSpace();
    }

    public boolean mkdirs(File dir) {
        return dir.isDirectory() || dir.mkdirs();
    }
}
