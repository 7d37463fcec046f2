/*
 * Static lookups against a dictionary database supplied by the caller, with tables bushou, pron,
 * allWordInfo and SY. They cover radicals by stroke count, pinyin prefix suggestions and
 * pronunciations for pinyin spellings. They also fetch whole word records by name or id, with
 * &amp; turned back into &, and a word's explanation with a fallback text. The caller owns the
 * database; none of these methods closes it.
 */
package com.bin.fzh.database;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.bin.fzh.bean.WordInfo;
import com.bin.fzh.utils.LogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 数据库操作
 */
public class WordQueryHelper {

    /**
     * 根据笔画获得部首
     */
    public static List<String> getRadicalsByStroke(Integer stroke,
            SQLiteDatabase database) {
        // Radicals come back in table order, with duplicates kept, one per matching row.
        List<String> radicals = new ArrayList<String>();
        // 查询部首表
        Cursor c = database.rawQuery("select * from bushou where bh=?",
                new String[] { String.valueOf(stroke) });

        while (c.moveToNext()) {
            String strCheckedRadicalIndex = c.getString(c
                    .getColumnIndex("bs"));
            radicals.add(strCheckedRadicalIndex);
        }

        return radicals;
    }

    /**
     * Runs the same query as queryPinyinPrefix and returns the same list; this one also logs each
     * row.
     */
    @SuppressLint("DefaultLocale")
    public static List<String> searchPinyinPrefix(String prefix,
                                                  SQLiteDatabase database) {
        List<String> result = new ArrayList<String>();
            Cursor cursor;
            cursor = database.rawQuery(
                    "select pron2  from pron  where pron2 like ?",
                    new String[] { prefix.toString().toLowerCase() + "%" });
            while (cursor.moveToNext()) {
                String pinyin = cursor.getString(cursor
                        .getColumnIndex("pron2"));
                result.add(pinyin);
                LogUtils.d("=======" + pinyin);
            }


        // 去除重复项目
        Set<String> set = new HashSet<String>(result);
        result.clear();
        result.addAll(set);

        // 按字母顺序排序，系统默认
        Collections.sort(result);

        if (cursor != null) {
            cursor.close();
        }

        return result;
    }

    /**
     * 拼音匹配
     */
    @SuppressLint("DefaultLocale")
    public static List<String> queryPinyinPrefix(String prefix,
                                                 SQLiteDatabase database) {
        List<String> result = new ArrayList<String>();
        Cursor mCursor;
        mCursor = database.rawQuery(
                "select pron2  from pron  where pron2 like ?",
                new String[] { prefix.toString().toLowerCase() + "%" });

        while (mCursor.moveToNext()) {
            String pinyin = mCursor.getString(mCursor
                    .getColumnIndex("pron2"));
            result.add(pinyin);
        }
        // 去除重复项目
        Set<String> set = new HashSet<String>(result);
        result.clear();
        result.addAll(set);

        // 按字母顺序排序，手机默认
        Collections.sort(result);
        if (mCursor != null) {
            mCursor.close();
        }
        return result;
    }

    /**
     * 根据拼音获得读音
     */
    @SuppressLint("DefaultLocale")
    public static List<String> getPronByPinyins(SQLiteDatabase database,
                                                String[] pinyins) {
        List<String> result = new ArrayList<String>();
        Cursor mPronCursor = null;
        // An empty array returns an empty list without querying; a null array throws
        // NullPointerException.
        for (int i = 0; i < pinyins.length; i++) {
            // The previous pinyin's cursor is closed before the next query replaces it.
            if (mPronCursor != null) {
                mPronCursor.close();
            }
            mPronCursor = database.rawQuery(
                    "select pron from pron where pinyin in(?)",
                    new String[] { pinyins[i] });
            while (mPronCursor.moveToNext()) {
                String pron = mPronCursor.getString(mPronCursor
                        .getColumnIndex("pron"));
                // Results for all spellings are appended in array order, and duplicates are kept.
                result.add(pron);
                LogUtils.d("=========>>>" + pron);
            }
        }
        if (mPronCursor != null) {
            mPronCursor.close();
        }
        return result;
    }

    /**
     * Always returns a WordInfo. With no matching row it has id 0, the given name, and null for
     * the other fields. Stored text has &amp; turned back into &.
     */
    public static WordInfo getWordByName(SQLiteDatabase db, String name) {
        Cursor c = db.rawQuery(
                "select * from allWordInfo where wordName=?",
                new String[] { name });
        int wordID = 0;
        String strPinyin = null, strFayin = null, strBushou = null, strBihua = null, shiyi = null;
        // Only the first matching row is used.
        if (c.moveToFirst()) {
            wordID = c.getInt(c.getColumnIndex("wordId"));
            // Each column of the matched row must be non-null, because replace is called on it
            // directly. The unescape is one level only: "&amp;amp;" becomes "&amp;".
            strPinyin = c.getString(c.getColumnIndex("pinyin")).replace(
                    "&amp;", "&");
            strFayin = c.getString(c.getColumnIndex("fayin")).replace("&amp;",
                    "&");
            strBushou = c.getString(c.getColumnIndex("bushou")).replace("&amp;",
                    "&");
            strBihua = c.getString(c.getColumnIndex("bihua")).replace("&amp;",
                    "&");
            shiyi = c.getString(c.getColumnIndex("shiyi"))
                    .replace("&amp;", "&");
        }
        c.close();
        WordInfo info = new WordInfo();
        info.setId(wordID);
        info.setWordname(name);
        info.setPinyin(strPinyin);
        info.setFayin(strFayin);
        info.setBushou(strBushou);
        info.setBh(strBihua);
        info.setShiyi(shiyi);
        return info;
    }

    /**
     * Unlike getWordByName, a miss also leaves the word name null. The id is always the one
     * requested: id 99999 with no row gives id 99999 and all text fields null.
     */
    public static WordInfo getWordById(SQLiteDatabase db, int wordid) {
        Cursor c = db.rawQuery("select * from allWordInfo where wordid=?",
                new String[] { "" + wordid });
        String wordName = null, strPinyin = null, strFayin = null, strBushou = null, strBihua = null, shiyi = null;
        if (c.moveToFirst()) {
            wordName = c.getString(c.getColumnIndex("wordName")).replace(
                    "&amp;", "&");
            strPinyin = c.getString(c.getColumnIndex("pinyin")).replace(
                    "&amp;", "&");
            strFayin = c.getString(c.getColumnIndex("fayin")).replace("&amp;",
                    "&");
            strBushou = c.getString(c.getColumnIndex("bushou")).replace("&amp;",
                    "&");
            strBihua = c.getString(c.getColumnIndex("bihua")).replace("&amp;",
                    "&");
            shiyi = c.getString(c.getColumnIndex("shiyi"))
                    .replace("&amp;", "&");
        }
        c.close();
        WordInfo info = new WordInfo();
        // The int is turned into text and parsed back, which yields wordid unchanged.
        info.setId(Integer.parseInt(wordid + ""));
        info.setWordname(wordName);
        info.setPinyin(strPinyin);
        info.setFayin(strFayin);
        info.setBushou(strBushou);
        info.setBh(strBihua);
        info.setShiyi(shiyi);

        return info;
    }

    public static String getExplanation(SQLiteDatabase db, String wordname) {
        Cursor c = db.rawQuery("select ZZJS from SY where wordName=?",
                new String[] { wordname });
        String ZZJS;
        // On a fresh cursor moveToNext moves to the first row, so only the first match is read.
        if (c.moveToNext()) {
            ZZJS = c.getString(c.getColumnIndex("ZZJS"));
        } else {
            // The fallback means "data not yet entered"; callers get it in place of an explanation
            // when no row matches, whereas a row with a NULL ZZJS returns null.
            ZZJS = "数据尚未录入";
        }
        c.close();
        return ZZJS;
    }
}
