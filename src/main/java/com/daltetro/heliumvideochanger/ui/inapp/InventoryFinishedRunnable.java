/*
 * Refreshes the product list on the UI thread once the inventory query ends, swallowing any
 * failure from the refresh.
 */
package com.daltetro.heliumvideochanger.ui.inapp;

class InventoryFinishedRunnable implements Runnable {
    final UiCallback callback;

    InventoryFinishedRunnable(UiCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            callback.activity.adapter.notifyDataSetChanged();
        } catch (Throwable t) {
        }
    }
}
