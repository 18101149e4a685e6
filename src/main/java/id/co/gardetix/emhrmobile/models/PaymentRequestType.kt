package id.co.gardetix.emhrmobile.models

/**
 * Payment request type; the server sends the same members as a cash advance type.
 */
class PaymentRequestType : CashAdvanceType()
