package com.brivevia.membershipdemo.interfaces;

import android.widget.ImageView;
import android.widget.ViewAnimator;

public interface SetCardPosition {
    /**
     * animator and profileImage are the card views to update. selectedItem is the picked source:
     * 1 gallery, 2 camera, 3 Facebook.
     */
    public void setPosition(int position, ViewAnimator animator, ImageView profileImage, boolean flag_fb, int selectedItem);
}
