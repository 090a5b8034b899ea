package com.dc.angry.plugin_dc_protocol.bean;

/**
 * The agreement state of one language: the privacy policy and user agreement texts with their
 * versions and the languages the server answered in, the lists, and whether the user agreed or an
 * update waits. A row of AppDatabase's protocol_new table.
 */
public class ProtocolNewBean {
    /**
     * The row's key: the language the texts belong to.
     */
    private String language;
    private boolean is_agree;
    private boolean is_update;
    private String private_content;
    private String private_version;
    private String private_response_language;
    private String user_content;
    private String user_version;
    private String user_response_language;
    private String third_content;
    private String personal_content;
    /**
     * The last fetched content, whatever its type; not stored.
     */
    private String protocolContent;
    /**
     * Why a fetch gave no document; not stored.
     */
    private String errorInfo;

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public boolean isIs_agree() {
        return is_agree;
    }

    public void setIs_agree(boolean is_agree) {
        this.is_agree = is_agree;
    }

    public boolean isIs_update() {
        return is_update;
    }

    public void setIs_update(boolean is_update) {
        this.is_update = is_update;
    }

    public String getPrivate_content() {
        return private_content;
    }

    public void setPrivate_content(String private_content) {
        this.private_content = private_content;
    }

    public String getPrivate_version() {
        return private_version;
    }

    public void setPrivate_version(String private_version) {
        this.private_version = private_version;
    }

    public String getPrivate_response_language() {
        return private_response_language;
    }

    public void setPrivate_response_language(String private_response_language) {
        this.private_response_language = private_response_language;
    }

    public String getUser_content() {
        return user_content;
    }

    public void setUser_content(String user_content) {
        this.user_content = user_content;
    }

    public String getUser_version() {
        return user_version;
    }

    public void setUser_version(String user_version) {
        this.user_version = user_version;
    }

    public String getUser_response_language() {
        return user_response_language;
    }

    public void setUser_response_language(String user_response_language) {
        this.user_response_language = user_response_language;
    }

    public String getThird_content() {
        return third_content;
    }

    public void setThird_content(String third_content) {
        this.third_content = third_content;
    }

    public String getPersonal_content() {
        return personal_content;
    }

    public void setPersonal_content(String personal_content) {
        this.personal_content = personal_content;
    }

    public String getProtocolContent() {
        return protocolContent;
    }

    public void setProtocolContent(String protocolContent) {
        this.protocolContent = protocolContent;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }
}
