// Stand-in HR/face server for local runs and tests: leave (types, quota, backup person, request, approval, cancel, withdrawal, resubmit).
package hrserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

public class LeaveModule implements HrServer.Module {
    static final String[] TYPES = {"", "Leave day", "Day off", "Holiday", "Day off"};
    private Store st;
    private Flow f;

    @Override
    public void register(HrServer s) {
        st = s.store;
        f = new Flow(s, "leaves", "employee_leaves", "employee_leave", "Leave", "leave", "leave_approval").history("history_approval", "cuti_karyawan_id");
        f.pending = rec -> Json.i(rec, "status") == 1 || Json.i(rec, "status") == 6;
        s.api("GET", "leave/params", r -> {
            JsonArray types = new JsonArray();
            for (JsonObject t : Json.list(st.param("leave_types"))) types.add(withQuota(t, r.uid(), String.valueOf(LocalDate.now().getYear())));
            boolean pending = false;
            for (JsonObject l : Json.list(st.coll("leaves"))) if (Json.i(l, "user_id") == r.uid() && f.pending.test(l)) pending = true;
            int year = LocalDate.now().getYear();
            return Resp.ok(Json.o("start_date", year + "-01-01", "end_date", year + "-12-31", "is_check_halfday", false, "is_pending", pending,
                    "leave_type", types, "event_dates", events(r.uid())));
        });
        s.api("GET", "leave/backup-person", r -> {
            List<JsonObject> users = new ArrayList<>();
            for (JsonObject u : Json.list(st.coll("users")))
                if (Json.i(u, "id") != r.uid() && (!r.has("param") || Json.s(u, "name").toLowerCase().contains(r.p("param").toLowerCase()))) users.add(st.pub(u));
            JsonObject page = f.page(r, users);
            page.add("users", page.remove("employee_leaves"));
            return Resp.ok(page);
        });
        s.api("GET", "leave/history", r -> {
            int uid = r.i("user_id") != null ? r.i("user_id") : r.uid();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject l : Json.list(st.coll("leaves")))
                if (Json.i(l, "user_id") == uid && (r.i("jenis_cuti") == null || r.i("jenis_cuti").equals(Json.i(l, "jenis_cuti")))) out.add(l);
            return Resp.ok(f.page(r, out));
        });
        f.routes("leave");
        s.api("POST", "leave", this::add);
        s.api("POST", "leave/approve", r -> {
            JsonObject b = r.body(), rec = f.get(Json.i(Json.obj(b, "leave"), "id"));
            JsonObject a = Json.obj(b, "approval");
            boolean ok = Integer.valueOf(1).equals(Json.i(a, "is_approved"));
            boolean withdrawal = Json.i(rec, "status") == 6;
            f.decide(r, rec, ok, Json.s(a, "note"), withdrawal ? 7 : 2, withdrawal ? 8 : 3);
            return Resp.ok(ok ? "Leave approved" : "Leave rejected", Json.o("employee_leave", f.view(r, rec)));
        });
        s.api("POST", "leave/cancel", r -> {
            if (r.fields.containsKey("leave[id]")) {
                JsonObject rec = own(r, r.i("leave[id]"));
                int status = Json.i(rec, "status");
                if (status != 5 && status != 7) return Resp.error(422, "Only a cancelled or withdrawn leave can be resubmitted");
                if (!r.has("leave[resubmit_purpose]")) return Resp.error(422, "Resubmit purpose field is required!");
                JsonObject backup = st.user(r.i("leave[backup_user_id]"));
                if (backup == null) return Resp.error(422, "Backup user field is required!");
                rec.addProperty("resubmit_purpose", r.p("leave[resubmit_purpose]"));
                rec.addProperty("backup_user_id", Json.i(backup, "id"));
                rec.add("backup_user", st.pub(backup));
                rec.addProperty("status", 1);
                f.startChain(rec);
                return Resp.ok("Leave resubmitted", Json.o("employee_leave", f.view(r, rec)));
            }
            JsonObject rec = own(r, Json.i(Json.obj(r.body(), "leave"), "id"));
            int status = Json.i(rec, "status");
            if (status == 1) {
                f.setStatus(rec, 5, null, null);
                rec.addProperty("note_pembatalan", Json.s(Json.obj(r.body(), "leave"), "note_pembatalan"));
                return Resp.ok("Leave cancelled", Json.o("employee_leave", f.view(r, rec)));
            }
            if (status == 2) {
                rec.addProperty("status", 6);
                f.startChain(rec);
                return Resp.ok("Withdrawal submitted", Json.o("employee_leave", f.view(r, rec)));
            }
            return Resp.error(422, "This leave can no longer be cancelled");
        });
    }

    private JsonObject own(Req r, Integer id) {
        JsonObject rec = f.get(id);
        if (Json.i(rec, "user_id") != r.uid()) throw Resp.fail(403, "This leave belongs to another employee");
        return rec;
    }

    double used(int uid, int typeId, String year) {
        double used = 0;
        for (JsonObject l : Json.list(st.coll("leaves"))) {
            int status = Json.i(l, "status");
            if (Json.i(l, "user_id") == uid && Json.i(l, "jenis_cuti") == typeId && (status == 1 || status == 2 || status == 6)
                    && String.valueOf(Json.s(l, "tanggal_cuti_start")).startsWith(year))
                used += Json.d(l, "total_cuti");
        }
        return used;
    }

    JsonObject withQuota(JsonObject type, int uid, String year) {
        JsonObject t = type.deepCopy();
        int kuota = Json.i(type, "kuota") == null ? 0 : Json.i(type, "kuota");
        if (Json.b(type, "is_annual") && Json.i(st.user(uid), "hak_cuti") != null) kuota = Json.i(st.user(uid), "hak_cuti");
        double used = used(uid, Json.i(type, "id"), year);
        t.addProperty("kuota_cuti", kuota);
        t.addProperty("kuota_terpakai", used);
        t.addProperty("kuota_sisa", kuota > 0 ? kuota - used : 0);
        return t;
    }

    private Resp add(Req r) {
        JsonObject type = null;
        for (JsonObject t : Json.list(st.param("leave_types"))) if (Json.i(t, "id").equals(r.i("jenis_cuti"))) type = t;
        if (type == null) return Resp.error(422, "Leave type is required");
        String start = r.need("tanggal_cuti_start"), end = r.has("tanggal_cuti_end") ? r.p("tanggal_cuti_end") : start;
        if (!r.has("keperluan")) return Resp.error(422, "Leave purpose is required");
        JsonObject backup = st.user(r.i("backup_user_id"));
        if (backup == null) return Resp.error(422, "Backup person is required");
        if (Json.b(type, "is_attachment") && r.file("attachment") == null) return Resp.error(422, "Attachment is required for " + Json.s(type, "jenis_cuti"));
        boolean half = "1".equals(r.p("is_halfday"));
        JsonArray dates = new JsonArray();
        double days = 0;
        for (JsonObject d : Json.list(Json.get(r.tree(), "details"))) {
            int t = Json.i(d, "type") == null ? 1 : Json.i(d, "type");
            if (t == 1) days += half ? 0.5 : 1;
            dates.add(Json.o("id", f.seq(), "tanggal_cuti", Json.s(d, "date"), "type", t, "type_name", TYPES[Math.min(t, 4)],
                    "description", Json.s(d, "description"), "is_halfday", half && t == 1, "created_at", Json.now(), "updated_at", Json.now()));
        }
        if (dates.size() == 0) {
            LocalDate a = LocalDate.parse(start.substring(0, 10)), b = LocalDate.parse(end.substring(0, 10));
            if (b.isBefore(a)) return Resp.error(422, "End date must not be before start date");
            for (LocalDate d = a; !d.isAfter(b); d = d.plusDays(1)) {
                int t = holiday(d.toString()) ? 3 : d.getDayOfWeek() == DayOfWeek.SATURDAY || d.getDayOfWeek() == DayOfWeek.SUNDAY ? 2 : 1;
                if (t == 1) days += half ? 0.5 : 1;
                dates.add(Json.o("id", f.seq(), "tanggal_cuti", d.toString(), "type", t, "type_name", TYPES[t], "is_halfday", half && t == 1));
            }
        }
        if (days <= 0) return Resp.error(422, "The selected dates contain no working day");
        JsonObject q = withQuota(type, r.uid(), start.substring(0, 4));
        int kuota = Json.i(q, "kuota_cuti");
        if (kuota > 0 && days > Json.d(q, "kuota_sisa"))
            return Resp.error(422, "Your " + Json.s(type, "jenis_cuti") + " quota is not enough (remaining " + fmt(Json.d(q, "kuota_sisa")) + " days)");
        JsonObject rec = Json.o("tanggal_cuti_start", start, "tanggal_cuti_end", end, "is_halfday", half,
                "jam_datang_terlambat", r.p("jam_datang_terlambat"), "jam_pulang_cepat", r.p("jam_pulang_cepat"), "keperluan", r.p("keperluan"),
                "jenis_cuti", Json.i(type, "id"), "total_cuti", fmt(days), "backup_user_id", Json.i(backup, "id"), "backup_user", st.pub(backup),
                "temp_kuota", String.valueOf(kuota), "temp_cuti_terpakai", fmt(Json.d(q, "kuota_terpakai")),
                "temp_sisa_cuti", kuota > 0 ? fmt(Json.d(q, "kuota_sisa") - days) : "0",
                "attachment", st.saveFile(r.file("attachment")), "leave", q, "leave_dates", dates);
        f.create(r, rec);
        for (JsonObject d : Json.list(dates)) d.addProperty("cuti_karyawan_id", String.valueOf(Json.i(rec, "id")));
        return Resp.ok("Leave submitted", Json.o("employee_leave", f.view(r, rec)));
    }

    JsonArray events(int uid) {
        JsonArray out = new JsonArray();
        for (JsonObject h : Json.list(st.seed("holidays"))) out.add(Json.o("date", Json.s(h, "date"), "description", Json.s(h, "description"), "type", 3, "is_disabled", true));
        for (JsonObject l : Json.list(st.coll("leaves"))) {
            int status = Json.i(l, "status");
            if (Json.i(l, "user_id") != uid || !(status == 1 || status == 2 || status == 6)) continue;
            for (JsonObject d : Json.list(Json.get(l, "leave_dates")))
                if (Integer.valueOf(1).equals(Json.i(d, "type")))
                    out.add(Json.o("date", Json.s(d, "tanggal_cuti"), "description", Json.s(Json.obj(l, "leave"), "jenis_cuti"), "type", 4, "is_disabled", true));
        }
        return out;
    }

    boolean holiday(String date) {
        for (JsonObject h : Json.list(st.seed("holidays"))) if (date.equals(Json.s(h, "date"))) return true;
        return false;
    }

    static String fmt(double d) {
        return d == Math.rint(d) ? String.valueOf((long) d) : String.valueOf(d);
    }
}
