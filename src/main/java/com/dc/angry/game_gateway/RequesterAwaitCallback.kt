/*
 * Handles the result of refreshRequester for one requester type by re-arming the checker's handler
 * timers on failure. An HTTPS failure retries in 30 s and records request statistics. A DCDN
 * failure retries in 497 s. Success is only logged, and errors for any other type are ignored.
 */
package com.dc.angry.game_gateway

import com.dc.angry.abstraction.gateway.newlog.GetRequestStatisticsProcessor
import com.dc.angry.api.gateway.IBaseGatewayService
import com.dc.angry.base.task.IAwait
import com.dc.angry.base.task.api.IDisposable
import com.dc.angry.game_gateway.GatewayHealthChecker.Companion.MSG_DCDN_REFRESH
import com.dc.angry.game_gateway.GatewayHealthChecker.Companion.MSG_RETRY_HTTPS_REQUESTER
import com.dc.angry.utils.log.Agl

class RequesterAwaitCallback(
        private val requestType: String,
        private val checker: GatewayHealthChecker
) : IAwait<IBaseGatewayService.GatewayRespondInfo> {
    override fun onSubscribe(disposable: IDisposable) {
    }

    override fun onSuccess(tr: IBaseGatewayService.GatewayRespondInfo) {
        if ("https_requester_type" == requestType) {
            Agl.d("--game https 重新获取请求器 success");
        }
    }

    override fun onError(e: Throwable) {
        if (requestType == "https_requester_type") {
            Agl.w("--game https 重新获取请求器 error: " + e.message + " ");

            // Clearing first leaves a single pending retry message.
            checker.handler.removeMessages(MSG_RETRY_HTTPS_REQUESTER);
            checker.handler.sendEmptyMessageDelayed(MSG_RETRY_HTTPS_REQUESTER, 30_000);

            // The processor is created on the first HTTPS failure and kept on the checker, so
            // later failures reuse it.
            if (checker.statisticsProcessor == null) {
                checker.statisticsProcessor = GetRequestStatisticsProcessor();
            }
            checker.statisticsProcessor?.statistics();
        } else {
            if (requestType == "dcdn_requester_type") {
                checker.handler.removeMessages(MSG_DCDN_REFRESH);
                checker.handler.sendEmptyMessageDelayed(MSG_DCDN_REFRESH, 497_000);
            }
        }
    }

}
