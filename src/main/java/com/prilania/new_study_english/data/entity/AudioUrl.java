/*
 * Wraps a single audio address that Gson reads from a JSON "url" field.
 */
package com.prilania.new_study_english.data.entity;

import com.google.gson.annotations.SerializedName;

public class AudioUrl {
    @SerializedName("url")
    private String url;

    public String getUrl() {
        return url;
    }

}
