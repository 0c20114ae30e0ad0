/*
 * Shows the instruction text passed in the launching intent under INST_DATA and closes when the
 * parent layout is tapped.
 */
package com.brivevia.membershipdemo.activities;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.brivevia.membershipdemo.R;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class InstActivityMain extends AppCompatActivity implements View.OnClickListener {
    LinearLayout llParent;
    TextView tvInstruction;


    /**
     * Intent extra key that callers set to the text to show.
     */
    public static final String INST_DATA = "instData";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inst_find_card);

        llParent = (LinearLayout) findViewById(R.id.llParent);
        tvInstruction = (TextView) findViewById(R.id.tvInstruction);

        llParent.setOnClickListener(this);

        // With no extra, the string is null and the TextView shows nothing.
        String data = getIntent().getStringExtra(INST_DATA);
        tvInstruction.setText(data);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.llParent:
                finish();
                break;
            default:break;
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the context for custom fonts only below Android 10 (API 29).
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
        }
        else {
            super.attachBaseContext(newBase);
        }
    }
}
