/*
 * Identifies one guest pass by membership ID and guest pass ID, tagged with an organisation key.
 * All three are strings with capitalized names and no annotations, so field-based mapping keys
 * them exactly as declared.
 */
package com.brivevia.membershipdemo.pojo;

public class GuestPasses {

    String MembershipID;
    String GuestPassID;
    String Organisation_key;


    public String getMembershipID() {
        return MembershipID;
    }

    public void setMembershipID(String membershipID) {
        MembershipID = membershipID;
    }

    public String getGuestPassID() {
        return GuestPassID;
    }

    public void setGuestPassID(String guestPassID) {
        GuestPassID = guestPassID;
    }

    public String getOrganisation_key() {
        return Organisation_key;
    }

    public void setOrganisation_key(String organisation_key) {
        Organisation_key = organisation_key;
    }
}
