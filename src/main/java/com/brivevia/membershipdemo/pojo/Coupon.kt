/*
 * Holds one coupon as Gson reads it from JSON, with each property bound to the key in its
 * SerializedName, and implements Serializable so the whole object can go through Java
 * serialization.
 */
package com.brivevia.membershipdemo.pojo

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Gson fills properties by reflection instead of calling this constructor, so a key absent from
 * the JSON leaves its property null despite the non-null type; key names must match exactly, so
 * oneTimeCoupon reads the capitalized OneTimeCoupon key.
 */
data class Coupon(
        @SerializedName("barcodeType")
        val barcodeType: String,
        @SerializedName("barcode")
        val barcode: String,
        @SerializedName("code")
        val code: String,
        @SerializedName("codeLabel")
        val codeLabel: String,
        @SerializedName("couponType")
        val couponType: Int,
        @SerializedName("couponTypeName")
        val couponTypeName: String,
        @SerializedName("dateVisible")
        val dateVisible: String,
        @SerializedName("dateVisibleTimeSpan")
        val dateVisibleTimeSpan: String,
        @SerializedName("effective")
        val effective: String,
        @SerializedName("effectiveTimeSpan")
        val effectiveTimeSpan: String,
        @SerializedName("expires")
        val expires: String,
        @SerializedName("expiresTimeSpan")
        val expiresTimeSpan: String,
        @SerializedName("id")
        val id: Int,
        @SerializedName("membershipLevelId")
        val membershipLevelId: String,
        @SerializedName("message")
        val message: String,
        @SerializedName("orgKey")
        val orgKey: String,
        @SerializedName("prefix")
        val prefix: Int,
        @SerializedName("sponsoredImage")
        val sponsoredImage: String,
        @SerializedName("status")
        val status: Boolean,
        @SerializedName("suffix")
        val suffix: Int,
    @SerializedName("OneTimeCoupon")
    val oneTimeCoupon: Int,
    @SerializedName("isUsed")
    val isUsed: String
)  : Serializable
