// Stand-in HR/face server for local runs and tests: company code, login, account, profile, modules, report, notification.
package hrserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

public class AccountModule implements HrServer.Module {
    private Store st;

    @Override
    public void register(HrServer s) {
        st = s.store;
        s.open("POST", "check-code", r -> {
            JsonObject c = Json.obj(st.db, "company");
            if (!r.has("company_code") || !r.p("company_code").trim().equalsIgnoreCase(Json.s(c, "code")))
                return Resp.error(404, "Company code not found!");
            return Resp.ok(Json.o("base_url", s.siteUrl(), "base_url_api", s.apiUrl(), "company", Json.s(c, "code"), "name", Json.s(c, "name")));
        });
        s.open("POST", "login", r -> {
            JsonObject u = st.userByNik(r.p("nik"));
            if (!r.has("nik") || !r.has("password")) return formError(422, r.has("nik") ? "password" : "nik", "NIK and password are required");
            if (u == null || !r.p("password").equals(Json.s(u, "password"))) return Resp.error(401, "Wrong NIK or password!");
            st.login(u);
            for (String k : new String[]{"os_type", "os_version", "device_name", "app_version"}) if (r.has(k)) u.addProperty(k, r.p(k));
            u.addProperty("last_logged_in_mobile", Json.now());
            return Resp.ok("Login success", loginData(u));
        });
        s.open("POST", "request-reset", r -> {
            JsonObject u = st.userByNik(r.p("nik"));
            if (u == null) return Resp.error(404, "NIK not found!");
            u.addProperty("reset_requested_at", Json.now());
            return Resp.msg("A password reset link has been sent to " + Json.s(u, "email"));
        });
        s.open("POST", "register", r -> {
            JsonObject b = r.body();
            JsonArray errors = new JsonArray();
            for (String f : new String[]{"nama", "jabatan", "nama_perusahaan", "bidang_usaha", "handphone", "email"})
                if (Json.s(b, f) == null || Json.s(b, f).trim().isEmpty()) errors.add(Json.o("field", f, "message", "The " + f.replace('_', ' ') + " field is required."));
            if (Json.s(b, "email") != null && !Json.s(b, "email").contains("@")) errors.add(Json.o("field", "email", "message", "The email must be a valid email address."));
            if (errors.size() > 0) return new Resp(422, Json.o("status", "error", "message", "The given data was invalid.", "errors", errors));
            st.insert("registrations", b.deepCopy());
            return Resp.msg("Thank you, we will contact you soon");
        });
        s.api("POST", "validate", r -> Resp.ok("Valid", loginData(r.user())));
        s.api("GET", "profile", r -> Resp.ok(loginData(r.user())));
        s.api("POST", "updateProfile", r -> {
            JsonObject u = r.user();
            for (String k : new String[]{"os_type", "os_version", "device_name", "app_version"}) if (r.has(k)) u.addProperty(k, r.p(k));
            if (r.has("face_embeddings")) u.addProperty("face_embeddings", r.p("face_embeddings"));
            for (String k : new String[]{"face_1", "face_2", "face_3"}) if (r.file(k) != null) u.addProperty(k, "/" + st.saveFile(r.file(k)));
            u.addProperty("updated_at", Json.now());
            return Resp.ok("Profile updated", loginData(u));
        });
        s.api("PUT", "update_password", r -> {
            JsonObject u = r.user();
            if (!r.has("password")) return formError(422, "password", "The password field is required.");
            if (!r.p("password").equals(Json.s(u, "password"))) return formError(422, "password", "Current password is wrong.");
            if (!r.has("new_password") || r.p("new_password").length() < 6) return formError(422, "new_password", "The new password must be at least 6 characters.");
            u.addProperty("password", r.p("new_password"));
            u.addProperty("is_reset_first_password", 1);
            u.addProperty("last_change_password", Json.now());
            return Resp.msg("Password changed");
        });
        s.api("PUT", "update-firebase-token", r -> {
            r.user().addProperty("firebase_token", r.need("firebase_token"));
            return Resp.msg("Token updated");
        });
        s.api("GET", "get-modules", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject m : Json.list(st.seed("modules"))) {
                JsonObject c = m.deepCopy();
                String flow = Json.s(m, "flow");
                c.addProperty("waiting_request", count(flow, r.uid(), false));
                c.addProperty("waiting_approval", count(flow, r.uid(), true));
                c.addProperty("waiting_action", count(flow, r.uid(), true));
                out.add(c);
            }
            return Resp.ok(Json.o("modules", out));
        });
        s.api("POST", "report", r -> {
            JsonArray errors = new JsonArray();
            for (String f : new String[]{"email", "phone_number", "description"})
                if (!r.has(f)) errors.add(Json.o("field", f, "message", "The " + f.replace('_', ' ') + " field is required."));
            if (errors.size() > 0) return new Resp(422, Json.o("status", "error", "message", "The given data was invalid.", "errors", errors));
            JsonObject rep = Json.o("user_id", r.uid(), "email", r.p("email"), "phone_number", r.p("phone_number"), "type", r.p("type"),
                    "description", r.p("description"), "platform", r.p("platform"), "os_version", r.p("os_version"),
                    "app_version", r.p("app_version"), "device_name", r.p("device_name"), "image", st.saveFile(r.file("image")));
            st.insert("reports", rep);
            return Resp.ok("Report sent", rep);
        });
        s.api("GET", "notification", r -> {
            List<JsonObject> all = st.notifications(r.uid());
            int limit = r.limit(), pg = r.page();
            return Resp.ok(Json.o("current_page", pg, "total_page", Math.max(1, (all.size() + limit - 1) / limit), "total_data", all.size(),
                    "notifications", Json.arr(all.subList(Math.min(all.size(), (pg - 1) * limit), Math.min(all.size(), pg * limit)))));
        });
        s.api("GET", "shift_detail", r -> {
            JsonObject shift = st.find("shifts", Json.i(r.user(), "shift_id"));
            return shift == null ? Resp.error(404, "No shift assigned") : Resp.ok(shift);
        });
    }

    private int count(String coll, int uid, boolean approval) {
        if (coll == null) return 0;
        int n = 0;
        for (JsonObject rec : Json.list(st.coll(coll))) {
            if (!Integer.valueOf(1).equals(Json.i(rec, "status"))) continue;
            if (!approval && Integer.valueOf(uid).equals(Json.i(rec, "user_id"))) n++;
            if (approval) for (JsonObject e : Json.list(Json.get(rec, "history_approval")))
                if (Json.get(e, "is_approved") == null) {
                    if (String.valueOf(uid).equals(Json.s(e, "approval_id"))) n++;
                    break;
                }
        }
        return n;
    }

    JsonObject loginData(JsonObject u) {
        JsonObject pu = st.pub(u);
        JsonObject branch = st.find("branches", Json.i(u, "cabang_id"));
        if (branch != null) { pu.add("cabang", branch); pu.addProperty("branch", Json.s(branch, "name")); }
        pu.add("apikey", u.get("apikey"));
        if (Json.s(u, "join_date") != null) pu.addProperty("join_date", Json.s(u, "join_date") + " 00:00:00");
        JsonObject shift = st.find("shifts", Json.i(u, "shift_id"));
        if (shift != null) pu.add("shift", shift);
        JsonObject c = Json.obj(st.db, "company");
        pu.addProperty("company_name", Json.s(c, "name"));
        pu.addProperty("company_id", Json.i(c, "id"));
        JsonArray admins = new JsonArray();
        for (JsonObject a : Json.list(st.seed("admins")))
            if (Integer.valueOf(Json.i(u, "id")).equals(Json.i(a, "user_id"))) admins.add(a);
        return Json.o("user", pu, "admins", admins);
    }

    static Resp formError(int code, String field, String message) {
        return new Resp(code, Json.o("status", "error", "message", message, "errors", Json.a(Json.o("field", field, "message", message))));
    }
}
