/*
 * Loads training data and submits module ratings and quiz answers through Service, publishing each
 * result to its own LiveData for a screen to observe. Every public method follows one pattern: it
 * may raise a loading flag, then starts a Service call with an anonymous callback and keeps the
 * returned Subscription in a shared CompositeSubscription. The callback lowers the flag and sets
 * either the matching result LiveData or the shared errorMessage. onCleared unsubscribes
 * everything still held when the ViewModel is discarded.
 */
package id.co.gardetix.emhrmobile.view_model;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import id.co.gardetix.emhrmobile.models.BaseResponse;
import id.co.gardetix.emhrmobile.models.training.AssessmentsResponse;
import id.co.gardetix.emhrmobile.models.training.CertificateResponse;
import id.co.gardetix.emhrmobile.models.training.ModuleTrainingResponse;
import id.co.gardetix.emhrmobile.models.training.TrainingDashboardResponse;
import id.co.gardetix.emhrmobile.models.training.TrainingDetailResponse;
import id.co.gardetix.emhrmobile.network.NetworkError;
import id.co.gardetix.emhrmobile.network.Service;
import id.co.gardetix.emhrmobile.utils.Util;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class TrainingViewModel extends AndroidViewModel {
    /**
     * Loading flag for the fetches: getTrainingDashboard, getTrainingDetail, getModuleTraining and
     * getAssessment set it true before the request and false in both callbacks.
     */
    public MutableLiveData<Boolean> isLoading = new MutableLiveData<>();
    /**
     * Separate flag for the two submissions, so a screen can show a sending indicator apart from
     * its fetch spinner; getCertificate sets neither flag.
     */
    public MutableLiveData<Boolean> isLoadingAdd = new MutableLiveData<>();
    public MutableLiveData<TrainingDashboardResponse> trainingDashboard = new MutableLiveData<>();
    public MutableLiveData<TrainingDetailResponse> trainingDetail = new MutableLiveData<>();
    public MutableLiveData<BaseResponse> ratingAdd = new MutableLiveData<>();
    public MutableLiveData<BaseResponse> assessmentAnswerAdd = new MutableLiveData<>();
    public MutableLiveData<ModuleTrainingResponse> moduleResponse = new MutableLiveData<>();
    public MutableLiveData<AssessmentsResponse> assessmentResponse = new MutableLiveData<>();
    public MutableLiveData<CertificateResponse> certificateResponse = new MutableLiveData<>();
    /**
     * Shared by every request, so an observer cannot tell from this value alone which call failed;
     * each onError sets it from networkError.getAppErrorMessage().
     */
    public MutableLiveData<BaseResponse> errorMessage = new MutableLiveData<>();
    private final Service service;
    /**
     * Collects every Subscription returned by Service so that onCleared can cancel them together.
     */
    private final CompositeSubscription subscriptions;

    public TrainingViewModel(@NonNull Application application, Service service) {
        super(application);
        this.service = service;
        subscriptions = new CompositeSubscription();
    }

    /**
     * LiveData.setValue here and in the callbacks must run on the main thread, so this method must
     * be called from it and Service must deliver its callbacks there; the same holds for every
     * method below.
     */
    public void getTrainingDashboard(String authorization) {
        isLoading.setValue(true);
        final Subscription subscription = service.getTrainingDashboard( authorization,new Service.TrainingDashboardCallback() {
            @Override
            public void onSuccess(TrainingDashboardResponse response) {
                isLoading.setValue(false);
                trainingDashboard.setValue(response);
            }

            @Override
            public void onError(NetworkError networkError) {
                isLoading.setValue(false);
                errorMessage.setValue(networkError.getAppErrorMessage());
            }
        });

        // The subscription is added after the call returns and is not removed when the request
        // finishes, so it stays in the set until onCleared.
        subscriptions.add(subscription);
    }

    public void getTrainingDetail(String authorization, Integer id) {
        isLoading.setValue(true);
        final Subscription subscription = service.getTrainingDetail( authorization, id, new Service.TrainingDetailCallback() {
            @Override
            public void onSuccess(TrainingDetailResponse response) {
                isLoading.setValue(false);
                trainingDetail.setValue(response);
            }

            @Override
            public void onError(NetworkError networkError) {
                isLoading.setValue(false);
                errorMessage.setValue(networkError.getAppErrorMessage());

            }
        });

        subscriptions.add(subscription);
    }

    /**
     * Builds a multipart map of module_id, rate and review; note the parameter order is review,
     * rate, then id. A null id or rate throws NullPointerException from toString before any
     * request starts, and isLoadingAdd is then never raised.
     */
    public void addModuleRating(String authorization, String review, Integer rate,Integer id) {
        Map<String, RequestBody> params = new HashMap<>();

        params.put("module_id", Util.createPartFromString(id.toString()));
        params.put("rate", Util.createPartFromString(rate.toString()));
        params.put("review", Util.createPartFromString(review));
        isLoadingAdd.setValue(true);
        final Subscription subscription = service.addModuleRating(authorization, params,new Service.BaseCallback(){
            @Override
            public void onSuccess(BaseResponse response) {
                isLoadingAdd.setValue(false);
                ratingAdd.setValue(response);
            }

            @Override
            public void onError(NetworkError networkError) {
                isLoadingAdd.setValue(false);
                errorMessage.setValue(networkError.getAppErrorMessage());

            }
        });

        subscriptions.add(subscription);
    }

    public void getModuleTraining(String authorization, Integer id) {
        isLoading.setValue(true);
        final Subscription subscription = service.getModuleTraining( authorization, id, new Service.ModuleTrainingCallback() {
            @Override
            public void onSuccess(ModuleTrainingResponse response) {
                isLoading.setValue(false);
                moduleResponse.setValue(response);
            }

            @Override
            public void onError(NetworkError networkError) {
                isLoading.setValue(false);
                errorMessage.setValue(networkError.getAppErrorMessage());

            }
        });

        subscriptions.add(subscription);
    }

    /**
     * Sends the answers for quiz id as multipart fields; length bounds the loop, so it must not
     * exceed keys.size() or keys.get throws IndexOutOfBoundsException.
     */
    public void addAssessmentAnswer(String authorization, List<Integer> keys, Map<Integer, String> answer, int length,Integer id) {
        Map<String, RequestBody> params = new HashMap<>();
        params.put("quiz_id", Util.createPartFromString(id.toString()));
        // only answered questions are sent, indexed by their position in keys
        for (int i=0; i<length; i++){
            Integer key = keys.get(i);
            // A key with no entry or a null answer is skipped, leaving a gap in the indices: keys
            // [7, 9, 12] with answers {7: "A", 12: "C"} give questions[0][id]=7,
            // questions[0][answer]=A, questions[2][id]=12 and questions[2][answer]=C, with no
            // questions[1].
            if (answer.get(key)!=null){
                params.put("questions["+i+"][id]", Util.createPartFromString(key.toString()));
                params.put("questions["+i+"][answer]", Util.createPartFromString(answer.get(key)));
            }
        }
        isLoadingAdd.setValue(true);
        final Subscription subscription = service.addAssessmentAnswer(authorization, params,new Service.BaseCallback(){
            @Override
            public void onSuccess(BaseResponse response) {
                isLoadingAdd.setValue(false);
                assessmentAnswerAdd.setValue(response);
            }

            @Override
            public void onError(NetworkError networkError) {
                isLoadingAdd.setValue(false);
                errorMessage.setValue(networkError.getAppErrorMessage());

            }
        });

        subscriptions.add(subscription);
    }

    public void getAssessment(String authorization, Integer id) {
        isLoading.setValue(true);
        final Subscription subscription = service.getAssessment( authorization, id, new Service.AssessmentCallback() {
            @Override
            public void onSuccess(AssessmentsResponse response) {
                isLoading.setValue(false);
                assessmentResponse.setValue(response);
            }

            @Override
            public void onError(NetworkError networkError) {
                isLoading.setValue(false);
                errorMessage.setValue(networkError.getAppErrorMessage());

            }
        });

        subscriptions.add(subscription);
    }

    /**
     * Unlike the other fetches this touches no loading flag, so a screen observing isLoading gets
     * no signal while the certificate loads.
     */
    public void getCertificate(String authorization, Integer id) {
        final Subscription subscription = service.getCertificate( authorization, id, new Service.CertificateCallback() {
            @Override
            public void onSuccess(CertificateResponse response) {
                certificateResponse.setValue(response);
            }

            @Override
            public void onError(NetworkError networkError) {
                errorMessage.setValue(networkError.getAppErrorMessage());

            }
        });

        subscriptions.add(subscription);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
              /* do not call this if you want to reuse subscriptions */
        subscriptions.unsubscribe();
        // Once a CompositeSubscription has been unsubscribed, RxJava unsubscribes any subscription
        // added to it afterwards at once, so requests started after this point are cancelled
        // immediately.
        subscriptions.clear();

    }
}
