// Stand-in HR/face server for local runs and tests: payslip requests and letter requests (HR processing, generated PDF).
package hrserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

public class PayslipLetterModule implements HrServer.Module {
    private Store st;
    private Flow payslip, letter;

    @Override
    public void register(HrServer s) {
        st = s.store;
        payslip = new Flow(s, "payslips", "payslip", "payslip", "Payslip", "request_payslip", "request_payslip").history("history_approval", "request_payslip_id");
        payslip.approvers = u -> st.usersWithRole("hr");
        payslip.routes("request-payslip");
        s.api("POST", "request-payslip", r -> {
            JsonArray items = new JsonArray();
            for (String m : r.all("months[]")) {
                if (!m.matches("\\d{5,6}")) return Resp.error(422, "Invalid month " + m);
                int month = Integer.parseInt(m.substring(4));
                if (month < 1 || month > 12) return Resp.error(422, "Invalid month " + m);
                items.add(Json.o("id", payslip.seq(), "tahun", m.substring(0, 4), "bulan", String.valueOf(month)));
            }
            if (items.size() == 0) return Resp.error(422, "Choose at least one month");
            JsonObject rec = payslip.create(r, Json.o("items", items, "note", null));
            return Resp.ok("Payslip request submitted", payslip.view(r, rec));
        });
        s.api("POST", "request-payslip/approve", r -> {
            JsonObject rec = payslip.get(r.i("id"));
            boolean ok = Integer.valueOf(1).equals(r.i("is_approved"));
            payslip.decide(r, rec, ok, r.p("note"));
            rec.addProperty("note", r.p("note"));
            return Resp.ok(ok ? "Payslip request approved" : "Payslip request rejected", Json.o("payslip", payslip.view(r, rec)));
        });

        letter = new Flow(s, "letters", "letters", "letter", "Letter", "request_letter", "request_letter_approval").history("history_approval", "letter_id");
        letter.approvers = u -> {
            List<JsonObject> chain = new ArrayList<>(st.usersWithRole("hr"));
            for (JsonObject a : st.approvers(u)) if (!chain.contains(a)) chain.add(a);
            return chain;
        };
        letter.pending = rec -> Json.i(rec, "status") == 1 || Json.i(rec, "status") == 2;
        s.api("GET", "letter/params", r -> {
            JsonArray types = new JsonArray();
            for (JsonObject t : Json.list(st.param("letter_types"))) if (!Integer.valueOf(0).equals(Json.i(t, "allow_employee_access"))) types.add(t);
            return Resp.ok(Json.o("letter_type", types));
        });
        letter.routes("letter");
        s.api("POST", "letter", r -> {
            JsonObject type = null;
            for (JsonObject t : Json.list(st.param("letter_types"))) if (Json.i(t, "id").equals(r.i("letter_type_id"))) type = t;
            if (type == null) return Resp.error(422, "Letter type is required");
            if (!r.has("description")) return Resp.error(422, "Description is required");
            JsonObject rec = Json.o("letter_type_id", Json.i(type, "id"), "letter_title", Json.s(type, "letter_title"), "description", r.p("description"),
                    "is_hr_request", 0, "status", 1, "number", null, "letter_pdf", null,
                    "created_at", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'")));
            letter.create(r, rec);
            return Resp.ok("Letter request submitted", Json.o("letter", letter.view(r, rec)));
        });
        s.api("POST", "letter/approve", r -> {
            JsonObject rec = letter.get(r.i("id"));
            boolean ok = Integer.valueOf(1).equals(r.i("is_approved"));
            boolean hrStep = st.isAdmin(r.user(), "hr") && Json.i(rec, "status") == 1;
            letter.decide(r, rec, ok, r.p("note"), 3, 4);
            if (hrStep) {
                rec.add("approver_hr", st.pub(r.user()));
                rec.addProperty("approver_hr_is_approved", ok ? 1 : 0);
                rec.addProperty("approver_hr_note", r.p("note"));
                rec.addProperty("date_approved_hr", Json.now());
                if (ok && Json.i(rec, "status") == 1) rec.addProperty("status", 2);
            } else {
                rec.add("approval_user", st.pub(r.user()));
                rec.addProperty("approval_user_is_approved", ok ? 1 : 0);
                rec.addProperty("approval_user_note", r.p("note"));
                rec.addProperty("approval_user_approved_date", Json.now());
            }
            if (Json.i(rec, "status") == 3) issue(rec);
            return Resp.ok(ok ? "Letter approved" : "Letter rejected", Json.o("letter", letter.view(r, rec)));
        });
    }

    private void issue(JsonObject rec) {
        JsonObject u = st.user(Json.i(rec, "user_id"));
        JsonObject type = null;
        for (JsonObject t : Json.list(st.param("letter_types"))) if (Json.i(t, "id").equals(Json.i(rec, "letter_type_id"))) type = t;
        rec.addProperty("number", String.format("%03d/HR/%s/%d", Json.i(rec, "id"), Json.s(Json.obj(st.db, "company"), "code"), LocalDate.now().getYear()));
        String body = Json.s(type, "letter_body") == null ? "" : Json.s(type, "letter_body");
        for (String k : new String[]{"name", "nik", "position", "division", "join_date"}) body = body.replace("{" + k + "}", String.valueOf(Json.s(u, k)));
        List<String> lines = new ArrayList<>(List.of(Json.s(Json.obj(st.db, "company"), "name"), "", Json.s(rec, "letter_title"), "No. " + Json.s(rec, "number"), ""));
        for (String l : body.split("\n")) lines.add(l);
        lines.add("");
        lines.add("Purpose: " + Json.s(rec, "description"));
        lines.add("Issued " + Json.today());
        rec.addProperty("letter_pdf", st.storeFile("letter-" + Json.i(rec, "id") + ".pdf", "application/pdf", pdf(lines)));
    }

    static byte[] pdf(List<String> lines) {
        StringBuilder text = new StringBuilder("BT /F1 12 Tf 50 790 Td 16 TL\n");
        for (String l : lines) text.append('(').append(l.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") Tj T*\n");
        text.append("ET");
        String[] objs = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
                "<< /Length " + text.toString().getBytes(StandardCharsets.ISO_8859_1).length + " >>\nstream\n" + text + "\nendstream"};
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        StringBuilder xref = new StringBuilder("xref\n0 " + (objs.length + 1) + "\n0000000000 65535 f \n");
        out.writeBytes("%PDF-1.4\n".getBytes(StandardCharsets.ISO_8859_1));
        for (int i = 0; i < objs.length; i++) {
            xref.append(String.format("%010d 00000 n \n", out.size()));
            out.writeBytes(((i + 1) + " 0 obj\n" + objs[i] + "\nendobj\n").getBytes(StandardCharsets.ISO_8859_1));
        }
        int start = out.size();
        out.writeBytes((xref + "trailer\n<< /Size " + (objs.length + 1) + " /Root 1 0 R >>\nstartxref\n" + start + "\n%%EOF\n").getBytes(StandardCharsets.ISO_8859_1));
        return out.toByteArray();
    }
}
