/*
 * Fetches remote data for the main screen through the shared API wrapper and reports results to
 * MainView. queryOssUrl requests an envelope whose data field holds a second address; on code
 * 10000, queryJson fetches that address and passes the raw result to queryJsonSuccess.
 * queryBaiduKey requests a list of typed key/secret entries, parses it with org.json and passes a
 * non-empty list to queryBaiduKeySuccess. Failures are logged and shown as short toasts instead of
 * being thrown to the caller.
 */
package com.prilania.new_study_english.ui.mime.main;

import android.util.Log;

import com.blankj.utilcode.util.StringUtils;
import com.viterbi.common.api.SimpleMyCallBack;
import com.viterbi.common.base.BaseCommonPresenter;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.entitys.APIException;
import com.viterbi.common.utils.ToastUtils;
import com.prilania.new_study_english.data.entity.ApiResponse;
import com.prilania.new_study_english.data.entity.WordInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MainPresenter extends BaseCommonPresenter<MainView> implements BasePresenter {
    public MainPresenter(MainView view) {
        super(view);
    }

    /**
     * 查询OSS文件链接
     */
    public void queryOssUrl(String url) {
        // newMyConsumer runs the request and delivers its outcome to onError or onNext below.
        newMyConsumer(mApiWrapper.commonRequest_get_object(url), new SimpleMyCallBack() {
            @Override
            public void onError(APIException e) {
                super.onError(e);
                
                // 添加错误日志
                Log.e("MainPresenter", "请求失败：" + e.getMessage() + "，错误码：" + e.getCode());
                ToastUtils.showShort("请求失败：" + e.getMessage());
            }

            @Override
            public void onNext(Object result) {
                // 打印原始返回数据
                Log.d("MainPresenter", "原始返回数据：" + result.toString());
                
                // The result is a generic object, so it is converted back to JSON and parsed into
                // ApiResponse to read code, msg and data.
                ApiResponse response = mGson.fromJson(mGson.toJson(result), ApiResponse.class);
                
                // 打印解析后的数据
                Log.d("MainPresenter", "code=" + response.getCode() + "，msg=" + response.getMsg() + "，data=" + response.getData());
                
                // On success the data string is used as the next address to fetch, with the first
                // url passed along as originalUrl.
                if (response.getCode() == 10000){
                    // 是成功返回
                    queryJson(response.getData(),url);
                }else {
                    // The server's message is shown when present, otherwise a generic prompt to
                    // reopen the app.
                    ToastUtils.showShort(StringUtils.isEmpty(response.getMsg()) ? "数据请求失败,请重新打开app" : response.getMsg());
                }
            }
        });
    }

    /**
     * 查询百度账号信息
     * 返回的 data 数组中每项含 key、secret、type 字段
     *
     * @param types 百度类型参数
     */
    public void queryBaiduKey(String types) {
        view.showLoadingDialog();
        // types is appended without encoding, so it must already be URL-safe text.
        String url = "https://resource.app-backend.example/app/list?types=" + types;
        newMyConsumer(mApiWrapper.commonRequest_get_object(url), new SimpleMyCallBack() {
            @Override
            public void onError(APIException e) {
                super.onError(e);
            }

            @Override
            public void onNext(Object result) {
                try {
                    // 直接解析返回的JSON对象
                    String jsonStr = result.toString();
                    // Relies on result.toString() producing JSON text; otherwise the constructor
                    // throws and the catch shows the parse-failure toast.
                    JSONObject jsonResponse = new JSONObject(jsonStr);
                    // code is read as a double and cast, so a number written as 10000.0 still
                    // compares equal to 10000.
                    int code = (int) jsonResponse.getDouble("code");
                    String msg = jsonResponse.getString("msg");
                    
                    // 打印解析后的数据
                    Log.d("--------", "code=" + code + ", msg=" + msg);
                    
                    // 处理数据
                    JSONArray dataArray = jsonResponse.optJSONArray("data");
                    
                    List<WordInfo> dataList = new ArrayList<>();
                    // A missing or empty data array leaves the list empty, which is reported as a
                    // failure below even when code is 10000.
                    if (dataArray != null && dataArray.length() > 0) {
                        for (int i = 0; i < dataArray.length(); i++) {
                            JSONObject item = dataArray.getJSONObject(i);
                            WordInfo wordInfo = new WordInfo();
                            // getString throws when an entry lacks key, secret or type, so one
                            // incomplete entry fails the whole parse.
                            wordInfo.setKey(item.getString("key"));
                            wordInfo.setSecret(item.getString("secret"));
                            wordInfo.setType(item.getString("type"));
                            dataList.add(wordInfo);
                        }
                    }
                    
                    // 处理响应
                    if (code == 10000) {
                        if (!dataList.isEmpty()) {
                            // 成功返回，调用View回调
                            view.queryBaiduKeySuccess(dataList);
                        } else {
                            Log.e("BaiduKeyDebug", "接口返回data为空");
                            ToastUtils.showShort("百度账号信息查询失败1");
                        }
                    } else {
                        Log.e("BaiduKeyDebug", "接口返回错误：" + msg);
                        ToastUtils.showShort("百度账号信息查询失败2");
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    ToastUtils.showShort("解析失败");
                }
            }
        });
    }

    /**
     * url is the address taken from the OSS response and originalUrl the first request's address;
     * the result is passed on unparsed.
     */
    public void queryJson(String url,String originalUrl) {
        newMyConsumer(mApiWrapper.commonRequest_get_object(url), new SimpleMyCallBack() {
            @Override
            public void onError(APIException e) {
                super.onError(e);
            }

            @Override
            public void onNext(Object result) {
                // 直接将返回的数据传递给View层
                view.queryJsonSuccess(result, originalUrl);
            }
        });
    }

}
