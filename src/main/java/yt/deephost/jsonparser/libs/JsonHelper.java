package yt.deephost.jsonparser.libs;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * JsonHelper
 * <p>
 * A collection of utility methods for working with JSON data.
 * This object helps extract JSON objects, arrays, values,
 * check for keys, and list keys from JSON strings safely.
 * </p>
 *
 * <h2>Features:</h2>
 * <ul>
 *   <li>Extract JSON objects and arrays as strings.</li>
 *   <li>Check if a key exists in a JSON object.</li>
 *   <li>Get values safely by key.</li>
 *   <li>List all keys and values of a JSONObject into Lists.</li>
 * </ul>
 */
public final class JsonHelper {
    /**
     * Extracts a JSON object by key.
     *
     * @param json JSON string to parse
     * @param key  Key containing the object
     * @return JSON object as string, an empty object if the key is not found,
     *         or an empty string if parsing fails
     */
    public static String getJsonObject(String json, String key) {
        // A null json or key throws NullPointerException before parsing. Malformed JSON is caught
        // and returns "".
        NullChecks.checkNotNullParameter(json, "json");
        NullChecks.checkNotNullParameter(key, "key");
        try {
            JSONObject jsonObject = new JSONObject(json);
            if (jsonObject.has(key)) {
                // getJSONObject throws JSONException when the value is not an object, so a key
                // holding a string or number yields "" rather than "{}".
                String objectText = jsonObject.getJSONObject(key).toString();
                NullChecks.checkNotNull(objectText, "{\n                jsonOb….toString()\n            }");
                return objectText;
            }
            String emptyObject = new JSONObject().toString();
            NullChecks.checkNotNull(emptyObject, "{\n                JSONOb….toString()\n            }");
            return emptyObject;
        } catch (JSONException unused) {
            return "";
        }
    }

    /**
     * Extracts a JSON array by key.
     *
     * @param json JSON string to parse
     * @param key  Key containing the array
     * @return JSON array as string, an empty array if the key is not found,
     *         or an empty string if parsing fails
     */
    public static String getJsonArray(String json, String key) {
        NullChecks.checkNotNullParameter(json, "json");
        NullChecks.checkNotNullParameter(key, "key");
        try {
            JSONObject jsonObject = new JSONObject(json);
            if (jsonObject.has(key)) {
                // getJSONArray throws when the value is not an array, so such a key yields ""
                // rather than "[]".
                String arrayText = jsonObject.getJSONArray(key).toString();
                NullChecks.checkNotNull(arrayText, "{\n                jsonOb….toString()\n            }");
                return arrayText;
            }
            String emptyArray = new JSONArray().toString();
            NullChecks.checkNotNull(emptyArray, "{\n                JSONAr….toString()\n            }");
            return emptyArray;
        } catch (JSONException unused) {
            return "";
        }
    }

    /**
     * Checks if a key exists in a JSON string.
     *
     * @param json JSON string
     * @param key  Key to check
     * @return true if the key exists, false otherwise
     */
    public static boolean hasKey(String json, String key) {
        NullChecks.checkNotNullParameter(json, "json");
        NullChecks.checkNotNullParameter(key, "key");
        try {
            // Invalid JSON, or a root that is not an object, reports false instead of throwing.
            return new JSONObject(json).has(key);
        } catch (JSONException unused) {
            return false;
        }
    }

    /**
     * Returns the value of a key as a String.
     *
     * @param json JSON string
     * @param key  Key to get the value for
     * @return String value of the key or empty string if not found
     */
    public static String getValue(String json, String key) {
        NullChecks.checkNotNullParameter(json, "json");
        NullChecks.checkNotNullParameter(key, "key");
        try {
            JSONObject jsonObject = new JSONObject(json);
            if (jsonObject.has(key)) {
                // A JSON null comes back as the text "null". Nested objects and arrays come back
                // as their JSON text.
                return jsonObject.get(key).toString();
            }
            return "";
        } catch (JSONException unused) {
            return "";
        }
    }

    /**
     * Parses objects from a JSON string and invokes a listener
     * with two lists: keys of the JSONObject and their string values.
     *
     * @param json     The JSON string to parse.
     * @param key      Key of the object to access (or whole JSON).
     * @param listener ObjectListener callback with two lists: keys and values.
     */
    public static void parseObjects(String json, String key, final ObjectListener listener) {
        NullChecks.checkNotNullParameter(json, "json");
        NullChecks.checkNotNullParameter(key, "key");
        NullChecks.checkNotNullParameter(listener, "listener");
        try {
            JSONObject root = new JSONObject(json);
            // When the key is absent, the whole root object is listed instead. When the key is
            // present but not an object, the call throws and ends with no callback.
            JSONObject jsonObject = root.has(key) ? root.getJSONObject(key) : new JSONObject(json);
            Iterator<String> keys = jsonObject.keys();
            // Create lists to store keys and values
            List<String> keysList = new ArrayList<>();
            List<String> valuesList = new ArrayList<>();
            // The listener is posted only from the last iteration, so an empty object never
            // notifies.
            while (keys.hasNext()) {
                String key1 = keys.next();
                Object value = jsonObject.get(key1);

                // Add the key and value to their respective lists
                NullChecks.checkNotNull(key1, "key1");
                keysList.add(key1);
                valuesList.add(value.toString());

                // After processing the last key, notify the listener with both lists
                if (!keys.hasNext()) {
                    // Posting to the main looper delivers the lists on the UI thread about 300 ms
                    // later, whichever thread called this.
                    new Handler(Looper.getMainLooper()).postDelayed(() -> notifyObjectListener(listener, keysList, valuesList), 300L);
                }
            }
        } catch (JSONException unused) {

        }
    }

    /**
     * Parses an array from the JSON string and notifies the listener
     * when an array is found at the given key.
     * <p>
     * The values are returned as a List of Strings.
     * </p>
     *
     * @param json     JSON string to parse
     * @param key      Key containing the array
     * @param listener ArrayListener to notify when the array is found
     */
    public static void parseArray(String json, String key, final ArrayListener listener) {
        NullChecks.checkNotNullParameter(json, "json");
        NullChecks.checkNotNullParameter(key, "key");
        NullChecks.checkNotNullParameter(listener, "listener");
        try {
            JSONObject jsonObject = new JSONObject(json);
            // Check if the key is present
            if (jsonObject.has(key)) {
                // Try to get the JSON array using the provided key
                final JSONArray jsonArray = jsonObject.getJSONArray(key);
                List<String> elementsList = new ArrayList<>();
                final int length = jsonArray.length();
                // An empty array, a missing key or a parse failure never reaches the listener,
                // since the post happens only inside this loop.
                for (int i = 0; i < length; i++) {
                    // Collect each element of the array as a string
                    String element = jsonArray.get(i).toString();
                    elementsList.add(element);
                    // The post happens only after the final element has been added, so the
                    // listener receives the complete list.
                    if (i == length - 1) {
                        new Handler(Looper.getMainLooper()).postDelayed(() -> notifyArrayListener(listener, elementsList), 300L);
                    }
                }
            }
        } catch (JSONException unused) {
        }
    }

    private static void notifyObjectListener(ObjectListener listener, List keysList, List valuesList) {
        NullChecks.checkNotNullParameter(listener, "$listener");
        NullChecks.checkNotNullParameter(keysList, "$keyList");
        NullChecks.checkNotNullParameter(valuesList, "$valueList");
        listener.onObject(keysList, valuesList);
    }

    private static void notifyArrayListener(ArrayListener listener, List elementsList) {
        NullChecks.checkNotNullParameter(listener, "$listener");
        NullChecks.checkNotNullParameter(elementsList, "$valueList");
        listener.onArray(elementsList);
    }
}
