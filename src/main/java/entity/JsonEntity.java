/*
 * Holds one parsed API reply with every value kept as text: code and msg as strings, and data both
 * as its own text and as rows of key/value maps. JsonParser.parseJSONObject creates an instance
 * through the no-argument constructor and fills it through the setters, so any subclass needs an
 * accessible no-argument constructor.
 */
package entity;

import java.util.List;
import java.util.Map;

/**
 * 接口返回的通用结构，所有值都以文本保存（由 utils.JsonParser 填充）
 */
public class JsonEntity {
    private String code;
    private String msg;
    // data 的文本，没有或为 null 时是 "null"，数组/对象是它的 JSON 文本
    private String data;
    // data 的每一行，对象算一行
    private List<Map<String, String>> dataList;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public List<Map<String, String>> getDataList() {
        return dataList;
    }

    public void setDataList(List<Map<String, String>> dataList) {
        this.dataList = dataList;
    }
}
