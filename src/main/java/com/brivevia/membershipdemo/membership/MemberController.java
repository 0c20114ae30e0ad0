/*
 * Holds the SQL that creates the database's three tables. Each statement uses IF NOT EXISTS, so
 * running it again leaves an existing table and its rows untouched, including any older column
 * set.
 */
package com.brivevia.membershipdemo.membership;

/**
 * The tables of the local database: member cards, membership level benefits and floor plans.
 */
public class MemberController {

    /**
     * The columns match the field names of MemberSpouseInfo plus MemberInfo's own. There is no
     * primary key, so the same card can be stored twice.
     */
    public static final String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS MemberDetail ("
            + "MembershipID text, FirstName text, LastName text, City text, State text, Zip text, "
            + "MemberSinceTimeSpan text, ValidThroughTimeSpan text, Number text, Membershiplevel text, "
            + "ProfileImage text, ConstituentID text, Membershipleveltype text, IsExpire text, "
            + "ExpireMessageText text, OrgKey text, CardBanner text, Membersince text, "
            + "HaveLogoPath integer DEFAULT 0, RoamLogoPath text, searchType text, SearchLabel text, "
            + "NoOfChildren text, NoOfGuest text, additionalNotes text, MembershiplevelID text)";

    /**
     * The autoincrement id gives every benefit row a unique key.
     */
    public static final String CREATE_TABLE_MEMBERSHIP_BENIFIT = "CREATE TABLE IF NOT EXISTS MembershipBenefitTable ("
            + "id integer PRIMARY KEY AUTOINCREMENT, Membershipleveltype text, MembershiplevelID text, "
            + "Price text, Description text, Upselltext text, Benefits text, OtherBenefits text, "
            + "OrganisationKey text, MyMembershipID text)";

    /**
     * Every column, including id, is text, and none is a key.
     */
    public static final String CREATE_TABLE_MEMBERSHIP_FLOORMAP = "CREATE TABLE IF NOT EXISTS MembershipFloorMapTable ("
            + "id text, title text, image_name text, image_type text, image_size text, mid text, "
            + "created_at text, updated_at text, imageBasePath text, imagesdcardpath text)";
}
