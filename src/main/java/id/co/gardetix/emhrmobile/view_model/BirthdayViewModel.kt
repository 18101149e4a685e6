/*
 * Drives the birthday screens by calling Service for greeting wording, birthday comments, replies,
 * likes, comment likes and event lists. Each public method raises a loading flag, starts a request
 * with a callback, then lowers the flag and publishes either the response or the error's message
 * to LiveData that the UI observes. Several methods share the same flag, result and error fields,
 * so observers cannot tell which of those calls produced a value. Every request's subscription is
 * collected in one composite that is cancelled when the ViewModel is cleared.
 */
package id.co.gardetix.emhrmobile.view_model

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import id.co.gardetix.emhrmobile.models.BaseResponse
import id.co.gardetix.emhrmobile.models.BirthdayComment
import id.co.gardetix.emhrmobile.models.BirthdayCommentReply
import id.co.gardetix.emhrmobile.models.BirthdayWordingResponse
import id.co.gardetix.emhrmobile.models.Event
import id.co.gardetix.emhrmobile.models.EventResponse
import id.co.gardetix.emhrmobile.network.NetworkError
import id.co.gardetix.emhrmobile.network.Service
import id.co.gardetix.emhrmobile.utils.Util

import okhttp3.RequestBody

import rx.subscriptions.CompositeSubscription

class BirthdayViewModel(application: Application, private val service: Service) : AndroidViewModel(application) {

    /**
     * Each method adds its request's subscription here so onCleared can cancel any request still
     * pending.
     */
    private val subscriptions = CompositeSubscription()

    var isLoadingWording = MutableLiveData<Boolean>()
    /**
     * Shared by birthdayComment and birthdayCommentReply, so when both overlap the first one to
     * finish sets it false while the other is still running.
     */
    var isLoading = MutableLiveData<Boolean>()
    var isLoadingLike = MutableLiveData<Boolean>()
    var isLoadingCommentLike = MutableLiveData<Boolean>()
    var isLoadingEvent = MutableLiveData<Boolean>()

    var birthdayWording = MutableLiveData<BirthdayWordingResponse>()
    /**
     * Receives the success responses of both birthdayComment and birthdayCommentReply.
     */
    var birthdayResponse = MutableLiveData<BaseResponse>()
    var eventResponse = MutableLiveData<EventResponse>()
    var birthdayLikeResponse = MutableLiveData<BaseResponse>()
    var birthdayCommentLikeResponse = MutableLiveData<BaseResponse>()


    var errorWording = MutableLiveData<BaseResponse>()
    /**
     * Receives the errors of birthdayComment, birthdayCommentReply and birthdayLike.
     */
    var errorMessage = MutableLiveData<BaseResponse>()
    var errorMessageEvent = MutableLiveData<BaseResponse>()
    var errorMessageCommentLike = MutableLiveData<BaseResponse>()


    /**
     * Fetches the birthday greeting wording and publishes it to birthdayWording, or the error
     * message to errorWording.
     */
    fun getBirthdayWording(token: String) {

        // postValue lets this run from any thread, and observers may see only the latest of
        // several values posted before the main thread dispatches them.
        isLoadingWording.postValue(true)

        val subscription = service.getBirthdayWording(token, object : Service.BirthdayWordingCallback {
            override fun onError(networkError: NetworkError?) {
                isLoadingWording.postValue(false)
                errorWording.postValue(networkError!!.appErrorMessage)
            }

            override fun onSuccess(response: BirthdayWordingResponse?) {
                isLoadingWording.postValue(false)
                birthdayWording.postValue(response)
            }

        })
        subscriptions.add(subscription)
    }

    /**
     * Sends a new comment as multipart fields built by Util.createPartFromString.
     */
    fun birthdayComment(token: String, comment: BirthdayComment) {

        val params = hashMapOf<String, RequestBody>()
        // The id is sent as text, so an id of 42 goes out as the part "42".
        params["user_id"] =  Util.createPartFromString(comment.id.toString())
        params["comment"] = Util.createPartFromString(comment.comment)

        isLoading.postValue(true)

        val subscription = service.birthdayComment(token, params, object : Service.BaseCallback {
            override fun onError(networkError: NetworkError?) {
                isLoading.postValue(false)
                errorMessage.postValue(networkError!!.appErrorMessage)
            }

            override fun onSuccess(response: BaseResponse?) {
                isLoading.postValue(false)
                birthdayResponse.postValue(response)
            }
        })
        subscriptions.add(subscription)
    }

    /**
     * Sends the comment's id and its status as text, and reports through dedicated comment-like
     * flag, result and error fields.
     */
    fun birthdayCommentLike(token: String, comment: BirthdayComment) {

        val params = hashMapOf<String, RequestBody>()
        params["comment_id"] =  Util.createPartFromString(comment.id.toString())
        params["status"] = Util.createPartFromString(comment.status)

        isLoadingCommentLike.postValue(true)

        val subscription = service.birthdayCommentLike(token, params, object : Service.BaseCallback {
            override fun onError(networkError: NetworkError?) {
                isLoadingCommentLike.postValue(false)
                errorMessageCommentLike.postValue(networkError!!.appErrorMessage)
            }

            override fun onSuccess(response: BaseResponse?) {
                isLoadingCommentLike.postValue(false)
                birthdayCommentLikeResponse.postValue(response)
            }
        })
        subscriptions.add(subscription)
    }

    /**
     * A reply carries parent_id in addition to the user_id and comment fields of birthdayComment,
     * and reuses that method's flag, result and error fields.
     */
    fun birthdayCommentReply(token: String, comment: BirthdayCommentReply) {

        val params = hashMapOf<String, RequestBody>()

        params["user_id"] =  Util.createPartFromString(comment.id.toString())
        params["parent_id"] = Util.createPartFromString(comment.parentId)
        params["comment"] = Util.createPartFromString(comment.comment)

        isLoading.postValue(true)

        val subscription = service.birthdayCommentReply(token, params, object : Service.BaseCallback {
            override fun onError(networkError: NetworkError?) {
                isLoading.postValue(false)
                errorMessage.postValue(networkError!!.appErrorMessage)
            }

            override fun onSuccess(response: BaseResponse?) {
                isLoading.postValue(false)
                birthdayResponse.postValue(response)
            }
        })
        subscriptions.add(subscription)
    }

    /**
     * Likes an event. Success goes to birthdayLikeResponse, but errors go to the shared
     * errorMessage.
     */
    fun birthdayLike(token: String, event: Event) {
        val params = hashMapOf<String, RequestBody>()
        params["user_id"] =  Util.createPartFromString(event.id.toString())
        params["status"] = Util.createPartFromString(event.status)

        isLoadingLike.postValue(true)

        val subscription = service.birthdayLike(token, params, object : Service.BaseCallback {
            override fun onError(networkError: NetworkError?) {
                isLoadingLike.postValue(false)
                errorMessage.postValue(networkError!!.appErrorMessage)
            }

            override fun onSuccess(response: BaseResponse?) {
                isLoadingLike.postValue(false)
                birthdayLikeResponse.postValue(response)
            }
        })
        subscriptions.add(subscription)
    }

    /**
     * Loads the event list for the user. token and userId are nullable and are passed through to
     * the service unchanged.
     */
    fun getDataEvents(token: String?, userId: Int?) {

        // Unlike the other methods, this uses setValue, which LiveData allows only on the main
        // thread. So both this call and the service's callbacks must run there, or setValue throws
        // IllegalStateException.
        isLoadingEvent.value = true

        val subscription = service.getEvent(token, userId, object : Service.EventCallback {
            override fun onError(networkError: NetworkError) {
                isLoadingEvent.value = false
                errorMessageEvent.value = networkError.appErrorMessage
            }

            override fun onSuccess(response: EventResponse) {
                isLoadingEvent.value = false
                eventResponse.value = response
            }
        })
        subscriptions.add(subscription)
    }


    override fun onCleared() {
        super.onCleared()
        // Cancels every pending request. In RxJava 1, the composite stays unsubscribed after this,
        // so any subscription added later would be unsubscribed at once.
        subscriptions.unsubscribe()
        subscriptions.clear()
    }

}
