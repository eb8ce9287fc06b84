/*
 * Stores OGSdkPushData entries in one SQLite table, with insert, single-row query, update, delete,
 * batch delete and read-all. The constructor builds the create-table statement and hands it to the
 * helper, so the table exists before any other call. Each method opens its own database handle and
 * closes it before returning, so no connection is shared between calls. The two long fields go
 * into text columns and are parsed back into longs when rows are read.
 */
package com.og.unite.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.mk.common.MKUtils;
import com.og.unite.data.OGSdkPushData;

import java.util.ArrayList;
import java.util.List;

/**
 * One instance is normally reached through getInstance, but the public constructor can also build
 * extra instances, each with its own helper.
 */
public class OGSdkPushDataDao {
    private static final String LOG_TAG = "OGSdkPushDataDao";

    /**
     * Table name shared by every statement; the column constants below must match the names used
     * in the create statement.
     */
    private static final String TBNAME = "pushdatatb";
    private static final String PUSH_ID = "_id";
    private static final String PUSH_TYPE = "push_type";
    private static final String PUSH_HOUR = "push_hour";
    private static final String PUSH_MINUTE = "push_minute";
    private static final String PUSH_START = "push_start";
    private static final String PUSH_INTERVAL = "push_interval";
    private static final String PUSH_ICON = "push_icon";
    private static final String PUSH_TICKER = "push_ticker";
    private static final String PUSH_TITLE = "push_title";
    private static final String PUSH_MSG = "push_msg";
    private static final String PUSH_ACT_PATH = "push_act_path";
    private static final String PUSH_ACT_EXTRA = "push_act_extra";

    /**
     * Projection for both queries; columns are then found by name with getColumnIndex, so their
     * order here does not matter.
     */
    private final String[] TB_ROWS = new String[] {PUSH_ID, PUSH_TYPE, PUSH_HOUR, PUSH_MINUTE, PUSH_START,
            PUSH_INTERVAL, PUSH_ICON, PUSH_TICKER, PUSH_TITLE, PUSH_MSG, PUSH_ACT_PATH, PUSH_ACT_EXTRA};
    private OGSdkDBHelper mHelper;

    /**
     * Lazily created singleton; the Context of the first getInstance call is the one the helper
     * keeps.
     */
    private static OGSdkPushDataDao mInstance = null;

    public OGSdkPushDataDao(Context context) {
        mHelper = new OGSdkDBHelper(context);
        StringBuffer creatTB = new StringBuffer();
        creatTB.append("create table if not exists ").append(TBNAME);
        creatTB.append("(");
        // The id autoincrements, so insert leaves it out and SQLite generates it.
        creatTB.append(PUSH_ID).append(" integer primary key autoincrement,");
        creatTB.append(PUSH_TYPE).append(" integer not null,");
        creatTB.append(PUSH_HOUR).append(" integer,");
        creatTB.append(PUSH_MINUTE).append(" integer,");
        creatTB.append(PUSH_START).append(" text,");
        // Start and interval are text columns; interval is not null, but insert always writes at
        // least "0", so it never fails on this column.
        creatTB.append(PUSH_INTERVAL).append(" text not null,");
        creatTB.append(PUSH_ICON).append(" integer not null,");
        // Ticker, title, msg and actPath are not null, so an entry with any of them null makes
        // SQLite reject the insert.
        creatTB.append(PUSH_TICKER).append(" text not null,");
        creatTB.append(PUSH_TITLE).append(" text not null,");
        creatTB.append(PUSH_MSG).append(" text not null,");
        creatTB.append(PUSH_ACT_PATH).append(" text not null,");
        creatTB.append(PUSH_ACT_EXTRA).append(" text");
        creatTB.append(")");
        // Uses "if not exists", so building the DAO again on an existing database leaves the data
        // untouched.
        mHelper.createTable(creatTB.toString());
    }

    /**
     * Not synchronized; the check and the assignment are two separate steps.
     */
    public static OGSdkPushDataDao getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new OGSdkPushDataDao(context);
        }
        return mInstance;
    }

    /**
     * Returns the new row id, or -1 when SQLite rejects the row, for example when a not-null text
     * is null.
     */
    public long insert(final OGSdkPushData item) {
        SQLiteDatabase db = mHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(PUSH_TYPE, item.getType());
        values.put(PUSH_HOUR, item.getHour());
        values.put(PUSH_MINUTE, item.getMinute());
        // Stores the long as decimal text, so a startAfter of 60000 becomes "60000" and reads back
        // as 60000L.
        values.put(PUSH_START, "" + item.getStartAfter());
        values.put(PUSH_INTERVAL, "" + item.getInterval());
        values.put(PUSH_ICON, item.getIcon());
        values.put(PUSH_TICKER, item.getTicker());
        values.put(PUSH_TITLE, item.getTitle());
        values.put(PUSH_MSG, item.getMsg());
        values.put(PUSH_ACT_PATH, item.getActPath());
        values.put(PUSH_ACT_EXTRA, item.getActExtra());
        long id = db.insert(TBNAME, null, values);
        // Writes the generated key back into the caller's object, narrowed to int, so a later
        // update or delete can find the row.
        item.setId((int) id);
        db.close();
        return id;
    }

    /**
     * Returns null when no row has this id; otherwise a new object filled from the single matching
     * row.
     */
    public OGSdkPushData query(final int id) {
        OGSdkPushData item = null;
        SQLiteDatabase db = mHelper.getWritableDatabase();
        Cursor cursor = db.query(TBNAME, TB_ROWS, PUSH_ID + "=?", new String[] {"" + id}, null, null, null);
        // getCount above zero means there is a matching row, and moveToFirst places the cursor on
        // it before any column is read.
        if (cursor != null && cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                item = new OGSdkPushData();
                int type = cursor.getInt(cursor.getColumnIndex(PUSH_TYPE));
                int hour = cursor.getInt(cursor.getColumnIndex(PUSH_HOUR));
                int minute = cursor.getInt(cursor.getColumnIndex(PUSH_MINUTE));
                String start = cursor.getString(cursor.getColumnIndex(PUSH_START));
                String interval = cursor.getString(cursor.getColumnIndex(PUSH_INTERVAL));
                int icon = cursor.getInt(cursor.getColumnIndex(PUSH_ICON));
                String ticker = cursor.getString(cursor.getColumnIndex(PUSH_TICKER));
                String title = cursor.getString(cursor.getColumnIndex(PUSH_TITLE));
                String msg = cursor.getString(cursor.getColumnIndex(PUSH_MSG));
                String actpath = cursor.getString(cursor.getColumnIndex(PUSH_ACT_PATH));
                String extra = cursor.getString(cursor.getColumnIndex(PUSH_ACT_EXTRA));
                item.setId(id);
                item.setType(type);
                item.setHour(hour);
                item.setMinute(minute);
                // A null or empty text leaves the field at its default 0 instead of passing it to
                // Long.valueOf.
                if (!MKUtils.isEmpty(start)) {
                    item.setStartAfter(Long.valueOf(start));
                }
                if (!MKUtils.isEmpty(interval)) {
                    item.setInterval(Long.valueOf(interval));
                }
                item.setIcon(icon);
                item.setTicker(ticker);
                item.setTitle(title);
                item.setMsg(msg);
                item.setActPath(actpath);
                item.setActExtra(extra);
            }
        }
        // The cursor is closed before the database so no open cursor is left on a closed handle.
        if (cursor != null) {
            cursor.close();
        }
        db.close();
        return item;
    }

    /**
     * Matches by item.getId(), so the object must come from insert, query or getCount; returns the
     * number of rows changed, 0 if none.
     */
    public int update(final OGSdkPushData item) {
        SQLiteDatabase db = mHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(PUSH_TYPE, item.getType());
        values.put(PUSH_HOUR, item.getHour());
        values.put(PUSH_MINUTE, item.getMinute());
        values.put(PUSH_START, "" + item.getStartAfter());
        values.put(PUSH_INTERVAL, "" + item.getInterval());
        values.put(PUSH_ICON, item.getIcon());
        values.put(PUSH_TICKER, item.getTicker());
        values.put(PUSH_TITLE, item.getTitle());
        values.put(PUSH_MSG, item.getMsg());
        values.put(PUSH_ACT_PATH, item.getActPath());
        values.put(PUSH_ACT_EXTRA, item.getActExtra());
        // Rewrites every column, not just the changed ones, using the same text form for the two
        // longs as insert.
        int updated = db.update(TBNAME, values, PUSH_ID + "=?", new String[] {"" + item.getId()});
        db.close();
        return updated;
    }

    /**
     * Returns how many rows were removed: 1 if the id existed, else 0.
     */
    public int delete(final int id) {
        SQLiteDatabase db = mHelper.getWritableDatabase();
        int delete = db.delete(TBNAME, PUSH_ID + "=?", new String[] {"" + id});
        db.close();
        return delete;
    }

    /**
     * Deletes each listed entry by its id inside one transaction, so all the deletes are committed
     * together when the loop finishes; an empty list deletes nothing.
     */
    public void deleteAll(List<OGSdkPushData> list) {
        SQLiteDatabase db = mHelper.getWritableDatabase();
        try {
            db.beginTransaction();
            for (OGSdkPushData item : list) {
                db.delete(TBNAME, PUSH_ID + "=?", new String[] {"" + item.getId()});
            }
            // Marks the transaction as successful so endTransaction commits it; without this call
            // endTransaction would roll every delete back.
            db.setTransactionSuccessful();
            db.endTransaction();
        } catch (Exception e) {
            e.printStackTrace();
        }
        db.close();
        Log.v(LOG_TAG, "database deleteAll");
    }

    /**
     * Reads all stored push entries; returns null when the table is empty.
     */
    public List<OGSdkPushData> getCount() {
        // Stays null when the table has no rows, which callers must check before iterating.
        List<OGSdkPushData> list = null;
        SQLiteDatabase db = mHelper.getReadableDatabase();
        Cursor cursor = db.query(TBNAME, TB_ROWS, null, null, null, null, null);
        if (cursor != null && cursor.getCount() > 0) {
            list = new ArrayList<OGSdkPushData>();
            // The new cursor sits before the first row, so moveToNext first moves to row one and
            // then walks every row until it returns false.
            while (cursor.moveToNext()) {
                OGSdkPushData item = new OGSdkPushData();
                int id = cursor.getInt(cursor.getColumnIndex(PUSH_ID));
                int type = cursor.getInt(cursor.getColumnIndex(PUSH_TYPE));
                int hour = cursor.getInt(cursor.getColumnIndex(PUSH_HOUR));
                int minute = cursor.getInt(cursor.getColumnIndex(PUSH_MINUTE));
                String start = cursor.getString(cursor.getColumnIndex(PUSH_START));
                String interval = cursor.getString(cursor.getColumnIndex(PUSH_INTERVAL));
                int icon = cursor.getInt(cursor.getColumnIndex(PUSH_ICON));
                String ticker = cursor.getString(cursor.getColumnIndex(PUSH_TICKER));
                String title = cursor.getString(cursor.getColumnIndex(PUSH_TITLE));
                String msg = cursor.getString(cursor.getColumnIndex(PUSH_MSG));
                String actpath = cursor.getString(cursor.getColumnIndex(PUSH_ACT_PATH));
                String extra = cursor.getString(cursor.getColumnIndex(PUSH_ACT_EXTRA));
                item.setId(id);
                item.setType(type);
                item.setHour(hour);
                item.setMinute(minute);
                // Same empty-text check as query: a missing start or interval leaves 0 in the
                // entry.
                if (!MKUtils.isEmpty(start)) {
                    item.setStartAfter(Long.valueOf(start));
                }
                if (!MKUtils.isEmpty(interval)) {
                    item.setInterval(Long.valueOf(interval));
                }
                item.setIcon(icon);
                item.setTicker(ticker);
                item.setTitle(title);
                item.setMsg(msg);
                item.setActPath(actpath);
                item.setActExtra(extra);
                list.add(item);
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        db.close();
        return list;
    }
}
