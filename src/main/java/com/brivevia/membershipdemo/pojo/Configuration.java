/*
 * Gson fills this from one institution's JSON, mapping each wire key to a field through
 * @SerializedName. The getters return values as received, except getNotificationFrequency, which
 * splits its text into a list. The object travels between screens as a Parcelable by turning the
 * whole object into one JSON string and parsing it back with the same annotations, so nested lists
 * come through without field-by-field parcel code.
 */
package com.brivevia.membershipdemo.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * One institution of the configuration list (the "Result" entries that pojo/v2/ConfigurationV2
 * documents). itemIndex, location and favorite are not on the wire: MemberParser and the home
 * screen set them.
 */
public class Configuration implements Parcelable {
    /**
     * Every text value stays a String as sent, coordinates and amounts included; nothing here
     * checks or parses them.
     */
    @SerializedName("mid")
    private String mid;
    @SerializedName("name")
    private String name;
    @SerializedName("description")
    private String description;
    @SerializedName("museum_status")
    private String museumStatus;
    @SerializedName("color_code")
    private String colorCode;
    @SerializedName("logo")
    private String logo;
    @SerializedName("imagepath")
    private String imagePath;
    @SerializedName("banner_image")
    private String bannerImage;
    @SerializedName("card_image")
    private String cardImage;
    @SerializedName("card_banner_image")
    private String cardBannerImage;
    @SerializedName("address")
    private String address;
    @SerializedName("email")
    private String email;
    @SerializedName("contact_number")
    private String contactNumber;
    @SerializedName("contact_ext")
    private String contact_ext;
    @SerializedName("lat")
    private String lat;
    /**
     * The wire key is "lang". Renaming the field keeps the format, but changing the annotation
     * breaks parsing of server replies.
     */
    @SerializedName("lang")
    private String lng;
    @SerializedName("search_type")
    private String searchType;
    @SerializedName("page_link")
    private String pageLink;
    /**
     * Mapped from "page_link_label" by the annotation alone, whatever the field is called.
     */
    @SerializedName("page_link_label")
    private String pageLinkLevel;
    @SerializedName("page_link1")
    private String page_link1;
    @SerializedName("page_link2")
    private String page_link2;
    @SerializedName("page_link_label1")
    private String page_link_label1;
    @SerializedName("page_link_label2")
    private String page_link_label2;
    @SerializedName("RenewLink")
    private String renewLink;
    @SerializedName("language_id")
    private String languageId;
    /**
     * The wire key "keyboard" feeds this field only through the annotation.
     */
    @SerializedName("keyboard")
    private String keybord;
    @SerializedName("pass_search_type")
    private String passSearchType;
    @SerializedName("barcode_member_type")
    private String barcode_member_type;
    @SerializedName("child_count_label")
    private String childCountLabel;
    @SerializedName("guest_count_label")
    private String guestCountLevel;
    @SerializedName("DonationAmounts")
    private String donationAmounts;
    /**
     * Gson leaves a boolean false when its key is absent, so each boolean from here down to
     * IsAddressLine reads as off for an institution that omits it.
     */
    @SerializedName("IsMemberidHide")
    private boolean memberidHide;
    @SerializedName("IsNotification")
    private boolean notification;
    @SerializedName("IsfloorPlan")
    private boolean floorPlan;
    @SerializedName("Isfaq")
    private boolean faq;
    @SerializedName("Ispagelink")
    private boolean pageLinkShow;
    @SerializedName("IsShow1")
    private boolean show1;
    @SerializedName("IsShow2")
    private boolean show2;
    @SerializedName("IsProfilePhoto")
    private boolean profilePhoto;
    @SerializedName("ProfileImageFromApi")
    private boolean profileImageFromApi;
    @SerializedName("isSponsor")
    private boolean sponser;
    @SerializedName("isCoupons")
    private boolean coupon;
    @SerializedName("isTickets")
    private boolean ticket;
    @SerializedName("IsShowNoofGuest")
    private boolean guestCount;
    @SerializedName("IsChildCount")
    private boolean childCount;
    @SerializedName("IsReciprocal")
    private boolean reciprocal;
    @SerializedName("IsTransactionBuy")
    private boolean transactionBuy;
    @SerializedName("IsTransactionGift")
    private boolean transactionGift;
    @SerializedName("IsTransactionRenew")
    private boolean transactionRenew;
    @SerializedName("IsTransactionDonate")
    private boolean transactionDonate;
    @SerializedName("ShowAddToWalletButton")
    private boolean showAddToWalletButton;
    @SerializedName("PassPurposeStatus")
    private boolean passPurposeStatus;
    @SerializedName("IsBenefitBtnShow")
    private boolean benefitBtnShow;
    /**
     * This one is an int, so the server must send a number; a JSON true here makes Gson throw, and
     * a missing key leaves 0.
     */
    @SerializedName("IsImgCentrAlign")
    private int isImgCentrAlign;
    @SerializedName("IsAddressLine")
    private boolean isAddressLine;
    /**
     * The lists stay null, not empty, when their key is missing from the reply.
     */
    @SerializedName("languages")
    private List<Language> languageList;
    @SerializedName("device_details")
    private List<DeviceDetails> deviceDetailsList;
    /**
     * Kept as the raw comma separated text; getNotificationFrequency parses it on each call.
     */
    @SerializedName("NotificationFrequency")
    private String notificationFrequency;
    /**
     * Public and without a getter, so callers read the list directly; it is null when absent.
     */
    @SerializedName("fieldConfiguration")
    public List<FieldConfiguration> fieldConfigurations;

    /**
     * Gson also reads these if the JSON has keys itemIndex, location and favorite, which lets them
     * survive the parcel round trip; from a server reply they start as 0, 0.0 and false.
     */
    private int itemIndex;
    private double location;
    private boolean favorite;

    /**
     * Getters return fields as stored, with null for any string whose key was absent.
     */
    public String getMid() {
        return mid;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getMuseumStatus() {
        return museumStatus;
    }

    public String getColorCode() {
        return colorCode;
    }

    public String getLogo() {
        return logo;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getBannerImage() {
        return bannerImage;
    }

    public String getCardImage() {
        return cardImage;
    }

    public String getCardBannerImage() {
        return cardBannerImage;
    }

    public String getAddress() {
        return address;
    }

    public String getEmail() {
        return email;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public String getContact_ext() {
        return contact_ext;
    }

    /**
     * Returned as text, null when the key was absent, so callers parse it to a number themselves.
     */
    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public String getSearchType() {
        return searchType;
    }

    public String getPageLink() {
        return pageLink;
    }

    public String getPageLinkLevel() {
        return pageLinkLevel;
    }

    public String getPage_link1() {
        return page_link1;
    }

    public String getPage_link2() {
        return page_link2;
    }

    public String getPage_link_label1() {
        return page_link_label1;
    }

    public String getPage_link_label2() {
        return page_link_label2;
    }

    public String getRenewLink() {
        return renewLink;
    }

    public String getLanguageId() {
        return languageId;
    }

    public String getKeybord() {
        return keybord;
    }

    public String getPassSearchType() {
        return passSearchType;
    }

    public String getBarcode_member_type() {
        return barcode_member_type;
    }

    public String getChildCountLabel() {
        return childCountLabel;
    }

    public String getGuestCountLevel() {
        return guestCountLevel;
    }

    public String getDonationAmounts() {
        return donationAmounts;
    }

    public boolean isMemberidHide() {
        return memberidHide;
    }

    public boolean isNotification() {
        return notification;
    }

    public boolean isFloorPlan() {
        return floorPlan;
    }

    public boolean isFaq() {
        return faq;
    }

    public boolean isPageLink() {
        return pageLinkShow;
    }

    public boolean isShow1() {
        return show1;
    }

    public boolean isShow2() {
        return show2;
    }

    public boolean isProfilePhoto() {
        return profilePhoto;
    }

    public boolean isProfileImageFromApi() {
        return profileImageFromApi;
    }

    public boolean isSponser() {
        return sponser;
    }

    public boolean isCoupon() {
        return coupon;
    }

    public boolean isTicket() {
        return ticket;
    }

    public boolean isGuestCount() {
        return guestCount;
    }

    public boolean isChildCount() {
        return childCount;
    }

    public boolean isReciprocal() {
        return reciprocal;
    }

    public boolean isTransactionBuy() {
        return transactionBuy;
    }

    public boolean isTransactionGift() {
        return transactionGift;
    }

    public boolean isTransactionRenew() {
        return transactionRenew;
    }

    public boolean isTransactionDonate() {
        return transactionDonate;
    }

    public boolean isShowAddToWalletButton() {
        return showAddToWalletButton;
    }

    public boolean isPassPurposeStatus() {
        return passPurposeStatus;
    }

    public boolean isBenefitBtnShow() {
        return benefitBtnShow;
    }

    /**
     * Returns the int as sent, or 0 when the key was missing.
     */
    public int getIsImgCentrAlign() {
        return isImgCentrAlign;
    }

    public boolean getIsAddressLine() {
        return isAddressLine;
    }

    public List<Language> getLanguageList() {
        return languageList;
    }

    public List<DeviceDetails> getDeviceDetailsList() {
        return deviceDetailsList;
    }

    /** The comma separated NotificationFrequency as a list of day counts. */
    public List<String> getNotificationFrequency() {
        // Blank text returns an empty list; splitting it would instead give one element holding
        // that blank text.
        if (notificationFrequency == null || notificationFrequency.trim().isEmpty()) {
            return new ArrayList<>();
        }
        // Spaces around commas are dropped and trailing empty parts removed, so "7, 3 ,1," gives
        // [7, 3, 1]. Spaces at the very start or end of the text stay, so " 7" keeps its space.
        // Each call returns a new list the caller may change.
        return new ArrayList<>(Arrays.asList(notificationFrequency.split("\\s*,\\s*")));
    }

    public int getItemIndex() {
        return itemIndex;
    }

    public void setItemIndex(int itemIndex) {
        this.itemIndex = itemIndex;
    }

    /**
     * Holds only what setLocation stored, 0.0 before any call.
     */
    public double getLocation() {
        return location;
    }

    public void setLocation(double location) {
        this.location = location;
    }

    /**
     * A local flag, false until setFavorite is called or a parcel carries it back.
     */
    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    // The parcel carries the entry as its JSON plus the fields that are not on the wire.
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Gson writes every non-transient field, nested lists included, under its wire name or its
        // field name.
        dest.writeString(new Gson().toJson(this));
    }

    @Override
    public int describeContents() {
        // A value of 0 means the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Android finds this static CREATOR by name to rebuild the object, and it must read exactly
     * the one string that writeToParcel wrote.
     */
    public static final Creator<Configuration> CREATOR = new Creator<Configuration>() {
        @Override
        public Configuration createFromParcel(Parcel in) {
            // Parsing goes through the same annotations as writing, so each field lands back where
            // it started.
            return new Gson().fromJson(in.readString(), Configuration.class);
        }

        @Override
        public Configuration[] newArray(int size) {
            // Returns an array of nulls for the framework to fill.
            return new Configuration[size];
        }
    };
}
