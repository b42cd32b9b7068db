/*
 * Persists key-value data in three private SharedPreferences files, all reached through one stored
 * Context: a general file for typed values, a user file for string maps and a cookie file for
 * string maps. getInstance keeps the first DataStorage it creates in a static field, so a Context
 * passed on later calls is ignored. The public constructor builds separate instances over the same
 * files. Each setter opens an editor, writes, and calls commit, which writes synchronously before
 * returning. Each getter reads through the same file accessors.
 */
package com.android.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Iterator;
import java.util.Map;

/**
 * 数据保存
 */
public class DataStorage {

    private final String SHARE_PREFERENCE_NAME = "ANDROID_KIT_SP_DATA";
    private final String SHARE_USER_PREFERENCE_NAME = "ANDROID_KIT_USER_SP_DATA";
    private final String SHARE_COOKIE_PREFERENCE = "ANDROID_KIT_COOKIE_SP_DATA";

    /**
     * Filled lazily by getInstance; because it is public and not final, any code can replace it or
     * reset it to null, and the next getInstance call then builds a new instance.
     */
    public static DataStorage dataKit = null;

    private Context context;

    public static DataStorage getInstance(Context context) {
        if (dataKit == null) {
            dataKit = new DataStorage(context);
        }
        return dataKit;
    }

    public DataStorage(Context context) {
        this.context = context;
    }

    public SharedPreferences getSharedPreferences() {
        // A null context yields null here rather than a preferences object; the same holds for the
        // user and cookie accessors below.
        if (null == context) {
            return null;
        }
        return context.getSharedPreferences(SHARE_PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public SharedPreferences getUserSharedPreferences() {
        if (null == context) {
            return null;
        }
        return context.getSharedPreferences(SHARE_USER_PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public SharedPreferences getCookieSharedPreferences() {
        if (null == context) {
            return null;
        }
        return context.getSharedPreferences(SHARE_COOKIE_PREFERENCE, Context.MODE_PRIVATE);
    }

    /**
     * Copies every entry of info into the user file in one commit; a key that is already stored is
     * overwritten, and stored keys missing from info are kept.
     */
    public void setInfo(Map<String, String> info) {
        SharedPreferences.Editor editor = getUserSharedPreferences().edit();
        Iterator iter = info.keySet().iterator();
        while (iter.hasNext()) {
            String key = iter.next().toString();
            String val = info.get(key);
            editor.putString(key, val);
        }
        editor.commit();
    }

    public Map<String, String> getInfo() {
        SharedPreferences shareprefs = getUserSharedPreferences();
        // getAll returns every entry of the user file; the cast assumes only strings were written
        // there, which holds when writes go through setInfo.
        Map<String, String> info = (Map<String, String>) shareprefs.getAll();
        return info;
    }

    /**
     * 保存Cookie
     */
    public void setCookie(Map<String, String> cookie) {
        // Same merge as setInfo, but into the cookie file, which is kept separate from the user
        // data.
        SharedPreferences.Editor editor = getCookieSharedPreferences().edit();
        Iterator iter = cookie.keySet().iterator();
        while (iter.hasNext()) {
            String key = iter.next().toString();
            String val = cookie.get(key);
            editor.putString(key, val);
        }
        editor.commit();
    }

    /**
     * 获取Cookie
     */
    public Map<String, String> getCookie() {
        SharedPreferences shareprefs = getCookieSharedPreferences();
        Map<String, String> info = (Map<String, String>) shareprefs.getAll();
        return info;
    }

    /**
     * 清空保存的数据
     */
    public void clear() {
        // Empties only the general file used by the typed setters and getters; the user and cookie
        // files are not touched.
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.clear();
        editor.commit();
    }

    public void setInt(String key, int value) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putInt(key, value);
        editor.commit();
    }

    /**
     * Returns defInt when key is absent; a key stored with a different type makes
     * SharedPreferences throw ClassCastException.
     */
    public int getInt(String key, int defInt) {
        SharedPreferences shareprefs = getSharedPreferences();
        return shareprefs.getInt(key, defInt);
    }

    public void setLong(String key, long value) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putLong(key, value);
        editor.commit();
    }

    public long getLong(String key, long defLong) {
        SharedPreferences shareprefs = getSharedPreferences();
        return shareprefs.getLong(key, defLong);
    }

    public void setFloat(String key, float value) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putFloat(key, value);
        editor.commit();
    }

    public float getFloat(String key, float defFloat) {
        SharedPreferences shareprefs = getSharedPreferences();
        return shareprefs.getFloat(key, defFloat);
    }

    public void setString(String key, String value) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putString(key, value);
        editor.commit();
    }

    public String getString(String key, String defStr) {
        SharedPreferences shareprefs = getSharedPreferences();
        return shareprefs.getString(key, defStr);
    }

    public void setBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public boolean getBoolean(String key, boolean defBoolean) {
        SharedPreferences shareprefs = getSharedPreferences();
        return shareprefs.getBoolean(key, defBoolean);
    }

    public long getBoolean(String key, long defLong) {
        SharedPreferences shareprefs = getSharedPreferences();
        return shareprefs.getLong(key, defLong);
    }

}
