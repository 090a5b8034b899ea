package com.dc.angry.abstraction;

/**
 * Values a channel hands to the SDK's services; empty until a channel sets them.
 */
public class FieldBridge {

    public static String mSubChannelId;
}
