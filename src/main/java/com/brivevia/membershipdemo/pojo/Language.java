/*
 * Holds one language entry read from JSON, mapping id, title, short_code and Organisation_key onto
 * four text fields with plain getters and setters and no checks.
 */
package com.brivevia.membershipdemo.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A language an institution offers (id, title, short code).
 */
public class Language {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("short_code")
    @Expose
    private String shortCode;
    /**
     * The key is matched with its exact spelling and capital O, so a body using another case
     * leaves organisationKey null; PostTicketResponseJson uses the same key name.
     */
    @SerializedName("Organisation_key")
    @Expose
    private String organisationKey;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getShortCode() {
        return shortCode;
    }

    public void setShortCode(String shortCode) {
        this.shortCode = shortCode;
    }

    public String getOrganisationKey() {
        return organisationKey;
    }

    public void setOrganisationKey(String organisationKey) {
        this.organisationKey = organisationKey;
    }
}
