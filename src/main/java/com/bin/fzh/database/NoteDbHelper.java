/*
 * Opens jishiben.db and, on first creation, builds only table_Info. Each row of table_Info
 * describes one notebook table by name, an isdefault flag and a time string. The notebook tables
 * themselves are created later by TableDao. onUpgrade only logs, so a version change alters
 * nothing.
 */
package com.bin.fzh.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class NoteDbHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "jishiben.db";

    /**
     * TableDao creates the first notebook under this name on its first construction.
     */
    public static final String DEFAULT_NOTEBOOK_NAME = "默认笔记本";
    /**
     * TableDao's SQL spells table_Info literally, so changing this constant alone would leave the
     * two out of step.
     */
    public static final String TABLE_INFO = "table_Info";
    public static final int DATABASE_VERSION = 1;
    private static final String TAG = "DBHelper";

    public NoteDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
                        int version) {
        super(context, name, factory, version);
    }

    public NoteDbHelper(Context context, int version) {
        super(context, DATABASE_NAME, null, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        createTableInfoTable(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.i(TAG, "Upgrading DB from version " + oldVersion + " to "
                + newVersion);
        Log.v("do upgrade", "我更新了。。。");
    }


    private void createNotebookTable(SQLiteDatabase db) {
        db.execSQL("CREATE table IF NOT EXISTS " + DEFAULT_NOTEBOOK_NAME
                + " ( _id integer primary key autoincrement,wordn VARCHAR2 NOT NULL,pinyin VARCHAR2,bushou VARCHAR2,bihua VARCHAR2,time VARCHAR2)");
    }

    private void createTableInfoTable(SQLiteDatabase db) {
        // The key column is named id, not _id, and getTableInfos reads it under that name.
        db.execSQL("CREATE table IF NOT EXISTS " + TABLE_INFO
                + " ( id integer primary key autoincrement,tablename VARCHAR2 NOT NULL,isdefault int,time VARCHAR2)");
    }
}
