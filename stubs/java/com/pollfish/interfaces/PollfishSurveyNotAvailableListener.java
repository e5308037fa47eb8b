// Stand-in for com.pollfish.interfaces.PollfishSurveyNotAvailableListener from the Pollfish 4.x surveys
// SDK, which no package registry serves.
package com.pollfish.interfaces;

public interface PollfishSurveyNotAvailableListener {

    void onPollfishSurveyNotAvailable();
}
