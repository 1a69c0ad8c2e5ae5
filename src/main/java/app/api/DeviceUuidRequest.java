/*
 * Registers the device at the device endpoint as soon as it is constructed; on success it stores
 * the answer's uuid, or an empty string when the answer has none.
 */
package app.api;

import android.app.Activity;

import org.json.JSONObject;

import java.util.HashMap;

// 端末登録（UUIDの発行）
public final class DeviceUuidRequest extends ApiRequest {
    public String uuid;

    public DeviceUuidRequest(HashMap<String, String> params, Activity activity, ApiCallback callback) {
        super("device", params, activity, callback);
        execute();
    }

    @Override
    protected void read(JSONObject answer) {
        uuid = answer.optString("uuid");
    }
}
