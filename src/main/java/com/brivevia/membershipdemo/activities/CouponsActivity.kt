/*
 * Shows a member's coupons for one selected configuration in a swipeable pager and lets the user
 * redeem one-time coupons. onCreate reads the Intent extras and picks the localized text and
 * colours. It then either shows the coupon JSON cached in preferences under "data" plus the
 * configuration's mid, or fetches it with getCouponsData, which rewrites that cache. setAdapter
 * filters the coupons by date, rebuilds the pager and tabs, and replaces couponsList, so
 * positionCoupon, the redeem dialog and postRedeemResponseToServer all index the same list. A
 * successful redemption calls getCouponsData again so the pager shows the server's new state.
 */
package com.brivevia.membershipdemo.activities

import android.app.ProgressDialog
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.Gson
import com.brivevia.membershipdemo.R
import com.brivevia.membershipdemo.adapter.CouponAdapter
import com.brivevia.membershipdemo.apicall.CouponsApiCall
import com.brivevia.membershipdemo.apicall.CouponsRedeemAPICall
import com.brivevia.membershipdemo.databinding.ActivityCouponsBinding
import com.brivevia.membershipdemo.membership.MemberInfo
import com.brivevia.membershipdemo.methods.MuseumDemoPreference
import com.brivevia.membershipdemo.methods.MyLanguage
import com.brivevia.membershipdemo.methods.Utility
import com.brivevia.membershipdemo.pojo.Configuration
import com.brivevia.membershipdemo.pojo.Coupon
import com.brivevia.membershipdemo.pojo.CouponsDataModel
import com.brivevia.membershipdemo.views.CustomDialogWithTitle

import okhttp3.ResponseBody

import org.json.JSONObject

class CouponsActivity : AppCompatActivity() {
    lateinit var binding: ActivityCouponsBinding
    /**
     * Member records from the "memberdata" extra; only the first entry is sent with a redemption,
     * and the list may be null.
     */
    var list: ArrayList<MemberInfo>? = null
    lateinit var preferences: MuseumDemoPreference
    /**
     * configurationArrayList[clickedItem] supplies the mid used for the cache key and language,
     * and the colour code for every tinted view.
     */
    lateinit var configurationArrayList: ArrayList<Configuration>
    var clickedItem: Int = 0
    private lateinit var couponAdapter: CouponAdapter
    /**
     * Coupons backing the pager; set from the server result and then replaced by setAdapter with
     * the date-filtered list.
     */
    lateinit var couponsList: ArrayList<Coupon>
    private var language: String? = null
    /**
     * Maps a text key to a JSONObject whose field named by title holds the localized string; each
     * lookup throws through error("") when the key is absent.
     */
    private var languageMap: Map<String, JSONObject>? = null
    /**
     * Assigned by setUi from the current language; every localized lookup reads it, so it must be
     * set before getViews runs.
     */
    lateinit var title: String
    /**
     * Index of the page last selected; given to the redeem dialog and restored as the current page
     * after setAdapter rebuilds the pager.
     */
    var positionCoupon: Int = 0

    private lateinit var viewPager: ViewPager2


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_coupons)

        // Runs first because the cache key, language and colours below all index
        // configurationArrayList by clickedItem.
        getIntentData()
        preferences = MuseumDemoPreference.getInstance(this)
        languageMap = MyLanguage.getInstance().getMyLanguage(this)
        initLanguage()
        // title is only assigned when a language is found, and getViews reads it on the next line.
        language?.let { setUi(it) }
        getViews()

        /** Cached coupon data for the selected configuration */
        val data = preferences.getString("data" + configurationArrayList[clickedItem].getMid(), null)
        // Both pairs of arrows move the pager by one page and stop at the ends, e.g. with 3
        // coupons a right click on page 2 does nothing and a left click on page 0 does nothing.
        binding.rightimagearraw.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (binding.pager.currentItem < couponAdapter.itemCount - 1) {
                    binding.pager.currentItem = binding.pager.currentItem + 1
                }
            }
        })
        binding.leftarrowimage.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                if (binding.pager.currentItem > 0) {
                    binding.pager.currentItem = binding.pager.currentItem - 1
                }
            }
        })
        binding.arrowRight.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                if (binding.pager.currentItem < couponAdapter.itemCount - 1) {
                    binding.pager.currentItem = binding.pager.currentItem + 1
                }
            }
        })
        binding.arrowLeft.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                if (binding.pager.currentItem > 0) {
                    binding.pager.currentItem = binding.pager.currentItem - 1
                }
            }
        })
        // Offline without a cache shows the no-connection message and closes the screen; offline
        // with a cache shows the cached coupons. Online, a fetch runs, with a progress dialog only
        // when nothing is cached, and the cached list is not displayed while it runs.
        if (!Utility.isNetworkAvailable(this)) {
            if (data == null) {
                val message = languageMap!!["no_internet_connection_found"] ?: error("")
                Toast.makeText(this, message.getString(title), Toast.LENGTH_LONG).show()
                finish()
                return
            }
            // The cached string is the CouponsDataModel that getCouponsData serialized with Gson,
            // so its result list is parsed back here.
            setAdapter(Gson().fromJson(data, CouponsDataModel::class.java).result as ArrayList<Coupon>)
        } else if (data == null) {
            getCouponsData(true)
        } else {
            if (Utility.isNetworkAvailable(this)) {
                getCouponsData(false)
            } else {
                setAdapter(Gson().fromJson(data, CouponsDataModel::class.java).result as ArrayList<Coupon>)
            }
        }
    }

    /**
     * Colours the toolbar title, back arrow, header line, arrow backgrounds and redeem button with
     * the configuration's colour code, and wires the redeem dialog; Color.parseColor throws if the
     * code is not a valid colour string.
     */
    private fun getViews() {
        /**Custom Toolbar Back Button Implementation
         * */
        val mToolbar = findViewById<Toolbar>(R.id.my_toolbar)!!
        val myTitle = findViewById<TextView>(R.id.tb_title)!!
        myTitle.setTextColor(Color.parseColor(configurationArrayList[clickedItem].getColorCode()))
        myTitle.text = (languageMap!!["coupon_button"] ?: error("")).getString(title)
        val upArrow = resources.getDrawable(R.drawable.back_button)
        upArrow.setColorFilter(Color.parseColor(configurationArrayList[clickedItem].getColorCode()), PorterDuff.Mode.SRC_ATOP)
        mToolbar.navigationIcon = upArrow
        setSupportActionBar(mToolbar)
        mToolbar.setNavigationOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                onBackPressed()
            }
        })
        val line = findViewById<View>(R.id.header_line)!!
        line.setBackgroundColor(Color.parseColor(configurationArrayList[clickedItem].getColorCode()))

        // The circle layer gets the colour code passed through Utility.manipulateColor with 0.8f,
        // and this one GradientDrawable instance becomes the background of both arrows.
        val layerDrawable = ContextCompat.getDrawable(this, R.drawable.black_circle_background) as LayerDrawable
        val circleDrawable = layerDrawable.findDrawableByLayerId(R.id.circle_background) as GradientDrawable
        circleDrawable.setColor(Utility.manipulateColor(Color.parseColor(configurationArrayList[clickedItem].getColorCode()), 0.8f))

        binding.arrowLeft.setBackground(circleDrawable)
        binding.arrowRight.setBackground(circleDrawable)

        binding.redeemCoupon.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The dialog is built with positionCoupon; the position yesClicked receives is
                // used by postRedeemResponseToServer as an index into couponsList, while No does
                // nothing.
                val customDialogWithTitle =
                    object : CustomDialogWithTitle(
                        this@CouponsActivity, (languageMap!!["redeem_coupon"] ?: error("")).getString(title),
                        (languageMap!!["redeem_alert_message"] ?: error("")).getString(title),
                        (languageMap!!["btn_yes"] ?: error("")).getString(title),
                        (languageMap!!["btn_no"] ?: error("")).getString(title),
                        configurationArrayList[clickedItem].getColorCode(), positionCoupon
                    ) {
                        override fun yesClicked(position: Int) {
                            if (Utility.isNetworkAvailable(this@CouponsActivity)) {
                                postRedeemResponseToServer(true, position)
                            } else {
                                Toast.makeText(this@CouponsActivity, resources.getString(R.string.msg_no_internet), Toast.LENGTH_LONG).show()
                            }
                        }

                        override fun noClicked(position: Int) {

                        }
                    }
                customDialogWithTitle.show()
                customDialogWithTitle.setCancelable(false)
            }

        })
        Utility.changeDrawableColor(this, binding.redeemCoupon, configurationArrayList[clickedItem].getColorCode())

    }

    /**
     * Sends the coupon at position in couponsList, with the first intent member, the selected
     * configuration and the device id, through CouponsRedeemAPICall. Either callback hides the
     * progress dialog if one was shown; success refetches the coupons without a dialog so the used
     * state and the cache update, and failure toasts the message it receives.
     */
    internal fun postRedeemResponseToServer(isShowProgress: Boolean, position: Int) {
        var dialog: ProgressDialog? = null
        if (isShowProgress) {
            dialog = Utility.showProgressDialog(this, this.getString(R.string.msg_wait))
            dialog!!.setCancelable(false)
            dialog.show()
        }
        object : CouponsRedeemAPICall(this, list?.get(0), configurationArrayList[clickedItem], Utility.getDeviceId(this), couponsList[position]){
            override fun getApiData(coupondata: ResponseBody?) {
                if (dialog != null) {
                    dialog.hide()
                }
                getCouponsData(false)
            }

            override fun getError(message: String) {
                if (dialog != null) {
                    dialog.hide()
                }
                Toast.makeText(this@CouponsActivity, message, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Utility.getTitle turns the language into the field name read from each languageMap entry.
     */
    private fun setUi(language: String) {
        title = Utility.getTitle(language)
    }

    private fun initLanguage() {
        // The language is looked up per configuration mid, so each configuration can show its own
        // language.
        language = Utility.getCurrentLanguage(this, configurationArrayList[clickedItem].getMid())
        languageMap = MyLanguage.getInstance().getMyLanguage(this)
    }

    /**
     * Loads coupons for the first member returned by Utility.setData rather than the intent's
     * member list; with no members it shows the download message, closes any dialog and makes no
     * call.
     */
    private fun getCouponsData(isShowProgress: Boolean) {
        var dialog: ProgressDialog? = null
        if (isShowProgress) {
            dialog = Utility.showProgressDialog(this, this.getString(R.string.msg_wait))
            dialog!!.setCancelable(false)
            dialog.show()
        }
        val memberList = Utility.setData(this)
        if (memberList.size == 0) {
            binding.nooremptydatachecktext.setText((languageMap!!["coupon_downloadmessage"] ?: error("")).getString(title))
            if (dialog != null) {
                dialog.dismiss()
            }
            return
        }

        object : CouponsApiCall(this, memberList.get(0), configurationArrayList[clickedItem], Utility.getDeviceId(this)) {
            override fun getApiData(couponDataModel: CouponsDataModel) {
                if (dialog != null) {
                    dialog.dismiss()
                }
                // Any other status code only closes the dialog and leaves the screen and the cache
                // as they were.
                if (couponDataModel.statusCode == 200) {
                    couponsList = couponDataModel.result as ArrayList<Coupon>
                    // Same key onCreate reads, so a later offline launch can show this result.
                    preferences.saveString("data" + configurationArrayList[clickedItem].getMid(), Gson().toJson(couponDataModel))
                    // Arrow state here uses the unfiltered result count; onPageSelected later sets
                    // it again from the adapter's filtered count.
                    if (couponsList.size == 1) {
                        binding.arrowLeft.visibility = View.INVISIBLE
                        binding.arrowRight.visibility = View.INVISIBLE
                    } else {
                        binding.arrowLeft.visibility = View.INVISIBLE
                        binding.arrowRight.visibility = View.VISIBLE
                    }
                    // An empty result only changes the message; an adapter set earlier stays in
                    // place.
                    if (couponsList.size == 0) {
                        binding.nooremptydatachecktext.setText((languageMap!!["coupon_nocouponfound"] ?: error("")).getString(title))
                    } else {
                        setAdapter(couponsList)
                    }

                }
            }

            override fun getError() {
                if (dialog != null) {
                    dialog.dismiss()
                }
                // A failed fetch shows the no-coupon message and keeps whatever the pager already
                // shows.
                binding.nooremptydatachecktext.setText((languageMap!!["coupon_nocouponfound"] ?: error("")).getString(title))
            }
        }
    }

    /**
     * Keeps only coupons for which Utility.dateDiff of their converted expiresTimeSpan returns
     * zero or more, e.g. coupons giving 2, 0 and -1 leave two pages at positions 0 and 1. It then
     * rebuilds the adapter, tabs and page callback around that filtered list.
     */
    private fun setAdapter(couponsList: ArrayList<Coupon>?) {
        viewPager = binding.pager
        val coupons = ArrayList<Coupon>()
        for (i in 0 until couponsList!!.size) {
            if (Utility.dateDiff(Utility.convertTimestampToDate(couponsList[i].expiresTimeSpan.toLong())) >= 0) {
                coupons.add(couponsList[i])
            }
        }
        // The pager, the redeem button and the page callbacks all index the coupons shown.
        this.couponsList = coupons
        couponAdapter = CouponAdapter(this, coupons, list, configurationArrayList, clickedItem)
        viewPager.adapter = couponAdapter
        viewPager.offscreenPageLimit = configurationArrayList.size

        val tabLayout = binding.tabLayout
        // Tab 0 starts with the cornerline icon and every other tab with the circle icon; the tab
        // listener below swaps them as selection changes.
        TabLayoutMediator(tabLayout, viewPager, object : TabLayoutMediator.TabConfigurationStrategy {
            override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
                if (position == 0) {
                    val drawable = ContextCompat.getDrawable(this@CouponsActivity, R.drawable.cornerline_coupon)
                    val layerDrawable = drawable as LayerDrawable
                    val contentDrawable = layerDrawable.findDrawableByLayerId(R.id.inner) as GradientDrawable
                    val strokeDrawable = layerDrawable.findDrawableByLayerId(R.id.outer) as GradientDrawable
                    // The outer stroke layer uses the colour adjusted by manipulateColor with 0.8f
                    // and the inner layer the plain colour code.
                    strokeDrawable.setColor(Utility.manipulateColor(Color.parseColor(configurationArrayList[clickedItem].getColorCode()), 0.8f))
                    contentDrawable.setColor(Color.parseColor(configurationArrayList[clickedItem].getColorCode()))
                    tab.icon = ContextCompat.getDrawable(this@CouponsActivity, R.drawable.cornerline_coupon)
                } else {
                    val drawable = ContextCompat.getDrawable(this@CouponsActivity, R.drawable.coupon_circle_drawable)
                    val layerDrawable = drawable as LayerDrawable
                    val contentDrawable = layerDrawable.findDrawableByLayerId(R.id.circle_outer) as GradientDrawable
                    contentDrawable.setColor(Utility.manipulateColor(Color.parseColor(configurationArrayList[clickedItem].getColorCode()), 0.8f))
                    tab.icon = ContextCompat.getDrawable(this@CouponsActivity, R.drawable.coupon_circle_drawable)
                }
            }

        }).attach()

        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // positionCoupon follows the visible page so the redeem dialog targets the coupon
                // on screen.
                positionCoupon = position
                if (position == 0) {
                    binding.arrowLeft.visibility = View.INVISIBLE
                } else {
                    binding.arrowLeft.visibility = View.VISIBLE
                }
                // With one coupon, position 0 is also the last, so both arrows hide.
                if (position == couponAdapter.itemCount - 1) {
                    binding.arrowRight.visibility = View.INVISIBLE
                } else {
                    binding.arrowRight.visibility = View.VISIBLE
                }
                // Redeem shows only for one-time coupons whose isUsed is not exactly "True"; all
                // other coupons hide it, and its label is set each time a page is selected.
                if (couponsList.get(position).oneTimeCoupon.equals(1)) {
                    binding.redeemCoupon.setText((languageMap!!["redeem"] ?: error("")).getString(title))
                    if (couponsList.get(position).isUsed.equals("True")) {
                        binding.redeemCoupon.visibility = View.GONE
                    } else {
                        binding.redeemCoupon.visibility = View.VISIBLE
                    }
                } else {
                    binding.redeemCoupon.visibility = View.GONE
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
            }
        })
        // Restores the last page after a refresh; ViewPager2 clamps the index when the filtered
        // list is now shorter.
        viewPager.currentItem = positionCoupon
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // The selected tab gets the cornerline icon with the same two-layer colouring as tab 0
            // above.
            override fun onTabSelected(tab: TabLayout.Tab) {
                val drawable = ContextCompat.getDrawable(this@CouponsActivity, R.drawable.cornerline_coupon)
                val layerDrawable = drawable as LayerDrawable
                val contentDrawable = layerDrawable.findDrawableByLayerId(R.id.inner) as GradientDrawable
                val strokeDrawable = layerDrawable.findDrawableByLayerId(R.id.outer) as GradientDrawable
                strokeDrawable.setColor(Utility.manipulateColor(Color.parseColor(configurationArrayList[clickedItem].getColorCode()), 0.8f))
                contentDrawable.setColor(Color.parseColor(configurationArrayList[clickedItem].getColorCode()))
                tab.icon = ContextCompat.getDrawable(this@CouponsActivity, R.drawable.cornerline_coupon)
            }

            // The tab losing selection returns to the circle icon tinted with the adjusted colour.
            override fun onTabUnselected(tab: TabLayout.Tab) {
                val drawable = ContextCompat.getDrawable(this@CouponsActivity, R.drawable.coupon_circle_drawable)
                val layerDrawable = drawable as LayerDrawable
                val contentDrawable = layerDrawable.findDrawableByLayerId(R.id.circle_outer) as GradientDrawable
                contentDrawable.setColor(Utility.manipulateColor(Color.parseColor(configurationArrayList[clickedItem].getColorCode()), 0.8f))
                tab.icon = ContextCompat.getDrawable(this@CouponsActivity, R.drawable.coupon_circle_drawable)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
    }

    private fun getIntentData() {
        // The "data" extra must be present because the cast throws on null; clickedItem defaults
        // to 0 and memberdata may be absent, leaving list null.
        configurationArrayList = intent.getParcelableArrayListExtra<Configuration>("data") as ArrayList<Configuration>
        clickedItem = intent.getIntExtra("clickeditem", 0)
        list = intent.getSerializableExtra("memberdata") as ArrayList<MemberInfo>?
    }
}
