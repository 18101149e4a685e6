// Stand-in HR/face server for local runs and tests: overtime (request, approval, claim of actual hours, claim calculation, dashboard).
package hrserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class OvertimeModule implements HrServer.Module {
    static final int FORM_TYPE = 0;
    private Store st;
    private Flow f, claim;

    @Override
    public void register(HrServer s) {
        st = s.store;
        f = new Flow(s, "overtimes", "overtimes", "overtime", "Overtime", "overtime", "overtime_approval").history("history_approval", "overtime_sheet_id");
        claim = new Flow(s, "overtimes", "overtimes", "overtime", "Overtime claim", "overtime", "overtime_approval").history("history_approval", "overtime_sheet_id");
        claim.statusKey = "status_claim";
        claim.sfx = "_claim";
        s.api("GET", "overtime/params", r -> new Resp(200, Json.o("status", "success", "message", "Success", "overtime_form_type", FORM_TYPE,
                "data", Json.o("overtime_form_type", FORM_TYPE, "overtime_entitle", Json.i(r.user(), "overtime_entitle")))));
        s.api("GET", "overtime", r -> {
            Set<Integer> want = Flow.statuses(r.p("status"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : Json.list(st.coll("overtimes"))) {
                if (Json.i(o, "user_id") != r.uid()) continue;
                if (!want.isEmpty() && !want.contains(effective(o))) continue;
                if ("payment_request".equals(r.p("modul")) && (!Integer.valueOf(2).equals(Json.i(o, "status_claim")) || Json.get(o, "payment_request_id") != null)) continue;
                out.add(o);
            }
            return list(r, out);
        });
        s.api("GET", "overtime/approval", r -> {
            boolean history = "history".equalsIgnoreCase(r.p("status"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : Json.list(st.coll("overtimes")))
                if (history ? f.actedBy(o, r.uid()) || claim.actedBy(o, r.uid()) : f.waitsFor(o, r.uid()) || claim.waitsFor(o, r.uid())) out.add(o);
            return list(r, out);
        });
        s.api("GET", "overtime/dashboard", r -> {
            List<JsonObject> rows = new ArrayList<>();
            LocalDate first = LocalDate.now().withDayOfMonth(1);
            for (int m = 0; m < 12; m++) {
                LocalDate a = first.minusMonths(m), b = a.plusMonths(1).minusDays(1);
                double ok = 0, no = 0, wait = 0;
                for (JsonObject o : Json.list(st.coll("overtimes"))) {
                    for (JsonObject d : Json.list(Json.get(o, "details"))) {
                        String t = Json.s(d, "tanggal");
                        if (t == null || t.compareTo(a.toString()) < 0 || t.compareTo(b.toString()) > 0) continue;
                        int e = effective(o);
                        if (e == 2) ok += hours(Json.s(d, Json.s(d, "total_lembur_approved") != null ? "total_lembur_approved" : "total_lembur"));
                        else if (e == 3) no += hours(Json.s(d, "total_lembur"));
                        else if (e == 1) wait += hours(Json.s(d, "total_lembur"));
                    }
                }
                rows.add(Json.o("id", 12 - m, "start_date", a.toString(), "end_date", b.toString(), "summary_approved", LeaveModule.fmt(ok),
                        "summary_rejected", LeaveModule.fmt(no), "summary_waiting", LeaveModule.fmt(wait)));
            }
            JsonObject page = f.page(r, rows);
            page.add("dashboard", page.remove("overtimes"));
            return Resp.ok(page);
        });
        s.api("GET", "overtime/claim/calculation", r -> {
            JsonObject detail = null, owner = null;
            for (JsonObject o : Json.list(st.coll("overtimes")))
                for (JsonObject d : Json.list(Json.get(o, "details"))) if (Json.i(d, "id").equals(r.i("id"))) {
                    detail = d;
                    owner = st.user(Json.i(o, "user_id"));
                }
            if (detail == null) return Resp.error(404, "Overtime detail not found");
            double h = hours(r.has("total_lembur") ? r.p("total_lembur") : Json.s(detail, "total_lembur"));
            double hourly = (Json.d(owner, "salary") > 0 ? Json.d(owner, "salary") : 5000000) / 173;
            long pay = Math.round(hourly * (1.5 * Math.min(h, 1) + 2 * Math.max(0, h - 1)));
            return Resp.ok(String.valueOf(pay));
        });
        s.api("GET", "overtime/{id}", r -> Resp.ok(Json.o("overtime", f.view(r, f.get(r)), "overtime_form_type", FORM_TYPE)));
        s.api("POST", "overtime", r -> {
            if (!Integer.valueOf(1).equals(Json.i(r.user(), "overtime_entitle"))) return Resp.error(422, "You are not entitled to overtime");
            JsonArray details = new JsonArray();
            for (JsonObject d : Json.list(Json.get(r.tree(), "details"))) {
                if (Json.s(d, "tanggal") == null || Json.s(d, "awal") == null || Json.s(d, "akhir") == null)
                    return Resp.error(422, "Date, start and end time are required for every overtime row");
                String total = Json.s(d, "total_lembur") != null ? Json.s(d, "total_lembur") : LeaveModule.fmt(span(Json.s(d, "awal"), Json.s(d, "akhir")));
                details.add(Json.o("id", f.seq(), "tanggal", Json.s(d, "tanggal"), "awal", Json.s(d, "awal"), "akhir", Json.s(d, "akhir"),
                        "description", Json.s(d, "description"), "total_lembur", total, "created_at", Json.now(), "updated_at", Json.now()));
            }
            if (details.size() == 0) return Resp.error(422, "Add at least one overtime row");
            JsonObject rec = f.create(r, Json.o("details", details, "status_claim", null));
            for (JsonObject d : Json.list(details)) d.addProperty("overtime_sheet_id", String.valueOf(Json.i(rec, "id")));
            return Resp.ok("Overtime submitted", Json.o("overtime", f.view(r, rec)));
        });
        s.api("POST", "overtime/approve", r -> approve(r, f, ""));
        s.api("POST", "overtime/claim/approve", r -> approve(r, claim, "_claim"));
        s.api("POST", "overtime/claim", r -> {
            JsonObject rec = f.get(r.i("id"));
            if (Json.i(rec, "user_id") != r.uid()) return Resp.error(403, "This overtime belongs to another employee");
            if (Json.i(rec, "status") != 2) return Resp.error(422, "Only an approved overtime can be claimed");
            if (Json.i(rec, "status_claim") != null && Json.i(rec, "status_claim") != 3) return Resp.error(422, "This overtime has already been claimed");
            for (JsonObject c : Json.list(Json.get(r.tree(), "details"))) {
                JsonObject d = detail(rec, Json.i(c, "overtime_form_id"));
                if (d == null) return Resp.error(422, "Unknown overtime row " + Json.s(c, "overtime_form_id"));
                for (String k : new String[]{"awal_claim", "akhir_claim", "total_lembur_claim"}) d.addProperty(k, Json.s(c, k));
                if (Json.s(d, "total_lembur_claim") == null && Json.s(d, "awal_claim") != null && Json.s(d, "akhir_claim") != null)
                    d.addProperty("total_lembur_claim", LeaveModule.fmt(span(Json.s(d, "awal_claim"), Json.s(d, "akhir_claim"))));
            }
            rec.addProperty("status_claim", 1);
            rec.addProperty("date_claim", Json.today());
            claim.startChain(rec);
            return Resp.ok("Overtime claim submitted", Json.o("overtime", f.view(r, rec)));
        });
    }

    private Resp approve(Req r, Flow flow, String sfx) {
        JsonObject b = r.body(), o = Json.obj(b, "overtime"), a = Json.obj(b, "approval");
        JsonObject rec = f.get(Json.i(o, "id"));
        boolean ok = Integer.valueOf(1).equals(Json.i(a, "is_approved" + sfx));
        for (JsonObject d : Json.list(Json.get(o, "details"))) {
            JsonObject stored = detail(rec, Json.i(d, "id"));
            if (stored != null) for (String k : d.keySet()) if (!k.equals("id") && Json.get(d, k) != null) stored.add(k, d.get(k));
        }
        flow.decide(r, rec, ok, Json.s(a, "note" + sfx));
        return Resp.ok(ok ? "Overtime approved" : "Overtime rejected", Json.o("overtime", f.view(r, rec)));
    }

    private Resp list(Req r, List<JsonObject> items) {
        JsonObject page = f.page(r, items);
        page.addProperty("overtime_form_type", FORM_TYPE);
        return Resp.ok(page);
    }

    static int effective(JsonObject o) {
        return Json.i(o, "status_claim") != null ? Json.i(o, "status_claim") : Json.i(o, "status");
    }

    static JsonObject detail(JsonObject rec, Integer id) {
        for (JsonObject d : Json.list(Json.get(rec, "details"))) if (Json.i(d, "id").equals(id)) return d;
        return null;
    }

    static double span(String from, String to) {
        try {
            long m = Duration.between(LocalTime.parse(from.length() == 5 ? from : from.substring(0, 5)), LocalTime.parse(to.length() == 5 ? to : to.substring(0, 5))).toMinutes();
            return (m < 0 ? m + 24 * 60 : m) / 60.0;
        } catch (RuntimeException e) {
            return 0;
        }
    }

    static double hours(String v) {
        if (v == null || v.isEmpty()) return 0;
        try {
            if (v.contains(":")) {
                String[] p = v.split(":");
                return Integer.parseInt(p[0].trim()) + Integer.parseInt(p[1].trim()) / 60.0;
            }
            return Double.parseDouble(v.replace(",", "."));
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
