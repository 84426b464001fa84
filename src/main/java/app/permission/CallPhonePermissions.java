/*
 * Gates phone calls from the about screen behind the CALL_PHONE runtime permission and sends each
 * outcome back to that activity. requestCallPhone does one of three things: it calls at once, it
 * hands the activity a CallPhoneRequest so a rationale can be shown, or it asks the system with
 * request code 0. The activity must forward its permission result to handleCallPhoneResult, which
 * acts only on that same code 0. CallPhoneRequest holds the activity weakly, so a rationale that
 * outlives the activity does nothing.
 */
package app.permission;

import android.content.Context;
import android.support.v4.app.ActivityCompat;

import com.valrira.mmce.activity.AboutCJKTActivity;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

public final class CallPhonePermissions {

    /**
     * Single-entry array used both for the checks and for the system request; the getter returns
     * this same array instance.
     */
    public static final String[] callPhonePermissions = new String[]{"android.permission.CALL_PHONE"};

    public static String[] getCallPhonePermissions() {
        return callPhonePermissions;
    }

    /**
     * Cases are tried in order: already held calls at once, a due rationale lets the activity
     * decide through proceed or cancel, and otherwise the system prompt opens with code 0.
     */
    public static void requestCallPhone(AboutCJKTActivity aboutCJKTActivity) {
        if (PermissionUtils.hasSelfPermissions((Context) aboutCJKTActivity, callPhonePermissions)) {
            aboutCJKTActivity.callPhone();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(aboutCJKTActivity, callPhonePermissions)) {
            aboutCJKTActivity.showCallPhoneRationale(new CallPhoneRequest(aboutCJKTActivity));
        } else {
            ActivityCompat.requestPermissions(aboutCJKTActivity, callPhonePermissions, 0);
        }
    }

    public static void handleCallPhoneResult(AboutCJKTActivity aboutCJKTActivity, int requestCode, int[] grantResults) {
        // Results with other codes belong to other flows and are ignored.
        if (requestCode != 0) return;
        // True only for targets below 23 that still lack the permission. For example,
        // targetSdkVersion 22 with CALL_PHONE not held shows the toast without reading
        // grantResults.
        if (!(aboutCJKTActivity.getApplicationInfo().targetSdkVersion >= 23 || PermissionUtils.hasSelfPermissions((Context) aboutCJKTActivity, callPhonePermissions))) {
            aboutCJKTActivity.showCallPermissionDeniedToast();
        } else if (PermissionUtils.verifyPermissions(grantResults)) {
            aboutCJKTActivity.callPhone();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(aboutCJKTActivity, callPhonePermissions)) {
            aboutCJKTActivity.showCallPermissionDeniedToast();
        } else {
            aboutCJKTActivity.showPermissionDeniedDialog();
        }
    }

    public static final class CallPhoneRequest implements PermissionRequest {
        public final WeakReference<AboutCJKTActivity> activityRef;

        public CallPhoneRequest(AboutCJKTActivity aboutCJKTActivity) {
            this.activityRef = new WeakReference(aboutCJKTActivity);
        }

        @Override
        public void proceed() {
            // Null once the activity has been collected, in which case the request is dropped
            // silently.
            AboutCJKTActivity aboutCJKTActivity = this.activityRef.get();
            if (aboutCJKTActivity == null) {
                return;
            }
            ActivityCompat.requestPermissions(aboutCJKTActivity, getCallPhonePermissions(), 0);
        }

        @Override
        public void cancel() {
            AboutCJKTActivity aboutCJKTActivity = this.activityRef.get();
            if (aboutCJKTActivity == null) {
                return;
            }
            aboutCJKTActivity.showCallPermissionDeniedToast();
        }
    }
}
