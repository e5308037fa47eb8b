/*
 * Builds a send intent to the support address from string resources, with the app name and version
 * as subject and a body filled with device and version details, then shows a chooser so the user
 * can pick an e-mail app.
 */
package com.daltetro.heliumcore.util;

import android.content.Context;
import android.content.Intent;

import com.daltetro.heliumcore.R;

/**
 * Helper used in order to contact with the app support
 */
public class ContactSupportHelper {

  /**
   * Opens an e-mail chooser with the app and device information for the support address.
   */
  public static void startContactSupportIntent(Context context) {
    // The subject gets no error-dialog suffix.
    startContactSupportIntent(context, false);
  }

  public static void startContactSupportIntent(Context context, boolean fromDialog) {
    Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
    emailIntent.setType("plain/text");
    emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL,
        new String[] {context.getResources().getString(R.string.support_email)});
    emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
        context.getResources().getString(R.string.app_name)
            + " v"
            + ApplicationVersionHelper.getApplicationVersion(context)
            + (fromDialog ? " from error dialog" : "")
        );
    // support_text must hold one format placeholder such as %s for the device and version string;
    // if it has none, that string is left out of the body.
    emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, String.format(
        context.getResources().getString(R.string.support_text),
            DeviceInfoHelper.getDeviceInfo(context)
                + " , v"
                + ApplicationVersionHelper.getApplicationVersionInfo(context)));

    context.startActivity(Intent.createChooser(emailIntent, "Contact"));
  }
}
