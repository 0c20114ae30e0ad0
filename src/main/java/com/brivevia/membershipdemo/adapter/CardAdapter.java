/*
 * Builds the swipeable membership card pages for a ViewPager. Each page inflates one card layout
 * and fills it from the member record at that position and from the configuration of the member
 * chosen earlier. The constructor loads fonts, that configuration, localized labels and an LRU
 * bitmap cache, and must finish before any page is built. findTicketViews fills the views, then
 * getFieldConfiguration applies per-field show/hide rules that can override the visibility and
 * text set before. Profile photos come from a remote image service through Retrofit and are also
 * kept in a static map. Taps open QR, reciprocal or photo-picking flows, the last reported through
 * the SetCardPosition listener.
 */
package com.brivevia.membershipdemo.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.cardview.widget.CardView;
import androidx.collection.LruCache;
import androidx.viewpager.widget.PagerAdapter;

import com.google.zxing.BarcodeFormat;
import com.brivevia.membershipdemo.R;
import com.brivevia.membershipdemo.activities.QRCodeActivity;
import com.brivevia.membershipdemo.activities.ReciprocalActivity;
import com.brivevia.membershipdemo.interfaces.SetCardPosition;
import com.brivevia.membershipdemo.membership.MemberInfo;
import com.brivevia.membershipdemo.membership.MemberList;
import com.brivevia.membershipdemo.membership.MemberParser;
import com.brivevia.membershipdemo.methods.LetterSpacingTextView;
import com.brivevia.membershipdemo.methods.MuseumDemoPreference;
import com.brivevia.membershipdemo.methods.MyLanguage;
import com.brivevia.membershipdemo.methods.Utility;
import com.brivevia.membershipdemo.pojo.Configuration;
import com.brivevia.membershipdemo.pojo.ConstituentImage;
import com.brivevia.membershipdemo.pojo.ConstituentImageRequest;
import com.brivevia.membershipdemo.pojo.FieldConfiguration;
import com.brivevia.membershipdemo.pojo.MyResponse;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.xiaopan.barcodescanner.EncodeUtils;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CardAdapter extends PagerAdapter implements ViewTreeObserver.OnWindowFocusChangeListener, View.OnClickListener {
    /**
     * Static, so it outlives a single adapter and is shared by every instance; it maps a
     * constituent ID to the last profile bitmap received for it, letting a rebuilt page show a
     * photo before the network answers.
     */
    private static Map<String, Bitmap> cacheImage = new HashMap<>();
    /**
     * Intent extra key under which the membership level ID is passed to ReciprocalActivity when
     * the card logo is tapped.
     */
    public static String CALLER_CARD = "card";
    SparseArray<ViewAnimator> animatorArray = new SparseArray<>();
    /**
     * Reassigned on each page build, so it always holds the banner of the most recently
     * instantiated page, which is the one onWindowFocusChanged resizes.
     */
    ImageView bannerImage;
    SparseArray<ImageView> imageArray = new SparseArray<>();
    String cardUrl;
    private String member_since, valid_through;
    private Context mContext;
    private TextView additionalNote;
    private LayoutInflater inflater;
    private String language;
    private MemberList listData;
    private Dialog dialogSelection;
    private SetCardPosition positionListener;
    private LruCache<String, Bitmap> mMemoryCache;
    /**
     * Set to the position of the page being built; setName, setAddress and getFieldConfiguration
     * read the record through this field rather than through a parameter.
     */
    private int pos;

    private transient Typeface typeface;
    private transient Typeface faceRegular;
    private transient Typeface faceheader;
    MuseumDemoPreference preferences;
    /**
     * Index into the parsed configuration list, read from preferences with -1 as the default when
     * nothing was stored.
     */
    int clickedMember;
    Configuration config;
    /**
     * Localized label objects keyed by label name; each value holds a "title" entry plus
     * "title_<language>" variants.
     */
    private Map<String, JSONObject> languageMap;

    /**
     * Everything the pages need is prepared here once: fonts, the selected configuration, the
     * language suffix, the LRU cache and the two date labels. Pages built later depend on all of
     * them being set.
     */
    public CardAdapter(Context context, MemberList listData, SetCardPosition positionListener) throws JSONException {
        mContext = context;
        this.listData = listData;
        this.positionListener = positionListener;
        imageArray.clear();
        animatorArray.clear();
        faceheader = Utility.setFaceTypeHeader(mContext);
        faceRegular = Typeface.createFromAsset(mContext.getAssets(), "fonts/Raleway-Medium.ttf");
        typeface = Typeface.createFromAsset(mContext.getAssets(), "fonts/Raleway-Regular.ttf");
        preferences = MuseumDemoPreference.getInstance(mContext);
        // The stored index must be a valid position in the list parsed below, since config is
        // fetched with it directly.
        clickedMember = preferences.getInt("clicked_member", -1);
        List<Configuration> configList = MemberParser.parsConfig(mContext);
        config = configList.get(clickedMember);
        SharedPreferences languagePreferences = mContext.getSharedPreferences("language shared preference",
                Context.MODE_PRIVATE);
        // The language is stored per configuration, keyed by its mid, so different members can use
        // different languages; an empty result means the default title.
        language = languagePreferences.getString(configList.get(clickedMember).getMid(), "");
        languageMap = MyLanguage.getInstance().getMyLanguage(mContext);
        // Picks the JSON field for the label: with no language it stays "title", with "fr" stored
        // it becomes "title_fr".
        String type = "title";
        if (!language.equalsIgnoreCase("")) {
            type = "title_" + language;
        }
        try {
            // configCache runs first so the LRU cache exists even when a label lookup below
            // throws; on JSONException member_since and valid_through stay null.
            configCache();
            member_since = languageMap.get("member_since").getString(type);
            valid_through = languageMap.get("valid_through").getString(type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Always encodes as CODE_39, whatever the content; any encoder exception is printed and null
     * is returned, so callers get an empty ImageView instead of a crash.
     */
    public static Bitmap getBarcodeBitmap(String number, int barcodeMaxWidth, int barcodeMaxHeight) {
        Bitmap bitmap = null;
        try {
            bitmap = EncodeUtils.encode(number, BarcodeFormat.CODE_39, null, barcodeMaxHeight, barcodeMaxWidth, null, null, null);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Chooses the symbology by comparing barcodeType with the enum constant names, e.g. "CODE_128"
     * or "QR_CODE". A string matching none of them, or null, leaves the result null, and an
     * encoder exception also gives null.
     */
    public static Bitmap getBarcodeBitmapAccordingToType(Context context, String number, int barcodeMaxWidth, int barcodeMaxHeight, String barcodeType) {
        Bitmap bitmap = null;
        try {
            if (BarcodeFormat.CODE_128.name().equals(barcodeType)) {
                bitmap = EncodeUtils.encode(number, BarcodeFormat.CODE_128, null, barcodeMaxHeight, barcodeMaxWidth, null, null, null);
            }
            if (BarcodeFormat.CODE_39.name().equals(barcodeType)) {
                bitmap = EncodeUtils.encode(number, BarcodeFormat.CODE_39, null, barcodeMaxHeight, barcodeMaxWidth, null, null, null);
            }
            if (BarcodeFormat.RSS_EXPANDED.name().equals(barcodeType)) {
                bitmap = EncodeUtils.encode(number, BarcodeFormat.RSS_EXPANDED, null, barcodeMaxHeight, barcodeMaxWidth, null, null, null);
            }
            if (BarcodeFormat.RSS_14.name().equals(barcodeType)) {
                bitmap = EncodeUtils.encode(number, BarcodeFormat.RSS_14, null, barcodeMaxHeight, barcodeMaxWidth, null, null, null);
            }
            // The two square formats ignore the size arguments and are always encoded at 300 by
            // 300.
            if (BarcodeFormat.QR_CODE.name().equals(barcodeType)) {
                bitmap = EncodeUtils.encode(number, BarcodeFormat.QR_CODE, null, 300, 300, null, null, null);
            }
            if (BarcodeFormat.AZTEC.name().equals(barcodeType)) {
                bitmap = EncodeUtils.encode(number, BarcodeFormat.AZTEC, null, 300, 300, null, null, null);
            }
            if (BarcodeFormat.PDF_417.name().equals(barcodeType)) {
                bitmap = EncodeUtils.encode(number, BarcodeFormat.PDF_417, null, barcodeMaxHeight, barcodeMaxWidth, null, null, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Invalid Base64 throws IllegalArgumentException, and bytes that are not an image give null.
     */
    public static Bitmap decodeBase64(String encodedImage) {
        byte[] decodedBytes = Base64.decode(encodedImage, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
    }

    /**
     * Reads the cache owned by CustomGrid; until that static cache is created this returns null
     * for every key.
     */
    public static Bitmap getBitmapFromMemCache(String url) {
        Bitmap bitmap = null;
        if (CustomGrid.mMemoryCacheShare != null) {
            bitmap = CustomGrid.mMemoryCacheShare.get(url);
        }
        return bitmap;
    }

    @Override
    public int getCount() {
        return listData.size();
    }

    /**
     * Builds one page: inflates the card layout, fills it for this position, adds it to the pager
     * and returns the view itself as the page key, which isViewFromObject then compares by
     * identity.
     */
    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        // Stored before filling so the helpers that read the pos field see this page's record.
        pos = position;

        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View viewLayout = inflater.inflate(R.layout.ticket_popup_anchorage, container,
                false);

        findTicketViews(viewLayout, position);
        container.addView(viewLayout);

        return viewLayout;
    }

    /**
     * The cast requires the root of the inflated card layout to be a CardView; any other root type
     * would throw here.
     */
    @Override
    public void destroyItem(ViewGroup viewPager, int pos, Object view) {
        viewPager.removeView((CardView) view);
    }


    /**
     * Fills every view of one card page from record pos and the configuration. The order matters:
     * defaults are set first, then getFieldConfiguration at the end may hide views or rewrite the
     * name, address and guest text.
     */
    private void findTicketViews(View view, final int pos) {

        final ImageView imgBarcode = (ImageView) view.findViewById(R.id.barcode_image);
        final TextView tvNumberOfGuest = (TextView) view.findViewById(R.id.childguestCount);
        tvNumberOfGuest.setSelected(true);
        final StringBuilder guestString = new StringBuilder();
        additionalNote = (TextView) view.findViewById(R.id.additional_notes);
        additionalNote.setSelected(true);
        additionalNote.setTypeface(faceRegular);
        // The note is stored per configuration under "additionalData" followed by the mid, with an
        // empty string when nothing was saved.
        String note = preferences.getString("additionalData" + config.getMid(), "");
        additionalNote.setText(note);
        // The null check comes after the note is set, so an absent list still leaves the note
        // filled but the rest of the card blank.
        if (listData == null) {
            return;
        }


        String str = null;


        // Counts arrive as strings; a non-numeric value makes parseInt throw and the catch just
        // skips the line. Zero or negative counts are not shown.
        if (config.isChildCount()) {
            try {
                if (Integer.parseInt(listData.get(pos).getNoOfChildren()) > 0) {
                    str = config.getChildCountLabel() + " " + listData.get(pos).getNoOfChildren();
                    guestString.append(str);
                    tvNumberOfGuest.setVisibility(View.VISIBLE);
                    tvNumberOfGuest.setText(guestString);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (config.isGuestCount()) {
            try {
                if (Integer.parseInt(listData.get(pos).getNoOfGuest()) > 0) {
                    // str is only set when the child line was written, so the guest part gets a
                    // comma prefix after it: children "2" and guests "3" give "<child label> 2,
                    // <guest label> 3". showChildGuest may replace this text later.
                    if (str == null) {
                        guestString.append(config.getGuestCountLevel() + " " + listData.get(pos).getNoOfGuest());
                    } else {
                        guestString.append(", " + config.getGuestCountLevel() + " " + listData.get(pos).getNoOfGuest());

                    }
                    tvNumberOfGuest.setVisibility(View.VISIBLE);
                    tvNumberOfGuest.setText(guestString);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The badge follows record 0, not this page's record, so every page shows the same badge
        // state; it is visible when Utility.isExpiredCard returns false.
        ImageView ivExpireLogo = (ImageView) view.findViewById(R.id.iv_expire_logo);
        if (listData.size() > 0) {
            if (!Utility.isExpiredCard(listData.get(0).getValidThroughTimeSpan())) {
                ivExpireLogo.setVisibility(View.VISIBLE);
            } else {
                ivExpireLogo.setVisibility(View.GONE);
            }
        }
        ImageView ivProfilePhoto = (ImageView) view.findViewById(R.id.profile_pic);
        ImageView imgChangeProfileIcon = (ImageView) view.findViewById(R.id.img_prof_change);
        imgChangeProfileIcon.setColorFilter(Color.parseColor(config.getColorCode()), PorterDuff.Mode.SRC_ATOP);

        LinearLayout llProfileImage = (LinearLayout) view.findViewById(R.id.prof_layout);
        if (config.isProfilePhoto()) {
            imgChangeProfileIcon.setVisibility(View.VISIBLE);
            llProfileImage.setVisibility(View.VISIBLE);
            // With API photos the change icon is hidden, the static cache gives an immediate image
            // if one exists, and a request for all members' images then updates this page's view
            // when it answers.
            if (config.isProfileImageFromApi()) {
                String key = config.getMid();
                imgChangeProfileIcon.setVisibility(View.GONE);
                Bitmap profileBitmap = cacheImage.get(listData.get(pos).getConstituentID());
                if (profileBitmap != null) {
                    ivProfilePhoto.setImageBitmap(profileBitmap);
                }
                // Each page built while online sends its own request listing every member's
                // constituent ID.
                if (Utility.isNetworkAvailable(mContext)) {
                    getConstituentImage(key, getAllConstituentId(), ivProfilePhoto, listData.get(pos).getConstituentID());
                }

            }
        } else {
            imgChangeProfileIcon.setVisibility(View.GONE);
            llProfileImage.setVisibility(View.GONE);
        }
        final TextView tvNameTitle = (TextView) view.findViewById(R.id.cardholder_name);
        final TextView tvAddress = (TextView) view.findViewById(R.id.cardholder_address);
        tvAddress.setTextColor(Color.parseColor(config.getColorCode()));
        final TextView memberSince = (TextView) view.findViewById(R.id.member_since);
        final TextView memberSinceVal = (TextView) view.findViewById(R.id.member_since_val);
        final TextView validThrough = (TextView) view.findViewById(R.id.valid_through);
        final TextView validThroughVal = (TextView) view.findViewById(R.id.valid_through_val);
        final TextView tvMid = (TextView) view.findViewById(R.id.cardholder_mid);
        final LinearLayout llDateLayout = (LinearLayout) view.findViewById(R.id.llDate);
        bannerImage = (ImageView) view.findViewById(R.id.static_image);
        // A flag of exactly 1 centres the banner keeping its aspect ratio; any other value
        // stretches it to fill the view.
        if (config.getIsImgCentrAlign() == 1) {
            bannerImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        } else {
            bannerImage.setScaleType(ImageView.ScaleType.FIT_XY);
        }
        final TextView tvOrgName = (TextView) view.findViewById(R.id.tvOrgName);
        final ImageView ivLogo = (ImageView) view.findViewById(R.id.ivLogo);
        final ViewAnimator animator = (ViewAnimator) view.findViewById(R.id.animator);
        final TextView tvMuseumName = (TextView) view.findViewById(R.id.museum_name);
        tvMuseumName.setSelected(true);
        tvMuseumName.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        tvMuseumName.setSingleLine(true);
        final LetterSpacingTextView barcodeNumbers = (LetterSpacingTextView) view.findViewById(R.id.barcode_numbers);
        final TextView tvType = (TextView) view.findViewById(R.id.text_type);
        final ImageView ivCardLogo = (ImageView) view.findViewById(R.id.ivCardLogo);
        tvType.setBackgroundColor(Color.parseColor(config.getColorCode()));
        tvType.setSelected(true);
        tvNameTitle.setTypeface(faceheader, Typeface.BOLD);
        tvAddress.setTypeface(faceRegular);
        memberSince.setTypeface(typeface);
        memberSinceVal.setTypeface(typeface);
        validThrough.setTypeface(typeface);
        validThroughVal.setTypeface(typeface);

        tvMuseumName.setText(config.getName().toUpperCase());

        tvMuseumName.setTypeface(faceRegular);
        tvType.setTypeface(faceRegular);
        barcodeNumbers.setSpacing(1);

        memberSince.setAllCaps(true);
        validThrough.setAllCaps(true);
        tvNameTitle.setText(listData.get(pos).getFirstName() + " " + listData.get(pos).getLastName());

        tvNameTitle.setSelected(true);
        String city = listData.get(pos).getCity();
        String state = listData.get(pos).getState();
        // If the state text already contains the city only the state is kept; otherwise they are
        // joined with a comma, e.g. "Austin" and "TX" become "Austin,TX". setAddress later
        // rebuilds this text with the hide flags.
        if (!state.contains(city)) {
            city = city + "," + state;
        } else {
            city = state;
        }

        if (config.getIsAddressLine())
            tvAddress.setVisibility(View.VISIBLE);
        else
            tvAddress.setVisibility(View.GONE);
        tvAddress.setText(city + " " + listData.get(pos).getZip());
        memberSinceVal.setText(Utility.convertTimestampToDateForMemberNew(Utility.getDateToTimestampOld(listData.get(pos).getMemberSinceTimeSpan())));
        // Photos from a URL are only used when API photos are off; an empty path falls back to the
        // bundled avatar.
        if (!config.isProfileImageFromApi()) {
            if (listData.get(pos).getProfileImage().equals("")) {
                ivProfilePhoto.setImageResource(R.drawable.avatar_icon);
            } else {
                Utility.showImageFromUrl(listData.get(pos).getProfileImage(), ivProfilePhoto, animator);
            }
        }
        validThroughVal.setText(Utility.convertTimestampToDateForMemberNew(Utility.getDateToTimestampOld(listData.get(pos).getValidThroughTimeSpan())));
        // The level type is read from record 0: when it is exactly "40 Below" the label uses
        // record 0's level plus "/40 BELOW", otherwise this page's level. A null type leaves the
        // label untouched.
        if (listData.get(0).getMembershipleveltype() != null) {
            if (listData.get(0).getMembershipleveltype().equals("40 Below")) {
                tvType.setText(listData.get(0).getMembershiplevel() + "/40 BELOW");
            } else
                tvType.setText(listData.get(pos).getMembershiplevel());
        }


        // The barcode value depends on the configured member id type
        String memberId = "";
        // "1" uses the membership ID, "2" the constituent ID, "3" the member number, and any other
        // value falls back to the membership ID.
        if (config.getBarcode_member_type().equals("1")) {
            memberId = listData.get(pos).getMembershipID();
        } else if (config.getBarcode_member_type().equals("2")) {
            memberId = listData.get(pos).getConstituentID();
        } else if (config.getBarcode_member_type().equals("3")) {
            memberId = listData.get(pos).getNumber();
        } else {
            memberId = listData.get(pos).getMembershipID();

        }
        barcodeNumbers.setText("" + memberId);

        // The barcode is drawn as 80dp by 550dp converted to pixels for this screen's density.
        int barWidth = (int) Utility.convertDPtoPixel(mContext, 80);
        int barHeight = (int) Utility.convertDPtoPixel(mContext, 550);
        imgBarcode.setImageBitmap(getBarcodeBitmap(memberId, barWidth, barHeight));
        tvMid.setTypeface(typeface);
        tvNumberOfGuest.setTypeface(typeface);

        // A final copy is needed because the click listener below captures it.
        final String finalMemberId = memberId;
        imgBarcode.setClickable(true);
        imgBarcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, QRCodeActivity.class);
                intent.putExtra("guestPassId", finalMemberId);
                intent.putExtra("usedStatus", "");
                // Same test as the badge: when isExpiredCard returns false on record 0,
                // QRCodeActivity receives "Expired" as its status instead of an empty string.
                if (!Utility.isExpiredCard(listData.get(0).getValidThroughTimeSpan())) {
                    intent.putExtra("usedStatus", "Expired");
                }
                mContext.startActivity(intent);

            }
        });
        String memberID = listData.get(pos).getMembershipID();

        // Unlike the barcode value, the displayed ID keeps the membership ID for type "3" and for
        // any unknown or null type.
        String searchLabeltype = listData.get(pos).getsearchType();
        if (searchLabeltype != null) {
            if (searchLabeltype.equals("1")) {
                memberID = listData.get(pos).getMembershipID();
            } else if (searchLabeltype.equals("2")) {
                memberID = listData.get(pos).getConstituentID();
            } else if (searchLabeltype.equals("3")) {
            }
        }
        // The label is upper-cased and prefixed to the ID; with no label the ID line keeps the
        // layout's text.
        if (listData.get(pos).getSearchLabel() != null) {
            tvMid.setText(listData.get(pos).getSearchLabel().toUpperCase() + " " + memberID);
        }
        memberSince.setText(member_since);
        validThrough.setText(valid_through);
        // This default can be overridden by an "is_MembershipID" field configuration entry.
        if (config.isMemberidHide()) {
            tvMid.setVisibility(View.GONE);
        } else
            tvMid.setVisibility(View.VISIBLE);
        ivProfilePhoto.setOnClickListener(this);
        imgChangeProfileIcon.setOnClickListener(new DialogClick(pos));
        // SelectionClick reads these by page position, so a page built again replaces its
        // entries.
        animatorArray.put(pos, animator);
        imageArray.put(pos, ivProfilePhoto);
        // A final local is captured by the listener because the bannerImage field is replaced when
        // the next page is built.
        final ImageView banner = bannerImage;
        ImageLoader.getInstance().displayImage(listData.get(pos).getCardBanner(), bannerImage, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String s, View view) {
                loadDefaultImage(banner, tvOrgName);
            }

            @Override
            public void onLoadingFailed(String s, View view, FailReason failReason) {
                loadDefaultImage(banner, tvOrgName);
            }

            @Override
            public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                tvOrgName.setVisibility(View.GONE);

            }

            @Override
            public void onLoadingCancelled(String s, View view) {

            }
        });
        // Called right away so the logo or organisation name is in place while the banner loads; a
        // failed load shows it again and a completed load hides the name.
        loadDefaultImage(banner, tvOrgName);
        final LinearLayout llMemberSince = (LinearLayout) view.findViewById(R.id.ll_since);
        final LinearLayout llValidThrough = (LinearLayout) view.findViewById(R.id.llValidThrough);
        // This default can be overridden by an "is_Membersince" field configuration entry.
        if (listData.get(pos).getMembersince().isEmpty()) {
            llMemberSince.setVisibility(View.GONE);
        } else {
            llMemberSince.setVisibility(View.VISIBLE);
        }

        // Paths of five characters or fewer are treated as absent and the logo is hidden.
        if ((listData.get(pos).getRoamLogoPath() != null) && (listData.get(pos).getRoamLogoPath().length() > 5)) {
            ivCardLogo.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(listData.get(pos).getRoamLogoPath(), ivCardLogo);
            ivCardLogo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listData.get(pos).getMembershiplevelID() != null) {
                        Intent intent = new Intent(mContext, ReciprocalActivity.class);
                        intent.putExtra(CALLER_CARD, listData.get(pos).getMembershiplevelID().trim());
                        mContext.startActivity(intent);
                    }
                }
            });
        } else {
            ivCardLogo.setVisibility(View.GONE);
        }


        // Runs last so the field configuration has the final say over visibility and over the
        // name, address and guest text.
        getFieldConfiguration(tvNameTitle, imgBarcode, llMemberSince, llValidThrough, ivExpireLogo, barcodeNumbers, tvType, tvMuseumName, ivCardLogo, bannerImage, tvOrgName, llProfileImage, tvAddress, tvMid, tvNumberOfGuest);

    }

    /**
     * Applies the configuration's per-field rules to one page. Visibility entries take effect as
     * they are read, so if a key repeats the last entry wins; name, address and count flags are
     * only collected and applied after the loop.
     */
    private void getFieldConfiguration(TextView tvNameTitle, ImageView imgBarcode, LinearLayout llMemberSince, LinearLayout llValidThrough, ImageView ivExpireLogo, LetterSpacingTextView barcodeNumbers, TextView tvType, TextView tvMuseumName, ImageView ivCardLogo, ImageView bannerImage, TextView tvOrgName, LinearLayout llProfileImage, TextView tvAddress, TextView tvMid, TextView tvNumberOfGuest) {
        boolean hideCountry = false;
        boolean hideState = false;
        boolean hideCity = false;
        boolean hideZip = false;
        boolean hideFirstName = false;
        boolean hideLastName = false;
        boolean showGuest = false;
        boolean showChild = false;
        // Keys are matched ignoring case. A hide flag is set only by an explicit false, and
        // showGuest or showChild only by an explicit true, so a missing entry leaves a field shown
        // and the counts hidden.
        for (FieldConfiguration fc : config.fieldConfigurations) {
            if (fc.getKey().equalsIgnoreCase("is_FirstName") && fc.getValue() == false) {
                hideFirstName = true;
            }
            if (fc.getKey().equalsIgnoreCase("is_LastName") && fc.getValue() == false) {
                hideLastName = true;
            }
            // When the barcode is shown, the expiry badge is recomputed from record 0 so it
            // matches findTicketViews; when hidden, the badge goes too.
            if (fc.getKey().equalsIgnoreCase("is_barcode")) {
                if (fc.getValue() == false) {
                    imgBarcode.setVisibility(View.GONE);
                    ivExpireLogo.setVisibility(View.GONE);
                } else {
                    imgBarcode.setVisibility(View.VISIBLE);
                    if (listData.size() > 0) {
                        if (!Utility.isExpiredCard(listData.get(0).getValidThroughTimeSpan())) {
                            ivExpireLogo.setVisibility(View.VISIBLE);
                        } else {
                            ivExpireLogo.setVisibility(View.GONE);
                        }
                    }
                }
            }
            if (fc.getKey().equalsIgnoreCase("is_Barcode_Label")) {
                if (fc.getValue() == false) {
                    barcodeNumbers.setVisibility(View.GONE);
                } else {
                    barcodeNumbers.setVisibility(View.VISIBLE);
                }
            }
            if (fc.getKey().equalsIgnoreCase("is_spousename")) {
                if (fc.getValue() == true) {
                }
            }

            if (fc.getKey().equalsIgnoreCase("is_Membersince")) {
                if (fc.getValue() == false) {
                    llMemberSince.setVisibility(View.GONE);
                } else {
                    llMemberSince.setVisibility(View.VISIBLE);
                }
            }
            if (fc.getKey().equalsIgnoreCase("is_Valid_Through")) {
                if (fc.getValue() == false) {
                    llValidThrough.setVisibility(View.GONE);
                } else {
                    llValidThrough.setVisibility(View.VISIBLE);

                }
            }
            if (fc.getKey().equalsIgnoreCase("is_Membershiplevel")) {
                if (fc.getValue() == false) {
                    tvType.setVisibility(View.GONE);

                } else {
                    tvType.setVisibility(View.VISIBLE);
                }
            }
            if (fc.getKey().equalsIgnoreCase("is_Museum_Name")) {
                if (fc.getValue() == false) {
                    tvMuseumName.setVisibility(View.GONE);

                } else {
                    tvMuseumName.setVisibility(View.VISIBLE);
                }
            }
            if (fc.getKey().equalsIgnoreCase("is_Resiporcal")) {
                if (fc.getValue() == false) {
                    ivCardLogo.setVisibility(View.GONE);
                } else {
                    ivCardLogo.setVisibility(View.VISIBLE);
                }
            }
            // Turning the banner on also shows tvOrgName, whatever the banner loading decided.
            if (fc.getKey().equalsIgnoreCase("is_CardBanner")) {
                if (fc.getValue() == false) {
                    bannerImage.setVisibility(View.GONE);
                    tvOrgName.setVisibility(View.GONE);
                } else {
                    bannerImage.setVisibility(View.VISIBLE);
                    tvOrgName.setVisibility(View.VISIBLE);
                }
            }
            if (fc.getKey().equalsIgnoreCase("is_ProfileImage")) {
                if (fc.getValue() == false) {
                    llProfileImage.setVisibility(View.GONE);
                } else {
                    llProfileImage.setVisibility(View.VISIBLE);
                }
            }
            if (fc.getKey().equalsIgnoreCase("is_additionalMessageonCard")) {
                if (fc.getValue() == false) {
                    additionalNote.setVisibility(View.GONE);
                } else {
                    additionalNote.setVisibility(View.VISIBLE);
                }
            }
            if (fc.getKey().equalsIgnoreCase("is_MembershipID")) {
                if (fc.getValue() == false) {
                    tvMid.setVisibility(View.GONE);
                } else {
                    tvMid.setVisibility(View.VISIBLE);
                }
            }
            // The child and guest flags only choose what showChildGuest writes; they do not change
            // the view's visibility.
            if (fc.getKey().equalsIgnoreCase("is_NoofGuest")) {
                if (fc.getValue() == true)
                    showGuest = true;
            }
            if (fc.getKey().equalsIgnoreCase("is_Noofchildren")) {
                if (fc.getValue() == true)
                    showChild = true;
            }
            if (fc.getKey().equalsIgnoreCase("is_Country")) {
                if (fc.getValue() == false) {
                    hideCountry = true;
                }
            }
            if (fc.getKey().equalsIgnoreCase("is_State")) {
                if (fc.getValue() == false) {
                    hideState = true;
                }
            }
            if (fc.getKey().equalsIgnoreCase("is_City")) {
                if (fc.getValue() == false) {
                    hideCity = true;
                }
            }
            if (fc.getKey().equalsIgnoreCase("is_Zip")) {
                if (fc.getValue() == false) {
                    hideZip = true;
                }
            }
        }

        // These read the pos field, so they apply to the page whose build set it.
        setAddress(hideCountry, hideState, hideCity, hideZip, tvAddress);
        setName(hideFirstName, hideLastName, tvNameTitle);
        showChildGuest(showGuest, showChild, tvNumberOfGuest, pos);


    }

    /**
     * Writes the count line from the two flags. With both on, nothing changes if either count is
     * null; if one is blank or not positive, each positive count is written in turn, so a positive
     * guest count replaces a child one. Both positive gives e.g. "<child label> 2,<guest label>
     * 3".
     */
    private void showChildGuest(boolean showGuest, boolean showChild, TextView tvNumberOfGuest, int position) {
        if (showGuest && showChild) {
            // Blank counts are checked before parsing so the blank-branch tests can skip parseInt
            // on an empty string.
            if (listData.get(position).getNoOfChildren() != null && listData.get(position).getNoOfGuest() != null) {
                if (listData.get(position).getNoOfChildren().equals("") || listData.get(position).getNoOfGuest().equals("")) {
                    if ((!listData.get(position).getNoOfChildren().equals("")) && Integer.parseInt(listData.get(position).getNoOfChildren()) > 0) {
                        tvNumberOfGuest.setText(config.getChildCountLabel() + " " + listData.get(pos).getNoOfChildren());
                    }
                    if (!listData.get(position).getNoOfGuest().equals("") && Integer.parseInt(listData.get(position).getNoOfGuest()) > 0) {
                        tvNumberOfGuest.setText(config.getGuestCountLevel() + " " + listData.get(pos).getNoOfGuest());

                    }
                } else if (Integer.parseInt(listData.get(position).getNoOfChildren()) <= 0 || Integer.parseInt(listData.get(position).getNoOfGuest()) <= 0) {
                    if ((listData.get(position).getNoOfChildren() != null) && Integer.parseInt(listData.get(position).getNoOfChildren()) > 0) {
                        tvNumberOfGuest.setText(config.getChildCountLabel() + " " + listData.get(pos).getNoOfChildren());

                    }
                    if ((listData.get(position).getNoOfGuest() != null) && Integer.parseInt(listData.get(position).getNoOfGuest()) > 0) {
                        tvNumberOfGuest.setText(config.getGuestCountLevel() + " " + listData.get(pos).getNoOfGuest());

                    }
                } else {
                    // Both counts are positive here, so they are joined with a comma and no space.
                    tvNumberOfGuest.setText(config.getChildCountLabel() + " " + listData.get(pos).getNoOfChildren() + "," + config.getGuestCountLevel() + " " + listData.get(pos).getNoOfGuest());

                }

            }

        } else {
            // With a single flag the child count is tried first and returns on success; if nothing
            // qualifies the line is cleared.
            if (showChild) {
                if ((listData.get(position).getNoOfChildren() != null) && !listData.get(position).getNoOfChildren().equals("") && Integer.parseInt(listData.get(position).getNoOfChildren()) > 0) {
                    tvNumberOfGuest.setText(config.getChildCountLabel() + " " + listData.get(pos).getNoOfChildren());

                    return;
                }
            }
            if (showGuest) {
                if ((listData.get(position).getNoOfGuest() != null) && !listData.get(position).getNoOfGuest().equals("") && Integer.parseInt(listData.get(position).getNoOfGuest()) > 0) {
                    tvNumberOfGuest.setText(config.getGuestCountLevel() + " " + listData.get(pos).getNoOfGuest());

                    return;
                }
            }
            // Reached when neither flag is set or no permitted count is positive, so any text from
            // findTicketViews is erased.
            tvNumberOfGuest.setText("");
        }

    }

    /**
     * Both shown gives "First Last"; only one shown gives that name alone; both hidden gives an
     * empty title.
     */
    private void setName(boolean hideFirstName, boolean hideLastName, TextView tvNameTitle) {
        String name = "";
        if (hideFirstName == false && hideLastName == false) {
            name = listData.get(pos).getFirstName() + " " + listData.get(pos).getLastName();
        } else {
            if (hideFirstName == false) {
                name = listData.get(pos).getFirstName();
            }
            if (hideLastName == false) {
                name = listData.get(pos).getLastName();
            }
        }
        tvNameTitle.setText(name);
    }

    /**
     * Rebuilds the address with the hide flags. All shown gives "Austin,TX 78701" for Austin, TX
     * and 78701; when the state text contains the city only the state is kept.
     */
    private void setAddress(boolean hideCountry, boolean hideState, boolean hideCity, boolean hideZip, TextView tvAddress) {
        String city = listData.get(pos).getCity();
        String state = listData.get(pos).getState();
        // The merge rule applies only when city and state are both visible.
        if (hideCity == false && hideState == false) {
            if (!state.contains(city)) {
                city = city + "," + state;
            } else {
                city = state;
            }
        } else {
            if (hideCity == true) {
                city = "";
            }
            if (hideState == true) {
                state = "";
            }
            // With a part hidden the rest is joined with no separator, e.g. hidden city and state
            // "TX" give "TX".
            city = city + state;
        }
        if (hideZip == false) {
            String zip = listData.get(pos).getZip();
            city = city + " " + zip;
        }
        tvAddress.setText(city);
    }

    /**
     * Sets the banner height to 0.62 of its layout width, e.g. width 1000 gives height 620. It
     * acts on the banner of the most recently built page only.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        final double scaleFactor = 0.62;
        ViewGroup.LayoutParams params = bannerImage.getLayoutParams();
        params.height = (int) (params.width * scaleFactor);
        bannerImage.setLayoutParams(params);
    }

    /**
     * Pages are keyed by their own root view, as returned from instantiateItem.
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:

                break;
        }

    }

    /**
     * Opens the photo source dialog for one page; its position is stored so the chosen option
     * reports back to the right page.
     */
    class DialogClick implements View.OnClickListener {
        private int pos;

        public DialogClick(int pos) {
            this.pos = pos;
        }

        @Override
        public void onClick(View v) {
            // The dialog goes in a shared field that SelectionClick dismisses, so only the most
            // recently opened dialog is reachable.
            dialogSelection = Utility.initializeDialog(mContext, R.layout.selection_prof_pic);
            TextView tvGallery = (TextView) dialogSelection.findViewById(R.id.pick_gallery);
            TextView tvCamera = (TextView) dialogSelection.findViewById(R.id.pick_camera);
            TextView tvFB = (TextView) dialogSelection.findViewById(R.id.pick_fb);
            tvGallery.setOnClickListener(new SelectionClick(pos));
            tvCamera.setOnClickListener(new SelectionClick(pos));
            tvFB.setOnClickListener(new SelectionClick(pos));
            Utility.setscreen(dialogSelection);
            dialogSelection.show();
        }
    }

    /**
     * Hands the chosen photo source to the listener with this page's animator and photo view,
     * looked up by position in the arrays filled in findTicketViews.
     */
    class SelectionClick implements View.OnClickListener {
        private int pos;

        public SelectionClick(int pos) {
            this.pos = pos;
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                // Gallery is reported as source 1 and camera as 2, both with the network flag
                // false.
                case R.id.pick_gallery:
                    dialogSelection.dismiss();
                    positionListener.setPosition(pos, animatorArray.get(pos), imageArray.get(pos), false, 1);
                    break;
                case R.id.pick_camera:
                    dialogSelection.dismiss();
                    positionListener.setPosition(pos, animatorArray.get(pos), imageArray.get(pos), false, 2);
                    break;
                case R.id.pick_fb:
                    dialogSelection.dismiss();
                    // The third source is reported as 3 with the flag true, and only when a
                    // network is available; otherwise an alert is shown and the listener is not
                    // called.
                    if (Utility.isNetworkAvailable(mContext)) {
                        positionListener.setPosition(pos, animatorArray.get(pos), imageArray.get(pos), true, 3);
                    } else {
                        Utility.showAlertDialog(mContext, mContext.getResources().getString(R.string.msg_no_internet));
                    }
                    break;
                default:
                    break;
            }

        }
    }

    /**
     * Shows the configuration's logo from the CustomGrid cache when present and hides the text;
     * otherwise it shows the organisation name as text instead. Any exception is printed and
     * ignored.
     */
    private void loadDefaultImage(ImageView defaultImageView, TextView tvOrgName) {
        try {
            // The cache key is the image path and logo name joined by a slash.
            Bitmap bitmap = getBitmapFromMemCache(config.getImagePath() + "/" + config.getLogo());
            if (bitmap != null) {
                tvOrgName.setVisibility(View.GONE);
                defaultImageView.setImageBitmap(bitmap);
            } else {
                tvOrgName.setVisibility(View.VISIBLE);

                tvOrgName.setText(config.getName());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the service for the images of every member listed in allConstituentIds, but only the
     * image matching constituentId is applied, to the given view. The call is asynchronous, so the
     * view may already be showing another record if the page was recycled.
     */
    private void getConstituentImage(String org_key, List<String> allConstituentIds, ImageView imageView, String constituentId) {
        ConstituentImageRequest constituentImageRequest = new ConstituentImageRequest();
        constituentImageRequest.setOrganisation_key(org_key);
        constituentImageRequest.setContituentIds(allConstituentIds);
        // enqueue runs the call off the main thread, and Retrofit on Android delivers the callback
        // on the main thread, so the view can be updated inside it.
        Call<MyResponse> call = Utility.callRetrofit3().getConstituentImage(constituentImageRequest);
        call.enqueue(new Callback<MyResponse>() {
            @Override
            public void onResponse(Call<MyResponse> call, Response<MyResponse> response) {
                // Only HTTP 200 with a success flag is used; other codes and empty matches leave
                // the current image, and exceptions while reading the body are printed.
                if (response.code() == 200) {
                    try {
                        MyResponse constituentImgResponse = response.body();
                        if (constituentImgResponse.getSuccess()) {
                            List<ConstituentImage> list = constituentImgResponse.getConstituentImages();
                            for (ConstituentImage image : list) {
                                // IDs are compared ignoring case, and the loop returns at the
                                // first match, so a repeated ID uses its first image.
                                if (image.getConstituentID().equalsIgnoreCase(constituentId)) {
                                    loadProfileImage(getBitmap(image.getImageData()), imageView, org_key, constituentId);
                                    Bitmap bitmap = getBitmap(image.getImageData());
                                    if (bitmap != null) {
                                        imageView.setImageBitmap(bitmap);
                                        // The static map is only updated when decoding succeeds,
                                        // so a bad image never replaces a good cached one.
                                        cacheImage.put(constituentId, bitmap);
                                    }
                                    return;
                                }
                            }
                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<MyResponse> call, Throwable t) {
                // Network failures are only logged; the view keeps whatever image it had.
                Log.d("error", "onFailure: " + t.getMessage());
            }
        });
    }

    /**
     * Strings shorter than 10 characters or null are treated as no image; bad Base64 or non-image
     * bytes also give null, since exceptions are caught here.
     */
    private Bitmap getBitmap(String imageData) {
        Bitmap bitmap = null;
        try {
            if (imageData != null && imageData.length() >= 10) {
                byte[] decodedBytes = Base64.decode(imageData, Base64.DEFAULT);
                bitmap = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Puts the bitmap in the adapter's LRU cache under the constituent ID through
     * addBitmapToMemoryCache.
     */
    private void loadProfileImage(Bitmap bitmap, ImageView imageView, String org_key, String constituentId) {
        addBitmapToMemoryCache(constituentId, bitmap);
    }

    /**
     * Collects the constituent ID of every record in list order, keeping duplicates and nulls; an
     * exception while iterating returns the IDs gathered so far.
     */
    private List<String> getAllConstituentId() {
        List<String> list = new ArrayList<>();
        try {
            for (MemberInfo memberInfo : listData) {
                list.add(memberInfo.getConstituentID());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Skips the put when the ID, the bitmap or the cache is null, since LruCache rejects null keys
     * and values.
     */
    public void addBitmapToMemoryCache(String id, Bitmap bitmap) {
        if (id != null && mMemoryCache != null && bitmap != null) {
            mMemoryCache.put(id, bitmap);
            Log.i("" + this, "getView key " + id);
        }
    }

    /**
     * Sizes the LRU cache to one eighth of the heap limit, measured in KiB.
     */
    private void configCache() {
        final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
        // Example: a 256 MiB heap limit is 262144 KiB, giving a 32768 KiB cache.
        final int cacheSize = maxMemory / 8;
        mMemoryCache = new LruCache<String, Bitmap>(cacheSize) {

            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                // Measured in KiB to match the cache size, e.g. a 1000 by 1000 ARGB_8888 bitmap of
                // 4,000,000 bytes counts as 3906.
                return bitmap.getByteCount() / 1024;
            }
        };
    }

    /**
     * Reads this adapter's own LRU cache, filled by the profile image callback, unlike
     * getBitmapFromMemCache, which reads the cache owned by CustomGrid.
     */
    public Bitmap getBitmapFromMemCache2(String key) {
        return mMemoryCache.get(key);
    }

}
