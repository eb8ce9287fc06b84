/*
 * Opens one versioned SQLite file and runs the table statements handed to it. Because onCreate and
 * onUpgrade are empty, a change of version leaves the schema as it was.
 */
package com.og.unite.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the SDK's database. Tables are not made in onCreate: each DAO creates its own through
 * createTable.
 */
public class OGSdkDBHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "ogsdk.db";
    private static final int DB_VERSION = 1;

    public OGSdkDBHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Runs the given create statement and closes the database again.
     */
    public void createTable(String sql) {
        SQLiteDatabase db = getWritableDatabase();
        db.execSQL(sql);
        // Closing right after execSQL means each call opens the database again through
        // getWritableDatabase.
        db.close();
    }
}
