/*
 * Feeds a ViewPager2 hosted by TicketsActivity with one TicketsViewFragment per ticket, passing
 * each page its ticket plus the shared member list, configuration list and clickedItem.
 */
package com.brivevia.membershipdemo.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.brivevia.membershipdemo.activities.TicketsActivity
import com.brivevia.membershipdemo.fragments.TicketsViewFragment
import com.brivevia.membershipdemo.membership.MemberInfo
import com.brivevia.membershipdemo.pojo.Configuration
import com.brivevia.membershipdemo.pojo.Tickets

import java.util.ArrayList

class TicketsAdapter(
    ticketsActivity: TicketsActivity,
    val tickets: ArrayList<Tickets>?,
    val list: ArrayList<MemberInfo>?,
    val configurationArrayList: ArrayList<Configuration>,
    val clickedItem: Int
) : FragmentStateAdapter(ticketsActivity) {

    override fun getItemCount(): Int {
        // A null tickets list throws NullPointerException here, so the pager needs a non-null list
        // before it counts pages.
        return tickets!!.size
    }

    override fun createFragment(position: Int): Fragment {
        return TicketsViewFragment(tickets?.get(position), list, configurationArrayList, clickedItem)
    }
}
