package unnamed;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Fetches a JSON object over HTTP. This blocks, so it must run off the main thread.
 */
public class JsonClient {

    private static final int TIMEOUT_MS = 10000;

    /**
     * This returns null when the server cannot be reached, answers with an error, or sends
     * something other than a JSON object.
     */
    public JSONObject request(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("GET");
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            // Error codes (400 and up) make getInputStream throw, which lands in the catch below.
            InputStream in = connection.getInputStream();
            StringBuilder body = new StringBuilder();
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            try {
                char[] buffer = new char[4096];
                int n;
                while ((n = reader.read(buffer)) != -1) {
                    body.append(buffer, 0, n);
                }
            } finally {
                reader.close();
            }
            return new JSONObject(body.toString());
        } catch (IOException | JSONException | RuntimeException e) {
            Log.e(Constants.TAG, "request failed: " + url, e);
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
