/*
 * Settings that fastjson builds through the annotated constructor, which maps the
 * account_isolation key to isolation.
 */
package com.dc.angry.plugin_vk.core;

import com.alibaba.fastjson.annotation.JSONCreator;
import com.alibaba.fastjson.annotation.JSONField;

public class VKConfig {
        public boolean isolation;  //是否开启账号隔离（配置项 account_isolation）

        @JSONCreator
        public VKConfig(@JSONField(name = "account_isolation") boolean isolation){
            this.isolation=isolation;
        }
}
