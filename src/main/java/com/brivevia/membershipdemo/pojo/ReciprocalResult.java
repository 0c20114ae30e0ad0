/*
 * Holds one response that Gson fills from the JSON keys "reciprocals", "Success" and
 * "OrgReciprocals", and that can be passed between Android components as a Parcelable. CREATOR
 * rebuilds an instance through the Parcel constructor, which reads values back in the order
 * writeToParcel writes them. The first list and the flag have setters, while the organisation list
 * is set only by Gson or by unparcelling.
 */
package com.brivevia.membershipdemo.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ReciprocalResult implements Parcelable {

    @SerializedName("reciprocals")
    @Expose
    private List<Reciprocal> reciprocals = null;
    @SerializedName("Success")
    @Expose
    private boolean success;
    @SerializedName("OrgReciprocals")
    @Expose
    private List<Reciprocal> OrgReciprocals = null;

    public ReciprocalResult() {
    }

    /**
     * Reads fields in the same order writeToParcel writes them: the list first, then one byte for
     * success, then the organisation list. Changing either side alone misaligns the other.
     */
    protected ReciprocalResult(Parcel in) {
        // Parcel.readList adds items into the list it is given rather than returning a new one, so
        // each list is created empty before it is read.
        reciprocals = new ArrayList<Reciprocal>();
        in.readList(this.reciprocals, Reciprocal.class.getClassLoader());
        this.success = in.readByte() != 0;
        OrgReciprocals = new ArrayList<Reciprocal>();
        in.readList(this.OrgReciprocals, Reciprocal.class.getClassLoader());
    }

    public static final Creator<ReciprocalResult> CREATOR = new Creator<ReciprocalResult>() {
        @Override
        public ReciprocalResult createFromParcel(Parcel in) {
            return new ReciprocalResult(in);
        }

        @Override
        public ReciprocalResult[] newArray(int size) {
            return new ReciprocalResult[size];
        }
    };

    public List<Reciprocal> getReciprocals() {
        return reciprocals;
    }

    public void setReciprocals(List<Reciprocal> reciprocals) {
        this.reciprocals = reciprocals;
    }

    public boolean getSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeList stores each element through Parcel.writeValue, so every Reciprocal element
        // must be of a kind that writeValue accepts, such as a Parcelable.
        dest.writeList(reciprocals);
        // A Parcel has no boolean slot here, so the flag goes in as byte 1 or 0; the reading side
        // treats any nonzero byte as true.
        dest.writeByte((byte) (success ? 1 : 0));
        dest.writeList(OrgReciprocals);
    }

    public List<Reciprocal> getOrgReciprocals() {
        return OrgReciprocals;
    }

}
