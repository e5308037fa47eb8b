package com.daltetro.core.invitefriends;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.daltetro.heliumcore.R;

/**
 * Invites friends to install the app: opens the share chooser with a message holding the market
 * url and finishes. It shows no screen of its own.
 */
public class InviteFriendsActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The invite message holds one format placeholder for the market url
        String text = String.format(getString(R.string.invite_friends_share_other_message),
                getString(R.string.share_market_url));
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, text);
        // The chooser title is fixed text, not a string resource.
        startActivity(Intent.createChooser(shareIntent, "Invite friends"));

        // Finished at once; the chooser runs on its own, so this activity never shows a screen.
        finish();
    }
}
