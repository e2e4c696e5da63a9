// Stand-in for Google Analytics for Android: logs its settings and hits, with its id, and sends nothing.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class Tracker {

    private final String trackingId;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    public void enableExceptionReporting(boolean enable) {
        Log.i(GoogleAnalytics.TAG, trackingId + " exception reporting " + enable);
    }

    public void enableAutoActivityTracking(boolean enable) {
        Log.i(GoogleAnalytics.TAG, trackingId + " auto activity tracking " + enable);
    }

    public void enableAdvertisingIdCollection(boolean enable) {
        Log.i(GoogleAnalytics.TAG, trackingId + " advertising id collection " + enable);
    }

    /**
     * Only logs the hit with its id, whereas the real Tracker dispatches it to Google Analytics.
     */
    public void send(Map<String, String> hit) {
        Log.i(GoogleAnalytics.TAG, trackingId + " hit " + hit);
    }
}
