/*
 * Manages notebooks in jishiben.db. Each notebook is its own SQL table, with the word columns that
 * NoteDao reads, and it also has one row in table_Info. createTable, dropTable and renameTable
 * change both the real table and its table_Info row. getTableNames lists the real tables from
 * sqlite_master rather than from table_Info. The constructor creates the default notebook once,
 * guarded by the preference flag "hasdefaul".
 */
package com.bin.fzh.database;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.bin.fzh.bean.TableInfoBean;
import com.bin.fzh.utils.DateUtils;
import com.bin.fzh.utils.PrefsUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 描述:笔记分类表操作
 */
public class TableDao {

    private NoteDbHelper dbHelper;
    private SQLiteDatabase database;

    public TableDao(Context context) {
        dbHelper = new NoteDbHelper(context, 1);
        database = dbHelper.getWritableDatabase();
        // The flag is written before the table is created, so later constructions skip this step
        // even if the default notebook is later dropped.
        if (PrefsUtils.getString(context, "hasdefaul", "0").equals("0")) {
            PrefsUtils.putString(context, "hasdefaul", "1");
            //新建默认工作表
            createTable(NoteDbHelper.DEFAULT_NOTEBOOK_NAME);
        }
    }

    /**
     * 创建笔记分类表
     */
    public int createTable(String table_name) {
        int result = 0;
        // Returns 1 only when the exact name is not already a table; an existing name, including
        // table_Info itself, returns 0 and adds no info row.
        if (!getTableNames().contains(table_name)) {
            // Same columns as NoteDao expects for saveWord and getWords.
            database.execSQL("CREATE table IF NOT EXISTS " + quoteIdentifier(table_name)
                    + " ( _id integer primary key autoincrement,wordn VARCHAR2 NOT NULL,pinyin VARCHAR2,bushou VARCHAR2,bihua VARCHAR2,time VARCHAR2)");
            TableInfoBean tableInfoBean = new TableInfoBean();
            tableInfoBean.setTablename(table_name);
            // Every notebook, the default one included, is recorded with isdefault 0.
            tableInfoBean.setIsdefault(0);
            tableInfoBean.setTime(DateUtils.getCurrentTime());
            insertTableInfo(tableInfoBean);
            result = 1;
        }

        return result;
    }


    /**
     * 描述：删除一张表.
     *
     * @param table      表名
     */
    public void dropTable(String table) {
        // Without IF EXISTS a missing table throws SQLException here, and the table_Info row is
        // then left in place.
        database.execSQL("DROP TABLE " + quoteIdentifier(table));
        deleteTableInfo(table);
    }

    /**
     * 删除数据表信息
     */
    public void deleteTableInfo(String tablename) {
        database.execSQL("delete from  table_Info where tablename=?",
                new String[] { tablename });
    }

    /**
     * 插入一条数据表信息
     */
    public int insertTableInfo(TableInfoBean tableInfoBean) {
        int reuslt = 0;
        database.execSQL(
                "insert into table_Info (tablename,isdefault,time) values(?,?,?)",
                new Object[] { tableInfoBean.getTablename(), tableInfoBean.getIsdefault(), tableInfoBean.getTime() });
        // Returns 0 on success as well; a failed insert throws from execSQL instead.
        return reuslt;
    }

    /**
     * 查询并返回所有数据表信息
     */
    public List<TableInfoBean> getTableInfos() {
        List<TableInfoBean> list = new ArrayList<TableInfoBean>();
        Cursor c = database.rawQuery("select * from table_Info", null);

        while (c.moveToNext()) {
            int id = c.getInt(c.getColumnIndex("id"));
            String tablename = c.getString(c.getColumnIndex("tablename"));
            // The stored isdefault value is read but not used; each bean gets 0 below.
            c.getInt(c.getColumnIndex("isdefault"));
            String time = c.getString(c.getColumnIndex("time"));
            TableInfoBean tableInfoBean = new TableInfoBean();
            tableInfoBean.setId(id);
            tableInfoBean.setTablename(tablename);
            tableInfoBean.setIsdefault(0);
            tableInfoBean.setTime(time);
            list.add(tableInfoBean);
        }
        c.close();
        return list;
    }

    /**
     * 查询并返回所有数据表名称
     */
    public List<String> getTableNames() {
        List<String> list = new ArrayList<String>();
        Cursor c = database.rawQuery(
                "select name from sqlite_master where type='table' ", null);
        //通过游标返回所有的表名
        while (c.moveToNext()) {
            list.add(c.getString(0));
            // Rescans the whole list after each added row, dropping the SQLite and Android
            // bookkeeping tables. Rows android_metadata, table_Info, sqlite_sequence and 默认笔记本 end
            // as [table_Info, 默认笔记本].
            for(Iterator iter = list.iterator(); iter.hasNext();){
                String tablename = (String) iter.next();
                if (tablename.equals("android_metadata") || tablename.equals("sqlite_sequence")) {
                    iter.remove();
                }
            }
        }
        c.close();
        return list;
    }

    /**
     * 重命名数据表
     */
    public int renameTable(String oldName, String newName){
        int reslut = 0;
        try {
            // If the rename fails, the exception is caught and table_Info is left unchanged; the
            // result is 0.
            database.execSQL(" ALTER   TABLE  " + quoteIdentifier(oldName) + "  RENAME TO  " + quoteIdentifier(newName));
            // Its return value is ignored, so renameTable reports 1 once ALTER succeeds even if
            // this update failed.
            updateTableInfoName(oldName, newName);
            reslut = 1;
        }catch (SQLException e){
            reslut = 0;
        }
        return reslut;
    }

    /**
     * 更新数据表详细信息中的表名称
     */
    public int updateTableInfoName(String oldName, String newName) {
        // Reports 1 even when no row had oldName, because an UPDATE matching nothing does not
        // throw.
        int result = 1;
        try {
            database.execSQL("UPDATE  table_Info SET  tablename=? where tablename=?",
                    new String[] { newName, oldName });
        } catch (SQLException e) {
            result = 0;
        }
        return result;
    }

    public void close() {
        if (database != null) {
            database.close();
        }
    }

    /**
     * Same quoting as NoteDao: embedded double quotes are doubled and the name is wrapped in
     * quotes.
     */
    private static String quoteIdentifier(String name) {
        return "\"" + name.replace("\"", "\"\"") + "\"";
    }
}
