/*
 * Carries one label as read from JSON: each field maps to the key named in its SerializedName, and
 * a key absent from the input leaves that field null.
 */
package com.brivevia.membershipdemo.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One label of the configuration's labelntext list: key, default title and translations.
 */
public class Labelntext {

    @SerializedName("key")
    @Expose
    private String key;
    @SerializedName("title")
    @Expose
    private String title;
    /**
     * Only one translation is held; a label without title_fr has a null titleFr, not a copy of
     * title.
     */
    @SerializedName("title_fr")
    @Expose
    private String titleFr;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitleFr() {
        return titleFr;
    }

    public void setTitleFr(String titleFr) {
        this.titleFr = titleFr;
    }
}
