/*
 * Routes compression and decompression of byte payloads to ICompressHandler instances keyed by
 * CompressType. It also reports which compression and encryption types to use, read from a held
 * DataHandle. Only onServiceStart fills the handler map, so it must run before compress or
 * decompress can succeed; until then every lookup returns null. Any failure during compress or
 * decompress, including a missing handler, reaches the caller as an SDKCodeException.
 */
package com.dc.angry.inner.service.internal

import com.alibaba.fastjson.JSONObject
import com.dc.angry.abstraction.abs.exception.SDKCodeException
import com.dc.angry.api.interfaces.ICompressHandler
import com.dc.angry.api.service.IServiceLifecycle
import com.dc.angry.api.service.ServiceFinderProxy
import com.dc.angry.api.service.internal.IDataProcessorService
import com.dc.angry.base.apt.ano.ServiceProvider
import com.dc.angry.base.arch.func.Func0
import com.dc.angry.inner.bean.DataHandle
import com.dc.angry.sdk_client.GatewayProtobuf.CompressType
import com.dc.angry.sdk_client.GatewayProtobuf.EncryptionType

@ServiceProvider(IDataProcessorService::class)
class DataProcessorServiceImpl : IDataProcessorService, IServiceLifecycle<JSONObject> {

    /**
     * Filled in onServiceStart. A second start overwrites entries that have the same key and keeps
     * all others.
     */
    private val compressHandlerMap: MutableMap<CompressType, ICompressHandler> = HashMap()

    private var mDistributeConfig: DataHandle = DataHandle()



    /**
     * A missing handler makes the !! throw inside the try, so callers get compressError instead of
     * a bare NullPointerException. Errors thrown by the handler itself are wrapped the same way.
     */
    override fun compress(type: CompressType, data: ByteArray): ByteArray {
        return try {
            val compressHandler = getCompressHandler(type)
            compressHandler!!.compress(data)
        } catch (e: Exception) {
            throw SDKCodeException.compressError(e.message, e)
        }
    }

    override fun decompress(type: CompressType, data: ByteArray): ByteArray {
        return try {
            val compressHandler = getCompressHandler(type)
            compressHandler!!.decompress(data)
        } catch (e: Exception) {
            throw SDKCodeException.decompressError(e.message, e)
        }
    }

    /**
     * Returns null when onServiceStart has not registered a handler for this type.
     */
    override fun getCompressHandler(type: CompressType): ICompressHandler? {
        return compressHandlerMap[type]
    }

    /**
     * Converts the numeric compressType held in the config to the protobuf enum with forNumber.
     */
    override  fun getCompressType():CompressType{
      return CompressType.forNumber(getDataProcessConfig().compressType)
    }

    override fun getEncryptType():EncryptionType{
        return EncryptionType.forNumber(getDataProcessConfig().encryptType)
    }


    override fun onServiceStart() {
        // Each key in the "net" group must match a CompressType constant name exactly, because
        // valueOf throws on any other name and stops the loop. Each factory is called once, and
        // its result is cast to ICompressHandler.
        ServiceFinderProxy.getServiceDispatcher().getServiceContainerWithGroup("net")
            .from(ICompressHandler::class.java)!!
            .forEach { (key: String, value: Func0<*>) ->
                compressHandlerMap[CompressType.valueOf(key)] = value.call() as ICompressHandler
            }

    }

    override fun onServiceLoad(json: JSONObject?) {
    }

    override fun onServiceUnload() {

    }


    private fun getDataProcessConfig(): DataHandle {

       return mDistributeConfig
    }


}
