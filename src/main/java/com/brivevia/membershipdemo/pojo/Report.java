/*
 * Carries one membership's pass summary, read by Gson from the JSON keys named in each annotation
 * and Serializable so it can be put into a Bundle or Intent extra as a whole. The counts are kept
 * as given and never recomputed here, so nothing checks that the used and remaining counts add up
 * to the total.
 */
package com.brivevia.membershipdemo.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Report implements Serializable{

    @SerializedName("MembershipId")
    @Expose
    private String membershipId;
    @SerializedName("PrimaryName")
    @Expose
    private String primaryName;
    /**
     * The counts are Integer rather than int, so a key missing from the JSON leaves null instead
     * of 0; callers that unbox must check for null first.
     */
    @SerializedName("TotalPass")
    @Expose
    private Integer totalPass;
    @SerializedName("UsedPass")
    @Expose
    private Integer usedPass;
    @SerializedName("RemainsPass")
    @Expose
    private Integer remainsPass;

    /**
     * Both validity bounds are kept as the raw JSON text; no date parsing or format check happens
     * in this class.
     */
    @SerializedName("ValidUpto")
    @Expose
    private String validUpto;
    @SerializedName("ValidFrom")
    @Expose
    private String validFrom;

    public String getMembershipId() {
        return membershipId;
    }

    public void setMembershipId(String membershipId) {
        this.membershipId = membershipId;
    }

    public String getPrimaryName() {
        return primaryName;
    }

    public void setPrimaryName(String primaryName) {
        this.primaryName = primaryName;
    }

    public Integer getTotalPass() {
        return totalPass;
    }

    public void setTotalPass(Integer totalPass) {
        this.totalPass = totalPass;
    }

    public Integer getUsedPass() {
        return usedPass;
    }

    public void setUsedPass(Integer usedPass) {
        this.usedPass = usedPass;
    }

    public Integer getRemainsPass() {
        return remainsPass;
    }

    public void setRemainsPass(Integer remainsPass) {
        this.remainsPass = remainsPass;
    }

    public String getValidUpto() {
        return validUpto;
    }

    public void setValidUpto(String validUpto) {
        this.validUpto = validUpto;
    }

    public String getValidFrom() {
        return validFrom;
    }

    public void setValidFrom(String validFrom) {
        this.validFrom = validFrom;
    }

}
