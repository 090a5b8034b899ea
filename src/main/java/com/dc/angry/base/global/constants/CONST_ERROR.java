/*
 * Defines error code constants and the JSON key names used to describe errors. Codes fall into
 * bands by their leading digits: common codes start with 999, the special social outcomes with
 * 998, main codes with 901 through 913, and sub codes with 801 through 815 and 899. Each feature
 * area owns one three-digit prefix, and many areas end their block with a trailing 999 for the
 * unknown case.
 */
package com.dc.angry.base.global.constants;

public interface CONST_ERROR {

    /**
     * Field names for error JSON; DcEx stores a wrapped exception's plugin payload in its extra
     * object under payload.
     */
    interface key {
        String code = "code";
        String message = "message";
        String subCode = "sub_code";
        String subMessage = "sub_message";
        String traceId = "trace_id";
        String payload = "payload";
        String stack = "stack";
    }

    /**
     * Social error and cancel also have main codes for specific areas (login 901001/901002,
     * account 902007/902008, share 907002/907003, auth 908001/908002); these two 998 values belong
     * to no area.
     */
    interface code_special {
        int social_error = 998001;
        int social_cancel = 998002;
    }

    /**
     * 999001 and 999004 equal the codes of DcEx.DcCommonExFactory COMMON_METHOD_SYNC_ERROR and
     * COMMON_SAVE_IMAGE_TO_PHOTO_ERROR, and 999999 equals COMMON_UNKNOWN; changing one side
     * without the other makes them disagree.
     */
    interface code_common {
        int common_method_sync_error = 999001;
        int common_third_error = 999002;
        int common_trying_too_often_error = 999003;
        int common_ave_to_photo_error = 999004;
        int common_unknown_error = 999999;
    }

    /**
     * In main codes the first three digits name the feature area and the last three the case,
     * counting from 001, with 999 for unknown. Declaration order does not follow value order; for
     * example, login_gateway_error 901004 is declared after 901007, so look values up by number,
     * not by position.
     */
    interface code_main {

        int login_social_error = 901001;
        int login_social_cancel = 901002;
        int login_ucenter_error = 901003;
        int login_authenticate_error = 901005;
        int login_account_unregister = 901006;
        int login_redundant_call_login_error = 901007;
        int login_gateway_error = 901004;
        int login_unknown_error = 901999;

        int account_user_not_login = 902001;
        int account_ucenter_error = 902002;
        int account_refresh_token_empty = 902003;
        int account_session_token_invalid = 902004;
        int account_gateway_error = 902005;
        int account_platform_not_found = 902006;
        int account_social_error = 902007;
        int account_social_canceled = 902008;
        int account_email_verity_code_error = 902009;
        int account_email_bind_error = 902010;
        int account_check_oldmail_error = 902011;
        int account_change_email_error = 902012;
        int account_reset_pw_error = 902013;
        int account_get_bind_list_error = 902014;
        int account_check_email_isbind_error = 902015;
        int account_get_userinfo_error = 902016;
        int account_user_not_unregister = 902017;
        int account_user_unregister = 902018;
        int account_unregister_device_mismatch = 902019;
        int account_unknown_error = 902999;

        int ad_param_error = 903001;
        int ad_not_ready = 903002;
        int ad_not_permit_reward = 903003;
        int ad_playback_failed = 903004;
        int ad_user_cancel_watch = 903005;
        int ad_third_ad_sdk_error = 903006;
        int ad_unknown_error = 903999;

        int gateway_param_error = 904001;
        int gateway_connect_failed = 904002;
        int gateway_request_failed = 904003;
        int gateway_respond_error = 904004;
        int gateway_sdk_error = 904005;
        int gateway_trafik_error = 904006;
        int gateway_unknown_error = 904999;

        /**
         * The pkg block defines only 905001 and 905002 and has no 905999 unknown code.
         */
        int pkg_init_failed = 905001;
        int pkg_init_protocol_denied = 905002;

        int pay_param_error = 906001;
        int pay_not_login = 906002;
        int pay_connect_platform_failed = 906003;
        int pay_query_unconsumed_failed = 906004;
        int pay_product_unconsumed = 906005;
        int pay_create_order_user_limit = 906006;
        int pay_create_order_pcenter_error = 906007;
        int pay_create_order_token_error = 906008;
        int pay_create_order_gateway_error = 906009;
        int pay_platform_purchase_error = 906010;
        int pay_platform_purchase_canceled = 906011;
        int pay_check_order_pcenter_error = 906012;
        int pay_check_order_token_error = 906013;
        int pay_check_order_gateway_error = 906014;
        int pay_check_product_abnormal = 906015;
        int pay_unconsumed_pcenter_error = 906016;
        int pay_check_purchase_pending = 906017;
        int pay_open_subs_manager_page_failed = 906018;
        int pay_query_subs_status_failed = 906019;
        int pay_consume_discount_status_error = 906020;
        int pay_purchaseId_error = 906021;

        /**
         * Pay keeps 906998 for unsupported operations next to 906999 for unknown, so new pay cases
         * go after 906021.
         */
        int pay_operate_not_support = 906998;
        int pay_unknown_error = 906999;

        int share_param_error = 907001;
        int share_social_error = 907002;
        int share_social_canceled = 907003;
        int share_unknown_error = 907999;

        int auth_social_error = 908001;
        int auth_social_canceled = 908002;
        int auth_ucenter_error = 908003;
        int auth_gateway_error = 908004;
        int auth_token_error = 908005;
        int auth_unknown_error = 908999;

        int customer_service_not_init = 909001;
        int customer_unread_message_error = 909002;
        int customer_unknown_error = 909999;

        /**
         * The net block 910xxx, like translate, cloud storage and pkg, has no 999 unknown code.
         */
        int net_http_param_error = 910001;
        int net_request_failed = 910002;
        int net_download_param_failed = 910003;
        int net_download_failed = 910004;

        int translate_error = 911001;
        int device_push_error = 912001;
        int device_push_gateway_error = 912002;
        int device_push_unknown_error = 912999;

        int cloud_storage_data_error = 913001;
    }

    /**
     * Sub codes use the prefixes 801 to 815 plus 899, and as the names show, each prefix belongs
     * to one feature, such as 802 for gateway routing and 808 for login. Value order is not
     * declaration order.
     */
    interface code_sub {
        int custom_request_timeout = 811001;
        int custom_function_not_enable = 811002;
        int custom_frequent_error = 811003;

        int gateway_route_match_regions_failed = 802010;
        int gateway_route_first_match_regions_failed = 802011;
        int gateway_route_gateway_respond_failed = 802008;
        int gateway_gateway_degrade_protocol_timeout = 802009;
        int gateway_route_data_config_error = 802007;
        int gateway_route_config_data_connect_failed = 802006;
        int gateway_route_server_data_connect_failed = 802005;
        int gateway_route_server_data_error = 802004;
        int gateway_route_region_not_found = 802003;
        int gateway_connection_failed_when_insert_queue = 802002;
        int gateway_user_network_unreachable = 802001;
        int gateway_connect_gateway_unknown_error = 802999;

        /**
         * Ping and HTTPS request failures each have their own prefix, 806 and 807, with 999 as the
         * unknown case.
         */
        int gateway_ping_unknown_error = 806999;
        int gateway_ping_timeout = 806001;

        int gateway_https_request_unknown_error = 807999;
        int gateway_https_request_failed = 807001;

        int gateway_sck_status_error = 804009;
        int gateway_sck_push_connect_error = 804009;
        int gateway_sck_disconnect_by_release_transmitter = 804012;
        int gateway_sck_disconnect_by_release_requester = 804011;
        int gateway_ws_connect_failed = 804008;
        int gateway_sck_push_disconnect_from_background = 804010;
        int gateway_sck_send_exchange_data_error = 804006;
        int gateway_sck_exchange_respond_data_error = 804005;
        int gateway_sck_request_timeout = 804004;
        int gateway_sck_connect_timeout = 804003;
        int gateway_sck_disconnect = 804002;
        int gateway_sck_preparing = 804001;
        int gateway_sck_request_canceled = 804007;

        int gateway_retry_reject = 803001;
        int gateway_retry_already_exist = 803002;

        int ad_not_cache = 813001;
        int ad_mismatch_error = 813002;

        /**
         * These two login sub codes, 808008 and 808009, are declared apart from the rest of the
         * 808 login group further down.
         */
        int login_result_error = 808008;
        int login_network_error = 808009;

        /**
         * Share sub codes skip 812005; none of the names here uses that value.
         */
        int share_await_not_exhaust = 812001;
        int share_client_not_installed = 812006;
        int share_client_not_supported = 812007;
        int share_client_not_opened = 812008;
        int share_file_not_exist = 812002;
        int share_file_too_large = 812003;
        int share_file_social_is_empty = 812004;

        int login_await_not_exhaust = 808003;
        int login_client_not_installed = 808006;
        int login_facebook_auth_failed = 808004;
        int login_google_account_nil = 808001;
        int login_huawei_intent_nil = 808002;
        int login_refresh_token_empty = 808005;
        int login_third_init_failed = 808007;

        int translate_param_error = 814001;
        int device_push_param_error = 815001;
        int device_push_token_error = 815002;

        /**
         * Pay sub codes jump from 809009 to 809013, so 809010 through 809012 are not defined here.
         */
        int pay_huawei_intent_nil = 809001;
        int pay_product_id_not_found = 809002;
        int pay_product_id_nil = 809003;
        int pay_args_illegal = 809004;
        int pay_client_not_installed = 809005;
        int pay_await_not_exhaust = 809006;
        int pay_huawei_query_unknown_error = 809007;
        int pay_huawei_query_parse_error = 809008;
        int pay_connect_timeout_error = 809009;
        int pay_connect_third_service_failed = 809013;

        /**
         * common_sync_method_error 899001 has the same 001 suffix and wording as main code 999001,
         * common_method_sync_error.
         */
        int common_sync_method_error = 899001;
        int common_save_to_photo_file_exist = 899002;
        int common_save_to_photo_permission_denied = 899003;
        int common_save_to_photo_unknown_error = 899004;
        int common_param_error = 899005;

        /**
         * Init sub codes run from 810001 to 810003, with 810999 for unknown.
         */
        int init_json_io_error = 810001;
        int init_json_decrypt_error = 810002;
        int init_gateway_connect_failed = 810003;
        int init_unknown_error = 810999;

        /**
         * Encrypt, decrypt, compress and decompress each get one 801 code, numbered 001 to 004 in
         * that order.
         */
        int sdk_encrypt_error = 801001;
        int sdk_decrypt_error = 801002;
        int sdk_compress_error = 801003;
        int sdk_decompress_error = 801004;
    }
}
