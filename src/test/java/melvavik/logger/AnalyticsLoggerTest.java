/*
 * Checks, under Robolectric, that AnalyticsLogger sets up a Google Analytics tracker and sends
 * exception hits, by reading back what the stubbed tracker writes to the Android log under the
 * GoogleAnalytics tag. Most tests build a logger with the builder helper, clear the captured log,
 * make a static log call and compare the logged messages. The last test shows that building a
 * logger is enough to make it the one the static calls use, even after another was installed.
 */
package melvavik.logger;

import static org.junit.Assert.*;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsLoggerTest {

    /**
     * Gives a builder with the given id and the Robolectric application as context, so tests only
     * change what they check, such as passing a null id or calling withContext(null).
     */
    private static AnalyticsLogger.MelvavikAnalyticsLogBuilder builder(String id) {
        return new AnalyticsLogger.MelvavikAnalyticsLogBuilder()
                .setGoogleAnalyticsId(id).withContext(RuntimeEnvironment.getApplication());
    }

    /**
     * Returns the messages logged under the stubs' GoogleAnalytics tag, in logging order.
     */
    private static List<String> log() {
        return ShadowLog.getLogsForTag("GoogleAnalytics").stream().map(i -> i.msg).collect(Collectors.toList());
    }

    @Test
    public void buildSetsUpTheTracker() {
        AnalyticsLogger.install(builder("UA-1").setDispatchPeriod(30).setExceptionReporting(true)
                .setAutoActivityTracking(false).setAdvertisingIdCollection(true).build());
        // The dispatch period comes first, then each tracker setting prefixed by its id, so build
        // must apply the settings in this order.
        assertEquals(List.of("dispatch period 30", "UA-1 exception reporting true",
                "UA-1 auto activity tracking false", "UA-1 advertising id collection true"), log());
    }

    @Test
    public void logToGASendsTheMessage() {
        builder("UA-1").build();
        // Drops the setting lines build logs, so the hit is the first message.
        ShadowLog.clear();
        AnalyticsLogger.logToGA("x");
        assertEquals(List.of("UA-1 hit {type=exception, description=x, fatal=false}"), log());
    }

    @Test
    public void logToGAWithExceptionSendsTraceMessageAndDescription() {
        builder("UA-1").build();
        ShadowLog.clear();
        AnalyticsLogger.logToGAWithException(new IllegalArgumentException("boom"), "saving");
        String hit = log().get(0);
        // The description joins the stack trace, the exception message and the caller's
        // description; only its start and end are checked, since the trace lines depend on the
        // runner.
        assertTrue(hit, hit.startsWith("UA-1 hit {type=exception, description=Stack Trace "
                + "java.lang.IllegalArgumentException: boom\n\tat melvavik.logger.AnalyticsLoggerTest."));
        assertTrue(hit, hit.endsWith(", Error Message boom, Description saving, fatal=false}"));
    }

    @Test
    public void buildRefusesWithoutIdOrContext() {
        assertEquals("Google analytics id not included",
                assertThrows(IllegalStateException.class, () -> builder(null).build()).getMessage());
        assertEquals("Application context not initialized", assertThrows(IllegalStateException.class,
                () -> builder("UA-1").withContext(null).build()).getMessage());
    }

    @Test
    public void logCallsSendThroughTheLoggerBuiltLast() {
        AnalyticsLogger.install(builder("UA-1").build());
        builder("UA-2").build();
        ShadowLog.clear();
        AnalyticsLogger.logToGA("a");
        AnalyticsLogger.logToGAWithException(new RuntimeException(), "b");
        assertTrue(log().get(0).startsWith("UA-2 hit "));
        // A RuntimeException with no message gives Error Message null, and (?s) lets .* match
        // across the trace's line breaks.
        assertTrue(log().get(1), log().get(1).matches("(?s)UA-2 hit .*, Error Message null, Description b.*"));
    }
}
