/*
 * Pairs a loan with one approval entry, without Gson annotations or Serializable.
 */
package id.co.gardetix.emhrmobile.models

class LoanApproval {
    var loan: Loan? = null
    var approval: HistoryApprovalLoan? = null
}
