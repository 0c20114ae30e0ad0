/*
 * Plain data holder whose fields repeat the MemberDetail column names letter for letter. Gson uses
 * field names as JSON keys by default, so renaming a field breaks both mappings. Each field has
 * only a getter and setter, and the setter spelling follows the column, as with setsearchType. It
 * is Serializable so a card can travel in an Intent or Bundle.
 */
package com.brivevia.membershipdemo.membership;

import java.io.Serializable;

/**
 * The card of a member's spouse; stored in MemberDetail like the member's own.
 */
public class MemberSpouseInfo implements Serializable {

    /**
     * The card number shown to the member; not a table key, since MemberDetail has none.
     */
    private String MembershipID;
    private String FirstName;
    private String LastName;
    private String City;
    private String State;
    private String Zip;
    /**
     * Both time spans, like the other dates, are kept as the text the server sent.
     */
    private String MemberSinceTimeSpan;
    private String ValidThroughTimeSpan;
    private String Number;
    private String Membershiplevel;
    /**
     * Stored as text, like the other columns.
     */
    private String ProfileImage;
    private String ConstituentID;
    /**
     * A String, not a boolean, matching the text column; callers compare its text.
     */
    private String IsExpire;
    private String OrgKey;
    private String CardBanner;
    private String Membersince;
    /**
     * An int, unlike the other fields; the column is an integer with DEFAULT 0, and the field also
     * defaults to 0.
     */
    private int HaveLogoPath;
    private String RoamLogoPath;
    /**
     * Lowercase first letter as in the column, so the accessors are getsearchType and
     * setsearchType.
     */
    private String searchType;
    private String SearchLabel;
    /**
     * Text, not a number, like every count column in MemberDetail.
     */
    private String NoOfChildren;
    private String MembershiplevelID;

    public String getMembershipID() {
        return MembershipID;
    }

    public void setMembershipID(String MembershipID) {
        this.MembershipID = MembershipID;
    }

    public String getFirstName() {
        return FirstName;
    }

    public void setFirstName(String FirstName) {
        this.FirstName = FirstName;
    }

    public String getLastName() {
        return LastName;
    }

    public void setLastName(String LastName) {
        this.LastName = LastName;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String City) {
        this.City = City;
    }

    public String getState() {
        return State;
    }

    public void setState(String State) {
        this.State = State;
    }

    public String getZip() {
        return Zip;
    }

    public void setZip(String Zip) {
        this.Zip = Zip;
    }

    public String getMemberSinceTimeSpan() {
        return MemberSinceTimeSpan;
    }

    public void setMemberSinceTimeSpan(String MemberSinceTimeSpan) {
        this.MemberSinceTimeSpan = MemberSinceTimeSpan;
    }

    public String getValidThroughTimeSpan() {
        return ValidThroughTimeSpan;
    }

    public void setValidThroughTimeSpan(String ValidThroughTimeSpan) {
        this.ValidThroughTimeSpan = ValidThroughTimeSpan;
    }

    public String getNumber() {
        return Number;
    }

    public void setNumber(String Number) {
        this.Number = Number;
    }

    public String getMembershiplevel() {
        return Membershiplevel;
    }

    public void setMembershiplevel(String Membershiplevel) {
        this.Membershiplevel = Membershiplevel;
    }

    public String getProfileImage() {
        return ProfileImage;
    }

    public void setProfileImage(String ProfileImage) {
        this.ProfileImage = ProfileImage;
    }

    public String getConstituentID() {
        return ConstituentID;
    }

    public void setConstituentID(String ConstituentID) {
        this.ConstituentID = ConstituentID;
    }

    public String getIsExpire() {
        return IsExpire;
    }

    public void setIsExpire(String IsExpire) {
        this.IsExpire = IsExpire;
    }

    public String getOrgKey() {
        return OrgKey;
    }

    public void setOrgKey(String OrgKey) {
        this.OrgKey = OrgKey;
    }

    public String getCardBanner() {
        return CardBanner;
    }

    public void setCardBanner(String CardBanner) {
        this.CardBanner = CardBanner;
    }

    public String getMembersince() {
        return Membersince;
    }

    public void setMembersince(String Membersince) {
        this.Membersince = Membersince;
    }

    /**
     * Returns 0 when the row or JSON carried no value.
     */
    public int getHaveLogoPath() {
        return HaveLogoPath;
    }

    public void setHaveLogoPath(int HaveLogoPath) {
        this.HaveLogoPath = HaveLogoPath;
    }

    public String getRoamLogoPath() {
        return RoamLogoPath;
    }

    public void setRoamLogoPath(String RoamLogoPath) {
        this.RoamLogoPath = RoamLogoPath;
    }

    /**
     * Spelled with a lowercase s to match the column; getSearchType would not match it.
     */
    public String getsearchType() {
        return searchType;
    }

    /**
     * Keeps the column's lowercase spelling.
     */
    public void setsearchType(String searchType) {
        this.searchType = searchType;
    }

    public String getSearchLabel() {
        return SearchLabel;
    }

    public void setSearchLabel(String SearchLabel) {
        this.SearchLabel = SearchLabel;
    }

    public String getNoOfChildren() {
        return NoOfChildren;
    }

    public void setNoOfChildren(String NoOfChildren) {
        this.NoOfChildren = NoOfChildren;
    }

    /**
     * Text identifier of the membership level; MembershipBenefitTable has a column of the same
     * name.
     */
    public String getMembershiplevelID() {
        return MembershiplevelID;
    }

    public void setMembershiplevelID(String MembershiplevelID) {
        this.MembershiplevelID = MembershiplevelID;
    }
}
