package com.brivevia.membershipdemo.methods;

//Keys used for Intent
public class Tags {
    /**
     * Request codes that tell the camera and gallery results apart. The two values must stay
     * distinct.
     */
    public final static int PICK_FROM_CAMERA = 1;
    public final static int PICK_FROM_GALLERY = 2;
}
