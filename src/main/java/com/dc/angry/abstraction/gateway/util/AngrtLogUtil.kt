/*
 * Sends any value as an android_net event of the given type, converting it into a fastjson object
 * by serializing it to a JSON string and parsing that string back.
 */
package com.dc.angry.abstraction.gateway.util

import com.alibaba.fastjson.JSON
import com.dc.angry.abstraction.impl.log.AKLogger

fun angryLogEvent(type: String, value : Any) {
    AKLogger.event("android_net", type, JSON.parseObject(JSON.toJSONString(value)))
}
