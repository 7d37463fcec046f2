/*
 * Reads and writes word entries in the notebook tables of jishiben.db. The table is chosen per
 * call, and those tables are created by TableDao. Table names cannot be bound as SQL parameters,
 * so they go through quoteIdentifier, while the values are bound. saveWord inserts a word only
 * when no row with the same wordn exists, and returns 1 on insert and 0 otherwise. getWords
 * rebuilds BaseWordInfo objects from the five columns wordn, pinyin, bushou, bihua and time.
 */
package com.bin.fzh.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.bin.fzh.bean.BaseWordInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述:笔记表操作
 */
public class NoteDao {

    private NoteDbHelper dbHelper;
    private SQLiteDatabase database;

    public NoteDao(Context context) {
        // Opens the same database file as TableDao; a table_name that does not exist there makes
        // these statements throw SQLiteException.
        dbHelper = new NoteDbHelper(context, 1);
        database = dbHelper.getWritableDatabase();
    }

    /**
     * 从数据库中删除一个生字
     */
    public void deleteWord(String removeword, String table_name) {
        database.execSQL("delete from  " + quoteIdentifier(table_name) + " where wordn=?",
                new String[] { removeword });
    }

    /**
     * 保存一个生字到数据库
     */
    public int saveWord(BaseWordInfo baseinfo, String table_name) {
        int result = -1;
        System.out.println("NoteDB-->saveNoteWord=" + getWords(table_name).size());
        System.out.println("NoteDB-->saveNoteWord=" + getWords(table_name));
        System.out.println("getTime-->baseinfo=" + baseinfo.getTime());
        // Duplicates are detected by word name only, so an existing entry keeps its old pinyin,
        // radical, strokes and time.
        if (!existsWord(baseinfo.getWordname(), table_name)) {
            database.execSQL(
                    "insert into " +quoteIdentifier(table_name)+" (wordn,pinyin,bushou,bihua,time) values(?,?,?,?,?)",
                    new Object[] { baseinfo.getWordname(), baseinfo.getPinyin(),
                            baseinfo.getBushou(),baseinfo.getBh() ,baseinfo.getTime()
                    });
            result = 1;
        } else {
            result = 0;
        }
        return result;
    }

    /**
     * 判断当前生字是否在指定的数据表中
     * @param wordname 当前生字
     * @param table_name 指定数据表
     */
    public boolean existsWord(String wordname, String table_name) {
        Cursor c = database.rawQuery(
                "SELECT * FROM " + quoteIdentifier(table_name) + " WHERE wordn=?",
                new String[] { wordname });
        if (c.moveToFirst()) {
            c.close();
            return true;
        } else {
            c.close();
            return false;
        }
    }

    /**
     * 从指定表中查询所有的生字
     */
    public List<BaseWordInfo> getWords(String table_name) {
        List<BaseWordInfo> list = new ArrayList<BaseWordInfo>();
        Cursor c = database.rawQuery("select * from " + quoteIdentifier(table_name), null);

        while (c.moveToNext()) {
            String wordname = c.getString(c.getColumnIndex("wordn"));
            String pinyin = c.getString(c.getColumnIndex("pinyin"));
            String bushou = c.getString(c.getColumnIndex("bushou"));
            String bihua = c.getString(c.getColumnIndex("bihua"));
            String time = c.getString(c.getColumnIndex("time"));
            BaseWordInfo info = new BaseWordInfo();
            info.setWordname(wordname);
            info.setPinyin(pinyin);
            info.setBushou(bushou);
            info.setBh(bihua);
            info.setTime(time);
            list.add(info);
        }
        c.close();
        return list;
    }

    public void close() {
        if (database != null) {
            database.close();
        }
    }

    /**
     * Wraps the name in double quotes and doubles any quote inside it: my"book becomes "my""book".
     * The name then stays one identifier even with spaces or Chinese characters. A null name
     * throws NullPointerException.
     */
    private static String quoteIdentifier(String name) {
        return "\"" + name.replace("\"", "\"\"") + "\"";
    }
}
