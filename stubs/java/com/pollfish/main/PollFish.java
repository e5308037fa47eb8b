// Stand-in for com.pollfish.main.PollFish from the Pollfish 4.x surveys SDK, which no package registry
// serves. Plain: no survey is ever received, so no listener is ever called and nothing is shown.
package com.pollfish.main;

import android.app.Activity;

import com.pollfish.constants.Position;

public class PollFish {

    public static void customInit(Activity activity, String apiKey, Position position, int padding) {
    }

    public static void show() {
    }

    public static void hide() {
    }
}
