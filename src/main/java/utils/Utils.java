/*
 * Process-wide singleton that keeps the logged-in user's profile in SPUtils, under keys named
 * after LoginBean.DataBean fields. It also copies picked content into the app cache. init must run
 * before either profile method, since both go through the SPUtils that init stores. Writing and
 * reading cover the same nine keys, so a field added to one method has to be added to the other as
 * well.
 */
package utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import bean.LoginBean;

import java.io.File;
import java.io.IOException;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;

/**
 * 登录人资料（存在 SPUtils 里，键名即 LoginBean.DataBean 的字段名）和文件工具
 */
public class Utils {
    private static Utils instance;
    private SPUtils spUtils;

    public static Utils getIntance() {
        if (instance == null) {
            instance = new Utils();
        }
        return instance;
    }

    public void init(Context context) {
        spUtils = SPUtils.getIntance(context);
    }

    /**
     * 保存登录人资料，值为 null 的键会被删除
     */
    public void setUserProfile(LoginBean.DataBean data) {
        spUtils.putString("id", data.getId());
        spUtils.putString("realName", data.getRealName());
        spUtils.putString("nickName", data.getNickName());
        spUtils.putString("sex", data.getSex());
        spUtils.putString("birthday", data.getBirthday());
        spUtils.putString("addr", data.getAddr());
        spUtils.putString("phone", data.getPhone());
        spUtils.putString("headImg", data.getHeadImg());
        spUtils.putString("userName", data.getUserName());
    }

    /**
     * 每次都从 SPUtils 读取，所以别处对同名键的修改（如头像、性别）会立刻生效
     */
    public LoginBean.DataBean getUserProfile() {
        LoginBean.DataBean data = new LoginBean.DataBean();
        data.setId(spUtils.getString("id", null));
        data.setRealName(spUtils.getString("realName", null));
        data.setNickName(spUtils.getString("nickName", null));
        data.setSex(spUtils.getString("sex", null));
        data.setBirthday(spUtils.getString("birthday", null));
        data.setAddr(spUtils.getString("addr", null));
        data.setPhone(spUtils.getString("phone", null));
        data.setHeadImg(spUtils.getString("headImg", null));
        data.setUserName(spUtils.getString("userName", null));
        return data;
    }

    /**
     * 把 Uri 指向的内容复制到缓存目录的文件里（尽量保留原文件名），失败返回 null
     */
    public File uriToFile(Uri uri, Context context) {
        String name = null;
        // Asks the content resolver for the display name; a null cursor or an empty result leaves
        // name null for the fallbacks below.
        Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                name = cursor.getString(0);
            }
            cursor.close();
        }
        // Falls back to the URI's last path segment, then to "upload_" followed by the current
        // milliseconds.
        if (name == null) {
            name = uri.getLastPathSegment();
        }
        if (name == null) {
            name = "upload_" + System.currentTimeMillis();
        }
        // getName keeps only the last path part, so "a/b.jpg" lands as b.jpg directly in the cache
        // directory; a cached file with the same name is overwritten.
        File file = new File(context.getCacheDir(), new File(name).getName());
        // Both streams close on exit; an IOException while opening or copying makes the method
        // return null.
        try (Source source = Okio.source(context.getContentResolver().openInputStream(uri));
             BufferedSink sink = Okio.buffer(Okio.sink(file))) {
            sink.writeAll(source);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return file;
    }
}
