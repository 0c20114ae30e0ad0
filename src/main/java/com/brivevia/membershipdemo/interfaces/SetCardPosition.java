package com.brivevia.membershipdemo.interfaces;

import android.widget.ImageView;
import android.widget.ViewAnimator;

public interface SetCardPosition {
    /**
     * animator and img are the card views to update. adapterPos gives the adapter item.
     */
    public void setPosition(int level, ViewAnimator animator, ImageView img, boolean comingFromAdapter, int adapterPos);
}
