/*
 * Builds the admonitor request URL as a base address plus "/v2/" plus a function name. A non-empty
 * ADinfo.ad_monitor_url is always used as the base. Otherwise the private getUrl looks the base up
 * per appid in a JSON table that it fills lazily from Config.AreaUrl and Config.Appids. It falls
 * back to Config.WorldUrls when that lookup fails or lacks "http". The area method maps fixed
 * appids to fixed hosts.
 */
package com.dc.admonitor.sdk.utils;

import org.json.JSONException;
import org.json.JSONObject;

public class UrlToos {
	
	public static String getUrl(int appid,int index, String function){
		String url = "";
		String url_ = ADinfo.ad_monitor_url;
		if(url_ != null && !url_.equals("")){
			url = url_ + "/v2/" + function;
		}else{
			// The modulo keeps the world index in 0..9, so index 23 picks WorldUrls[3]; a negative
			// index gives a negative remainder and lands in the fallback to WorldUrls[0].
			url = getUrl(appid, index%10) + "/v2/" + function;
		}
		System.out.println("admonitor url: " + url);
		return url;
	}
	
	
	private static JSONObject appIdUrl = new JSONObject();
	private static String getUrl(int appid, int index){
		// isNull is true for a missing key, so the table is refilled on each call for an appid
		// absent from every Config.Appids row.
		if(appIdUrl.isNull(Integer.toString(appid))){
			System.out.println("init url ");
			try {
				for(int i = 0;i < Config.AreaUrl.length;++i){
					String url = Config.AreaUrl[i];
					// AreaUrl entries without a matching Appids row are skipped.
					if(Config.Appids.length > i){
						for(int j = 0;j < Config.Appids[i].length;++j){
							appIdUrl.put(Config.Appids[i][j], url);
						}
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		String url = "";
		try {
			// getString throws JSONException for a missing key, which is caught, and the code then
			// uses WorldUrls.
			url = appIdUrl.getString( Integer.toString( appid ));
			//如果为域名，则直接使用
			if( url.contains("http") ){
				return url;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			url = Config.WorldUrls[ index ]; 
		}catch(java.lang.IndexOutOfBoundsException e){
			url = Config.WorldUrls[ 0 ];
		}
		return url;
	}
	
	public static String area( int area_index,int appid ) {
		switch(appid) {
			case 0:return "http://ad-trace-dev.example:8765";
			case 1:return "http://ad-trace-dev.example:8765";
			case 1003:return "https://ad-trace.example";
			case 1004:return "https://ad-trace.example";
			case 1005:return "https://ad-trace-hk.example";
			case 1006:return "https://ad-trace-hk.example";
			default:return "https://ad-trace.example";	//默认
		}
	}
}
