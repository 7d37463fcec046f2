/*
 * Ensures the bundled word database, stored as the raw resource learnwordinfos, exists as a file
 * under SystemConst.DATABASE_PATH. It copies the resource only when that file is missing and
 * leaves an existing file untouched. openDatabase then opens the file and returns null on any
 * failure. The static copyDatabaseIfMissing does the same copy without opening. On an exception
 * both delete the target file, so the next call copies it afresh.
 */
package com.bin.fzh.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.bin.fzh.R;
import com.bin.fzh.data.SystemConst;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * 复制sql数据库文件
 */
public class DatabaseCopier {
    /**
     * Set only by the Context constructor; openDatabase needs it only when the file must be
     * copied, otherwise a null context still lets an existing file open.
     */
    private Context context = null;

    public DatabaseCopier() {

    }

    public DatabaseCopier(Context context) {
        this.context = context;
    }

    public SQLiteDatabase openDatabase() {
        SQLiteDatabase db = null;
        try {
            // 获得数据库文件的绝对路径
            String filePath = SystemConst.DATABASE_PATH + "/"
                    + SystemConst.DATABASE_FILENAME;
            File dirFile = new File(SystemConst.DATABASE_PATH);
            if (!dirFile.exists()) {
                // mkdir creates only the last directory level; if a parent is missing the copy
                // below throws and the catch handles it.
                dirFile.mkdir();
            }
            File dbFile = new File(filePath);
            if (!dbFile.exists()) {
                InputStream is = context.getResources().openRawResource(
                        R.raw.learnwordinfos);
                FileOutputStream fos = new FileOutputStream(filePath);
                // Copies in 8 KB chunks until read returns -1 at the end of the resource.
                byte[] buffer = new byte[8192];
                int count = 0;
                while ((count = is.read(buffer)) > 0) {
                    fos.write(buffer, 0, count);
                }
                fos.close();
                is.close();
            }

            // The file exists by this point, so this opens the copied database rather than
            // creating an empty one.
            db = SQLiteDatabase.openOrCreateDatabase(filePath, null);
        } catch (Exception e) {
            // 出错时返回null；删除不完整的文件，下次重新复制
            new File(SystemConst.DATABASE_PATH, SystemConst.DATABASE_FILENAME).delete();
        }
        // Null whenever an exception was caught, including when the copy succeeded but opening
        // failed; in that case the file was also deleted.
        return db;
    }

    // 将raw下的word数据库复制到数据库目录中，供程序调用
    public static void copyDatabaseIfMissing(Context context) {
        // Same copy as openDatabase, but without opening. Failures are swallowed, so callers
        // cannot tell whether the file now exists; a partial copy is removed.
        try {
            String filePath = SystemConst.DATABASE_PATH + "/"
                    + SystemConst.DATABASE_FILENAME;
            File dirFile = new File(SystemConst.DATABASE_PATH);
            if (!dirFile.exists()) {
                dirFile.mkdir();
            }
            File dbFile = new File(filePath);
            if (!dbFile.exists()) {
                InputStream is = context.getResources().openRawResource(
                        R.raw.learnwordinfos);
                FileOutputStream fos = new FileOutputStream(filePath);
                byte[] buffer = new byte[8192];
                int count = 0;
                while ((count = is.read(buffer)) > 0) {
                    fos.write(buffer, 0, count);
                }
                fos.close();
                is.close();
            }
        } catch (Exception e) {
            // 出错时忽略；删除不完整的文件，下次重新复制
            new File(SystemConst.DATABASE_PATH, SystemConst.DATABASE_FILENAME).delete();
        }
    }

}
