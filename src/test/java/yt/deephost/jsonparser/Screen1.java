/*
 * Runs every block once on a JSON text and key read from system properties, defaulting to "{}" and
 * an empty key. It prints the four direct results and, acting as the screen, the events too. The
 * final 300 ms idle of the main looper is what lets the events from loadObjects and loadArray
 * print before the test ends.
 */
package yt.deephost.jsonparser;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.appinventor.components.runtime.Form;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * An example screen that plays App Inventor's part: it creates the component, calls each block on
 * the JSON and key given as -Djson=... and -Dkey=..., and prints the results and the events.
 * Run it with: mvn -q test -Dtest=Screen1 -Djson='{"a":[1,2]}' -Dkey=a
 */
@RunWith(RobolectricTestRunner.class)
public class Screen1 extends Form {
    @Override
    public void dispatchEvent(Object component, String eventName, Object... args) {
        // Events print as their name, then a space, then the arguments in Arrays.toString form.
        System.out.println(eventName + " " + Arrays.toString(args));
    }

    @Test
    public void run() {
        String json = System.getProperty("json", "{}");
        String key = System.getProperty("key", "");
        JsonParser parser = new JsonParser(this);
        System.out.println("hasKey " + parser.hasKey(json, key));
        System.out.println("jsonObject " + parser.jsonObject(json, key));
        System.out.println("jsonArray " + parser.jsonArray(json, key));
        System.out.println("getValue " + parser.getValue(json, key));
        parser.loadObjects(json, key);
        parser.loadArray(json, key);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }
}
