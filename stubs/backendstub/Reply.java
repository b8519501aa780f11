/* Stand-in for the shop's backend (which can't be had), written from the app's calls: one reply, either the
 * JSON envelope {code, message, data, ...} sent with HTTP 200, or a body of its own (plain JSON, a page, bytes). */
package backendstub;

import java.util.LinkedHashMap;
import java.util.Map;

public final class Reply {
    final int code;
    final String message;
    final Object data;
    /** Extra top-level keys of the envelope, e.g. bind_mobile_secret. */
    final Map<String, Object> extra = new LinkedHashMap<>();
    /** Set for a reply without the envelope: the body is sent as is with this content type. */
    String contentType;
    byte[] body;
    Object plain;

    private Reply(int code, String message, Object data) {
        this.code = code;
        this.message = message;
        this.data = data;
    }

    public static Reply ok(Object data) {
        return new Reply(200, "success", data);
    }

    public static Reply fail(int code, String message) {
        return new Reply(code, message, null);
    }

    public static Reply of(int code, String message, Object data) {
        return new Reply(code, message, data);
    }

    public Reply put(String topLevelKey, Object value) {
        extra.put(topLevelKey, value);
        return this;
    }

    /** A JSON body without the envelope (the sign-in service's answers). */
    public static Reply plain(Object json) {
        Reply r = new Reply(200, null, null);
        r.plain = json;
        return r;
    }

    /** Raw bytes: a page, an image, a download. */
    public static Reply bytes(String contentType, byte[] body) {
        Reply r = new Reply(200, null, null);
        r.contentType = contentType;
        r.body = body;
        return r;
    }

    /** A small HTML page. */
    public static Reply html(String title, String bodyHtml) {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" "
                + "content=\"width=device-width,initial-scale=1\"><title>" + title + "</title></head><body><h3>"
                + title + "</h3>" + bodyHtml + "</body></html>";
        return bytes("text/html; charset=utf-8", page.getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }
}
