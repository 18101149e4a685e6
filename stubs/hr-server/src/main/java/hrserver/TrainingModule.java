// Stand-in HR/face server for local runs and tests: training / LMS (lms/*): trainings with modules and assessments, reading and rating modules, quizzes, results, certificate.
package hrserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
public class TrainingModule implements HrServer.Module {
    private Store st;

    @Override
    public void register(HrServer s) {
        st = s.store;
        s.api("GET", "lms", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject t : Json.list(ModKit.seedList(st, "lms_trainings"))) out.add(training(t, r.uid()));
            return Json.o("current_page", 1, "total_page", 1, "total_data", out.size(), "data", out);
        });
        s.api("GET", "lms/{id}", r -> training(find("lms_trainings", r.p("id")), r.uid()));
        s.api("GET", "lms/module/{id}", r -> {
            JsonObject m = module(r.i("id")), read = read(r.uid(), r.i("id"));
            if (read == null) st.insert("lms_reads", read = Json.o("user_id", r.uid(), "module_id", r.i("id")));
            read.addProperty("read_at", Json.now());
            return moduleView(m, r.uid());
        });
        s.api("POST", "lms/module/rating", r -> {
            JsonObject m = module(r.i("module_id")), read = read(r.uid(), Json.i(m, "id"));
            Integer rate = r.i("rate");
            if (rate == null || rate < 1 || rate > 5) return Resp.error(422, "rate must be 1 to 5");
            if (read == null) return Resp.error(422, "Open the module before rating it");
            read.addProperty("rate", rate);
            read.addProperty("review", r.p("review"));
            read.addProperty("updated_at", Json.now());
            return Resp.msg("Thank you for your rating");
        });
        s.api("GET", "lms/course/{id}", r -> {
            JsonObject q = course(r.i("id")), u = attempt(r.uid(), r.i("id"));
            if (u == null) st.insert("lms_quiz_users", u = Json.o("user_id", r.uid(), "quiz_id", r.i("id"), "status", "ongoing", "answers", new JsonObject(), "started_at", Json.now()));
            boolean done = !"ongoing".equals(Json.s(u, "status"));
            JsonArray questions = new JsonArray();
            for (JsonObject x : Json.list(Json.get(q, "questions"))) {
                JsonObject c = x.deepCopy();
                if (!done) c.remove("answer");
                c.addProperty("user_answer", Json.s(Json.obj(u, "answers"), Json.s(x, "id")));
                questions.add(c);
            }
            JsonObject quiz = courseView(q, r.uid());
            quiz.add("quizQuestion", questions);
            return Json.o("quiz", quiz, "question", questions, "quizUser", quizUser(u));
        });
        s.api("POST", "lms/course", r -> {
            JsonObject q = course(r.i("quiz_id")), u = attempt(r.uid(), Json.i(q, "id"));
            if (u == null) return Resp.error(422, "Start the assessment first");
            if (!"ongoing".equals(Json.s(u, "status"))) return Resp.error(422, "This assessment has already been submitted");
            JsonObject answers = Json.obj(u, "answers");
            for (JsonObject row : Json.list(Json.get(r.tree(), "questions"))) answers.addProperty(Json.s(row, "id"), Json.s(row, "answer"));
            int objective = 0, right = 0;
            boolean essay = false;
            for (JsonObject x : Json.list(Json.get(q, "questions"))) {
                if (String.valueOf(Json.s(x, "type")).startsWith("P")) {
                    essay = true;
                    continue;
                }
                objective++;
                if (Json.s(x, "answer") != null && Json.s(x, "answer").equals(Json.s(answers, Json.s(x, "id")))) right++;
            }
            u.addProperty("score", String.valueOf(objective == 0 ? 0 : Math.round(100.0 * right / objective)));
            u.addProperty("status", essay ? "checked" : "result");
            u.addProperty("submitted_at", Json.now());
            return Resp.msg(essay ? "Answers submitted; waiting for the essay check" : "Your score is " + Json.s(u, "score"));
        });
        s.api("GET", "lms/certificate/{id}", r -> {
            JsonObject t = training(find("lms_trainings", r.p("id")), r.uid());
            if (Json.i(t, "modules_read") + Json.i(t, "course_result") < Json.i(t, "modules_total") + Json.i(t, "courses_total"))
                return Resp.error(422, "Finish every module and pass every assessment first");
            String name = st.storeFile("certificate-" + Json.s(t, "id") + ".pdf", "application/pdf", pdf(Json.s(r.user(), "name") + " completed " + Json.s(t, "title") + " on " + Json.today()));
            return Resp.ok("Success", st.fileUrl(name));
        });
    }

    private JsonObject find(String key, Object id) {
        JsonObject o = ModKit.byId(ModKit.seedList(st, key), id);
        if (o == null) throw Resp.fail(404, "Not found");
        return o;
    }

    private JsonObject module(Integer id) {
        for (JsonObject t : Json.list(ModKit.seedList(st, "lms_trainings"))) {
            JsonObject m = ModKit.byId(Json.get(t, "modules"), id);
            if (m != null) return m;
        }
        throw Resp.fail(404, "Module not found");
    }

    private JsonObject course(Integer id) {
        for (JsonObject t : Json.list(ModKit.seedList(st, "lms_trainings"))) {
            JsonObject c = ModKit.byId(Json.get(t, "courses"), id);
            if (c != null) return c;
        }
        throw Resp.fail(404, "Assessment not found");
    }

    private JsonObject read(int uid, Integer moduleId) {
        for (JsonObject x : Json.list(st.coll("lms_reads"))) if (Json.i(x, "user_id") == uid && moduleId != null && moduleId.equals(Json.i(x, "module_id"))) return x;
        return null;
    }

    private JsonObject attempt(int uid, Integer quizId) {
        for (JsonObject x : Json.list(st.coll("lms_quiz_users"))) if (Json.i(x, "user_id") == uid && quizId != null && quizId.equals(Json.i(x, "quiz_id"))) return x;
        return null;
    }

    private JsonObject quizUser(JsonObject u) {
        return u == null ? null : Json.o("id", Json.i(u, "id"), "status", Json.s(u, "status"), "score", Json.s(u, "score"));
    }

    private JsonObject moduleView(JsonObject m, int uid) {
        JsonObject c = m.deepCopy(), read = read(uid, Json.i(m, "id"));
        c.remove("questions");
        c.add("created_by_user", ModKit.who(st, Json.i(m, "created_by")));
        c.addProperty("read_status", read == null ? null : "read");
        c.add("comment", read == null || Json.get(read, "rate") == null ? null : Json.o("id", Json.i(read, "id"), "rate", Json.s(read, "rate"), "review", Json.s(read, "review")));
        return c;
    }

    private JsonObject courseView(JsonObject q, int uid) {
        JsonObject c = q.deepCopy(), u = attempt(uid, Json.i(q, "id"));
        c.remove("questions");
        JsonArray shown = new JsonArray();
        for (JsonObject x : Json.list(Json.get(q, "questions"))) {
            JsonObject y = x.deepCopy();
            y.remove("answer");
            shown.add(y);
        }
        c.add("quizQuestion", shown);
        c.add("created_by_user", ModKit.who(st, Json.i(q, "created_by")));
        c.addProperty("quiz_status", u == null ? null : Json.s(u, "status"));
        c.add("quizUser", quizUser(u));
        return c;
    }

    private JsonObject training(JsonObject t, int uid) {
        JsonObject c = t.deepCopy();
        JsonArray modules = new JsonArray(), courses = new JsonArray();
        int read = 0, passed = 0, checked = 0;
        for (JsonObject m : Json.list(Json.get(t, "modules"))) {
            JsonObject v = moduleView(m, uid);
            if (Json.s(v, "read_status") != null) read++;
            modules.add(v);
        }
        for (JsonObject q : Json.list(Json.get(t, "courses"))) {
            JsonObject v = courseView(q, uid), u = attempt(uid, Json.i(q, "id"));
            if (u != null && "result".equals(Json.s(u, "status")) && Json.d(u, "score") >= Json.d(q, "kkm")) passed++;
            if (u != null && !"ongoing".equals(Json.s(u, "status"))) checked++;
            courses.add(v);
        }
        c.add("modules", modules);
        c.add("courses", courses);
        c.add("created_by_user", ModKit.who(st, Json.i(t, "created_by")));
        c.addProperty("modules_read", read);
        c.addProperty("modules_total", modules.size());
        c.addProperty("courses_total", courses.size());
        c.addProperty("course_result", passed);
        c.addProperty("course_checked", checked);
        return c;
    }
    static byte[] pdf(String text) {
        String safe = text.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)");
        String stream = "BT /F1 18 Tf 60 700 Td (Certificate) Tj 0 -40 Td /F1 12 Tf (" + safe + ") Tj ET";
        String[] objs = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream", "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder b = new StringBuilder("%PDF-1.4\n");
        int[] off = new int[objs.length];
        for (int i = 0; i < objs.length; i++) {
            off[i] = b.length();
            b.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
        }
        int xref = b.length();
        b.append("xref\n0 ").append(objs.length + 1).append("\n0000000000 65535 f \n");
        for (int o : off) b.append(String.format("%010d 00000 n \n", o));
        b.append("trailer\n<< /Size ").append(objs.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return b.toString().getBytes(StandardCharsets.ISO_8859_1);
    }
}
