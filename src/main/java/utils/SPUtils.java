/*
 * Wraps one SharedPreferences file named "SP" in a lazily created process-wide singleton, with
 * typed getters and putters; each putter writes its single value synchronously.
 */
package utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SPUtils {
    Context context;
    private SharedPreferences sp;
    /**
     * volatile makes the double-checked locking in getIntance safe, so no thread sees a partly
     * built instance.
     */
    private volatile static SPUtils spUtils;
    public static final String SpName = "SP";

    private SPUtils(Context context) {
        this.context = context;
        sp = context.getSharedPreferences(SpName,
                Context.MODE_PRIVATE);
    }

    public static SPUtils getIntance(Context mContext) {
        if (spUtils == null) {
            synchronized (SPUtils.class) {
                if (spUtils == null) {
                    // The application context is kept so the singleton holds no Activity; only the
                    // first caller's context is used, and later ones are ignored.
                    spUtils = new SPUtils(mContext.getApplicationContext());
                }
            }
        }
        return spUtils;
    }

    public void putString(String key, String ob) {
        SharedPreferences.Editor edit = sp.edit();//获取编辑器
        edit.putString(key, ob);
        // commit writes on the calling thread, and its boolean result is dropped, so a failed
        // write is not reported.
        edit.commit();//提交修改
    }

    public String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        SharedPreferences.Editor edit = sp.edit();//获取编辑器
        edit.putBoolean(key, value);
        edit.commit();//提交修改

    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    /**
     * Same effect as putBoolean.
     */
    public void setBoolean(String name, boolean value) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(name, value);
        editor.commit();
    }

    public void putInt(String key, int ob) {
        SharedPreferences.Editor edit = sp.edit();//获取编辑器
        edit.putInt(key, ob);
        edit.commit();//提交修改
    }

    public int getInt(String key, int defValue) {
        return sp.getInt(key, defValue);
    }
}
