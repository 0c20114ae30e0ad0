/*
 * Gson reads the reply into three nested types: the top level, DataEntity and ResponseEntity.
 * RequestEntity is filled through setters and serialized with the same annotations to describe the
 * card.
 */
package com.brivevia.membershipdemo.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of generateGooglePass: Message tells a new pass from one that already exists, and
 * Data.Response.passurl is the link that adds the card to Google Wallet.
 */
public class GooglePassModel {

    /**
     * A reply without Success leaves this false.
     */
    @SerializedName("Success")
    @Expose
    private boolean success;
    @SerializedName("Message")
    @Expose
    private String message;
    /**
     * Data, Response and passurl can each be missing and then null, so reaching the link needs a
     * check at every level.
     */
    @SerializedName("Data")
    @Expose
    private DataEntity data;

    public boolean getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public DataEntity getData() {
        return data;
    }

    /**
     * Static so Gson can create it without an enclosing GooglePassModel.
     */
    public static class DataEntity {
        @SerializedName("Response")
        @Expose
        private ResponseEntity response;

        public ResponseEntity getResponse() {
            return response;
        }
    }

    public static class ResponseEntity {
        @SerializedName("passurl")
        @Expose
        private String passurl;

        public String getPassurl() {
            return passurl;
        }
    }

    /** The card the pass is made for. */
    public static class RequestEntity {
        /**
         * It has only setters, because Gson reads fields directly and serialization needs no
         * getters.
         */
        @SerializedName("fname")
        @Expose
        private String fname;
        @SerializedName("lname")
        @Expose
        private String lname;
        @SerializedName("org")
        @Expose
        private String org;
        @SerializedName("uuid")
        @Expose
        private String uuid;
        @SerializedName("consqId")
        @Expose
        private String consqId;

        public void setFname(String fname) {
            this.fname = fname;
        }

        public void setLname(String lname) {
            this.lname = lname;
        }

        public void setOrg(String org) {
            this.org = org;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public void setConsqId(String consqId) {
            this.consqId = consqId;
        }

        @Override
        public String toString() {
            // Lists fname, lname, org and consqId; uuid is left out of the text.
            return "RequestEntity{fname=" + fname + ", lname=" + lname + ", org=" + org + ", consqId=" + consqId + "}";
        }
    }
}
