/*
 * Exposes the polling-survey screens' data as LiveData: one fetch for the dashboard, one for a
 * survey's detail, and one submission that flattens the user's answers into multipart form fields.
 * Each public method sets a loading flag, calls the matching Service method with a callback, and
 * keeps the returned Subscription in a shared CompositeSubscription. The callback clears the flag
 * and publishes either the response or the app error. Because the first setValue runs
 * synchronously in each method, callers must invoke them on the main thread.
 */
package id.co.gardetix.emhrmobile.view_model;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import id.co.gardetix.emhrmobile.models.BaseResponse;
import id.co.gardetix.emhrmobile.models.polling_survey.PollingSurveyDashboardResponse;
import id.co.gardetix.emhrmobile.models.polling_survey.PollingSurveyDetailResponse;
import id.co.gardetix.emhrmobile.network.NetworkError;
import id.co.gardetix.emhrmobile.network.Service;
import id.co.gardetix.emhrmobile.utils.Util;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class PollingSurveyViewModel extends AndroidViewModel {
    private final Service service;
    private final CompositeSubscription subscriptions;
    /**
     * isLoading covers both fetches, while isLoadingAdd tracks only the answer submission, so the
     * UI can show a separate submit indicator.
     */
    public MutableLiveData<Boolean> isLoading = new MutableLiveData<>(), isLoadingAdd = new MutableLiveData<>();
    public MutableLiveData<PollingSurveyDashboardResponse> pollingSurveyDashboard = new MutableLiveData<>();
    public MutableLiveData<PollingSurveyDetailResponse> pollingSurveyDetailResponse = new MutableLiveData<>();
    public MutableLiveData<BaseResponse> pollingSurveyAnswerAdd = new MutableLiveData<>();

    /**
     * A single error stream shared by all three requests, so an observer cannot tell from this
     * value alone which call failed.
     */
    public MutableLiveData<BaseResponse> errorMessage = new MutableLiveData<>();

    public PollingSurveyViewModel(@NonNull Application application, Service service) {
        super(application);
        this.service = service;
        this.subscriptions = new CompositeSubscription();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Unsubscribing cancels any request still in flight, so no callback writes to LiveData
        // after the ViewModel is cleared; in RxJava 1 any subscription added to the composite
        // afterwards is unsubscribed at once.
        subscriptions.unsubscribe();
        subscriptions.clear();
    }

    public void getPollingSurveyDashboard(String token) {
        isLoading.setValue(true);
        Subscription subscription =service.getPollingSurveyDashboard(token,new Service.PollingSurveyDashboardCallback() {
            @Override
            public void onError(NetworkError networkError) {
                isLoading.setValue(false);
                errorMessage.setValue(networkError.getAppErrorMessage());
            }

            @Override
            public void onSuccess(PollingSurveyDashboardResponse pollingSurveyDashboardResponse) {
                isLoading.setValue(false);
                pollingSurveyDashboard.setValue(pollingSurveyDashboardResponse);
            }
        });
        // Registering the subscription ties the request to the ViewModel's lifetime through
        // onCleared.
        subscriptions.add(subscription);
    }

    public void getPollingSurveyDetail(String token, Integer pollingSurveyId) {
        isLoading.setValue(true);
        Subscription subscription =service.getPollingSurveyDetail(token,pollingSurveyId,new Service.PollingSurveyDetailCallback() {
            @Override
            public void onError(NetworkError networkError) {
                isLoading.setValue(false);
                errorMessage.setValue(networkError.getAppErrorMessage());
            }

            @Override
            public void onSuccess(PollingSurveyDetailResponse pollingSurveyDetailResponse) {
                isLoading.setValue(false);
                // The outer-class qualifier is required because the callback parameter has the
                // same name as the field and would otherwise shadow it.
                PollingSurveyViewModel.this.pollingSurveyDetailResponse.setValue(pollingSurveyDetailResponse);
            }
        });
        subscriptions.add(subscription);
    }


    /**
     * questionLength must not exceed questionId.size(), or questionId.get throws; both answer maps
     * are keyed by question id, and pollingSurveyId must be non-null because toString is called on
     * it.
     */
    public void addPollingSurveyAnswer(String token, List<Integer> questionId, Map<Integer, List<String>> pollingSurveyOptionList, Map<Integer, String> pollingSurveyInput, int questionLength, Integer pollingSurveyId) {

        Map<String, RequestBody> map = new HashMap<>();

        map.put("polling_survey_id", Util.createPartFromString(pollingSurveyId.toString()));
        // For questionId [7, 9], options {7: ["3", null, "5"]} and input {9: "text"}, the map gets
        // questions[0][id]=7, questions[0][option_id][0]=3, questions[0][option_id][2]=5,
        // questions[1][id]=9 and questions[1][description][0]=text.
        for (int i = 0; i < questionLength; i++) {
            final Integer id = questionId.get(i);
            // A question with no entry in either map adds no keys, so its index i is simply absent
            // from the form.
            if (pollingSurveyOptionList.get(id) != null) {
                map.put("questions[" + i + "][id]", Util.createPartFromString(id.toString()));
                List<String> pollingSurveyOptionListAnswer = pollingSurveyOptionList.get(id);
                for (int j = 0; j < pollingSurveyOptionListAnswer.size(); j++) {
                    final String optionId = pollingSurveyOptionListAnswer.get(j);
                    // Null option entries are skipped but j still advances, so the option indexes
                    // sent can have gaps.
                    if(optionId != null) {
                        map.put("questions[" + i + "][option_id][" + j + "]", Util.createPartFromString(optionId));
                    }
                }

            }
            if(pollingSurveyInput.get(id) != null) {
                // When a question has both options and free text, this puts the same key with the
                // same id again, and the HashMap keeps a single entry.
                map.put("questions[" + i + "][id]", Util.createPartFromString(id.toString()));

                RequestBody inputDescription = Util.createPartFromString(pollingSurveyInput.get(id));
                if(inputDescription != null) {
                    map.put("questions[" + i + "][description][0]", Util.createPartFromString(pollingSurveyInput.get(id)));
                }
            }
        }


        // The flag is raised only after the whole form map is built, so an exception while
        // building it leaves isLoadingAdd unchanged.
        isLoadingAdd.setValue(true);
        Subscription subscription = service.addPollingSurveyAnswer(token, map, new Service.BaseCallback() {
            @Override
            public void onError(NetworkError networkError) {
                isLoadingAdd.setValue(false);
                errorMessage.setValue(networkError.getAppErrorMessage());
            }

            @Override
            public void onSuccess(BaseResponse baseResponse) {
                isLoadingAdd.setValue(false);
                pollingSurveyAnswerAdd.setValue(baseResponse);
            }
        });
        subscriptions.add(subscription);
    }
}
