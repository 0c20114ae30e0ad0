/*
 * Fetches the ticket list for one member. callRetrofit fills a TicketsDataClassMapper with a
 * device id, the member's last name, the configuration's organisation key and a member ID chosen
 * by search type. It logs the mapper and queues it on the Utility.callRetrofit3 service. A 2xx
 * reply passes the parsed TicketsDataClass to getApiData. Non-2xx statuses and transport failures
 * both call getError, which carries no reason.
 */
package com.brivevia.membershipdemo.apicall;

import android.content.Context;
import android.util.Log;

import com.brivevia.membershipdemo.membership.MemberInfo;
import com.brivevia.membershipdemo.methods.MuseumDemoPreference;
import com.brivevia.membershipdemo.methods.Utility;
import com.brivevia.membershipdemo.pojo.Configuration;
import com.brivevia.membershipdemo.pojo.TicketsDataClass;
import com.brivevia.membershipdemo.pojo.TicketsDataClassMapper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The tickets request is sent from the constructor. The outcome is reported once, through
 * getApiData or getError, on Retrofit's callback thread.
 */
public abstract class TicketsApiCall {

    /**
     * Assigned from MuseumDemoPreference.getInstance during construction and used to read the
     * stored device_token.
     */
    MuseumDemoPreference preferences;

    public TicketsApiCall(Context context, MemberInfo memberInfo, Configuration configuration, String uniqueDeviceId) {
        callRetrofit(context, memberInfo, configuration, uniqueDeviceId);
    }

    private void callRetrofit(Context context, MemberInfo memberInfo, Configuration configuration, String uniqueDeviceId) {
        preferences = MuseumDemoPreference.getInstance(context);
        TicketsDataClassMapper ticketsDataClassMapper = new TicketsDataClassMapper();
        ticketsDataClassMapper.setUniqueDeviceId(preferences.getString("device_token", ""));
        ticketsDataClassMapper.setUniqueDeviceId(uniqueDeviceId);
        ticketsDataClassMapper.setlName(memberInfo.getLastName());
        ticketsDataClassMapper.setOrganisation_key(configuration.getMid());

        // search types 1 and 4 send the membership ID as mId, all others the constituent ID
        if (memberInfo.getsearchType().trim().equalsIgnoreCase("1") || memberInfo.getsearchType().trim().equalsIgnoreCase("4")) {
            ticketsDataClassMapper.setmId(memberInfo.getMembershipID());
        } else {
            ticketsDataClassMapper.setmId(memberInfo.getConstituentID());
        }
        Log.d("body", "callRetrofit: " + ticketsDataClassMapper.toString());
        // The mapper object itself is the request body. The call returns at once and reports
        // through the Callback below.
        Call<TicketsDataClass> call = Utility.callRetrofit3().getTicketsList(ticketsDataClassMapper);

        call.enqueue(new Callback<TicketsDataClass>() {
            @Override
            public void onResponse(Call<TicketsDataClass> call, Response<TicketsDataClass> response) {
                if (response.isSuccessful()) {
                    // Retrofit can return a null body on success, for example for a 204 reply, so
                    // getApiData must handle null.
                    getApiData(response.body());
                } else {
                    getError();
                }

            }

            @Override
            public void onFailure(Call<TicketsDataClass> call, Throwable t) {
                getError();

            }
        });
    }

    public abstract void getApiData(TicketsDataClass data);

    public abstract void getError();
}
