/*
 * Thin wrappers around Gson and org.json. They map a JSON string to a bean or a fixed-type list,
 * serialize a bean back, and pull a string or sub-object out of a known path. Each call builds a
 * new Gson, and the org.json helpers catch their errors and return an empty string instead.
 */
package com.selbebex.utils;

import android.text.TextUtils;

import com.bramero.data.feeds.Meta;
import com.bramero.data.feeds.Term;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.json.JSONObject;

public class JsonPaser {

    private static final String TAG = "JsonPaser";

    /**
     * json字符串解析成JavaBean
     *
     * @param json  json字符串
     * @param clazz 想要解析成JavaBean的class对象
     * @return 返回解析好的JavaBean， 如果json为空或解析失败，则返回null。
     */
    public static <T> T paser(String json, Class<T> clazz) {
        T bean = null;

        if (!TextUtils.isEmpty(json)) {
            try {
                Gson gson = new Gson();
                bean = gson.fromJson(json, clazz); //把json串解析成JavaBean
                return bean;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return bean;
    }

    public static <T> List<Meta> paserList(String json, Class<T> clazz) {
        Gson gson = new Gson();
        // The TypeToken fixes the element type to Meta, so clazz has no effect. Unlike paser, a
        // malformed string throws from Gson instead of returning null.
        List<Meta> retList = gson.fromJson(json, new TypeToken<List<Meta>>() {
        }.getType());
        return retList;

    }

    public static <T> List<Term> paserList1(String json, Class<T> clazz) {
        Gson gson = new Gson();
        // Same pattern as paserList, with the element type fixed to Term.
        List<Term> retList = gson.fromJson(json, new TypeToken<List<Term>>() {
        }.getType());
        return retList;

    }

    /**
     * 将JavaBean序列化成json串
     *
     * @param object 要序列化成json的JavaBean
     * @return json字符串
     */
    public static <T> String bean2Json(T object) {
        Gson gson = new Gson();
        return gson.toJson(object);
    }

    public static String getSpeciolContent(String json, String config,
                                           String name) {
        JSONObject mVer = null;
        JSONObject mConfigItem = null;
        String integral = "";
        try {
            // Walks body.config.ver.<config>.<name>. For example,
            // {"body":{"config":{"ver":{"a":{"b":"x"}}}}} with config "a" and name "b" gives "x".
            // A missing key, a step that is not an object or a leaf that is not a string throws,
            // and the result stays the empty string.
            mVer = new JSONObject(json).getJSONObject("body").getJSONObject("config")
                    .getJSONObject("ver");

            mConfigItem = mVer.getJSONObject(config);

            integral = (String) mConfigItem.get(name);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return integral;

    }

    public static String getSpecialString(String jsonString, String key) {
        JSONObject mJson = null;
        JSONObject mConfigItem = null;
        String specialStr = "";

        try {
            mJson = new JSONObject(jsonString);
            // Returns the object under key, re-serialized by org.json. A missing key, or a value
            // that is not an object, yields the empty string.
            mConfigItem = mJson.getJSONObject(key);
            System.out.println("...." + key);
            specialStr = mConfigItem.toString();

        } catch (Exception e) {
            e.printStackTrace();
            System.out.println(e.toString());
            System.out.println("json erro...");

        }
        return specialStr;
    }

}
