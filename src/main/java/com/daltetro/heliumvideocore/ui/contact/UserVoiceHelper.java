/*
 * Configures and opens the UserVoice support forum, falling back to a generic contact-support
 * intent. setupUserVoice initialises the SDK with the forum id and two account traits, which
 * launchUserVoice then relies on. Each launch also records a tracking event naming where the user
 * came from.
 */
package com.daltetro.heliumvideocore.ui.contact;

import android.app.Activity;
import android.content.Context;

import com.daltetro.heliumcore.util.ApplicationVersionHelper;
import com.daltetro.heliumcore.util.ContactSupportHelper;
import com.daltetro.heliumvideocore.Constants.InApp;
import com.daltetro.heliumvideocore.inapp.InAppHelper;
import com.daltetro.heliumvideocore.video.R;
import com.elrenia.trackingwrap.Event;
import com.elrenia.trackingwrap.TrackingWrap;
import com.uservoice.uservoicesdk.Config;
import com.uservoice.uservoicesdk.UserVoice;

public class UserVoiceHelper {

  public static void setupUserVoice(Context context) {
    final Config config = new Config("helpdesk.example");
    config.setForumId(context.getResources().getInteger(R.integer.user_voice_forum_id));
    // Traits are read once at setup, so a later purchase or extra use is not reflected until setup
    // runs again.
    config.putAccountTrait("hasPaidAll",
        InAppHelper.isFeaturePurchased(context, InApp.ALL));
    config.putAccountTrait("numUses",
        ApplicationVersionHelper.getNumUses(context));
    UserVoice.init(config, context);
  }

  public static void launchUserVoice(Activity activity, String comesFrom) {
    // The event is recorded before the launch attempt, so it is logged whether UserVoice or the
    // fallback opens.
    TrackingWrap.get().trackEvent(activity, new Event.Builder()
        .name("Open contact us")
        .property("Comes from", comesFrom)
        .build());
    try {
      UserVoice.launchUserVoice(activity);
    } catch (Throwable t) {
      // Any failure from the SDK launch is swallowed and replaced by the platform contact-support
      // intent.
      ContactSupportHelper.startContactSupportIntent(activity);
    }
  }
}
