/*
 * Sends a form-encoded POST on an AsyncTask and reports the outcome through ApiCallback on the UI
 * thread. A subclass constructor calls execute(). doInBackground posts params to the stored URL
 * and parses the reply as JSON, or yields null on any I/O or JSON error. onPostExecute then either
 * lets read() fill the subclass fields before onSuccess, or sets errorMessage and resultCode
 * before onFailure. Callers should read these fields only inside the callbacks.
 */
package app.api;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import jp.co.cyvovia.peacock.android.R;

/**
 * One POST to the API server (api_base_url + endpoint), started by the constructor of each
 * request. A JSON answer with result_code 0 is a success; anything else is a failure.
 */
public abstract class ApiRequest extends AsyncTask<Void, Void, JSONObject> {
    public static String serverErrorMessage = "サーバーとの通信に失敗しました。時間をおいて再度お試しください。";

    /**
     * Stays empty when no JSON answer arrived, and is also empty when the answer has no message.
     */
    public String errorMessage = "";
    public int resultCode;

    public interface ApiCallback {
        void onSuccess();

        void onFailure();
    }

    private final String url;
    private final HashMap<String, String> params;
    private final ApiCallback callback;

    /**
     * Keeps the map itself, not a copy, so changes made to it before the background step runs
     * reach the body.
     */
    protected ApiRequest(String endpoint, HashMap<String, String> params, Activity activity, ApiCallback callback) {
        this.url = activity.getString(R.string.api_base_url) + endpoint;
        this.params = params;
        this.callback = callback;
    }

    // 通信できない場合はダイアログを閉じて利用者に知らせる
    public static boolean checkNetworkConnection(Context context, Dialog dialog) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Any active network counts as connected; whether the API server can be reached is not
        // checked here.
        if (manager.getActiveNetworkInfo() != null) {
            return true;
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        Toast.makeText(context, "ネットワークに接続されていません。", Toast.LENGTH_LONG).show();
        return false;
    }

    @Override
    protected JSONObject doInBackground(Void... nothing) {
        // Builds key=value pairs joined by '&', with each side URL-encoded as UTF-8; for example
        // {q: "a b&c"} becomes q=a+b%26c. HashMap order is unspecified, and an empty map gives an
        // empty body.
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            if (form.length() > 0) {
                form.append('&');
            }
            form.append(URLEncoder.encode(param.getKey(), StandardCharsets.UTF_8)).append('=')
                    .append(URLEncoder.encode(param.getValue(), StandardCharsets.UTF_8));
        }
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // Connect and read each time out after 10 seconds; a timeout ends in the catch and so
            // becomes a failure.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
            // getInputStream throws IOException for HTTP error statuses, so those answers also
            // reach the catch and become null.
            try (InputStream in = connection.getInputStream()) {
                return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            } finally {
                connection.disconnect();
            }
        } catch (IOException | JSONException e) {
            // 接続失敗は空のメッセージの失敗とする
            return null;
        }
    }

    @Override
    protected void onPostExecute(JSONObject answer) {
        // A missing result_code reads as -1 here, so an answer without one is treated as a
        // failure.
        if (answer != null && answer.optInt("result_code", -1) == 0) {
            read(answer);
            callback.onSuccess();
            return;
        }
        if (answer != null) {
            errorMessage = answer.optString("message");
            resultCode = answer.optInt("result_code");
        }
        callback.onFailure();
    }

    // 成功した応答の値を取り出す
    protected abstract void read(JSONObject answer);
}
