/*
 * Gates the feedback screen's camera and album actions behind runtime permissions. Request code 2
 * covers camera plus storage, and code 3 covers storage alone. Each request method either proceeds
 * at once, defers to a rationale through a request object, or asks the system.
 * handleSubmitFeedResult splits on the same two codes and calls the matching granted or denied
 * hook. A denial that still allows a rationale produces no callback, and the request objects'
 * cancel does nothing, so the screen simply stays as it was.
 */
package app.permission;

import android.content.Context;
import android.support.v4.app.ActivityCompat;

import com.valrira.mmce.activity.SubmitFeedActivity;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

public final class SubmitFeedPermissions {

    /**
     * Camera use also needs both storage permissions, so all three are checked and requested
     * together.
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
     * When all three are held it goes straight to onCameraPermissionGranted. When a rationale is
     * due it hands a SubmitFeedCameraRequest to the activity. Otherwise the system prompt uses
     * code 2, which the result handler matches.
     */
    public static void requestCameraPermissions(SubmitFeedActivity submitFeedActivity) {
        if (PermissionUtils.hasSelfPermissions((Context) submitFeedActivity, cameraPermissions)) {
            submitFeedActivity.onCameraPermissionGranted();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(submitFeedActivity, cameraPermissions)) {
            submitFeedActivity.showCameraRationale(new SubmitFeedCameraRequest(submitFeedActivity));
        } else {
            ActivityCompat.requestPermissions(submitFeedActivity, cameraPermissions, 2);
        }
    }

    /**
     * Same three-way flow as the camera path, but for storage only and with code 3, ending in the
     * album hooks.
     */
    public static void requestStoragePermissions(SubmitFeedActivity submitFeedActivity) {
        if (PermissionUtils.hasSelfPermissions((Context) submitFeedActivity, storagePermissions)) {
            submitFeedActivity.onAlbumPermissionGranted();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(submitFeedActivity, storagePermissions)) {
            submitFeedActivity.showAlbumRationale(new SubmitFeedStorageRequest(submitFeedActivity));
        } else {
            ActivityCompat.requestPermissions(submitFeedActivity, storagePermissions, 3);
        }
    }

    public static void handleSubmitFeedResult(SubmitFeedActivity submitFeedActivity, int requestCode, int[] grantResults) {
        // Code 2 is handled in the outer else branch and code 3 in the nested branch; any other
        // code returns.
        if (requestCode != 2) {
            if (requestCode != 3) return;
            // Targets below 23 that still lack storage get no callback at all.
            if (submitFeedActivity.getApplicationInfo().targetSdkVersion < 23 && !PermissionUtils.hasSelfPermissions((Context) submitFeedActivity, storagePermissions)) {
                return;
            }
            if (PermissionUtils.verifyPermissions(grantResults)) {
                submitFeedActivity.onAlbumPermissionGranted();
            } else if (!PermissionUtils.shouldShowRequestPermissionRationale(submitFeedActivity, storagePermissions)) {
                submitFeedActivity.showAlbumPermissionDenied();
            }
        } else {
            if (submitFeedActivity.getApplicationInfo().targetSdkVersion < 23 && !PermissionUtils.hasSelfPermissions((Context) submitFeedActivity, cameraPermissions)) {
                return;
            }
            // Every entry of grantResults must be granted; a camera grant with storage denied
            // still counts as a denial.
            if (PermissionUtils.verifyPermissions(grantResults)) {
                submitFeedActivity.onCameraPermissionGranted();
            } else if (!PermissionUtils.shouldShowRequestPermissionRationale(submitFeedActivity, cameraPermissions)) {
                submitFeedActivity.showCameraPermissionDenied();
            }
        }
    }

    /**
     * Given to showCameraRationale; the activity calls proceed to re-ask or cancel to drop the
     * request.
     */
    public static final class SubmitFeedCameraRequest implements PermissionRequest {
        public final WeakReference<SubmitFeedActivity> activityRef;

        public SubmitFeedCameraRequest(SubmitFeedActivity submitFeedActivity) {
            this.activityRef = new WeakReference(submitFeedActivity);
        }

        @Override
        public void proceed() {
            SubmitFeedActivity submitFeedActivity = this.activityRef.get();
            if (submitFeedActivity == null) {
                return;
            }
            // Re-issues code 2, so the result comes back through handleSubmitFeedResult just like
            // a direct request.
            ActivityCompat.requestPermissions(submitFeedActivity, getCameraPermissions(), 2);
        }

        @Override
        public void cancel() {
        }
    }

    public static final class SubmitFeedStorageRequest implements PermissionRequest {
        public final WeakReference<SubmitFeedActivity> activityRef;

        public SubmitFeedStorageRequest(SubmitFeedActivity submitFeedActivity) {
            this.activityRef = new WeakReference(submitFeedActivity);
        }

        @Override
        public void proceed() {
            SubmitFeedActivity submitFeedActivity = this.activityRef.get();
            if (submitFeedActivity == null) {
                return;
            }
            // Uses code 3 so the result lands in the album branch of the handler.
            ActivityCompat.requestPermissions(submitFeedActivity, getStoragePermissions(), 3);
        }

        @Override
        public void cancel() {
        }
    }
}
