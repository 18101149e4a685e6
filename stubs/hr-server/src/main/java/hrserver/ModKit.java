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
            if (J.obj(c, "user") != null) J.obj(c, "user").remove("apikey");
            c.addProperty("can_approve", yes(waitsFor(rec, r.uid())));
            deco.accept(r, c);
            return c;
        }

        @Override
        public Resp approvals(Req r) {
            boolean history = "history".equalsIgnoreCase(r.p("status"));
            int uid = r.uid();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject rec : J.list(st.coll(coll)))
                if (history ? actedBy(rec, uid) || done.test(uid, rec) : waitsFor(rec, uid) || queue.test(uid, rec)) out.add(rec);
            return Resp.ok(page(r, out));
        }
        JsonObject rec(Integer id) {
            if (id == null) throw Resp.fail(422, "id is required");
            return get(id);
        }
        JsonObject own(Req r, Integer id) {
            JsonObject rec = rec(id);
            if (!Integer.valueOf(r.uid()).equals(J.i(rec, "user_id"))) throw Resp.fail(403, "This " + label.toLowerCase() + " is not yours");
            return rec;
        }

        void tell(JsonObject rec, String title, String body, String notifType) {
            st.notify(J.i(rec, "user_id"), title, body, notifType, J.i(rec, "id"));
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
        return "".equals(J.s(o, k)) ? null : J.s(o, k);
    }

    static long num(JsonObject o, String k) {
        return Math.round(J.d(o, k));
    }

    static long sum(JsonElement items, String... keys) {
        long t = 0;
        for (JsonObject o : J.list(items)) for (String k : keys) t += num(o, k);
        return t;
    }

    static JsonObject byId(JsonElement items, Object id) {
        for (JsonObject o : J.list(items)) if (id != null && String.valueOf(id).equals(J.s(o, "id"))) return o;
        return null;
    }

    static JsonArray seedList(Store st, String key) {
        JsonElement e = st.param(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    static List<JsonObject> filter(JsonArray items, String word, String... keys) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : J.list(items)) {
            boolean ok = word == null || word.trim().isEmpty();
            for (String k : keys) ok = ok || J.s(o, k) != null && J.s(o, k).toLowerCase().contains(word.trim().toLowerCase());
            if (ok) out.add(o);
        }
        return out;
    }

    static String number(String prefix, JsonObject rec) {
        return prefix + "/" + J.today().replace("-", "").substring(0, 6) + "/" + String.format("%04d", J.i(rec, "id"));
    }

    static int decision(JsonObject approval) {
        Integer v = J.i(approval, "is_approved");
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
            t.addProperty("updated_at", J.now());
        }

        JsonObject current(JsonObject t) {
            if (!Integer.valueOf(1).equals(J.i(t, key))) return null;
            for (JsonObject e : J.list(J.get(t, f.histKey)))
                if (J.s(e, "approval_id_claim") != null && J.get(e, "is_approved_claim") == null) return e;
            return null;
        }

        boolean waitsFor(JsonObject t, int uid) {
            JsonObject cur = current(t);
            return cur != null && String.valueOf(uid).equals(J.s(cur, "approval_id_claim"));
        }

        boolean actedBy(JsonObject t, int uid) {
            for (JsonObject e : J.list(J.get(t, f.histKey)))
                if (String.valueOf(uid).equals(J.s(e, "approval_id_claim")) && J.get(e, "is_approved_claim") != null) return true;
            return false;
        }

        void start(JsonObject t) {
            set(t, 1);
            for (JsonObject e : J.list(J.get(t, f.histKey))) {
                e.addProperty("approval_id_claim", J.s(e, "approval_id"));
                e.addProperty("approval_name_claim", J.s(e, "approval_name"));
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
                f.st.notify(Integer.parseInt(J.s(cur, "approval_id_claim")), f.label + " claim approval", J.s(J.obj(t, "user"), "name") + " submitted a " + f.label.toLowerCase() + " claim", f.approvalType, J.i(t, "id"));
        }

        void decide(Req r, JsonObject t, JsonObject approval) {
            if (!waitsFor(t, r.uid())) throw Resp.fail(403, "This claim is not waiting for your approval");
            Integer v = J.i(approval, "is_approved_claim");
            if (v == null) throw Resp.fail(422, "is_approved_claim is required");
            JsonObject cur = current(t);
            cur.addProperty("is_approved_claim", String.valueOf(v == 1 ? 1 : 0));
            cur.addProperty("note_claim", J.s(approval, "note_claim"));
            cur.addProperty("date_approved_claim", J.now());
            if (v == 1) next(t);
            else {
                set(t, 3);
                finish.accept(t, false);
            }
        }
    }
    static JsonArray plafonds(Store st, String seedKey, String coll, int uid) {
        JsonArray out = new JsonArray();
        for (JsonObject ty : J.list(seedList(st, seedKey))) {
            JsonObject c = ty.deepCopy();
            long plafond = num(ty, "plafond"), used = 0;
            String period = J.s(ty, "period") == null ? "" : J.s(ty, "period").toLowerCase();
            String now = J.today(), prefix = period.startsWith("month") ? now.substring(0, 7) : period.startsWith("year") ? now.substring(0, 4) : "";
            for (JsonObject rec : J.list(st.coll(coll))) {
                Integer status = J.i(rec, "status");
                if (!Integer.valueOf(uid).equals(J.i(rec, "user_id")) || status == null || (status != 1 && status != 2) || !String.valueOf(J.s(rec, "created_at")).startsWith(prefix)) continue;
                for (JsonObject d : J.list(J.get(rec, "details")))
                    if (String.valueOf(J.s(ty, "name")).equalsIgnoreCase(J.s(d, "type_form"))) used += num(d, J.s(d, "nominal_approved") != null ? "nominal_approved" : "amount");
            }
            c.addProperty("plafond", plafond > 0 ? String.valueOf(plafond) : null);
            c.addProperty("sisa_plafond", plafond > 0 ? String.valueOf(Math.max(0, plafond - used)) : null);
            out.add(c);
        }
        return out;
    }
    static void checkPlafond(JsonArray types, JsonArray details) {
        for (JsonObject d : J.list(details)) {
            JsonObject ty = null;
            for (JsonObject t : J.list(types)) if (String.valueOf(J.s(t, "name")).equalsIgnoreCase(J.s(d, "type_form"))) ty = t;
            if (ty == null) throw Resp.fail(422, "Unknown type: " + J.s(d, "type_form"));
            d.addProperty("plafond", J.s(ty, "plafond"));
            d.addProperty("sisa_plafond", J.s(ty, "sisa_plafond"));
            if (J.s(ty, "sisa_plafond") != null && num(d, "amount") > num(ty, "sisa_plafond"))
                throw Resp.fail(422, "The amount for " + J.s(ty, "name") + " is over the remaining plafond (" + J.s(ty, "sisa_plafond") + ")");
        }
    }
    static JsonArray details(Req r, MFlow f, JsonArray rows, String parentKey, int parentId, String overtimeParentKey, boolean strict) {
        JsonArray out = new JsonArray();
        int i = 0;
        for (JsonObject row : J.list(rows)) {
            JsonObject d = J.o("id", f.seq(), parentKey, parentId, "type_form", J.s(row, "type_form"), "description", J.s(row, "description"),
                    "amount", J.i(row, "amount") == null ? 0 : J.i(row, "amount"), "date", text(row, "date"), "quantity", 1, "created_at", J.now(), "updated_at", J.now());
            if (strict && (J.i(row, "amount") == null || J.i(row, "amount") <= 0)) throw Resp.fail(422, "Item " + (i + 1) + ": amount is required");
            if (strict && J.s(row, "type_form") == null) throw Resp.fail(422, "Item " + (i + 1) + ": type is required");
            JsonObject g = J.obj(row, "gasoline");
            if (g != null) {
                JsonObject gas = J.o("id", f.seq(), "liter", J.i(g, "liter"), "cost", J.i(g, "cost"), "odo_start", J.i(g, "odo_start"), "odo_end", J.i(g, "odo_end"),
                        "tanggal", J.s(g, "tanggal"), "user_id", r.uid(), "created_at", J.now(), "updated_at", J.now());
                if (J.i(gas, "odo_end") != null && J.i(gas, "odo_start") != null && J.i(gas, "odo_end") < J.i(gas, "odo_start"))
                    throw Resp.fail(422, "Item " + (i + 1) + ": the end odometer is below the start");
                d.add("gasoline", gas);
            }
            JsonArray ots = new JsonArray();
            JsonElement ids = J.get(row, "overtime");
            if (ids != null && ids.isJsonArray())
                for (JsonElement e : ids.getAsJsonArray()) {
                    if (e.isJsonNull()) continue;
                    JsonObject sheet = r.store.find("overtimes", e.getAsInt());
                    if (sheet == null || !Integer.valueOf(r.uid()).equals(J.i(sheet, "user_id"))) throw Resp.fail(422, "Item " + (i + 1) + ": unknown overtime " + e.getAsString());
                    ots.add(J.o("id", f.seq(), "overtime_sheet_id", e.getAsInt(), overtimeParentKey, J.i(d, "id"), parentKey, parentId, "overtime_sheet", sheet.deepCopy(),
                            "created_at", J.now(), "updated_at", J.now()));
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
        JsonObject in = J.obj(r.tree(), obj), rec = f.rec(J.i(in, "id"));
        if (!Integer.valueOf(2).equals(J.i(rec, "status")) || !"0".equals(J.s(rec, "is_transfer"))) throw Resp.fail(422, "This " + f.label.toLowerCase() + " is not waiting for transfer");
        rec.addProperty("disbursement", J.s(in, "disbursement"));
        rec.addProperty("is_transfer", J.s(in, "is_transfer") == null ? "1" : J.s(in, "is_transfer"));
        rec.addProperty("is_transfer_by", J.s(r.user(), "name"));
        rec.addProperty("is_transfer_by_id", r.uid());
        String proof = file(r, "transfer_proof");
        if (proof != null) rec.addProperty("transfer_proof", proof);
        rec.addProperty("updated_at", J.now());
        if ("1".equals(J.s(rec, "is_transfer")))
            f.tell(rec, f.label + " transferred", "Your " + f.label.toLowerCase() + " was paid (" + J.s(rec, "disbursement") + ")", notifType);
        return rec;
    }

    static boolean transferDue(JsonObject rec) {
        return Integer.valueOf(2).equals(J.i(rec, "status")) && "0".equals(J.s(rec, "is_transfer"));
    }
    static JsonObject who(Store st, Integer id) {
        JsonObject u = st.pub(st.user(id));
        if (u != null) u.remove("apikey");
        return u;
    }
}
