package com.dc.angry.plugin_dc_protocol.bean;

/**
 * The answer of the document query (dc-update, sdk/document/query).
 */
public class UserAgreementBean extends BaseResponseBean<UserAgreementBean.DataEntity> {

    public static class DataEntity {
        /**
         * The document: HTML, or a link to it.
         */
        public String content;
        /**
         * The language the server answered in, which may differ from the one asked for.
         */
        public String language_code;
        public String version_number;
    }
}
