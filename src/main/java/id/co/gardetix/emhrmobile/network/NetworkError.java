package id.co.gardetix.emhrmobile.network;

import android.util.Log;

import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;

import id.co.gardetix.emhrmobile.models.BaseResponse;
import id.co.gardetix.emhrmobile.models.FormResponse;

import java.io.IOException;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;

import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Wraps a Retrofit or network failure and maps it to a BaseResponse whose status and message the
 * UI can show.
 */
public class NetworkError extends Throwable {

    public static final String DEFAULT_ERROR_MESSAGE = "Something went wrong! Please try again.";

    public static final String INTERNAL_ERROR_MESSAGE = "Something is wrong with the server!";

    public static final String NO_RESPONSE_MESSAGE = "No response!.";

    public static final String NOT_FOUND_MESSAGE = "URL Not found!";

    public static final String SERVER_NOT_RESPONDED_MESSAGE = "Server not responded!";

    public static final String TIMED_OUT_ERROR_MESSAGE = "Connection Timed Out!";

    public static final String NETWORK_ERROR_MESSAGE = "No Internet Connection!";

    public static final String TOO_MANY_REQUEST = "Too many request server! Please Try Again Later";

    private static final String SERVICES_UNANVAILABLE = "Service Unavailable. Please Try again";

    public static final String NOT_GATEWAY_MESSAGE ="Gateway Timeout";

    private static final String ERROR_MESSAGE_HEADER = "Error-Message";

    public static final int HTTP_TOO_MANY_REQUEST = 429;

    private final Throwable error;

    private String token;

    private int type = 0;


    public NetworkError(Throwable error) {
        super(error);
        this.error = error;
        // Reads the stored token once at construction. An empty or missing token turns a 404 into
        // "error_logout".
        token = Hawk.get("token");
        Log.e("NETWORKERROR", error.toString());
        error.printStackTrace();
    }

    /**
     * Two instances are equal when their wrapped errors are equal.
     *
     * @param obj the reference object with which to compare.
     * @return {@code true} if this object is the same as the obj argument; {@code false} otherwise.
     * @see #hashCode()
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        NetworkError that = (NetworkError) obj;
        return this.error != null ? this.error.equals(that.error) : that.error == null;
    }

    /**
     * Returns the hash code of the wrapped error, or 0 when there is none.
     *
     * @return a hash code value for this object.
     * @see Object#equals(Object)
     */
    @Override
    public int hashCode() {
        return error != null ? error.hashCode() : 0;
    }

    /**
     * Gets message.
     *
     * @return the message
     */
    @Override
    public String getMessage() {
        // Throws NullPointerException when the wrapped error is null.
        return error.getMessage();
    }
    /**
     * Convert the error into a format that can be handled/parsed by the client application
     *
     * @return the app error message
     */
    public BaseResponse getAppErrorMessage() {
        // Starts with status "error_network" and the generic message. Branches may change only the
        // message or replace the whole object.
        BaseResponse error = new BaseResponse("error_network","");
        error.setMessage(DEFAULT_ERROR_MESSAGE);

        try {
            // Order matters: IOException is checked after its subclasses ConnectException and
            // SocketTimeoutException so they keep their own messages.
            if (isInternalError()) {
                error.setMessage(INTERNAL_ERROR_MESSAGE);
            }
            else if (this.error instanceof ConnectException) {
                error.setMessage(SERVER_NOT_RESPONDED_MESSAGE);
            } else if (this.error instanceof SocketTimeoutException){
                error.setMessage(TIMED_OUT_ERROR_MESSAGE);
            } else if (this.error instanceof IOException){
                error.setMessage(NETWORK_ERROR_MESSAGE);
            } else if (this.error instanceof HttpException) {
                if (!isResponseNull()) {
                    if(isNotFound()){
                        Response response = ((HttpException) this.error).response();
                        if (response != null) {
                            // A 404 with a parsable body shows the server's message under status
                            // "error_api"; otherwise the fixed not-found text is used.
                            error = getJsonErrorFromResponse(response);
                            if (error != null) {
                                error.setStatus("error_api");
                                error.setMessage(error.getMessage());
                            } else {
                                error = new BaseResponse("error_network","");
                                error.setMessage(NOT_FOUND_MESSAGE);
                            }
                            if(token == null || token.isEmpty()){
                                error.setStatus("error_logout");
                            }
                        }
                    }else if(isTooManyRequest()){
                        error.setMessage(TOO_MANY_REQUEST);
                    }else if(isServicesUnavailable()){
                        error.setMessage(SERVICES_UNANVAILABLE);
                    }else if(isGatewayTimeout()){
                        error.setMessage(NOT_GATEWAY_MESSAGE);
                    } else if (isHttpGone()) {
                        error.setMessage(DEFAULT_ERROR_MESSAGE);
                    }
                    else {

                        if(error.getStatus() != null && error.getMessage().equals("error_logout")){
                            error.setStatus("error_logout");
                        }
                        Response response = ((HttpException) this.error).response();
                        if (response != null) {
                            // For other HTTP codes the parsed server body replaces the default
                            // when it can be parsed.
                            BaseResponse parsed = getJsonErrorFromResponse(response);
                            if (parsed != null) {
                                error = parsed;
                            }
                        }
                    }
                } else {
                    error.setMessage(NO_RESPONSE_MESSAGE);
                }
            }
            else {
                error.setMessage(DEFAULT_ERROR_MESSAGE);
            }
        }catch (Exception e){
            error.setStatus("error_logout");
        }

        return error;
    }

    /**
     * If the response object is not null, its possible to extract the actual error message sent from
     * the server. Use the {@link #type(int)} to expect a different kind of response object,
     * by default a common {@link BaseResponse} is used.
     *
     * @param response the http response
     * @return A generic or specific object that represents an api error
     */
    protected BaseResponse getJsonErrorFromResponse(Response<?> response) {
        try {
            // errorBody().string() reads the body stream, so it can be read only once. A null body
            // throws, and any failure returns null.
            String json = response.errorBody().string();
            BaseResponse baseResponse;
            // type 1, set through type(int), parses the body as FormResponse; any other value uses
            // BaseResponse.
            if(type == 1){
                baseResponse = new Gson().fromJson(json, FormResponse.class);
                return new Gson().fromJson(json, FormResponse.class);
            }else{
                baseResponse = new Gson().fromJson(json, BaseResponse.class);
            }

            return baseResponse;

        } catch (Exception e) {
            return null;
        }
    }

    /**
     * check if there is an HTTP error such as response code 500 i.e
     */
    public boolean isInternalError() {
        return (error instanceof HttpException) &&
            ((HttpException) error).code() == HttpURLConnection.HTTP_INTERNAL_ERROR;
    }
    public boolean isResponseNull() {
        return ((error instanceof HttpException) && ((HttpException) error).response() == null);
    }
    public boolean isNotFound() {
        return ((error instanceof HttpException) && ((HttpException) error).code() == HttpURLConnection.HTTP_NOT_FOUND);
    }
    public boolean isAuthFailure() {
        return ((error instanceof HttpException) && ((HttpException) error).code() == HttpURLConnection.HTTP_UNAUTHORIZED);
    }
    public boolean isTooManyRequest() {
        return ((error instanceof HttpException) && ((HttpException) error).code() == HTTP_TOO_MANY_REQUEST);
    }
    public boolean isConnectionTimedOut() {
        return ((error instanceof HttpException) && ((HttpException) error).code() == HttpURLConnection.HTTP_BAD_GATEWAY);
    }
    public boolean isServicesUnavailable() {
        return ((error instanceof HttpException) && ((HttpException) error).code() == HttpURLConnection.HTTP_UNAVAILABLE);
    }
    public boolean isGatewayTimeout(){
        return ((error instanceof HttpException) && ((HttpException) error).code() == HttpURLConnection.HTTP_GATEWAY_TIMEOUT);
    }
    public boolean isHttpGone(){
        return ((error instanceof HttpException) && ((HttpException) error).code() == HttpURLConnection.HTTP_GONE);
    }


    /**
     * Specify the kind of response object to which the json error response is parsed.
     *
     * @param type the response type, 1 for {@link FormResponse}
     * @return this {@link NetworkError} instance
     */
    public NetworkError type(int type) {
        this.type = type;
        return this;
    }


    public Throwable getError() {
        return error;
    }

}
