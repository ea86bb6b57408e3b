/*
 * Builds the video tab as a two-column grid that shows the material catalogue first and then the
 * English encyclopedia. It is refilled on every resume, because the material catalogue is filled
 * after start-up. A tap opens the player that matches the item's type, with that item as
 * CURRENT_VIDEO and its own whole catalogue as ALL_VIDEOS.
 */
package com.prilania.new_study_english.ui.mime.main.fra;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prilania.new_study_english.data.entity.ResourceItem;
import com.prilania.new_study_english.ui.mime.adapter.CollectionAdapter;
import com.prilania.new_study_english.ui.mime.video.EnglishTeachPlayActivity;
import com.prilania.new_study_english.ui.mime.video.VideoPlayActivity;
import com.prilania.new_study_english.widget.view.EnglishTeachStore;
import com.prilania.new_study_english.widget.view.VideoStore;
import com.viterbi.common.widget.view.ItemDecorationPading;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Video tab: the material catalogue, then the English encyclopedia, in one grid. It is refilled each
 * time it is shown, since the material catalogue arrives after the app starts.
 */
public class TwoMainFragment extends Fragment {
    /**
     * The same list instance is shared with the adapter, so clearing and refilling it changes what
     * the adapter reads.
     */
    private final List<Object> videos = new ArrayList<>();
    private CollectionAdapter adapter;

    public static TwoMainFragment newInstance() {
        return new TwoMainFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView grid = new RecyclerView(requireContext());
        grid.setLayoutManager(new GridLayoutManager(getContext(), 2));
        grid.addItemDecoration(new ItemDecorationPading(10));
        // Created over the still-empty list; it is only filled in onResume, which runs after the
        // view exists.
        adapter = new CollectionAdapter(getContext(), videos, this::onVideoClick);
        grid.setAdapter(adapter);
        return grid;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Order matters for positions. With 3 materials, positions 0–2 are materials and the
        // encyclopedia starts at 3.
        videos.clear();
        videos.addAll(VideoStore.getInstance().getVideos());
        videos.addAll(EnglishTeachStore.getInstance().getVideos());
        adapter.updateData(videos);
    }

    private void onVideoClick(Object item) {
        // The item's type picks the player; any non-ResourceItem goes to the encyclopedia player.
        boolean material = item instanceof ResourceItem;
        Intent intent = new Intent(getContext(), material ? VideoPlayActivity.class : EnglishTeachPlayActivity.class);
        intent.putExtra("CURRENT_VIDEO", (Serializable) item);
        // ALL_VIDEOS is the tapped item's own catalogue, not the mixed grid, so the player's list
        // holds a single type. Both casts throw at runtime if the entity or list type is not
        // Serializable.
        intent.putExtra("ALL_VIDEOS", (Serializable) (material ? VideoStore.getInstance().getVideos() : EnglishTeachStore.getInstance().getVideos()));
        startActivity(intent);
    }
}
