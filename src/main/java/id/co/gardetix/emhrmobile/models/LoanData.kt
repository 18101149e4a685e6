/*
 * Holds a paginated list under "loans" and a single loan under "loan"; whichever key is absent
 * stays null.
 */
package id.co.gardetix.emhrmobile.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class LoanData : PaginationData() {
    @SerializedName("loans")
    @Expose
    val loans: MutableList<Loan>? = null

    @SerializedName("loan")
    @Expose
    val loan: Loan? = null
}
