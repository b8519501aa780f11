/* Stand-in for the okhttpfinal library (not served by any registry): written from this app's calls. */
package cn.finalteam.okhttpfinal;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.IOException;
import java.io.InterruptedIOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * One request: runs on OkHttp's threads, hands its callbacks to the main thread, and stays
 * registered under its task key until its last callback, so that removeTask can silence it.
 */
final class HttpTask implements Callback {

    private static Handler mainHandler;

    private final String key;
    private final BaseHttpRequestCallback<Object> callback;
    private Call call;
    private volatile boolean cancelled;

    @SuppressWarnings("unchecked")
    HttpTask(String key, BaseHttpRequestCallback<?> callback) {
        this.key = key;
        this.callback = (BaseHttpRequestCallback<Object>) callback;
    }

    private static synchronized Handler mainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    /** A null request means the url could not be parsed; the request then fails at once. */
    void execute(Request request) {
        HttpTaskHandler.getInstance().addTask(key, this);
        Runnable start = () -> {
            if (!cancelled) {
                callback.onStart();
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            start.run();
        } else {
            mainHandler().post(start);
        }
        if (request == null) {
            fail(BaseHttpRequestCallback.ERROR_RESPONSE_UNKNOWN, "请求地址无效");
            return;
        }
        Call newCall;
        synchronized (this) {
            if (cancelled) {
                return;
            }
            newCall = OkHttpFinal.getInstance().getOkHttpClient().newCall(request);
            call = newCall;
        }
        newCall.enqueue(this);
    }

    synchronized void cancel() {
        cancelled = true;
        if (call != null) {
            call.cancel();
        }
    }

    @Override
    public void onFailure(Call call, IOException e) {
        if (e instanceof InterruptedIOException) {
            fail(BaseHttpRequestCallback.ERROR_RESPONSE_TIMEOUT, "网络请求超时");
        } else {
            fail(BaseHttpRequestCallback.ERROR_RESPONSE_UNKNOWN, "网络异常，请检查网络连接");
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        try (ResponseBody body = response.body()) {
            int code = response.code();
            String text = body == null ? null : body.string();
            if (OkHttpFinal.getInstance().isDebug()) {
                Log.d("OkHttpFinal", code + " " + response.request().url() + " " + text);
            }
            if (!response.isSuccessful()) {
                fail(code == 504 ? BaseHttpRequestCallback.ERROR_RESPONSE_TIMEOUT : code, "服务器异常(" + code + ")");
                return;
            }
            if (text == null || text.trim().isEmpty()) {
                fail(BaseHttpRequestCallback.ERROR_RESPONSE_NULL, "服务器返回数据为空");
                return;
            }
            Object result;
            try {
                result = callback.parseResponse(text);
            } catch (Exception e) {
                fail(BaseHttpRequestCallback.ERROR_RESPONSE_JSON_EXCEPTION, "数据解析失败");
                return;
            }
            if (result == null) {
                fail(BaseHttpRequestCallback.ERROR_RESPONSE_NULL, "服务器返回数据为空");
                return;
            }
            succeed(response.headers(), result);
        } catch (IOException e) {
            onFailure(call, e);
        }
    }

    private void succeed(final Headers headers, final Object result) {
        mainHandler().post(() -> {
            try {
                if (!cancelled) {
                    callback.onSuccess(headers, result);
                }
                if (!cancelled) {
                    callback.onSuccess(result);
                }
                if (!cancelled) {
                    callback.onFinish();
                }
            } finally {
                HttpTaskHandler.getInstance().finished(key, this);
            }
        });
    }

    private void fail(final int errorCode, final String msg) {
        mainHandler().post(() -> {
            try {
                if (!cancelled) {
                    callback.onFailure(errorCode, msg);
                }
                if (!cancelled) {
                    callback.onFinish();
                }
            } finally {
                HttpTaskHandler.getInstance().finished(key, this);
            }
        });
    }
}
