/*
 * Fetches the sentence list from one address and hands it to the oral practice view, or shows a
 * toast when the request fails or the result is empty.
 */
package com.prilania.new_study_english.ui.mime.oral;

import com.google.gson.reflect.TypeToken;
import com.viterbi.common.api.SimpleMyCallBack;
import com.viterbi.common.base.BaseCommonPresenter;
import com.viterbi.common.entitys.APIException;
import com.prilania.new_study_english.data.entity.SentenceEntity;

import java.util.List;

public class OralPracticePresenter extends BaseCommonPresenter<OralPracticeView> {

    public OralPracticePresenter(OralPracticeView view) {
        super(view);
    }

    // 根据传入的 URL 加载口语句子数据
    public void loadSentences(String url) {
        newMyConsumer(mApiWrapper.commonRequest_get_object(url), new SimpleMyCallBack() {
            @Override
            public void onError(APIException error) {
                super.onError(error);
                view.showToast("数据加载失败：" + error.getMessage());
            }

            @Override
            public void onNext(Object o) {

                // The response arrives as a generic parsed object; turning it back into JSON and
                // parsing it again with the TypeToken produces typed SentenceEntity objects.
                String json = mGson.toJson(o);
                List<SentenceEntity> list = mGson.fromJson(json, new TypeToken<List<SentenceEntity>>() {
                }.getType());

                // A null or empty result never reaches onDataLoaded, so the screen keeps the rows
                // it already had.
                if (list == null || list.isEmpty()) {
                    view.showToast("暂无口语句子数据");
                    return;
                }
                // 调用 View 的成功回调
                view.onDataLoaded(list);
            }
        });
    }

}
