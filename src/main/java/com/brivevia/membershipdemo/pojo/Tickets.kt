/*
 * Carries one ticket's order, event, seating and member details as an immutable value with no
 * logic of its own. As a data class, it gets equality, hashing, copy and component functions from
 * every constructor field.
 */
package com.brivevia.membershipdemo.pojo

/**
 * Most fields are non-null Strings, but several, such as EndTime, StartTime and ItemDescription,
 * are typed Any, so readers must check or cast their runtime type before use.
 */
data class Tickets(
    val AddedBy :String,
    val admissionType:String,
    val gate :String,
    val section:String,
    val row:String,
    val seat:String,
    val PrintDateChanged :String,
    val ticketlink :String,
    val SystemRecordID : String,
    val DateChanged : String,
    val Address : String,
    val AmountPaid : String,
    val Comments : String,
    val ConsituentId : String,
    val EndDate : Any,
    val EndSalesOrdersPrintingHistoryTypecodeTime : Any,
    val EndTime : Any,
    val EventEndDateTimeSpan : String,
    val EventName : String,
    val EventStartDateTimeSpan : String,
    val ItemDescription : Any,
    val MemberEmailaddress : String,
    val MemberName : String,
    val OrderDate : String,
    val OrderDateTimeSpan : String,
    val OrderNo : String,
    val OrderStatus : String,
    val PhoneNumber : String,
    val Receiptoption : Any,
    val SalesOrdersSalesOrderItemType : String,
    val Salesmethodtype : Any,
    val StartDate : String,
    val StartTime : Any,
    val TicketNumber : String,
    val barcodeType : String,
    val ticketAdditionalMessage : String
)
