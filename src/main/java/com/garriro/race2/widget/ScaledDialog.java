/*
 * Dialog that inflates a layout into its content view and sizes it with DisplayHelper scaling.
 * setWidth and setHeight each store a dimension, scale positive values, put scaled defaults in
 * place of 0, and reapply the content view with both stored dimensions, so the latest calls decide
 * the size. Subclasses may override the empty onLayoutApplied and onStateChanged hooks.
 */
package com.garriro.race2.widget;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garriro.race2.util.DisplayHelper;
import com.garriro.race2.prompt.ViewInfo;
import com.tencent.tmgp.rcyufen.R;

public class ScaledDialog extends Dialog {

    public Context context;

    protected View contentView;

    private int contentWidth = 0, contentHeight = 0;

    protected DisplayHelper screenAdapter;

    public ScaledDialog(Context context, int contentLayoutId) {
        // This form uses the transparent QuickMenuDialog style; the other constructor takes its
        // theme from the caller.
        super(context, R.style.QuickMenuDialog_Transparent);

        this.context = context;

        screenAdapter = DisplayHelper.getInstance(context);

        // Inflating with a null parent drops the root element's layout_ attributes, so its size
        // comes from setContentView or the setters below.
        contentView = LayoutInflater.from(context).inflate(contentLayoutId, null);
        setContentView(contentView);
    }

    public ScaledDialog(Context context, int contentLayoutId, int theme) {
        super(context, theme);

        this.context = context;

        screenAdapter = DisplayHelper.getInstance(context);

        contentView = LayoutInflater.from(context).inflate(contentLayoutId, null);
        setContentView(contentView);
    }

    public View findView(int id) {
        return contentView.findViewById(id);
    }

    protected void setScaledTextSize(TextView textView, int textSize) {
        // The scaled value is applied as raw pixels, not sp.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenAdapter.scaleTextSize(textSize, true));
    }

    public void onLayoutApplied(ViewInfo viewInfo) {

    }

    public void onStateChanged(boolean state) {

    }

    protected void setWidth(int width) {
        contentWidth = width;
        if (contentWidth > 0) {
            contentWidth = screenAdapter.scaleWidth(contentWidth);
        } else if (contentWidth == 0) {
            // 0 falls back to the default dialog width
            contentWidth = screenAdapter.scaleWidth(520);
        } else {
            // Negative values are kept unscaled; -1 and -2 equal the platform's MATCH_PARENT and
            // WRAP_CONTENT.
            contentWidth = width;
        }

        // values below -3 keep the inflated view's own layout
        if (contentWidth < -3) {
            setContentView(contentView);
        } else {
            // Uses the stored height, which stays 0 until setHeight runs, so calling only
            // setWidth(400) gives a zero-height content area, not the scaled 412 default.
            setContentView(
                    contentView,
                    new RelativeLayout.LayoutParams(contentWidth, contentHeight));
        }
    }

    protected void setHeight(int height) {
        contentHeight = height;
        if (contentHeight > 0) {
            contentHeight = screenAdapter.scaleHeight(contentHeight);
        } else if (contentHeight == 0) {
            // 0 falls back to the default dialog height
            contentHeight = screenAdapter.scaleHeight(412);
        } else {
            contentHeight = height;
        }

        // values below -3 keep the inflated view's own layout
        if (contentHeight < -3) {
            setContentView(contentView);
        } else {
            // Uses the stored width in the same way; it stays 0 until setWidth runs, because the
            // 520 default applies only inside setWidth.
            setContentView(
                    contentView,
                    new RelativeLayout.LayoutParams(contentWidth, contentHeight));
        }
    }

}
