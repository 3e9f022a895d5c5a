package com.garriro.race2.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Short messages to the player.
 */
public class MessageUtil {

    public static void showToast(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows a text as it is, such as a message the server sent.
     */
    public static void showMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
