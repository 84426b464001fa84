/*
 * Asks for storage, camera and phone-state permissions before the splash timer starts. The timer
 * runs at once when all four are held. Otherwise it starts only after the result for request code
 * 1 comes back fully granted.
 */
package app.permission;

import android.content.Context;
import android.support.v4.app.ActivityCompat;

import com.valrira.mmce.activity.SplashActivity;

import permissions.dispatcher.PermissionUtils;

public final class SplashPermissions {

    /**
     * The order of this array is the order of entries in grantResults.
     */
    public static final String[] splashPermissions = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA", "android.permission.READ_PHONE_STATE"};

    public static void requestSplashPermissions(SplashActivity splashActivity) {
        if (PermissionUtils.hasSelfPermissions((Context) splashActivity, splashPermissions)) {
            splashActivity.startSplashTimer();
        } else {
            ActivityCompat.requestPermissions(splashActivity, splashPermissions, 1);
        }
    }

    public static void handleSplashResult(SplashActivity splashActivity, int requestCode, int[] grantResults) {
        if (requestCode != 1) return;
        // For targets below 23 with the permissions still missing, the result is dropped. Any
        // denial also leaves the timer unstarted, since no other branch follows.
        if (splashActivity.getApplicationInfo().targetSdkVersion < 23 && !PermissionUtils.hasSelfPermissions((Context) splashActivity, splashPermissions)) {
            return;
        }
        if (PermissionUtils.verifyPermissions(grantResults)) {
            splashActivity.startSplashTimer();
        }
    }
}
