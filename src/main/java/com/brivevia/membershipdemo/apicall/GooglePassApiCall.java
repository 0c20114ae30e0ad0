/*
 * Requests a wallet pass for one member. callRetrofit fills a GooglePassModel.RequestEntity with
 * the member's first and last names, the configuration's organisation key, the device id and an ID
 * chosen by search type. It then queues the entity on the Utility.callRetrofit3 service. Unlike
 * the coupon and ticket calls, it needs no Context or preferences. Only transport failures reach
 * getError; every HTTP reply goes to getApiData.
 */
package com.brivevia.membershipdemo.apicall;

import android.util.Log;

import com.brivevia.membershipdemo.membership.MemberInfo;
import com.brivevia.membershipdemo.methods.Utility;
import com.brivevia.membershipdemo.pojo.Configuration;
import com.brivevia.membershipdemo.pojo.GooglePassModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class GooglePassApiCall {
    /**
     * Protected, so instances come only from subclasses; the request is sent during construction.
     */
    protected GooglePassApiCall(MemberInfo memberInfo, Configuration configuration, String uniqueDeviceId) {
        callRetrofit(memberInfo,configuration, uniqueDeviceId);
    }

    private void callRetrofit(MemberInfo memberInfo,Configuration configuration,String uniqueDeviceId) {
        GooglePassModel.RequestEntity requestEntity = new GooglePassModel.RequestEntity();

        requestEntity.setFname(memberInfo.getFirstName());
        requestEntity.setLname(memberInfo.getLastName());
        requestEntity.setOrg(configuration.getMid());
        requestEntity.setUuid(uniqueDeviceId);

        // Same rule as the coupon calls: a trimmed search type of "1" or "4" picks the membership
        // ID, and anything else picks the constituent ID. A null search type throws.
        if (memberInfo.getsearchType().trim().equalsIgnoreCase("1") ||
                memberInfo.getsearchType().trim().equalsIgnoreCase("4")) {
            requestEntity.setConsqId(memberInfo.getMembershipID());
        } else {
            requestEntity.setConsqId(memberInfo.getConstituentID());
        }

        Log.d("body", "callRetrofit: " + requestEntity.toString());
        // enqueue runs the call asynchronously, so the constructor returns before a callback
        // fires.
        Call<GooglePassModel> call = Utility.callRetrofit3().saveGooglePassToWallet(requestEntity);

        call.enqueue(new Callback<GooglePassModel>() {
            @Override
            public void onResponse(Call<GooglePassModel> call, Response<GooglePassModel> response) {
                // Every HTTP response reaches getApiData, including non-2xx ones, for which
                // Retrofit's body() is null. Implementations must handle a null argument.
                getApiData(response.body());
            }

            @Override
            public void onFailure(Call<GooglePassModel> call, Throwable t) {
                getError();
            }
        });
    }

    public abstract void getApiData(GooglePassModel data);

    public abstract void getError();

}
