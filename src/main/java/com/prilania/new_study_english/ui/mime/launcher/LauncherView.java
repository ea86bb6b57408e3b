/*
 * View contract letting the launch presenter move on via toMain().
 */
package com.prilania.new_study_english.ui.mime.launcher;

import com.viterbi.common.base.BaseView;

public interface LauncherView extends BaseView {
    void toMain();
}
