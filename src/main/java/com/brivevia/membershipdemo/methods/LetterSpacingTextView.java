/*
 * A TextView that spreads its characters apart: setText keeps the caller's text, and applySpacing
 * shows a copy with a horizontally scaled non-breaking space between each pair of characters.
 * getText still hands back the caller's unspaced text.
 */
package com.brivevia.membershipdemo.methods;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ScaleXSpan;
import android.util.AttributeSet;
import android.widget.TextView;

public class LetterSpacingTextView extends TextView {
    private float spacing = Spacing.NORMAL;
    // No initializer: the parent constructor already stores a layout's text through setText, and
    // an initializer would run after it and clear that text.
    private CharSequence originalText;

    public LetterSpacingTextView(Context context) {
        super(context);
    }

    public LetterSpacingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LetterSpacingTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public float getSpacing() {
        return this.spacing;
    }

    /**
     * Reapplies at once to the current text; with no text yet, only the value is stored.
     */
    public void setSpacing(float spacing) {
        this.spacing = spacing;
        applySpacing();
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        originalText = text;
        applySpacing();
    }

    @Override
    public CharSequence getText() {
        return originalText;
    }

    private void applySpacing() {
        // Returns when no text is held yet or null was set.
        if(this.originalText == null) return;
        StringBuilder builder = new StringBuilder();
        for(int i = 0; i < originalText.length(); i++) {
            builder.append(originalText.charAt(i));
            if(i+1 < originalText.length()) {
                builder.append("\u00A0"); // non-breaking space between characters
            }
        }
        SpannableString finalText = new SpannableString(builder.toString());
        if(builder.toString().length() > 1) {
            // Inserted spaces sit at every odd index, so stepping by 2 scales only them; with
            // spacing 0, "AB" becomes "A", space, "B", and index 1 gets scale (0+1)/10 = 0.1, a
            // tenth of a normal space.
            for(int i = 1; i < builder.toString().length(); i += 2) {
                finalText.setSpan(new ScaleXSpan((spacing+1)/10), i, i+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        super.setText(finalText, BufferType.SPANNABLE);
    }

    public class Spacing {
        public static final float NORMAL = 0f;
    }
}
