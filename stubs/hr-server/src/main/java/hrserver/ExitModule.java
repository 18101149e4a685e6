// Stand-in HR/face server for local runs and tests: exit interview and exit clearance (exit-interview/*, exit-clearance/*).
package hrserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
public class ExitModule implements HrServer.Module {
    static final String[] CONDITIONS = {"Good", "Malfunction", "Lost"};
    private Store st;
    private ModKit.MFlow f;

    @Override
    public void register(HrServer s) {
        st = s.store;
        f = new ModKit.MFlow(s, "exit_interviews", "exit_interviews", "exit_interview", "Exit interview", "exit_interview", "exit_interview_approval");
        f.history("history_approval", "exit_interview_id");
        f.deco = (r, v) -> {
            for (JsonObject ea : Json.list(Json.get(v, "exit_assets"))) ea.add("asset", st.find("assets", Json.i(ea, "asset_id")) == null ? null : st.find("assets", Json.i(ea, "asset_id")).deepCopy());
        };
        s.api("GET", "exit-interview/params", r -> {
            int uid = r.has("user_id") ? r.i("user_id") : r.uid();
            JsonArray assets = new JsonArray(), pics = new JsonArray();
            int pending = 0;
            for (JsonObject a : Json.list(st.coll("assets")))
                if (Integer.valueOf(uid).equals(Json.i(a, "user_id"))) {
                    if (Json.i(a, "status") == 1) assets.add(a.deepCopy());
                    if (Json.i(a, "status") == 0 || Json.i(a, "status") == 2) pending++;
                }
            JsonObject map = st.param("asset_pics") == null ? new JsonObject() : st.param("asset_pics").getAsJsonObject();
            for (String pic : map.keySet()) if (FacilityModule.isPic(st, r.uid(), pic)) pics.add(pic);
            return Json.o("exit_reasons", ModKit.seedList(st, "exit_reasons"), "grace_period", st.param("exit_grace_period"), "asset_conditions", Json.a((Object[]) CONDITIONS),
                    "assets", assets, "asset_pending", pending, "pic", pics);
        });
        f.routes("exit-interview");
        s.api("POST", "exit-interview", this::add);
        s.api("POST", "exit-interview/approve", r -> {
            JsonObject b = r.body(), ap = Json.obj(b, "approval"), x = f.rec(Json.i(Json.obj(b, "exit"), "id"));
            boolean ok = ModKit.decision(ap) == 1;
            f.decide(r, x, ok, Json.s(ap, "note"));
            return Resp.msg(ok ? "Exit interview approved" : "Exit interview rejected");
        });
        s.api("GET", "exit-clearance/approval", r -> {
            boolean history = "history".equalsIgnoreCase(r.p("status"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject x : Json.list(st.coll(f.coll))) {
                boolean mine = false;
                for (JsonObject ea : Json.list(Json.get(x, "exit_assets")))
                    mine |= history ? String.valueOf(r.uid()).equals(Json.s(ea, "approval_id"))
                            : Integer.valueOf(0).equals(Json.i(x, "status_clearance")) && Json.get(ea, "approval_check") == null && FacilityModule.isPic(st, r.uid(), pic(ea));
                if (mine) out.add(x);
            }
            return f.page(r, out);
        });
        s.api("POST", "exit-clearance/approve", r -> {
            JsonObject b = r.body(), x = f.rec(Json.i(Json.obj(b, "exit"), "id"));
            boolean ok = ModKit.decision(Json.obj(b, "approval")) == 1;
            if (!Integer.valueOf(0).equals(Json.i(x, "status_clearance"))) return Resp.error(422, "This exit clearance is already done");
            int done = 0;
            for (JsonObject row : Json.list(Json.get(b, "assets"))) {
                JsonObject ea = ModKit.byId(Json.get(x, "exit_assets"), Json.s(row, "id"));
                if (ea == null || !FacilityModule.isPic(st, r.uid(), pic(ea)) || Json.get(ea, "approval_check") != null) continue;
                if (ok && !Integer.valueOf(1).equals(Json.i(row, "approval_check"))) return Resp.error(422, "Check every asset before approving");
                ea.addProperty("approval_check", ok ? 1 : 2);
                ea.addProperty("approval_check_form", ok ? 1 : 2);
                ea.addProperty("catatan", Json.s(row, "catatan"));
                if (Json.s(row, "asset_condition") != null) ea.addProperty("asset_condition", Json.s(row, "asset_condition"));
                ea.addProperty("approval_id", r.uid());
                ea.addProperty("approval_name", Json.s(r.user(), "name"));
                ea.addProperty("date_approved", Json.now());
                done++;
            }
            if (done == 0) return Resp.error(403, "No asset of this exit clearance is waiting for you");
            settle(x);
            return Resp.msg(ok ? "Exit clearance approved" : "Exit clearance rejected");
        });
    }

    private String pic(JsonObject ea) {
        JsonObject a = st.find("assets", Json.i(ea, "asset_id"));
        return Json.s(a, "asset_pic");
    }

    private Object add(Req r) {
        for (JsonObject x : Json.list(st.coll(f.coll)))
            if (Integer.valueOf(r.uid()).equals(Json.i(x, "user_id")) && Json.i(x, "status") != 3) return Resp.error(422, "You already have an exit interview");
        JsonObject x = new JsonObject();
        for (String k : new String[]{"resign_date", "last_work_date"}) x.addProperty(k, r.need(k));
        JsonObject reason = ModKit.byId(ModKit.seedList(st, "exit_reasons"), r.need("exit_interview_reason"));
        if (reason == null) return Resp.error(422, "Unknown exit reason");
        int grace = st.param("exit_grace_period") == null ? 0 : st.param("exit_grace_period").getAsInt();
        if (r.p("last_work_date").compareTo(java.time.LocalDate.parse(r.p("resign_date")).plusDays(grace).toString()) > 0)
            return Resp.error(422, "The last work date cannot be more than " + grace + " days after the resign date");
        for (String k : new String[]{"other_reason", "tujuan_perusahaan_baru", "jenis_bidang_usaha", "hal_berkesan", "hal_tidak_berkesan", "masukan"}) if (r.has(k)) x.addProperty(k, r.p(k));
        x.addProperty("exit_interview_reason", Json.i(reason, "id"));
        x.add("reason", reason);
        x.addProperty("file_attachment", ModKit.file(r, "file_attachment"));
        JsonArray items = new JsonArray();
        List<JsonObject> rows = Json.list(Json.get(r.tree(), "assets"));
        for (JsonObject a : Json.list(st.coll("assets"))) {
            if (!Integer.valueOf(r.uid()).equals(Json.i(a, "user_id"))) continue;
            if (Json.i(a, "status") == 0 || Json.i(a, "status") == 2) return Resp.error(422, "You have unprocessed assets. Please reject or accept assets first");
            if (Json.i(a, "status") != 1) continue;
            JsonObject row = ModKit.byId(Json.arr(rows), Json.s(a, "id"));
            if (row == null || Json.s(row, "asset_condition") == null) return Resp.error(422, "Fill in the condition of " + Json.s(a, "asset_name"));
            items.add(Json.o("id", f.seq(), "asset_id", Json.s(a, "id"), "asset_condition", Json.s(row, "asset_condition"), "catatan_user", Json.s(row, "catatan_user"),
                    "employee_check", 1, "approval_check", null, "created_at", Json.now(), "updated_at", Json.now()));
        }
        x.add("exit_assets", items);
        x.addProperty("status_clearance", items.size() == 0 ? 1 : 0);
        f.create(r, x);
        for (JsonObject ea : Json.list(items)) {
            ea.addProperty("exit_interview_id", Json.s(x, "id"));
            JsonObject a = st.find("assets", Json.i(ea, "asset_id"));
            FacilityModule.notifyPics(st, Json.s(a, "asset_pic"), "Exit clearance", Json.s(r.user(), "name") + " returns " + Json.s(a, "asset_name"), "exit_clearance_approval", Json.i(x, "id"));
        }
        return Resp.msg("Exit interview submitted");
    }

    private void settle(JsonObject x) {
        boolean rejected = false, all = true;
        for (JsonObject ea : Json.list(Json.get(x, "exit_assets"))) {
            rejected |= Integer.valueOf(2).equals(Json.i(ea, "approval_check"));
            all &= Integer.valueOf(1).equals(Json.i(ea, "approval_check"));
        }
        if (!rejected && !all) return;
        x.addProperty("status_clearance", rejected ? 2 : 1);
        x.addProperty("updated_at", Json.now());
        if (all) for (JsonObject ea : Json.list(Json.get(x, "exit_assets"))) {
            JsonObject a = st.find("assets", Json.i(ea, "asset_id"));
            if (a == null) continue;
            a.addProperty("status", 3);
            a.addProperty("status_return", "1");
            a.addProperty("asset_condition_return", Json.s(ea, "asset_condition"));
            a.addProperty("date_return", Json.now());
        }
        f.tell(x, rejected ? "Exit clearance rejected" : "Exit clearance approved", rejected ? "An asset of your exit clearance was rejected" : "All your assets are cleared", "exit_clearance");
    }
}
