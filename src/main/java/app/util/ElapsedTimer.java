/*
 * Counts time from restart and repaints a TextView every 100 ms through a Runnable that reposts
 * itself on a main-thread Handler while running is true. Nothing is shown until initDisplay has
 * set both the format and the view. stop freezes the elapsed value, and getElapsed reads either
 * the live clock or that frozen value.
 */
package app.util;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 答题计时器：从0开始正计时，并把已用时间刷新到TextView上
 */
public class ElapsedTimer {

    private static final long REFRESH_INTERVAL = 100;

    private final Handler handler;
    private SimpleDateFormat format;
    private TextView display;
    private long startTime;
    private long stoppedElapsed = 0;
    private boolean running = false;

    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            if (running) {
                updateDisplay();
                handler.postDelayed(this, REFRESH_INTERVAL);
            }
        }
    };

    public ElapsedTimer(Context context) {
        // Using the main looper lets the ticker update the TextView.
        handler = new Handler(context.getMainLooper());
    }

    /**
     * 设置显示格式（SimpleDateFormat格式，如"mm:ss:S"）和显示用的TextView
     */
    public void initDisplay(String pattern, TextView textView) {
        format = new SimpleDateFormat(pattern, Locale.getDefault());
        // The Date built from elapsed milliseconds is formatted in GMT so that it reads as a
        // duration: 65300 ms with "mm:ss:S" shows 01:05:300, with no zone offset added.
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        display = textView;
        updateDisplay();
    }

    /**
     * 清零并重新开始计时
     */
    public void restart() {
        // Removing the pending ticker first keeps a second restart from starting a second posting
        // loop.
        handler.removeCallbacks(ticker);
        startTime = SystemClock.elapsedRealtime();
        stoppedElapsed = 0;
        running = true;
        handler.post(ticker);
    }

    public void stop() {
        if (running) {
            // elapsedRealtime is monotonic, so changing the wall clock does not change the count;
            // calling stop again keeps the first frozen value.
            stoppedElapsed = SystemClock.elapsedRealtime() - startTime;
            running = false;
        }
        handler.removeCallbacks(ticker);
        updateDisplay();
    }

    /**
     * 已用时间，毫秒
     */
    public long getElapsed() {
        if (running) {
            return SystemClock.elapsedRealtime() - startTime;
        }
        return stoppedElapsed;
    }

    private void updateDisplay() {
        if (display != null && format != null) {
            display.setText(format.format(new Date(getElapsed())));
        }
    }
}
