/*
 * Downloads a file through OkDownloader, turning its callback listener into a suspending call that
 * each public entry point runs in a new coroutine on Dispatchers.Default. Results go out through
 * an ITask await. Ordinary download failures and cancellations arrive as a false Try carrying a
 * DownloadError, not as errors. downloadWithProcessors retries the same file over each
 * CdnPathMapper's rewritten path until one attempt succeeds or is cancelled.
 */
package com.dc.angry.plugin_extra_http.helper

import com.dc.angry.api.service.external.INetService
import com.dc.angry.api.service.external.INetService.DownloadError
import com.dc.angry.api.service.external.INetService.DownloadProgress
import com.dc.angry.base.arch.Try
import com.dc.angry.base.arch.action.Action0
import com.dc.angry.base.arch.action.Action1
import com.dc.angry.base.task.ITask
import com.dc.angry.base.task.Tasker
import com.dc.angry.plugin_extra_http.cdn.CdnPathMapper
import com.dc.angry.utils.log.Agl
import com.dc.ee.okdownloader.OkDownloader
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DownloadHelper {
    /**
     * Members are JvmStatic, so Java callers reach them directly on DownloadHelper.
     */
    companion object DownloadHelperCompanion {

        /**
         * download3 方法说明：
         * 1.下载产生异常后，IAwait.onSuccess(Try(false,err)) DownloadError.Reason 会等于 Reason.FAILED
         * 2.当取消下载后，IAwait.onSuccess(Try(false,err)) DownloadError.Reason 会等于 Reason.CANCEL
         * 3.请求成功后，IAwait.onSuccess(Try(true,null)) 成功
         */
        @JvmStatic
        fun download3(
            info: INetService.DownloadInfo,
            onDownloadStart: Action1<Action0>,
            onProcess: Action1<INetService.DownloadProgress>
        ): ITask<Try<Boolean, INetService.DownloadError>> {
            // One attempt with the path as given; the coroutine is not tied to any caller scope,
            // so nothing outside stops it except the cancel handle passed to onDownloadStart.
            return ITask { iAwait ->
                CoroutineScope(Dispatchers.Default).launch {
                    try {
                        val ret = downloadSuspend(info, onDownloadStart, onProcess)
                        iAwait.onSuccess(ret)
                    } catch (t: Throwable) {
                        // Only throwables escaping downloadSuspend reach onError; failed or
                        // cancelled downloads resume normally and are reported through onSuccess.
                        iAwait.onError(t)
                    }
                }
            }
        }

        /**
         * downloadWithProcessors 方法说明：
         * 依次使用 processorIterator 中的 CdnPathMapper 处理 DownloadPath 并尝试下载，直到成功或被取消
         * 1.下载产生异常后，IAwait.onSuccess(Try(false,err)) DownloadError.Reason 会等于 Reason.FAILED
         * 2.当取消下载后，IAwait.onSuccess(Try(false,err)) DownloadError.Reason 会等于 Reason.CANCEL
         * 3.请求成功后，IAwait.onSuccess(Try(true,null)) 成功
         */
        @JvmStatic
        fun downloadWithProcessors(
            processorIterator: Iterator<CdnPathMapper>,
            info: INetService.DownloadInfo,
            onDownloadStart: Action1<Action0>,
            onProcess: Action1<INetService.DownloadProgress>
        ): ITask<Try<Boolean, INetService.DownloadError>> {
            // The iterator is consumed by the loop, so it cannot be reused for a second call.
            return Tasker.from<Try<Boolean, INetService.DownloadError>> { iAwait ->
                CoroutineScope(Dispatchers.Default).launch {

                    // Keeps the most recent FAILED error so the final report can carry its text.
                    var lastErr: INetService.DownloadError? = null

                    for (processor in processorIterator) {
                        // A (-1, -1) progress is sent before each attempt, letting listeners reset
                        // their display when switching to the next mapped path.
                        onProcess.call(INetService.DownloadProgress(-1, -1))

                        // Only downloadPath, fileName and savePath are carried into the
                        // per-attempt info; downloadPath is rewritten by the mapper.
                        val info2 = INetService.DownloadInfo().apply {
                            downloadPath = processor.mapPath(info.downloadPath)
                            fileName = info.fileName
                            savePath = info.savePath
                        }
                        Agl.lm("NetService downloadInternal authedUrl = ${info2.downloadPath}")
                        val errorRet = downloadSuspend(info2, onDownloadStart, onProcess)
                        // Example with mappers A and B: A fails with FAILED, the loop moves on, B
                        // succeeds, and the task reports Try(true, null).
                        if (errorRet.`val`) {
                            iAwait.onSuccess(Try(true, null))
                            return@launch
                        } else {
                            lastErr = errorRet.err
                            // The non-null assertion holds because downloadSuspend always attaches
                            // an error to a false result. A CANCEL stops the loop, so with A
                            // cancelled, B is never tried.
                            if (errorRet.err!!.reason == INetService.DownloadError.Reason.CANCEL) {
                                iAwait.onSuccess(Try(false, DownloadError(INetService.DownloadError.Reason.CANCEL, errorRet.err!!.info)))
                                return@launch
                            }
                        }
                    }

                    // 所有地址都失败时，以最后一次的错误信息回报 FAILED
                    iAwait.onSuccess(Try(false, DownloadError(INetService.DownloadError.Reason.FAILED, lastErr?.info ?: "no cdn path mapper")))
                }
            }.toTask()
        }

        /**
         * The listener must resume the continuation exactly once; resuming it a second time throws
         * IllegalStateException.
         */
        private suspend fun downloadSuspend(
            info: INetService.DownloadInfo,
            onDownloadStart: Action1<Action0>,
            onProcess: Action1<INetService.DownloadProgress>
        ) = suspendCoroutine<Try<Boolean, INetService.DownloadError>> { next ->
            val download =
                OkDownloader.get().download(info.savePath, info.fileName, info.downloadPath,
                    4096, object : OkDownloader.OnDownloadListener {
                        override fun onDownloadFailed(downloadEx: OkDownloader.DownloadEx) {
                            Agl.lm("NetService onDownloadFailed downloadEx = ${downloadEx.message}")
                            // Only the DOWNLOAD_CANCELLED reason maps to CANCEL; every other
                            // failed reason maps to FAILED, with the exception's text as info.
                            if (downloadEx.reason == OkDownloader.DownloadEx.FailedReason.DOWNLOAD_CANCELLED) {
                                next.resume(
                                    Try(
                                        false,
                                        DownloadError(
                                            DownloadError.Reason.CANCEL,
                                            downloadEx.toString()
                                        )
                                    )
                                )
                            } else {
                                next.resume(
                                    Try(
                                        false,
                                        DownloadError(
                                            DownloadError.Reason.FAILED,
                                            downloadEx.toString()
                                        )
                                    )
                                )
                            }
                        }

                        // The string argument is only logged and is not part of the result.
                        override fun onDownloadSuccess(s: String) {
                            Agl.lm("NetService onDownloadSuccess s = ${s}")
                            next.resume(Try(true, null))
                        }

                        // Progress is forwarded unchanged to onProcess before logging; this does
                        // not resume the coroutine.
                        override fun onDownloading(current: Long, total: Long) {
                            onProcess.call(DownloadProgress(current, total))
                            Agl.lm("NetService onDownloading current = ${current}, total = ${total}")
                        }

                    })

            // Called after download() returns so the caller receives a handle that cancels this
            // transfer, which then completes through onDownloadFailed as CANCEL.
            onDownloadStart.call(Action0 {
                download.cancel()
            })
        }


    }

}
