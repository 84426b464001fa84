/*
 * Passes exercise data from native code into a WebView page and passes page events back to native
 * code. Outgoing calls build a javascript: URL with each argument quoted as a string literal and
 * load it on the main thread. Incoming @JavascriptInterface methods move to the main thread and
 * forward to the single ExerciseCallback, whose methods all default to doing nothing. Both
 * directions go through runOnUiThread, so callers may use any thread.
 */
package bridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

/**
 * 做题网页(questionWeb/onlineExercise.html 及 AI 练习页)与原生之间的桥，
 * 以 "android" 注册到 WebView。
 * 原生 -> 网页：setContent / showResult / showVideo 调用页面里的同名 JS 函数；
 * 网页 -> 原生：页面调用 window.android.xxx()，与 ExerciseCallback 中的方法同名，回调在主线程执行。
 */
public class ExerciseWebBridge {

    private final Context context;
    private final WebView webView;
    /**
     * Read on the main thread when an event arrives. If it is null at that moment, the event is
     * dropped.
     */
    private ExerciseCallback callback;
    /**
     * Bound to the main looper so posted runnables reach the UI thread that owns the WebView.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public ExerciseWebBridge(Context context, WebView webView) {
        this.context = context;
        this.webView = webView;
    }

    public void setCallback(ExerciseCallback callback) {
        this.callback = callback;
    }

    /**
     * 显示题目：题干、四个选项、解析
     */
    public void setContent(String question, String a, String b, String c, String d, String explain) {
        // Both overloads call the same page function and differ only in argument count: six here,
        // ten in the practice form.
        callJs("setContent", question, a, b, c, d, explain);
    }

    /**
     * AI 练习显示题目：序号、总数、难度、分数、题干、四个选项、解析
     */
    public void setContent(String index, String count, String difficult, String score, String question,
                           String a, String b, String c, String d, String explain) {
        callJs("setContent", index, count, difficult, score, question, a, b, c, d, explain);
    }

    /**
     * 显示正确答案
     */
    public void showResult(String answer) {
        callJs("showResult", answer);
    }

    /**
     * AI 练习显示结果：正确答案、所选答案、用时
     */
    public void showResult(String answer, String choice, String time) {
        callJs("showResult", answer, choice, time);
    }

    /**
     * 答错后显示推荐视频
     */
    public void showVideo(String title, boolean show) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // show is appended bare, giving the JavaScript literal true or false.
                webView.loadUrl("javascript:showVideo(" + quote(title) + "," + show + ")");
            }
        });
    }

    // 拼成 javascript:fn('a','b',...) 并在主线程加载
    private void callJs(String function, String... args) {
        // callJs("showResult", "A") produces javascript:showResult("A"), using the double quotes
        // that quote emits.
        StringBuilder builder = new StringBuilder("javascript:").append(function).append("(");
        for (int i = 0; i < args.length; i++) {
            if (i > 0) {
                builder.append(",");
            }
            builder.append(quote(args[i]));
        }
        builder.append(")");
        // Built before posting, so the runnable only loads a finished string.
        final String url = builder.toString();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl(url);
            }
        });
    }

    // JSON 字符串字面量也是合法的 JS 字符串；null 作为空串
    private static String quote(String value) {
        return JSONObject.quote(value == null ? "" : value)
                .replace("\u2028", "\\u2028")
                .replace("\u2029", "\\u2029");
    }

    private void runOnUiThread(Runnable runnable) {
        // On the main thread the runnable runs at once, in order with the caller. From any other
        // thread it is posted and runs later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    /* ---------- 网页调用的方法 ---------- */

    @JavascriptInterface
    public void onAnswer(final String answer) {
        // WebView calls interface methods on a background thread, so each one moves to the main
        // thread before touching the callback.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onAnswer(answer);
                }
            }
        });
    }

    @JavascriptInterface
    public void onAnswerSelected(final String answer) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onAnswerSelected(answer);
                }
            }
        });
    }

    @JavascriptInterface
    public void onChoiceSelected(final String choice) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onChoiceSelected(choice);
                }
            }
        });
    }

    @JavascriptInterface
    public void onFeedback() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onFeedback();
                }
            }
        });
    }

    @JavascriptInterface
    public void onNextQuestion() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onNextQuestion();
                }
            }
        });
    }

    @JavascriptInterface
    public void onSubmit() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSubmit();
                }
            }
        });
    }

    @JavascriptInterface
    public void onAction() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onAction();
                }
            }
        });
    }

    @JavascriptInterface
    public void onWatchVideo() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onWatchVideo();
                }
            }
        });
    }

    /**
     * 网页事件回调，按需重写
     */
    public interface ExerciseCallback {
        // 选择了答案(做完即显示结果的页面)
        default void onAnswer(String answer) {
        }

        // 选择了答案(需要再点"确定"提交的页面)
        default void onAnswerSelected(String answer) {
        }

        // AI 练习选择了选项
        default void onChoiceSelected(String choice) {
        }

        // 点击了"报错"
        default void onFeedback() {
        }

        // 点击了"下一题"
        default void onNextQuestion() {
        }

        // 点击了"提交"
        default void onSubmit() {
        }

        // AI 练习页面的按钮操作
        default void onAction() {
        }

        // 点击了推荐视频
        default void onWatchVideo() {
        }
    }
}
