/*
 * Shows a member's cards in a ViewPager, one page per MemberInfo, built from the
 * ticket_popup_expired layout. The constructor reads the saved clicked_member index, takes that
 * Configuration for colours, fonts, banner URL and visibility switches, and looks up the localized
 * "member since" and "valid through" labels. instantiateItem inflates each page and fills it in
 * findTicketViews. That method also stores the page's ViewAnimator and profile ImageView by
 * position in two SparseArrays. Tapping the profile-change icon opens a picker dialog through
 * DialogClick, and each choice in it, handled by SelectionClick, reports that page's position and
 * views to the SetCardPosition listener.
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
import android.util.Base64;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.zxing.BarcodeFormat;
import com.brivevia.membershipdemo.R;
import com.brivevia.membershipdemo.activities.ReciprocalActivity;
import com.brivevia.membershipdemo.interfaces.SetCardPosition;
import com.brivevia.membershipdemo.membership.MemberInfo;
import com.brivevia.membershipdemo.membership.MemberParser;
import com.brivevia.membershipdemo.methods.LetterSpacingTextView;
import com.brivevia.membershipdemo.methods.MuseumDemoPreference;
import com.brivevia.membershipdemo.methods.MyLanguage;
import com.brivevia.membershipdemo.methods.Utility;
import com.brivevia.membershipdemo.pojo.Configuration;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.xiaopan.barcodescanner.EncodeUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class CardAdapterExpired extends PagerAdapter implements ViewTreeObserver.OnWindowFocusChangeListener, View.OnClickListener {

    /**
     * Keyed by page position and filled in findTicketViews; SelectionClick reads it back to give
     * the listener the animator of the page that opened the dialog.
     */
    SparseArray<ViewAnimator> animatorArray = new SparseArray<>();
    /**
     * Overwritten by every page built, so it holds the banner of the most recently instantiated
     * page, which is the one onWindowFocusChanged resizes.
     */
    ImageView bannerImage;
    private Context mContext;
    private ArrayList<MemberInfo> listData;
    /**
     * Set to the position most recently built; ViewPager also builds pages next to the visible
     * one, so this need not be the page on screen.
     */
    private int pos;
    private LayoutInflater inflater;
    /**
     * Shared by DialogClick, which creates a new dialog on each tap, and SelectionClick, which
     * dismisses whichever dialog was stored last.
     */
    private Dialog dialogSelection;
    private SetCardPosition positionListener;
    private transient Typeface faceheader, faceRegular, typeface;
    MuseumDemoPreference preferences;
    int clickedMember;
    Configuration config;
    String cardUrl;
    private String language;
    private Map<String, JSONObject> languageMap;
    private String member_since;
    private String valid_through;
    SparseArray<ImageView> imageArray = new SparseArray<>();

    public CardAdapterExpired(Context context, ArrayList<MemberInfo> memberInfos, SetCardPosition positionListener) {
        super();
        mContext = context;
        listData = memberInfos;
        this.positionListener = positionListener;
        animatorArray.clear();
        imageArray.clear();
        faceheader = Utility.setFaceTypeHeader(mContext);
        faceRegular = Typeface.createFromAsset(context.getAssets(), "fonts/Raleway-Medium.ttf");
        typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Raleway-Regular.ttf");

        preferences = MuseumDemoPreference.getInstance(mContext);
        // The saved index selects the Configuration below; the default of -1 is not a valid index
        // into the parsed list, so this relies on a member having been chosen first.
        clickedMember = preferences.getInt("clicked_member", -1);
        List<Configuration> configList = MemberParser.parsConfig(mContext);
        config = configList.get(clickedMember);
        // Every page loads the same banner: the configuration's image path and banner file name
        // joined with "/".
        cardUrl = config.getImagePath() + "/" + config.getCardBannerImage();

        SharedPreferences sharedPreferences = mContext.getSharedPreferences("language shared preference", Context.MODE_PRIVATE);
        // The chosen language is stored per configuration under its mid; when none is stored this
        // is "", which keeps the plain "title" key below.
        language = sharedPreferences.getString(configList.get(clickedMember).getMid(), "");
        languageMap = MyLanguage.getInstance().getMyLanguage(mContext);
        // Picks the JSON key to read: for a stored language "fr" the key becomes "title_fr", and
        // with no language it stays "title".
        String title = "title";
        if (!language.equalsIgnoreCase("")) {
            title += "_" + language;
        }
        // If either key is absent the JSONException is only logged, and the label stays null;
        // setText(null) then shows an empty label.
        try {
            member_since = languageMap.get("member_since").getString(title);
            valid_through = languageMap.get("valid_through").getString(title);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Encodes the value as a CODE_39 barcode; height comes before width here, the reverse of the
     * encode call's order. Any failure is logged and gives null, which leaves the ImageView empty.
     */
    private static Bitmap getBarcodeBitmap(String value, int height, int width) {
        Bitmap barcode = null;
        try {
            barcode = EncodeUtils.encode(value, BarcodeFormat.CODE_39, null, width, height, null, null, null);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return barcode;
    }

    public static Bitmap decodeBase64(String input) {
        // Input that is not valid Base64 throws, and bytes that are not an image make
        // decodeByteArray return null.
        byte[] decodedByte = Base64.decode(input, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(decodedByte, 0, decodedByte.length);
    }

    @Override
    public int getCount() {
        return listData.size();
    }

    /**
     * The key object is the page view itself, returned by instantiateItem, so identity comparison
     * is enough; the cast requires the layout's root to be a LinearLayout.
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == ((LinearLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        pos = position;
        inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with attachToRoot false so the view can be added to the pager explicitly below
        // and returned as the page key.
        View itemView = inflater.inflate(R.layout.ticket_popup_expired, container, false);
        findTicketViews(itemView, position);
        ((ViewPager) container).addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((LinearLayout) object);

    }

    /**
     * Fills one page from listData at position and the shared config. It also registers the page's
     * click handlers and records its animator and profile image for later callbacks.
     */
    private void findTicketViews(View view, int position) {

        ImageView barcodeImage = view.findViewById(R.id.barcode_image);
        ImageView expireImage = view.findViewById(R.id.iv_expire_logo);
        ImageView cardLogo = view.findViewById(R.id.ivCardLogo);


        if (listData.size() > 0) {
            // The expiry flag is read from the first member for every page. "1" shows the expired
            // logo and leaves the card logo without a click handler. Any other value hides it and
            // lets the logo open ReciprocalActivity with this page's membership level ID.
            if (listData.get(0).getIsExpire().trim().equals("1")) {
                expireImage.setVisibility(View.VISIBLE);
            } else {
                expireImage.setVisibility(View.GONE);
                cardLogo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, ReciprocalActivity.class);
                        intent.putExtra(CardAdapter.CALLER_CARD, (listData.get(position).getMembershiplevelID().trim()));
                        mContext.startActivity(intent);
                    }
                });
            }
        }
        ImageView profPic = view.findViewById(R.id.profile_pic);
        ImageView imgProfChange = view.findViewById(R.id.img_prof_change);
        // The configuration's colour code tints the icon, the address text and the type label;
        // Color.parseColor throws IllegalArgumentException if the code can't be parsed.
        imgProfChange.setColorFilter(Color.parseColor(config.getColorCode()), PorterDuff.Mode.SRC_ATOP);
        LinearLayout profLayout = view.findViewById(R.id.prof_layout);
        // When profile photos are turned off, both the change icon and the whole profile block are
        // removed from the layout.
        if (config.isProfilePhoto()) {
            imgProfChange.setVisibility(View.VISIBLE);
            profLayout.setVisibility(View.VISIBLE);
        } else {
            imgProfChange.setVisibility(View.GONE);
            profLayout.setVisibility(View.GONE);

        }
        TextView cardholderName = view.findViewById(R.id.cardholder_name);
        TextView cardholderAddress = view.findViewById(R.id.cardholder_address);
        cardholderAddress.setTextColor(Color.parseColor(config.getColorCode()));
        TextView memberSince = view.findViewById(R.id.member_since);
        TextView memberSinceVal = view.findViewById(R.id.member_since_val);
        TextView validThrough = view.findViewById(R.id.valid_through);
        TextView validThroughVal = view.findViewById(R.id.valid_through_val);
        TextView cardholderMid = view.findViewById(R.id.cardholder_mid);
        LinearLayout dateLayout = view.findViewById(R.id.llDate);
        bannerImage = (ImageView) view.findViewById(R.id.static_image);
        ImageView iv = (ImageView) view.findViewById(R.id.ivLogo);
        ViewAnimator viewAnimator = (ViewAnimator) view.findViewById(R.id.animator);
        LetterSpacingTextView museumName = (LetterSpacingTextView) view.findViewById(R.id.museum_name);
        LetterSpacingTextView barcodeNumbers = (LetterSpacingTextView) view.findViewById(R.id.barcode_numbers);
        TextView textType = view.findViewById(R.id.text_type);
        textType.setBackgroundColor(Color.parseColor(config.getColorCode()));

        cardholderName.setTypeface(faceheader, Typeface.BOLD);
        cardholderAddress.setTypeface(faceRegular);
        memberSince.setTypeface(typeface);
        memberSinceVal.setTypeface(typeface);
        validThrough.setTypeface(typeface);
        validThroughVal.setTypeface(typeface);
        museumName.setSpacing(0);
        museumName.setText(config.getName().toUpperCase());
        museumName.setTypeface(faceRegular);
        textType.setTypeface(faceRegular);
        barcodeNumbers.setSpacing(1f);
        memberSince.setAllCaps(true);
        validThrough.setAllCaps(true);

        barcodeNumbers.setText(listData.get(position).getConstituentID() + "");

        cardholderName.setText(listData.get(position).getFirstName() + " " + listData.get(position).getLastName());
        // Selecting the TextView lets a marquee-style ellipsize scroll a long name.
        cardholderName.setSelected(true);
        String city = listData.get(position).getCity();
        String state = listData.get(position).getState();
        // The city is only shown when the state text doesn't already contain it
        if (!state.contains(city))
            city = city + ",";
        else
            city = "";
        // With city "Austin", state "TX" and zip "78701" this gives "Austin,TX 78701"; with state
        // "Austin TX" the city is dropped and it gives "Austin TX 78701".
        String address = city + state + " " + listData.get(position).getZip();
        cardholderAddress.setText(address);


        // The member-since time span is turned into a timestamp and then formatted by the two
        // Utility helpers; valid-through below goes through the same path with its commas removed.
        memberSinceVal.setText(Utility.convertTimestampToDateForMember(Utility.getDateToTimestampOld(listData.get(position).getMemberSinceTimeSpan())));
        memberSince.setText(member_since);
        validThrough.setText(valid_through);

        // An empty profile image string shows the bundled avatar; otherwise Utility loads the URL
        // into profPic, using this page's ViewAnimator.
        if (listData.get(position).getProfileImage().equals("")) {
            profPic.setImageResource(R.drawable.avatar_icon);
        } else {
            Utility.showImageFromUrl(listData.get(position).getProfileImage(), profPic, viewAnimator);
        }

        validThroughVal.setText(Utility.convertTimestampToDateForMember(Utility.getDateToTimestampOld(listData.get(position).getValidThroughTimeSpan())).replace(",", ""));
        // The "40 Below" check and its level text come from the first member; e.g. level "Family"
        // becomes "Family/40 BELOW". Other pages show their own level.
        if (listData.get(0).getMembershipleveltype().equals("40 Below")) {
            textType.setText(listData.get(0).getMembershiplevel() + "/40 BELOW");
        } else {
            textType.setText(listData.get(position).getMembershiplevel());
        }
        if (Utility.isTablet(mContext)) {
            // The barcode is drawn 80 dp high and 550 dp wide, converted to pixels for this
            // screen.
            barcodeImage.setImageBitmap(getBarcodeBitmap(listData.get(position).getConstituentID(), (int) Utility.convertDPtoPixel(mContext, 80), (int) Utility.convertDPtoPixel(mContext, 550)));
        } else {
            barcodeImage.setImageBitmap(getBarcodeBitmap(listData.get(position).getConstituentID(), (int) Utility.convertDPtoPixel(mContext, 80), (int) Utility.convertDPtoPixel(mContext, 550)));
        }
        cardholderMid.setTypeface(typeface);
        // Shows the upper-cased search type and the membership ID; hiding uses INVISIBLE, so the
        // line still takes its space.
        cardholderMid.setText(config.getSearchType().toUpperCase() + " " + listData.get(position).getMembershipID());
        if (config.isMemberidHide())
            cardholderMid.setVisibility(View.INVISIBLE);
        else cardholderMid.setVisibility(View.VISIBLE);
        profPic.setOnClickListener(this);

        // The page position is fixed in the handler so the dialog's choices report this page even
        // after others are built.
        imgProfChange.setOnClickListener(new DialogClick(position));
        // Both are keyed by page position and read by SelectionClick at pos, so a page built
        // again replaces its entries.
        animatorArray.put(position, viewAnimator);
        imageArray.put(position, profPic);
        ImageLoader.getInstance().displayImage(cardUrl,bannerImage);

        LinearLayout sinceMember = view.findViewById(R.id.ll_since);
        // The since-row depends on the separate getMembersince text, not on the time span
        // formatted above.
        if (listData.get(position).getMembersince().isEmpty()) {
            sinceMember.setVisibility(View.GONE);
        } else {
            sinceMember.setVisibility(View.VISIBLE);
        }
        ImageLoader.getInstance().displayImage(listData.get(position).getRoamLogoPath(), cardLogo);


    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Keeps the banner at a 0.62 height-to-width ratio, e.g. a width of 1000 px gives a height
        // of 620 px.
        ViewGroup.LayoutParams params = bannerImage.getLayoutParams();
        params.height= (int) (params.width * 0.62);
        bannerImage.setLayoutParams(params);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        }

    }

    /**
     * Opens the profile-picture picker for one page; each of the three options gets its own
     * SelectionClick carrying the same position.
     */
    class DialogClick implements View.OnClickListener {
        private int pos;

        public DialogClick(int pos) {
            this.pos = pos;
        }

        @Override
        public void onClick(View view) {
            dialogSelection = Utility.initializeDialog(mContext, R.layout.selection_prof_pic);
            TextView pickGallery = dialogSelection.findViewById(R.id.pick_gallery);
            TextView pickCamera = dialogSelection.findViewById(R.id.pick_camera);
            TextView pickFacebook = dialogSelection.findViewById(R.id.pick_fb);

            pickGallery.setOnClickListener(new SelectionClick(pos));
            pickCamera.setOnClickListener(new SelectionClick(pos));
            pickFacebook.setOnClickListener(new SelectionClick(pos));

            Utility.setscreen(dialogSelection);
            dialogSelection.show();
        }
    }

    class SelectionClick implements View.OnClickListener {
        private int pos;

        public SelectionClick(int pos) {
            this.pos = pos;
        }

        @Override
        public void onClick(View v) {
            // Each choice dismisses the dialog first, then calls setPosition with the stored
            // animator and image for pos. Gallery passes code 1 and camera code 2, both with
            // false. Facebook passes code 3 with true, but only when a network is available;
            // otherwise a no-internet alert is shown.
            switch (v.getId()) {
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
                    if (Utility.isNetworkAvailable(mContext)) {
                        positionListener.setPosition(pos, animatorArray.get(pos), imageArray.get(pos), true, 3);
                    } else
                        Utility.showAlertDialog(mContext, mContext.getResources().getString(R.string.msg_no_internet));
                    break;
            }
        }
    }

}
