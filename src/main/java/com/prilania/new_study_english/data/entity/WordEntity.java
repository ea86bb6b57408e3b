/*
 * Represents one vocabulary word both as a Room row and as a Gson target. The id, audio,
 * soundmark, paraphrase, type and English text come from JSON keys. Favorite and progress have no
 * serialized name and hold local study state. Setters cover every field, so a row can be rebuilt
 * or updated in code.
 */
package com.prilania.new_study_english.data.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Entity
public class WordEntity implements Serializable {
    /**
     * The JSON "id" value doubles as the Room key; Room generates a new one only when the value is
     * 0 at insert.
     */
    @PrimaryKey(autoGenerate = true)
    @SerializedName("id")
    private int wordId;

    @SerializedName("audio")
    private String audio;

    @SerializedName("soundmark")
    private String soundmark;

    @SerializedName("paraphrase")
    private String paraphrase;

    @SerializedName("type")
    private String type;

    @SerializedName("english")
    private String english;

    private boolean favorite = false;  // 默认为未收藏

    /**
     * Starts at 0 for a new word; no range is checked here, so the scale is whatever callers pass
     * to setProgress.
     */
    private int progress =0;

    public int getWordId() {
        return wordId;
    }

    public String getAudio() {
        return audio;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
    public String  getEnglish() {
        return english;
    }

    public void setSoundmark(String soundmark) {
        this.soundmark = soundmark;
    }
    public int getProgress() {
        return progress;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public void setEnglish(String english) {
        this.english = english;
    }

    public String getType() {
        return type;
    }

    public boolean isFavorite() {
        return favorite;
    }


    public void setParaphrase(String paraphrase) {
        this.paraphrase = paraphrase;
    }

    public String getParaphrase() {
        return paraphrase;
    }

    public String getSoundmark() {
        return soundmark;
    }

    public void setWordId(int wordId) {
        this.wordId = wordId;
    }

}
