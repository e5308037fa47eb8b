/*
 * Button callback for the fatal error dialog: pressing the positive "contact us" button starts the
 * support contact intent from the camera activity, and no other button has an action.
 */
package com.daltetro.heliumvideocore.video;

import com.afollestad.materialdialogs.MaterialDialog;
import com.daltetro.heliumcore.util.ContactSupportHelper;

class ContactSupportCallback extends MaterialDialog.ButtonCallback {
    /**
     * The reference to the outer activity.
     */
    final BaseCameraActivity activity;

    ContactSupportCallback(BaseCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        ContactSupportHelper.startContactSupportIntent(activity, true);
    }
}
