/*
 * Declares the server endpoints as Retrofit calls, resolved against the base URL of whatever
 * Retrofit instance creates this interface. Each method returns an unexecuted Call, so the caller
 * chooses execute or enqueue. @Body objects are serialized by that instance's converter, @Query
 * values are appended to the URL, and @Header sets Authorization per call. Methods typed
 * ResponseBody leave parsing of the raw reply to the caller.
 */
package com.brivevia.membershipdemo.interfaces;

import com.brivevia.membershipdemo.pojo.BaseResponse;
import com.brivevia.membershipdemo.pojo.CardMember;
import com.brivevia.membershipdemo.pojo.ConstituentImageRequest;
import com.brivevia.membershipdemo.pojo.CouponsBodyDataModel;
import com.brivevia.membershipdemo.pojo.CouponsDataModel;
import com.brivevia.membershipdemo.pojo.FAQResponse;
import com.brivevia.membershipdemo.pojo.GooglePassModel;
import com.brivevia.membershipdemo.pojo.GuestPassPostJson;
import com.brivevia.membershipdemo.pojo.LanguageResponse;
import com.brivevia.membershipdemo.pojo.Model;
import com.brivevia.membershipdemo.pojo.MyReciprocalResponse;
import com.brivevia.membershipdemo.pojo.MyResponse;
import com.brivevia.membershipdemo.pojo.NotificationsResult;
import com.brivevia.membershipdemo.pojo.PaymentDetailJSON;
import com.brivevia.membershipdemo.pojo.PostTicketResponseJson;
import com.brivevia.membershipdemo.pojo.ReciprocalResult;
import com.brivevia.membershipdemo.pojo.Response;
import com.brivevia.membershipdemo.pojo.ResponseBarcode;
import com.brivevia.membershipdemo.pojo.TicketsDataClass;
import com.brivevia.membershipdemo.pojo.TicketsDataClassMapper;
import com.brivevia.membershipdemo.pojo.VersionControl;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * User communicate with api's using Retrofit interface
 */

public interface RetrofitInterface {

    /**
     * This searchMember overload and the one below differ only in parameter type. An argument
     * declared as HashMap picks this v2 endpoint, because Java chooses the most specific overload,
     * while one declared as Map reaches the older endpoint.
     */
    @POST("api/v2/MembershipDetail/searchMembers")
    Call<ResponseBody> searchMember(@Body HashMap<String, String> map);

    /**
     * short_code is sent with an empty value in the fixed path. The body map takes Object values,
     * so fields need not be strings.
     */
    @POST("api/v2/MembershipDetail/searchMembers?short_code=")
    Call<ResponseBody> searchCard(@Body Map<String, Object> map);

    @POST("api/membershipdetail/ConstituentImage")
    Call<MyResponse> getConstituentImage(@Body ConstituentImageRequest imageRequest);

    /**
     * Reached only by an argument whose static type is Map and not HashMap; the reply is decoded
     * into a list of CardMember.
     */
    @POST("api/membershipdetail/searchMember")
    Call<List<CardMember>> searchMember(@Body Map<String, String> map);

    @GET("api/config/VersionConfig")
    Call<VersionControl> getVersionConfig(@Query("version") String version, @Query("devicetype") String deviceType);

    /**
     * The token is passed both as the Authorization header and as the access_token query value,
     * and page is sent as a number.
     */
    @GET("artists")
    Call<Model> demoAPI(@Header("Authorization") String authorization, @Query("page") int page, @Query("user_id") String user_id, @Query("access_token") String access_token);

    @POST("api/config/ChooseLanguage")
    Call<LanguageResponse> chooseLanguage(@Body HashMap<String, String> body);

    @POST("api/paypal")
    Call<ResponseBody> sendTransitionDetailToServer(@Body PaymentDetailJSON paymentDetailJSON);

    @POST("api/Transaction/validateTransaction ")
    Call<MyResponse> validateDataFromServer(@Header("Authorization") String authorization, @Body PaymentDetailJSON paymentDetailJSON);

    /**
     * sendBuyer, sendGift and sendRenew target the same transaction endpoint with the same
     * parameters. Identical arguments therefore produce identical requests, whichever method is
     * called.
     */
    @POST("api/Transaction/MembershipTransaction")
    Call<ResponseBody> sendBuyer(@Header("Authorization") String authorization, @Body PaymentDetailJSON paymentDetailJSON);

    @POST("api/Transaction/MembershipTransaction")
    Call<ResponseBody> sendGift(@Header("Authorization") String authorization, @Body PaymentDetailJSON paymentDetailJSON);

    @POST("api/Transaction/MembershipTransaction ")
    Call<ResponseBody> sendRenew(@Header("Authorization") String authorization, @Body PaymentDetailJSON paymentDetailJSON);

    /**
     * Query names are sent exactly as written, and the organisation key is spelled
     * Organisation_key, organisation_key or Org_key depending on the endpoint. Copy the spelling
     * from the matching method when adding calls.
     */
    @GET("api/config/getReciprocal")
    Call<ReciprocalResult> getReciprocalData(@Query("Organisation_key") String organisationKey);

    @GET("api/config/getStates")
    Call<Response> getStates();

    @GET("api/upsell/getAllBenefits")
    Call<Model> getAllBenefitsCall(@Header("Authorization") String authorization, @Query("organisation_key") String organisationKey, @Query("short_code") String shortCode);

    @GET("api/upsell/getBenefitsByMembershipID")
    Call<Model> myMemberBenifitCall(@Header("Authorization") String authorization, @Query("memId") String memId, @Query("organisation_key") String organisationKey, @Query("short_code") String shortCode);

    @GET("api/guest/genrateGuestPass")
    Call<Response> getGuestPassesDataCall(@Header("Authorization") String authorization, @Query("mid") String mid, @Query("organisation_key") String organisationKey, @Query("short_code") String shortCode);

    @POST("api/guest/giftGuestPass")
    Call<Response> getGiftGuestPassCall(@Header("Authorization") String authorization, @Body GuestPassPostJson guestPassPostJson);

    /**
     * The guest pass id, status and purpouse travel as query values on a GET, and the reply is
     * decoded as ResponseBarcode.
     */
    @GET("api/Guest/UpdatePassStatus")
    Call<ResponseBarcode> sendScannedQRCode(@Header("Authorization") String authorization, @Query("guestPassId") String guestPassId, @Query("status") String status, @Query("organisation_key") String organisationKey, @Query("purpouse") String purpose);

    /**
     * The same kind of key can be sent twice, once as key and once as organisation_key, from two
     * separate arguments.
     */
    @GET("api/guest/AdminAccess")
    Call<Response> getAdminAccessCode(@Header("Authorization") String authorization, @Query("key") String organisationKey, @Query("organisation_key") String organisationKeys);

    @GET("api/guest/getReport")
    Call<Response> getMemberReport(@Header("Authorization") String authorization, @Query("mid") String id, @Query("organisation_key") String key);

    /**
     * The request body is the nested RequestEntity type, while the reply is decoded into the outer
     * GooglePassModel.
     */
    @POST("api/GoogleWallet/generateGooglePass")
    Call<GooglePassModel> saveGooglePassToWallet(@Body GooglePassModel.RequestEntity googlePassModel);

    @POST("api/Tickets/getTicketDetails")
    Call<TicketsDataClass> getTicketsList(@Body TicketsDataClassMapper body);

    /**
     * The scan is posted as a plain string map, and the raw reply is left for the caller to read.
     */
    @POST("api/Coupon/saveScanCoupon")
    Call<ResponseBody> postRedeemResponse(@Body HashMap<String, String> parms);

    @POST("api/coupon/getCouponDetails")
    Call<CouponsDataModel> getCouponsList(@Body CouponsBodyDataModel model);

    @GET("api/Config/getFaq")
    Call<FAQResponse> getFAQs(@Query("Organisation_key") String org_Key, @Query("short_code") String appCode);

    @GET("api/config/getOrgReciprocal")
    Call<ReciprocalResult> getOrgReciprocal(@Query("Org_key") String org_Key, @Query("short_code") String appCode);

    /**
     * Only the device token is sent; the configuration comes back as a raw body for the caller to
     * parse.
     */
    @GET("api/v2/config/getConfigurations")
    Call<ResponseBody> getconfiguration(@Query("device_token") String device_Key);

    @POST("api/upsell/sendReschedulingRequest")
    Call<BaseResponse> sendResponseToServer(@Body PostTicketResponseJson json);

    @GET("api/upsell/getNotifications")
    Call<NotificationsResult> getNotifications(@Query("Organisation_key") String org_Key, @Query("UniqueDeviceID") String UniqueDeviceID, @Query("memId") String mem_id);

    /**
     * Both endpoints below take a levelId, but they spell the key parameter differently and decode
     * into different response types.
     */
    @GET("api/upsell/getReciprocalByMembershiplevel")
    Call<ReciprocalResult> getReciprocalByMembershiplevel(@Query("levelId") String level_id, @Query("organisation_key") String org_Key);

    @GET("api/upsell/getReciprocalByLevel")
    Call<MyReciprocalResponse> getReciprocalByLevel(@Query("levelId") String level_id, @Query("Organisation_key") String org_Key);
}
