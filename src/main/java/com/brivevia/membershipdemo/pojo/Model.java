/*
 * Holds the reply's Result array as a list of Result objects and its Success flag; a body without
 * Result leaves the list null rather than empty, so callers must check before iterating.
 */
package com.brivevia.membershipdemo.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Body of the benefit endpoints: the list of membership levels.
 */
public class Model {

    @SerializedName("Result")
    @Expose
    private List<Result> result;
    @SerializedName("Success")
    @Expose
    private boolean success;

    public List<Result> getResult() {
        return result;
    }

    public void setResult(List<Result> result) {
        this.result = result;
    }

    public boolean getSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
