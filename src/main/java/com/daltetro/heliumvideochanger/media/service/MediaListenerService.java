/*
 * Keeps one MediaObserversManager running for as long as this service lives. The manager is
 * created and started in onCreate and torn down in onDestroy.
 */
package com.daltetro.heliumvideochanger.media.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.daltetro.heliumvideochanger.media.MediaObserversManager;

import timber.log.Timber;

public class MediaListenerService extends Service {

    private MediaObserversManager mediaManager;

    /**
     * Returning null means clients can only start this service, not bind to it.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        Timber.i("Service starts...");
        super.onCreate();
        mediaManager = new MediaObserversManager(this);
        mediaManager.onStart();
    }

    @Override
    public void onDestroy() {
        Timber.i("Service stops...");
        super.onDestroy();
        mediaManager.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it kills it, which starts a
        // new manager through onCreate.
        return Service.START_STICKY;
    }
}
