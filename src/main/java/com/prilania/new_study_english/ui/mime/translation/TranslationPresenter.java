/*
 * Works with an online text translation service in two steps. fetchAccessToken trades a key and
 * secret read from shared preferences for an access token. translate posts a text with its source
 * and target codes, using that token. Both walk the generic map-and-list structure the request
 * layer returns, checking each level's type before casting, and report success to the view through
 * getTokenSuccess or getTransSuccess. A missing or wrongly typed field produces a log entry and a
 * short toast instead of a view callback.
 */
package com.prilania.new_study_english.ui.mime.translation;

import android.content.Context;
import android.util.Log;

import com.blankj.utilcode.util.StringUtils;
import com.google.gson.internal.LinkedTreeMap;
import com.viterbi.common.api.SimpleMyCallBack;
import com.viterbi.common.base.BaseCommonPresenter;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.entitys.APIException;
import com.viterbi.common.utils.SharedPreferencesUtil;
import com.viterbi.common.utils.ToastUtils;
import com.prilania.new_study_english.data.entity.KeyValuePair;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TranslationPresenter extends BaseCommonPresenter<TranslationView> implements BasePresenter {

    public TranslationPresenter(TranslationView view) {
        super(view);
    }

    /**
     * Expects a token from fetchAccessToken and language codes such as zh or en; the text goes
     * into the request body as q, while the token goes into the address.
     */
    public void translate(String accessToken, String query, String fromLang, String toLang) {
        view.showLoadingDialog();
        String url = "https://aip.baidubce.com/rpc/2.0/mt/texttrans/v1?access_token=" + accessToken;

        Map<String, String> params = new HashMap<>();
        params.put("from", fromLang);   // 源语言
        params.put("to", toLang);       // 目标语言
        params.put("q", query);         // 要翻译的内容

        newMyConsumer(
                mApiWrapper.commonRequest_post_object(url, params),// 发送POST请求
                new SimpleMyCallBack() {
                    @Override
                    public void onError(APIException error) {
                        // Errors go only to the base callback, so the view receives no
                        // getTransSuccess call for a failed request.
                        super.onError(error);
                    }

                    @Override
                    public void onNext(Object o) {
                        // The expected shape is an object whose result object holds a trans_result
                        // array of items with src and dst strings; each step below checks one
                        // level and returns with a toast when it does not match.
                        try {
                            // 1. 类型校验（确保o是LinkedTreeMap）
                            if (!(o instanceof LinkedTreeMap)) {
                                Log.e("翻译失败", "数据类型错误，不是 LinkedTreeMap");
                                ToastUtils.showShort("翻译失败");
                                return;
                            }
                            LinkedTreeMap<String, Object> data = (LinkedTreeMap<String, Object>) o;

                            // 2. 提取result并校验
                            Object resultObj = data.get("result");
                            // A missing result key gives null, which fails the instanceof check,
                            // so a response without result ends here.
                            if (!(resultObj instanceof LinkedTreeMap)) {
                                Log.e("翻译失败", "result 字段不存在或类型错误");
                                ToastUtils.showShort("翻译失败");
                                return;
                            }
                            LinkedTreeMap<String, Object> result = (LinkedTreeMap<String, Object>) resultObj;

                            // 3. 提取trans_result并校验（确保是数组）
                            Object transResultObj = result.get("trans_result");
                            if (!(transResultObj instanceof List)) {
                                Log.e("翻译失败", "trans_result 不是数组");
                                ToastUtils.showShort("翻译失败");
                                return;
                            }
                            List<?> transResultList = (List<?>) transResultObj;
                            // An empty array counts as a failure rather than as an empty
                            // translation.
                            if (transResultList.isEmpty()) {
                                Log.e("翻译失败", "trans_result 数组为空");
                                ToastUtils.showShort("翻译失败");
                                return;
                            }

                            // 4. 取第一个翻译结果并校验
                            LinkedTreeMap<String, String> transResultItem = (LinkedTreeMap<String, String>) transResultList.get(0);
                            // Only the first item is read; the String map cast is unchecked, so a
                            // non-string dst raises ClassCastException at this assignment, and the
                            // catch below handles it.
                            String translation = transResultItem.get("dst");  // 译文
                            String sourceText = transResultItem.get("src");   // 原文

                            // 5. 校验译文不为空
                            if (StringUtils.isEmpty(translation)) {
                                Log.e("翻译失败", "译文（dst）为空");
                                ToastUtils.showShort("翻译失败");
                                return;
                            }

                            // 6. 所有校验通过，封装结果并回调
                            KeyValuePair resultPair = new KeyValuePair(sourceText, translation);
                            view.getTransSuccess(resultPair);
                            Log.d("翻译成功", "原文：" + sourceText + "，译文：" + translation);

                        } catch (ClassCastException e) {
                            e.printStackTrace();
                            Log.e("翻译解析失败", "类型转换错误：" + e.getMessage());
                            ToastUtils.showShort("翻译失败");
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.e("翻译解析失败", "未知错误：" + e.getMessage());
                            ToastUtils.showShort("翻译失败");
                        }
                    }
                }
        );
    }


    /**
     * The key and secret default to empty strings when they are not stored, and both are placed in
     * the address as query parameters.
     */
    public void fetchAccessToken(Context context) {
        view.showLoadingDialog();
        String url = "https://aip.baidubce.com/oauth/2.0/token" +
                "?grant_type=client_credentials&client_id=" + SharedPreferencesUtil.getString(context, "vtb_baidu_type_translate_key", "") +
                "&client_secret=" + SharedPreferencesUtil.getString(context, "vtb_baidu_type_translate_secret", "");

        newMyConsumer(mApiWrapper.commonRequest_get_object(url), new SimpleMyCallBack() {
            @Override
            public void onError(APIException error) {
                // As in translate, a failure goes only to the base callback; the activity's token
                // stays unset, and its next startTranslate call asks again.
                super.onError(error);
            }

            @Override
            public void onNext(Object o) {
                try {
                    // 1. 类型校验：确保o是LinkedTreeMap
                    if (!(o instanceof LinkedTreeMap)) {
                        Log.e("数据类型错误", "o 不是 LinkedTreeMap，实际类型：" + o.getClass().getName());
                        ToastUtils.showShort("数据格式错误");
                        return;
                    }
                    LinkedTreeMap<String, Object> data = (LinkedTreeMap<String, Object>) o;

                    // 2. 提取access_token并校验
                    Object tokenObj = data.get("access_token");
                    // A non-string access_token throws ClassCastException here, which is caught
                    // below; a missing key gives null and falls through to the else branch.
                    String accessToken = (String) tokenObj;
                    if (!StringUtils.isEmpty(accessToken)) {
                        // 3. 所有校验通过，回调成功
                        view.getTokenSuccess(accessToken);
                        Log.d("Token解析成功", "access_token 已获取");

                    } else {
                        Log.e("Token解析失败", "access_token 为空或不存在");
                        ToastUtils.showShort("获取 Token 失败");
                    }
                } catch (ClassCastException e) {
                    e.printStackTrace();
                    Log.e("类型转换错误", "access_token 不是字符串类型：" + e.getMessage());
                    ToastUtils.showShort("数据解析失败");
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("未知错误", "获取 Token 异常：" + e.getMessage());
                    ToastUtils.showShort("获取 Token 失败，请重试");
                }
            }


        });
    }

}
