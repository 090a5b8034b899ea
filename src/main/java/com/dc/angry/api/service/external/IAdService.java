/*
 * Works with ads at the level of placement groups rather than single ids. Configuration comes
 * first with initialize and load(AdConfig). The caller then preloads per group and shows an ad,
 * with the ITask yielding a String. Listener registration returns an Action0. AdElement describes
 * one placement that fastjson can build from JSON. Its equality and hash ignore letter case and
 * skip jump_url, so two elements that differ only in case or link count as one in hashed
 * collections.
 */
package com.dc.angry.api.service.external;

import com.alibaba.fastjson.annotation.JSONCreator;
import com.alibaba.fastjson.annotation.JSONField;
import com.dc.angry.base.arch.action.Action0;
import com.dc.angry.base.arch.action.Action1;
import com.dc.angry.base.arch.action.Action2;
import com.dc.angry.base.task.ITask;

import java.util.Map;

public interface IAdService {
    class AdConfig{
        /**
         * A zero default; how zero is interpreted is left to the implementation.
         */
        public int maxShowCount = 0;
        /**
         * Group, age and consent are stored as enum name strings, so compare them with values such
         * as AdGroup.NoGroup.name().
         */
        public String group = AdGroup.NoGroup.name();
        public String age = AdAge.Auto.name();
        public String consent = AdConsent.Auto.name();
    }

    class AdElement {
        public final String group;
        public final String platform;
        public final String type;
        public final String placementId;
        public final String jump_url;

        @JSONCreator
        public AdElement(@JSONField(name = "group") String group,
                         @JSONField(name = "platform")String platform,
                         @JSONField(name = "type")String type,
                         @JSONField(name = "placementId")String placementId,
                         @JSONField(name = "jump_url")String jump_url) {
            this.group = group;
            this.platform = platform;
            this.type = type;
            this.placementId = placementId;
            this.jump_url = jump_url;
        }

        @Override
        public boolean equals(Object obj) {
            // Matches group, platform, type and placementId ignoring case. A null in any of them
            // on this side throws NullPointerException.
            return this == obj || ((obj instanceof AdElement) && (group.equalsIgnoreCase(((AdElement) obj).group) && platform.equalsIgnoreCase(((AdElement) obj).platform) && type.equalsIgnoreCase(((AdElement) obj).type) && placementId.equalsIgnoreCase(((AdElement) obj).placementId)));
        }

        @Override
        public int hashCode() {
            // Sums the four case-insensitive hashes, so equal elements always hash the same. Int
            // overflow simply wraps.
            return ignoreCaseHash(group)+ignoreCaseHash(platform)+ignoreCaseHash(type)+ignoreCaseHash(placementId);
        }

        /**
         * Mirrors String.hashCode over case-folded characters. For example, "Ab" gives 31*97+98 =
         * 3105, the same as "ab" and "AB".
         */
        private static int ignoreCaseHash(String s) {
            int h = 0;
            for (int i = 0; i < s.length(); i++) {
                // Upper-casing and then lower-casing folds letters the same way equalsIgnoreCase
                // compares them, which keeps hashCode consistent with equals.
                h = 31 * h + Character.toLowerCase(Character.toUpperCase(s.charAt(i)));
            }
            return h;
        }
    }

    enum AdAge{
        Auto,
        Minor,
        Adult,
    }

    enum AdConsent{
        Auto,
        NonPersonalized,
        Personalized,
    }

    enum AdGroup{
        NoGroup,
        SharedGroup,
        Group1,
        Group2,
        Group3,
        Group4,
        Group5,
    }

    void initialize();
    void load(AdConfig config);

    ITask<String> show();
    ITask<String> showGroup(String group);

    void setEvent(String event,Map<String,Object> params);

    void startPreload(int timeout,boolean showLog);
    void preloadGroup(int timeout,boolean showLog,String group);

    Action0 registerStatusListener(Action1<Map<String,Integer>> listener);
    Action0 registerListenerGroup(Action1<Map<String,Integer>> listener, String group);
    Action0 registerConsentListener(Action2<Action0,Boolean> listener);
}
