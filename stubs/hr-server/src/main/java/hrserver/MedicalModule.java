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
        f.done = (uid, m) -> String.valueOf(uid).equals(J.s(m, "is_transfer_by_id"));
        f.deco = (r, v) -> v.addProperty("can_transfer", ModKit.yes(ModKit.finance(st, r.user()) && ModKit.transferDue(v)));
        s.api("GET", "medical/params", r -> {
            int uid = r.has("user_id") ? r.i("user_id") : r.uid();
            JsonObject u = st.user(uid);
            JsonArray fam = J.a(J.o("id", uid * 1000, "user_id", String.valueOf(uid), "nama", J.s(u, "name"), "hubungan", "Self", "tanggal_lahir", J.s(u, "tanggal_lahir"), "tertanggung", "Ya"));
            for (JsonObject m : J.list(ModKit.seedList(st, "medical_families"))) if (String.valueOf(uid).equals(J.s(m, "user_id"))) fam.add(m);
            return J.o("families", fam, "medical_type", types(uid));
        });
        f.routes("medical");
        s.api("POST", "medical", r -> {
            int status = status(r);
            JsonObject m = J.o("status", status, "tanggal_pengajuan", J.today(), "is_transfer", "0", "details", details(r, status, null));
            f.create(r, m);
            m.addProperty("number", ModKit.number("MED", m));
            for (JsonObject d : J.list(J.get(m, "details"))) d.addProperty("medical_reimbursement_id", J.s(m, "id"));
            return Resp.msg(status == 5 ? "Medical saved as draft" : "Medical reimbursement submitted");
        });
        s.api("POST", "medical/update", r -> {
            JsonObject m = f.own(r, J.i(J.obj(r.tree(), "medical"), "id"));
            if (!Integer.valueOf(5).equals(J.i(m, "status"))) return Resp.error(422, "Only a draft can be changed");
            int status = status(r);
            m.add("details", details(r, status, m));
            m.addProperty("status", status);
            m.addProperty("tanggal_pengajuan", J.today());
            m.addProperty("updated_at", J.now());
            if (status == 1) f.startChain(m);
            return Resp.msg(status == 5 ? "Medical saved as draft" : "Medical reimbursement submitted");
        });
        s.api("POST", "medical/approve", r -> {
            JsonObject b = r.body(), in = J.obj(b, "medical"), ap = J.obj(b, "approval"), m = f.rec(J.i(in, "id"));
            boolean ok = ModKit.decision(ap) == 1;
            for (JsonObject row : J.list(J.get(in, "details"))) {
                JsonObject d = ModKit.byId(J.get(m, "details"), J.s(row, "id"));
                if (d == null) continue;
                Integer v = J.i(row, "nominal_approve");
                if (ok && v != null && v > ModKit.num(d, "jumlah")) return Resp.error(422, "The approved amount cannot exceed the claimed amount");
                if (v != null) d.addProperty("nominal_approve", v);
                if (J.s(row, "note_approval") != null) d.addProperty("note_approval", J.s(row, "note_approval"));
            }
            f.decide(r, m, ok, J.s(ap, "note"));
            if (Integer.valueOf(2).equals(J.i(m, "status"))) {
                for (JsonObject d : J.list(J.get(m, "details"))) if (J.get(d, "nominal_approve") == null) d.addProperty("nominal_approve", ModKit.num(d, "jumlah"));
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
        String year = J.today().substring(0, 4);
        for (JsonObject t : J.list(ModKit.seedList(st, "medical_types"))) {
            JsonObject c = t.deepCopy();
            long plafond = ModKit.num(t, "plafond"), used = 0;
            for (JsonObject m : J.list(st.coll("medicals")))
                if (Integer.valueOf(uid).equals(J.i(m, "user_id")) && (J.i(m, "status") == 1 || J.i(m, "status") == 2) && String.valueOf(J.s(m, "created_at")).startsWith(year))
                    for (JsonObject d : J.list(J.get(m, "details")))
                        if (String.valueOf(J.s(t, "id")).equals(J.s(d, "medical_type_id"))) used += ModKit.num(d, J.get(d, "nominal_approve") != null ? "nominal_approve" : "jumlah");
            c.add("plafond_list", plafond > 0 ? J.a(J.o("nominal", Math.max(0, plafond - used), "period", "Yearly")) : new JsonArray());
            out.add(c);
        }
        return out;
    }

    private JsonArray details(Req r, int status, JsonObject old) {
        JsonArray out = new JsonArray(), types = types(r.uid());
        List<JsonObject> rows = J.list(J.get(r.tree(), "details"));
        if (rows.isEmpty() && status == 1) throw Resp.fail(422, "Add at least one receipt");
        for (int i = 0; i < rows.size(); i++) {
            JsonObject row = rows.get(i), type = ModKit.byId(types, J.s(row, "medical_type_id"));
            String file = ModKit.file(r, "files[" + i + "]");
            if (file == null) file = r.p("files[" + i + "]");
            JsonObject d = J.o("id", f.seq(), "medical_reimbursement_id", old == null ? null : J.s(old, "id"), "tanggal_kwitansi", ModKit.text(row, "tanggal_kwitansi"),
                    "no_kwitansi", ModKit.text(row, "no_kwitansi"), "medical_type_id", J.i(row, "medical_type_id"), "jenis_klaim", J.s(type, "name"), "jumlah", J.i(row, "jumlah"),
                    "user_family_id", J.i(row, "user_family_id"), "file_bukti_transaksi", file, "file_struk_raw", file, "created_at", J.now(), "updated_at", J.now());
            if (status == 1) {
                if (J.s(d, "tanggal_kwitansi") == null || type == null || J.i(d, "jumlah") == null || J.i(d, "jumlah") <= 0 || J.get(d, "user_family_id") == null)
                    throw Resp.fail(422, "Receipt " + (i + 1) + ": date, type, amount and patient are required");
                if (file == null) throw Resp.fail(422, "Receipt " + (i + 1) + ": attach the receipt");
                JsonObject pl = J.list(J.get(type, "plafond_list")).isEmpty() ? null : J.list(J.get(type, "plafond_list")).get(0);
                if (pl != null && J.i(d, "jumlah") > ModKit.num(pl, "nominal"))
                    throw Resp.fail(422, "Receipt " + (i + 1) + ": the amount is over the remaining " + J.s(type, "name") + " plafond (" + J.s(pl, "nominal") + ")");
            }
            out.add(d);
        }
        return out;
    }
}
