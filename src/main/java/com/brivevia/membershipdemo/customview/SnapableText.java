/*
 * A text span that only restyles its text: underlining follows the constructor flag, and the
 * colour is a fixed blue.
 */
package com.brivevia.membershipdemo.customview;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class SnapableText extends ClickableSpan {

    private boolean isUnderline = true;

    public SnapableText(boolean isUnderlineText){
        this.isUnderline = isUnderlineText;
    }
    /**
     * Empty, so tapping the span does nothing.
     */
    @Override
    public void onClick(View widget) {

    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(isUnderline);
        ds.setColor(Color.parseColor("#1b76d3"));

    }
}
