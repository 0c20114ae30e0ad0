/*
 * Holds one notification as read from JSON. Message, attending, ticket number and order number can
 * be changed after parsing, while created date, ticket, event name and popup message are
 * read-only. A missing Ticket reads as 0 and a missing Attending as false, since both fields are
 * primitive.
 */
package com.brivevia.membershipdemo.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One notification of a member; Ticket is 2 for a ticket attendance prompt.
 */
public class Notification {

    @SerializedName("Message")
    @Expose
    private String message;
    @SerializedName("CreatedDate")
    @Expose
    private String createdDate;
    @SerializedName("Ticket")
    @Expose
    private int ticket;
    /**
     * Attending, TicketNumber and OrderNumber use the same JSON keys as PostTicketResponseJson, so
     * the values a member answers about can be copied into that request field by field.
     */
    @SerializedName("Attending")
    @Expose
    private boolean attending;
    @SerializedName("EventName")
    @Expose
    private String eventName;
    @SerializedName("PopupMessage")
    @Expose
    private String popupMessage;
    @SerializedName("TicketNumber")
    @Expose
    private String ticketNumber;
    @SerializedName("OrderNumber")
    @Expose
    private String orderNumber;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public int getTicket() {
        return ticket;
    }

    public boolean getAttending() {
        return attending;
    }

    public void setAttending(boolean attending) {
        this.attending = attending;
    }

    public String getEventName() {
        return eventName;
    }

    public String getPopupMessage() {
        return popupMessage;
    }

    public String getTicketNumber() {
        return ticketNumber;
    }

    public void setTicketNumber(String ticketNumber) {
        this.ticketNumber = ticketNumber;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }
}
