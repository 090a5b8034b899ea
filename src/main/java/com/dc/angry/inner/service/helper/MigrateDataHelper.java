/*
 * Moves data from older local storage into the current stores and the user center, guarded by a
 * persisted isMigrated flag. migrateBaisicInfo copies a cached device id and flag-style event keys
 * out of two SharedPreferences files into DeviceUtil and the PreferManager events store.
 * migrateCache runs three steps in order: migrateLoginFile, migrateEvents, then setting the flag.
 * migrateLoginFile decrypts an AES-encrypted JSON login file and, if it names a third-party
 * account, re-registers it through migrateAccount. migrateEvents replays rows from the event DAO
 * to the monitor and then deletes the table. onServiceStart must run before migrateAccount,
 * because it sets usercenterApi, and the public service fields must be set before any migrate
 * method runs.
 */
package com.dc.angry.inner.service.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dc.angry.api.IUsercenterV3;
import com.dc.angry.api.gateway.DynamicBackend;
import com.dc.angry.api.service.IServiceLifecycle;
import com.dc.angry.api.service.external.IDcMonitor;
import com.dc.angry.api.service.external.IDeviceService;
import com.dc.angry.api.service.external.ILoginService;
import com.dc.angry.api.service.external.ISocialLoginService;
import com.dc.angry.api.service.helper.IEventDaoHelper;
import com.dc.angry.api.service.helper.ILoginHelper;
import com.dc.angry.api.service.helper.IMigrateDataHelper;
import com.dc.angry.api.service.internal.IPackageInnerService;
import com.dc.angry.api.service.internal.IUserService;
import com.dc.angry.base.apt.ano.ServiceProvider;
import com.dc.angry.base.ex.IBusinessException;
import com.dc.angry.base.task.ITask;
import com.dc.angry.base.task.Tasker;
import com.dc.angry.utils.common.DeviceUtil;
import com.dc.angry.utils.common.Utils;
import com.dc.angry.utils.log.Agl;
import com.dc.angry.utils.sp.PreferManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Registered as the IMigrateDataHelper provider; of the lifecycle callbacks, only onServiceStart
 * does any work.
 */
@ServiceProvider(value = IMigrateDataHelper.class)
public class MigrateDataHelper implements IMigrateDataHelper, IServiceLifecycle<Object> {

    /**
     * Both migrate methods read this flag, but only migrateCache writes it, and only as its last
     * step, so migrateBaisicInfo keeps doing its work on every call until a full migrateCache run
     * has finished.
     */
    public static final String MIGRATED_FLAG_KEY = "isMigrated";
    /**
     * Resolved against the directory passed to migrateCache as packageName, so the file read is
     * <packageName>/longe9.json.
     */
    public static final String LONGE_CACHE_FILE = "longe9.json";
    public static final String DC_DEVICE_PREFS = "DCDeviceId";
    public static final String AD_MONITOR_PREFS = "ADMonitor";
    public static final String DEVICE_ID_KEY = "deviceId";
    public static final String DEVICE_TYPE_KEY = "deviceType";
    public static final String ACTIVITY_KEY_PREFIX = "isactivity";
    public static final String TIMESTAMP_KEY_PREFIX = "timeStamp";
    public static final String IS_REPEAT_KEY = "isRepeat";
    public static final String ROLE_ID_KEY = "role_id";


    /**
     * Null until onServiceStart runs; migrateAccount calls it without a null check.
     */
    public IUsercenterV3 usercenterApi;
    /**
     * Nothing in this class assigns these fields, so they have to be set from outside before the
     * migrate methods run; of them, only monitor is checked for null before use.
     */
    public IPackageInnerService packageInnerService;
    public IEventDaoHelper eventDaoHelper;
    public IDeviceService deviceService;
    public IDcMonitor monitor;
    public ILoginHelper loginHelper;
    public IUserService userService;


    @Override
    public void onServiceStart() {

        usercenterApi = DynamicBackend.getRemoteService(IUsercenterV3.class);

    }

    @Override
    public ITask<String> migrateBaisicInfo() {
        // When the flag is already set, the task completes at once with an empty string and no
        // preferences are touched.
        boolean isMigrated = PreferManager.get(MIGRATED_FLAG_KEY, false);
        if (isMigrated) {
            return Tasker.success("");
        }

        ITask<String> basicInfoTask = Tasker.empty().<String>hookMap((emptyObj, await) -> {

            Agl.d("MigrateDataHelper start migrateBaisicInfo.");
            //迁移device.
            SharedPreferences dcDevicePrefs = Utils.getApp().getSharedPreferences(DC_DEVICE_PREFS, Context.MODE_PRIVATE);
            // The id is only cached when the key exists and its value is non-empty; the device
            // type may still be an empty string.
            if (dcDevicePrefs != null && dcDevicePrefs.contains(DEVICE_ID_KEY)) {
                String deviceIdStr = dcDevicePrefs.getString(DEVICE_ID_KEY, "");
                String deviceTypeStr = dcDevicePrefs.getString(DEVICE_TYPE_KEY, "");
                if (!TextUtils.isEmpty(deviceIdStr)) {
                    DeviceUtil.cacheDeviceId(deviceIdStr, deviceTypeStr, true);
                }
            }
            //迁移事件


            SharedPreferences adMonitorPrefs = Utils.getApp().getSharedPreferences(AD_MONITOR_PREFS, Context.MODE_PRIVATE);
            if (adMonitorPrefs != null) {
                Map<String, ?> allEventMap = adMonitorPrefs.getAll();
                // Only keys with one of the two prefixes are moved, and any other entry stays in
                // ADMonitor; for example "isactivity_x" = true is copied unchanged into the events
                // store and then removed from the source.
                for (Map.Entry<String, ?> entry : allEventMap.entrySet()) {
                    String key = entry.getKey();
                    if (key != null && key.startsWith(ACTIVITY_KEY_PREFIX)) {
                        PreferManager.useEvents().set(entry.getKey(), entry.getValue());
                        // Removing each key once it has been copied means a repeat run, which can
                        // happen while the flag is unset, finds nothing left to copy for that key.
                        adMonitorPrefs.edit().remove(key).apply();
                    }
                    if (key != null && key.startsWith(TIMESTAMP_KEY_PREFIX)) {
                        PreferManager.useEvents().set(entry.getKey(), entry.getValue());
                        adMonitorPrefs.edit().remove(key).apply();

                    }
                }
            }

            // This block has no error path, so the task always ends with an empty-string success.
            await.onSuccess("");
        }).toTask();


        return basicInfoTask;
    }

    @Override
    public ITask<Integer> migrateCache(String packageName, boolean isNewInstall) {
        boolean isMigrated = PreferManager.get(MIGRATED_FLAG_KEY, false);
        if (isMigrated) {
            return Tasker.success(1);
        }

        // The value given to Tasker.just is not used by the chain; packageName is captured
        // directly and is used as a directory path, not as a package id.
        ITask<Integer> loginCacheTask = Tasker.just(packageName).taskMap(path -> {

            return migrateLoginFile(packageName);
        }).taskMap(res -> migrateEvents()).map(res -> {
            // The flag is set only at this point, after both the login-file step and the event
            // step have produced their results.
            PreferManager.set(MIGRATED_FLAG_KEY, true);
            return res;
        }).toTask();

        return loginCacheTask;

    }


    public final ITask<Integer> migrateLoginFile(String packageName) {
        ITask<Integer> loginCacheTask = Tasker.empty().hookMap((emptyObj, await) -> {
            final File loginFile = new File(packageName, LONGE_CACHE_FILE);
            if (loginFile.exists()) {
                // The buffer is sized from the file length cast to int and filled with a single
                // read call.
                byte[] buffer = new byte[(int) loginFile.length()];
                FileInputStream in;
                try {
                    in = new FileInputStream(loginFile);
                    in.read(buffer);
                    in.close();
                } catch (IOException e) {
                    // IO and decrypt failures are reported as MigrateDataException, not
                    // NoDataException, so the handler below passes them on instead of turning them
                    // into success.
                    await.onError(MigrateDataException.jsonIOFailed(e));
                    return;
                }

                String loginJsonStr = new String(buffer, Charset.defaultCharset());
                String decryptStr = null;
                try {
                    decryptStr = decrypt(loginJsonStr);
                } catch (Exception e) {
                    await.onError(MigrateDataException.jsonDecryptFailed(e));
                    return;
                }
                Agl.d("MigrateDataHelper migrateLoginInfo decryptStr = %s", decryptStr);
                // When parsing yields null, or the file is absent (see the outer else branches),
                // the result is NoDataException, which the handler below treats as "nothing to
                // migrate".
                JSONObject jo = JSONObject.parseObject(decryptStr);
                if (jo != null) {
                    for (String key : jo.keySet()) {
                        // Every key starting with "event" is copied into the events store as an
                        // int; for example "event_pay": 2 becomes 2 under the same key.
                        if (key.startsWith("event")) {
                            PreferManager.useEvents().set(key, jo.getIntValue(key));
                        }

                    }
                    String uid = jo.getString("thirdUid");
                    String loginType = jo.getString("loginPlatform");
                    // For example, thirdUid "u1" with loginPlatform "p1" produces
                    // UidAndToken("p1", "u1", null), which goes on to migrateAccount;
                    // loginPlatform "radical" or an empty uid produces NoDataException, and no
                    // account call is made.
                    if (!TextUtils.isEmpty(uid) && !TextUtils.isEmpty(loginType) && !loginType.equals("radical")) {
                        ISocialLoginService.UidAndToken uidAndToken = new ISocialLoginService.UidAndToken(loginType, uid, null);
                        await.onSuccess(uidAndToken);
                    } else {
                        await.onError(new NoDataException());
                    }

                } else {
                    await.onError(new NoDataException());
                }
            } else {
                await.onError(new NoDataException());
            }
        })
                .taskMap(uidAndToken -> {
                    // hookMap emits an untyped value, so the cast restores the UidAndToken that
                    // was passed to onSuccess above.
                    return migrateAccount((ISocialLoginService.UidAndToken) uidAndToken);
                }).doOnError(e -> (await) -> {
                    // missing local login data is not treated as a failure
                    if (e instanceof NoDataException) {
                        // Because this handler sits after taskMap, it also sees errors from
                        // migrateAccount; those are not NoDataException, so they pass through
                        // unchanged.
                        await.onSuccess(null);
                    } else {
                        await.onError(e);
                    }

                })
                .map(userInfo -> {
                    final File loginFile = new File(packageName, LONGE_CACHE_FILE);
                    boolean exist = loginFile.exists();
                    // This step returns 1 whenever it is reached, whether or not an account was
                    // actually migrated.
                    return 1;
                }).toTask();

        return loginCacheTask;
    }

    /**
     * Sends the old uid and platform to the user center's migrate endpoint and stores the session
     * it returns as the current game user; any error in the chain is also passed to
     * loginHelper.doOnErrorForLogin.
     */
    public final ITask<ILoginService.UserInfo> migrateAccount(ISocialLoginService.UidAndToken uidAndToken) {
        final String loginType = uidAndToken.getLoginType(true);
        ITask<ILoginService.UserInfo> userInfoTask = Tasker.just(() -> {
            // The same loginType value fills two fields of the request, next to the engine and dc
            // device ids and the engine language.
            IUsercenterV3.MigrateAccountInfoReqBean reqBean = new IUsercenterV3.MigrateAccountInfoReqBean(10010,
                    deviceService.getEngineDeviceId(), deviceService.getDeviceType(), deviceService.getDeviceOs(),
                    uidAndToken.uid, loginType, deviceService.getDcDeviceId(), loginType,
                    packageInnerService.getEngineLanguage());
            return reqBean;
        }).taskMap(reqBean -> usercenterApi.migrateAccountInfo(reqBean))
                .map(respBean -> {
                    // A non-zero stat is turned into a UserCenterException that carries the
                    // server's info text and stat code.
                    if (respBean.getStat() != 0) {
                        throw new ILoginHelper.UserCenterException(respBean.getInfo(), respBean
                                .getStat());
                    }
                    // The guest flag is true only when the login type equals "device".
                    ILoginService.UserInfo userInfo = new ILoginService.UserInfo(respBean.getUid(), respBean.getSessionToken(),
                            "device".equals(loginType), loginType, respBean.getRefreshToken());
                    userService.updateGameUserInfo(userInfo);
                    return userInfo;
                }).doOnError(throwable -> loginHelper.doOnErrorForLogin(throwable)).toTask();
        return userInfoTask;
    }

    public final ITask<Integer> migrateEvents() {
        ITask<Integer> eventsTask = Tasker.empty().<Integer>hookMap((emptyObj, await) -> {
            // A null list skips the loop, but the success and the deleteTable step below still
            // run.
            List<IEventDaoHelper.EventInfo> localEvents = eventDaoHelper.getAllData();
            if (localEvents != null) {
                for (IEventDaoHelper.EventInfo eventInfo : localEvents) {
                    // Each row's JSON is split up: isRepeat and role_id are moved into the wrapper
                    // and the rest goes under "data". For example
                    // {"isRepeat":true,"role_id":"r1","lv":5} becomes
                    // {"isRepeat":true,"role_id":"r1","data":{"lv":5}}.
                    JSONObject extraInfo = new JSONObject();
                    JSONObject jsonObject = JSON.parseObject(eventInfo.jsonStr);
                    if (jsonObject != null && jsonObject.containsKey(IS_REPEAT_KEY)) {
                        extraInfo.put(IS_REPEAT_KEY, jsonObject.getBooleanValue(IS_REPEAT_KEY));
                        jsonObject.remove(IS_REPEAT_KEY);
                    }
                    if (jsonObject != null && jsonObject.containsKey(ROLE_ID_KEY)) {
                        extraInfo.put(ROLE_ID_KEY, jsonObject.getString(ROLE_ID_KEY));
                        jsonObject.remove(ROLE_ID_KEY);
                    }
                    extraInfo.put("data", jsonObject);
                    // extension_tag rows are reported as dc_extension, with a fresh event id taken
                    // from the current time in milliseconds.
                    if ("extension_tag".equals(eventInfo.eventName)) {
                        eventInfo.eventName = "dc_extension";
                        eventInfo.eventId = System.currentTimeMillis() + "";
                    }
                    // activate_tag rows are never reported, but they are still removed when the
                    // table is deleted below.
                    if ("activate_tag".equals(eventInfo.eventName)) {
                        continue;
                    }
                    // When monitor is null, the rows are not reported, and the table is still
                    // deleted afterwards.
                    if (monitor != null) {
                        monitor.doMonitor(eventInfo.eventName, eventInfo.eventId, extraInfo);
                    }

                }
            }
            await.onSuccess(1);
        }).map(res -> {
            // The whole event table is cleared after the loop, no matter how many rows were
            // reported.
            eventDaoHelper.deleteTable();
            return res;
        }).toTask();

        return eventsTask;
    }

    /**
     * Base64-decodes the text and decrypts it with AES/CBC/PKCS5Padding using a fixed key and IV.
     * Null or empty input skips decryption and returns an empty string. Bad Base64, bad padding or
     * a wrong block length throws, and migrateLoginFile turns that into jsonDecryptFailed.
     */
    public final String decrypt(String cipherText) throws Exception {
        if (!TextUtils.isEmpty(cipherText)) {
            //base64
            byte[] decodeText = Base64.decode(cipherText, Base64.DEFAULT);
            //aes解密
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // The key and IV bytes both come from getBytes() with the platform default charset;
            // CBC needs an IV of exactly the AES block size of 16 bytes.
            SecretKeySpec key = new SecretKeySpec("AES_KEY_16_BYTES".getBytes(), "AES");
            IvParameterSpec iv = new IvParameterSpec("kXwL7X2+fgM=wuMd".getBytes());
            cipher.init(Cipher.DECRYPT_MODE, key, iv);
            byte[] decryptText = cipher.doFinal(decodeText);
            return new String(decryptText, Charset.defaultCharset());
        }
        return "";
    }

    @Override
    public void onServiceLoad(Object o) {
    }

    @Override
    public void onServiceUnload() {
    }

    /**
     * A marker error meaning there is no login data to migrate; migrateLoginFile turns it into a
     * null success instead of a failure.
     */
    public static class NoDataException extends Throwable implements IBusinessException {

    }
}
