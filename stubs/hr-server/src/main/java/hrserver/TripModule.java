// Stand-in HR/face server for local runs and tests: business trip (training/*): request, approval, advance transfer, claims, claim approval and transfers.
package hrserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;
public class TripModule implements HrServer.Module {
    static final String[][] GROUPS = {
            {"acomodation", "acomodations", "date_acomodation:date,training_transportation_type_id:training_transportation_type_id,nominal_acomodation:nominal,note_acomodation:note", "file_struk_acomodation:file_struk"},
            {"allowance", "allowances", "date_allowance:date,meal_plafond:meal_plafond,morning:morning,afternoon:afternoon,evening:evening,note_allowance:note",
                    "file_struk_allowance_morning:file_struk_morning,file_struk_allowance_afternoon:file_struk_afternoon,file_struk_allowance_evening:file_struk_evening"},
            {"daily", "dailies", "start_date_daily:start_date,end_date_daily:end_date,daily_plafond:daily_plafond,nominal_daily:nominal_daily,note_daily:note", "file_struk_daily:file_struk"},
            {"other", "others", "date_other:date,description_other:description,nominal_other:nominal,note_other:note", "file_struk_other:file_struk"}};
    static final String[][] APPROVED = {
            {"nominal_acomodation_approved:nominal_approved", "note_acomodation_approved:note_approval"},
            {"morning_approved:morning_approved", "afternoon_approved:afternoon_approved", "evening_approved:evening_approved", "note_allowance_approved:note_approval"},
            {"nominal_daily_approved:daily_approved", "note_daily_approved:note_approval"},
            {"nominal_other_approved:nominal_approved", "note_other_approved:note_approval"}};
    static final String[][] AMOUNTS = {{"nominal"}, {"morning", "afternoon", "evening"}, {"nominal_daily"}, {"nominal"}};
    static final String[][] AMOUNTS_OK = {{"nominal_approved"}, {"morning_approved", "afternoon_approved", "evening_approved"}, {"daily_approved"}, {"nominal_approved"}};

    private Store st;
    private ModKit.MFlow f;
    private ModKit.Claim c;

    @Override
    public void register(HrServer s) {
        st = s.store;
        f = new ModKit.MFlow(s, "business_trips", "business_trips", "business_trip", "Business trip", "business_trip", "business_trip_approval");
        f.history("history_approval", "training_id");
        c = new ModKit.Claim(f, "status_actual_bill", false);
        c.finish = (t, ok) -> finishClaim(t, ok);
        f.queue = (uid, t) -> c.waitsFor(t, uid) || ModKit.finance(st, st.user(uid)) && (advanceDue(t) || claimDue(t));
        f.done = (uid, t) -> c.actedBy(t, uid) || String.valueOf(uid).equals(Json.s(t, "is_transfer_by_id")) || String.valueOf(uid).equals(Json.s(t, "is_transfer_claim_by_id"));
        f.deco = (r, v) -> {
            JsonObject t = f.get(Json.i(v, "id"));
            v.addProperty("can_transfer", ModKit.yes(ModKit.finance(st, r.user()) && (advanceDue(t) || claimDue(t))));
            if (c.waitsFor(t, r.uid())) v.addProperty("can_approve", "yes");
        };
        s.api("GET", "training/city", r -> Resp.ok(Json.arr(ModKit.filter(ModKit.seedList(st, "trip_cities"), r.p("word"), "nama", "value"))));
        s.api("GET", "training/airports", r -> Resp.ok(Json.arr(ModKit.filter(ModKit.seedList(st, "trip_airports"), r.p("word"), "name", "code", "city"))));
        s.api("GET", "training/params", r -> Resp.ok(Json.o("settlement_duration", Json.i(st.db.getAsJsonObject("params"), "trip_settlement_days"),
                "training_type", ModKit.seedList(st, "trip_types"))));
        s.api("GET", "training/plafond", r -> {
            JsonObject p = plafond(r.p("lokasi_kegiatan"));
            return Json.o("tunjangan_harian", Json.s(p, "daily"), "tunjangan_makanan", Json.s(p, "meal"));
        });
        s.api("GET", "training/claim-params/{id}", r -> {
            JsonObject t = f.get(r);
            return Json.o("accomodation", Json.get(t, "acomodations"), "allowance", Json.get(t, "allowances"), "daily", Json.get(t, "dailies"),
                    "other", Json.get(t, "others"), "transportation_type", ModKit.seedList(st, "trip_transportation_types"));
        });
        f.routes("training");
        s.api("POST", "training", this::add);
        s.api("POST", "training/approve", r -> {
            JsonObject b = r.body(), bt = Json.obj(b, "business_trip"), ap = Json.obj(b, "approval");
            JsonObject t = f.rec(Json.i(bt, "id"));
            boolean ok = ModKit.decision(ap) == 1;
            f.decide(r, t, ok, Json.s(ap, "note"));
            if (ok && Json.i(t, "status") == 2) {
                Integer adv = Json.i(bt, "cash_advance_approved");
                t.addProperty("cash_advance_approved", adv != null ? adv : Json.i(t, "pengambilan_uang_muka"));
                if (Json.i(t, "cash_advance_approved") != null && Json.i(t, "cash_advance_approved") > 0) t.addProperty("is_transfer", "0");
                else t.remove("is_transfer");
            }
            return Resp.msg(ok ? "Business trip approved" : "Business trip rejected");
        });
        s.api("POST", "training/transfer", r -> {
            ModKit.needFinance(r);
            JsonObject in = Json.obj(r.tree(), "business_trip"), t = f.rec(Json.i(in, "id"));
            if (!advanceDue(t)) return Resp.error(422, "This business trip has no advance waiting for transfer");
            t.addProperty("disbursement", Json.s(in, "disbursement"));
            t.addProperty("is_transfer", Json.s(in, "is_transfer") == null ? "1" : Json.s(in, "is_transfer"));
            paidBy(r, t, "is_transfer_by", "transfer_proof", ModKit.file(r, "transfer_proof"));
            f.tell(t, "Business trip advance transferred", "Your advance of " + Json.s(t, "cash_advance_approved") + " was processed", "transfer_business_trip");
            return Resp.msg("Transfer saved");
        });
        s.api("POST", "training/claim", this::claim);
        s.api("POST", "training/claim/approve", this::approveClaim);
        s.api("POST", "training/claim/transfer", r -> {
            ModKit.needFinance(r);
            JsonObject in = Json.obj(r.tree(), "business_trip"), t = f.rec(Json.i(in, "id"));
            if (!claimDue(t)) return Resp.error(422, "This claim is not waiting for transfer");
            t.addProperty("disbursement_claim", Json.s(in, "disbursement_claim"));
            t.addProperty("is_transfer_claim", Json.s(in, "is_transfer_claim") == null ? "1" : Json.s(in, "is_transfer_claim"));
            paidBy(r, t, "is_transfer_claim_by", "transfer_proof_claim_by_admin", ModKit.file(r, "transfer_proof_claim"));
            f.tell(t, "Business trip claim transferred", "Your claim of " + Json.s(t, "total_approved") + " was processed", "transfer_claim_business_trip");
            return Resp.msg("Transfer saved");
        });
        s.api("POST", "training/claim/transfer/user", r -> {
            JsonObject in = Json.obj(r.tree(), "business_trip"), t = f.own(r, Json.i(in, "id"));
            if (!Integer.valueOf(2).equals(Json.i(t, "status_actual_bill")) || !"0".equals(Json.s(t, "is_transfer_claim")))
                return Resp.error(422, "This claim is not waiting for your transfer");
            String proof = ModKit.file(r, "transfer_proof_claim");
            if (proof == null) return Resp.error(422, "transfer_proof_claim is required");
            t.addProperty("transfer_proof_claim", proof);
            t.addProperty("is_transfer_claim", Json.s(in, "is_transfer_claim") == null ? "1" : Json.s(in, "is_transfer_claim"));
            for (JsonObject fin : st.usersWithRole("finance"))
                st.notify(Json.i(fin, "id"), "Business trip refund", Json.s(Json.obj(t, "user"), "name") + " returned the rest of an advance", "transfer_back_claim_business_trip_more", Json.i(t, "id"));
            return Resp.msg("Transfer proof saved");
        });
    }

    private JsonObject plafond(String lokasi) {
        JsonObject all = st.param("trip_plafond") == null ? new JsonObject() : st.param("trip_plafond").getAsJsonObject();
        JsonObject p = lokasi == null ? null : Json.obj(all, lokasi);
        if (p == null && !all.keySet().isEmpty()) p = Json.obj(all, all.keySet().iterator().next());
        return p == null ? new JsonObject() : p;
    }

    private Object add(Req r) {
        JsonObject t = new JsonObject();
        for (String k : new String[]{"lokasi_kegiatan", "tempat_tujuan", "topik_kegiatan", "tanggal_kegiatan_start", "tanggal_kegiatan_end"}) t.addProperty(k, r.need(k));
        JsonObject type = ModKit.byId(ModKit.seedList(st, "trip_types"), r.need("training_type_id"));
        if (type == null) return Resp.error(422, "Unknown business trip type");
        if (r.p("tanggal_kegiatan_end").compareTo(r.p("tanggal_kegiatan_start")) < 0) return Resp.error(422, "The end date must be after the start date");
        for (String k : new String[]{"tanggal_pengajuan", "tanggal_penyelesaian", "tipe_perjalanan", "transportasi_berangkat", "tanggal_berangkat", "waktu_berangkat",
                "rute_dari_berangkat", "rute_tujuan_berangkat", "tipe_kelas_berangkat", "nama_transportasi_berangkat", "transportasi_pulang", "tanggal_pulang",
                "waktu_pulang", "rute_dari_pulang", "rute_tujuan_pulang", "tipe_kelas_pulang", "nama_transportasi_pulang", "pergi_bersama", "note"})
            if (r.has(k)) t.addProperty(k, r.p(k));
        t.addProperty("training_type_id", Json.s(type, "name"));
        t.addProperty("training_type", Json.i(type, "id"));
        Integer adv = r.i("pengambilan_uang_muka");
        t.addProperty("pengambilan_uang_muka", adv == null ? 0 : adv);
        t.addProperty("is_transfer_claim", "0");
        if (Json.s(t, "tanggal_pengajuan") == null) t.addProperty("tanggal_pengajuan", Json.today());
        JsonObject p = plafond(r.p("lokasi_kegiatan"));
        t.addProperty("daily_plafond", Json.s(p, "daily"));
        t.addProperty("meal_plafond", Json.s(p, "meal"));
        for (String[] g : GROUPS) t.add(g[1], new JsonArray());
        f.create(r, t);
        t.addProperty("number", ModKit.number("BT", t));
        return Resp.msg("Business trip request submitted");
    }

    private boolean advanceDue(JsonObject t) {
        return Integer.valueOf(2).equals(Json.i(t, "status")) && "0".equals(Json.s(t, "is_transfer"));
    }

    private boolean claimDue(JsonObject t) {
        return Integer.valueOf(2).equals(Json.i(t, "status_actual_bill")) && "0".equals(Json.s(t, "is_transfer_claim")) && ModKit.num(t, "total_approved") > ModKit.num(t, "cash_advance_approved");
    }

    private void paidBy(Req r, JsonObject t, String byKey, String proofKey, String proof) {
        t.addProperty(byKey, Json.s(r.user(), "name"));
        t.addProperty(byKey + "_id", r.uid());
        if (proof != null) t.addProperty(proofKey, proof);
        t.addProperty("updated_at", Json.now());
    }

    private Object claim(Req r) {
        JsonObject tree = r.tree(), in = Json.obj(tree, "business_trip");
        JsonObject t = f.own(r, Json.i(in, "id"));
        Integer bill = Json.i(t, "status_actual_bill"), next = Json.i(in, "status_actual_bill");
        if (!Integer.valueOf(2).equals(Json.i(t, "status"))) return Resp.error(422, "Only an approved business trip can be claimed");
        if (bill != null && bill != 3 && bill != 4) return Resp.error(422, "This business trip has already been claimed");
        if (next == null || (next != 1 && next != 4)) return Resp.error(422, "status_actual_bill must be 1 (submit) or 4 (draft)");
        long total = 0;
        for (int g = 0; g < GROUPS.length; g++) {
            JsonArray items = new JsonArray();
            List<JsonObject> rows = Json.list(Json.get(tree, GROUPS[g][0]));
            for (int i = 0; i < rows.size(); i++) {
                JsonObject row = rows.get(i), item = Json.o("id", f.seq(), "training_id", Json.i(t, "id"), "created_at", Json.now(), "updated_at", Json.now(), "history_ammount", new JsonArray());
                for (String m : GROUPS[g][2].split(",")) item.add(m.split(":")[1], Json.get(row, m.split(":")[0]));
                for (String m : GROUPS[g][3].split(",")) {
                    String part = m.split(":")[0] + "[" + i + "]", url = ModKit.file(r, part);
                    if (url == null) url = r.p(part);
                    item.addProperty(m.split(":")[1], url);
                    item.addProperty(m.split(":")[1] + "_raw", url);
                }
                if (g == 0) {
                    JsonObject type = ModKit.byId(ModKit.seedList(st, "trip_transportation_types"), Json.s(item, "training_transportation_type_id"));
                    item.add("transportation_type", type);
                    item.addProperty("training_transportation_type_name", Json.s(type, "name"));
                    item.addProperty("type_form", Json.s(type, "name"));
                }
                for (String k : AMOUNTS[g]) if (Json.s(item, k) == null) item.addProperty(k, "0");
                if (g == 2) item.addProperty("daily", Json.s(item, "nominal_daily"));
                items.add(item);
            }
            long sub = ModKit.sum(items, AMOUNTS[g]);
            total += sub;
            t.addProperty("sub_total_" + (g + 1), sub);
            t.add(GROUPS[g][1], items);
        }
        if (next == 1 && total <= 0) return Resp.error(422, "Add at least one claim item with an amount");
        t.addProperty("total_claimed", String.valueOf(total));
        t.addProperty("total_amount_claimed", String.valueOf(total));
        t.addProperty("status_actual_bill", next);
        t.addProperty("updated_at", Json.now());
        if (next == 1) c.start(t);
        return Resp.msg(next == 1 ? "Claim submitted" : "Claim saved as draft");
    }

    private Object approveClaim(Req r) {
        JsonObject tree = r.tree(), in = Json.obj(tree, "business_trip"), ap = Json.obj(tree, "approval");
        JsonObject t = f.rec(Json.i(in, "id"));
        if (!c.waitsFor(t, r.uid())) return Resp.error(403, "This claim is not waiting for your approval");
        boolean ok = Integer.valueOf(1).equals(Json.i(ap, "is_approved_claim"));
        for (int g = 0; g < GROUPS.length; g++)
            for (JsonObject row : Json.list(Json.get(tree, GROUPS[g][0]))) {
                JsonObject item = ModKit.byId(Json.get(t, GROUPS[g][1]), Json.s(row, "id"));
                if (item == null) continue;
                for (String m : APPROVED[g]) item.add(m.split(":")[1], Json.get(row, m.split(":")[0]));
                for (int k = 0; k < AMOUNTS[g].length; k++) if (Json.s(item, AMOUNTS_OK[g][k]) == null) item.addProperty(AMOUNTS_OK[g][k], Json.s(item, AMOUNTS[g][k]));
                JsonObject hist = Json.o("id", f.seq(), "level_id", Json.s(c.current(t), "level"), "approval_nik", Json.s(r.user(), "nik"), "approval_name", Json.s(r.user(), "name"),
                        "note", Json.s(item, "note_approval"), "approved", String.valueOf(ModKit.sum(Json.a(item), AMOUNTS_OK[g])), "created_at", Json.now(), "updated_at", Json.now());
                if (g == 1) for (String k : AMOUNTS_OK[1]) hist.addProperty(k, Json.s(item, k));
                Json.array(item, "history_ammount").add(hist);
            }
        c.decide(r, t, ap);
        return Resp.msg(ok ? "Claim approved" : "Claim rejected");
    }

    private void finishClaim(JsonObject t, boolean ok) {
        if (!ok) {
            f.tell(t, "Business trip claim rejected", "Your business trip claim was rejected", "business_trip");
            return;
        }
        long total = 0;
        for (int g = 0; g < GROUPS.length; g++) {
            for (JsonObject item : Json.list(Json.get(t, GROUPS[g][1])))
                for (int k = 0; k < AMOUNTS[g].length; k++) if (Json.s(item, AMOUNTS_OK[g][k]) == null) item.addProperty(AMOUNTS_OK[g][k], Json.s(item, AMOUNTS[g][k]));
            long sub = ModKit.sum(Json.get(t, GROUPS[g][1]), AMOUNTS_OK[g]);
            t.addProperty("sub_total_" + (g + 1) + "_disetujui", sub);
            total += sub;
        }
        long adv = ModKit.num(t, "cash_advance_approved");
        t.addProperty("total_approved", String.valueOf(total));
        t.addProperty("total_amount_approved", String.valueOf(adv));
        t.addProperty("total_reimbursement_disetujui", String.valueOf(total - adv));
        t.addProperty("is_transfer_claim", total == adv ? "1" : "0");
        f.tell(t, "Business trip claim approved", total > adv ? "Your claim was approved; " + (total - adv) + " will be transferred to you"
                : total < adv ? "Your claim was approved; please return " + (adv - total) : "Your claim was approved", total < adv ? "transfer_back_claim_business_trip_more" : "business_trip");
    }
}
