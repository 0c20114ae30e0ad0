/*
 * Holds one notification's text, a date string and a language ID. The field names match the keys
 * in the sample in the class comment, which field-based JSON mapping relies on. The date stays as
 * raw text.
 */
package com.brivevia.membershipdemo.pojo;

public class NotifInfo {
    /**
     * Notifications : Testing2
     * Datetime : 09 Nov 2016
     * LanguageId : 1
     */

    private String Notifications;
    private String Datetime;
    private int LanguageId;

    public String getNotifications() {
        return Notifications;
    }

    public void setNotifications(String Notifications) {
        this.Notifications = Notifications;
    }

    public String getDatetime() {
        return Datetime;
    }

    public void setDatetime(String Datetime) {
        this.Datetime = Datetime;
    }

    public int getLanguageId() {
        return LanguageId;
    }

    public void setLanguageId(int LanguageId) {
        this.LanguageId = LanguageId;
    }
}
