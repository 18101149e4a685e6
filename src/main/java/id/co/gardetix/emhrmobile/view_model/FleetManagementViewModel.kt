/*
 * Loads, creates and updates fleet requests through Service and publishes each outcome as LiveData
 * for the UI to observe. Each action method raises its loading flag and builds any form-part map
 * with Util.createPartFromString. It then starts the Service call and adds the returned
 * Subscription to one shared CompositeSubscription. The callback lowers the flag and writes either
 * the app error message or the response into that action's own LiveData, and sometimes into a
 * shared one too. Clearing the ViewModel unsubscribes everything still pending, so later callbacks
 * cannot write into LiveData.
 */
package id.co.gardetix.emhrmobile.view_model

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import id.co.gardetix.emhrmobile.models.BaseResponse
import id.co.gardetix.emhrmobile.models.FleetManagement
import id.co.gardetix.emhrmobile.models.FleetManagementDriverParamsResponse
import id.co.gardetix.emhrmobile.models.FleetManagementParamsResponse
import id.co.gardetix.emhrmobile.models.FleetManagementResponse
import id.co.gardetix.emhrmobile.network.NetworkError
import id.co.gardetix.emhrmobile.network.Service
import id.co.gardetix.emhrmobile.utils.Util

import okhttp3.RequestBody

import rx.Subscription
import rx.subscriptions.CompositeSubscription

class FleetManagementViewModel(application: Application, private val service: Service) :
    AndroidViewModel(application) {

    /**
     * Holds every in-flight request's Subscription so onCleared can cancel them all together; each
     * action method adds to it and nothing removes items earlier.
     */
    private val subscriptions = CompositeSubscription()
    /**
     * Loading flags are true from the moment a request starts until its callback fires, whether it
     * succeeds or fails; isLoading is shared by getFleetManagement and addFleetManagement, so
     * observers cannot tell those two apart.
     */
    var isLoading = MutableLiveData<Boolean>()
    var isLoadingTransfer = MutableLiveData<Boolean>()
    var isLoadingApprove = MutableLiveData<Boolean>()
    var isLoadingCancel = MutableLiveData<Boolean>()
    var isLoadingConfirm = MutableLiveData<Boolean>()
    var isLoadingUpdate = MutableLiveData<Boolean>()
    /**
     * Error streams carry the BaseResponse produced by NetworkError.getAppErrorMessage;
     * errorMessage also receives the errors of changeLocationFleetManagement and
     * confirmFleetManagement alongside their own streams.
     */
    var errorMessage = MutableLiveData<BaseResponse>()
    var errorMessageCancel = MutableLiveData<BaseResponse>()
    var errorMessageApprove = MutableLiveData<BaseResponse>()
    var errorMessageConfirm = MutableLiveData<BaseResponse>()
    var errorMessageUpdate = MutableLiveData<BaseResponse>()
    /**
     * Result streams hold the last response of each call; fleetManagementBaseResponse is written
     * by add, changeLocation and confirm, so an observer of it sees the success of whichever
     * finished last.
     */
    var fleetManagement = MutableLiveData<FleetManagementResponse>()
    var fleetManagementApprove = MutableLiveData<BaseResponse>()
    var fleetManagementCancel = MutableLiveData<BaseResponse>()
    var fleetManagementConfirm = MutableLiveData<BaseResponse>()
    /**
     * Typed nullable, unlike the other result streams, so a null response can be stored here.
     */
    var fleetManagementUpdate = MutableLiveData<BaseResponse?>()
    var fleetManagementBaseResponse = MutableLiveData<BaseResponse>()

    /**
     * Params and driver params each have their own loading and error streams, so these lookups
     * never toggle the main isLoading flag.
     */
    var isLoadingParams = MutableLiveData<Boolean>()
    var errorMessageParams = MutableLiveData<BaseResponse>()

    var isLoadingDriverParams = MutableLiveData<Boolean>()
    var errorMessageDriverParams = MutableLiveData<BaseResponse>()

    var fleetManagementParams = MutableLiveData<FleetManagementParamsResponse>()
    var fleetManagementDriverParams = MutableLiveData<FleetManagementDriverParamsResponse>()

    /**
     * Fetches a page of fleet requests filtered by status, with fleetManagementId passed through
     * as given, possibly null.
     */
    fun getFleetManagement(token: String, fleetManagementId: Int?, page: Int, status: String) {
        // postValue may be called from any thread, while the direct value assignments used
        // elsewhere must run on the main thread under LiveData's rules.
        isLoading.postValue(true)
        val subscription =
            service.getFleetManagement(token, fleetManagementId, page, status, object : Service.FleetManagementCallback {
                // This callback accepts a null NetworkError, in which case errorMessage is set to
                // null rather than left unchanged.
                override fun onError(networkError: NetworkError?) {
                    isLoading.value = false
                    errorMessage.value = networkError?.getAppErrorMessage()
                }

                override fun onSuccess(response: FleetManagementResponse?) {
                    isLoading.value = false
                    fleetManagement.value = response
                }
            })
        subscriptions.add(subscription)
    }

    /**
     * Loads driver options for a location; locationId may be null and is passed on unchanged.
     */
    fun getFleetManagementDriverParams(token: String, locationId: Int?) {

        isLoadingDriverParams.value = true
        val subscription =
            service.getFleetManagementDriverParams(token, locationId, object : Service.FleetManagementDriverParamsCallback {
                override fun onError(networkError: NetworkError) {
                    isLoadingDriverParams.value = false
                    errorMessageDriverParams.value = networkError.getAppErrorMessage()
                }

                override fun onSuccess(response: FleetManagementDriverParamsResponse) {
                    isLoadingDriverParams.value = false
                    fleetManagementDriverParams.value = response
                }
            })
        subscriptions.add(subscription)
    }

    /**
     * Loads parameter lists of the given type, reporting through its own loading, error and result
     * streams.
     */
    fun getFleetManagementParams(token: String, type: String) {

        isLoadingParams.value = true
        val subscription =
            service.getFleetManagementParams(token, type, object : Service.FleetManagementParamsCallback {
                override fun onError(networkError: NetworkError) {
                    isLoadingParams.value = false
                    errorMessageParams.value = networkError.getAppErrorMessage()
                }

                override fun onSuccess(response: FleetManagementParamsResponse) {
                    isLoadingParams.value = false
                    fleetManagementParams.value = response
                }
            })
        subscriptions.add(subscription)
    }

    /**
     * Approves a request by sending its cancelNote, numeric status and id; a null status is passed
     * on as null because of the safe call.
     */
    fun acceptFleetManagement(token: String?, fleetManagement: FleetManagement) {
        val leaveItemsModelModel = FleetManagement()
        leaveItemsModelModel.id = fleetManagement.id
        isLoadingApprove.value = true
        val subscription = service.acceptFleetManagement(
            token, fleetManagement.cancelNote,
            fleetManagement.status?.toInt(), fleetManagement.id, object : Service.BaseCallback {
                override fun onError(networkError: NetworkError) {
                    isLoadingApprove.value = false
                    errorMessageApprove.value = networkError.getAppErrorMessage()
                }

                override fun onSuccess(response: BaseResponse) {
                    isLoadingApprove.value = false
                    fleetManagementApprove.value = response
                }
            })
        subscriptions.add(subscription)
    }

    /**
     * Creates a request as multipart parts; driver_id, passenger_name and both request addresses
     * are always sent, while the two address ids are sent only when set.
     */
    fun addFleetManagement(token: String?, fleetManagement: FleetManagement) {

        val map = HashMap<String?, RequestBody>()
        map["driver_id"] = Util.createPartFromString(fleetManagement.driverId.toString())

        // Address ids are converted with toInt before toString, so the part carries integer text,
        // and the key is left out entirely when the id is null.
        if (fleetManagement.fleetPickupAddressId != null)
            map["fleet_pickup_address_id"] =
                Util.createPartFromString(fleetManagement.fleetPickupAddressId?.toInt().toString())
        if (fleetManagement.fleetDestinationAddressId != null)
            map["fleet_destination_address_id"] =
                Util.createPartFromString(fleetManagement.fleetDestinationAddressId?.toInt().toString())

        map["passenger_name"] = Util.createPartFromString(fleetManagement.passengerName)
        map["address_pickup_request"] = Util.createPartFromString(fleetManagement.addressPickupRequest)
        map["address_destination_request"] = Util.createPartFromString(fleetManagement.addressDestinationRequest)

        isLoading.value = true
        // Success lands in the shared fleetManagementBaseResponse rather than a dedicated stream,
        // and errors in the shared errorMessage.
        val subscription = service.addFleetManagement(token, map, object : Service.BaseCallback {
            override fun onError(networkError: NetworkError) {
                isLoading.value = false
                errorMessage.value = networkError.getAppErrorMessage()
            }

            override fun onSuccess(response: BaseResponse) {
                isLoading.value = false
                fleetManagementBaseResponse.value = response
            }
        })
        subscriptions.add(subscription)
    }

    /**
     * Cancels a request with the same arguments as approval, but reports through the
     * cancel-specific loading, error and result streams.
     */
    fun cancelFleetManagement(token: String?, fleetManagement: FleetManagement) {
        val leaveItemsModelModel = FleetManagement()
        leaveItemsModelModel.id = fleetManagement.id
        isLoadingCancel.value = true
        val subscription = service.cancelFleetManagement(
            token, fleetManagement.cancelNote,
            fleetManagement.status?.toInt(), fleetManagement.id, object : Service.BaseCallback {
                override fun onError(networkError: NetworkError) {
                    isLoadingCancel.value = false
                    errorMessageCancel.value = networkError.getAppErrorMessage()
                }

                override fun onSuccess(response: BaseResponse) {
                    isLoadingCancel.value = false
                    fleetManagementCancel.value = response
                }
            })
        subscriptions.add(subscription)
    }

    /**
     * Changes a request's destination; the id goes both as a Service argument and as an "id" form
     * part, and the destination address id is included only when non-null.
     */
    fun changeLocationFleetManagement(token: String?, fleetManagement: FleetManagement) {
        val map = HashMap<String?, RequestBody>()
        map["id"] = Util.createPartFromString(fleetManagement.id.toString())
        if (fleetManagement.fleetDestinationAddressId != null)
            map["fleet_destination_address_id"] =
                Util.createPartFromString(fleetManagement.fleetDestinationAddressId?.toInt().toString())

        map["address_destination_request"] = Util.createPartFromString(fleetManagement.addressDestinationRequest)

        isLoadingUpdate.value = true
        val subscription = service.changeLocationFleetManagement(token, fleetManagement.id, map, object : Service.BaseCallback {
            // Errors are written to both the update-specific and the general error stream, so
            // screens observing either one are notified.
            override fun onError(networkError: NetworkError) {
                isLoadingUpdate.value = false
                errorMessageUpdate.value = networkError.getAppErrorMessage()
                errorMessage.value = networkError.getAppErrorMessage()
            }

            // Success is mirrored into fleetManagementBaseResponse so observers of the shared
            // stream react the same way as for add and confirm.
            override fun onSuccess(response: BaseResponse) {
                isLoadingUpdate.value = false
                fleetManagementUpdate.value = response
                fleetManagementBaseResponse.value = response
            }
        })
        subscriptions.add(subscription)
    }

    /**
     * Sends a driver's trip confirmation; every optional field becomes a part only when non-null,
     * so the server receives just the fields that are filled in.
     */
    fun confirmFleetManagement(token: String?, fleetManagement: FleetManagement) {
        val map = HashMap<String?, RequestBody>()
        map["id"] = Util.createPartFromString(fleetManagement.id.toString())

        if (fleetManagement.purpose != null) {
            map["purpose"] = Util.createPartFromString(fleetManagement.purpose.toString())
        }

        if (fleetManagement.odooMeterStart != null) {
            map["odoo_meter_start"] = Util.createPartFromString(fleetManagement.odooMeterStart.toString())
        }

        if (fleetManagement.odooMeterEnd != null) {
            map["odoo_meter_end"] = Util.createPartFromString(fleetManagement.odooMeterEnd.toString())
        }

        if (fleetManagement.dateStart != null) {
            map["date_start"] = Util.createPartFromString(fleetManagement.dateStart.toString())
        }

        if (fleetManagement.dateEnd != null) {
            map["date_end"] = Util.createPartFromString(fleetManagement.dateEnd.toString())
        }

        if (fleetManagement.timeStart != null) {
            map["time_start"] = Util.createPartFromString(fleetManagement.timeStart.toString())
        }

        if (fleetManagement.timeEnd != null) {
            map["time_end"] = Util.createPartFromString(fleetManagement.timeEnd.toString())
        }

        if (fleetManagement.driverNote != null) {
            map["driver_note"] = Util.createPartFromString(fleetManagement.driverNote.toString())
        }

        // Type "0" reports the pickup position, type "1" the destination position
        if (fleetManagement.type.equals("0")) {

            if (fleetManagement.latPickupDriver != null) {
                map["latitude"] = Util.createPartFromString(fleetManagement.latPickupDriver.toString())
            }

            if (fleetManagement.longPickupDriver != null) {
                map["longitude"] = Util.createPartFromString(fleetManagement.longPickupDriver.toString())
            }

            if (fleetManagement.addressPickupDriver != null) {
                map["address"] = Util.createPartFromString(fleetManagement.addressPickupDriver.toString())
            }

            // Pickup and destination coordinates share the same latitude, longitude and address
            // keys; only this type part tells the server which position they describe.
            map["type"] = Util.createPartFromString("0")
        } else if (fleetManagement.type.equals("1")) {

            map["type"] = Util.createPartFromString("1")

            if (fleetManagement.latDestinationDriver != null) {
                map["latitude"] = Util.createPartFromString(fleetManagement.latDestinationDriver.toString())
            }

            if (fleetManagement.longDestinationDriver != null) {
                map["longitude"] = Util.createPartFromString(fleetManagement.longDestinationDriver.toString())
            }

            if (fleetManagement.addressDestinationDriver != null) {
                map["address"] = Util.createPartFromString(fleetManagement.addressDestinationDriver.toString())
            }
        }

        isLoadingConfirm.value = true
        // Like changeLocation, outcomes go to both the confirm-specific streams and the shared
        // errorMessage and fleetManagementBaseResponse.
        val subscription = service.confirmFleetManagement(token, map, object : Service.BaseCallback {
            override fun onError(networkError: NetworkError) {
                isLoadingConfirm.value = false
                errorMessageConfirm.value = networkError.getAppErrorMessage()
                errorMessage.value = networkError.getAppErrorMessage()
            }

            override fun onSuccess(response: BaseResponse) {
                isLoadingConfirm.value = false
                fleetManagementConfirm.value = response
                fleetManagementBaseResponse.value = response
            }
        })
        subscriptions.add(subscription)
    }

    /**
     * Unsubscribing cancels pending requests so their callbacks stop updating LiveData. In RxJava
     * 1, a CompositeSubscription that has been unsubscribed also unsubscribes right away any
     * Subscription added to it later.
     */
    override fun onCleared() {
        super.onCleared()
        subscriptions.unsubscribe()
        subscriptions.clear()
    }
}
