/*
 * SQLiteOpenHelper for history.db. On first open it creates historytable with an autoincrement _id
 * and a wordn text column. onUpgrade only logs, so raising the version leaves the schema and data
 * as they are.
 */
package com.bin.fzh.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class HistoryDbHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "history.db";
    public static final int DATABASE_VERSION = 1;
    public static final String TABLE_HISTORY = "historytable";
    private static final String TAG = "HistoryDBHelper";

    /**
     * Lets the caller choose the file name and version; HistoryDao uses the two-argument form with
     * history.db.
     */
    public HistoryDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
                           int version) {
        super(context, name, factory, version);
    }

    public HistoryDbHelper(Context context, int version) {
        super(context, DATABASE_NAME, null, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // IF NOT EXISTS makes the statement harmless if the table is already there.
        db.execSQL("CREATE table IF NOT EXISTS " + TABLE_HISTORY
                + "( _id integer primary key autoincrement,wordn VARCHAR2)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.i(TAG, "Upgrading DB from version " + oldVersion + " to "
                + newVersion);
        Log.v("do upgrade", "\ufffd\u04b8\ufffd\ufffd\ufffd\ufffd\u02e1\ufffd\ufffd\ufffd\ufffd\ufffd");
    }

}
