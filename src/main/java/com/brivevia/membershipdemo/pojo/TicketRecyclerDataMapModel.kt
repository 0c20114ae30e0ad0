package com.brivevia.membershipdemo.pojo

/** One label and value row of a ticket page. */
data class TicketRecyclerDataMapModel(val name: String, val description: String?)
