/*
 * Finds the collection screen's views once, in the inflated root, and exposes them as fields: the
 * list, the empty-state text, the manage toggle and the cancel view. The root is kept so that
 * click wiring can happen later, after construction.
 */
package com.prilania.new_study_english.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.sgdc.sjkmqylgj.R;

/**
 * Binding of activity_collection.xml, written by hand in place of the class that a data-binding build generates.
 */
public class ActivityCollectionBinding {
    public final RecyclerView recyclerCollection;
    public final TextView noRecord;
    public final TextView tvManager;
    public final TextView ivCancel;
    private final View root;

    public ActivityCollectionBinding(View root) {
        this.root = root;
        recyclerCollection = root.findViewById(R.id.recycler_collection);
        noRecord = root.findViewById(R.id.no_record);
        tvManager = root.findViewById(R.id.tv_manager);
        ivCancel = root.findViewById(R.id.iv_cancel);
    }

    /** Wires the views that the screen's onClickCallback handles. */
    public void setOnClickListener(View.OnClickListener listener) {
        // Only the manage and cancel views get the listener. Grid items handle their own taps in
        // CollectionAdapter.
        for (int id : new int[]{R.id.tv_manager, R.id.iv_cancel}) {
            root.findViewById(id).setOnClickListener(listener);
        }
    }
}
