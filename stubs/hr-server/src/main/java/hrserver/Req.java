// Stand-in HR/face server for local runs and tests: one parsed request (query, form, multipart, JSON, files, caller).
package hrserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/*
 * Req: the parsed request handed to handlers.
 *   r.p("name")        first value of a parameter: path {name}, then form/multipart field, then top-level JSON field, then query
 *   r.i("name") Integer (null if absent/blank), r.d("name") double (0 if absent), r.all("name") all values (form+query, e.g. "months[]")
 *   r.need("name")     like p() but answers 422 "<name> is required" when blank
 *   r.fields / r.query  raw multi-maps;  r.json  parsed JSON body (or null);  r.body() JSON object body (never null)
 *   r.tree()           form/multipart fields as a JSON tree: "a[0][b]"=x, "c[]"=y -> {"a":[{"b":"x"}],"c":["y"]}
 *   r.file("name") / r.files() / r.files("prefix")  uploaded parts (Part: name, filename, type, data; text())
 *   r.user()           the caller's user record (401 if the token is missing/unknown); r.uid() its id; r.userOrNull()
 *   r.page() (default 1), r.limit() (default 10), r.method, r.path (after the /api/mobile/ or /face/ prefix), r.header("x")
 *   r.store / r.server  shared state and server
 */
public class Req {
    public static class Part {
        public String name, filename, type;
        public byte[] data;

        public String text() {
            return new String(data, StandardCharsets.UTF_8);
        }
    }

    public final HrServer server;
    public final Store store;
    public String method, path;
    public final Map<String, String> pathParams = new LinkedHashMap<>();
    public final Map<String, List<String>> query = new LinkedHashMap<>();
    public final Map<String, List<String>> fields = new LinkedHashMap<>();
    public final List<Part> parts = new ArrayList<>();
    public final Map<String, List<String>> headers;
    public JsonElement json;
    public byte[] raw = new byte[0];
    JsonObject user;

    Req(HrServer server, String method, String path, String rawQuery, Map<String, List<String>> headers, byte[] body) {
        this.server = server;
        this.store = server.store;
        this.method = method;
        this.path = path;
        this.headers = headers;
        this.raw = body;
        parseForm(rawQuery, query);
        String ct = header("Content-Type");
        ct = ct == null ? "" : ct.toLowerCase();
        if (ct.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8), fields);
        } else if (ct.startsWith("multipart/")) {
            parseMultipart(body, header("Content-Type"));
        } else if (body.length > 0) {
            try {
                json = Json.parse(new String(body, StandardCharsets.UTF_8));
            } catch (RuntimeException ignored) {
            }
        }
    }

    public String header(String name) {
        for (Map.Entry<String, List<String>> e : headers.entrySet())
            if (e.getKey() != null && e.getKey().equalsIgnoreCase(name) && !e.getValue().isEmpty()) return e.getValue().get(0);
        return null;
    }

    static void parseForm(String s, Map<String, List<String>> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            into.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
    }

    private void parseMultipart(byte[] body, String contentType) {
        String boundary = null;
        for (String p : contentType.split(";")) {
            p = p.trim();
            if (p.toLowerCase().startsWith("boundary=")) boundary = p.substring(9).replace("\"", "");
        }
        if (boundary == null) return;
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2;
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int end = next - 2;
            int hdrEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (hdrEnd < 0 || hdrEnd > end) {
                pos = next;
                continue;
            }
            Part part = new Part();
            for (String line : new String(body, start, hdrEnd - start, StandardCharsets.UTF_8).split("\r\n")) {
                String l = line.toLowerCase();
                if (l.startsWith("content-disposition:")) {
                    part.name = attr(line, "name");
                    part.filename = attr(line, "filename");
                } else if (l.startsWith("content-type:")) {
                    part.type = line.substring(13).trim();
                }
            }
            int from = hdrEnd + 4;
            part.data = java.util.Arrays.copyOfRange(body, from, Math.max(from, end));
            if (part.filename != null) parts.add(part);
            else if (part.name != null) fields.computeIfAbsent(part.name, x -> new ArrayList<>()).add(part.text());
            pos = next;
        }
    }

    private static String attr(String line, String key) {
        for (String seg : line.split(";")) {
            seg = seg.trim();
            if (seg.startsWith(key + "=")) return seg.substring(key.length() + 1).replaceAll("^\"|\"$", "");
        }
        return null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    public String p(String name) {
        if (pathParams.containsKey(name)) return pathParams.get(name);
        List<String> f = fields.get(name);
        if (f != null && !f.isEmpty()) return f.get(0);
        if (json != null && json.isJsonObject()) {
            String v = Json.s(json.getAsJsonObject(), name);
            if (v != null) return v;
        }
        List<String> q = query.get(name);
        return q != null && !q.isEmpty() ? q.get(0) : null;
    }

    public boolean has(String name) {
        String v = p(name);
        return v != null && !v.trim().isEmpty() && !v.equals("null");
    }

    public String need(String name) {
        if (!has(name)) throw Resp.fail(422, name + " is required");
        return p(name);
    }

    public Integer i(String name) {
        String v = p(name);
        try {
            return v == null || v.trim().isEmpty() ? null : (int) Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public double d(String name) {
        String v = p(name);
        try {
            return v == null || v.trim().isEmpty() ? 0 : Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public List<String> all(String name) {
        List<String> out = new ArrayList<>();
        if (fields.containsKey(name)) out.addAll(fields.get(name));
        if (query.containsKey(name)) out.addAll(query.get(name));
        return out;
    }

    public JsonObject body() {
        return json != null && json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
    }

    public JsonObject tree() {
        JsonObject root = new JsonObject();
        for (Map.Entry<String, List<String>> e : fields.entrySet())
            for (String v : e.getValue()) put(root, e.getKey(), v);
        return root;
    }

    private static void put(JsonObject root, String key, String value) {
        List<String> keys = new ArrayList<>();
        int b = key.indexOf('[');
        keys.add(b < 0 ? key : key.substring(0, b));
        while (b >= 0) {
            int e = key.indexOf(']', b);
            if (e < 0) break;
            keys.add(key.substring(b + 1, e));
            b = key.indexOf('[', e);
        }
        JsonElement cur = root;
        for (int k = 0; k < keys.size(); k++) {
            String name = keys.get(k);
            boolean last = k == keys.size() - 1;
            JsonElement child;
            if (last) child = Json.el(value);
            else child = keys.get(k + 1).isEmpty() || keys.get(k + 1).matches("\\d+") ? new JsonArray() : new JsonObject();
            if (cur.isJsonObject()) {
                JsonObject o = cur.getAsJsonObject();
                if (last || !o.has(name)) o.add(name, child);
                cur = o.get(name);
            } else {
                JsonArray a = cur.getAsJsonArray();
                int idx = name.isEmpty() ? a.size() : Integer.parseInt(name);
                while (a.size() <= idx) a.add(last ? Json.el(null) : (child.isJsonArray() ? new JsonArray() : new JsonObject()));
                if (last) a.set(idx, child);
                cur = a.get(idx);
            }
        }
    }

    public Part file(String name) {
        for (Part p : parts) if (name.equals(p.name)) return p;
        return null;
    }

    public List<Part> files() {
        return parts;
    }

    public List<Part> files(String prefix) {
        List<Part> out = new ArrayList<>();
        for (Part p : parts) if (p.name != null && p.name.startsWith(prefix)) out.add(p);
        return out;
    }

    public String token() {
        String t = header("Authorization");
        if (t == null) t = header("token");
        if (t == null) t = p("token");
        if (t != null && t.regionMatches(true, 0, "Bearer ", 0, 7)) t = t.substring(7);
        return t == null ? null : t.trim();
    }

    public JsonObject userOrNull() {
        if (user == null) user = store.userByToken(token());
        return user;
    }

    public JsonObject user() {
        JsonObject u = userOrNull();
        if (u == null) throw new Resp.Fail(Resp.error(401, "Unauthenticated."));
        return u;
    }

    public int uid() {
        return Json.i(user(), "id");
    }

    public int page() {
        Integer p = i("page");
        return p == null || p < 1 ? 1 : p;
    }

    public int limit() {
        Integer l = i("limit");
        return l == null || l < 1 ? 10 : l;
    }

    static byte[] readAll(java.io.InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }
}
