/*
 * Handles a picked province, city and area: it shows the joined names, stores them on
 * UserInfoActivity and, if the city database exists, looks up their region ids in mp_region. Each
 * level is looked up under its parent's id: the province by exact name, the city by parent and
 * exact name, the area by parent and name prefix. With all three ids it sets requestType to 3 and
 * POSTs them to the modify-region URL. Any exception is printed and toasted, and the shared static
 * database is closed in finally.
 */
package com.bin.fzh.mine;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.bin.fzh.R;
import com.bin.fzh.data.SystemConst;
import com.bin.fzh.utils.LogUtils;
import com.bin.fzh.utils.PrefsUtils;
import com.bin.timeset.view.TimeSetDialog;

import java.io.File;
import java.util.HashMap;

class RegionSelectListener implements
        TimeSetDialog.OnTimeSetListener {

    final UserInfoActivity activity;

    RegionSelectListener(UserInfoActivity a) {
        activity = a;
    }

    @Override
    public void onTimeSet(int provinceIndex, int cityIndex, int areaIndex,
                          String province, String city, String area) {
        // Names are joined with no separator, so A, B and C give "ABC".
        String result = province + city + area;
        activity.areaText.setText(result);
        // The picked names are stored before the database check, so they are kept even when no ids
        // can be looked up.
        activity.pendingProvince = province;
        activity.pendingCity = city;
        activity.pendingArea = area;
        // Without the city database the names are shown but no ids are looked up and no request is
        // sent; openOrCreateDatabase below would otherwise create an empty file.
        if (!activity.accountHelper.isCityDbExists()) {
            return;
        }
        try {
            String dbPath = activity.accountHelper.getCityDbDir() + "/city.db";
            UserInfoActivity.database = SQLiteDatabase.openOrCreateDatabase(
                    new File(dbPath), null);
            // 通过省名查询省号
            String sql = "select * from mp_region where region_name=?";
            Cursor mpregion_ids_cursor = UserInfoActivity.database.rawQuery(sql,
                    new String[]{province});

            // Only the first matching row is used; with no match getString throws and the catch
            // reports the error.
            mpregion_ids_cursor.moveToFirst();
            activity.provinceId = mpregion_ids_cursor.getString(mpregion_ids_cursor
                    .getColumnIndex("region_id"));
            mpregion_ids_cursor.close();
            LogUtils.e("msg", "province(省号)：" + activity.provinceId);

            // 通过市名查询市号
            String city_sql = "select * from mp_region where parent_id=? and region_name=?";
            // Filtering by parent_id keeps cities with the same name in different provinces apart.
            Cursor city_cursor = UserInfoActivity.database.rawQuery(city_sql,
                    new String[]{activity.provinceId, city});

            city_cursor.moveToFirst();
            activity.cityId = city_cursor.getString(city_cursor.getColumnIndex("region_id"));
            city_cursor.close();
            LogUtils.e("msg", "province(市号)：" + activity.cityId);

            // 通过区（县）名查询区（县）号
            String area_sql = "select * from mp_region where parent_id=? and region_name like ?";
            // area + "%" is a prefix match, so the picked name may be a shorter form of the stored
            // one; the first matching row wins and any % or _ in the name act as wildcards.
            Cursor area_cursor = UserInfoActivity.database.rawQuery(area_sql,
                    new String[]{activity.cityId, area + "%"});
            // moveToFirst is false when no row matched. getString then throws, no request is sent
            // and the catch shows the error.
            area_cursor.moveToFirst();
            activity.areaId = area_cursor.getString(area_cursor.getColumnIndex("region_id"));
            area_cursor.close();

            LogUtils.e("msg", "province(区（县）号)：" + activity.areaId);

            // A row whose region_id is null or empty stops here with the same error toast and no
            // request.
            if (TextUtils.isEmpty(activity.areaId)) {
                LogUtils.showToast(activity, activity.getString(R.string.toast_area_id_erro));
                return;
            }
            // Set before the send on the shared httpRequest, so it is already in place when that
            // request reports back.
            activity.requestType = 3;
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("id", PrefsUtils.getString(activity, "id", ""));
            params.put("province_id", activity.provinceId);
            params.put("city_id", activity.cityId);
            params.put("country_id", activity.areaId);
            // region_name is the joined text from the area view, trimmed.
            params.put("region_name", activity.areaText.getText().toString().trim());
            activity.httpRequest.send(HttpMethod.POST,
                    SystemConst.MODIFY_REGION_URL, params);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.showToast(activity, activity.getString(R.string.toast_area_id_erro));
        } finally {
            // Null only when opening failed before any earlier call had set the static field.
            if (UserInfoActivity.database != null) {
                UserInfoActivity.database.close();
            }
        }
    }
}
