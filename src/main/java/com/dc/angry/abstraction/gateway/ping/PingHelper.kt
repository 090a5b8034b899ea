/*
 * Checks whether a host and port can be reached: the host is resolved by DNS under a time limit,
 * then a native ping is tried and, if it reports unreachable, a plain TCP socket connect is tried
 * instead. The same PingLog object goes through every stage, and each stage writes its own start
 * and end times, settings and outcome into it. The public superPing ties the stages together under
 * one overall time limit, picks the log processor from the gateway type, and turns every failure
 * into a PingException. The companion functions hold no state; pingWithDegrade builds a fresh
 * PingHelper for each stage so that each stage gets its own timeout.
 */
package com.dc.angry.abstraction.gateway.ping

import android.text.TextUtils
import com.dc.angry.abstraction.gateway.exception.DNSException
import com.dc.angry.abstraction.gateway.exception.PingException
import com.dc.angry.abstraction.gateway.newlog.GamePingLogProcessor
import com.dc.angry.abstraction.gateway.newlog.NewDistributeLog
import com.dc.angry.abstraction.gateway.newlog.PingLogProcessor
import com.dc.angry.abstraction.impl.log.AKLogger
import com.dc.angry.base.arch.func.Func1
import com.dc.angry.base.arch.manager.DefaultAwaitManager
import com.dc.angry.base.arch.tuple.Tuple2
import com.dc.angry.base.task.IAwait
import com.dc.angry.base.task.ITask
import com.dc.angry.base.task.Tasker
import com.dc.angry.base.task.api.IDisposable
import com.dc.angry.utils.common.ConvertUtils
import com.dc.angry.utils.common.UIHandler
import com.dc.angry.utils.log.Agl
import com.dc.angry.utils.time.SingleThread
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Socket
import java.net.UnknownHostException
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

/**
 * Instances carry a TimeoutConfig for the DNS and overall limits, and a PingOptions whose
 * timeoutMillis is the limit for a single native or Java ping.
 */
@Suppress("MemberVisibilityCanBePrivate")
class PingHelper private constructor(
    private val timeoutConfig: TimeoutConfig,
    private val pingOptions: PingOptions,
) {
    /**
     * The public constructor gives one ping the whole configured pingTimeout, narrowed from Long
     * to Int.
     */
    constructor(timeoutConfig: TimeoutConfig) : this(timeoutConfig, PingOptions(timeoutConfig.pingTimeout.toInt()))

    /**
     * Runs the blocking socket check from doJavaPing on the background thread given by
     * UIHandler.sub(), so the caller never blocks on connect.
     */
    fun startJavaPing(
        address: InetAddress,
        port: String?,
        nativePingLog: NewDistributeLog.PingLog
    ): ITask<PingResult> {
        return Tasker.just(address)
            .runOnSubThread(UIHandler.sub())
            .map { doJavaPing(it, port, pingOptions, nativePingLog) }
            .toTask()
    }

    /**
     * Runs the native ping on the same background thread source, with this instance's pingOptions
     * as its limit.
     */
    fun startNativePing(address: InetAddress, nativePingLog: NewDistributeLog.PingLog): ITask<PingResult> {
        return Tasker.just(address)
            .runOnSubThread(UIHandler.sub())
            .map { PingNative.ping(it, pingOptions, nativePingLog) }
            .toTask()
    }

    /**
     * Splits this instance's timeout between native and Java attempts, so the stages together stay
     * inside the budget even before the overall limit in the public superPing fires.
     */
    private fun superPing(
        address: InetAddress,
        port: String?,
        pingLog: NewDistributeLog.PingLog
    ): ITask<PingResult> {
        return Tasker.just(address)
            .taskMap {
                val timeout = pingOptions.timeoutMillis
                // Written again because this is the budget that is actually being split.
                pingLog.configPingTimeout = timeout.toLong()
                // With 5000 ms or more, the first round is 1000 ms native plus 1000 ms Java, and a
                // second native-only round gets what remains, e.g. 6000 gives 1000 + 1000 + 4000.
                if (timeout >= 5000) {
                    var nativeTimeout = 1000
                    Tasker.from(pingWithDegrade(address, port, timeoutConfig, nativeTimeout, 1000, pingLog))
                        .taskMap { result ->
                            if (!result.isReachable) {
                                // A Java limit of 0 makes pingWithDegrade skip the socket check in
                                // this second round, so the whole run sums to the timeout.
                                nativeTimeout = timeout - 2000
                                pingWithDegrade(address, port, timeoutConfig, nativeTimeout, 0, pingLog)
                            } else
                                Tasker.success(result)
                        }
                        .toTask()
                } else {
                    // Integer arithmetic, e.g. 3000 gives 1800 ms native and 1200 ms Java, and
                    // 1000 gives 600 and 400.
                    val i = timeout * 3 / 5 // 60% for native ping, the rest for java ping
                    pingWithDegrade(address, port, timeoutConfig, i, timeout - i, pingLog)
                }
            }
            .toTask()
    }

    /**
     * Name-based overload. It resolves first and then pings by address; the `!!` throws if a null
     * address is delivered.
     */
    fun startJavaPing(
        hostName: String,
        port: String?,
        pingLog: NewDistributeLog.PingLog
    ): Tasker<PingResult> {
        return Tasker.from(resolveHostIpAddress(timeoutConfig.resolveHostTimeout, hostName, pingLog))
            .taskMap { address -> startJavaPing(address!!, port, pingLog) }
    }

    /**
     * Same as the Java overload, but it only pings natively, so no port is needed.
     */
    fun startNativePing(
        hostName: String,
        pingLog: NewDistributeLog.PingLog
    ): ITask<PingResult> {
        return Tasker.from(resolveHostIpAddress(timeoutConfig.resolveHostTimeout, hostName, pingLog))
            .taskMap { address -> startNativePing(address, pingLog) }
            .toTask()
    }

    /**
     * Totally exhausted supper ping, try it out!!!
     */
    fun superPing(hostWithPort: Tuple2<String, String>, gatewayType: String): ITask<PingResult> {
        // The steps are: fill in and start the log, resolve the host, ping under an overall timer,
        // then finish the log with either null or the error.
        Agl.d("dc_gateway PingHelper superPing start %s", gatewayType)
        val pingLog = NewDistributeLog.PingLog()
        pingLog.pingHost = hostWithPort.item1
        pingLog.pingPort = hostWithPort.item2
        pingLog.gatewayType = gatewayType
        pingLog.configPingTimeout = timeoutConfig.pingTimeout
        // Only the exact string "sdk" goes to PingLogProcessor; any other value is logged as a
        // game gateway.
        if ("sdk" == gatewayType) {
            //sdk
            PingLogProcessor.pingStart(pingLog)
        } else {
            //GAME
            GamePingLogProcessor.pingStart(pingLog)
        }
        // DNS failures are wrapped as dnsError here, so the later error handler passes them
        // through unchanged.
        return Tasker.from(resolveHostIpAddress(timeoutConfig.resolveHostTimeout, hostWithPort.item1, pingLog))
            .doOnError { e ->
                val ex = if (e is DNSException) {
                    PingException.dnsError(e)
                } else e
                Tasker.error(ex)
            }
            .hookMap { address, await ->
                val awaitManager = DefaultAwaitManager<PingResult>().apply { push(await) }
                val runnable = Runnable {
                    awaitManager.withError(
                        PingException.timeout(
                            "ip \"${address.hostAddress}\", ping total time more than config time(${timeoutConfig.pingTimeout})"
                        )
                    )
                }
                // After pingTimeout ms the runnable fails the ping with a timeout exception naming
                // the resolved IP.
                SingleThread.asyncWait(timeoutConfig.pingTimeout, runnable)
                superPing(address!!, hostWithPort.item2, pingLog)
                    .await(object : Tasker.StubAwait<PingResult>() {
                        override fun onSuccess(t: PingResult) {
                            // On success the pending timer is removed before the result is
                            // delivered.
                            SingleThread.cancel(runnable)
                            awaitManager.withSuccess(t)
                        }

                        override fun onError(e: Throwable) {
                            awaitManager.withError(e)
                        }
                    })
            }
            .map { pingResult ->
                Agl.d("dc_gateway PingHelper superPing end %s", gatewayType)
                // A null error marks the ping as finished normally in the log.
                if ("sdk" == gatewayType) {
                    //sdk
                    PingLogProcessor.pingEnd(pingLog, null)
                } else {
                    //GAME
                    GamePingLogProcessor.pingEnd(pingLog, null)
                }
                pingResult
            }
            .doOnError { e ->
                Agl.d("dc_gateway PingHelper superPing error  %s", gatewayType)
                if ("sdk" == gatewayType) {
                    //sdk
                    PingLogProcessor.pingEnd(pingLog, e)
                } else {
                    //GAME
                    GamePingLogProcessor.pingEnd(pingLog, e)
                }
                // Errors that are not already PingException become PingException.unknown, keeping
                // the cause, so callers only ever see one exception type.
                val ex = if (e is PingException) {
                    e
                } else {
                    PingException.unknown(e.message, e)
                }
                Tasker.error(ex)
            }
            .toTask()
    }

    companion object {
        /**
         * Races a task against a timer posted with UIHandler.postDelay. isCanceledAtomic is
         * flipped by compareAndSet, so whichever of timeout, success or error comes first is the
         * only one delivered; later ones are dropped. On timeout the task's disposable is
         * cancelled if it has been captured, and the task from onTimeout, given the start time in
         * ms, completes the outer await instead.
         */
        private fun <T> runWithTimeout(
            timeout: Long,
            task: ITask<T>,
            onTimeout: Func1<ITask<T>, Long>,
        ): ITask<T> {
            return Tasker.from<T>(ITask {
                val currentTimeMillis = System.currentTimeMillis()
                val disposableAtomicReference = AtomicReference<IDisposable>()
                val isCanceledAtomic = AtomicBoolean(false)
                val isTimeoutAtomic = AtomicBoolean(false)
                UIHandler.postDelay({
                    if (isCanceledAtomic.compareAndSet(false, true)) {
                        isTimeoutAtomic.set(true)
                        val disposable = disposableAtomicReference.get()
                        disposable?.cancel()
                        val onTimeoutTask = onTimeout.call(currentTimeMillis)
                        onTimeoutTask.await(it)
                    }
                    //中断, 执行 onError
                }, timeout)
                task.await(object : IAwait<T> {
                    override fun onSubscribe(disposable: IDisposable) {
                        // A subscription that arrives after the timeout has fired is not stored.
                        if (!isTimeoutAtomic.get()) {
                            disposableAtomicReference.set(disposable)
                        }
                    }

                    override fun onSuccess(t: T) {
                        if (isCanceledAtomic.compareAndSet(false, true)) {
                            it.onSuccess(t)
                        }
                    }

                    override fun onError(e: Throwable) {
                        if (isCanceledAtomic.compareAndSet(false, true)) {
                            it.onError(e)
                        }
                    }
                })
            }).toTask()
        }

        /**
         * Blocks the calling thread during the connect. Reachable means a TCP connection was made
         * within timeoutMillis; by java.net.Socket rules a timeout of 0 means no limit. The socket
         * is closed straight away, since only connectivity is measured.
         */
        fun doJavaPing(
            address: InetAddress,
            port: String?,
            pingOptions: PingOptions,
            nativePingLog: NewDistributeLog.PingLog,
        ): PingResult {
            // These log fields are filled in before the attempt, so they are present whether it
            // succeeds or fails.
            nativePingLog.javaPingStartTime = System.currentTimeMillis()
            nativePingLog.javaPingTimeout = pingOptions.timeoutMillis
            nativePingLog.javaPingTTL = pingOptions.timeToLive
            val result = PingResult(address)
            val start = System.nanoTime()
            var socket: Socket? = null
            var mErrorMsg: String? = null
            try {
                AKLogger.info(
                    "start java ping by socket connect, " +
                            "address: ${address.hostAddress}, " +
                            "port: $port, " +
                            "timeout: ${pingOptions.timeoutMillis}"
                )
                socket = Socket()
                socket.connect(
                    InetSocketAddress(address, ConvertUtils.s2i(port)),
                    pingOptions.timeoutMillis
                )
                // Nanoseconds are turned into fractional milliseconds, e.g. 12,500,000 ns becomes
                // 12.5 ms.
                result.timeTaken = (System.nanoTime() - start) / 1e6f
                result.isReachable = true
            } catch (e: Exception) {
                // Any exception, including a connect timeout or a refused connection, counts as
                // unreachable rather than as a failed task; the message is saved both on the
                // result and in the log.
                e.printStackTrace()
                result.isReachable = false
                result.timeTaken = (System.nanoTime() - start) / 1e6f
                mErrorMsg = "socket connect failed: ${e.message}"
                result.error = mErrorMsg
                nativePingLog.javaPingErrMsg = mErrorMsg
                AKLogger.info(
                    "failed java ping by socket connect, " +
                            "address: ${address.hostAddress}, " +
                            "port: $port, " +
                            "because: ${e.message}, " +
                            "time taken: ${result.timeTaken}"
                )
            } finally {
                //关闭此处的 Socket 连接
                if (socket != null) {
                    try {
                        // Close failures are ignored so that they cannot overturn the recorded
                        // outcome.
                        socket.close()
                    } catch (ignored: Exception) {
                    }
                }
            }
            // The end time and success flag are written after the socket is closed, so the logged
            // span includes closing it.
            nativePingLog.javaPingEndTime = System.currentTimeMillis()
            nativePingLog.javaPingIsSuccess = result.isReachable
            return result
        }

        /**
         * 主动降级
         * 先 native ping 尝试，失败了，用 java socket ping 尝试
         */
        fun pingWithDegrade(
            address: InetAddress,
            port: String?,
            timeoutConfig: TimeoutConfig,
            nativePingTimeout: Int,
            javaPingTimeout: Int,
            pingLog: NewDistributeLog.PingLog,
        ): ITask<PingResult> {
            // The native ping runs first with its own limit. Java fallback happens only when the
            // native result is unreachable and a positive Java budget was given; otherwise the
            // native result is passed on unchanged.
            return Tasker.from(
                PingHelper(
                    timeoutConfig = timeoutConfig,
                    pingOptions = PingOptions(nativePingTimeout),
                ).startNativePing(address, pingLog)
            )
                .taskMap {
                    if (!it.isReachable && javaPingTimeout > 0) {
                        PingHelper(
                            timeoutConfig = timeoutConfig,
                            pingOptions = PingOptions(javaPingTimeout),
                        ).startJavaPing(address, port, pingLog)
                    } else Tasker.success(it)
                }
                .toTask()
        }

        /**
         * The DNS start time is logged before validation, so an empty or null host fails at once
         * with DNSException.hostError and no DNS end time is written.
         */
        fun resolveHostIpAddress(
            timeout: Long, host: String?, pingLog: NewDistributeLog.PingLog,
        ): ITask<InetAddress> {
            pingLog.pingDnsStartTime = (System.currentTimeMillis())
            if (TextUtils.isEmpty(host)) {
                return Tasker.error(DNSException.hostError("host is null"))
            }
            // InetAddress.getByName blocks, so it runs on a background thread;
            // UnknownHostException becomes DNSException.hostError, falling back to "unknownHost!"
            // when there is no message.
            val task = Tasker.empty<InetAddress>()
                .hookMap { _, await ->
                    UIHandler.runOnSubThread {
                        try {
                            await.onSuccess(InetAddress.getByName(host))
                        } catch (e: UnknownHostException) {
                            e.printStackTrace()
                            await.onError(DNSException.hostError(e.message ?: "unknownHost!", e))
                        }
                    }
                }
                .toTask()
            // On timeout the message gives the time elapsed since the start, e.g. started at 1000
            // and fired at 3500 gives "2500ms", alongside the configured maximum.
            return Tasker.from(runWithTimeout(timeout, task) { startTime ->
                Tasker.error(
                    DNSException.timeout(
                        "host \"$host\", resolve exhausted time: ${
                            System.currentTimeMillis() - startTime
                        }ms, max timeout: $timeout"
                    )
                )
            })
                .map { address: InetAddress ->
                    pingLog.pingDnsEndTime = (System.currentTimeMillis())
                    // On success the resolved IP's text form is logged for later report lines.
                    pingLog.dnsIsSuccess = true
                    pingLog.pingDNSIp = address.hostAddress
                    address
                }
                .doOnError { e ->
                    pingLog.pingDnsEndTime = System.currentTimeMillis()
                    // The failure is recorded and then passed on unchanged, so callers decide how
                    // to wrap it.
                    pingLog.dnsIsSuccess = false
                    Tasker.error(e)
                }
                .toTask()
        }
    }
}
