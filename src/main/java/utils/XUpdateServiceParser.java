/*
 * Turns the version-check reply into XUpdate's UpdateEntity, and builds the endpoint URL from
 * ApiConfig's path. parseJson reads the installed version through XUpdate's context, so XUpdate
 * must be initialised before any reply is parsed. The comparison behind hasUpdate is done by
 * compareVersion, which walks each dotted segment through part.
 */
package utils;

import android.content.Context;

import com.xuexiang.xupdate.XUpdate;
import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.proxy.IUpdateParser;

import config.ApiConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解析版本检查接口（ApiConfig.VERSION_CHECK）的应答。
 * 请求：POST 表单 versionCode=已安装的版本名（如 "1.0"），appKey=包名。
 * 应答：{"code":0,"msg":"...","data":{"versionName":"1.0.1","versionCode":2,
 *        "downloadUrl":"http://.../xueyue.apk","md5":"32位十六进制","updateContent":"更新说明"}}
 * - code 不为 0：出错（msg 为原因），按解析失败处理；
 * - data 为 null 或没有：没有版本记录，即无更新；
 * - 否则 data.versionName 与已安装的版本名按点分数字逐段比较（"1.0.10" > "1.0.9"，缺的段当 0），
 *   比已安装的新才算有更新。versionCode 不读。
 */
public class XUpdateServiceParser implements IUpdateParser {

    public static String getVersionCheckUrl() {
        return "http://server.example:50129" + ApiConfig.getInstance().VERSION_CHECK;
    }

    @Override
    public UpdateEntity parseJson(String json) throws Exception {
        JSONObject root = new JSONObject(json);
        // A missing or non-numeric code reads as -1 and is rejected like any other error code.
        if (root.optInt("code", -1) != 0) {
            throw new JSONException("code " + root.opt("code") + ": " + root.optString("msg"));
        }
        JSONObject data = root.optJSONObject("data");
        UpdateEntity entity = new UpdateEntity();
        if (data == null) {
            return entity.setHasUpdate(false);
        }
        // getString throws when versionName is absent, so the parse fails instead of reporting no
        // update.
        String versionName = data.getString("versionName");
        return entity.setHasUpdate(compareVersion(versionName, installedVersionName()) > 0)
                .setVersionName(versionName)
                .setDownloadUrl(data.optString("downloadUrl"))
                .setMd5(data.optString("md5"))
                .setUpdateContent(data.optString("updateContent"));
    }

    private static String installedVersionName() throws Exception {
        Context context = XUpdate.getContext();
        String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        // A package without a versionName compares as "0", so any server version with a non-zero
        // segment counts as newer.
        return name == null ? "0" : name;
    }

    /**
     * 点分数字逐段比较，段内非数字字符忽略；a 新于 b 时为正。
     */
    static int compareVersion(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        // Runs to the longer length. For "1.0.10" against "1.0.9", segments 1 and 0 tie, then 10
        // beats 9 and the result is positive. For "1.0" against "1.0.0", the missing segment
        // counts as 0 and the result is 0.
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int c = Long.compare(part(x, i), part(y, i));
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    private static long part(String[] parts, int i) {
        // Non-digits inside a segment are dropped, so "2-beta" reads as 2 and "rc" as 0; a digit
        // run too large for a long throws NumberFormatException.
        String digits = i < parts.length ? parts[i].replaceAll("\\D", "") : "";
        return digits.isEmpty() ? 0 : Long.parseLong(digits);
    }
}
