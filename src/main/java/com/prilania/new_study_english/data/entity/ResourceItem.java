/*
 * Describes a resource as a name plus a URL, read by Gson and Serializable; its identity rests on
 * the name alone.
 */
package com.prilania.new_study_english.data.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResourceItem implements Serializable {
    @SerializedName("name")
    private String name;

    @SerializedName("url")
    private String url;

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        ResourceItem that = (ResourceItem) obj;
        return name != null ? name.equals(that.name) : that.name == null;
    }

    @Override
    public int hashCode() {
        // Kept consistent with equals by hashing the name alone, with 0 for a null name.
        return name != null ? name.hashCode() : 0;
    }
}
