/*
 * Reads and writes values in the app's private SharedPreferences files: "users", named by
 * userPrefsName, is the default, and "lesson" holds lesson flags. Overloads without an xml_name
 * delegate to the named-file versions. Every write opens its own editor and calls commit, which
 * writes synchronously; its success result is ignored. saveUser and saveUserData copy a logged-in
 * user's fields into the users file, and clear wipes that file. saveDates and loadDates key the
 * list length by the stored id, so both must run under the same id.
 */
package com.bin.fzh.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.bin.fzh.bean.Data;
import com.bin.fzh.bean.UserBean;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Map;

/**
 * prefs:xml配置文件的工具类
 *
 */
public class PrefsUtils {

    /**
     * Both names are public and non-final, so reassigning them redirects every call that relies on
     * the defaults.
     */
    public static String userPrefsName = "users";//xml文件名称
    public static String lessonPrefsName = "lesson";

    public static String getString(Context mContext, String key, String value) {

        return getString(mContext, userPrefsName, key, value);
    }

    /**
     * 获取存在xml中的数据 String
     *
     * @param key      需要取出的key
     * @param value    key不存在时候返回的值
     * @return 存在Xml中key的value 如果不存在，返回value的值
     */
    public static String getString(Context mContext, String xml_name, String key, String value) {
        return mContext.getSharedPreferences(xml_name, Context.MODE_PRIVATE).getString(key, value);
    }


    public static void putString(Context mContext, String key, String value) {

        putString(mContext, userPrefsName, key, value);
    }

    public static void putString(Context mContext, String xml_name, String key, String value) {
        // A null value removes the key, which is how saveUser drops user_order_nums.
        SharedPreferences.Editor mEditor = mContext.getSharedPreferences(xml_name, Context.MODE_PRIVATE).edit();
        mEditor.putString(key, value);
        mEditor.commit();
    }

    /**
     * 获取存在xml中的数据 int
     *
     * @param key      需要取出的key
     * @param value    key不存在时候返回的值
     * @return 存在Xml中key的value 如果不存在，返回value的值
     */
    public static int getInt(Context mContext, String key, int value) {
        return getInt(mContext, userPrefsName, key, value);
    }

    public static int getInt(Context mContext, String xml_name, String key, int value) {
        // Throws ClassCastException if the key holds a non-int value, such as one stored by
        // putString.
        return mContext.getSharedPreferences(xml_name, Context.MODE_PRIVATE).getInt(key, value);
    }

    public static void putInt(Context mContext, String key, int value) {
        putInt(mContext, userPrefsName, key, value);
    }

    public static void putInt(Context mContext, String xml_name, String key, int value) {
        SharedPreferences.Editor mEditor = mContext.getSharedPreferences(xml_name, Context.MODE_PRIVATE).edit();
        mEditor.putInt(key, value);
        mEditor.commit();
    }

    /**
     * 获取存在xml中的数据 long
     *
     * @param key      需要取出的key
     * @param value    key不存在时候返回的值
     * @return 存在Xml中key的value 如果不存在，返回value的值
     */
    public static long getLong(Context mContext, String xml_name, String key, long value) {
        // Long values have only the named-file form, with no users-file shortcut.
        return mContext.getSharedPreferences(xml_name, Context.MODE_PRIVATE).getLong(key, value);
    }

    public static void putLong(Context mContext, String xml_name, String key, long value) {

        SharedPreferences.Editor mEditor = mContext.getSharedPreferences(xml_name, Context.MODE_PRIVATE).edit();
        mEditor.putLong(key, value);
        mEditor.commit();
    }

    /**
     * 获取存在xml中的数据 boolean
     *
     * @param key      需要取出的key
     * @param value    key不存在时候返回的值
     * @return 存在Xml中key的value 如果不存在，返回value的值
     */
    public static boolean getBoolean(Context mContext, String key, boolean value) {
        // The boolean pair is fixed to the users file, and the lesson file has its own pair below.
        return mContext.getSharedPreferences(userPrefsName, Context.MODE_PRIVATE).getBoolean(key, value);
    }

    public static void putBoolean(Context mContext, String key, boolean value) {
        SharedPreferences.Editor mEditor = mContext.getSharedPreferences(userPrefsName, Context.MODE_PRIVATE).edit();
        mEditor.putBoolean(key, value);
        mEditor.commit();
    }

    /**
     * 获取xml中所有的值
     */
    public static Map<String, ?> getAll(Context mContext, String xml_name) {
        return mContext.getSharedPreferences(xml_name, Context.MODE_PRIVATE).getAll();
    }

    /**
     * 存储用户信息
     */
    public static void saveUser(Context context, UserBean.UserEntity user) {
        // id and isLogin are always written. icon is written only when present, so a null icon
        // keeps the previous one.
        PrefsUtils.putString(context, "id", user.getId());
        PrefsUtils.putBoolean(context, "isLogin", true);

        if (user.getIcon() != null)
            PrefsUtils.putString(context, "icon", user.getIcon());
        // cart_count must be numeric, because parseInt throws for null or non-digits before the
        // orders are saved. A zero count is skipped, so an older non-zero count remains.
        if (Integer.parseInt(user.getCart_count()) != 0) {
            PrefsUtils.putInt(context, "cart_count", Integer.parseInt(user.getCart_count()));
        }

        if (user.getOrder() != null) {

            // The order object is stored as Gson JSON text, and a null order removes the key.
            PrefsUtils.putString(context, "user_order_nums", new Gson().toJson(user.getOrder()));
        } else {
            PrefsUtils.putString(context, "user_order_nums", null);
        }


    }

    /**
     * 存储用户信息
     */
    public static void saveUserData(Context context, Data user) {

        // Each optional field is written only when non-null, so missing fields keep values from an
        // earlier login. The qq value goes under the key "QQ".
        PrefsUtils.putString(context, "id", user.getId());
        PrefsUtils.putBoolean(context, "isLogin", true);
        if (user.getCustomservice() != null)
            PrefsUtils.putString(context, "customservice", user.getCustomservice());
        if (user.getName() != null)
            PrefsUtils.putString(context, "name", user.getName());
        if (user.getIcon() != null)
            PrefsUtils.putString(context, "icon", user.getIcon());
        if (user.getRegion() != null)
            PrefsUtils.putString(context, "region", user.getRegion());
        if (user.getProvince_name() != null)
            PrefsUtils.putString(context, "province_name", user.getProvince_name());
        if (user.getCity_id() != null)
            PrefsUtils.putString(context, "city_id", user.getCity_id());
        if (user.getCity_name() != null)
            PrefsUtils.putString(context, "city_name", user.getCity_name());
        if (user.getArea_name() != null)
            PrefsUtils.putString(context, "area_name", user.getArea_name());
        if (user.getTelphone() != null)
            PrefsUtils.putString(context, "telphone", user.getTelphone());
        if (user.getQq() != null)
            PrefsUtils.putString(context, "QQ", user.getQq());
        if (user.getCoin() != null) {
            PrefsUtils.putString(context, "coin", user.getCoin());

            LogUtils.e("登陆积分", user.getCoin());
        }


        // Set on every call, so the first-load flag is raised again at each login.
        PrefsUtils.putBoolean(context, "is_first_loadMsg", true);

    }

    /**
     * 删除xml中所有的数据
     */
    public static void clear(Context mContext) {
        // Clears only the users file, including id and isLogin, and leaves the lesson file intact.
        SharedPreferences.Editor mEditor = mContext.getSharedPreferences(userPrefsName, Context.MODE_PRIVATE).edit();
        mEditor.clear().commit();
    }


    /**
     * 获取存在xml中的数据 boolean
     *
     * @param key      需要取出的key
     * @param value    key不存在时候返回的值
     * @return 存在Xml中key的value 如果不存在，返回value的值
     */
    public static boolean getLessonBoolean(Context mContext, String key, boolean value) {
        return mContext.getSharedPreferences(lessonPrefsName, Context.MODE_PRIVATE).getBoolean(key, value);
    }

    public static void putLessonBoolean(Context mContext, String key, boolean value) {
        SharedPreferences.Editor mEditor = mContext.getSharedPreferences(lessonPrefsName, Context.MODE_PRIVATE).edit();
        mEditor.putBoolean(key, value);
        mEditor.commit();
    }

    public static void saveDates(Context context, ArrayList<String> dates) {
        //保有时间数据
        SharedPreferences pref = context.getSharedPreferences(userPrefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        // The count is stored under a key equal to the current id, or "" if none, while the date_i
        // keys are shared by every id. Shortening the list leaves higher date_i entries behind,
        // but loadDates reads only up to the count.
        editor.putInt(PrefsUtils.getString(context, "id", ""), dates.size());
        for (int i = 0; i < dates.size(); i++) {
            editor.remove("date_" + i);
            editor.putString("date_" + i, dates.get(i));
        }
        editor.commit();
    }

    public static ArrayList<String> loadDates(Context context) {
        //保有时间数据
        ArrayList<String> dates = new ArrayList<String>();
        SharedPreferences pref = context.getSharedPreferences(PrefsUtils.userPrefsName, Context.MODE_PRIVATE);
        // Reads the count under the same id-derived key. A missing key gives 0 and an empty list,
        // and missing items read as empty strings.
        int size = pref.getInt(PrefsUtils.getString(context, "id", ""), 0);
        for (int i = 0; i < size; i++) {
            dates.add(pref.getString("date_" + i, ""));
        }
        return dates;
    }


}
