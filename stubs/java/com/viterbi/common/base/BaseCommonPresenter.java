package com.viterbi.common.base;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.viterbi.common.api.ApiWrapper;
import com.viterbi.common.api.SimpleMyCallBack;
import com.viterbi.common.entitys.APIException;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Replacement for the app framework's presenter with requests: newMyConsumer runs a request off the
 * main thread, parses its body with Gson as Object (objects arrive as LinkedTreeMap, arrays as
 * lists, numbers as Double), delivers onNext or onError on the main thread, then hides the view's
 * loading.
 */
public class BaseCommonPresenter<V extends BaseView> {
    private static final ExecutorService REQUESTS = Executors.newCachedThreadPool();

    protected V view;
    protected Gson mGson = new Gson();
    protected ApiWrapper mApiWrapper = new ApiWrapper();

    public BaseCommonPresenter(V view) {
        this.view = view;
    }

    protected void newMyConsumer(Callable<String> request, SimpleMyCallBack callBack) {
        REQUESTS.execute(() -> {
            Object result = null;
            APIException error = null;
            try {
                result = mGson.fromJson(request.call(), Object.class);
                if (result == null) error = new APIException(-1, "empty body");
            } catch (APIException e) {
                error = e;
            } catch (Exception e) {
                error = new APIException(-1, e.getMessage());
            }
            Object body = result;
            APIException failure = error;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (failure != null) {
                    callBack.onError(failure);
                } else {
                    callBack.onNext(body);
                }
                view.hideLoading();
            });
        });
    }
}
