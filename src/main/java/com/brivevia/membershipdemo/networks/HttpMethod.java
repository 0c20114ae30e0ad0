/*
 * Each call opens a new HttpURLConnection with the same timeouts and the Authorization value from
 * Utility.getHeaderData. It writes a JSON body only for postData, reads the whole response as
 * UTF-8 text, and disconnects in finally whenever a connection was opened.
 */
package com.brivevia.membershipdemo.networks;

import android.content.Context;

import com.brivevia.membershipdemo.methods.Constants;
import com.brivevia.membershipdemo.methods.Utility;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Blocking HTTP calls of the background tasks. A call answers the response body (also for an
 * error status), Constants.timeoutException on a timeout, and null when the server cannot be
 * reached.
 */
public class HttpMethod {

    public enum TYPE { GET, POST }

    /**
     * Applied to both connecting and reading, so each may wait up to 60 seconds.
     */
    private static final int TIMEOUT_MS = 60 * 1000;

    /**
     * Returns a new instance every time; instances keep no state between calls.
     */
    public static HttpMethod getInstance(Context context) {
        return new HttpMethod();
    }

    /** Posts map as a JSON body. */
    public String postData(String url, Map<String, Object> map) {
        // By default Gson leaves out map entries whose value is null.
        return call(TYPE.POST, url, new Gson().toJson(map));
    }

    public String doOperation(TYPE type, String url) {
        return call(type, url, null);
    }

    private String call(TYPE type, String url, String body) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setRequestMethod(type.name());
            connection.setRequestProperty("Authorization", Utility.getHeaderData());
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            // A status of 400 or above reads the error stream, so an error body comes back as text
            // like a normal one; a missing stream gives "" rather than null.
            InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
            if (in == null) {
                return "";
            }
            ByteArrayOutputStream result = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                result.write(buffer, 0, n);
            }
            in.close();
            return result.toString("UTF-8");
        } catch (SocketTimeoutException e) {
            return Constants.timeoutException;
        } catch (IOException e) {
            // Other IOExceptions, such as an unknown host or a malformed URL, end here as null.
            e.printStackTrace();
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
