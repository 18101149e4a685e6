// Stand-in HR/face server for local runs and tests: correction attendance (quota, draft, submit, approval applied to the attendance).
package hrserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;

public class CorrectionModule implements HrServer.Module {
    static final int QUOTA = 3;
    private Store st;
    private Flow f;

    @Override
    public void register(HrServer s) {
        st = s.store;
        f = new Flow(s, "correction_attendances", "correction_attendances", "correction_attendance", "Correction attendance",
                "correction_attendance", "approval_correction_attendance").history("history_approval", "absensi_item_correction_id");
        s.api("GET", "correction-attendance/params", r -> {
            JsonArray disabled = new JsonArray();
            for (JsonObject c : Json.list(st.coll("correction_attendances")))
                if (Json.i(c, "user_id") == r.uid() && Json.i(c, "status") != 3) disabled.add(Json.s(c, "attendance_date"));
            return Resp.ok(Json.o("start_date", LocalDate.now().minusDays(30).toString(), "end_date", Json.today(), "disabled_dates", disabled,
                    "correction_attendance_quota", String.valueOf(QUOTA), "correction_attendance_entitle", true,
                    "correction_attendance_attachment", false, "correction_count_user", used(r.uid())));
        });
        s.api("GET", "correction-attendance/params-attendance-date", r -> {
            JsonArray att = new JsonArray();
            for (JsonObject a : Json.list(st.coll("attendances")))
                if (Json.i(a, "user_id") == r.uid() && (!r.has("date") || r.p("date").equals(Json.s(a, "date")))) att.add(a);
            return Resp.ok(Json.o("attendance", att, "shift", st.coll("shifts")));
        });
        s.api("GET", "correction-attendance", r -> {
            Resp res = f.list(r);
            JsonObject data = Json.obj(res.body.getAsJsonObject(), "data");
            data.addProperty("correction_attendance_quota", String.valueOf(QUOTA));
            data.addProperty("correction_attendance_entitle", true);
            data.addProperty("correction_count_user", String.valueOf(used(r.uid())));
            return res;
        });
        s.api("GET", "correction-attendance/approval", r -> {
            Resp res = f.approvals(r);
            JsonObject data = Json.obj(res.body.getAsJsonObject(), "data");
            data.add("data", data.remove("correction_attendances"));
            return res;
        });
        s.api("GET", "correction-attendance/{id}", f::detail);
        s.api("POST", "correction-attendance", r -> {
            JsonObject rec = new JsonObject();
            Resp bad = fill(r, rec);
            if (bad != null) return bad;
            rec.addProperty("number", "CA/" + LocalDate.now().getYear() + "/" + String.format("%04d", st.nextId("correction_attendances")));
            f.create(r, rec);
            rec.addProperty("correction_count_user", String.valueOf(used(r.uid())));
            return Resp.ok("1".equals(Json.s(rec, "status")) ? "Correction attendance submitted" : "Draft saved", Json.o("correction_attendance", f.view(r, rec)));
        });
        s.api("POST", "correction-attendance/{id}", r -> {
            JsonObject rec = f.get(r);
            if (Json.i(rec, "user_id") != r.uid()) return Resp.error(403, "This correction belongs to another employee");
            if (Json.i(rec, "status") != 4) return Resp.error(422, "Only a draft can be changed");
            Resp bad = fill(r, rec);
            if (bad != null) return bad;
            rec.addProperty("updated_at", Json.now());
            if (f.pending.test(rec)) f.startChain(rec);
            rec.addProperty("correction_count_user", String.valueOf(used(r.uid())));
            return Resp.ok("Correction attendance saved", Json.o("correction_attendance", f.view(r, rec)));
        });
        s.api("POST", "correction-attendance/approve", r -> {
            JsonObject body = r.body();
            Integer id = r.query.containsKey("id") ? Integer.valueOf(r.query.get("id").get(0)) : Json.i(Json.obj(body, "correction_attendance"), "id");
            Integer status = r.query.containsKey("status") ? Integer.valueOf(r.query.get("status").get(0)) : Json.i(Json.obj(body, "approval"), "is_approved");
            String note = r.query.containsKey("note") ? r.query.get("note").get(0) : Json.s(Json.obj(body, "approval"), "note");
            JsonObject rec = f.get(id);
            f.decide(r, rec, Integer.valueOf(1).equals(status), note);
            if (Json.i(rec, "status") == 2) apply(rec);
            return Resp.ok(Json.i(rec, "status") == 3 ? "Correction attendance rejected" : "Correction attendance approved", Json.o("correction_attendance", f.view(r, rec)));
        });
    }

    int used(int uid) {
        String month = Json.today().substring(0, 7);
        int n = 0;
        for (JsonObject c : Json.list(st.coll("correction_attendances")))
            if (Json.i(c, "user_id") == uid && (Json.i(c, "status") == 1 || Json.i(c, "status") == 2) && String.valueOf(Json.s(c, "created_at")).startsWith(month)) n++;
        return n;
    }

    private Resp fill(Req r, JsonObject rec) {
        String status = r.has("status") ? r.p("status") : "1";
        if (!r.has("attendance_date")) return Resp.error(422, "Attendance date is required");
        if ("1".equals(status)) {
            if (!r.has("reason")) return Resp.error(422, "Reason is required");
            if (!r.has("clock_in_after") && !r.has("clock_out_after")) return Resp.error(422, "Clock in or clock out time is required");
            if (used(r.uid()) >= QUOTA) return Resp.error(422, "Your correction attendance quota this month (" + QUOTA + ") has been used");
        }
        JsonObject att = st.find("attendances", r.i("absensi_item_id"));
        if (att != null && Json.i(att, "user_id") != r.uid()) return Resp.error(403, "This attendance belongs to another employee");
        JsonObject shift = st.find("shifts", r.i("shift_id"));
        String date = r.p("attendance_date");
        rec.addProperty("status", status);
        rec.addProperty("attendance_date", date);
        rec.addProperty("reason", opt(r, "reason"));
        rec.addProperty("shift_id", opt(r, "shift_id"));
        rec.add("shift", shift);
        rec.addProperty("absensi_item_id", att == null ? null : String.valueOf(Json.i(att, "id")));
        rec.add("absensi", att == null ? null : att.deepCopy());
        rec.addProperty("date_in_before", att == null ? null : Json.s(att, "date"));
        rec.addProperty("clock_in_before", att == null ? null : Json.s(att, "clock_in"));
        rec.addProperty("date_out_before", att == null ? null : Json.s(att, "date_out"));
        rec.addProperty("clock_out_before", att == null ? null : Json.s(att, "clock_out"));
        rec.addProperty("late_before", att == null ? null : Json.s(att, "late"));
        rec.addProperty("early_before", att == null ? null : Json.s(att, "early"));
        rec.addProperty("work_time_before", att == null ? null : Json.s(att, "work_time"));
        rec.addProperty("date_in_after", date);
        rec.addProperty("clock_in_after", opt(r, "clock_in_after"));
        rec.addProperty("date_out_after", date);
        rec.addProperty("clock_out_after", opt(r, "clock_out_after"));
        if (r.has("clock_in_after") && r.has("clock_out_after"))
            rec.addProperty("work_time_after", AttendanceModule.hhmm(Math.round(OvertimeModule.span(r.p("clock_in_after"), r.p("clock_out_after")) * 60)));
        if (r.file("attachment") != null) rec.addProperty("attachment", "/" + st.saveFile(r.file("attachment")));
        rec.addProperty("correction_quota", String.valueOf(QUOTA));
        rec.addProperty("correction_count_user", String.valueOf(used(r.uid())));
        return null;
    }

    static String opt(Req r, String name) {
        return r.has(name) ? r.p(name) : null;
    }

    private void apply(JsonObject rec) {
        JsonObject att = st.find("attendances", Json.i(rec, "absensi_item_id"));
        if (att == null) {
            JsonObject u = st.user(Json.i(rec, "user_id"));
            att = st.insert("attendances", Json.o("user_id", Json.i(u, "id"), "date", Json.s(rec, "attendance_date"), "date_shift", Json.s(rec, "attendance_date"),
                    "user", st.pub(u), "shift", Json.obj(rec, "shift"), "shift_id", Json.s(rec, "shift_id")));
        }
        if (Json.s(rec, "clock_in_after") != null) att.addProperty("clock_in", Json.s(rec, "clock_in_after"));
        if (Json.s(rec, "clock_out_after") != null) {
            att.addProperty("clock_out", Json.s(rec, "clock_out_after"));
            att.addProperty("date_out", Json.s(rec, "date_out_after"));
        }
        if (Json.s(att, "clock_in") != null && Json.s(att, "clock_out") != null) {
            double h = OvertimeModule.span(Json.s(att, "clock_in"), Json.s(att, "clock_out"));
            att.addProperty("work_time", AttendanceModule.hhmm(Math.round(h * 60)));
            att.addProperty("work_hours", h);
        }
        if (!att.has("attendance_type_in")) att.addProperty("attendance_type_in", "normal");
        if (!att.has("attendance_type_out")) att.addProperty("attendance_type_out", "normal");
        att.remove("late");
        att.remove("early");
        att.addProperty("has_correction", true);
        att.addProperty("correction_count", (Json.i(att, "correction_count") == null ? 0 : Json.i(att, "correction_count")) + 1);
        rec.addProperty("new_absensi_item_id", String.valueOf(Json.i(att, "id")));
        rec.add("new_absensi_item", att.deepCopy());
    }
}
