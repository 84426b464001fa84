// Stand-in for the Polyv video SDK (com.easefun.polyvsdk): bitrate names for the download dialog.
package com.easefun.polyvsdk;

public class BitRateEnum {

    // 清晰度 1..dfNum 的名称，下标 i 对应码率 i+1
    public static String[] getBitRateNameArray(int dfNum) {
        int count = Math.max(0, Math.min(dfNum, PolyvBitRate.chaoQing.getNum()));
        String[] names = new String[count];
        for (int i = 0; i < count; i++) {
            names[i] = PolyvBitRate.values()[i + 1].getName();
        }
        return names;
    }
}
