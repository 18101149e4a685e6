// Stand-in HR/face server for local runs and tests: polling and survey (polling-survey/*): list, detail with questions and results, answering.
package hrserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
public class PollingModule implements HrServer.Module {
    private Store st;

    @Override
    public void register(HrServer s) {
        st = s.store;
        s.api("GET", "polling-survey", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject p : J.list(ModKit.seedList(st, "polling_surveys"))) out.add(view(p, r.uid()));
            return J.o("current_page", 1, "total_page", 1, "total_data", out.size(), "data", out);
        });
        s.api("GET", "polling-survey/{id}", r -> view(survey(r.i("id")), r.uid()));
        s.api("POST", "polling-survey", r -> {
            JsonObject p = survey(r.i("polling_survey_id"));
            if (answer(r.uid(), J.i(p, "id")) != null) return Resp.error(422, "You have already answered this " + J.s(p, "type").toLowerCase());
            if (J.s(p, "end_date") != null && J.today().compareTo(J.s(p, "end_date")) > 0) return Resp.error(422, "This " + J.s(p, "type").toLowerCase() + " has ended");
            List<JsonObject> rows = J.list(J.get(r.tree(), "questions"));
            JsonArray given = new JsonArray();
            for (JsonObject q : J.list(J.get(p, "questions"))) {
                JsonObject row = ModKit.byId(J.arr(rows), J.s(q, "id"));
                JsonElement opts = row == null ? null : J.get(row, "option_id"), desc = row == null ? null : J.get(row, "description");
                boolean paragraph = "Paragraph".equals(J.s(q, "type_question"));
                if (row == null || (paragraph ? desc == null : opts == null || opts.getAsJsonArray().size() == 0))
                    return Resp.error(422, "Answer question: " + J.s(q, "question"));
                if (opts != null) for (JsonElement o : opts.getAsJsonArray())
                    if (o.isJsonNull() || ModKit.byId(J.get(q, "options"), o.getAsString()) == null) return Resp.error(422, "Unknown option for: " + J.s(q, "question"));
                given.add(J.o("id", J.i(q, "id"), "option_id", opts == null ? new JsonArray() : opts, "description",
                        desc != null && desc.isJsonArray() && desc.getAsJsonArray().size() > 0 ? desc.getAsJsonArray().get(0) : null));
            }
            st.insert("polling_answers", J.o("user_id", r.uid(), "polling_survey_id", J.i(p, "id"), "questions", given));
            return Resp.msg("Thank you for your answer");
        });
    }

    private JsonObject survey(Integer id) {
        JsonObject p = ModKit.byId(ModKit.seedList(st, "polling_surveys"), id);
        if (p == null) throw Resp.fail(404, "Polling/survey not found");
        return p;
    }

    private JsonObject answer(int uid, Integer pid) {
        for (JsonObject a : J.list(st.coll("polling_answers"))) if (J.i(a, "user_id") == uid && pid != null && pid.equals(J.i(a, "polling_survey_id"))) return a;
        return null;
    }

    private JsonObject view(JsonObject p, int uid) {
        JsonObject c = p.deepCopy(), mine = answer(uid, J.i(p, "id"));
        int submitted = 0;
        for (JsonObject a : J.list(st.coll("polling_answers"))) if (J.i(p, "id").equals(J.i(a, "polling_survey_id"))) submitted++;
        for (JsonObject q : J.list(J.get(c, "questions"))) {
            q.addProperty("polling_survey_id", J.i(p, "id"));
            JsonObject myQ = mine == null ? null : ModKit.byId(J.get(mine, "questions"), J.s(q, "id"));
            q.addProperty("description_by_user", J.s(myQ, "description"));
            for (JsonObject o : J.list(J.get(q, "options"))) {
                int votes = 0;
                for (JsonObject a : J.list(st.coll("polling_answers"))) {
                    JsonObject aq = J.i(p, "id").equals(J.i(a, "polling_survey_id")) ? ModKit.byId(J.get(a, "questions"), J.s(q, "id")) : null;
                    if (aq != null && J.get(aq, "option_id").toString().contains("\"" + J.s(o, "id") + "\"")) votes++;
                }
                o.addProperty("question_id", J.i(q, "id"));
                o.addProperty("answer_by_user", myQ != null && J.get(myQ, "option_id").toString().contains("\"" + J.s(o, "id") + "\""));
                o.addProperty("answer_by_all_user_percent", submitted == 0 ? 0f : 100f * votes / submitted);
            }
        }
        String status = mine == null ? "ongoing" : "submitted";
        c.add("created_by_user", ModKit.who(st, J.i(p, "created_by")));
        c.add("polling_survey_user", J.o("status", status, "user_id", uid, "polling_survey_id", J.i(p, "id")));
        c.addProperty("polling_survey_user_status", status);
        c.addProperty("all_users", st.coll("users").size());
        c.addProperty("submitted_users", submitted);
        return c;
    }
}
