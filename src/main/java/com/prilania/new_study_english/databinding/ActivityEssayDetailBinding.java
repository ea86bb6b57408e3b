/*
 * Finds the essay detail screen's views once, at construction, in the inflated root: the English
 * and Chinese titles, the cover image and the body text.
 */
package com.prilania.new_study_english.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sgdc.sjkmqylgj.R;

/**
 * Binding of activity_essay_detail.xml, written by hand in place of the class that a data-binding build generates.
 */
public class ActivityEssayDetailBinding {
    public final TextView tvEnglish;
    public final TextView tvChines;
    public final ImageView ivCover;
    public final TextView tvContent;

    /**
     * findViewById returns null for an id the layout lacks, so a missing view surfaces only when
     * its field is first used.
     */
    public ActivityEssayDetailBinding(View root) {
        tvEnglish = root.findViewById(R.id.tv_english);
        tvChines = root.findViewById(R.id.tv_chines);
        ivCover = root.findViewById(R.id.iv_cover);
        tvContent = root.findViewById(R.id.tv_content);
    }

    /** The screen's onClickCallback handles no view of this layout. */
    public void setOnClickListener(View.OnClickListener listener) {
    }
}
