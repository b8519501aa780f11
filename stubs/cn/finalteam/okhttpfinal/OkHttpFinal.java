/* Stand-in for the okhttpfinal library (not served by any registry): written from this app's calls. */
package cn.finalteam.okhttpfinal;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * Holds the configuration and the one OkHttpClient, which is built on first use (with the
 * default 15 s timeout when init was never called).
 */
public class OkHttpFinal {

    static final long DEFAULT_TIMEOUT = 15000;

    private static final OkHttpFinal INSTANCE = new OkHttpFinal();

    private OkHttpFinalConfiguration configuration;
    private OkHttpClient client;

    private OkHttpFinal() {
    }

    public static OkHttpFinal getInstance() {
        return INSTANCE;
    }

    public synchronized void init(OkHttpFinalConfiguration configuration) {
        this.configuration = configuration;
        this.client = null;
    }

    synchronized OkHttpClient getOkHttpClient() {
        if (client == null) {
            long timeout = configuration != null ? configuration.timeout : DEFAULT_TIMEOUT;
            client = new OkHttpClient.Builder()
                    .connectTimeout(timeout, TimeUnit.MILLISECONDS)
                    .readTimeout(timeout, TimeUnit.MILLISECONDS)
                    .writeTimeout(timeout, TimeUnit.MILLISECONDS)
                    .build();
        }
        return client;
    }

    synchronized boolean isDebug() {
        return configuration != null && configuration.debug;
    }
}
