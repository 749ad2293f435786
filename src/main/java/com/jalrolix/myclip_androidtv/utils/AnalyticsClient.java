/*
 * Sends analytics events as HTTP GET requests through a Volley queue, using one instance kept by
 * getInstance. init must run first: it creates the queue and precomputes a query string holding
 * the app key and device id. Each sendEvent then builds a one-event JSON array, URL-encodes it as
 * the events parameter, joins it with the common query after baseUrl plus "/i?", queues the
 * request, and logs the URL and the reply or error.
 */
package com.jalrolix.myclip_androidtv.utils;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class AnalyticsClient {
    private static AnalyticsClient instance;
    private RequestQueue requestQueue;
    private String encoding = "utf-8";
    private String baseUrl;
    private String appKey;
    private String deviceId;
    private HashMap<String, String> commonParams;
    /**
     * Result of encodeParams(commonParams), set on each init and appended to every event URL.
     */
    private String commonQuery;

    private AnalyticsClient() {
    }

    public static AnalyticsClient getInstance() {
        if (instance == null) instance = new AnalyticsClient();
        return instance;
    }

    /**
     * Each key and value is URL-encoded and followed by "&", so a non-empty map always yields a
     * string ending in "&"; {app_key: k} gives "app_key=k&". Entries appear in HashMap iteration
     * order, which is not fixed.
     */
    private String encodeParams(HashMap<String, String> params) {
        StringBuilder builder = new StringBuilder();
        try {
            Iterator<Map.Entry<String, String>> it = params.entrySet().iterator();
            while (it.hasNext()) {
                final Map.Entry<String, String> item = it.next();
                builder.append(URLEncoder.encode(item.getKey(), encoding));
                builder.append("=");
                builder.append(URLEncoder.encode(item.getValue(), encoding));
                builder.append("&");
            }
        } catch (UnsupportedEncodingException uee) {
            // Turns the checked exception into an unchecked one, so callers need no try block.
            throw new RuntimeException("Encoding not supported: " + encoding, uee);
        }
        return builder.toString();
    }

    /**
     * Builds a one-element JSON array by hand. For example, key "play", segmentation {id: "7"} and
     * count 3 give [{"key":"play","count":3,"segmentation":{"id":"7"}}].
     */
    private String buildEventsJson(String key, HashMap<String, String> segMap, int count) {
        StringBuilder builder = new StringBuilder();
        builder.append("[{");
        builder.append("\"key\":");
        builder.append("\"" + key + "\",");
        builder.append("\"count\":");
        // Counts below 1 are raised to 1, so 0 or -5 are sent as 1.
        if (count < 1) count = 1;
        builder.append(count);
        builder.append(",\"segmentation\":{");

        Iterator<Map.Entry<String, String>> it = segMap.entrySet().iterator();
        // The first entry is taken without a hasNext check so that commas go only between entries;
        // segMap must therefore hold at least one entry, or NoSuchElementException is thrown.
        final Map.Entry<String, String> item = it.next();
        builder.append("\"");
        builder.append(item.getKey());
        builder.append("\":\"");
        builder.append(item.getValue());
        builder.append("\"");
        while (it.hasNext()) {
            final Map.Entry<String, String> it1 = it.next();
            builder.append(",");
            builder.append("\"");
            builder.append(it1.getKey());
            builder.append("\":\"");
            builder.append(it1.getValue());
            builder.append("\"");
        }
        builder.append("}");
        builder.append("}]");
        return builder.toString();
    }

    public void init(final Context context, final String baseUrl, String appKey) {
        // Uses a fixed placeholder device id when none is given.
        init(context, baseUrl, appKey, "some undefined deviceID");
    }

    public void init(final Context context, final String baseUrl, String appKey, String deviceId) {
        this.requestQueue = Volley.newRequestQueue(context);
        VolleyLog.setTag("Volley");
        Log.isLoggable("Volley", Log.INFO);
        this.baseUrl = baseUrl;
        this.appKey = appKey;
        this.deviceId = deviceId;

        this.commonParams = new HashMap<>();
        commonParams.put("app_key", appKey);
        commonParams.put("device_id", deviceId);
        // This must follow both puts so that the query holds both pairs; calling init again
        // replaces the queue and the query.
        commonQuery = encodeParams(commonParams);
    }

    public void init(final Context context, final String baseUrl, String appKey, String app_device_id, String appmet_device_id) {
        // Falls back to the second device id when the first one is missing
        if (app_device_id == null) {
            init(context, baseUrl, appKey, appmet_device_id);
            return;
        }
        // When the first id is present it wins, even if the second is also given.
        init(context, baseUrl, appKey, app_device_id);
    }


    public void track(String key, HashMap<String, String> segMap) {
        sendEvent(key, segMap, 1);
    }

    public void sendEvent(String key, HashMap<String, String> segMap, int count) {
        // baseUrl comes from init; before init it is null, and this StringBuilder constructor
        // throws NullPointerException.
        StringBuilder urlBuilder = new StringBuilder(baseUrl).append("/i?");
        HashMap<String, String> params = new HashMap<>();
        String payload = buildEventsJson(key, segMap, count);
        params.put("events", payload);
        // This gives baseUrl/i?events=...&app_key=...&device_id=...&, with the common pairs in
        // varying order, because both parts end with "&".
        urlBuilder.append(encodeParams(params)).append(commonQuery);

        StringRequest stringRequest = new StringRequest(Request.Method.GET, urlBuilder.toString(),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.i("VOLLEY", response);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.i("VOLLEY", error.toString());
            }
        });

        Log.i("VOLLEY", stringRequest.getUrl());
        // Volley sends the request asynchronously, and the listeners only log, so a failure never
        // reaches the caller.
        requestQueue.add(stringRequest);
    }

    public void unsupportedTrack(String key) {
        throw new UnsupportedOperationException();
    }

    public void unsupportedTrackCount(String key, int count, int sum) {
        throw new UnsupportedOperationException();
    }

    public void unsupportedTrackFull(String key, HashMap<String, String> segMap, int count, int sum) {
        throw new UnsupportedOperationException();
    }

    public void unsupportedTrackExtended(String key, HashMap<String, String> segMap, int count, int sum, int duration) {
        throw new UnsupportedOperationException();
    }

}
