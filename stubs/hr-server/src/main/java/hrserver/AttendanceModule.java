// Stand-in HR/face server for local runs and tests: attendance (clock status, clock in/out, breaks, history, dashboard).
package hrserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AttendanceModule implements HrServer.Module {
    private Store st;

    @Override
    public void register(HrServer s) {
        st = s.store;
        s.api("GET", "attendance/clock-status", r -> {
            JsonObject u = r.user(), c = Json.obj(st.db, "company");
            JsonObject open = open(r.uid());
            JsonObject att = open != null ? open : last(r.uid(), Json.today());
            JsonObject shift = st.find("shifts", Json.i(u, "shift_id"));
            return Resp.ok(Json.o("server_time", Json.now(), "branch_time", Json.now(), "remote_time", Json.now(), "timezone", Json.s(c, "timezone"),
                    "type", "server", "date_shift", att != null ? Json.s(att, "date_shift") : Json.today(), "settings", Json.obj(c, "settings"),
                    "out_of_office", Json.i(c, "out_of_office"), "break_attendance", breakStatus(open),
                    "absensi", att, "shift", shift == null ? Json.a() : Json.a(shift), "face_recognition_token", Json.s(c, "face_recognition_token")));
        });
        s.api("POST", "attendance/clock", this::clock);
        s.api("GET", "attendance/other-shift", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject sh : Json.list(st.coll("shifts"))) if (!Json.i(sh, "id").equals(Json.i(r.user(), "shift_id"))) out.add(sh);
            return Resp.ok(out);
        });
        s.api("GET", "attendance", r -> {
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject a : Json.list(st.coll("attendances")))
                if (Json.i(a, "user_id") == r.uid() && inRange(Json.s(a, "date"), r.p("start_date"), r.p("end_date"))) mine.add(a);
            int late = 0, early = 0, forget = 0;
            double hours = 0;
            for (JsonObject a : mine) {
                if (Json.s(a, "late") != null) late++;
                if (Json.s(a, "early") != null) early++;
                if (Json.s(a, "clock_out") == null && !Json.today().equals(Json.s(a, "date"))) forget++;
                hours += Json.d(a, "work_hours");
            }
            JsonObject data = page(r, mine, "attendances");
            data.add("statistic", Json.o("total_attendance", mine.size(), "total_late", late, "total_early", early,
                    "total_work_hour", Math.round(hours * 100) / 100.0, "total_forget", forget));
            return Resp.ok(data);
        });
        s.api("GET", "attendance/dashboard", r -> dashboard(r, r.has("date") ? r.p("date") : Json.today(), r.has("date") ? r.p("date") : Json.today(), r.p("type")));
        s.api("GET", "attendance/dashboard-range", r -> dashboard(r, r.has("start_date") ? r.p("start_date") : Json.today(), r.has("end_date") ? r.p("end_date") : Json.today(), "present"));
        s.api("GET", "attendance/dashboard/filter", r -> {
            JsonObject c = Json.obj(st.db, "company");
            return Resp.ok(Json.o("company", Json.a(Json.o("id", Json.i(c, "id"), "name", Json.s(c, "name"))), "position_list", st.seed("positions"),
                    "branch", st.coll("branches"), "division_list", st.seed("divisions")));
        });
    }

    JsonObject open(int uid) {
        JsonObject found = null;
        for (JsonObject a : Json.list(st.coll("attendances")))
            if (Json.i(a, "user_id") == uid && Json.s(a, "clock_in") != null && Json.s(a, "clock_out") == null) found = a;
        return found;
    }

    JsonObject last(int uid, String date) {
        JsonObject found = null;
        for (JsonObject a : Json.list(st.coll("attendances"))) if (Json.i(a, "user_id") == uid && date.equals(Json.s(a, "date"))) found = a;
        return found;
    }

    int breakStatus(JsonObject open) {
        if (Json.i(Json.obj(st.db, "company"), "break_attendance") == 0) return 0;
        if (open == null || Json.s(open, "break_from") == null) return 1;
        return Json.s(open, "break_to") == null ? 3 : 2;
    }

    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    static String hhmm(long minutes) {
        return String.format("%02d:%02d", minutes / 60, minutes % 60);
    }

    JsonObject shiftDay(JsonObject shift, LocalDate date) {
        String day = date.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.ENGLISH);
        for (JsonObject d : Json.list(Json.get(shift, "details"))) if (day.equalsIgnoreCase(Json.s(d, "day"))) return d;
        return null;
    }

    private Resp clock(Req r) {
        JsonObject u = r.user();
        Integer type = r.i("type");
        if (type == null) return Resp.error(422, "type is required");
        LocalDateTime now = LocalDateTime.now();
        String time = now.toLocalTime().withNano(0).toString();
        JsonObject open = open(r.uid());
        if (type == 2 || type == 3) {
            if (open == null) return Resp.error(422, "You have not clocked in yet");
            if (type == 2) {
                if (breakStatus(open) != 1) return Resp.error(422, "Break already taken");
                open.addProperty("break_from", time);
                open.addProperty("break_justification", r.p("justification"));
                return Resp.msg("Break started at " + time);
            }
            if (breakStatus(open) != 3) return Resp.error(422, "No break is running");
            open.addProperty("break_to", time);
            long mins = Duration.between(LocalTime.parse(Json.s(open, "break_from")), now.toLocalTime()).toMinutes();
            open.addProperty("break_duration", hhmm(Math.max(0, mins)));
            Json.array(open, "breaks").add(Json.o("break_from", Json.s(open, "break_from"), "break_to", time, "break_duration", hhmm(Math.max(0, mins)), "break_justification", Json.s(open, "break_justification")));
            return Resp.msg("Break stopped at " + time);
        }
        if (r.file("foto") == null) return Resp.error(422, "Photo is required");
        JsonObject branch = st.find("branches", Json.i(u, "cabang_id"));
        double lat = r.d("latitude"), lng = r.d("longitude");
        double dist = branch == null ? 0 : distance(lat, lng, Json.d(branch, "latitude"), Json.d(branch, "longitude"));
        boolean inside = branch == null || dist <= Json.d(branch, "radius");
        String status = r.has("status") ? r.p("status") : "normal";
        if ("normal".equals(status) && !inside)
            return Resp.error(422, "001", "You are " + Math.round(dist) + " m from " + Json.s(branch, "name") + " (radius " + Math.round(Json.d(branch, "radius")) + " m). Add a justification to clock out of office.");
        if (!"normal".equals(status) && Json.i(Json.obj(st.db, "company"), "out_of_office") == 0) return Resp.error(422, "001", "Out of office attendance is not allowed");
        if (!"normal".equals(status) && !r.has("justification")) return Resp.error(422, "001", "Justification should not be empty!");
        boolean otherShift = "other_shift".equals(r.p("shift_status"));
        if (otherShift && !r.has("shift_justification")) return Resp.error(422, "002", "Justification other shift should not be empty!");
        String side = type == 0 ? "in" : "out";
        if (type == 0) {
            if (open != null) return Resp.error(422, "You already clocked in at " + Json.s(open, "clock_in"));
            if (last(r.uid(), Json.today()) != null) return Resp.error(422, "You already did clock in and clock out today");
            JsonObject shift = st.find("shifts", otherShift && r.i("shift_id") != null ? r.i("shift_id") : Json.i(u, "shift_id"));
            JsonObject day = shift == null ? null : shiftDay(shift, now.toLocalDate());
            String dateShift = r.has("date_shift") && r.p("date_shift").matches("\\d{4}-\\d{2}-\\d{2}") ? r.p("date_shift") : Json.today();
            JsonObject a = Json.o("user_id", r.uid(), "date", Json.today(), "date_shift", dateShift, "clock_in", time,
                    "timetable", shift == null ? null : Json.s(shift, "name"), "shift_id", shift == null ? null : String.valueOf(Json.i(shift, "id")),
                    "shift_type", otherShift ? "other_shift" : "normal", "shift_justification", r.p("shift_justification"),
                    "absensi_setting_id", Json.i(u, "absensi_setting_id"), "timezone", Json.s(Json.obj(st.db, "company"), "timezone"),
                    "user", st.pub(u), "shift", shift, "has_correction", false, "correction_count", 0);
            if (day != null) {
                long lateMin = Duration.between(LocalTime.parse(Json.s(day, "clock_in")), now.toLocalTime()).toMinutes();
                if (lateMin > 0 && lateMin < 12 * 60) a.addProperty("late", hhmm(lateMin));
            }
            fill(r, a, side, branch, lat, lng, status);
            st.insert("attendances", a);
            return Resp.ok("Clock in success at " + time, a);
        }
        if (open == null) return Resp.error(422, "You have not clocked in yet");
        if (breakStatus(open) == 3) return Resp.error(422, "Stop your break before clocking out");
        open.addProperty("clock_out", time);
        open.addProperty("date_out", Json.today());
        LocalDateTime in = LocalDateTime.parse(Json.s(open, "date") + "T" + Json.s(open, "clock_in"));
        long mins = Duration.between(in, now).toMinutes();
        if (Json.s(open, "break_duration") != null) {
            String[] b = Json.s(open, "break_duration").split(":");
            mins -= Long.parseLong(b[0]) * 60 + Long.parseLong(b[1]);
        }
        open.addProperty("work_time", hhmm(Math.max(0, mins)));
        open.addProperty("work_hours", Math.max(0, mins) / 60.0);
        JsonObject shift = Json.obj(open, "shift");
        JsonObject day = shift == null ? null : shiftDay(shift, LocalDate.parse(Json.s(open, "date")));
        if (day != null && LocalDate.parse(Json.s(open, "date")).equals(now.toLocalDate())) {
            long earlyMin = Duration.between(now.toLocalTime(), LocalTime.parse(Json.s(day, "clock_out"))).toMinutes();
            if (earlyMin > 0 && LocalTime.parse(Json.s(day, "clock_out")).isAfter(LocalTime.parse(Json.s(day, "clock_in")))) open.addProperty("early", hhmm(earlyMin));
        }
        fill(r, open, side, branch, lat, lng, status);
        open.addProperty("updated_at", Json.now());
        return Resp.ok("Clock out success at " + time, open);
    }

    private void fill(Req r, JsonObject a, String side, JsonObject branch, double lat, double lng, String status) {
        String sfx = side.equals("in") ? "" : "_out";
        a.addProperty("lat" + sfx, String.valueOf(lat));
        a.addProperty("long" + sfx, String.valueOf(lng));
        a.addProperty("pic" + sfx, st.storeFile(r.file("foto")));
        a.addProperty("attendance_type_" + side, status);
        a.addProperty("justification_" + side, r.p("justification"));
        a.addProperty("location_name_" + side, r.p("address"));
        if (branch != null) {
            a.addProperty("cabang_" + side, Json.s(branch, "name"));
            a.addProperty("lat_office_" + side, Json.s(branch, "latitude"));
            a.addProperty("long_office_" + side, Json.s(branch, "longitude"));
            a.addProperty("radius_office_" + side, Json.i(branch, "radius"));
        }
    }

    static boolean inRange(String date, String from, String to) {
        if (date == null) return false;
        return (from == null || from.isEmpty() || date.compareTo(from) >= 0) && (to == null || to.isEmpty() || date.compareTo(to) <= 0);
    }

    static JsonObject page(Req r, List<JsonObject> items, String key) {
        items.sort((a, b) -> (Json.s(b, "date") + Json.i(b, "id")).compareTo(Json.s(a, "date") + Json.i(a, "id")));
        int limit = r.limit(), pg = r.page(), total = items.size();
        return Json.o("current_page", pg, "total_page", Math.max(1, (total + limit - 1) / limit), "total_data", total,
                key, Json.arr(items.subList(Math.min(total, (pg - 1) * limit), Math.min(total, pg * limit))));
    }

    private Resp dashboard(Req r, String from, String to, String type) {
        List<JsonObject> users = new ArrayList<>();
        for (JsonObject u : Json.list(st.coll("users"))) {
            if (r.i("position_id") != null && !r.i("position_id").equals(Json.i(u, "position_id"))) continue;
            if (r.i("division_id") != null && !r.i("division_id").equals(Json.i(u, "division_id"))) continue;
            if (r.i("branch_id") != null && !r.i("branch_id").equals(Json.i(u, "cabang_id"))) continue;
            if (r.has("name") && !Json.s(u, "name").toLowerCase().contains(r.p("name").toLowerCase())) continue;
            users.add(u);
        }
        List<JsonObject> rows = new ArrayList<>();
        int present = 0, late = 0, early = 0, absent = 0;
        for (JsonObject u : users) {
            boolean any = false;
            for (JsonObject a : Json.list(st.coll("attendances"))) {
                if (!Json.i(a, "user_id").equals(Json.i(u, "id")) || !inRange(Json.s(a, "date"), from, to)) continue;
                if (!"absent".equals(type)) rows.add(a);
                any = true;
                present++;
                if (Json.s(a, "late") != null) late++;
                if (Json.s(a, "early") != null) early++;
            }
            if (!any) {
                absent++;
                if ("all".equals(type) || "absent".equals(type)) rows.add(Json.o("user_id", Json.i(u, "id"), "date", to, "user", st.pub(u)));
            }
        }
        JsonObject data = page(r, rows, "attendances");
        data.add("statistic", Json.o("total_employee", users.size(), "total_present", String.valueOf(present), "total_absent", String.valueOf(absent),
                "total_late", String.valueOf(late), "total_early", String.valueOf(early)));
        return Resp.ok(data);
    }
}
