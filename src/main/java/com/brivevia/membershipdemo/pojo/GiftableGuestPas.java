/*
 * Gson target for one giftable guest pass. Each wire key maps to a protected field that only
 * getters expose, so values change only through Gson, code in the same package, or a subclass.
 * Most values arrive as text, flags and dates included.
 */
package com.brivevia.membershipdemo.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A guest pass the member may give away (GiftableGuestPass list).
 */
public class GiftableGuestPas {

    @SerializedName("ID")
    @Expose
    protected String ID;
    @SerializedName("GuestPassID")
    @Expose
    protected String guestPassID;
    @SerializedName("MembershipID")
    @Expose
    protected String membershipID;
    /**
     * IsUsed is a String, so compare it as text; it is null when absent, not false.
     */
    @SerializedName("IsUsed")
    @Expose
    protected String isUsed;
    /**
     * IsGifted is text here, while IsGiftedPass below is a separate key read as a boolean that
     * defaults to false.
     */
    @SerializedName("IsGifted")
    @Expose
    protected String gifted;
    @SerializedName("IsGiftedPass")
    @Expose
    protected boolean giftedPass;
    @SerializedName("Name")
    @Expose
    protected String name;
    @SerializedName("Address")
    @Expose
    protected String address;
    @SerializedName("Email")
    @Expose
    protected String email;
    @SerializedName("Phone")
    @Expose
    protected String phone;
    /**
     * ValidUpto, CreatedOn and ModifiedOn stay strings as sent; no date parsing happens in this
     * type.
     */
    @SerializedName("ValidUpto")
    @Expose
    protected String validUpto;
    @SerializedName("CreatedOn")
    @Expose
    protected String createdOn;
    @SerializedName("ModifiedOn")
    @Expose
    protected String modifiedOn;
    @SerializedName("Status")
    @Expose
    protected String status;
    /**
     * The wire keys are spelled "Discription" and, further down, "GenralAdmissionDesc"; the
     * annotations must match the server exactly, whatever the fields are named.
     */
    @SerializedName("Discription")
    @Expose
    protected String discription;
    @SerializedName("Header")
    @Expose
    protected String header;
    @SerializedName("PrimaryName")
    @Expose
    protected String primaryName;
    @SerializedName("ReserveField1")
    @Expose
    protected String reserveField1;
    @SerializedName("ReserveField2")
    @Expose
    protected String reserveField2;
    @SerializedName("GenralAdmissionDesc")
    @Expose
    protected String genralAdmissionDesc;
    @SerializedName("MemberPresenceDesc")
    @Expose
    protected String memberPresenceDesc;
    @SerializedName("UsedPurpose")
    @Expose
    protected String usedPurpose;

    /**
     * Getters return fields as stored, with null for any string key the reply left out.
     */
    public String getID() {
        return ID;
    }

    public String getGuestPassID() {
        return guestPassID;
    }

    public String getMembershipID() {
        return membershipID;
    }

    public String getIsUsed() {
        return isUsed;
    }

    /**
     * Reads the gifted field, which holds the text IsGifted, not the boolean IsGiftedPass.
     */
    public String getIsGifted() {
        return gifted;
    }

    /**
     * False when IsGiftedPass was absent from the reply.
     */
    public boolean getIsGiftedPass() {
        return giftedPass;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public String getValidUpto() {
        return validUpto;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public String getModifiedOn() {
        return modifiedOn;
    }

    public String getStatus() {
        return status;
    }

    public String getDiscription() {
        return discription;
    }

    public String getHeader() {
        return header;
    }

    public String getPrimaryName() {
        return primaryName;
    }

    public String getReserveField1() {
        return reserveField1;
    }

    public String getReserveField2() {
        return reserveField2;
    }

    public String getGenralAdmissionDesc() {
        return genralAdmissionDesc;
    }

    public String getMemberPresenceDesc() {
        return memberPresenceDesc;
    }

    public String getUsedPurpose() {
        return usedPurpose;
    }
}
