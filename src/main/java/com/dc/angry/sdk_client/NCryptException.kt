/*
 * Builds encryption and decryption errors through companion factories with codes 5101 to 5107. No
 * factory accepts a Throwable, so any underlying exception can only be described in info.
 */
package com.dc.angry.sdk_client

/**
 * 加解密相关的异常信息
 */

class NCryptException private constructor(code:Int, info: String?, e: Throwable?)
    : NException(code, info, e){

    companion object {

        /***
         * 加密器未发现的异常
         * */
        fun encryptCipherNotFound(info: String?): NCryptException {
            // The codes are not assigned in declaration order. Encryption uses 5101 and 5105, and
            // decryption uses 5102 and 5106.
            return NCryptException(5101, info, null)
        }

        /***
         * 加密异常
         * */
        fun encryptEncounterError(info: String?): NCryptException{
            return NCryptException(5105, info, null)
        }

        /***
         * 解密器未发现的异常
         * */
        fun decryptCipherNotFound(info: String?): NCryptException {
            return NCryptException(5102, info, null)
        }


        /***
         * 解密异常
         * */
        fun decryptEncounterError(info:String?): NCryptException {
            return NCryptException(5106, info, null)
        }


        /***
         * 生成cp编码
         * */
        fun generateCPubEncounterError(info: String?): NCryptException {
            // 5103 sits between the cipher-not-found codes and the sp codes 5104 and 5107.
            return NCryptException(5103, info, null)
        }



        /***
         * 设置sp异常
         * */
        fun setSPubCipherNotFound(info: String?): NCryptException {
            return NCryptException(5104, info, null)
        }



        /***
         *  解密sp异常
         * */
        fun setSPubCipherEncounterError(info: String?): NCryptException {
            // 5107 pairs with 5104. Both concern setting sp, one for a missing cipher and one for
            // a failure during the operation.
            return NCryptException(5107, info, null)
        }

    }

}
