package com.brivevia.membershipdemo.membership;

import android.content.Context;

import com.brivevia.membershipdemo.methods.MuseumDemoPreference;
import com.brivevia.membershipdemo.pojo.Configuration;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Reads what the server sent: the stored configuration (the "Response" object of
 * getConfigurations, kept under Configuration_data_json) and the cards of a member search.
 */
public class MemberParser {

    private MemberParser() {
    }

    public static MemberParser createInstance(Context context) {
        return new MemberParser();
    }

    /** The stored configuration, or null when none is stored or it is not JSON. */
    public static JSONObject getStoredResponse(Context context) {
        String stored = MuseumDemoPreference.getInstance(context).getString("Configuration_data_json", null);
        if (stored == null || stored.trim().isEmpty()) {
            return null;
        }
        try {
            return new JSONObject(stored);
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * The institutions of the stored configuration in server order; each one's item index is its
     * position, which is what "clicked_member" holds, and it is a favourite when its card is saved
     * (the flag stored under its name).
     */
    public static List<Configuration> parsConfig(Context context) {
        List<Configuration> configurations = new ArrayList<>();
        JSONObject response = getStoredResponse(context);
        if (response == null || response.optJSONArray("Result") == null) {
            return configurations;
        }
        Configuration[] result = new Gson().fromJson(response.optJSONArray("Result").toString(), Configuration[].class);
        for (int i = 0; i < result.length; i++) {
            result[i].setItemIndex(i);
            result[i].setFavorite(MuseumDemoPreference.getInstance(context).getBoolean(result[i].getName(), false));
            configurations.add(result[i]);
        }
        return configurations;
    }

    /** The cards in a member search's result: a JSON array of members, or one member. */
    public MemberList getMemberDetails(String result) {
        MemberList memberList = new MemberList();
        if (result == null || result.trim().isEmpty()) {
            return memberList;
        }
        JsonElement element = JsonParser.parseString(result);
        if (element.isJsonArray()) {
            memberList.addAll(Arrays.asList(new Gson().fromJson(element, MemberInfo[].class)));
        } else if (element.isJsonObject()) {
            memberList.add(new Gson().fromJson(element, MemberInfo.class));
        }
        return memberList;
    }
}
