/*
 * Unchecked data-class exception holding a single message used for equality.
 */
package com.applandeo.materialcalendarview.exceptions

data class UnsupportedMethodsException(override val message: String)
    : RuntimeException(message)
