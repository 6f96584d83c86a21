/*
 * Serializes a map, or a list of string maps, to JSON with a new Gson instance per call, passes
 * the text to L.i, and returns it as an application/json request body.
 */
package com.brabevik.student.http;

import com.google.gson.Gson;
import com.brabevik.student.utils.L;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ToJsonFactory {
    public static RequestBody toJson(Map<String, ?> paramMap) {
        String strEntity = new Gson().toJson(paramMap);
        L.i(strEntity);
        return RequestBody.create(MediaType.parse("application/json"), strEntity);
    }

    public static RequestBody toJson(List<HashMap<String, String>> lists) {
        String strEntity = new Gson().toJson(lists);
        L.i(strEntity);
        return RequestBody.create(MediaType.parse("application/json"), strEntity);
    }

}
