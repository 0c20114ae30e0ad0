/*
 * Describes one reciprocal institution read from JSON and also passes it between Android
 * components as a Parcelable or a Serializable. The parcel holds the three texts, then one
 * five-element boolean array for the JSON flag and the four header flags. The Parcel constructor
 * must read in exactly the order writeToParcel writes, so adding a field means changing both
 * places and the array length together.
 */
package com.brivevia.membershipdemo.pojo;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * A reciprocal institution. The header flags mark the section rows UrlRecyAdapter adds; they are not on the wire.
 */
public class Reciprocal implements Serializable, Parcelable {

    @SerializedName("Description")
    @Expose
    private String description;
    @SerializedName("ExtrnalLink")
    @Expose
    private String extrnalLink;
    @SerializedName("ImagePath")
    @Expose
    private String imagePath;
    @SerializedName("IsMembershipReciprocal")
    @Expose
    private boolean membershipReciprocal;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getExtrnalLink() {
        return extrnalLink;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public boolean isMembershipReciprocal() {
        return membershipReciprocal;
    }

    private boolean header;
    private boolean membershipHeader;
    private boolean otherHeader;
    private boolean showHeaderDesc;

    /**
     * The no-argument constructor lets Gson create the object before filling fields, and it leaves
     * every text null and every flag false.
     */
    public Reciprocal() {
    }

    protected Reciprocal(Parcel in) {
        description = in.readString();
        extrnalLink = in.readString();
        imagePath = in.readString();
        // Parcel.readBooleanArray needs an array of the same length as the one written, so this
        // must stay 5 to match writeToParcel; a mismatch throws at read time.
        boolean[] flags = new boolean[5];
        in.readBooleanArray(flags);
        membershipReciprocal = flags[0];
        header = flags[1];
        membershipHeader = flags[2];
        otherHeader = flags[3];
        showHeaderDesc = flags[4];
    }

    public static final Creator<Reciprocal> CREATOR = new Creator<Reciprocal>() {
        @Override
        public Reciprocal createFromParcel(Parcel in) {
            return new Reciprocal(in);
        }

        @Override
        public Reciprocal[] newArray(int size) {
            return new Reciprocal[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(description);
        dest.writeString(extrnalLink);
        dest.writeString(imagePath);
        // Array order fixes the meaning of each slot: index 0 is membershipReciprocal, 1 header, 2
        // membershipHeader, 3 otherHeader and 4 showHeaderDesc, as the constructor reads them.
        dest.writeBooleanArray(new boolean[]{membershipReciprocal, header, membershipHeader, otherHeader, showHeaderDesc});
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the contents flag is 0.
        return 0;
    }

    public boolean isHeader() {
        return header;
    }

    public void setHeader(boolean header) {
        this.header = header;
    }

    public boolean isMembershipHeader() {
        return membershipHeader;
    }

    public void setMembershipHeader(boolean membershipHeader) {
        this.membershipHeader = membershipHeader;
    }

    public boolean isOtherHeader() {
        return otherHeader;
    }

    public void setOtherHeader(boolean otherHeader) {
        this.otherHeader = otherHeader;
    }

    public boolean isShowHeaderDesc() {
        return showHeaderDesc;
    }

    public void setShowHeaderDesc(boolean showHeaderDesc) {
        this.showHeaderDesc = showHeaderDesc;
    }
}
