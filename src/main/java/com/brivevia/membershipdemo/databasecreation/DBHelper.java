/*
 * Opens and versions the app's local SQLCipher database, creating the three tables whose
 * statements MemberController holds when the file is new and adding columns to MemberDetail when
 * an older file is opened. getInstance gives every caller the same helper, built with the fixed
 * name and version. The public constructor lets a caller choose both instead. SQLiteOpenHelper
 * decides which callback runs: onCreate for a file that does not exist yet, and onUpgrade when the
 * stored version is lower than the one requested.
 */
package com.brivevia.membershipdemo.databasecreation;

import android.content.Context;
import android.util.Log;

import com.brivevia.membershipdemo.membership.MemberController;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper {
	/**
	 * File name used by getInstance; the public constructor takes its own name and ignores this
	 * one.
	 */
	public static String DATABASE_NAME="Museum.db";
	/**
	 * Version requested by getInstance; opening a file stored with a lower number reaches
	 * onUpgrade with this value as newVersion, so raising it needs a matching branch there for
	 * each supported old version.
	 */
	public static int DATABASE_VERSION=11;
	private static final String CN = "DBHelper";
	/**
	 * Shared helper, built by the first getInstance call and kept for the life of the process.
	 */
	private static DBHelper mInstance= null;
	/**
	 * Context given at construction; for the singleton this is whatever the first caller passed.
	 */
	public Context mContext;
	/**
	 * Lets a caller choose the file name, cursor factory and version; an instance made this way is
	 * separate from the one getInstance returns.
	 */
	public DBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
			int version) {
		super(context, name, factory, version);
		this.mContext=context;
	}
	private DBHelper(Context context)
	{
		super(context, DATABASE_NAME, 
				null, DATABASE_VERSION);
		this.mContext=context;
	}
	/**
	 * Synchronized so two threads calling at once cannot both see null and build two helpers;
	 * later calls ignore their context argument.
	 */
	public static synchronized DBHelper getInstance(final Context context) {
		if (mInstance == null) {
			mInstance = new DBHelper(context);
		}
		return mInstance;
	}
	
	@Override
	public void onCreate(SQLiteDatabase db) {
		// Runs only for a brand-new file, and onUpgrade is not called for that file afterwards, so
		// these three statements alone must produce the schema of DATABASE_VERSION.
		db.execSQL(MemberController.CREATE_TABLE);
		db.execSQL(MemberController.CREATE_TABLE_MEMBERSHIP_BENIFIT);
		db.execSQL(MemberController.CREATE_TABLE_MEMBERSHIP_FLOORMAP);
	}

	// Only the listed old/new version pairs are migrated; each branch adds the columns missing since oldVersion.
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Both versions are logged at info level under the tag myLog before any branch runs.
		Log.i("myLog", "onUpgrade-version:"+ newVersion);
		Log.i("myLog", "Previous-version:" + oldVersion);
		// The branches show when each item appears: the two extra MemberController tables from 5,
		// CardBanner from 6, searchType and SearchLabel from 7, NoOfChildren from 8,
		// MembershiplevelID from 9, NoOfGuest from 10 and additionalNotes from 11. Each branch
		// adds exactly the items newer than oldVersion. SQLite rejects ADD COLUMN for a column
		// that already exists, so listing one too many makes the upgrade throw.
		if (newVersion == 8 && oldVersion == 4){
			// Only the branches that start at version 4 create these two tables, so a version 4
			// file lacks them and every later file already has them.
			db.execSQL(MemberController.CREATE_TABLE_MEMBERSHIP_BENIFIT);
			db.execSQL(MemberController.CREATE_TABLE_MEMBERSHIP_FLOORMAP);
			db.execSQL("ALTER TABLE MemberDetail ADD COLUMN CardBanner text");
			db.execSQL("ALTER TABLE MemberDetail ADD COLUMN searchType text");
			db.execSQL("ALTER TABLE MemberDetail ADD COLUMN SearchLabel text");
			db.execSQL("ALTER TABLE MemberDetail ADD COLUMN NoOfChildren text");
		}
		else if (newVersion == 8 && oldVersion == 5){
			db.execSQL("ALTER TABLE MemberDetail ADD COLUMN CardBanner text");
			db.execSQL("ALTER TABLE MemberDetail ADD COLUMN searchType text");
			db.execSQL("ALTER TABLE MemberDetail ADD COLUMN SearchLabel text");
			db.execSQL("ALTER TABLE MemberDetail ADD COLUMN NoOfChildren text");
		}
		else if (newVersion == 8 && oldVersion == 6){
			db.execSQL("ALTER TABLE MemberDetail ADD COLUMN searchType text");
			db.execSQL("ALTER TABLE MemberDetail ADD COLUMN SearchLabel text");
			db.execSQL("ALTER TABLE MemberDetail ADD COLUMN NoOfChildren text");
		}
		else if (newVersion == 8 && oldVersion == 7){
			db.execSQL("ALTER TABLE MemberDetail ADD COLUMN NoOfChildren text");
		}
		
		else if (newVersion == 9 && oldVersion == 8){
			// Trace for 8 to 9: the file already has every column up to NoOfChildren, so only
			// MembershiplevelID is added.
			db.execSQL("ALTER TABLE MemberDetail ADD COLUMN MembershiplevelID text");
		}
		else if (newVersion == 9 && oldVersion == 7){
			db.execSQL("ALTER TABLE MemberDetail ADD COLUMN NoOfChildren text");
			db.execSQL("ALTER TABLE MemberDetail ADD COLUMN MembershiplevelID text");
		}
		else if (newVersion == 9 && oldVersion == 6){
			db.execSQL("ALTER TABLE MemberDetail ADD COLUMN searchType text");
			db.execSQL("ALTER TABLE MemberDetail ADD COLUMN SearchLabel text");
			db.execSQL("ALTER TABLE MemberDetail ADD COLUMN NoOfChildren text");
			db.execSQL("ALTER TABLE MemberDetail ADD COLUMN MembershiplevelID text");
		}
		else if (newVersion == 9 && oldVersion == 5){
			db.execSQL("ALTER TABLE MemberDetail ADD COLUMN CardBanner text");
			db.execSQL("ALTER TABLE MemberDetail ADD COLUMN searchType text");
			db.execSQL("ALTER TABLE MemberDetail ADD COLUMN SearchLabel text");
			db.execSQL("ALTER TABLE MemberDetail ADD COLUMN NoOfChildren text");
			db.execSQL("ALTER TABLE MemberDetail ADD COLUMN MembershiplevelID text");
		}
		else if (newVersion == 9 && oldVersion == 4){
			db.execSQL(MemberController.CREATE_TABLE_MEMBERSHIP_BENIFIT);
			db.execSQL(MemberController.CREATE_TABLE_MEMBERSHIP_FLOORMAP);
			db.execSQL("ALTER TABLE MemberDetail ADD COLUMN CardBanner text");
			db.execSQL("ALTER TABLE MemberDetail ADD COLUMN searchType text");
			db.execSQL("ALTER TABLE MemberDetail ADD COLUMN SearchLabel text");
			db.execSQL("ALTER TABLE MemberDetail ADD COLUMN NoOfChildren text");
			db.execSQL("ALTER TABLE MemberDetail ADD COLUMN MembershiplevelID text");
		}
		else if (newVersion == 10 && oldVersion == 9){
			// Trace for 9 to 10: only NoOfGuest is newer than version 9.
			db.execSQL("ALTER TABLE MemberDetail ADD COLUMN NoOfGuest text");
		}
		else if (newVersion == 10 && oldVersion == 8){
			db.execSQL("ALTER TABLE MemberDetail ADD COLUMN MembershiplevelID text");
			db.execSQL("ALTER TABLE MemberDetail ADD COLUMN NoOfGuest text");
		}
		else if (newVersion == 10 && oldVersion == 7){
			db.execSQL("ALTER TABLE MemberDetail ADD COLUMN NoOfChildren text");
			db.execSQL("ALTER TABLE MemberDetail ADD COLUMN MembershiplevelID text");
			db.execSQL("ALTER TABLE MemberDetail ADD COLUMN NoOfGuest text");
		}
		else if (newVersion == 10 && oldVersion == 6){
			db.execSQL("ALTER TABLE MemberDetail ADD COLUMN searchType text");
			db.execSQL("ALTER TABLE MemberDetail ADD COLUMN SearchLabel text");
			db.execSQL("ALTER TABLE MemberDetail ADD COLUMN NoOfChildren text");
			db.execSQL("ALTER TABLE MemberDetail ADD COLUMN MembershiplevelID text");
			db.execSQL("ALTER TABLE MemberDetail ADD COLUMN NoOfGuest text");
		}
		else if (newVersion == 10 && oldVersion == 5){
			// Statement order differs between branches, so the physical column order of
			// MemberDetail depends on the upgrade path taken. Only the set of columns ends up the
			// same.
			db.execSQL("ALTER TABLE MemberDetail ADD COLUMN NoOfGuest text");
			db.execSQL("ALTER TABLE MemberDetail ADD COLUMN CardBanner text");
			db.execSQL("ALTER TABLE MemberDetail ADD COLUMN searchType text");
			db.execSQL("ALTER TABLE MemberDetail ADD COLUMN SearchLabel text");
			db.execSQL("ALTER TABLE MemberDetail ADD COLUMN NoOfChildren text");
			db.execSQL("ALTER TABLE MemberDetail ADD COLUMN MembershiplevelID text");
		}
		else if (newVersion == 10 && oldVersion == 4){
			db.execSQL("ALTER TABLE MemberDetail ADD COLUMN NoOfGuest text");
			db.execSQL(MemberController.CREATE_TABLE_MEMBERSHIP_BENIFIT);
			db.execSQL(MemberController.CREATE_TABLE_MEMBERSHIP_FLOORMAP);
			db.execSQL("ALTER TABLE MemberDetail ADD COLUMN CardBanner text");
			db.execSQL("ALTER TABLE MemberDetail ADD COLUMN searchType text");
			db.execSQL("ALTER TABLE MemberDetail ADD COLUMN SearchLabel text");
			db.execSQL("ALTER TABLE MemberDetail ADD COLUMN NoOfChildren text");
			db.execSQL("ALTER TABLE MemberDetail ADD COLUMN MembershiplevelID text");
		}
		
		else if (newVersion == 11 && oldVersion == 10){
			// Trace for 10 to 11: additionalNotes is the only column introduced at version 11.
			db.execSQL("ALTER TABLE MemberDetail ADD COLUMN additionalNotes text");
		}
		else if (newVersion == 11 && oldVersion == 9){
			db.execSQL("ALTER TABLE MemberDetail ADD COLUMN NoOfGuest text");
			db.execSQL("ALTER TABLE MemberDetail ADD COLUMN additionalNotes text");
		}
		else if (newVersion == 11 && oldVersion == 8){
			db.execSQL("ALTER TABLE MemberDetail ADD COLUMN MembershiplevelID text");
			db.execSQL("ALTER TABLE MemberDetail ADD COLUMN NoOfGuest text");
			db.execSQL("ALTER TABLE MemberDetail ADD COLUMN additionalNotes text");
		}
		else if (newVersion == 11 && oldVersion == 7){
			// Trace for 7 to 11: the four columns that arrived at versions 8, 9, 10 and 11 are
			// added, one per version.
			db.execSQL("ALTER TABLE MemberDetail ADD COLUMN NoOfChildren text");
			db.execSQL("ALTER TABLE MemberDetail ADD COLUMN MembershiplevelID text");
			db.execSQL("ALTER TABLE MemberDetail ADD COLUMN NoOfGuest text");
			db.execSQL("ALTER TABLE MemberDetail ADD COLUMN additionalNotes text");
		}
		else if (newVersion == 11 && oldVersion == 6){
			db.execSQL("ALTER TABLE MemberDetail ADD COLUMN searchType text");
			db.execSQL("ALTER TABLE MemberDetail ADD COLUMN SearchLabel text");
			db.execSQL("ALTER TABLE MemberDetail ADD COLUMN NoOfChildren text");
			db.execSQL("ALTER TABLE MemberDetail ADD COLUMN MembershiplevelID text");
			db.execSQL("ALTER TABLE MemberDetail ADD COLUMN NoOfGuest text");
			db.execSQL("ALTER TABLE MemberDetail ADD COLUMN additionalNotes text");
		}
		else if (newVersion == 11 && oldVersion == 5){
			db.execSQL("ALTER TABLE MemberDetail ADD COLUMN additionalNotes text");
			db.execSQL("ALTER TABLE MemberDetail ADD COLUMN NoOfGuest text");
			db.execSQL("ALTER TABLE MemberDetail ADD COLUMN CardBanner text");
			db.execSQL("ALTER TABLE MemberDetail ADD COLUMN searchType text");
			db.execSQL("ALTER TABLE MemberDetail ADD COLUMN SearchLabel text");
			db.execSQL("ALTER TABLE MemberDetail ADD COLUMN NoOfChildren text");
			db.execSQL("ALTER TABLE MemberDetail ADD COLUMN MembershiplevelID text");
		}
		else if (newVersion == 11 && oldVersion == 4){
			// Starting at 4 needs everything: both tables plus all seven columns, nine statements
			// in total.
			db.execSQL("ALTER TABLE MemberDetail ADD COLUMN additionalNotes text");
			db.execSQL("ALTER TABLE MemberDetail ADD COLUMN NoOfGuest text");
			db.execSQL(MemberController.CREATE_TABLE_MEMBERSHIP_BENIFIT);
			db.execSQL(MemberController.CREATE_TABLE_MEMBERSHIP_FLOORMAP);
			db.execSQL("ALTER TABLE MemberDetail ADD COLUMN CardBanner text");
			db.execSQL("ALTER TABLE MemberDetail ADD COLUMN searchType text");
			db.execSQL("ALTER TABLE MemberDetail ADD COLUMN SearchLabel text");
			db.execSQL("ALTER TABLE MemberDetail ADD COLUMN NoOfChildren text");
			db.execSQL("ALTER TABLE MemberDetail ADD COLUMN MembershiplevelID text");
		}
		
	}
}
