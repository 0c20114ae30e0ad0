/*
 * Gathers a response whose parts Gson fills from the JSON keys named in each annotation: level
 * details, guest passes, a nested Report, notifications, states, reciprocals and languages. Each
 * getter and setter passes its field through unchanged, with no checks. It is Serializable, so a
 * whole instance, lists and Report included, can travel in a Bundle or Intent extra. Two fields
 * carry no annotations and are meant to be set from code through their setters.
 */
package com.brivevia.membershipdemo.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Result implements Serializable {

    @SerializedName("MembershiplevelID")
    @Expose
    private String MembershiplevelID;
    @SerializedName("Membershipleveltype")
    @Expose
    private String Membershipleveltype;
    /**
     * Price is kept as text, so any arithmetic on it needs parsing by the caller.
     */
    @SerializedName("Price")
    @Expose
    private String Price;
    @SerializedName("Description")
    @Expose
    private String Description;

    @SerializedName("Upselltext")
    @Expose
    private String Upselltext;
    @SerializedName("Benefits")
    @Expose
    private String Benefits;
    @SerializedName("OtherBenefits")
    @Expose
    private String OtherBenefits;
    /**
     * Only this list starts as an empty list; when its key is absent from the JSON it stays empty,
     * while the other lists stay null and must be null-checked.
     */
    @SerializedName("GuestPass")
    @Expose
    private List<GuestPas> GuestPass = new ArrayList<>();
    @SerializedName("GiftableGuestPass")
    @Expose
    private List<GiftableGuestPas> giftableGuestPass = null;
    /**
     * The field shares its name with its type; Java keeps field and type names apart, so the
     * declaration is legal.
     */
    @SerializedName("Report")
    @Expose
    private Report Report;

    @SerializedName("Notifications")
    @Expose
    private List<Notification> notifications = null;
    /**
     * Success is a String here, not a boolean, so callers compare text rather than testing a flag.
     */
    @SerializedName("Success")
    @Expose
    private String Success;

    public List<State> getStates() {
        return states;
    }

    public void setStates(List<State> states) {
        this.states = states;
    }

    /**
     * Field order has no effect on Gson, so this field can sit after its accessors without
     * changing the parsing.
     */
    @SerializedName("states")
    @Expose
    private List<State> states = null;

    @SerializedName("Reciprocals")
    @Expose
    private List<Reciprocal> reciprocals = null;

    @SerializedName("languages")
    @Expose
    private List<Language> languages = null;

    public String getMembershipleveltype() {
        return Membershipleveltype;
    }

    public void setMembershipleveltype(String membershipleveltype) {
        Membershipleveltype = membershipleveltype;
    }

    public String getPrice() {
        return Price;
    }

    public void setPrice(String price) {
        Price = price;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getUpselltext() {
        return Upselltext;
    }

    public void setUpselltext(String upselltext) {
        Upselltext = upselltext;
    }

    public String getBenefits() {
        return Benefits;
    }

    public void setBenefits(String benefits) {
        Benefits = benefits;
    }

    public String getOtherBenefits() {
        return OtherBenefits;
    }

    public void setOtherBenefits(String otherBenefits) {
        OtherBenefits = otherBenefits;
    }

    public List<GuestPas> getGuestPass() {
        return GuestPass;
    }

    public void setGuestPass(List<GuestPas> guestPass) {
        GuestPass = guestPass;
    }

    public List<GiftableGuestPas> getGiftableGuestPass() {
        return giftableGuestPass;
    }

    public void setGiftableGuestPass(List<GiftableGuestPas> giftableGuestPass) {
        this.giftableGuestPass = giftableGuestPass;
    }

    public Report getReport() {
        return Report;
    }

    public void setReport(Report Report) {
        this.Report = Report;
    }

    public String getMembershiplevelID() {
        return MembershiplevelID;
    }

    public void setMembershiplevelID(String membershiplevelID) {
        MembershiplevelID = membershiplevelID;
    }

    private String OrganisationKey;
    private String MyMembershipID;

    public String getMyMembershipID() {
        return MyMembershipID;
    }

    public void setMyMembershipID(String myMembershipID) {
        MyMembershipID = myMembershipID;
    }

    public String getOrganisationKey() {
        return OrganisationKey;
    }

    public void setOrganisationKey(String organisationKey) {
        OrganisationKey = organisationKey;
    }

    public List<Notification> getNotifications() {
        return notifications;
    }

    public void setNotifications(List<Notification> notifications) {
        this.notifications = notifications;
    }

    public String getSuccess() {
        return Success;
    }

    public void setSuccess(String success) {
        Success = success;
    }

    public List<Reciprocal> getReciprocals() {
        return reciprocals;
    }

    public void setReciprocals(List<Reciprocal> reciprocals) {
        this.reciprocals = reciprocals;
    }

    public List<Language> getLanguages() {
        return languages;
    }

    public void setLanguages(List<Language> languages) {
        this.languages = languages;
    }

}
