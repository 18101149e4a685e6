package id.co.gardetix.emhrmobile.timesheet;

import static id.co.gardetix.emhrmobile.UiSteps.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AutoCompleteTextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import java.util.Calendar;

import id.co.gardetix.emhrmobile.AppTest;
import id.co.gardetix.emhrmobile.R;
import id.co.gardetix.emhrmobile.activities.MainActivity;
import id.co.gardetix.emhrmobile.activities.timesheet.AddTimesheetActivity;
import id.co.gardetix.emhrmobile.activities.timesheet.TimesheetActivity;
import id.co.gardetix.emhrmobile.bottomsheets.BottomSheetAddTimesheetFragment;
import id.co.gardetix.emhrmobile.bottomsheets.BottomSheetDetailTimesheetFragment;
import id.co.gardetix.emhrmobile.bottomsheets.BottomSheetPeriodFragment;
import id.co.gardetix.emhrmobile.fragments.approval.ApprovalFragment;
import id.co.gardetix.emhrmobile.bottomsheets.BottomSheetTimeSheetPeriodFragment;

/** J15 timesheet. */
public class TimesheetTest extends AppTest {

    @Test
    public void employeeFillsAWeekSubmitsItAndTheApproverApproves() {
        loginAs("EMP001");
        TimesheetActivity list = launch(TimesheetActivity.class);
        click(list, R.id.btn_add_data);
        BottomSheetTimeSheetPeriodFragment period = fragment(list, BottomSheetTimeSheetPeriodFragment.class);
        tap(period.getView().findViewById(R.id.edit_year));
        pick(fragment(list, BottomSheetPeriodFragment.class).getView().findViewById(R.id.list_view), 2);
        tap(period.getView().findViewById(R.id.edit_month));
        pick(fragment(list, BottomSheetPeriodFragment.class).getView().findViewById(R.id.list_view), Calendar.getInstance().get(Calendar.MONTH));
        ListView weeks = period.getView().findViewById(R.id.list_view);
        waitUntil(() -> weeks.getAdapter() != null && weeks.getAdapter().getCount() > 0);
        pick(weeks, 1);
        Activity add = follow(list);
        assertTrue(add instanceof AddTimesheetActivity);
        RecyclerView days = add.findViewById(R.id.recycler_view);
        waitUntil(() -> days.getAdapter() != null);
        tap(row(days, 0).findViewById(R.id.btn_add));
        BottomSheetAddTimesheetFragment entry = fragment(add, BottomSheetAddTimesheetFragment.class);
        AutoCompleteTextView category = entry.getView().findViewById(R.id.edit_category);
        category.getOnItemClickListener().onItemClick(null, null, 0, 0);
        AutoCompleteTextView activity = entry.getView().findViewById(R.id.edit_activity);
        activity.getOnItemClickListener().onItemClick(null, null, 0, 0);
        fill(entry.getView(), R.id.edit_start_time, "09:00");
        fill(entry.getView(), R.id.edit_end_time, "12:30");
        fill(entry.getView(), R.id.edit_desc, "Login screen");
        tap(entry.getView().findViewById(R.id.btn_submit));
        assertEquals("03:30", text(add, R.id.edit_total_hours));
        click(add, R.id.btn_submit);
        answer(DialogInterface.BUTTON_POSITIVE);
        waitUntil(add::isFinishing);
        list = launch(TimesheetActivity.class);
        RecyclerView rv = list.findViewById(R.id.recycerview);
        waitUntil(() -> rv.getAdapter().getItemCount() > 0);
        assertEquals("3 Hour(s)", ((TextView) row(rv, 0).findViewById(R.id.txt_desc)).getText().toString());
        tap(row(rv, 0));
        Activity detail = follow(list);
        waitUntil(() -> text(detail, R.id.btn_status).length() > 0);
        assertEquals("WAITING", text(detail, R.id.btn_status));

        MainActivity main = loginAs("MGR001");
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.action_approval);
        RecyclerView waiting = fragment(main, ApprovalFragment.class).getChildFragmentManager().getFragments().get(0).getView().findViewById(R.id.recycler_view);
        waitUntil(() -> waiting.getAdapter() != null && waiting.getAdapter().getItemCount() > 0);
        tap(row(waiting, 0));
        Activity approval = follow(main);
        RecyclerView entries = approval.findViewById(R.id.recycler_view);
        tap(row(entries, 1));
        View sheet = fragment(approval, BottomSheetDetailTimesheetFragment.class).getView();
        tap(sheet.findViewById(R.id.radio_approve));
        tap(sheet.findViewById(R.id.btn_ok));
        click(approval, R.id.btn_submit);
        answer(DialogInterface.BUTTON_POSITIVE);
        waitUntil(approval::isFinishing);

        loginAs("EMP001");
        Activity after = launch(TimesheetActivity.class);
        RecyclerView mine = after.findViewById(R.id.recycerview);
        waitUntil(() -> mine.getAdapter().getItemCount() > 0);
        tap(row(mine, 0));
        Activity approved = follow(after);
        waitUntil(() -> text(approved, R.id.btn_status).length() > 0);
        assertEquals("APPROVED", text(approved, R.id.btn_status));
    }
}
