/*
 * Builds the "my" tab in code rather than from XML: a single full-width button. Each press starts
 * a new CollectionActivity, which lists the favourite videos.
 */
package com.prilania.new_study_english.ui.mime.main.fra;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.prilania.new_study_english.ui.mime.collection.CollectionActivity;

/**
 * "My" tab: the favourite videos.
 */
public class MyMainFragment extends Fragment {

    public static MyMainFragment newInstance() {
        return new MyMainFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A plain LinearLayout with the default horizontal orientation; the button's MATCH_PARENT
        // width makes it fill the row.
        LinearLayout page = new LinearLayout(getContext());
        Button collection = new Button(getContext());
        collection.setText("收藏课程");
        // Every press starts a fresh collection screen, so the list reflects favourites changed
        // since the last visit.
        collection.setOnClickListener(v -> startActivity(new Intent(getContext(), CollectionActivity.class)));
        page.addView(collection, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return page;
    }
}
