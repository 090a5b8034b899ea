/*
 * Checks how DeviceUtil chooses, stores and withholds the device id under Robolectric. The tests
 * feed it an Android id through the secure settings and, in one test, an IMEI with the phone-state
 * permission granted. setUp resets DeviceUtil's static flags by reflection before each test, so
 * one test's choices do not carry into the next.
 */
package com.dc.angry.utils.common;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DeviceUtilTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        // DeviceUtil keeps its flags for the process; each test starts from a fresh one.
        for (String name : new String[]{"sIsChineseMainland", "sIsDeviceInfoReady", "sIsReadDeviceIdFromOldSdkLogic"}) {
            Field field = DeviceUtil.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, false);
        }
        // This flag is a reference type and is reset to null rather than false, so the cache state
        // starts undecided.
        Field fromCache = DeviceUtil.class.getDeclaredField("sIsDeviceIdFromCache");
        fromCache.setAccessible(true);
        fromCache.set(null, null);
    }

    private void setAndroidId(String androidId) {
        // Writes the Android id into the application's secure settings, where DeviceUtil reads it.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, androidId);
    }

    @Test
    public void chosenIdIsStoredAndKept() {
        setAndroidId("a1b2c3d4e5f60718");
        assertEquals("a1b2c3d4e5f60718", DeviceUtil.getDeviceId());
        assertEquals("android_id", DeviceUtil.getDeviceIdType());
        assertFalse(DeviceUtil.isDeviceIdFromCache());

        // The second Android id is ignored, because the id chosen first stays stored.
        setAndroidId("ffffeeee00001111");
        assertEquals("a1b2c3d4e5f60718", DeviceUtil.getDeviceId());

        // An id migrated from the old SDK replaces the stored one only when forced.
        DeviceUtil.cacheDeviceId("old-id", "imei", false);
        assertEquals("a1b2c3d4e5f60718", DeviceUtil.getDeviceId());
        DeviceUtil.cacheDeviceId("old-id", "imei", true);
        assertEquals("old-id", DeviceUtil.getDeviceId());
        assertEquals("imei", DeviceUtil.getDeviceIdType());
        assertTrue(DeviceUtil.isDeviceIdFromCache());
    }

    @Test
    public void dirtyAndroidIdFallsBackToUuid() {
        // A zero id with dashes is rejected, and an id of 32 lowercase hex digits is made instead,
        // typed uuid.
        setAndroidId("0000-0000-0000");
        String deviceId = DeviceUtil.getDeviceId();
        assertTrue(deviceId, deviceId.matches("[0-9a-f]{32}"));
        assertEquals("uuid", DeviceUtil.getDeviceIdType());
    }

    @Test
    public void oldSdkLogicPutsImeiFirst() {
        setAndroidId("a1b2c3d4e5f60718");
        // With the permission and an IMEI in place, the old SDK logic picks the IMEI over the
        // valid Android id.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setImei("356938035643809");
        DeviceUtil.setIsReadDeviceIdFromOldSdkLogic(true);
        assertEquals("356938035643809", DeviceUtil.getDeviceId());
        assertEquals("imei", DeviceUtil.getDeviceIdType());
    }

    @Test
    public void mainlandReadsNothingBeforeConsent() {
        setAndroidId("a1b2c3d4e5f60718");
        // In mainland mode nothing is read until preGetDeviceInfo runs; until then even
        // getAndroidID answers an empty string.
        DeviceUtil.setChineseMainland(true);
        assertEquals("", DeviceUtil.getAndroidID());
        assertEquals("", DeviceUtil.getDeviceId());
        assertEquals("", DeviceUtil.getDeviceIdType());

        DeviceUtil.preGetDeviceInfo();
        assertEquals("a1b2c3d4e5f60718", DeviceUtil.getDeviceId());
    }
}
