/* Stand-in for the okhttpfinal library (not served by any registry): written from this app's calls. */
package cn.finalteam.okhttpfinal;

import com.alibaba.fastjson.JSON;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

import okhttp3.Headers;

/**
 * Callbacks of one request, all on the main thread: onStart, then onSuccess(headers, t) and
 * onSuccess(t), or onFailure(code, msg), then onFinish. Nothing more is delivered once the
 * request's task key was removed through HttpTaskHandler.
 */
public class BaseHttpRequestCallback<T> {

    /** The response body was empty. */
    public static final int ERROR_RESPONSE_NULL = 1001;
    /** The response body could not be parsed. */
    public static final int ERROR_RESPONSE_JSON_EXCEPTION = 1002;
    /** No response: network or other I/O failure. */
    public static final int ERROR_RESPONSE_UNKNOWN = 1003;
    /** The request timed out (or the server answered 504). */
    public static final int ERROR_RESPONSE_TIMEOUT = 1004;

    public BaseHttpRequestCallback() {
    }

    public void onStart() {
    }

    protected void onSuccess(Headers headers, T t) {
    }

    protected void onSuccess(T t) {
    }

    /** errorCode is one of the ERROR_ constants or the HTTP status of a non-2xx response. */
    public void onFailure(int errorCode, String msg) {
    }

    public void onFinish() {
    }

    /**
     * Turns the body into T; runs on the network thread. T is read from the subclass's type
     * argument: String gets the body as is, any other type is parsed with fastjson.
     */
    Object parseResponse(String body) {
        Type type = responseType();
        if (type == null || type == String.class) {
            return body;
        }
        return JSON.parseObject(body, type);
    }

    private Type responseType() {
        Class<?> c = getClass();
        while (c != null && c.getSuperclass() != BaseHttpRequestCallback.class) {
            c = c.getSuperclass();
        }
        if (c == null || !(c.getGenericSuperclass() instanceof ParameterizedType)) {
            return null;
        }
        Type type = ((ParameterizedType) c.getGenericSuperclass()).getActualTypeArguments()[0];
        return type instanceof TypeVariable ? null : type;
    }
}
