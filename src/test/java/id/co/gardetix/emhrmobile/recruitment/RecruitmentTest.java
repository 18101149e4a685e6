/*
 * Drives the recruitment screens for several fixture users against the test server. Employees open
 * internal vacancies and apply with a cover letter and a CV, which is picked by answering the
 * picker intent by hand. Managers file manpower requests through the add sheet, and an HR user
 * approves or rejects them from the approval tab. Several tests switch users with loginAs partway
 * through, so later steps read back what earlier users left on the server. The last test checks
 * that the approval status sheet survives the activity being saved, destroyed and rebuilt from its
 * saved state.
 */
package id.co.gardetix.emhrmobile.recruitment;

import static id.co.gardetix.emhrmobile.UiSteps.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import id.co.gardetix.emhrmobile.AppTest;
import id.co.gardetix.emhrmobile.R;
import id.co.gardetix.emhrmobile.activities.MainActivity;
import id.co.gardetix.emhrmobile.activities.recruitment.InternalRecruitmentActivity;
import id.co.gardetix.emhrmobile.activities.recruitment.RecruitmentActivity;
import id.co.gardetix.emhrmobile.bottomsheets.BottomSheetAddRecruitmentRequest;
import id.co.gardetix.emhrmobile.bottomsheets.BottomSheetApplyRecruitment;
import id.co.gardetix.emhrmobile.bottomsheets.BottomSheetApprovalRecruitmentRequest;
import id.co.gardetix.emhrmobile.bottomsheets.BottomSheetDetailRecruitmentRequest;
import id.co.gardetix.emhrmobile.fragments.RecruitmentApplicationFragment;
import id.co.gardetix.emhrmobile.fragments.RecruitmentRequestFragment;
import id.co.gardetix.emhrmobile.fragments.approval.ApprovalFragment;
import id.co.gardetix.emhrmobile.fragments.approval.ApprovalRecruitmentRequestFragment;
import id.co.gardetix.emhrmobile.shell.Ui;

/** Recruitment: internal vacancies and applications, manpower requests and their approval. */
public class RecruitmentTest extends AppTest {

    /**
     * Waits until the list has an adapter holding at least one item and then returns it; callers
     * rely on this before reading or tapping rows.
     */
    static RecyclerView filled(View root, int id) {
        RecyclerView rv = root.findViewById(id);
        waitUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
        return rv;
    }

    /**
     * Opens the vacancy list and waits for rows. It taps the first row whose screen text contains
     * the title, then waits for the detail screen to show that title before returning it.
     */
    static Activity openVacancy(String title) {
        Activity vacancies = launch(InternalRecruitmentActivity.class);
        RecyclerView rv = filled(vacancies.getWindow().getDecorView(), R.id.recyclerView);
        int i = 0;
        while (!screen(row(rv, i)).contains(title)) i++;
        tap(row(rv, i));
        Activity detail = follow(vacancies);
        waitUntil(() -> screen(detail).contains(title));
        return detail;
    }

    @Test
    public void employeeAppliesWithCoverLetterAndCvAndSeesTheApplication() throws Exception {
        loginAs("EMP001");
        // The media permission is granted before the attach area is tapped, so the picker opens on
        // the path that has image access.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        Activity detail = openVacancy("Finance Officer");
        assertTrue(screen(detail).contains("[IDR 7.000.000 - 9.000.000]"));
        click(detail, R.id.btn_apply);
        View sheet = fragment(detail, BottomSheetApplyRecruitment.class).getView();
        fill(sheet, R.id.edit_description, "I have run the payment desk for two years.");
        tap(sheet.findViewById(R.id.linearSelfie));
        // Writes a small file that begins with a PDF header, to be returned as the picked CV.
        File cv = File.createTempFile("resume", ".pdf");
        Files.write(cv.toPath(), "%PDF-1.4 cv".getBytes());
        // Answers the intent the sheet just started with RESULT_OK and the file's URI, as the
        // system would after a file is chosen.
        shadowOf(detail).receiveResult(shadowOf(detail).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(cv)));
        tap(sheet.findViewById(R.id.btn_apply));
        // Once the upload is answered, the Applied label and the sent message are expected next to
        // each other in the detail screen's text.
        waitUntil(() -> screen(detail).contains("[Applied][Application sent]"));

        // The applications tab of the recruitment screen should now list the new application as
        // its first row.
        Activity mine = launch(RecruitmentActivity.class);
        RecyclerView apps = filled(fragment(mine, RecruitmentApplicationFragment.class).getView(), R.id.recyclerView);
        tap(row(apps, 0));
        Activity app = follow(mine);
        waitUntil(() -> screen(app).contains("[Budi Santoso][Finance Officer]"));
        assertTrue(screen(app).contains("[Application][Waiting][Cover Letter][CV]"));
    }

    @Test
    public void aCvPickerOpensWithoutImageAccess() {
        loginAs("MGR001");
        Activity detail = openVacancy("Finance Officer");
        click(detail, R.id.btn_apply);
        tap(fragment(detail, BottomSheetApplyRecruitment.class).getView().findViewById(R.id.linearSelfie));
        Intent picker = shadowOf(detail).getNextStartedActivity();
        assertNotNull(picker);
        assertEquals(Intent.ACTION_CHOOSER, picker.getAction());
    }

    /**
     * Selects the tab at index 1 and returns the request fragment shown there.
     */
    static RecruitmentRequestFragment requestTab(Activity a) {
        ((TabLayout) a.findViewById(R.id.tab_layout)).getTabAt(1).select();
        return fragment(a, RecruitmentRequestFragment.class);
    }

    @Test
    public void managerRequestsManpowerAndHrApprovesItIntoAnInternalVacancy() {
        loginAs("MGR001");
        Activity requests = launch(RecruitmentActivity.class);
        RecruitmentRequestFragment tab = requestTab(requests);
        // The tap sits inside the condition, so it is repeated on each check until the manager
        // holds more than two fragments, the count the test takes as the add sheet being shown.
        waitUntil(() -> {
            tap(tab.getView().findViewById(R.id.add_recruitment));
            return ((FragmentActivity) requests).getSupportFragmentManager().getFragments().size() > 2;
        });
        View form = fragment(requests, BottomSheetAddRecruitmentRequest.class).getView();
        fill(form, R.id.edit_reason, "The finance desk is short of one person");
        fill(form, R.id.edit_headcount, "1");
        // choose picks the given index in each dropdown; branch index 0 is the office that the
        // final check expects the vacancy to show.
        choose(form.findViewById(R.id.edit_branch), 0);
        choose(form.findViewById(R.id.edit_employment_type), 0);
        choose(form.findViewById(R.id.edit_select_position), 0);
        fill(form, R.id.edit_job_position_name, "Payroll Officer");
        fill(form, R.id.edit_job_description, "Run the monthly payroll");
        fill(form, R.id.edit_job_requirements, "Accounting degree");
        fill(form, R.id.edit_benefit, "BPJS");
        // Ticking the internal box is what later turns the approved request into a vacancy that
        // another employee can open.
        tap(form.findViewById(R.id.cbInternal));
        tap(form.findViewById(R.id.edit_expected_start_date));
        // Confirms the date picker with its preselected date.
        tap(fragment(requests, MaterialDatePicker.class).getView().findViewById(com.google.android.material.R.id.confirm_button));
        tap(form.findViewById(R.id.btnStatus));
        // Submitting puts the request in the tab's list, and row 0 is expected to be the request
        // just filed.
        RecyclerView list = filled(tab.getView(), R.id.recycler_view);
        tap(row(list, 0));
        assertTrue(screen(fragment(requests, BottomSheetDetailRecruitmentRequest.class).getView()).contains("[MPR/202"));

        // Switching to the HR user and picking the Recruitment tab by its label reaches the
        // requests waiting for approval.
        MainActivity hr = loginAs("HR001");
        ((BottomNavigationView) hr.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.action_approval);
        ApprovalFragment hub = fragment(hr, ApprovalFragment.class);
        TabLayout tabs = hub.getView().findViewById(R.id.tabLayout);
        for (int i = 0; i < tabs.getTabCount(); i++) if ("Recruitment".contentEquals(tabs.getTabAt(i).getText())) tabs.getTabAt(i).select();
        fragment(hr, ApprovalFragment.class);
        View waiting = null;
        // The waiting list is found among the hub's child fragments by its type; if several
        // matched, the last one would be used.
        for (Fragment f : hub.getChildFragmentManager().getFragments()) if (f instanceof ApprovalRecruitmentRequestFragment) waiting = f.getView();
        tap(row(filled(waiting, R.id.recycler_view), 0));
        View approval = fragment(hr, BottomSheetDetailRecruitmentRequest.class).getView();
        assertTrue(screen(approval).contains("[WAITING FOR HR]"));
        tap(approval.findViewById(R.id.btnApprove));
        // Confirms the approval dialog with its positive button.
        answer(DialogInterface.BUTTON_POSITIVE);
        waitUntil(() -> screen(hr).contains("[Recruitment request approved]"));

        // Back as the manager, the request reads APPROVED, and a different employee can now open
        // the vacancy created from it.
        loginAs("MGR001");
        Activity again = launch(RecruitmentActivity.class);
        tap(row(filled(requestTab(again).getView(), R.id.recycler_view), 0));
        assertTrue(screen(fragment(again, BottomSheetDetailRecruitmentRequest.class).getView()).contains("[APPROVED]"));
        loginAs("EMP002");
        assertTrue(screen(openVacancy("Payroll Officer")).contains("[Head Office]"));
    }

    @Test
    public void anApplicationNeedsACvAndIsSentOnce() throws Exception {
        loginAs("EMP002");
        Activity detail = openVacancy("Finance Officer");
        click(detail, R.id.btn_apply);
        View sheet = fragment(detail, BottomSheetApplyRecruitment.class).getView();
        fill(sheet, R.id.edit_description, "Please consider me.");
        tap(sheet.findViewById(R.id.btn_apply));
        // Applying without a CV is refused with this toast.
        waitUntil(() -> "Attach your CV (PDF)".equals(ShadowToast.getTextOfLatestToast()));
        File cv = File.createTempFile("resume", ".pdf");
        Files.write(cv.toPath(), "%PDF-1.4 cv".getBytes());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        tap(sheet.findViewById(R.id.linearSelfie));
        shadowOf(detail).receiveResult(shadowOf(detail).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(cv)));
        tap(sheet.findViewById(R.id.btn_apply));
        waitUntil(() -> screen(detail).contains("[Application sent]"));
        Activity again = openVacancy("Finance Officer");
        // Reopening the vacancy shows a disabled Applied button, so a second application cannot be
        // started.
        assertEquals("Applied", text(again, R.id.btn_apply));
        assertFalse(again.findViewById(R.id.btn_apply).isEnabled());
    }

    @Test
    public void aManpowerRequestNeedsItsFieldsAndHrCanRejectIt() throws Exception {
        loginAs("MGR001");
        Activity requests = launch(RecruitmentActivity.class);
        RecruitmentRequestFragment tab = requestTab(requests);
        waitUntil(() -> {
            tap(tab.getView().findViewById(R.id.add_recruitment));
            return ((FragmentActivity) requests).getSupportFragmentManager().getFragments().size() > 2;
        });
        View form = fragment(requests, BottomSheetAddRecruitmentRequest.class).getView();
        // The submit button is kept in a variable so the test can check when it becomes enabled.
        View submit = form.findViewById(R.id.btnStatus);
        fill(form, R.id.edit_reason, "Seasonal peak");
        fill(form, R.id.edit_headcount, "2");
        choose(form.findViewById(R.id.edit_branch), 1);
        choose(form.findViewById(R.id.edit_employment_type), 1);
        choose(form.findViewById(R.id.edit_select_position), 1);
        fill(form, R.id.edit_job_description, "Help at the counter");
        fill(form, R.id.edit_job_requirements, "High school");
        fill(form, R.id.edit_benefit, "BPJS");
        tap(form.findViewById(R.id.edit_expected_start_date));
        tap(fragment(requests, MaterialDatePicker.class).getView().findViewById(com.google.android.material.R.id.confirm_button));
        // With every field filled except the recruitment type, submit stays disabled; ticking the
        // external box enables it.
        assertFalse(submit.isEnabled());
        tap(form.findViewById(R.id.cbEksternal));
        assertTrue(submit.isEnabled());
        tap(submit);
        // An external request also needs a duration, and a missing one is reported as an error on
        // that field on submit.
        assertEquals("Duration field is required", ((TextView) form.findViewById(R.id.edit_duration)).getError().toString());
        fill(form, R.id.edit_duration, "6");
        tap(submit);
        filled(tab.getView(), R.id.recycler_view);

        MainActivity hr = loginAs("HR001");
        ((BottomNavigationView) hr.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.action_approval);
        ApprovalFragment hub = fragment(hr, ApprovalFragment.class);
        TabLayout tabs = hub.getView().findViewById(R.id.tabLayout);
        for (int i = 0; i < tabs.getTabCount(); i++) if ("Recruitment".contentEquals(tabs.getTabAt(i).getText())) tabs.getTabAt(i).select();
        fragment(hr, ApprovalFragment.class);
        View waiting = null;
        for (Fragment f : hub.getChildFragmentManager().getFragments()) if (f instanceof ApprovalRecruitmentRequestFragment) waiting = f.getView();
        tap(row(filled(waiting, R.id.recycler_view), 0));
        // Rejects the waiting request, then confirms the dialog that follows.
        tap(fragment(hr, BottomSheetDetailRecruitmentRequest.class).getView().findViewById(R.id.btnReject));
        answer(DialogInterface.BUTTON_POSITIVE);
        waitUntil(() -> screen(hr).contains("[Recruitment request rejected]"));
        // Files a second request for the manager directly on the server, so the list holds two
        // entries and the rejected one is expected at row 1.
        Ui.post(server, "MGR001", "recruitment-request", "job_position", "Driver", "job_desc", "Drive", "job_requirement", "Licence", "reason", "Second car", "benefit", "BPJS",
                "expected_date", "2030-01-01", "headcount", "1", "branch", "1", "employment_type", "1", "recruitment_type[0]", "2");

        loginAs("MGR001");
        Activity again = launch(RecruitmentActivity.class);
        RecyclerView mine = filled(requestTab(again).getView(), R.id.recycler_view);
        tap(row(mine, 0));
        // The first row's sheet is closed before the second row is opened, so only one detail
        // sheet is open when it is read.
        tap(fragment(again, BottomSheetDetailRecruitmentRequest.class).getView().findViewById(R.id.btnClose));
        tap(row(mine, 1));
        View detail = fragment(again, BottomSheetDetailRecruitmentRequest.class).getView();
        assertTrue(screen(detail).contains("[REJECTED]"));
        // The rejected request still shows the reason it was filed with.
        assertEquals("Seasonal peak", textOf(detail, R.id.etReason));
    }

    @Test
    public void aVacancyReloadedAfterApplyingShowsEachSkillOnce() throws Exception {
        loginAs("HR001");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        Activity detail = openVacancy("Finance Officer");
        click(detail, R.id.btn_apply);
        View sheet = fragment(detail, BottomSheetApplyRecruitment.class).getView();
        fill(sheet, R.id.edit_description, "I would like to move to finance.");
        tap(sheet.findViewById(R.id.linearSelfie));
        File cv = File.createTempFile("resume", ".pdf");
        Files.write(cv.toPath(), "%PDF-1.4 cv".getBytes());
        shadowOf(detail).receiveResult(shadowOf(detail).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(cv)));
        tap(sheet.findViewById(R.id.btn_apply));
        waitUntil(() -> screen(detail).contains("[Applied]"));
        // After the reload the chip group must hold exactly one chip, so a skill that is already
        // shown is not added again.
        assertEquals(1, ((ViewGroup) detail.findViewById(com.google.android.material.R.id.chip_group)).getChildCount());
    }

    /** A request's approval status sheet, shown while the app is killed in the background, comes back with it. */
    @Test
    public void theApprovalStatusSheetComesBackAfterTheProcessIsKilled() throws Exception {
        // Creates a waiting request on the server first, so the manager's list has a row to open.
        Ui.post(server, "MGR001", "recruitment-request", "job_position", "Driver", "job_desc", "Drive", "job_requirement", "Licence", "reason", "Second car", "benefit", "BPJS",
                "expected_date", "2030-01-01", "headcount", "1", "branch", "1", "employment_type", "1", "recruitment_type[0]", "2");
        loginAs("MGR001");
        // Built through an ActivityController rather than launch, so the test can drive the
        // lifecycle by hand further down.
        ActivityController<RecruitmentActivity> shown = Robolectric.buildActivity(RecruitmentActivity.class).setup();
        Activity requests = shown.get();
        tap(row(filled(requestTab(requests).getView(), R.id.recycler_view), 0));
        tap(fragment(requests, BottomSheetDetailRecruitmentRequest.class).getView().findViewById(R.id.btnStatus));
        assertTrue(screen(fragment(requests, BottomSheetApprovalRecruitmentRequest.class).getView()).contains("[Waiting]"));
        Bundle saved = new Bundle();
        // Pauses, stops, saves state into the bundle and destroys the activity, as the system does
        // before killing a process in the background.
        shown.pause().stop().saveInstanceState(saved).destroy();
        // A fresh activity set up with that bundle must recreate the approval status sheet from
        // saved state, still showing Waiting.
        Activity restored = Robolectric.buildActivity(RecruitmentActivity.class).setup(saved).get();
        assertTrue(screen(fragment(restored, BottomSheetApprovalRecruitmentRequest.class).getView()).contains("[Waiting]"));
    }
}
