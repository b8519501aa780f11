/* Stand-in for the shop's backend (which can't be had), written from the app's calls: one request as the
 * handlers see it. GET/DELETE parameters come in the query string; POST/PUT ones in an
 * application/x-www-form-urlencoded or multipart/form-data body (then files too). */
package backendstub;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Req {
    final String method;
    final String path;
    /** The logged-in user, null when the request has no valid token. */
    Account user;
    final Map<String, String> params = new LinkedHashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    final Map<String, String> pathVars = new HashMap<>();

    Req(String method, String path, String query, String contentType, byte[] body) {
        this.method = method;
        this.path = path;
        parseUrlEncoded(query);
        if (body != null && body.length > 0 && contentType != null) {
            String type = contentType.toLowerCase();
            if (type.startsWith("multipart/form-data")) {
                parseMultipart(contentType, body);
            } else if (type.startsWith("application/x-www-form-urlencoded")) {
                parseUrlEncoded(new String(body, StandardCharsets.UTF_8));
            }
        }
    }

    public String param(String name) {
        return params.get(name);
    }

    public int intParam(String name, int def) {
        String v = params.get(name);
        if (v == null || v.trim().isEmpty()) {
            return def;
        }
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            try {
                return (int) Double.parseDouble(v.trim());
            } catch (NumberFormatException e2) {
                return def;
            }
        }
    }

    public double doubleParam(String name, double def) {
        String v = params.get(name);
        if (v == null || v.trim().isEmpty()) {
            return def;
        }
        try {
            return Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** The values of name[0], name[1], ... in order (also name[] repeated). */
    public List<String> list(String name) {
        List<String> out = new ArrayList<>();
        for (int i = 0; params.containsKey(name + "[" + i + "]"); i++) {
            out.add(params.get(name + "[" + i + "]"));
        }
        return out;
    }

    public String pathVar(String name) {
        return pathVars.get(name);
    }

    public byte[] file(String name) {
        return files.get(name);
    }

    private void parseUrlEncoded(String s) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = decode(eq < 0 ? pair : pair.substring(0, eq));
            String v = eq < 0 ? "" : decode(pair.substring(eq + 1));
            put(k, v);
        }
    }

    /** A repeated "name[]" key becomes name[0], name[1], ... so list() reads it the same way. */
    private void put(String k, String v) {
        if (k.endsWith("[]")) {
            String base = k.substring(0, k.length() - 2);
            int i = 0;
            while (params.containsKey(base + "[" + i + "]")) {
                i++;
            }
            k = base + "[" + i + "]";
        }
        params.put(k, v);
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private void parseMultipart(String contentType, byte[] body) {
        String boundary = null;
        for (String part : contentType.split(";")) {
            part = part.trim();
            if (part.toLowerCase().startsWith("boundary=")) {
                boundary = part.substring(9);
                if (boundary.startsWith("\"") && boundary.endsWith("\"")) {
                    boundary = boundary.substring(1, boundary.length() - 1);
                }
            }
        }
        if (boundary == null) {
            return;
        }
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start = skipLineEnd(body, start);
            int next = indexOf(body, delim, start);
            if (next < 0) {
                break;
            }
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int sepLen = 4;
            if (headersEnd < 0 || headersEnd > next) {
                headersEnd = indexOf(body, "\n\n".getBytes(StandardCharsets.ISO_8859_1), start);
                sepLen = 2;
            }
            if (headersEnd >= 0 && headersEnd < next) {
                String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
                int contentStart = headersEnd + sepLen;
                int contentEnd = next;
                if (contentEnd > contentStart && body[contentEnd - 1] == '\n') {
                    contentEnd--;
                }
                if (contentEnd > contentStart && body[contentEnd - 1] == '\r') {
                    contentEnd--;
                }
                byte[] content = new byte[Math.max(0, contentEnd - contentStart)];
                System.arraycopy(body, contentStart, content, 0, content.length);
                String name = headerAttr(headers, "name");
                if (name != null) {
                    if (headerAttr(headers, "filename") != null) {
                        files.put(name, content);
                    } else {
                        put(name, new String(content, StandardCharsets.UTF_8));
                    }
                }
            }
            pos = next;
        }
    }

    private static int skipLineEnd(byte[] b, int i) {
        if (i < b.length && b[i] == '\r') {
            i++;
        }
        if (i < b.length && b[i] == '\n') {
            i++;
        }
        return i;
    }

    /** The value of attr="..." in the part's Content-Disposition header. */
    private static String headerAttr(String headers, String attr) {
        for (String line : headers.split("\r?\n")) {
            if (!line.toLowerCase().startsWith("content-disposition")) {
                continue;
            }
            for (String piece : line.split(";")) {
                piece = piece.trim();
                if (piece.startsWith(attr + "=")) {
                    String v = piece.substring(attr.length() + 1);
                    if (v.startsWith("\"") && v.endsWith("\"") && v.length() >= 2) {
                        v = v.substring(1, v.length() - 1);
                    }
                    return v;
                }
            }
        }
        return null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = from; i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
