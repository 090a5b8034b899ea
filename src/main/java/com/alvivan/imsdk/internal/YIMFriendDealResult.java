/*
 * Gson fills these public fields from a JSON object's DealResult, Comments, UserID and ReqID keys.
 */
package com.alvivan.imsdk.internal;

import com.google.gson.annotations.SerializedName;

public class YIMFriendDealResult {
	@SerializedName("DealResult")
	public int dealResult;
	@SerializedName("Comments")
	public String comments;
	@SerializedName("UserID")
	public String userID ;
	@SerializedName("ReqID")
	public long reqID;
}
