/* Stand-in for the okhttpfinal library (not served by any registry): written from this app's calls. */
package cn.finalteam.okhttpfinal;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * The parts and headers of one request, tied to the task key of the HttpCycleContext it was made
 * for. Parts keep their order and a key may repeat. GET/DELETE send them as query parameters,
 * POST/PUT as a form body (multipart when a File was added).
 */
public class RequestParams {

    private final String httpTaskKey;
    private final List<String[]> formParams = new ArrayList<>();
    private final List<Object[]> fileParams = new ArrayList<>();
    private final Headers.Builder headers = new Headers.Builder();

    public RequestParams(HttpCycleContext cycleContext) {
        this.httpTaskKey = cycleContext == null ? null : cycleContext.getHttpTaskKey();
    }

    public String getHttpTaskKey() {
        return httpTaskKey;
    }

    /** A null value is sent as an empty string. */
    public void addFormDataPart(String key, String value) {
        formParams.add(new String[]{key, value == null ? "" : value});
    }

    public void addFormDataPart(String key, int value) {
        addFormDataPart(key, String.valueOf(value));
    }

    public void addFormDataPart(String key, long value) {
        addFormDataPart(key, String.valueOf(value));
    }

    public void addFormDataPart(String key, float value) {
        addFormDataPart(key, String.valueOf(value));
    }

    public void addFormDataPart(String key, double value) {
        addFormDataPart(key, String.valueOf(value));
    }

    public void addFormDataPart(String key, boolean value) {
        addFormDataPart(key, String.valueOf(value));
    }

    public void addFormDataPart(String key, File file) {
        fileParams.add(new Object[]{key, file});
    }

    public void addHeader(String name, String value) {
        headers.add(name, value);
    }

    Headers getHeaders() {
        return headers.build();
    }

    /** Appends the string parts to the url's query (files cannot go in a query and are left out). */
    HttpUrl appendQuery(HttpUrl url) {
        HttpUrl.Builder builder = url.newBuilder();
        for (String[] part : formParams) {
            builder.addQueryParameter(part[0], part[1]);
        }
        return builder.build();
    }

    RequestBody toRequestBody() {
        if (fileParams.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (String[] part : formParams) {
                form.add(part[0], part[1]);
            }
            return form.build();
        }
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (String[] part : formParams) {
            multipart.addFormDataPart(part[0], part[1]);
        }
        for (Object[] part : fileParams) {
            File file = (File) part[1];
            String type = URLConnection.guessContentTypeFromName(file.getName());
            MediaType mediaType = MediaType.parse(type != null ? type : "application/octet-stream");
            multipart.addFormDataPart((String) part[0], file.getName(), RequestBody.create(mediaType, file));
        }
        return multipart.build();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (String[] part : formParams) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(part[0]).append('=').append(part[1]);
        }
        for (Object[] part : fileParams) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(part[0]).append('=').append(((File) part[1]).getAbsolutePath());
        }
        return sb.toString();
    }
}
