/*
 * Callbacks the translation presenter uses to hand the access token and each translation result to
 * its screen.
 */
package com.prilania.new_study_english.ui.mime.translation;

import com.viterbi.common.base.BaseView;
import com.prilania.new_study_english.data.entity.KeyValuePair;

public interface TranslationView extends BaseView {
    void getTokenSuccess(String accessToken);

    void getTransSuccess(KeyValuePair keyValuePair);
}
