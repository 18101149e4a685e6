// Stand-in HR/face server for local runs and tests: payment request (payment-request/*): types and plafond, submit with gasoline/overtime items, draft, approval, transfer.
package hrserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
public class PaymentRequestModule implements HrServer.Module {
    private Store st;
    private ModKit.MFlow f;

    @Override
    public void register(HrServer s) {
        st = s.store;
        f = new ModKit.MFlow(s, "payment_requests", "payment_requests", "payment_request", "Payment", "payment_request", "approval_payment_request");
        f.history("history_approval", "payment_request_id");
        f.queue = (uid, p) -> ModKit.finance(st, st.user(uid)) && ModKit.transferDue(p);
        f.done = (uid, p) -> String.valueOf(uid).equals(Json.s(p, "is_transfer_by_id"));
        f.deco = (r, v) -> v.addProperty("can_transfer", ModKit.yes(ModKit.finance(st, r.user()) && ModKit.transferDue(v) || "1".equals(Json.s(v, "is_transfer"))));
        s.api("GET", "payment-request/params", r -> Json.o("is_period_active", true, "payment_request_type", ModKit.plafonds(st, "payment_request_types", f.coll, r.uid())));
        f.routes("payment-request");
        s.api("POST", "payment-request", r -> {
            JsonObject p = new JsonObject();
            fill(r, p);
            f.create(r, p);
            p.addProperty("number", ModKit.number("PR", p));
            link(p);
            return Resp.msg(Json.i(p, "status") == 4 ? "Payment request saved as draft" : "Payment request submitted");
        });
        s.api("POST", "payment-request/update", r -> {
            JsonObject p = f.own(r, Json.i(Json.obj(r.tree(), "payment_request"), "id"));
            if (!Integer.valueOf(4).equals(Json.i(p, "status"))) return Resp.error(422, "Only a draft can be changed");
            fill(r, p);
            link(p);
            p.addProperty("updated_at", Json.now());
            if (Json.i(p, "status") == 1) f.startChain(p);
            return Resp.msg(Json.i(p, "status") == 4 ? "Payment request saved as draft" : "Payment request submitted");
        });
        s.api("POST", "payment-request/approve", r -> {
            JsonObject b = r.body(), in = Json.obj(b, "payment_request"), ap = Json.obj(b, "approval"), p = f.rec(Json.i(in, "id"));
            boolean ok = ModKit.decision(ap) == 1;
            for (JsonObject row : Json.list(Json.get(in, "details"))) {
                JsonObject d = ModKit.byId(Json.get(p, "details"), Json.s(row, "id"));
                if (d == null) continue;
                Integer v = Json.i(row, "nominal_approved");
                if (ok && v != null && v > ModKit.num(d, "amount")) return Resp.error(422, "The approved amount cannot exceed the requested amount");
                if (v != null) d.addProperty("nominal_approved", v);
                if (Json.s(row, "note") != null) d.addProperty("note_approval", Json.s(row, "note"));
            }
            f.decide(r, p, ok, Json.s(ap, "note"));
            if (Integer.valueOf(2).equals(Json.i(p, "status"))) {
                for (JsonObject d : Json.list(Json.get(p, "details"))) if (Json.get(d, "nominal_approved") == null) d.addProperty("nominal_approved", ModKit.num(d, "amount"));
                p.addProperty("is_transfer", "Cash".equals(Json.s(p, "payment_method")) ? "1" : "0");
            }
            return Resp.msg(ok ? "Payment request approved" : "Payment request rejected");
        });
        s.api("POST", "payment-request/transfer", r -> {
            ModKit.transfer(r, f, "payment_request", "payment_request");
            return Resp.msg("Transfer saved");
        });
    }

    private void fill(Req r, JsonObject p) {
        Integer status = r.i("status");
        if (status == null || (status != 1 && status != 4)) throw Resp.fail(422, "status must be 1 (submit) or 4 (draft)");
        p.addProperty("status", status);
        p.addProperty("payment_method", status == 1 ? r.need("payment_method") : r.p("payment_method"));
        p.addProperty("tujuan", status == 1 ? r.need("purpose") : r.p("purpose"));
        JsonArray details = ModKit.details(r, f, Json.array(r.tree(), "details"), "payment_request_id", Json.i(p, "id") == null ? 0 : Json.i(p, "id"), "payment_request_form_id", status == 1);
        JsonArray types = ModKit.plafonds(st, "payment_request_types", f.coll, r.uid());
        if (status == 1) ModKit.checkPlafond(types, details);
        for (int i = 0; i < details.size(); i++) {
            JsonObject d = details.get(i).getAsJsonObject();
            String url = ModKit.file(r, "files[" + i + "]");
            if (url == null) url = r.p("files[" + i + "]");
            d.addProperty("file_struk", url);
            d.addProperty("file_struk_raw", url);
            d.addProperty("using_period", Json.s(d, "sisa_plafond") != null);
            d.addProperty("estimation_cost", Json.i(d, "amount"));
            if (status == 1 && url == null) throw Resp.fail(422, "Item " + (i + 1) + ": attach the receipt");
        }
        p.add("details", details);
        p.addProperty("nominal_pembayaran", ModKit.sum(details, "amount"));
        JsonObject u = r.user();
        for (String k : new String[]{"nama_bank", "no_rekening", "nama_pemilik_rekening"}) p.addProperty(k, Json.s(u, k));
    }

    private void link(JsonObject p) {
        for (JsonObject d : Json.list(Json.get(p, "details"))) {
            d.addProperty("payment_request_id", Json.s(p, "id"));
            for (JsonObject o : Json.list(Json.get(d, "overtime"))) {
                o.addProperty("payment_request_id", Json.i(p, "id"));
                if (Json.i(p, "status") == 1) st.find("overtimes", Json.i(o, "overtime_sheet_id")).addProperty("payment_request_id", Json.i(p, "id"));
            }
            if (Json.obj(d, "gasoline") != null) {
                Json.obj(d, "gasoline").addProperty("payment_request_id", Json.s(p, "id"));
                Json.obj(d, "gasoline").addProperty("payment_request_form_id", Json.s(d, "id"));
            }
        }
    }
}
