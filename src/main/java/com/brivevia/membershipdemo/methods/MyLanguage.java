/*
 * Builds a fresh map of labels on every call from whatever MemberParser.getStoredResponse returns
 * at that time. The single instance holds no data of its own.
 */
package com.brivevia.membershipdemo.methods;

import android.content.Context;

import com.brivevia.membershipdemo.membership.MemberParser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The screens' labels: the configuration's labelntext entries by key, each a JSON object with
 * "title" and "title_<language>".
 */
public class MyLanguage {

    private static MyLanguage instance;

    public static synchronized MyLanguage getInstance() {
        if (instance == null) {
            instance = new MyLanguage();
        }
        return instance;
    }

    /** Empty when no configuration is stored yet. */
    public Map<String, JSONObject> getMyLanguage(Context context) {
        Map<String, JSONObject> labels = new HashMap<>();
        try {
            JSONObject response = MemberParser.getStoredResponse(context);
            // A missing or non-array labelntext leaves the map empty.
            JSONArray labelntext = response == null ? null : response.optJSONArray("labelntext");
            if (labelntext != null) {
                for (int i = 0; i < labelntext.length(); i++) {
                    JSONObject label = labelntext.getJSONObject(i);
                    // A repeated key keeps the later entry. An entry without "key" throws, and
                    // once the exception is caught the map keeps only the entries read before it.
                    labels.put(label.getString("key"), label);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return labels;
    }
}
