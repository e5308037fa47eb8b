/*
 * Extends the base startup so that, after the base onCreate, the subclass's setupParse runs and
 * the announcement manager is initialised. The announcement manager gets the launcher icon, the
 * stored use count and the announcement URL. Subclasses must supply the Parse setup. The URL and
 * the feature list have defaults, the list being the shared constant one.
 */
package com.daltetro.heliumcore;

import com.daltetro.announcement.AnnouncementManager;
import com.daltetro.heliumcore.config.Constants;
import com.daltetro.heliumcore.inapp.InAppFeature;
import com.daltetro.heliumcore.util.ApplicationVersionHelper;

import java.util.List;

public abstract class HeliumApplication extends BaseApplication {
    @Override
    public void onCreate() {
        // Runs first so that crash reporting, logging and tracking are already set up before Parse
        // and announcements start.
        super.onCreate();

        setupParse();

        // Announcement Dialog init
        AnnouncementManager.init(this,
                R.drawable.ic_launcher,
                ApplicationVersionHelper.getNumUses(this),
                getAnnouncementDialogUrl());
    }

    protected abstract boolean isParseDeveloperMode();
    protected abstract void setupParse();
    public String getAnnouncementDialogUrl() {
        return "http://config.example/push-dialog/push_notifications.json";
    }

    public List<InAppFeature> getAllInAppFeatures() {
        return Constants.InApp.ALL_FEATURES;
    }
}
