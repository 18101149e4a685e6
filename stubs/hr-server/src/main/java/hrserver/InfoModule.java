// Stand-in HR/face server for local runs and tests: calendar, news, memos and products.
package hrserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.Locale;

public class InfoModule implements HrServer.Module {
    private Store st;
    private String placeholder;

    @Override
    public void register(HrServer s) {
        st = s.store;
        placeholder = st.storeFile("placeholder.png", "image/png", image());
        s.api("GET", "calendar", r -> {
            LocalDate first = LocalDate.of(r.i("year") != null ? r.i("year") : LocalDate.now().getYear(), r.i("month") != null ? r.i("month") : LocalDate.now().getMonthValue(), 1);
            LocalDate last = first.plusMonths(1).minusDays(1);
            JsonArray events = new JsonArray();
            for (LocalDate d = first; !d.isAfter(last); d = d.plusDays(1)) {
                JsonObject e = event(r.uid(), d);
                if (e != null) events.add(e);
            }
            JsonObject shift = st.find("shifts", Json.i(r.user(), "shift_id"));
            return Resp.ok(Json.o("event_dates", events, "shifts", shift == null ? Json.a() : Json.a(Json.o("shift", shift, "start_date", first.toString(), "end_date", last.toString()))));
        });
        s.api("GET", "calendar/date", r -> {
            LocalDate d = LocalDate.parse(r.need("date"));
            JsonArray att = new JsonArray();
            for (JsonObject a : Json.list(st.coll("attendances"))) if (Json.i(a, "user_id") == r.uid() && d.toString().equals(Json.s(a, "date"))) att.add(a);
            return Resp.ok(Json.o("attendance", att, "event", event(r.uid(), d), "shift", shiftOn(r.user(), d)));
        });
        s.api("GET", "calendar/dates", r -> {
            LocalDate a = LocalDate.parse(r.need("start_date")), b = LocalDate.parse(r.need("end_date"));
            if (b.isBefore(a) || a.plusDays(62).isBefore(b)) return Resp.error(422, "Invalid date range");
            JsonObject out = new JsonObject();
            for (LocalDate d = a; !d.isAfter(b); d = d.plusDays(1)) out.add(d.toString(), Json.o("shift", shiftOn(r.user(), d), "event", event(r.uid(), d)));
            return Resp.ok(out);
        });
        content(s, "news", "news", "news_list", "news");
        content(s, "memo", "memos", "memos", "memo");
        content(s, "product", "products", "products", "product");
    }

    private void content(HrServer s, String path, String seedKey, String listKey, String itemKey) {
        s.api("GET", path, r -> {
            JsonArray out = new JsonArray();
            for (JsonObject o : Json.list(st.seed(seedKey))) out.add(view(o));
            return Resp.ok(Json.o(listKey, out, "current_page", 1, "total_page", 1, "total_data", out.size()));
        });
        s.api("GET", path + "/{id}", r -> {
            for (JsonObject o : Json.list(st.seed(seedKey))) if (Json.i(o, "id").equals(r.i("id"))) return Resp.ok(Json.o(itemKey, view(o)));
            return Resp.error(404, "Not found");
        });
    }

    private JsonObject view(JsonObject o) {
        JsonObject c = o.deepCopy();
        for (String k : new String[]{"thumbnail", "image"}) if (Json.s(c, k) == null) c.addProperty(k, placeholder);
        for (JsonObject img : Json.list(Json.get(c, "news_images"))) if (Json.s(img, "image") == null) img.addProperty("image", placeholder);
        return c;
    }

    JsonObject shiftOn(JsonObject u, LocalDate d) {
        JsonObject shift = st.find("shifts", Json.i(u, "shift_id"));
        if (shift == null) return null;
        JsonObject c = shift.deepCopy();
        String day = d.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.ENGLISH);
        for (JsonObject det : Json.list(Json.get(shift, "details"))) if (day.equalsIgnoreCase(Json.s(det, "day"))) c.add("detail", det);
        return c;
    }

    JsonObject event(int uid, LocalDate d) {
        for (JsonObject h : Json.list(st.seed("holidays")))
            if (d.toString().equals(Json.s(h, "date"))) return Json.o("date", d.toString(), "description", Json.s(h, "description"), "type", 3, "is_disabled", true);
        for (JsonObject l : Json.list(st.coll("leaves"))) {
            if (Json.i(l, "user_id") != uid || Json.i(l, "status") != 2) continue;
            for (JsonObject ld : Json.list(Json.get(l, "leave_dates")))
                if (d.toString().equals(Json.s(ld, "tanggal_cuti")) && Integer.valueOf(1).equals(Json.i(ld, "type")))
                    return Json.o("date", d.toString(), "description", Json.s(Json.obj(l, "leave"), "jenis_cuti"), "type", 4, "is_disabled", true);
        }
        JsonObject shift = shiftOn(st.user(uid), d);
        if (shift != null && Json.obj(shift, "detail") == null) return Json.o("date", d.toString(), "description", "Shift Off", "type", 2, "is_disabled", false);
        return null;
    }

    static byte[] image() {
        try {
            BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            g.setColor(new Color(0x1E88E5));
            g.fillRect(0, 0, 64, 64);
            g.setColor(Color.WHITE);
            g.fillOval(16, 16, 32, 32);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
