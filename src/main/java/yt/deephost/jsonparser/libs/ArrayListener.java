package yt.deephost.jsonparser.libs;

import java.util.List;

/**
 * A listener interface for receiving a list of JSON elements
 * (as strings) after parsing a JSONArray.
 *
 * <p>Implement this interface to handle the extracted list of objects.</p>
 */
public interface ArrayListener {
    /**
     * Called when the list of elements has been parsed from the JSONArray.
     *
     * @param list A list of string representations of the array elements.
     */
    void onArray(List list);
}
