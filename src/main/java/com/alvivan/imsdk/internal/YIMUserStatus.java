/*
 * Gson fills both int fields from JSON keys with matching names.
 */
package com.alvivan.imsdk.internal;

import com.google.gson.annotations.SerializedName;

public class YIMUserStatus {
	@SerializedName("bSuccess")
	public int bSuccess;
	@SerializedName("operateType")
	public int operateType;
}
