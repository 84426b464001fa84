/*
 * Guards episode downloads on the video detail screen behind storage permissions, keeping the
 * chosen position and flag across the prompt. requestVideoDetail downloads at once when both
 * permissions are held. Otherwise it stores a VideoDetailRequest in the static pendingRequest and
 * either shows it in a rationale dialog or asks the system with code 7. handleVideoDetailResult
 * grants the stored request on success, shows a dialog after a denial with no rationale pending,
 * and then clears the field.
 */
package app.permission;

import android.content.Context;
import android.support.v4.app.ActivityCompat;

import com.valrira.mmce.activity.VideoDetailActivity;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

public final class VideoDetailPermissions {

    public static final String[] storagePermissions = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
    // Request waiting for the permission result
    public static GrantableRequest pendingRequest;

    public static String[] getStoragePermissions() {
        return storagePermissions;
    }

    public static void requestVideoDetail(VideoDetailActivity videoDetailActivity, int position, boolean enabled) {
        if (PermissionUtils.hasSelfPermissions((Context) videoDetailActivity, storagePermissions)) {
            videoDetailActivity.downloadEpisodeFor(position, enabled);
            return;
        }
        // Stored before both branches, so the rationale dialog and the later result handler share
        // the same object. A newer call replaces an older pending one.
        pendingRequest = new VideoDetailRequest(videoDetailActivity, position, enabled);
        if (PermissionUtils.shouldShowRequestPermissionRationale(videoDetailActivity, storagePermissions)) {
            // The activity's dialog is expected to call proceed, which re-asks with code 7, or
            // cancel, which does nothing.
            videoDetailActivity.showPermissionRequestDialog(pendingRequest);
        } else {
            ActivityCompat.requestPermissions(videoDetailActivity, storagePermissions, 7);
        }
    }

    public static void handleVideoDetailResult(VideoDetailActivity videoDetailActivity, int requestCode, int[] grantResults) {
        if (requestCode != 7) return;
        // Targets below 23 that still lack storage return here, leaving pendingRequest untouched.
        if (videoDetailActivity.getApplicationInfo().targetSdkVersion < 23 && !PermissionUtils.hasSelfPermissions((Context) videoDetailActivity, storagePermissions)) {
            return;
        }
        // Only when every entry is granted is the saved download replayed through grant.
        if (PermissionUtils.verifyPermissions(grantResults)) {
            if (pendingRequest != null) {
                pendingRequest.grant();
            }
        } else if (!PermissionUtils.shouldShowRequestPermissionRationale(videoDetailActivity, storagePermissions)) {
            videoDetailActivity.showPermissionDeniedDialog();
        }
        // Reset after each handled result so a stale position is never downloaded by a later
        // grant.
        pendingRequest = null;
    }

    public static final class VideoDetailRequest implements GrantableRequest {
        /**
         * Episode position and flag as given to requestVideoDetail, passed back unchanged to
         * downloadEpisodeFor.
         */
        public final int position;
        public final boolean enabled;
        public final WeakReference<VideoDetailActivity> activityRef;

        public VideoDetailRequest(VideoDetailActivity videoDetailActivity, int position, boolean enabled) {
            this.activityRef = new WeakReference(videoDetailActivity);
            this.position = position;
            this.enabled = enabled;
        }

        @Override
        public void proceed() {
            VideoDetailActivity videoDetailActivity = this.activityRef.get();
            if (videoDetailActivity == null) {
                return;
            }
            ActivityCompat.requestPermissions(videoDetailActivity, getStoragePermissions(), 7);
        }

        @Override
        public void grant() {
            VideoDetailActivity videoDetailActivity = this.activityRef.get();
            if (videoDetailActivity == null) {
                return;
            }
            // Does nothing if the activity has already been collected, so the download is skipped
            // rather than run against a dead screen.
            videoDetailActivity.downloadEpisodeFor(this.position, this.enabled);
        }

        @Override
        public void cancel() {
        }
    }
}
