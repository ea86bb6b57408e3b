/*
 * Finds the spoken-practice screen's single sentence list in the inflated root at construction;
 * its click hook wires nothing, because the items handle their own taps.
 */
package com.prilania.new_study_english.databinding;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import com.sgdc.sjkmqylgj.R;

/**
 * Binding of activity_oral_practice.xml, written by hand in place of the class that a data-binding build generates.
 */
public class ActivityOralPracticeBinding {
    public final RecyclerView recyclerOral;

    public ActivityOralPracticeBinding(View root) {
        recyclerOral = root.findViewById(R.id.recycler_oral);
    }

    /** The screen's onClickCallback handles no view of this layout. */
    public void setOnClickListener(View.OnClickListener listener) {
    }
}
