/*
 * Parses a server reply whose integer "status" picks the path: status 1 maps each entry of the
 * "rows" array to a HealthPlan with fastjson, and any other status logs the code and broadcasts
 * the reply's "desc" text as a tip. Any exception ends parsing, and the list is returned as it
 * stood, or null if it was never created.
 */
package com.briveto.jiankang.net;

import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.briveto.jiankang.entity.HealthPlan;
import com.briveto.jiankang.until.LLog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyJsonParser {

	public static final String tag = "MyJsonParser";
	
	/**
	 * The dialog itself is left to whatever receiver listens for this action, and the text travels
	 * in the "msg" extra.
	 */
	private static void showTipDialog(Context context,String msg) {
		Intent intent = new Intent("com.briveto.jiankang.ACTION_SHOW_TIP_DIALOG");
		intent.putExtra("msg", msg);
		context.sendBroadcast(intent);
	}
	
	public static ArrayList<HealthPlan> healthPlan(Context context, String json){
		ArrayList<HealthPlan> retList = null;
		try {
			JSONObject res = new JSONObject(json);
			int errorCode = res.getInt("status");
			switch (errorCode)
	        {
	            case 1: 
	                JSONArray rows = res.getJSONArray("rows");
	            	retList = new ArrayList<HealthPlan>();
					for(int i=0;i<rows.length();i++){
						JSONObject ss = rows.getJSONObject(i);
						// Each row is turned back into a string so fastjson can bind its fields
						// onto HealthPlan.
						HealthPlan plan = (HealthPlan) JSON.parseObject(ss.toString(), HealthPlan.class);
						retList.add(plan);
					}
				break;
	        default:
	            // With a null context nothing is logged or shown, and the method returns null.
	            if (context != null)
	            {
	            	LLog.e(tag, "error code:"+errorCode);
	            	showTipDialog(context, res.getString("desc"));
	            }
	            break;
	        }
		} catch (Exception e) {
		}
		return retList;
	}
}
