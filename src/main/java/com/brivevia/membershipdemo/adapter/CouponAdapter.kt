/*
 * Feeds a ViewPager2 hosted by CouponsActivity, building one CouponViewFragment page per coupon
 * and handing every page the same member list, configuration list and clickedItem value.
 */
package com.brivevia.membershipdemo.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.brivevia.membershipdemo.activities.CouponsActivity
import com.brivevia.membershipdemo.fragments.CouponViewFragment
import com.brivevia.membershipdemo.membership.MemberInfo
import com.brivevia.membershipdemo.pojo.Configuration
import com.brivevia.membershipdemo.pojo.Coupon

import java.util.ArrayList

class CouponAdapter(
    couponsActivity: CouponsActivity,
    val coupons: ArrayList<Coupon>,
    val list: ArrayList<MemberInfo>?,
    val configurationArrayList: ArrayList<Configuration>,
    val clickedItem: Int
) : FragmentStateAdapter(couponsActivity) {

    override fun getItemCount(): Int {
        return coupons.size
    }

    override fun createFragment(position: Int): Fragment {
        // Positions run from 0 until coupons.size, as set by getItemCount, so this lookup stays in
        // range while the list is unchanged.
        val coupon = coupons[position]
        return CouponViewFragment(coupon, list, configurationArrayList, clickedItem)
    }
}
