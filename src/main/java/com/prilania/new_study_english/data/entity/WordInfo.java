/*
 * Plain holder for a type, key and secret string triple, all set and read through setters and
 * getters with no checks.
 */
package com.prilania.new_study_english.data.entity;

public class WordInfo {
    private String type;
    private String key;
    private String secret;

    public void setKey(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    public String getSecret() {
        return secret;
    }


    public void setType(String type) {
        this.type = type;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }

    public String getType() {
         return type;
     }

 }
