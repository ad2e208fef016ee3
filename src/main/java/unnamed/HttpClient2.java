package unnamed;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The app's HTTP client: GET requests over HttpURLConnection, answers read as UTF-8 text. A
 * status of 400 or above is an ApiException; a failed connection is an IOException.
 */
public class HttpClient2 {
    /**
     * In milliseconds, used both for connecting and for each read: 20 s.
     */
    private static final int TIMEOUT = 20000;
    private final Context context;

    public HttpClient2(Context context) {
        this.context = context;
    }

    private static HttpURLConnection open(String url) throws IOException, ApiException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(TIMEOUT);
        connection.setReadTimeout(TIMEOUT);
        // getResponseCode connects and sends the request, so connection failures and timeouts
        // surface here as IOException.
        int status = connection.getResponseCode();
        if (status >= 400) {
            // Disconnected before throwing, because the caller never receives this connection.
            connection.disconnect();
            throw new ApiException("服务器错误:" + status);
        }
        return connection;
    }

    /**
     * Both flags are part of the callers' form; every caller passes false, and the request is a
     * plain GET either way.
     */
    public String getString(String url, boolean post, boolean gzip) throws IOException, ApiException {
        HttpURLConnection connection = open(url);
        try {
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1)
                out.write(buffer, 0, n);
            // If a read throws, in is not closed here, but disconnect in finally still releases
            // the connection.
            in.close();
            // Decoded as UTF-8 whatever charset the response declares.
            return out.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }

    public String getString(String url) throws IOException, ApiException {
        return getString(url, false, false);
    }

    public String request(String url) throws IOException, ApiException {
        return getString(url);
    }

    public String get(String url) throws IOException, ApiException {
        return getString(url);
    }

    /**
     * Opens a download; a failed connection is reported as an ApiException.
     */
    public static InputStream openStream(String url) throws ApiException {
        try {
            // The connection stays open for the returned stream; closing it is up to the caller.
            return open(url).getInputStream();
        } catch (IOException e) {
            throw new ApiException(e.getMessage());
        }
    }
}
