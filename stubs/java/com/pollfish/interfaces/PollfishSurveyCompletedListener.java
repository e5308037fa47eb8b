// Stand-in for com.pollfish.interfaces.PollfishSurveyCompletedListener from the Pollfish 4.x surveys
// SDK, which no package registry serves.
package com.pollfish.interfaces;

public interface PollfishSurveyCompletedListener {

    void onPollfishSurveyCompleted(boolean playFeeWillBeCharged, int surveyPrice);
}
