/*
 * Holds the material-teaching video list in a process-wide singleton; whatever is set later
 * replaces it for every caller.
 */
package com.prilania.new_study_english.widget.view;

import com.prilania.new_study_english.data.entity.ResourceItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The material-teaching video catalogue, filled by MainActivity once the OSS list has loaded.
 */
public class VideoStore {
    private static final VideoStore INSTANCE = new VideoStore();
    private List<ResourceItem> videos = new ArrayList<>();

    public static VideoStore getInstance() {
        return INSTANCE;
    }

    public void setResources(List<ResourceItem> resources) {
        // Null becomes an empty list, so getVideos never returns null; a non-null list is held as
        // given.
        videos = resources == null ? new ArrayList<>() : resources;
    }

    public List<ResourceItem> getVideos() {
        return videos;
    }
}
