/*
 * Launcher presenter that, when asked to proceed, has its view open the main screen.
 */
package com.prilania.new_study_english.ui.mime.launcher;

public class LauncherPresenterImpl implements LauncherPresenter {
    private final LauncherView view;

    public LauncherPresenterImpl(LauncherView view) {
        this.view = view;
    }

    @Override
    public void proceed() {
        view.toMain();
    }
}
