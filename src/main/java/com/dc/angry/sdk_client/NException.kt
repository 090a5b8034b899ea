/*
 * Sealed base for SDK errors, carrying a numeric code and message.
 */
package com.dc.angry.sdk_client

sealed class NException(val code:Int, val info:String?, e:Throwable? = null) : Exception(info, e){
}
