/*
 * Finds the player screen's video view, title, favourite toggle and switch list once, at
 * construction. There is no click hook; VideoPlayActivity sets its listeners directly in
 * bindEvent.
 */
package com.prilania.new_study_english.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.sgdc.sjkmqylgj.R;

/**
 * Binding of activity_video_play.xml, written by hand in place of the class that a data-binding build generates.
 */
public class ActivityVideoPlayBinding {
    public final VideoView videoView;
    public final TextView tvName;
    public final CheckBox cbCollect;
    public final ListView listVideos;

    /**
     * Each field is resolved once here, so a layout change needs an edit in this constructor.
     */
    public ActivityVideoPlayBinding(View root) {
        videoView = root.findViewById(R.id.video_view);
        tvName = root.findViewById(R.id.tv_name);
        cbCollect = root.findViewById(R.id.cb_collect);
        listVideos = root.findViewById(R.id.list_videos);
    }
}
