/*
 * Lazily loads the English encyclopedia video list from the english_teach.json asset the first
 * time it is asked for, then returns that same list on every later call, so all callers share one
 * list.
 */
package com.prilania.new_study_english.widget.view;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.prilania.new_study_english.data.entity.VideoItem;
import com.viterbi.common.base.VTBApplication;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * The English encyclopedia video catalogue, read once from the app's asset english_teach.json.
 */
public class EnglishTeachStore {
    private static final EnglishTeachStore INSTANCE = new EnglishTeachStore();
    private List<VideoItem> videos;

    public static EnglishTeachStore getInstance() {
        return INSTANCE;
    }

    /**
     * Synchronized, so that concurrent first calls parse the file only once.
     */
    public synchronized List<VideoItem> getVideos() {
        if (videos == null) {
            // Reads through the application instance, so it works without any screen's context.
            try (Reader reader = new InputStreamReader(VTBApplication.getInstance().getAssets().open("english_teach.json"), StandardCharsets.UTF_8)) {
                videos = new Gson().fromJson(reader, new TypeToken<List<VideoItem>>() {}.getType());
            } catch (IOException e) {
                // A missing asset fails every call, since videos stays null.
                throw new IllegalStateException("english_teach.json is missing from the assets", e);
            }
        }
        return videos;
    }
}
