// Stand-in HR/face server for local runs and tests: in-memory state seeded from seed.json, files, Firebase-style tree.
package hrserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/*
 * Store: all state, one JSON tree (db) seeded from seed.json; every call is under the server's single lock.
 *   db                        the seed tree: "company", "users", "branches", "shifts", "params": {...}, "news", ... (see seed.json;
 *                             a user's "tanggal_lahir": "TODAY" becomes today's date 28 years back, so a birthday is always on)
 *   coll("name")              JsonArray of records (created empty if absent); find("name", id); nextId("name")
 *   insert("name", rec)       gives rec a fresh "id" (if none) and created_at/updated_at, appends it, returns it
 *   seed("key")               db.get(key) (null if absent);  param("key") = db.params.key
 *   user(id), userByNik(nik), userByToken(token), pub(user) (a copy without password, for responses)
 *   approvers(user)           chain of approver users (user.approvers [ids] or user.approver_id)
 *   isAdmin(user, "hr"|"finance"|"driver"...)  roles listed in user.roles
 *   storeFile(part) / storeFile(filename, type, bytes) -> the stored <name>; saveFile(part) -> "files/<name>" (null for no part);
 *     fileUrl(name) -> absolute URL. Any GET path ending in a stored name is served (e.g. /files/<name>, /storage/news/<name>,
 *     /upload/attendance/<name>): store the form the app's screen expects (it builds base_url + "/" + value,
 *     base_url + "/storage/<folder>/" + name, or base_url + value with a leading slash; base_url has no trailing slash).
 *   notify(userId, title, body, type, id)  adds {id,link,notif,text,time,type,read:0,key} under firebase notifications/<userId>/<key>
 *   fbGet/fbPut/fbPatch/fbDelete(path)   the Firebase Realtime Database tree (path "a/b/c")
 */
public class Store {
    public JsonObject db;
    public final JsonObject fb = new JsonObject();
    public final Map<String, Req.Part> files = new ConcurrentHashMap<>();
    public final Map<String, Integer> tokens = new ConcurrentHashMap<>();
    String baseUrl = "";
    private final java.util.concurrent.atomic.AtomicLong keys = new java.util.concurrent.atomic.AtomicLong(System.currentTimeMillis() * 1000);

    public Store(JsonObject seed) {
        db = seed;
        for (JsonObject u : Json.list(db.get("users"))) {
            if ("TODAY".equals(Json.s(u, "tanggal_lahir"))) u.addProperty("tanggal_lahir", java.time.LocalDate.now().minusYears(28).toString());
            String t = Json.s(u, "apikey");
            if (t != null) tokens.put(t, Json.i(u, "id"));
        }
    }

    public static JsonObject loadSeed() {
        try {
            String prop = System.getProperty("hrserver.seed");
            if (prop != null) return Json.parse(Files.readString(Path.of(prop))).getAsJsonObject();
            for (String res : new String[]{"/seed.json", "/hrserver/seed.json"}) {
                try (InputStream in = Store.class.getResourceAsStream(res)) {
                    if (in != null) return Json.parse(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
                }
            }
            for (String p : new String[]{"stubs/hr-server/seed.json", "seed.json", "../seed.json"})
                if (Files.exists(Path.of(p))) return Json.parse(Files.readString(Path.of(p))).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("cannot read seed.json", e);
        }
        throw new IllegalStateException("seed.json not found (classpath /seed.json, stubs/hr-server/seed.json or -Dhrserver.seed)");
    }

    public JsonElement seed(String key) {
        return Json.get(db, key);
    }

    public JsonElement param(String key) {
        JsonObject p = Json.obj(db, "params");
        return p == null ? null : Json.get(p, key);
    }

    public JsonArray coll(String name) {
        return Json.array(db, name);
    }

    public int nextId(String name) {
        int max = 0;
        for (JsonObject o : Json.list(coll(name))) {
            Integer id = Json.i(o, "id");
            if (id != null && id > max) max = id;
        }
        return max + 1;
    }

    public JsonObject find(String name, Integer id) {
        if (id == null) return null;
        for (JsonObject o : Json.list(coll(name))) if (id.equals(Json.i(o, "id"))) return o;
        return null;
    }

    public JsonObject insert(String name, JsonObject rec) {
        if (Json.get(rec, "id") == null) rec.addProperty("id", nextId(name));
        if (Json.get(rec, "created_at") == null) rec.addProperty("created_at", Json.now());
        rec.addProperty("updated_at", Json.now());
        coll(name).add(rec);
        return rec;
    }

    public JsonObject user(Integer id) {
        return find("users", id);
    }

    public JsonObject userByNik(String nik) {
        for (JsonObject u : Json.list(coll("users"))) if (nik != null && nik.equalsIgnoreCase(Json.s(u, "nik"))) return u;
        return null;
    }

    public JsonObject userByToken(String token) {
        if (token == null || token.isEmpty()) return null;
        Integer id = tokens.get(token);
        return id == null ? null : user(id);
    }

    public String login(JsonObject u) {
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, Json.i(u, "id"));
        u.addProperty("apikey", t);
        return t;
    }

    public JsonObject pub(JsonObject u) {
        if (u == null) return null;
        JsonObject c = u.deepCopy();
        c.remove("password");
        c.remove("apikey");
        return c;
    }

    public List<JsonObject> approvers(JsonObject u) {
        List<JsonObject> out = new ArrayList<>();
        JsonElement chain = Json.get(u, "approvers");
        if (chain != null && chain.isJsonArray()) {
            for (JsonElement e : chain.getAsJsonArray()) {
                JsonObject a = user(e.getAsInt());
                if (a != null) out.add(a);
            }
        } else if (Json.i(u, "approver_id") != null) {
            JsonObject a = user(Json.i(u, "approver_id"));
            if (a != null) out.add(a);
        }
        return out;
    }

    public boolean isAdmin(JsonObject u, String role) {
        for (JsonElement e : Json.array(u.deepCopy(), "roles")) if (e.getAsString().equalsIgnoreCase(role)) return true;
        return false;
    }

    public List<JsonObject> usersWithRole(String role) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : Json.list(coll("users"))) if (isAdmin(u, role)) out.add(u);
        return out;
    }

    public String saveFile(Req.Part p) {
        return p == null ? null : "files/" + storeFile(p.filename, p.type, p.data);
    }

    public String storeFile(Req.Part p) {
        return p == null ? null : storeFile(p.filename, p.type, p.data);
    }

    public String storeFile(String filename, String type, byte[] data) {
        String clean = filename == null ? "file" : filename.replaceAll("[^A-Za-z0-9._-]", "_");
        String name = UUID.randomUUID().toString().substring(0, 8) + "_" + clean;
        Req.Part p = new Req.Part();
        p.filename = name;
        p.type = type == null ? "application/octet-stream" : type;
        p.data = data;
        files.put(name, p);
        return name;
    }

    public String fileUrl(String name) {
        return baseUrl + "files/" + name;
    }

    public void notify(int userId, String title, String body, String type, Integer id) {
        String key = "n" + keys.incrementAndGet();
        JsonObject n = Json.o("id", id, "link", "", "notif", title, "text", body, "time", Json.now(), "type", type, "read", 0, "key", key);
        fbPatch("notifications/" + userId + "/" + key, n);
    }

    public List<JsonObject> notifications(int userId) {
        JsonElement all = fbGet("notifications/" + userId);
        List<JsonObject> out = new ArrayList<>();
        if (all != null && all.isJsonObject())
            for (Map.Entry<String, JsonElement> e : all.getAsJsonObject().entrySet())
                if (e.getValue().isJsonObject()) out.add(e.getValue().getAsJsonObject());
        out.sort((a, b) -> String.valueOf(Json.s(b, "key")).compareTo(String.valueOf(Json.s(a, "key"))));
        return out;
    }

    private static String[] segs(String path) {
        return java.util.Arrays.stream(path.split("/")).filter(s -> !s.isEmpty()).toArray(String[]::new);
    }

    /**
     * The walk only descends through objects, so a path that reaches into a stored JSON array,
     * such as "list/0", gives null here; Firebase Realtime Database stores arrays as objects keyed
     * "0", "1", … and returns the element for such a path.
     */
    public JsonElement fbGet(String path) {
        JsonElement cur = fb;
        for (String s : segs(path)) {
            if (cur == null || !cur.isJsonObject()) return null;
            cur = cur.getAsJsonObject().get(s);
        }
        return cur;
    }

    private JsonObject fbParent(String[] s, boolean create) {
        JsonObject cur = fb;
        for (int i = 0; i < s.length - 1; i++) {
            JsonElement next = cur.get(s[i]);
            if (next == null || !next.isJsonObject()) {
                if (!create) return null;
                next = new JsonObject();
                cur.add(s[i], next);
            }
            cur = next.getAsJsonObject();
        }
        return cur;
    }

    /**
     * A write of an empty object is kept here as an empty node, while Firebase Realtime Database
     * does not store empty nodes and treats such a write like null.
     */
    public void fbPut(String path, JsonElement value) {
        String[] s = segs(path);
        if (s.length == 0) {
            for (String k : new ArrayList<>(fb.keySet())) fb.remove(k);
            if (value != null && value.isJsonObject()) for (Map.Entry<String, JsonElement> e : value.getAsJsonObject().entrySet()) fb.add(e.getKey(), e.getValue());
            return;
        }
        if (value == null || value.isJsonNull()) {
            fbDelete(path);
            return;
        }
        fbParent(s, true).add(s[s.length - 1], value);
    }

    /**
     * Keys of the patch object are added as literal child names, so a key such as "a/b" becomes
     * one child named "a/b"; Firebase Realtime Database's REST PATCH treats such keys as paths and
     * updates the deeper node instead.
     */
    public void fbPatch(String path, JsonElement value) {
        JsonElement cur = fbGet(path);
        if (cur == null || !cur.isJsonObject() || value == null || !value.isJsonObject()) {
            fbPut(path, value);
            return;
        }
        for (Map.Entry<String, JsonElement> e : value.getAsJsonObject().entrySet()) {
            if (e.getValue().isJsonNull()) cur.getAsJsonObject().remove(e.getKey());
            else cur.getAsJsonObject().add(e.getKey(), e.getValue());
        }
    }

    /**
     * Removing the last child leaves its parent behind as an empty object, so a later fbGet of the
     * parent gives {} here; Firebase Realtime Database drops nodes that become empty, so the same
     * read there gives null.
     */
    public void fbDelete(String path) {
        String[] s = segs(path);
        if (s.length == 0) {
            fbPut("", new JsonObject());
            return;
        }
        JsonObject parent = fbParent(s, false);
        if (parent != null) parent.remove(s[s.length - 1]);
    }
}
