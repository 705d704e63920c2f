package com.briveto.jiankang.net;

import android.content.Context;
import android.content.Intent;
import com.briveto.jiankang.entity.Conversation;
import com.briveto.jiankang.entity.Doctor;
import com.briveto.jiankang.entity.DoctorComment;
import com.briveto.jiankang.entity.Sections;
import com.briveto.jiankang.entity.User;
import com.briveto.jiankang.until.CustomerHttpClient;
import com.briveto.jiankang.until.LLog;
import com.briveto.jiankang.until.StreamTool;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NetInterface {

	/***
	 * 查询医生的聊天状态
	 */
	public static Conversation checkConversationStatus(Context context,User user,Doctor doctor,String sessionid){
		String url = "http://www.health-service.example:8080/doctor/checkUserDoctorCommentStatus.action";
		
		HttpPost request = new HttpPost(url); 
		List<NameValuePair> params = new ArrayList<NameValuePair>();  
	        
	    params.add(new BasicNameValuePair("cs_user_id", user.getId()));  
	    params.add(new BasicNameValuePair("doctor_user_id", doctor.getId()));  
	    params.add(new BasicNameValuePair("sessionid", sessionid));  
	    Conversation conversation = null;
		try { 
			HttpEntity httpentity = new UrlEncodedFormEntity(params, HTTP.UTF_8);
			request.setEntity(httpentity);
			HttpClient httpclient = CustomerHttpClient.getHttpClient(); 
			HttpResponse response = httpclient.execute(request);
			if(response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				  
				byte[] response_data =  StreamTool.read(response.getEntity().getContent());
				String str_content = new String(response_data,Charset.forName("UTF-8"));
				LLog.e("NetInterface", url+":" + str_content);
				JSONObject json = new JSONObject(str_content);
				int status = json.getInt("status");
				if(status  == 1 ){
					conversation = new Conversation();
					conversation.setType(0);
					conversation.setId(json.getString("conversation_id"));
					conversation.setStatus(0);
				}
				else if(status == 0 ){
					conversation = new Conversation();
					conversation.setType(0);
					conversation.setStatus(1);
					conversation.setId(json.getString("conversation_id"));
					conversation.setCost(json.getString("consume_fee"));
					conversation.setOrderNo(json.getString("consume_no"));
				}
				else{
					if(context != null ){
						LLog.e("NetInterface", "error code:" + status);
						showTipDialog(context,json.getString("desc"),-1);
					}
				}
			}
			
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		}catch (SocketTimeoutException e) {
			e.printStackTrace();
			if(context != null ){
				context.sendBroadcast(new Intent("com.briveto.jiankang.ACTION_SHOW_NETWORK_TIMEOUT"));
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return conversation;
	}
	
	/***
	 * 查询电话聊天状态
	 */
	public static Conversation checkPhoneConversationStatus(Context context,User user,Doctor doctor,String sessionid){
		String url = "http://www.health-service.example:8080/doctor/checkUserDoctorPhoneCommentStatus.action";
		
		HttpPost request = new HttpPost(url); 
		List<NameValuePair> params = new ArrayList<NameValuePair>();  
	        
	    params.add(new BasicNameValuePair("cs_user_id", user.getId()));  
	    params.add(new BasicNameValuePair("doctor_user_id", doctor.getId()));  
	    params.add(new BasicNameValuePair("sessionid", sessionid));  
	    Conversation conversation = null;
		try { 
			HttpEntity httpentity = new UrlEncodedFormEntity(params, HTTP.UTF_8);
			request.setEntity(httpentity);
			HttpClient httpclient = CustomerHttpClient.getHttpClient(); 
			HttpResponse response = httpclient.execute(request);
			if(response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				byte[] response_data =  StreamTool.read(response.getEntity().getContent());
				String str_content = new String(response_data,Charset.forName("UTF-8"));
				LLog.e("NetInterface", url+":" + str_content);
				JSONObject json = new JSONObject(str_content);
				int status = json.getInt("status");
				if(status  == 1 ){
					conversation = new Conversation();
					conversation.setType(1);
					conversation.setId(json.getString("phone_conversation_id"));
					conversation.setStatus(0);
				}
				else if(status == 0 ){
					conversation = new Conversation();
					conversation.setType(1);
					conversation.setStatus(1);
					conversation.setId(json.getString("phone_conversation_id"));
					conversation.setCost(json.getString("consume_fee"));
					conversation.setOrderNo(json.getString("consume_no"));
				}
				else{
					if(context != null ){
						LLog.e("NetInterface", "error code:" + status);
						showTipDialog(context,json.getString("desc"),-1);
					}
				}
			}
			
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		}catch (SocketTimeoutException e) {
			e.printStackTrace();
			if(context != null ){
				context.sendBroadcast(new Intent("com.briveto.jiankang.ACTION_SHOW_NETWORK_TIMEOUT"));
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return conversation;
	}
	
	/***
	 * 获取参加活动的医生列表
	 */
	public static ArrayList<Doctor> getActDoctorList(Context context,String id,String sessionid){
		String url = "http://www.health-service.example:8080/doctor/getJoinOneCoinDoctorUserList.action";
		
		HttpPost request = new HttpPost(url);
		List<NameValuePair> params = new ArrayList<NameValuePair>(); 
	    params.add(new BasicNameValuePair("id", id));
	    params.add(new BasicNameValuePair("sessionid", sessionid));
	    
	    ArrayList<Doctor> items = null;
		try { 
			HttpEntity httpentity = new UrlEncodedFormEntity(params, HTTP.UTF_8);
			request.setEntity(httpentity);
			HttpClient httpclient = CustomerHttpClient.getHttpClient(); 
			HttpResponse response = httpclient.execute(request);
			if(response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				byte[] response_data =  StreamTool.read(response.getEntity().getContent());
				String str_content = new String(response_data,Charset.forName("UTF-8"));
				LLog.e("NetInterface", url+":" + str_content);
				JSONObject json = new JSONObject(str_content);
				int status = json.getInt("status");
				if(status  == 1 ){
					JSONArray rows = json.getJSONArray("rows");
					items = new ArrayList<Doctor>();
					for(int i = 0;i<  rows.length();i++){
						JSONObject map = rows.getJSONObject(i);
						Doctor item = new Doctor();
						item.setId(map.getString("user_id"));
						item.setName(map.getString("user_name"));
						item.setHeadShow(map.getString("photo"));
						item.setSpecialty(map.getString("doctor_subject"));
						item.setStatus(map.getInt("work_status"));
						item.setMsgCost(map.getString("comment_fee"));
						Sections section = new Sections();
						section.setId(map.getString("hospital_depart_id"));
						item.setPhone_staus(map.getInt("phone_line"));
						item.setPhoneCost(map.getString("phone_comment_fee"));
						item.setSection(section);
						items.add(item);
					}
					
				}
				else{
					if(context != null ){
						LLog.e("NetInterface", "error code:" + status);
						showTipDialog(context,json.getString("desc"),-1);
					}
				}
			}
			
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		}catch (SocketTimeoutException e) {
			e.printStackTrace();
			if(context != null ){
				context.sendBroadcast(new Intent("com.briveto.jiankang.ACTION_SHOW_NETWORK_TIMEOUT"));
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return items;
	}
	
	/***
	 * 收藏医生
	 * @param context 可选，不为空时自动显示错误提示
	 * @param doctor 医生对象
	 * @param user 用户对象
	 * @param sessionid 用户的sessionid
	 */
	public static boolean CollectDoctor(Context context,Doctor doctor,User user,String sessionid){
		String url = "http://www.health-service.example:8080/doctor/saveOrUpdateCollectDoctorInfos.action";
		
		HttpPost request = new HttpPost(url);
		List<NameValuePair> params = new ArrayList<NameValuePair>(); 
	    params.add(new BasicNameValuePair("user_id", user.getId()));
	    params.add(new BasicNameValuePair("doctor_user_id", doctor.getId()));
	    params.add(new BasicNameValuePair("sessionid", sessionid));
	    
	    boolean result = false;
		try { 
			HttpEntity httpentity = new UrlEncodedFormEntity(params, HTTP.UTF_8);
			request.setEntity(httpentity);
			HttpClient httpclient = CustomerHttpClient.getHttpClient(); 
			HttpResponse response = httpclient.execute(request);
			if(response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				byte[] response_data =  StreamTool.read(response.getEntity().getContent());
				String str_content = new String(response_data,Charset.forName("UTF-8"));
				LLog.e("NetInterface", url+":" + str_content);
				JSONObject json = new JSONObject(str_content);
				int status = json.getInt("status");
				if(status  == 1 ){
					result = true;
				}
				else{
					if(context != null ){
						LLog.e("NetInterface", "error code:" + status);
						showTipDialog(context,json.getString("desc"),-1);
					}
				}
			}
			
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		}catch (SocketTimeoutException e) {
			e.printStackTrace();
			if(context != null ){
				context.sendBroadcast(new Intent("com.briveto.jiankang.ACTION_SHOW_NETWORK_TIMEOUT"));
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return result;
	}
	
	/***
	 * 取消收藏医生
	 * @param context 可选，不为空时自动显示错误提示
	 * @param doctor 医生对象
	 * @param user 用户对象
	 * @param sessionid 用户的sessionid
	 */
	public static boolean UnCollectDoctor(Context context,Doctor doctor,User user,String sessionid){
		String url = "http://www.health-service.example:8080/doctor/deleteCollectDoctorByDoctorId.action";
		
		HttpPost request = new HttpPost(url);
		List<NameValuePair> params = new ArrayList<NameValuePair>(); 
	    params.add(new BasicNameValuePair("user_id", user.getId()));
	    params.add(new BasicNameValuePair("doctor_id", doctor.getId()));
	    params.add(new BasicNameValuePair("sessionid", sessionid));
	    
	    boolean result = false;
		try { 
			HttpEntity httpentity = new UrlEncodedFormEntity(params, HTTP.UTF_8);
			
			request.setEntity(httpentity);
			HttpClient httpclient = CustomerHttpClient.getHttpClient(); 
			HttpResponse response = httpclient.execute(request);
			if(response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				byte[] response_data =  StreamTool.read(response.getEntity().getContent());
				String str_content = new String(response_data,Charset.forName("UTF-8"));
				LLog.e("NetInterface", url+":" + str_content);
				JSONObject json = new JSONObject(str_content);
				int status = json.getInt("status");
				if(status  == 1 ){
					result = true;
				}
				else{
					if(context != null ){
						LLog.e("NetInterface", "error code:" + status);
						showTipDialog(context,json.getString("desc"),-1);
					}
				}
			}
			
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		}catch (SocketTimeoutException e) {
			e.printStackTrace();
			if(context != null ){
				context.sendBroadcast(new Intent("com.briveto.jiankang.ACTION_SHOW_NETWORK_TIMEOUT"));
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return result;
	}
	
	public static boolean evaluateDoctor(Context context,String conversationID,User user,DoctorComment comment,String sessionid){
		String url = "http://www.health-service.example:8080/doctor/commitUserCommentSession.action";
		
		HttpPost request = new HttpPost(url);
		List<NameValuePair> params = new ArrayList<NameValuePair>(); 
	    params.add(new BasicNameValuePair("user_id", user.getId()));
	    params.add(new BasicNameValuePair("conversation_id", conversationID));
	    params.add(new BasicNameValuePair("comment_msg", comment.getContent()));
	    params.add(new BasicNameValuePair("attitude_star", comment.getAttitude() +""));
	    params.add(new BasicNameValuePair("ability_star", comment.getQuality() +""));
	    params.add(new BasicNameValuePair("sessionid", sessionid));
	    params.add(new BasicNameValuePair("sessionid", sessionid));
	    
	    boolean result = false;
		try { 
			HttpEntity httpentity = new UrlEncodedFormEntity(params, HTTP.UTF_8);
			
			request.setEntity(httpentity);
			HttpClient httpclient = CustomerHttpClient.getHttpClient(); 
			HttpResponse response = httpclient.execute(request);
			if(response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				byte[] response_data =  StreamTool.read(response.getEntity().getContent());
				String str_content = new String(response_data,Charset.forName("UTF-8"));
				LLog.e("NetInterface", url+":" + str_content);
				JSONObject json = new JSONObject(str_content);
				int status = json.getInt("status");
				if(status  == 1 ){
					
					result = true;
				}
				else{
					if(context != null ){
						LLog.e("NetInterface", "error code:" + status);
						showTipDialog(context,json.getString("desc"),-1);
					}
				}
			}
			
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		}catch (SocketTimeoutException e) {
			e.printStackTrace();
			if(context != null ){
				context.sendBroadcast(new Intent("com.briveto.jiankang.ACTION_SHOW_NETWORK_TIMEOUT"));
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return result;
	}
	
	
	public static boolean evaluatePhoneDoctor(Context context,String conversationID,User user,DoctorComment comment,String sessionid){
		String url = "http://www.health-service.example:8080/doctor/commitUserPhoneCommentSession.action";
		
		HttpPost request = new HttpPost(url);
		List<NameValuePair> params = new ArrayList<NameValuePair>(); 
	    params.add(new BasicNameValuePair("user_id", user.getId()));
	    params.add(new BasicNameValuePair("phone_conversation_id", conversationID));
	    params.add(new BasicNameValuePair("comment_msg", comment.getContent()));
	    params.add(new BasicNameValuePair("attitude_star", comment.getAttitude() +""));
	    params.add(new BasicNameValuePair("ability_star", comment.getQuality() +""));
	    params.add(new BasicNameValuePair("sessionid", sessionid));
	    params.add(new BasicNameValuePair("sessionid", sessionid));
	    
	    boolean result = false;
		try { 
			HttpEntity httpentity = new UrlEncodedFormEntity(params, HTTP.UTF_8);
			
			request.setEntity(httpentity);
			HttpClient httpclient = CustomerHttpClient.getHttpClient(); 
			HttpResponse response = httpclient.execute(request);
			if(response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				byte[] response_data =  StreamTool.read(response.getEntity().getContent());
				String str_content = new String(response_data,Charset.forName("UTF-8"));
				LLog.e("NetInterface", url+":" + str_content);
				JSONObject json = new JSONObject(str_content);
				int status = json.getInt("status");
				if(status  == 1 ){
					
					result = true;
				}
				else{
					if(context != null ){
						LLog.e("NetInterface", "error code:" + status);
						showTipDialog(context,json.getString("desc"),-1);
					}
				}
			}
			
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		}catch (SocketTimeoutException e) {
			e.printStackTrace();
			if(context != null ){
				context.sendBroadcast(new Intent("com.briveto.jiankang.ACTION_SHOW_NETWORK_TIMEOUT"));
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return result;
	}
	
	
}
