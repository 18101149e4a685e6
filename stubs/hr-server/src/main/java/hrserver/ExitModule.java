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
            for (JsonObject ea : J.list(J.get(v, "exit_assets"))) ea.add("asset", st.find("assets", J.i(ea, "asset_id")) == null ? null : st.find("assets", J.i(ea, "asset_id")).deepCopy());
        };
        s.api("GET", "exit-interview/params", r -> {
            int uid = r.has("user_id") ? r.i("user_id") : r.uid();
            JsonArray assets = new JsonArray(), pics = new JsonArray();
            int pending = 0;
            for (JsonObject a : J.list(st.coll("assets")))
                if (Integer.valueOf(uid).equals(J.i(a, "user_id"))) {
                    if (J.i(a, "status") == 1) assets.add(a.deepCopy());
                    if (J.i(a, "status") == 0 || J.i(a, "status") == 2) pending++;
                }
            JsonObject map = st.param("asset_pics") == null ? new JsonObject() : st.param("asset_pics").getAsJsonObject();
            for (String pic : map.keySet()) if (FacilityModule.isPic(st, r.uid(), pic)) pics.add(pic);
            return J.o("exit_reasons", ModKit.seedList(st, "exit_reasons"), "grace_period", st.param("exit_grace_period"), "asset_conditions", J.a((Object[]) CONDITIONS),
                    "assets", assets, "asset_pending", pending, "pic", pics);
        });
        f.routes("exit-interview");
        s.api("POST", "exit-interview", this::add);
        s.api("POST", "exit-interview/approve", r -> {
            JsonObject b = r.body(), ap = J.obj(b, "approval"), x = f.rec(J.i(J.obj(b, "exit"), "id"));
            boolean ok = ModKit.decision(ap) == 1;
            f.decide(r, x, ok, J.s(ap, "note"));
            return Resp.msg(ok ? "Exit interview approved" : "Exit interview rejected");
        });
        s.api("GET", "exit-clearance/approval", r -> {
            boolean history = "history".equalsIgnoreCase(r.p("status"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject x : J.list(st.coll(f.coll))) {
                boolean mine = false;
                for (JsonObject ea : J.list(J.get(x, "exit_assets")))
                    mine |= history ? String.valueOf(r.uid()).equals(J.s(ea, "approval_id"))
                            : Integer.valueOf(0).equals(J.i(x, "status_clearance")) && J.get(ea, "approval_check") == null && FacilityModule.isPic(st, r.uid(), pic(ea));
                if (mine) out.add(x);
            }
            return f.page(r, out);
        });
        s.api("POST", "exit-clearance/approve", r -> {
            JsonObject b = r.body(), x = f.rec(J.i(J.obj(b, "exit"), "id"));
            boolean ok = ModKit.decision(J.obj(b, "approval")) == 1;
            if (!Integer.valueOf(0).equals(J.i(x, "status_clearance"))) return Resp.error(422, "This exit clearance is already done");
            int done = 0;
            for (JsonObject row : J.list(J.get(b, "assets"))) {
                JsonObject ea = ModKit.byId(J.get(x, "exit_assets"), J.s(row, "id"));
                if (ea == null || !FacilityModule.isPic(st, r.uid(), pic(ea)) || J.get(ea, "approval_check") != null) continue;
                if (ok && !Integer.valueOf(1).equals(J.i(row, "approval_check"))) return Resp.error(422, "Check every asset before approving");
                ea.addProperty("approval_check", ok ? 1 : 2);
                ea.addProperty("approval_check_form", ok ? 1 : 2);
                ea.addProperty("catatan", J.s(row, "catatan"));
                if (J.s(row, "asset_condition") != null) ea.addProperty("asset_condition", J.s(row, "asset_condition"));
                ea.addProperty("approval_id", r.uid());
                ea.addProperty("approval_name", J.s(r.user(), "name"));
                ea.addProperty("date_approved", J.now());
                done++;
            }
            if (done == 0) return Resp.error(403, "No asset of this exit clearance is waiting for you");
            settle(x);
            return Resp.msg(ok ? "Exit clearance approved" : "Exit clearance rejected");
        });
    }

    private String pic(JsonObject ea) {
        JsonObject a = st.find("assets", J.i(ea, "asset_id"));
        return J.s(a, "asset_pic");
    }

    private Object add(Req r) {
        for (JsonObject x : J.list(st.coll(f.coll)))
            if (Integer.valueOf(r.uid()).equals(J.i(x, "user_id")) && J.i(x, "status") != 3) return Resp.error(422, "You already have an exit interview");
        JsonObject x = new JsonObject();
        for (String k : new String[]{"resign_date", "last_work_date"}) x.addProperty(k, r.need(k));
        JsonObject reason = ModKit.byId(ModKit.seedList(st, "exit_reasons"), r.need("exit_interview_reason"));
        if (reason == null) return Resp.error(422, "Unknown exit reason");
        int grace = st.param("exit_grace_period") == null ? 0 : st.param("exit_grace_period").getAsInt();
        if (r.p("last_work_date").compareTo(java.time.LocalDate.parse(r.p("resign_date")).plusDays(grace).toString()) > 0)
            return Resp.error(422, "The last work date cannot be more than " + grace + " days after the resign date");
        for (String k : new String[]{"other_reason", "tujuan_perusahaan_baru", "jenis_bidang_usaha", "hal_berkesan", "hal_tidak_berkesan", "masukan"}) if (r.has(k)) x.addProperty(k, r.p(k));
        x.addProperty("exit_interview_reason", J.i(reason, "id"));
        x.add("reason", reason);
        x.addProperty("file_attachment", ModKit.file(r, "file_attachment"));
        JsonArray items = new JsonArray();
        List<JsonObject> rows = J.list(J.get(r.tree(), "assets"));
        for (JsonObject a : J.list(st.coll("assets"))) {
            if (!Integer.valueOf(r.uid()).equals(J.i(a, "user_id"))) continue;
            if (J.i(a, "status") == 0 || J.i(a, "status") == 2) return Resp.error(422, "You have unprocessed assets. Please reject or accept assets first");
            if (J.i(a, "status") != 1) continue;
            JsonObject row = ModKit.byId(J.arr(rows), J.s(a, "id"));
            if (row == null || J.s(row, "asset_condition") == null) return Resp.error(422, "Fill in the condition of " + J.s(a, "asset_name"));
            items.add(J.o("id", f.seq(), "asset_id", J.s(a, "id"), "asset_condition", J.s(row, "asset_condition"), "catatan_user", J.s(row, "catatan_user"),
                    "employee_check", 1, "approval_check", null, "created_at", J.now(), "updated_at", J.now()));
        }
        x.add("exit_assets", items);
        x.addProperty("status_clearance", items.size() == 0 ? 1 : 0);
        f.create(r, x);
        for (JsonObject ea : J.list(items)) {
            ea.addProperty("exit_interview_id", J.s(x, "id"));
            JsonObject a = st.find("assets", J.i(ea, "asset_id"));
            FacilityModule.notifyPics(st, J.s(a, "asset_pic"), "Exit clearance", J.s(r.user(), "name") + " returns " + J.s(a, "asset_name"), "exit_clearance_approval", J.i(x, "id"));
        }
        return Resp.msg("Exit interview submitted");
    }

    private void settle(JsonObject x) {
        boolean rejected = false, all = true;
        for (JsonObject ea : J.list(J.get(x, "exit_assets"))) {
            rejected |= Integer.valueOf(2).equals(J.i(ea, "approval_check"));
            all &= Integer.valueOf(1).equals(J.i(ea, "approval_check"));
        }
        if (!rejected && !all) return;
        x.addProperty("status_clearance", rejected ? 2 : 1);
        x.addProperty("updated_at", J.now());
        if (all) for (JsonObject ea : J.list(J.get(x, "exit_assets"))) {
            JsonObject a = st.find("assets", J.i(ea, "asset_id"));
            if (a == null) continue;
            a.addProperty("status", 3);
            a.addProperty("status_return", "1");
            a.addProperty("asset_condition_return", J.s(ea, "asset_condition"));
            a.addProperty("date_return", J.now());
        }
        f.tell(x, rejected ? "Exit clearance rejected" : "Exit clearance approved", rejected ? "An asset of your exit clearance was rejected" : "All your assets are cleared", "exit_clearance");
    }
}
