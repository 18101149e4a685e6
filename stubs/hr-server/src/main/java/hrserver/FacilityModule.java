// Stand-in HR/face server for local runs and tests: facility / assets (facility/*, approval-facility/*): own assets, note, accept with photo, reject, return, PIC approval of a return.
package hrserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
public class FacilityModule implements HrServer.Module {
    private Store st;
    private ModKit.MFlow f;

    @Override
    public void register(HrServer s) {
        st = s.store;
        f = new ModKit.MFlow(s, "assets", "assets", "asset", "Asset", "asset", "facilities_return");
        f.queue = (uid, a) -> Integer.valueOf(2).equals(Json.i(a, "status")) && "0".equals(Json.s(a, "status_return")) && isPic(uid, Json.s(a, "asset_pic"));
        f.done = (uid, a) -> String.valueOf(uid).equals(Json.s(Json.obj(a, "hasApproved"), "approval_id"));
        f.deco = (r, v) -> {
            v.add("user", ModKit.who(st, Json.i(v, "user_id")));
            JsonObject master = new JsonObject(), track = new JsonObject();
            for (String k : new String[]{"id", "asset_name", "asset_number", "asset_sn", "asset_type", "asset_pic", "spesification", "purchase_date", "asset_condition", "remark", "status_mobil"})
                master.add(k, Json.get(v, k));
            for (String k : new String[]{"id", "user_id", "status", "receive_note", "receive_attachment", "user_note", "note_return", "asset_condition_return", "status_return", "handover_date"})
                track.add(k, Json.get(v, k));
            v.add("asset", master);
            v.add("latest_tracking", track);
            v.addProperty("exit_clearance", inExit(Json.i(v, "id")));
        };
        s.api("GET", "facility", r -> {
            Set<Integer> want = Flow.statuses(r.p("status"));
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject a : Json.list(st.coll(f.coll)))
                if (Integer.valueOf(r.uid()).equals(Json.i(a, "user_id")) && (want.isEmpty() || want.contains(Json.i(a, "status")))) mine.add(a);
            JsonObject page = f.page(r, mine);
            page.addProperty("exit_clearance", activeExit(r.uid()));
            page.add("term_agreement", st.param("asset_term_agreement"));
            return page;
        });
        s.api("GET", "facility/{id}", r -> Json.o("asset", f.view(r, mine(r, r.i("id"))), "term_agreement", st.param("asset_term_agreement"), "exit_clearance", activeExit(r.uid())));
        s.api("PUT", "facility/user-note", r -> {
            JsonObject a = mine(r, r.i("id"));
            a.addProperty("user_note", r.need("user_note"));
            a.addProperty("updated_at", Json.now());
            return Resp.msg("Note saved");
        });
        s.api("PUT", "facility/reject", r -> {
            JsonObject a = waiting(mine(r, r.i("id")));
            a.addProperty("status", 3);
            a.addProperty("updated_at", Json.now());
            pics(a, "Asset rejected", Json.s(Json.obj(f.view(r, a), "user"), "name") + " rejected " + Json.s(a, "asset_name"), "facilities_return_reject");
            return Resp.msg("Asset rejected");
        });
        s.api("POST", "facility/confirm", r -> {
            JsonObject a = waiting(mine(r, r.i("id")));
            a.addProperty("status", 1);
            a.addProperty("receive_note", r.p("receive_note"));
            String photo = ModKit.name(r, "receive_attachment");
            if (photo != null) a.addProperty("receive_attachment", photo);
            a.addProperty("handover_date", Json.now());
            a.addProperty("updated_at", Json.now());
            pics(a, "Asset accepted", Json.s(ModKit.who(st, r.uid()), "name") + " accepted " + Json.s(a, "asset_name"), "facilities_term_agreement_pic");
            return Resp.msg("Asset accepted");
        });
        s.api("POST", "facility/return", r -> {
            JsonObject a = mine(r, r.i("id"));
            if (!Integer.valueOf(1).equals(Json.i(a, "status"))) return Resp.error(422, "Only an accepted asset can be returned");
            String cond = r.need("asset_condition_return");
            a.addProperty("status", 2);
            a.addProperty("status_return", "0");
            a.addProperty("note_return", r.p("note_return"));
            a.addProperty("asset_condition_return", cond);
            a.addProperty("date_return", Json.now());
            a.remove("hasApproved");
            a.addProperty("updated_at", Json.now());
            pics(a, "Asset return", Json.s(ModKit.who(st, r.uid()), "name") + " wants to return " + Json.s(a, "asset_name"), "facilities_return");
            return Resp.msg("Return requested");
        });
        s.api("GET", "approval-facility", f::approvals);
        s.api("GET", "approval-facility/detail/{id}", r -> Json.o("asset_tracking", f.view(r, f.get(r))));
        s.api("POST", "approval-facility/proses", r -> {
            JsonObject a = f.rec(r.i("asset_tracking_id"));
            if (!f.queue.test(r.uid(), a)) return Resp.error(403, "This return is not waiting for your approval");
            Integer check = r.i("approval_check");
            if (check == null || (check != 1 && check != 2)) return Resp.error(422, "approval_check must be 1 (approve) or 2 (reject)");
            boolean ok = check == 1;
            a.add("hasApproved", Json.o("id", f.seq(), "approval_id", String.valueOf(r.uid()), "approval_name", Json.s(r.user(), "name"), "position", Json.s(r.user(), "position"),
                    "is_approved", ok ? 1 : 0, "note", r.p("note"), "date_approved", Json.now(), "created_at", Json.now(), "updated_at", Json.now()));
            a.addProperty("status_return", ok ? "1" : "2");
            a.addProperty("status", ok ? 3 : 1);
            if (ok && r.has("asset_condition_return")) a.addProperty("asset_condition", r.p("asset_condition_return"));
            a.addProperty("updated_at", Json.now());
            st.notify(Json.i(a, "user_id"), ok ? "Asset return approved" : "Asset return rejected", Json.s(a, "asset_name") + (ok ? " was returned" : " return was rejected"),
                    ok ? "facilities_return_approv" : "facilities_return_reject", Json.i(a, "id"));
            return Resp.msg(ok ? "Return approved" : "Return rejected");
        });
    }

    private JsonObject mine(Req r, Integer id) {
        return f.own(r, id);
    }

    private JsonObject waiting(JsonObject a) {
        if (!Integer.valueOf(0).equals(Json.i(a, "status"))) throw Resp.fail(422, "This asset is not waiting for acceptance");
        return a;
    }

    static boolean isPic(Store st, int uid, String pic) {
        JsonElement ids = st.param("asset_pics") == null || pic == null ? null : Json.get(st.param("asset_pics").getAsJsonObject(), pic);
        if (ids != null && ids.isJsonArray()) for (JsonElement e : ids.getAsJsonArray()) if (e.getAsInt() == uid) return true;
        return false;
    }

    private boolean isPic(int uid, String pic) {
        return isPic(st, uid, pic);
    }

    private void pics(JsonObject a, String title, String body, String type) {
        notifyPics(st, Json.s(a, "asset_pic"), title, body, type, Json.i(a, "id"));
    }

    static void notifyPics(Store st, String pic, String title, String body, String type, Integer id) {
        JsonElement ids = st.param("asset_pics") == null || pic == null ? null : Json.get(st.param("asset_pics").getAsJsonObject(), pic);
        if (ids != null && ids.isJsonArray()) for (JsonElement e : ids.getAsJsonArray()) st.notify(e.getAsInt(), title, body, type, id);
    }

    private boolean activeExit(int uid) {
        for (JsonObject x : Json.list(st.coll("exit_interviews")))
            if (Integer.valueOf(uid).equals(Json.i(x, "user_id")) && Json.i(x, "status") != 3 && Integer.valueOf(0).equals(Json.i(x, "status_clearance"))) return true;
        return false;
    }

    private boolean inExit(Integer assetId) {
        for (JsonObject x : Json.list(st.coll("exit_interviews")))
            if (Json.i(x, "status") != 3 && Integer.valueOf(0).equals(Json.i(x, "status_clearance")))
                for (JsonObject ea : Json.list(Json.get(x, "exit_assets"))) if (String.valueOf(assetId).equals(Json.s(ea, "asset_id"))) return true;
        return false;
    }
}
