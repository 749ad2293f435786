/*
 * Turns an ApiResponse into a single success or error call without reading its data; a null
 * response or callback throws NullPointerException.
 */
package com.jalrolix.myclip_androidtv.utils;

import com.beltelix.basetv.app.net.ApiResponse;

/**
 * Routes a server envelope to its callback: responseCode 200 is a success, any other code goes to
 * onError with the envelope's code and message.
 */
public class ResponseHandler {

    public interface ResponseCallback {
        void onSuccess();

        void onError(int code, String message);
    }

    public static void handleResponse(ApiResponse response, ResponseCallback callback) {
        // Every code other than HTTP_OK counts as an error, whatever its range.
        if (response.getResponseCode() == AppConstants.ResponseCodes.HTTP_OK) {
            callback.onSuccess();
        } else {
            callback.onError(response.getResponseCode(), response.getMessage());
        }
    }
}
