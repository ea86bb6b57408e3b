/*
 * Callbacks the oral practice presenter uses to deliver loaded sentences and short messages to its
 * screen.
 */
package com.prilania.new_study_english.ui.mime.oral;

import com.viterbi.common.base.BaseView;
import com.prilania.new_study_english.data.entity.SentenceEntity;

import java.util.List;

public interface OralPracticeView extends BaseView {
    void onDataLoaded(List<SentenceEntity> list);

    void showToast(String message);
}
