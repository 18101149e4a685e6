/*
 * Callback that receives an approval outcome as an integer status code plus a text message.
 */
package id.co.gardetix.emhrmobile.interfaces

interface LoanFormCallback {
    fun onApprove(status: Int, message: String)
}
