/*
 * Posts a coupons-list request for one member and passes the parsed reply to a subclass.
 * callRetrofit fills a CouponsBodyDataModel from the stored device_token preference, the given
 * device id, the member's last name, the device model, fixed app metadata and the configuration's
 * organisation key. It then queues the body on the Retrofit service from Utility.callRetrofit3.
 * Subclasses supply only getApiData and getError. Non-2xx statuses and transport failures both end
 * in getError with no detail, so a subclass cannot tell them apart.
 */
package com.brivevia.membershipdemo.apicall;

import android.content.Context;
import android.util.Log;

import com.brivevia.membershipdemo.membership.MemberInfo;
import com.brivevia.membershipdemo.methods.MuseumDemoPreference;
import com.brivevia.membershipdemo.methods.Utility;
import com.brivevia.membershipdemo.pojo.Configuration;
import com.brivevia.membershipdemo.pojo.CouponsBodyDataModel;
import com.brivevia.membershipdemo.pojo.CouponsDataModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The request is sent as soon as the object is constructed. The result is delivered once, through
 * getApiData or getError, on Retrofit's callback thread, which is the main thread on Android.
 */
public abstract class CouponsApiCall {

    /**
     * Assigned from MuseumDemoPreference.getInstance on each construction and used to read the
     * stored device_token.
     */
    MuseumDemoPreference preferences;

    public CouponsApiCall(Context context, MemberInfo memberInfo, Configuration configuration, String uniqueDeviceId) {
        callRetrofit(context, memberInfo, configuration, uniqueDeviceId);
    }

    private void callRetrofit(Context context, MemberInfo memberInfo, Configuration configuration, String uniqueDeviceId) {
        preferences = MuseumDemoPreference.getInstance(context);
        CouponsBodyDataModel couponsBodyDataModel = new CouponsBodyDataModel();
        // Falls back to an empty string when no device_token has been stored.
        couponsBodyDataModel.setUdid(preferences.getString("device_token", ""));
        couponsBodyDataModel.setUniquedeviceid(uniqueDeviceId);
        couponsBodyDataModel.setLname(memberInfo.getLastName());
        couponsBodyDataModel.setDevicename(android.os.Build.MODEL);
        couponsBodyDataModel.setAppversion("4.6.25");
        couponsBodyDataModel.setDevicetype(2);
        couponsBodyDataModel.setAppversionnumber(117);
        couponsBodyDataModel.setOrganisationKey(configuration.getMid());

        // Search types "1" and "4" send the membership ID as mid; all others send the constituent
        // ID. getsearchType must be non-null.
        if (memberInfo.getsearchType().trim().equalsIgnoreCase("1") || memberInfo.getsearchType().trim().equalsIgnoreCase("4")) {
            couponsBodyDataModel.setMid(memberInfo.getMembershipID());
        } else {
            couponsBodyDataModel.setMid(memberInfo.getConstituentID());
        }
        Log.d("body", "callRetrofit: " + couponsBodyDataModel.toString());
        // enqueue sends the request asynchronously, so the constructor returns before either
        // callback runs.
        Call<CouponsDataModel> call = Utility.callRetrofit3().getCouponsList(couponsBodyDataModel);

        call.enqueue(new Callback<CouponsDataModel>() {
            @Override
            public void onResponse(Call<CouponsDataModel> call, Response<CouponsDataModel> response) {
                if (response.isSuccessful()) {
                    // Retrofit can return a null body even on success, for example for a 204
                    // reply, so getApiData must handle null.
                    getApiData(response.body());
                } else {
                    getError();
                }

            }

            @Override
            public void onFailure(Call<CouponsDataModel> call, Throwable t) {
                getError();

            }
        });
    }

    public abstract void getApiData(CouponsDataModel data);

    public abstract void getError();
}
