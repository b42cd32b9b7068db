/*
 * Turns a reply body into a JsonEntity subclass, with code, msg and data as text plus data split
 * into rows. Malformed input is logged; it and a non-object root are both treated as an empty
 * object. In that case the entity is still returned, with every field "null" and an empty row
 * list. A data object gives one row, and a data array gives one row per object element, with
 * primitives and nulls skipped. Any other data gives no rows.
 */
package utils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import entity.JsonEntity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 把接口返回的 {"code":..,"msg":..,"data":..} 解析成 JsonEntity
 */
public class JsonParser {

    public static <T extends JsonEntity> T parseJSONObject(Class<T> cls, String json) {
        T entity;
        try {
            // The subclass needs an accessible no-argument constructor; a reflective failure is
            // rethrown as IllegalArgumentException.
            entity = cls.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
        JsonObject root = null;
        try {
            JsonElement element = com.google.gson.JsonParser.parseString(json);
            if (element.isJsonObject()) {
                root = element.getAsJsonObject();
            }
        } catch (JsonParseException e) {
            e.printStackTrace();
        }
        // 不是 JSON 对象时，各项都当作没有
        if (root == null) {
            root = new JsonObject();
        }
        entity.setCode(text(root.get("code")));
        entity.setMsg(text(root.get("msg")));
        JsonElement data = root.get("data");
        entity.setData(text(data));
        List<Map<String, String>> rows = new ArrayList<>();
        if (data != null && data.isJsonObject()) {
            rows.add(toMap(data.getAsJsonObject()));
        } else if (data != null && data.isJsonArray()) {
            for (JsonElement item : data.getAsJsonArray()) {
                if (item.isJsonObject()) {
                    rows.add(toMap(item.getAsJsonObject()));
                }
            }
        }
        entity.setDataList(rows);
        return entity;
    }

    private static Map<String, String> toMap(JsonObject object) {
        Map<String, String> map = new LinkedHashMap<>();
        // Nested values also become text, in key order: {"a":1,"b":[2]} gives a→"1" and b→"[2]".
        for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
            map.put(entry.getKey(), text(entry.getValue()));
        }
        return map;
    }

    // 字符串/数字/布尔取原文，null 或没有为 "null"，数组和对象为 JSON 文本
    private static String text(JsonElement element) {
        if (element == null || element.isJsonNull()) {
            return "null";
        }
        if (element.isJsonPrimitive()) {
            // A parsed number keeps its original text, so 1.50 stays "1.50"; a boolean gives
            // "true" or "false".
            return element.getAsString();
        }
        return element.toString();
    }
}
