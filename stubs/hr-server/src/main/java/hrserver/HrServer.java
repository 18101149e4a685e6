// Stand-in HR/face server for local runs and tests: replaces the HR API, the face-recognition server and the Firebase Realtime Database.
package hrserver;

import com.google.gson.JsonElement;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/*
 * HrServer: HTTP dispatch. URL layout:
 *   /api/mobile/<NetworkService path>   HR API (base_url_api);  /face/<path>  face server;  /<any folders>/<stored name>  files
 *   /firebase/<path>.json               Firebase RTDB REST style: GET (null if none), PUT replaces, PATCH merges, DELETE removes
 * Modules: a class hrserver.<Name> implementing HrServer.Module with a no-arg constructor, listed in MODULES (missing ones are skipped).
 *   register(HrServer s) calls:
 *     s.api("GET", "leave/{id}", r -> ...)      HR route needing a logged-in caller (401 otherwise); {x} = r.p("x")
 *     s.open("POST", "check-code", r -> ...)    HR route without auth
 *     s.face("POST", "photo/liveness", r -> ...) face-server route
 *   Literal segments win over {params} (leave/approval before leave/{id}). Handlers return Resp, or any object/JsonElement (wrapped in Resp.ok).
 *   One lock: handlers run one at a time, so they may touch s.store freely.
 * Start: HrServer.start(0) (free loopback port), port(), baseUrl() = "http://127.0.0.1:PORT/", apiUrl(), faceUrl(), firebaseUrl(), stop().
 *   The app's base_url preference must be baseUrl() without its trailing slash (the app appends "/storage/..."): siteUrl().
 */
public class HrServer {
    public interface Handler {
        Object handle(Req r) throws Exception;
    }

    public interface Module {
        void register(HrServer s);
    }

    static final String[] MODULES = {
            "AccountModule", "AttendanceModule", "FaceModule", "LeaveModule", "OvertimeModule", "CorrectionModule",
            "PayslipLetterModule", "InfoModule", "BirthdayModule",
            "TripModule", "CashAdvanceModule", "LoanModule", "MedicalModule", "PaymentRequestModule", "ExitModule",
            "FacilityModule", "FleetModule", "TimesheetModule", "TrainingModule", "PollingModule", "VisitModule", "RecruitmentModule"};

    private static final class Route {
        String method, prefix;
        String[] segs;
        Handler h;
        boolean auth;
        int params;
    }

    public final Store store;
    private final List<Route> routes = new ArrayList<>();
    private HttpServer http;
    private java.util.concurrent.ExecutorService pool;

    public HrServer(Store store) {
        this.store = store;
        for (String m : MODULES) {
            try {
                ((Module) Class.forName("hrserver." + m).getDeclaredConstructor().newInstance()).register(this);
            } catch (ClassNotFoundException ignored) {
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public static HrServer start(int port) {
        try {
            HrServer s = new HrServer(new Store(Store.loadSeed()));
            s.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            s.http.createContext("/", s::serve);
            s.pool = java.util.concurrent.Executors.newCachedThreadPool(run -> {
                Thread t = new Thread(run, "hr-server");
                t.setDaemon(true);
                return t;
            });
            s.http.setExecutor(s.pool);
            s.http.start();
            s.store.baseUrl = s.baseUrl();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public String siteUrl() {
        return "http://127.0.0.1:" + port();
    }

    public String apiUrl() {
        return baseUrl() + "api/mobile/";
    }

    public String faceUrl() {
        return baseUrl() + "face/";
    }

    public String firebaseUrl() {
        return baseUrl() + "firebase/";
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public void api(String method, String pattern, Handler h) {
        add(method, "/api/mobile/", pattern, h, true);
    }

    public void open(String method, String pattern, Handler h) {
        add(method, "/api/mobile/", pattern, h, false);
    }

    public void face(String method, String pattern, Handler h) {
        add(method, "/face/", pattern, h, false);
    }

    private void add(String method, String prefix, String pattern, Handler h, boolean auth) {
        Route r = new Route();
        r.method = method;
        r.prefix = prefix;
        r.segs = pattern.split("/");
        r.h = h;
        r.auth = auth;
        for (String s : r.segs) if (s.startsWith("{")) r.params++;
        routes.add(r);
    }

    private void serve(HttpExchange ex) throws IOException {
        Resp resp;
        try {
            String path = ex.getRequestURI().getRawPath();
            byte[] body = Req.readAll(ex.getRequestBody());
            synchronized (this) {
                resp = dispatch(ex, java.net.URLDecoder.decode(path, StandardCharsets.UTF_8), body);
            }
        } catch (Resp.Fail f) {
            resp = f.resp;
        } catch (Exception e) {
            e.printStackTrace();
            resp = Resp.error(500, "Server error: " + e);
        }
        byte[] out = resp.bytes != null ? resp.bytes : (resp.body == null ? "null" : Json.GSON.toJson(resp.body)).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", resp.contentType);
        ex.sendResponseHeaders(resp.code, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private Resp dispatch(HttpExchange ex, String path, byte[] body) throws Exception {
        String method = ex.getRequestMethod().toUpperCase();
        String q = ex.getRequestURI().getRawQuery();
        path = path.replaceAll("/{2,}", "/");
        Req.Part file = store.files.get(path.substring(path.lastIndexOf('/') + 1));
        if (file != null && !path.startsWith("/api/") && !path.startsWith("/face/")) return Resp.file(file.type, file.data);
        if (path.startsWith("/firebase/")) return firebase(method, path.substring(10), body);
        Route best = null;
        Req req = null;
        for (Route r : routes) {
            if (!path.startsWith(r.prefix)) continue;
            String[] segs = path.substring(r.prefix.length()).replaceAll("/+$", "").split("/");
            if (segs.length != r.segs.length || !r.method.equals(method)) continue;
            boolean ok = true;
            for (int i = 0; i < segs.length && ok; i++) ok = r.segs[i].startsWith("{") || r.segs[i].equals(segs[i]);
            if (!ok || (best != null && best.params <= r.params)) continue;
            best = r;
        }
        if (best == null) return Resp.error(404, "Not found: " + method + " " + path);
        req = new Req(this, method, path.substring(best.prefix.length()), q, ex.getRequestHeaders(), body);
        String[] segs = req.path.replaceAll("/+$", "").split("/");
        for (int i = 0; i < segs.length; i++)
            if (best.segs[i].startsWith("{")) req.pathParams.put(best.segs[i].substring(1, best.segs[i].length() - 1), segs[i]);
        if (best.auth) req.user();
        Object out = best.h.handle(req);
        return out instanceof Resp ? (Resp) out : Resp.ok(out);
    }

    /**
     * The query string never reaches this method, so Firebase REST parameters such as orderBy,
     * limitToFirst or shallow, and any auth token, are ignored here: every GET returns the whole
     * value at the path and no security rule is checked. The Firebase Realtime Database filters
     * results by those parameters and enforces its rules.
     */
    private Resp firebase(String method, String path, byte[] body) {
        if (path.endsWith(".json")) path = path.substring(0, path.length() - 5);
        JsonElement value = body.length == 0 ? null : Json.parse(new String(body, StandardCharsets.UTF_8));
        switch (method) {
            case "PUT":
                store.fbPut(path, value);
                return Resp.raw(value);
            case "PATCH":
            // A POST here merges the body like PATCH and answers with the merged value. The
            // Firebase Realtime Database REST API instead treats POST as a push: it stores the
            // body under a newly generated child key and answers with that key as {"name": ...}.
            case "POST":
                store.fbPatch(path, value);
                return Resp.raw(store.fbGet(path));
            case "DELETE":
                store.fbDelete(path);
                return Resp.raw(null);
            default:
                return Resp.raw(store.fbGet(path));
        }
    }

    public static void main(String[] args) throws Exception {
        HrServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stub HR server running");
        System.out.println("  base_url      " + s.siteUrl());
        System.out.println("  base_url_api  " + s.apiUrl());
        System.out.println("  face server   " + s.faceUrl());
        System.out.println("  firebase db   " + s.firebaseUrl());
        System.out.println("  company code  " + Json.s(Json.obj(s.store.db, "company"), "code"));
        Thread.currentThread().join();
    }
}
