/*
 * Plain notification record with no Gson annotations; read is its only reassignable property.
 */
package id.co.gardetix.emhrmobile.models

data class NotificationFbs(
    val id: Int?,
    val link: String?,
    val notif: String?,
    var read: Int?,
    val text: String?,
    val time: String?,
    val type: String?
)
