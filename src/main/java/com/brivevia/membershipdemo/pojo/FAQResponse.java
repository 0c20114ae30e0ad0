/*
 * Gson target for a FAQ reply: a Success flag that is false when absent, and the Faqs list, which
 * is null rather than empty when absent.
 */
package com.brivevia.membershipdemo.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Body of getFaq.
 */
public class FAQResponse {

    @SerializedName("Success")
    @Expose
    private boolean success;
    @SerializedName("Faqs")
    @Expose
    private List<Faqs> faqs;

    public boolean getSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public List<Faqs> getFaqs() {
        return faqs;
    }
}
