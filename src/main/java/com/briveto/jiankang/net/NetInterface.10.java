package com.briveto.jiankang.net;

import android.content.Context;
import android.content.Intent;
import com.briveto.jiankang.until.CustomerHttpClient;
import com.briveto.jiankang.until.LLog;
import com.briveto.jiankang.until.StreamTool;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NetInterface {
	/******************************************
	 *  系统推送 
	 */
	public static HashMap<String,String> getSysMsg(Context mContext, String msgId, String sessionId){
		String url = "http://api.clinic.example:8080/doctor/getReplyDisputePushMsgItem.action";
		HttpPost postReq = new HttpPost(url);
		
 		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();    
		params.add(new BasicNameValuePair("message_id",msgId));
 		params.add(new BasicNameValuePair("sessionid",sessionId));
 		
		HashMap<String,String> msgMap = null;
		HttpResponse response;
		try
		{
			UrlEncodedFormEntity entity = new UrlEncodedFormEntity(params, "utf-8"); // 将参数填入POST Entity中 
			postReq.setEntity(entity);
			response = CustomerHttpClient.getHttpClient().execute(postReq);
			
			if(response.getStatusLine().getStatusCode()==200)
			{
				String result;
				byte [] btdata = StreamTool.read(response.getEntity().getContent());
				result = new String(btdata,Charset.forName("UTF-8"));
				LLog.e("NetInterface",url+":"+result);
				JSONObject jsonObject = new JSONObject(result);
				int status = jsonObject.getInt("status");
				if(status!= 1){
					if(mContext !=null )
						LLog.e("NetInterface","error code:"+status+"--"+jsonObject.getString("desc"));
					return null;
				}
	     		JSONArray arrayMsg = jsonObject.getJSONArray("rows");
	     		
				JSONObject jsonMap = arrayMsg.getJSONObject(0);
	     		msgMap = new HashMap<String,String>();
				msgMap.put("dispute_id", jsonMap.getString("dispute_id"));
				msgMap.put("user_id", jsonMap.getString("user_id"));
				msgMap.put("dispute_content", jsonMap.getString("dispute_content"));
				msgMap.put("dispute_time", jsonMap.getString("dispute_time"));
				msgMap.put("is_reply", jsonMap.getString("is_reply"));
				msgMap.put("reply_content", jsonMap.getString("reply_content"));
				msgMap.put("reply_date", jsonMap.getString("reply_date"));
				msgMap.put("reply_user_id", jsonMap.getString("reply_user_id"));
				msgMap.put("status", jsonMap.getString("status"));
	     		
				return msgMap;
			}
			
		}catch(UnsupportedEncodingException e){
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		}catch (SocketTimeoutException e) {
			e.printStackTrace();
		    mContext.sendBroadcast(new Intent("com.briveto.jiankang.ACTION_SHOW_NETWORK_TIMEOUT"));
		 
		} catch (IOException e) {
			e.printStackTrace();
		}catch (JSONException e) {
			e.printStackTrace();
		}
		// partly filled when a field of the row is missing
		return msgMap;
	}
	/***********************
	 * 即使消息推送
	 * 
	 */
	public static HashMap<String,String> getNewsMsg(Context mContext, String msgId, String sessionId){
		String url = "http://api.clinic.example:8080/doctor/getImmediatePushRecordByUser.action";
		HttpPost postReq = new HttpPost(url);
		
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();    
		params.add(new BasicNameValuePair("message_id",msgId));
		params.add(new BasicNameValuePair("sessionid",sessionId));
		
		HashMap<String,String> msgMap = null;
		HttpResponse response;
		try
		{
			UrlEncodedFormEntity entity = new UrlEncodedFormEntity(params, "utf-8"); // 将参数填入POST Entity中 
			
			postReq.setEntity(entity);
			response = CustomerHttpClient.getHttpClient().execute(postReq);
			
			if(response.getStatusLine().getStatusCode()==200)
			{
				String result;
				byte [] btdata = StreamTool.read(response.getEntity().getContent());
				result = new String(btdata,Charset.forName("UTF-8"));
				LLog.e("NetInterface",url+":"+result);
				JSONObject jsonObject = new JSONObject(result);
				int status = jsonObject.getInt("status");
				if(status!= 1){
					if(mContext!=null)LLog.e("NetInterface","error code:"+status+"--"+jsonObject.getString("desc"));
					return null;
				}
	     		JSONArray arrayMsg = jsonObject.getJSONArray("rows");
	     		
				JSONObject jsonMap = arrayMsg.getJSONObject(0);
	     		msgMap = new HashMap<String,String>();
				msgMap.put("from_user_id", jsonMap.getString("from_user_id"));
				msgMap.put("message_id", jsonMap.getString("message_id"));
				msgMap.put("title", jsonMap.getString("title"));
				msgMap.put("msg_content", jsonMap.getString("msg_content"));
				
				return msgMap;
			}
			
		}catch(UnsupportedEncodingException e){
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		}catch (SocketTimeoutException e) {
			e.printStackTrace();
		    mContext.sendBroadcast(new Intent("com.briveto.jiankang.ACTION_SHOW_NETWORK_TIMEOUT"));
		 
		} catch (IOException e) {
			e.printStackTrace();
		}catch (JSONException e) {
			e.printStackTrace();
		}
		// partly filled when a field of the row is missing
		return msgMap;
	}
	
	
	/********************************
	 * 【家庭成员信息】添加会询问是否同意添加
	 */
	public static HashMap<String,String> getFamilyApplyMsg(Context mContext, String msgId, String sessionId){
		String url = "http://api.clinic.example:8080/doctor/getFamilyApplyLoginItemByUser.action";
		HttpPost postReq = new HttpPost(url);
		
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();    
		params.add(new BasicNameValuePair("message_id",msgId));
		params.add(new BasicNameValuePair("sessionid",sessionId));
		
		HashMap<String,String> msgMap = null;
		HttpResponse response;
		try
		{
			UrlEncodedFormEntity entity = new UrlEncodedFormEntity(params, "utf-8"); // 将参数填入POST Entity中 
			
			postReq.setEntity(entity);
			response = CustomerHttpClient.getHttpClient().execute(postReq);
			
			if(response.getStatusLine().getStatusCode()==200)
			{
				String result;
				byte [] btdata = StreamTool.read(response.getEntity().getContent());
				result = new String(btdata,Charset.forName("UTF-8"));
				LLog.e("NetInterface",url+":"+result);
				JSONObject jsonObject = new JSONObject(result);
				int status = jsonObject.getInt("status");
				if(status!= 1){
					if(mContext!=null)LLog.e("NetInterface","error code:"+status+"--"+jsonObject.getString("desc"));
					return null;
				}
				JSONArray arrayMsg = jsonObject.getJSONArray("rows");
				
				JSONObject jsonMap = arrayMsg.getJSONObject(0);
				msgMap = new HashMap<String,String>();
				msgMap.put("from_user_id", jsonMap.getString("from_user_id"));
				msgMap.put("message_id", jsonMap.getString("message_id"));
				msgMap.put("msg_content", jsonMap.getString("msg_content"));
				
				return msgMap;
			}
			
		}catch(UnsupportedEncodingException e){
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		}catch (SocketTimeoutException e) {
			e.printStackTrace();
			mContext.sendBroadcast(new Intent("com.briveto.jiankang.ACTION_SHOW_NETWORK_TIMEOUT"));
			
		} catch (IOException e) {
			e.printStackTrace();
		}catch (JSONException e) {
			e.printStackTrace();
		}
		// partly filled when a field of the row is missing
		return msgMap;
	}
			
	/**********************
	 * 【家庭成员信息】【反馈】
	 */
	public static HashMap<String,String> getAnswearFamilyApplyMsg(Context mContext, String msgId, String sessionId){
		String url = "http://api.clinic.example:8080/doctor/getApplyLoginResultByUser.action";
		HttpPost postReq = new HttpPost(url);
		
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();    
		params.add(new BasicNameValuePair("message_id",msgId));
		params.add(new BasicNameValuePair("sessionid",sessionId));
		
		HashMap<String,String> msgMap = null;
		HttpResponse response;
		try
		{
			UrlEncodedFormEntity entity = new UrlEncodedFormEntity(params, "utf-8"); // 将参数填入POST Entity中 
			
			postReq.setEntity(entity);
			response = CustomerHttpClient.getHttpClient().execute(postReq);
			
			if(response.getStatusLine().getStatusCode()==200)
			{
				String result;
				byte [] btdata = StreamTool.read(response.getEntity().getContent());
				result = new String(btdata,Charset.forName("UTF-8"));
				LLog.e("NetInterface",url+":"+result);
				JSONObject jsonObject = new JSONObject(result);
				int status = jsonObject.getInt("status");
				if(status!= 1){
					if(mContext!=null)LLog.e("NetInterface","error code:"+status+"--"+jsonObject.getString("desc"));
					return null;
				}
				JSONArray arrayMsg = jsonObject.getJSONArray("rows");
				
				JSONObject jsonMap = arrayMsg.getJSONObject(0);
				msgMap = new HashMap<String,String>();
				msgMap.put("party_user_id", jsonMap.getString("party_user_id"));
				msgMap.put("message_id", jsonMap.getString("message_id"));
				msgMap.put("content", jsonMap.getString("content"));
				msgMap.put("result", jsonMap.getString("result"));
				
				return msgMap;
			}
			
		}catch(UnsupportedEncodingException e){
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		}catch (SocketTimeoutException e) {
			e.printStackTrace();
			mContext.sendBroadcast(new Intent("com.briveto.jiankang.ACTION_SHOW_NETWORK_TIMEOUT"));
			
		} catch (IOException e) {
			e.printStackTrace();
		}catch (JSONException e) {
			e.printStackTrace();
		}
		// partly filled when a field of the row is missing
		return msgMap;
	}
	
}
