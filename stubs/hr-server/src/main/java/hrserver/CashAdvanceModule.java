// Stand-in HR/face server for local runs and tests: cash advance (cash-advance/*): plafond, request, approval, transfer, settlement claim, its approval and transfers.
package hrserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
public class CashAdvanceModule implements HrServer.Module {
    private Store st;
    private ModKit.MFlow f;
    private ModKit.Claim c;

    @Override
    public void register(HrServer s) {
        st = s.store;
        f = new ModKit.MFlow(s, "cash_advances", "cash_advances", "cash_advance", "Cash advance", "cash_advance", "cash_advance_approval");
        f.history("history_approval", "cash_advance_id");
        c = new ModKit.Claim(f, "status_claim", true);
        c.finish = this::finishClaim;
        f.queue = (uid, t) -> c.waitsFor(t, uid) || ModKit.finance(st, st.user(uid)) && (ModKit.transferDue(t) || claimDue(t));
        f.done = (uid, t) -> c.actedBy(t, uid) || String.valueOf(uid).equals(Json.s(t, "is_transfer_by_id")) || String.valueOf(uid).equals(Json.s(t, "is_transfer_claim_by_id"));
        f.deco = (r, v) -> {
            JsonObject t = f.get(Json.i(v, "id"));
            v.addProperty("can_transfer", ModKit.yes(ModKit.finance(st, r.user()) && (ModKit.transferDue(t) || claimDue(t))));
            if (c.waitsFor(t, r.uid())) v.addProperty("can_approve", "yes");
        };
        s.api("GET", "cash-advance/params", r -> Json.o("cash_advance_type", ModKit.plafonds(st, "cash_advance_types", f.coll, r.uid())));
        f.routes("cash-advance");
        s.api("POST", "cash-advance", r -> {
            String method = r.need("payment_method");
            if (!method.equals("Cash") && !method.equals("Bank Transfer")) return Resp.error(422, "payment_method must be Cash or Bank Transfer");
            JsonObject t = Json.o("payment_method", method, "tujuan", r.need("purpose"), "status", 1);
            JsonArray details = ModKit.details(r, f, Json.array(r.tree(), "details"), "cash_advance_id", 0, "cash_advance_form_id", true);
            ModKit.checkPlafond(ModKit.plafonds(st, "cash_advance_types", f.coll, r.uid()), details);
            t.add("details", details);
            t.addProperty("total_amount", ModKit.sum(details, "amount"));
            f.create(r, t);
            t.addProperty("number", ModKit.number("CA", t));
            for (JsonObject d : Json.list(details)) {
                d.addProperty("cash_advance_id", Json.i(t, "id"));
                d.add("files", new JsonArray());
                for (JsonObject o : Json.list(Json.get(d, "overtime"))) o.addProperty("cash_advance_id", Json.i(t, "id"));
            }
            return Resp.msg("Cash advance submitted");
        });
        s.api("POST", "cash-advance/approve", r -> {
            JsonObject b = r.body(), in = Json.obj(b, "cash_advance"), ap = Json.obj(b, "approval"), t = f.rec(Json.i(in, "id"));
            boolean ok = ModKit.decision(ap) == 1;
            if (ok) for (JsonObject row : Json.list(Json.get(in, "details"))) {
                JsonObject d = ModKit.byId(Json.get(t, "details"), Json.s(row, "id"));
                if (d == null) continue;
                if (Json.i(row, "nominal_approved") != null && Json.i(row, "nominal_approved") > ModKit.num(d, "amount"))
                    return Resp.error(422, "The approved amount cannot exceed the requested amount");
                if (Json.i(row, "nominal_approved") != null) d.addProperty("nominal_approved", Json.i(row, "nominal_approved"));
                if (Json.s(row, "note") != null) d.addProperty("note", Json.s(row, "note"));
            }
            f.decide(r, t, ok, Json.s(ap, "note"));
            if (Integer.valueOf(2).equals(Json.i(t, "status"))) {
                for (JsonObject d : Json.list(Json.get(t, "details"))) if (Json.get(d, "nominal_approved") == null) d.addProperty("nominal_approved", ModKit.num(d, "amount"));
                t.addProperty("total_amount_approved", String.valueOf(ModKit.sum(Json.get(t, "details"), "nominal_approved")));
                t.addProperty("is_transfer", "Cash".equals(Json.s(t, "payment_method")) ? "1" : "0");
            }
            return Resp.msg(ok ? "Cash advance approved" : "Cash advance rejected");
        });
        s.api("POST", "cash-advance/transfer", r -> {
            ModKit.transfer(r, f, "cash_advance", "transfer_cash_advance");
            return Resp.msg("Transfer saved");
        });
        s.api("POST", "cash-advance/claim", this::claim);
        s.api("POST", "cash-advance/claim/approve", r -> {
            JsonObject tree = r.tree(), in = Json.obj(tree, "cash_advance"), t = f.rec(Json.i(in, "id"));
            if (!c.waitsFor(t, r.uid())) return Resp.error(403, "This settlement is not waiting for your approval");
            for (JsonObject row : Json.list(Json.get(in, "details"))) {
                JsonObject d = ModKit.byId(Json.get(t, "details"), Json.s(row, "id"));
                if (d == null) continue;
                if (Json.i(row, "nominal_claimed") != null) d.addProperty("nominal_claimed", Json.i(row, "nominal_claimed"));
                d.addProperty("note_claimed", Json.s(row, "note_claimed"));
            }
            c.decide(r, t, Json.obj(tree, "approval"));
            return Resp.msg("Settlement " + (Integer.valueOf(3).equals(Json.i(t, "status_claim")) ? "rejected" : "approved"));
        });
        s.api("POST", "cash-advance/claim/transfer", r -> {
            ModKit.needFinance(r);
            JsonObject in = Json.obj(r.tree(), "cash_advance"), t = f.rec(Json.i(in, "id"));
            if (!claimDue(t)) return Resp.error(422, "This settlement is not waiting for transfer");
            t.addProperty("disbursement_claim", Json.s(in, "disbursement_claim"));
            t.addProperty("is_transfer_claim", Json.s(in, "is_transfer_claim") == null ? "1" : Json.s(in, "is_transfer_claim"));
            t.addProperty("is_transfer_claim_by", Json.s(r.user(), "name"));
            t.addProperty("is_transfer_claim_by_id", r.uid());
            String proof = ModKit.file(r, "transfer_proof_claim");
            if (proof != null) t.addProperty("transfer_proof_claim_by_admin", proof);
            f.tell(t, "Cash advance settlement transferred", "The difference of your settlement was paid", "transfer_claim_cash_advance");
            return Resp.msg("Transfer saved");
        });
        s.api("POST", "cash-advance/claim/transfer/user", r -> {
            JsonObject in = Json.obj(r.tree(), "cash_advance"), t = f.own(r, Json.i(in, "id"));
            if (!Integer.valueOf(2).equals(Json.i(t, "status_claim")) || !"0".equals(Json.s(t, "is_transfer_claim")) || claimed(t) >= approved(t))
                return Resp.error(422, "This settlement is not waiting for your transfer");
            String proof = ModKit.file(r, "transfer_proof_claim");
            if (proof == null) return Resp.error(422, "transfer_proof_claim is required");
            t.addProperty("transfer_proof_claim", proof);
            t.addProperty("is_transfer_claim", Json.s(in, "is_transfer_claim") == null ? "1" : Json.s(in, "is_transfer_claim"));
            for (JsonObject fin : st.usersWithRole("finance"))
                st.notify(Json.i(fin, "id"), "Cash advance refund", Json.s(Json.obj(t, "user"), "name") + " returned the rest of a cash advance", "transfer_back_claim_cash_advance_more", Json.i(t, "id"));
            return Resp.msg("Transfer proof saved");
        });
    }

    private long approved(JsonObject t) {
        return ModKit.sum(Json.get(t, "details"), "nominal_approved");
    }

    private long claimed(JsonObject t) {
        return ModKit.sum(Json.get(t, "details"), "nominal_claimed");
    }

    private boolean claimDue(JsonObject t) {
        return Integer.valueOf(2).equals(Json.i(t, "status_claim")) && "0".equals(Json.s(t, "is_transfer_claim")) && claimed(t) > approved(t);
    }

    private Object claim(Req r) {
        JsonObject tree = r.tree(), in = Json.obj(tree, "cash_advance"), t = f.own(r, Json.i(in, "id"));
        Integer now = Json.i(t, "status_claim"), next = r.i("status_claim");
        if (!Integer.valueOf(2).equals(Json.i(t, "status")) || !"1".equals(Json.s(t, "is_transfer"))) return Resp.error(422, "Only a paid cash advance can be settled");
        if (now != null && now != 3 && now != 4) return Resp.error(422, "This cash advance has already been settled");
        if (next == null || (next != 1 && next != 4)) return Resp.error(422, "status_claim must be 1 (submit) or 4 (draft)");
        List<JsonObject> rows = Json.list(Json.get(in, "details"));
        for (int i = 0; i < rows.size(); i++) {
            JsonObject row = rows.get(i), d = ModKit.byId(Json.get(t, "details"), Json.s(row, "id"));
            if (d == null) return Resp.error(422, "Unknown cash advance item " + Json.s(row, "id"));
            if (Json.i(row, "actual_amount") == null && next == 1) return Resp.error(422, "Item " + (i + 1) + ": the actual amount is required");
            d.addProperty("actual_amount", Json.i(row, "actual_amount"));
            JsonArray files = new JsonArray();
            JsonElement ids = Json.get(row, "file_struk_id"), raws = Json.get(row, "file_struk");
            int n = Math.max(ids == null ? 0 : ids.getAsJsonArray().size(), raws == null ? 0 : raws.getAsJsonArray().size());
            for (Req.Part p : r.files("cash_advance[details][" + i + "][file_struk]")) n = Math.max(n, Integer.parseInt(p.name.replaceAll(".*\\[(\\d+)]$", "$1")) + 1);
            for (int j = 0; j < n; j++) {
                String url = ModKit.file(r, "cash_advance[details][" + i + "][file_struk][" + j + "]");
                if (url == null && raws != null && raws.getAsJsonArray().size() > j && !raws.getAsJsonArray().get(j).isJsonNull()) url = raws.getAsJsonArray().get(j).getAsString();
                Integer id = ids != null && ids.getAsJsonArray().size() > j && !ids.getAsJsonArray().get(j).isJsonNull() ? ids.getAsJsonArray().get(j).getAsInt() : f.seq();
                if (url != null) files.add(Json.o("id", id, "file_struk", url, "file_struk_raw", url));
            }
            if (files.size() == 0 && next == 1) return Resp.error(422, "Item " + (i + 1) + ": attach the receipt");
            d.add("files", files);
            if (files.size() > 0) d.addProperty("file_struk", Json.s(files.get(0).getAsJsonObject(), "file_struk"));
        }
        t.addProperty("total_amount_claimed", String.valueOf(ModKit.sum(Json.get(t, "details"), "actual_amount")));
        if (next == 4) c.set(t, 4);
        else {
            for (JsonObject d : Json.list(Json.get(t, "details"))) d.addProperty("nominal_claimed", ModKit.num(d, "actual_amount"));
            c.start(t);
        }
        return Resp.msg(next == 1 ? "Settlement submitted" : "Settlement saved as draft");
    }

    private void finishClaim(JsonObject t, boolean ok) {
        if (!ok) {
            f.tell(t, "Cash advance settlement rejected", "Your settlement was rejected", "claim_cash_advance");
            return;
        }
        long claimed = claimed(t), adv = approved(t);
        t.addProperty("total_amount_claimed", String.valueOf(claimed));
        t.addProperty("is_transfer_claim", claimed == adv ? "1" : "0");
        f.tell(t, "Cash advance settlement approved", claimed > adv ? (claimed - adv) + " will be transferred to you"
                : claimed < adv ? "Please return " + (adv - claimed) : "Your settlement is complete", claimed < adv ? "transfer_back_claim_cash_advance_more" : "claim_cash_advance");
    }
}
