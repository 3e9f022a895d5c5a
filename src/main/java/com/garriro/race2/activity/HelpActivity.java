package com.garriro.race2.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.tencent.tmgp.rcyufen.R;

/**
 * One text screen on how to play; BACK closes it.
 */
public class HelpActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text);
        ((TextView) findViewById(R.id.tvTextScreen)).setText(R.string.help_text);
    }
}
