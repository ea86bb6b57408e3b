/*
 * Finds the main screen's four tab radio buttons and its ViewPager2 pager once, at construction,
 * in the inflated root, and exposes them as fields.
 */
package com.prilania.new_study_english.databinding;

import android.view.View;
import android.widget.RadioButton;
import androidx.viewpager2.widget.ViewPager2;

import com.sgdc.sjkmqylgj.R;

/**
 * Binding of activity_main.xml, written by hand in place of the class that a data-binding build generates.
 */
public class ActivityMainBinding {
    /**
     * One button per tab, in the same order as the tab fragments: one, two, three, then my.
     */
    public final RadioButton rbOne;
    public final RadioButton rbTwo;
    public final RadioButton rbThree;
    public final RadioButton rbMy;
    public final ViewPager2 mainPage;

    public ActivityMainBinding(View root) {
        rbOne = root.findViewById(R.id.rb_one);
        rbTwo = root.findViewById(R.id.rb_two);
        rbThree = root.findViewById(R.id.rb_three);
        rbMy = root.findViewById(R.id.rb_my);
        mainPage = root.findViewById(R.id.main_page);
    }
}
