package yt.deephost.jsonparser;

import com.google.appinventor.components.runtime.AndroidNonvisibleComponent;
import com.google.appinventor.components.runtime.ComponentContainer;
import com.google.appinventor.components.runtime.EventDispatcher;

import java.util.List;

import yt.deephost.jsonparser.libs.JsonHelper;

/**
 * A lightweight JSON utility component for App Inventor.
 * <p>
 * Provides convenient methods to extract JSON objects, arrays, or values,
 * check for keys, and list them.
 * </p>
 */
public class JsonParser extends AndroidNonvisibleComponent {

    public JsonHelper jsonHelper= new JsonHelper();
    /**
     * Creates a new JsonParser extension.
     *
     * @param container  The container where this component is placed.
     */
    public JsonParser(ComponentContainer container) {
        super(container.$form());
    }
    public boolean hasKey(String json, String key){
        return jsonHelper.hasKey(json,key);
    }
    public String jsonObject(String json, String key){
        return jsonHelper.getJsonObject(json,key);
    }
    public String jsonArray(String json, String key){
        return jsonHelper.getJsonArray(json,key);
    }
    public String getValue(String json,String key){
        return jsonHelper.getValue(json,key);
    }

    public void loadObjects(String json, String key){
        // The listener runs about 300 ms later on the main thread. onLoadObjects never fires for
        // an empty object, invalid JSON or a key whose value is not an object.
        jsonHelper.parseObjects(json,key,this::onLoadObjects);
    }

    public void onLoadObjects(List keys, List values){
        EventDispatcher.dispatchEvent(this,"onLoadObjects",keys,values);
    }

    public void loadArray(String json, String key){
        // onLoadArray fires only when the key holds a non-empty array. A missing key, a non-array
        // value or invalid JSON produces no event.
        jsonHelper.parseArray(json,key,this::onLoadArray);
    }

    public void onLoadArray(List values){
        EventDispatcher.dispatchEvent(this,"onLoadArray",values);
    }
}
