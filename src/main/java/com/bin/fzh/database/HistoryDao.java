/*
 * Records looked-up word names in historytable of history.db. The writable database is opened once
 * in the constructor and held until close(). addHistory checks for the word first, so each name is
 * stored once, and returns 1 when it inserts and 0 when the word was already present.
 * getHistoryList returns the names in the table's scan order, since its query has no ORDER BY.
 */
package com.bin.fzh.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述:历史记录表操作
 */
public class HistoryDao {

    private HistoryDbHelper dbHelper;
    private SQLiteDatabase database;

    public HistoryDao(Context context) {
        dbHelper = new HistoryDbHelper(context, 1);
        database = dbHelper.getWritableDatabase();
    }

    public void deleteHistory(String removeword) {
        database.execSQL("delete from  historytable where wordn=?",
                new String[] { removeword });
    }

    public int addHistory(String wordname) {
        int result = -1;
        // Uniqueness comes only from this check; the wordn column has no unique constraint.
        if (!existsHistory(wordname)) {
            database.execSQL(
                    "insert into historytable (wordn) values(?)",
                    new Object[] { wordname });
            result = 1;
        } else {
            result = 0;
        }
        return result;
    }

    public boolean existsHistory(String wordname) {
        Cursor c = database.rawQuery(
                "SELECT * FROM historytable WHERE wordn=?",
                new String[] { wordname });
        // moveToFirst succeeds if at least one row matches, so any number of duplicates still
        // reads as true.
        if (c.moveToFirst()) {
            c.close();
            return true;
        } else {
            c.close();
            return false;
        }
    }

    public List<String> getHistoryList() {
        List<String> list = new ArrayList<String>();
        Cursor c = database.rawQuery("select * from historytable", null);

        while (c.moveToNext()) {
            String wordname = c.getString(c.getColumnIndex("wordn"));
            list.add(wordname);
        }
        c.close();
        return list;
    }

    //清空历史记录表
    public void clearHistory(){
        // Removes all rows; with AUTOINCREMENT, SQLite keeps the last _id in sqlite_sequence, so
        // new ids continue from there.
        database.execSQL("delete  from historytable");
    }

    /**
     * The field stays non-null after closing, so later calls on this instance use a closed
     * database.
     */
    public void close() {
        if (database != null) {
            database.close();
        }
    }
}
