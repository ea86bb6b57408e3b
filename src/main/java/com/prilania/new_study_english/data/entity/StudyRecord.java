/*
 * Room entity for one study session: start and end times, duration, book, unit, mode, correct
 * count, score, level, and free-text note and remark. Callers fill it through setters before
 * insert, and Room assigns recordId when it is left at 0.
 */
package com.prilania.new_study_english.data.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class StudyRecord {
    @PrimaryKey(autoGenerate = true)
    private int recordId;
    private long startTime;
    private long endTime;
    /**
     * Stored on its own and not derived from startTime and endTime here, so the caller sets it
     * alongside the times.
     */
    private long duration;
    private String bookName;
    private String mode;
    private int correctCount; // 记录本次正确的数量
    /**
     * Starts at 0 until setScore runs.
     */
    private int score = 0;
    private String note;
    private String remark;
    private String unitName;

    // Getter 和 Setter 方法
    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public long getStartTime() {
        return startTime;
    }

    public int getRecordId() {
        return recordId;
    }

    public long getDuration() {
        return duration;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getRemark() {
        return remark;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getBookName() {
        return bookName;
    }

    public String getNote() {
        return note;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getScore() {
        return score;
    }

    public int getCorrectCount() {
        return correctCount;
    }

    public void setCorrectCount(int correctCount) {
        this.correctCount = correctCount;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    /**
     * Declared after the methods but still persisted as a column like the other fields; defaults
     * to 0.
     */
    private int level;



    public void setRecordId(int recordId) {
        this.recordId = recordId;
    }

    public String getUnitName() {
        return unitName;
    }


    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
