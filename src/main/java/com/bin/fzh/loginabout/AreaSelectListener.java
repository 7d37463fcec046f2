/*
 * Resolves an area picked in the dialog into database ids for the registration form. The picker
 * reports province, city and district names. The listener writes the joined name into the address
 * field, then opens the copied city database and looks up each level's region_id in mp_region,
 * with each query keyed by the id found one level up. The ids land in the activity's fields, which
 * its submit check and request read, and the database is closed once the lookups end.
 */
package com.bin.fzh.loginabout;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.bin.fzh.utils.LogUtils;
import com.bin.timeset.view.TimeSetDialog;

import java.io.File;

class AreaSelectListener implements TimeSetDialog.OnTimeSetListener {

  final RegistAboutPwdActivity activity;

  AreaSelectListener(RegistAboutPwdActivity pwdActivity) {
    activity = pwdActivity;
  }

  @Override
  public void onTimeSet(int province, int city, int xian,
      String provinceName, String cityName, String xianName) {
    // Names are joined with no separator, so a province "A", city "B" and district "C" show as
    // "ABC".
    String area = provinceName + cityName + xianName;
    // The text is set before the database check, so when the file is missing the field shows the
    // pick while the three ids keep their earlier values.
    activity.addressEdit.setText(area);
    // 在数据库查询对应的id并传到后台。
    if (activity.cityDbHelper.isCityDbExists()) {
      try {
        String url = activity.cityDbHelper.getCityDbDir();
        url += "/city.db";
        File cityDb = new File(url);
        activity.sharedDatabase = SQLiteDatabase.openOrCreateDatabase(cityDb, null);
         
        String checksql="";
        Cursor c01=null;
        //查询对应id--省号
        checksql="select * from mp_region where region_name=?";
        // The province is found by name alone as the top level; the city and district queries
        // below add parent_id, so a name shared by places under different parents resolves to the
        // one under the id just found.
        c01 = activity.sharedDatabase.rawQuery(checksql, new String[]{provinceName});
        c01.moveToFirst();
        activity.provinceId=c01.getString(c01.getColumnIndex("region_id"));//获取到省的Id
        c01.close();
        LogUtils.e("msg", "province(省号)："+activity.provinceId);
            
        //查询对应id--市号
        checksql="select * from mp_region where parent_id=? and region_name=?";
        c01 = activity.sharedDatabase.rawQuery(checksql, new String[]{activity.provinceId, cityName});
        c01.moveToFirst();
        activity.cityId=c01.getString(c01.getColumnIndex("region_id"));//获取到城市的id
        c01.close();
        LogUtils.e("msg", "province(市号)："+activity.cityId);
              
        //查询对应id--区（县）号
        checksql="select * from mp_region where parent_id=? and region_name like ?";
        // The district name is matched as a prefix, so a picked "Abc" also matches a stored "Abc
        // Xyz"; with several matches the first row returned is used.
        c01 = activity.sharedDatabase.rawQuery(checksql, new String[]{activity.cityId, xianName + "%"});
        c01.moveToFirst();
        activity.countryId=c01.getString(c01.getColumnIndex("region_id"));//获取到区（县）的id
        c01.close();
        LogUtils.e("msg", "province(区（县）号)："+activity.countryId);
               
      } catch (Exception e) {
        // On a failure such as no matching row, all ids are cleared, so the submit asks for a
        // new pick instead of sending ids of another area.
        activity.provinceId = activity.cityId = activity.countryId = "";
        e.printStackTrace();
      } finally {
        if (activity.sharedDatabase != null) {
          activity.sharedDatabase.close();
        }
      }
    }
  }
}
