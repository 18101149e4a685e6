/*
 * Drives a RecyclerView of overtime detail items for a form whose behaviour is fixed by a mode
 * (create, detail or approval) and a phase (pre-approved or claim). Each ViewHolder's constructor
 * decides, from MODE and PHASE, which sections are shown, which inputs are enabled or greyed, and
 * whether a calculation presenter is built. onBindViewHolder calls click() first, which attaches
 * text watchers and date and time pickers that write every edit back into the OvertimeDetail. It
 * then fills the fields from the item, so the watchers also see those values. After each edit the
 * adapter recomputes the total hours across all items and the submit status, and it restyles the
 * item. It reports these through OnItemClickListener. In approval of a claim, a changed approved
 * duration asks OvertimeCalculate for a calculated value, and the result arrives back through the
 * holder's callback.
 */
package id.co.gardetix.emhrmobile.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.timepicker.MaterialTimePicker;
import com.google.android.material.timepicker.TimeFormat;
import com.orhanobut.hawk.Hawk;

import id.co.gardetix.emhrmobile.R;
import id.co.gardetix.emhrmobile.deps.DaggerDeps;
import id.co.gardetix.emhrmobile.models.BaseResponse;
import id.co.gardetix.emhrmobile.models.OTCalculatedResponse;
import id.co.gardetix.emhrmobile.models.Overtime;
import id.co.gardetix.emhrmobile.models.OvertimeDetail;
import id.co.gardetix.emhrmobile.network.NetworkModule;
import id.co.gardetix.emhrmobile.network.Service;
import id.co.gardetix.emhrmobile.utils.NumberTextWatcher;
import id.co.gardetix.emhrmobile.utils.Util;
import id.co.gardetix.emhrmobile.view_model.OvertimeCalculate;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import javax.inject.Inject;

public class OvertimeItemAdapter extends RecyclerView.Adapter<OvertimeItemAdapter.ViewHolder> {
    /**
     * The three values accepted as the mode argument; every mode check in the adapter compares
     * MODE with one of them.
     */
    public static int TYPE_CREATE = 1;
    public static int TYPE_DETAIL = 2;
    public static int TYPE_APPROVAL = 3;
    /**
     * The two values accepted as the phase argument, compared with PHASE.
     */
    public static int PHASE_PRE_APPROVED = 1;
    public static int PHASE_CLAIM = 2;
    /**
     * Fixed for the adapter's lifetime and read by every holder's constructor, so switching mode
     * or phase needs a new adapter.
     */
    private final int MODE, PHASE;
    /**
     * Only the value 1 is checked, in onBindViewHolder, where it hides the request and pre-claim
     * sections for detail-claim and approval items.
     */
    private int overtimeFormType;
    /**
     * Used for resources and dark-mode checks. It is also cast to AppCompatActivity to show
     * pickers, so it must be an AppCompatActivity.
     */
    private final Context context;
    /**
     * The caller's own list: addItem and deleteItem change it in place, watchers write into its
     * elements, and getItems hands the same list back.
     */
    private final List<OvertimeDetail> items;
    /**
     * May be null; every callback site checks it first.
     */
    private final OnItemClickListener listener;
    /**
     * May be null; only disableGreyInput reads it, to decide which fields lock in dark mode.
     */
    private final Overtime overtime;
    /**
     * Filled only by an approval-claim holder's constructor, from the Hawk value stored under
     * "token", and passed to the calculation request.
     */
    private String token;

    /**
     * Implements OvertimeCalculate.OTOvertimeView so that the presenter created below can deliver
     * the calculated value back to this item.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements OvertimeCalculate.OTOvertimeView {
        @BindView(R.id.layout_attendance)
        View layoutAttendance;
        @BindView(R.id.layout_claim)
        View layoutClaim;
        @BindView(R.id.layout_pre_claim_text)
        View layoutPreClaimText;
        @BindView(R.id.layout_request_text)
        View layoutRequestText;
        @BindView(R.id.layout_request_phase)
        View layoutRequestPhase;
        @BindView(R.id.layout_claim_text)
        View layoutClaimText;
        @BindView(R.id.layout_attendance_text)
        View layoutAttendanceText;
        @BindView(R.id.layout_pre_approved_approval)
        View layoutPreApproved;
        @BindView(R.id.layout_claim_approval)
        View layoutClaimApproval;
        @BindView(R.id.edit_end_time_pre_approved)
        TextInputEditText editEndTimePreApproved;
        @BindView(R.id.edit_end_time_claim)
        TextInputEditText editEndTimeClaim;
        @BindView(R.id.layout_end_time_claim)
        TextInputLayout layoutEndTimeClaim;
        @BindView(R.id.edit_end_time_claim_approval)
        TextInputEditText editEndTimeClaimApproval;
        @BindView(R.id.layout_end_time_pre_approved)
        TextInputLayout layoutEndTimePreApproved;
        @BindView(R.id.layout_end_time)
        TextInputLayout layoutEndTime;
        @BindView(R.id.edit_meal_allowance)
        TextInputEditText editMealAllowance;
        @BindView(R.id.edit_start_time_pre_approved)
        TextInputEditText editStartTimePreApproved;
        @BindView(R.id.edit_start_time_claim)
        TextInputEditText editStartTimeClaim;
        @BindView(R.id.layout_start_time_pre_approved)
        TextInputLayout layoutStartTimePreApproved;
        @BindView(R.id.layout_start_time_claim)
        TextInputLayout layoutStartTimeClaim;
        @BindView(R.id.edit_start_time_claim_approval)
        TextInputEditText editStartTimeClaimApproval;
        @BindView(R.id.layout_start_time_claim_approval)
        TextInputLayout layoutStartTimeClaimApproval;
        @BindView(R.id.layout_end_time_claim_approval)
        TextInputLayout layoutEndTimeClaimApproval;
        @BindView(R.id.edit_ot_calculated)
        TextInputEditText editOtCalculated;
        @BindView(R.id.edit_description)
        TextInputEditText editDescription;
        @BindView(R.id.layout_description)
        TextInputLayout layoutDescription;
        @BindView(R.id.edit_start_time)
        TextInputEditText editStartTime;
        @BindView(R.id.layout_item)
        View layoutItem;
        @BindView(R.id.txt_title)
        TextView txtTitle;
        @BindView(R.id.btn_delete)
        ImageButton btnDelete;
        @BindView(R.id.edit_overtime_date)
        TextInputEditText editOvertimeDate;
        @BindView(R.id.layout_overtime_date)
        TextInputLayout layoutOvertimeDate;
        @BindView(R.id.edit_end_time)
        TextInputEditText editEndTime;
        @BindView(R.id.edit_duration)
        TextInputEditText editDuration;
        @BindView(R.id.edit_duration_pre_approved)
        TextInputEditText editDurationPreApproved;
        @BindView(R.id.edit_clock_in)
        TextInputEditText editClockIn;
        @BindView(R.id.edit_clock_out)
        TextInputEditText editClockOut;
        @BindView(R.id.layout_start_time)
        TextInputLayout layoutStartTime;
        @BindView(R.id.edit_duration_claim)
        TextInputEditText editDurationClaim;
        @BindView(R.id.edit_duration_claim_approval)
        TextInputEditText editDurationClaimApproval;
        /**
         * Created only in approval mode with the claim phase. It stays null otherwise, and the
         * watcher that uses it is attached only in that same mode.
         */
        OvertimeCalculate otPresenter;
        /**
         * Filled by the Dagger injection in the constructor, and only for approval of a claim; it
         * stays null in other modes.
         */
        @Inject
        Service service;

        /**
         * Everything here depends on MODE and PHASE only, not on an item; values are filled later
         * by onBindViewHolder.
         */
        public ViewHolder(View view) {
            super(view);
            // Must come first: every statement below reads a bound field.
            ButterKnife.bind(this, view);

            // True only when creating a pre-approved request, the one case where the base date,
            // description and time fields accept input.
            boolean isEditable = MODE == TYPE_CREATE && PHASE == PHASE_PRE_APPROVED;
            if (MODE == TYPE_CREATE && PHASE == PHASE_PRE_APPROVED) {
                // Adds the required marker to the label of each field the user must fill in this
                // mode and phase.
                layoutOvertimeDate.setHint(Util.modifyTextWithRequiredSymbol((String) layoutOvertimeDate.getHint()));
                layoutDescription.setHint(Util.modifyTextWithRequiredSymbol((String) layoutDescription.getHint()));
                layoutStartTime.setHint(Util.modifyTextWithRequiredSymbol((String) layoutStartTime.getHint()));
                layoutEndTime.setHint(Util.modifyTextWithRequiredSymbol((String) layoutEndTime.getHint()));
            } else if (MODE == TYPE_CREATE && PHASE == PHASE_CLAIM) {
                layoutStartTimeClaim.setHint(Util.modifyTextWithRequiredSymbol((String) layoutStartTimeClaim.getHint()));
                layoutEndTimeClaim.setHint(Util.modifyTextWithRequiredSymbol((String) layoutEndTimeClaim.getHint()));
            }

            // In dark mode, detail, approval and create-claim items are greyed through
            // disableGreyInput and setViewDarkMode instead of being disabled. Every other
            // combination, dark or not, falls to the setEnabled calls.
            if (Util.isDarkMode(context) && MODE == TYPE_DETAIL) {
                disableGreyInput(TYPE_DETAIL);
                Util.setViewDarkMode(context, layoutItem, true);
            } else if (Util.isDarkMode(context) && MODE == TYPE_APPROVAL) {
                disableGreyInput(TYPE_APPROVAL);
                Util.setViewDarkMode(context, layoutItem, true);
            } else if (Util.isDarkMode(context) && MODE == TYPE_CREATE && PHASE == PHASE_CLAIM) {
                disableGreyInput(TYPE_CREATE);
                Util.setViewDarkMode(context, layoutItem, true);
            } else {
                editOvertimeDate.setEnabled(isEditable);
                editDescription.setEnabled(isEditable);
                editStartTime.setEnabled(isEditable);
                editEndTime.setEnabled(isEditable);
            }
            // Lets a long description scroll inside its own field while the list around it stays
            // still.
            scrollEditText(editDescription);

            // isEditable already implies the pre-approved phase, so the pre-approved approval
            // section is hidden only while a pre-approved request is being created.
            if (isEditable && PHASE == PHASE_PRE_APPROVED ) {
                layoutPreApproved.setVisibility(View.GONE);
            } else {
                layoutPreApproved.setVisibility(View.VISIBLE);
            }

            // An approver of a pre-approved request must supply the approved start and end times.
            if (PHASE == PHASE_PRE_APPROVED && MODE == TYPE_APPROVAL) {
                layoutStartTimePreApproved.setHint(Util.modifyTextWithRequiredSymbol((String) layoutStartTimePreApproved.getHint()));
                layoutEndTimePreApproved.setHint(Util.modifyTextWithRequiredSymbol((String) layoutEndTimePreApproved.getHint()));
            }

            // The claim's own start and end times are editable only while a claim is being
            // created.
            boolean isClaim = MODE == TYPE_CREATE && PHASE == PHASE_CLAIM;
            // The claim section, holding clock-in and clock-out times and the claimed times, shows
            // in the claim phase for every mode.
            if (PHASE == PHASE_CLAIM) {
                layoutClaim.setVisibility(View.VISIBLE);
            } else {
                layoutClaim.setVisibility(View.GONE);
            }

            // In the dark-mode cases the setEnabled calls below are skipped, so inputs stay
            // enabled. For detail items the meal allowance is also made non-focusable and greyed
            // here.
            if (Util.isDarkMode(context) && MODE == TYPE_DETAIL) {
                editMealAllowance.setFocusableInTouchMode(false);
                editMealAllowance.setBackgroundColor(context.getResources().getColor(R.color.colorGrey9));
                Util.setViewDarkMode(context, layoutItem, true);
            } else if (Util.isDarkMode(context) && MODE == TYPE_APPROVAL) {
                Util.setViewDarkMode(context, layoutItem, true);
            } else if (Util.isDarkMode(context) && MODE == TYPE_CREATE && PHASE == PHASE_CLAIM) {
                Util.setViewDarkMode(context, layoutItem, true);
            } else {
                // Outside the dark-mode cases each block is enabled only for its own pair. For
                // example, approval of a claim enables the approved start and end times and the
                // meal allowance, and leaves the claim's own times disabled.
                editStartTimeClaim.setEnabled(isClaim);
                editEndTimeClaim.setEnabled(isClaim);
                editStartTimeClaimApproval.setEnabled(MODE == TYPE_APPROVAL && PHASE == PHASE_CLAIM);
                editEndTimeClaimApproval.setEnabled(MODE == TYPE_APPROVAL && PHASE == PHASE_CLAIM);
                editMealAllowance.setEnabled(MODE == TYPE_APPROVAL && PHASE == PHASE_CLAIM);
                editStartTimePreApproved.setEnabled(MODE == TYPE_APPROVAL && PHASE == PHASE_PRE_APPROVED);
                editEndTimePreApproved.setEnabled(MODE == TYPE_APPROVAL &&  PHASE == PHASE_PRE_APPROVED);
            }

            if (PHASE == PHASE_CLAIM && MODE == TYPE_APPROVAL) {
                layoutStartTimeClaimApproval.setHint(Util.modifyTextWithRequiredSymbol((String) layoutStartTimeClaimApproval.getHint()));
                layoutEndTimeClaimApproval.setHint(Util.modifyTextWithRequiredSymbol((String) layoutEndTimeClaimApproval.getHint()));
            }

            // The approval block of a claim is shown to approvers and in detail view, never while
            // the claim is being created.
            if (PHASE == PHASE_CLAIM && MODE != TYPE_CREATE) {
                layoutClaimApproval.setVisibility(View.VISIBLE);
            } else {
                layoutClaimApproval.setVisibility(View.GONE);
            }

            // Runs after all enabling above, so every input left disabled gets the grey
            // background.
            checkDisabledItem((ViewGroup) layoutItem);

            // Only approval of a claim calls the calculation service, so only those holders read
            // the token and build the network graph.
            if (MODE == TYPE_APPROVAL && PHASE == PHASE_CLAIM) {
                // Hawk is initialised before Hawk.get is called; this runs again for every holder
                // created in this mode.
                Hawk.init(context).build();
                token = Hawk.get("token");
                File httpCacheDirectory = new File(context.getCacheDir(), "responses");
                // The HTTP cache is kept in a "responses" folder under the app cache directory,
                // and the injection fills the service field used by the presenter.
                DaggerDeps.builder()
                        .networkModule(new NetworkModule(context, httpCacheDirectory))
                        .build()
                        .inject(this);
                otPresenter = new OvertimeCalculate(service, this);
            }
        }

        /**
         * Depth-first walk of the item's view tree. Containers are descended into, and each
         * disabled TextInputEditText gets the grey background. Enabled inputs and other leaf views
         * are left unchanged.
         */
        public void checkDisabledItem(ViewGroup vg) {
            for (int i = 0; i < vg.getChildCount(); ++i) {
                View child = vg.getChildAt(i);
                if (child instanceof ViewGroup) {
                    checkDisabledItem((ViewGroup) child);
                } else if (child instanceof TextInputEditText) {
                    if (!child.isEnabled()) {
                        child.setBackgroundColor(context.getResources().getColor(R.color.colorBackgroundGrey));
                    }
                }
            }
        }

        /**
         * Makes inputs non-focusable and grey for dark mode. The argument is one of the TYPE_*
         * values, compared here with TYPE_DETAIL. A claim status takes
         * priority. Otherwise a status other than 1 locks the claim-approval and pre-approved
         * times. In any other case, only detail locks the pre-approved times.
         */
        public void disableGreyInput(int mode) {
            // When the overtime has a claim status, the claim's and the pre-approved times are
            // always locked, whatever the mode.
            if (overtime != null && overtime.getStatusClaim() != null) {
                editStartTimeClaim.setFocusableInTouchMode(false);
                editStartTimeClaim.setBackgroundColor(context.getResources().getColor(R.color.colorGrey9));
                editEndTimeClaim.setFocusableInTouchMode(false);
                editEndTimeClaim.setBackgroundColor(context.getResources().getColor(R.color.colorGrey9));
                editStartTimePreApproved.setFocusableInTouchMode(false);
                editStartTimePreApproved.setBackgroundColor(context.getResources().getColor(R.color.colorGrey9));
                editEndTimePreApproved.setFocusableInTouchMode(false);
                editEndTimePreApproved.setBackgroundColor(context.getResources().getColor(R.color.colorGrey9));
                // For approval and create the method stops here, so the approved claim times stay
                // focusable; only a detail item goes on to lock them.
                if (mode != TYPE_DETAIL) return;
                editStartTimeClaimApproval.setFocusableInTouchMode(false);
                editStartTimeClaimApproval.setBackgroundColor(context.getResources().getColor(R.color.colorGrey9));
                editEndTimeClaimApproval.setFocusableInTouchMode(false);
                editEndTimeClaimApproval.setBackgroundColor(context.getResources().getColor(R.color.colorGrey9));
            } else if (overtime != null && overtime.getStatus() != null && overtime.getStatus() != 1) {
                editStartTimeClaimApproval.setFocusableInTouchMode(false);
                editStartTimeClaimApproval.setBackgroundColor(context.getResources().getColor(R.color.colorGrey9));
                editEndTimeClaimApproval.setFocusableInTouchMode(false);
                editEndTimeClaimApproval.setBackgroundColor(context.getResources().getColor(R.color.colorGrey9));
                editStartTimePreApproved.setFocusableInTouchMode(false);
                editStartTimePreApproved.setBackgroundColor(context.getResources().getColor(R.color.colorGrey9));
                editEndTimePreApproved.setFocusableInTouchMode(false);
                editEndTimePreApproved.setBackgroundColor(context.getResources().getColor(R.color.colorGrey9));
            } else {
                // With no claim status and a status of 1 or none, approval and create items keep
                // all fields focusable.
                if (mode != TYPE_DETAIL) return;
                editStartTimePreApproved.setFocusableInTouchMode(false);
                editStartTimePreApproved.setBackgroundColor(context.getResources().getColor(R.color.colorGrey9));
                editEndTimePreApproved.setFocusableInTouchMode(false);
                editEndTimePreApproved.setBackgroundColor(context.getResources().getColor(R.color.colorGrey9));
            }
        }

        /**
         * Called on every bind, before the fields are filled. Watchers that are attached here
         * therefore also react to the values that onBindViewHolder sets afterwards.
         */
        public void click(final OvertimeDetail item, final OnItemClickListener listener, int position) {
            itemView.setOnClickListener(view -> {
                if (listener != null) {
                    listener.onClick(item);
                }
            });

            // Reports the position captured at this bind; deleteItem rebinds all items, so the
            // positions seen here are renewed after each removal.
            btnDelete.setOnClickListener(view -> {
                if (listener != null) {
                    listener.onClickDelete(item, position);
                }
            });

            MaterialDatePicker.Builder<Long> builder = MaterialDatePicker.Builder.datePicker();
            builder.setTitleText("Select Overtime Date");
            // The date picker is built after the item's date is applied, so the setSelection call
            // further down preselects that date.
            Calendar calendar;
            // An item date is expected as yyyy-MM-dd. If it can't be parsed the method returns
            // here, before any watcher or picker below is attached for this bind.
            if (item.getTanggal() != null) {
                calendar = Util.dateStringToCalendar(item.getTanggal(), "yyyy-MM-dd");
                if (calendar == null) {
                    return;
                }
                String date = Util.transformDate(item.getTanggal(), "yyyy-MM-dd", "dd/MM/yyyy");

                Log.d("Time Receipt Date", calendar.getTimeInMillis() + calendar.getTimeZone().getRawOffset()  + "ms");
                // The picker expects UTC midnight. In a zone 7 hours ahead of UTC, local midnight
                // is 7 hours before UTC midnight, and adding the 7-hour raw offset lands on the
                // same calendar day at UTC midnight.
                builder.setSelection(calendar.getTimeInMillis()  + calendar.getTimeZone().getRawOffset());
                editOvertimeDate.setText(date);
            } else {
                // With no stored date the calendar only serves as a holder for the value the user
                // picks.
                calendar = Calendar.getInstance();
            }
            // Built once per bind and reused on each tap of the date field.
            final MaterialDatePicker materialDatePicker = builder.build();

            // Creating a pre-approved request: the date, description, start, end and duration
            // fields write into the item's base fields.
            if (MODE == TYPE_CREATE && PHASE == PHASE_PRE_APPROVED) {
                editDescription.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                        // Empty text is stored as null, so the completeness checks treat a cleared
                        // field the same as one never filled.
                        if (charSequence.toString().equals("")) {
                            item.setDescription(null);
                        } else {
                            item.setDescription(charSequence.toString().trim());
                        }
                        // Each edit recomputes the total across all items, the submit status of
                        // the whole list, and this item's outline.
                        changeTotalHour();
                        checkSubmitStatus();
                        changeItemStatus(ViewHolder.this, item);
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {

                    }
                });

                // The duration field is written by updateDuration. Start and end edits therefore
                // reach the stored total through this watcher.
                editDuration.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                        if (charSequence.toString().equals("")) {
                            item.setTotalLembur(null);
                        } else {
                            item.setTotalLembur(charSequence.toString().trim());
                        }
                        changeTotalHour();
                        checkSubmitStatus();
                        changeItemStatus(ViewHolder.this, item);
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {

                    }
                });

                editStartTime.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                        if (charSequence.toString().equals("")) {
                            item.setAwal(null);
                        } else {
                            item.setAwal(charSequence.toString().trim());
                        }
                        // Type 1 uses the base start and end times. Its result goes into
                        // editDuration, which then triggers the duration watcher above.
                        updateDuration(item, 1);
                        checkSubmitStatus();
                        changeItemStatus(ViewHolder.this, item);
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {

                    }
                });

                editEndTime.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                        if (charSequence.toString().equals("")) {
                            item.setAkhir(null);
                        } else {
                            item.setAkhir(charSequence.toString().trim());
                        }
                        updateDuration(item, 1);
                        checkSubmitStatus();
                        changeItemStatus(ViewHolder.this, item);
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {

                    }
                });


                // The item is stored as yyyy-MM-dd, while the field shows dd/MM/yyyy. Both are
                // formatted with the Indonesian locale in UTC, the zone of the picker's midnight,
                // so they always describe the picked day.
                materialDatePicker.addOnPositiveButtonClickListener((MaterialPickerOnPositiveButtonClickListener<Long>) selection -> {
                    // Reuses the calendar from above, so a later open of the picker starts from
                    // the last value set here.
                    calendar.setTimeInMillis(selection);

                    SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", new Locale("id", "ID"));
                    sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
                    String dateReceiptString = sdf.format(calendar.getTime());

                    sdf = new SimpleDateFormat("yyyy-MM-dd", new Locale("id", "ID"));
                    sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
                    item.setTanggal(sdf.format(calendar.getTime()));

                    editOvertimeDate.setText(dateReceiptString);
                    checkSubmitStatus();
                    changeItemStatus(ViewHolder.this, item);
                });
                // The isAdded check keeps a fast double tap from showing the same picker fragment
                // twice.
                editOvertimeDate.setOnClickListener(view -> {
                    if (!materialDatePicker.isAdded()) {
                        materialDatePicker.show(((AppCompatActivity) context).getSupportFragmentManager(), "DATE_PICKER");
                    }
                });

                // Each picker opens at the field's current stored time, or 00:00 when it has none.
                editStartTime.setOnClickListener(v -> prepareTimePicker(item.getAwal(), "TIME_PICKER_START"));
                editEndTime.setOnClickListener(view -> prepareTimePicker(item.getAkhir(), "TIME_PICKER_END"));
            } else if (MODE == TYPE_APPROVAL && PHASE == PHASE_PRE_APPROVED) {
                // Approving a pre-approved request: only the approved start, end and duration are
                // tracked.
                editDurationPreApproved.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                        if (charSequence.toString().equals("")) {
                            item.setPreTotalApproved(null);
                        } else {
                            item.setPreTotalApproved(charSequence.toString().trim());
                        }

                        changeTotalHour();
                        checkSubmitStatus();
                        changeItemStatus(ViewHolder.this, item);
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {

                    }
                });
                editStartTimePreApproved.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                        if (charSequence.toString().equals("")) {
                            item.setPreAwalApproved(null);
                        } else {
                            item.setPreAwalApproved(charSequence.toString().trim());
                        }
                        // Type 2 uses the approved pre-approved times and writes
                        // editDurationPreApproved.
                        updateDuration(item, 2);
                        checkSubmitStatus();
                        changeItemStatus(ViewHolder.this, item);
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {

                    }
                });
                editEndTimePreApproved.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                        if (charSequence.toString().equals("")) {
                            item.setPreAkhirApproved(null);
                        } else {
                            item.setPreAkhirApproved(charSequence.toString().trim());
                        }

                        updateDuration(item, 2);
                        checkSubmitStatus();
                        changeItemStatus(ViewHolder.this, item);
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {

                    }
                });

                editStartTimePreApproved.setOnClickListener(view -> prepareTimePicker(item.getPreAwalApproved(), "TIME_PICKER_START_PRE_APPROVED"));

                editEndTimePreApproved.setOnClickListener(view -> prepareTimePicker(item.getPreAkhirApproved(), "TIME_PICKER_END_PRE_APPROVED"));
            } else if (MODE == TYPE_CREATE && PHASE == PHASE_CLAIM) {
                // Creating a claim: the claim's own start, end and duration are tracked.
                editDurationClaim.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                        if (charSequence.toString().equals("")) {
                            item.setTotalLemburClaim(null);
                        } else {
                            item.setTotalLemburClaim(charSequence.toString().trim());
                        }
                        changeTotalHour();
                        checkSubmitStatus();
                        changeItemStatus(ViewHolder.this, item);
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {

                    }
                });
                editStartTimeClaim.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                        if (charSequence.toString().equals("")) {
                            item.setAwalClaim(null);
                        } else {
                            item.setAwalClaim(charSequence.toString().trim());
                        }
                        // Type 3 uses the claim times and writes editDurationClaim.
                        updateDuration(item, 3);
                        checkSubmitStatus();
                        changeItemStatus(ViewHolder.this, item);
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {

                    }
                });
                editEndTimeClaim.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                        if (charSequence.toString().equals("")) {
                            item.setAkhirClaim(null);
                        } else {
                            item.setAkhirClaim(charSequence.toString().trim());
                        }
                        updateDuration(item, 3);
                        checkSubmitStatus();
                        changeItemStatus(ViewHolder.this, item);
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {

                    }
                });

                editStartTimeClaim.setOnClickListener(view -> prepareTimePicker(item.getAwalClaim(), "TIME_PICKER_START_CLAIM"));

                editEndTimeClaim.setOnClickListener(view -> prepareTimePicker(item.getAkhirClaim(), "TIME_PICKER_END_CLAIM"));

            } else if (MODE == TYPE_APPROVAL && PHASE == PHASE_CLAIM) {
                // Approving a claim: the meal allowance, the calculated value and the approved
                // times are tracked. The allowance goes through NumberTextWatcher.
                editMealAllowance.addTextChangedListener(new NumberTextWatcher(editMealAllowance, new NumberTextWatcher.TextWatcherListener() {
                    @Override
                    public void onAfterChange() {

                    }

                    @Override
                    public void onChange(CharSequence charSequence) {
                        // When Util.setMaxValueEditText returns "-1", the allowance is stored as
                        // null, the same as for empty text.
                        if (Util.setMaxValueEditText(editMealAllowance).equals("-1") || charSequence.toString()
                                .equals("")) {
                            item.setMealAllowance(null);
                        } else {
                            item.setMealAllowance(charSequence.toString()
                                    .trim());
                        }
                        checkSubmitStatus();
                        changeItemStatus(ViewHolder.this, item);
                    }
                }));
                // Filled by the calculation response, and cleared on each recalculation. A cleared
                // value leaves the item incomplete until the new result arrives.
                editOtCalculated.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                        if (charSequence.toString().equals("")) {
                            item.setOvertimeCalculate(null);
                        } else {
                            item.setOvertimeCalculate(charSequence.toString().trim());
                        }
                        checkSubmitStatus();
                        changeItemStatus(ViewHolder.this, item);
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {

                    }
                });
                editDurationClaimApproval.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                        // The previous approved duration is kept so that it can be compared after
                        // the new value is stored.
                        String totalClaim = item.getTotalLemburApproved();
                        if (charSequence.toString().equals("")) {
                            item.setTotalLemburApproved(null);
                        } else {
                            item.setTotalLemburApproved(charSequence.toString().trim());
                        }
                        changeTotalHour();
                        checkSubmitStatus();
                        changeItemStatus(ViewHolder.this, item);

                        // recalculate only when the approved duration actually changed
                        if (!Util.compare(item.getTotalLemburApproved(), totalClaim)) {
                            // Clearing the field runs its watcher, which nulls the stored
                            // calculated value before the request goes out.
                            editOtCalculated.setText(null);
                            otPresenter.getOvertimeClaimCalculated(token, item);
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {

                    }
                });
                editStartTimeClaimApproval.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                        if (charSequence.toString().equals("")) {
                            item.setAwalApproved(null);
                        } else {
                            item.setAwalApproved(charSequence.toString().trim());
                        }
                        // Type 4 uses the approved claim times and writes
                        // editDurationClaimApproval. That write triggers the duration watcher
                        // above, and so the recalculation.
                        updateDuration(item, 4);
                        checkSubmitStatus();
                        changeItemStatus(ViewHolder.this, item);
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {

                    }
                });
                editEndTimeClaimApproval.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                        if (charSequence.toString().equals("")) {
                            item.setAkhirApproved(null);
                        } else {
                            item.setAkhirApproved(charSequence.toString().trim());
                        }
                        updateDuration(item, 4);
                        checkSubmitStatus();
                        changeItemStatus(ViewHolder.this, item);
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {

                    }
                });

                editStartTimeClaimApproval.setOnClickListener(view -> prepareTimePicker(item.getAwalApproved(), "TIME_PICKER_START_CLAIM_APPROVAL"));
                editEndTimeClaimApproval.setOnClickListener(view -> prepareTimePicker(item.getAkhirApproved(), "TIME_PICKER_END_CLAIM_APPROVAL"));
            }
        }

        /**
         * Converts the stored time to minutes to preset the clock, e.g. "18:45" gives 1125, which
         * is shown as hour 18 and minute 45. A null or empty time opens at 00:00. The tag becomes
         * the fragment tag and selects the target field when the user confirms.
         */
        void prepareTimePicker(String time, String tag) {
            int duration = time != null && !"".equals(time) ? Util.hhmmToMinutes(time) : 0;
            MaterialTimePicker timePicker = new MaterialTimePicker.Builder().setTimeFormat(TimeFormat.CLOCK_24H).setHour(duration / 60).setMinute(duration % 60).build();
            // A new picker is built on every tap, so its listener has to be attached each time as
            // well.
            setTimePickerListener(timePicker);
            if (!timePicker.isAdded()) {
                timePicker.show(((AppCompatActivity) context).getSupportFragmentManager(),
                        tag);
            }
        }

        /**
         * When the user confirms, the picked time goes to the field named by the picker's fragment
         * tag. Setting that text runs the field's watcher, which stores the time and recomputes
         * the duration. An unknown tag changes nothing.
         */
        void setTimePickerListener(MaterialTimePicker timePicker) {
            timePicker.addOnPositiveButtonClickListener(v -> {
                // Turns the hour and minute back into minutes, e.g. 9 and 5 give 545, then formats
                // them with Util.minutesToHHmm, the same helper used everywhere durations are
                // shown.
                String timeString = Util.minutesToHHmm(timePicker.getHour() * 60 + timePicker.getMinute());
                if (timePicker.getTag() != null) {
                    switch (timePicker.getTag()) {
                        case "TIME_PICKER_END_PRE_APPROVED":
                            editEndTimePreApproved.setText(timeString);
                            break;
                        case "TIME_PICKER_START_PRE_APPROVED":
                            editStartTimePreApproved.setText(timeString);
                            break;
                        case "TIME_PICKER_END_CLAIM":
                            editEndTimeClaim.setText(timeString);
                            break;
                        case "TIME_PICKER_START_CLAIM":
                            editStartTimeClaim.setText(timeString);
                            break;
                        case "TIME_PICKER_END_CLAIM_APPROVAL":
                            editEndTimeClaimApproval.setText(timeString);
                            break;
                        case "TIME_PICKER_START_CLAIM_APPROVAL":
                            editStartTimeClaimApproval.setText(timeString);
                            break;
                        case "TIME_PICKER_START":
                            editStartTime.setText(timeString);
                            break;
                        case "TIME_PICKER_END":
                            editEndTime.setText(timeString);
                            break;
                    }
                }
            });
        }

        /**
         * Type selects the pair of times and the duration field: 1 for the request, 2 for
         * pre-approved approval, 3 for the claim, and 4 for claim approval. Any other type reads
         * no times and writes no field.
         */
        void updateDuration(OvertimeDetail item, int type) {
            String start = "";
            String end = "";

            if (type == 1) {
                start = item.getAwal();
                end = item.getAkhir();
            } else if (type == 2) {
                start = item.getPreAwalApproved();
                end = item.getPreAkhirApproved();
            } else if (type == 3) {
                start = item.getAwalClaim();
                end = item.getAkhirClaim();
            } else if (type == 4) {
                start = item.getAwalApproved();
                end = item.getAkhirApproved();
            }
            String duration = null;

            // If either time is missing, duration stays null. Writing null clears the field, and
            // that field's watcher then nulls the stored total.
            if (start != null && !"".equals(start) && end != null && !"".equals(end)) {
                int startTime = Util.hhmmToMinutes(start);
                int endTime = Util.hhmmToMinutes(end);

                // Equal start and end times give a duration of 0. With start 22:00 (1320) and end
                // 02:00 (120), the else branch gives 1440 - 1200 = 240 minutes, which is 4 hours.
                if (endTime >= startTime) {
                    duration = Util.minutesToHHmm(endTime - startTime);
                } else {
                    // end time falls on the next day
                    duration = Util.minutesToHHmm(24 * 60 - (startTime - endTime));
                }
            }
            if (type == 1) {
                editDuration.setText(duration);
            } else if (type == 2) {
                editDurationPreApproved.setText(duration);
            } else if (type == 3) {
                editDurationClaim.setText(duration);
            } else if (type == 4) {
                editDurationClaimApproval.setText(duration);
            }
        }

        /**
         * Writing the result into editOtCalculated runs its watcher, which stores the value in the
         * item and may make the list submittable.
         */
        @Override
        public void onOTCalculatedSuccess(OTCalculatedResponse response) {
            editOtCalculated.setText(response.getData());
        }

        /**
         * On failure nothing is written, so the calculated field stays empty and submission stays
         * blocked.
         */
        @Override
        public void onOTCalculatedFailed(BaseResponse r) {

        }
    }

    /**
     * One layout serves every mode; the holder's constructor shows, hides, enables and styles its
     * sections from MODE and PHASE.
     */
    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                         int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_overtime, parent, false);
        // Forces full width and content height, whatever params the inflater produced.
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        OvertimeDetail item = items.get(position);

        // Keeps this holder out of RecyclerView's recycle pool, so the watchers that click()
        // attaches, which capture this item, are not used for another item.
        holder.setIsRecyclable(false);
        holder.click(item, listener, position);

        // The delete button appears only while creating, and never when the list holds a single
        // item, so at least one item always remains.
        if ((position == 0 && items.size() == 1) || MODE != TYPE_CREATE) {
            holder.btnDelete.setVisibility(View.GONE);
        } else {
            holder.btnDelete.setVisibility(View.VISIBLE);
        }
        holder.txtTitle.setText("Item " + (position + 1));
        // TYPE_NULL stops the keyboard from opening on these fields; their values come only from
        // the date and time pickers.
        holder.editOvertimeDate.setInputType(InputType.TYPE_NULL);
        holder.editStartTime.setInputType(InputType.TYPE_NULL);
        holder.editEndTime.setInputType(InputType.TYPE_NULL);
        holder.editStartTimePreApproved.setInputType(InputType.TYPE_NULL);
        holder.editEndTimePreApproved.setInputType(InputType.TYPE_NULL);
        holder.editStartTimeClaim.setInputType(InputType.TYPE_NULL);
        holder.editEndTimeClaim.setInputType(InputType.TYPE_NULL);
        holder.editStartTimeClaimApproval.setInputType(InputType.TYPE_NULL);
        holder.editEndTimeClaimApproval.setInputType(InputType.TYPE_NULL);

        if (item.getTotalLembur() != null) {
            holder.editDuration.setText(item.getTotalLembur() + "");
        }

        // The approver's fields start from the already approved times, or else from the requested
        // times. Since click() ran first, each setText also stores its value in the item through
        // its watcher.
        if (MODE == TYPE_APPROVAL && PHASE == PHASE_PRE_APPROVED) {
            if (item.getPreAwalApproved() != null) {
                holder.editStartTimePreApproved.setText(item.getPreAwalApproved());
            } else  if (item.getAwal() != null) {
                holder.editStartTimePreApproved.setText(item.getAwal());
            }

            if (item.getPreAkhirApproved() != null) {
                holder.editEndTimePreApproved.setText(item.getPreAkhirApproved());
            } else if (item.getAwal() != null) {
                holder.editEndTimePreApproved.setText(item.getAkhir());
            }

            // Recomputes the approved duration from the stored times, so the total is correct even
            // before the approver edits anything.
            holder.updateDuration(item, 2);
        } else if (MODE == TYPE_APPROVAL && PHASE == PHASE_CLAIM) {

            // The claim approver's fields start from the approved times, or else from the times
            // that were claimed.
            if (item.getAwalApproved() != null) {
                holder.editStartTimeClaimApproval.setText(item.getAwalApproved());
            } else if (item.getAwalClaim() != null) {
                holder.editStartTimeClaimApproval.setText(item.getAwalClaim());
            }

            if (item.getAkhirApproved() != null) {
                holder.editEndTimeClaimApproval.setText(item.getAkhirApproved());
            } else if (item.getAkhirClaim() != null) {
                holder.editEndTimeClaimApproval.setText(item.getAkhirClaim());
            }
            holder.updateDuration(item, 4);
        }

        // A new claim starts from its own stored times, or else from the requested times.
        if (MODE == TYPE_CREATE && PHASE == PHASE_CLAIM) {
            if (item.getAwalClaim() != null) {
                holder.editStartTimeClaim.setText(item.getAwalClaim());
            } else if (item.getAwal() != null) {
                holder.editStartTimeClaim.setText(item.getAwal());
            }

            if (item.getAkhirClaim() != null) {
                holder.editEndTimeClaim.setText(item.getAkhirClaim());
            } else if (item.getAwal() != null) {
                holder.editEndTimeClaim.setText(item.getAkhir());
            }
            holder.updateDuration(item, 3);
        }

        // For form type 1, the request, request phase, pre-claim text, claim text and pre-approved
        // sections are hidden in detail-claim and approval items.
        if (((MODE == TYPE_DETAIL && PHASE == PHASE_CLAIM) || MODE == TYPE_APPROVAL) && overtimeFormType == 1) {
            holder.layoutPreClaimText.setVisibility(View.GONE);
            holder.layoutRequestText.setVisibility(View.GONE);
            holder.layoutRequestPhase.setVisibility(View.GONE);
            holder.layoutPreApproved.setVisibility(View.GONE);
            holder.layoutClaimText.setVisibility(View.GONE);
        }

        // Restores every stored value. In modes whose watchers are attached, each setText writes
        // the same value back into the item.
        if (item.getDescription() != null) {
            holder.editDescription.setText(item.getDescription());
        }

        if (item.getAwal() != null) {
            holder.editStartTime.setText(item.getAwal());
        }

        if (item.getAkhir() != null) {
            holder.editEndTime.setText(item.getAkhir());
        }

        if (item.getTotalLembur() != null) {
            holder.editDuration.setText(item.getTotalLembur());
        }

        if (item.getPreAwalApproved() != null) {
            holder.editStartTimePreApproved.setText(item.getPreAwalApproved());
        }

        if (item.getPreAkhirApproved() != null) {
            holder.editEndTimePreApproved.setText(item.getPreAkhirApproved());
        }

        if (item.getPreTotalApproved() != null) {
            holder.editDurationPreApproved.setText(item.getPreTotalApproved());
        }

        if (item.getAwalClaim() != null) {
            holder.editStartTimeClaim.setText(item.getAwalClaim());
        }

        if (item.getAkhirClaim() != null) {
            holder.editEndTimeClaim.setText(item.getAkhirClaim());
        }

        if (item.getTotalLemburClaim() != null) {
            holder.editDurationClaim.setText(item.getTotalLemburClaim());
        }

        if (item.getAwalApproved() != null) {
            holder.editStartTimeClaimApproval.setText(item.getAwalApproved());
        }

        if (item.getAkhirApproved() != null) {
            holder.editEndTimeClaimApproval.setText(item.getAkhirApproved());
        }

        if (item.getTotalLemburApproved() != null) {
            holder.editDurationClaimApproval.setText(item.getTotalLemburApproved());
        }

        if (item.getClockIn() != null) {
            holder.editClockIn.setText(item.getClockIn());
        }
        if (item.getClockOut() != null) {
            holder.editClockOut.setText(item.getClockOut());
        }

        if (item.getOvertimeCalculate() != null) {
            holder.editOtCalculated.setText(item.getOvertimeCalculate());
        }

        if (item.getMealAllowance() != null) {
            // An editable allowance shows the raw number for editing; a disabled one shows it
            // formatted as currency.
            holder.editMealAllowance.setText(holder.editMealAllowance.isEnabled() ? item.getMealAllowance() : Util.formatedCurrency(item.getMealAllowance()));
        }

        // Styles the item for its completeness once all values are in place.
        changeItemStatus(holder, item);
    }

    /**
     * Gives an incomplete item a plain outline and a black title, and a complete one a
     * primary-coloured outline and title.
     */
    private void changeItemStatus(ViewHolder holder, OvertimeDetail item) {
        // setBackground can replace the view's padding with the drawable's, so the padding is read
        // first and restored at the end.
        int paddingTop = holder.itemView.getPaddingTop();
        int paddingBottom = holder.itemView.getPaddingBottom();
        int paddingLeft = holder.itemView.getPaddingLeft();
        int paddingRight = holder.itemView.getPaddingRight();

        // These are the same rules as in checkSubmitStatus, except that the meal allowance is also
        // needed here for claim approval. The create branch ignores PHASE, so a new claim also
        // needs the base date, description, times and total.
        if ((MODE == TYPE_CREATE && (
                item.getTanggal() == null || item.getTanggal().equals("") ||
                        item.getDescription() == null || item.getDescription().equals("") ||
                        item.getAwal() == null || item.getAwal().equals("") ||
                        item.getAkhir() == null || item.getAkhir().equals("") ||
                        item.getTotalLembur() == null || item.getTotalLembur().equals("")
        ))
                || (MODE == TYPE_APPROVAL && PHASE == PHASE_PRE_APPROVED
                && (item.getPreTotalApproved() == null || item.getPreTotalApproved()
                .equals("")))
                || (MODE == TYPE_CREATE && PHASE == PHASE_CLAIM
                && (item.getAwalClaim() == null || item.getAwalClaim().equals("") ||
                item.getAkhirClaim() == null || item.getAkhirClaim().equals("") ||
                item.getTotalLemburClaim() == null || item.getTotalLemburClaim()
                .equals("")))
                || (MODE == TYPE_APPROVAL && PHASE == PHASE_CLAIM
                && (item.getTotalLemburApproved() == null ||
                item.getTotalLemburApproved().equals("") ||
                item.getMealAllowance() == null ||
                item.getMealAllowance().equals("") ||
                item.getOvertimeCalculate() == null ||
                item.getOvertimeCalculate().equals("")))
        ) {
            holder.itemView.setBackground(ContextCompat.getDrawable(context, R.drawable.item_rounded_line));
            holder.txtTitle.setTextColor(context.getResources().getColor(R.color.colorBlack));
        } else {
            holder.itemView.setBackground(ContextCompat.getDrawable(context, R.drawable.item_rounded_line_primary));
            holder.txtTitle.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        }

        holder.itemView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    /**
     * Reports the item count, total hours and submit status to the listener right away, so the
     * host can show them before any item is bound.
     */
    public OvertimeItemAdapter(Context context, Overtime overtime, List<OvertimeDetail> items, int mode, int phase, int overtimeFormType, OnItemClickListener listener) {
        this.context = context;
        this.items = items;
        this.overtime = overtime;
        this.listener = listener;
        this.MODE = mode;
        this.PHASE = phase;
        this.overtimeFormType = overtimeFormType;

        changeItemNum();
        changeTotalHour();
        checkSubmitStatus();
    }

    private void changeItemNum() {
        if (listener != null) {
            listener.onItemCountChanged(items.size());
        }
    }

    /**
     * Sums the total of the current phase across all items, taken from the field that this mode
     * and phase use. For example, "01:30" and "02:15" give 90 + 135 = 225 minutes, which are then
     * formatted by minutesToHHmm. Items without that total, and detail items of a new request, add
     * nothing, and an empty list reports 0 minutes.
     */
    private void changeTotalHour() {
        int duration = 0;
        for (OvertimeDetail item : items) {
            String totalTime = null;
            if (MODE == TYPE_CREATE && PHASE == PHASE_PRE_APPROVED && item.getTotalLembur() != null) {
                totalTime = item.getTotalLembur();
            } else if ((MODE == TYPE_APPROVAL || MODE == TYPE_DETAIL) && PHASE == PHASE_PRE_APPROVED && item.getPreTotalApproved() != null) {
                totalTime = item.getPreTotalApproved();
            } else if (MODE == TYPE_CREATE && PHASE == PHASE_CLAIM && item.getTotalLemburClaim() != null) {
                totalTime = item.getTotalLemburClaim();
            } else if ((MODE == TYPE_APPROVAL || MODE == TYPE_DETAIL) && PHASE == PHASE_CLAIM && item.getTotalLemburApproved() != null) {
                totalTime = item.getTotalLemburApproved();
            } else {
                continue;
            }

            duration += Util.hhmmToMinutes(totalTime);
        }

        String totalHours = Util.minutesToHHmm(duration);

        if (listener != null) {
            listener.onTotalHoursChanged(totalHours);
        }
    }

    /**
     * Submittable only if every item passes the check for this mode and phase. The loop stops at
     * the first incomplete item, and an empty list counts as submittable.
     */
    private void checkSubmitStatus() {
        boolean isSubmittable = true;
        for (OvertimeDetail item : items) {
            if ((MODE == TYPE_CREATE && (
                    item.getTanggal() == null || item.getTanggal().equals("") ||
                            item.getDescription() == null || item.getDescription().equals("") ||
                            item.getAwal() == null || item.getAwal().equals("") ||
                            item.getAkhir() == null || item.getAkhir().equals("") ||
                            item.getTotalLembur() == null || item.getTotalLembur().equals("")
            ))
                    || (MODE == TYPE_APPROVAL && PHASE == PHASE_PRE_APPROVED
                    && (item.getPreTotalApproved() == null || item.getPreTotalApproved()
                    .equals("")))
                    || (MODE == TYPE_CREATE && PHASE == PHASE_CLAIM
                    && (item.getAwalClaim() == null || item.getAwalClaim().equals("") ||
                    item.getAkhirClaim() == null || item.getAkhirClaim().equals("") ||
                    item.getTotalLemburClaim() == null || item.getTotalLemburClaim()
                    .equals("")))
                    || (MODE == TYPE_APPROVAL && PHASE == PHASE_CLAIM
                    && (item.getTotalLemburApproved() == null ||
                    item.getTotalLemburApproved().equals("") ||
                    item.getOvertimeCalculate() == null ||
                    item.getOvertimeCalculate().equals("")))
            ) {
                isSubmittable = false;
                break;
            }
        }

        if (listener != null) {
            listener.onSubmitStatusChange(isSubmittable);
        }
    }

    /**
     * Callbacks from the adapter to its host: item taps and deletes, and the recomputed item
     * count, total hours and submit status.
     */
    public interface OnItemClickListener {
        void onClick(OvertimeDetail item);

        void onClickDelete(OvertimeDetail item, int pos);

        void onSubmitStatusChange(boolean isSubmittable);

        void onItemCountChanged(int count);

        void onTotalHoursChanged(String totalHours);
    }

    /**
     * Appends an empty item and rebinds the whole list. The total hours are not reported again,
     * since the new item has no hours.
     */
    public void addItem() {
        items.add(items.size(), new OvertimeDetail());
        notifyDataSetChanged();
        changeItemNum();
    }

    /**
     * Positions at or past the end are ignored. After a removal every item is rebound, so the
     * titles and the delete positions shift down.
     */
    public void deleteItem(int position) {
        if (items.size() > position) {
            items.remove(position);
            notifyDataSetChanged();
            changeItemNum();
            changeTotalHour();
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public List<OvertimeDetail> getItems() {
        return items;
    }

    /**
     * While the field has focus, the parent is asked not to intercept touches, so drags scroll the
     * text rather than the list. Returning false lets the field handle the event as usual.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void scrollEditText(View v) {
        v.setOnTouchListener((v1, event) -> {

            if (v.hasFocus()) {
                v1.getParent().requestDisallowInterceptTouchEvent(true);

                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_SCROLL:
                        v1.getParent().requestDisallowInterceptTouchEvent(false);
                        return true;
                }
            }
            return false;
        });
    }

    public interface OvertimeListener {
        void overtimeCalculatedListener(String time, OvertimeDetail item, TextInputEditText editText);
    }
}
