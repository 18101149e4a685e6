/*
 * Holds one fleet request as Gson reads it from JSON. Each property is filled from the key named
 * in its SerializedName annotation, and any key missing from the payload leaves that property
 * null. Nearly every value arrives as a String, including coordinates, odometer readings, dates
 * and times, so callers must parse them themselves. Because the class is Serializable, Java
 * serialization of an instance also writes the nested driver, requester and history objects, so
 * their types must be serializable too for it to succeed.
 */
package id.co.gardetix.emhrmobile.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class FleetManagement : Serializable {
    /**
     * Pickup and destination data come in two parallel sets: one with the _request suffix and one
     * with the _driver suffix. Nothing in this class links or reconciles them, so code must read
     * the set it actually means.
     */
    @SerializedName("address_destination_driver")
    @Expose
    var addressDestinationDriver: String? = null
    @SerializedName("address_destination_request")
    @Expose
    var addressDestinationRequest: String? = null
    @SerializedName("address_pickup_driver")
    @Expose
    var addressPickupDriver: String? = null
    @SerializedName("address_pickup_request")
    @Expose
    var addressPickupRequest: String? = null
    @SerializedName("approval_note")
    @Expose
    var approvalNote: String? = null
    @SerializedName("approval_status")
    @Expose
    var approvalStatus: String? = null
    @SerializedName("cancel_note")
    @Expose
    var cancelNote: String? = null
    @SerializedName("created_at")
    @Expose
    var createdAt: String? = null
    @SerializedName("date_end")
    @Expose
    var dateEnd: String? = null
    @SerializedName("date_start")
    @Expose
    var dateStart: String? = null
    /**
     * Both the nested driver object and the plain driverId are kept. Either can be null on its
     * own, so code should not assume one implies the other.
     */
    @SerializedName("driver")
    @Expose
    var driver: User? = null
    @SerializedName("driver_id")
    @Expose
    var driverId: String? = null
    @SerializedName("driver_note")
    @Expose
    var driverNote: String? = null
    /**
     * These address ids are Int, while FleetPickUpAddress.id is a String, so matching a request
     * against the pickup address list needs a conversion.
     */
    @SerializedName("fleet_destination_address_id")
    @Expose
    var fleetDestinationAddressId: Int? = null
    @SerializedName("fleet_pickup_address_id")
    @Expose
    var fleetPickupAddressId: Int? = null
    /**
     * This is declared val, so Kotlin code can't reassign it. Only deserialization fills it, and
     * it stays null when the key is absent.
     */
    @SerializedName("history_destination_change")
    @Expose
    val fleetDestinationHistory: List<FleetDestinationHistory>? = null
    @SerializedName("id")
    @Expose
    var id: Int? = null
    @SerializedName("lat_destination_driver")
    @Expose
    var latDestinationDriver: String? = null
    @SerializedName("lat_destination_request")
    @Expose
    var latDestinationRequest: String? = null
    @SerializedName("lat_pickup_driver")
    @Expose
    var latPickupDriver: String? = null
    @SerializedName("lat_pickup_request")
    @Expose
    var latPickupRequest: String? = null
    @SerializedName("long_destination_driver")
    @Expose
    var longDestinationDriver: String? = null
    @SerializedName("long_destination_request")
    @Expose
    var longDestinationRequest: String? = null
    @SerializedName("long_pickup_driver")
    @Expose
    var longPickupDriver: String? = null
    @SerializedName("long_pickup_request")
    @Expose
    var longPickupRequest: String? = null
    @SerializedName("number")
    @Expose
    var number: String? = null
    @SerializedName("odoo_meter_end")
    @Expose
    var odooMeterEnd: String? = null
    @SerializedName("odoo_meter_start")
    @Expose
    var odooMeterStart: String? = null
    @SerializedName("passenger_name")
    @Expose
    var passengerName: String? = null
    @SerializedName("purpose")
    @Expose
    var purpose: String? = null
    @SerializedName("requester")
    @Expose
    var requester: User? = null
    /**
     * The JSON key is spelled requestor_id, while the nested object is named requester. Both names
     * must stay as they are to match the payload.
     */
    @SerializedName("requestor_id")
    @Expose
    var requestorId: String? = null
    @SerializedName("status")
    @Expose
    var status: String? = null
    @SerializedName("time_end")
    @Expose
    var timeEnd: String? = null
    @SerializedName("time_start")
    @Expose
    var timeStart: String? = null
    @SerializedName("time_total")
    @Expose
    var timeTotal: String? = null
    @SerializedName("total_range")
    @Expose
    var totalRange: String? = null
    @SerializedName("type")
    @Expose
    var type: String? = null
    @SerializedName("updated_at")
    @Expose
    var updatedAt: String? = null
    @SerializedName("vehicle_police_number")
    @Expose
    var vehiclePoliceNumber: String? = null
    @SerializedName("vehicle_type")
    @Expose
    var vehicleType: String? = null
}
