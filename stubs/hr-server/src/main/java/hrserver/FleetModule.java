// Stand-in HR/face server for local runs and tests: fleet management (fleet-request/*): params, available drivers, order with pick-up/destination, cancel, accept, change destination, start and finish with meters.
package hrserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
public class FleetModule implements HrServer.Module {
    private Store st;
    private ModKit.MFlow f;

    @Override
    public void register(HrServer s) {
        st = s.store;
        f = new ModKit.MFlow(s, "fleet_requests", "fleet_requests", "fleet_request", "Fleet request", "fleet_management", "approval_fleet_management");
        f.deco = (r, v) -> {
            v.add("requester", ModKit.who(st, Json.i(v, "user_id")));
            v.add("driver", ModKit.who(st, Json.i(v, "driver_id")));
            if (Json.obj(v, "driver") != null) Json.obj(v, "driver").addProperty("position_full", Json.s(Json.obj(v, "driver"), "position"));
        };
        s.api("GET", "fleet-request/params", r -> {
            JsonArray passengers = new JsonArray();
            for (JsonObject u : Json.list(st.coll("users"))) if (!st.isAdmin(u, "driver")) passengers.add(Json.o("id", Json.s(u, "id"), "name", Json.s(u, "name")));
            boolean driver = st.isAdmin(r.user(), "driver");
            return Json.o("is_requestor", driver ? 0 : 1, "is_driver", driver ? 1 : 0, "is_clocked_in", clockedIn(r.uid()) ? 1 : 0,
                    "location", ModKit.seedList(st, "fleet_locations"), "fleet_passenger", passengers,
                    "fleet_pickup_address", ModKit.seedList(st, "fleet_pickup_addresses"), "fleet_destination_address", ModKit.seedList(st, "fleet_destination_addresses"));
        });
        s.api("GET", "fleet-request/params-driver/{id}", r -> {
            JsonArray drivers = new JsonArray();
            for (JsonObject v : Json.list(ModKit.seedList(st, "fleet_vehicles"))) {
                if (!String.valueOf(r.p("id")).equals(Json.s(v, "fleet_location_id")) || busy(Json.i(v, "driver_id"))) continue;
                JsonObject d = ModKit.who(st, Json.i(v, "driver_id")), veh = v.deepCopy();
                veh.add("fleet_location", ModKit.byId(ModKit.seedList(st, "fleet_locations"), Json.s(v, "fleet_location_id")));
                drivers.add(Json.o("id", Json.s(d, "id"), "nik", Json.s(d, "nik"), "name", Json.s(d, "name"), "position_full", Json.s(d, "position"), "fleet_vehicle", veh));
            }
            return Json.o("driver", drivers);
        });
        s.api("GET", "fleet-request", r -> {
            Set<Integer> want = Flow.statuses(r.p("status"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : Json.list(st.coll(f.coll)))
                if ((Json.i(o, "user_id") == r.uid() || Integer.valueOf(r.uid()).equals(Json.i(o, "driver_id"))) && (want.isEmpty() || want.contains(Json.i(o, "status")))) out.add(o);
            return f.page(r, out);
        });
        s.api("GET", "fleet-request/{id}", r -> Json.o("fleet_request", f.view(r, party(r, f.get(r)))));
        s.api("POST", "fleet-request", this::add);
        s.api("POST", "fleet-request/cancel", r -> {
            JsonObject o = party(r, f.rec(r.i("id")));
            if (!"1".equals(Json.s(o, "status")) && !"5".equals(Json.s(o, "status"))) return Resp.error(422, "This order can no longer be cancelled");
            o.addProperty("status", "4");
            o.addProperty("cancel_note", r.p("cancel_note"));
            o.addProperty("updated_at", Json.now());
            tellOther(r, o, "Fleet order cancelled", Json.s(r.user(), "name") + " cancelled order " + Json.s(o, "number"));
            return Resp.msg("Order cancelled");
        });
        s.api("POST", "fleet-request/accept", r -> {
            JsonObject o = driverOf(r, f.rec(r.i("id")));
            if (!"1".equals(Json.s(o, "status"))) return Resp.error(422, "This order is not waiting for confirmation");
            o.addProperty("status", "5");
            o.addProperty("updated_at", Json.now());
            tellOther(r, o, "Fleet order confirmed", Json.s(r.user(), "name") + " accepted order " + Json.s(o, "number"));
            return Resp.msg("Order accepted");
        });
        s.api("POST", "fleet-request/driver/update/{id}", r -> {
            JsonObject o = party(r, f.get(r));
            if (!"5".equals(Json.s(o, "status")) && !"2".equals(Json.s(o, "status"))) return Resp.error(422, "The destination can only change on a confirmed or started order");
            Json.array(o, "history_destination_change").add(Json.o("id", String.valueOf(f.seq()), "fleet_request_id", Json.s(o, "id"), "address_destination_request", Json.s(o, "address_destination_request"),
                    "lat_destination_request", Json.s(o, "lat_destination_request"), "long_destination_request", Json.s(o, "long_destination_request"), "created_at", Json.now(), "updated_at", Json.now()));
            destination(r, o);
            o.addProperty("updated_at", Json.now());
            tellOther(r, o, "Fleet destination changed", "Order " + Json.s(o, "number") + " now goes to " + Json.s(o, "address_destination_request"));
            return Resp.msg("Destination changed");
        });
        s.api("POST", "fleet-request/driver/confirm", r -> {
            JsonObject o = driverOf(r, f.rec(r.i("id")));
            boolean start = "0".equals(r.need("type"));
            if (!(start ? "5" : "2").equals(Json.s(o, "status"))) return Resp.error(422, start ? "Only a confirmed order can start" : "Only a started order can finish");
            if (r.has("purpose")) o.addProperty("purpose", r.p("purpose"));
            if (r.has("driver_note")) o.addProperty("driver_note", r.p("driver_note"));
            String side = start ? "pickup" : "destination", now = Json.now();
            o.addProperty("lat_" + side + "_driver", r.p("latitude"));
            o.addProperty("long_" + side + "_driver", r.p("longitude"));
            o.addProperty("address_" + side + "_driver", r.p("address"));
            if (start) {
                o.addProperty("odoo_meter_start", r.need("odoo_meter_start"));
                o.addProperty("date_start", r.has("date_start") ? r.p("date_start") : now.substring(0, 10));
                o.addProperty("time_start", r.has("time_start") ? r.p("time_start") : now.substring(11, 16));
                o.addProperty("status", "2");
            } else {
                Integer end = r.i("odoo_meter_end"), begin = Json.i(o, "odoo_meter_start");
                if (end == null) return Resp.error(422, "odoo_meter_end is required");
                if (begin != null && end < begin) return Resp.error(422, "The end meter cannot be below the start meter");
                o.addProperty("odoo_meter_end", String.valueOf(end));
                o.addProperty("date_end", r.has("date_end") ? r.p("date_end") : now.substring(0, 10));
                o.addProperty("time_end", r.has("time_end") ? r.p("time_end") : now.substring(11, 16));
                o.addProperty("total_range", String.valueOf(begin == null ? 0 : end - begin));
                try {
                    long min = Duration.between(LocalDateTime.parse(Json.s(o, "date_start") + "T" + Json.s(o, "time_start").substring(0, 5)),
                            LocalDateTime.parse(Json.s(o, "date_end") + "T" + Json.s(o, "time_end").substring(0, 5))).toMinutes();
                    o.addProperty("time_total", String.format("%02d:%02d", Math.max(0, min) / 60, Math.max(0, min) % 60));
                } catch (RuntimeException e) {
                    o.addProperty("time_total", "00:00");
                }
                o.addProperty("status", "3");
            }
            o.addProperty("updated_at", now);
            tellOther(r, o, start ? "Fleet order started" : "Fleet order completed", "Order " + Json.s(o, "number") + (start ? " is on the way" : " has arrived"));
            return Resp.msg(start ? "Order started" : "Order finished");
        });
    }

    private boolean clockedIn(int uid) {
        for (JsonObject a : Json.list(st.coll("attendances")))
            if (Integer.valueOf(uid).equals(Json.i(a, "user_id")) && Json.s(a, "clock_in") != null && Json.s(a, "clock_out") == null) return true;
        return false;
    }

    private boolean busy(Integer driverId) {
        for (JsonObject o : Json.list(st.coll(f.coll)))
            if (driverId != null && driverId.equals(Json.i(o, "driver_id")) && "152".contains(String.valueOf(Json.s(o, "status")))) return true;
        return false;
    }

    private JsonObject party(Req r, JsonObject o) {
        if (Json.i(o, "user_id") != r.uid() && !Integer.valueOf(r.uid()).equals(Json.i(o, "driver_id"))) throw Resp.fail(403, "This order is not yours");
        return o;
    }

    private JsonObject driverOf(Req r, JsonObject o) {
        if (!Integer.valueOf(r.uid()).equals(Json.i(o, "driver_id"))) throw Resp.fail(403, "Only the assigned driver can do this");
        return o;
    }

    private void tellOther(Req r, JsonObject o, String title, String body) {
        int other = Json.i(o, "user_id") == r.uid() ? Json.i(o, "driver_id") : Json.i(o, "user_id");
        st.notify(other, title, body, "fleet_management", Json.i(o, "id"));
    }

    private void destination(Req r, JsonObject o) {
        JsonObject a = ModKit.byId(ModKit.seedList(st, "fleet_destination_addresses"), r.p("fleet_destination_address_id"));
        o.addProperty("fleet_destination_address_id", a == null ? null : Json.i(a, "id"));
        o.addProperty("address_destination_request", a != null && !r.has("address_destination_request") ? Json.s(a, "address") : r.need("address_destination_request"));
        o.addProperty("lat_destination_request", Json.s(a, "latitude"));
        o.addProperty("long_destination_request", Json.s(a, "longitude"));
    }

    private Object add(Req r) {
        if (st.isAdmin(r.user(), "driver")) return Resp.error(403, "Drivers cannot request a vehicle");
        Integer driverId = r.i("driver_id");
        JsonObject vehicle = null;
        for (JsonObject v : Json.list(ModKit.seedList(st, "fleet_vehicles"))) if (driverId != null && driverId.equals(Json.i(v, "driver_id"))) vehicle = v;
        if (vehicle == null) return Resp.error(422, "Choose an available vehicle");
        if (busy(driverId)) return Resp.error(422, "This driver is no longer available");
        JsonObject o = Json.o("driver_id", String.valueOf(driverId), "passenger_name", r.need("passenger_name"), "vehicle_police_number", Json.s(vehicle, "police_number"),
                "vehicle_type", Json.s(vehicle, "type"), "history_destination_change", new JsonArray(), "type", null);
        JsonObject p = ModKit.byId(ModKit.seedList(st, "fleet_pickup_addresses"), r.p("fleet_pickup_address_id"));
        o.addProperty("fleet_pickup_address_id", p == null ? null : Json.i(p, "id"));
        o.addProperty("address_pickup_request", p != null && !r.has("address_pickup_request") ? Json.s(p, "address") : r.need("address_pickup_request"));
        o.addProperty("lat_pickup_request", Json.s(p, "latitude"));
        o.addProperty("long_pickup_request", Json.s(p, "longitude"));
        destination(r, o);
        o.addProperty("requestor_id", String.valueOf(r.uid()));
        o.addProperty("status", "1");
        o.addProperty("user_id", r.uid());
        st.insert(f.coll, o);
        o.addProperty("number", ModKit.number("FL", o));
        st.notify(driverId, "New fleet order", Json.s(r.user(), "name") + " booked you from " + Json.s(o, "address_pickup_request"), "fleet_management", Json.i(o, "id"));
        return Resp.msg("Vehicle requested");
    }
}
