/*
 * Holds the Success flag and the ConstituentImages array; the list has no setter and stays null
 * when the key is absent, while a missing Success reads as false because the field is primitive.
 */
package com.brivevia.membershipdemo.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Body of ConstituentImage and validateTransaction.
 */
public class MyResponse {

    @SerializedName("Success")
    @Expose
    private boolean success;
    @SerializedName("ConstituentImages")
    @Expose
    private List<ConstituentImage> constituentImages;

    public boolean getSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public List<ConstituentImage> getConstituentImages() {
        return constituentImages;
    }
}
