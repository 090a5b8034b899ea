/*
 * Fetches the remote configuration through the gateway and caches the parsed bean in
 * mDCRemoteBean. getCurrentAppOaidSign, getEnbenc and getSigns answer from that cache once it is
 * filled and otherwise send a fresh request, while getOaidSigns always sends one. After protocol
 * agreement, onServiceStart registers a gateway monitor that starts a fetch on connection and then
 * unregisters itself. A successful fetch also passes the enbenc flag to RemoteCompatUtil.
 */
package com.dc.angry.inner.service.internal;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dc.angry.abstraction.compat.RemoteCompatUtil;
import com.dc.angry.api.bean.service.CommonCodeLikeData;
import com.dc.angry.api.gateway.IBaseGatewayService;
import com.dc.angry.api.interfaces.gateway.IGatewayNetworkChangeListener;
import com.dc.angry.api.service.IServiceLifecycle;
import com.dc.angry.api.service.external.IGatewayService;
import com.dc.angry.api.service.external.IPackageService;
import com.dc.angry.api.service.internal.IAndroidService;
import com.dc.angry.api.service.internal.IDCRemoteService;
import com.dc.angry.api.service.internal.IGatewayInnerService;
import com.dc.angry.api.service.internal.IPackageInnerService;
import com.dc.angry.base.apt.ano.ServiceProvider;
import com.dc.angry.base.task.ITask;
import com.dc.angry.base.task.Tasker;
import com.dc.angry.plugin_libs_ksc.KSNetPlatform;
import com.dc.angry.utils.log.Agl;

import java.util.List;
import java.util.Map;

@ServiceProvider(IDCRemoteService.class)
public class DCRemoteService implements IDCRemoteService, IServiceLifecycle<Object> {
    public static final String CONFIGS = "configs";


    IPackageService mPackageService;

    IAndroidService mAndroidService;

    IGatewayService mGatewayService;


    IGatewayInnerService mGatewayInnerService;

    IPackageInnerService mPackageInnerService;


    private DCRemoteBean mDCRemoteBean;


    @Override
    public ITask<Map<String, String>> getOaidSigns() {
        // Always sends a new request, even when a config is already cached.
        return Tasker.from(getRemoteInfo()).map(dcRemoteBean -> dcRemoteBean.getOaidSigns()).toTask();
    }

    @Override
    public void onServiceLoad(Object context) {

    }

    @Override
    public void onServiceStart() {
        mAndroidService.getLifeCycle().getOnAgreeProtocol().subscribe(agreed -> {
                mGatewayInnerService.registerGatewayMonitor(new IGatewayNetworkChangeListener.DefaultGatewayTcpMonitor() {
                    @Override
                    public void onConnected() {
                        // The result goes to a stub await, so this fetch serves to fill
                        // mDCRemoteBean and apply the enbenc setting. The monitor then unregisters
                        // itself, so later connections do not trigger it.
                        DCRemoteService.this.getRemoteInfo().await(new Tasker.StubAwait<DCRemoteBean>());
                        mGatewayInnerService.unregisterGatewayMonitor(this);
                    }
                });
        });
    }

    @Override
    public ITask<String> getCurrentAppOaidSign() {
        if (mDCRemoteBean != null) {
            // The sign is looked up by this app's key, so a key missing from the map yields a null
            // result, not an error.
            return Tasker.success(mDCRemoteBean.getOaidSigns().get(mPackageService.getAppKey()));
        } else {
            return Tasker.from(getRemoteInfo())
                    .map(dcRemoteBean -> dcRemoteBean.getOaidSigns().get(mPackageService.getAppKey()))
                    .toTask();
        }
    }

    @Override
    public ITask<Boolean> getEnbenc() {
        if (mDCRemoteBean != null) {
            return Tasker.success(mDCRemoteBean.getEnbenc());
        } else {
            return Tasker.from(getRemoteInfo())
                    .map(dcRemoteBean -> dcRemoteBean.getEnbenc())
                    .toTask();
        }
    }

    @Override
    public ITask<List<String>> getSigns() {
        if (mDCRemoteBean != null) {
            return Tasker.success(mDCRemoteBean.getSigns());
        } else {
            return Tasker.from(getRemoteInfo())
                    .map(dcRemoteBean -> dcRemoteBean.getSigns())
                    .toTask();
        }
    }

    private ITask<DCRemoteBean> getRemoteInfo() {
        // Without either gateway service, the task fails at once with a gateway-unknown error and
        // no request is sent.
        if (mGatewayService == null || mGatewayInnerService == null) {
            return Tasker.error(IBaseGatewayService.GatewayExFactory.GATEWAY_UNKNOWN.create(null, null, "get gatewayService error"));
        }
        IBaseGatewayService.GatewayRequestInfo gatewayRequestInfo = new IBaseGatewayService.GatewayRequestInfo();
        String appKey = mPackageService.getAppKey();
        String engineName = mPackageInnerService.getGameId();
        // Both routes use the same http path. When isTraefikGateway is true, the service path is
        // empty and the service is named in the Api-Gateway-Path header; otherwise it is named as
        // the service path.
        if(mGatewayInnerService.isTraefikGateway()){
            gatewayRequestInfo.servicePath = "";
            gatewayRequestInfo.httpPath = "sdk/remote/getConfig";
            gatewayRequestInfo.header.put("Api-Gateway-Path", "remote-config");

        }else{
            gatewayRequestInfo.servicePath = "remote-config";
            gatewayRequestInfo.httpPath = "sdk/remote/getConfig";
        }
        // The request body is a JSON string holding the Android platform value, the game id and
        // the app key.
        JSONObject bodyJsonObject = new JSONObject();
        bodyJsonObject.put("platform", KSNetPlatform.ANDROID);
        bodyJsonObject.put("game", engineName);
        bodyJsonObject.put("app_key", appKey);
        gatewayRequestInfo.setBody(bodyJsonObject.toJSONString());

        return Tasker.from(mGatewayService.distribute(gatewayRequestInfo))
                .<DCRemoteBean>hookMap((gatewayRespondInfo, exMapAwait) -> {
                        if (!TextUtils.isEmpty(gatewayRespondInfo.body)) {
                            CommonCodeLikeData respondPojo = JSON.parseObject(gatewayRespondInfo.body, CommonCodeLikeData.class);
                            if (respondPojo == null) {
                                String eMsg = "get remote config info failed, cause:parse body failed response == null. ";
                                Agl.e("DCRemoteService: %s", eMsg);
                                exMapAwait.onError(IBaseGatewayService.GatewayExFactory.GATEWAY_RESPOND_ERROR.create(null, null, eMsg));
                                return;
                            }
                            if (!respondPojo.isSuccess()) {
                                String eMsg = "get remote config info failed, cause: " + respondPojo.getInfo();
                                Agl.e("DCRemoteService: %s", eMsg);
                                exMapAwait.onError(IBaseGatewayService.GatewayExFactory.GATEWAY_RESPOND_ERROR.create(null, null, eMsg));
                                return;
                            }
                            // The config arrives as JSON text under data.configs inside the
                            // envelope and is parsed a second time here. The field is assigned
                            // even when this gives null, which sends later getters back to the
                            // network.
                            mDCRemoteBean = JSONObject.parseObject(
                                    respondPojo.getData().getString(CONFIGS),
                                    IDCRemoteService.DCRemoteBean.class
                            );
                            if (mDCRemoteBean != null) {
                                // The enbenc flag is applied and the bean cached before success is
                                // reported, so callers see both already in place.
                                RemoteCompatUtil.setProtectNetwork(mDCRemoteBean.getEnbenc());
                                exMapAwait.onSuccess(mDCRemoteBean);
                                Agl.i("DCRemoteService: get remote config info success");
                            }else{
                                String eMsg = "get remote config info failed, cause: " + respondPojo.getInfo();
                                Agl.e("DCRemoteService: %s", eMsg);
                                exMapAwait.onError(IBaseGatewayService.GatewayExFactory.GATEWAY_RESPOND_ERROR.create(null, null, eMsg));
                            }
                        } else {
                            String eMsg = "get remote config info failed, cause:parse body failed gatewayRespondInfo.body.isEmpty";
                            Agl.e("DCRemoteService: %s", eMsg);
                            exMapAwait.onError(IBaseGatewayService.GatewayExFactory.GATEWAY_RESPOND_ERROR.create(null, null, eMsg));
                            return;
                        }

                }).toTask();
    }

    @Override
    public void onServiceUnload() {

    }


}
