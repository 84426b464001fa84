// Stand-in for the Umeng push SDK (com.umeng.message): there is no push server here; alias calls are accepted
// and answered with success on the main thread.
package com.umeng.message;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class PushAgent {
    private static PushAgent instance;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public void addAlias(String alias, String aliasType, UTrack.ICallBack callBack) {
        answer(callBack, "alias added");
    }

    public void deleteAlias(String alias, String aliasType, UTrack.ICallBack callBack) {
        answer(callBack, "alias deleted");
    }

    private void answer(final UTrack.ICallBack callBack, final String message) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onMessage(true, message);
            }
        });
    }
}
