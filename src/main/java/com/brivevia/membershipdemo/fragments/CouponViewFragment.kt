/*
 * Shows one coupon as a card. onCreateView builds the barcode bitmap from the coupon code, loads
 * the card's layered drawable and sets the description and used badge. onViewCreated then tints
 * the card pieces with the configuration colour at clickedItem and calls setUi to pick the
 * validity labels from languageMap. bitmap, inner and outer are set in onCreateView and read in
 * onViewCreated, so the two must run in that order. Tapping the barcode opens QRCodeActivity with
 * the bitmap as PNG bytes. Tapping the description or the see-more control opens a detail bottom
 * sheet whose heading depends on title, which setUi sets.
 */
package com.brivevia.membershipdemo.fragments

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment

import com.brivevia.membershipdemo.R
import com.brivevia.membershipdemo.activities.QRCodeActivity
import com.brivevia.membershipdemo.adapter.CardAdapter
import com.brivevia.membershipdemo.apicall.CouponsRedeemAPICall
import com.brivevia.membershipdemo.bottomsheet.CouponDetailBottomSheet
import com.brivevia.membershipdemo.databinding.FragmentCouponViewBinding
import com.brivevia.membershipdemo.membership.MemberInfo
import com.brivevia.membershipdemo.methods.MyLanguage
import com.brivevia.membershipdemo.methods.Utility
import com.brivevia.membershipdemo.pojo.Configuration
import com.brivevia.membershipdemo.pojo.Coupon
import com.nostra13.universalimageloader.core.ImageLoader

import java.io.ByteArrayOutputStream

import okhttp3.ResponseBody

import org.json.JSONObject

/**
 * clickedItem must be a valid index into configurationArrayList, because every colour, sponsor and
 * language lookup below reads that entry directly.
 */
class CouponViewFragment(
    val coupon: Coupon,
    val list: ArrayList<MemberInfo>?,
    val configurationArrayList: ArrayList<Configuration>,
    val clickedItem: Int
) : Fragment() {
    lateinit var binding: FragmentCouponViewBinding
    /**
     * Assigned only in setUi, and setUi runs only when initLanguage leaves language non-null, so
     * showDetailBottomsheet relies on that having happened.
     */
    lateinit var title: String
    var bitmap: Bitmap? = null
    lateinit var openDetailBottomSheet: CouponDetailBottomSheet
    var expandable = false
    private var language: String? = null
    private var languageMap: Map<String, JSONObject>? = null
    lateinit var shape: LayerDrawable
    lateinit var inner: GradientDrawable
    lateinit var outer: GradientDrawable
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_coupon_view, container, false)

        // The size arguments are 80 dp and 300 dp converted to pixels. The shown code does not
        // establish which is height and which is width. The resulting bitmap, possibly null, is
        // shown later and compressed when the barcode is tapped.
        bitmap = CardAdapter.getBarcodeBitmapAccordingToType(
            context,
            coupon.code,
            Utility.convertDPtoPixel(context, 80).toInt(),
            Utility.convertDPtoPixel(context, 300).toInt(),
            coupon.barcodeType
        )
        // If the fragment has no context, let yields null and the cast to a non-null LayerDrawable
        // fails, so this needs an attached context.
        shape = context?.let {
            ContextCompat.getDrawable(
                it,
                R.drawable.cornerline_coupon
            )
        } as LayerDrawable
        // inner and outer are kept as fields so onViewCreated can recolour these two layers once
        // the configuration colour is known.
        inner = shape.findDrawableByLayerId(R.id.inner) as GradientDrawable
        outer = shape.findDrawableByLayerId(R.id.outer) as GradientDrawable
        languageMap = MyLanguage.getInstance().getMyLanguage(context)
        binding.couponDiscription.setText(coupon.message)
        // The length check uses the text just set from the message. For example, a 120-character
        // message shows the see-more control and a 60-character one hides it.
        if (binding.couponDiscription.getText().toString().length >= 100) {
            binding.seemore.setVisibility(View.VISIBLE)
        } else {
            binding.seemore.setVisibility(View.GONE)
        }
        //for show used status if coupon is onetime.
        if (coupon.oneTimeCoupon == 1) {
            if (coupon.isUsed == "True")
                binding.ivRedeemLogo.visibility = View.VISIBLE
            else
                binding.ivRedeemLogo.visibility = View.GONE

        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When status is false the label keeps whatever the layout gives it.
        if (coupon.status) {
            binding.couponLabel.setText(coupon.codeLabel)
        }
        binding.couponLabel.isSelected = true
        binding.qrcodeImage.setImageBitmap(bitmap)
        // The code text set here is read back in the barcode click handler as the guestPassId
        // extra.
        binding.barcodeLebel.setText(coupon.code)

        // Color.parseColor throws IllegalArgumentException on an unrecognised colour string. The
        // outer layer gets the configuration colour passed through Utility.manipulateColor with
        // 0.8f, while the inner layer gets it unchanged.
        outer.setColor(
            Utility.manipulateColor(
                Color.parseColor(
                    configurationArrayList[clickedItem].colorCode
                ), 0.8f
            )
        )
        inner.setColor(
            Color.parseColor(
                configurationArrayList[clickedItem].colorCode
            )
        )
        binding.layout.setBackground(
            context?.let {
                ContextCompat.getDrawable(
                    it,
                    R.drawable.cornerline_coupon
                )
            }
        )

        // As with shape, a missing context makes this cast fail.
        val shapes =
            context?.let { ContextCompat.getDrawable(it, R.drawable.coupon_circle_drawable) } as LayerDrawable
        val gradientDrawable = shapes.findDrawableByLayerId(R.id.circle_outer) as GradientDrawable
        gradientDrawable.setColor(
            Utility.manipulateColor(
                Color.parseColor(
                    configurationArrayList[clickedItem].colorCode
                ), 0.8f
            )
        )
        binding.view4.setBackground(
            ContextCompat.getDrawable(
                context!!,
                R.drawable.coupon_circle_drawable
            )
        )

        val rightHalfCircle: Drawable? = ContextCompat.getDrawable(
            context!!, R.drawable.half_circle_rightbackground
        )
        // SRC_ATOP paints the colour only over the drawable's existing opaque pixels, so the
        // half-circle keeps its shape and takes the configuration colour.
        rightHalfCircle?.setColorFilter(
            BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                Color.parseColor(configurationArrayList[clickedItem].colorCode),
                BlendModeCompat.SRC_ATOP
            )
        )
        binding.view6.background = rightHalfCircle
        val leftHalfCircle: Drawable? = ContextCompat.getDrawable(
            context!!, R.drawable.half_circlebackground
        )
        leftHalfCircle?.setColorFilter(
            BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                Color.parseColor(configurationArrayList[clickedItem].colorCode),
                BlendModeCompat.SRC_ATOP
            )
        )
        binding.view5.background = leftHalfCircle
        initLanguage()
        if (language != null) {
            setUi(language!!)
        }
        // The URL is the configuration's imagePath, a slash and the coupon's sponsoredImage. For
        // example, "img" and "a.png" give "img/a.png".
        if (configurationArrayList[clickedItem].isSponser) {
            ImageLoader.getInstance().displayImage(
                configurationArrayList[clickedItem].imagePath + "/" + coupon.sponsoredImage,
                binding.sponsorImage
            )
        } else {
            binding.sponsorImage.visibility = View.GONE
        }
        binding.couponDiscription.setOnClickListener {
            // The trim drops leading and trailing characters up to the space character, so a
            // description of only spaces or control characters opens nothing.
            if (binding.couponDiscription.getText().toString().trim { it <= ' ' } != "") showDetailBottomsheet()
        }
        binding.seemore.setOnClickListener { showDetailBottomsheet() }
        // Used coupons ignore the tap. For others, the bitmap is PNG-encoded and PNG is lossless,
        // so the quality value 100 has no effect. A null bitmap gives an empty byte array.
        binding.barcodeContainerChild.setOnClickListener {
            if (coupon.isUsed != "True") {
                val stream = ByteArrayOutputStream()
                bitmap?.compress(Bitmap.CompressFormat.PNG, 100, stream)
                val byteArray: ByteArray = stream.toByteArray()

                val intent = Intent(context, QRCodeActivity::class.java)
                intent
                    .putExtra("guestPassId", binding.barcodeLebel.getText().toString())
                intent.putExtra("iscome", true)
                intent.putExtra("usedStatus", "")
                // usedStatus stays "" unless Utility.isExpiredCard returns false for the first
                // member, in which case it becomes "Expired". With no member it stays "".
                if (list != null && list.size > 0 && !Utility.isExpiredCard(list[0].validThroughTimeSpan)) {
                    intent.putExtra("usedStatus", "Expired")
                }
                intent.putExtra("image", byteArray)
                context!!.startActivity(intent)
            }
        }
        // The message must be non-null here or the !! throws. INVISIBLE hides the info icon but
        // keeps its space in the layout.
        if (coupon.message!!.trim { it <= ' ' } == "") {
            binding.infoimage.visibility = View.INVISIBLE
        }
        // list must be non-null at this point even though the constructor allows null. An empty
        // list leaves the expire logo at its layout default.
        if (list!!.size > 0) {
            if (!Utility.isExpiredCard(list[0].validThroughTimeSpan)) {
                binding.ivExpireLogo.visibility = View.VISIBLE
            } else {
                binding.ivExpireLogo.visibility = View.GONE
            }
        }

    }

    /**
     * With the default true, a non-cancelable wait dialog is shown first, and both callbacks below
     * hide it. list?.get(0) passes null when list is null and throws when list is empty.
     */
    private fun postRedeemResponseToServer(
        isShowProgress: Boolean = true
    ) {
        val context: Context? = this.context
        var progressDialog: ProgressDialog? = null
        if (isShowProgress) {
            progressDialog = Utility.showProgressDialog(context, getString(R.string.msg_wait))
            progressDialog.setCancelable(false)
            progressDialog.show()
        }

        object : CouponsRedeemAPICall(
            context,
            list?.get(0),
            configurationArrayList[clickedItem], Utility.getDeviceId(getContext()), coupon
        ) {
            override fun getApiData(couponsDataModel: ResponseBody?) {
                progressDialog?.hide()
                Toast.makeText(this@CouponViewFragment.context, "done", Toast.LENGTH_SHORT).show()
            }

            override fun getError(message: String) {
                progressDialog?.hide()
                Toast.makeText(this@CouponViewFragment.context, message, Toast.LENGTH_SHORT).show()
            }
        }
    }

    //for show bottom sheet
    private fun showDetailBottomsheet() {
        // The heading is the value stored under the key named by title inside the "coupon_detail"
        // object. A missing object raises IllegalStateException, and a missing key makes getString
        // throw JSONException.
        openDetailBottomSheet = CouponDetailBottomSheet.newInstance(
            (languageMap!!["coupon_detail"] ?: error("")).getString(title),
            binding.couponDiscription.getText().toString()
        )
        openDetailBottomSheet.isCancelable = true
        openDetailBottomSheet.show(requireFragmentManager(), "Bottom Sheet Dialog Fragment")
    }

    /**
     * This reads the language for the configuration's mid and reloads languageMap, replacing the
     * map already loaded in onCreateView.
     */
    private fun initLanguage() {
        language = Utility.getCurrentLanguage(
            context,
            configurationArrayList[clickedItem].mid
        )
        languageMap = MyLanguage.getInstance().getMyLanguage(context)
    }

    //for set coupon validation
    private fun setUi(language: String) {
        // Both sides of every comparison go through the same conversion, from timestamp to date
        // string and back through getDateToTimestamp. Before the visible date nothing is changed.
        // Until the effective date the coupon is upcoming. Up to and including the expiry date it
        // is active, and after that it is inactive. For example, with visible day 1, effective day
        // 5 and expiry day 10, day 3 is upcoming, day 10 is active and day 11 is inactive.
        title = Utility.getTitle(language)
        if (Utility.getDateToTimestamp(Utility.getcurrentDate()) >= Utility.getDateToTimestamp(
                Utility.convertTimestampToDate(coupon.dateVisibleTimeSpan.toLong())
            )
        ) {
            if (Utility.getDateToTimestamp(Utility.getcurrentDate()) < Utility.getDateToTimestamp(
                    Utility.convertTimestampToDate(coupon.effectiveTimeSpan.toLong())
                )
            ) {
                // Only the upcoming branch shows both date rows, with the effective date as the
                // start and the expiry date as the end.
                binding.activeLabel.text = (languageMap!!["coupon_upcoming"] ?: error("")).getString(title)
                binding.activeLabel.setTextColor(Color.WHITE)
                binding.startdatelabel.text =
                    (languageMap!!["coupon_valid_from"] ?: error("")).getString(title)
                binding.enddatelabel.text = (languageMap!!["coupon_dateuntil"] ?: error("")).getString(title)
                binding.startdatelayout.visibility = View.VISIBLE
                binding.enddatelayout.visibility = View.VISIBLE
                binding.startdate.text =
                    Utility.converDateFormat(
                        Utility.convertTimestampToDate(
                            coupon.effectiveTimeSpan.toLong()
                        )
                    )
                binding.enddate.text =
                    Utility.converDateFormat(
                        Utility.convertTimestampToDate(
                            coupon.expiresTimeSpan.toLong()
                        )
                    )
            } else {
                if (Utility.getDateToTimestamp(Utility.getcurrentDate()) <= Utility.getDateToTimestamp(
                        Utility.convertTimestampToDate(coupon.expiresTimeSpan.toLong())
                    )
                ) {
                    // In the active state the start row is reused to show the expiry date under
                    // the "until" label, and the end row is hidden.
                    binding.activeLabel.text = (languageMap!!["coupon_active"] ?: error("")).getString(title)
                    binding.startdatelabel.text =
                        (languageMap!!["coupon_dateuntil"] ?: error("")).getString(title)
                    binding.startdatelayout.visibility = View.VISIBLE
                    binding.enddatelayout.visibility = View.GONE
                    binding.startdate.text =
                        Utility.converDateFormat(
                            Utility.convertTimestampToDate(
                                coupon.expiresTimeSpan.toLong()
                            )
                        )
                } else {
                    // The inactive state sets only the label text. The date rows and text colour
                    // keep their layout defaults.
                    binding.activeLabel.text =
                        (languageMap!!["coupon_inactive"] ?: error("")).getString(title)
                }
            }
        }
    }
}
