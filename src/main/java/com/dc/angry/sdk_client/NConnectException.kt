/*
 * Builds connection errors through companion factories only. Each factory fixes one code from 5001
 * to 5008. Some factories forward a cause, while others always pass null.
 */
package com.dc.angry.sdk_client

/**
 * Because the constructor is private, callers cannot choose an arbitrary code.
 */
class NConnectException private constructor(code:Int, info:String?, e:Throwable?)
    : NException(code, info, e) {

    companion object {

        /**
         * 连接异常
         */
        fun connectSocketFailed(info: String?, e:Throwable?): NConnectException {
            // Only this factory requires a cause argument. remoteConnectBreak and setupSPubError
            // let it default to null.
            return NConnectException(5001, info, e)
        }

        /**
         * 手动断开连接
         */
        fun userDisconnectSocket(info : String?): NConnectException {
            // A manual disconnect never carries a cause, so info is its only detail.
            return NConnectException(5002, info, null)
        }

        /**
         * 连接过程中断开的断开
         */
        fun remoteConnectBreak(info: String?, e:Throwable? = null): NConnectException {
            return NConnectException(5003, info, e)
        }

        /**
         * sp非法错误
         * */
        fun sPubIllegalError(info: String?): NConnectException {
            return NConnectException(5004, info, null)
        }




        /***
         * 自定义协议的请求导致的异常(para error)
         * 协议异常(process error)
         * */
        fun setupSPubError(info: String?, e:Throwable? = null): NConnectException {
            return NConnectException(5005, info, e)
        }



        /**
         * 自定义协议中的设置加密标识异常
         */
        fun gatewayRespondError(info: String?): NConnectException {
            return NConnectException(5006, info, null)
        }


        /***
         * 自定义协议的某个环节的请求超时异常(timeout error)
         * */
        fun remoteConnectTimeout(info: String?): NConnectException {
            // Timeouts pass no cause, so any detail has to go in the message string.
            return NConnectException(5007, info, null)
        }


        /**
         * 通道未激活的异常
         */
        fun channelInactiveError(info: String?): NConnectException {
            // 5008 is the highest connect code.
            return NConnectException(5008, info, null)
        }

    }
}
