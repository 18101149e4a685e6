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
            for (JsonObject p : Json.list(ModKit.seedList(st, "polling_surveys"))) out.add(view(p, r.uid()));
            return Json.o("current_page", 1, "total_page", 1, "total_data", out.size(), "data", out);
        });
        s.api("GET", "polling-survey/{id}", r -> view(survey(r.i("id")), r.uid()));
        s.api("POST", "polling-survey", r -> {
            JsonObject p = survey(r.i("polling_survey_id"));
            if (answer(r.uid(), Json.i(p, "id")) != null) return Resp.error(422, "You have already answered this " + Json.s(p, "type").toLowerCase());
            if (Json.s(p, "end_date") != null && Json.today().compareTo(Json.s(p, "end_date")) > 0) return Resp.error(422, "This " + Json.s(p, "type").toLowerCase() + " has ended");
            List<JsonObject> rows = Json.list(Json.get(r.tree(), "questions"));
            JsonArray given = new JsonArray();
            for (JsonObject q : Json.list(Json.get(p, "questions"))) {
                JsonObject row = ModKit.byId(Json.arr(rows), Json.s(q, "id"));
                JsonElement opts = row == null ? null : Json.get(row, "option_id"), desc = row == null ? null : Json.get(row, "description");
                boolean paragraph = "Paragraph".equals(Json.s(q, "type_question"));
                if (row == null || (paragraph ? desc == null : opts == null || opts.getAsJsonArray().size() == 0))
                    return Resp.error(422, "Answer question: " + Json.s(q, "question"));
                if (opts != null) for (JsonElement o : opts.getAsJsonArray())
                    if (o.isJsonNull() || ModKit.byId(Json.get(q, "options"), o.getAsString()) == null) return Resp.error(422, "Unknown option for: " + Json.s(q, "question"));
                given.add(Json.o("id", Json.i(q, "id"), "option_id", opts == null ? new JsonArray() : opts, "description",
                        desc != null && desc.isJsonArray() && desc.getAsJsonArray().size() > 0 ? desc.getAsJsonArray().get(0) : null));
            }
            st.insert("polling_answers", Json.o("user_id", r.uid(), "polling_survey_id", Json.i(p, "id"), "questions", given));
            return Resp.msg("Thank you for your answer");
        });
    }

    private JsonObject survey(Integer id) {
        JsonObject p = ModKit.byId(ModKit.seedList(st, "polling_surveys"), id);
        if (p == null) throw Resp.fail(404, "Polling/survey not found");
        return p;
    }

    private JsonObject answer(int uid, Integer pid) {
        for (JsonObject a : Json.list(st.coll("polling_answers"))) if (Json.i(a, "user_id") == uid && pid != null && pid.equals(Json.i(a, "polling_survey_id"))) return a;
        return null;
    }

    private JsonObject view(JsonObject p, int uid) {
        JsonObject c = p.deepCopy(), mine = answer(uid, Json.i(p, "id"));
        int submitted = 0;
        for (JsonObject a : Json.list(st.coll("polling_answers"))) if (Json.i(p, "id").equals(Json.i(a, "polling_survey_id"))) submitted++;
        for (JsonObject q : Json.list(Json.get(c, "questions"))) {
            q.addProperty("polling_survey_id", Json.i(p, "id"));
            JsonObject myQ = mine == null ? null : ModKit.byId(Json.get(mine, "questions"), Json.s(q, "id"));
            q.addProperty("description_by_user", Json.s(myQ, "description"));
            for (JsonObject o : Json.list(Json.get(q, "options"))) {
                int votes = 0;
                for (JsonObject a : Json.list(st.coll("polling_answers"))) {
                    JsonObject aq = Json.i(p, "id").equals(Json.i(a, "polling_survey_id")) ? ModKit.byId(Json.get(a, "questions"), Json.s(q, "id")) : null;
                    if (aq != null && Json.get(aq, "option_id").toString().contains("\"" + Json.s(o, "id") + "\"")) votes++;
                }
                o.addProperty("question_id", Json.i(q, "id"));
                o.addProperty("answer_by_user", myQ != null && Json.get(myQ, "option_id").toString().contains("\"" + Json.s(o, "id") + "\""));
                o.addProperty("answer_by_all_user_percent", submitted == 0 ? 0f : 100f * votes / submitted);
            }
        }
        String status = mine == null ? "ongoing" : "submitted";
        c.add("created_by_user", ModKit.who(st, Json.i(p, "created_by")));
        c.add("polling_survey_user", Json.o("status", status, "user_id", uid, "polling_survey_id", Json.i(p, "id")));
        c.addProperty("polling_survey_user_status", status);
        c.addProperty("all_users", st.coll("users").size());
        c.addProperty("submitted_users", submitted);
        return c;
    }
}
