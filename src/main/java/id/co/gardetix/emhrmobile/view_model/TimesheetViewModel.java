/*
 * Drives the timesheet screens by loading timesheet lists, approval lists, the week list and form
 * parameters, and by sending new timesheets and approval decisions. Each action makes one Service
 * call whose result lands in LiveData. getTimesheets and getTimesheetApproval both write
 * timesheet, and together with both getTimesheetParams overloads they share isLoading, so the
 * latest reply wins and whichever finishes first clears the flag for all of them. Add and approve
 * keep their own loading and error fields. Every Subscription goes into one CompositeSubscription
 * that onCleared cancels.
 */
package id.co.gardetix.emhrmobile.view_model;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import id.co.gardetix.emhrmobile.adapters.ApprovalTimesheet;
import id.co.gardetix.emhrmobile.models.BaseResponse;
import id.co.gardetix.emhrmobile.models.Timesheet;
import id.co.gardetix.emhrmobile.models.TimesheetItem;
import id.co.gardetix.emhrmobile.models.TimesheetListItem;
import id.co.gardetix.emhrmobile.models.TimesheetParamsResponse;
import id.co.gardetix.emhrmobile.models.TimesheetPlan;
import id.co.gardetix.emhrmobile.models.TimesheetResponse;
import id.co.gardetix.emhrmobile.models.TimesheetWeekListResponse;
import id.co.gardetix.emhrmobile.network.NetworkError;
import id.co.gardetix.emhrmobile.network.Service;
import id.co.gardetix.emhrmobile.utils.Util;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class TimesheetViewModel extends AndroidViewModel {

    private final Service service;
    public TimesheetViewModel(@NonNull Application application, Service service) {
        super(application);
        this.service = service;
        subscriptions = new CompositeSubscription();
    }

    public MutableLiveData<Boolean> isLoading = new MutableLiveData<>();
    public MutableLiveData<Boolean> isLoadingWeekList = new MutableLiveData<>();
    public MutableLiveData<Boolean> isLoadingAdd = new MutableLiveData<>();
    public MutableLiveData<Boolean> isLoadingTimesheetApproval = new MutableLiveData<>();
    /**
     * Shared error sink for getTimesheets, getTimesheetWeekList, getTimesheetApproval and both
     * getTimesheetParams overloads. Add and approve report their errors on onFailureAdd and
     * errorMessageTimesheetApproval instead.
     */
    public MutableLiveData<BaseResponse> errorMessage = new MutableLiveData<>();
    public MutableLiveData<BaseResponse> errorMessageTimesheetApproval = new MutableLiveData<>();
    public MutableLiveData<BaseResponse> onFailureAdd = new MutableLiveData<>();


    public MutableLiveData<TimesheetResponse> timesheet = new MutableLiveData<>();
    /**
     * Set to true when the week list comes back with null data. Nothing in this class sets it back
     * to false.
     */
    public MutableLiveData<Boolean> isEmptyWeek = new MutableLiveData<>();
    public MutableLiveData<TimesheetWeekListResponse> timesheetWeeklist = new MutableLiveData<>();
    public MutableLiveData<TimesheetParamsResponse> timesheetParams = new MutableLiveData<>();
    public MutableLiveData<BaseResponse> timesheetAdd = new MutableLiveData<>();
    public MutableLiveData<BaseResponse> timesheetApprovalResponse = new MutableLiveData<>();

    private final CompositeSubscription subscriptions;

    /**
     * id may be null and is passed on as is.
     */
    public void getTimesheets(String header, Integer id, int page, String status) {
        // If the response's data is null, timesheet is left unchanged, so the screen keeps the
        // previous list while isLoading still drops to false.
        isLoading.setValue(true);
        Subscription subscription = service.getTimesheets(header, id, page, status, new Service.TimesheetCallback() {
            @Override
            public void onError(NetworkError error) {
                isLoading.setValue(false);
                // The error from getAppErrorMessage is published as is, without the FormResponse
                // conversion that the register and report models apply.
                errorMessage.setValue(error.getAppErrorMessage());
            }

            @Override
            public void onSuccess(TimesheetResponse response) {
                isLoading.setValue(false);
                if (response.getData() == null) {
                    return;
                }
                timesheet.setValue(response);
            }
        });
        subscriptions.add(subscription);
    }

    public void getTimesheetWeekList(String header, String year, String month) {
        isLoadingWeekList.setValue(true);
        Subscription subscription = service.getTimesheetWeekList(header, year, month, new Service.TimesheetWeekListCallback() {
            @Override
            public void onError(NetworkError error) {
                isLoadingWeekList.setValue(false);
                errorMessage.setValue(error.getAppErrorMessage());
            }

            @Override
            public void onSuccess(TimesheetWeekListResponse response) {
                isLoadingWeekList.setValue(false);
                // Unlike the other loaders, null data is reported through isEmptyWeek instead of
                // being ignored, and timesheetWeeklist keeps its previous value.
                if (response.getData() == null) {
                    isEmptyWeek.setValue(true);
                } else {
                    timesheetWeeklist.setValue(response);
                }
            }
        });
        subscriptions.add(subscription);
    }

    public void getTimesheetApproval(String header, int page, String status) {
        isLoading.setValue(true);
        // Reuses TimesheetCallback and writes the same timesheet field as getTimesheets, so
        // observers cannot tell which call produced a value.
        Subscription subscription = service.getTimesheetApproval(header, page, status, new Service.TimesheetCallback() {
            @Override
            public void onError(NetworkError error) {
                isLoading.setValue(false);
                errorMessage.setValue(error.getAppErrorMessage());
            }

            @Override
            public void onSuccess(TimesheetResponse response) {
                isLoading.setValue(false);
                if (response.getData() == null) {
                    return;
                }
                timesheet.setValue(response);
            }
        });
        subscriptions.add(subscription);
    }

    public void addTimesheet(String header, Timesheet timesheet, List<TimesheetListItem> listTransactions, List<TimesheetPlan> listTransactionPlans) {
        // A blank header returns without touching any LiveData, so neither a loading state nor an
        // error reaches the screen.
        if (TextUtils.isEmpty(header)) {
            return;
        }

        int transactionIndex = 0;

        // LinkedHashMap keeps insertion order, so iterating the map gives the header fields first
        // and then each transaction's fields in list order.
        Map<String, RequestBody> map = new LinkedHashMap<>();
        List<MultipartBody.Part> parts = new ArrayList<>();
        // id and status are added only when set, while start_date and end_date are always added.
        if(timesheet.getId() != null) {
            map.put("id", Util.createPartFromString(timesheet.getId().toString()));
        }

        if(timesheet.getStatus() != null) {
            map.put("status", Util.createPartFromString(timesheet.getStatus().toString()));
        }

        map.put("start_date", Util.createPartFromString(timesheet.getStartDate()));
        map.put("end_date", Util.createPartFromString(timesheet.getEndDate()));
        // Only TimesheetItem entries are added, and only they advance transactionIndex, so other
        // list entries leave no gaps in the numbering. For example, entries [other, item A, other,
        // item B] produce transactions[0][...] for A and transactions[1][...] for B.
        for (TimesheetListItem listItem : listTransactions) {
            if(listItem instanceof TimesheetItem) {
                TimesheetItem item = (TimesheetItem) listItem;
                // The three id fields are optional for each transaction. The activity name, date,
                // start and end times, total and description keys are present for every item.
                if(item.getId() != null) {
                    map.put("transactions["+transactionIndex+"][id]", Util.createPartFromString(item.getId().toString()));
                }
                if(item.getTimesheetCategoryId() != null) {
                    map.put("transactions["+transactionIndex+"][timesheet_category_id]", Util.createPartFromString(item.getTimesheetCategoryId().toString()));
                }
                if(item.getTimesheetActivityId() != null) {
                    map.put("transactions["+transactionIndex+"][timesheet_activity_id]", Util.createPartFromString(item.getTimesheetActivityId().toString()));
                }
                map.put("transactions["+transactionIndex+"][timesheet_activity_name]", Util.createPartFromString(item.getTimesheetActivityName()));
                map.put("transactions["+transactionIndex+"][date]", Util.createPartFromString(item.getDate()));
                map.put("transactions["+transactionIndex+"][start_time]", Util.createPartFromString(item.getStartTime()));
                map.put("transactions["+transactionIndex+"][end_time]", Util.createPartFromString(item.getEndTime()));
                map.put("transactions["+transactionIndex+"][total_time]", Util.createPartFromString(item.getTotalTime()));
                map.put("transactions["+transactionIndex+"][description]", Util.createPartFromString(item.getDescription()));
                transactionIndex ++;
            }
        }

        // The loading flag is raised only after the map is built, so the blank-header return above
        // never leaves it stuck at true.
        isLoadingAdd.setValue(true);
        Subscription subscription = service.addTimesheet(header, map, parts, new Service.BaseCallback() {
            @Override
            public void onError(NetworkError error) {
                isLoadingAdd.setValue(false);
                onFailureAdd.setValue(error.getAppErrorMessage());
            }

            @Override
            public void onSuccess(BaseResponse response) {
                isLoadingAdd.setValue(false);
                // A null success body clears isLoadingAdd without publishing anything to
                // timesheetAdd.
                if(response == null) return;
                timesheetAdd.setValue(response);
            }
        });
        subscriptions.add(subscription);
    }

    public void getTimesheetParams(String header) {
        // Returns silently on a blank header, the same way addTimesheet does.
        if (TextUtils.isEmpty(header)) {
            return;
        }

        isLoading.setValue(true);
        Subscription subscription = service.getTimesheetInfo(header, new Service.TimesheetParamsCallback() {
            @Override
            public void onError(NetworkError error) {
                isLoading.setValue(false);
                errorMessage.setValue(error.getAppErrorMessage());
            }

            @Override
            public void onSuccess(TimesheetParamsResponse response) {
                isLoading.setValue(false);
                if (response.getData() == null) {
                    return;
                }
                timesheetParams.setValue(response);
            }
        });
        subscriptions.add(subscription);
    }

    /**
     * This overload asks for one parameter set by type, with extra key-value params. It writes the
     * same timesheetParams field as the single-argument overload, so the last reply wins.
     */
    public void getTimesheetParams(String header, String type, Map<String, String> params) {
        if (TextUtils.isEmpty(header)) {
            return;
        }

        isLoading.setValue(true);
        Subscription subscription = service.getTimesheetParam(header, type, params, new Service.TimesheetParamsCallback() {
            @Override
            public void onError(NetworkError error) {
                isLoading.setValue(false);
                errorMessage.setValue(error.getAppErrorMessage());
            }

            @Override
            public void onSuccess(TimesheetParamsResponse response) {
                isLoading.setValue(false);

                if (response.getData() == null) {
                    return;
                }

                timesheetParams.setValue(response);
            }
        });

        subscriptions.add(subscription);
    }

    public void approveTimesheet(String header, Timesheet timesheet, List<ApprovalTimesheet> listTransactions) {
        if (TextUtils.isEmpty(header)) {
            return;
        }

        int transactionIndex = 0;

        Map<String, RequestBody> map = new LinkedHashMap<>();
        // timesheet.getId() is dereferenced without a check, as are each item's getId() and
        // getIsApproved(), so all of them must be non-null before calling.
        map.put("id", Util.createPartFromString(timesheet.getId().toString()));

        for (ApprovalTimesheet listItem : listTransactions) {
            // Every approval entry is added with a consecutive index starting at 0, carrying its
            // id, is_approved as the toString of its value, and its note.
            map.put("transactions["+transactionIndex+"][id]", Util.createPartFromString(listItem.getId().toString()));
            map.put("transactions["+transactionIndex+"][is_approved]", Util.createPartFromString(listItem.getIsApproved().toString()));
            map.put("transactions["+transactionIndex+"][note]", Util.createPartFromString(listItem.getNote()));
            transactionIndex ++;
        }

        // Approval uses its own loading, error and response fields, so it does not clear or
        // overwrite the list loaders' spinner or errors.
        isLoadingTimesheetApproval.setValue(true);
        Subscription subscription = service.approveTimesheet(header, map, new Service.BaseCallback() {
            @Override
            public void onError(NetworkError error) {
                isLoadingTimesheetApproval.setValue(false);
                errorMessageTimesheetApproval.setValue(error.getAppErrorMessage());
            }

            @Override
            public void onSuccess(BaseResponse response) {
                isLoadingTimesheetApproval.setValue(false);
                if(response == null) return;
                timesheetApprovalResponse.setValue(response);
            }
        });
        subscriptions.add(subscription);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Cancels every outstanding request from all the methods above. In RxJava's
        // CompositeSubscription, anything added after unsubscribe is cancelled at once.
        subscriptions.unsubscribe();
        subscriptions.clear();
    }
}
