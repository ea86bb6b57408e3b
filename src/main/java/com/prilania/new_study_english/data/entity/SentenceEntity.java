/*
 * Holds one sentence read by Gson: its Chinese and English text, a type label and a recording
 * reference.
 */
package com.prilania.new_study_english.data.entity;

import com.google.gson.annotations.SerializedName;

public class SentenceEntity {

    @SerializedName("chinese")
    private String chinese;

    @SerializedName("type")
    private String type;

    @SerializedName("english")
    private String english;

    /**
     * There is no setter, so only deserialization fills this and the other fields.
     */
    @SerializedName("recording")
    private String recording;

    public String getRecording() {
        return recording;
    }

    public String getChinese() {
        return chinese;
    }

    public String getEnglish() {
        return english;
    }

    public String getType() {
        return type;
    }
}
