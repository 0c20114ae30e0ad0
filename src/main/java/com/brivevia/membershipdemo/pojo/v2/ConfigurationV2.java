/*
 * Describes the JSON body of a configuration reply so that Gson can turn it into Java objects and
 * back. A wrapper carries Message, StatusCode and a Response object. Response holds a Result list
 * of records and a labelntext list. Each record nests its own lists of field switches, page links
 * and languages. No method computes anything: Gson writes and reads the private fields directly by
 * reflection, matching JSON keys through each @SerializedName, while application code works
 * through the plain getters and setters. Every object is mutable and unsynchronised, and list
 * getters hand out the list the object holds, so one reader's change is seen by every holder of
 * that instance.
 */
package com.brivevia.membershipdemo.pojo.v2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson creates this wrapper through its implicit no-argument constructor and then fills only the
 * keys present in the JSON. Any absent key keeps the Java default: null for the object and string
 * fields, 0 for the status code.
 */
public class ConfigurationV2 {
    /**
     * Stays null when the reply has no "Response" key or carries JSON null there, so callers must
     * check it before calling getResult() on it. Key matching is exact and case-sensitive, so a
     * key spelled "response" would leave this field null without any error.
     */
    @Expose
    @SerializedName("Response")
    private ConfigurationV2.ResponseEntity response;
    /**
     * Kept exactly as the JSON text. It is null when the key is missing; nothing here turns it
     * into a default message.
     */
    @Expose
    @SerializedName("Message")
    private String message;
    /**
     * A missing key or a JSON null leaves 0, because Gson does not write null into a primitive
     * field, so 0 cannot tell an absent code from a real 0. A quoted number such as "200" is still
     * read as 200. A fraction such as 200.5, or a value beyond int range, makes Gson throw
     * JsonSyntaxException and abandons the whole parse.
     */
    @Expose
    @SerializedName("StatusCode")
    private int statusCode;

    /**
     * Returns the held object itself, so changes made through the returned reference show up in
     * this wrapper too.
     */
    public ConfigurationV2.ResponseEntity getResponse() {
        return response;
    }

    /**
     * Replaces the reference only; nothing is validated, and passing null is accepted and later
     * read back as null.
     */
    public void setResponse(ConfigurationV2.ResponseEntity response) {
        this.response = response;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    /**
     * Declared static so that Gson can construct it without an enclosing ConfigurationV2 instance.
     * Both lists start as null, and Gson only assigns a list when the matching key is present.
     */
    public static class ResponseEntity {
        /**
         * For a List-typed field Gson builds an ArrayList by default and decodes each element as a
         * ResultEntity. A JSON [] gives an empty list, while an absent key gives null, so callers
         * must check for both before reading element 0.
         */
        @Expose
        @SerializedName("Result")
        private List<ResultEntity> result;
        /**
         * The JSON key is the lower-case "labelntext" exactly as written. The annotation, not the
         * Java field name, decides the key, so renaming the field leaves the wire format
         * unchanged.
         */
        @Expose
        @SerializedName("labelntext")
        private List<LabelntextEntity> labelntext;

        /**
         * Hands back the stored list, not a copy. Adding to or removing from it changes what this
         * ResponseEntity holds.
         */
        public List<LabelntextEntity> getLabelntext() {
            return labelntext;
        }

        public void setLabelntext(List<LabelntextEntity> labelntext) {
            this.labelntext = labelntext;
        }

        public List<ResultEntity> getResult() {
            return result;
        }

        public void setResult(List<ResultEntity> result) {
            this.result = result;
        }
    }

    /**
     * One entry of the labelntext list: an int id, a key, two title strings and an activity
     * switch. Gson fills each entry independently, so entries with missing keys simply keep their
     * defaults.
     */
    public static class LabelntextEntity {
        @Expose
        @SerializedName("id")
        private int id;
        @Expose
        @SerializedName("key")
        private String key;
        @Expose
        @SerializedName("title")
        private String title;
        /**
         * Filled from its own key "title_fr". Nothing in this class chooses between title and
         * titleFr; that choice is left to the code that reads them.
         */
        @Expose
        @SerializedName("title_fr")
        private String titleFr;
        /**
         * Gson reads true and false directly. For a quoted value it uses Boolean.parseBoolean,
         * which ignores case, so "TRUE" gives true while "1" or "yes" give false. A bare number
         * such as 1 throws JsonSyntaxException. A missing key or JSON null leaves false.
         */
        @Expose
        @SerializedName("is_active")
        private boolean isActive;

        /**
         * Named getIsActive rather than isIsActive. Gson never calls getters, so renaming this
         * method would break only the Java callers, not the JSON mapping.
         */
        public boolean getIsActive() {
            return isActive;
        }

        public void setIsActive(boolean isActive) {
            this.isActive = isActive;
        }

        public String getTitleFr() {
            return titleFr;
        }

        public void setTitleFr(String titleFr) {
            this.titleFr = titleFr;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }

    /**
     * One element of the Result list, holding the bulk of the configuration as flat fields plus
     * four nested lists. Most switch-like keys are typed String here, so the JSON value is kept as
     * text rather than checked.
     */
    public static class ResultEntity {

        /**
         * Held as text even if the JSON sends a number. Gson's string reading turns 42 into "42",
         * so callers comparing it must compare strings.
         */
        @Expose
        @SerializedName("mid")
        private String mid;
        @Expose
        @SerializedName("museum_status")
        private String museumStatus;
        @Expose
        @SerializedName("description")
        private String description;
        @Expose
        @SerializedName("name")
        private String name;
        @Expose
        @SerializedName("page_link_label")
        private String pageLinkLabel;

        @Expose
        @SerializedName("search_type")
        private String searchType;
        @Expose
        @SerializedName("contact_number")
        private String contactNumber;
        /**
         * For String fields Gson accepts a JSON boolean or number as well as a string. A true
         * arrives as "true" and a 1 arrives as "1", so code testing this flag has to match
         * whichever text form the server sends.
         */
        @Expose
        @SerializedName("IsMemberidHide")
        private String ismemberidhide;
        @Expose
        @SerializedName("address")
        private String address;
        @Expose
        @SerializedName("block_message")
        private String blockMessage;
        /**
         * Both "lang" and "lat" are kept as raw text. A JSON number such as 45.5 is stored as
         * "45.5", and any numeric use needs the caller to parse it and handle failure.
         */
        @Expose
        @SerializedName("lang")
        private String lang;
        @Expose
        @SerializedName("lat")
        private String lat;
        /**
         * The keys "transactionemail" and "email" fill separate fields; nothing here copies one
         * into the other when one is missing.
         */
        @Expose
        @SerializedName("transactionemail")
        private String transactionemail;

        @Expose
        @SerializedName("email")
        private String email;
        /**
         * The four image keys, along with logo, are plain strings stored as sent; this class does
         * no loading or checking of them.
         */
        @Expose
        @SerializedName("blur_card_image")
        private String blurCardImage;
        @Expose
        @SerializedName("card_image")
        private String cardImage;
        @Expose
        @SerializedName("card_banner_image")
        private String cardBannerImage;
        @Expose
        @SerializedName("banner_image")
        private String bannerImage;

        @Expose
        @SerializedName("logo")
        private String logo;
        @Expose
        @SerializedName("color_code")
        private String colorCode;
        @Expose
        @SerializedName("IsNotification")
        private String isnotification;
        @Expose
        @SerializedName("IsguestPass")
        private String isguestpass;
        @Expose
        @SerializedName("IsfloorPlan")
        private String isfloorplan;
        @Expose
        @SerializedName("page_link")
        private String pageLink;
        @Expose
        @SerializedName("Ispagelink")
        private String ispagelink;
        @Expose
        @SerializedName("IsProfilePhoto")
        private String isprofilephoto;
        @Expose
        @SerializedName("Isfaq")
        private String isfaq;
        @Expose
        @SerializedName("isSponsor")
        private String issponsor;
        @Expose
        @SerializedName("isCoupons")
        private String iscoupons;
        @Expose
        @SerializedName("isTickets")
        private String istickets;
        /**
         * The keys IsShow, IsShow1 and IsShow2 differ only by their suffix, as do the page_link
         * keys. Gson skips JSON keys that match no annotation, so a mistyped suffix silently
         * leaves its field null instead of failing.
         */
        @Expose
        @SerializedName("IsShow2")
        private String isshow2;
        @Expose
        @SerializedName("IsShow1")
        private String isshow1;
        @Expose
        @SerializedName("IsShow")
        private String isshow;
        @Expose
        @SerializedName("page_link_label2")
        private String pageLinkLabel2;
        @Expose
        @SerializedName("page_link_label1")
        private String pageLinkLabel1;
        @Expose
        @SerializedName("page_link2")
        private String pageLink2;
        @Expose
        @SerializedName("page_link1")
        private String pageLink1;
        @Expose
        @SerializedName("IsShowNoofGuest")
        private String isshownoofguest;
        @Expose
        @SerializedName("guest_count_label")
        private String guestCountLabel;
        @Expose
        @SerializedName("org_name_without_spaces")
        private String orgNameWithoutSpaces;
        /**
         * The two FastLane message keys begin with capitals and must match that casing exactly to
         * be filled.
         */
        @Expose
        @SerializedName("FastLaneThankMessage")
        private String fastlanethankmessage;
        @Expose
        @SerializedName("FastLaneCustomMessage")
        private String fastlanecustommessage;
        /**
         * The JSON key is "fieldConfiguration" with a capital C, unlike the Java field name. Each
         * element is decoded as a FieldConfigurationEntity.
         */
        @Expose
        @SerializedName("fieldConfiguration")
        private List<FieldConfigurationEntity> fieldconfiguration;
        /**
         * Elements are decoded with OrganisationPageLinkEntity. That class has its own "IsShow"
         * key, separate from the one on this record.
         */
        @Expose
        @SerializedName("OrganisationPageLink")
        private List<OrganisationPageLinkEntity> organisationpagelink;
        /**
         * Each element must be a JSON string, number or boolean, which Gson turns into text. An
         * object element inside this array makes Gson throw and abandon the parse.
         */
        @Expose
        @SerializedName("extra_menu_item")
        private List<String> extraMenuItem;
        @Expose
        @SerializedName("languages")
        private List<LanguagesEntity> languages;
        /**
         * Same element rule as extra_menu_item: a list of text values. It is null when the key is
         * absent.
         */
        @Expose
        @SerializedName("device_details")
        private List<String> deviceDetails;
        @Expose
        @SerializedName("DiscountCodePattern")
        private String discountcodepattern;

        /**
         * Same int rules as StatusCode. For example, 3 or "3" gives 3 and 3.0 is accepted as 3,
         * but 3.5 is rejected because it is not a whole number. A missing key gives 0, which reads
         * as no downloads allowed.
         */
        @Expose
        @SerializedName("MaxCardDownloadsAllowed")
        private int maxcarddownloadsallowed;

        @Expose
        @SerializedName("background_color_code")
        private String backgroundColorCode;
        @Expose
        @SerializedName("wallet_logo_image")
        private String walletLogoImage;
        /**
         * The boolean keys from here through IsBenefitBtnShow follow the same rules as is_active.
         * An absent or null key leaves false, so a switch the server omits reads as off.
         */
        @Expose
        @SerializedName("ShowAdminKeys")
        private boolean showadminkeys;
        @Expose
        @SerializedName("ShowAddToWalletButton")
        private boolean showaddtowalletbutton;
        @Expose
        @SerializedName("ProfileImageFromApi")
        private boolean profileimagefromapi;
        @Expose
        @SerializedName("PassPurposeStatus")
        private boolean passpurposestatus;
        @Expose
        @SerializedName("haveNewWallet")
        private boolean havenewwallet;

        @Expose
        @SerializedName("IsNamePopUp")
        private boolean isnamepopup;
        @Expose
        @SerializedName("IsImprovedBarcode")
        private boolean isimprovedbarcode;

        @Expose
        @SerializedName("IsBenefitBtnShow")
        private boolean isbenefitbtnshow;
        /**
         * Typed int despite its Is prefix, so the JSON must send a number or a numeric string. A
         * JSON true here makes Gson throw JsonSyntaxException, since int reading does not accept
         * booleans.
         */
        @Expose
        @SerializedName("IsImgCentrAlign")
        private int isimgcentralign;
        @Expose
        @SerializedName("wallet_cert_password")
        private String walletCertPassword;

        @Expose
        @SerializedName("wallet_cert_name")
        private String walletCertName;
        @Expose
        @SerializedName("pass_member_type")
        private String passMemberType;
        @Expose
        @SerializedName("pass_valid_though")
        private String passValidThough;
        @Expose
        @SerializedName("pass_member_since")
        private String passMemberSince;

        @Expose
        @SerializedName("team_Identifier")
        private String teamIdentifier;
        @Expose
        @SerializedName("wallet_Identifier")
        private String walletIdentifier;
        /**
         * An int field, so the same whole-number and range rules as StatusCode apply. A missing
         * key leaves 0.
         */
        @Expose
        @SerializedName("ituneID")
        private int ituneid;
        @Expose
        @SerializedName("RenewLink")
        private String renewlink;
        @Expose
        @SerializedName("contact_ext")
        private String contactExt;
        @Expose
        @SerializedName("language_id")
        private String languageId;
        /**
         * Three int switches sit among boolean and String switches. A maintainer must keep each
         * Java type matching the JSON type the server sends for that key, or the whole parse
         * fails.
         */
        @Expose
        @SerializedName("having_version_control")
        private int havingVersionControl;
        @Expose
        @SerializedName("InApp_show")
        private int inappShow;
        @Expose
        @SerializedName("IsSeprateOrg")
        private int isseprateorg;
        /**
         * The IsAddressLine and four IsTransaction keys are booleans with the default false. A
         * quoted "true" is still read as true by Gson.
         */
        @Expose
        @SerializedName("IsAddressLine")
        private boolean isaddressline;
        @Expose
        @SerializedName("IsTransactionDonate")
        private boolean istransactiondonate;
        @Expose
        @SerializedName("IsTransactionGift")
        private boolean istransactiongift;
        @Expose
        @SerializedName("IsTransactionRenew")
        private boolean istransactionrenew;
        @Expose
        @SerializedName("IsTransactionBuy")
        private boolean istransactionbuy;
        @Expose
        @SerializedName("CustomDonationText")
        private String customdonationtext;
        @Expose
        @SerializedName("DonationLabel")
        private String donationlabel;
        /**
         * Kept as one String. Splitting it into separate amounts is left to the caller; no format
         * is enforced here.
         */
        @Expose
        @SerializedName("DonationAmounts")
        private String donationamounts;
        /**
         * Unlike the boolean transaction switches above, IsEnvelopBypass and NotificationFrequency
         * are kept as text.
         */
        @Expose
        @SerializedName("IsEnvelopBypass")
        private String isenvelopbypass;
        @Expose
        @SerializedName("NotificationFrequency")
        private String notificationfrequency;

        @Expose
        @SerializedName("child_count_label")
        private String childCountLabel;
        @Expose
        @SerializedName("IsChildCount")
        private String ischildcount;
        @Expose
        @SerializedName("IsReciprocal")
        private String isreciprocal;
        @Expose
        @SerializedName("barcode_member_type")
        private String barcodeMemberType;
        @Expose
        @SerializedName("pass_search_type")
        private String passSearchType;

        @Expose
        @SerializedName("imagepath")
        private String imagepath;
        /**
         * Both timestamps are kept as the raw text from the JSON; nothing here parses or compares
         * dates.
         */
        @Expose
        @SerializedName("updated_at")
        private String updatedAt;
        @Expose
        @SerializedName("created_at")
        private String createdAt;
        @Expose
        @SerializedName("IsCardRestric")
        private String iscardrestric;
        @Expose
        @SerializedName("keyboard")
        private String keyboard;

        /**
         * This getter is declared before its field. Declaration order has no effect on Gson's key
         * matching or on Java field access.
         */
        public String getShowchildname() {
            return showchildname;
        }

        public void setShowchildname(String showchildname) {
            this.showchildname = showchildname;
        }

        /**
         * Read from the key "ShowChildName" into a String, following the same text-conversion rule
         * as the other String flags.
         */
        @Expose
        @SerializedName("ShowChildName")
        private String showchildname;

        public String getIssponsor() {
            return issponsor;
        }

        public void setIssponsor(String issponsor) {
            this.issponsor = issponsor;
        }

        public String getIscoupons() {
            return iscoupons;
        }

        public void setIscoupons(String iscoupons) {
            this.iscoupons = iscoupons;
        }

        public String getIstickets() {
            return istickets;
        }

        public void setIstickets(String istickets) {
            this.istickets = istickets;
        }

        public String getIsshow2() {
            return isshow2;
        }

        public void setIsshow2(String isshow2) {
            this.isshow2 = isshow2;
        }

        public String getIsshow1() {
            return isshow1;
        }

        public void setIsshow1(String isshow1) {
            this.isshow1 = isshow1;
        }

        public String getIsshow() {
            return isshow;
        }

        public void setIsshow(String isshow) {
            this.isshow = isshow;
        }

        public String getPageLinkLabel2() {
            return pageLinkLabel2;
        }

        public void setPageLinkLabel2(String pageLinkLabel2) {
            this.pageLinkLabel2 = pageLinkLabel2;
        }

        public String getPageLinkLabel1() {
            return pageLinkLabel1;
        }

        public void setPageLinkLabel1(String pageLinkLabel1) {
            this.pageLinkLabel1 = pageLinkLabel1;
        }

        public String getPageLink2() {
            return pageLink2;
        }

        public void setPageLink2(String pageLink2) {
            this.pageLink2 = pageLink2;
        }

        public String getPageLink1() {
            return pageLink1;
        }

        public void setPageLink1(String pageLink1) {
            this.pageLink1 = pageLink1;
        }

        public String getGuestCountLabel() {
            return guestCountLabel;
        }

        public void setGuestCountLabel(String guestCountLabel) {
            this.guestCountLabel = guestCountLabel;
        }

        public String getIsshownoofguest() {
            return isshownoofguest;
        }

        public void setIsshownoofguest(String isshownoofguest) {
            this.isshownoofguest = isshownoofguest;
        }

        public String getOrgNameWithoutSpaces() {
            return orgNameWithoutSpaces;
        }

        public void setOrgNameWithoutSpaces(String orgNameWithoutSpaces) {
            this.orgNameWithoutSpaces = orgNameWithoutSpaces;
        }

        public String getFastlanethankmessage() {
            return fastlanethankmessage;
        }

        public void setFastlanethankmessage(String fastlanethankmessage) {
            this.fastlanethankmessage = fastlanethankmessage;
        }

        public String getFastlanecustommessage() {
            return fastlanecustommessage;
        }

        public void setFastlanecustommessage(String fastlanecustommessage) {
            this.fastlanecustommessage = fastlanecustommessage;
        }

        /**
         * Returns the list Gson built, or null when the key was absent. Elements are shared, so
         * editing one entry changes this record.
         */
        public List<FieldConfigurationEntity> getFieldconfiguration() {
            return fieldconfiguration;
        }

        public void setFieldconfiguration(List<FieldConfigurationEntity> fieldconfiguration) {
            this.fieldconfiguration = fieldconfiguration;
        }

        public List<OrganisationPageLinkEntity> getOrganisationpagelink() {
            return organisationpagelink;
        }

        public void setOrganisationpagelink(List<OrganisationPageLinkEntity> organisationpagelink) {
            this.organisationpagelink = organisationpagelink;
        }

        /**
         * Returns the stored list directly; callers that need a private copy must make one
         * themselves.
         */
        public List<String> getExtraMenuItem() {
            return extraMenuItem;
        }

        public void setExtraMenuItem(List<String> extraMenuItem) {
            this.extraMenuItem = extraMenuItem;
        }

        public List<LanguagesEntity> getLanguages() {
            return languages;
        }

        public void setLanguages(List<LanguagesEntity> languages) {
            this.languages = languages;
        }

        public List<String> getDeviceDetails() {
            return deviceDetails;
        }

        public void setDeviceDetails(List<String> deviceDetails) {
            this.deviceDetails = deviceDetails;
        }

        public String getDiscountcodepattern() {
            return discountcodepattern;
        }

        public void setDiscountcodepattern(String discountcodepattern) {
            this.discountcodepattern = discountcodepattern;
        }

        /**
         * Returns 0 both when the server sent 0 and when it omitted the key, since the field is a
         * primitive.
         */
        public int getMaxcarddownloadsallowed() {
            return maxcarddownloadsallowed;
        }

        public void setMaxcarddownloadsallowed(int maxcarddownloadsallowed) {
            this.maxcarddownloadsallowed = maxcarddownloadsallowed;
        }

        public String getBackgroundColorCode() {
            return backgroundColorCode;
        }

        public void setBackgroundColorCode(String backgroundColorCode) {
            this.backgroundColorCode = backgroundColorCode;
        }

        public String getWalletLogoImage() {
            return walletLogoImage;
        }

        public void setWalletLogoImage(String walletLogoImage) {
            this.walletLogoImage = walletLogoImage;
        }

        /**
         * The boolean getters in this class use the get prefix. Tools that look for isX accessors
         * will not find these, but Gson is unaffected because it reads the fields.
         */
        public boolean getShowadminkeys() {
            return showadminkeys;
        }

        public void setShowadminkeys(boolean showadminkeys) {
            this.showadminkeys = showadminkeys;
        }

        public boolean getShowaddtowalletbutton() {
            return showaddtowalletbutton;
        }

        public void setShowaddtowalletbutton(boolean showaddtowalletbutton) {
            this.showaddtowalletbutton = showaddtowalletbutton;
        }

        public boolean getProfileimagefromapi() {
            return profileimagefromapi;
        }

        public void setProfileimagefromapi(boolean profileimagefromapi) {
            this.profileimagefromapi = profileimagefromapi;
        }

        public boolean getPasspurposestatus() {
            return passpurposestatus;
        }

        public void setPasspurposestatus(boolean passpurposestatus) {
            this.passpurposestatus = passpurposestatus;
        }

        public boolean getHavenewwallet() {
            return havenewwallet;
        }

        public void setHavenewwallet(boolean havenewwallet) {
            this.havenewwallet = havenewwallet;
        }

        public boolean getIsnamepopup() {
            return isnamepopup;
        }

        public void setIsnamepopup(boolean isnamepopup) {
            this.isnamepopup = isnamepopup;
        }

        public boolean getIsimprovedbarcode() {
            return isimprovedbarcode;
        }

        public void setIsimprovedbarcode(boolean isimprovedbarcode) {
            this.isimprovedbarcode = isimprovedbarcode;
        }

        public boolean getIsbenefitbtnshow() {
            return isbenefitbtnshow;
        }

        public void setIsbenefitbtnshow(boolean isbenefitbtnshow) {
            this.isbenefitbtnshow = isbenefitbtnshow;
        }

        /**
         * Returns the raw int. Which numbers mean what is not defined in this class.
         */
        public int getIsimgcentralign() {
            return isimgcentralign;
        }

        public void setIsimgcentralign(int isimgcentralign) {
            this.isimgcentralign = isimgcentralign;
        }

        /**
         * Returns the String as stored; no decoding or masking happens here.
         */
        public String getWalletCertPassword() {
            return walletCertPassword;
        }

        public void setWalletCertPassword(String walletCertPassword) {
            this.walletCertPassword = walletCertPassword;
        }

        public String getWalletCertName() {
            return walletCertName;
        }

        public void setWalletCertName(String walletCertName) {
            this.walletCertName = walletCertName;
        }

        public String getPassMemberType() {
            return passMemberType;
        }

        public void setPassMemberType(String passMemberType) {
            this.passMemberType = passMemberType;
        }

        public String getPassValidThough() {
            return passValidThough;
        }

        public void setPassValidThough(String passValidThough) {
            this.passValidThough = passValidThough;
        }

        public String getPassMemberSince() {
            return passMemberSince;
        }

        public void setPassMemberSince(String passMemberSince) {
            this.passMemberSince = passMemberSince;
        }

        public String getTeamIdentifier() {
            return teamIdentifier;
        }

        public void setTeamIdentifier(String teamIdentifier) {
            this.teamIdentifier = teamIdentifier;
        }

        public String getWalletIdentifier() {
            return walletIdentifier;
        }

        public void setWalletIdentifier(String walletIdentifier) {
            this.walletIdentifier = walletIdentifier;
        }

        /**
         * Returns 0 when the key was absent or null.
         */
        public int getItuneid() {
            return ituneid;
        }

        public void setItuneid(int ituneid) {
            this.ituneid = ituneid;
        }

        public String getRenewlink() {
            return renewlink;
        }

        public void setRenewlink(String renewlink) {
            this.renewlink = renewlink;
        }

        public String getContactExt() {
            return contactExt;
        }

        public void setContactExt(String contactExt) {
            this.contactExt = contactExt;
        }

        public String getLanguageId() {
            return languageId;
        }

        public void setLanguageId(String languageId) {
            this.languageId = languageId;
        }

        /**
         * Both this value and getInappShow return ints that default to 0, so a caller testing them
         * against 1 treats a missing key as off.
         */
        public int getHavingVersionControl() {
            return havingVersionControl;
        }

        public void setHavingVersionControl(int havingVersionControl) {
            this.havingVersionControl = havingVersionControl;
        }

        public int getInappShow() {
            return inappShow;
        }

        public void setInappShow(int inappShow) {
            this.inappShow = inappShow;
        }

        public int getIsseprateorg() {
            return isseprateorg;
        }

        public void setIsseprateorg(int isseprateorg) {
            this.isseprateorg = isseprateorg;
        }

        public boolean getIsaddressline() {
            return isaddressline;
        }

        public void setIsaddressline(boolean isaddressline) {
            this.isaddressline = isaddressline;
        }

        /**
         * Returns false if the reply lacked IsTransactionDonate; the same holds for the gift,
         * renew and buy getters below.
         */
        public boolean getIstransactiondonate() {
            return istransactiondonate;
        }

        public void setIstransactiondonate(boolean istransactiondonate) {
            this.istransactiondonate = istransactiondonate;
        }

        public boolean getIstransactiongift() {
            return istransactiongift;
        }

        public void setIstransactiongift(boolean istransactiongift) {
            this.istransactiongift = istransactiongift;
        }

        public boolean getIstransactionrenew() {
            return istransactionrenew;
        }

        public void setIstransactionrenew(boolean istransactionrenew) {
            this.istransactionrenew = istransactionrenew;
        }

        public boolean getIstransactionbuy() {
            return istransactionbuy;
        }

        public void setIstransactionbuy(boolean istransactionbuy) {
            this.istransactionbuy = istransactionbuy;
        }

        public String getCustomdonationtext() {
            return customdonationtext;
        }

        public void setCustomdonationtext(String customdonationtext) {
            this.customdonationtext = customdonationtext;
        }

        public String getDonationlabel() {
            return donationlabel;
        }

        public void setDonationlabel(String donationlabel) {
            this.donationlabel = donationlabel;
        }

        /**
         * Returns the single unsplit string, or null when the key is missing.
         */
        public String getDonationamounts() {
            return donationamounts;
        }

        public void setDonationamounts(String donationamounts) {
            this.donationamounts = donationamounts;
        }

        public String getIsenvelopbypass() {
            return isenvelopbypass;
        }

        public void setIsenvelopbypass(String isenvelopbypass) {
            this.isenvelopbypass = isenvelopbypass;
        }

        public String getNotificationfrequency() {
            return notificationfrequency;
        }

        public void setNotificationfrequency(String notificationfrequency) {
            this.notificationfrequency = notificationfrequency;
        }

        public String getChildCountLabel() {
            return childCountLabel;
        }

        public void setChildCountLabel(String childCountLabel) {
            this.childCountLabel = childCountLabel;
        }

        public String getIschildcount() {
            return ischildcount;
        }

        public void setIschildcount(String ischildcount) {
            this.ischildcount = ischildcount;
        }

        public String getIsreciprocal() {
            return isreciprocal;
        }

        public void setIsreciprocal(String isreciprocal) {
            this.isreciprocal = isreciprocal;
        }

        public String getBarcodeMemberType() {
            return barcodeMemberType;
        }

        public void setBarcodeMemberType(String barcodeMemberType) {
            this.barcodeMemberType = barcodeMemberType;
        }

        public String getPassSearchType() {
            return passSearchType;
        }

        public void setPassSearchType(String passSearchType) {
            this.passSearchType = passSearchType;
        }

        public String getImagepath() {
            return imagepath;
        }

        public void setImagepath(String imagepath) {
            this.imagepath = imagepath;
        }

        public String getUpdatedAt() {
            return updatedAt;
        }

        public void setUpdatedAt(String updatedAt) {
            this.updatedAt = updatedAt;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public void setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
        }

        public String getIscardrestric() {
            return iscardrestric;
        }

        public void setIscardrestric(String iscardrestric) {
            this.iscardrestric = iscardrestric;
        }

        /**
         * Returns the "keyboard" value as sent, with no checking of its content.
         */
        public String getKeyboard() {
            return keyboard;
        }

        public void setKeyboard(String keyboard) {
            this.keyboard = keyboard;
        }

        public String getSearchType() {
            return searchType;
        }

        public void setSearchType(String searchType) {
            this.searchType = searchType;
        }

        public String getContactNumber() {
            return contactNumber;
        }

        public void setContactNumber(String contactNumber) {
            this.contactNumber = contactNumber;
        }

        public String getIsmemberidhide() {
            return ismemberidhide;
        }

        public void setIsmemberidhide(String ismemberidhide) {
            this.ismemberidhide = ismemberidhide;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getBlockMessage() {
            return blockMessage;
        }

        public void setBlockMessage(String blockMessage) {
            this.blockMessage = blockMessage;
        }

        public String getLang() {
            return lang;
        }

        public void setLang(String lang) {
            this.lang = lang;
        }

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public String getTransactionemail() {
            return transactionemail;
        }

        public void setTransactionemail(String transactionemail) {
            this.transactionemail = transactionemail;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getBlurCardImage() {
            return blurCardImage;
        }

        public void setBlurCardImage(String blurCardImage) {
            this.blurCardImage = blurCardImage;
        }

        public String getCardImage() {
            return cardImage;
        }

        public void setCardImage(String cardImage) {
            this.cardImage = cardImage;
        }

        public String getCardBannerImage() {
            return cardBannerImage;
        }

        public void setCardBannerImage(String cardBannerImage) {
            this.cardBannerImage = cardBannerImage;
        }

        public String getBannerImage() {
            return bannerImage;
        }

        public void setBannerImage(String bannerImage) {
            this.bannerImage = bannerImage;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getColorCode() {
            return colorCode;
        }

        public void setColorCode(String colorCode) {
            this.colorCode = colorCode;
        }

        public String getIsnotification() {
            return isnotification;
        }

        public void setIsnotification(String isnotification) {
            this.isnotification = isnotification;
        }

        public String getIsguestpass() {
            return isguestpass;
        }

        public void setIsguestpass(String isguestpass) {
            this.isguestpass = isguestpass;
        }

        public String getIsfloorplan() {
            return isfloorplan;
        }

        public void setIsfloorplan(String isfloorplan) {
            this.isfloorplan = isfloorplan;
        }

        public String getPageLink() {
            return pageLink;
        }

        public void setPageLink(String pageLink) {
            this.pageLink = pageLink;
        }

        public String getIspagelink() {
            return ispagelink;
        }

        public void setIspagelink(String ispagelink) {
            this.ispagelink = ispagelink;
        }

        public String getIsprofilephoto() {
            return isprofilephoto;
        }

        public void setIsprofilephoto(String isprofilephoto) {
            this.isprofilephoto = isprofilephoto;
        }

        public String getIsfaq() {
            return isfaq;
        }

        public void setIsfaq(String isfaq) {
            this.isfaq = isfaq;
        }

        public String getPageLinkLabel() {
            return pageLinkLabel;
        }

        public void setPageLinkLabel(String pageLinkLabel) {
            this.pageLinkLabel = pageLinkLabel;
        }

        public String getMuseumStatus() {
            return museumStatus;
        }

        public void setMuseumStatus(String museumStatus) {
            this.museumStatus = museumStatus;
        }

        /**
         * Returns mid as text; a numeric JSON value has already been turned into its decimal
         * string form.
         */
        public String getMid() {
            return mid;
        }

        public void setMid(String mid) {
            this.mid = mid;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * One entry of a record's fieldConfiguration list. Its keys are capitalised ("Id", "Org_Key",
     * "Key", "Value"), so JSON written with the lower-case keys used by the labelntext entries
     * would leave every field at its default.
     */
    public static class FieldConfigurationEntity {
        @Expose
        @SerializedName("Id")
        private int id;
        /**
         * Filled from "Org_Key" with an underscore, unlike "OrgKey" in the page-link entity. The
         * two keys are not interchangeable.
         */
        @Expose
        @SerializedName("Org_Key")
        private String orgKey;
        @Expose
        @SerializedName("Key")
        private String key;
        /**
         * A boolean with the same reading rules as is_active. An entry whose "Value" is missing
         * reads as false, the same as an explicit false.
         */
        @Expose
        @SerializedName("Value")
        private boolean value;

        /**
         * Returns the primitive boolean and therefore never null; absence and false look the same.
         */
        public boolean getValue() {
            return value;
        }

        public void setValue(boolean value) {
            this.value = value;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getOrgKey() {
            return orgKey;
        }

        public void setOrgKey(String orgKey) {
            this.orgKey = orgKey;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }

    /**
     * One entry of a record's OrganisationPageLink list, keyed "ID", "OrgKey", "IsShow",
     * "PageLink" and "PageLabel". The first key is all upper-case, so "Id" would not fill it.
     */
    public static class OrganisationPageLinkEntity {
        @Expose
        @SerializedName("ID")
        private int id;
        @Expose
        @SerializedName("OrgKey")
        private String orgkey;
        /**
         * Kept as text under the same text-conversion rule as the String flags in ResultEntity, so
         * a JSON true arrives as "true".
         */
        @Expose
        @SerializedName("IsShow")
        private String isshow;
        @Expose
        @SerializedName("PageLink")
        private String pagelink;
        @Expose
        @SerializedName("PageLabel")
        private String pagelabel;

        public String getIsshow() {
            return isshow;
        }

        public void setIsshow(String isshow) {
            this.isshow = isshow;
        }

        public String getPagelink() {
            return pagelink;
        }

        public void setPagelink(String pagelink) {
            this.pagelink = pagelink;
        }

        public String getPagelabel() {
            return pagelabel;
        }

        public void setPagelabel(String pagelabel) {
            this.pagelabel = pagelabel;
        }

        public String getOrgkey() {
            return orgkey;
        }

        public void setOrgkey(String orgkey) {
            this.orgkey = orgkey;
        }

        /**
         * Returns 0 when "ID" was absent or null.
         */
        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }

    /**
     * One entry of a record's languages list. Its "Organisation_key" uses a different spelling and
     * casing from the other entities' organisation keys.
     */
    public static class LanguagesEntity {
        @Expose
        @SerializedName("Organisation_key")
        private String organisationKey;
        /**
         * The short code is stored as sent. Nothing here checks it against the record's
         * language_id.
         */
        @Expose
        @SerializedName("short_code")
        private String shortCode;
        @Expose
        @SerializedName("title")
        private String title;
        /**
         * Same int rules as the other ids: a missing key or null gives 0, and a non-numeric value
         * aborts the parse.
         */
        @Expose
        @SerializedName("id")
        private int id;

        public String getOrganisationKey() {
            return organisationKey;
        }

        public void setOrganisationKey(String organisationKey) {
            this.organisationKey = organisationKey;
        }

        public String getShortCode() {
            return shortCode;
        }

        public void setShortCode(String shortCode) {
            this.shortCode = shortCode;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Returns the primitive id, which is 0 for an entry whose "id" key was missing.
         */
        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }
}
