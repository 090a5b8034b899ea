/*
 * Defers building a throwable's stack-trace text until call(), returning it with an empty argument
 * array.
 */
package com.dc.angry.ad_admob

import android.util.Log

import com.dc.angry.base.arch.func.Func0
import com.dc.angry.base.arch.tuple.Tuple2

class StackTraceFunc(private val throwable: Throwable) : Func0<Tuple2<String, Array<Any>>> {

    override fun call(): Tuple2<String, Array<Any>> {
        return Tuple2(Log.getStackTraceString(throwable), emptyArray())
    }

}
