package yt.deephost.jsonparser.libs;

import java.util.List;

/**
 * A listener interface for receiving the parsed keys and values
 * of a JSONObject when using the JsonParser.
 */
public interface ObjectListener {
    /**
     * Called when parsing a JSONObject is complete.
     *
     * @param keysList   A List of all keys of the JSONObject.
     * @param valuesList A List of all values of the JSONObject as strings.
     */
    void onObject(List keysList, List valuesList);
}
