/*
 * Builds compression errors. The constructor is private, so each instance comes from a companion
 * factory that fixes its code: 5151 and 5152 for gzip compress and decompress, 5153 and 5154 for
 * zstd.
 */
package com.dc.angry.sdk_client

/**
 * 压缩相关的异常信息
 */
class NCompressException private constructor(code:Int, info:String?, e:Throwable?)
    : NException(code, info, e){

    companion object {

        /**
         * 压缩异常
         */
        fun gzipCompressError(info: String?, e:Throwable?): NCompressException {
            return NCompressException(5151, info, e)
        }

        /**
         * 解压异常
         */
        fun gzipDecompressError(info: String?, e: Throwable?): NCompressException {
            return NCompressException(5152, info, e)
        }

        /**
         * The zstd factories let the cause default to null, while the gzip ones need it passed
         * explicitly.
         */
        fun zstdCompressError(info: String?, e:Throwable? = null): NCompressException {
            return NCompressException(5153, info, e)
        }
        fun zstdDecompressError(info: String?, e:Throwable? = null): NCompressException {
            return NCompressException(5154, info, e)
        }

    }
}
