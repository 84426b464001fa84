/*
 * Guards course downloads behind storage permissions and carries the chosen course bean across the
 * asynchronous permission prompt. requestSyncCourse downloads at once when both permissions are
 * held. Otherwise it stores a SyncCourseRequest in the static pendingRequest and asks the system
 * with code 4. handleSyncCourseResult then grants that stored request, which downloads the saved
 * bean, and clears the field once it gets past its early returns.
 */
package app.permission;

import android.content.Context;
import android.support.v4.app.ActivityCompat;

import com.valrira.mmce.activity.SyncCourseActivity;
import com.valrira.mmce.bean.SynCourseBean;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

public final class SyncCoursePermissions {

    public static final String[] storagePermissions = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
    // Request waiting for the permission result
    public static GrantableRequest pendingRequest;

    public static String[] getStoragePermissions() {
        return storagePermissions;
    }

    public static void requestSyncCourse(SyncCourseActivity syncCourseActivity, SynCourseBean synCourseBean) {
        if (PermissionUtils.hasSelfPermissions((Context) syncCourseActivity, storagePermissions)) {
            syncCourseActivity.requestDownload(synCourseBean);
            return;
        }
        // Stored before the system call so the result handler can find it. A second call before
        // the result arrives replaces the first, and only the latest bean is downloaded.
        pendingRequest = new SyncCourseRequest(syncCourseActivity, synCourseBean);
        ActivityCompat.requestPermissions(syncCourseActivity, storagePermissions, 4);
    }

    public static void handleSyncCourseResult(SyncCourseActivity syncCourseActivity, int requestCode, int[] grantResults) {
        if (requestCode != 4) return;
        // Targets below 23 still lacking storage return early, leaving pendingRequest set.
        if (syncCourseActivity.getApplicationInfo().targetSdkVersion < 23 && !PermissionUtils.hasSelfPermissions((Context) syncCourseActivity, storagePermissions)) {
            return;
        }
        // All entries must be granted; when pendingRequest is null nothing is downloaded.
        if (PermissionUtils.verifyPermissions(grantResults)) {
            if (pendingRequest != null) {
                pendingRequest.grant();
            }
        } else if (!PermissionUtils.shouldShowRequestPermissionRationale(syncCourseActivity, storagePermissions)) {
            syncCourseActivity.showStoragePermissionDenied();
        }
        // Cleared after each handled result so a later grant cannot replay an old bean.
        pendingRequest = null;
    }

    public static final class SyncCourseRequest implements GrantableRequest {
        /**
         * Captured at request time and passed unchanged to requestDownload when the request is
         * granted.
         */
        public final SynCourseBean bean;
        public final WeakReference<SyncCourseActivity> activityRef;

        public SyncCourseRequest(SyncCourseActivity syncCourseActivity, SynCourseBean synCourseBean) {
            this.activityRef = new WeakReference(syncCourseActivity);
            this.bean = synCourseBean;
        }

        @Override
        public void proceed() {
            SyncCourseActivity syncCourseActivity = this.activityRef.get();
            if (syncCourseActivity == null) {
                return;
            }
            // Asks again with code 4, whose result is again routed through handleSyncCourseResult.
            ActivityCompat.requestPermissions(syncCourseActivity, getStoragePermissions(), 4);
        }

        @Override
        public void grant() {
            SyncCourseActivity syncCourseActivity = this.activityRef.get();
            if (syncCourseActivity == null) {
                return;
            }
            syncCourseActivity.requestDownload(this.bean);
        }

        @Override
        public void cancel() {
        }
    }
}
