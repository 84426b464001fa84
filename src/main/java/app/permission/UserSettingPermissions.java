/*
 * Gates the user-settings camera and album actions behind runtime permissions. Request code 5
 * covers camera plus storage, and code 6 covers storage alone. requestCameraPermissions and
 * requestStoragePermissions each either act at once, pass a weakly held request object to a
 * rationale, or open the system prompt. handleUserSettingResult routes on the same codes to
 * openCamera, onAlbumPermissionGranted, or the denied hooks. Denials that would still show a
 * rationale trigger nothing, and both request objects ignore cancel.
 */
package app.permission;

import android.content.Context;
import android.support.v4.app.ActivityCompat;

import com.valrira.mmce.activity.UserSettingActivity;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

public final class UserSettingPermissions {

    /**
     * Camera use also needs both storage permissions, so all three travel together and
     * grantResults follows this order.
     */
    public static final String[] cameraPermissions = new String[]{"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
    public static final String[] storagePermissions = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    public static String[] getCameraPermissions() {
        return cameraPermissions;
    }

    public static String[] getStoragePermissions() {
        return storagePermissions;
    }

    /**
     * When all three are held it opens the camera directly. When a rationale is due it passes a
     * UserSettingCameraRequest to the activity. Otherwise it asks with code 5, which the result
     * handler matches.
     */
    public static void requestCameraPermissions(UserSettingActivity userSettingActivity) {
        if (PermissionUtils.hasSelfPermissions((Context) userSettingActivity, cameraPermissions)) {
            userSettingActivity.openCamera();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(userSettingActivity, cameraPermissions)) {
            userSettingActivity.showCameraPermissionRationale(new UserSettingCameraRequest(userSettingActivity));
        } else {
            ActivityCompat.requestPermissions(userSettingActivity, cameraPermissions, 5);
        }
    }

    /**
     * Same flow for storage alone with code 6, ending in onAlbumPermissionGranted when already
     * held.
     */
    public static void requestStoragePermissions(UserSettingActivity userSettingActivity) {
        if (PermissionUtils.hasSelfPermissions((Context) userSettingActivity, storagePermissions)) {
            userSettingActivity.onAlbumPermissionGranted();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(userSettingActivity, storagePermissions)) {
            userSettingActivity.showAlbumPermissionRationale(new UserSettingStorageRequest(userSettingActivity));
        } else {
            ActivityCompat.requestPermissions(userSettingActivity, storagePermissions, 6);
        }
    }

    public static void handleUserSettingResult(UserSettingActivity userSettingActivity, int requestCode, int[] grantResults) {
        // Code 5 is handled in the outer else branch and code 6 in the nested branch; other codes
        // return.
        if (requestCode != 5) {
            if (requestCode != 6) return;
            // True only when the target is below 23 and storage is still missing. For example,
            // targetSdkVersion 22 without storage returns here without calling any hook.
            if (!(userSettingActivity.getApplicationInfo().targetSdkVersion >= 23 || PermissionUtils.hasSelfPermissions((Context) userSettingActivity, storagePermissions))) {
                return;
            }
            if (PermissionUtils.verifyPermissions(grantResults)) {
                userSettingActivity.onAlbumPermissionGranted();
            } else if (!PermissionUtils.shouldShowRequestPermissionRationale(userSettingActivity, storagePermissions)) {
                userSettingActivity.showAlbumPermissionDenied();
            }
        } else {
            if (userSettingActivity.getApplicationInfo().targetSdkVersion < 23 && !PermissionUtils.hasSelfPermissions((Context) userSettingActivity, cameraPermissions)) {
                return;
            }
            // Every listed permission must be granted; storage denied with camera granted still
            // falls to the denial checks.
            if (PermissionUtils.verifyPermissions(grantResults)) {
                userSettingActivity.openCamera();
            } else if (!PermissionUtils.shouldShowRequestPermissionRationale(userSettingActivity, cameraPermissions)) {
                userSettingActivity.showCameraPermissionDenied();
            }
        }
    }

    /**
     * Passed to showAlbumPermissionRationale; proceed re-asks with code 6 only while the activity
     * is alive.
     */
    public static final class UserSettingStorageRequest implements PermissionRequest {
        public final WeakReference<UserSettingActivity> activityRef;

        public UserSettingStorageRequest(UserSettingActivity userSettingActivity) {
            this.activityRef = new WeakReference(userSettingActivity);
        }

        @Override
        public void proceed() {
            UserSettingActivity userSettingActivity = this.activityRef.get();
            if (userSettingActivity == null) {
                return;
            }
            ActivityCompat.requestPermissions(userSettingActivity, getStoragePermissions(), 6);
        }

        @Override
        public void cancel() {
        }
    }

    public static final class UserSettingCameraRequest implements PermissionRequest {
        public final WeakReference<UserSettingActivity> activityRef;

        public UserSettingCameraRequest(UserSettingActivity userSettingActivity) {
            this.activityRef = new WeakReference(userSettingActivity);
        }

        @Override
        public void proceed() {
            UserSettingActivity userSettingActivity = this.activityRef.get();
            if (userSettingActivity == null) {
                return;
            }
            // Code 5 sends the result back into the camera branch of handleUserSettingResult.
            ActivityCompat.requestPermissions(userSettingActivity, getCameraPermissions(), 5);
        }

        @Override
        public void cancel() {
        }
    }
}
