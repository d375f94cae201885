/*
 * Stand-in for the Baidu Map SDK (not served by any registry): com.baidu.mapapi.cloud.CloudSearchResult, as used by the SDK's own
 * cloud search centre (com.baidu.platform.comjni.map.cloud.a_2): a result with the status the
 * service answered.
 */
package com.baidu.mapapi.cloud;

import org.json.JSONException;
import org.json.JSONObject;

public class CloudSearchResult {
    public int status;
    public String message;

    public void parseFromJSON(JSONObject json) throws JSONException {
        status = json.getInt("status");
        message = json.optString("message", null);
    }
}
