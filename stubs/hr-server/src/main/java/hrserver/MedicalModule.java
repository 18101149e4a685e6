// Stand-in HR/face server for local runs and tests: medical reimbursement (medical/*): types and plafond, submit, draft save/reopen, approval, transfer.
package hrserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;
public class MedicalModule implements HrServer.Module {
    private Store st;
    private ModKit.MFlow f;

    @Override
    public void register(HrServer s) {
        st = s.store;
        f = new ModKit.MFlow(s, "medicals", "medicals", "medical", "Medical", "medical", "medical_approval");
        f.history("history_approval", "medical_reimbursement_id");
        f.queue = (uid, m) -> ModKit.finance(st, st.user(uid)) && ModKit.transferDue(m);
        f.done = (uid, m) -> String.valueOf(uid).equals(Json.s(m, "is_transfer_by_id"));
        f.deco = (r, v) -> v.addProperty("can_transfer", ModKit.yes(ModKit.finance(st, r.user()) && ModKit.transferDue(v)));
        s.api("GET", "medical/params", r -> {
            int uid = r.has("user_id") ? r.i("user_id") : r.uid();
            JsonObject u = st.user(uid);
            JsonArray fam = Json.a(Json.o("id", uid * 1000, "user_id", String.valueOf(uid), "nama", Json.s(u, "name"), "hubungan", "Self", "tanggal_lahir", Json.s(u, "tanggal_lahir"), "tertanggung", "Ya"));
            for (JsonObject m : Json.list(ModKit.seedList(st, "medical_families"))) if (String.valueOf(uid).equals(Json.s(m, "user_id"))) fam.add(m);
            return Json.o("families", fam, "medical_type", types(uid));
        });
        f.routes("medical");
        s.api("POST", "medical", r -> {
            int status = status(r);
            JsonObject m = Json.o("status", status, "tanggal_pengajuan", Json.today(), "is_transfer", "0", "details", details(r, status, null));
            f.create(r, m);
            m.addProperty("number", ModKit.number("MED", m));
            for (JsonObject d : Json.list(Json.get(m, "details"))) d.addProperty("medical_reimbursement_id", Json.s(m, "id"));
            return Resp.msg(status == 5 ? "Medical saved as draft" : "Medical reimbursement submitted");
        });
        s.api("POST", "medical/update", r -> {
            JsonObject m = f.own(r, Json.i(Json.obj(r.tree(), "medical"), "id"));
            if (!Integer.valueOf(5).equals(Json.i(m, "status"))) return Resp.error(422, "Only a draft can be changed");
            int status = status(r);
            m.add("details", details(r, status, m));
            m.addProperty("status", status);
            m.addProperty("tanggal_pengajuan", Json.today());
            m.addProperty("updated_at", Json.now());
            if (status == 1) f.startChain(m);
            return Resp.msg(status == 5 ? "Medical saved as draft" : "Medical reimbursement submitted");
        });
        s.api("POST", "medical/approve", r -> {
            JsonObject b = r.body(), in = Json.obj(b, "medical"), ap = Json.obj(b, "approval"), m = f.rec(Json.i(in, "id"));
            boolean ok = ModKit.decision(ap) == 1;
            for (JsonObject row : Json.list(Json.get(in, "details"))) {
                JsonObject d = ModKit.byId(Json.get(m, "details"), Json.s(row, "id"));
                if (d == null) continue;
                Integer v = Json.i(row, "nominal_approve");
                if (ok && v != null && v > ModKit.num(d, "jumlah")) return Resp.error(422, "The approved amount cannot exceed the claimed amount");
                if (v != null) d.addProperty("nominal_approve", v);
                if (Json.s(row, "note_approval") != null) d.addProperty("note_approval", Json.s(row, "note_approval"));
            }
            f.decide(r, m, ok, Json.s(ap, "note"));
            if (Integer.valueOf(2).equals(Json.i(m, "status"))) {
                for (JsonObject d : Json.list(Json.get(m, "details"))) if (Json.get(d, "nominal_approve") == null) d.addProperty("nominal_approve", ModKit.num(d, "jumlah"));
                m.addProperty("is_transfer", "0");
            }
            return Resp.msg(ok ? "Medical approved" : "Medical rejected");
        });
        s.api("POST", "medical/transfer", r -> {
            ModKit.transfer(r, f, "medical", "medical");
            return Resp.msg("Transfer saved");
        });
    }

    private int status(Req r) {
        Integer status = r.i("status");
        if (status == null || (status != 1 && status != 5)) throw Resp.fail(422, "status must be 1 (submit) or 5 (draft)");
        return status;
    }

    private JsonArray types(int uid) {
        JsonArray out = new JsonArray();
        String year = Json.today().substring(0, 4);
        for (JsonObject t : Json.list(ModKit.seedList(st, "medical_types"))) {
            JsonObject c = t.deepCopy();
            long plafond = ModKit.num(t, "plafond"), used = 0;
            for (JsonObject m : Json.list(st.coll("medicals")))
                if (Integer.valueOf(uid).equals(Json.i(m, "user_id")) && (Json.i(m, "status") == 1 || Json.i(m, "status") == 2) && String.valueOf(Json.s(m, "created_at")).startsWith(year))
                    for (JsonObject d : Json.list(Json.get(m, "details")))
                        if (String.valueOf(Json.s(t, "id")).equals(Json.s(d, "medical_type_id"))) used += ModKit.num(d, Json.get(d, "nominal_approve") != null ? "nominal_approve" : "jumlah");
            c.add("plafond_list", plafond > 0 ? Json.a(Json.o("nominal", Math.max(0, plafond - used), "period", "Yearly")) : new JsonArray());
            out.add(c);
        }
        return out;
    }

    private JsonArray details(Req r, int status, JsonObject old) {
        JsonArray out = new JsonArray(), types = types(r.uid());
        List<JsonObject> rows = Json.list(Json.get(r.tree(), "details"));
        if (rows.isEmpty() && status == 1) throw Resp.fail(422, "Add at least one receipt");
        for (int i = 0; i < rows.size(); i++) {
            JsonObject row = rows.get(i), type = ModKit.byId(types, Json.s(row, "medical_type_id"));
            String file = ModKit.file(r, "files[" + i + "]");
            if (file == null) file = r.p("files[" + i + "]");
            JsonObject d = Json.o("id", f.seq(), "medical_reimbursement_id", old == null ? null : Json.s(old, "id"), "tanggal_kwitansi", ModKit.text(row, "tanggal_kwitansi"),
                    "no_kwitansi", ModKit.text(row, "no_kwitansi"), "medical_type_id", Json.i(row, "medical_type_id"), "jenis_klaim", Json.s(type, "name"), "jumlah", Json.i(row, "jumlah"),
                    "user_family_id", Json.i(row, "user_family_id"), "file_bukti_transaksi", file, "file_struk_raw", file, "created_at", Json.now(), "updated_at", Json.now());
            if (status == 1) {
                if (Json.s(d, "tanggal_kwitansi") == null || type == null || Json.i(d, "jumlah") == null || Json.i(d, "jumlah") <= 0 || Json.get(d, "user_family_id") == null)
                    throw Resp.fail(422, "Receipt " + (i + 1) + ": date, type, amount and patient are required");
                if (file == null) throw Resp.fail(422, "Receipt " + (i + 1) + ": attach the receipt");
                JsonObject pl = Json.list(Json.get(type, "plafond_list")).isEmpty() ? null : Json.list(Json.get(type, "plafond_list")).get(0);
                if (pl != null && Json.i(d, "jumlah") > ModKit.num(pl, "nominal"))
                    throw Resp.fail(422, "Receipt " + (i + 1) + ": the amount is over the remaining " + Json.s(type, "name") + " plafond (" + Json.s(pl, "nominal") + ")");
            }
            out.add(d);
        }
        return out;
    }
}
