package logging;

import static org.junit.Assert.assertEquals;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class TaggedLoggerTest {

    static List<String> logged(String tag) {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
            lines.add(item.type + " " + item.msg);
        return lines;
    }

    @Test
    public void prefixesTagsAndWritesDebugOnlyWhenVerboseIsLoggable() {
        ShadowLog.setLoggable("Loud", Log.VERBOSE);
        TaggedLogger loud = new TaggedLogger("Loud", "a", "b");
        loud.debug("rate %.1f", 1.5);
        loud.warn("50%");
        loud.error("code %d", 7);
        assertEquals(List.of(Log.VERBOSE + " [a,b] rate 1.5", Log.WARN + " [a,b] 50%", Log.ERROR + " [a,b] code 7"),
                logged("Loud"));

        ShadowLog.setLoggable("Quiet", Log.INFO);
        TaggedLogger quiet = new TaggedLogger("Quiet");
        quiet.debug("dropped");
        quiet.errorWithThrowable("failed", new IllegalStateException());
        assertEquals(List.of(Log.ERROR + " failed"), logged("Quiet"));
    }
}
