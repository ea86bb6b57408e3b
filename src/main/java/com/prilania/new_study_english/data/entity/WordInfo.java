package com.prilania.new_study_english.data.entity;

/**
 * getType returns the category field. setCategory and getType share that one value.
 */
public class WordInfo {
    private String category;
    private String primary;
    private String secondary;

    public void setPrimary(String primary) {
        this.primary = primary;
    }

    public String getPrimary() {
        return primary;
    }

    public String getSecondary() {
        return secondary;
    }


    public void setCategory(String category) {
        this.category = category;
    }

    public void setSecondary(String secondary) {
        this.secondary = secondary;
    }

    public String getType() {
         return category;
     }

 }
