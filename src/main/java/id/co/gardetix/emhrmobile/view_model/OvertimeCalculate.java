/*
 * Requests the calculated overtime claim for one detail and reports the outcome through a callback
 * interface instead of LiveData. The caller implements OTOvertimeView and receives either the
 * calculated response or an error BaseResponse. Pending requests are held in a
 * CompositeSubscription that onStop cancels.
 */
package id.co.gardetix.emhrmobile.view_model;

import id.co.gardetix.emhrmobile.models.BaseResponse;
import id.co.gardetix.emhrmobile.models.OTCalculatedResponse;
import id.co.gardetix.emhrmobile.models.OvertimeDetail;
import id.co.gardetix.emhrmobile.network.NetworkError;
import id.co.gardetix.emhrmobile.network.Service;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class OvertimeCalculate {
    private final Service service;
    private final OTOvertimeView view;
    private CompositeSubscription subscriptions;

    public OvertimeCalculate(Service service, OTOvertimeView view) {
        this.service = service;
        this.view = view;
        this.subscriptions = new CompositeSubscription();
    }

    /**
     * Sends the detail's id and its approved overtime total, both read when the call is made.
     * detail must be non-null.
     */
    public void getOvertimeClaimCalculated(String token, OvertimeDetail detail) {
        Subscription subscription = this.service.getOvertimeClaimCalculation(token, detail.getId(),
                detail.getTotalLemburApproved(), new Service.OTCalculatedCallback() {
                    @Override
                    public void onSuccess(OTCalculatedResponse response) {
                        view.onOTCalculatedSuccess(response);
                    }

                    @Override
                    public void onError(NetworkError networkError) {
                        // The error is turned into a BaseResponse by getAppErrorMessage before it
                        // is handed to the view.
                        view.onOTCalculatedFailed(networkError.getAppErrorMessage());
                    }
                });
        subscriptions.add(subscription);
    }
    /**
     * Cancels every request added so far.
     */
    public void onStop(){
        subscriptions.unsubscribe();
    }

    public interface OTOvertimeView {
        void onOTCalculatedSuccess(OTCalculatedResponse response);
        void onOTCalculatedFailed(BaseResponse baseResponseResponse);
    }
}
