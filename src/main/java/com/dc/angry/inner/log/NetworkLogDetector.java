/*
 * Tracks in-flight network calls by call hash and folds their results into a context record. start
 * stores the info, tags it with the current context's hash and counts the call. end dumps failed
 * calls to the backend log and credits the context with a success time or a break. An expired
 * context is archived, dumped and replaced at the next start.
 */
package com.dc.angry.inner.log;

import android.text.TextUtils;

import com.dc.angry.api.bean.log.NetworkContextLogInfo;
import com.dc.angry.api.bean.log.NetworkLogInfo;
import com.dc.angry.api.interfaces.log.INetworkLogDetector;
import com.dc.angry.api.service.ServiceFinderProxy;
import com.dc.angry.api.service.internal.IBackendLogService;

import java.util.HashMap;
import java.util.Map;

public class NetworkLogDetector implements INetworkLogDetector {
  public Map<String, NetworkLogInfo> pendingLogs = new HashMap<>();

  public IBackendLogService backendLogService;

  public NetworkContextLogInfo currentContext = new NetworkContextLogInfo();

  public final void rotateContextIfExpired(){
    if(currentContext.isExpired()){
      currentContext.archived();
      getBackendLogService().dumpNetworkContext(currentContext);
      currentContext = new NetworkContextLogInfo();
    }
  }

  @Override
  public void start(String callHash, NetworkLogInfo info) {
    // A repeated callHash overwrites the earlier pending entry.
    pendingLogs.put(callHash, info);

    rotateContextIfExpired();
    info.start();
    info.setRelateContext(currentContext.hashCode());
    currentContext.newCall();
    // The context takes its host and port from the first call that supplies non-empty values, and
    // keeps them after that.
    if(TextUtils.isEmpty(currentContext.getHost())){
      currentContext.setHost(info.req_host);
    }
    if(TextUtils.isEmpty(currentContext.getPort())){
      currentContext.setPort(info.req_port);
    }
  }

  @Override
  public void end(String callHash) {
    NetworkLogInfo info = pendingLogs.get(callHash);
    if(info == null){
      return;
    }
    info.end();
    if(!info.isSuccess) getBackendLogService().dumpNetworkBroken(info);

    // 更新 context
    if(info.getRelateContext() == currentContext.hashCode()){
      if(info.isSuccess){
        currentContext.successCall(info.exhaust_time);
      }else {
        currentContext.brokenCall();
      }
    }

    pendingLogs.remove(callHash);
  }

  @Override
  public NetworkLogInfo getLogInfo(String callHash) {
    return pendingLogs.get(callHash);
  }

  public final IBackendLogService getBackendLogService(){
    if(backendLogService == null){
      backendLogService = ServiceFinderProxy.findService(IBackendLogService.class);
    }
    return backendLogService;
  }
}
