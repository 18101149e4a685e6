/*
 * Holidays are added to the server store relative to today before login: the current day, two
 * weeks back, and the 15th of each of the next two months. The test then walks the calendar's week
 * view, day detail and month view. Twice it holds the server's lock while paging, then pages
 * again, so one answer comes back late. It checks that such a late answer is kept for the period
 * it was asked for and does not replace the one on screen.
 */
package id.co.gardetix.emhrmobile.calendar;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import org.junit.Test;

import java.time.LocalDate;

import hrserver.Json;
import id.co.gardetix.emhrmobile.AppTest;
import id.co.gardetix.emhrmobile.R;
import id.co.gardetix.emhrmobile.activities.MainActivity;
import id.co.gardetix.emhrmobile.activities.calendar.CalendarActivity;
import id.co.gardetix.emhrmobile.shell.Ui;

/** The calendar's week, day detail and month (shifts and holidays), opened from the Home tile. */
public class CalendarTest extends AppTest {

    @Test
    public void calendarShowsTheWeekADaysDetailAndTheMonth() {
        // Inserted before login so the calendar's first fetches already include them.
        server.store.db.getAsJsonArray("holidays").add(Json.o("date", LocalDate.now().toString(), "description", "Company Anniversary"));
        server.store.db.getAsJsonArray("holidays").add(Json.o("date", LocalDate.now().minusWeeks(2).toString(), "description", "Sports Day"));
        // Day 15 exists in every month, so `withDayOfMonth` never has to clamp.
        server.store.db.getAsJsonArray("holidays").add(Json.o("date", LocalDate.now().plusMonths(1).withDayOfMonth(15).toString(), "description", "Founders Day"));
        server.store.db.getAsJsonArray("holidays").add(Json.o("date", LocalDate.now().plusMonths(2).withDayOfMonth(15).toString(), "description", "Harvest Festival"));
        MainActivity main = loginAs("EMP001");
        Ui.tap("Calendar");
        Activity calendar = follow(main);
        assertTrue(calendar instanceof CalendarActivity);
        Ui.see("Office Hours");
        Ui.tap("Company Anniversary");
        // The day detail opens in its own window, and the first window is searched for the
        // "Holiday" label.
        assertNotNull(Ui.find(Ui.windows().get(0), "Holiday"));
        Ui.closeSheets(calendar);
        // last week's answer comes back only after the user has paged back once more: it is kept as last week's
        synchronized (server) {
            // The click is made while this thread owns the server's monitor. The wait ends only
            // when the thread named hr-server is BLOCKED, so the previous-week request is stuck
            // until the block exits.
            calendar.findViewById(R.id.previous).performClick();
            waitUntil(() -> Thread.getAllStackTraces().keySet().stream().anyMatch(t -> "hr-server".equals(t.getName()) && t.getState() == Thread.State.BLOCKED));
        }
        // This second page back is made after the lock is released, so the earlier request answers
        // while the screen already shows the week before it.
        click(calendar, R.id.previous);
        Ui.see("Sports Day");
        click(calendar, R.id.next);
        click(calendar, R.id.previous);
        Ui.see("Sports Day");
        // After paging forward and back, no "Loading" placeholder may remain from the delayed
        // request.
        assertNull(Ui.find("Loading"));
        String week = text(calendar, R.id.month_name);
        click(calendar, R.id.next);
        assertNotEquals(week, text(calendar, R.id.month_name));
        Ui.tap("Monthly");
        Ui.see("Office Hours");
        Ui.tap("Holiday");
        Ui.see("Company Anniversary");
        // next month's answer comes back only after the user has paged on once more: it is kept as next month's
        View month = calendar.findViewById(R.id.calendarView);
        // The forward and previous buttons come from the applandeo calendar library's own layout,
        // not the app's.
        View next = month.findViewById(com.applandeo.materialcalendarview.R.id.forwardButton);
        synchronized (server) {
            next.performClick();
            // Same lock trick as for the week: the next-month request is held at the server while
            // the following click pages on again.
            waitUntil(() -> Thread.getAllStackTraces().keySet().stream().anyMatch(t -> "hr-server".equals(t.getName()) && t.getState() == Thread.State.BLOCKED));
        }
        next.performClick();
        Ui.see("Harvest Festival");
        month.findViewById(com.applandeo.materialcalendarview.R.id.previousButton).performClick();
        Ui.see("Founders Day");
        next.performClick();
        Ui.see("Harvest Festival");
    }
}
