package com.valrira.mmce;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import config.ApiConfig;
import prefs.SpUtils;

/**
 * Starts the app as a phone would, under Robolectric (its host here), against the stand-in server:
 * the manifest's launcher activity from a MAIN/LAUNCHER intent, permissions granted as a user would,
 * each started activity followed (singleTask and FLAG_ACTIVITY_CLEAR_TOP as on a phone), and the screen
 * printed whenever what it shows changes (activity, visible texts of it and of its dialogs and popup
 * windows; a PNG under target/). Web pages finish loading as on a phone, and each javascript: call the app
 * sends into a page is printed. -Dtoken=T starts as a returning user signed in with token T; -Dtaps=...
 * acts as a user on the screen at each step: "a" taps view a, "b=text" types into b, "c#0" taps row 0 of
 * list c (page 0 of a pager), "@text" taps the view (or text span) that shows text, "android.m(x,y)" is
 * the page's script calling m(x, y) on the object the app added as "android", and "back" presses back;
 * the text {sms:PHONE} is the code the server texted to PHONE.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = Start.Page.class)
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
        // commas inside a page call's parentheses belong to its arguments
        for (String tap : System.getProperty("taps", "").split(",(?![^(]*\\))")) {
            if (!tap.isEmpty()) {
                taps.add(tap);
            }
        }
        Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();
        screens.push(open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())));
        String shown = null;
        for (int step = 0; step <= 60; step++) {
            follow(screens);
            if (screens.isEmpty()) {
                break;
            }
            Activity screen = screens.peek().get();
            shown = show(screen, shown);
            if (taps.isEmpty() || step == 60) {
                break;
            }
            String tap = taps.remove(0);
            if (tap.equals("back")) {
                System.out.println("-- back");
                screen.onBackPressed();
            } else {
                act(screen, tap);
            }
        }
        server.stop();
    }

    @SuppressWarnings("unchecked")
    private static ActivityController<? extends Activity> open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** Until nothing more happens: finished screens close, started ones open or come back (singleTask, CLEAR_TOP). */
    private static void follow(Deque<ActivityController<? extends Activity>> screens) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        for (boolean changed = true; changed && !screens.isEmpty(); ) {
            grantRequestedPermissions(screens.peek().get());
            ServerTestCase.settle();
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
            changed = next != null;
            boolean revealed = false;
            while (!screens.isEmpty() && screens.peek().get().isFinishing()) {
                ActivityController<? extends Activity> done = screens.pop();
                (revealed ? done : done.pause().stop()).destroy();
                ShadowActivity.IntentForResult asked = forResult.remove(done.get());
                if (asked != null && !screens.isEmpty()) {
                    // the screen that asked for a result gets it, as on a phone
                    shadowOf(screens.peek().get()).receiveResult(asked.intent, shadowOf(done.get()).getResultCode(), shadowOf(done.get()).getResultIntent());
                }
                revealed = changed = true;
            }
            ActivityController<? extends Activity> running = null;
            for (ActivityController<? extends Activity> screen : screens) {
                if (running == null && next != null && screen.get().getComponentName().equals(next.getComponent())) {
                    running = screen;
                }
            }
            if (running != null && ((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0
                    || app.getPackageManager().getActivityInfo(next.getComponent(), 0).launchMode == ActivityInfo.LAUNCH_SINGLE_TASK)) {
                // the screens above it close, and it gets the intent
                boolean resumed = !revealed;
                while (screens.peek() != running) {
                    ActivityController<? extends Activity> above = screens.pop();
                    above.get().finish();
                    (resumed ? above.pause().stop() : above).destroy();
                    resumed = false;
                }
                (resumed ? running.pause() : running.restart()).newIntent(next).resume();
            } else if (next != null) {
                ShadowActivity.IntentForResult asked = screens.isEmpty() ? null : shadowOf(screens.peek().get()).getNextStartedActivityForResult();
                if (!revealed && !screens.isEmpty()) {
                    screens.peek().pause().stop();
                }
                screens.push(open(next));
                if (asked != null && asked.requestCode >= 0) {
                    forResult.put(screens.peek().get(), asked);
                }
            } else if (revealed && !screens.isEmpty()) {
                screens.peek().restart().resume();
            }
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

    /** The windows of the screen, newest first: its showing dialogs and popup windows, then its own. */
    @SuppressWarnings("unchecked")
    private static List<View> windows(Activity screen) throws ReflectiveOperationException {
        Field views = WindowManagerGlobal.class.getDeclaredField("mViews");
        views.setAccessible(true);
        List<View> windows = new ArrayList<>();
        for (View root : (List<View>) views.get(WindowManagerGlobal.getInstance())) {
            Context context = root.getContext();
            while (!(context instanceof Activity) && context instanceof ContextWrapper) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            if (context == screen && root != screen.getWindow().getDecorView() && root.isShown()) {
                windows.add(0, root);
            }
        }
        windows.add(screen.getWindow().getDecorView());
        return windows;
    }

    private static final Pattern PAGE_CALL = Pattern.compile("(\\w+)\\.(\\w+)\\((.*)\\)");

    /** One step of the user's (see the class comment). */
    private static void act(Activity screen, String spec) throws Exception {
        List<View> windows = windows(screen);
        Matcher call = PAGE_CALL.matcher(spec);
        if (call.matches()) {
            System.out.println("-- " + spec + (callFromPage(windows, call.group(1), call.group(2), call.group(3)) ? "" : ": no such page call"));
            return;
        }
        if (spec.startsWith("@")) {
            boolean tapped = false;
            for (int i = 0; i < windows.size() && !tapped; i++) {
                tapped = tapText(windows.get(i), spec.substring(1));
            }
            System.out.println("-- " + spec + (tapped ? "" : ": not on screen"));
            return;
        }
        String[] typed = spec.split("=", 2);
        String[] row = typed[0].split("#", 2);
        int id = screen.getResources().getIdentifier(row[0], "id", screen.getPackageName());
        View view = null;
        for (int i = 0; i < windows.size() && view == null; i++) {
            view = windows.get(i).findViewById(id);
        }
        System.out.println("-- " + spec + (view == null ? ": not on screen" : ""));
        if (view == null) {
            return;
        }
        ViewPager pager = row.length == 2 ? pager(view) : null;
        if (typed.length == 2) {
            // {sms:phone}: the code the server texted to that phone, as the user reads it
            String text = typed[1].startsWith("{sms:") ? server.lastCode(typed[1].substring(5, typed[1].length() - 1)) : typed[1];
            ((TextView) view).setText(text);
        } else if (row.length == 2 && view instanceof RecyclerView) {
            tapRow(view, ((RecyclerView) view).findViewHolderForAdapterPosition(Integer.parseInt(row[1])).itemView, 0);
        } else if (pager != null) {
            // the pager turned to page n, and a finger on that page
            pager.setCurrentItem(Integer.parseInt(row[1]), false);
            pager.measure(View.MeasureSpec.makeMeasureSpec(pager.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(pager.getHeight(), View.MeasureSpec.EXACTLY));
            pager.layout(pager.getLeft(), pager.getTop(), pager.getRight(), pager.getBottom());
            finger(pager, pager.getWidth() / 2f, pager.getHeight() / 2f);
        } else if (row.length == 2) {
            int position = Integer.parseInt(row[1]);
            tapRow(view, ((AdapterView<?>) view).getChildAt(position - ((AdapterView<?>) view).getFirstVisiblePosition()), position);
        } else {
            view.performClick();
        }
    }

    /** Taps a row of a list: a finger on a RecyclerView's row (item click listeners work on touch events), an AdapterView's item click at position. */
    private static void tapRow(View list, View row, int position) {
        if (list instanceof RecyclerView) {
            finger(list, row.getLeft() + row.getWidth() / 2f, row.getTop() + row.getHeight() / 2f);
        } else {
            ((AdapterView<?>) list).performItemClick(row, position, ((AdapterView<?>) list).getItemIdAtPosition(position));
        }
    }

    /** A tap at (x, y) in the view's own coordinates. */
    private static void finger(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The view itself, or the first in it, that is a ViewPager. */
    private static ViewPager pager(View view) {
        if (view instanceof ViewPager) {
            return (ViewPager) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ViewPager pager = pager(((ViewGroup) view).getChildAt(i));
            if (pager != null) {
                return pager;
            }
        }
        return null;
    }

    /** Taps the shown view whose text is text (where the touch goes: it, a clickable parent or its row in a list), or the text span that shows it. */
    private static boolean tapText(View view, String text) {
        if (!view.isShown() || aside(view)) {
            return false;
        }
        if (view instanceof TextView) {
            CharSequence shown = ((TextView) view).getText();
            if (shown.toString().trim().equals(text)) {
                View touched = view;
                while (!touched.isClickable() && touched.getParent() instanceof View
                        && !(touched.getParent() instanceof RecyclerView) && !(touched.getParent() instanceof AdapterView)) {
                    touched = (View) touched.getParent();
                }
                if (touched.isClickable() || !(touched.getParent() instanceof RecyclerView || touched.getParent() instanceof AdapterView)) {
                    touched.performClick();
                } else {
                    View list = (View) touched.getParent();
                    tapRow(list, touched, list instanceof AdapterView ? ((AdapterView<?>) list).getPositionForView(touched) : 0);
                }
                return true;
            }
            for (ClickableSpan span : shown instanceof Spanned ? ((Spanned) shown).getSpans(0, shown.length(), ClickableSpan.class) : new ClickableSpan[0]) {
                if (shown.subSequence(((Spanned) shown).getSpanStart(span), ((Spanned) shown).getSpanEnd(span)).toString().contains(text)) {
                    span.onClick(view);
                    return true;
                }
            }
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (tapText(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /** The script of the page on screen calls method(args) of the object that the app added as name, on its own thread as on a phone. */
    private static boolean callFromPage(List<View> windows, String name, String method, String args) throws Exception {
        List<WebView> pages = new ArrayList<>();
        for (View window : windows) {
            webViews(window, pages);
        }
        for (WebView page : pages) {
            Object bridge = shadowOf(page).getJavascriptInterface(name);
            for (Method m : bridge == null ? new Method[0] : bridge.getClass().getMethods()) {
                String[] values = args.isEmpty() ? new String[0] : args.split(",", -1);
                if (m.getName().equals(method) && m.isAnnotationPresent(JavascriptInterface.class) && m.getParameterCount() == values.length) {
                    Object[] arguments = new Object[values.length];
                    for (int i = 0; i < values.length; i++) {
                        arguments[i] = m.getParameterTypes()[i] == int.class ? (Object) Integer.valueOf(values[i].trim()) : values[i];
                    }
                    Thread script = new Thread(() -> {
                        try {
                            m.invoke(bridge, arguments);
                        } catch (ReflectiveOperationException e) {
                            e.printStackTrace(System.out);
                        }
                    });
                    script.start();
                    script.join();
                    return true;
                }
            }
        }
        return false;
    }

    /** The shown WebViews in the view. */
    private static List<WebView> webViews(View view, List<WebView> pages) {
        if (view.isShown() && !aside(view)) {
            if (view instanceof WebView) {
                pages.add((WebView) view);
            }
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                webViews(((ViewGroup) view).getChildAt(i), pages);
            }
        }
        return pages;
    }

    /** A page that a pager keeps aside, off the screen. */
    private static boolean aside(View view) {
        return view.getParent() instanceof ViewPager && !view.getGlobalVisibleRect(new Rect());
    }

    /** Prints the screen when what it shows differs from what was printed last; returns what it shows. */
    private static String show(Activity activity, String shown) throws Exception {
        List<View> windows = windows(activity);
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        Throwable undrawn = null;
        try {
            root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 720, 1280);
            // the display draws frames: what moves from frame to frame (a pager turning) comes to its end
            for (int frame = 0; frame < 3; frame++) {
                for (int i = windows.size() - 1; i >= 0; i--) {
                    windows.get(i).draw(new Canvas(bitmap));
                }
            }
        } catch (Throwable e) {
            undrawn = e;
        }
        StringBuilder texts = new StringBuilder("== " + activity.getClass().getSimpleName() + "\n");
        for (int i = windows.size() - 1; i >= 0; i--) {
            if (i < windows.size() - 1) {
                texts.append(windows.get(i).getClass().getSimpleName().contains("Popup") ? "   [popup]\n" : "   [dialog]\n");
            }
            printTexts(windows.get(i), texts);
        }
        if (texts.toString().equals(shown)) {
            return shown;
        }
        System.out.print(texts);
        if (undrawn != null) {
            System.out.println("   (no PNG: " + undrawn + ")");
        } else {
            File png = new File("target/screens/" + shots++ + "-" + activity.getClass().getSimpleName() + ".png");
            png.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        return texts.toString();
    }

    private static void printTexts(View view, StringBuilder texts) {
        if (!view.isShown() || aside(view)) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.append("   ").append(text.toString().trim().replace('\n', ' ')).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i), texts);
            }
        }
    }

    /** The host's part of a WebView: a page given to it finishes loading (there is no page and no script here); javascript: calls are printed. */
    @Implements(WebView.class)
    public static class Page extends ShadowWebView {

        @RealObject
        private WebView page;

        @Implementation
        @Override
        protected void loadUrl(String url, Map<String, String> headers) {
            super.loadUrl(url, headers);
            if (url.startsWith("javascript:")) {
                System.out.println("   [js] " + url);
            } else {
                new Handler(Looper.getMainLooper()).post(() -> {
                    WebViewClient client = getWebViewClient();
                    if (client != null) {
                        client.onPageFinished(page, url);
                    }
                });
            }
        }

        @Implementation
        @Override
        protected void evaluateJavascript(String script, ValueCallback<String> callback) {
            super.evaluateJavascript(script, callback);
            System.out.println("   [js] " + script);
        }
    }
}
