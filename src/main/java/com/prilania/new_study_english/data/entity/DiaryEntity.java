/*
 * Maps one diary entry to the Room table diary_entity, with title and content marked @Expose for
 * Gson.
 */
package com.prilania.new_study_english.data.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

@Entity(tableName = "diary_entity")
public class DiaryEntity implements Serializable {
    @PrimaryKey(autoGenerate = true)
    private long diaryId;
    @Expose
    private String title;
    @Expose
    private String content;


    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public long getDiaryId() {
        return diaryId;
    }

    public void setDiaryId(long diaryId) {
        this.diaryId = diaryId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
