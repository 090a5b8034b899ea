/*
 * Blocks a second call to a method while an earlier call on a receiver with the same hashCode is
 * still running. handleBefore records the method and hash pair. handleAfter then reports the
 * clash, releases the record at once, or for ITask results hands the release to SyncAwaitWrapper.
 */
package com.dc.angry.inner.aop.handler

import com.dc.angry.api.aop.ano.Aop
import com.dc.angry.api.aop.interfaces.IInvokeHandler
import com.dc.angry.base.task.ITask
import java.lang.reflect.Method

/**
 * 同步方法处理器
 */
class SyncMethodHandler : IInvokeHandler {

    companion object {
        /**
         * Shared by all instances and guarded only by each instance's own lock. Receivers are told
         * apart by hashCode, so distinct objects with equal hashes count as one.
         */
        val identityRecords = HashMap<Method, HashSet<Int>>()
    }


    @Synchronized
    override fun handleBefore(aop: Aop, context: IInvokeHandler.InvokeContext): Boolean {
        //存储唯一标识记录，关联方法，是否同步
        val sets = identityRecords[context.`val`.method]

        if (sets != null && sets.contains(context.`object`.hashCode())) {
            //检测到是同步执行
            context.syncErr = true
            // The record of the running call is left in place here; handleAfter sees syncErr and
            // sets the exception instead of releasing it.
            return true
        }
        val s = sets ?: HashSet<Int>()
        s.add(context.`object`.hashCode())
        identityRecords[context.`val`.method] = s
        return false

    }

    @Synchronized
    override fun handleAfter(aop: Aop, context: IInvokeHandler.InvokeContext) {

        if (context.syncErr) {
            //异常情况
            context.exception = IInvokeHandler.SyncMethodException(899001, "上次的支付事件未消耗")
            return
        }

        //正常情况
        if (context.`val`.method.returnType == ITask::class.java) {

            // For task results the record is held until the task reports success or error, not
            // when the method returns.
            val task = context.returnValue as ITask<Any?>

            // 对 await 的成功失败都进行处理
            context.returnValue = ITask<Any?> { await ->
                task.await(SyncAwaitWrapper(await, this, context))
            }

        } else {
            removeIdentity(context.`val`.method, context.`object`.hashCode())
        }

    }

    @Synchronized
    internal fun removeIdentity(method: Method, hashCode: Int) {
        val find = identityRecords[method]
        if (find != null && find.contains(hashCode)) find.remove(hashCode)
    }
}
