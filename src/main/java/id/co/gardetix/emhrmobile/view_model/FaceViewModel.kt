/*
 * Runs face-recognition requests for the UI. Each public method turns a Person's fields and photo
 * into multipart parts, raises isLoading, and hands the request and a callback to Service. The
 * callback clears isLoading, then posts either the result to that request's own LiveData or the
 * error's message to errorMessage. Every returned subscription goes into one
 * CompositeSubscription, which onCleared unsubscribes. Methods return nothing, so observers read
 * results only through the LiveData fields.
 */
package id.co.gardetix.emhrmobile.view_model

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import id.co.gardetix.emhrmobile.models.BaseResponse
import id.co.gardetix.emhrmobile.models.face_recognition.LivenessResponse
import id.co.gardetix.emhrmobile.models.face_recognition.Person
import id.co.gardetix.emhrmobile.models.face_recognition.PersonResponse
import id.co.gardetix.emhrmobile.models.face_recognition.PersonVerify
import id.co.gardetix.emhrmobile.network.NetworkError
import id.co.gardetix.emhrmobile.network.Service
import id.co.gardetix.emhrmobile.utils.Util

import java.util.HashMap

import okhttp3.RequestBody

import rx.subscriptions.CompositeSubscription

class FaceViewModel(application: Application, private val service: Service) : AndroidViewModel(application) {
    /**
     * Holds every request started here, so one unsubscribe in onCleared cancels all that are still
     * pending.
     */
    private val subscriptions = CompositeSubscription()

    /**
     * One flag is shared by all requests, so when calls overlap it turns false as soon as the
     * first of them finishes.
     */
    var isLoading: MutableLiveData<Boolean> = MutableLiveData()
    var facesResponse: MutableLiveData<Person> = MutableLiveData()
    var baseResponse: MutableLiveData<BaseResponse> = MutableLiveData()
    var personResponse: MutableLiveData<PersonResponse> = MutableLiveData()
    var livenessResponse: MutableLiveData<LivenessResponse> = MutableLiveData()
    var recognitionResponse: MutableLiveData<List<Person>> = MutableLiveData()
    var verifyResponse: MutableLiveData<PersonVerify> = MutableLiveData()
    /**
     * Every onError sets this from the error's appErrorMessage, and it becomes null when the
     * callback receives a null error.
     */
    var errorMessage : MutableLiveData<BaseResponse> = MutableLiveData()

    /**
     * Sends only the store text and the photos as parts, while person.uuid is passed to the
     * service as its own argument.
     */
    fun addFace(token: String, person: Person) {
        val descPart = Util.createPartFromString(person.store)
        // Text fields travel as a map from part name to body, so each key here is the form-field
        // name the request carries.
        val descPartMap = HashMap<String, RequestBody>()
        descPartMap["store"] = descPart

        // Photos go under the part name "photos" here and in addPerson, but under "photo" in the
        // single-photo calls below.
        val photoPart = Util.prepareFilePart("photos", person.photos, "image")

        // The flag is raised before the call is subscribed, so a callback that fires at once still
        // leaves it false.
        isLoading.value = true
        subscriptions.add(service.addFace(token, descPartMap, photoPart,
            person.uuid, object : Service.PersonResponseCallback {
                override fun onError(networkError: NetworkError?) {
                    isLoading.value = false
                    errorMessage.value = networkError?.appErrorMessage
                }

                override fun onSuccess(response: PersonResponse) {
                    isLoading.value = false
                    personResponse.value = response
                }
            }))
    }

    /**
     * Follows the same steps as addFace but sends both name and store parts and no uuid. Its
     * result lands in the same personResponse, so an observer cannot tell which of the two calls
     * produced it.
     */
    fun addPerson(token: String, person: Person) {
        val descPart = Util.createPartFromString(person.name)
        val descPartMap = HashMap<String, RequestBody>()
        descPartMap["name"] = descPart

        val descPart2 = Util.createPartFromString(person.store)
        descPartMap["store"] = descPart2

        val photoPart = Util.prepareFilePart("photos", person.photos, "image")

        isLoading.value = true
        subscriptions.add(service.addPerson(token, descPartMap, photoPart,
            object : Service.PersonResponseCallback {
                override fun onError(networkError: NetworkError?) {
                    isLoading.value = false
                    errorMessage.value = networkError?.appErrorMessage
                }

                override fun onSuccess(response: PersonResponse?) {
                    isLoading.value = false
                    personResponse.value = response
                }
            }))
    }

    /**
     * Sends only the photo and posts the result to livenessResponse.
     */
    fun checkLiveness(token: String, person: Person) {
        val photoPart = Util.prepareFilePart("photo", person.photos, "image")

        isLoading.value = true
        subscriptions.add(service.checkLiveness(token, photoPart, object : Service.LivenessCallback {
            override fun onError(networkError: NetworkError?) {
                isLoading.value = false
                errorMessage.value = networkError?.appErrorMessage
            }

            override fun onSuccess(response: LivenessResponse?) {
                isLoading.value = false
                livenessResponse.value = response
            }
        }))
    }

    /**
     * Needs no multipart body, since only the token and uuid are passed; the returned Person goes
     * to facesResponse.
     */
    fun getFaces(token: String, uuid: String) {
        isLoading.value = true
        subscriptions.add(service.getFaces(token, uuid,
            object : Service.PersonCallback {
                override fun onError(networkError: NetworkError?) {
                    isLoading.value = false
                    errorMessage.value = networkError?.appErrorMessage
                }

                override fun onSuccess(response: Person?) {
                    isLoading.value = false
                    facesResponse.value = response
                }
            }))
    }

    /**
     * Unsubscribing cancels pending requests, so their callbacks no longer write to the LiveData
     * once the view model is gone.
     */
    override fun onCleared() {
        super.onCleared()
        subscriptions.unsubscribe()
        subscriptions.clear()
    }

    /**
     * Sends one photo with no uuid and gets back a list of Person.
     */
    fun recognizeFace(token: String, person: Person) {
        val photoPart = Util.prepareFilePart("photo", person.photos, "image")

        isLoading.value = true
        subscriptions.add(
            service.recognizeFace(
                token, photoPart,
                object : Service.RecognitionCallback {
                    override fun onError(networkError: NetworkError?) {
                        isLoading.value = false
                        errorMessage.value = networkError?.appErrorMessage
                    }

                    // isLoading is cleared and recognitionResponse is set on success.
                    override fun onSuccess(response: List<Person>?) {
                        isLoading.value = false
                        recognitionResponse.value = response
                    }
                }
            )
        )
    }

    /**
     * Unlike recognizeFace, this sends the person's uuid along with the photo.
     */
    fun verifyFace(token: String, person: Person) {
        val photoPart = Util.prepareFilePart("photo", person.photos, "image")
        val uuid = person.uuid
        isLoading.value = true
        subscriptions.add(service.verifyFace(token, photoPart, uuid, object : Service.PersonVerifyCallback {
            override fun onError(networkError: NetworkError?) {
                isLoading.value = false
                errorMessage.value = networkError?.appErrorMessage
            }

            override fun onSuccess(response: PersonVerify?) {
                isLoading.value = false
                // The PersonVerify result is kept apart from recognitionResponse, so verify and
                // recognize observers do not mix.
                verifyResponse.value = response
            }
        }))
    }
}
