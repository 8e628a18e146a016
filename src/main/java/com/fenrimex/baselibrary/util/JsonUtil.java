/*
 * JSON helpers: a format check built on Gson's JsonParser, null-aware Gson serialization, and a
 * classifier built on org.json's JSONTokener. The three methods share no state.
 */
package com.fenrimex.baselibrary.util;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * json 工具类
 */
public class JsonUtil {
    /**
     * 判断此字符串是否是json字符串
     *
     * @param jsonStr
     * @return
     */
    public static boolean isGoodJson(String jsonStr) {
        if (StringUtils.isEmpty(jsonStr)) {
            return false;
        }
        // Only text whose first character is '{' and whose last is '}' reaches the parser. Arrays
        // such as "[1]", and text padded with whitespace, return false.
        if (jsonStr.substring(0, 1).equals("{") && jsonStr.substring(jsonStr.length() - 1, jsonStr.length()).equals("}")) {
            try {
                new JsonParser().parse(jsonStr);
                return true;
            } catch (JsonParseException e) {
                return false;
            }
        }
        return false;
    }

    /**
     * 将bean序列化为json
     *
     * @param bean
     * @return
     */
    public static String beanToJson(Object bean) {
        if (bean == null) {
            // A null bean gives an empty string, not the text "null" that Gson would write.
            return "";
        }
        Gson gson = new Gson();
        return gson.toJson(bean);
    }

    /**
     * 判读json对象的类型，0不是正确的JSON字符串，1是JSONObject ，2就是JSONArray
     *
     * @param json 要判断的json对象
     * @return
     */
    public static int jsonType(String json) {
        int type = 0;
        try {
            // nextValue reads only the first value. "{...}" gives 1 and "[...]" gives 2, while a
            // number, a quoted string or true parses without error and stays 0. Malformed text
            // throws, is logged, and also yields 0.
            Object object = new JSONTokener(json).nextValue();
            if (object instanceof JSONObject) {
                type = 1;
            } else if (object instanceof JSONArray) {
                type = 2;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            LogUtil.e("判断json是否为JSONArray时发生异常。");
        }
        return type;
    }
}
