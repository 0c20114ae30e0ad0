/*
 * Holds one constituent's ID and image data as plain strings. Gson maps them to the JSON keys
 * ConstituentID and ImageData, and @Expose keeps both fields when serialization is limited to
 * exposed fields.
 */
package com.brivevia.membershipdemo.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ConstituentImage {

    @SerializedName("ConstituentID")
    @Expose
    private String constituentID;
    @SerializedName("ImageData")
    @Expose
    private String imageData;

    public String getConstituentID() {
        return constituentID;
    }

    public void setConstituentID(String constituentID) {
        this.constituentID = constituentID;
    }

    public String getImageData() {
        return imageData;
    }

    public void setImageData(String imageData) {
        this.imageData = imageData;
    }
}
