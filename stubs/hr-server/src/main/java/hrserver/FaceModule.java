// Stand-in HR/face server for local runs and tests: the face-recognition server (persons, faces, liveness, verify, search).
package hrserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class FaceModule implements HrServer.Module {
    static final double MATCH = 0.8;
    private Store st;
    private final Map<String, byte[]> faces = new ConcurrentHashMap<>();

    @Override
    public void register(HrServer s) {
        st = s.store;
        s.face("POST", "v2/person", r -> {
            Req.Part photo = photo(r, "photos");
            if (photo == null) return Resp.raw(Json.o("status", "failure", "message", "there is no faces in the photo"));
            JsonObject p = Json.o("uuid", UUID.randomUUID().toString(), "name", r.p("name"), "store", r.p("store"), "collection", r.p("store"), "faces", new JsonArray());
            st.coll("face_persons").add(p);
            return Resp.raw(Json.o("status", "success", "uuid", Json.s(p, "uuid"), "faces", addFace(p, photo)));
        });
        s.face("POST", "v2/person/{uuid}", r -> {
            JsonObject p = person(r.p("uuid"));
            if (p == null) return Resp.error(404, "failure", "person not found");
            Req.Part photo = photo(r, "photos");
            if (photo == null) return Resp.raw(Json.o("status", "failure", "message", "there is no faces in the photo"));
            if (r.has("store")) p.addProperty("store", r.p("store"));
            return Resp.raw(Json.o("status", "success", "uuid", Json.s(p, "uuid"), "faces", addFace(p, photo)));
        });
        s.face("GET", "v2/person/{uuid}", r -> {
            JsonObject p = person(r.p("uuid"));
            return p == null ? Resp.error(404, "failure", "person not found") : Resp.raw(p);
        });
        s.face("POST", "photo/liveness", r -> {
            Req.Part photo = photo(r, "photo");
            if (photo == null || photo.data.length < 16) return Resp.raw(Json.o("status", "failure", "message", "there is no faces in the photo"));
            double[] g = gray(photo.data);
            double score;
            if (g != null) {
                double mean = 0, var = 0;
                for (double v : g) mean += v / g.length;
                for (double v : g) var += (v - mean) * (v - mean) / g.length;
                score = Math.min(1, Math.sqrt(var) / 40);
            } else {
                double[] h = new double[256];
                for (byte x : photo.data) h[x & 255]++;
                double e = 0;
                for (double c : h) if (c > 0) e -= c / photo.data.length * Math.log(c / photo.data.length) / Math.log(2);
                score = e / 8;
            }
            return Resp.raw(Json.o("status", "success", "result", score >= 0.1 ? "real" : "fake", "score", score, "message", null));
        });
        s.face("POST", "photo/verify/{uuid}", r -> {
            JsonObject p = person(r.p("uuid"));
            if (p == null) return Resp.error(404, "failure", "person not found");
            Req.Part photo = photo(r, "photo");
            if (photo == null) return Resp.raw(Json.o("status", "failure", "message", "there is no faces in the photo"));
            double best = best(p, photo.data);
            return Resp.raw(Json.o("status", best >= MATCH ? "success" : "failure", "message", best >= MATCH ? "face verified" : "face does not match",
                    "probability", best, "rectangle", Json.o("left", 0, "top", 0)));
        });
        s.face("POST", "photo/search/v2", r -> {
            Req.Part photo = photo(r, "photo");
            List<JsonObject> hits = new ArrayList<>();
            if (photo != null) for (JsonObject p : Json.list(st.coll("face_persons"))) {
                double b = best(p, photo.data);
                if (b >= MATCH) {
                    JsonObject c = p.deepCopy();
                    c.addProperty("probability", b);
                    hits.add(c);
                }
            }
            hits.sort((a, b) -> Double.compare(Json.d(b, "probability"), Json.d(a, "probability")));
            return Resp.raw(Json.arr(hits));
        });
    }

    private Req.Part photo(Req r, String name) {
        Req.Part p = r.file(name);
        if (p == null && !r.files().isEmpty()) p = r.files().get(0);
        return p == null || p.data.length == 0 ? null : p;
    }

    private JsonObject person(String uuid) {
        for (JsonObject p : Json.list(st.coll("face_persons"))) if (Json.s(p, "uuid").equals(uuid)) return p;
        return null;
    }

    private JsonArray addFace(JsonObject p, Req.Part photo) {
        String id = UUID.randomUUID().toString();
        faces.put(id, photo.data);
        Json.array(p, "faces").add(Json.o("uuid", id, "url", st.fileUrl(st.storeFile(photo))));
        return Json.array(p, "faces");
    }

    private double best(JsonObject p, byte[] img) {
        double best = 0;
        for (JsonObject f : Json.list(Json.get(p, "faces"))) {
            byte[] stored = faces.get(Json.s(f, "uuid"));
            if (stored != null) best = Math.max(best, similarity(stored, img));
        }
        return best;
    }

    static double similarity(byte[] a, byte[] b) {
        if (java.util.Arrays.equals(a, b)) return 1;
        double[] ga = gray(a), gb = gray(b);
        if (ga != null && gb != null) {
            double diff = 0;
            for (int i = 0; i < ga.length; i++) diff += Math.abs(ga[i] - gb[i]);
            return Math.max(0, 1 - diff / ga.length / 64);
        }
        double[] ha = new double[256], hb = new double[256];
        for (byte x : a) ha[x & 255]++;
        for (byte x : b) hb[x & 255]++;
        double dot = 0, na = 0, nb = 0;
        for (int i = 0; i < 256; i++) {
            dot += ha[i] * hb[i];
            na += ha[i] * ha[i];
            nb += hb[i] * hb[i];
        }
        return na == 0 || nb == 0 ? 0 : dot / Math.sqrt(na * nb) * 0.9;
    }

    static double[] gray(byte[] data) {
        try {
            BufferedImage img = ImageIO.read(new ByteArrayInputStream(data));
            if (img == null || img.getWidth() < 8 || img.getHeight() < 8) return null;
            double[] g = new double[256];
            for (int y = 0; y < 16; y++)
                for (int x = 0; x < 16; x++) {
                    int rgb = img.getRGB(x * img.getWidth() / 16, y * img.getHeight() / 16);
                    g[y * 16 + x] = 0.299 * ((rgb >> 16) & 255) + 0.587 * ((rgb >> 8) & 255) + 0.114 * (rgb & 255);
                }
            return g;
        } catch (Exception e) {
            return null;
        }
    }
}
