/*
 * Shows the about text in the activity_text layout, the same layout HelpActivity fills with its
 * help text; nothing else happens on this screen.
 */
package com.garriro.race2.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.tencent.tmgp.rcyufen.R;

/**
 * One text screen about the game; BACK closes it.
 */
public class AboutActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text);
        ((TextView) findViewById(R.id.tvTextScreen)).setText(R.string.about_text);
    }
}
