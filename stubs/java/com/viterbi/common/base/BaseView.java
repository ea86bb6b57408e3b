package com.viterbi.common.base;

/**
 * Stand-in for the app framework's view contract: a screen that can show and hide its loading state.
 */
public interface BaseView {
    void showLoadingDialog();

    void hideLoading();
}
