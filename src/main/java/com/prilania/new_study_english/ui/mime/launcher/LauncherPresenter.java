/*
 * Presenter contract for the launch screen; proceed() continues startup.
 */
package com.prilania.new_study_english.ui.mime.launcher;

import com.viterbi.common.base.BasePresenter;

public interface LauncherPresenter extends BasePresenter {
    void proceed();
}
