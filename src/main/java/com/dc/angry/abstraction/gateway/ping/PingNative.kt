/*
 * ping records its start in the caller's PingLog and runs the command. It waits with a margin,
 * then parses the reply time from the output into a PingResult and records the outcome in the log.
 * An exception from starting or reading the command is caught and recorded as the error.
 */
package com.dc.angry.abstraction.gateway.ping

import com.dc.angry.abstraction.gateway.newlog.NewDistributeLog
import java.net.InetAddress
import java.util.concurrent.TimeUnit

/**
 * An ICMP ping through the system's ping command: one echo, the options' timeout and TTL. Where
 * the command is missing or answers nothing in time, the address counts as unreachable.
 */
object PingNative {

    private val timePattern = Regex("time[=<]([0-9.]+)")

    fun ping(address: InetAddress, options: PingOptions, pingLog: NewDistributeLog.PingLog): PingResult {
        pingLog.nativePingStartTime = System.currentTimeMillis().toString()
        pingLog.nativePingTimeout = options.timeoutMillis
        pingLog.nativePingTTL = options.timeToLive
        val result = PingResult(address)
        val start = System.nanoTime()
        try {
            // Rounds the timeout up to whole seconds for -W. For example, 1500 ms gives
            // (1500+999)/1000 = 2, and 1 ms gives 1.
            val seconds = ((options.timeoutMillis + 999) / 1000).toString()
            // Error output is merged into the same stream, so a failure's fullStack also holds the
            // command's error text.
            val process = ProcessBuilder("ping", "-c", "1", "-W", seconds, "-t", options.timeToLive.toString(), address.hostAddress)
                .redirectErrorStream(true)
                .start()
            // Waits 500 ms past the timeout so the command's own -W limit can end it first. Past
            // that margin the process is killed and the result stays unreachable.
            if (!process.waitFor(options.timeoutMillis.toLong() + 500, TimeUnit.MILLISECONDS)) {
                process.destroy()
                result.error = "ping timed out after ${options.timeoutMillis}ms"
            } else {
                val output = process.inputStream.bufferedReader().use { it.readText() }
                // Takes the number after time= or time<. For example, time=12.3 gives 12.3, and a
                // reply shown as time<1 gives 1.
                val time = timePattern.find(output)?.groupValues?.get(1)
                // Both a zero exit code and a parsed time are needed, which keeps the !! below
                // from failing.
                result.isReachable = process.exitValue() == 0 && time != null
                if (result.isReachable) {
                    result.timeTaken = time!!.toFloat()
                } else {
                    result.error = "ping exit code ${process.exitValue()}"
                    result.fullStack = output
                }
                process.destroy()
            }
        } catch (e: Exception) {
            result.error = "ping failed: ${e.message}"
        }
        // On failure, timeTaken becomes the elapsed wall time, from nanoseconds to milliseconds,
        // so a timeout reports about the time waited.
        if (!result.isReachable) {
            result.timeTaken = (System.nanoTime() - start) / 1e6f
        }
        pingLog.nativePingEndTime = System.currentTimeMillis()
        pingLog.nativePingIsSuccess = result.isReachable
        pingLog.nativePingErrMsg = result.error
        return result
    }
}
