package com.viterbi.common.base;

/**
 * Stand-in for the app framework's presenter marker type.
 */
public interface BasePresenter {
}
