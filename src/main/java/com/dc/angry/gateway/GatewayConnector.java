/*
 * Runs one gateway connection attempt at a time and reports its outcome to callers that queued
 * while it ran. prepareConnectGateway sets the connecting flag under this connector's monitor and
 * asks findRequesterWithDegrade for a working requester. On success it installs the requester on
 * the service and succeeds the queued awaits. On failure it wraps the error, notifies the service
 * and the queued awaits, logs the attempt, and may start a network diagnosis.
 * findRequesterWithDegrade tries the protocols in protocolRequesters, stepping with nextProtocol
 * after each failure until it wraps back to its starting protocol.
 */
package com.dc.angry.gateway;

import com.dc.angry.abstraction.abs.exception.AbsBusinessCodeException;
import com.dc.angry.abstraction.gateway.bean.ProtocolType;
import com.dc.angry.abstraction.gateway.exception.ConnectingIdentifyException;
import com.dc.angry.abstraction.gateway.exception.GatewayConnectException;
import com.dc.angry.abstraction.gateway.manager.GatewayErrorMapperManager;
import com.dc.angry.abstraction.gateway.newlog.ConnectGatewayLogProcessor;
import com.dc.angry.abstraction.gateway.newlog.NewDistributeLog;
import com.dc.angry.abstraction.gateway.requester.IGatewayRequester;
import com.dc.angry.abstraction.impl.log.AKLogger;
import com.dc.angry.api.service.external.INetworkDiagnosisService;
import com.dc.angry.base.arch.manager.DefaultAwaitManager;
import com.dc.angry.base.arch.manager.IAwaitManager;
import com.dc.angry.base.arch.tuple.Tuple2;
import com.dc.angry.base.task.IAwait;
import com.dc.angry.base.task.ITask;
import com.dc.angry.base.task.Tasker;
import com.dc.angry.gateway.manager.GatewayRouteManager;
import com.dc.angry.gateway.manager.RegionInfoStore;
import com.dc.angry.gateway.requster.DcdnRequester;
import com.dc.angry.gateway.requster.HttpsRequester;
import com.dc.angry.gateway.requster.TcpRequester;
import com.dc.angry.utils.log.Agl;
import com.dc.angry.utils.time.SingleThread;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;

/**
 * 网关Connector
 */
public class GatewayConnector {
    public final GatewayServiceImpl service;
    /**
     * Awaits queued by waitForConnection while a connection runs. They are drained and cleared by
     * notifyConnectSuccess or notifyConnectFailed, and every access holds this object's monitor.
     */
    public final Set<IAwait<Unit>> pendingAwaits = new HashSet<IAwait<Unit>>();
    /**
     * True from the start check in prepareConnectGateway until its success or failure handling. A
     * second start that sees true fails with ConnectingIdentifyException.
     */
    public final AtomicBoolean connecting = new AtomicBoolean(false);
    /**
     * Counts degrade cycles that ended in failure. Trace: the first exhausted cycle skips clearing
     * and leaves the count at 1. The second sees 1; if clearRegionInfo succeeds, it releases the
     * requester and resets the count to 0, and the increment then leaves it at 1 again.
     */
    public volatile int retryCount = 0;
    /**
     * Pairs each protocol with its requester class, in degrade order: HTTPS, DCDN, then DCRPC.
     * Index 0 is the starting protocol when the service has no current requester.
     */
    public final List<Tuple2<ProtocolType, Class<? extends IGatewayRequester>>> protocolRequesters = new ArrayList<>();


    public GatewayConnector(GatewayServiceImpl service) {
        this.service = service;
        protocolRequesters.add(new Tuple2<ProtocolType, Class<? extends IGatewayRequester>>(ProtocolType.HTTPS, HttpsRequester.class));
        protocolRequesters.add(new Tuple2<ProtocolType, Class<? extends IGatewayRequester>>(ProtocolType.DCDN, DcdnRequester.class));
        protocolRequesters.add(new Tuple2<ProtocolType, Class<? extends IGatewayRequester>>(ProtocolType.DCRPC, TcpRequester.class));
    }

    /**
     * Gives a task that follows the running connection. If a connection is in progress, the await
     * is queued. If none is running and the service reports the gateway prepared, it succeeds at
     * once. Otherwise it fails at once with failedWhenQueue.
     */
    public final ITask<Unit> waitForConnection() {
        return Tasker.<Unit>empty()
                .hookMap((Unit unit, IAwait<Unit> await) -> {
                    // Uses the same monitor as the notify methods, so this check and insert cannot
                    // interleave with a drain of the queue.
                    synchronized (GatewayConnector.this) {
                        if (connecting.get()) {
                            AKLogger.info("CONNECTION: " + "网关连接监听被插入等待队列中...");
                            pendingAwaits.add(await);
                        } else if (service.isGatewayPrepared()) {
                            await.onSuccess(Unit.INSTANCE);
                        } else {
                            await.onError(GatewayConnectException.Companion.failedWhenQueue(
                                    "插入网关连接监听队列时，网关通知连接失败了！"));
                        }
                    }
                }).toTask();
    }

    public boolean isConnecting() {
        return connecting.get();
    }

    /**
     * Succeeds every queued await and then clears the queue. Being synchronized, no await can be
     * added while it iterates.
     */
    public final synchronized void notifyConnectSuccess() {
        for (IAwait<Unit> await : pendingAwaits) {
            await.onSuccess(Unit.INSTANCE);
        }
        AKLogger.info("CONNECTION: " + "网关连接监听被告知成功了...");
        pendingAwaits.clear();
    }

    /**
     * 发起网关连接，不关心结果
     */
    public void prepareGatewayIgnoringResult() {
        Agl.i("gateway --isGame:" + false + " prepareConnectGatewayWithoutResult" + "--prepareConnectGateway");
        // Passes false, so if a connection is already running this call fails instead of waiting.
        // The stub await discards the outcome.
        prepareConnectGateway(false).await(new Tasker.StubAwait<>());
    }

    /**
     * Linear search of protocolRequesters. It returns null for a protocol with no registered
     * class, and nextProtocol relies on that to skip such protocols.
     */
    public final Class<? extends IGatewayRequester> findRequesterClass(ProtocolType protocol) {
        for (Tuple2<ProtocolType, Class<? extends IGatewayRequester>> tuple2 : protocolRequesters) {
            if (tuple2.getItem1() == protocol) {
                return tuple2.getItem2();
            }
        }
        return null;
    }

    /**
     * Fails every queued await with the same exception and clears the queue, under the same
     * monitor as waitForConnection.
     */
    public final synchronized void notifyConnectFailed(GatewayConnectException exception) {
        for (IAwait<Unit> await : pendingAwaits) {
            await.onError(exception);
        }
        AKLogger.info("CONNECTION: " + "网关连接监听被告知失败了...");
        pendingAwaits.clear();
    }


    /**
     * 连接网关逻辑
     */
    public ITask<Unit> prepareConnectGateway(boolean isGame) {
        Agl.i("gateway --isGame:" + false + " prepareConnectGateway");
        // One log record shared by the start, success and failure logging of this attempt.
        final NewDistributeLog.ConnectGateway log = new NewDistributeLog.ConnectGateway();
        // Filled by findRequesterWithDegrade on each degrade step and read by the failure log.
        // Because it is a set, repeated messages are kept once.
        final Set<String> errorMessages = new CopyOnWriteArraySet<String>();
        return Tasker.just(() -> {
                    // Test-and-set under the monitor, so two callers cannot both start. The loser
                    // throws ConnectingIdentifyException, which is handled in doOnError.
                    synchronized (GatewayConnector.this) {
                        if (connecting.get()) {
                            throw new ConnectingIdentifyException();
                        }
                        connecting.set(true);
                    }
                    ConnectGatewayLogProcessor.logStart(log, "sdk");
                    return Unit.INSTANCE;
                })
                //当前请求协议的requester为null时，传HTTPS作为起点进行降级寻找
                .taskMap(unit -> findRequesterWithDegrade(service.getRequester(), errorMessages))
                .map(requesterLongTuple2 -> {
                    // Cleared before the queue is drained, so a later waitForConnection does not
                    // join a queue that has already been emptied.
                    connecting.set(false);
                    IGatewayRequester requester = requesterLongTuple2.getItem1();
                    service.refreshRequester(requester);
                    notifyConnectSuccess();
                    ConnectGatewayLogProcessor.logSuccess(log, requester, requesterLongTuple2.getItem2(),
                            GatewayRouteManager.instance.getRouteStage().name());
                    return Unit.INSTANCE;
                })
                .doOnError(e -> {
                    // This exception means the call lost the start race. The flag belongs to the
                    // running attempt, so this branch leaves it set and does not notify anyone.
                    if (e instanceof ConnectingIdentifyException) {
                        //网关连接过程中又发起了一次连接:
                        if (!isGame) {
                            //非game启动时直接回调失败
                            return Tasker.error(GatewayConnectException.Companion.failedWhenQueue("网关连接时，刚好有其他连接请求已经在进行中！"));
                        } else {
                            //game启动时等待正在进行的连接结果
                            return waitForConnection();
                        }
                    } else {
                        // Reached by the attempt that owns the flag, so the flag is released here
                        // before failure is reported.
                        connecting.set(false);
                        GatewayConnectException exception;
                        // Non-gateway errors are wrapped with unknown, so the service and the
                        // queued awaits receive a GatewayConnectException in this branch.
                        if (!(e instanceof GatewayConnectException)) {
                            exception = GatewayConnectException.Companion.unknown(e);
                        } else {
                            exception = (GatewayConnectException) e;
                        }
                        service.noticeConnectFailed(exception);
                        notifyConnectFailed(exception);
                        ConnectGatewayLogProcessor.logFailed(log, e, errorMessages,
                                GatewayRouteManager.instance.getRouteStage().name(),
                                RegionInfoStore.INSTANCE.getCurrentRegionId());
                        INetworkDiagnosisService mNetworkDiagnosisService = service.mNetworkDiagnosisService;
                        // The diagnosis is skipped when the service holds no diagnosis service.
                        if (mNetworkDiagnosisService != null) {
                            mNetworkDiagnosisService.startDiagnosisNoUI(2);
                        }
                        return Tasker.error(exception);
                    }
                })
                .toTask();
    }

    /**
     * Returns a ready requester paired with the Long from its prepareTransmitter result. It starts
     * at initialRequester's protocol, or at the first registered protocol when that is null, and
     * moves to the next registered protocol after each failure. Trace starting at HTTPS: HTTPS
     * fails, so it retries with DCDN; DCDN fails, so it tries DCRPC; DCRPC fails, and the next
     * protocol is HTTPS again. That equals the start with a positive count, so the last error is
     * returned.
     */
    public ITask<Tuple2<IGatewayRequester, Long>> findRequesterWithDegrade(final IGatewayRequester initialRequester, final Set<String> errorMessageReducer) {
        final ProtocolType protocol = initialRequester != null ? initialRequester.protocol() : protocolRequesters.get(0).getItem1();
        // A single-element array lets the lambdas advance the protocol across retries while the
        // reference itself stays effectively final.
        final ProtocolType[] currentProtocol = new ProtocolType[]{protocol};
        Agl.i("--gateway isGame:" + false + " findRequesterWithDegrade");
        AKLogger.info("DEGRADE: current protocol: " + currentProtocol[0].name());
        return Tasker.<Class<? extends IGatewayRequester>>just(() -> {
                    // Read again on every retry, so each attempt uses the protocol chosen by the
                    // last retryWhen step.
                    Class<? extends IGatewayRequester> clazz = findRequesterClass(currentProtocol[0]);
                    AKLogger.info("DEGRADE: requester class: " + clazz.getSimpleName());
                    return clazz;
                })
                .hookMap((Class<? extends IGatewayRequester> requesterClass, IAwait<Tuple2<IGatewayRequester, Long>> await) -> {
                    // The await goes through a manager so that whichever comes first, the timeout
                    // or the prepare result, completes it. PrepareAwait checks whether the manager
                    // is already empty.
                    final IAwaitManager<Tuple2<IGatewayRequester, Long>> awaitManager = new DefaultAwaitManager<>();
                    awaitManager.offer(await);

                    final Runnable timeoutRunnable = new Runnable() {
                        @Override
                        public void run() {
                            awaitManager.withError(GatewayConnectException.Companion.degradeGateway(
                                    "降级到tcp网关时，总连接等待超过10s！"));
                        }
                    };

                    // 仅tcp网关设置10s的总连接超时
                    if (requesterClass == TcpRequester.class) {
                        // If this fires first, the attempt fails through the manager. A later
                        // successful prepare is then destroyed by PrepareAwait rather than
                        // delivered.
                        SingleThread.INSTANCE.asyncWait(10 * 1000L, timeoutRunnable);
                    }

                    // Gets a requester for the class, prepares its transmitter, and pairs the
                    // requester with the second item of the prepare result.
                    Tasker.from(GatewayRouteManager.instance.getRequester(requesterClass, null, false))
                            .taskMap(requester -> Tasker.from(requester.prepareTransmitter())
                                    .map(result -> new Tuple2<>(requester, result.getItem2()))
                                    .toTask())
                            .await(new PrepareAwait(this, awaitManager, timeoutRunnable));
                })
                .retryWhen((e, count) -> {
                    // The protocol is advanced first. The comparison below then detects a full
                    // cycle back to the starting protocol.
                    currentProtocol[0] = nextProtocol(currentProtocol[0]);
                    if (currentProtocol[0] == protocol && count > 0) {
                        AKLogger.info("DEGRADE: stop degrade" + " to: " + currentProtocol[0].name() + ", retry count: " + String.valueOf(
                                count));
                        if (retryCount > 0) {
                            if (GatewayRouteManager.instance.clearRegionInfo()) {
                                service.releaseRequester();
                                retryCount = 0;
                            }
                        }
                        retryCount++;
                        // Returning an error ends retrying and fails the task with the error from
                        // the last protocol tried.
                        return Tasker.error(e);
                    } else {
                        AKLogger.info("DEGRADE: start degrade" + " to: " + currentProtocol[0].name());
                        // Records the failure behind this degrade step, plus any non-null
                        // suppressed errors it carries, for the failure log.
                        if (errorMessageReducer != null) {
                            errorMessageReducer.add(GatewayErrorMapperManager.formatErrorMessage(e));
                            if (e instanceof AbsBusinessCodeException) {
                                for (Throwable error : ((AbsBusinessCodeException) e).takeSuppressedErrors()) {
                                    if (error != null) {
                                        errorMessageReducer.add(GatewayErrorMapperManager.formatErrorMessage(error));
                                    }
                                }
                            }
                        }
                    }
                    // A success tells retryWhen to run the chain again with the newly chosen
                    // protocol.
                    return Tasker.success(Unit.INSTANCE);
                })
                .toTask();
    }

    public final ProtocolType nextProtocol(ProtocolType current) {
        do {
            // Steps through ProtocolType in declaration order; the modulo wraps from the last
            // constant to index 0. Values with no registered requester class are skipped.
            current = ProtocolType.values()[(current.ordinal() + 1) % ProtocolType.values().length];
        } while (findRequesterClass(current) == null);
        return current;
    }

}
