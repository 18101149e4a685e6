// Stand-in HR/face server for local runs and tests: recruitment (recruitment/*, application/*, recruitment-request/*): internal vacancies, applying, my applications, manpower requests and their approval.
package hrserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
public class RecruitmentModule implements HrServer.Module {
    private Store st;
    private ModKit.MFlow f, apps;

    @Override
    public void register(HrServer s) {
        st = s.store;
        f = new ModKit.MFlow(s, "recruitment_requests", "recruitment_requests", "recruitment_request", "Recruitment", "recruitment", "recruitment_request_approval");
        f.pending = rec -> Json.i(rec, "status") == 1 || Json.i(rec, "status") == 4;
        f.deco = (r, v) -> v.add("requestor", requestor(Json.i(v, "user_id")));
        apps = new ModKit.MFlow(s, "recruitment_applications", "applications", "application", "Application", "recruitment", "recruitment");
        s.api("GET", "recruitment", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject v : Json.list(st.coll("recruitment_vacancies")))
                if (!"closed".equals(Json.s(v, "status_post")) && (Json.s(v, "expired_date") == null || Json.today().compareTo(Json.s(v, "expired_date")) <= 0)) out.add(vacancy(v, r.uid()));
            return Json.o("current_page", 1, "total_page", 1, "total_data", out.size(), "recruitments", out);
        });
        s.api("GET", "recruitment/{id}", r -> Json.o("recruitment", vacancy(vacancyOr404(r.i("id")), r.uid())));
        s.api("POST", "recruitment", r -> {
            JsonObject v = vacancyOr404(r.i("recruitment_id"));
            if (Json.b(vacancy(v, r.uid()), "is_applied")) return Resp.error(422, "You have already applied for this position");
            String letter = r.need("cover_letter"), cv = ModKit.file(r, "cv");
            if (cv == null) return Resp.error(422, "Attach your CV (PDF)");
            JsonObject u = r.user(), branch = Json.obj(vacancy(v, r.uid()), "branch_id");
            JsonObject a = Json.o("recruitment_id", Json.i(v, "id"), "status", "0", "cover_letter", letter, "cv", cv,
                    "application", Json.o("name", Json.s(u, "name"), "position", Json.s(v, "job_position"), "branch", Json.s(branch, "name"), "date_request", Json.today(), "status", "0"),
                    "application_histories", Json.a(Json.o("phase", "Application", "status", "0", "status_name", "Waiting", "last_edit", Json.now(),
                            "details", Json.a(Json.o("title", "Cover Letter", "type", "collapse", "data", letter), Json.o("title", "CV", "type", "url", "data", cv)))));
            apps.create(r, a);
            for (JsonObject hr : st.usersWithRole("hr"))
                st.notify(Json.i(hr, "id"), "New application", Json.s(u, "name") + " applied for " + Json.s(v, "job_position"), "recruitment_internal", Json.i(v, "id"));
            return Resp.msg("Application sent");
        });
        s.api("GET", "application", apps::list);
        s.api("GET", "application/{id}", r -> Json.o("application", apps.view(r, apps.own(r, r.i("id")))));
        s.api("GET", "recruitment-request/params", r -> Json.o("grade", ModKit.seedList(st, "grades"), "recruitment_type", ModKit.seedList(st, "recruitment_types"),
                "employment_type", ModKit.seedList(st, "employment_types"), "branch", st.coll("branches"), "position", st.seed("positions")));
        f.routes("recruitment-request");
        s.api("POST", "recruitment-request", this::add);
        s.api("POST", "recruitment-request/approve", r -> {
            JsonObject b = r.body(), ap = Json.obj(b, "approval"), q = f.rec(Json.i(Json.obj(b, "recruitment"), "id"));
            boolean ok = ModKit.decision(ap) == 1, hrStep = Json.i(q, "status") == 4;
            f.decide(r, q, ok, Json.s(ap, "note"));
            if (hrStep) {
                q.addProperty("approval_hr", ok ? "1" : "0");
                q.addProperty("approval_hr_date", Json.now());
                q.add("approver_hr", ModKit.who(st, r.uid()));
                if (ok) q.add("recruiter", ModKit.who(st, r.uid()));
            } else q.addProperty("approval_user", ok ? "1" : "0");
            if (Json.i(q, "status") == 1 && st.isAdmin(st.user(Integer.parseInt(Json.s(f.current(q), "approval_id"))), "hr")) q.addProperty("status", 4);
            if (Json.i(q, "status") == 2) publish(q);
            return Resp.msg(ok ? "Recruitment request approved" : "Recruitment request rejected");
        });
    }

    private JsonObject requestor(Integer uid) {
        JsonObject u = ModKit.who(st, uid);
        return u == null ? null : Json.o("id", Json.i(u, "id"), "name", Json.s(u, "name"), "nik", Json.s(u, "nik"), "position_full", Json.s(u, "position"), "join_date", Json.s(u, "join_date"), "foto", Json.s(u, "foto"));
    }

    private JsonObject vacancyOr404(Integer id) {
        JsonObject v = st.find("recruitment_vacancies", id);
        if (v == null) throw Resp.fail(404, "Vacancy not found");
        return v;
    }

    private JsonObject vacancy(JsonObject v, int uid) {
        JsonObject c = v.deepCopy();
        c.add("branch_id", st.find("branches", Json.i(v, "branch")));
        c.add("category", ModKit.byId(ModKit.seedList(st, "job_categories"), Json.s(v, "job_category_id")));
        boolean applied = false;
        for (JsonObject a : Json.list(st.coll("recruitment_applications"))) applied |= Json.i(a, "user_id") == uid && Json.i(v, "id").equals(Json.i(a, "recruitment_id"));
        c.addProperty("is_applied", applied);
        return c;
    }

    private Object add(Req r) {
        JsonObject q = new JsonObject();
        for (String k : new String[]{"job_position", "job_desc", "job_requirement", "reason", "expected_date"}) q.addProperty(k, r.need(k));
        Integer head = r.i("headcount");
        if (head == null || head < 1) return Resp.error(422, "headcount must be at least 1");
        JsonObject branch = st.find("branches", r.i("branch")), type = ModKit.byId(ModKit.seedList(st, "employment_types"), r.p("employment_type"));
        if (branch == null) return Resp.error(422, "Choose a branch");
        if (type == null) return Resp.error(422, "Choose an employment type");
        JsonObject grade = ModKit.byId(ModKit.seedList(st, "grades"), r.p("grade"));
        JsonObject sub = grade == null ? null : ModKit.byId(Json.get(grade, "sub_grade"), r.p("subgrade"));
        if (r.has("min_salary") && r.has("max_salary") && r.d("min_salary") > r.d("max_salary")) return Resp.error(422, "The minimum salary is above the maximum");
        JsonArray types = new JsonArray();
        for (com.google.gson.JsonElement id : Json.array(r.tree(), "recruitment_type")) {
            JsonObject t = id.isJsonNull() ? null : ModKit.byId(ModKit.seedList(st, "recruitment_types"), id.getAsString());
            if (t != null) types.add(Json.o("id", f.seq(), "recruitment_type_id", Json.s(t, "id"), "recruitment_type", Json.s(t, "recruitment_type"), "status_post", "0"));
        }
        if (types.size() == 0) return Resp.error(422, "Choose at least one recruitment type");
        q.addProperty("position", r.i("position"));
        q.addProperty("headcount", String.valueOf(head));
        q.add("branch", branch);
        q.add("employment_type", type);
        q.add("grade", grade);
        q.add("subgrade", sub);
        for (String k : new String[]{"min_salary", "max_salary", "benefit", "contract_duration", "additional_information"}) q.addProperty(k, r.p(k));
        q.add("recruitment_type", types);
        q.add("interviewers", new JsonArray());
        q.addProperty("status", 1);
        f.create(r, q);
        q.addProperty("request_number", ModKit.number("MPR", q));
        JsonObject hr = st.usersWithRole("hr").isEmpty() ? null : st.usersWithRole("hr").get(0);
        boolean hasHr = false;
        for (JsonObject e : Json.list(Json.get(q, "history_approval"))) hasHr |= st.isAdmin(st.user(Integer.parseInt(Json.s(e, "approval_id"))), "hr");
        if (hr != null && !hasHr && Json.i(q, "status") == 1)
            Json.array(q, "history_approval").add(Json.o("id", f.seq(), "approval_id", Json.s(hr, "id"), "request_id", Json.i(q, "id"), "is_approved", null, "position", Json.s(hr, "position"),
                    "approval_name", Json.s(hr, "name"), "level", Json.array(q, "history_approval").size() + 1, "is_approvable", false, "created_at", Json.now(), "updated_at", Json.now()));
        if (Json.i(q, "status") == 1 && f.current(q) != null && st.isAdmin(st.user(Integer.parseInt(Json.s(f.current(q), "approval_id"))), "hr")) q.addProperty("status", 4);
        if (Json.i(q, "status") == 2) publish(q);
        return Resp.msg("Recruitment request submitted");
    }

    private void publish(JsonObject q) {
        boolean internal = false;
        for (JsonObject t : Json.list(Json.get(q, "recruitment_type"))) {
            if ("internal".equalsIgnoreCase(Json.s(t, "recruitment_type"))) internal = true;
            t.addProperty("status_post", "1");
            t.addProperty("posting_date", Json.today());
        }
        if (!internal) return;
        JsonObject v = Json.o("recruitment_request_id", Json.s(q, "id"), "request_number", Json.s(q, "request_number"), "job_position", Json.s(q, "job_position"), "job_desc", Json.s(q, "job_desc"),
                "job_requirement", Json.s(q, "job_requirement"), "benefit", Json.s(q, "benefit"), "additional_information", Json.s(q, "additional_information"),
                "min_salary", Json.s(q, "min_salary"), "max_salary", Json.s(q, "max_salary"), "show_salary_range", "1", "headcount", Json.s(q, "headcount"),
                "employment_type", Json.s(Json.obj(q, "employment_type"), "name"), "contract_duration", Json.s(q, "contract_duration"), "branch", Json.i(Json.obj(q, "branch"), "id"),
                "posting_date", Json.today(), "last_posted_date", Json.today(), "expired_date", java.time.LocalDate.now().plusDays(30).toString(), "status_post", "1", "tags", new JsonArray());
        st.insert("recruitment_vacancies", v);
        for (JsonObject u : Json.list(st.coll("users")))
            st.notify(Json.i(u, "id"), "New internal vacancy", Json.s(q, "job_position") + " is open for internal applicants", "recruitment_internal", Json.i(v, "id"));
    }
}
