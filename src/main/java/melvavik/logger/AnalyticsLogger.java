/*
 * Configures a Google Analytics tracker from builder settings and sends non-fatal exception hits
 * through it. The nested builder collects the tracker id, context, dispatch period and three
 * tracking flags, and build() checks the id and context before the private constructor applies
 * them. The constructor stores the tracker in a static field, and both static logging methods read
 * that field, so a logger must be built before either is called.
 */
package melvavik.logger;

import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.io.PrintWriter;
import java.io.StringWriter;

public class AnalyticsLogger {

    private static AnalyticsLogger instance;
    /**
     * Shared by every logging call and assigned only in the constructor, so each later build()
     * replaces the tracker used by all callers.
     */
    private static Tracker tracker;


    private AnalyticsLogger(MelvavikAnalyticsLogBuilder melvavikAnalyticsLogBuilder){
        GoogleAnalytics analytics = GoogleAnalytics.getInstance( melvavikAnalyticsLogBuilder.context);
        // The builder's value is passed on unchanged, and it is 0 if setDispatchPeriod was never
        // called.
        analytics.setLocalDispatchPeriod( melvavikAnalyticsLogBuilder.dispatchPeriod);

        Tracker tracker = analytics.newTracker(melvavikAnalyticsLogBuilder. googleAnalyticsId);
        tracker.enableExceptionReporting(melvavikAnalyticsLogBuilder.exceptionReporting);
        tracker.enableAutoActivityTracking(melvavikAnalyticsLogBuilder.autoActivityTracking);
        tracker.enableAdvertisingIdCollection(melvavikAnalyticsLogBuilder.advertisingIdCollection);

        // The local variable shadows this static field, so the class-qualified name is needed to
        // assign it.
        AnalyticsLogger.tracker = tracker;

    }


    public static void install(AnalyticsLogger analyticsLogger ) {
        instance = analyticsLogger;
    }




    public static void logToGA(String message){
        tracker.send(new HitBuilders.ExceptionBuilder()
                .setDescription(message)
                .setFatal(false)
                .build());

    }

    /**
     * The description joins the printed stack trace, the exception's own message and the caller's
     * message in that order, so a message of "save failed" ends the text with "Description save
     * failed".
     */
    public static void logToGAWithException(Exception exception, String message ){

        StringWriter sw = new StringWriter();
        exception.printStackTrace(new PrintWriter(sw));
        String exceptionString = sw.toString();


        tracker.send(new HitBuilders.ExceptionBuilder()
                .setDescription(
                        String.format("Stack Trace %s, Error Message %s, Description %s",exceptionString, exception.getMessage() , message))
                .setFatal(false)
                .build());

    }


    /**
     * Any field left unset keeps its Java default: 0 for the dispatch period and false for all
     * three flags.
     */
    public static class MelvavikAnalyticsLogBuilder{
        private String googleAnalyticsId;
        private Context context;
        private int dispatchPeriod;
        private boolean exceptionReporting;
        private boolean autoActivityTracking;
        private boolean advertisingIdCollection;


        public MelvavikAnalyticsLogBuilder setGoogleAnalyticsId(String googleAnalyticsId) {
            this.googleAnalyticsId = googleAnalyticsId;
            return this;
        }

        public MelvavikAnalyticsLogBuilder withContext(Context context) {
            this.context = context;
            return this;
        }

        public MelvavikAnalyticsLogBuilder setDispatchPeriod(int dispatchPeriod) {
            this.dispatchPeriod = dispatchPeriod;
            return this;
        }

        public MelvavikAnalyticsLogBuilder setExceptionReporting(boolean exceptionReporting) {
            this.exceptionReporting = exceptionReporting;
            return this;
        }

        public MelvavikAnalyticsLogBuilder setAutoActivityTracking(boolean autoActivityTracking) {
            this.autoActivityTracking = autoActivityTracking;
            return this;
        }

        public MelvavikAnalyticsLogBuilder setAdvertisingIdCollection(boolean advertisingIdCollection) {
            this.advertisingIdCollection = advertisingIdCollection;
            return this;
        }

        public  AnalyticsLogger build(){
            // The id is checked before the context, so when both are missing the id error is the
            // one thrown.
            if (googleAnalyticsId == null) throw new IllegalStateException("Google analytics id not included");
            if (context == null) throw  new IllegalStateException("Application context not initialized");

            return new AnalyticsLogger(this);
        }

    }
}
