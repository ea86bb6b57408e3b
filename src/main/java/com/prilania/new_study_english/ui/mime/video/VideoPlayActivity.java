/*
 * Plays the video passed as CURRENT_VIDEO and lists every entry of ALL_VIDEOS by name, so a tap in
 * the list switches playback. Entries may be ResourceItems or VideoItems, which is why
 * EnglishTeachPlayActivity reuses this screen unchanged. The favourite toggle is kept by name in
 * CollectionStore. It is refreshed on every play, and each click writes the toggle's new state for
 * the video playing at that moment.
 */
package com.prilania.new_study_english.ui.mime.video;

import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;

import androidx.core.content.ContextCompat;

import com.prilania.new_study_english.data.entity.ResourceItem;
import com.prilania.new_study_english.data.entity.VideoItem;
import com.prilania.new_study_english.databinding.ActivityVideoPlayBinding;
import com.prilania.new_study_english.widget.view.CollectionStore;
import com.sgdc.sjkmqylgj.R;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.base.WrapperBaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays CURRENT_VIDEO (a ResourceItem of the material catalogue), lists ALL_VIDEOS to switch to, and
 * marks the playing video as a favourite, by name, through its toggle.
 */
public class VideoPlayActivity extends WrapperBaseActivity<ActivityVideoPlayBinding, BasePresenter> {
    /**
     * Names in the list are built from this list in the same order, so a list position indexes it
     * directly.
     */
    private List<?> videos;
    /**
     * The video now playing; the favourite toggle always acts on this one.
     */
    private Object current;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_video_play);
    }

    @Override
    public void initView() {
        initToolBar("视频播放");
        getImageViewLeft().setImageResource(R.mipmap.aa_jc_ic1);
        setToolBarBg(new ColorDrawable(ContextCompat.getColor(mContext, R.color.colorGreen)));
        getTopicTitle().setTextColor(ContextCompat.getColor(mContext, R.color.white));

        // Without the extra the list stays empty and only the current video can play.
        videos = (List<?>) getIntent().getSerializableExtra("ALL_VIDEOS");
        if (videos == null) {
            videos = new ArrayList<>();
        }
        List<String> names = new ArrayList<>();
        for (Object video : videos) {
            names.add(nameOf(video));
        }
        binding.listVideos.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        // The current video is played first, whether or not it appears in ALL_VIDEOS.
        play(getIntent().getSerializableExtra("CURRENT_VIDEO"));
    }

    @Override
    public void bindEvent() {
        binding.listVideos.setOnItemClickListener((parent, view, position, id) -> play(videos.get(position)));
        // By the time the click handler runs the toggle has already flipped, so isChecked is the
        // new state. Ticking saves the name, and unticking removes it.
        binding.cbCollect.setOnClickListener(v -> CollectionStore.setCollected(mContext, nameOf(current), binding.cbCollect.isChecked()));
    }

    @Override
    public void onClickCallback(View v) {
    }

    private void play(Object video) {
        current = video;
        binding.tvName.setText(nameOf(video));
        // The state comes from the stored names, so a video named like a favourite from the other
        // catalogue also shows as a favourite.
        binding.cbCollect.setChecked(CollectionStore.getCollected(this).contains(nameOf(video)));
        // Each type keeps its address in a different field: getUrl for ResourceItem, getVideoUrl
        // for VideoItem.
        binding.videoView.setVideoURI(Uri.parse(video instanceof ResourceItem ? ((ResourceItem) video).getUrl() : ((VideoItem) video).getVideoUrl()));
        binding.videoView.start();
    }

    /**
     * Anything that is not a ResourceItem is cast to VideoItem.
     */
    private static String nameOf(Object video) {
        return video instanceof ResourceItem ? ((ResourceItem) video).getName() : ((VideoItem) video).getName();
    }
}
