package com.dortevia.sdk.analytics.external;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Broadcast receiver that hands every broadcast it receives to the owner's giraffe method,
 * whatever the intent holds.
 */
class ConnectivityReceiver extends BroadcastReceiver {
    final stingray owner;

    ConnectivityReceiver(stingray stingray) {
        this.owner = stingray;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        owner.giraffe();
    }
}
