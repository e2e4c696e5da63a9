// Stand-in for Google Analytics for Android: sends nothing; what is set and sent goes to the Android log.
package com.google.android.gms.analytics;

import android.content.Context;
import android.util.Log;

public class GoogleAnalytics {

    static final String TAG = "GoogleAnalytics";
    private static GoogleAnalytics instance;

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) instance = new GoogleAnalytics();
        return instance;
    }

    /**
     * Only logs the period, whereas the real one sets how often hits are dispatched.
     */
    public void setLocalDispatchPeriod(int dispatchPeriodInSeconds) {
        Log.i(TAG, "dispatch period " + dispatchPeriodInSeconds);
    }

    public Tracker newTracker(String trackingId) {
        return new Tracker(trackingId);
    }
}
