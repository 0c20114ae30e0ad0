/*
 * Shows one institution's purchased tickets as pages in a ViewPager2, with two pairs of arrow
 * buttons for paging. onCreate must read the intent first, because the language setup, the toolbar
 * styling and the cache key all index configurationArrayList with clickedItem. loadData fetches
 * tickets through TicketsApiCall when the network is up, caches the JSON response in preferences
 * under "ticketdata" plus the institution's mid, and falls back to that cache when offline.
 * setAdapter orders the tickets and binds TicketsAdapter. onResume reloads when a stored
 * "isComeFromTicket" flag is set, and clickedPosition carries the last viewed page across that
 * reload.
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

import com.google.gson.Gson
import com.brivevia.membershipdemo.R
import com.brivevia.membershipdemo.adapter.TicketsAdapter
import com.brivevia.membershipdemo.apicall.TicketsApiCall
import com.brivevia.membershipdemo.databinding.ActivityTicketsBinding
import com.brivevia.membershipdemo.membership.MemberInfo
import com.brivevia.membershipdemo.methods.MuseumDemoPreference
import com.brivevia.membershipdemo.methods.MyLanguage
import com.brivevia.membershipdemo.methods.Utility
import com.brivevia.membershipdemo.pojo.Configuration
import com.brivevia.membershipdemo.pojo.Tickets
import com.brivevia.membershipdemo.pojo.TicketsDataClass

import org.json.JSONObject

class TicketsActivity : AppCompatActivity() {


    lateinit var binding: ActivityTicketsBinding

    /**
     * Filled from the "data" intent extra, and read only at index clickedItem to get the colour,
     * the mid and the API configuration.
     */
    lateinit var configurationArrayList: ArrayList<Configuration>

    /**
     * Index of the selected institution, taken from the "clickeditem" extra with a default of 0.
     */
    var clickedItem: Int = 0

    private lateinit var viewPager: ViewPager2

    lateinit var ticketsList: ArrayList<Tickets>

    /**
     * Refreshed from preferences in onResume; setAdapter shows the "printed" toast only while it
     * is true.
     */
    var isComeFromTicket: Boolean = false

    /**
     * Last selected page above 0; it picks the progress message and the page restored after a
     * reload.
     */
    var clickedPosition: Int = 0

    private var language: String? = null

    /**
     * Maps a text key such as "ticket_button" to a JSONObject whose entries are keyed by title.
     */
    private var languageMap: Map<String, JSONObject>? = null

    /**
     * Member info from the "memberdata" extra, which may be null; it is passed to TicketsAdapter
     * unchanged.
     */
    var list: ArrayList<MemberInfo>? = null

    /**
     * Used for the "isComeFromTicket" flag, while preferences holds the cached ticket JSON; both
     * come from the same getInstance call.
     */
    lateinit var preference: MuseumDemoPreference

    lateinit var preferences: MuseumDemoPreference

    private lateinit var ticketsAdapter: TicketsAdapter

    /**
     * Language-specific key for every languageMap lookup; it is assigned only in setUi, so it must
     * be set before getViews reads it.
     */
    lateinit var title: String
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView<ActivityTicketsBinding>(this, R.layout.activity_tickets)


        // Must run before initLanguage and getViews, which both index
        // configurationArrayList[clickedItem].
        getIntentData()

        initLanguage()

        preferences = MuseumDemoPreference.getInstance(this@TicketsActivity)

        languageMap = MyLanguage.getInstance().getMyLanguage(this@TicketsActivity)
        // setUi runs only for a non-null language, and title stays unassigned otherwise.
        language?.let {
            setUi(it)
        }
        getViews()

        // Right arrow: next page
        binding.rightimagearraw.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Moves forward only while a later page exists; with 3 pages and currentItem 2 the
                // click does nothing.
                if (binding.ticketspager.currentItem < ticketsAdapter.itemCount - 1) {
                    binding.ticketspager.currentItem += 1
                }
            }
        })

        // Left arrow: previous page
        binding.leftarrowimage.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (binding.ticketspager.currentItem > 0) {
                    binding.ticketspager.currentItem -= 1
                }
            }
        })
        // This second arrow pair pages the same way, and its visibility is also driven by
        // onPageSelected and the fetch result.
        binding.arrowRightTicket.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (binding.ticketspager.currentItem < ticketsAdapter.itemCount - 1) {
                    binding.ticketspager.currentItem += 1
                }
            }
        })
        // Left arrow: previous page
        binding.arrowLeftTickets.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (binding.ticketspager.currentItem > 0) {
                    binding.ticketspager.currentItem -= 1
                }
            }
        })


        preference = MuseumDemoPreference.getInstance(this@TicketsActivity)

        getViews()

        loadData()
    }

    /**
     * A progress dialog is optional; the first stored member, the selected configuration and the
     * device id go to TicketsApiCall, and the result arrives through getApiData or getError.
     */
    private fun getTicketsData(isShowProgress: Boolean) {

        var progressDialog: ProgressDialog? = null

        if (isShowProgress) {
            // On a first load (clickedPosition 0) a generic wait message is shown; after paging
            // past the first ticket, the localized "ticket_print" text is shown instead.
            progressDialog = if (clickedPosition <= 0) {


                Utility.showProgressDialog(this@TicketsActivity, getString(R.string.msg_wait))
            } else {

                // error("") throws IllegalStateException if the key is absent from languageMap.
                Utility.showProgressDialog(this@TicketsActivity,(languageMap!!["ticket_print"] ?: error("")).getString(title))
            }

            progressDialog.setCancelable(false)
            progressDialog.show()
        }

        // This local list shadows the field of the same name and holds the stored members.
        val list = Utility.setData(this@TicketsActivity)

        // With no stored member there is nothing to send, so the dialog is closed and the download
        // message is shown.
        if(list.size == 0){

            binding.nooremptydatachecktexttickets.text = (languageMap!!["coupon_downloadmessage"] ?: error("")).getString(title)

            progressDialog?.dismiss()

            return
        }

        val info = list[0]

        object : TicketsApiCall(
            this@TicketsActivity,
            info,
            configurationArrayList[clickedItem],
            Utility.getDeviceId(this@TicketsActivity)) {
            override fun getApiData(ticketDataClass: TicketsDataClass) {

                progressDialog?.dismiss()

                // Any other status code only closes the dialog and leaves the screen as it was.
                if (ticketDataClass.statusCode == 200) {

                    ticketsList = ticketDataClass.Result as ArrayList<Tickets>
                    val gson = Gson()

                    val json = gson.toJson(ticketDataClass)

                    // The same key is read by loadData, so the cache is kept separately for each
                    // institution.
                    preferences.saveString("ticketdata"+configurationArrayList[clickedItem].mid,json)

                    // The pager opens on page 0, so the left arrow starts hidden; the right one is
                    // shown only when there is more than one ticket.
                    if(ticketsList.size == 1){
                        binding.arrowLeftTickets.visibility = View.INVISIBLE
                        binding.arrowRightTicket.visibility = View.INVISIBLE
                    }else{
                        binding.arrowLeftTickets.visibility = View.INVISIBLE
                        binding.arrowRightTicket.visibility = View.VISIBLE
                    }


                    // An empty result is still cached above, and here the pager is hidden in
                    // favour of the "no ticket" text.
                    if(ticketsList.size == 0){
                        binding.nooremptydatachecktexttickets.text = (languageMap!!["ticket_noticketfound"] ?: error("")).getString(title)
                        binding.ticketspager.visibility = View.GONE
                        return
                    }else{
                        binding.ticketspager.visibility = View.VISIBLE
                        binding.nooremptydatachecktexttickets.visibility = View.GONE
                    }

                    setAdapter(ticketsList)

                }

            }

            override fun getError() {

                progressDialog?.dismiss()
                binding.nooremptydatachecktexttickets.text = (languageMap!!["ticket_noticketfound"] ?: error("")).getString(title)
            } }
    }

    /**
     * Color.parseColor throws IllegalArgumentException if colorCode cannot be parsed.
     */
    private fun getViews() {

        val toolbar = findViewById<Toolbar>(R.id.my_toolbar)!!
        val textView = findViewById<TextView>(R.id.tb_title)!!
        textView.setTextColor(Color.parseColor(
            configurationArrayList[clickedItem].colorCode
        ))
        textView.text = (languageMap!!["ticket_button"] ?: error("")).getString(title)

        // Back icon in the institution's colour
        val backIcon = resources.getDrawable(R.drawable.back_button).also {
            it.setColorFilter(Color.parseColor(configurationArrayList[clickedItem].colorCode), PorterDuff.Mode.SRC_ATOP)
        }
        toolbar.navigationIcon = backIcon

        setSupportActionBar(toolbar)

        toolbar.setNavigationOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                this@TicketsActivity.onBackPressed()
            }
        })

        findViewById<View>(R.id.header_line)!!.setBackgroundColor(Color.parseColor(configurationArrayList[clickedItem].colorCode))

        // Both arrow backgrounds get the same GradientDrawable instance, coloured by
        // Utility.manipulateColor with factor 0.8f.
        val shape = ContextCompat.getDrawable(this@TicketsActivity, R.drawable.black_circle_background) as LayerDrawable
        val background = shape.findDrawableByLayerId(R.id.circle_background) as GradientDrawable
        background.setColor(Utility.manipulateColor(Color.parseColor(configurationArrayList[clickedItem].colorCode),0.8f))

        binding.arrowLeftTickets.background = background
        binding.arrowRightTicket.background = background

    }

    private fun initLanguage() {

        // The language is looked up per institution mid.
        language = Utility.getCurrentLanguage(this@TicketsActivity, configurationArrayList[clickedItem].mid)
        languageMap = MyLanguage.getInstance().getMyLanguage(this@TicketsActivity)
    }

    private fun setUi(language: String) {

        title = Utility.getTitle(language)

    }

    private fun getIntentData() {
        configurationArrayList = intent.getParcelableArrayListExtra<Configuration>("data") as ArrayList<Configuration>

        clickedItem = intent.getIntExtra("clickeditem",0)

        list = intent.getSerializableExtra("memberdata") as ArrayList<MemberInfo>?

    }

    /**
     * Dated tickets come first, sorted by Utility.dateDiffFormate on StartDate, and tickets with
     * no StartDate follow in their received order; for A(no date), B and C (dated), the pages are
     * B and C in sorted order, then A.
     */
    private fun setAdapter(ticketsList: ArrayList<Tickets>) {

        val activeTickets = ArrayList<Tickets>()
        val expiringSoonTickets = ArrayList<Tickets>()
        val allPurchasedTickets = ArrayList<Tickets>()

        for (ticket in ticketsList) {
            if (ticket.StartDate == null) {
                activeTickets.add(ticket)
            } else {
                expiringSoonTickets.add(ticket)
            }
        }
        if (expiringSoonTickets.size > 1) {
            expiringSoonTickets.sortBy { Utility.dateDiffFormate(it.StartDate,"yyyy-MM-dd'T'HH:mm:ss") }
        }

        allPurchasedTickets.addAll(expiringSoonTickets)
        allPurchasedTickets.addAll(activeTickets)
        viewPager = binding.ticketspager

        ticketsAdapter = TicketsAdapter(
            this@TicketsActivity,
            allPurchasedTickets,
            list,
            configurationArrayList,
            clickedItem
        )
        viewPager.adapter = ticketsAdapter

        // The number of pages kept alive is set from the configuration count, not the ticket
        // count.
        viewPager.offscreenPageLimit = configurationArrayList.size

        binding.ticketspager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            // With 3 pages, position 0 hides the left arrow, position 2 hides the right arrow, and
            // position 1 shows both.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Left arrow visibility
                if (position == 0) {
                    binding.arrowLeftTickets.visibility = View.INVISIBLE
                } else {
                    binding.arrowLeftTickets.visibility = View.VISIBLE
                }
                // Right arrow visibility
                if (position == ticketsAdapter.itemCount - 1) {
                    binding.arrowRightTicket.visibility = View.INVISIBLE
                } else {
                    binding.arrowRightTicket.visibility = View.VISIBLE
                }
                // Remembered for the print reload
                if (position > 0) {
                    clickedPosition = position
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
            }
        })
        // Restores the remembered page after a reload triggered from onResume.
        viewPager.currentItem = clickedPosition

        if (clickedPosition > 0) {
            if (isComeFromTicket) {
                Toast.makeText(
                    this@TicketsActivity,
                    (languageMap!!["ticket_printed"] ?: error("")).getString(title),
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }


    override fun onResume() {
        super.onResume()

        // onResume reads the flag and clears it after the reload, so a single set of the flag
        // causes one reload and one toast.
        isComeFromTicket = preference.getBoolean("isComeFromTicket", false)

        if (isComeFromTicket) {
            loadData()

            preference.saveBoolean("isComeFromTicket", false)
        }

    }

    /**
     * When online, the cache is not used and both the cached and uncached paths fetch with a
     * progress dialog; when offline, the cache is shown or a no-internet message appears.
     */
    private fun loadData() {

        val json = preferences.getString("ticketdata"+configurationArrayList[clickedItem].mid,null)

        // Gson returns null for a null string, and tdc is used only when json is non-null.
        val tdc = Gson().fromJson<TicketsDataClass>(json,TicketsDataClass::class.java)

        if(Utility.isNetworkAvailable(this@TicketsActivity)){
            if(json == null){
                getTicketsData(true)
            }else{
            if(Utility.isNetworkAvailable(this@TicketsActivity)){
                if (clickedPosition > 0) {
                    getTicketsData(true)

                } else {
                    getTicketsData(true)
                }
            }else{

                val model = Gson().fromJson<TicketsDataClass>(json,TicketsDataClass::class.java)

                setAdapter(model.Result as ArrayList<Tickets>)
            }
            }
        }else{

            if(json == null){
                binding.nooremptydatachecktexttickets.text = (languageMap!!["no_internet_connection_found"] ?: error("")).getString(title)
            }else{
                setAdapter(tdc.Result as ArrayList<Tickets>)
            }

        }

    }

}
