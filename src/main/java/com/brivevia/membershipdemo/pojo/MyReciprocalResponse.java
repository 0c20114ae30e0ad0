/*
 * Holds the OrgReciprocals array as Reciprocal objects with only a getter, so the list is filled
 * only by deserialization; an absent array leaves it null, and success is compared as text.
 */
package com.brivevia.membershipdemo.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Body of getReciprocalByLevel. Success is text here.
 */
public class MyReciprocalResponse {

    @SerializedName("Success")
    @Expose
    private String success;
    @SerializedName("OrgReciprocals")
    @Expose
    private List<Reciprocal> orgReciprocals;

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public List<Reciprocal> getOrgReciprocals() {
        return orgReciprocals;
    }
}
