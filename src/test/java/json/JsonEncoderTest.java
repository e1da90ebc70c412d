/*
 * Feeds values through JsonEncoder into a StringWriter under a JsonEncoderSettings and compares
 * the exact output text. The tests cover built-in handling of maps, lists, arrays, byte arrays,
 * enums, dates and nulls. They also cover dates encoded on two threads sharing one settings
 * object, and object encoders registered on the settings, with and without null skipping. Finally
 * they check the errors for an unregistered type and for a non-string map key.
 */
package json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.io.StringWriter;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import serialization.ObjectSerializer;
import serialization.PropertyDescriptor;
import serialization.SerializationException;

@RunWith(RobolectricTestRunner.class)
public class JsonEncoderTest {

    /**
     * A plain enum is written by its name.
     */
    enum Kind { PLAIN }

    /**
     * An enum implementing ValueEnum is written as the number getValue returns, 2 here, instead of
     * its name.
     */
    enum Level implements ValueEnum {
        HIGH;
        public int getValue() { return 2; }
    }

    /**
     * Has no built-in encoding, so it serialises only through a registered encoder; label stays
     * null.
     */
    static final class Point {
        int x = 3;
        String label;
    }

    /**
     * Builds a new encoder on each call, while the settings can be shared across calls and
     * threads.
     */
    static String encode(JsonEncoderSettings settings, Object obj) throws Exception {
        StringWriter out = new StringWriter();
        new JsonEncoder(settings).encode(obj, out);
        return out.toString();
    }

    @Test
    public void writesMapsArraysBytesEnumsDatesAndNulls() throws Exception {
        // Insertion order is kept, so the keys come out in the order the expected text lists them.
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("n", 1.5);
        map.put("s", "x");
        map.put("b", true);
        // A list can mix numbers, strings and primitive arrays, and each element is encoded as its
        // own JSON value.
        map.put("list", Arrays.asList(1, "a", new long[] {7L}));
        map.put("ints", new int[] {1, 2});
        // A byte array becomes one quoted string, not an array of numbers.
        map.put("bytes", new byte[] {1, 2, 3});
        map.put("kind", Kind.PLAIN);
        map.put("level", Level.HIGH);
        // Dates are written in UTC with milliseconds and a trailing Z.
        map.put("day", new Date(0));
        // A null value is written as null while ignoreNullValues is unset.
        map.put("none", null);
        assertEquals("{\"n\":1.5,\"s\":\"x\",\"b\":true,\"list\":[1,\"a\",[7]],\"ints\":[1,2],\"bytes\":\"AQID\","
                + "\"kind\":\"PLAIN\",\"level\":2,\"day\":\"1970-01-01T00:00:00.000Z\",\"none\":null}",
                encode(new JsonEncoderSettings(), map));
    }

    @Test
    public void datesEncodedOnTwoThreadsAtOnceStayIntact() throws Exception {
        JsonEncoderSettings settings = new JsonEncoderSettings();
        // Two threads encode different dates with the same settings at the same time. Any output
        // that differs from a thread's first one, such as a mix of the two dates, is returned by
        // encodeRepeatedly and fails the equality.
        ExecutorService threads = Executors.newFixedThreadPool(2);
        try {
            Future<String> first = threads.submit(() -> encodeRepeatedly(settings, new Date(0)));
            Future<String> second = threads.submit(() -> encodeRepeatedly(settings, new Date(1_700_000_000_123L)));
            assertEquals("[\"1970-01-01T00:00:00.000Z\"]", first.get());
            assertEquals("[\"2023-11-14T22:13:20.123Z\"]", second.get());
        } finally {
            threads.shutdown();
        }
    }

    /** The first encoding that differs from the others, or the encoding they all share. */
    private static String encodeRepeatedly(JsonEncoderSettings settings, Date date) throws Exception {
        // A one-element list, so the date is written as the only element of an array.
        Object list = Collections.singletonList(date);
        String json = encode(settings, list);
        for (int i = 0; i < 20_000; i++) {
            String again = encode(settings, list);
            if (!again.equals(json)) {
                return again;
            }
        }
        return json;
    }

    @Test
    public void registeredEncoderWritesAnObjectAndNullsCanBeSkipped() throws Exception {
        // The serializer writes the fields through the context in order, so x comes before label.
        ObjectSerializer<Point> pointEncoder = (point, context) -> context
                .addInt(new PropertyDescriptor("x"), point.x)
                .addObject(new PropertyDescriptor("label"), point.label);
        JsonEncoderSettings settings = new JsonEncoderSettings();
        settings.registerEncoder(Point.class, pointEncoder);
        Object list = Collections.singletonList(new Point());
        assertEquals("[{\"x\":3,\"label\":null}]", encode(settings, list));

        // Changing the same settings object after earlier use applies to the next encode, which
        // then drops the null label.
        settings.ignoreNullValues = true;
        assertEquals("[{\"x\":3}]", encode(settings, list));
    }

    @Test
    public void unknownTypeAndNonStringKeyFail() {
        JsonEncoderSettings settings = new JsonEncoderSettings();
        SerializationException unknown = assertThrows(SerializationException.class,
                () -> encode(settings, new Point()));
        // The message names the unregistered type with a dot before Point, not a dollar sign.
        assertEquals("Couldn't find encoder for type json.JsonEncoderTest.Point", unknown.getMessage());
        // A map with an Integer key fails instead of having its key turned into a string.
        assertThrows(SerializationException.class,
                () -> encode(settings, Collections.singletonMap(1, "one")));
    }
}
