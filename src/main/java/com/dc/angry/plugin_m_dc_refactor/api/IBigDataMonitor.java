/*
 * Declares immutable JSON payload types for client telemetry, bound with fastjson. Each class
 * receives all of its values through a @JSONCreator constructor, whose @JSONField names map
 * incoming keys to parameters. Its public getters are what fastjson reads when writing the object
 * back out. ClientOpenInfo is an app-open record with a fixed tag plus device, network and
 * hardware details; CustomInfo is a general envelope whose tag and payload map come from the
 * caller; AndroidReserveInfo holds low-level Android build and telephony values. No field can
 * change after construction, so the constructor is the only place values are set.
 */
package com.dc.angry.plugin_m_dc_refactor.api;

import com.alibaba.fastjson.annotation.JSONCreator;
import com.alibaba.fastjson.annotation.JSONField;
import com.dc.angry.api.gateway.ServicePath;

import java.util.Map;

/**
 * The interface declares no methods of its own and acts as a namespace carrying this service path
 * string; classes nested in an interface are implicitly public and static, so they are built
 * without any interface instance.
 */
@ServicePath("adtrace.v2")
public interface IBigDataMonitor {

    /**
     * Reading JSON goes through the annotated constructor and writing goes through the getters, so
     * a new field needs a constructor parameter, an assignment and a getter, or it is lost on one
     * of the two sides.
     */
    class ClientOpenInfo {
        /**
         * Never read from input JSON: the constructor has no msg_tag parameter and hard-codes the
         * value, so any msg_tag key in incoming data is ignored.
         */
        private final String msg_tag;
        // app userAgent
        private final String user_agent;
        private final String app_key;
        // 渠道包名
        private final String package_name;
        // ip
        private final String ip;

        // ##############      设备信息，所有可能存在的id    ##################
        private final String uuid;
        // appsFlyer_id
        private final String appsflyer_id;
        /**
         * aaid, oaid and the other ids below are plain strings passed straight through; nothing
         * here checks, normalises or picks between them, and any of them may be null.
         */
        private final String aaid;
        private final String oaid;
        private final String device_id;
        private final String virtual_retail_id;
        private final String android_id;
        private final String device_id_type;
        // ############################################################

        private final String pre_installed;
        // 预留字段
        private final String reserve;


        private final String device_os;
        // 语言
        private final String language;
        // 网络状态
        private final String network_type;
        // 网络运营商
        private final String network_operator;
        // 设备类型
        private final String device_type;
        // 设备型号
        private final String device_model;
        // 设备操作系统版本
        private final String device_os_version;
        // 引擎信息
        private final String engine_type;
        private final String engine_version;
        private final String sdk_version;
        private final String event_time;
        /**
         * client_time is a numeric long while event_time stays a string; the two are stored
         * independently and neither is derived from or checked against the other here.
         */
        private final long client_time;
        // 例如:Asia/Shanghai
        private final String tz;
        private final String client_version;
        // 始终为空
        private final String idfa = null;
        // 屏幕信息
        private final int screen_width;
        private final int screen_height;
        private final int is_emulator;
        /**
         * is_emulator and is_root are ints rather than booleans, so they serialize as numbers;
         * this class gives no meaning to particular values.
         */
        private final int is_root;
        // 以下为设备硬件信息
        private final long used_memory;           // 手机已经使用的内存
        /**
         * Memory and disk sizes are longs copied unchanged, so the getters return them in whatever
         * unit the sender used, with no conversion or consistency check between used and total.
         */
        private final long physical_memory;       // 手机总内存
        private final long total_disk;            // 手机磁盘总大小
        private final long used_disk;             // 手机磁盘已使用

        @JSONCreator
        public ClientOpenInfo(@JSONField(name = "user_agent") String user_agent,
                              @JSONField(name = "ip") String ip,
                              @JSONField(name = "uuid") String uuid,
                              @JSONField(name = "appsflyer_id") String appsflyer_id,
                              @JSONField(name = "package_name") String package_name,
                              @JSONField(name = "device_id") String device_id,
                              @JSONField(name = "virtual_retail_id") String virtual_retail_id,
                              @JSONField(name = "network_type") String network_type,
                              @JSONField(name = "device_os") String device_os,
                              @JSONField(name = "language") String language,
                              @JSONField(name = "device_type") String device_type,
                              @JSONField(name = "device_os_version") String device_os_version,
                              @JSONField(name = "device_id_type") String device_id_type,
                              @JSONField(name = "android_id") String android_id,
                              @JSONField(name = "device_model") String device_model,
                              @JSONField(name = "sdk_version") String sdk_version,
                              @JSONField(name = "app_key") String app_key,
                              @JSONField(name = "network_operator") String network_operator,
                              @JSONField(name = "event_time") String event_time,
                              @JSONField(name = "client_time") long client_time,
                              @JSONField(name = "tz") String tz,
                              @JSONField(name = "client_version") String client_version,
                              @JSONField(name = "is_emulator") int is_emulator,
                              @JSONField(name = "is_root") int is_root,
                              @JSONField(name = "screen_width") int screen_width,
                              @JSONField(name = "screen_height") int screen_height,
                              @JSONField(name = "used_memory") long used_memory,
                              @JSONField(name = "physical_memory") long physical_memory,
                              @JSONField(name = "total_disk") long total_disk,
                              @JSONField(name = "used_disk") long used_disk,
                              @JSONField(name = "install_type") boolean install_type,
                              @JSONField(name = "aaid") String aaid,
                              @JSONField(name = "oaid") String oaid,
                              @JSONField(name = "pre_installed") String pre_installed,
                              @JSONField(name = "reserve") String reserve,
                              @JSONField(name = "engine_type") String engine_type,
                              @JSONField(name = "engine_version") String engine_version) {
            // Set to the literal because no tag is accepted; every final field must be assigned
            // exactly once in this constructor or compilation fails, idfa excepted since it has
            // its own null initializer.
            this.msg_tag = "client_open";
            this.user_agent = user_agent;
            this.ip = ip;
            this.uuid = uuid;
            this.appsflyer_id = appsflyer_id;
            this.package_name = package_name;
            this.tz = tz;
            this.aaid = aaid;
            this.oaid = oaid;
            this.pre_installed = pre_installed;
            this.reserve = reserve;
            this.language = language;
            this.app_key = app_key;
            this.android_id = android_id;
            this.sdk_version = sdk_version;
            this.virtual_retail_id = virtual_retail_id;
            this.event_time = event_time;
            this.client_time = client_time;
            this.network_type = network_type;
            this.used_memory = used_memory;
            this.is_emulator = is_emulator;
            this.is_root = is_root;
            this.screen_width = screen_width;
            this.screen_height = screen_height;
            this.device_id_type = device_id_type;
            this.client_version = client_version;
            // install_type is declared further down, after the getters, but it is still a final
            // field that must be assigned here like the rest.
            this.install_type = install_type;
            this.physical_memory = physical_memory;
            this.total_disk = total_disk;
            this.used_disk = used_disk;
            this.network_operator = network_operator;
            this.device_id = device_id;
            this.device_os = device_os;
            this.device_type = device_type;
            this.device_model = device_model;
            this.device_os_version = device_os_version;
            this.engine_type = engine_type;
            this.engine_version = engine_version;
        }

        @JSONField
        public String getAaid() {
            return aaid;
        }

        @JSONField
        public String getOaid() {
            return oaid;
        }


        @JSONField
        public String getDevice_os() {
            return device_os;
        }

        @JSONField
        public String getDevice_id_type() {
            return device_id_type;
        }

        @JSONField
        public String getDevice_type() {
            return device_type;
        }

        @JSONField
        public String getDevice_os_version() {
            return device_os_version;
        }

        @JSONField
        public String getSdk_version() {
            return sdk_version;
        }

        @JSONField
        public String getClient_version() {
            return client_version;
        }

        public String getEngine_type() {
            return engine_type;
        }

        /**
         * Same as getEngine_type: no annotation, still written as engine_version because it is a
         * public getter.
         */
        public String getEngine_version() {
            return engine_version;
        }

        @JSONField
        public String getUser_agent() {
            return user_agent;
        }

        @JSONField
        public String getAppsflyer_id() {
            return appsflyer_id;
        }

        @JSONField
        public String getDevice_id() {
            return device_id;
        }

        /**
         * Always null, since idfa is initialised inline and never reassigned; with fastjson's
         * default settings null values are left out of the output, so this key normally does not
         * appear.
         */
        @JSONField
        public String getIdfa() {
            return idfa;
        }

        @JSONField
        public String getEvent_time() {
            return event_time;
        }

        @JSONField
        public long getClient_time() {
            return client_time;
        }

        @JSONField
        public String getTz() {
            return tz;
        }

        @JSONField
        public String getNetwork_type() {
            return network_type;
        }

        @JSONField
        public int getScreen_width() {
            return screen_width;
        }

        @JSONField
        public int getScreen_height() {
            return screen_height;
        }

        @JSONField
        public int getIs_emulator() {
            return is_emulator;
        }

        @JSONField
        public int getIs_root() {
            return is_root;
        }

        @JSONField
        public String getPackage_name() {
            return package_name;
        }

        @JSONField
        public String getDevice_model() {
            return device_model;
        }

        @JSONField
        public String getLanguage() {
            return language;
        }

        @JSONField
        public String getReserve() {
            return reserve;
        }

        @JSONField
        public long getUsed_memory() {
            return used_memory;
        }

        @JSONField
        public long getPhysical_memory() {
            return physical_memory;
        }

        @JSONField
        public long getTotal_disk() {
            return total_disk;
        }

        @JSONField
        public long getUsed_disk() {
            return used_disk;
        }

        private final boolean install_type;

        /**
         * The is prefix on a boolean getter yields the property name install_type, the same key
         * the constructor parameter uses.
         */
        @JSONField
        public boolean isInstall_type() {
            return install_type;
        }

        @JSONField
        public String getNetwork_operator() {
            return network_operator;
        }

        @JSONField
        public String getPre_installed() {
            return pre_installed;
        }


        @JSONField
        public String getIp() {
            return ip;
        }

        @JSONField
        public String getUuid() {
            return uuid;
        }

        @JSONField
        public String getMsg_tag() {
            // Returns the literal instead of the msg_tag field; both hold the same text, so
            // changing the constructor's tag without changing this line would make the serialized
            // tag disagree with the field.
            return "client_open";
        }


        @JSONField
        public String getApp_key() {
            return app_key;
        }


        @JSONField
        public String getVirtual_retail_id() {
            return virtual_retail_id;
        }

        @JSONField
        public String getAndroid_id() {
            return android_id;
        }
    }

    /**
     * Generic event envelope: unlike ClientOpenInfo, the tag is supplied by the caller, and every
     * getter names its key explicitly, so output keys stay fixed even if a getter is renamed.
     */
    class CustomInfo {


        @JSONField(name = "client_time")
        public long getClient_time() {
            return client_time;
        }

        @JSONField(name = "app_key")
        public String getApp_key() {
            return app_key;
        }


        @JSONField(name = "device_id")
        public String getDevice_id() {
            return device_id;
        }

        @JSONField(name = "msg_tag")
        public String getMsg_tag() {
            return msg_tag;
        }

        /**
         * Returns the same map object that was passed to the constructor, not a copy, so entries
         * the caller adds or removes later show up in serialization; a null map stays null.
         */
        @JSONField(name = "data")
        public Map<String, Object> getData() {
            return data;
        }

        private final long client_time;
        private final String app_key;
        private final String device_id;
        private final String msg_tag;
        private final Map<String, Object> data;

        /**
         * Nothing here rejects an empty or null tag, app key or device id, or an empty data map;
         * whatever arrives is stored as given.
         */
        @JSONCreator
        public CustomInfo(@JSONField(name = "client_time") long client_time,
                          @JSONField(name = "app_key") String app_key,
                          @JSONField(name = "device_id") String device_id,
                          @JSONField(name = "msg_tag") String msg_tag,
                          @JSONField(name = "data") Map<String, Object> data) {
            this.client_time = client_time;
            this.app_key = app_key;
            this.device_id = device_id;
            this.msg_tag = msg_tag;
            // Stored by reference; final fixes which map is held, not what it contains.
            this.data = data;
        }
    }


    //安卓底层设备信息
    class AndroidReserveInfo {
        @JSONField
        public String getProduct() {
            return product;
        }

        /**
         * Returns the array held since construction, not a copy, so a caller that writes into it
         * changes this object's data despite the final field.
         */
        @JSONField
        public String[] getSupported_abis() {
            return supported_abis;
        }

        @JSONField
        public String getDriver() {
            return driver;
        }

        @JSONField
        public String getBrand() {
            return brand;
        }

        @JSONField
        public String getBoard() {
            return board;
        }

        @JSONField
        public String getManufacture() {
            return manufacture;
        }

        @JSONField
        public String getUser() {
            return user;
        }

        @JSONField
        public String getHardware() {
            return hardware;
        }

        @JSONField
        public String getHost() {
            return host;
        }

        /**
         * A plain int, so there is no way to tell an explicit zero from a value that was never
         * supplied.
         */
        @JSONField
        public int getAndroid_sdk_version() {
            return android_sdk_version;
        }

        @JSONField
        public String getBootloader() {
            return bootloader;
        }

        @JSONField
        public String getRadio_version() {
            return radio_version;
        }

        /**
         * Independent of ClientOpenInfo's network_operator; nothing in these classes keeps the two
         * values in step.
         */
        @JSONField
        public String getNetwork_operator() {
            return network_operator;
        }

        @JSONField
        public String getSerial_number() {
            return serial_number;
        }

        @JSONField
        public String getSim_serial_number() {
            return sim_serial_number;
        }

        @JSONField
        public String getSubscribe_id() {
            return subscribe_id;
        }

        @JSONField
        public String getTm_device_id() {
            return tm_device_id;
        }

        @JSONField
        public String getOpengl_version() {
            return opengl_version;
        }

        @JSONField
        public String getReyun_device_id() {
            return reyun_device_id;
        }

        @JSONField
        public String getAdjust_id() {//adjust设备id
            return adjust_id;
        }

        /**
         * open_times and is_android_on_pc are ints passed through unchanged; no range or counting
         * logic applies here.
         */
        @JSONField
        public int getOpen_times() {
            return open_times;
        }

        @JSONField
        public int getIs_android_on_pc() {
            return is_android_on_pc;
        }

        private final String product;

        /**
         * final fixes only the array reference; its elements can still be replaced by anyone
         * holding the array.
         */
        private final String[] supported_abis;

        private final String driver;

        private final String brand;

        private final String board;

        private final String manufacture;

        private final String user;

        private final String hardware;

        private final String host;

        private final int android_sdk_version;

        private final String bootloader;

        private final String radio_version;

        private final String network_operator;

        private final String serial_number;

        private final String sim_serial_number;

        private final String subscribe_id;

        private final String tm_device_id;

        private final String opengl_version;

        private final String reyun_device_id;

        private final String adjust_id;

        private final int open_times;

        private final int is_android_on_pc;

        @JSONCreator
        public AndroidReserveInfo(@JSONField(name = "product") String product,
                                  @JSONField(name = "supported_abis") String[] supported_abis,
                                  @JSONField(name = "driver") String driver,
                                  @JSONField(name = "brand") String brand,
                                  @JSONField(name = "board") String board,
                                  @JSONField(name = "manufacture") String manufacture,
                                  @JSONField(name = "user") String user,
                                  @JSONField(name = "hardware") String hardware,
                                  @JSONField(name = "host") String host,
                                  @JSONField(name = "android_sdk_version") int android_sdk_version,
                                  @JSONField(name = "bootloader") String bootloader,
                                  @JSONField(name = "radio_version") String radio_version,
                                  @JSONField(name = "network_operator") String network_operator,
                                  @JSONField(name = "serial_number") String serial_number,
                                  @JSONField(name = "sim_serial_number") String sim_serial_number,
                                  @JSONField(name = "subscribe_id") String subscribe_id,
                                  @JSONField(name = "tm_device_id") String tm_device_id,
                                  @JSONField(name = "opengl_version") String opengl_version,
                                  @JSONField(name = "reyun_device_id") String reyun_device_id,
                                  @JSONField(name = "adjust_id") String adjust_id,
                                  @JSONField(name = "open_times") int open_times,
                                  @JSONField(name = "is_android_on_pc") int is_android_on_pc) {
            this.product = product;
            // Keeps the caller's array itself, so later writes to it by the caller are visible
            // through getSupported_abis.
            this.supported_abis = supported_abis;
            this.driver = driver;
            this.brand = brand;
            this.board = board;
            this.manufacture = manufacture;
            this.user = user;
            this.hardware = hardware;
            this.host = host;
            this.android_sdk_version = android_sdk_version;
            this.bootloader = bootloader;
            this.radio_version = radio_version;
            this.network_operator = network_operator;
            this.serial_number = serial_number;
            this.sim_serial_number = sim_serial_number;
            this.subscribe_id = subscribe_id;
            this.tm_device_id = tm_device_id;
            this.opengl_version = opengl_version;
            this.reyun_device_id = reyun_device_id;
            this.adjust_id = adjust_id;
            this.open_times = open_times;
            this.is_android_on_pc = is_android_on_pc;
        }
    }
}
