/*
 * Base class that places a SQLite database bundled in the app assets into a folder under the files
 * directory and opens it read-only. The constructor runs configure, copyDatabase, openDatabase and
 * checkVersion in that order, and subclasses override configure to set context, dbName and
 * dbVersion, which the later steps read. The copy is skipped when the file already exists, so
 * checkVersion compares the version stored in the file with dbVersion and, on a mismatch, deletes
 * the file, copies it again and reopens it. queryInt and queryString return the first column of
 * the first row, or a default when nothing matches.
 */
package com.evvania;

import android.content.Context;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.utils.LogUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CityDatabaseHelper {

    protected Context context;
    /**
     * Stays null if opening fails; the query helpers then catch the resulting exception and return
     * their defaults.
     */
    protected SQLiteDatabase database;
    protected String dbName = "";
    protected String dbVersion = "";
    protected String dbDir;


    public CityDatabaseHelper() {
        // configure is overridable and runs inside the constructor, before any subclass field
        // initializers have run.
        this.configure();
        copyDatabase();
        this.openDatabase();
        this.checkVersion();
    }

    protected void configure() {
        // The trailing slash lets dbDir + dbName form the full file path.
        dbDir = context.getFilesDir().getPath() + "/database/";
    }

    protected int queryInt(String tableName, String columns[], String where) {
        // The result stays 0 when there is no row or the query throws, and the cursor is closed in
        // finally in both cases.
        int amount = 0;
        Cursor cursor = null;
        try {
            cursor = database.query(false, tableName, columns, where, null, null, null, null, null);
            if (cursor.moveToFirst()) {
                amount = cursor.getInt(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return amount;
    }

    protected String queryString(String tableName, String columns[], String where) {
        String name = null;
        Cursor cursor = null;
        try {
            cursor = database.query(false, tableName, columns, where, null, null, null, null, null);
            if (cursor.moveToFirst()) {
                name = cursor.getString(0);
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return name;
    }

    private void checkVersion() {
        // A missing table or row gives null, which skips the replacement below. For example, a
        // stored DB_CITY_3 against an expected DB_CITY_4 triggers a fresh copy.
        String version = queryString("TableMain", new String[]{"value"}, "keyID = 'version'");
        LogUtils.info("数据库版本:" + version + "    " + dbVersion);

        if (version != null && !version.equals(dbVersion)) {
            try {
                this.database.close();
            } catch (SQLException e) {
                e.printStackTrace();
            }
            database.close();
            // copyDatabase不会覆盖已存在的文件，需要删除文件
            String desPath = dbDir + dbName; // 获取文件路径
            File desFile = new File(desPath); // 根据路径赋值
            if (desFile.exists()) { // 判断文件是否存在
                desFile.delete(); // 删除文件
            }

            // Copy and reopen so that later queries read the new file.
            copyDatabase();
            openDatabase();
        }
    }

    // 复制数据库到手机指定文件夹下
    protected void copyDatabase() {
        String strOutFileName = this.dbDir + dbName;
        File destFile = new File(strOutFileName);
        // An existing file is kept as is; only checkVersion replaces a stale one.
        if (destFile.exists()) return;
        File myWorkingDir = new File(this.dbDir);
        // mkdir creates only the final folder level, so it relies on the files directory already
        // existing.
        myWorkingDir.mkdir();
        OutputStream myOutput = null;
        InputStream myInput = null;
        int length;
        AssetManager am = context.getAssets();
        try {
            // The asset name must equal dbName; if the asset is missing, no file is created and
            // the later open fails.
            myInput = am.open(dbName);
        } catch (IOException e1) {
            e1.printStackTrace();
            return;
        }
        try {
            myOutput = new FileOutputStream(strOutFileName);
            byte[] buffer = new byte[2048];
            // read returns -1 at end of stream, which ends the loop; each pass copies up to 2048
            // bytes.
            while ((length = myInput.read(buffer)) > 0) {
                myOutput.write(buffer, 0, length);
            }
            myOutput.flush();

        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (myOutput != null) {
                    myOutput.close();
                }
            } catch (IOException e) {
            }
            try {
                myInput.close();
            } catch (IOException e) {
            }
        }
    }

    // 打开数据库
    protected void openDatabase() {
        String strPath = dbDir + dbName;
        try {
            // The database is opened read-only, so this helper can only query it.
            this.database = SQLiteDatabase.openDatabase(strPath, null,
                    SQLiteDatabase.OPEN_READONLY);
        } catch (SQLException e) {
            e.printStackTrace();
            LogUtils.info("城市数据库无法打开");
        }
    }

} // end of clazz: CityDatabaseHelper
