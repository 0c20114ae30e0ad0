/*
 * Shows a dialog with a title, a message and two buttons whose texts and accent colour come from
 * the constructor. Subclasses implement yesClicked and noClicked; each button calls its handler
 * with the position given at construction and then dismisses the dialog. onCreate builds the views
 * and onStart widens the window to at least 90 percent of the screen width.
 */
package com.brivevia.membershipdemo.views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.brivevia.membershipdemo.R;

public abstract class CustomDialogWithTitle extends Dialog {
    private Context context;
    private String title, message, yesButtonText, noButtonText, colorCode;
    private int position;


    public CustomDialogWithTitle(Context context, String title, String message, String yesButtonText, String noButtonText, String colorCode, int position) {
        super(context);
        this.context = context;
        this.title = title;
        this.message = message;
        this.yesButtonText = yesButtonText;
        this.noButtonText = noButtonText;
        this.colorCode = colorCode;
        this.position = position;
        // Called from the constructor because a window feature must be requested before
        // setContentView, which onCreate calls later.
        init();
    }

    public abstract void yesClicked(int position);

    public abstract void noClicked(int position);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custom_dialog_with_title);

        Button yesButton = (Button) findViewById(R.id.yes_button);
        Button noButton = (Button) findViewById(R.id.no_button);

        TextView tvTitle = (TextView) findViewById(R.id.ticlet_title);
        TextView tvMessage = (TextView) findViewById(R.id.titcket_message);

        // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
        // IllegalArgumentException on any other text, so colorCode must be valid before the dialog
        // is shown.
        yesButton.setTextColor(Color.parseColor(colorCode));
        noButton.setTextColor(Color.parseColor(colorCode));
        tvTitle.setText(title);
        tvMessage.setText(message);
        yesButton.setText(yesButtonText);
        noButton.setText(noButtonText);

        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The handler runs before dismiss, so it still sees the dialog open; the position
                // goes back unchanged from the constructor.
                yesClicked(position);
                dismiss();
            }
        });
        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noClicked(position);
                dismiss();
            }
        });


        tvTitle.setTextColor(Color.parseColor(colorCode));


    }


    private void init() {

        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Integer math on the screen width, e.g. 1080 pixels gives 1080 * 90 / 100 = 972.
        int width = (context.getResources().getDisplayMetrics().widthPixels * 90) / 100;

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Layout widths such as MATCH_PARENT (-1) and WRAP_CONTENT (-2) are negative, so max picks
        // the 972-pixel value in the example unless the window is already wider.
        lp.width = Math.max(lp.width, width);
        getWindow().setAttributes(lp);


    }


}
