/*
 * Holds a membership ID, device token, device type and two flags, block and reset. All five are
 * supplied together through the constructor and can be changed by setters. Field names start with
 * capitals and carry no annotations, so field-based JSON mapping uses them as keys.
 */
package com.brivevia.membershipdemo.pojo;

public class DeviceDetails {

    String MembershipID;
    String DeviceToken;
    String DeviceType;
    boolean IsBlock;
    boolean IsReset;

    /**
     * The two booleans are positional, so swapping isBlock and isReset at a call site still
     * compiles.
     */
    public DeviceDetails(String membershipID, String deviceToken, String deviceType, boolean isBlock, boolean isReset) {
        MembershipID = membershipID;
        DeviceToken = deviceToken;
        DeviceType = deviceType;
        IsBlock = isBlock;
        IsReset = isReset;
    }

    public String getMembershipID() {
        return MembershipID;
    }

    public void setMembershipID(String membershipID) {
        MembershipID = membershipID;
    }

    public String getDeviceToken() {
        return DeviceToken;
    }

    public void setDeviceToken(String deviceToken) {
        DeviceToken = deviceToken;
    }

    public String getDeviceType() {
        return DeviceType;
    }

    public void setDeviceType(String deviceType) {
        DeviceType = deviceType;
    }

    /**
     * Accessor names isBlock and setBlock differ from the field IsBlock; field-based mapping
     * follows the field name.
     */
    public boolean isBlock() {
        return IsBlock;
    }

    public void setBlock(boolean block) {
        IsBlock = block;
    }

    public boolean isReset() {
        return IsReset;
    }

    public void setReset(boolean reset) {
        IsReset = reset;
    }
}
