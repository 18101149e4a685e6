/*
 * Loads calendar data through Service for a month, a single date or a date range. Each result goes
 * to its own LiveData and every failure to the shared errorMessage, while all three requests share
 * isLoading. getCalendar and getCalendarDates also record which month or week a result belongs to,
 * writing that field right before the LiveData value so observers can read both together. No
 * method checks the token.
 */
package id.co.gardetix.emhrmobile.view_model;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import id.co.gardetix.emhrmobile.models.BaseResponse;
import id.co.gardetix.emhrmobile.models.CalendarDateResponse;
import id.co.gardetix.emhrmobile.models.CalendarDatesResponse;
import id.co.gardetix.emhrmobile.models.CalendarResponse;
import id.co.gardetix.emhrmobile.network.NetworkError;
import id.co.gardetix.emhrmobile.network.Service;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class CalendarViewModel extends AndroidViewModel {
    public MutableLiveData<Boolean> isLoading = new MutableLiveData<>();
    public MutableLiveData<CalendarResponse> calendarResponse = new MutableLiveData<>();
    public MutableLiveData<CalendarDateResponse> calendarDateResponse = new MutableLiveData<>();
    public MutableLiveData<CalendarDatesResponse> calendarDatesResponse = new MutableLiveData<>();
    public MutableLiveData<BaseResponse> errorMessage = new MutableLiveData<>();
    /**
     * Month asked for, e.g. "2024-03", of the latest calendarResponse value; set just before it.
     */
    public String calendarMonth;
    /**
     * Week asked for, as the caller's cache key, of the latest calendarDatesResponse value; set just
     * before it.
     */
    public String calendarWeek;
    private final Service service;
    private final CompositeSubscription subscriptions;

    public CalendarViewModel(@NonNull Application application, Service service) {
        super(application);

        this.service = service;
        subscriptions = new CompositeSubscription();
    }

    public void getCalendar(String token, String year, String month) {
        isLoading.setValue(true);

        // year and month are captured by the callback and only joined when the reply arrives.
        Subscription subscription = service.getCalendar(token, year, month, new Service.CalendarCallback() {
            @Override
            public void onError(NetworkError appErrorMessage) {
                isLoading.setValue(false);
                errorMessage.setValue(appErrorMessage.getAppErrorMessage());
            }

            @Override
            public void onSuccess(CalendarResponse calendarResponse1) {
                isLoading.setValue(false);
                // Written only on success, so after a failed request calendarMonth still names the
                // month of the last value received.
                calendarMonth = year + "-" + month;
                calendarResponse.setValue(calendarResponse1);
            }
        });

        subscriptions.add(subscription);
    }

    public void getCalendarDate(String token, String date) {
        isLoading.setValue(true);

        Subscription subscription = service.getCalendarDate(token, date, new Service.CalendarDateCallback() {
            @Override
            public void onError(NetworkError appErrorMessage) {
                isLoading.setValue(false);
                errorMessage.setValue(appErrorMessage.getAppErrorMessage());
            }

            @Override
            public void onSuccess(CalendarDateResponse calendarDateResponse1) {
                isLoading.setValue(false);
                // No key field accompanies this result, so the observer must match it to the date
                // it asked for.
                calendarDateResponse.setValue(calendarDateResponse1);
            }
        });

        subscriptions.add(subscription);
    }

    /**
     * Only startDate and endDate are sent to the server; week is never sent and just labels the
     * result on success.
     */
    public void getCalendarDates(String token, String startDate, String endDate, String week) {
        isLoading.setValue(true);

        Subscription subscription = service.getCalendarDates(token, startDate, endDate, new Service.CalendarDatesCallback() {
            @Override
            public void onError(NetworkError appErrorMessage) {
                isLoading.setValue(false);
                errorMessage.setValue(appErrorMessage.getAppErrorMessage());
            }

            @Override
            public void onSuccess(CalendarDatesResponse calendarDatesResponse1) {
                isLoading.setValue(false);
                // Like calendarMonth, this keeps its old value when the request fails.
                calendarWeek = week;
                calendarDatesResponse.setValue(calendarDatesResponse1);
            }
        });

        subscriptions.add(subscription);
    }

    @Override
    protected void onCleared() {
        super.onCleared();

        // Stops pending calendar requests from writing into this ViewModel after it is discarded.
        subscriptions.unsubscribe();
        subscriptions.clear();
    }
}
