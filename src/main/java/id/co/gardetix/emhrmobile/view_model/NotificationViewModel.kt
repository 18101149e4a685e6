/*
 * Fetches one page of notifications through Service and publishes the loading state, the response
 * or the error as LiveData. Each request's Subscription is kept so it can be cancelled when the
 * view model is cleared.
 */
package id.co.gardetix.emhrmobile.view_model

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import id.co.gardetix.emhrmobile.models.BaseResponse
import id.co.gardetix.emhrmobile.models.NotificationResponse
import id.co.gardetix.emhrmobile.network.NetworkError
import id.co.gardetix.emhrmobile.network.Service

import rx.Subscription
import rx.subscriptions.CompositeSubscription

class NotificationViewModel(application: Application, private val service: Service) :
    AndroidViewModel(application) {
    private val subscriptions = CompositeSubscription()

    var isLoading = MutableLiveData<Boolean>()
    var notificationResponse = MutableLiveData<NotificationResponse>()

    val errorMessage = MutableLiveData<BaseResponse>()

    /**
     * The start flag is posted asynchronously, while the callbacks set values directly. A null
     * networkError publishes a null error value.
     */
    fun getNotification(token: String, page: Int) {
        isLoading.postValue(true)

        val subscription = service.getNotification(token, page, object : Service.NotificationCallback {
            override fun onError(networkError: NetworkError?) {
                isLoading.value = false
                errorMessage.value = networkError?.appErrorMessage
            }

            override fun onSuccess(result: NotificationResponse?) {
                isLoading.value = false
                notificationResponse.value = result
            }
        })
        // Subscriptions are collected here and unsubscribed in onCleared.
        subscriptions.add(subscription)
    }

    /**
     * clear unsubscribes every held request and empties the composite, but unlike unsubscribe it
     * leaves the composite usable for later adds.
     */
    override fun onCleared() {
        subscriptions.clear()
        super.onCleared()
    }
}
