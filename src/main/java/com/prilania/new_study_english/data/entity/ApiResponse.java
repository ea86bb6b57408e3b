/*
 * Holds a server reply read by Gson: a message, a numeric code kept as a double, and a data
 * payload kept as a raw string.
 */
package com.prilania.new_study_english.data.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ApiResponse implements Serializable {
    @SerializedName("msg")
    private String msg;

    @SerializedName("code")
    private double code;

    @SerializedName("data")
    private String data;

    public String getMsg() {
        return msg;
    }

    public double getCode() {
        return code;
    }

    public String getData() {
        return data;
    }

}
