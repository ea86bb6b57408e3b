/*
 * Callbacks MainPresenter uses to deliver the fetched resource JSON and the Baidu key entries to
 * the main screen.
 */
package com.prilania.new_study_english.ui.mime.main;

import com.viterbi.common.base.BaseView;
import com.prilania.new_study_english.data.entity.WordInfo;

import java.util.List;

public interface MainView extends BaseView {
    void queryJsonSuccess(Object data, String originalUrl);
    
    void queryBaiduKeySuccess(List<WordInfo> baiduType);
}
