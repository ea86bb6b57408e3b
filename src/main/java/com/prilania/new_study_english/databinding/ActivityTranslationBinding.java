/*
 * Finds the translation screen's input, result, character count, two language labels and container
 * once, in the inflated root. The root is kept so setOnClickListener can later look up further
 * views that are not held as fields.
 */
package com.prilania.new_study_english.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sgdc.sjkmqylgj.R;

/**
 * Binding of activity_translation.xml, written by hand in place of the class that a data-binding build generates.
 */
public class ActivityTranslationBinding {
    public final EditText editYw;
    public final TextView editResult;
    public final TextView tvCount;
    public final TextView tvLanguage1;
    public final TextView tvLanguage2;
    public final FrameLayout container;
    /**
     * Kept for setOnClickListener, which looks its views up again on each call.
     */
    private final View root;

    public ActivityTranslationBinding(View root) {
        this.root = root;
        editYw = root.findViewById(R.id.edit_yw);
        editResult = root.findViewById(R.id.edit_result);
        tvCount = root.findViewById(R.id.tv_count);
        tvLanguage1 = root.findViewById(R.id.tv_language1);
        tvLanguage2 = root.findViewById(R.id.tv_language2);
        container = root.findViewById(R.id.container);
    }

    /** Wires the views that the screen's onClickCallback handles. */
    public void setOnClickListener(View.OnClickListener listener) {
        // Seven views share one listener, and the listener tells them apart by id. The back,
        // cancel, copy and two select views have no fields, so they are found here; an id the
        // layout lacks gives null, and the call then fails.
        for (int id : new int[]{R.id.iv_back, R.id.iv_cancel, R.id.iv_copy, R.id.tv_language1, R.id.iv_select1, R.id.tv_language2, R.id.iv_select2}) {
            root.findViewById(id).setOnClickListener(listener);
        }
    }
}
