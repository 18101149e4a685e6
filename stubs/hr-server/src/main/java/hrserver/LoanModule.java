// Stand-in HR/face server for local runs and tests: loan (loan/*): terms, params and plafond, apply with signature, approval with installments, paying an installment.
package hrserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
public class LoanModule implements HrServer.Module {
    private Store st;
    private ModKit.MFlow f;

    @Override
    public void register(HrServer s) {
        st = s.store;
        f = new ModKit.MFlow(s, "loans", "loans", "loan", "Loan", "loan", "loan_approval");
        f.history("history_approval", "loan_id");
        f.deco = (r, v) -> v.addProperty("available_plafond", String.valueOf(available(Json.i(v, "user_id"))));
        s.api("GET", "loan/term", r -> st.param("loan_terms"));
        s.api("GET", "loan/params", r -> {
            int uid = r.has("user_id") ? r.i("user_id") : r.uid();
            JsonArray histories = new JsonArray();
            for (JsonObject l : Json.list(st.coll(f.coll)))
                if (Integer.valueOf(uid).equals(Json.i(l, "user_id")))
                    histories.add(Json.o("id", Json.i(l, "id"), "number", Json.s(l, "number"), "calculated_amount", Json.s(l, "calculated_amount"),
                            "remaining_amount", String.valueOf(remaining(l)), "status", Json.s(l, "status"), "created_at", Json.s(l, "created_at")));
            return Json.o("plafond", String.valueOf(ModKit.num(st.db.getAsJsonObject("params"), "loan_plafond")), "available_plafond", String.valueOf(available(uid)),
                    "rates", ModKit.seedList(st, "loan_rates"), "purposes", ModKit.seedList(st, "loan_purposes"), "histories", histories,
                    "assets", new JsonArray(), "payment", ModKit.seedList(st, "loan_payment_types"));
        });
        f.routes("loan");
        s.api("POST", "loan", this::add);
        s.api("POST", "loan/approve", r -> {
            JsonObject tree = r.tree(), ap = Json.obj(tree, "approval"), l = f.rec(Json.i(Json.obj(tree, "loan"), "id"));
            boolean ok = ModKit.decision(ap) == 1;
            f.decide(r, l, ok, Json.s(ap, "note"));
            Integer status = Json.i(l, "status");
            if (status != 1) {
                l.addProperty("status", String.valueOf(status));
                String v = ok ? "1" : "0";
                for (String stage : Json.s(l, "collateral_assign") == null ? new String[]{"loan"} : new String[]{"collateral_receipt", "collateral_physical", "loan"}) {
                    l.addProperty("approval_" + stage + "_status", v);
                    l.addProperty("approval_" + stage + "_note", Json.s(ap, "note"));
                    l.addProperty("approval_" + stage + "_date", Json.now());
                    l.add("approval_" + stage + "_user", st.pub(r.user()));
                }
            }
            if (status == 2) schedule(l);
            return Resp.msg(ok ? "Loan approved" : "Loan rejected");
        });
        s.api("POST", "loan/payment", r -> {
            Integer pid = r.i("id");
            JsonObject loan = null, pay = null;
            for (JsonObject l : Json.list(st.coll(f.coll)))
                if (ModKit.byId(Json.get(l, "payments"), pid) != null) pay = ModKit.byId(Json.get(loan = l, "payments"), pid);
            if (pay == null) return Resp.error(404, "Installment not found");
            if (!Integer.valueOf(r.uid()).equals(Json.i(loan, "user_id"))) return Resp.error(403, "This loan is not yours");
            if (Json.s(pay, "status") != null && !"3".equals(Json.s(pay, "status"))) return Resp.error(422, "This installment has already been paid");
            String photo = ModKit.file(r, "photo");
            if (photo == null) photo = r.p("photo");
            if (photo == null || photo.isEmpty()) return Resp.error(422, "The payment proof is required");
            pay.addProperty("photo", photo);
            pay.addProperty("photo_raw", photo);
            pay.addProperty("user_note", r.p("user_note"));
            pay.addProperty("payment_date", r.has("payment_date") ? r.p("payment_date") : Json.today());
            pay.addProperty("submit_date", Json.now());
            pay.addProperty("status", "1");
            for (JsonObject hr : st.usersWithRole("hr"))
                st.notify(Json.i(hr, "id"), "Loan payment", Json.s(Json.obj(loan, "user"), "name") + " paid an installment of " + Json.s(loan, "number"), "loan_payment", Json.i(loan, "id"));
            return Resp.msg("Payment submitted");
        });
    }

    private long remaining(JsonObject l) {
        if (!"1".equals(Json.s(l, "status")) && !"2".equals(Json.s(l, "status"))) return 0;
        long paid = 0;
        for (JsonObject p : Json.list(Json.get(l, "payments"))) if ("2".equals(Json.s(p, "status")) || "5".equals(Json.s(p, "status"))) paid += ModKit.num(p, "amount");
        return ModKit.num(l, "calculated_amount") - paid;
    }

    private long available(Integer uid) {
        long owed = 0;
        for (JsonObject l : Json.list(st.coll(f.coll))) if (uid != null && uid.equals(Json.i(l, "user_id"))) owed += remaining(l);
        return Math.max(0, ModKit.num(st.db.getAsJsonObject("params"), "loan_plafond") - owed);
    }

    private Object add(Req r) {
        JsonObject l = new JsonObject();
        for (String k : new String[]{"loan_purpose", "expected_disbursement_date", "expected_first_due_date"}) l.addProperty(k, r.need(k));
        Integer amount = r.i("amount");
        if (amount == null || amount <= 0) return Resp.error(422, "amount is required");
        JsonObject rate = ModKit.byId(ModKit.seedList(st, "loan_rates"), r.need("rate_id")), pay = ModKit.byId(ModKit.seedList(st, "loan_payment_types"), r.need("payment_type"));
        if (rate == null) return Resp.error(422, "Unknown tenor");
        if (pay == null) return Resp.error(422, "Unknown refund method");
        if (r.p("expected_first_due_date").compareTo(r.p("expected_disbursement_date")) < 0) return Resp.error(422, "The first due date must be after the disbursement date");
        String sign = ModKit.file(r, "user_assign");
        if (sign == null) return Resp.error(422, "The loan signature is required");
        long avail = available(r.uid());
        JsonArray assets = new JsonArray();
        int i = 0;
        for (JsonObject a : Json.list(Json.get(r.tree(), "assets"))) {
            String photo = ModKit.file(r, "photos[" + i++ + "]");
            assets.add(Json.o("id", f.seq(), "name", Json.s(a, "name"), "asset_name", Json.s(a, "name"), "photo", photo));
        }
        String coll = ModKit.file(r, "collateral_assign");
        if (amount > avail && (coll == null || assets.size() == 0))
            return Resp.error(422, "The amount is over your available plafond (" + avail + "): add collateral and sign the collateral terms");
        int tenor = Json.i(rate, "rate");
        double interest = Json.d(rate, "interest");
        long calc = (long) (Math.ceil((double) amount / tenor) * tenor + amount * interest / 100);
        JsonObject terms = st.param("loan_terms") == null ? new JsonObject() : st.param("loan_terms").getAsJsonObject();
        l.addProperty("amount", String.valueOf(amount));
        l.addProperty("calculated_amount", String.valueOf(calc));
        l.addProperty("rate_id", Json.i(rate, "id"));
        l.addProperty("rate", Json.s(rate, "rate"));
        l.addProperty("rate_name", Json.s(rate, "rate"));
        l.addProperty("interest", Json.s(rate, "interest"));
        l.addProperty("payment_type", Json.s(pay, "name"));
        l.addProperty("payment_type_name", Json.s(pay, "name"));
        l.addProperty("plafond", String.valueOf(ModKit.num(st.db.getAsJsonObject("params"), "loan_plafond")));
        l.addProperty("user_assign", sign);
        l.addProperty("photo_assign", sign);
        l.addProperty("collateral_assign", amount > avail ? coll : null);
        l.add("assets", amount > avail ? assets : new JsonArray());
        JsonArray names = new JsonArray();
        for (JsonObject a : Json.list(Json.get(l, "assets"))) names.add(Json.s(a, "name"));
        l.add("assetsName", names);
        l.addProperty("tnc_term", Json.s(terms, "term"));
        l.addProperty("tnc_collateral", Json.s(l, "collateral_assign") == null ? null : Json.s(terms, "collateral"));
        l.add("payments", new JsonArray());
        l.addProperty("status", "1");
        f.create(r, l);
        l.addProperty("number", ModKit.number("LN", l));
        l.addProperty("status", Json.s(l, "status"));
        if ("2".equals(Json.s(l, "status"))) schedule(l);
        return Resp.msg("Loan application submitted");
    }

    private void schedule(JsonObject l) {
        int tenor = Json.i(l, "rate");
        long calc = ModKit.num(l, "calculated_amount"), each = calc / tenor;
        LocalDate due = LocalDate.parse(Json.s(l, "expected_first_due_date").substring(0, 10));
        JsonArray pays = new JsonArray();
        for (int k = 0; k < tenor; k++)
            pays.add(Json.o("id", f.seq(), "amount", String.valueOf(k == tenor - 1 ? calc - each * (tenor - 1) : each), "payment_type", Json.s(l, "payment_type_name"),
                    "due_date", due.plusMonths(k).toString(), "status", null, "created_at", Json.now()));
        l.add("payments", pays);
        l.addProperty("disbursement_date", Json.s(l, "expected_disbursement_date"));
        l.addProperty("first_due_date", Json.s(l, "expected_first_due_date"));
    }
}
