// Stand-in HR/face server for local runs and tests: birthdays (events, likes, comments, replies, comment likes, wordings).
package hrserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;

public class BirthdayModule implements HrServer.Module {
    private Store st;

    @Override
    public void register(HrServer s) {
        st = s.store;
        s.api("GET", "birthday", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject u : Json.list(st.coll("users"))) if (isBirthday(u)) out.add(event(r, u, true));
            return new Resp(200, Json.o("status", "success", "message", "Success", "datas", out));
        });
        s.api("GET", "birthday/{id}", r -> {
            JsonObject u = st.user(r.i("id"));
            if (u == null) return Resp.error(404, "Employee not found");
            return Resp.ok(event(r, u, true));
        });
        s.api("GET", "birthday-wording", r -> Resp.ok(st.param("birthday_wordings")));
        s.api("POST", "birthday/like", r -> {
            JsonObject u = birthdayUser(r);
            boolean like = !"0".equals(r.p("status"));
            JsonObject mine = null;
            for (JsonObject l : Json.list(st.coll("birthday_likes"))) if (same(l, u) && Json.i(l, "user_id") == r.uid()) mine = l;
            if (like && mine == null) {
                st.insert("birthday_likes", Json.o("birthday_user_id", Json.i(u, "id"), "year", year(), "user_id", String.valueOf(r.uid()),
                        "like_by", Json.s(r.user(), "name"), "user_like", st.pub(r.user())));
                if (Json.i(u, "id") != r.uid()) st.notify(Json.i(u, "id"), "Birthday", Json.s(r.user(), "name") + " liked your birthday", "self_birthday", Json.i(u, "id"));
            } else if (!like && mine != null) st.coll("birthday_likes").remove(mine);
            return Resp.msg(like ? "Liked" : "Unliked");
        });
        s.api("POST", "birthday/comment", r -> {
            JsonObject u = birthdayUser(r);
            JsonObject c = st.insert("birthday_comments", Json.o("birthday_user_id", Json.i(u, "id"), "year", year(), "user_id", String.valueOf(r.uid()),
                    "comment", r.need("comment"), "comment_by", Json.s(r.user(), "name"), "comment_time", Json.now(), "user_comment", person(r.user()),
                    "status", "1", "comment_like", new JsonArray(), "comment_reply", new JsonArray()));
            if (Json.i(u, "id") != r.uid()) st.notify(Json.i(u, "id"), "Birthday greeting", Json.s(r.user(), "name") + ": " + r.p("comment"), "self_birthday", Json.i(u, "id"));
            return Resp.ok("Comment sent", c);
        });
        s.api("POST", "birthday/comment/reply", r -> {
            JsonObject c = st.find("birthday_comments", r.i("parent_id"));
            if (c == null) return Resp.error(404, "Comment not found");
            JsonObject reply = Json.o("id", st.nextId("birthday_replies"), "parent_id", String.valueOf(Json.i(c, "id")), "comment", r.need("comment"),
                    "comment_by", Json.s(r.user(), "name"), "reply_time", Json.now(), "status", "1", "user_comment", person(r.user()));
            st.coll("birthday_replies").add(Json.o("id", Json.i(reply, "id")));
            Json.array(c, "comment_reply").add(reply);
            if (!String.valueOf(r.uid()).equals(Json.s(c, "user_id")))
                st.notify(Integer.parseInt(Json.s(c, "user_id")), "Birthday", Json.s(r.user(), "name") + " replied to your comment", "single_birthday", Json.i(c, "birthday_user_id"));
            return Resp.ok("Reply sent", reply);
        });
        s.api("POST", "birthday/comment/like", r -> {
            JsonObject c = st.find("birthday_comments", r.i("comment_id"));
            if (c == null) return Resp.error(404, "Comment not found");
            boolean like = !"0".equals(r.p("status"));
            JsonArray likes = Json.array(c, "comment_like");
            JsonObject mine = null;
            for (JsonObject l : Json.list(likes)) if (String.valueOf(r.uid()).equals(Json.s(Json.obj(l, "user_like"), "id"))) mine = l;
            if (like && mine == null) likes.add(Json.o("id", st.nextId("birthday_comment_likes"), "comment_id", String.valueOf(Json.i(c, "id")), "user_like", st.pub(r.user())));
            else if (!like && mine != null) likes.remove(mine);
            if (like && mine == null) st.coll("birthday_comment_likes").add(Json.o("id", st.nextId("birthday_comment_likes")));
            return Resp.msg(like ? "Liked" : "Unliked");
        });
    }

    private JsonObject birthdayUser(Req r) {
        JsonObject u = st.user(r.i("user_id"));
        if (u == null) throw Resp.fail(422, "user_id is required");
        return u;
    }

    private JsonObject person(JsonObject u) {
        JsonObject p = st.pub(u), branch = st.find("branches", Json.i(u, "cabang_id"));
        p.addProperty("position_full", Json.s(u, "position"));
        p.addProperty("branch", branch == null ? null : Json.s(branch, "name"));
        return p;
    }

    static int year() {
        return LocalDate.now().getYear();
    }

    private static boolean same(JsonObject rec, JsonObject u) {
        return Json.i(rec, "birthday_user_id").equals(Json.i(u, "id")) && Json.i(rec, "year") == year();
    }

    static boolean isBirthday(JsonObject u) {
        String b = Json.s(u, "tanggal_lahir");
        return b != null && b.length() >= 10 && b.substring(5, 10).equals(Json.today().substring(5));
    }

    private JsonObject event(Req r, JsonObject u, boolean full) {
        JsonArray likes = new JsonArray(), comments = new JsonArray();
        boolean liked = false, greeted = false;
        for (JsonObject l : Json.list(st.coll("birthday_likes")))
            if (same(l, u)) {
                likes.add(l);
                liked |= Json.i(l, "user_id") == r.uid();
            }
        for (JsonObject c : Json.list(st.coll("birthday_comments")))
            if (same(c, u)) {
                JsonObject v = c.deepCopy();
                boolean cl = false;
                for (JsonObject l : Json.list(Json.get(c, "comment_like"))) cl |= String.valueOf(r.uid()).equals(Json.s(Json.obj(l, "user_like"), "id"));
                v.addProperty("status_like", cl);
                v.addProperty("count_comment_like", Json.array(c, "comment_like").size());
                v.addProperty("count_comment_reply", Json.array(c, "comment_reply").size());
                v.addProperty("can_reply", Json.i(u, "id") == r.uid() || String.valueOf(r.uid()).equals(Json.s(c, "user_id")));
                comments.add(v);
                greeted |= Json.i(c, "user_id") == r.uid();
            }
        JsonObject branch = st.find("branches", Json.i(u, "cabang_id"));
        boolean mine = Json.i(u, "id") == r.uid();
        JsonObject e = Json.o("id", Json.i(u, "id"), "name", Json.s(u, "name"), "nik", Json.s(u, "nik"), "position_full", Json.s(u, "position"),
                "foto", Json.s(u, "foto"), "status", liked ? "1" : "0", "status_like", liked, "branch", branch == null ? null : Json.s(branch, "name"),
                "is_my_birthday", mine, "created_at", Json.today(), "comment_time", comments.size() > 0 ? Json.s(comments.get(comments.size() - 1).getAsJsonObject(), "comment_time") : null,
                "count_birthday_comment", comments.size(), "count_birthday_like", likes.size(), "can_comment", !mine,
                "isGreeting", greeted, "jenis_kelamin", Json.s(u, "jenis_kelamin"));
        if (full || mine) {
            e.add("birthdayLike", likes);
            e.add("birthdayComment", comments);
        }
        return e;
    }
}
