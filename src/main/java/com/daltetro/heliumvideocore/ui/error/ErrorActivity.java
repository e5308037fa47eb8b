/*
 * Shows a single error message in a dialog that cannot be cancelled, and closes the activity once
 * the user taps OK. Callers use start to pass the text as an intent extra. onCreate reads it back
 * or substitutes a generic unknown-error string when the extra is absent.
 */
package com.daltetro.heliumvideocore.ui.error;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.afollestad.materialdialogs.MaterialDialog;
import com.daltetro.heliumcore.ui.safematerialdialog.SafeMaterialDialog;
import com.daltetro.heliumvideocore.video.R;

public class ErrorActivity extends Activity {

  /**
   * Prefixed with the class name so the key does not clash with other extras on the same intent.
   */
  private final static String EXTRA_ERROR_MESSAGE = "ErrorActivity:message";

  public static void start(Context context, String errorMessage) {
    Intent intent = new Intent(context, ErrorActivity.class);
    intent.putExtra(EXTRA_ERROR_MESSAGE, errorMessage);
    context.startActivity(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Checks the extras bundle before the key because getExtras returns null when the intent
    // carries no extras at all.
    if (getIntent().getExtras() != null && getIntent().getExtras().containsKey(EXTRA_ERROR_MESSAGE)) {
      showErrorDialog(getIntent().getStringExtra(EXTRA_ERROR_MESSAGE));
    } else {
      showErrorDialog(getString(R.string.error_unknown));
    }

  }

  private void showErrorDialog(String errorMessage) {
    new SafeMaterialDialog.Builder(this)
        .content(errorMessage)
        .positiveText(android.R.string.ok)
        .positiveColorRes(R.color.primary_app_color)
        .callback(new MaterialDialog.ButtonCallback() {
          @Override
          public void onPositive(MaterialDialog dialog) {
            super.onPositive(dialog);
            finish();
          }
        }).cancelable(false)
        .build().show();
  }
}
