/*
 * Describes a video as a name plus an address, filled by Gson from the name and videoUrl keys;
 * identity rests on the name alone.
 */
package com.prilania.new_study_english.data.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VideoItem implements Serializable {
    @SerializedName("name")
    private String name;

    @SerializedName("videoUrl")
    private String videoUrl;

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        VideoItem that = (VideoItem) obj;
        return name != null ? name.equals(that.name) : that.name == null;
    }

    @Override
    public int hashCode() {
        // Hashes only the name, with 0 for null, so it stays consistent with equals.
        return name != null ? name.hashCode() : 0;
    }
}
