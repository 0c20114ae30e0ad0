package com.brivevia.membershipdemo.membership;

import java.util.ArrayList;
import java.util.List;

/**
 * One membership card: the spouse card's columns plus the member's own. Field names are the
 * MemberDetail columns and the member search's JSON keys, so CBO fills it from a row ("set" +
 * column) and Gson from the server's answer.
 */
public class MemberInfo extends MemberSpouseInfo {

    private String Membershipleveltype;
    private String ExpireMessageText;
    private String NoOfGuest;
    private String additionalNotes;
    private List<MemberSpouseInfo> SpouseList;

    public String getMembershipleveltype() {
        return Membershipleveltype;
    }

    public void setMembershipleveltype(String Membershipleveltype) {
        this.Membershipleveltype = Membershipleveltype;
    }

    public String getExpireMessageText() {
        return ExpireMessageText;
    }

    public void setExpireMessageText(String ExpireMessageText) {
        this.ExpireMessageText = ExpireMessageText;
    }

    public String getNoOfGuest() {
        return NoOfGuest;
    }

    public void setNoOfGuest(String NoOfGuest) {
        this.NoOfGuest = NoOfGuest;
    }

    public String getAdditionalNotes() {
        return additionalNotes;
    }

    public void setadditionalNotes(String additionalNotes) {
        this.additionalNotes = additionalNotes;
    }

    /** The ExpireMessageText column under the name the screens use. */
    public String getExpiryMessageText() {
        return ExpireMessageText;
    }

    public List<MemberSpouseInfo> getSpouseList() {
        return SpouseList == null ? new ArrayList<MemberSpouseInfo>() : SpouseList;
    }

    public void setSpouseList(List<MemberSpouseInfo> spouseList) {
        SpouseList = spouseList;
    }
}
