/*
 * Holds app version, organisation key, device details and several identifiers for one request
 * body, each tied to a JSON key by @SerializedName. Java names and JSON keys differ in case, such
 * as appversion and appVersion, so the annotations alone set the wire format. Renaming a field
 * leaves the JSON unchanged, while editing an annotation changes the key. toString lists every
 * field under its Java name.
 */
package com.brivevia.membershipdemo.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CouponsBodyDataModel {
    @SerializedName("appVersion")
    @Expose
    private String appversion;
    /**
     * Gson leaves null fields out by default, so an unset string is absent from the JSON rather
     * than sent as null.
     */
    @SerializedName("organisation_key")
    @Expose
    private String organisationKey;
    /**
     * A primitive int defaults to 0 and is always written, so an unset device type is sent as 0
     * rather than left out.
     */
    @SerializedName("deviceType")
    @Expose
    private int devicetype;
    /**
     * Same as deviceType: if unset, the JSON carries 0.
     */
    @SerializedName("appVersionNumber")
    @Expose
    private int appversionnumber;
    /**
     * Gson matches key names case-sensitively, so mId must keep this exact casing to read or write
     * the same key.
     */
    @SerializedName("mId")
    @Expose
    private String mid;
    @SerializedName("deviceName")
    @Expose
    private String devicename;
    @SerializedName("lName")
    @Expose
    private String lname;
    /**
     * uniqueDeviceId and udID are separate keys backed by separate fields; setting one does not
     * fill the other.
     */
    @SerializedName("uniqueDeviceId")
    @Expose
    private String uniquedeviceid;
    @SerializedName("udID")
    @Expose
    private String udid;

    @Override
    public String toString() {
        // Prints Java field names, not JSON keys, so this text is not the request body. A null
        // string shows as 'null' inside the quotes.
        return "CouponsBodyDataModel{" +
                "appversion='" + appversion + '\'' +
                ", organisationKey='" + organisationKey + '\'' +
                ", devicetype=" + devicetype +
                ", appversionnumber=" + appversionnumber +
                ", mid='" + mid + '\'' +
                ", devicename='" + devicename + '\'' +
                ", lname='" + lname + '\'' +
                ", uniquedeviceid='" + uniquedeviceid + '\'' +
                ", udid='" + udid + '\'' +
                '}';
    }

    /**
     * @return The appversion
     */
    public String getAppversion() {
        return appversion;
    }

    /**
     * @param appversion The appversion
     */
    public void setAppversion(String appversion) {
        this.appversion = appversion;
    }

    /**
     * @return The organisationKey
     */
    public String getOrganisationKey() {
        return organisationKey;
    }

    /**
     * @param organisationKey The organisationKey
     */
    public void setOrganisationKey(String organisationKey) {
        this.organisationKey = organisationKey;
    }

    /**
     * @return The devicetype
     */
    public int getDevicetype() {
        return devicetype;
    }

    /**
     * @param devicetype The devicetype
     */
    public void setDevicetype(int devicetype) {
        this.devicetype = devicetype;
    }

    /**
     * @return The appversionnumber
     */
    public int getAppversionnumber() {
        return appversionnumber;
    }

    /**
     * @param appversionnumber The appversionnumber
     */
    public void setAppversionnumber(int appversionnumber) {
        this.appversionnumber = appversionnumber;
    }

    /**
     * @return The mid
     */
    public String getMid() {
        return mid;
    }

    /**
     * @param mid The mid
     */
    public void setMid(String mid) {
        this.mid = mid;
    }

    /**
     * @return The devicename
     */
    public String getDevicename() {
        return devicename;
    }

    /**
     * @param devicename The devicename
     */
    public void setDevicename(String devicename) {
        this.devicename = devicename;
    }

    /**
     * @return The lname
     */
    public String getLname() {
        return lname;
    }

    /**
     * @param lname The lName
     */
    public void setLname(String lname) {
        this.lname = lname;
    }

    /**
     * @return The uniquedeviceid
     */
    public String getUniquedeviceid() {
        return uniquedeviceid;
    }

    /**
     * @param uniquedeviceid The uniqueDeviceId
     */
    public void setUniquedeviceid(String uniquedeviceid) {
        this.uniquedeviceid = uniquedeviceid;
    }

    /**
     * @return The udid
     */
    public String getUdid() {
        return udid;
    }

    /**
     * @param udid The udID
     */
    public void setUdid(String udid) {
        this.udid = udid;
    }
}
