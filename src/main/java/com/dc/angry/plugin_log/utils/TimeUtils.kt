package com.dc.angry.plugin_log.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object TimeUtils {

    /**
     * The date in ISO 8601 with milliseconds and the device's offset, e.g.
     * 2024-05-01T08:30:00.000+08:00.
     */
    fun getISO8601Timestamp(date: Date): String =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", Locale.US).format(date)
}
