/*
 * Gathers stateless conversion helpers for login type ids, JSON parsing, Map to Bundle flattening,
 * fastjson serialization, and bridging callback-style ITask or continuation code into suspend
 * functions. Its only shared state is fastjson's global default feature mask, which toJsonString
 * widens for every later fastjson call in the process.
 */
package com.dc.angry.utils.common

import android.os.Bundle
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONException
import com.alibaba.fastjson.JSONObject
import com.alibaba.fastjson.serializer.SerializerFeature
import com.dc.angry.base.task.ITask
import com.dc.angry.base.task.Tasker
import com.dc.angry.utils.log.Agl
import java.math.BigDecimal
import kotlin.coroutines.Continuation
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object MapUtils {

    /**
     * 将newLoginTypeId 转化为旧的loginTypeId
     */
    fun newLoginTypeIdConvertToOld(newLoginTypeId: String): String {
        // Several new ids map onto one old value, so this mapping cannot be inverted. An id with
        // no branch here falls through and is returned unchanged.
        when (newLoginTypeId) {
            "513" -> return "5"
            "119" -> return "5"
            "510" -> return "20"
            "109" -> return "20"
            "509" -> return "7"
            "118" -> return "7"
            "506" -> return "13"
            "107" -> return "13"
            "507" -> return "38"
            "155" -> return "honor"
            "538" -> return "honor"
            "105" -> return "google"
            "516" -> return "google"
            "136" -> return "huawei"
            "518" -> return "huawei"
            "101" -> return "facebook"
            "501" -> return "facebook"
            "514" -> return "vkontakte"
            "112" -> return "17"
            "108" -> return "15"
            "134" -> return "cmge"
            "504" -> return "cmge"
            "176" -> return "amazon"
            "553" -> return "amazon"
            "115" -> return "24"
            "511" -> return "24"
            "111" -> return "21"
            "120" -> return "8"
            "517" -> return "8"
            "149" -> return "pgs"
            "121" -> return "ap"
            "116" -> return "11"
            "104" -> return "apple"
            "103" -> return "vkontakte"
            "102" -> return "twitter"
            "512" -> return "37"
            "114" -> return "37"
            "117" -> return "27"
            "515" -> return "27"
        }
        return newLoginTypeId
    }

    /**
     * 旧的loginTypeId 转化为newLoginTypeId，目前原样返回
     */
    fun oldLoginTypeIdConvertToNew(oldLoginTypeId: String): String {
        return oldLoginTypeId
    }

    fun <T> convertJsonToObject(json: String?, clz: Class<T>): T? {
        return try {
            // Any parse failure, such as malformed input or a type mismatch, goes to the fallback
            // below instead of propagating.
            JSON.parseObject(json, clz)
        } catch (e: Exception) {
            e.printStackTrace()
            try {
                // The fallback is a fresh instance with default fields, built by the public
                // no-argument constructor. A class without such a constructor yields null.
                clz.getConstructor().newInstance()
            } catch (e2: Exception) {
                e2.printStackTrace()
                null
            }
        }
    }

    fun convertMapToBundle(json: Map<String, Any>): Bundle {
        val bundle = Bundle()
        try {
            // Null values match no branch, and the else's ?.run skips them, so those keys are
            // absent from the bundle.
            for (key in json.keys) {
                val obj = json[key]
                when (obj) {
                    is String -> bundle.putString(key, obj as String?)
                    is Int -> bundle.putInt(key, obj as Int)
                    is Long -> bundle.putLong(key, obj as Long)
                    is Boolean -> bundle.putBoolean(key, obj as Boolean)
                    is Float -> bundle.putFloat(key, obj as Float)
                    is Double -> bundle.putDouble(key, obj as Double)
                    is JSONObject -> bundle.putBundle(key, convertMapToBundle(obj as Map<String, Any>))
                    is BigDecimal -> bundle.putDouble(key, (obj as BigDecimal).toDouble())
                    else -> obj?.run {
                        bundle.putString(key, JSON.toJSONString(obj))
                    }
                }
            }
        } catch (e: JSONException) {
            // Keys written before the exception stay in the returned bundle, and the remaining
            // keys are dropped.
            Agl.lm(e)
        }
        return bundle
    }

    fun toJsonString(obj: Any?): String {
        // This permanently adds WriteMapNullValue to the global default, so null map entries are
        // written as null here and in every later fastjson call that uses the default.
        JSON.DEFAULT_GENERATE_FEATURE =
            JSON.DEFAULT_GENERATE_FEATURE or SerializerFeature.WriteMapNullValue.mask
        return JSON.toJSONString(
            obj,
            JSON.DEFAULT_GENERATE_FEATURE
        )
    }

    suspend inline fun <T> forTask(task: ITask<T>): T {
        return suspendCoroutine<T> { cont ->
            task.await(object : Tasker.StubAwait<T>() {
                override fun onSuccess(tr: T) {
                    cont.resumeWith(Result.success(tr))
                }

                override fun onError(e: Throwable) {
                    cont.resumeWith(Result.failure(e))
                }

            })
        }
    }

    inline suspend fun <T> suspendWithTryCatch(crossinline code: (Continuation<T>) -> Unit): T {
        return suspendCoroutine { cont ->
            try {
                // code must resume cont itself. Only an exception that escapes code synchronously
                // is turned into a failed resume.
                code(cont)
            } catch (e: Throwable) {
                cont.resumeWithException(e)
            }
        }
    }


    suspend inline fun <T> suspendWithTryCatch(dispatcher: CoroutineDispatcher, noinline code: (Continuation<T>) -> Unit): T {
        return suspendCoroutine { cont ->
            GlobalScope.launch(dispatcher) {
                try {
                    code(cont)
                } catch (e: Throwable) {
                    cont.resumeWithException(e)
                }
            }
        }
    }

}
