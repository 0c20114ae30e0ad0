/*
 * Gson target that holds only the MembershipID of one listed member; Gson ignores any other keys
 * in the row.
 */
package com.brivevia.membershipdemo.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One row of the older searchMember list.
 */
public class CardMember {

    @SerializedName("MembershipID")
    @Expose
    private String membershipID;

    public String getMembershipID() {
        return membershipID;
    }

    public void setMembershipID(String membershipID) {
        this.membershipID = membershipID;
    }
}
