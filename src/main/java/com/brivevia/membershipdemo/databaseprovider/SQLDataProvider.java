/*
 * Stores and reads member cards, membership benefits and floor-plan images in three SQLite tables:
 * MemberDetail, MembershipBenefitTable and MembershipFloorMapTable. Member rows are scoped to one
 * organisation. Most member methods read the "clicked_member" preference as an index into the
 * parsed configuration list and use that entry's mid as OrgKey, so the preference must hold a
 * valid index before they run. Benefit and floor-plan methods take their keys from the objects or
 * arguments the caller passes. Every method works on a DBController supplied by the caller, and
 * cursors are returned open for the caller to close.
 */
package com.brivevia.membershipdemo.databaseprovider;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.brivevia.membershipdemo.databasecreation.DBController;
import com.brivevia.membershipdemo.membership.MemberInfo;
import com.brivevia.membershipdemo.membership.MemberParser;
import com.brivevia.membershipdemo.membership.MemberSpouseInfo;
import com.brivevia.membershipdemo.methods.MuseumDemoPreference;
import com.brivevia.membershipdemo.pojo.Configuration;
import com.brivevia.membershipdemo.pojo.FloorPlan;
import com.brivevia.membershipdemo.pojo.Result;

import java.util.List;

/**
 * DataProvider backed by the app's SQLite database; the instance methods use the stored context
 * only to reach preferences and the configuration list.
 */
public class SQLDataProvider extends DataProvider
{
    protected Context context;
    private final String CN = "SQLDataProvider";
    public static final String DEBUG_TAG = "SQLDataProvider";
    /**
     * Shared scratch state: the member methods reload clickedMember, preferences and configList at
     * the start of each call, so these fields only reflect the most recent call.
     */
    int clickedMember;
    MuseumDemoPreference preferences ;
    List<Configuration> configList;
    public SQLDataProvider(Context context)
    {
        this.context = context;
    }

    /**
     * Returns column 0 of the last matching row for the selected organisation, or null when there
     * are none or the query fails. The cursor returned by getMemberDetails has already been walked
     * to the end, so moveToFirst is required here.
     */
    public static String getMemberId(final Context context) {
        String memberId = null;
        // The 0 passed here is not used for selection; getMemberDetails picks rows by the
        // organisation of the current clicked_member preference.
        final Cursor cur = getInstance(context).getMemberDetails(DBController.createInstance(context, false), 0);
        // A failed query gives no cursor and so no member.
        if (cur == null) {
            return null;
        }
        cur.moveToFirst();
        // With no rows the loop body never runs and null is returned; with several rows each pass
        // overwrites memberId, so for three rows the third row's column 0 is kept.
        for (int i = 0; i < cur.getCount(); i++) {
            memberId = cur.getString(0);
            cur.moveToNext();
        }
        cur.close();
        return memberId;
    }
    /**
     * Like getMemberId, but type is passed straight through as the configuration index, so the
     * organisation is chosen by the caller rather than by the clicked_member preference.
     */
    public static String getMemberIdNoti(final Context context, final int type) {
        String memberId = null;
        final Cursor cur = getInstance(context).getMemberDetailsNotification(DBController.createInstance(context, false), type);
        // A failed query gives no cursor and so no member.
        if (cur == null) {
            return null;
        }
        // The cursor from getMemberDetailsNotification has already been stepped past its last row,
        // so it must be rewound before reading.
        cur.moveToFirst();
        for (int i = 0; i < cur.getCount(); i++) {
            memberId = cur.getString(0);
            cur.moveToNext();
        }
        cur.close();
        return memberId;
    }

    public Context getContext() {
        return this.context;
    }

    /**
     * Builds a new controller through DBController.createInstance on each call, passing readOnly
     * straight through.
     */
    protected DBController getDBController(final boolean readOnly) {
        return DBController.createInstance(this.context, readOnly);
    }

    @Override
    public boolean insertMemberDetails(DBController dbController, MemberInfo member)
    {
        boolean isInserted = false;
        Log.d("ExpiryMessageText: ", "" + member.getExpiryMessageText());
        preferences =MuseumDemoPreference.getInstance(context);
        // Defaults to -1 when the preference is absent, and configList.get(-1) throws
        // IndexOutOfBoundsException before anything is inserted.
        clickedMember = preferences.getInt("clicked_member",-1);

        configList = MemberParser.parsConfig(context);
        ContentValues contentValues = new ContentValues();
        contentValues.put("MembershipID", member.getMembershipID());
        contentValues.put("FirstName", member.getFirstName());
        contentValues.put("LastName", member.getLastName());
        contentValues.put("City", member.getCity());
        contentValues.put("State", member.getState());
        contentValues.put("Zip", member.getZip());
        contentValues.put("MemberSinceTimeSpan", member.getMemberSinceTimeSpan());
        contentValues.put("ValidThroughTimeSpan", member.getValidThroughTimeSpan());
        contentValues.put("Number", member.getNumber());
        contentValues.put("Membershiplevel", member.getMembershiplevel());
        contentValues.put("ProfileImage", member.getProfileImage());
        contentValues.put("ConstituentID", member.getConstituentID());
        contentValues.put("Membershipleveltype", member.getMembershipleveltype());
        contentValues.put("IsExpire", member.getIsExpire());
        contentValues.put("ExpireMessageText", member.getExpiryMessageText());
        contentValues.put("OrgKey", configList.get(clickedMember).getMid());
        contentValues.put("CardBanner", member.getCardBanner());
        contentValues.put("Membersince", member.getMembersince());

        // Any flag value other than 1 is stored as 0 and RoamLogoPath is left out, so that column
        // keeps whatever default the table defines.
        if(member.getHaveLogoPath()==1) {
            contentValues.put("HaveLogoPath", 1);
            contentValues.put("RoamLogoPath", member.getRoamLogoPath());

        }
        else{
            contentValues.put("HaveLogoPath", 0);

            }
        contentValues.put("searchType",member.getsearchType());
        contentValues.put("SearchLabel",member.getSearchLabel());
        contentValues.put("NoOfChildren",member.getNoOfChildren());
        contentValues.put("NoOfGuest",member.getNoOfGuest());
        contentValues.put("additionalNotes",member.getAdditionalNotes());
        contentValues.put("MembershiplevelID",member.getMembershiplevelID());



        isInserted = dbController.getDatabase().insert("MemberDetail", null,
                contentValues) > 0;
        return isInserted;
    }

    @Override
    public boolean insertMemberSpouseDetails(DBController dbController, MemberSpouseInfo member)
    {
        boolean isInserted = false;
        preferences =MuseumDemoPreference.getInstance(context);
        clickedMember = preferences.getInt("clicked_member",-1);

        configList = MemberParser.parsConfig(context);
        ContentValues contentValues = new ContentValues();
        contentValues.put("MembershipID", member.getMembershipID());
        contentValues.put("FirstName", member.getFirstName());
        contentValues.put("LastName", member.getLastName());
        contentValues.put("City", member.getCity());
        contentValues.put("State", member.getState());
        contentValues.put("Zip", member.getZip());
        contentValues.put("MemberSinceTimeSpan", member.getMemberSinceTimeSpan());
        contentValues.put("ValidThroughTimeSpan", member.getValidThroughTimeSpan());
        contentValues.put("Number", member.getNumber());
        contentValues.put("Membershiplevel", member.getMembershiplevel());
        contentValues.put("ProfileImage", member.getProfileImage());
        contentValues.put("ConstituentID", member.getConstituentID());
        contentValues.put("IsExpire", member.getIsExpire());
        // Spouse rows share the organisation's OrgKey, so the OrgKey-based selects and deletes in
        // this class return or remove them together with the main member row.
        contentValues.put("OrgKey", configList.get(clickedMember).getMid());
        contentValues.put("CardBanner", member.getCardBanner());
        contentValues.put("Membersince", member.getMembersince());

        if(member.getHaveLogoPath()==1) {
            contentValues.put("HaveLogoPath", 1);
            contentValues.put("RoamLogoPath", member.getRoamLogoPath());

        }
        else{
            contentValues.put("HaveLogoPath", 0);

        }
        contentValues.put("searchType",member.getsearchType());
        contentValues.put("SearchLabel",member.getSearchLabel());
        contentValues.put("NoOfChildren",member.getNoOfChildren());
        contentValues.put("MembershiplevelID",member.getMembershiplevelID());



        isInserted = dbController.getDatabase().insert("MemberDetail", null,
                contentValues) > 0;
        return isInserted;
    }

    @Override
    public void DeleteMemberDetails(DBController dbController, int memberID, String memberFlag)
    {
        preferences =MuseumDemoPreference.getInstance(context);
        clickedMember = preferences.getInt("clicked_member",-1);

        configList = MemberParser.parsConfig(context);
        // The configuration lookup sits outside the try, so an invalid clicked_member index
        // propagates to the caller instead of being logged.
        String orgKey = configList.get(clickedMember).getMid();
        try {
            String str= "DELETE  FROM MemberDetail where OrgKey=?";
            dbController.getDatabase().execSQL(str, new Object[]{String.valueOf(orgKey)});
        } catch (Exception e) {
            Log.d("DeleteMemberDetails", e.getMessage());
        }
    }

    @Override
    public void DeleteMemberDetailsOnBlock(DBController dbController)
    {
        preferences =MuseumDemoPreference.getInstance(context);
        clickedMember = preferences.getInt("clicked_member",-1);

        configList = MemberParser.parsConfig(context);
        String orgKey = configList.get(clickedMember).getMid();
        try {
            String str= "DELETE  FROM MemberDetail where OrgKey=?";
            dbController.getDatabase().execSQL(str, new Object[]{String.valueOf(orgKey)});

            // Reached only when the delete did not throw, so the name flag is cleared only after
            // the rows are gone.
            configList = MemberParser.parsConfig(context);
            // Only writes when the flag is currently true; a missing key is left missing rather
            // than being saved as false.
            if(preferences.getBoolean(configList.get(clickedMember).getName(),false) ){

                preferences.saveBoolean(configList.get(clickedMember).getName(),false);

            }
        } catch (Exception e) {
            Log.d("DeleteMemberDetails", e.getMessage());
        }
    }


    @Override
    public Cursor getMemberDetails(DBController dbController, int memberId) {
        Cursor cur = null;
        preferences =MuseumDemoPreference.getInstance(context);
        clickedMember = preferences.getInt("clicked_member",-1);

        configList = MemberParser.parsConfig(context);
        String orgKey = configList.get(clickedMember).getMid();
        try {
             String str = "SELECT * FROM MemberDetail where OrgKey=?";
            cur = dbController.getDatabase().rawQuery(str, new String[]{String.valueOf(orgKey)});
            Log.d("MyDebug", "cur size: " + cur.getCount());
            if (cur.moveToFirst()) {
                do {
                    final String searchType = cur.getString(cur.getColumnIndex("searchType"));
                    Log.d("MyDebug", "search: " + searchType);
                } while (cur.moveToNext());
            }

        } catch (Exception e) {
            // If rawQuery itself throws, null is returned. If a later step throws, such as reading
            // a missing searchType column, the already opened cursor is still returned.
            e.printStackTrace();
        }
        return cur;
    }
    @Override
    public Cursor getMemberDetailsNotification(DBController dbController, int memberId) {
        Cursor cur = null;
        preferences =MuseumDemoPreference.getInstance(context);
        // memberId is used as the index into the configuration list
        configList = MemberParser.parsConfig(context);
        String orgKey = configList.get(memberId).getMid();
        try {
            String str = "SELECT * FROM MemberDetail where OrgKey=?";
            cur = dbController.getDatabase().rawQuery(str, new String[]{String.valueOf(orgKey)});
            Log.d("MyDebug", "cur size: " + cur.getCount());
            if (cur.moveToFirst()) {
                do {
                    final String searchType = cur.getString(cur.getColumnIndex("searchType"));
                    Log.d("MyDebug", "search: " + searchType);
                } while (cur.moveToNext());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return cur;
    }


    @Override
    public boolean updateMemberProfImage(DBController dbController, String constituentId, String profileImage) {
        boolean isUpdated = false;
        ContentValues args = new ContentValues();
        args.put("ProfileImage", profileImage);

        // String.valueOf turns a null constituentId into the text "null", which only matches rows
        // that literally store that text.
        isUpdated = dbController.getDatabase().update("MemberDetail", args, "ConstituentID=?", new String[]{String.valueOf(constituentId)}) > 0;
        return isUpdated;
    }

    @Override
    public boolean insertMemberBenefits(DBController dbController, Result result)
    {
        boolean isInserted = false;

        ContentValues contentValues = new ContentValues();
        contentValues.put("Membershipleveltype", result.getMembershipleveltype());
        contentValues.put("MembershiplevelID", result.getMembershiplevelID());
        contentValues.put("Price", result.getPrice());
        contentValues.put("Description", result.getDescription());
        contentValues.put("Upselltext", result.getUpselltext());
        contentValues.put("Benefits", result.getBenefits());
        contentValues.put("OtherBenefits",result.getOtherBenefits());
        contentValues.put("OrganisationKey", result.getOrganisationKey());
        if(result.getMyMembershipID()!=null && result.getOrganisationKey()!=null)
        {
            contentValues.put("MyMembershipID", result.getMyMembershipID());
        }
        else
        {
            contentValues.put("MyMembershipID", "all");
        }
        Log.d("insertMemberBenefits",""+contentValues);

        isInserted = dbController.getDatabase().insert("MembershipBenefitTable", null,
                contentValues) > 0;
        return isInserted;

    }

    @Override
    public Cursor getMembershipBenefits(DBController dbController, String myMembershipID,String organisationKey) {
        Cursor cur = null;

        try {
            String str = "SELECT * FROM MembershipBenefitTable WHERE MyMembershipID =? AND OrganisationKey =?";
            cur = dbController.getDatabase().rawQuery(str, new String[]{String.valueOf(myMembershipID), String.valueOf(organisationKey)});
            Log.d("MyDebug", "cur size: " + cur.getCount());

        } catch (Exception e) {

        }
        return cur;
    }

    @Override
    public boolean updateMembershipBenefits(DBController dbController, Result result) {

        boolean isUpdated = false;

        ContentValues contentValues = new ContentValues();
        contentValues.put("Membershipleveltype", result.getMembershipleveltype());
        contentValues.put("MembershiplevelID", result.getMembershiplevelID());
        contentValues.put("Price", result.getPrice());
        contentValues.put("Description", result.getDescription());
        contentValues.put("Upselltext", result.getUpselltext());
        contentValues.put("Benefits", result.getBenefits());
        contentValues.put("OtherBenefits",result.getOtherBenefits());
        contentValues.put("OrganisationKey", result.getOrganisationKey());
        if(result.getMyMembershipID()!=null && result.getOrganisationKey()!=null)
        {
            contentValues.put("MyMembershipID", result.getMyMembershipID());
        }
        else
        {
            contentValues.put("MyMembershipID", "all");
            // Writing "all" back into result makes the WHERE arguments below use it, and leaves
            // the caller's object with the value that was stored.
            result.setMyMembershipID("all");
        }
        // A null organisation key is bound as the text "null" here.
        // Only the row for this member, or the level-wide "all" row, is updated.
        String conditions = "MembershiplevelID =? AND OrganisationKey =? AND MyMembershipID =?";
        String[] conditionArgs = new String[]{String.valueOf(result.getMembershiplevelID()), String.valueOf(result.getOrganisationKey()), result.getMyMembershipID()};
        Log.d("insertMemberBenefits",""+contentValues);
        isUpdated = dbController.getDatabase().update("MembershipBenefitTable", contentValues,conditions, conditionArgs) > 0;

        return isUpdated;
    }

    @Override
    public void deleteMemberBenefits(DBController dbController, Result result) {

        String myMembershipID = result.getMyMembershipID();
        if(myMembershipID==null){
            myMembershipID = "all";
        }
        String str = "DELETE  FROM MembershipBenefitTable where MyMembershipID =? AND OrganisationKey=?";
        dbController.getDatabase().execSQL(str, new Object[]{myMembershipID, String.valueOf(result.getOrganisationKey())});
    }

    @Override
    public void deleteFloorMap(DBController dbController, String mid)
    {
        String str = "DELETE  FROM MembershipFloorMapTable where mid =?";
        dbController.getDatabase().execSQL(str, new Object[]{String.valueOf(mid)});
    }

    @Override
    public boolean insertFloorImage(DBController dbController, FloorPlan floorPlan)
    {
        boolean isInserted = false;
        ContentValues contentValues = new ContentValues();
        contentValues.put("id", ""+floorPlan.getId());
        contentValues.put("title", ""+floorPlan.getTitle());
        contentValues.put("image_name", ""+floorPlan.getImage_name());
        contentValues.put("image_type", ""+floorPlan.getImage_type());

        contentValues.put("image_size", ""+floorPlan.getImage_size());
        contentValues.put("mid", ""+floorPlan.getMid());
        contentValues.put("created_at", ""+floorPlan.getCreated_at());

        contentValues.put("updated_at",""+floorPlan.getUpdated_at());
        contentValues.put("imageBasePath",""+floorPlan.getImageBasePath());
        contentValues.put("imagesdcardpath",""+floorPlan.getImagesdcardpath());
        Log.d("insertMemberBenefits",""+contentValues);

        isInserted = dbController.getDatabase().insert("MembershipFloorMapTable", null,
                contentValues) > 0;
        return isInserted;
    }

    @Override
    public Cursor getFloorImage(DBController dbController, String mid) {
        Cursor cur = null;
        try {
            String str = "SELECT * FROM MembershipFloorMapTable WHERE mid =?";
            cur = dbController.getDatabase().rawQuery(str, new String[]{String.valueOf(mid)});
            Log.d("MyDebug", "cur size: " + cur.getCount());

        } catch (Exception e) {

        }
        return cur;
    }

    @Override
    public boolean updateFloorImage(DBController dbController, FloorPlan floorPlan)
    {
        boolean isUpdated = false;
        ContentValues contentValues = new ContentValues();
        contentValues.put("id", ""+floorPlan.getId());
        contentValues.put("title", ""+floorPlan.getTitle());
        contentValues.put("image_name", ""+floorPlan.getImage_name());
        contentValues.put("image_type", ""+floorPlan.getImage_type());

        contentValues.put("image_size", ""+floorPlan.getImage_size());
        contentValues.put("mid", ""+floorPlan.getMid());
        contentValues.put("created_at", ""+floorPlan.getCreated_at());

        contentValues.put("updated_at",""+floorPlan.getUpdated_at());
        contentValues.put("imageBasePath",""+floorPlan.getImageBasePath());
        contentValues.put("imagesdcardpath",""+floorPlan.getImagesdcardpath());

        String conditions = "id =? AND mid =?";
        String[] conditionArgs = new String[]{String.valueOf(floorPlan.getId()), String.valueOf(floorPlan.getMid())};
        Log.d("updateFloorImage",""+contentValues);
        isUpdated = dbController.getDatabase().update("MembershipFloorMapTable", contentValues,conditions, conditionArgs) > 0;

        return isUpdated;
    }
}
