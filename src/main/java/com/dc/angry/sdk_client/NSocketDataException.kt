/*
 * Builds socket data errors through companion factories with codes 5011 to 5017, with no gaps.
 * Every factory takes an optional cause that defaults to null, so callers may wrap an exception or
 * pass only a message.
 */
package com.dc.angry.sdk_client

/**
 * 与socket数据通信相关的异常信息
 */
class NSocketDataException private constructor(code:Int, info:String?, e:Throwable?)
    :NException(code, info, e) {

    companion object {

        /**
         * 不是合法的数据包
         */
        fun dataPacketIllegalError(info: String?, e:Throwable? = null): NSocketDataException {
            // Codes are not assigned in declaration order. Packet and parse errors take 5013 and
            // 5014, while the type mismatch errors declared below take 5011 and 5012.
            return NSocketDataException(5013, info, e)
        }


        fun dataParseProtoBufError(info: String?, e:Throwable? = null): NSocketDataException {
            return NSocketDataException(5014, info, e)
        }

        /***
         * 自定义协议的某个环节的数据接收超时异常(timeout error)
         * */
        fun dataReceiveTimeoutError(info: String?, e:Throwable? = null): NSocketDataException {
            return NSocketDataException(5015, info, e)
        }

        /***
         * 数据类型不匹配(发送)
         * */
        fun sendDataTypeMismatchError(info: String?, e:Throwable? = null): NSocketDataException {
            // The send mismatch uses 5011 and the receive mismatch uses 5012.
            return NSocketDataException(5011, info, e)
        }


        /***
         * 数据类型不匹配(接收)
         * */
        fun receiveDataTypeMismatchError(info: String?, e:Throwable? = null): NSocketDataException {
            return NSocketDataException(5012, info, e)
        }


        /***
         * 数据收发相关内部不合法异常
         * */
        fun libraryEncounterError(info: String?, e:Throwable? = null): NSocketDataException {
            return NSocketDataException(5016, info, e)
        }


        /***
         * 发送数据时的状态异常
         * */
        fun socketStatusErrorBeforeSendData(info: String?, e: Throwable? = null): NSocketDataException {
            // 5017 is the highest socket data code and covers a bad state found before sending.
            return NSocketDataException(5017, info, e)
        }

    }


}
