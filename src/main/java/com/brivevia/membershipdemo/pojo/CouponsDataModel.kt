/*
 * Maps a coupon response's JSON keys "Message", "Result" and "statusCode" onto Kotlin properties
 * for Gson, and is Serializable so it can be written with Java serialization.
 */
package com.brivevia.membershipdemo.pojo

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CouponsDataModel (
    @SerializedName("Message")
    val message: String,
    @SerializedName("Result")
    val result: List<Coupon>,
    @SerializedName("statusCode")
    val statusCode: Int
): Serializable
