/*
 * Holds the four string values that Gson writes to or reads from the JSON keys named in each
 * annotation. Each accessor passes its field through unchanged.
 */
package com.brivevia.membershipdemo.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TicketsDataClassMapper {
    @SerializedName("lName")
    @Expose
    private String lName;
    @SerializedName("mId")
    @Expose
    private String mId;

    /**
     * Gson works on fields rather than getters, so these accessor names can change without
     * affecting the JSON mapping.
     */
    public String getUniqueDeviceId() {
        return uniqueDeviceId;
    }

    public void setUniqueDeviceId(String uniqueDeviceId) {
        this.uniqueDeviceId = uniqueDeviceId;
    }

    @SerializedName("organisation_key")
    @Expose
    private String organisation_key;

    @SerializedName("uniqueDeviceId")
    @Expose
    private String uniqueDeviceId;

    public String getOrganisation_key() {
        return organisation_key;
    }

    public void setOrganisation_key(String organisation_key) {
        this.organisation_key = organisation_key;
    }

    public String getlName() {
        return lName;
    }

    public void setlName(String lName) {
        this.lName = lName;
    }

    public String getmId() {
        return mId;
    }

    public void setmId(String mId) {
        this.mId = mId;
    }


}
