package com.dc.angry.plugin_dc_protocol.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * The "plugin_dc_protocol" section of the module config.
 */
public class ProtocolConfig {
    /**
     * Hides the refuse button of the home dialog outside mainland China.
     */
    @JSONField(name = "is_hide_reject_btn")
    public boolean isHideRejectBtn;
    public String publisher;
    /**
     * Links of the personal information and third-party lists; empty means none.
     */
    @JSONField(name = "player_party_list")
    public String playerPartyList;
    @JSONField(name = "third_party_list")
    public String thirdPartyList;
}
