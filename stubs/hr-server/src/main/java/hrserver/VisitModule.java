// Stand-in HR/face server for local runs and tests: visits (visit/*): params, recording a visit with location, photos and signature, history with filters, edit, dashboard.
package hrserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
public class VisitModule implements HrServer.Module {
    private Store st;
    private ModKit.MFlow f;

    @Override
    public void register(HrServer s) {
        st = s.store;
        f = new ModKit.MFlow(s, "visits", "visits", "visit", "Visit", "visit", "visit");
        f.deco = (r, v) -> {
            v.add("user", ModKit.who(st, Json.i(v, "user_id")));
            v.add("cabang", st.find("branches", Json.i(v, "cabang_id")));
            v.add("type", ModKit.byId(ModKit.seedList(st, "visit_types"), Json.s(v, "master_visit_type_id")));
        };
        s.api("GET", "visit/params", r -> {
            JsonObject set = settings();
            return Json.o("branches", st.coll("branches"), "options", ModKit.seedList(st, "visit_options"),
                    "category", ModKit.byId(ModKit.seedList(st, "visit_categories"), Json.s(set, "category_id")), "type", ModKit.byId(ModKit.seedList(st, "visit_types"), Json.s(set, "type_id")),
                    "camera", Json.b(set, "camera"), "photo", Json.b(set, "photo"), "pic", Json.b(set, "pic"));
        });
        s.api("GET", "visit/filter-params", r -> filters());
        s.api("GET", "visit/dashboard/params", r -> {
            JsonObject c = Json.obj(st.db, "company"), out = filters();
            out.add("company", Json.a(Json.o("id", Json.i(c, "id"), "name", Json.s(c, "name"))));
            return out;
        });
        s.api("GET", "visit", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject v : Json.list(st.coll(f.coll))) if (Json.i(v, "user_id") == r.uid() && match(r, v)) out.add(v);
            JsonObject page = f.page(r, sortByTime(out));
            LocalDate today = LocalDate.now();
            int day = 0, week = 0, month = 0;
            for (JsonObject v : Json.list(st.coll(f.coll))) {
                if (Json.i(v, "user_id") != r.uid()) continue;
                LocalDate d = LocalDate.parse(Json.s(v, "visit_time").substring(0, 10));
                if (d.equals(today)) day++;
                if (ChronoUnit.DAYS.between(d, today) < 7 && !d.isAfter(today)) week++;
                if (d.getYear() == today.getYear() && d.getMonth() == today.getMonth()) month++;
            }
            page.add("statistic", Json.o("visit_today", day, "visit_week", week, "visit_month", month));
            return page;
        });
        s.api("GET", "visit/dashboard/range", r -> {
            if (!st.isAdmin(r.user(), "hr") && !st.isAdmin(r.user(), "admin")) return Resp.error(403, "Only HR can see the visit dashboard");
            List<JsonObject> out = new ArrayList<>();
            String name = r.p("name");
            for (JsonObject v : Json.list(st.coll(f.coll))) {
                String who = Json.s(st.user(Json.i(v, "user_id")), "name");
                if (match(r, v) && (r.i("master_visit_type_id") == null || r.i("master_visit_type_id").equals(Json.i(v, "master_visit_type_id")))
                        && (name == null || name.isEmpty() || who.toLowerCase().contains(name.toLowerCase()))) out.add(v);
            }
            JsonObject page = f.page(r, sortByTime(out));
            page.add("histories", page.remove("visits"));
            java.util.Set<String> users = new java.util.HashSet<>(), branches = new java.util.HashSet<>(), cats = new java.util.HashSet<>(), acts = new java.util.HashSet<>();
            for (JsonObject v : out) {
                users.add(Json.s(v, "user_id"));
                branches.add(String.valueOf(Json.s(v, "cabang_id")));
                cats.add(String.valueOf(Json.s(v, "master_category_visit_id")));
                acts.add(String.valueOf(Json.s(v, "activityname")));
            }
            page.add("statistic", Json.o("total_data", String.valueOf(out.size()), "visit_user", String.valueOf(users.size()), "visit_branch", String.valueOf(branches.size()),
                    "visit_category", String.valueOf(cats.size()), "visit_activity", acts.size()));
            return page;
        });
        s.api("GET", "visit/{id}/edit", r -> Json.o("data", f.view(r, f.own(r, r.i("id"))), "branches", st.coll("branches"), "pic", Json.b(settings(), "pic")));
        s.api("POST", "visit", this::add);
        s.api("POST", "visit/{id}", r -> {
            JsonObject v = f.own(r, r.i("id"));
            if (!Json.s(v, "visit_time").startsWith(Json.today())) return Resp.error(422, "Only today's visits can be edited");
            Json.array(v, "histories").add(Json.o("id", f.seq(), "visit_list_id", Json.i(v, "id"), "justification", Json.s(v, "justification"), "signature", Json.s(v, "signature"),
                    "picname", Json.s(v, "picname"), "description", Json.s(v, "description"), "isotherpic", Json.i(v, "isotherpic"), "created_at", iso(), "updated_at", iso()));
            v.addProperty("description", r.need("description"));
            if (r.has("isotherpic")) v.addProperty("isotherpic", r.i("isotherpic"));
            if (r.has("picname")) v.addProperty("picname", r.p("picname"));
            String sign = ModKit.file(r, "signature");
            if (sign != null) v.addProperty("signature", sign);
            v.addProperty("updated_at", Json.now());
            return Resp.msg("Visit updated");
        });
    }

    private String iso() {
        return java.time.LocalDateTime.now().atZone(java.time.ZoneId.of(Json.s(Json.obj(st.db, "company"), "timezone"))).toInstant().truncatedTo(ChronoUnit.SECONDS).toString();
    }

    private JsonObject settings() {
        return st.param("visit_settings") == null ? new JsonObject() : st.param("visit_settings").getAsJsonObject();
    }

    private JsonObject filters() {
        return Json.o("branches", st.coll("branches"), "categories", ModKit.seedList(st, "visit_categories"), "types", ModKit.seedList(st, "visit_types"));
    }

    private List<JsonObject> sortByTime(List<JsonObject> items) {
        items.sort((a, b) -> Json.s(b, "visit_time").compareTo(Json.s(a, "visit_time")));
        return items;
    }

    private boolean match(Req r, JsonObject v) {
        String day = Json.s(v, "visit_time").substring(0, 10);
        return (!r.has("start_date") || day.compareTo(r.p("start_date")) >= 0) && (!r.has("end_date") || day.compareTo(r.p("end_date")) <= 0)
                && (r.i("cabang_id") == null || (r.i("cabang_id") == -1 ? Json.i(v, "cabang_id") == null : r.i("cabang_id").equals(Json.i(v, "cabang_id"))))
                && (r.i("master_category_visit_id") == null || r.i("master_category_visit_id").equals(Json.i(v, "master_category_visit_id")));
    }

    private Object add(Req r) {
        JsonObject set = settings();
        double lat = r.d("latitude"), lng = r.d("longitude");
        if (!r.has("latitude") || !r.has("longitude")) return Resp.error(422, "Your location is required");
        Integer out = r.i("isoutbranch");
        JsonObject branch = st.find("branches", r.i("cabang_id"));
        if ((out == null || out == 0) && branch == null) return Resp.error(422, "Choose a branch");
        if (out != null && out == 1 && (!r.has("placename") || !r.has("justification"))) return Resp.error(422, "Place name and justification are required outside a branch");
        if ((out == null || out == 0)) {
            double d = metres(lat, lng, Json.d(branch, "latitude"), Json.d(branch, "longitude"));
            if (d > Json.d(branch, "radius")) return Resp.error(422, "You are " + Math.round(d) + " m from " + Json.s(branch, "name") + ", outside its " + Json.i(branch, "radius") + " m radius");
        }
        String sign = ModKit.file(r, "signature");
        if (Json.b(set, "pic") && r.has("picname") && sign == null) return Resp.error(422, "The PIC signature is required");
        JsonArray picts = new JsonArray();
        for (Req.Part p : r.files("photos[")) {
            String idx = p.name.replaceAll("\\D", "");
            picts.add(Json.o("id", f.seq(), "photo", "files/" + r.store.storeFile(p.filename, p.type, p.data), "photocaption", r.p("captions[" + idx + "]"), "created_at", Json.now()));
        }
        if (Json.b(set, "photo") && picts.size() == 0) return Resp.error(422, "Add at least one photo");
        JsonObject v = Json.o("cabang_id", out != null && out == 1 ? null : r.i("cabang_id"), "master_visit_type_id", r.i("master_visit_type_id"),
                "master_category_visit_id", r.i("master_category_visit_id"), "setting_visit_activity_id", r.i("setting_visit_activity_id"), "isoutbranch", out == null ? 0 : out,
                "justification", r.p("justification"), "placename", r.p("placename"), "latitude", lat, "longitude", lng, "locationname", r.need("locationname"),
                "isotheractivityname", r.i("isotheractivityname"), "activityname", r.need("activityname"), "description", r.need("description"),
                "isotherpic", r.i("isotherpic"), "picname", r.p("picname"), "radius_visit", r.i("radius_visit"), "branchlatitude", r.has("branchlatitude") ? r.d("branchlatitude") : null,
                "branchlongitude", r.has("branchlongitude") ? r.d("branchlongitude") : null, "signature", sign, "visit_picts", picts, "histories", new JsonArray(),
                "visit_time", Json.now(), "timezone", Json.s(Json.obj(st.db, "company"), "timezone"), "user_id", r.uid());
        JsonArray opts = new JsonArray();
        for (JsonObject o : Json.list(Json.get(r.tree(), "options"))) {
            JsonObject opt = ModKit.byId(ModKit.seedList(st, "visit_options"), Json.s(o, "id"));
            if (opt == null) return Resp.error(422, "Unknown visit option " + Json.s(o, "id"));
            opts.add(Json.o("id", f.seq(), "option", opt, "value", Json.s(o, "value"), "visit_option_value_id", Json.i(o, "visit_option_value_id")));
        }
        for (JsonObject opt : Json.list(ModKit.seedList(st, "visit_options")))
            if (Json.b(opt, "is_required") && ModKit.byId(Json.get(r.tree(), "options"), Json.s(opt, "id")) == null) return Resp.error(422, Json.s(opt, "name") + " is required");
        v.add("options", opts);
        st.insert(f.coll, v);
        for (JsonObject p : Json.list(picts)) p.addProperty("visit_list_id", Json.i(v, "id"));
        return Resp.msg("Visit recorded");
    }

    static double metres(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
