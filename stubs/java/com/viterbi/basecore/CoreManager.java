package com.viterbi.basecore;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * Plain stand-in for the splash-screen service: it reports ready and finished at once and shows
 * nothing, so it is never active.
 */
public class CoreManager {
    private static final CoreManager INSTANCE = new CoreManager();

    public interface ReadyCallback {
        void onReady();
    }

    public interface FinishCallback {
        void onFinish();
    }

    public static CoreManager getInstance() {
        return INSTANCE;
    }

    public void prepare(Activity activity, String channel, ReadyCallback callback) {
        callback.onReady();
    }

    public void show(Activity activity, ViewGroup container, FinishCallback callback) {
        callback.onFinish();
    }

    public boolean isActive() {
        return false;
    }

    public void attach(Activity activity) {
    }
}
