/*
 * Generic envelope that Gson fills from JSON, holding a response code, a message and a payload of
 * type T; ErrorHandler reads the code and message from it.
 */
package com.beltelix.basetv.app.net;

import com.google.gson.annotations.SerializedName;

public class ApiResponse<T> {
    @SerializedName("responseCode") private int responseCode;
    @SerializedName("message") private String message;
    @SerializedName("data") private T data;

    public T getData() {
        return data;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public String getMessage() {
        return message;
    }
}
