/*
 * Stand-in for the Unity Ads SDK's PlayerMetaData: values set on it are kept under their key
 * (setServerId under "server_id") and commit stores them for the process, as the SDK keeps one
 * store of metadata. get(key) reads what was committed, from any PlayerMetaData.
 */
package com.unity3d.ads.metadata;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class PlayerMetaData {
    private static final Map<String, Object> committed = new HashMap<String, Object>();
    private final Map<String, Object> values = new HashMap<String, Object>();

    public PlayerMetaData(Context context) {
    }

    public void setServerId(String serverId) {
        values.put("server_id", serverId);
    }

    public void commit() {
        synchronized (committed) {
            committed.putAll(values);
        }
    }

    public Object get(String key) {
        synchronized (committed) {
            return committed.get(key);
        }
    }
}
