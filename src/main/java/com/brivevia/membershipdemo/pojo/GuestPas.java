/*
 * Makes every inherited guest-pass field of GiftableGuestPas writable through its own setter, so a
 * pass can be built or edited field by field, and adds a checked flag for picking rows to share.
 * Each setter writes the superclass field directly with no check or conversion, so a null or any
 * text is kept as given. getGiftedPass and isChecked are the only reads declared here.
 */
package com.brivevia.membershipdemo.pojo;

/**
 * A guest pass of the member (GuestPass list); giftable passes are copied into it. checked is the
 * row's selection for sharing, not on the wire.
 */
public class GuestPas extends GiftableGuestPas {

    public void setID(String ID) {
        this.ID = ID;
    }

    public void setGuestPassID(String guestPassID) {
        this.guestPassID = guestPassID;
    }

    public void setMembershipID(String membershipID) {
        this.membershipID = membershipID;
    }

    public void setIsUsed(String isUsed) {
        this.isUsed = isUsed;
    }

    public void setGifted(String gifted) {
        this.gifted = gifted;
    }

    /**
     * giftedPass is a boolean held apart from the text field gifted, so setting one leaves the
     * other unchanged; callers that need both in step must set both.
     */
    public void setGiftedPass(boolean giftedPass) {
        this.giftedPass = giftedPass;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setValidUpto(String validUpto) {
        this.validUpto = validUpto;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    public void setModifiedOn(String modifiedOn) {
        this.modifiedOn = modifiedOn;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setDiscription(String discription) {
        this.discription = discription;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public void setPrimaryName(String primaryName) {
        this.primaryName = primaryName;
    }

    public void setReserveField1(String reserveField1) {
        this.reserveField1 = reserveField1;
    }

    public void setReserveField2(String reserveField2) {
        this.reserveField2 = reserveField2;
    }

    public void setGenralAdmissionDesc(String genralAdmissionDesc) {
        this.genralAdmissionDesc = genralAdmissionDesc;
    }

    public void setMemberPresenceDesc(String memberPresenceDesc) {
        this.memberPresenceDesc = memberPresenceDesc;
    }

    public void setUsedPurpose(String usedPurpose) {
        this.usedPurpose = usedPurpose;
    }

    /**
     * Being transient, checked is skipped by Java serialization and by Gson's default field rules,
     * so a pass rebuilt from JSON or a stream starts unchecked.
     */
    private transient boolean checked;

    public boolean getGiftedPass() {
        return giftedPass;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
