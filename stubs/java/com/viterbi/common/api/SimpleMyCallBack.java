package com.viterbi.common.api;

import android.util.Log;

import com.viterbi.common.entitys.APIException;

/**
 * Replacement for the app framework's request callback: onNext gets the parsed body, onError a failed
 * request, which it logs.
 */
public abstract class SimpleMyCallBack {
    public abstract void onNext(Object result);

    public void onError(APIException e) {
        Log.e("SimpleMyCallBack", "request failed: " + e.getCode() + " " + e.getMessage());
    }
}
