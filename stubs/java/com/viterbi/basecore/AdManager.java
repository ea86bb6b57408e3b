package com.viterbi.basecore;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * Plain stand-in for the ad service: it shows no ads and reports a reward as complete at once.
 */
public class AdManager {
    private static final AdManager INSTANCE = new AdManager();

    public interface AdCallback {
        void onComplete();
    }

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public void showBannerAd(Activity activity, ViewGroup container) {
    }

    public void showRewardAd(Activity activity, AdCallback callback) {
        callback.onComplete();
    }

    public void showInterstitialAd(Activity activity) {
    }
}
