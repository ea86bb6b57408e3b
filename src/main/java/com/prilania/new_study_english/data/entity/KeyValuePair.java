/*
 * Pairs one key string with one value string, both fixed by the constructor and read only through
 * getters.
 */
package com.prilania.new_study_english.data.entity;

public class KeyValuePair {
    private String key;
    private String value;

    public KeyValuePair(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
