package com.brivevia.membershipdemo.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ORGPageLinks {


    /**
     * Every argument except id is a String, so a wrong argument order still compiles. Keep the
     * order isshow, pagelink, pagelabel, orgkey, id.
     */
    public ORGPageLinks(String isshow, String pagelink, String pagelabel, String orgkey, int id) {
        this.isshow = isshow;
        this.pagelink = pagelink;
        this.pagelabel = pagelabel;
        this.orgkey = orgkey;
        this.id = id;
    }

    /**
     * IsShow : Y
     * PageLink : http://www.google.com
     * PageLabel : Home Page Label
     * OrgKey : abc
     * ID : 1
     */

    @SerializedName("IsShow")
    @Expose
    private String isshow;
    @SerializedName("PageLink")
    @Expose
    private String pagelink;
    @SerializedName("PageLabel")
    @Expose
    private String pagelabel;
    @SerializedName("OrgKey")
    @Expose
    private String orgkey;
    @SerializedName("ID")
    @Expose
    private int id;

    /**
     * @return The isshow
     */
    public String getIsshow() {
        return isshow;
    }

    /**
     * @param isshow The IsShow
     */
    public void setIsshow(String isshow) {
        this.isshow = isshow;
    }

    /**
     * @return The pagelink
     */
    public String getPagelink() {
        return pagelink;
    }

    /**
     * @param pagelink The PageLink
     */
    public void setPagelink(String pagelink) {
        this.pagelink = pagelink;
    }

    /**
     * @return The pagelabel
     */
    public String getPagelabel() {
        return pagelabel;
    }

    /**
     * @param pagelabel The PageLabel
     */
    public void setPagelabel(String pagelabel) {
        this.pagelabel = pagelabel;
    }

    /**
     * @return The orgkey
     */
    public String getOrgkey() {
        return orgkey;
    }

    /**
     * @param orgkey The OrgKey
     */
    public void setOrgkey(String orgkey) {
        this.orgkey = orgkey;
    }

    /**
     * @return The id
     */
    public int getId() {
        return id;
    }

    /**
     * @param id The ID
     */
    public void setId(int id) {
        this.id = id;
    }
}
