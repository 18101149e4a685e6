// Stand-in HR/face server for local runs and tests: timesheet (timesheet/*): periods and weeks, info, categories, weekly entries submit/draft, detail, per-entry approval.
package hrserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
public class TimesheetModule implements HrServer.Module {
    private Store st;
    private ModKit.MFlow f;

    @Override
    public void register(HrServer s) {
        st = s.store;
        f = new ModKit.MFlow(s, "timesheets", "timesheets", "timesheet", "Timesheet", "timesheet", "timesheet_approval");
        f.history("history_approval", "timesheet_id");
        f.deco = (r, v) -> {
            boolean owner = Json.i(v, "user_id") == r.uid(), approver = f.waitsFor(f.get(Json.i(v, "id")), r.uid());
            for (JsonObject t : Json.list(Json.get(v, "transactions"))) {
                int ts = Json.i(t, "status");
                t.addProperty("is_editable", owner && (ts == 3 || ts == 4));
                t.addProperty("is_approvable", approver && ts == 1);
            }
        };
        s.api("GET", "timesheet/list-weeks", r -> {
            JsonArray dates = new JsonArray(), weeks = new JsonArray();
            List<LocalDate[]> all = weeks(year(r), month(r));
            for (int i = 0; i < all.size(); i++) {
                weeks.add(String.valueOf(i + 1));
                dates.add(label(all.get(i)[0]) + " - " + label(all.get(i)[1]));
            }
            return Json.o("date", dates, "week", weeks);
        });
        s.api("GET", "timesheet/info", r -> params(current()));
        s.api("GET", "timesheet/params", r -> {
            if (!"create".equalsIgnoreCase(r.p("type"))) return params(current());
            List<LocalDate[]> all = weeks(year(r), month(r));
            Integer w = r.i("week");
            if (w == null || w < 1 || w > all.size()) return Resp.error(422, "Choose a week of the month");
            return params(all.get(w - 1));
        });
        f.routes("timesheet");
        s.api("POST", "timesheet", this::save);
        s.api("POST", "timesheet/approve", r -> {
            JsonObject t = f.rec(r.i("id"));
            if (!f.waitsFor(t, r.uid())) return Resp.error(403, "This timesheet is not waiting for your approval");
            for (JsonObject row : Json.list(Json.get(r.tree(), "transactions"))) {
                JsonObject item = ModKit.byId(Json.get(t, "transactions"), Json.s(row, "id"));
                if (item == null || Json.i(item, "status") != 1) continue;
                Integer ok = Json.i(row, "is_approved");
                if (ok == null) return Resp.error(422, "is_approved is required for every entry");
                item.addProperty("status", ok == 1 ? 2 : 3);
                item.addProperty("approval_id", String.valueOf(r.uid()));
                item.addProperty("approval_name", Json.s(r.user(), "name"));
                item.addProperty("approval_note", Json.s(row, "note"));
                item.addProperty("date_approved", Json.now());
            }
            boolean open = false, rejected = false;
            for (JsonObject item : Json.list(Json.get(t, "transactions"))) {
                open |= Json.i(item, "status") == 1;
                rejected |= Json.i(item, "status") == 3;
            }
            if (!open) f.decide(r, t, !rejected, rejected ? "Some entries were rejected" : null);
            return Resp.msg(open ? "Timesheet entries saved" : rejected ? "Timesheet rejected" : "Timesheet approved");
        });
    }

    private int year(Req r) {
        Integer y = r.i("year");
        return y == null ? LocalDate.now().getYear() : y;
    }

    private int month(Req r) {
        Integer m = r.i("month");
        if (m == null || m < 1 || m > 12) throw Resp.fail(422, "month must be 1-12");
        return m;
    }

    static List<LocalDate[]> weeks(int year, int month) {
        List<LocalDate[]> out = new ArrayList<>();
        LocalDate d = LocalDate.of(year, month, 1), last = d.withDayOfMonth(d.lengthOfMonth());
        while (!d.isAfter(last)) {
            LocalDate end = d.plusDays(DayOfWeek.SUNDAY.getValue() - d.getDayOfWeek().getValue());
            if (end.isAfter(last)) end = last;
            out.add(new LocalDate[]{d, end});
            d = end.plusDays(1);
        }
        return out;
    }

    private LocalDate[] current() {
        LocalDate now = LocalDate.now();
        for (LocalDate[] w : weeks(now.getYear(), now.getMonthValue())) if (!now.isBefore(w[0]) && !now.isAfter(w[1])) return w;
        return new LocalDate[]{now, now};
    }

    private static String label(LocalDate d) {
        return d.getDayOfMonth() + " " + d.getMonth().getDisplayName(TextStyle.SHORT, Locale.ENGLISH);
    }

    private JsonObject params(LocalDate[] w) {
        JsonObject root = st.db.getAsJsonObject("params");
        return Json.o("categories", ModKit.seedList(st, "timesheet_categories"), "options", ModKit.seedList(st, "timesheet_options"),
                "setting_planning", Json.b(root, "timesheet_setting_planning"), "start_date", w[0].toString(), "end_date", w[1].toString());
    }

    private Object save(Req r) {
        Integer status = r.i("status");
        if (status == null) status = 1;
        if (status != 1 && status != 4) return Resp.error(422, "status must be 1 (submit) or 4 (draft)");
        String from = r.need("start_date"), to = r.need("end_date");
        JsonObject t = r.has("id") ? f.own(r, r.i("id")) : null;
        for (JsonObject o : Json.list(st.coll(f.coll)))
            if (t == null && Json.i(o, "user_id") == r.uid() && from.equals(Json.s(o, "start_date"))) t = o;
        if (t != null && Json.i(t, "status") != 4 && Json.i(t, "status") != 3) return Resp.error(422, "A timesheet for this week has already been submitted");
        JsonArray items = new JsonArray();
        List<JsonObject> rows = Json.list(Json.get(r.tree(), "transactions"));
        if (status == 1 && rows.isEmpty()) return Resp.error(422, "Add at least one activity");
        for (int i = 0; i < rows.size(); i++) {
            JsonObject row = rows.get(i), old = t == null ? null : ModKit.byId(Json.get(t, "transactions"), Json.s(row, "id"));
            String date = Json.s(row, "date"), start = Json.s(row, "start_time"), end = Json.s(row, "end_time");
            if (date == null || date.compareTo(from) < 0 || date.compareTo(to) > 0) return Resp.error(422, "Activity " + (i + 1) + ": the date is outside the week");
            if (start == null || end == null || start.compareTo(end) >= 0) return Resp.error(422, "Activity " + (i + 1) + ": the end time must be after the start time");
            JsonObject cat = ModKit.byId(ModKit.seedList(st, "timesheet_categories"), Json.s(row, "timesheet_category_id"));
            JsonObject act = cat == null ? null : ModKit.byId(Json.get(cat, "timesheet_activities"), Json.s(row, "timesheet_activity_id"));
            if (status == 1 && cat == null) return Resp.error(422, "Activity " + (i + 1) + ": choose a category");
            long min = java.time.Duration.between(LocalTime.parse(start.substring(0, 5)), LocalTime.parse(end.substring(0, 5))).toMinutes();
            boolean keep = old != null && Json.i(old, "status") == 2;
            items.add(keep ? old : Json.o("id", f.seq(), "date", date, "start_time", start, "end_time", end, "total_time", String.format("%02d:%02d", min / 60, min % 60),
                    "duration", String.valueOf(min), "description", Json.s(row, "description"), "timesheet_category_id", Json.i(cat, "id"), "timesheet_category_name", Json.s(cat, "name"),
                    "timesheet_activity_id", Json.i(act, "id"), "timesheet_activity_name", act != null ? Json.s(act, "name") : Json.s(row, "timesheet_activity_name"),
                    "status", status, "options", new JsonArray(), "created_at", Json.now(), "updated_at", Json.now()));
        }
        if (t == null) {
            t = Json.o("start_date", from, "end_date", to, "status", status, "transactions", items, "plans", new JsonArray());
            f.create(r, t);
        } else {
            t.add("transactions", items);
            t.addProperty("status", status);
            t.addProperty("updated_at", Json.now());
            if (status == 1) f.startChain(t);
        }
        return Resp.msg(status == 1 ? "Timesheet submitted" : "Timesheet saved as draft");
    }
}
