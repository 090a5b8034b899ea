/*
 * Reports install, purchase, custom and ad-revenue events to the Adjust SDK and keeps the Adjust
 * id available to the rest of the SDK. onServiceLoad stores the Config, and onServiceStart
 * subscribes to app lifecycle signals. Once the user agrees to the protocol, onServiceStart builds
 * an AdjustConfig, optionally fetches a track id over HTTP, and reads the OAID, and only then
 * starts Adjust through initAdjust. initAdjust schedules the main-thread handler, which polls
 * Adjust.getAdid until an id appears, reports it through the big-data monitor and caches it in
 * preferences, where getAdjustId also looks.
 */
package com.dc.angry.plugin_monitor_adjust;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAdRevenue;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustEvent;
import com.adjust.sdk.AdjustThirdPartySharing;
import com.adjust.sdk.LogLevel;
import com.adjust.sdk.Util;
import com.adjust.sdk.oaid.AdjustOaid;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONCreator;
import com.alibaba.fastjson.annotation.JSONField;
import com.dc.angry.abstraction.impl.log.operator.AdEventDelegate;
import com.dc.angry.api.service.IServiceLifecycle;
import com.dc.angry.api.service.external.IAdjustMonitor;
import com.dc.angry.api.service.external.IBigDataMonitorService;
import com.dc.angry.api.service.external.IDeviceService;
import com.dc.angry.api.service.external.IPackageService;
import com.dc.angry.api.service.internal.IAdjustInnerService;
import com.dc.angry.api.service.internal.IAndroidService;
import com.dc.angry.api.service.internal.IDeviceInnerService;
import com.dc.angry.base.apt.ano.ServiceProvider;
import com.dc.angry.base.apt.ano.ServiceProviders;
import com.dc.angry.base.task.IAwait;
import com.dc.angry.base.task.ITask;
import com.dc.angry.base.task.Tasker;
import com.dc.angry.base.task.api.IDisposable;
import com.dc.angry.utils.common.DeviceUtil;
import com.dc.angry.utils.common.UIHandler;
import com.dc.angry.utils.log.Agl;
import com.dc.angry.utils.sp.PreferManager;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

@ServiceProviders({
        @ServiceProvider(IAdjustMonitor.class),
        @ServiceProvider(IAdjustInnerService.class)
})
public class AdjustMonitorService implements IAdjustMonitor, IAdjustInnerService, IServiceLifecycle<AdjustMonitorService.Config> {
	
	// Preference key under which the last reported Adjust id is cached; both the handler and
	// getAdjustId read and write it.
	public static final String ADJUST_MONITOR_ID = "adjust_monitor_id";
	
	// Callback parameter names attached to every tracked event and ad revenue record, carrying the
	// SDK device id and the app key.
	private final static String PRESET_EVENT_DEVICE_ID = "dc_device_id";
	private final static String PRESET_EVENT_APP_KEY = "dc_app_key";
	
	// In-memory Adjust id, written by the handler and by getAdjustId; it holds whatever
	// Adjust.getAdid last returned, which may be empty.
	private String mAdjustId;
	
	// These fields are filled in by the service manager through the setters in the provider class,
	// not by code here.
	IAndroidService mAndroidService;
	IDeviceService mDeviceService;
	IPackageService mPackageService;
	
	IBigDataMonitorService mBigDataMonitorService;
	IDeviceInnerService mDeviceInnerService;
	
	// Polls for the Adjust id on the main looper. Each message carries its attempt number in arg1,
	// and the handler never looks at what.
	private final Handler mHandler = new Handler(Looper.getMainLooper()) {
		
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			String localAdjustId = PreferManager.get(ADJUST_MONITOR_ID, "");
			
			// 获取当前 Adjust id
			mAdjustId = Adjust.getAdid();
			
			// 校验id
			if (TextUtils.isEmpty(localAdjustId) || !localAdjustId.equals(mAdjustId)) {
				
				// 执行逻辑
				int count = msg.arg1;
				
				Agl.d("AdjustMonitorService handleMessage count: %s", count);
				
				// Work happens only when nothing is cached or the cached id differs from the one
				// Adjust returns; a non-empty match ends polling silently. While the id stays
				// empty, the handler reschedules every 5 s with no attempt limit. Started from
				// getAdjustDelayed, the sixth attempt lands at 1.5 s + 5 × 5 s = 26.5 s, and that
				// attempt also calls Adjust.onResume.
				if (TextUtils.isEmpty(mAdjustId)) {
					
					// 继续获取
					Message nextMessage = mHandler.obtainMessage();
					nextMessage.what = 0x11;
					
					// 记录获取次数，第 6 次时唤醒请求
					nextMessage.arg1 = count + 1;
					if (count == 6) {
						// 唤醒 请求
						Adjust.onResume();
					}
					
					mHandler.sendMessageDelayed(nextMessage, 1000 * 5);
					
				} else {
					
					// 获取到有效 Adjust ID
					addClientSdkEvent();
					
					// Storing the id lets a later message see a match and skip reporting it again.
					PreferManager.set(ADJUST_MONITOR_ID, mAdjustId);
					
					Agl.d("AdjustMonitorService handleMessage mAdjustId: %s", mAdjustId);
				}
			}
		}
	};
	
	private Config config;
	
	@Override
	public void onServiceLoad(Config config) {
		// The protocol callback and initAdjust read the token, environment, track-id flag and
		// install event id from this config.
		this.config = config;
	}
	
	@Override
	public void onServiceStart() {
		
		if (mAndroidService != null) {
			// Copies the device service's mainland check into Adjust's Util flag when the
			// application is created.
			mAndroidService.getLifeCycle().getOnApplicationCreate().subscribe(() -> Util.isChineseMainland = mDeviceInnerService.isChineseMainland());
			
			mAndroidService.getLifeCycle().getOnResume().subscribe(() -> {
				Agl.d("AdjustMonitorService Adjust.onResume");
				// adjust统计：启动
				Adjust.onResume();
			});
			
			mAndroidService.getLifeCycle().getOnPause().subscribe(() -> {
				Adjust.onPause();
			});

			// Adjust is started only after protocol agreement. A failed track-id fetch still
			// reaches initAdjustTrackId, just without an external device id.
			mAndroidService.getLifeCycle().getOnAgreeProtocol().subscribe(agreed -> {
				String environment = config.isProduct ? AdjustConfig.ENVIRONMENT_PRODUCTION : AdjustConfig.ENVIRONMENT_SANDBOX; // 正式 测试
				String appToken = config.mAppToken;
				final AdjustConfig adjustConfig = new AdjustConfig(mAndroidService.getApplication(), appToken, environment, true);
				adjustConfig.setLogLevel(LogLevel.VERBOSE);
				if(config.isTrackId){
					getAdjustTrackId().await(new IAwait<String>() {
						@Override
						public void onSuccess(String trackId) {
							Agl.d("test!!! getAdjustTrackId adjustTrackId : " + trackId);
							adjustConfig.setExternalDeviceId(trackId);
							initAdjustTrackId(adjustConfig);
						}
						
						@Override
						public void onError(Throwable throwable) {
							initAdjustTrackId(adjustConfig);
						}
						
						@Override
						public void onSubscribe(IDisposable iDisposable) {
						}
					});
				}else {
					initAdjustTrackId(adjustConfig);
				}
			});
		}
		
		// 上报广告收入
		AdEventDelegate.adjustRegisterAdSuccess((valueMicros, currencyCode) -> {
			// Ad revenue arrives in micros and is divided by 1,000,000, so 2,500,000 becomes 2.5
			// in the given currency. The same two preset callback parameters used for events are
			// attached.
			AdjustAdRevenue adRevenue = new AdjustAdRevenue("admob_sdk");
			adRevenue.addCallbackParameter(PRESET_EVENT_DEVICE_ID, mDeviceService.getDcDeviceId());
			adRevenue.addCallbackParameter(PRESET_EVENT_APP_KEY, mPackageService.getAppKey());
			adRevenue.setRevenue(valueMicros / 1000000.0, currencyCode);
			Adjust.trackAdRevenue(adRevenue);
		});

		// The empty default means no token is stored, and in that case no push token is sent to
		// Adjust.
		String firebasePushToken = PreferManager.get("firebase_push_token", "");
		Agl.d("AdjustMonitorService Get FirebasePushToken " + firebasePushToken);

		if (!Objects.equals(firebasePushToken, "")) {
			Adjust.setPushToken(firebasePushToken, mAndroidService.getContext());
		}
	}

	// Sends a client_sdk_event whose event_payload is a JSON string holding the current mAdjustId.
	// Both callers invoke it only after the id is non-empty.
	private void addClientSdkEvent() {
		Agl.d("AdjustMonitorService addClientSdkEvent");
		HashMap<String, Object> events = new HashMap<>();
		events.put("event_name", "get_adjust_id");
		JSONObject payloadJson = new JSONObject();
		payloadJson.put("adjust_id", mAdjustId);
		events.put("event_payload", payloadJson.toJSONString());
		mBigDataMonitorService.doMonitor("client_sdk_event", events);
	}
	
	// Starts the polling chain at attempt 1 after 1.5 s; each call starts another independent
	// chain.
	public void getAdjustDelayed() {
		// 延迟获取 adjust id 1.5s
		Message nextMessage = mHandler.obtainMessage();
		nextMessage.what = 0x11;
		nextMessage.arg1 = 1;
		mHandler.sendMessageDelayed(nextMessage, 1000 + 500);
	}

	@Override
	public void setGoogleDma(boolean eea, boolean adPersonalization, boolean adUserData) {
		// Each consent flag is sent as the string "1" or "0" under the google_dma granular
		// options, all in a single sharing record.
		AdjustThirdPartySharing adjustThirdPartySharing = new AdjustThirdPartySharing(null);
		adjustThirdPartySharing.addGranularOption("google_dma", "eea", eea ? "1" : "0");
		adjustThirdPartySharing.addGranularOption("google_dma", "ad_personalization", adPersonalization ? "1" : "0");
		adjustThirdPartySharing.addGranularOption("google_dma", "ad_user_data", adUserData ? "1" : "0");
		Adjust.trackThirdPartySharing(adjustThirdPartySharing);
	}

	@Override
	public String getAdjustId() {

		// Looks in memory first, then the preference cache, then the SDK. Only an SDK hit is
		// reported and cached, so a hit in preferences never triggers the event.
		if (!TextUtils.isEmpty(mAdjustId)) {
			return mAdjustId;
		}

		mAdjustId = PreferManager.get(ADJUST_MONITOR_ID, "");
		if (!TextUtils.isEmpty(mAdjustId)) {
			return mAdjustId;
		}

		mAdjustId = Adjust.getAdid();
		if (!TextUtils.isEmpty(mAdjustId)) {

			// adjust id 获取成功
			addClientSdkEvent();
			
			PreferManager.set(ADJUST_MONITOR_ID, mAdjustId);
		}
		return mAdjustId;
	}
	
	@Override
	public void trackEvent(String eventId) {
		// Delegates with no extra callback or partner parameters.
		this.trackEvent2(eventId, (Map<String, String>) null, null);
	}

	@Override
	public void trackEvent2(String eventId, Map<String, String> callbackParams, Map<String, String> partnerParams) {
		// The device id and app key callback parameters are added before the caller's, and null
		// maps are skipped.
		AdjustEvent adjustEvent = new AdjustEvent(eventId);
		adjustEvent.addCallbackParameter(PRESET_EVENT_DEVICE_ID, mDeviceService.getDcDeviceId());
		adjustEvent.addCallbackParameter(PRESET_EVENT_APP_KEY, mPackageService.getAppKey());
		if (callbackParams != null) {
			for (String key : callbackParams.keySet()) {
				String value = callbackParams.get(key);
				adjustEvent.addCallbackParameter(key, value);
			}
		}
		if (partnerParams != null) {
			for (String key : partnerParams.keySet()) {
				String value = partnerParams.get(key);
				adjustEvent.addPartnerParameter(key, value);
			}
		}
		Adjust.trackEvent(adjustEvent);
	}

	@Override
	public void trackPurchase(String eventId, float purchaseNum, String currency) {
		this.trackPurchase2(eventId, purchaseNum, currency, null, null);
	}

	@Override
	public void trackPurchase2(String eventId, float purchaseNum, String currency, Map<String, String> callbackParams, Map<String, String> partnerParams) {
		AdjustEvent adjustEvent = new AdjustEvent(eventId);
		adjustEvent.addCallbackParameter(PRESET_EVENT_DEVICE_ID, mDeviceService.getDcDeviceId());
		adjustEvent.addCallbackParameter(PRESET_EVENT_APP_KEY, mPackageService.getAppKey());
		// Unlike ad revenue, the float amount and currency code are passed on as given, with no
		// conversion.
		adjustEvent.setRevenue(purchaseNum, currency);
		if (callbackParams != null) {
			for (String key : callbackParams.keySet()) {
				String value = callbackParams.get(key);
				adjustEvent.addCallbackParameter(key, value);
			}
		}
		if (partnerParams != null) {
			for (String key : partnerParams.keySet()) {
				String value = partnerParams.get(key);
				adjustEvent.addPartnerParameter(key, value);
			}
		}
		Adjust.trackEvent(adjustEvent);
	}
	
	@Override
	public void onServiceUnload() {
	
	}

	public static class Config {
		/**
		 * fastjson builds the config through this constructor, mapping the JSON keys in the
		 * annotations to the parameters. The outer class reads the private fields directly.
		 */
		@JSONCreator
		public Config(@JSONField(name = "app_token") String appToken,
					  @JSONField(name = "is_product") boolean isProduct,
					  @JSONField(name = "dc_app_installed") String dcAppInstalledEventId,
					  @JSONField(name = "is_track_id") boolean isTrackId) {
			this.mAppToken = appToken;
			this.isProduct = isProduct;
			this.firstEventId = dcAppInstalledEventId;
			this.isTrackId = isTrackId;
		}
		
		private final String mAppToken;
		private final boolean isProduct;
		private final String firstEventId;
		private final boolean isTrackId;
		
	}

	// Fetches a track id from a remote attribution endpoint on a background thread and completes
	// the task with it. It makes up to 3 attempts. The POST body carries the Android id, the
	// package name and the current time in milliseconds, the whole response is read and parsed,
	// and its track_id goes to onSuccess. Any exception, including a missing track_id,
	// disconnects, waits 300 ms and retries; only the third failure calls onError.
	public ITask<String> getAdjustTrackId() {
		return Tasker.empty().<String>hookMap((in, await) -> {
					UIHandler.INSTANCE.runOnSubThread(() -> {
						int retryCount = 0;
						while (retryCount < 3) {
							retryCount++;
							HttpURLConnection con = null;
							try {
								URL url = new URL("https://analytics.oceanengine.com/sdk/app/attribution");
								con = (HttpURLConnection) url.openConnection();
								con.setRequestMethod("POST");
								con.setRequestProperty("Content-Type", "application/json");
								con.setDoOutput(true);
								con.setConnectTimeout(1000);
								String jsonInputString = "{\"platform\": \"android\",\"android_id\": \"" + DeviceUtil.getAndroidID() + "\",\"package_name\": \"" + mAndroidService.getPackageName() + "\",\"customer_active_time\": \"" + System.currentTimeMillis() + "\"}";
								Agl.d("test!!! getAdjustTrackId jsonInputString : " + jsonInputString);
								try (OutputStream os = con.getOutputStream()) {
									byte[] input = jsonInputString.getBytes(StandardCharsets.UTF_8);
									os.write(input, 0, input.length);
								}
								StringBuilder response = new StringBuilder();
								try (BufferedReader br = new BufferedReader(
										new InputStreamReader(con.getInputStream(), StandardCharsets.UTF_8))) {
									String responseLine;
									while ((responseLine = br.readLine()) != null) {
										response.append(responseLine);
									}
								}
								con.disconnect();
								org.json.JSONObject trackIdJSONObject = new org.json.JSONObject(response.toString());
								Agl.d("test!!! getAdjustTrackId track_id : " + trackIdJSONObject);
								// 提取 "track_id" 的值
								Agl.d("test!!! getAdjustTrackId track_id : " + trackIdJSONObject.getString("track_id"));
								await.onSuccess(trackIdJSONObject.getString("track_id"));
								break;
							} catch (
									Exception e) {
								e.printStackTrace();
								if (con != null) {
									con.disconnect();
								}
								if (retryCount == 3) {
									await.onError(e);
								}
								// 请求失败，稍后重试
								try {
									Thread.sleep(300); // 休眠300毫秒
								} catch (InterruptedException ie) {
									Thread.currentThread().interrupt(); // 恢复中断状态
								}
							}
						}
					});
				}

		).toTask();
	}
	// Starts Adjust with the prepared config. It tracks the install event only while the
	// adjust_first_open preference is unset, then sets that preference and starts polling for the
	// Adjust id.
	public void initAdjust(AdjustConfig adjustConfig) {
		Agl.i("AdjustMonitorService Adjust.onCreate");
		// adjust统计：初始化
		Adjust.onCreate(adjustConfig);
		if (!PreferManager.get("adjust_first_open", false)) {
			// 记录首次激活事件
			Agl.d("AdjustMonitorService dc_app_install %s", config.firstEventId);
			trackEvent(config.firstEventId);
			PreferManager.set("adjust_first_open", true);
		}
		// 延迟获取 adjust id
		getAdjustDelayed();
	}
	// Waits for the OAID from the device service and hands it to AdjustOaid before calling
	// initAdjust, so the OAID is read before Adjust.onCreate runs.
	public void initAdjustTrackId(AdjustConfig adjustConfig) {
		Agl.d("AdjustMonitorService getOnAgreeProtocol  Adjust.onCreate");
		Tasker.from(mDeviceInnerService.wrapperOaid()).map(oaid -> {
			Agl.i("AdjustMonitorService oaid:%s", oaid);
			AdjustOaid.readOaid(oaid);
			initAdjust(adjustConfig);
			return oaid;
		}).await();
	}
}
