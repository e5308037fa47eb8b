/*
 * Stand-in for Google sign-in: the OAuth2 token that GoogleAuthUtil.getToken asks Google Play
 * services for (not here). A Robolectric shadow, plain: the token only names the chosen account,
 * so only the YouTube server stand-in (stubs/server) accepts it; with no account chosen it refuses.
 * GoogleAccountCredential (google-api-client-android) gets every token here.
 */
package com.google.android.gms.auth;

import android.content.Context;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(GoogleAuthUtil.class)
public class ShadowGoogleAuthUtil {

    @Implementation
    public static String getToken(Context context, String accountName, String scope) throws GoogleAuthException {
        if (accountName == null) {
            throw new GoogleAuthException("BadUsername");
        }
        // Scope ignored; real tokens are granted per scope.
        return "stand-in-token:" + accountName;
    }
}
