// Stand-in HR/face server for local runs and tests: the common request/approval pattern shared by the request modules.
package hrserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Predicate;

/*
 * Flow: one kind of request stored in store.coll(coll). Status words (app-wide): 1 waiting, 2 approved, 3 rejected, 4 cancelled/draft (per module).
 *   Flow f = new Flow(s, "leaves", "employee_leaves", "employee_leave", "Leave", "leave", "leave_approval")
 *              .history("history_approval", "cuti_karyawan_id");     // approval entries key + back-reference field
 *   f.statusKey = "status_claim"; f.sfx = "_claim";  // a second Flow on the same collection runs a claim chain on the same entries
 *                        using is_approved_claim / note_claim / date_approved_claim / approval_id_claim / approval_name_claim
 *   f.routes("leave")   registers GET leave (own list: ?status=[1,2] filter, ?page), GET leave/approval (?status=ongoing|history), GET leave/{id}
 *   f.create(r, rec)    stores rec with user_id, user, status 1, approval entries for the requester's approver chain; notifies the first approver
 *   f.startChain(rec)   adds a new round of approval entries (e.g. resubmit/withdrawal; with sfx: fills the _claim fields of the entries)
 *   f.get(r) / f.get(id) the record or 404
 *   f.decide(r, rec, approve, note)  the caller's pending entry gets is_approved 1/0 (403 if the caller is not the current approver);
 *                        last approval -> status 2, a rejection -> status 3; notifies requester / next approver; returns rec
 *   f.decide(r, rec, approve, note, okStatus, noStatus)  same with other final status words (e.g. withdrawal 7/8)
 *   f.setStatus(rec, st, title, body)  changes status and notifies the requester
 *   f.list(r) / f.approvals(r) / f.detail(r)  the three GET answers (paged {current_page,total_page,total_data,<listKey>:[...]}, or {<itemKey>:rec})
 *   f.page(r, items) paging helper; f.view(r, rec) the copy sent to the caller (is_approvable computed for the caller)
 *   f.pending: which records count as waiting for approval (default statusKey == 1)
 *   f.approvers: requester -> approver chain (default store.approvers(requester), e.g. u -> store.usersWithRole("finance"))
 *   Approval entry: {id, approval_id (user id as string), <histIdKey>: rec id, structure_organization_custom_id, is_approved (null/1/0),
 *                    note, date_approved, position, approval_name, level, is_approvable, created_at, updated_at}
 */
public class Flow {
    public final HrServer s;
    public final Store st;
    public final String coll, listKey, itemKey, label, type, approvalType;
    public String histKey = "history_approval", histIdKey = "request_id", statusKey = "status", sfx = "";
    public Predicate<JsonObject> pending = rec -> Integer.valueOf(1).equals(Json.i(rec, statusKey));
    public Function<JsonObject, List<JsonObject>> approvers;

    public Flow(HrServer s, String coll, String listKey, String itemKey, String label, String type, String approvalType) {
        this.s = s;
        this.st = s.store;
        this.coll = coll;
        this.listKey = listKey;
        this.itemKey = itemKey;
        this.label = label;
        this.type = type;
        this.approvalType = approvalType;
    }

    public Flow history(String histKey, String histIdKey) {
        this.histKey = histKey;
        this.histIdKey = histIdKey;
        return this;
    }

    public Flow routes(String base) {
        s.api("GET", base, this::list);
        s.api("GET", base + "/approval", this::approvals);
        s.api("GET", base + "/{id}", this::detail);
        return this;
    }

    public JsonObject create(Req r, JsonObject rec) {
        JsonObject u = r.user();
        rec.addProperty("user_id", Json.i(u, "id"));
        rec.add("user", st.pub(u));
        if (Json.get(rec, statusKey) == null) rec.addProperty(statusKey, 1);
        st.insert(coll, rec);
        if (pending.test(rec)) startChain(rec);
        return rec;
    }

    public void startChain(JsonObject rec) {
        JsonArray h = Json.get(rec, histKey) != null ? Json.array(rec, histKey) : new JsonArray();
        JsonObject requester = st.user(Json.i(rec, "user_id"));
        List<JsonObject> chain = approvers != null ? approvers.apply(requester) : st.approvers(requester);
        int base = sfx.isEmpty() ? h.size() : 0;
        for (int i = 0; i < chain.size(); i++) {
            JsonObject a = chain.get(i);
            JsonObject e = base + i < h.size() ? h.get(base + i).getAsJsonObject() : null;
            if (e == null) {
                h.add(e = Json.o("id", seq(), "approval_id", String.valueOf(Json.i(a, "id")), histIdKey, Json.i(rec, "id"),
                        "structure_organization_custom_id", Json.i(a, "structure_organization_custom_id"), "position", Json.s(a, "position"),
                        "approval_name", Json.s(a, "name"), "level", i + 1, "created_at", Json.now()));
            }
            e.addProperty("approval_id" + sfx, String.valueOf(Json.i(a, "id")));
            e.addProperty("approval_name" + sfx, Json.s(a, "name"));
            e.add("is_approved" + sfx, null);
            e.add("note" + sfx, null);
            e.add("date_approved" + sfx, null);
            e.addProperty("is_approvable", i == 0);
            e.addProperty("updated_at", Json.now());
        }
        rec.add(histKey, h);
        JsonObject first = current(rec);
        if (first != null)
            st.notify(Integer.parseInt(Json.s(first, "approval_id" + sfx)), label + " approval", Json.s(Json.obj(rec, "user"), "name") + " submitted a " + label.toLowerCase() + " request", approvalType, Json.i(rec, "id"));
        else {
            rec.addProperty(statusKey, 2);
            st.notify(Json.i(rec, "user_id"), label + " approved", "Your " + label.toLowerCase() + " request was approved", type, Json.i(rec, "id"));
        }
    }

    public int seq() {
        JsonObject seqs = Json.obj(st.db, "_seq");
        if (seqs == null) st.db.add("_seq", seqs = new JsonObject());
        int n = (Json.i(seqs, "h") == null ? 1000 : Json.i(seqs, "h")) + 1;
        seqs.addProperty("h", n);
        return n;
    }

    public JsonObject current(JsonObject rec) {
        for (JsonObject e : Json.list(Json.get(rec, histKey)))
            if (Json.get(e, "is_approved" + sfx) == null && Json.get(e, "approval_id" + sfx) != null) return e;
        return null;
    }

    public JsonObject get(Integer id) {
        JsonObject rec = st.find(coll, id);
        if (rec == null) throw Resp.fail(404, label + " not found");
        return rec;
    }

    public JsonObject get(Req r) {
        return get(r.i("id"));
    }

    public JsonObject decide(Req r, JsonObject rec, boolean approve, String note) {
        return decide(r, rec, approve, note, 2, 3);
    }

    public JsonObject decide(Req r, JsonObject rec, boolean approve, String note, int okStatus, int noStatus) {
        JsonObject cur = current(rec);
        if (!pending.test(rec) || cur == null || !String.valueOf(r.uid()).equals(Json.s(cur, "approval_id" + sfx)))
            throw Resp.fail(403, "This " + label.toLowerCase() + " request is not waiting for your approval");
        cur.addProperty("is_approved" + sfx, approve ? 1 : 0);
        cur.addProperty("note" + sfx, note);
        cur.addProperty("date_approved" + sfx, Json.now());
        cur.addProperty("updated_at", Json.now());
        cur.addProperty("is_approvable", false);
        rec.addProperty("updated_at", Json.now());
        JsonObject next = approve ? current(rec) : null;
        if (!approve) setStatus(rec, noStatus, label + " rejected", "Your " + label.toLowerCase() + " request was rejected" + (note == null || note.isEmpty() ? "" : ": " + note));
        else if (next != null) {
            next.addProperty("is_approvable", true);
            st.notify(Integer.parseInt(Json.s(next, "approval_id" + sfx)), label + " approval", Json.s(Json.obj(rec, "user"), "name") + " submitted a " + label.toLowerCase() + " request", approvalType, Json.i(rec, "id"));
        } else setStatus(rec, okStatus, label + " approved", "Your " + label.toLowerCase() + " request was approved");
        return rec;
    }

    public void setStatus(JsonObject rec, int status, String title, String body) {
        rec.addProperty(statusKey, status);
        rec.addProperty("updated_at", Json.now());
        if (title != null) st.notify(Json.i(rec, "user_id"), title, body, type, Json.i(rec, "id"));
    }

    public static Set<Integer> statuses(String param) {
        Set<Integer> out = new HashSet<>();
        if (param == null) return out;
        for (String p : param.replaceAll("[\\[\\]\\s\"]", "").split(","))
            if (p.matches("-?\\d+")) out.add(Integer.parseInt(p));
        return out;
    }

    public Resp list(Req r) {
        Set<Integer> want = statuses(r.p("status"));
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject rec : Json.list(st.coll(coll)))
            if (Integer.valueOf(r.uid()).equals(Json.i(rec, "user_id")) && (want.isEmpty() || want.contains(Json.i(rec, statusKey)))) mine.add(rec);
        return Resp.ok(page(r, mine));
    }

    public boolean waitsFor(JsonObject rec, int uid) {
        JsonObject cur = current(rec);
        return pending.test(rec) && cur != null && String.valueOf(uid).equals(Json.s(cur, "approval_id" + sfx));
    }

    public boolean actedBy(JsonObject rec, int uid) {
        for (JsonObject e : Json.list(Json.get(rec, histKey)))
            if (String.valueOf(uid).equals(Json.s(e, "approval_id" + sfx)) && Json.get(e, "is_approved" + sfx) != null) return true;
        return false;
    }

    public Resp approvals(Req r) {
        boolean history = "history".equalsIgnoreCase(r.p("status"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject rec : Json.list(st.coll(coll)))
            if (history ? actedBy(rec, r.uid()) : waitsFor(rec, r.uid())) out.add(rec);
        return Resp.ok(page(r, out));
    }

    public Resp detail(Req r) {
        return Resp.ok(Json.o(itemKey, view(r, get(r))));
    }

    public JsonObject view(Req r, JsonObject rec) {
        JsonObject c = rec.deepCopy();
        JsonObject cur = current(rec);
        for (JsonObject e : Json.list(Json.get(c, histKey)))
            e.addProperty("is_approvable", cur != null && pending.test(rec) && Json.s(e, "id").equals(Json.s(cur, "id")) && String.valueOf(r.uid()).equals(Json.s(e, "approval_id" + sfx)));
        return c;
    }

    public JsonObject page(Req r, List<JsonObject> items) {
        items.sort((a, b) -> Integer.compare(Json.i(b, "id"), Json.i(a, "id")));
        int limit = r.limit(), pg = r.page(), total = items.size();
        List<JsonElement> slice = new ArrayList<>();
        for (int i = (pg - 1) * limit; i < Math.min(total, pg * limit); i++) slice.add(view(r, items.get(i)));
        return Json.o("current_page", pg, "total_page", Math.max(1, (total + limit - 1) / limit), "total_data", total, listKey, Json.arr(slice));
    }
}
