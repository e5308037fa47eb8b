// Stand-in for com.pollfish.interfaces.PollfishSurveyReceivedListener from the Pollfish 4.x surveys
// SDK, which no package registry serves.
package com.pollfish.interfaces;

public interface PollfishSurveyReceivedListener {

    void onPollfishSurveyReceived(boolean playFeeWillBeCharged, int surveyPrice);
}
