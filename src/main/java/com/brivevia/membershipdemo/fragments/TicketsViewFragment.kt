/*
 * Renders a single ticket as a coupon-style card coloured from the selected configuration entry,
 * with a barcode, schedule, detail grid and optional prompts. onCreateView inflates the binding,
 * encodes the ticket number (or the order number when the number is empty) into a barcode bitmap,
 * and loads the coupon drawable layers and language table. onViewCreated then tints those layers,
 * calls initLanguage and setUi, and finally sets visibility and schedule text from TicketNumber
 * and StartDate. Localised strings come from languageMap, keyed first by message name and then by
 * title, which setUi derives from the current language. Tapping the barcode opens QRCodeActivity
 * with the PNG bytes, and tapping the generate prompt opens MyWebViewActivity at the ticket link.
 */
package com.brivevia.membershipdemo.fragments

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager

import com.brivevia.membershipdemo.R
import com.brivevia.membershipdemo.activities.MyWebViewActivity
import com.brivevia.membershipdemo.activities.QRCodeActivity
import com.brivevia.membershipdemo.adapter.CardAdapter
import com.brivevia.membershipdemo.adapter.TicketsItemRecyclerItem
import com.brivevia.membershipdemo.databinding.FragmentTicketViewBinding
import com.brivevia.membershipdemo.membership.MemberInfo
import com.brivevia.membershipdemo.methods.MuseumDemoPreference
import com.brivevia.membershipdemo.methods.MyLanguage
import com.brivevia.membershipdemo.methods.Utility
import com.brivevia.membershipdemo.pojo.Configuration
import com.brivevia.membershipdemo.pojo.TicketRecyclerDataMapModel
import com.brivevia.membershipdemo.pojo.Tickets

import java.io.ByteArrayOutputStream

import org.json.JSONObject

/**
 * clickedItem must be a valid index into configurationArrayList; every colour, name and language
 * lookup reads that entry, and its colorCode must be a string that Color.parseColor accepts.
 */
class TicketsViewFragment(
    val ticket: Tickets?,
    val list: ArrayList<MemberInfo>?,
    val configurationArrayList: ArrayList<Configuration>,
    val clickedItem: Int
) : Fragment() {

    lateinit var binding: FragmentTicketViewBinding
    /**
     * These are layers of the cornerline_coupon drawable, found by layer id in onCreateView and
     * tinted in onViewCreated.
     */
    lateinit var outer: GradientDrawable
    lateinit var inner: GradientDrawable
    lateinit var shape: LayerDrawable
    lateinit var preference: MuseumDemoPreference
    /**
     * The barcode is built once in onCreateView and shown in the image view. It is compressed to
     * PNG again when the image is tapped, so a null bitmap sends an empty byte array.
     */
    var bitmap: Bitmap? = null
    private var languageMap: Map<String, JSONObject>? = null
    private var language: String? = null
    /**
     * title is assigned only in setUi. The printing-await lookups in onViewCreated read it, so
     * they rely on setUi having run, which happens only when the current language is non-null.
     */
    lateinit var title: String
    lateinit var adapter: TicketsItemRecyclerItem
    /**
     * This is set in setUi before the generate listener is registered, so the toast in that
     * listener has a loaded message.
     */
    private var no_internet: String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_ticket_view, container, false)
        // The encoded value falls back to OrderNo only when TicketNumber is the empty string.
        // setUi makes the same choice for ticketno, so the guestPassId sent to QRCodeActivity
        // matches the barcode. The sizes 80dp and 300dp are converted to pixels for the bitmap.
        bitmap = CardAdapter.getBarcodeBitmapAccordingToType(
            context,
            if (ticket?.TicketNumber == "") ticket!!.OrderNo else ticket?.TicketNumber,
            Utility.convertDPtoPixel(context, 80).toInt(),
            Utility.convertDPtoPixel(context, 300).toInt(),
            ticket?.barcodeType
        )
        // This needs an attached context, because a null result from the let fails the cast to
        // LayerDrawable.
        shape =
            context?.let {
                ContextCompat.getDrawable(
                    it,
                    R.drawable.cornerline_coupon
                )
            } as LayerDrawable

        inner = shape.findDrawableByLayerId(R.id.inner) as GradientDrawable
        outer = shape.findDrawableByLayerId(R.id.outer) as GradientDrawable
        languageMap = MyLanguage.getInstance().getMyLanguage(context)
        preference = MuseumDemoPreference.getInstance(context)
        return binding.root
    }

    // Masks all but the last five characters of the order number with "X".
    private fun orderNoWithx(orderNo: String?): String? {
        return if (orderNo != null) {
            // For "AB1234567" (9 characters) maskLength is 4, which gives "XXXX34567". A value of
            // five or fewer characters yields 0 and is returned unchanged.
            val maskLength = (orderNo.length - 5).coerceAtLeast(0)
            orderNo.replaceRange(
                0,
                maskLength,
                "X".repeat(maskLength)
            )
        } else {
            null
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // outer gets the configured colour passed through Utility.manipulateColor with factor 0.8,
        // while inner gets it unchanged.
        outer.setColor(
            Utility.manipulateColor(
                Color.parseColor(configurationArrayList[clickedItem].colorCode),
                0.8f
            )
        )
        inner.setColor(Color.parseColor(configurationArrayList[clickedItem].colorCode))
        // A fresh copy is set here rather than shape. It still shows the tint because drawables
        // loaded from the same resource share their state unless mutate() is called. The circle
        // drawable on view11 and view12 below works the same way.
        binding.layoutTicket.background =
            context?.let { ContextCompat.getDrawable(it, R.drawable.cornerline_coupon) }
        val circleShape = context?.let {
            ContextCompat.getDrawable(
                it,
                R.drawable.coupon_circle_drawable
            )
        } as LayerDrawable
        val circleOuter = circleShape.findDrawableByLayerId(R.id.circle_outer) as GradientDrawable
        circleOuter.setColor(Utility.manipulateColor(Color.parseColor(configurationArrayList[clickedItem].colorCode),0.8f))
        binding.view11.background = ContextCompat.getDrawable(context!!, R.drawable.coupon_circle_drawable)
        binding.view12.background = ContextCompat.getDrawable(context!!, R.drawable.coupon_circle_drawable)

        // initLanguage must run before setUi, which reads language and languageMap. When no
        // language is resolved, setUi is skipped and the labels and detail grid stay unset.
        initLanguage()
        language?.let { setUi(it) }
        binding.qrcodeimageTicket.setImageBitmap(bitmap)
        // A null ticket also lands here, since ticket?.TicketNumber is then null, and it shows the
        // printing-await text. In the else branch TicketNumber is non-null, so ticket is
        // smart-cast to non-null.
        if (ticket?.TicketNumber == null)
        {
            binding.qrcodeimageTicket.visibility = View.GONE
            binding.ticketno.visibility = View.GONE
            binding.ordernowithx.visibility = View.GONE
            if (ticket?.StartDate != null) {
                if (ticket.StartDate != "")
                {
                    binding.scheduledateTicket.text = Utility.convertUTCToDate(ticket.StartDate)
                    Utility.convertTimeToAMPM(ticket.EndTime as String?)
                }
                else
                {
                    // Each localised lookup throws IllegalStateException when the message key is
                    // absent from languageMap, and JSONException when that entry lacks the title
                    // key.
                    binding.scheduledateTicket.text = checkNotNull(languageMap!!["ticket_printingawait"]) { "" }.getString(title)
                    binding.scheduletimeTicket.visibility = View.GONE
                }
            }
            else
            {
                binding.scheduledateTicket.text = checkNotNull(languageMap!!["ticket_printingawait"]) { "" }.getString(title)
                binding.scheduletimeTicket.visibility = View.GONE
            }
            binding.ordernowithx.text = orderNoWithx(ticket?.OrderNo)
            binding.schedulerforlayout.visibility=View.VISIBLE

        }
        else
        {

            binding.qrcodeimageTicket.visibility = View.VISIBLE
            binding.ticketno.visibility = View.VISIBLE
            binding.ordernowithx.visibility = View.GONE
            binding.schedulerforlayout.visibility=View.VISIBLE
            // When there is a ticket number but no StartDate, the whole schedule row (label, date
            // and time) is hidden; otherwise all three are shown.
            if (ticket.StartDate == null)
            {
               binding.scheduledateTicket.visibility=View.GONE
                binding.scheduletimeTicket.visibility=View.GONE
                binding.scheduledforTicketLabel.visibility=View.GONE
            }
            else
            {
                binding.scheduledateTicket.visibility=View.VISIBLE
                binding.scheduletimeTicket.visibility=View.VISIBLE
                binding.scheduledforTicketLabel.visibility=View.VISIBLE
            }

        }

        // This runs after the null-number block. An empty number hides the barcode, a non-empty
        // number makes it visible, and a null number keeps it hidden.
        if (ticket?.TicketNumber == "") {
            binding.qrcodeimageTicket.visibility = View.GONE
            binding.ticketno.visibility = View.GONE
            binding.ordernowithx.visibility = View.GONE
            binding.ordernowithx.text = orderNoWithx(ticket.OrderNo)
            if (ticket.StartDate != null) {
                if (ticket.StartDate != "") {
                    binding.scheduledateTicket.text = Utility.convertUTCToDate(ticket.StartDate)
                    Utility.convertTimeToAMPM(ticket.EndTime as String?)
                } else {
                    binding.scheduledateTicket.text =
                        checkNotNull(languageMap!!["ticket_printingawait"]) { "" }.getString(title)
                    binding.scheduletimeTicket.visibility = View.GONE
                }
            } else {
                binding.scheduledateTicket.text =
                    checkNotNull(languageMap!!["ticket_printingawait"]) { "" }.getString(title)
                binding.scheduletimeTicket.visibility = View.GONE
            }
        }
        else if (ticket?.TicketNumber != null)
        {
            binding.qrcodeimageTicket.visibility = View.VISIBLE
            binding.ticketno.visibility = View.VISIBLE
            binding.ordernowithx.visibility = View.GONE
        }
        // The barcode is sent again as PNG bytes, and the quality argument has no effect for PNG.
        // The displayed ticket number goes with it as guestPassId.
        binding.qrcodeimageTicket.setOnClickListener {
            val stream = ByteArrayOutputStream()
            bitmap?.compress(Bitmap.CompressFormat.PNG, 100, stream)
            val byteArray = stream.toByteArray()
            context!!
                .startActivity(
                    Intent(context, QRCodeActivity::class.java)
                        .putExtra("guestPassId", binding.ticketno.text.toString())
                        .putExtra("iscome", true).putExtra("usedStatus","").putExtra("image",byteArray)
                )

        }
        // The generate prompt appears only for an empty ticket number with a link. A null
        // ticketlink also passes the != "" test.
        if (ticket?.TicketNumber == "" && ticket.ticketlink != "")
        {
            binding.linearLayout.visibility = View.VISIBLE
        }else
            binding.linearLayout.visibility = View.GONE

        // This runs last, so for a non-empty StartDate its date and times replace what setUi wrote
        // from EndDate. For example, StartTime "09:00" and EndTime "11:00" give "<start> - <end>"
        // after AM/PM conversion. An empty StartTime leaves just the end time, with no dash.
        if (ticket?.StartDate != null && ticket.StartDate != "") {
            binding.scheduledateTicket.text =  Utility.convertUTCToDate(ticket.StartDate)
            var scheduleTime=""
            if(ticket.StartTime != "") {
                scheduleTime = Utility.convertTimeToAMPM(ticket.StartTime as String?)
            }
            if(ticket.EndTime != "") {
                scheduleTime += if (scheduleTime != "") (" - " + Utility.convertTimeToAMPM(ticket.EndTime as String?)) else Utility.convertTimeToAMPM(ticket.EndTime as String?)
            }
            binding.scheduletimeTicket.text = scheduleTime

        }
    }

    private fun initLanguage() {
        language = Utility.getCurrentLanguage(
            context,
            configurationArrayList[clickedItem].mid
        )
        languageMap = MyLanguage.getInstance().getMyLanguage(context)
    }

    /**
     * Fills the labels from languageMap, builds the detail grid and wires the generate prompt.
     * title, derived from language, is the key read inside each message's JSONObject.
     */
    private fun setUi(language: String) {
        title = Utility.getTitle(language)
        binding.ticketforLabel.text = checkNotNull(languageMap!!["ticket_for"]) { "" }.getString(title)
        binding.eventNameTicket.text = ticket?.EventName
        binding.scheduledforTicketLabel.text = checkNotNull(languageMap!!["ticket_scheduled_for"]) { "" }.getString(title)
        binding.ticketnotgeneratedlabel.text = checkNotNull(languageMap!!["ticket_notactive_msg"]) { "" }.getString(title)
        binding.clicktogenerateticket.text = checkNotNull(languageMap!!["ticket_touchhere_msg"]) { "" }.getString(title)
        no_internet = checkNotNull(languageMap!!["no_internet_connection_found"]) { "" }.getString(title)
        binding.clicktogenerateticket.setTextColor(Color.parseColor(configurationArrayList[clickedItem].colorCode))
        // Here the start and end times are appended with no separator. onViewCreated overwrites
        // this text with the dash-joined form when StartDate is non-empty.
        if (ticket?.EndDate != null) {
            if (ticket.EndDate != "")
                binding.scheduledateTicket.text =
                    Utility.convertUTCToDate(ticket.EndDate as String)

            var scheduleTime = ""
            if (ticket.StartTime != null && ticket.StartTime != "")
                scheduleTime = Utility.convertTimeToAMPM(ticket.StartTime as String?)
            if (ticket.EndTime != null && ticket.EndTime != "")
                scheduleTime += Utility.convertTimeToAMPM(ticket.EndTime as String?)
            binding.scheduletimeTicket.text = scheduleTime
        }

        binding.ticketno.text =
            if (ticket?.TicketNumber == "") ticket!!.OrderNo else ticket?.TicketNumber
        binding.museumNameTicket.text = configurationArrayList[clickedItem].name


        // Rows are added in a fixed order (member name, price, order number), each only when its
        // field is non-null.
        val arrayList: ArrayList<TicketRecyclerDataMapModel> = ArrayList()
        if (ticket?.MemberName != null) {
            val ticketmembername =
                checkNotNull(languageMap!!["ticket_member_name"]) { "" }.getString(title)
            arrayList.add(TicketRecyclerDataMapModel(ticketmembername, ticket.MemberName))
        }
        if (ticket?.AmountPaid != null) {
            val ticketprice =
                checkNotNull(languageMap!!["ticket_price"]) { "" }.getString(title)
            arrayList.add(
                TicketRecyclerDataMapModel(
                    ticketprice,
                    "$" + trimTrailingZero(ticket.AmountPaid)
                )
            )
        }

        if(ticket?.OrderNo != null){
            val ticketOrderNumber =
                checkNotNull(languageMap!!["ticket_order_Number"]) { "" }.getString(title)
            arrayList.add(TicketRecyclerDataMapModel(ticketOrderNumber, ticket.OrderNo))
        }

        // At most three rows are added above, so this branch always picks a three-column grid.
        if (arrayList.size < 4) binding.recyclerView.layoutManager = GridLayoutManager(context, 3)
        else binding.recyclerView.layoutManager = GridLayoutManager(context, 4)
        adapter = TicketsItemRecyclerItem(context, arrayList)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.isNestedScrollingEnabled = true

        val dividerItemDecoration =
            DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        context?.resources?.let {
            dividerItemDecoration.setDrawable(it.getDrawable(R.drawable.tickets_line_divider))
        }
        binding.recyclerView.addItemDecoration(dividerItemDecoration)

        // Without a network only a toast is shown. With one, the ticket link opens in
        // MyWebViewActivity, and isComeFromTicket is set both as an extra and as a saved
        // preference.
        binding.clicktogenerateticket.setOnClickListener {
            if (Utility.isNetworkAvailable(context)){
                val intent = Intent(context, MyWebViewActivity::class.java)
                intent.putExtra(MyWebViewActivity.LINK_URL, ticket?.ticketlink)
                intent.putExtra("isComeFromTicket",true)
                preference.saveBoolean("isComeFromTicket",true)

                context?.startActivity(intent)
            }else
                Toast.makeText(context, no_internet, Toast.LENGTH_LONG).show()
        }
        // The message shows only when it is non-null and non-empty. setSelected(true) is what lets
        // a TextView with marquee ellipsizing scroll its text.
        if (ticket?.ticketAdditionalMessage != null) {
            if (ticket!!.ticketAdditionalMessage != "") {
                binding.ticketMessage.apply {
                    visibility = View.VISIBLE
                    setSelected(true)
                    text = ticket!!.ticketAdditionalMessage
                }
            }
            else
                binding.ticketMessage.visibility = View.GONE
        }else
            binding.ticketMessage.visibility = View.GONE
    }

    /**
     * Strings without a dot pass through untouched. Anything containing a dot is reparsed as a
     * Double, so "12.50" becomes "12.5", "12.00" becomes "12.0" and "12345678.00" becomes
     * "1.2345678E7". A non-numeric value containing a dot throws NumberFormatException.
     */
    fun trimTrailingZero(value: String?): String? {
        return if (value == null || value.isEmpty() || value.indexOf(".") < 0) {
            value
        } else value?.toDouble().toString()
    }
}
