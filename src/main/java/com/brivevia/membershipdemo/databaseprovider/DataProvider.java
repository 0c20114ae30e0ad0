/*
 * Declares the storage operations for member, spouse, benefit and floor-map records, each taking a
 * DBController, and hands out one shared implementation. getInstance builds a SQLDataProvider on
 * its first call and returns that same object afterwards, so every caller works through one
 * provider whatever context it passes later.
 */
package com.brivevia.membershipdemo.databaseprovider;

import android.content.Context;
import android.database.Cursor;

import com.brivevia.membershipdemo.databasecreation.DBController;
import com.brivevia.membershipdemo.membership.MemberInfo;
import com.brivevia.membershipdemo.membership.MemberSpouseInfo;
import com.brivevia.membershipdemo.pojo.FloorPlan;
import com.brivevia.membershipdemo.pojo.Result;

public abstract class DataProvider {
	public static final String DEBUG_TAG = "DataProvider";

	/**
	 * Filled lazily by getInstance; stays null until the first call.
	 */
	static private DataProvider instance;

	/**
	 * Only the first call's context reaches the SQLDataProvider constructor.
	 */
	public static DataProvider getInstance(Context context) {
		if (instance == null) {
			instance = new SQLDataProvider(context);
		}

		return instance;
	}
	
	public abstract boolean insertMemberDetails(DBController controller,MemberInfo memberinfo);
	public abstract boolean insertMemberSpouseDetails(DBController controller,MemberSpouseInfo memberspouseinfo);
	public abstract void DeleteMemberDetails(DBController controller,int id,String jsonStr);
	public abstract void DeleteMemberDetailsOnBlock(DBController controller);
	/**
	 * Read methods hand back a raw Cursor, leaving column access to the caller; offSet is passed
	 * through to the implementation.
	 */
	public abstract Cursor getMemberDetails(DBController controller,int offSet);
	public abstract Cursor getMemberDetailsNotification(DBController controller,int offSet);
	public abstract boolean updateMemberProfImage(DBController controller,String constituentId,String profileImage);
	
	public abstract boolean insertMemberBenefits(DBController controller,Result result);
	public abstract boolean updateMembershipBenefits(DBController controller,Result result);
	public abstract void deleteMemberBenefits(DBController controller,Result result);
	/**
	 * Benefits are looked up by two keys together: a membership ID and an organisation key.
	 */
	public abstract Cursor getMembershipBenefits(DBController controller,String myMembershipID, String organisationKey);
	
	public abstract boolean insertFloorImage(DBController controller,FloorPlan floorplan);
	public abstract boolean updateFloorImage(DBController controller,FloorPlan floorplan);
	/**
	 * Floor-map rows are addressed by a String mid for both deletion and lookup.
	 */
	public abstract void deleteFloorMap(DBController controller,String mid);
	public abstract Cursor getFloorImage(DBController controller,String mid);
}
