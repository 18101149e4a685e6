// Stand-in HR/face server for local runs and tests: helpers shared by the money/request modules (trip, cash advance, loan, medical, ...).
package hrserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.BiPredicate;
final class ModKit {
    private ModKit() {
    }

    static class MFlow extends Flow {
        BiPredicate<Integer, JsonObject> queue = (uid, rec) -> false, done = (uid, rec) -> false;
        BiConsumer<Req, JsonObject> deco = (r, c) -> {
        };

        MFlow(HrServer s, String coll, String listKey, String itemKey, String label, String type, String approvalType) {
            super(s, coll, listKey, itemKey, label, type, approvalType);
        }

        @Override
        public JsonObject view(Req r, JsonObject rec) {
            JsonObject c = super.view(r, rec);
            if (Json.obj(c, "user") != null) Json.obj(c, "user").remove("apikey");
            c.addProperty("can_approve", yes(waitsFor(rec, r.uid())));
            deco.accept(r, c);
            return c;
        }

        @Override
        public Resp approvals(Req r) {
            boolean history = "history".equalsIgnoreCase(r.p("status"));
            int uid = r.uid();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject rec : Json.list(st.coll(coll)))
                if (history ? actedBy(rec, uid) || done.test(uid, rec) : waitsFor(rec, uid) || queue.test(uid, rec)) out.add(rec);
            return Resp.ok(page(r, out));
        }
        JsonObject rec(Integer id) {
            if (id == null) throw Resp.fail(422, "id is required");
            return get(id);
        }
        JsonObject own(Req r, Integer id) {
            JsonObject rec = rec(id);
            if (!Integer.valueOf(r.uid()).equals(Json.i(rec, "user_id"))) throw Resp.fail(403, "This " + label.toLowerCase() + " is not yours");
            return rec;
        }

        void tell(JsonObject rec, String title, String body, String notifType) {
            st.notify(Json.i(rec, "user_id"), title, body, notifType, Json.i(rec, "id"));
        }
    }

    static boolean finance(Store st, JsonObject u) {
        return st.isAdmin(u, "finance") || st.isAdmin(u, "hr");
    }

    static void needFinance(Req r) {
        if (!finance(r.store, r.user())) throw Resp.fail(403, "Only finance can do this");
    }

    static String yes(boolean b) {
        return b ? "yes" : "no";
    }
    static String file(Req r, String part) {
        String n = name(r, part);
        return n == null ? null : "files/" + n;
    }
    static String name(Req r, String part) {
        Req.Part p = r.file(part);
        return p == null ? null : r.store.storeFile(p.filename, p.type, p.data);
    }

    static String text(JsonObject o, String k) {
        return "".equals(Json.s(o, k)) ? null : Json.s(o, k);
    }

    static long num(JsonObject o, String k) {
        return Math.round(Json.d(o, k));
    }

    static long sum(JsonElement items, String... keys) {
        long t = 0;
        for (JsonObject o : Json.list(items)) for (String k : keys) t += num(o, k);
        return t;
    }

    static JsonObject byId(JsonElement items, Object id) {
        for (JsonObject o : Json.list(items)) if (id != null && String.valueOf(id).equals(Json.s(o, "id"))) return o;
        return null;
    }

    static JsonArray seedList(Store st, String key) {
        JsonElement e = st.param(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    static List<JsonObject> filter(JsonArray items, String word, String... keys) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : Json.list(items)) {
            boolean ok = word == null || word.trim().isEmpty();
            for (String k : keys) ok = ok || Json.s(o, k) != null && Json.s(o, k).toLowerCase().contains(word.trim().toLowerCase());
            if (ok) out.add(o);
        }
        return out;
    }

    static String number(String prefix, JsonObject rec) {
        return prefix + "/" + Json.today().replace("-", "").substring(0, 6) + "/" + String.format("%04d", Json.i(rec, "id"));
    }

    static int decision(JsonObject approval) {
        Integer v = Json.i(approval, "is_approved");
        if (v == null) throw Resp.fail(422, "is_approved is required");
        return v;
    }
    static class Claim {
        final MFlow f;
        final String key;
        final boolean asText;
        BiConsumer<JsonObject, Boolean> finish = (t, ok) -> {
        };

        Claim(MFlow f, String key, boolean asText) {
            this.f = f;
            this.key = key;
            this.asText = asText;
        }

        void set(JsonObject t, int v) {
            if (asText) t.addProperty(key, String.valueOf(v));
            else t.addProperty(key, v);
            t.addProperty("updated_at", Json.now());
        }

        JsonObject current(JsonObject t) {
            if (!Integer.valueOf(1).equals(Json.i(t, key))) return null;
            for (JsonObject e : Json.list(Json.get(t, f.histKey)))
                if (Json.s(e, "approval_id_claim") != null && Json.get(e, "is_approved_claim") == null) return e;
            return null;
        }

        boolean waitsFor(JsonObject t, int uid) {
            JsonObject cur = current(t);
            return cur != null && String.valueOf(uid).equals(Json.s(cur, "approval_id_claim"));
        }

        boolean actedBy(JsonObject t, int uid) {
            for (JsonObject e : Json.list(Json.get(t, f.histKey)))
                if (String.valueOf(uid).equals(Json.s(e, "approval_id_claim")) && Json.get(e, "is_approved_claim") != null) return true;
            return false;
        }

        void start(JsonObject t) {
            set(t, 1);
            for (JsonObject e : Json.list(Json.get(t, f.histKey))) {
                e.addProperty("approval_id_claim", Json.s(e, "approval_id"));
                e.addProperty("approval_name_claim", Json.s(e, "approval_name"));
                for (String k : new String[]{"is_approved_claim", "note_claim", "date_approved_claim"}) e.add(k, null);
            }
            next(t);
        }

        private void next(JsonObject t) {
            JsonObject cur = current(t);
            if (cur == null) {
                set(t, 2);
                finish.accept(t, true);
            } else
                f.st.notify(Integer.parseInt(Json.s(cur, "approval_id_claim")), f.label + " claim approval", Json.s(Json.obj(t, "user"), "name") + " submitted a " + f.label.toLowerCase() + " claim", f.approvalType, Json.i(t, "id"));
        }

        void decide(Req r, JsonObject t, JsonObject approval) {
            if (!waitsFor(t, r.uid())) throw Resp.fail(403, "This claim is not waiting for your approval");
            Integer v = Json.i(approval, "is_approved_claim");
            if (v == null) throw Resp.fail(422, "is_approved_claim is required");
            JsonObject cur = current(t);
            cur.addProperty("is_approved_claim", String.valueOf(v == 1 ? 1 : 0));
            cur.addProperty("note_claim", Json.s(approval, "note_claim"));
            cur.addProperty("date_approved_claim", Json.now());
            if (v == 1) next(t);
            else {
                set(t, 3);
                finish.accept(t, false);
            }
        }
    }
    static JsonArray plafonds(Store st, String seedKey, String coll, int uid) {
        JsonArray out = new JsonArray();
        for (JsonObject ty : Json.list(seedList(st, seedKey))) {
            JsonObject c = ty.deepCopy();
            long plafond = num(ty, "plafond"), used = 0;
            String period = Json.s(ty, "period") == null ? "" : Json.s(ty, "period").toLowerCase();
            String now = Json.today(), prefix = period.startsWith("month") ? now.substring(0, 7) : period.startsWith("year") ? now.substring(0, 4) : "";
            for (JsonObject rec : Json.list(st.coll(coll))) {
                Integer status = Json.i(rec, "status");
                if (!Integer.valueOf(uid).equals(Json.i(rec, "user_id")) || status == null || (status != 1 && status != 2) || !String.valueOf(Json.s(rec, "created_at")).startsWith(prefix)) continue;
                for (JsonObject d : Json.list(Json.get(rec, "details")))
                    if (String.valueOf(Json.s(ty, "name")).equalsIgnoreCase(Json.s(d, "type_form"))) used += num(d, Json.s(d, "nominal_approved") != null ? "nominal_approved" : "amount");
            }
            c.addProperty("plafond", plafond > 0 ? String.valueOf(plafond) : null);
            c.addProperty("sisa_plafond", plafond > 0 ? String.valueOf(Math.max(0, plafond - used)) : null);
            out.add(c);
        }
        return out;
    }
    static void checkPlafond(JsonArray types, JsonArray details) {
        for (JsonObject d : Json.list(details)) {
            JsonObject ty = null;
            for (JsonObject t : Json.list(types)) if (String.valueOf(Json.s(t, "name")).equalsIgnoreCase(Json.s(d, "type_form"))) ty = t;
            if (ty == null) throw Resp.fail(422, "Unknown type: " + Json.s(d, "type_form"));
            d.addProperty("plafond", Json.s(ty, "plafond"));
            d.addProperty("sisa_plafond", Json.s(ty, "sisa_plafond"));
            if (Json.s(ty, "sisa_plafond") != null && num(d, "amount") > num(ty, "sisa_plafond"))
                throw Resp.fail(422, "The amount for " + Json.s(ty, "name") + " is over the remaining plafond (" + Json.s(ty, "sisa_plafond") + ")");
        }
    }
    static JsonArray details(Req r, MFlow f, JsonArray rows, String parentKey, int parentId, String overtimeParentKey, boolean strict) {
        JsonArray out = new JsonArray();
        int i = 0;
        for (JsonObject row : Json.list(rows)) {
            JsonObject d = Json.o("id", f.seq(), parentKey, parentId, "type_form", Json.s(row, "type_form"), "description", Json.s(row, "description"),
                    "amount", Json.i(row, "amount") == null ? 0 : Json.i(row, "amount"), "date", text(row, "date"), "quantity", 1, "created_at", Json.now(), "updated_at", Json.now());
            if (strict && (Json.i(row, "amount") == null || Json.i(row, "amount") <= 0)) throw Resp.fail(422, "Item " + (i + 1) + ": amount is required");
            if (strict && Json.s(row, "type_form") == null) throw Resp.fail(422, "Item " + (i + 1) + ": type is required");
            JsonObject g = Json.obj(row, "gasoline");
            if (g != null) {
                JsonObject gas = Json.o("id", f.seq(), "liter", Json.i(g, "liter"), "cost", Json.i(g, "cost"), "odo_start", Json.i(g, "odo_start"), "odo_end", Json.i(g, "odo_end"),
                        "tanggal", Json.s(g, "tanggal"), "user_id", r.uid(), "created_at", Json.now(), "updated_at", Json.now());
                if (Json.i(gas, "odo_end") != null && Json.i(gas, "odo_start") != null && Json.i(gas, "odo_end") < Json.i(gas, "odo_start"))
                    throw Resp.fail(422, "Item " + (i + 1) + ": the end odometer is below the start");
                d.add("gasoline", gas);
            }
            JsonArray ots = new JsonArray();
            JsonElement ids = Json.get(row, "overtime");
            if (ids != null && ids.isJsonArray())
                for (JsonElement e : ids.getAsJsonArray()) {
                    if (e.isJsonNull()) continue;
                    JsonObject sheet = r.store.find("overtimes", e.getAsInt());
                    if (sheet == null || !Integer.valueOf(r.uid()).equals(Json.i(sheet, "user_id"))) throw Resp.fail(422, "Item " + (i + 1) + ": unknown overtime " + e.getAsString());
                    ots.add(Json.o("id", f.seq(), "overtime_sheet_id", e.getAsInt(), overtimeParentKey, Json.i(d, "id"), parentKey, parentId, "overtime_sheet", sheet.deepCopy(),
                            "created_at", Json.now(), "updated_at", Json.now()));
                }
            d.add("overtime", ots);
            out.add(d);
            i++;
        }
        if (strict && out.size() == 0) throw Resp.fail(422, "Add at least one item");
        return out;
    }
    static JsonObject transfer(Req r, MFlow f, String obj, String notifType) {
        needFinance(r);
        JsonObject in = Json.obj(r.tree(), obj), rec = f.rec(Json.i(in, "id"));
        if (!Integer.valueOf(2).equals(Json.i(rec, "status")) || !"0".equals(Json.s(rec, "is_transfer"))) throw Resp.fail(422, "This " + f.label.toLowerCase() + " is not waiting for transfer");
        rec.addProperty("disbursement", Json.s(in, "disbursement"));
        rec.addProperty("is_transfer", Json.s(in, "is_transfer") == null ? "1" : Json.s(in, "is_transfer"));
        rec.addProperty("is_transfer_by", Json.s(r.user(), "name"));
        rec.addProperty("is_transfer_by_id", r.uid());
        String proof = file(r, "transfer_proof");
        if (proof != null) rec.addProperty("transfer_proof", proof);
        rec.addProperty("updated_at", Json.now());
        if ("1".equals(Json.s(rec, "is_transfer")))
            f.tell(rec, f.label + " transferred", "Your " + f.label.toLowerCase() + " was paid (" + Json.s(rec, "disbursement") + ")", notifType);
        return rec;
    }

    static boolean transferDue(JsonObject rec) {
        return Integer.valueOf(2).equals(Json.i(rec, "status")) && "0".equals(Json.s(rec, "is_transfer"));
    }
    static JsonObject who(Store st, Integer id) {
        JsonObject u = st.pub(st.user(id));
        if (u != null) u.remove("apikey");
        return u;
    }
}
