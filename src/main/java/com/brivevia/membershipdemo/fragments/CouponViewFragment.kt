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
 * clickedItem indexes configurationArrayList on every lookup below, so it must be a valid index
 * into that list.
 */
class CouponViewFragment(
    val coupons: Coupon,
    val list: ArrayList<MemberInfo>?,
    val configurationArrayList: ArrayList<Configuration>,
    val clickedItem: Int
) : Fragment() {
    lateinit var binding: FragmentCouponViewBinding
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

        // 80 dp and 300 dp are converted to pixels for the barcode bitmap.
        bitmap = CardAdapter.getBarcodeBitmapAccoudingToType(
            context,
            coupons.code,
            Utility.convertDPtoPixel(context, 80).toInt(),
            Utility.convertDPtoPixel(context, 300).toInt(),
            coupons.barcodeType
        )
        // This requires an attached context. If getDrawable yields null, the cast to LayerDrawable
        // throws.
        shape = context?.let {
            ContextCompat.getDrawable(
                it,
                R.drawable.cornerline_coupon
            )
        } as LayerDrawable
        inner = shape.findDrawableByLayerId(R.id.inner) as GradientDrawable
        outer = shape.findDrawableByLayerId(R.id.outer) as GradientDrawable
        languageMap = MyLanguage.getInstance().getMyLanguage(context)
        binding.couponDiscription.setText(coupons.message)
        // The see-more control appears once the message is 100 characters or longer.
        if (binding.couponDiscription.getText().toString().length >= 100) {
            binding.seemore.setVisibility(View.VISIBLE)
        } else {
            binding.seemore.setVisibility(View.GONE)
        }
        //for show used status if coupon is onetime.
        if (coupons.oneTimeCoupon == 1) {
            if (coupons.isUsed == "True")
                binding.ivRedeemLogo.visibility = View.VISIBLE
            else
                binding.ivRedeemLogo.visibility = View.GONE

        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The label text is set only when status is true. Otherwise the layout's text remains.
        if (coupons.status) {
            binding.couponLabel.setText(coupons.codeLabel)
        }
        // Selection is what lets a marquee-ellipsized TextView scroll.
        binding.couponLabel.isSelected = true
        binding.qrcodeImage.setImageBitmap(bitmap)
        binding.barcodeLebel.setText(coupons.code)

        // The outer layer takes the configured colour passed through manipulateColor with 0.8, and
        // the inner layer takes it unchanged.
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

        val drawable2: Drawable? = ContextCompat.getDrawable(
            context!!, R.drawable.half_circle_rightbackground
        )
        // SRC_ATOP paints the configured colour only over the drawable's existing pixels, so its
        // shape and transparency are kept.
        drawable2?.setColorFilter(
            BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                Color.parseColor(configurationArrayList[clickedItem].colorCode),
                BlendModeCompat.SRC_ATOP
            )
        )
        binding.view6.background = drawable2
        val drawable1: Drawable? = ContextCompat.getDrawable(
            context!!, R.drawable.half_circlebackground
        )
        drawable1?.setColorFilter(
            BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                Color.parseColor(configurationArrayList[clickedItem].colorCode),
                BlendModeCompat.SRC_ATOP
            )
        )
        binding.view5.background = drawable1
        // initLanguage has to run before setUi, which reads languageMap and assigns title. If
        // language stays null, title is never set, and tapping the description then throws in
        // showDetailBottomsheet.
        initLanguage()
        if (language != null) {
            setUi(language!!)
        }
        if (configurationArrayList[clickedItem].isSponser) {
            // The URL is imagePath + "/" + sponsoredImage, for example "base" and "a.png" give
            // "base/a.png".
            ImageLoader.getInstance().displayImage(
                configurationArrayList[clickedItem].imagePath + "/" + coupons.sponsoredImage,
                binding.sponsorImage
            )
        } else {
            binding.sponsorImage.visibility = View.GONE
        }
        binding.couponDiscription.setOnClickListener {
            // trim { it <= ' ' } strips spaces and control characters, so a blank message opens no
            // sheet.
            if (binding.couponDiscription.getText().toString().trim { it <= ' ' } != "") showDetailBottomsheet()
        }
        binding.seemore.setOnClickListener { showDetailBottomsheet() }
        binding.barcodeContainerChild.setOnClickListener {
            // A coupon whose isUsed() is exactly "True" does not open the QR screen.
            if (coupons.isUsed != "True") {
                val stream = ByteArrayOutputStream()
                // PNG is lossless, so the quality value 100 is ignored. A null bitmap yields an
                // empty byte array.
                bitmap?.compress(Bitmap.CompressFormat.PNG, 100, stream)
                val byteArray: ByteArray = stream.toByteArray()

                val intents = Intent(context, QRCodeActivity::class.java)
                intents
                    .putExtra("guestPassId", binding.barcodeLebel.getText().toString())
                intents.putExtra("iscome", true)
                intents.putExtra("usedStatus", "")
                // usedStatus stays "" unless Utility.isExpiredCard returns false for the first
                // member, in which case it becomes "Expired". With no member it stays "".
                if (list != null && list.size > 0 && !Utility.isExpiredCard(list[0].validThroughTimeSpan)) {
                    intents.putExtra("usedStatus", "Expired")
                }
                intents.putExtra("image", byteArray)
                context!!.startActivity(intents)
            }
        }
        if (coupons.message!!.trim { it <= ' ' } == "") {
            binding.infoimage.visibility = View.INVISIBLE
        }
        // This throws if list is null, and only the first member is checked. With an empty list,
        // ivExpireLogo keeps its layout default.
        if (list!!.size > 0) {
            if (!Utility.isExpiredCard(list[0].validThroughTimeSpan)) {
                binding.ivExpireLogo.visibility = View.VISIBLE
            } else {
                binding.ivExpireLogo.visibility = View.GONE
            }
        }

    }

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
            configurationArrayList[clickedItem], Utility.getDeviceId(getContext()), coupons
        ) {
            override fun getAPiData(couponsDataModel: ResponseBody?) {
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
        // title is only assigned in setUi. A missing "coupon_detail" entry throws
        // IllegalStateException through error("").
        val localizeLabel: String = title
        openDetailBottomSheet = CouponDetailBottomSheet.newInstance(
            (languageMap!!["coupon_detail"] ?: error("")).getString(localizeLabel),
            binding.couponDiscription.getText().toString()
        )
        openDetailBottomSheet.isCancelable = true
        openDetailBottomSheet.show(requireFragmentManager(), "Bottom Sheet Dialog Fragment")
    }

    private fun initLanguage() {
        language = Utility.getCurrentLanguage(
            context,
            configurationArrayList[clickedItem].mid
        )
        languageMap = MyLanguage.getInstance().getMyLanguage(context)
    }

    //for set coupon validation
    private fun setUi(language: String) {
        title = Utility.getTitle(language)
        // Nothing is set before dateVisibleTimeSpan. From effectiveTimeSpan the coupon is active,
        // and it stays active up to and including expiresTimeSpan (<=); after that it is inactive.
        // Both sides of each comparison go through the same date conversion, so they compare at
        // whatever precision that format keeps.
        if (Utility.getDateToTimestamp(Utility.getcurrentDate()) >= Utility.getDateToTimestamp(
                Utility.convertTimestampToDate(coupons.dateVisibleTimeSpan.toLong())
            )
        ) {
            if (Utility.getDateToTimestamp(Utility.getcurrentDate()) < Utility.getDateToTimestamp(
                    Utility.convertTimestampToDate(coupons.effectiveTimeSpan.toLong())
                )
            ) {
                binding.activeLabel.text = (languageMap!!["coupon_upcoming"] ?: error("")).getString(title)
                // -0x1 is 0xFFFFFFFF, which is opaque white.
                binding.activeLabel.setTextColor(-0x1)
                binding.startdatelabel.text =
                    (languageMap!!["coupon_valid_from"] ?: error("")).getString(title)
                binding.enddatelabel.text = (languageMap!!["coupon_dateuntil"] ?: error("")).getString(title)
                binding.startdatelayout.visibility = View.VISIBLE
                binding.enddatelayout.visibility = View.VISIBLE
                binding.startdate.text =
                    Utility.converDateFormat(
                        Utility.convertTimestampToDate(
                            coupons.effectiveTimeSpan.toLong()
                        )
                    )
                binding.enddate.text =
                    Utility.converDateFormat(
                        Utility.convertTimestampToDate(
                            coupons.expiresTimeSpan.toLong()
                        )
                    )
            } else {
                if (Utility.getDateToTimestamp(Utility.getcurrentDate()) <= Utility.getDateToTimestamp(
                        Utility.convertTimestampToDate(coupons.expiresTimeSpan.toLong())
                    )
                ) {
                    binding.activeLabel.text = (languageMap!!["coupon_active"] ?: error("")).getString(title)
                    // The active state reuses the start-date row to show the expiry under the
                    // "until" label and hides the end row.
                    binding.startdatelabel.text =
                        (languageMap!!["coupon_dateuntil"] ?: error("")).getString(title)
                    binding.startdatelayout.visibility = View.VISIBLE
                    binding.enddatelayout.visibility = View.GONE
                    binding.startdate.text =
                        Utility.converDateFormat(
                            Utility.convertTimestampToDate(
                                coupons.expiresTimeSpan.toLong()
                            )
                        )
                } else {
                    // The inactive state changes only the label; the date rows keep their layout
                    // visibility.
                    binding.activeLabel.text =
                        (languageMap!!["coupon_inactive"] ?: error("")).getString(title)
                }
            }
        }
    }
}
