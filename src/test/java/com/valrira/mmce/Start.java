package com.valrira.mmce;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.support.v7.widget.RecyclerView;
import android.widget.AdapterView;
import android.widget.TextView;

import com.valrira.mmce.net.RefreshTokenData;
import com.valrira.mmce.net.TokenStore;
import com.valrira.mmce.server.ApiServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;
import java.util.List;

import config.ApiConfig;
import prefs.SpUtils;

/**
 * Starts the app as a phone would, under Robolectric (its host here), against the stand-in server:
 * the manifest's launcher activity from a MAIN/LAUNCHER intent, permissions granted as a user would,
 * each started activity followed, and each screen printed (activity, visible texts; a PNG under target/).
 * -Dtoken=T starts as a returning user signed in with token T; -Dtaps=a,b=text,c#0 acts as a user on the
 * screen at each step: taps view a, types text into b, taps row 0 of list c; "back" presses back, and the
 * text {sms:PHONE} is the code the server texted to PHONE.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result result = new JUnitCore().run(Start.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        server = ApiServer.start();
        ApiConfig.baseUrl = server.baseUrl();
        Application app = RuntimeEnvironment.getApplication();
        String token = System.getProperty("token");
        if (token != null) {
            SpUtils.putBoolean(app, "IS_SPLASH_USERAGREEMENT_AGREEED", true);
            SpUtils.putBoolean(app, "IS_NOT_FIRST_RUN", true);
            TokenStore.getTokenStore().setRefreshTokenData(new RefreshTokenData(token, null));
        }
        List<String> taps = new ArrayList<>();
        for (String tap : System.getProperty("taps", "").split(",")) {
            if (!tap.isEmpty()) {
                taps.add(tap);
            }
        }
        Deque<Activity> screens = new ArrayDeque<>();
        screens.push(open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())));
        settle();
        show(screens.peek());
        for (int step = 0; step < 60 && !screens.isEmpty(); step++) {
            Activity screen = screens.peek();
            grantRequestedPermissions(screen);
            if (!taps.isEmpty()) {
                String tap = taps.remove(0);
                if (tap.equals("back")) {
                    System.out.println("-- back");
                    screen.onBackPressed();
                } else {
                    tap(screen, tap);
                }
            }
            settle();
            grantRequestedPermissions(screen);
            settle();
            CharSequence toast = ShadowToast.getTextOfLatestToast();
            if (toast != null && ShadowToast.shownToastCount() > toasts) {
                toasts = ShadowToast.shownToastCount();
                System.out.println("   [toast] " + toast);
            }
            Intent next = shadowOf(app).getNextStartedActivity();
            while (next != null && next.getComponent() == null) {
                System.out.println("-> " + next.getAction() + " " + next.getData());
                next = shadowOf(app).getNextStartedActivity();
            }
            boolean changed = false;
            while (!screens.isEmpty() && screens.peek().isFinishing()) {
                Activity done = screens.pop();
                ShadowActivity.IntentForResult asked = forResult.remove(done);
                if (asked != null && !screens.isEmpty()) {
                    // the screen that asked for a result gets it, as on a phone
                    shadowOf(screens.peek()).receiveResult(asked.intent, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
                }
                changed = true;
            }
            if (next != null) {
                ShadowActivity.IntentForResult asked = screens.isEmpty() ? null : shadowOf(screens.peek()).getNextStartedActivityForResult();
                screens.push(open(next));
                if (asked != null && asked.requestCode >= 0) {
                    forResult.put(screens.peek(), asked);
                }
                settle();
                changed = true;
            }
            if (changed && !screens.isEmpty()) {
                show(screens.peek());
            } else if (taps.isEmpty()) {
                break;
            }
        }
        server.stop();
    }

    @SuppressWarnings("unchecked")
    private static Activity open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Runs the main looper (timers included) while the server's answers come in. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }

    private static ApiServer server;
    private static final Map<Activity, ShadowActivity.IntentForResult> forResult = new HashMap<>();
    private static Object answered;
    private static int toasts;
    private static int shots;

    /** The user allows what the screen asks for in the system permission dialog. */
    private static void grantRequestedPermissions(Activity activity) {
        ShadowActivity.PermissionsRequest request =
                shadowOf(activity).getLastRequestedPermission();
        if (request == null || request == answered) {
            return;
        }
        answered = request;
        shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        int[] results = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    /** "id" taps the view, "id=text" types text into it, "id#n" taps row n of a list. */
    private static void tap(Activity activity, String spec) {
        String[] typed = spec.split("=", 2);
        String[] row = typed[0].split("#", 2);
        int id = activity.getResources().getIdentifier(row[0], "id", activity.getPackageName());
        Dialog dialog = ShadowDialog.getLatestDialog();
        View view = dialog != null && dialog.isShowing() ? dialog.findViewById(id) : null;
        if (view == null) {
            view = activity.findViewById(id);
        }
        System.out.println("-- " + spec + (view == null ? ": not on screen" : ""));
        if (view == null) {
            return;
        }
        if (typed.length == 2) {
            // {sms:phone}: the code the server texted to that phone, as the user reads it
            String text = typed[1].startsWith("{sms:") ? server.lastCode(typed[1].substring(5, typed[1].length() - 1)) : typed[1];
            ((TextView) view).setText(text);
        } else if (row.length == 2 && view instanceof RecyclerView) {
            // a finger on the row: item click listeners work on touch events
            View item = ((RecyclerView) view).findViewHolderForAdapterPosition(Integer.parseInt(row[1])).itemView;
            float x = item.getLeft() + item.getWidth() / 2f;
            float y = item.getTop() + item.getHeight() / 2f;
            long now = SystemClock.uptimeMillis();
            view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
            view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        } else if (row.length == 2) {
            AdapterView<?> list = (AdapterView<?>) view;
            int position = Integer.parseInt(row[1]);
            list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, list.getItemIdAtPosition(position));
        } else {
            view.performClick();
        }
    }

    private static void show(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName());
        View root = activity.getWindow().getDecorView();
        printTexts(root);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("   [dialog]");
            printTexts(dialog.getWindow().getDecorView());
        }
        try {
            root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 720, 1280);
            Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File png = new File("target/screens/" + shots++ + "-" + activity.getClass().getSimpleName() + ".png");
            png.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        } catch (Throwable e) {
            System.out.println("   (no PNG: " + e + ")");
        }
    }

    private static void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                System.out.println("   " + text.toString().trim().replace('\n', ' '));
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
