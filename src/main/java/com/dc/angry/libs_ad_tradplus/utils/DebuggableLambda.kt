/*
 * A no-argument function object that returns whether Logger reports the app as debuggable.
 */
package com.dc.angry.libs_ad_tradplus.utils

internal object DebuggableLambda : () -> Boolean {
    override fun invoke(): Boolean {
        return Logger.isAppDebug()
    }
}
