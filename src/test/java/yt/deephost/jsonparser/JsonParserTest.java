/*
 * Robolectric tests for JsonParser, built on a Screen that records every event dispatched to it.
 * The lookups hasKey, jsonObject, jsonArray and getValue return at once. Their results are checked
 * against a fixture and against bad input. loadObjects and loadArray only schedule their events on
 * the main looper, so each event test must advance that looper with idle before it reads
 * screen.events; without that, the list stays empty.
 */
package yt.deephost.jsonparser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.appinventor.components.runtime.Form;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import yt.deephost.jsonparser.libs.JsonHelper;

@RunWith(RobolectricTestRunner.class)
public class JsonParserTest {
    /**
     * The fixture has one key of each kind: o holds an object, a an array, s a string and n a JSON
     * null.
     */
    private static final String JSON = "{\"o\":{\"x\":1,\"y\":\"z\"},\"a\":[1,\"b\"],\"s\":\"text\",\"n\":null}";

    /** A screen that records the events that reach it. */
    private static class Screen extends Form {
        /**
         * Each entry is the event name followed by Arrays.toString of its arguments, so an event
         * whose two arguments print as [x, y] and [1, z] is stored as "onLoadObjects[[x, y], [1,
         * z]]".
         */
        final List<String> events = new ArrayList<>();

        @Override
        public void dispatchEvent(Object component, String eventName, Object... args) {
            events.add(eventName + Arrays.toString(args));
        }
    }

    /**
     * JUnit builds a new test instance for each test method, so every test starts with a fresh
     * screen and an empty event list.
     */
    private final Screen screen = new Screen();
    private final JsonParser parser = new JsonParser(screen);

    private static void idle(long millis) {
        // Moves the main looper's clock forward by millis and runs the tasks that fall due, which
        // is how delayed events reach the screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The event is not there before the main looper has passed 300 ms, and is there after it. */
    private void assertEventArrivesAt300Ms(String event) {
        // Idling 299 ms and then 1 ms pins the delay to exactly 300 ms: at 299 nothing has
        // arrived, and at 300 exactly one event has.
        idle(299);
        assertEquals(List.of(), screen.events);
        idle(1);
        assertEquals(List.of(event), screen.events);
    }

    @Test
    public void hasKey() {
        assertTrue(parser.hasKey(JSON, "o"));
        assertFalse(parser.hasKey(JSON, "missing"));
    }

    @Test
    public void jsonObject() {
        assertEquals("{\"x\":1,\"y\":\"z\"}", parser.jsonObject(JSON, "o"));
    }

    @Test
    public void jsonArray() {
        assertEquals("[1,\"b\"]", parser.jsonArray(JSON, "a"));
    }

    @Test
    public void getValue() {
        assertEquals("text", parser.getValue(JSON, "s"));
        // getValue does not only return strings: for an array it returns the array's JSON text.
        assertEquals("[1,\"b\"]", parser.getValue(JSON, "a"));
    }

    @Test
    public void loadObjectsFiresOnLoadObjectsAfter300Ms() {
        parser.loadObjects(JSON, "o");
        assertEventArrivesAt300Ms("onLoadObjects[[x, y], [1, z]]");
    }

    @Test
    public void loadArrayFiresOnLoadArrayAfter300Ms() {
        parser.loadArray(JSON, "a");
        assertEventArrivesAt300Ms("onLoadArray[[1, b]]");
    }

    @Test
    public void invalidJsonGivesEmptyResultsAndNoEvent() {
        // "[1,2]" is valid JSON, but its root is an array, so it is handled like text that does
        // not parse at all.
        for (String json : new String[] {"not json", "[1,2]"}) {
            assertFalse(parser.hasKey(json, "a"));
            assertEquals("", parser.jsonObject(json, "a"));
            assertEquals("", parser.jsonArray(json, "a"));
            assertEquals("", parser.getValue(json, "a"));
            parser.loadObjects(json, "a");
            parser.loadArray(json, "a");
        }
        // A single 300 ms idle covers all twelve load calls, because each would fire at 300 ms.
        idle(300);
        assertEquals(List.of(), screen.events);
    }

    @Test
    public void missingKeyAndOtherTypes() {
        // A missing key gives an empty container ("{}" or "[]"), while a key holding the wrong
        // type gives "". JSON null comes back as the text "null".
        assertEquals("{}", parser.jsonObject(JSON, "missing"));
        assertEquals("[]", parser.jsonArray(JSON, "missing"));
        assertEquals("", parser.getValue(JSON, "missing"));
        assertEquals("", parser.jsonObject(JSON, "a"));
        assertEquals("", parser.jsonArray(JSON, "o"));
        assertEquals("null", parser.getValue(JSON, "n"));
    }

    @Test
    public void loadObjectsOnMissingKeyListsTheRoot() {
        // When the key is missing, loadObjects lists the root object's own keys and values
        // instead; the array value [2] prints as [2].
        parser.loadObjects("{\"k\":true,\"l\":[2]}", "missing");
        idle(300);
        assertEquals(List.of("onLoadObjects[[k, l], [true, [2]]]"), screen.events);
    }

    @Test
    public void noEventForEmptyOrMismatchedValues() {
        // No event fires when the keys or elements would be empty, when the key holds the other
        // type, or when loadArray gets a missing key; loadObjects on a missing key with an empty
        // root "{}" also stays silent.
        parser.loadObjects("{}", "missing");
        parser.loadObjects("{\"o\":{}}", "o");
        parser.loadObjects(JSON, "a");
        parser.loadArray("{\"a\":[]}", "a");
        parser.loadArray(JSON, "o");
        parser.loadArray(JSON, "missing");
        idle(300);
        assertEquals(List.of(), screen.events);
    }

    @Test
    public void nullArgumentNamesTheCheckedMethod() {
        NullPointerException e = assertThrows(NullPointerException.class, () -> parser.getValue(null, "k"));
        assertEquals("Parameter specified as non-null is null: method "
                + "yt.deephost.jsonparser.libs.JsonHelper.getValue, parameter json", e.getMessage());
        // The top stack frame shows that the null check throws inside JsonHelper.getValue itself,
        // not in JsonParser.
        assertEquals(JsonHelper.class.getName(), e.getStackTrace()[0].getClassName());
        assertEquals("getValue", e.getStackTrace()[0].getMethodName());
    }
}
