/*
 * Fills the instruction text from a string resource; because the listener sits on the root layout,
 * a tap on any part of the screen finishes the activity.
 */
package com.brivevia.membershipdemo.activities;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.brivevia.membershipdemo.R;

/**
 * How the institution home works, shown over it; a tap closes it.
 */
public class InstructionActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inst_find_card);
        ((TextView) findViewById(R.id.tvInstruction)).setText(R.string.instruction_home);
        findViewById(R.id.llParent).setOnClickListener(view -> finish());
    }
}
