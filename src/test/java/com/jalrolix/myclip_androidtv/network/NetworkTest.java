/*
 * Tests the network layer against StandInTest's server. They cover a settings round trip, the
 * built-in base URL scheme, and how ResponseHandler and ErrorHandler turn responses and failures
 * into callbacks, codes and messages. They also check how AuthManager's Authorization header
 * changes from the device id to the access token after login. ErrorHandler is a singleton whose
 * last code and message are read after each handleError call, so the checks in that test depend on
 * running in the order written.
 */
package com.jalrolix.myclip_androidtv.network;

import android.content.Context;
import android.net.ConnectivityManager;

import com.beltelix.basetv.app.net.ApiResponse;
import com.beltelix.basetv.app.net.ErrorHandler;
import com.google.gson.Gson;
import com.jalrolix.myclip_androidtv.AppConfig;
import com.jalrolix.myclip_androidtv.StandInTest;
import com.jalrolix.myclip_androidtv.api.model.HtmlContentList;
import com.jalrolix.myclip_androidtv.entity.AuthResult;
import com.jalrolix.myclip_androidtv.network.auth.AuthRepository;
import com.jalrolix.myclip_androidtv.network.content.ContentRepository;
import com.jalrolix.myclip_androidtv.storage.AuthManager;
import com.jalrolix.myclip_androidtv.utils.DeviceInfo;
import com.jalrolix.myclip_androidtv.utils.ResponseHandler;
import com.jalrolix.myclip_androidtv.utils.UserSession;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NetworkTest extends StandInTest {

    @Test
    public void settingsRoundTrip() {
        // blockingGet waits for the reply; ApiResponse carries both the HTTP-level code and the
        // parsed data.
        ApiResponse<HtmlContentList> response = ContentRepository.getSettings().blockingGet();
        assertEquals(200, response.getResponseCode());
        // Only the first entry of the seed data is checked.
        assertEquals("term-condition", response.getData().htmlContents.get(0).type);
    }

    @Test
    public void theApiIsReachedOverHttpsUnlessSetOtherwise() {
        // Reads the compiled constant, not the system property that startServer replaces.
        assertTrue(AppConfig.BASE_URL.startsWith("https://"));
    }

    @Test
    public void responseHandlerTakesOnly200AsSuccess() {
        // Records every callback in order, so one string comparison checks both which branch ran
        // and with what arguments.
        StringBuilder calls = new StringBuilder();
        ResponseHandler.ResponseCallback callback = new ResponseHandler.ResponseCallback() {
            @Override
            public void onSuccess() {
                calls.append("ok;");
            }

            @Override
            public void onError(int code, String message) {
                calls.append(code).append(' ').append(message).append(';');
            }
        };
        // Gson builds a bare ApiResponse from JSON. Only 200 reaches onSuccess; 201, although a
        // 2xx code, goes to onError with its code and message, which gives "ok;201 made;".
        ResponseHandler.handleResponse(new Gson().fromJson("{\"responseCode\":200}", ApiResponse.class), callback);
        ResponseHandler.handleResponse(new Gson().fromJson("{\"responseCode\":201,\"message\":\"made\"}", ApiResponse.class), callback);
        assertEquals("ok;201 made;", calls.toString());
    }

    @Test
    public void errorHandlerReadsErrorBodiesAndOffline() {
        ErrorHandler handler = ErrorHandler.getInstance();
        // A JSON error object in the body supplies both the code and the message.
        handler.handleError(httpError("{\"error\":{\"responseCode\":403,\"message\":\"expired\"}}"));
        assertEquals(403, handler.getErrorCode());
        assertEquals("expired", handler.getErrorMessage());

        // A body that is not JSON falls back to -1 and the app's general error string.
        handler.handleError(httpError("<html>gateway</html>"));
        assertEquals(-1, handler.getErrorCode());
        assertEquals(RuntimeEnvironment.getApplication().getString(com.jalrolix.myclip.tv.R.string.general_error_message), handler.getErrorMessage());

        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the same parsable body gives -1 and offlineMessage, so the
        // offline check wins over reading the body.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        handler.handleError(httpError("{\"error\":{\"responseCode\":403,\"message\":\"expired\"}}"));
        assertEquals(-1, handler.getErrorCode());
        assertEquals(ErrorHandler.offlineMessage, handler.getErrorMessage());
    }

    private static HttpException httpError(String body) {
        // The HTTP status is always 500; the 403 checked above comes from the body, not from the
        // status.
        return new HttpException(Response.error(500, ResponseBody.create(MediaType.parse("application/json"), body)));
    }

    @Test
    public void authorizationHeaderFollowsTheSession() {
        // Before anyone logs in, the header is built from the device id.
        assertEquals("Bearer " + DeviceInfo.getInstance().getDeviceId(), AuthManager.getInstance().getAuthorizationHeader());

        AuthResult login = AuthRepository.login("login", DeviceInfo.getInstance().getDeviceId(), "0900000001", "secret12", "").blockingGet();
        assertEquals(200, login.getCode());
        UserSession.getInstance().saveAccountInfo(login.getUser());
        // Once the account is saved in UserSession, the header switches to the server-issued token
        // and matches getAccessToken.
        assertTrue(AuthManager.getInstance().getAuthorizationHeader().matches("Bearer token-.+"));
        assertEquals(login.getUser().getAccessToken(), AuthManager.getInstance().getAccessToken());
    }
}
