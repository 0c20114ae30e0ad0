/*
 * Wraps a notifications reply whose Result is a single object, not a list; a missing Success reads
 * as false, so a failed body and an empty one are told apart only by a null result.
 */
package com.brivevia.membershipdemo.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of getNotifications: its Result holds the Notifications list.
 */
public class NotificationsResult {

    @SerializedName("Success")
    @Expose
    private boolean success;
    @SerializedName("Result")
    @Expose
    private Result result;

    public boolean getSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }
}
