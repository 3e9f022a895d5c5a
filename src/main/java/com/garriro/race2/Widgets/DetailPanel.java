package com.garriro.race2.Widgets;

import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

/**
 * A panel laid over a screen to show one text (details, a rank list). It starts hidden.
 */
public class DetailPanel extends TextView {

    public DetailPanel(Context context) {
        super(context);
        setBackgroundColor(0xEE263238);
        setTextColor(0xFFFFFFFF);
        setPadding(12, 8, 12, 8);
        setMovementMethod(ScrollingMovementMethod.getInstance());
        setVisibility(View.GONE);
    }

    /**
     * Shows text; when the panel already shows that text it is hidden instead.
     */
    public void toggle(CharSequence text) {
        if (getVisibility() == View.VISIBLE && text.toString().equals(getText().toString())) {
            setVisibility(View.GONE);
        } else {
            setText(text);
            setVisibility(View.VISIBLE);
        }
    }
}
