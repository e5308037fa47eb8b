/*
 * Builds dialogs whose show() never throws: any failure while showing is logged and swallowed. The
 * nested Builder keeps the parent builder's configuration API but makes build() return this
 * subclass, so callers get the guarded show() just by using this Builder.
 */
package com.daltetro.heliumcore.ui.safematerialdialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.WindowManager;

import com.afollestad.materialdialogs.MaterialDialog;

import timber.log.Timber;

public class SafeMaterialDialog extends MaterialDialog {

    protected SafeMaterialDialog(Builder builder) {
        super(builder);
    }

    @Override
    public void show() {
        // A bad window token is logged as a warning and anything else as an error. Neither reaches
        // the caller, and the dialog simply stays hidden.
        try {
            super.show();
        } catch (Throwable e) {
            if (e instanceof WindowManager.BadTokenException) {
                Timber.w(e, "Bad window token, you cannot show a dialog before an Activity is created or after it's hidden.");
            } else {
                Timber.e(e, "Unknown exception happen when MaterialDialog try to be shown.");
            }
        }
    }

    public static class Builder extends MaterialDialog.Builder {

        public Builder(@NonNull Context context) {
            super(context);
        }

        /**
         * The declared return type stays MaterialDialog, but the object is a SafeMaterialDialog,
         * so show() runs the guarded override.
         */
        @Override
        public MaterialDialog build() {
            return new SafeMaterialDialog(this);
        }
    }
}
