/*
 * Tests payslip requests: picking months, submitting, and reading the request back. Months are
 * chips tapped by name, and the selected count follows each tap. The first test submits two months
 * and has HR approve them through a direct server call, since that answer comes from the web
 * portal; it then checks that the list shows the new status. The other tests check that a
 * requested month appears checked and locked, that the year range starts at the join year, and
 * that submit needs at least one month.
 */
package id.co.gardetix.emhrmobile.payslip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.google.android.material.chip.Chip;

import org.junit.Test;

import java.time.LocalDate;

import id.co.gardetix.emhrmobile.R;
import id.co.gardetix.emhrmobile.RequestUi;
import id.co.gardetix.emhrmobile.activities.payslip.PayslipActivity;

/** Payslip request: list, request months, detail (HR answers on the web portal, here through the server). */
public class PayslipTest extends RequestUi {

    @Test
    public void requestedMonthsAreListedAndApprovedByHr() throws Exception {
        loginAs("EMP001");
        Activity list = launch(PayslipActivity.class);
        click(list, R.id.btnAdd);
        Activity add = follow(list);
        tap(add, "November");
        tap(add, "October");
        // Two taps on different months give a count of 2.
        assertEquals("Selected payslip month(s) : 2", text(add, R.id.txt_month_selected));
        click(add, R.id.btn_submit);
        back(add, list);
        tap(list, "2 Month(s)");
        Activity detail = follow(list);
        assertEquals("WAITING", text(detail, R.id.btn_status));
        assertEquals("Requested payslip month(s) : 2", text(detail, R.id.txt_month_selected));
        seen(detail, "November");

        // HR's approval goes straight to the server for the newest payslip request; a reply
        // starting with 200 means it was accepted.
        assertTrue(post("HR001", "request-payslip/approve", "id=" + newest("payslips") + "&is_approved=1&note=Sent").startsWith("200"));
        detail.onBackPressed();
        // Closing the detail returns its result to the list, which is then reopened to read the
        // updated status.
        back(detail, list);
        tap(list, "2 Month(s)");
        assertEquals("APPROVED", text(follow(list), R.id.btn_status));
    }

    @Test
    public void theDetailShowsTheRequestedMonthChecked() {
        loginAs("EMP001");
        Activity list = launch(PayslipActivity.class);
        click(list, R.id.btnAdd);
        Activity add = follow(list);
        tap(add, "August");
        click(add, R.id.btn_submit);
        back(add, list);
        tap(list, "1 Month(s)");
        // seen returns the view that shows the text, here the August chip itself.
        Chip august = (Chip) seen(follow(list), "August");
        assertTrue(august.isChecked());
        // A month that has been requested is shown checked but cannot be toggled in the detail.
        assertFalse(august.isEnabled());
    }

    @Test
    public void monthsRunFromTheJoinDateAndSubmitNeedsOne() {
        loginAs("EMP001");
        Activity list = launch(PayslipActivity.class);
        click(list, R.id.btnAdd);
        Activity add = follow(list);
        seen(add, String.valueOf(LocalDate.now().getYear()));
        seen(add, "2020");
        // Years before the join year are not offered at all.
        assertNull(find(add.getWindow().getDecorView(), "2019"));
        View submit = add.findViewById(R.id.btn_submit);
        assertFalse(submit.isEnabled());
        tap(add, "March");
        assertTrue(submit.isEnabled());
        // Tapping the same month again deselects it, which brings the count back to zero and
        // disables submit.
        tap(add, "March");
        assertEquals("Selected payslip month(s) : 0", text(add, R.id.txt_month_selected));
        assertFalse(submit.isEnabled());
    }
}
