/*
 * Reports a coupon redemption for one member by posting a string map to the redeem endpoint. The
 * constructor stamps the scan date with Utility.getcurrentDate, so the date is the moment the
 * object is created. callRetrofit then adds the member ID chosen by search type, the organisation
 * key, the device id and the coupon id, and queues the call. On success the raw ResponseBody goes
 * to getApiData; in every other case getError receives a text reason.
 */
package com.brivevia.membershipdemo.apicall;

import android.content.Context;
import android.util.Log;

import com.brivevia.membershipdemo.membership.MemberInfo;
import com.brivevia.membershipdemo.methods.MuseumDemoPreference;
import com.brivevia.membershipdemo.methods.Utility;
import com.brivevia.membershipdemo.pojo.Configuration;
import com.brivevia.membershipdemo.pojo.Coupon;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class CouponsRedeemAPICall {

    MuseumDemoPreference preferences;

    public CouponsRedeemAPICall(Context context, MemberInfo memberInfo, Configuration
            configuration, String uniqueDeviceId, Coupon couponTicket) {
        callRetrofit(context, memberInfo, configuration, uniqueDeviceId, couponTicket,Utility.getcurrentDate());

    }

    private void callRetrofit(Context context, MemberInfo memberInfo, Configuration configuration, String uniqueDeviceId, Coupon couponTicket, String couponScanDate) {
        preferences = MuseumDemoPreference.getInstance(context);
        HashMap<String, String> redeemApi = new HashMap<>();

        // A search type of "1" or "4" (trimmed, any case) sends the membership ID under mId; every
        // other type sends the constituent ID. getsearchType must be non-null.
        if (memberInfo.getsearchType().trim().equalsIgnoreCase("1") || memberInfo.getsearchType().trim().equalsIgnoreCase("4")) {
            redeemApi.put("mId", memberInfo.getMembershipID());
        } else {
            redeemApi.put("mId", memberInfo.getConstituentID());
        }
        redeemApi.put("organisation_key", configuration.getMid());
        redeemApi.put("uniqueDeviceId", uniqueDeviceId);
        // Concatenating with "" turns the coupon id into its string form for the map.
        redeemApi.put("couponId", couponTicket.getId() + "");
        redeemApi.put("couponScanDate", couponScanDate);

        Log.d("body", "callRetrofit: " + redeemApi.toString());
        // The call returns immediately, and the outcome arrives later through the Callback below.
        Call<ResponseBody> call = Utility.callRetrofit3().postRedeemResponse(redeemApi);


        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // A 2xx response reaches getApiData; any other status reaches getError with the
                // status line.
                if (response.isSuccessful()) {
                    getApiData(response.body());
                } else {
                    getError(response.code() + " " + response.message());
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Throwable.getMessage can return null, so getError may receive null here.
                getError(t.getMessage());


            }
        });


    }

    public abstract void getApiData(ResponseBody data);

    public abstract void getError(String message);

}
