/*
 * Holds one SQLiteDatabase for a file path, opening it lazily in getConnection and reusing it
 * while it stays open. Updates and batches close it when done. Queries leave it open so the
 * returned cursor stays readable, until the next update closes it.
 */
package utils;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;

public class SqlLiteConn {
    // 数据库对象
    private SQLiteDatabase db;
    // 数据库连接字符串
    private String dbstr;

    // 构造函数
    public SqlLiteConn(String dbstr) {
        this.dbstr = dbstr;
    }


        public boolean executeUpdate(String sql) {
            boolean isSucc = false;
            try {
                if (this.getConnection()) {
                    // Errors are logged and become false; finally closes the database on success
                    // as well as on failure.
                    db.execSQL(sql);
                    isSucc = true;
                }
            } catch (Exception e) {
                Log.e("SqlLite", "SQL执行错误："+e.getMessage());
                e.printStackTrace();
            } finally {
                this.closeConnection();
            }
            return isSucc;
        }

    public Cursor excuteQuery(String sql) {
        Cursor cursor = null;

        try {
            if (this.getConnection()) {
                // The connection stays open because the cursor reads from it, and the caller
                // closes the cursor; null comes back when the database cannot open or the query
                // throws.
                cursor = db.rawQuery(sql, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return cursor;
    }

    // 批量执行多个SQL语句(含删、改、增)
    public boolean excuteSQLBatch(ArrayList<String> sqlArray) {
        boolean isSucc = false;
        if (this.getConnection()) {
            try {
                // If any statement throws, setTransactionSuccessful is skipped and endTransaction
                // rolls back the whole batch; an empty list returns true. If the database cannot
                // open, no transaction starts and false is returned.
                db.beginTransaction();
                for (String sql : sqlArray) {
                    db.execSQL(sql);
                }
                isSucc = true;
                db.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                db.endTransaction();
                this.closeConnection();
            }
        }
        return isSucc;
    }

    // 打开连接数据库
    private boolean getConnection() {
        // 如果已经连接，则不需要处理
        if (db != null) {
            if (db.isOpen()) {
                return true;
            }
        }

        try {
            // Creates the file if it is missing; an open failure is logged and reported as false.
            db = SQLiteDatabase.openOrCreateDatabase(dbstr, null);
            return db.isOpen();
        } catch (Exception e) {
            Log.e("SqlLite", "打开数据库出错："+e.getMessage());
            e.printStackTrace();
        }
        return false;
    }

    // 关闭数据库
    public void closeConnection() {
        try {
            if (db != null) {
                if (db.isOpen()) {
                    db.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
