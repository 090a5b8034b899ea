package com.dc.angry.plugin_push.api

import com.dc.angry.api.bean.gateway.PushMessage
import com.dc.angry.base.arch.action.Action1

/**
 * Reads a message the gateway pushed; action1 gets the outcome (0 a gateway error, 400 a refused
 * request, 30000 the connect confirmed).
 */
interface IPushDataHandler {

    fun handlePushRespond(msg: PushMessage, action1: Action1<Int>)
}
