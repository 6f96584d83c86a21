/*
 * Wraps an already serialized JSON string, unchanged, as an application/json OkHttp request body.
 */
package com.brabevik.student.http;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class JsonToRequestBodyFactory {
    public static RequestBody toJson(String strJson) {
        return RequestBody.create(MediaType.parse("application/json"), strJson);
    }

}
