/*
 * Pairs a cash advance with one approval history entry. Both start null and carry no serialization
 * annotations.
 */
package id.co.gardetix.emhrmobile.models

class CashAdvanceApproval {
    var cash_advance: CashAdvance? = null
    var approval: HistoryApprovalCashAdvance? = null
}
