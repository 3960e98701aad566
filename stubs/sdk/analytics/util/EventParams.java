/*
 * Stand-in for the analytics service's SDK, which can't be had here: holds an event's params,
 * read from a JSON object or a Bundle.
 */
package sdk.analytics.util;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class EventParams
{
    private final Map<String, Object> values = new LinkedHashMap<>();

    public static EventParams fromJson(String json)
    {
        EventParams params = new EventParams();
        try
        {
            JSONObject object = new JSONObject(json);
            for (Iterator<String> keys = object.keys(); keys.hasNext(); )
            {
                String key = keys.next();
                params.values.put(key, object.get(key));
            }
        } catch (JSONException e)
        {
            // Not a JSON object: the event goes without params.
        }
        return params;
    }

    public static EventParams fromBundle(Bundle bundle)
    {
        EventParams params = new EventParams();
        for (String key : bundle.keySet())
        {
            params.values.put(key, bundle.get(key));
        }
        return params;
    }

    @Override
    public String toString()
    {
        return values.toString();
    }
}
