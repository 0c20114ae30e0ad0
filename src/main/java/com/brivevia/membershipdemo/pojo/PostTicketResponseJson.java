/*
 * Builds the request body for answering a ticket prompt: the caller sets each field, and the
 * object is serialized under the keys named in SerializedName. Every field has a setter; all but
 * attending also have a getter.
 */
package com.brivevia.membershipdemo.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of sendReschedulingRequest: a member's answer to a ticket attendance prompt.
 */
public class PostTicketResponseJson {

    /**
     * deviceType is a primitive int, so a request built without setDeviceType sends 0.
     */
    @SerializedName("DeviceType")
    @Expose
    private int deviceType;
    @SerializedName("DeviceToken")
    @Expose
    private String deviceToken;
    @SerializedName("UniqueDeviceID")
    @Expose
    private String uniqueDeviceID;
    /**
     * Organisation_key keeps its capital O, matching the key Language reads.
     */
    @SerializedName("Organisation_key")
    @Expose
    private String organisationKey;
    @SerializedName("MembershipID")
    @Expose
    private String membershipID;
    @SerializedName("TicketNumber")
    @Expose
    private String ticketNumber;
    @SerializedName("OrderNumber")
    @Expose
    private String orderNumber;
    /**
     * attending has no getter, but Gson reads fields directly, so it is still written; when
     * setAttending is never called the body carries false, which the receiver cannot tell from an
     * explicit false answer.
     */
    @SerializedName("Attending")
    @Expose
    private boolean attending;

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public String getUniqueDeviceID() {
        return uniqueDeviceID;
    }

    public void setUniqueDeviceID(String uniqueDeviceID) {
        this.uniqueDeviceID = uniqueDeviceID;
    }

    public String getOrganisationKey() {
        return organisationKey;
    }

    public void setOrganisationKey(String organisationKey) {
        this.organisationKey = organisationKey;
    }

    public String getMembershipID() {
        return membershipID;
    }

    public void setMembershipID(String membershipID) {
        this.membershipID = membershipID;
    }

    public String getTicketNumber() {
        return ticketNumber;
    }

    public void setTicketNumber(String ticketNumber) {
        this.ticketNumber = ticketNumber;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setAttending(boolean attending) {
        this.attending = attending;
    }
}
