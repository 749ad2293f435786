/*
 * Turns a failed network call's Throwable into a message and a code, which callers then read back
 * through the getters. One shared instance must first be given a Context through init, which also
 * loads the localised default and offline strings. Each handleError call overwrites both result
 * fields, so a read reflects only the most recent error. Every path except an HTTP error body
 * carrying an "error" object leaves the code at -1.
 */
package com.beltelix.basetv.app.net;

import android.content.Context;
import android.os.Build;
import android.system.ErrnoException;

import com.jalrolix.myclip.tv.R;
import com.beltelix.basetv.util.ErrorLogger;
import com.beltelix.basetv.util.JsonUtil;
import com.beltelix.basetv.util.NetworkUtil;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

public class ErrorHandler {
    private static ErrorHandler instance;
    private static String defaultErrorMessage = "";
    public static String offlineMessage = "offline";

    private static final String ERROR_KEY = "error";
    private static final int UNKNOWN_CODE = -1;
    private String errorMessage;
    private int errorCode;
    private Context context;

    public static ErrorHandler getInstance() {
        if (instance == null) {
            synchronized (ErrorHandler.class) {
                if (instance == null) {
                    instance = new ErrorHandler();
                }
            }
        }
        return instance;
    }

    /**
     * Must run before handleError, which uses the stored context for the connectivity check and
     * the offline string.
     */
    public void init(Context context) {
        this.context = context;
        defaultErrorMessage = context.getString(R.string.general_error_message);
        offlineMessage = context.getString(R.string.offline_message);
    }

    public void handleError(Throwable t) {
        errorCode = UNKNOWN_CODE;
        // Connectivity is checked first, so while the device is disconnected any throwable, even
        // an HTTP error, reports the offline message.
        if (NetworkUtil.getNetworkState(context) == NetworkUtil.NetworkState.DISCONNECT) {
            errorMessage = context.getString(R.string.offline_message);
            errorCode = UNKNOWN_CODE;
        } else if (t instanceof HttpException) {
            HttpException response = (HttpException) t;
            try {
                // A failure while reading the body goes to the IOException branch and yields the
                // default message.
                String errorJson = response.response().errorBody().string();
                if (!JsonUtil.isValid(errorJson)) {
                    errorMessage = defaultErrorMessage;
                    errorCode = UNKNOWN_CODE;
                } else {
                    JsonParser parser = new JsonParser();
                    JsonObject object = parser.parse(errorJson).getAsJsonObject();
                    if (object.has(ERROR_KEY)) {
                        // The value under "error" is mapped as an ApiResponse itself, so a body
                        // like {"error":{"responseCode":401,"message":"Denied"}} gives code 401
                        // and message "Denied".
                        ApiResponse<Object> apiErrorResponse = JsonUtil.getGson().fromJson(object.get(ERROR_KEY), ApiResponse.class);
                        errorCode = apiErrorResponse.getResponseCode();
                        errorMessage = apiErrorResponse.getMessage();
                    } else {
                        errorMessage = defaultErrorMessage;
                        errorCode = UNKNOWN_CODE;
                    }
                }
            } catch (IOException e) {
                ErrorLogger.log(e);
                errorMessage = defaultErrorMessage;
                errorCode = UNKNOWN_CODE;
            }
        } else if (t instanceof SocketTimeoutException || t instanceof ConnectException || t instanceof UnknownHostException) {
            errorMessage = offlineMessage;
            errorCode = UNKNOWN_CODE;
        } else {
            // ErrnoException exists only from API 21, so older devices skip that check and get the
            // default message; on newer devices an errno failure counts as offline.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                errorMessage = defaultErrorMessage;
                errorCode = UNKNOWN_CODE;
            } else {
                if (t instanceof ErrnoException) {
                    errorMessage = offlineMessage;
                    errorCode = UNKNOWN_CODE;
                } else {
                    errorMessage = defaultErrorMessage;
                    errorCode = UNKNOWN_CODE;
                }
            }


        }
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
