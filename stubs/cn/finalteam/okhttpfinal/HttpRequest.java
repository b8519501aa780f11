/* Stand-in for the okhttpfinal library (not served by any registry): written from this app's calls. */
package cn.finalteam.okhttpfinal;

import android.util.Log;

import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * Asynchronous requests. GET and DELETE send the params in the query string, POST and PUT as a
 * form body (multipart when it holds a File).
 *
 * When the system property "kaka.backend" is set (for example "http://127.0.0.1:8765"), the
 * scheme, host and port of every url are replaced by it and the path and query kept: every host
 * in the app stands for one backend. Without it urls go out as written.
 */
public class HttpRequest {

    public static void get(String url, RequestParams params, BaseHttpRequestCallback<?> callback) {
        execute("GET", url, params, callback);
    }

    public static void post(String url, RequestParams params, BaseHttpRequestCallback<?> callback) {
        execute("POST", url, params, callback);
    }

    public static void put(String url, RequestParams params, BaseHttpRequestCallback<?> callback) {
        execute("PUT", url, params, callback);
    }

    public static void delete(String url, RequestParams params, BaseHttpRequestCallback<?> callback) {
        execute("DELETE", url, params, callback);
    }

    private static void execute(String method, String url, RequestParams params, BaseHttpRequestCallback<?> callback) {
        HttpTask task = new HttpTask(params.getHttpTaskKey(), callback);
        HttpUrl httpUrl = resolve(url);
        Request request = null;
        if (httpUrl != null) {
            Request.Builder builder = new Request.Builder().headers(params.getHeaders());
            if ("GET".equals(method) || "DELETE".equals(method)) {
                builder.url(params.appendQuery(httpUrl)).method(method, null);
            } else {
                builder.url(httpUrl).method(method, params.toRequestBody());
            }
            request = builder.build();
            if (OkHttpFinal.getInstance().isDebug()) {
                Log.d("OkHttpFinal", method + " " + request.url() + " params: " + params);
            }
        }
        task.execute(request);
    }

    private static HttpUrl resolve(String url) {
        HttpUrl httpUrl = HttpUrl.parse(url);
        String backend = System.getProperty("kaka.backend");
        if (httpUrl != null && backend != null && !backend.isEmpty()) {
            HttpUrl base = HttpUrl.get(backend);
            httpUrl = httpUrl.newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build();
        }
        return httpUrl;
    }
}
