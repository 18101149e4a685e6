/*
 * Turns a Date into a short English phrase for how long ago it was, measured against the current
 * clock. Phrases run from "just now" up to "yesterday"; anything 48 hours or older gets the
 * caller's defaultText.
 */
package id.co.gardetix.emhrmobile.utils

import java.util.Calendar
import java.util.Date

class TimeAgo {
    private fun currentDate(): Date {
        val cl = Calendar.getInstance()
        return cl.time
    }

    private val SECOND_MILLIS = 1000
    private val MINUTE_MILLIS = 60 * 1000
    private val HOUR_MILLIS = 60 * MINUTE_MILLIS
    private val DAY_MILLIS = 24 * 60 * MINUTE_MILLIS

    fun getTimeAgo(date: Date, defaultText: String): String {
        var text = defaultText
        var time = date.time
        // Values under 10^12 are read as seconds: 1,600,000,000 becomes 1,600,000,000,000 ms.
        if (time < 1000000000000L) {
            // if timestamp given in seconds, convert to millis
            time *= 1000
        }
        val now = currentDate().time

        // TODO: localize
        val diff = now - time
        if (diff < MINUTE_MILLIS) {
            text = "just now"
        } else if (diff < 2 * MINUTE_MILLIS) {
            text = "a minute ago"
        } else if (diff < 60 * MINUTE_MILLIS) {
            // Integer division floors: a 150,000 ms diff gives "2 minutes ago".
            text = "${diff / MINUTE_MILLIS} minutes ago"
        } else if (diff < 2 * HOUR_MILLIS) {
            text = "an hour ago"
        } else if (diff < 24 * HOUR_MILLIS) {
            // For example, 5.5 hours floors to "5 hours ago".
            text = "${diff / HOUR_MILLIS} hours ago"
        } else if (diff < 48 * HOUR_MILLIS) {
            text = "yesterday"
        }


        return text
    }

}
