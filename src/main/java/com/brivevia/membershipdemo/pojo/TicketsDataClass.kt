/*
 * Holds a message, a list of Tickets and a status code; unlike CouponsDataModel, it is not
 * Serializable.
 */
package com.brivevia.membershipdemo.pojo

data class TicketsDataClass(val Message: String, val Result: List<Tickets>, val statusCode: Int) {
}
