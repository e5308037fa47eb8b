package com.daltetro.heliumcore.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;

public class ApplicationHelper {

  /**
   * Copies the text passed to the clipboard.
   *
   * @param context
   * @param textToCopy text to copy
   * @param clipLabel subject to copy into the text header. It's used by some services.
   * @param toastText toast that appears when the text is copied to the clipboard.
   * Don't show toast if the string is null or empty.
   */
  public static void setTextInClipboard(Context context, String textToCopy, String clipLabel,
      String toastText) {
    final ClipboardManager clipboard =
        (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
    // The clipboard holds only textToCopy; the label only describes it.
    final ClipData clip = ClipData.newPlainText(clipLabel, textToCopy);
    clipboard.setPrimaryClip(clip);

    if (toastText != null && !toastText.isEmpty()) {
      ToastHelper.buildToast(context, toastText).show();
    }
  }

  /**
   * Any failure, not just a missing package, reports the package as not installed.
   */
  public static boolean isAppInstalled(PackageManager packageManager, String packageName) {
    boolean installed;
    try {
      packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
      installed = true;
    } catch (Throwable throwable) {
      installed = false;
    }
    return installed;
  }
}
