/*
 * Finds the launcher screen's background, masker and container views once, in the inflated root,
 * at construction; this binding offers no click wiring.
 */
package com.prilania.new_study_english.databinding;

import android.view.View;
import android.widget.FrameLayout;

import com.sgdc.sjkmqylgj.R;

/**
 * Binding of activity_launcher.xml, written by hand in place of the class that a data-binding build generates.
 */
public class ActivityLauncherBinding {
    public final View conBg;
    public final View masker;
    public final FrameLayout container;

    public ActivityLauncherBinding(View root) {
        conBg = root.findViewById(R.id.con_bg);
        masker = root.findViewById(R.id.masker);
        container = root.findViewById(R.id.container);
    }
}
