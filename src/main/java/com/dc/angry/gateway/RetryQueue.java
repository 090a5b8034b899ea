/*
 * Holds gateway requests that are waiting for a connection, keyed by GatewayRequestInfo with the
 * caller's await as the value. enqueueRetry returns a task whose await is stored by insertRequest,
 * which also asks the service to connect. retryAll later re-sends each stored request and
 * giveUpAll fails them all; both remove the requests through forEachPending. All methods
 * synchronize on the queue.
 */
package com.dc.angry.gateway;

import com.alibaba.fastjson.JSON;
import com.dc.angry.abstraction.abs.exception.AbsBusinessCodeException;
import com.dc.angry.abstraction.gateway.exception.GatewayConnectException;
import com.dc.angry.abstraction.gateway.exception.RetryFailedException;
import com.dc.angry.abstraction.impl.log.AKLogger;
import com.dc.angry.api.gateway.IBaseGatewayService.GatewayRequestInfo;
import com.dc.angry.api.gateway.IBaseGatewayService.GatewayRespondInfo;
import com.dc.angry.base.arch.action.Action1;
import com.dc.angry.base.task.IAwait;
import com.dc.angry.base.task.ITask;
import com.dc.angry.base.task.Tasker;
import com.dc.angry.utils.common.UIHandler;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * 重发队列——插入、批量执行
 */
public class RetryQueue {
    public final GatewayServiceImpl service;
    public final Map<GatewayRequestInfo, IAwait<GatewayRespondInfo>> pendingRequests = new HashMap<>();


    public RetryQueue(GatewayServiceImpl service) {
        this.service = service;
    }

    /**
     * 加入到重发队列中
     */
    public synchronized ITask<GatewayRespondInfo> enqueueRetry(
            GatewayRequestInfo requestInfo, AbsBusinessCodeException defaultError) {
        // A key mapped to null counts as free. insertRequest repeats this check because it runs
        // when the returned task is awaited, not here.
        if (!pendingRequests.containsKey(requestInfo) || pendingRequests.get(requestInfo) == null) {
            return Tasker.empty()
                    .hookMap((Object unit, IAwait<GatewayRespondInfo> await) -> insertRequest(requestInfo, await))
                    .toTask();
        } else {
            AKLogger.warn("RETRY: insert to queue failed, exist another one already. info: " + JSON.toJSONString(requestInfo));
            // When the caller supplies defaultError, it is used instead of the generic exists
            // error.
            return Tasker.error(defaultError == null ? RetryFailedException.Companion.exist("插入重试队列前，在重试队列中检测到该请求已存在！") : defaultError);
        }
    }

    /**
     * 插入到队列中
     */
    public synchronized void insertRequest(GatewayRequestInfo requestInfo, IAwait<GatewayRespondInfo> await) {
        // Requests to these two service paths are never queued; their await fails with reject.
        if (!requestInfo.servicePath.equals("adtrace.v2") && !requestInfo.servicePath.equals("sdkerr")) {
            if (!pendingRequests.containsKey(requestInfo) || pendingRequests.get(requestInfo) == null) {
                AKLogger.info("RETRY" + ": request insert to queue");
                pendingRequests.put(requestInfo, await);
                // Each successful insert triggers a connection request on the service.
                service.requestConnect();
            } else {
                await.onError(RetryFailedException.Companion.exist("插入重试队列时，在重试队列中检测到该请求已存在！"));
            }
        } else {
            await.onError(RetryFailedException.Companion.reject("错误日志及埋点接口被拒绝放入重试队列中！"));
        }
    }

    /**
     * 重试逻辑
     */
    public synchronized void retryAll() {
        forEachPending(new Action1<Map.Entry<GatewayRequestInfo, IAwait<GatewayRespondInfo>>>() {
            @Override
            public void call(Map.Entry<GatewayRequestInfo, IAwait<GatewayRespondInfo>> entry) {
                // Each request is re-sent with true as distribute's second argument, and
                // RetryForwardAwait delivers the result to the original await. The sleep pauses
                // between sends while the queue lock is still held.
                service.distribute(entry.getKey(), true).await(new RetryForwardAwait(RetryQueue.this, entry));
                UIHandler.INSTANCE.sleep(20L);
            }
        });
        AKLogger.info("RETRY: " + "request retry again");
    }

    /**
     * 兜底逻辑，放弃所有的重试
     */
    public synchronized void giveUpAll(final GatewayConnectException e) {
        forEachPending(new Action1<Map.Entry<GatewayRequestInfo, IAwait<GatewayRespondInfo>>>() {
            @Override
            public void call(Map.Entry<GatewayRequestInfo, IAwait<GatewayRespondInfo>> entry) {
                entry.getValue().onError(e);
            }
        });
        AKLogger.warn("RETRY: request give up retry");
    }

    /**
     * 对重发队列中的元素进行遍历处理，处理后移出队列
     */
    public final synchronized void forEachPending(Action1<Map.Entry<GatewayRequestInfo, IAwait<GatewayRespondInfo>>> action) {
        // Keys are collected and removed after the loop, because removing them during entry-set
        // iteration would throw ConcurrentModificationException. Entries with a null await are
        // removed without calling the action.
        Set<GatewayRequestInfo> keys = new HashSet<>();
        for (Map.Entry<GatewayRequestInfo, IAwait<GatewayRespondInfo>> entry : pendingRequests.entrySet()) {
            keys.add(entry.getKey());
            if (entry.getValue() != null) {
                action.call(entry);
            }
        }

        for (GatewayRequestInfo key : keys) {
            pendingRequests.remove(key);
        }
    }

}
