package com.garriro.race2.login;

import android.app.Activity;

/**
 * Stand-in for the sign-in service: there is never a signed-in account, and there is no sign-in
 * screen to show.
 */
public class LoginChecker {

    public static boolean isLoggedIn() {
        return false;
    }

    public static void promptLogin(Activity activity) {
    }
}
