/*
 * Maps a version-check response: a success flag and one nested entity that Gson fills from the
 * JSON keys named in each annotation. The nested entity carries the version strings, device type,
 * current and forced-update flags and a description, each exposed through plain getters and
 * setters. Nothing here compares versions or decides on an update; callers read the flags and
 * strings and act on them.
 */
package com.brivevia.membershipdemo.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VersionControl {

    /**
     * The key string is matched exactly as written, so the field and accessor names follow that
     * spelling.
     */
    @SerializedName("Sucess")
    @Expose
    private boolean sucess;
    /**
     * Stays null when the key is absent, so callers check it before reading the nested fields.
     */
    @SerializedName("version_control")
    @Expose
    private VersionControlEntity versionControl;

    public boolean getSucess() {
        return sucess;
    }

    public void setSucess(boolean sucess) {
        this.sucess = sucess;
    }

    public VersionControlEntity getVersionControl() {
        return versionControl;
    }

    public void setVersionControl(VersionControlEntity versionControl) {
        this.versionControl = versionControl;
    }

    /**
     * Declared static so Gson can create it on its own, without an outer VersionControl instance.
     */
    public static class VersionControlEntity {
        /**
         * The primitive fields fall back to 0 or false when their keys are missing, so absent data
         * cannot be told apart from a real 0 or false.
         */
        @SerializedName("id")
        @Expose
        private int id;
        @SerializedName("version")
        @Expose
        private String version;
        @SerializedName("client_version")
        @Expose
        private String clientVersion;
        @SerializedName("devicetype")
        @Expose
        private int devicetype;
        @SerializedName("is_client")
        @Expose
        private boolean isClient;
        @SerializedName("create_date")
        @Expose
        private String createDate;
        @SerializedName("is_current")
        @Expose
        private boolean isCurrent;
        /**
         * Kept as an int rather than a boolean, so its value is passed through as a number.
         */
        @SerializedName("having_version_control")
        @Expose
        private int havingVersionControl;
        @SerializedName("description")
        @Expose
        private String description;
        @SerializedName("is_force_update")
        @Expose
        private boolean isForceUpdate;

        public String getClientVersion() {
            return clientVersion;
        }

        public void setClientVersion(String clientVersion) {
            this.clientVersion = clientVersion;
        }

        /**
         * Gson sets fields directly, so these getIs accessor names have no bearing on parsing.
         */
        public boolean getIsClient() {
            return isClient;
        }

        public void setIsClient(boolean isClient) {
            this.isClient = isClient;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public boolean getIsCurrent() {
            return isCurrent;
        }

        public void setIsCurrent(boolean isCurrent) {
            this.isCurrent = isCurrent;
        }

        public boolean getIsForceUpdate() {
            return isForceUpdate;
        }

        public void setIsForceUpdate(boolean isForceUpdate) {
            this.isForceUpdate = isForceUpdate;
        }

        public int getHavingVersionControl() {
            return havingVersionControl;
        }

        public void setHavingVersionControl(int havingVersionControl) {
            this.havingVersionControl = havingVersionControl;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public int getDevicetype() {
            return devicetype;
        }

        public void setDevicetype(int devicetype) {
            this.devicetype = devicetype;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

    }
}
