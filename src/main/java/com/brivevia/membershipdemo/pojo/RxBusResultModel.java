/*
 * Carries four text values with plain getters and setters, each null until set, so a receiver must
 * handle fields the poster left empty; amount is kept as text, so any arithmetic needs parsing on
 * the receiving side.
 */
package com.brivevia.membershipdemo.pojo;

/**
 * Event posted on RxBus; tag names the adapter that posted it.
 */
public class RxBusResultModel {

    private String tag;
    private String amount;
    private String languageID;
    private String language;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getLanguageID() {
        return languageID;
    }

    public void setLanguageID(String languageID) {
        this.languageID = languageID;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }
}
