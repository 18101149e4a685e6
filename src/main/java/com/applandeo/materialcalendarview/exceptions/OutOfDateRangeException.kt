/*
 * Data-class exception that carries only a message, which drives its equality.
 */
package com.applandeo.materialcalendarview.exceptions

data class OutOfDateRangeException(override val message: String) : Exception(message)
