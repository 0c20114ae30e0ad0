/*
 * Holds the program's named String constants, one public static final field per value, each value
 * a short identifier-style string such as "app_title" or "ticket_seat". The class has no methods
 * and no state, so code elsewhere can name a value by its field instead of repeating the literal.
 * Every field is a compile-time constant, so javac copies the value into each class that reads it,
 * and a changed value only reaches classes that are compiled again. No two fields share a value,
 * so each name stands for a distinct string.
 */
package com.brivevia.membershipdemo.methods;

/**
 * Only static fields are declared, so the class is used through its name and nothing depends on an
 * instance of it.
 */
public class LanguageConstants {

    /**
     * Values are mostly the field name in lower case, but not always, and string comparison is
     * case-sensitive, so a lookup must use the exact value stored here rather than one rebuilt
     * from the field name.
     */
    public static final String APP_TITLE = "app_title";
    public static final String ZIP_CODE = "zip_code";
    public static final String LAST_NAME = "last_name";
    public static final String BARCODE = "barcode";
    public static final String SCAN_BARCODE = "scan_barcode";
    public static final String SEARCH = "search";
    public static final String SELECT_LANGUAGE = "select_language";
    public static final String SHOW_MEMBERSHIP_CARD = "show_membership_card";
    public static final String FIND_MEMBERSHIP_CARD = "find_membership_card";
    public static final String MY_MEMBERSHIP_BENEFITS = "my_membership_benefits";
    public static final String MEMBERSHIP_BENEFITS = "membership_benefits";
    public static final String MEMBERSHIP_TYPE = "membership_type";
    public static final String MEMBER_SINCE = "member_since";
    public static final String MEMBERSHIP = "membership";
    public static final String EXPIRE_ON = "expire_on";
    public static final String FIND = "find";
    public static final String NO_INTERNET_CONNECTION_FOUND = "no_internet_connection_found";
    public static final String STORAGE_ACCESS_MESSAGE = "storage_access_message";
    public static final String NO_MATCH_FOUND_MESSAGE = "no_match_found_message";
    public static final String MORE_THAN_ONE_FOUND_MESSAGE = "more_than_one_found_message";
    public static final String LOCATION_ACCESS_MESSAGE = "location_access_message";
    public static final String CAMERA_ACCESS_MESSAGE = "camera_access_message";
    public static final String GALLERY_ACCESS_MESSAGE = "gallery_access_message";
    /**
     * The value here is "camera_permission", without the "_message" ending the field name carries,
     * unlike LOCATION_PERMISSION_MESSAGE below, whose value keeps it.
     */
    public static final String CAMERA_PERMISSION_MESSAGE = "camera_permission";
    public static final String LOCATION_PERMISSION_MESSAGE = "location_permission_message";
    public static final String READY_TO_USE = "ready_to_use";
    public static final String EXPIRED = "expired";
    public static final String EXPIRE_DIALOG_MESSAGE = "expire_dialog_message";
    public static final String USED = "used";
    public static final String GIFT = "gift";
    public static final String RENEW = "renew";
    public static final String TAP_TO_ZOOM = "tap_to_zoom";
    public static final String CANCEL = "cancel";
    /**
     * Holds "storage_permission", the same pattern as CAMERA_PERMISSION_MESSAGE: the field name
     * ends in _MESSAGE but the value does not.
     */
    public static final String STORAGE_PEMISSION_MESSAGE = "storage_permission";
    public static final String OR = "or";
    public static final String ALLOW_MESSAGE = "allow_message";
    public static final String DENY_MESSAGE = "deny_message";
    public static final String PLEASE_WAIT = "please_wait";
    /**
     * The value has a "_wallet" ending that the field name lacks.
     */
    public static final String ADD_TO_GOOGLE_PAY = "add_to_google_pay_wallet";
    public static final String INVALID = "invalid";
    public static final String INFO = "info";
    public static final String ADMIN = "admin";
    public static final String SEARCH_BY = "search_by";
    public static final String REDEEM = "redeem";
    public static final String REDEEM_ALERT_MESSAGE = "redeem_alert_message";
    public static final String PLEASE_ENTER = "please_enter";
    public static final String OK = "ok";
    /**
     * The value starts with a capital N, "No_card_in_vault", so a case-sensitive match against an
     * all-lower-case spelling fails.
     */
    public static final String NOCARDINVAULT = "No_card_in_vault";
    public static final String FAQS = "faqs";
    public static final String NO_FAQS_AS_YET = "no_faqs_as_yet";
    public static final String EMAIL = "email";
    public static final String NAME = "name";
    public static final String REPORT = "report";
    public static final String SHARED = "shared";
    public static final String LANGUAGE = "language";
    public static final String NOTIFICATIONS = "notifications";
    public static final String NO_NOTIFICATION_AS_YET = "no_notification_as_yet";
    public static final String RATE = "rate";
    public static final String CALL = "call";
    public static final String CALL_US_ON = "call_us_on";
    public static final String NOTIFICATION = "notification";
    public static final String EXPORTING_DATABASE_TO_PDF = "exporting_database_to_pdf";
    public static final String PLEASE_FILL_DETAILS = "please_fill_details";
    public static final String GIFT_PASS_PDF_FAILED = "gift_pass_pdf_failed";
    public static final String SELECT_GUEST_PASSES_YOU_NEED_TO_SHARE = "select_guest_passes_you_need_to_share";
    public static final String PLEASE_SELECT_ATLEAST_ONE_PASS = "please_select_atleast_one_pass";
    public static final String RECORD_NOT_FOUND = "record_not_found";
    public static final String SOMETHING_WENT_WRONG = "something_went_wrong";
    public static final String PASS_ALREADY_EXIST = "pass_already_exist";
    public static final String RECIPROCALS = "reciprocals";
    public static final String RECIPROCAL_BENEFITS = "reciprocal_benefits";
    public static final String NO_RECIPROCALS_AS_YET = "no_reciprocals_as_yet";
    /**
     * These two field names end in _LABEL while their values, "my_memberships" and
     * "other_institutions", do not.
     */
    public static final String MYMEMBERSHIP_LABEL = "my_memberships";
    public static final String OTHER_INSTITUTION_LABEL = "other_institutions";
    public static final String MEMBERSHIP_NUMBER = "membership_number";
    public static final String MEMBER_NAME = "member_name";
    public static final String TRY_AGAIN = "try_again";
    public static final String CONNECTION_TIME_OUT = "connection_time_out";
    public static final String LATER = "later";
    public static final String RATE_US_FEEDBACK_MESSAGE = "rate_us_feedback_message";
    /**
     * The field names end in BUTTON but the values use a "btn_" prefix instead: "btn_yes" and
     * "btn_no".
     */
    public static final String YESBUTTON = "btn_yes";
    public static final String NOBUTTON = "btn_no";
    public static final String RATE_US_QUES_MESSAGE = "rate_us_ques_message";
    public static final String RATE_US = "rate_us";
    public static final String FLOOR_PLAN = "floor_plan";
    public static final String FLOOR_MAP = "floor_map";
    public static final String NO_FLOOR_PLAN = "no_floor_plan";
    public static final String GUEST_PASSES = "guest_passes";
    public static final String LEFT_PASS = "left_pass";
    public static final String USED_PASS = "used_pass";
    public static final String FIND_MY_MEMBERSHIP_CARDS = "find_my_membership_cards";
    public static final String SHOW_MY_MEMBERSHIP_CARDS = "show_my_membership_cards";
    public static final String FOR_HELP = "for_help";
    public static final String PRIVACY_POLICY = "privacy_policy";
    public static final String DOWNLOAD_MY_CARDS = "download_my_cards";
    public static final String CARD_SUCCESSFULLY_DOWNLOADED = "card_successfully_downloaded";
    public static final String ERROR_DOWNLOADING = "error_downloading";
    public static final String VALID_FROM = "valid_from";
    public static final String VALID_UPTO = "valid_upto";
    /**
     * The value "app_require_phone_permission" shares little with this field's name, so a text
     * search by the name will not find places that use the literal.
     */
    public static final String PLONE_PERMISSISON_MESSAGE = "app_require_phone_permission";


    public static final String LANGUAGE_CHANGED_SUCCESSFULLY = "language_changed_successfully";
    public static final String LANGUAGE_ALREADY_SELECTED = "language_already_selected";
    /**
     * Most ticket values from here on share a "ticket_" prefix, though their field names drop the
     * underscores, as in TICKETORDERNUMBER.
     */
    public static final String TICKET_BUTTON = "ticket_button";
    /**
     * These two values end in "_msg" and do not follow their field names: "ticket_touchhere_msg"
     * and "ticket_notactive_msg".
     */
    public static final String CLICKTOGENARATETICKET = "ticket_touchhere_msg";
    public static final String TICKETNOTGENERATEDLABEL = "ticket_notactive_msg";
    public static final String TICKETSCHEDULEDFOR = "ticket_scheduled_for";
    public static final String NOTICKETFOUND = "ticket_noticketfound";
    public static final String GUEST_PASS = "guest_pass";
    public static final String DONATE = "donate";
    public static final String TICKETTYPE = "ticket_type";
    public static final String TICKETPRICE = "ticket_price";
    public static final String TICKETMEMBERNAME = "ticket_member_name";
    public static final String TICKETADMISSIONTYPE = "ticket_admission_type";
    public static final String RENEWMEMBERSHIPFORTICKETS = "ticket_renewmembership";
    public static final String TICKETFOR = "ticket_for";
    public static final String TICKETROW = "ticket_row";
    public static final String TICKETSEAT = "ticket_seat";
    public static final String TICKETGATE = "ticket_gate";
    public static final String TICKETSECTION = "ticket_section";
    public static final String TICKETPRINT = "ticket_print";
    public static final String TICKETAWAITINGPRINTING = "ticket_printingawait";
    public static final String TICKETPRINTED = "ticket_printed";
    /**
     * The value has a capital N in the middle, "ticket_order_Number", unlike the other ticket
     * values, which are all lower case.
     */
    public static final String TICKETORDERNUMBER = "ticket_order_Number";
    public static final String NO_COUPON_FOUND = "coupon_nocouponfound";
    public static final String SEE_ALL = "see_all";
    /**
     * COUPON_VALIDUNTILL holds "coupon_dateuntil", while COUPON_VALIDFROM below holds
     * "coupon_valid_from", so the two values do not follow one pattern.
     */
    public static final String COUPON_VALIDUNTILL = "coupon_dateuntil";
    public static final String ALERT = "alert";
    public static final String COUPON_ACTIVE = "coupon_active";
    public static final String COUPON_UPCOMING = "coupon_upcoming";
    public static final String COUPON_INACTIVE = "coupon_inactive";
    public static final String COUPON_DETAIL = "coupon_detail";
    /**
     * Word order is swapped between name and value: COUPON_REDEEM holds "redeem_coupon", and
     * REDEEM above remains a separate value, "redeem".
     */
    public static final String COUPON_REDEEM = "redeem_coupon";
    public static final String COUPON_VALIDFROM = "coupon_valid_from";
    public static final String DOWNLOADCARD_FORCOUPON = "coupon_downloadmessage";
    /**
     * These four use mixed-case field names, and two of the values begin with a capital N, so they
     * must be matched with that exact case.
     */
    public static final String NoReciprocalMembership = "No_reciprocal_membership";
    public static final String myMembershipReciprocal = "my_membership_reciprocal";
    public static final String otherReciprocal = "other_reciprocal";
    public static final String NoOtherReciprocalsAvailable = "No_other_reciprocals_available";
    public static final String MEMBERSHIP_HELP_TEXT = "membership_help_text";
    public static final String BUYRENEWGIFT_MEMBERSHIP = "buyrenewgift_membership";
    public static final String BUY_NEW = "buy_new";
    public static final String COUPON_BUTTON = "coupon_button";
    /**
     * Holds "no_cards_in_valut", which differs from NOCARDINVAULT's "No_card_in_vault" in case,
     * plural and spelling, so the two are not interchangeable.
     */
    public static final String NO_CARDS_IN_VALUT = "no_cards_in_valut";
    /**
     * VALID_THROUGH, VALID_UPTO and COUPON_VALIDUNTILL are three separate values, so moving a
     * caller from one to another changes which string it gets.
     */
    public static final String VALID_THROUGH ="valid_through";

    public static final String VERIFY_MEMBERSHIP_CARD = "verify_membership_card";
    public static final String  NO_SHARABLE_PASS_AVAILABLE = "no_sharable_pass_available";
    public static final String LOCATE_US = "locate_us";
    public static final String OUR_WEBSITE = "our_website";
    public static final String CHOOSEINSTITUTION = "choose_institution";
}
