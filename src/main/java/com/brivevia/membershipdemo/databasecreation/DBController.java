/*
 * Holds one SQLCipher database handle opened through DBHelper, either writable or readable, and
 * offers transaction helpers that act only when the handle's transaction state allows it.
 */
package com.brivevia.membershipdemo.databasecreation;

import android.content.Context;

import net.sqlcipher.database.SQLiteDatabase;

public class DBController {

    public static final String CN=DBController.class.getSimpleName();

    protected SQLiteDatabase database;

    /*
     * Opens the encrypted database, writable when updateDatabase is true, otherwise readable.
     */
    public static DBController createInstance(Context context, boolean updateDatabase) {

        // SQLCipher's native libraries must be loaded before any database is opened.
        SQLiteDatabase.loadLibs(context);

        DBHelper dbHelper = DBHelper.getInstance(context);

        DBController controller = new DBController();
        if (updateDatabase) {
            controller.database = dbHelper.getWritableDatabase("brivevia");
        } else {
            controller.database = dbHelper.getReadableDatabase("brivevia");
        }
        return controller;
    }

    public SQLiteDatabase getDatabase() {
        return database;
    }
        public void startTransaction(){
        // Begins a transaction only when none is active, so a repeated call does not nest.
        if(!database.inTransaction())
        database.beginTransaction();
    }

    public void endTransaction(){
        if(database.inTransaction())
            database.endTransaction();
    }

    public void rollback(){

    }

    public void commit() {
        // Only marks the transaction successful; changes are applied when endTransaction runs
        // next, and ending without this call rolls them back.
        if(database.inTransaction())
            database.setTransactionSuccessful();
    }

    public void close() {
    }
}
