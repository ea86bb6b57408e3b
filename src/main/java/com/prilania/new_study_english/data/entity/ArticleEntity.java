/*
 * Carries one article. Gson fills the content and the Chinese and English titles from JSON keys,
 * while the subtitle and sort position have no serialized name and are set in code through
 * setters.
 */
package com.prilania.new_study_english.data.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ArticleEntity implements Serializable {
    @SerializedName("content")
    private String content;

    @SerializedName("chineseTitle")
    private String chineseTitle;

    @SerializedName("englishTitle")
    private String englishTitle;

    private String subtitle;
    /**
     * Ordering key supplied by the caller; it stays 0 until setSortIndex runs.
     */
    private int sortIndex;

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getChineseTitle() {
        return chineseTitle;
    }

    public void setSortIndex(int sortIndex) {
        this.sortIndex = sortIndex;
    }

    public String getContent() {
        return content;
    }

    public int getSortIndex() {
        return sortIndex;
    }

    public String getEnglishTitle() {
        return englishTitle;
    }
}
