// Stand-in HR/face server for local runs and tests: one HTTP answer (code + JSON body).
package hrserver;

import com.google.gson.JsonElement;

/*
 * Resp: what a handler returns.
 *   Resp.ok(data)            200 {"status":"success","message":"Success","data":data}
 *   Resp.ok("Saved", data)   same with a message; Resp.msg("Saved") has no data
 *   Resp.raw(json)           200 with the JSON as the whole body (face server answers, bare arrays)
 *   Resp.error(422, "msg")   {"status":"error","message":"msg"} with that HTTP code
 *   Resp.error(422, "001", "msg")  with a custom status word (the app reads status + message of error bodies)
 *   throw new Resp.Fail(Resp.error(...)) from deep inside helpers to answer at once (Req/Flow helpers do this).
 * A handler may also return a JsonElement or any object: it is wrapped with ok(...).
 */
public class Resp {
    public final int code;
    public final JsonElement body;
    public String contentType = "application/json; charset=utf-8";
    public byte[] bytes;

    public Resp(int code, JsonElement body) {
        this.code = code;
        this.body = body;
    }

    public static Resp ok(Object data) {
        return ok("Success", data);
    }

    public static Resp ok(String message, Object data) {
        return new Resp(200, Json.o("status", "success", "message", message, "data", data));
    }

    public static Resp msg(String message) {
        return new Resp(200, Json.o("status", "success", "message", message));
    }

    public static Resp raw(Object json) {
        return new Resp(200, Json.el(json));
    }

    public static Resp error(int code, String message) {
        return error(code, "error", message);
    }

    public static Resp error(int code, String status, String message) {
        return new Resp(code, Json.o("status", status, "message", message));
    }

    public static Resp file(String contentType, byte[] data) {
        Resp r = new Resp(200, null);
        r.contentType = contentType;
        r.bytes = data;
        return r;
    }

    public static class Fail extends RuntimeException {
        public final Resp resp;

        public Fail(Resp resp) {
            super(resp.body == null ? "" : resp.body.toString());
            this.resp = resp;
        }
    }

    public static Fail fail(int code, String message) {
        return new Fail(error(code, message));
    }
}
