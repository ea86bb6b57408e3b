/*
 * Holds a single string set at construction and read back through getText, with no setter.
 */
package com.prilania.new_study_english.data.entity;

public class TextWrapper {
    private String text;

    public TextWrapper(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
